/*
 * Mutable carrier for a recharge: the amount conversion to charge and the destination contact,
 * both set through setters.
 */
package com.lordator.topup.model;

public class RechargeRequest {
    private AmountConversion amount;
    private Contact destination;

    public AmountConversion getAmount() {
        return amount;
    }

    public Contact getDestination() {
        return destination;
    }

    public void setAmount(final AmountConversion amount) {
        this.amount = amount;
    }

    public void setDestination(final Contact destination) {
        this.destination = destination;
    }
}
