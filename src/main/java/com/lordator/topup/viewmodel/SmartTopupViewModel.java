/*
 * Holds the user's scheduled top-ups in one LiveData list. The list is filled by a ServiceCall to
 * the top-up service, keyed by the Firebase user id rather than by a token. Screens observe the
 * list, and removeSmartTopup drops an entry locally without any server request. The load does not
 * check whether the activity is active.
 */
package com.lordator.topup.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.google.firebase.auth.FirebaseAuth;
import com.lordator.topup.api.ServiceCall;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.ScheduledTopup;

import retrofit2.Call;

import java.util.List;

public class SmartTopupViewModel extends AbstractViewModel {

    private final MutableLiveData<List<ScheduledTopup>> smartTopups;

    public SmartTopupViewModel() {
        smartTopups = new MutableLiveData<>();
    }

    public void observeSmartTopups(LifecycleOwner owner, Observer<List<ScheduledTopup>>
            observer) {
        // Calls observe on the LiveData directly instead of using the inherited helper; the effect
        // is the same.
        smartTopups.observe(owner, observer);
    }

    public void removeSmartTopup(ScheduledTopup topup) {
        // The list is null before the first successful load, and then nothing happens. Otherwise
        // the current list is changed in place and the same instance is set again; setValue still
        // notifies observers.
        List<ScheduledTopup> sts = smartTopups.getValue();
        if(sts != null) {
            sts.remove(topup);
            smartTopups.setValue(sts);
        }
    }

    public void loadSmartTopups(BaseActivityContract activity) {
        new ServiceCall<List<ScheduledTopup>>(activity) {

            @Override
            public Call<List<ScheduledTopup>> createCall() {
                activity.logEvent("smart_topup_request");
                // Requires a signed-in Firebase user, because the UID is read here.
                return activity.getBaseActivity().getApp().getTopupService().getTopups(FirebaseAuth.getInstance().getCurrentUser().getUid());
            }

            @Override
            public void onServerError(int statusCode, String message) {
                // On a server error or failure only an event is logged, and the previously
                // published list stays as it was.
                activity.logEvent("smart_topup_request_error", "code", statusCode, "message", message);
            }

            @Override
            public void onSuccess(Call<List<ScheduledTopup>> call, List<ScheduledTopup> result) {
                activity.logEvent("smart_topup_request_ok", result);
                smartTopups.setValue(result);
            }

            @Override
            public void onError(Throwable t) {
                activity.logEvent("smart_topup_request_failure");
            }
        }.load();
    }
}
