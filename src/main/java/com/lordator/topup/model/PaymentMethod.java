/*
 * Lists the two payment options, each pairing a drawable icon and a display-name string resource
 * with a fixed code string.
 */
package com.lordator.topup.model;

import com.clarorecargas.www.clarorecargas.R;

public enum PaymentMethod {
    card(R.drawable.ic_creditcard, R.string.credit_card, "CREDIT_CARD"),
    paypal(R.drawable.ic_paypal, R.string.paypal, "PAYPAL");


    private int iconId;
    private int nameId;
    /**
     * getName returns this fixed code, not the localized text behind nameId.
     */
    private String name;

    PaymentMethod(int iconId, int nameId, String name) {
        this.iconId = iconId;
        this.nameId = nameId;
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }
}
