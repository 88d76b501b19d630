/*
 * Shows receipt values that are already strings and returns them unchanged.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import com.lordator.topup.controller.activities.BaseActivityContract;

public class StringReceiptViewHolder extends ReceiptViewHolder {
    public StringReceiptViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    protected String formatValue (String value) {
        return value;
    }

    @Override
    protected String formatValue (Object value) {
        // Casts and forwards to the String overload; a non-String value throws ClassCastException,
        // while null passes through as null.
        return formatValue((String) value);
    }
}
