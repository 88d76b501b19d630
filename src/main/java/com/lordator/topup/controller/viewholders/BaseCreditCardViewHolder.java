/*
 * Shows a saved card as a brand icon, a masked number ending in the card's last four digits, and
 * the brand name. bindContent reads item without a null check, so a SavedCard must be set before
 * it runs.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.SavedCard;

public class BaseCreditCardViewHolder extends BaseViewHolder<SavedCard> {
    @BindView(R.id.text_view_ending)
    TextView endingTexView;
    @BindView(R.id.text_view_brand)
    TextView brandTextView;
    @BindView(R.id.image_view)
    ImageView imageView;

    public BaseCreditCardViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public void bindContent() {
        imageView.setImageResource(item.getBrandType().getIconId());
        // The mask and last4 are passed as the first and second arguments of the
        // credit_card_format resource; for example, last4 "4242" is rendered after "**** ****
        // ****".
        String ending = String.format(activity.getBaseActivity().getString(R.string.credit_card_format),
                "**** **** ****", item.getLast4());
        endingTexView.setText(ending);
        brandTextView.setText(item.getBrand());
    }
}
