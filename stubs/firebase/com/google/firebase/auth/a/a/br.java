// Stand-in for Firebase Auth: the base of the first commit's auth operations. The backend (be)
// fills d, e and f, runs b(), and replies through reply(), which runs the op's d().
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.w;

public abstract class br<ResultT, CallbackT> {
    boolean s_2;
    bz<ResultT> h_3;
    final br<ResultT, CallbackT> c = this;
    FirebaseApp d;
    w e;
    CallbackT f;
    be.Token k;
    be.Account l;
    be.Providers m_2;

    br(int type) {
    }

    public abstract String a();

    public abstract com.google.android.gms.common.api.internal.p<be, ResultT> b();

    public abstract void d();

    void b(ResultT result) {
        h_3.success(result);
    }

    void a(Status status) {
        h_3.failure(status);
    }

    void reply(be.Token token, be.Account account, be.Providers providers) {
        k = token;
        l = account;
        m_2 = providers;
        d();
    }
}
