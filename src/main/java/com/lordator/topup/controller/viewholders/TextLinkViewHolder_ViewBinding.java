/*
 * Binds the single text view of a TextLinkViewHolder and makes taps on it call use(). unbind
 * clears the field and the listener, and it throws if run twice.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class TextLinkViewHolder_ViewBinding implements Unbinder {
  private TextLinkViewHolder target;

  private View linkView;

  public TextLinkViewHolder_ViewBinding(final TextLinkViewHolder target, View source) {
    this.target = target;

    View view;
    // The text view is both the bound field and the click target, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.text_view, "field 'textView' and method 'use'");
    target.textView = Utils.castView(view, R.id.text_view, "field 'textView'", TextView.class);
    linkView = view;
    // Debounced, so a quick double tap opens one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    TextLinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    linkView.setOnClickListener(null);
    linkView = null;
  }
}
