/*
 * Wires a CreditCardReceiptViewHolder's title, value and image fields to views found by id in the
 * row, and clears them again on unbind. Because the target reference is nulled before the fields,
 * a second unbind throws instead of running twice.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class CreditCardReceiptViewHolder_ViewBinding implements Unbinder {
  private CreditCardReceiptViewHolder target;

  public CreditCardReceiptViewHolder_ViewBinding(CreditCardReceiptViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch shows up when the holder is bound.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.text_view_value, "field 'valueTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreditCardReceiptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
    target.imageView = null;
  }
}
