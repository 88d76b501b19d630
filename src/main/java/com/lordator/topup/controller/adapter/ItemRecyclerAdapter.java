/*
 * RecyclerView adapter for items of mixed kinds, each wrapped in ItemWithType. The view type
 * number is the ordinal of the item's ViewType, and that enum creates the matching BaseViewHolder.
 * Binding gives the holder its item and this adapter, then asks it to draw its content.
 */
package com.lordator.topup.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.viewholders.BaseViewHolder;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;

import java.util.List;

public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected BaseActivityContract activity;
    protected List<ItemWithType> items;

    public ItemRecyclerAdapter(List<ItemWithType> items, BaseActivityContract activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType must be an ordinal from getItemViewType; ViewType builds the holder with the
        // activity contract.
        return ViewType.values()[viewType].createViewHolder(LayoutInflater.from(parent.getContext()), parent, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Binding is skipped when the position is past the end of the list or the activity is
        // inactive, so the holder keeps its previous content.
        if (items.size() > position && activity.isActive()) {
            holder.setItem(items.get(position).getItem());
            holder.setAdapter(this);
            holder.bindContent();
        }
    }

    /**
     * Replaces the list without notifying observers, so callers need to trigger a refresh
     * themselves.
     */
    public void setItems(List<ItemWithType> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks a position outside the list.
        if (items.size() > position) {
            return items.get(position).getType().ordinal();
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public List<ItemWithType> getItems() {
        return items;
    }

    /**
     * Maps a position back to its ViewType and returns ViewType.unknown for positions outside the
     * list.
     */
    public ViewType getViewType(int position) {
        if (getItemViewType(position) != -1) {
            return ViewType.values()[getItemViewType(position)];
        } else {
            return ViewType.unknown;
        }
    }
}
