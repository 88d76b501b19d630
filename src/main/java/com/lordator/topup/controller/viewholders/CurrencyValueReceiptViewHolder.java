/*
 * Receipt row that renders its value as money: formatValue casts the untyped value to Money and
 * hands it to CurrencyFormatter.formatMoney.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Money;

public class CurrencyValueReceiptViewHolder extends ReceiptViewHolder {
  public CurrencyValueReceiptViewHolder(View itemView, BaseActivityContract activity){
    super(itemView, activity);
  }

  protected String formatCurrencyValue(Money value){
    return CurrencyFormatter.formatMoney(value);
  }

  @Override
  protected String formatValue(Object value) {
    // A value that is not a Money fails here with a ClassCastException.
    return formatCurrencyValue((Money) value);
  }
}
