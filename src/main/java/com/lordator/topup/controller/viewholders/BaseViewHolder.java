package com.lordator.topup.controller.viewholders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;

/**
 * Base class for view holders
 */

public abstract class BaseViewHolder<Item> extends RecyclerView.ViewHolder {

    protected BaseActivityContract activity;

    protected Item item;

    private ItemRecyclerAdapter adapter;

    protected boolean selected;

    protected boolean highlighted;

    /**
     * The listener checks run inside this constructor, before subclass fields are initialized and
     * before views are bound. Overrides must return constants.
     */
    public BaseViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView);
        this.activity = activity;
        if (isBindingListener()) {
            this.activity.addActivityResultListener(this);
        }
        if (isResultListener()) {
            this.activity.addPermissionListener(this);
        }
        // Views are bound last, so they are still null while the listeners are registered.
        ButterKnife.bind(this, itemView);
    }

    public BaseActivityContract getActivity() {
        return activity;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Whether the item is highlighted.
     * @return true if highlighted, false otherwise
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * No-op by default; holders with content override it.
     */
    public void bindContent() {   }

    public boolean isResultListener() {
        return false;
    }

    public boolean isBindingListener() {
        return false;
    }

    /**
     * Returns "" when the activity is not active instead of reading resources from it.
     */
    protected String getStringOrEmpty(int resId, Object... formatArgs) {
				if (activity.isActive()) {
						return activity.getBaseActivity().getString(resId, formatArgs);
				} else {
						return "";
				}
		}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    }

    public void setAdapter(ItemRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
