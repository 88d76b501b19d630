/*
 * Pairs a currency with an amount held as a boxed Double. The String constructor resolves
 * unrecognized codes to XXX.
 */
package com.lordator.topup.model;

public class Money {

    private Currency currency;

    private Double value;

    public Money(Currency currency, double value) {
        this.currency = currency;
        this.value = value;
    }

    public Money(String currencyCode, double value) {
        this(Currency.fromCode(currencyCode), value);
    }

    public Currency getCurrency() {
        return currency;
    }

    public Double getValue() {
        return value;
    }

    /**
     * True only for a non-null, strictly positive amount; 0 and negative values give false.
     */
    public boolean hasValue() {
        return value != null && value.compareTo(0d) > 0;
    }

    public boolean isZero() {
        // Double.compare treats -0.0 as smaller than 0.0, so isZero is false for -0.0.
        return Double.compare(0d, value) == 0;
    }

}
