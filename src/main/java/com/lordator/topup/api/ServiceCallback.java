/*
 * Turns Retrofit's callback into three outcomes for subclasses: a successful body, a non-2xx
 * server reply, or a transport failure. Subclasses use the stored activity contract for their UI
 * work.
 */
package com.lordator.topup.api;

import android.util.Log;

import com.lordator.topup.controller.activities.BaseActivityContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ServiceCallback<T> implements Callback<T> {

    protected BaseActivityContract activity;

    public ServiceCallback(BaseActivityContract activity) {
        this.activity = activity;
    }

    abstract public void onSuccess(Call<T> call, T response);
    abstract public void onError(Throwable t);
    abstract public void onServerError(int statusCode, String errorCode);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers HTTP status codes 200 to 299; the body may be null, for example on a
        // Void call.
        if (response.isSuccessful()) {
            onSuccess(call, response.body());
        } else {
            // errorCode receives the HTTP reason phrase from response.message(), not a field of
            // the response body.
            onServerError(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("ServiceCallback", t.toString());
        onError(t);
    }
}
