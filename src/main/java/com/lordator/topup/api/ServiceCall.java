/*
 * Base for requests that need no token: load builds the call through createCall and enqueues it
 * with this object as the callback, and does nothing when the activity is inactive.
 */
package com.lordator.topup.api;

import com.lordator.topup.controller.activities.BaseActivityContract;

import retrofit2.Call;

abstract public class ServiceCall<T> extends ServiceCallback<T> {

    public ServiceCall(BaseActivityContract activity) {
        super(activity);
    }

    abstract public Call<T> createCall();

    public void load() {
        if (!activity.isActive()) {
            return;
        }

        Call<T> call = createCall();
        call.enqueue(this);
    }
}
