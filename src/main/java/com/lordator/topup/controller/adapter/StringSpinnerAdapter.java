/*
 * Spinner adapter over plain strings. setItems replaces the list, refills ArrayAdapter's own
 * storage so its count matches, and notifies the spinner. Both the closed view and the drop-down
 * rows inflate a fresh row showing the string at that position.
 */
package com.lordator.topup.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;

import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<String> {
    LayoutInflater inflater;
    /**
     * Null until setItems is called; createItemView indexes it, so setItems must run before the
     * spinner draws rows.
     */
    private List<String> items;

    public StringSpinnerAdapter(Context context) {
        super(context, R.layout.item_spinner, R.id.text_view);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private View createItemView(int position, ViewGroup parent, boolean isDropDown) {
        View view = inflater.inflate(R.layout.item_string_spinner, parent, false);

        String item = items.get(position);

        TextView textViewName = (TextView) view.findViewById(R.id.text_view);
        textViewName.setText(item);

        return view;
    }

    public void setItems(List<String> items) {
        this.items = items;

        this.clear();
        this.addAll(this.items);

        this.notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = createItemView(position, parent, true);
        // The closed selection view drops the row's padding; drop-down rows keep it.
        itemView.setPadding(0, 0,0 ,0);
        return itemView;
    }
}
