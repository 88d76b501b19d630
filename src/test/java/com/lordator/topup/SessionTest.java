/*
 * Follows a session through the splash, sign-in, terms and main screens under Robolectric,
 * checking which activity each screen starts and whether it finishes itself. A new user goes from
 * the splash to sign-in for a result and then to the terms screen. There the address must be
 * verified with the action code from the MailStandIn log before the consent check boxes appear,
 * and accepting stores the choices in the server's profile. A signed-in user goes straight to the
 * main screen, while logging out or having no user leads back to the splash.
 */
package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInActivity;
import com.google.gson.JsonObject;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.activities.SplashActivity;
import com.lordator.topup.controller.activities.TandcActivity;
import com.lordator.topup.controller.fragments.DestinationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SessionTest extends AppTest {
    @Test
    public void newUserSignsInVerifiesTheEmailAndAcceptsTheTerms() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.IntentForResult signInRequest = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signInRequest.intent.getComponent().getClassName());

        Activity signIn = Robolectric.buildActivity(SignInActivity.class, signInRequest.intent).setup().get();
        // The nanoTime suffix makes the address differ on every run, so this sign-in always meets
        // a new address.
        String email = "new." + System.nanoTime() + "@example.com";
        EditText emailField = signIn.getWindow().getDecorView().findViewWithTag("email");
        emailField.setText(email);
        ((ViewGroup) emailField.getParent()).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        // Activities built one by one in Robolectric do not pass results to each other, so the
        // test hands RESULT_OK back to the splash itself.
        shadowOf(splash).receiveResult(signInRequest.intent, Activity.RESULT_OK, null);
        Intent tandcIntent = started(splash, TandcActivity.class);
        assertTrue(splash.isFinishing());

        TandcActivity tandc = Robolectric.buildActivity(TandcActivity.class, tandcIntent).setup().get();
        assertEquals(View.VISIBLE, tandc.findViewById(R.id.linear_layout_unverified).getVisibility());
        assertEquals(View.GONE, tandc.findViewById(R.id.linear_layout_checkboxes).getVisibility());
        String mail = lastLog("MailStandIn");
        assertTrue(mail.contains(email));
        // The mail line ends with the action code after its last space. Applying it is what lets
        // the check-verification click show the check boxes.
        FirebaseAuth.getInstance().applyActionCode(mail.substring(mail.lastIndexOf(' ') + 1));
        tandc.findViewById(R.id.text_view_check_verification).performClick();
        waitUntil(() -> tandc.findViewById(R.id.linear_layout_checkboxes).getVisibility() == View.VISIBLE);

        ((CheckBox) tandc.findViewById(R.id.check_box_mail)).setChecked(true);
        tandc.findViewById(R.id.button).performClick();
        started(tandc, MainActivity.class);
        // The profile stored under the user's uid holds the address and both consents. Only the
        // mail box was checked, so promotions by e-mail are true and promotions by SMS are false.
        JsonObject profile = server.profile(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(email, profile.get("email").getAsString());
        assertTrue(profile.get("allowPromotionsByEmail").getAsBoolean());
        assertTrue(!profile.get("allowPromotionsBySms").getAsBoolean());

        MainActivity main = openMain();
        assertTrue(fragment(main) instanceof DestinationFragment);
    }

    @Test
    public void signedInUserOpensStraightOnTheMainScreen() throws Exception {
        signIn(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggingOutReturnsToTheSplash() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        // The logout item asks first; only the positive button clears the current user and returns
        // to the splash.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        waitForDialog(text(R.string.logout_message));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        started(main, SplashActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void selectorScreenWithoutUserShowsSessionExpired() {
        // Built without a signIn call, MainActivity shows the expired-session dialog, and
        // confirming it goes back to the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForDialog(text(R.string.error_expired_session));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        started(main, SplashActivity.class);
        assertTrue(main.isFinishing());
    }
}
