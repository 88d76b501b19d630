/*
 * Converts a credential into a request at construction, and a() returns the operation name
 * "linkFederatedCredential". b() builds a call whose lambda stores a new bz for this and source,
 * then sends e.o() with that request through client.e(). It passes them as two arguments when s_2
 * is set and wraps them in a c.f.s object otherwise. d() builds a user w from d and l, passes it
 * with k to f.a, then hands b a q wrapping that user.
 */
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.internal.s;
import com.google.firebase.auth.internal.q;
import com.google.firebase.auth.internal.w;

final class t extends br<com.google.firebase.auth.d_2, com.google.firebase.auth.internal.c_2> {
    private final com.google.android.gms.c.f.bm a;

    public t(com.google.firebase.auth.c_2 credential) {
        super(2);
        s.a(credential, "credential cannot be null");
        this.a = com.google.firebase.auth.internal.m.a(credential, null);
    }

    @Override
    public final String a() {
        return "linkFederatedCredential";
    }

    @Override
    public final com.google.android.gms.common.api.internal.p<be, com.google.firebase.auth.d_2> b() {
        return com.google.android.gms.common.api.internal.p.c().a(false)
                .a(s_2 ? null : new com.google.android.gms.common.d_2[]{com.google.android.gms.c.f.bo.a})
                .a((client, source) -> {
            h_3 = new bz<>(this, source);
            if (s_2) {
                client.e().a(e.o(), a, c);
                return;
            }
            client.e().a(new com.google.android.gms.c.f.s(e.o(), a), c);
        }).a();
    }

    @Override
    public final void d() {
        w user = h.a(d, l);
        f.a(k, user);
        b(new q(user));
    }
}
