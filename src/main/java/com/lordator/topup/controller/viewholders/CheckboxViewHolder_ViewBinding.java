/*
 * Binds CheckboxViewHolder's checkBox by looking up its ID in the source view, failing with the
 * field name if the view is missing, and nulls it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class CheckboxViewHolder_ViewBinding implements Unbinder {
    private CheckboxViewHolder target;

    public CheckboxViewHolder_ViewBinding(CheckboxViewHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CheckboxViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
    }
}
