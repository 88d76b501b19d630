/*
 * Shows a checkbox labelled by its Integer item. setText(int) treats the item as a string resource
 * ID, so a null item would fail on unboxing.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;

public class CheckboxViewHolder extends BaseViewHolder<Integer> {
    @BindView(R.id.check_box)
    CheckBox checkBox;

    public CheckboxViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public void bindContent() {
        checkBox.setText(item);
    }
}
