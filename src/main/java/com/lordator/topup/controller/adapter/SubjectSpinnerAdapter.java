/*
 * Spinner adapter over support subjects that shows each subject's name. Items arrive through the
 * list constructor or setItems, which loads them into ArrayAdapter's storage so getCount and
 * getItem match, and notifies the spinner. Row views read their names from the subjects field by
 * position.
 */
package com.lordator.topup.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.model.Subject;

import java.util.List;

public class SubjectSpinnerAdapter extends ArrayAdapter<Subject> {
    /**
     * Must be set before rows are drawn, since createItemView indexes it by position.
     */
    private List<Subject> subjects;
    LayoutInflater inflater;

    public SubjectSpinnerAdapter(Context context) {
        super(context, R.layout.item_spinner, R.id.text_view);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * setItems already stores the list, so the assignment after it sets the same reference again.
     */
    public SubjectSpinnerAdapter(Context context, List<Subject> subjects) {
        this(context);
        setItems(subjects);
        this.subjects = subjects;
    }

    private View createItemView(int position, ViewGroup parent, boolean isDropDown) {
        View view = inflater.inflate(R.layout.item_string_spinner, parent, false);

        String country = subjects.get(position).getSubjectName();

        TextView textViewName = (TextView) view.findViewById(R.id.text_view);
        textViewName.setText(country);

        return view;
    }

    public void setItems(List<Subject> subjects) {
        this.subjects = subjects;

        this.clear();
        this.addAll(this.subjects);

        this.notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = createItemView(position, parent, true);
        // Padding is cleared only on the closed spinner view; drop-down rows keep the layout's
        // padding.
        itemView.setPadding(0,0,0,0);

        return itemView;
    }
}
