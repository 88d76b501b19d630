/*
 * Represents a sum of money in one currency as three parts: a base amount, the tax on it and the
 * resulting total. Arithmetic calls return a new Money2 instead of changing the receiver, and
 * subtraction is built as addition of a negated value. Mixing currencies throws unless the caller
 * opts in. When the caller opts in, the argument is passed through convert into this object's
 * currency before amounts are combined or compared.
 */
package com.lordator.topup.model;

import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.controller.activities.BaseActivity;
import java.util.ArrayList;
import java.util.List;

public class Money2 implements Amount, Analyzable, Comparable<Money2> {
    private Currency currency;
    private Double amount;
    /**
     * The currency-and-amount constructors set this to 0.0; only the no-argument constructor
     * leaves it null, which asAnalyticsArray checks for.
     */
    private Double tax;
    private Double total;

    public Money2() {
    }

    public Money2(Currency currency, Double amount) {
        this(currency, amount, 0.0d, amount);
    }

    private Money2(Currency currency, Double amount, Double tax, Double total) {
        this.currency = currency;
        this.amount = amount;
        this.tax = tax;
        this.total = total;
    }

    /**
     * taxAmount is a percentage. With amount 100 and taxAmount 16, tax becomes 16 and total 116;
     * with withTax false, tax is 0 and total equals amount.
     */
    public Money2(Currency currency, Double amount, boolean withTax, double taxAmount) {
        this(currency, amount,
                withTax ? (amount * taxAmount) / 100 : 0,
                withTax ? amount * (1 + taxAmount / 100) : amount);
    }

    public Money2(String currencyCode, Double amount) {
        this(Currency.fromCode(currencyCode), amount);
    }

    public Money2(String currencyCode, Double amount, boolean withTax, double taxAmount) {
        this(Currency.fromCode(currencyCode), amount, withTax, taxAmount);
    }

    public Money2 add(Money2 money) {
        return this.add(money, false, null);
    }

    /**
     * Sums the three parts pairwise and keeps this object's currency. The argument is converted
     * first only when the currencies differ and isCrossCurrencyAllowed is true; otherwise a
     * RuntimeException is thrown.
     */
    public Money2 add(Money2 money, boolean isCrossCurrencyAllowed, BaseActivity activity) {
        Money2 result = null;

        if (!currency.equals(money.currency)) {
            if (!isCrossCurrencyAllowed) {
                throw new RuntimeException("You cannot compare Money with different currencies. To do so use isCrossCurrencyAvailable");
            } else {
                Money2 convertedMoney = money.convert(currency, activity);

                result = new Money2(this.currency,
                        this.amount + convertedMoney.amount,
                        this.tax + convertedMoney.tax,
                        this.total + convertedMoney.total);
            }
        } else {
            result = new Money2(this.currency,
                    this.amount + money.amount,
                    this.tax + money.tax,
                    this.total + money.total);
        }

        return result;
    }

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        // Builds alternating key/value entries with numbers formatted to the currency's decimal
        // places. For prefix "p_" it starts p_currency, code, p_amount, formatted amount.
        List<Object> result = new ArrayList<Object>();

        result.add(prefix + "currency");
        result.add(currency.getCode());

        result.add(prefix + "amount");
        result.add(CurrencyFormatter.formatNumber(amount, currency.getDecimalPlaces()));


        // The tax and total pairs are appended together, and only when tax is set.
        if (tax != null) {
            result.add(prefix + "tax");
            result.add(CurrencyFormatter.formatNumber(tax, currency.getDecimalPlaces()));

            result.add(prefix + "total");
            result.add(CurrencyFormatter.formatNumber(total, currency.getDecimalPlaces()));
        }

        return result.toArray();
    }

    @Override
    public int compareTo(Money2 c) {
        return compareTo(c, false, null);
    }

    /**
     * Orders by base amount only, so two values with equal amount but different tax or total
     * compare as 0.
     */
    public int compareTo(Money2 money, boolean isCrossCurrencyAllowed, BaseActivity activity) {
        if (!money.getCurrency().equals(currency)) {
            if (!isCrossCurrencyAllowed) {
                throw new RuntimeException("You cannot compare Money with different currencies. To do so use isCrossCurrencyAvailable");
            } else {
                money = money.convert(currency, activity);
            }
        }

        return amount.compareTo(money.getAmount());
    }

    public Money2 convert(Currency newCurrency, BaseActivity activity) {
        return convert(newCurrency, activity, Rounding.actual);
    }

    public Money2 convert(Currency newCurrency, BaseActivity activity, Rounding rounding) {
        // No conversion is performed: the amount is returned unchanged
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact class Money2, so subclass instances never match. It compares currency
        // and amount and ignores tax and total.
        return object != null &&
                object.getClass().equals(Money2.class) &&
                currency.equals(((Money2) object).currency) &&
                amount.equals(((Money2) object).amount);
    }

    public Double getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Double getTax() {
        return tax;
    }

    public Double getTotal() {
        return total;
    }

    public boolean hasTaxes() {
        // Returns false for null, zero and negative tax, so a negated value reports no taxes.
        return tax != null && tax.compareTo(0.0d) > 0;
    }

    public boolean isPositive() {
        return amount.compareTo(0.0d) > 0;
    }

    public boolean isValid(Country country, BaseActivity activity) {
        return true;
    }

    public Money2 negate() {
        // Negates all three parts so tax and total stay aligned with amount.
        return new Money2(this.currency, -amount, -tax, -total);
    }

    public Money2 substract(Money2 money) {
        return this.substract(money, false, null);
    }

    public Money2 substract(Money2 money, boolean isCrossCurrencyAllowed, BaseActivity activity) {
        // Subtraction is addition of the negation: 10 (tax 1.6, total 11.6) minus 4 (tax 0, total
        // 4) gives 6, 1.6 and 7.6.
        return this.add(money.negate(), isCrossCurrencyAllowed, activity);
    }

    /**
     * The two-argument convert passes actual.
     */
    public enum Rounding {actual, floor, ceil}
}
