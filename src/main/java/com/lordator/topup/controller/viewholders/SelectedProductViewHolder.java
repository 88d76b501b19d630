/*
 * Summary row for the chosen product. It shows the name (or a label built from the local price
 * when there is none), the destination price, and a fee and total section shown only for a
 * non-zero service fee. Tapping it goes back one screen through the activity.
 */
package com.lordator.topup.controller.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Product;

public class SelectedProductViewHolder extends BaseViewHolder<Product> {

    @BindView(R.id.text_view_name)
    TextView nameTextView;

    @BindView(R.id.text_view_price_amount)
    TextView priceAmountTextView;

    @BindView(R.id.text_view_fee_amount)
    TextView feeAmountTextView;

    @BindView(R.id.text_view_total_amount)
    TextView totalAmountTextView;

    @BindView(R.id.linear_layout_fee)
    LinearLayout feeLinearLayout;

    @BindView(R.id.linear_layout_total)
    LinearLayout totalLinearLayout;

    public SelectedProductViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @OnClick
    void onSelected() {
        activity.goBack();
    }

    @Override
    public void bindContent() {
        // A null or empty name falls back to the amount_with_amount string filled with the
        // formatted local price.
        if (!TextUtils.isEmpty(item.getName())) {
            nameTextView.setText(item.getName());
        } else {
            nameTextView.setText(getStringOrEmpty(R.string.amount_with_amount, CurrencyFormatter
                    .formatMoney(item.getLocalPrice())));
        }

        // The price line uses the destination price, while the fallback name above uses the local
        // price.
        priceAmountTextView.setText(CurrencyFormatter.formatMoney(item.getDestinationPrice()));

        // Fee and total rows are toggled together and set explicitly in both branches, so a
        // recycled row never keeps the other state.
        if (!item.getServiceFeePrice().isZero()) {
            feeLinearLayout.setVisibility(View.VISIBLE);
            totalLinearLayout.setVisibility(View.VISIBLE);

            feeAmountTextView.setText(CurrencyFormatter.formatMoney(item.getServiceFeePrice()));
            totalAmountTextView.setText(CurrencyFormatter.formatMoney(item.getTotalPrice()));
        } else {
            feeLinearLayout.setVisibility(View.GONE);
            totalLinearLayout.setVisibility(View.GONE);
        }
    }

}
