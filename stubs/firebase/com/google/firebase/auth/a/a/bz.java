// Stand-in for Firebase Auth: ties an operation to the TaskCompletionSource its Task comes from.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

final class bz<R> {
    private final br<R, ?> operation;
    private final TaskCompletionSource<? super R> source;

    bz(br<R, ?> operation, TaskCompletionSource<? super R> source) {
        this.operation = operation;
        this.source = source;
    }

    void success(R result) {
        source.setResult(result);
    }

    void failure(Status status) {
        String message = operation.a() + " failed with status " + status.getStatusCode();
        switch (status.getStatusCode()) {
            case 17044:
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", message));
                break;
            case 17046:
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID", message));
                break;
            case 17025:
                source.setException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", message));
                break;
            // Other statuses become a plain FirebaseAuthException with a numeric code, where
            // Firebase gives named codes and more specific subclasses.
            default:
                source.setException(new FirebaseAuthException("ERROR_" + status.getStatusCode(), message));
        }
    }
}
