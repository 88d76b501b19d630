/*
 * Assigns DateIntViewHolder.textView from the row's text_view id when constructed, and nulls it
 * again on unbind.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class DateIntViewHolder_ViewBinding implements Unbinder {
  private DateIntViewHolder target;

  public DateIntViewHolder_ViewBinding(DateIntViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DateIntViewHolder target = this.target;
    // Clearing target before the field makes a repeated unbind throw here rather than silently
    // running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
