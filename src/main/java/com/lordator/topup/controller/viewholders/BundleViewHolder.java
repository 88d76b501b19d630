/*
 * Shows a Product's name and its destination price formatted as money. Tapping the row selects
 * that product for the charge and moves on to the review screen.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.ReviewFragment;
import com.lordator.topup.model.Product;
import com.lordator.topup.viewmodel.ChargeViewModel;

public class BundleViewHolder extends BaseViewHolder<Product> {
    @BindView(R.id.text_view_name)
    TextView nameTextView;
    @BindView(R.id.text_view_amount)
    TextView amountTextView;

    public BundleViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public void bindContent() {
        nameTextView.setText(item.getName());
        amountTextView.setText(CurrencyFormatter.formatMoney(item.getDestinationPrice()));
    }

    @OnClick
    void use() {
        // Does nothing while the activity is inactive. Otherwise it logs the selection, stores the
        // product in the ChargeViewModel and only then navigates to a new ReviewFragment.
        if (activity.isActive()) {
            activity.logEvent("bolton_selected_ok");
            activity.getBaseActivity().getViewModel(ChargeViewModel.class).setProduct(item);
            activity.navigateTo(ReviewFragment.newInstance());
        }
    }
}
