/*
 * Gathers what is known about a top-up destination: number, country, operator, currencies, error
 * state, and the products, bundles, banners and promotions available for it. The class has no
 * setters. Its list fields start empty, and their getters hand out the live lists, so changes made
 * by callers are seen by this object. The destination contact is derived on demand from msisdn and
 * kept afterwards.
 */
package com.lordator.topup.model;

import com.lordator.topup.LatinAmericaCountries;
import java.util.ArrayList;
import java.util.List;

public class TopUpInfo implements Analyzable {
    private String authenticationKey;
    private String autodetectedCountry;
    private String connectionStatus;
    private String country;

    private int countryId;
    private Contact destination;
    private String destinationCurrency;
    private int errorCode;
    private String errorTxt;
    private boolean hasServiceFee;
    private String ipAddress;
    private String localInfoCurrency;

    private Product minProductInPromotion;
    private PromotionOffer minPromotion;
    private Long msisdn;
    private String operator;
    private int operatorId;
    private boolean wasPromotionSearched;
    /**
     * Initialized empty so the list getters return an empty list rather than null when nothing was
     * loaded.
     */
    private List<Product> products = new ArrayList<>();
    private List<PromoBanner> banners = new ArrayList<>();
    private List<Product> bundles = new ArrayList<>();
    private List<PromotionOffer> promotions = new ArrayList<>();

    @Override
    public Object[] asAnalyticsArray(String prefix) {
        // Contributes no analytics entries.
        return new Object[0];
    }

    public String getAuthenticationKey() {
        return authenticationKey;
    }

    public String getAutodetectedCountry() {
        return autodetectedCountry;
    }

    public List<PromoBanner> getBanners() {
        return banners;
    }

    public List<Product> getBundles() {
        return bundles;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryId;
    }

    public Contact getDestination() {
        // Created on the first call with an empty name, msisdn, and the country Country.fromMsisdn
        // returns for msisdn with the LatinAmericaCountries default as its second argument. Later
        // calls return this same Contact.
        if (destination == null) {
            destination = new Contact("", msisdn, Country.fromMsisdn(msisdn, LatinAmericaCountries.INSTANCE.getDefaultCountry()));
        }

        return destination;
    }

    public String getDestinationCurrency() {
        return destinationCurrency;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLocalInfoCurrency() {
        return localInfoCurrency;
    }

    public Product getMinProductInPromotion() {
        return minProductInPromotion;
    }

    public PromotionOffer getMinPromotion() {
        return minPromotion;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public String getOperator() {
        return operator;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public List<Product> getProducts() {
        // Returns the backing list itself, so adding or removing items here changes this object.
        return products;
    }

    public List<PromotionOffer> getPromotions() {
        return promotions;
    }

    public boolean hasServiceFee() {
        return hasServiceFee;
    }
}
