/*
 * Binds BaseCreditCardViewHolder's ending, brand and image views by looking up their IDs in the
 * source view, and nulls them on unbind. A missing view or one of the wrong type fails the
 * binding, naming the field.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class BaseCreditCardViewHolder_ViewBinding implements Unbinder {
    private BaseCreditCardViewHolder target;

    public BaseCreditCardViewHolder_ViewBinding(BaseCreditCardViewHolder target, View source) {
        this.target = target;

        target.endingTexView = Utils.findRequiredViewAsType(source, R.id.text_view_ending, "field 'endingTexView'", TextView.class);
        target.brandTextView = Utils.findRequiredViewAsType(source, R.id.text_view_brand, "field 'brandTextView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseCreditCardViewHolder target = this.target;
        // Guards against a second unbind, since target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.endingTexView = null;
        target.brandTextView = null;
        target.imageView = null;
    }
}
