/*
 * Shows a stored credit card as a choice at checkout. Tapping its container starts payment with
 * that card by opening PaymentUrlFragment and recording the card id in ChargeViewModel.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.PaymentUrlFragment;
import com.lordator.topup.viewmodel.ChargeViewModel;

public class UseCreditCardViewHolder extends BaseCreditCardViewHolder {
    @BindView(R.id.text_view_ending)
    TextView endingTexView;
    @BindView(R.id.image_view)
    ImageView imageView;

    public UseCreditCardViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        // Delegates all binding to BaseCreditCardViewHolder.
        super.bindContent();
    }

    /**
     * Logs both events, opens the payment fragment, then stores this card's id in ChargeViewModel,
     * where the payment request reads its creditCardId from.
     */
    @OnClick
    void use() {
        activity.logEvent("checkout_ccard_stored");
        activity.logEvent("checkout");

        getActivity().getBaseActivity().navigateTo(PaymentUrlFragment.newInstance(true));
        activity.getBaseActivity().getViewModel(ChargeViewModel.class).setCreditCardId(item.getId());
    }
}
