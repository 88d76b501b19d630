/*
 * Shows one payment method as an icon and label, and on tap logs checkout events and opens the
 * payment page.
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
import com.lordator.topup.model.PaymentMethod;

public class NewPaymentViewHolder extends BaseViewHolder<PaymentMethod> {

  @BindView(R.id.image_view) ImageView imageView;
  @BindView(R.id.text_view) TextView textView;

  public NewPaymentViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override public void bindContent() {
    // The item supplies resource ids, not text, for both the icon and the label.
    imageView.setImageResource(item.getIconId());
    textView.setText(item.getNameId());
  }

  /**
   * Switches on the bound PaymentMethod, so item must be set before a tap because switching on a
   * null enum throws NullPointerException.
   */
  @OnClick void use() {
    // Both handled methods open the same PaymentUrlFragment and differ only in the event names
    // logged, while any other method falls to default and does nothing.
    switch (item) {
      case paypal :
        activity.logEvent("checkout_paypal");
        activity.logEvent("checkout");
        activity.logDebugEvent("selected_paypal");
        activity.navigateTo(PaymentUrlFragment. newInstance());
        break;
      case card:
        activity.logEvent("checkout_ccard_new");
        activity.logEvent("checkout");
        activity.logDebugEvent("selected_card_new");
        activity.navigateTo(PaymentUrlFragment. newInstance());
        break;
      default:
    }
  }
}
