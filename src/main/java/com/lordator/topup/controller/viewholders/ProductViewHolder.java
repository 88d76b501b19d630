/*
 * Shows one recharge product with its price, plus a star when the product is in promotion. On tap
 * it stores the chosen product in ChargeViewModel and opens the review screen. A product already
 * in promotion is selected directly. Otherwise, if the current phone has a minimum promotion and a
 * product for it, an upsell dialog offers that product instead. Each path logs its selection
 * method before navigating.
 */
package com.lordator.topup.controller.viewholders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.ReviewFragment;
import com.lordator.topup.model.Product;
import com.lordator.topup.model.PromotionOffer;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;

public class ProductViewHolder extends BaseViewHolder<Product> {

  /**
   * Set in bindContent, and onSelected does nothing while it is still null, so a tap before
   * binding is ignored.
   */
  private ChargeViewModel chargeViewModel;

  @BindView(R.id.text_view_currency) TextView currencyTextView;
  @BindView(R.id.text_view_amount) TextView amountTextView;
  @BindView(R.id.text_view_amount_converted) TextView amountConvertedTextView;
  @BindView(R.id.image_view_starred) ImageView starredImageView;

  public ProductViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override public void bindContent() {
    chargeViewModel = activity.getBaseActivity().getViewModel(ChargeViewModel.class);
    // A non-zero local price is shown as the main amount with the destination price on a second
    // line. A zero local price falls back to the destination price alone and hides that line.
    if (!item.getLocalPrice().isZero()) {
      currencyTextView.setText(item.getLocalPrice().getCurrency().getCode());
      // Decimal places come from the currency, so the number is formatted to that currency's
      // precision.
      amountTextView.setText(
          CurrencyFormatter.formatNumber(item.getLocalPrice().getValue(),
              item.getLocalPrice().getCurrency().getDecimalPlaces()));
      amountConvertedTextView.setVisibility(View.VISIBLE);
      amountConvertedTextView.setText(CurrencyFormatter.formatMoney(item.getDestinationPrice()));
    } else {
      currencyTextView.setText(item.getDestinationPrice().getCurrency().getCode());
      amountTextView.setText(
          CurrencyFormatter.formatNumber(item.getDestinationPrice().getValue(),
              item.getDestinationPrice().getCurrency().getDecimalPlaces()));
      amountConvertedTextView.setVisibility(View.GONE);
    }
    starredImageView.setVisibility(item.isInPromotion() ? View.VISIBLE : View.GONE);
  }

  @OnClick void onSelected() {
    // topUpInfo is fetched before the guard but is only used in the non-promotion branch.
    TopUpInfo topUpInfo = activity.getBaseActivity().getViewModel(ChargeViewModel.class).getPhone();
    if (activity.isActive() && chargeViewModel != null) {
      if (item.isInPromotion()) {
        selectProduct(item, "preloaded_in_promotion");
      } else {
        PromotionOffer minPromotion = topUpInfo.getMinPromotion();
        Product minProductInPromotion = topUpInfo.getMinProductInPromotion();
        // Both values feed the upsell text, so the dialog appears only when both are present.
        if (minPromotion != null && minProductInPromotion != null) {
          new AlertDialog.Builder(activity.getBaseActivity())
              .setTitle(R.string.upsaling_title)
              .setMessage(
                  activity.getBaseActivity().getString(R.string.upsaling_message,
                      CurrencyFormatter.formatConvertible(item.getUpsale(minProductInPromotion)),
                      minPromotion.getName())
              )
              .setPositiveButton(R.string.yes, (dialog, which) -> {
                // Accepting selects the promoted product instead of the tapped one.
                onUpsellAccepted(minProductInPromotion, dialog, which);
              })
              .setNegativeButton(R.string.no, (dialog, which) -> {
                onNoUpsell(dialog, which);
              })
              .setCancelable(false)
              .create()
              .show();
        } else {
          selectProduct(item, "preloaded_no_promotions");
        }
      }
    }
  }

  private void onNoUpsell(DialogInterface dialog, int which) {
    selectProduct(item, "preloaded_no_upsale");
    activity.logEvent("recharge_upselling_no");
  }

  private void onUpsellAccepted(final Product product, DialogInterface dialog,
      int which) {
    selectProduct(product, "preloaded_upsale");
    activity.logEvent("recharge_upselling_yes");
  }

  private void selectProduct(Product product, String method) {
    // The debug event always logs the tapped item, while the analytics event logs the product
    // actually chosen, and the two differ after an accepted upsell.
    activity.logDebugEvent("selected_amount", "method", method, item);
    activity.logEvent("recharge_amt_selected", "product", product.getId());
    chargeViewModel.setProduct(product);
    activity.navigateTo(ReviewFragment.newInstance());
  }
}
