/*
 * A saved recurring top-up: its amount and currency, recurrence and day, the card's brand, padded
 * number and token, the target msisdn and the status of its last run. Two getters lazily build and
 * cache objects from flat fields: a SavedCard from the padded number and brand, and a Contact from
 * the msisdn. asAnalyticsArray exports the scalar fields under a prefix.
 */
package com.lordator.topup.model;

public class ScheduledTopup implements Analyzable {
    private double amount;
    private SavedCard creditCard;
    private String creditCardBrand;
    private String creditCardPadded;
    private String creditCardToken;
    private String currency;
    private int day;
    private Contact destination;
    private int id;
    /**
     * A long value, exported as-is to analytics.
     */
    private long lastExecutionDate;
    private RequestStatus lastExecutionStatus;
    private long msisdn;
    private Recurrence recurrence;
    private String userId;

    @Override
    public Object[] asAnalyticsArray(final String prefix) {
        // Twelve prefixed pairs; the cached creditCard and destination objects are not included,
        // while the recurrence and status values are placed directly.
        return new Object[]{
                prefix + "id", id,
                prefix + "userId", userId,
                prefix + "msisdn", msisdn,
                prefix + "amount", amount,
                prefix + "currency", currency,
                prefix + "recurrence", recurrence,
                prefix + "day", day,
                prefix + "creditCardBrand", creditCardBrand,
                prefix + "creditCardPadded", creditCardPadded,
                prefix + "creditCardToken", creditCardToken,
                prefix + "lastExecutionDate", lastExecutionDate,
                prefix + "lastExecutionStatus", lastExecutionStatus
        };
    }

    /**
     * @return The amount to recharge.
     */
    public double getAmount() {
        return amount;
    }

    public SavedCard getCreditCard() {
        // Passes the padded card string in the first position, where RechargeTransaction passes
        // the last four digits; the result is cached after the first call.
        if (creditCard == null) {
            creditCard = new SavedCard(creditCardPadded, creditCardBrand, 0);
        }
        return creditCard;
    }

    public String getCreditCardBrand() {
        return creditCardBrand;
    }

    public String getCreditCardPadded() {
        return creditCardPadded;
    }

    public String getCreditCardToken() {
        return creditCardToken;
    }

    /**
     * @return The currency of the amount to recharge.
     */
    public String getCurrency() {
        return currency;
    }

    public int getDay() {
        return day;
    }

    public Contact getDestination() {
        // Built once with an empty name string, the msisdn boxed to Long, and 0 as the third
        // argument, then reused.
        if (destination == null) {
            destination = new Contact("", Long.valueOf(msisdn), 0);
        }
        return destination;
    }

    /**
     * @return The id for the scheduled topup.
     */
    public int getId() {
        return id;
    }

    public long getLastExecutionDate() {
        return lastExecutionDate;
    }

    public RequestStatus getLastExecutionStatus() {
        return lastExecutionStatus;
    }

    public long getMsisdn() {
        return msisdn;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public String getUserId() {
        return userId;
    }
}
