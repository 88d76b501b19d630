/*
 * Finds the type and day spinners in the item layout and stores them on the
 * NewSmartTopupViewHolder. Taps on image_view_use are routed to its use method through a
 * debouncing listener. unbind clears the spinners and the listener.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class NewSmartTopupViewHolder_ViewBinding implements Unbinder {
  private NewSmartTopupViewHolder target;

  private View useView;

  public NewSmartTopupViewHolder_ViewBinding(final NewSmartTopupViewHolder target, View source) {
    this.target = target;

    View view;
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'typeSpinner'", Spinner.class);
    target.daySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_day, "field 'daySpinner'", Spinner.class);
    // findRequiredView throws if the layout lacks image_view_use, so the layout must contain it.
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
    NewSmartTopupViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeSpinner = null;
    target.daySpinner = null;

    useView.setOnClickListener(null);
    useView = null;
  }
}
