// Stand-in for Play services' TaskApiCall, as the first commit's Firebase files build it: a call
// run against a client that completes a TaskCompletionSource.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.function.BiConsumer;

public class p<A, R> {
    private final BiConsumer<A, TaskCompletionSource<Object>> call;

    private p(BiConsumer<A, TaskCompletionSource<Object>> call) {
        this.call = call;
    }

    @SuppressWarnings("unchecked")
    public void execute(A client, TaskCompletionSource<? super R> source) {
        call.accept(client, (TaskCompletionSource<Object>) source);
    }

    public static <A extends com.google.firebase.auth.a.a.be, R> Builder<A, R> c() {
        return new Builder<>();
    }

    public static class Builder<A, R> {
        private BiConsumer<A, TaskCompletionSource<Object>> call;

        public Builder<A, R> a(boolean autoResolveMissingFeatures) {
            return this;
        }

        /**
         * The features are ignored here, whereas Play services' TaskApiCall builder stores them
         * for a feature check.
         */
        public Builder<A, R> a(com.google.android.gms.common.d_2[] features) {
            return this;
        }

        public Builder<A, R> a(BiConsumer<A, TaskCompletionSource<Object>> call) {
            this.call = call;
            return this;
        }

        public <R2> p<A, R2> a() {
            return new p<>(call);
        }
    }
}
