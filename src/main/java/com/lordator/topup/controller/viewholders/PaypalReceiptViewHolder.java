/*
 * Shows a receipt row whose title comes from the bound TitledValue, while the value text and icon
 * are always the fixed paypal string and drawable.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.TitledValue;

public class PaypalReceiptViewHolder extends BaseViewHolder<TitledValue<Void>> {

  @BindView(R.id.text_view_title) TextView titleTextView;
  @BindView(R.id.text_view_value) TextView valueTextView;
  @BindView(R.id.image_view) ImageView imageView;

  public PaypalReceiptViewHolder(View itemView,
      BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override public void bindContent() {
    // Only the title id is read from the item; its value type is Void, so there is nothing else to
    // show.
    titleTextView.setText(item.getTitleId());
    valueTextView.setText(R.string.paypal);
    imageView.setImageResource(R.drawable.ic_paypal);
  }
}
