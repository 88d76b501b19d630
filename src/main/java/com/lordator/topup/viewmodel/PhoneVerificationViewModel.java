package com.lordator.topup.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.firebase.auth.PhoneAuthProvider;
import com.lordator.topup.model.Contact;

/**
 * Keeps the verification id and token from phone verification, plus the chosen destination, across
 * activity recreation.
 */
public class PhoneVerificationViewModel extends ViewModel {

    private MutableLiveData<String> verificationId = new MutableLiveData<>();
    private MutableLiveData<PhoneAuthProvider.ForceResendingToken> resendToken = new MutableLiveData<>();
    private MutableLiveData<Contact> destination = new MutableLiveData<>();

    public String getVerificationId() {
        return verificationId.getValue();
    }

    public void setDestination(Contact destination) {
        this.destination.setValue(destination);
    }

    /**
     * Verification id and token are always replaced together, so they stay from the same
     * verification attempt.
     */
    public void setPhoneVerification(String verificationId, PhoneAuthProvider.ForceResendingToken resendToken) {
        this.verificationId.setValue(verificationId);
        this.resendToken.setValue(resendToken);
    }

    public Contact getDestination() {
        return destination.getValue();
    }
}
