package com.lordator.topup.model;

/**
 * A value in a currency, as CurrencyFormatter.formatAmount prints it.
 */
public interface Amount {
    Double getAmount();

    Currency getCurrency();
}
