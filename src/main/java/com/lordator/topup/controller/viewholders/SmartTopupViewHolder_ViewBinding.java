/*
 * Wires a SmartTopupViewHolder to its row layout. The constructor assigns nine views by id to the
 * holder's fields and routes clicks on the container layout to itemSelected, which shows the
 * delete dialog. unbind nulls the same fields and detaches the listener. It also clears its
 * target, so a second call throws.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class SmartTopupViewHolder_ViewBinding implements Unbinder {
  /**
   * A null here means unbind has already run.
   */
  private SmartTopupViewHolder target;

  private View containerView;

  public SmartTopupViewHolder_ViewBinding(final SmartTopupViewHolder target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type fails the whole binding,
    // with the quoted field name in the error.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'profileImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'nameTextView'", TextView.class);
    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.image_view_flag, "field 'flagImageView'", ImageView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_details, "field 'phoneNumberTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountTextView'", TextView.class);
    target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.text_view_payment_method, "field 'paymentMethodTextView'", TextView.class);
    target.frequencyTextView = Utils.findRequiredViewAsType(source, R.id.text_view_frequency, "field 'frequencyTextView'", TextView.class);
    target.paymentMethodImageView = Utils.findRequiredViewAsType(source, R.id.image_view_payment_method, "field 'paymentMethodImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'itemSelected'");
    containerView = view;
    // Debounced, so quick repeat taps on the row do not call itemSelected again right after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemSelected();
      }
    });
  }

  @Override
  public void unbind() {
    SmartTopupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.nameTextView = null;
    target.flagImageView = null;
    target.phoneNumberTextView = null;
    target.amountTextView = null;
    target.paymentMethodTextView = null;
    target.frequencyTextView = null;
    target.paymentMethodImageView = null;
    target.progressBar = null;

    // Removing the listener means a later tap on the released view no longer reaches the holder.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
