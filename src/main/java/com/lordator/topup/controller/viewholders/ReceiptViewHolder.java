/*
 * Generic receipt row showing a titled value. The title comes from a string resource id, and
 * formatValue in the subclass turns the value into text. Unlike the promotion holders, bindContent
 * here does not call the base version.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.TitledValue;

public abstract class ReceiptViewHolder<T> extends BaseViewHolder<TitledValue<T>> {

    @BindView(R.id.text_view_title)
    TextView titleTextView;

    @BindView(R.id.text_view_value)
    TextView valueTextView;

    public ReceiptViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    /**
     * Each subclass decides how a value of type T is rendered as text.
     */
    protected abstract String formatValue(T value);

    @Override
    public void bindContent() {
        titleTextView.setText(item.getTitleId());
        valueTextView.setText(formatValue(item.getValue()));
    }

}
