package com.lordator.topup;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import b.af;
import b.k;
import b.x;

import com.clarorecargas.www.clarorecargas.R;
import com.crashlytics.android.Crashlytics;
import com.google.a.g;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordator.topup.api.RecurrentTopupApi;
import com.lordator.topup.api.TopupApi;

import d.m;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

public class TopupApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private FirebaseAnalytics analytics;
    private RecurrentTopupApi topupService;
    public static SharedPreferences preferences;
    private TopupApi paymentService;

    // Forces TLS 1.2 on API levels 19 to 21.
    private x.a_2 enableTls12(x.a_2 okbuilder) {
        // Errors are only logged. The builder is still returned and may have part of the setup
        // applied.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the default key managers, trust managers and random
                // source.
                sc.init(null, null, null);
                okbuilder.a(new Tls12SocketFactory(sc.getSocketFactory()));

                // Order matters: a copy of k.a limited to af.TLS_1_2 is listed first, then k.b_5
                // and k.c.
                k cs = new k.a_2(k.a)
                        .a(af.TLS_1_2)
                        .a();

                List<k> specs = new ArrayList<>();

                specs.add(cs);
                specs.add(k.b_5);
                specs.add(k.c);

                okbuilder.a(specs);
            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return okbuilder;
    }

    /**
     * Each call builds a new HTTP client and a new service instance for the given base url.
     */
    public <T> T createService(Class<T> serviceClass, String url) {
        b.b.a_2 logging = new b.b.a_2();
        logging.a(b.b.a_2.a_3.BODY);
        x.a_2 okb = new x.a_2()
                .b(60, TimeUnit.SECONDS)
                .a(60, TimeUnit.SECONDS);

        okb = enableTls12(okb);

        x httpClient = okb.a();
        m retrofit =
                new m.a_2()
                        .a(url)
                        .a(httpClient)
                        .a(d.a.a.a_2.a(new g().a(com.google.a.d_2.IDENTITY).a()))
                        .a();

        return retrofit.a(serviceClass);
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public RecurrentTopupApi getTopupService() {
        return topupService;
    }

    public TopupApi getPaymentService() { return paymentService; }

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase is initialized before analytics is requested.
        FirebaseApp.initializeApp(this);
        analytics = FirebaseAnalytics.getInstance(this);

        a.a.a.a.c_2.a(this, new Crashlytics());

        // Both services are only set here, so their getters return null before onCreate runs.
        topupService = createService(RecurrentTopupApi.class, getString(R.string.service_url));
        paymentService = createService(TopupApi.class, getString(R.string.service_url_2));

        // CurrencyFormatter reads getAppContext() when that class first loads, so it must not load
        // before this line.
        appContext = this;
        preferences = getSharedPreferences("topup", Context.MODE_PRIVATE);
    }
}
