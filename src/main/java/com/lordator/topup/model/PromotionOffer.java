/*
 * Holds a promotion's id, name, description, validity dates, minimum recharge currency and amount,
 * and terms text, all set by the constructor. Only the minimum recharge currency can be changed
 * afterwards. Its analytics array lists each constructor value as a key/value pair, so a new field
 * needs adding there to be reported.
 */
package com.lordator.topup.model;

import java.util.Date;

public class PromotionOffer implements Analyzable {
    private int id;
    private String name;
    private String description;
    private Date beginDate;
    private Date endDate;
    private String minRechargeCurrency;
    private double minRechargeAmount;
    private Money2 minRecharge;
    private String tc;

    public PromotionOffer(int id, String name, String description, Date beginDate, Date endDate,
                          String minRechargeCurrency, double minRechargeAmount, String tc) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.minRechargeCurrency = minRechargeCurrency;
        this.minRechargeAmount = minRechargeAmount;
        this.tc = tc;
    }

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        // Keys are fixed literals, and the prefix argument is not applied. Dates go in as Date
        // objects without formatting.
        return new Object[]{"id", id,
                "name", name,
                "description", description,
                "beginDate", beginDate,
                "endDate", endDate,
                "minRechargeCurrency", minRechargeCurrency,
                "minRechargeAmount", minRechargeAmount,
                "tc", tc
        };
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTc() {
        return tc;
    }

    /**
     * Changes only the currency code; minRechargeAmount keeps its value.
     */
    public void setMinRechargeCurrency(String minRechargeCurrency) {
        this.minRechargeCurrency = minRechargeCurrency;
    }
}
