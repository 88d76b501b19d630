/*
 * Wraps a refresh token in a request, and a() returns the operation name "getAccessToken". b()
 * builds a call whose lambda stores a new bz for this and source, then sends the request through
 * client.e(), or its a() form when s_2 is set.
 */
package com.google.firebase.auth.a.a;

import android.text.TextUtils;

import com.google.android.gms.common.internal.s;

final class p extends br<com.google.firebase.auth.t, com.google.firebase.auth.internal.c_2> {
    private final com.google.android.gms.c.f.l a;

    public p(String refreshToken) {
        super(1);
        s.a(refreshToken, "refresh token cannot be null");
        this.a = new com.google.android.gms.c.f.l(refreshToken);
    }

    @Override
    public final String a() {
        return "getAccessToken";
    }

    @Override
    public final com.google.android.gms.common.api.internal.p<be, com.google.firebase.auth.t> b() {
        return com.google.android.gms.common.api.internal.p.c().a(false)
                .a(s_2 ? null : new com.google.android.gms.common.d_2[]{com.google.android.gms.c.f.bo.a})
                .a((client, source) -> {
            h_3 = new bz<>(this, source);
            if (s_2) {
                client.e().a(a.a(), c);
                return;
            }
            client.e().a(a, c);
        }).a();
    }

    @Override
    public final void d() {
        // k is filled from the request's a() only when k.b() is null or empty, so an existing
        // value is kept. This happens before k is passed to f.a and before the result is built
        // from k.c().
        if (TextUtils.isEmpty(k.b())) {
            k.a(this.a.a());
        }
        f.a(k, e);
        b(com.google.firebase.auth.internal.d_2.a(k.c()));
    }
}
