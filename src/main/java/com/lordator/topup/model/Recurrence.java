/*
 * Recurrence periods, each tied to a string resource id for its display label.
 */
package com.lordator.topup.model;

import com.clarorecargas.www.clarorecargas.R;

public enum Recurrence {
    monthly(R.string.monthly), weekly(R.string.weekly);

    private int textId;

    Recurrence(int textId) {
        this.textId = textId;
    }

    public int getTextId() {
        return textId;
    }
}
