/*
 * Describes a top-up product whose raw prices and fees are held as doubles. The Money views of
 * those prices are created on the first getter call and then cached in fields. Identity rests on
 * id and operatorId, which both equals and hashCode use. getUpsale expresses the price gap to
 * another product in both the product currency and the local currency.
 */
package com.lordator.topup.model;

import java.util.Objects;

public class Product implements Analyzable {

    private Currency currency;
    private Money destinationPrice;
    private boolean isInPromotion;
    private Currency localCurrency;
    private double localInfoValue;
    private Money localPrice;
    private String name;
    private double retailPrice;
    private double serviceFee;
    private Money serviceFeePrice;
    private Money totalPrice;
    private String type;
    private double wholeSalePrice;
    private String id;
    private int operatorId;

    public Product() {
    }

    public Product(String id, int operatorId) {
        this.id = id;
        this.operatorId = operatorId;
    }

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        // Contributes no analytics entries.
        return new Object[0];
    }

    @Override
    public boolean equals(Object obj) {
        // this.id must be non-null or the comparison throws; currency and prices play no part.
        return obj != null &&
                obj.getClass().equals(getClass()) &&
                this.id.equals(((Product) obj).id) &&
                this.operatorId == ((Product) obj).operatorId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, operatorId);
    }

    public Currency getCurrency() {
        return currency;
    }

    public Money getDestinationPrice() {
        // Built once from currency and retailPrice, so a later setCurrency call does not change a
        // Money already cached here.
        if (destinationPrice == null) {
            destinationPrice = new Money(currency, retailPrice);
        }

        return destinationPrice;
    }

    public String getId() {
        return id;
    }

    public Currency getLocalCurrency() {
        return localCurrency;
    }

    /**
     * Boxes the primitive, so the result is never null.
     */
    public Double getLocalInfoValue() {
        return localInfoValue;
    }

    public Money getLocalPrice() {
        if (localPrice == null) {
            localPrice = new Money(localCurrency, localInfoValue);
        }

        return localPrice;
    }

    public String getName() {
        return name;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public Double getRetailPrice() {
        return retailPrice;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public Money getServiceFeePrice() {
        if (serviceFeePrice == null) {
            serviceFeePrice = new Money(currency, serviceFee);
        }

        return serviceFeePrice;
    }

    public Money getTotalPrice() {
        if (totalPrice == null) {
            // Sums the retail price and the fee: 10 + 1.5 gives 11.5 in the product currency.
            totalPrice = new Money(currency, (retailPrice + serviceFee));
        }

        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public AmountConversion getUpsale(Product upsale) {
        // Differences run from this product to upsale. Retail 10 to 15 gives 5 in currency, and
        // local 200 to 300 gives 100 in localCurrency; a cheaper upsale yields negative amounts.
        return new AmountConversion(
                new Money2(currency, upsale.getRetailPrice() - retailPrice),
                new Money2(localCurrency, upsale.getLocalInfoValue() - localInfoValue));
    }

    public Double getWholeSalePrice() {
        return wholeSalePrice;
    }

    public boolean isInPromotion() {
        return isInPromotion;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setLocalCurrency(Currency localCurrency) {
        this.localCurrency = localCurrency;
    }
}
