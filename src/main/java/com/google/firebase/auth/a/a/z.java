/*
 * Wraps a converted credential and an extra string into an ai request, and a() returns the
 * operation name "reauthenticateWithCredentialWithData". b() builds a call whose lambda stores a
 * new bz for this and source, then sends the request, or its a() form when s_2 is set, through
 * client.e(). d() builds a user w from d and l and accepts it only when the user's a() matches
 * e.a() ignoring letter case.
 */
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.s;
import com.google.firebase.auth.internal.q;
import com.google.firebase.auth.internal.w;

final class z extends br<com.google.firebase.auth.d_2, com.google.firebase.auth.internal.c_2> {
    private final com.google.android.gms.c.f.ai a;

    public z(com.google.firebase.auth.c_2 credential, String extra) {
        super(2);
        s.a(credential, "credential cannot be null");
        this.a = new com.google.android.gms.c.f.ai(com.google.firebase.auth.internal.m.a(credential, extra).a(false));
    }

    @Override
    public final String a() {
        return "reauthenticateWithCredentialWithData";
    }

    @Override
    public final com.google.android.gms.common.api.internal.p<be, com.google.firebase.auth.d_2> b() {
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
        w user = h.a(d, l);
        // The reauthenticated user must be the current one.
        if (e.a().equalsIgnoreCase(user.a())) {
            f.a(k, user);
            b(new q(user));
            return;
        }
        // A user whose a() differs from e.a() beyond letter case skips both f.a and b, and the
        // operation fails with status code 17024 instead.
        a(new Status(17024));
    }
}
