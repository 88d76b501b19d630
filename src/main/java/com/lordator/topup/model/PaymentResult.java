/*
 * Holds the outcome of a payment: its method, status, authorization and error codes, and four
 * amount/currency pairs for order, tax, total and recharge, each kept as a Double plus a currency
 * code. The public constructor fills every field locally from a RechargeRequest and an optional
 * card by delegating to the private all-field constructor. The Money getters rebuild a Money from
 * a stored pair on each call. asAnalyticsArray flattens every scalar field except the card into
 * name/value pairs.
 */
package com.lordator.topup.model;

import java.util.Date;

public class PaymentResult implements Analyzable {
    private String authorizationCode;
    private Date createdDate;
    private SavedCard creditCard;
    private int errorCode;
    private String errorDescription;
    private int errorSubcode;
    private int id;
    private String paymentMethod;
    private Double orderAmount;
    private String orderCurrency;
    private Double taxAmount;
    private String taxCurrency;
    private Double totalAmount;
    private String totalCurrency;
    private Double rechargeAmount;
    private String rechargeCurrency;
    private String status;

    public PaymentResult() {

    }

    /**
     * Assigns every field once; its parameter order differs from the field declaration order, so
     * callers must follow this signature.
     */
    private PaymentResult(int id, Date createdDate, String paymentMethod,
                           String status, Double orderAmount, String orderCurrency,
                           Double taxAmount, String taxCurrency, Double totalAmount,
                           String totalCurrency, Double rechargeAmount, String rechargeCurrency,
                           String authorizationCode, int errorCode, int errorSubcode,
                           String errorDescription, SavedCard creditCard) {
        this.id = id;
        this.createdDate = createdDate;
        this.paymentMethod = paymentMethod;
        this.status = status;
        this.orderAmount = orderAmount;
        this.orderCurrency = orderCurrency;
        this.taxAmount = taxAmount;
        this.taxCurrency = taxCurrency;
        this.totalAmount = totalAmount;
        this.totalCurrency = totalCurrency;
        this.rechargeAmount = rechargeAmount;
        this.rechargeCurrency = rechargeCurrency;
        this.authorizationCode = authorizationCode;
        this.errorCode = errorCode;
        this.errorSubcode = errorSubcode;
        this.errorDescription = errorDescription;
        this.creditCard = creditCard;
    }

    public PaymentResult(final RechargeRequest request, final SavedCard card, final boolean isCreditCard) {
        // The id is the millisecond clock cut to int by Long.intValue, which keeps only the low 32
        // bits, so it can be negative; at 4294967297 ms it becomes 1. Status is PAYMENT_ERROR only
        // for a credit card whose last4 equals the literal shown, otherwise RECHARGE_OK. Order,
        // tax, total and recharge all come from the request's original Money and its currency, so
        // recharge equals order. request, its amount and original must be non-null; card is read
        // and kept only when isCreditCard is true. The authorization code and error fields are
        // fixed constants.
        this(
                Long.valueOf(System.currentTimeMillis()).intValue(),
                new Date(),
                isCreditCard ? "CREDIT_CARD" : "PAYPAL",
                isCreditCard && card.getLast4().equals("1129") ? "PAYMENT_ERROR" : "RECHARGE_OK",
                request.getAmount().getOriginal().getAmount(),
                request.getAmount().getOriginal().getCurrency().getCode(),
                request.getAmount().getOriginal().getTax(),
                request.getAmount().getOriginal().getCurrency().getCode(),
                request.getAmount().getOriginal().getTotal(),
                request.getAmount().getOriginal().getCurrency().getCode(),
                request.getAmount().getOriginal().getAmount(),
                request.getAmount().getOriginal().getCurrency().getCode(),
                "123456",
                0,
                0,
                "",
                isCreditCard ? card : null);
    }

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        // Alternates a literal field name with its value for sixteen pairs; keys are not combined
        // with prefix, and creditCard is left out.
        return new Object[]{
                "id", id,
                "createdDate", createdDate,
                "paymentMethod", paymentMethod,
                "status", status,
                "orderAmount", orderAmount,
                "orderCurrency", orderCurrency,
                "taxAmount", taxAmount,
                "taxCurrency", taxCurrency,
                "totalAmount", totalAmount,
                "totalCurrency", totalCurrency,
                "rechargeAmount", rechargeAmount,
                "rechargeCurrency", rechargeCurrency,
                "authorizationCode", authorizationCode,
                "errorCode", errorCode,
                "errorSubcode", errorSubcode,
                "errorDescription", errorDescription
        };
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public SavedCard getCreditCard() {
        return creditCard;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int getErrorSubcode() {
        return errorSubcode;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds a new Money from the stored currency code and amount on each call; the recharge, tax
     * and total getters below follow the same pattern.
     */
    public Money getOrderAmount() {
        return new Money(Currency.fromCode(orderCurrency), orderAmount);
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Money getRechargeAmount() {
        return new Money(Currency.fromCode(rechargeCurrency), rechargeAmount);
    }

    public String getStatus() {
        return status;
    }

    public Money getTaxAmount() {
        return new Money(Currency.fromCode(taxCurrency), taxAmount);
    }

    public Money getTotalAmount() {
        return new Money(Currency.fromCode(totalCurrency), totalAmount);
    }
}
