/*
 * Binds the title and value text views of a ReceiptViewHolder. The binder works on the raw type,
 * so one binder serves every subclass whatever T is, and unbind clears both fields.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class ReceiptViewHolder_ViewBinding implements Unbinder {
    private ReceiptViewHolder target;

    public ReceiptViewHolder_ViewBinding(ReceiptViewHolder target, View source) {
        this.target = target;

        // Each lookup fails unless the view exists and is a TextView.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.text_view_value, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceiptViewHolder target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.valueTextView = null;
    }
}
