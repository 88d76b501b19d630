/*
 * Assigns the text view of a TextIntViewHolder by id and clears it on unbind. A second unbind
 * throws, because the cleared target is what marks the binding as released.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class TextIntViewHolder_ViewBinding implements Unbinder {
  private TextIntViewHolder target;

  public TextIntViewHolder_ViewBinding(TextIntViewHolder target, View source) {
    this.target = target;

    // Fails if text_view is absent or is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextIntViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
