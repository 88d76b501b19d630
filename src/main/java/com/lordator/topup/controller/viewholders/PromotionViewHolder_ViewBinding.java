/*
 * Fills the four bound view fields of a PromotionViewHolder from its item view, and each lookup
 * fails if its id is absent. unbind empties them so the holder keeps no views after release. The
 * container is looked up as a plain View with no type check, matching the holder's View field.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class PromotionViewHolder_ViewBinding implements Unbinder {
    private PromotionViewHolder target;

    public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field" +
                " 'descriptionTextView'", TextView.class);
        target.endingTextView = Utils.findRequiredViewAsType(source, R.id.text_view_ending, "field 'endingTextView'", TextView.class);
        target.containerLinearLayout = Utils.findRequiredView(source, R.id.linear_layout_container, "field " +
                "'containerLinearLayout'");
    }

    @Override
    public void unbind() {
        PromotionViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.descriptionTextView = null;
        target.endingTextView = null;
        target.containerLinearLayout = null;
    }
}
