/*
 * Names each stored preference with its storage key and value type, so reads and writes agree on
 * both.
 */
package com.lordator.topup.prefs;

public enum PreferenceKey {
    /**
     * The constant names differ from the stored keys in case, so code must use getName for the
     * key.
     */
    lastChargedCountry("LastChargedCountry", PreferenceType.string),
    isVerificationEmailSent("IsVerificationEmailSent", PreferenceType.bool),
    VerificationEmailAddress("VerificationEmailAddress", PreferenceType.string),
    doNotShowRechargeExplanationAgain("doNotShowRechargeExplanationAgain", PreferenceType.bool);

    private String name;
    private PreferenceType type;

    PreferenceKey(String name, PreferenceType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public PreferenceType getType() {
        return type;
    }
}
