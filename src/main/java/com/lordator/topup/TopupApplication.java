/*
 * On start-up, initializes Firebase, Firebase Analytics and Crashlytics, and builds two Retrofit
 * services from the service_url and service_url_2 string resources. It then publishes a static
 * application context and the "topup" shared preferences. Other code reaches the services and
 * analytics through getters on this instance, and the context through getAppContext. createService
 * gives each service its own OkHttp client with 60-second read and connect timeouts, adjusted by
 * enableTls12 on older API levels.
 */
package com.lordator.topup;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import com.clarorecargas.www.clarorecargas.R;
import com.crashlytics.android.Crashlytics;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordator.topup.api.RecurrentTopupApi;
import com.lordator.topup.api.TopupApi;

import io.fabric.sdk.android.Fabric;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

public class TopupApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        // Returns null until onCreate reaches the assignment near its end.
        return appContext;
    }

    private FirebaseAnalytics analytics;
    private RecurrentTopupApi topupService;
    public static SharedPreferences preferences;
    private TopupApi paymentService;

    // Forces TLS 1.2 on API levels 19 to 21.
    private OkHttpClient.Builder enableTls12(OkHttpClient.Builder okbuilder) {
        // KITKAT is API 19 and LOLLIPOP_MR1 is 22, so this covers levels 19, 20 and 21; on other
        // levels the builder is returned unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                sc.init(null, null, null);
                okbuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                // Order matters: a copy of MODERN_TLS limited to TLS_1_2 is listed first, then
                // COMPATIBLE_TLS and CLEARTEXT.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();

                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                // CLEARTEXT keeps plain http URLs usable, since OkHttp connects only when a listed
                // spec matches.
                specs.add(ConnectionSpec.CLEARTEXT);

                okbuilder.connectionSpecs(specs);
            } catch (Exception exc) {
                // Any failure is only logged. The builder is returned as far as it was configured,
                // possibly with the new socket factory but the default connection specs.
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return okbuilder;
    }

    public <T> T createService(Class<T> serviceClass, String url) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okb = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        okb = enableTls12(okb);

        OkHttpClient httpClient = okb.build();
        // IDENTITY naming maps JSON keys to Java field names exactly, with no case conversion.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(url)
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()))
                        .build();

        return retrofit.create(serviceClass);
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

        FirebaseApp.initializeApp(this);
        analytics = FirebaseAnalytics.getInstance(this);

        Fabric.with(this, new Crashlytics());

        topupService = createService(RecurrentTopupApi.class, getString(R.string.service_url));
        paymentService = createService(TopupApi.class, getString(R.string.service_url_2));

        // appContext is set only after both services are built, so nothing run by the steps above
        // can rely on getAppContext.
        appContext = this;
        preferences = getSharedPreferences("topup", Context.MODE_PRIVATE);
    }
}
