/*
 * Shows a bare Date item as text in the single text_view, formatted by
 * CurrencyFormatter.formatDate; the holder keeps no other state.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.controller.activities.BaseActivityContract;

import java.util.Date;

public class DateReceiptViewHolder extends BaseViewHolder<Date> {
  @BindView(R.id.text_view) TextView textView;

  public DateReceiptViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override
  public void bindContent() {
    textView.setText(CurrencyFormatter.formatDate(item));
  }
}
