/*
 * Looks up the icon and label views in the item layout and stores them on the
 * NewPaymentViewHolder, then makes the whole container call use on tap through a debouncing
 * listener. unbind clears those fields and the listener so the holder stops referring to the
 * views.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class NewPaymentViewHolder_ViewBinding implements Unbinder {
  private NewPaymentViewHolder target;

  private View useView;

  public NewPaymentViewHolder_ViewBinding(final NewPaymentViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'",
        ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'",
        TextView.class);
    // The tap target is the whole container, not the image or the text alone.
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'use'");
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
    NewPaymentViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    useView.setOnClickListener(null);
    useView = null;
  }
}
