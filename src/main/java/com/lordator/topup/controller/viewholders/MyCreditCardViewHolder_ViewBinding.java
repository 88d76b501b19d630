/*
 * Adds to the base card binding a debounced click on linear_layout_container that calls use.
 * unbind detaches that listener first and then lets the base class release its own bindings.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class MyCreditCardViewHolder_ViewBinding extends BaseCreditCardViewHolder_ViewBinding {
  private MyCreditCardViewHolder target;

  private View containerView;

  public MyCreditCardViewHolder_ViewBinding(final MyCreditCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'use'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own target, so a repeated unbind throws here before the base class is
    // reached.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    containerView.setOnClickListener(null);
    containerView = null;

    super.unbind();
  }
}
