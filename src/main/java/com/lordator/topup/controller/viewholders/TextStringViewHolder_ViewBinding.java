/*
 * Assigns the text view of a TextStringViewHolder by id and releases it on unbind, which throws
 * when called a second time.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class TextStringViewHolder_ViewBinding implements Unbinder {
  private TextStringViewHolder target;

  public TextStringViewHolder_ViewBinding(TextStringViewHolder target, View source) {
    this.target = target;

    // A missing text_view id, or a view with that id that is not a TextView, fails the binding.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextStringViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
