/*
 * Binds AmountViewHolder's four view fields by looking up each ID in the source view, and nulls
 * them on unbind. A missing view or a view of the wrong type makes findRequiredViewAsType fail,
 * with the field name in the message.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class AmountViewHolder_ViewBinding implements Unbinder {
    private AmountViewHolder target;

    public AmountViewHolder_ViewBinding(AmountViewHolder target, View source) {
        this.target = target;

        target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.text_view_currency, "field 'currencyTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountTextView'", TextView.class);
        target.amountConvertedTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount_converted, "field 'amountConvertedTextView'", TextView.class);
        target.starredImageView = Utils.findRequiredViewAsType(source, R.id.image_view_starred, "field 'starredImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AmountViewHolder target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw
        // IllegalStateException instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currencyTextView = null;
        target.amountTextView = null;
        target.amountConvertedTextView = null;
        target.starredImageView = null;
    }
}
