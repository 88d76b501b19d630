// Stand-in for Firebase Auth: a verification id with the SMS code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential extends y {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getVerificationId() {
        return verificationId;
    }

    @Override
    public String getSmsCode() {
        return smsCode;
    }
}
