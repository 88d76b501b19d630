/*
 * Holds a credential, and a() returns the operation name "linkEmailAuthCredential". b() builds a
 * call whose lambda stores a new bz for this and source, then builds the request inside the
 * lambda. Because of this, a.a(e) reads e when the call runs rather than at construction. The
 * request, or its a() form when s_2 is set, goes through client.e(). d() builds a user w from d
 * and l, passes it to f.a with k and hands b a q around it.
 */
package com.google.firebase.auth.a.a;

import com.google.android.gms.c.f.am;
import com.google.android.gms.common.internal.s;
import com.google.firebase.auth.internal.q;
import com.google.firebase.auth.internal.w;

final class x extends br<com.google.firebase.auth.d_2, com.google.firebase.auth.internal.c_2> {
    private final com.google.firebase.auth.e a;

    public x(com.google.firebase.auth.e credential) {
        super(2);
        this.a = s.a(credential, "credential cannot be null");
    }

    @Override
    public final String a() {
        return "linkEmailAuthCredential";
    }

    @Override
    public final com.google.android.gms.common.api.internal.p<be, com.google.firebase.auth.d_2> b() {
        return com.google.android.gms.common.api.internal.p.c().a(false)
                .a(s_2 ? null : new com.google.android.gms.common.d_2[]{com.google.android.gms.c.f.bo.a})
                .a((client, source) -> {
            h_3 = new bz<>(this, source);
            am request = new am(a.a(e));
            if (s_2) {
                client.e().a(request.a(), c);
                return;
            }
            client.e().a(request, c);
        }).a();
    }

    @Override
    public final void d() {
        w user = h.a(d, l);
        f.a(k, user);
        b(new q(user));
    }
}
