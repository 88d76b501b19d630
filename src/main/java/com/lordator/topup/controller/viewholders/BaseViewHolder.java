/*
 * Holds the shared state and hooks for RecyclerView holders that show an item of type Item and
 * reach the hosting screen through BaseActivityContract. The constructor asks the subclass whether
 * it wants activity or permission results, registers with the activity for each one it wants, then
 * binds annotated views with ButterKnife. Afterwards setItem supplies the data and bindContent,
 * empty here, fills the views; the result callbacks do nothing unless overridden.
 */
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

    protected boolean permissionListenerAdded;

    protected boolean activityResultListenerAdded;

    /**
     * The two listener checks run before the subclass constructor body, so an override must answer
     * without relying on subclass fields, which are still unset here.
     */
    public BaseViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView);
        this.activity = activity;
        if (isActivityResultListener()) {
            this.activity.addActivityResultListener(this);
        }
        if (isPermissionListener()) {
            this.activity.addPermissionListener(this);
        }
        // Annotated view fields stay null until this bind returns, so nothing before this line may
        // touch them.
        ButterKnife.bind(this, itemView);
    }

    public BaseActivityContract getActivity() {
        return activity;
    }

    public boolean isPermissionListenerAdded() {
        return permissionListenerAdded;
    }

    /**
     * Whether the holder has been added to the activity result listeners.
     * @return true if added, false otherwise
     */
    public boolean isActivityResultListenerAdded() {
        return activityResultListenerAdded;
    }

    public void bindContent() {   }

    public boolean isPermissionListener() {
        return false;
    }

    public boolean isActivityResultListener() {
        return false;
    }

    /**
     * Returns the formatted string only while the activity reports itself active, and an empty
     * string otherwise, so callers can set text without checking first.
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

    public void setPermissionListenerAdded(boolean permissionListenerAdded) {
        this.permissionListenerAdded = permissionListenerAdded;
    }

    public void setActivityResultListenerAdded(boolean activityResultListenerAdded) {
        this.activityResultListenerAdded = activityResultListenerAdded;
    }
}
