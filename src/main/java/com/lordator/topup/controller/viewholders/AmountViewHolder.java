/*
 * Holds the currency, amount, converted-amount and starred views for an AmountConversion row. It
 * declares only the bound view fields and adds no behaviour of its own beyond the BaseViewHolder
 * constructor.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.AmountConversion;

public class AmountViewHolder extends BaseViewHolder<AmountConversion> {
    @BindView(R.id.text_view_currency)
    TextView currencyTextView;
    @BindView(R.id.text_view_amount)
    TextView amountTextView;
    @BindView(R.id.text_view_amount_converted)
    TextView amountConvertedTextView;
    @BindView(R.id.image_view_starred)
    ImageView starredImageView;

    public AmountViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }
}
