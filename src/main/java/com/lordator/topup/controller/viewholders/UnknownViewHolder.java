/*
 * Holds a String item with no views or behaviour of its own, leaving everything to BaseViewHolder.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import com.lordator.topup.controller.activities.BaseActivityContract;

public class UnknownViewHolder extends BaseViewHolder<String> {
    public UnknownViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }
}
