/*
 * Drives the phone-verification flow of MainActivity under Robolectric through its RecyclerView
 * rows. A signed-in user opens the validation screen from the use-this-phone row, types a
 * ten-digit number and reaches the SMS code screen. The helpers build on each other in that order
 * (openValidation, then openSmsCode, then submitCode), and each one waits for the next fragment
 * before it returns. The tests then check the dialog shown, the phone number on the current user
 * and the lines logged under the SmsStandIn tag, whose count the tests take as the number of codes
 * sent.
 */
package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.fragments.DestinationFragment;
import com.lordator.topup.controller.fragments.PhoneValidationFragment;
import com.lordator.topup.controller.fragments.SmsCodeFragment;
import com.lordator.topup.controller.viewholders.ViewType;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

public class PhoneVerificationTest extends AppTest {
    private static final String NUMBER = "5587651234";
    /**
     * Callbacks with empty bodies, used only for the requests that use up a number's quota before
     * the app asks; no test reads a result from them.
     */
    private static final PhoneAuthProvider.OnVerificationStateChangedCallbacks IGNORED =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                }
            };

    /**
     * Signs in with signIn(true) before openMain, clicks the container inside the use-this-phone
     * row, and returns only once the shown fragment is a PhoneValidationFragment.
     */
    private MainActivity openValidation() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        click(((RecyclerView.ViewHolder) holder(main, ViewType.useThisPhone)).itemView, R.id.linear_layout_container);
        waitUntil(() -> fragment(main) instanceof PhoneValidationFragment);
        return main;
    }

    /**
     * Finds the row for the given view type, puts the text in its field and presses its action
     * icon. The assertNotNull makes the test fail at this point if the icon has no drawable,
     * before the click is attempted.
     */
    private static void typeAndUse(MainActivity main, ViewType type, int field, int button, String text) {
        RecyclerView.ViewHolder row = holder(main, type);
        ((EditText) row.itemView.findViewById(field)).setText(text);
        assertNotNull(((ImageView) row.itemView.findViewById(button)).getDrawable());
        click(row.itemView, button);
    }

    /**
     * The number is passed without a country prefix; the first test shows the code being sent to
     * +52 followed by these ten digits.
     */
    private MainActivity openSmsCode(String number) throws Exception {
        MainActivity main = openValidation();
        typeAndUse(main, ViewType.validatePhone, R.id.edit_text_phone, R.id.image_view_use, number);
        waitUntil(() -> fragment(main) instanceof SmsCodeFragment);
        return main;
    }

    /**
     * Leaves the outcome, either a dialog or the next fragment, for the caller to wait on.
     */
    private static void submitCode(MainActivity main, String code) {
        typeAndUse(main, ViewType.smsCode, R.id.edit_text, R.id.image_view, code);
    }

    @Test
    public void theCodeLinksThePhoneAndThisPhoneThenShowsIt() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = openSmsCode(NUMBER);
        // The last SmsStandIn line names the full number, +525587651234, while the destination
        // row's title shows the same number grouped as +52 55 8765 1234.
        assertTrue(lastLog("SmsStandIn").contains("+52" + NUMBER));
        RecyclerView.ViewHolder destination = holder(main, ViewType.destination);
        assertEquals("+52 55 8765 1234", ((TextView) destination.itemView.findViewById(R.id.text_view_title)).getText().toString());

        // After the right code the screen returns to DestinationFragment, the current user carries
        // the linked number, and the use-this-phone row's details show it grouped.
        submitCode(main, smsCode());
        waitUntil(() -> fragment(main) instanceof DestinationFragment);
        assertEquals("+52" + NUMBER, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        RecyclerView.ViewHolder thisPhone = holder(main, ViewType.useThisPhone);
        assertEquals("+52 55 8765 1234", ((TextView) thisPhone.itemView.findViewById(R.id.text_view_details)).getText().toString());
    }

    @Test
    public void aCodeThatIsNotSixDigitsIsRefusedWithoutLinking() throws Exception {
        MainActivity main = openSmsCode("5587651235");
        // A four-digit code gets the too-short dialog, and the user's phone number staying null
        // shows that nothing was linked.
        submitCode(main, "1234");
        waitForDialog(text(R.string.error_sms_code_too_short));
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        MainActivity main = openSmsCode("5587651236");
        String code = smsCode();
        // Chooses a six-digit code that cannot match the one sent: 000000, or 111111 when the sent
        // code is itself 000000.
        submitCode(main, code.equals("000000") ? "111111" : "000000");
        waitForDialog(text(R.string.error_invalid_sms_code));
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void aPhoneLinkedToAnotherUserIsRefused() throws Exception {
        signIn(true);
        // The number is linked first; openSmsCode then calls signIn(true) again, and the test
        // expects +525587651237 to belong to another user by the time the code is submitted.
        linkPhone("+525587651237");
        MainActivity main = openSmsCode("5587651237");
        submitCode(main, smsCode());
        waitForDialog(text(R.string.error_phone_collision));
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void aNumberTheServiceRejectsSendsNoSms() throws Exception {
        MainActivity main = openValidation();
        // The SmsStandIn count is taken before typing, so the equality after the not-valid dialog
        // shows that no code went out for 0000000000.
        int sent = ShadowLog.getLogsForTag("SmsStandIn").size();
        typeAndUse(main, ViewType.validatePhone, R.id.edit_text_phone, R.id.image_view_use, "0000000000");
        waitForDialog(text(R.string.error_msisdn_not_valid));
        assertEquals(sent, ShadowLog.getLogsForTag("SmsStandIn").size());
    }

    @Test
    public void aFailedVerificationShowsTheErrorAndGoesHome() throws Exception {
        // The SMS service refuses a phone that has had its quota of codes.
        for (int i = 0; i < 5; i++) {
            // The app's own request, made after this loop, is the sixth for +525511112222. The
            // expected failure dialog relies on these five using up the quota.
            PhoneAuthProvider.getInstance().verifyPhoneNumber("+525511112222", 0, TimeUnit.SECONDS, null, IGNORED);
        }
        MainActivity main = openValidation();
        typeAndUse(main, ViewType.validatePhone, R.id.edit_text_phone, R.id.image_view_use, "5511112222");
        waitForDialog(text(R.string.error_sms_validation_fail));
        // Confirming the failure dialog takes the user back to DestinationFragment.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> fragment(main) instanceof DestinationFragment);
    }
}
