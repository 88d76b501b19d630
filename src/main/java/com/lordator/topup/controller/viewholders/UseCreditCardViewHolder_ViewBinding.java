/*
 * Extends the base credit card binding with this holder's ending text view, its image view and a
 * container click that calls use().
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class UseCreditCardViewHolder_ViewBinding extends BaseCreditCardViewHolder_ViewBinding {
  private UseCreditCardViewHolder target;

  private View containerView;

  public UseCreditCardViewHolder_ViewBinding(final UseCreditCardViewHolder target, View source) {
    // The parent binding runs first, for the base holder's part of the layout.
    super(target, source);

    // Kept separately from the parent's reference, so unbind can check and clear this level on its
    // own.
    this.target = target;

    View view;
    target.endingTexView = Utils.findRequiredViewAsType(source, R.id.text_view_ending, "field 'endingTexView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'use'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    UseCreditCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endingTexView = null;
    target.imageView = null;

    containerView.setOnClickListener(null);
    containerView = null;

    // The parent binding is released last, after this level's fields and listener.
    super.unbind();
  }
}
