package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.AmountConversion;

/**
 * Declares the views of an amount row. There is no bindContent override here, so this class does
 * not fill them.
 */
public class AmountViewHolder extends BaseViewHolder<AmountConversion> {
    @BindView
    TextView currencyTextView;
    @BindView
    TextView amountTextView;
    @BindView
    TextView amountConvertedTextView;
    @BindView
    ImageView starredImageView;

    public AmountViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }
}
