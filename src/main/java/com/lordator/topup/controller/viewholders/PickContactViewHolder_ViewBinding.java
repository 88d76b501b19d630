/*
 * Looks up the contact row's icon, title and detail views and stores them on the
 * PickContactViewHolder. It then makes the whole container call use on tap through a debouncing
 * listener. unbind nulls the three fields and removes the listener, and throws if called a second
 * time.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class PickContactViewHolder_ViewBinding implements Unbinder {
  private PickContactViewHolder target;

  private View useView;

  public PickContactViewHolder_ViewBinding(final PickContactViewHolder target, View source) {
    this.target = target;

    View view;
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'profileImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'nameTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_details, "field 'phoneNumberTextView'", TextView.class);
    // A tap anywhere in linear_layout_container starts the permission and picker flow, not only a
    // tap on the icon.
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
    PickContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.nameTextView = null;
    target.phoneNumberTextView = null;

    // Removing the listener stops the container from holding the anonymous class that refers to
    // the holder.
    useView.setOnClickListener(null);
    useView = null;
  }
}
