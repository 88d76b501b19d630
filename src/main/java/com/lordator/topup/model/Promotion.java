/*
 * Describes a promotion: its id, texts for the tooltip, ad, receipt and email, terms, end date and
 * the plan ids it covers. Only adTitle has a setter, so the other fields are set outside the shown
 * code or stay at their defaults.
 */
package com.lordator.topup.model;

import java.util.List;

public class Promotion implements Analyzable {
    private String adDetails;
    private String adTitle;
    private String boltonPromotionName;
    private String emailMessage;
    /**
     * Held as a long and not part of the analytics array below.
     */
    private long endDate;
    private long id;
    private List<String> planIds;
    private String receiptMessage;
    private String tc;
    private String tooltipText;

    @Override
    public Object[] asAnalyticsArray(final String prefix) {
        // Nine name/value pairs, each key being prefix plus the field name; the planIds list
        // object itself is placed as a value.
        return new Object[]{
                prefix + "id", id,
                prefix + "boltonPromotionName", boltonPromotionName,
                prefix + "tooltipText", tooltipText,
                prefix + "adTitle", adTitle,
                prefix + "adDetails", adDetails,
                prefix + "receiptMessage", receiptMessage,
                prefix + "emailMessage", emailMessage,
                prefix + "tc", tc,
                prefix + "planIds", planIds
        };
    }

    public String getAdDetails() {
        return adDetails;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getBoltonPromotionName() {
        return boltonPromotionName;
    }

    public String getEmailMessage() {
        return emailMessage;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getId() {
        return id;
    }

    public List<String> getPlanIds() {
        return planIds;
    }

    public String getReceiptMessage() {
        return receiptMessage;
    }

    public String getTc() {
        return tc;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    /**
     * The only mutator, letting a caller replace the ad title after creation.
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
