/*
 * Describes a stored payment card by brand name, last four digits and id, and resolves the brand
 * enum lazily. Equality and hashing use only brand and last4, so two cards with different ids but
 * the same brand and digits are equal and collapse into one entry in a set.
 */
package com.lordator.topup.model;

import java.util.Objects;

public class SavedCard implements Analyzable {

    private CardBrand brandType;

    private String brand;

    private String last4;

    private int id;

    public SavedCard() {
    }

    public SavedCard(String last4, String brand, int id) {
        this.last4 = last4;
        this.brand = brand;
        this.id = id;
    }

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        // Returns alternating key/value pairs. For example, prefix "sel_" with VISA and 4242 gives
        // ["sel_card_brand", "VISA", "sel_card_last4", "4242"].
        return new Object[]{prefix + "card_brand", brand, prefix + "card_last4", getLast4()};
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !obj.getClass().equals(SavedCard.class)) {
            return false;
        }
        SavedCard other = (SavedCard) obj;
        return Objects.equals(other.brand, brand) && Objects.equals(other.last4, last4);
    }

    @Override
    public int hashCode() {
        return Objects.hash(brand, last4);
    }

    public String getBrand() {
        return brand;
    }

    public CardBrand getBrandType() {
        // Resolved and cached on the first call. A brand that does not exactly match a CardBrand
        // name, such as "Visa", resolves to unknown.
        if (brandType == null) {
            brandType = CardBrand.fromName(brand);
        }
        return brandType;
    }

    public int getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }

}
