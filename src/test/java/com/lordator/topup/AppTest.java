package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.app.ProgressDialog;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.model.UserProfile;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.lordator.topup.server.TopupServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the server and Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected TopupServer server;
    /** The main activity's controller, which can recreate it as the system does. */
    protected ActivityController<MainActivity> mainController;
    private static int users;

    @Before
    public void startServer() throws Exception {
        // Android creates the manifest's providers when the app's process starts, lifecycle's
        // among them; Robolectric does not, and it makes a new application for each test.
        Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.clarorecargas.www.clarorecargas.lifecycle-trojan");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.clarorecargas.www.clarorecargas.com.squareup.picasso");
        server = TopupServer.start();
        server.setGatewayPays(false);
        FirebaseAuth.getInstance().signOut();
    }

    protected static TopupApplication app() {
        return (TopupApplication) RuntimeEnvironment.getApplication();
    }

    protected static String text(int resId, Object... args) {
        return app().getString(resId, args);
    }

    /** Lets the main looper and the app's HTTP calls run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets the app and its calls run for a while, where the outcome leaves nothing to wait for. */
    protected static void settle() {
        for (int i = 0; i < 50; i++) {
            waitUntil(() -> true);
        }
    }

    /** Signs in a new user, with a profile on the server when asked. */
    protected FirebaseUser signIn(boolean withProfile) throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().signInWithEmail("user" + (++users) + "." + System.nanoTime() + "@example.com").getResult().getUser();
        if (withProfile) {
            String token = user.getIdToken(false).getResult().getToken();
            app().getPaymentService().createUser(token, new UserProfile("Test User", user.getEmail(), null,
                    false, false, true, false, false, false, "android")).execute();
        }
        return user;
    }

    protected static String token() {
        return FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    }

    /** Links a phone to the signed-in user with the code the SMS stand-in sends. */
    protected static void linkPhone(String phoneNumber) {
        String[] verificationId = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 0, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId[0] = id;
                    }
                });
        waitUntil(() -> verificationId[0] != null);
        FirebaseAuth.getInstance().getCurrentUser().linkWithCredential(
                PhoneAuthProvider.getCredential(verificationId[0], smsCode()));
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber() != null);
    }

    protected static String smsCode() {
        String sms = lastLog("SmsStandIn");
        return sms.substring(sms.lastIndexOf(' ') + 1);
    }

    /**
     * Checks out a top-up of this number through the service, so that it becomes a recent
     * destination and transaction, and returns the gateway page's address.
     */
    protected static String checkOut(long msisdn, String countryCode) throws Exception {
        TopUpInfo info = app().getPaymentService().getInfo(token(), msisdn, countryCode).execute().body();
        ChargeViewModel charge = new ChargeViewModel();
        charge.setPhone(info);
        charge.setProduct(info.getProducts().get(0));
        return app().getPaymentService().checkout(token(), msisdn, charge.buildChargeRequest()).execute().body().getUrl();
    }

    /** The user's browser: submits the gateway page's form and returns where it redirects. */
    protected static String submitGateway(String pageUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("card=4111111111111111&expiry=1230&cvv=123".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    protected MainActivity openMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = mainController.get();
        waitUntil(() -> !(items(activity).get(2).getType() == ViewType.progressBar));
        return activity;
    }

    protected static Fragment fragment(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected static RecyclerView list(AppCompatActivity activity) {
        return fragment(activity).getView().findViewById(R.id.recycler_view);
    }

    protected static List<com.lordator.topup.controller.viewholders.ItemWithType> items(AppCompatActivity activity) {
        return ((ItemRecyclerAdapter) list(activity).getAdapter()).getItems();
    }

    /** The view holder of the first row of this type, scrolled into view. */
    @SuppressWarnings("unchecked")
    protected static <T> T holder(AppCompatActivity activity, ViewType type) {
        return holder(activity, type, 0);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T holder(AppCompatActivity activity, ViewType type, int index) {
        RecyclerView recyclerView = list(activity);
        List<com.lordator.topup.controller.viewholders.ItemWithType> items = items(activity);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type && index-- == 0) {
                recyclerView.scrollToPosition(i);
                int position = i;
                waitUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
                return (T) recyclerView.findViewHolderForAdapterPosition(position);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    protected static void click(View itemView, int id) {
        View view = id == 0 ? itemView : itemView.findViewById(id);
        assertNotNull(view);
        view.performClick();
        waitUntil(() -> true);
    }

    /** Waits until the activity has started an activity of this class, and returns its intent. */
    protected static Intent started(Activity activity, Class<?> expected) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent().getClassName().equals(expected.getName()));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The latest dialog shown that is not the progress dialog. */
    protected static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected static String dialogMessage() {
        Dialog dialog = dialog();
        return dialog == null ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    protected static void waitForDialog(String message) {
        waitUntil(() -> message.equals(dialogMessage()));
    }

    protected static void pressDialogButton(int which) {
        Dialog dialog = dialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        waitUntil(() -> true);
    }

    /** The last line the stand-ins wrote to the log under this tag. */
    protected static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
