/*
 * Binds DestinationSmsViewHolder.editText to the row's edit_text id; unbind drops that reference
 * again and throws if it is called twice.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class DestinationSmsViewHolder_ViewBinding implements Unbinder {
  private DestinationSmsViewHolder target;

  public DestinationSmsViewHolder_ViewBinding(DestinationSmsViewHolder target, View source) {
    this.target = target;

    // The lookup fails during construction if edit_text is absent or is not an EditText, rather
    // than later inside bindContent.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    DestinationSmsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
