/*
 * Looks up the currency, amount, converted-amount and star views and stores them on the
 * ProductViewHolder. Taps on linear_layout_container are routed to onSelected through a debouncing
 * listener. unbind nulls the four fields and removes the listener, after which the holder no
 * longer refers to these views.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  private View selectView;

  public ProductViewHolder_ViewBinding(final ProductViewHolder target, View source) {
    this.target = target;

    View view;
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.text_view_currency, "field 'currencyTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountTextView'", TextView.class);
    target.amountConvertedTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount_converted, "field 'amountConvertedTextView'", TextView.class);
    target.starredImageView = Utils.findRequiredViewAsType(source, R.id.image_view_starred, "field 'starredImageView'", ImageView.class);
    // The click target is the whole container, and its view is kept in selectView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'onSelected'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelected();
      }
    });
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // A second unbind throws IllegalStateException, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyTextView = null;
    target.amountTextView = null;
    target.amountConvertedTextView = null;
    target.starredImageView = null;

    selectView.setOnClickListener(null);
    selectView = null;
  }
}
