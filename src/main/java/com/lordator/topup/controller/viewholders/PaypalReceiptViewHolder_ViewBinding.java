/*
 * Looks up the title, value and icon views of the receipt row and stores them on the
 * PaypalReceiptViewHolder, and unbind sets them back to null. There is no click handling, so only
 * view fields are bound.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class PaypalReceiptViewHolder_ViewBinding implements Unbinder {
  private PaypalReceiptViewHolder target;

  public PaypalReceiptViewHolder_ViewBinding(PaypalReceiptViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.text_view_value, "field 'valueTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaypalReceiptViewHolder target = this.target;
    // unbind may run only once; a second call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
    target.imageView = null;
  }
}
