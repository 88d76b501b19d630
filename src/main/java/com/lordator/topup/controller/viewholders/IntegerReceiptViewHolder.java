/*
 * Receipt row whose value is an Integer, shown as its decimal string through formatInteger.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import com.lordator.topup.controller.activities.BaseActivityContract;

public class IntegerReceiptViewHolder extends ReceiptViewHolder {
  public IntegerReceiptViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  protected String formatInteger(Integer value){
    return value.toString();
  }

  @Override
  protected String formatValue(Object value) {
    // A non-Integer value throws at this cast, and a null one throws in formatInteger.
    return formatInteger((Integer) value);
  }
}
