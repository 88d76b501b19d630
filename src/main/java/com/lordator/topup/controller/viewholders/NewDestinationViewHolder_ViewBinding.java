/*
 * Extends the parent binding with one click: taps on image_view_use call the
 * NewDestinationViewHolder's use method through a debouncing listener. unbind removes that
 * listener first and then hands over to the parent's unbind.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class NewDestinationViewHolder_ViewBinding extends AbstractPhoneViewHolder_ViewBinding {
  private NewDestinationViewHolder target;

  private View useView;

  public NewDestinationViewHolder_ViewBinding(final NewDestinationViewHolder target,
      View source) {
    // The parent binding runs first for the views it covers, and this class only adds the use
    // click on top.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view_use, "method 'use'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null after the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    useView.setOnClickListener(null);
    useView = null;

    super.unbind();
  }
}
