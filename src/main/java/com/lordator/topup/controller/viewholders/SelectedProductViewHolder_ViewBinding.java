/*
 * Wires a SelectedProductViewHolder to its item layout. The constructor looks up six views by id
 * and stores them in the holder's fields, and it sends clicks on the container layout to
 * onSelected. unbind undoes both. It may run only once per binding, because it clears the target
 * it checks.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class SelectedProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SelectedProductViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View containerView;

  public SelectedProductViewHolder_ViewBinding(final SelectedProductViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'nameTextView'", TextView.class);
    target.priceAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_price_amount, "field 'priceAmountTextView'", TextView.class);
    target.feeAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_fee_amount, "field 'feeAmountTextView'", TextView.class);
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_total_amount, "field 'totalAmountTextView'", TextView.class);
    target.feeLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_fee, "field 'feeLinearLayout'", LinearLayout.class);
    target.totalLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_total, "field 'totalLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'onSelected'");
    containerView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelected();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.priceAmountTextView = null;
    target.feeAmountTextView = null;
    target.totalAmountTextView = null;
    target.feeLinearLayout = null;
    target.totalLinearLayout = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
