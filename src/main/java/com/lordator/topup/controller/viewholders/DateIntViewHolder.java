/*
 * Shows a DateIdReceipt as one line of text by filling the receipt_id string with the receipt's
 * date and its id; the date is formatted with the date_format pattern read from resources.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.DateIdReceipt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateIntViewHolder extends BaseViewHolder<DateIdReceipt> {
  @BindView(R.id.text_view) TextView textView;

  public DateIntViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override
  public void bindContent() {
    // The pattern and the default locale are read on every bind, so month and day names follow the
    // device language at the time the row is shown.
    textView.setText(
        activity.getBaseActivity().getString(
            R.string.receipt_id,
            new SimpleDateFormat(activity.getBaseActivity().getString(R.string.date_format), Locale.getDefault()).format(item.getDate()),
            item.getId()
        )
    );
  }
}
