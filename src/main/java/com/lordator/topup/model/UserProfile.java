/*
 * Holds an account's profile as read-only data: name, email, phone, the linked login providers,
 * consent to promotions by email or SMS, and a signup technology string. The single constructor
 * sets every field, and there are no setters to change them afterwards.
 */
package com.lordator.topup.model;

public class UserProfile {

    /**
     * These two flags record consent to receive promotions by email and by SMS separately.
     */
    private boolean allowPromotionsByEmail;

    private boolean allowPromotionsBySms;

    private String email;

    private String fullName;

    /**
     * Four independent flags, one per login provider. Several may be true at once, and nothing
     * here requires at least one to be true.
     */
    private boolean loginProviderEmail;

    private boolean loginProviderFacebook;

    private boolean loginProviderGoogle;

    private boolean loginProviderPhone;

    private String phoneNumber;

    /**
     * Stored as given, with no check against a fixed set of values.
     */
    private String signupTechnology;

    /**
     * The boolean arguments come in the order Google, Facebook, email, phone, then email and SMS
     * promotion consent. Because they are all plain booleans, swapping two of them still compiles.
     */
    public UserProfile(String fullName, String email, String phoneNumber,
                       boolean loginProviderGoogle, boolean loginProviderFacebook,
                       boolean loginProviderEmail, boolean loginProviderPhone, boolean allowPromotionsByEmail, boolean allowPromotionsBySms,
                       String signupTechnology) {
        this.fullName = fullName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.loginProviderGoogle = loginProviderGoogle;
        this.loginProviderFacebook = loginProviderFacebook;
        this.loginProviderEmail = loginProviderEmail;
        this.loginProviderPhone = loginProviderPhone;
        this.allowPromotionsByEmail = allowPromotionsByEmail;
        this.allowPromotionsBySms = allowPromotionsBySms;
        this.signupTechnology = signupTechnology;

    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSignupTechnology() {
        return signupTechnology;
    }

    public boolean isAllowPromotionsByEmail() {
        return allowPromotionsByEmail;
    }

    public boolean isAllowPromotionsBySms() {
        return allowPromotionsBySms;
    }

    public boolean isLoginProviderEmail() {
        return loginProviderEmail;
    }

    public boolean isLoginProviderFacebook() {
        return loginProviderFacebook;
    }

    public boolean isLoginProviderGoogle() {
        return loginProviderGoogle;
    }

    public boolean isLoginProviderPhone() {
        return loginProviderPhone;
    }
}
