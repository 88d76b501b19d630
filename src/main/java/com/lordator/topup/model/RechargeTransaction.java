/*
 * Read-only view of a recharge transaction's flat fields, such as the card's last4 and brand, the
 * msisdn and the product id and operator. Three getters lazily build and cache objects from those
 * fields: a SavedCard, a destination Contact and an empty Product. Once built, the cached object
 * is reused on every later call. isCrossCurrency compares the recharge currency with the
 * transaction currency.
 */
package com.lordator.topup.model;

import java.util.Date;

public class RechargeTransaction {
    private Date beginDate;
    private String countryCodeTo;
    private SavedCard creditCard;
    private String creditCardAuthorizationCode;
    private String creditCardBrand;
    private int creditCardId;
    private String creditCardLast4;
    private String creditCardReasonCodeDescription;
    private String currency;
    private Contact destination;
    private Product emptyProduct;
    private String errorMessage;
    private int id;
    private Long msisdn;
    private int operatorId;
    private String paymentMethod;
    private String productId;
    private String productName;
    private String productType;
    private boolean provisionFinal;
    private Double rechargeAmount;
    private String rechargeCurrency;
    private Double serviceFee;
    private Double totalAmount;
    private TransactionStatus transactionStatus;

    public Date getBeginDate() {
        return beginDate;
    }

    public String getCountryCodeTo() {
        return countryCodeTo;
    }

    public SavedCard getCreditCard() {
        // Built on first call from last4 and brand, with 0 as the third argument, then cached in
        // the field and reused.
        if (creditCard == null) {
            creditCard = new SavedCard(creditCardLast4, creditCardBrand, 0);
        }
        return creditCard;
    }

    public String getCreditCardAuthorizationCode() {
        return creditCardAuthorizationCode;
    }

    public String getCreditCardBrand() {
        return creditCardBrand;
    }

    public int getCreditCardId() {
        return creditCardId;
    }

    public String getCreditCardLast4() {
        return creditCardLast4;
    }

    public String getCreditCardReasonCodeDescription() {
        return creditCardReasonCodeDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public Contact getDestination() {
        // Wraps the boxed msisdn in a Contact on first call and caches it for later calls.
        if (destination == null) {
            destination = new Contact(msisdn);
        }
        return destination;
    }

    public Product getEmptyProduct() {
        // Built on first call from productId and operatorId, then cached and reused.
        if (emptyProduct == null) {
            emptyProduct = new Product(productId, operatorId);
        }
        return emptyProduct;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getId() {
        return id;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public Double getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeCurrency() {
        return rechargeCurrency;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public boolean isCrossCurrency() {
        // False when rechargeCurrency is null; otherwise true when it differs from currency. With
        // "MXN" and "USD" it is true, with "USD" and "USD" false, and a null currency with a set
        // rechargeCurrency gives true.
        return rechargeCurrency != null && !rechargeCurrency.equals(currency);
    }

    public boolean isProvisionFinal() {
        return provisionFinal;
    }
}
