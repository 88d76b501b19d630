/*
 * Holds a phone credential y, and a() returns the operation name "linkPhoneAuthCredential". b()
 * builds a call whose lambda stores a new bz for this and source, then sends e.o() with the
 * credential through client.e(), as two arguments when s_2 is set and wrapped in a u otherwise.
 * d() builds a user w from d and l, passes it to f.a with k, then gives b a q wrapping it.
 */
package com.google.firebase.auth.a.a;

import com.google.android.gms.c.f.u;
import com.google.android.gms.common.internal.s;
import com.google.firebase.auth.internal.q;
import com.google.firebase.auth.internal.w;
import com.google.firebase.auth.y;

final class v extends br<com.google.firebase.auth.d_2, com.google.firebase.auth.internal.c_2> {
    private final y a;

    public v(y credential) {
        super(2);
        this.a = s.a(credential, "credential cannot be null");
    }

    @Override
    public final String a() {
        return "linkPhoneAuthCredential";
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
            client.e().a(new u(e.o(), a), c);
        }).a();
    }

    @Override
    public final void d() {
        w user = h.a(d, l);
        f.a(k, user);
        b(new q(user));
    }
}
