/*
 * Wires taps on the row's linear_layout_container to ProductDescriptionViewHolder.showDescription
 * through a debouncing listener, and binds no view fields. unbind removes that listener and clears
 * the stored view.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class ProductDescriptionViewHolder_ViewBinding implements Unbinder {
  private ProductDescriptionViewHolder target;

  private View showDescriptionView;

  public ProductDescriptionViewHolder_ViewBinding(final ProductDescriptionViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'showDescription'");
    showDescriptionView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDescription();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDescriptionViewHolder target = this.target;
    // Only one unbind is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    showDescriptionView.setOnClickListener(null);
    showDescriptionView = null;
  }
}
