/*
 * Robolectric tests of the three list screens reached from MainActivity: recent top-ups, smart
 * top-ups and saved credit cards. Each test signs in, builds server state by a checkout, a gateway
 * payment or a direct service call, opens the main activity and waits on adapter items by ViewType
 * before reading or tapping rows. paidTopUp and smartTopUp create the data the lists show, while
 * count, tapRow and fields read and drive the views. Tests that delete through a dialog then ask
 * the service whether the server agrees with what the list shows.
 */
package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.fragments.AmountSelectorFragment;
import com.lordator.topup.controller.fragments.CreditCardsFragment;
import com.lordator.topup.controller.fragments.PaymentUrlFragment;
import com.lordator.topup.controller.fragments.RecentTopupsFragment;
import com.lordator.topup.controller.fragments.ReviewFragment;
import com.lordator.topup.controller.fragments.SmartTopupsFragment;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Recurrence;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.model.TopupScheduleRequest;
import com.lordator.topup.viewmodel.ChargeViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppTest {
    /**
     * Destination used by the Mexican top-ups here; ModelTest maps this same number to
     * Country.mexico, which matches the "MX" passed with it.
     */
    private static final long MSISDN = 525512345678L;

    /** A top-up paid with a new card, which the gateway then keeps for the user. */
    private int paidTopUp() throws Exception {
        // Switching the test server to paying mode before submitting makes the gateway form end in
        // a paid top-up rather than a declined one.
        server.setGatewayPays(true);
        String callback = submitGateway(checkOut(MSISDN, "MX"));
        // The regex drops everything up to and including "transactionId=", so a callback ending in
        // transactionId=42 yields 42; any text after the id would make parseInt throw.
        return Integer.parseInt(callback.replaceAll(".*transactionId=", ""));
    }

    /** A smart top-up that repeats a paid top-up; returns its user. */
    private String smartTopUp(Recurrence recurrence, int day) throws Exception {
        int transaction = paidTopUp();
        // Needs a signed-in user, so signIn must run before this; the uid is both the schedule's
        // owner and the key callers later use to list or delete schedules.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Creates the schedule through the service rather than the UI, tied to the paid
        // transaction, so the smart top-up list already has one entry when the activity opens.
        app().getTopupService().createTopup(new TopupScheduleRequest(transaction, uid, recurrence, day), uid).execute();
        return uid;
    }

    private static long count(MainActivity main, ViewType type) {
        // Tests wait on this count to know a list has loaded, e.g. exactly one recent row after
        // one checkout.
        return items(main).stream().filter(item -> item.getType() == type).count();
    }

    private static void tapRow(MainActivity main, ViewType type) {
        // A row is tapped by clicking its linear_layout_container view inside the holder found for
        // that type.
        click(((RecyclerView.ViewHolder) holder(main, type)).itemView, R.id.linear_layout_container);
    }

    /**
     * Collects EditTexts depth-first in child order, so the dialog layout's field order decides
     * the indexes the tests use.
     */
    private static List<EditText> fields(View view) {
        List<EditText> fields = new ArrayList<>();
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields.addAll(fields(((ViewGroup) view).getChildAt(i)));
            }
        }
        return fields;
    }

    @Test
    public void recentTopUpsListTheUserTransactions() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signIn(true);
        // A single checkout with no gateway payment is still expected to appear as one recent row.
        checkOut(MSISDN, "MX");
        MainActivity main = openMain();
        // The recent list is reached from the main screen's repeat-recharge row here, while later
        // tests use navigateTo.
        tapRow(main, ViewType.repeatRecharge);
        // Waiting on the row count as well as the fragment keeps the assertions from reading a
        // list that has not filled yet.
        waitUntil(() -> fragment(main) instanceof RecentTopupsFragment && count(main, ViewType.recent) == 1);
        View row = ((RecyclerView.ViewHolder) holder(main, ViewType.recent)).itemView;
        // Replacing the comma lets the assertion hold whether the locale writes the amount with a
        // decimal comma or a point.
        assertEquals("USD 5.00", ((TextView) row.findViewById(R.id.text_view_amount)).getText().toString().replace(",", "."));
        assertTrue(((TextView) row.findViewById(R.id.text_view_date)).getText().length() > 0);
        assertNotNull(((ImageView) row.findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void aTopUpPaidWithASavedCardIsRepeatedAfterExpiryAndCvv() throws Exception {
        signIn(true);
        paidTopUp();
        MainActivity main = openMain();
        main.navigateTo(RecentTopupsFragment.newInstance());
        waitUntil(() -> fragment(main) instanceof RecentTopupsFragment && count(main, ViewType.recent) == 1);

        // First tap: the saved-card dialog's neutral button leads to ReviewFragment, and going
        // back must bring the list back with its single row.
        tapRow(main, ViewType.recent);
        waitUntil(() -> dialog() != null);
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        main.goBack();
        waitUntil(() -> fragment(main) instanceof RecentTopupsFragment && count(main, ViewType.recent) == 1);

        // Second tap: this time the expiry and CVV are typed into the same dialog and confirmed.
        tapRow(main, ViewType.recent);
        waitUntil(() -> dialog() != null);
        AlertDialog cardDialog = (AlertDialog) dialog();
        // Fields come in layout order; index 0 takes the expiry and index 1 the CVV, as the
        // asserts on expDate and cvv below confirm.
        List<EditText> fields = fields(cardDialog.getWindow().getDecorView());
        fields.get(0).setText("1230");
        fields.get(1).setText("123");
        // The positive button is pressed only after it becomes enabled following the typing.
        waitUntil(() -> cardDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> fragment(main) instanceof PaymentUrlFragment
                && shadowOf((android.webkit.WebView) fragment(main).getView().findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        String page = shadowOf((android.webkit.WebView) fragment(main).getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        // Takes the transaction id from the gateway page path, e.g. ".../gateway/37/..." gives 37,
        // and fetches the checkout request the app sent for it.
        JsonObject request = server.checkoutRequest(Integer.parseInt(page.replaceAll(".*/gateway/(\\d+).*", "$1")));
        // The card the request must name is the user's first saved card on the server, kept by
        // paidTopUp.
        int cardId = app().getPaymentService().getUser(token()).execute().body().getCreditCards().get(0).getId();
        assertEquals(cardId, request.get("creditCardId").getAsInt());
        assertEquals("1230", request.get("expDate").getAsString());
        assertEquals("123", request.get("cvv").getAsString());

        // The next top-up starts without this one's card details.
        main.openNewTopup();
        ChargeViewModel charge = main.getViewModel(ChargeViewModel.class);
        // Product info for the same number and country comes straight from the service, so the
        // next request can be built without the UI.
        TopUpInfo info = app().getPaymentService().getInfo(token(), MSISDN, "MX").execute().body();
        charge.setPhone(info);
        charge.setProduct(info.getProducts().get(0));
        // Gson leaves out null fields by default, so a missing cvv key means the view model holds
        // no CVV after openNewTopup.
        assertFalse(new Gson().toJsonTree(charge.buildChargeRequest()).getAsJsonObject().has("cvv"));
    }

    @Test
    public void aTopUpWithoutASavedCardIsRepeatedThroughTheReview() throws Exception {
        signIn(true);
        checkOut(MSISDN, "MX");
        MainActivity main = openMain();
        main.navigateTo(RecentTopupsFragment.newInstance());
        waitUntil(() -> fragment(main) instanceof RecentTopupsFragment && count(main, ViewType.recent) == 1);
        View row = ((RecyclerView.ViewHolder) holder(main, ViewType.recent)).itemView;
        assertEquals("USD 5.00", ((TextView) row.findViewById(R.id.text_view_amount)).getText().toString().replace(",", "."));
        // With only a checkout and no payment, tapping the row is expected to open ReviewFragment
        // directly with that top-up's product, MX-100, selected.
        tapRow(main, ViewType.recent);
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        assertEquals("MX-100", main.getViewModel(com.lordator.topup.viewmodel.ChargeViewModel.class).getProduct().getId());
    }

    @Test
    public void aProductNoLongerOfferedOpensTheAmounts() throws Exception {
        signIn(true);
        checkOut(50241234567L, "GT");
        // Withdrawing the bought product after the checkout means it cannot be repeated as is, so
        // the tap must fall back to the amount selector.
        server.withdrawProduct("GT", "GT-50");
        MainActivity main = openMain();
        main.navigateTo(RecentTopupsFragment.newInstance());
        waitUntil(() -> fragment(main) instanceof RecentTopupsFragment && count(main, ViewType.recent) == 1);
        tapRow(main, ViewType.recent);
        waitUntil(() -> fragment(main) instanceof AmountSelectorFragment);
    }

    @Test
    public void emptyListsSayThereIsNothing() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        // After each menu item the test waits for exactly one description item, the empty-state
        // message of that list.
        shadowOf(main).clickMenuItem(R.id.action_recent);
        waitUntil(() -> fragment(main) instanceof RecentTopupsFragment && count(main, ViewType.description) == 1);
        // The recent list's message sits at position 1; the other two lists are searched for their
        // message instead of indexed.
        assertEquals(R.string.no_recents, items(main).get(1).getItem());
        shadowOf(main).clickMenuItem(R.id.action_smart_topups);
        waitUntil(() -> fragment(main) instanceof SmartTopupsFragment && count(main, ViewType.description) == 1);
        assertTrue(items(main).stream().anyMatch(item -> Integer.valueOf(R.string.no_smart_topups).equals(item.getItem())));
        shadowOf(main).clickMenuItem(R.id.action_credit_cards);
        waitUntil(() -> fragment(main) instanceof CreditCardsFragment && count(main, ViewType.description) == 1);
        assertTrue(items(main).stream().anyMatch(item -> Integer.valueOf(R.string.credit_cards_empty_description).equals(item.getItem())));
    }

    @Test
    public void aSmartTopUpIsListedAndCancelled() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the test contacts provider with the top-up number in spaced international
        // form, so the smart top-up row can show a contact name as its title.
        DestinationTest.ContactsProvider.number = "+52 55 1234 5678";
        Robolectric.setupContentProvider(DestinationTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        signIn(true);
        String uid = smartTopUp(Recurrence.monthly, 15);
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.action_smart_topups);
        waitUntil(() -> fragment(main) instanceof SmartTopupsFragment && count(main, ViewType.smartTopup) == 1);
        View row = ((RecyclerView.ViewHolder) holder(main, ViewType.smartTopup)).itemView;
        // The frequency line is the monthly string formatted with day 15, the day given to
        // smartTopUp.
        assertEquals(text(R.string.smart_topup_frequency_monthly, 15), ((TextView) row.findViewById(R.id.text_view_frequency)).getText().toString());
        assertEquals("Ana", ((TextView) row.findViewById(R.id.text_view_title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.image_view)).getDrawable());

        tapRow(main, ViewType.smartTopup);
        waitForDialog(text(R.string.delete_smart_top_up));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming must remove the row, and the service must then report no schedules for the
        // user.
        waitUntil(() -> count(main, ViewType.smartTopup) == 0);
        assertTrue(app().getTopupService().getTopups(uid).execute().body().isEmpty());
    }

    @Test
    public void aSavedCardIsListedAndDeleted() throws Exception {
        signIn(true);
        paidTopUp();
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.action_credit_cards);
        waitUntil(() -> fragment(main) instanceof CreditCardsFragment && count(main, ViewType.myCreditCard) == 1);
        tapRow(main, ViewType.myCreditCard);
        // The confirmation text names the brand and last four digits of the card kept by
        // paidTopUp.
        waitForDialog(text(R.string.delete_credit_card_confirmation, "VISA", "1111"));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> count(main, ViewType.myCreditCard) == 0);
        assertTrue(app().getPaymentService().getUser(token()).execute().body().getCreditCards().isEmpty());
    }

    @Test
    public void aServerErrorOnDeleteKeepsTheLists() throws Exception {
        signIn(true);
        String uid = smartTopUp(Recurrence.weekly, 1);
        MainActivity main = openMain();
        // Each is gone from the server once listed, so deleting it fails there.
        app().getPaymentService().deleteCreditCard(token(),
                app().getPaymentService().getUser(token()).execute().body().getCreditCards().get(0).getId()).execute();
        shadowOf(main).clickMenuItem(R.id.action_credit_cards);
        waitUntil(() -> fragment(main) instanceof CreditCardsFragment && count(main, ViewType.myCreditCard) == 1);
        tapRow(main, ViewType.myCreditCard);
        waitUntil(() -> dialog() != null);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The failed delete is observed through the analytics event the app logs; the card row
        // must then still be listed.
        waitUntil(() -> app().getAnalytics().getEvents().contains("recent_phones_delete_request_error"));
        assertEquals(1, count(main, ViewType.myCreditCard));

        shadowOf(main).clickMenuItem(R.id.action_smart_topups);
        waitUntil(() -> fragment(main) instanceof SmartTopupsFragment && count(main, ViewType.smartTopup) == 1);
        // Deletes the schedule on the server after the list shows it, so the tapped delete fails
        // in the same way.
        app().getTopupService().deleteTopup(app().getTopupService().getTopups(uid).execute().body().get(0).getId(), uid).execute();
        tapRow(main, ViewType.smartTopup);
        waitForDialog(text(R.string.delete_smart_top_up));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // With no event to wait on here, settle() runs before checking that the smart top-up row
        // remains.
        settle();
        assertEquals(1, count(main, ViewType.smartTopup));
    }
}
