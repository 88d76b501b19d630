package com.lordator.topup.controller.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

/**
 * Extends the parent binding, which binds the shared phone views first. It adds a debounced click
 * on image_view_use that calls use(), and its unbind clears that click before handing over to the
 * parent's unbind.
 */
public class ValidatePhoneViewHolder_ViewBinding extends AbstractPhoneViewHolder_ViewBinding {
  private ValidatePhoneViewHolder target;

  private View useView;

  public ValidatePhoneViewHolder_ViewBinding(final ValidatePhoneViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    useView = Utils.findRequiredView(source, R.id.image_view_use, "method 'use'");
    view = useView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    ValidatePhoneViewHolder target = this.target;
    // This class keeps its own target, so a second unbind throws here before the parent is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    useView.setOnClickListener(null);
    useView = null;

    super.unbind();
  }
}
