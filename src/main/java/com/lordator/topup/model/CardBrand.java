/*
 * Maps card brand names to an icon and a display-name string resource, and falls back to a generic
 * entry for names it does not recognize.
 */
package com.lordator.topup.model;

import com.clarorecargas.www.clarorecargas.R;

import java.util.Arrays;
import java.util.List;

public enum CardBrand {

    unknown("UNKNOWN", R.drawable.ic_dollar, R.string.credid_card_unknown),
    visa("VISA", R.drawable.ic_visa, R.string.credid_card_visa),
    mastercard("MASTERCARD", R.drawable.ic_mastercard_2, R.string.credid_card_mastercard);

    private int iconId;

    private int displayNameId;

    private String name;

    CardBrand(String name, int iconId, int displayNameId) {
        this.name = name;
        this.iconId = iconId;
        this.displayNameId = displayNameId;
    }

    /**
     * Scans every constant and compares the stored upper-case name exactly and case-sensitively.
     * "Visa" or null matches nothing and returns unknown.
     */
    public static CardBrand fromName(String name) {
        for (CardBrand i : values()) {
            if (i.getName().equals(name)) {
                return i;
            }
        }
        return CardBrand.unknown;
    }

    /**
     * Offers only visa and mastercard and leaves out unknown. Arrays.asList returns a fixed-size
     * list, so callers cannot add or remove entries.
     */
    public static List<CardBrand> getAvailableBrands() {
        return Arrays.asList(visa, mastercard);
    }

    public int getDisplayNameId() {
        return displayNameId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
