package com.lordator.topup.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.firebase.auth.z;
import com.lordator.topup.model.Contact;

/**
 * Keeps the number and token from phone verification, plus the chosen destination, across activity
 * recreation.
 */
public class PhoneVerificationViewModel extends ViewModel {

    private MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private MutableLiveData<z.a_2> resendToken = new MutableLiveData<>();
    private MutableLiveData<Contact> destination = new MutableLiveData<>();

    public String getPhoneNumber() {
        return phoneNumber.getValue();
    }

    public void setDestination(Contact destination) {
        this.destination.b(destination);
    }

    /**
     * Number and token are always replaced together, so they stay from the same verification
     * attempt.
     */
    public void setPhoneVerification(String phoneNumber, z.a_2 resendToken) {
        this.phoneNumber.b(phoneNumber);
        this.resendToken.b(resendToken);
    }

    public Contact getDestination() {
        return destination.getValue();
    }
}
