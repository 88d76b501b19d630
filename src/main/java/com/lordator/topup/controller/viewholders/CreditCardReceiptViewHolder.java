/*
 * Shows one receipt line for a saved card: a title from a string resource, the card's last four
 * digits, and its brand icon. The item is a TitledValue wrapping the SavedCard.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.SavedCard;
import com.lordator.topup.model.TitledValue;

public class CreditCardReceiptViewHolder extends BaseViewHolder<TitledValue<SavedCard>> {
    @BindView(R.id.text_view_title)
    TextView titleTextView;
    @BindView(R.id.text_view_value)
    TextView valueTextView;
    @BindView(R.id.image_view)
    ImageView imageView;

    public CreditCardReceiptViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public void bindContent() {
        // getTitleId is used as a string resource ID; the value shows only last4, and the icon
        // comes from the card's brand type.
        titleTextView.setText(item.getTitleId());
        valueTextView.setText(item.getValue().getLast4());
        imageView.setImageResource(item.getValue().getBrandType().getIconId());
    }
}
