/*
 * Builds a request from an email and an extra string, and a() returns the operation name
 * "fetchSignInMethodsForEmail". In b() it builds a call object whose lambda first stores a new bz
 * for this and source. It then sends the request through client.e(), or the request's a() form
 * when s_2 is set. d() finishes by passing b an internal.ab made from m_2.a().
 */
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.internal.s;

final class n extends br<com.google.firebase.auth.ab, com.google.firebase.auth.internal.c_2> {
    private final com.google.android.gms.c.f.n a;

    public n(String email, String extra) {
        super(3);
        s.a(email, "email cannot be null or empty");
        this.a = new com.google.android.gms.c.f.n(email, extra);
    }

    @Override
    public final String a() {
        return "fetchSignInMethodsForEmail";
    }

    @Override
    public final com.google.android.gms.common.api.internal.p<be, com.google.firebase.auth.ab> b() {
        return com.google.android.gms.common.api.internal.p.c().a(false)
                .a(s_2 ? null : new com.google.android.gms.common.d_2[]{com.google.android.gms.c.f.bo.a})
                .a((client, source) -> {
            h_3 = new bz<>(this, source);
            if (s_2) {
                client.e().b(a.a(), c);
                return;
            }
            client.e().a(a, c);
        }).a();
    }

    @Override
    public final void d() {
        b(new com.google.firebase.auth.internal.ab(m_2.a()));
    }
}
