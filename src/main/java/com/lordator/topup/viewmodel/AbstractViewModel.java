/*
 * A base ViewModel with one helper that lets subclasses attach a lifecycle-bound observer to their
 * private LiveData fields without exposing the fields themselves.
 */
package com.lordator.topup.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

public class AbstractViewModel extends ViewModel {

    protected <T> void observe(MutableLiveData<T> liveData, LifecycleOwner owner, Observer<T> observer) {
        liveData.observe(owner, observer);
    }
}
