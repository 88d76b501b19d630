/*
 * Loads the list of subjects from the payment service in the app's supported language and
 * publishes it to observers. loadSubjects authenticates through AuthenticatedCallback and does not
 * check whether the activity is active before sending.
 */
package com.lordator.topup.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.LanguageUtil;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Subject;

import retrofit2.Call;

import java.util.List;

public class SubjectViewModel extends AbstractViewModel {

    private final MutableLiveData<List<Subject>> subjects;

    public SubjectViewModel() {
        subjects = new MutableLiveData<>();
    }

    /**
     * The observer parameter is named subjects, so the field has to be written as this.subjects.
     */
    public void observeSubjects(LifecycleOwner owner, Observer<List<Subject>> subjects) {
        observe(this.subjects, owner, subjects);
    }

    public void loadSubjects(BaseActivityContract activity) {
        new AuthenticatedCallback<List<Subject>>(activity) {
            @Override
            public Call<List<Subject>> buildCall(GetTokenResult user) {
                activity.logEvent("subject_request");
                // The language is read from LanguageUtil each time the call is built, so a later
                // reload requests whatever language is supported at that moment.
                return activity.getBaseActivity().getApp().getPaymentService().getSubjects(user.getToken(), LanguageUtil.getSupportedLanguage());
            }

            @Override
            public void onServerError(int statusCode, String message) {
                // On a server error or failure only an event is logged. The previous list, or null
                // if none was loaded, stays published.
                activity.logEvent("subject_request_error", "code", statusCode, "message", message);
            }

            @Override
            public void onSuccess(Call<List<Subject>> call, List<Subject> subjects) {
                activity.logEvent("subject_request_ok", subjects);
                // The callback parameter hides the field, which is why the field is qualified with
                // SubjectViewModel.this.
                SubjectViewModel.this.subjects.setValue(subjects);
            }

            @Override
            public void onError(Throwable t) {
                activity.logEvent("subject_request_failure");
            }
        }.execute();
    }
}
