/*
 * Carries every field of a top-up payment, each set once through the single constructor. Only
 * msisdn has a getter; the other fields have no accessor in this class. amount and serviceFee are
 * primitives and always hold a number, while creditCardId and localValue are boxed and may be
 * null.
 */
package com.lordator.topup.model;

public class PaymentRequest {
	private String userId;
	private String productId;
	private int operatorId;
    /**
     * Held as a long, so a number written with leading zeros, such as 0123, is stored as 123.
     */
    private long msisdn;
    private String countryCodeFrom;
	private String ipAddress;
	private String technology;
	private String version;

	private String channel;
	private String paymentMethod;
	/**
	 * Boxed, so a payment without a stored card can pass null here.
	 */
	private Integer creditCardId;
	private String expDate;

	private String productType;
	private String productName;
	private String smsText;
	private double amount;
	private double serviceFee;

	private String language;
    private String cvv;
    private String fingerprint;
    /**
     * Boxed like localValue's constructor parameter, so it may be null while amount cannot.
     */
    private Double localValue;
    private String localCurrency;

	public PaymentRequest(String userId, String productId, int operatorId, long msisdn, String countryCodeFrom,
                          String ipAddress, String technology, String version, String channel,
                          String paymentMethod, Integer creditCardId, String expDate, String cvv,
                          String productType, String productName, String smsText, double amount,
                          double serviceFee, String fingerprint, String language, Double localValue, String localCurrency) {
		super();
		this.userId = userId;
		this.productId = productId;
		this.operatorId = operatorId;
        this.msisdn = msisdn;
        this.countryCodeFrom = countryCodeFrom;
        this.ipAddress = ipAddress;
        this.technology = technology;
        this.version = version;

		this.channel = channel;

		this.paymentMethod = paymentMethod;
		this.creditCardId = creditCardId;
		this.expDate = expDate;

		this.productType = productType;
		this.productName = productName;
		this.smsText = smsText;
		this.amount = amount;
		this.serviceFee = serviceFee;

		this.language = language;

        this.cvv = cvv;
        this.fingerprint = fingerprint;

        this.localValue = localValue;
        this.localCurrency = localCurrency;
	}

    public long getMsisdn() {
        return msisdn;
    }
}
