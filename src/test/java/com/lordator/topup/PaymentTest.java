/*
 * Robolectric tests of the payment flow in MainActivity: destination entry, amount selection with
 * upsell and promotion, ReviewFragment, the gateway WebView and the charge result. Tests sign in,
 * enter a number through enterNumber, tap items by ViewType and index, and wait on the current
 * fragment before reading its items. Gateway pages are not really loaded: payOnGateway submits the
 * last URL the shadow WebView recorded to the test server and hands the returned callback to the
 * WebView's client, which is how the app learns the outcome. Server-side effects are checked
 * through checkoutRequest and the payment service.
 */
package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.clarorecargas.www.clarorecargas.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.fragments.AmountSelectorFragment;
import com.lordator.topup.controller.fragments.ChargeResultFragment;
import com.lordator.topup.controller.fragments.DestinationFragment;
import com.lordator.topup.controller.fragments.PaymentUrlFragment;
import com.lordator.topup.controller.fragments.ReviewFragment;
import com.lordator.topup.controller.fragments.SimpleWebFragment;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Product;
import com.lordator.topup.model.SavedCard;
import com.lordator.topup.prefs.PreferenceKey;
import com.lordator.topup.viewmodel.ChargeViewModel;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class PaymentTest extends AppTest {
    private MainActivity openAmounts() throws Exception {
        return enterNumber(openMain());
    }

    private static MainActivity enterNumber(MainActivity main) {
        // Types the number without its 52 dial code; the amounts screen opening shows the number
        // was accepted.
        RecyclerView.ViewHolder row = holder(main, ViewType.newDestination);
        ((EditText) row.itemView.findViewById(R.id.edit_text_phone)).setText("5512345678");
        click(row.itemView, R.id.image_view_use);
        waitUntil(() -> fragment(main) instanceof AmountSelectorFragment);
        return main;
    }

    /** A new user tops up with a new card on a gateway that pays or declines; ends on the result. */
    private MainActivity payWithANewCard(boolean gatewayPays) throws Exception {
        signIn(true);
        server.setGatewayPays(gatewayPays);
        // Index 2 is the starred product; openReview lands on ReviewFragment with it, unlike index
        // 0, which raises the upsell dialog first.
        MainActivity main = openReview(ViewType.product, 2);
        // Picks the new-card payment, which leads to the gateway page that payOnGateway submits.
        tap(main, ViewType.newPayment, 0);
        payOnGateway(main);
        return main;
    }

    /** Pays once with a new card, which the gateway keeps, then comes back to the review with it. */
    private MainActivity reviewWithASavedCard() throws Exception {
        MainActivity main = payWithANewCard(true);
        main.openNewTopup();
        waitUntil(() -> fragment(main) instanceof DestinationFragment);
        enterNumber(main);
        tap(main, ViewType.product, 2);
        // The wait includes a useCreditCard item, which shows the card kept from the first payment
        // now appears on the new top-up.
        waitUntil(() -> fragment(main) instanceof ReviewFragment && types(main).contains(ViewType.useCreditCard));
        return main;
    }

    private static List<ViewType> types(MainActivity main) {
        // Item types in adapter order, so tests can assert positions such as the type of the first
        // item.
        return items(main).stream().map(ItemWithType::getType).collect(Collectors.toList());
    }

    private static Product product(MainActivity main) {
        return main.getViewModel(ChargeViewModel.class).getProduct();
    }

    private static void tap(MainActivity main, ViewType type, int index) {
        click(((RecyclerView.ViewHolder) holder(main, type, index)).itemView, R.id.linear_layout_container);
    }

    private MainActivity openReview(ViewType type, int index) throws Exception {
        MainActivity main = openAmounts();
        tap(main, type, index);
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        return main;
    }

    private static WebView webView(MainActivity main) {
        // Returns only once the payment fragment has loaded a URL, so callers can read
        // getLastLoadedUrl without getting null.
        waitUntil(() -> fragment(main) instanceof PaymentUrlFragment
                && shadowOf((WebView) fragment(main).getView().findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        return fragment(main).getView().findViewById(R.id.web_view);
    }

    /** Pays on the gateway page and hands its redirect to the WebView's client, as the WebView does. */
    private static void payOnGateway(MainActivity main) throws Exception {
        WebView webView = webView(main);
        String callback = submitGateway(shadowOf(webView).getLastLoadedUrl());
        // shouldOverrideUrlLoading must return true, meaning the app takes the callback itself
        // instead of letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback));
        // The result fragment is awaited together with a non-empty item list, since the tests read
        // its first items right after.
        waitUntil(() -> fragment(main) instanceof ChargeResultFragment && !items(main).isEmpty());
    }

    private static int transactionId(MainActivity main) {
        // Id of the transaction held by the view model, used to look up what the app sent to the
        // server for it.
        return main.getViewModel(ChargeViewModel.class).getTransaction().getId();
    }

    @Test
    public void amountsShowTheProductsBundlesBannerPromotionAndNoFeeLine() throws Exception {
        signIn(true);
        MainActivity main = openAmounts();
        List<ViewType> types = types(main);
        // Banner then promotion lead the list; among the rest come a no-fees description, three
        // products and one bundle.
        assertEquals(ViewType.banner, types.get(0));
        assertEquals(ViewType.promotion, types.get(1));
        assertTrue(items(main).stream().anyMatch(item -> item.getType() == ViewType.description
                && item.getItem().equals(R.string.no_additional_fees)));
        assertEquals(3, types.stream().filter(type -> type == ViewType.product).count());
        assertEquals(1, types.stream().filter(type -> type == ViewType.bundle).count());
        // The third product carries the star, which must be both visible and drawn.
        ImageView star = ((RecyclerView.ViewHolder) holder(main, ViewType.product, 2)).itemView.findViewById(R.id.image_view_starred);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertNotNull(star.getDrawable());

        // Tapping the bundle goes straight to ReviewFragment with the bundle as the chosen
        // product.
        tap(main, ViewType.bundle, 0);
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        assertEquals("MX-B1", product(main).getId());
    }

    @Test
    public void theMenuBarShowsOnTheDestinationAndAmountScreensAndAfterGoingBack() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        assertTrue(main.getSupportActionBar().isShowing());
        enterNumber(main);
        assertTrue(main.getSupportActionBar().isShowing());
        // Going back from the amounts must return to the destination screen with the bar still
        // shown.
        main.onBackPressed();
        waitUntil(() -> fragment(main) instanceof DestinationFragment);
        assertTrue(main.getSupportActionBar().isShowing());
    }

    @Test
    public void aProductNotInPromotionOffersTheUpsellFirst() throws Exception {
        signIn(true);
        MainActivity main = openAmounts();
        // Declining the upsell keeps the tapped product, MX-100; accepting it swaps in the offered
        // one, MX-500.
        assertEquals("MX-100", answerTheUpsell(main, DialogInterface.BUTTON_NEGATIVE));
        main.goBack();
        waitUntil(() -> fragment(main) instanceof AmountSelectorFragment);
        assertEquals("MX-500", answerTheUpsell(main, DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the first product, answers the upsell dialog and returns the product the review shows. */
    private static String answerTheUpsell(MainActivity main, int button) {
        tap(main, ViewType.product, 0);
        waitUntil(() -> dialog() != null);
        pressDialogButton(button);
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        return product(main).getId();
    }

    @Test
    public void thePromotionTermsOpenInAWebPage() throws Exception {
        signIn(true);
        MainActivity main = openAmounts();
        // The promotion row opens a dialog whose negative button leads to the terms page.
        click(((RecyclerView.ViewHolder) holder(main, ViewType.promotion)).itemView, R.id.linear_layout_container);
        waitUntil(() -> dialog() != null);
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> fragment(main) instanceof SimpleWebFragment);
        WebView page = ((RecyclerView.ViewHolder) holder(main, ViewType.simpleWebContainer)).itemView.findViewById(R.id.web_view);
        assertEquals("http://localhost:8089/promotions?language=es", shadowOf(page).getLastLoadedUrl());

        // The system recreates the screen, after a rotation for one, and the page stays.
        MainActivity recreated = mainController.recreate().get();
        waitUntil(() -> fragment(recreated) instanceof SimpleWebFragment);
        page = ((RecyclerView.ViewHolder) holder(recreated, ViewType.simpleWebContainer)).itemView.findViewById(R.id.web_view);
        assertEquals("http://localhost:8089/promotions?language=es", shadowOf(page).getLastLoadedUrl());
        // Item 0 is the terms title, showing the list is rebuilt with its heading after the
        // recreation.
        assertEquals(R.string.tc_title, items(recreated).get(0).getItem());
    }

    @Test
    public void reviewShowsTheChoiceTheMexicoLinkTheSmsTextAndTheSavedCards() throws Exception {
        MainActivity main = reviewWithASavedCard();
        List<ViewType> types = types(main);
        assertTrue(types.containsAll(List.of(ViewType.selectedDestination, ViewType.selectedProduct, ViewType.link,
                ViewType.destinationSms, ViewType.newPayment)));
        // The saved-card item is found at the position of its type, and its last four digits must
        // match the card from the first payment.
        SavedCard card = (SavedCard) items(main).get(types.indexOf(ViewType.useCreditCard)).getItem();
        assertEquals("1111", card.getLast4());

        ((EditText) ((RecyclerView.ViewHolder) holder(main, ViewType.destinationSms)).itemView.findViewById(R.id.edit_text)).setText("Feliz cumple");
        tap(main, ViewType.newPayment, 0);
        // The first call only waits for the page; the next one reads its URL to get the
        // transaction id.
        webView(main);
        int id = Integer.parseInt(shadowOf(webView(main)).getLastLoadedUrl().replaceAll(".*/gateway/(\\d+).*", "$1"));
        assertEquals("Feliz cumple", server.checkoutRequest(id).get("smsText").getAsString());

        // Going back then checks that the selected product row leads to the amounts and the
        // selected destination row to the destination screen.
        main.goBack();
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        tap(main, ViewType.selectedProduct, 0);
        waitUntil(() -> fragment(main) instanceof AmountSelectorFragment);
        tap(main, ViewType.product, 2);
        waitUntil(() -> fragment(main) instanceof ReviewFragment);
        tap(main, ViewType.selectedDestination, 0);
        waitUntil(() -> fragment(main) instanceof DestinationFragment);
    }

    @Test
    public void aNewCardTheGatewayDeclinesShowsTheError() throws Exception {
        MainActivity main = payWithANewCard(false);
        List<ViewType> types = types(main);
        assertEquals(ViewType.errorTitle, types.get(0));
        // A declined card puts an error title first and the gateway's message in the
        // errorDescriptionString item.
        assertEquals("The card was declined", items(main).get(types.indexOf(ViewType.errorDescriptionString)).getItem());
    }

    @Test
    public void aPaidTopUpShowsTheReceiptAndStartsAgain() throws Exception {
        MainActivity main = payWithANewCard(true);
        List<ViewType> types = types(main);
        assertEquals(ViewType.successfulTitle, types.get(0));
        assertTrue(types.containsAll(List.of(ViewType.receiptCreditCard, ViewType.receiptMoney, ViewType.receiptString)));
        // A successful charge stores MX as the last charged country and leaves one card saved for
        // the user.
        assertEquals("MX", main.getPreference(PreferenceKey.lastChargedCountry));
        assertEquals(1, app().getPaymentService().getUser(token()).execute().body().getCreditCards().size());

        // The receipt's button starts a new top-up: the view model's phone is cleared and the bar
        // shows again.
        click(((RecyclerView.ViewHolder) holder(main, ViewType.button)).itemView, R.id.button);
        waitUntil(() -> fragment(main) instanceof DestinationFragment);
        assertEquals(null, main.getViewModel(ChargeViewModel.class).getPhone());
        assertTrue(main.getSupportActionBar().isShowing());
    }

    @Test
    public void aSavedCardPaysDirectlyWithItsId() throws Exception {
        MainActivity main = reviewWithASavedCard();
        SavedCard card = (SavedCard) items(main).get(types(main).indexOf(ViewType.useCreditCard)).getItem();

        tap(main, ViewType.useCreditCard, 0);
        WebView webView = webView(main);
        // The saved-card path marks the gateway URL as direct.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("?direct=true"));
        // The user leaves for the bank's app to approve, and the screen's state is saved.
        main.getSupportFragmentManager().saveFragmentInstanceState(fragment(main));
        String callback = submitGateway(shadowOf(webView).getLastLoadedUrl());
        // A direct payment's callback points to the receipt path instead of the usual callback.
        assertTrue(callback.contains("/receipt/"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback));
        waitUntil(() -> fragment(main) instanceof ChargeResultFragment && !items(main).isEmpty());
        JsonObject request = server.checkoutRequest(transactionId(main));
        assertEquals(card.getId(), request.get("creditCardId").getAsInt());
        // The card id must travel as creditCardId; an smsText equal to that id fails the test.
        assertFalse(request.has("smsText") && request.get("smsText").getAsString().equals(String.valueOf(card.getId())));
        assertEquals(ViewType.successfulTitle, types(main).get(0));
    }

    @Test
    public void anUnfinishedTransactionIsPolledThenShownPending() throws Exception {
        signIn(true);
        MainActivity main = openReview(ViewType.product, 2);
        tap(main, ViewType.newPayment, 0);
        WebView webView = webView(main);
        String id = shadowOf(webView).getLastLoadedUrl().replaceAll(".*/gateway/(\\d+).*", "$1");
        // Feeding the ok callback without paying on the gateway leaves the transaction unfinished,
        // so the app keeps polling its status.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://localhost:8089/callback/ok?transactionId=" + id));
        // Each poll waits five seconds on the clock, never on the main thread.
        long longestStep = 0;
        // Each step advances the main looper's clock by one second; up to 1000 steps allow the
        // polling to run out and show the result.
        for (int i = 0; i < 1000 && !(fragment(main) instanceof ChargeResultFragment && !items(main).isEmpty()); i++) {
            long start = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            longestStep = Math.max(longestStep, System.nanoTime() - start);
            // The short real sleep gives work off the main thread time to post its results before
            // the next step.
            Thread.sleep(10);
        }
        assertEquals(ViewType.pendingTitle, types(main).get(0));
        // Two real seconds is below the five-second poll delay, so a step that blocked the main
        // thread for a poll would fail this bound.
        assertTrue(longestStep < TimeUnit.SECONDS.toNanos(2));
    }

    @Test
    public void aServerErrorOnCheckoutShowsTheGatewayError() throws Exception {
        signIn(true);
        MainActivity main = openReview(ViewType.product, 2);
        // Replacing the product with MX-999 is what turns the checkout into a server error in this
        // test.
        main.getViewModel(ChargeViewModel.class).setProduct(new Gson().fromJson(
                "{\"id\":\"MX-999\",\"operatorId\":101,\"currency\":\"USD\",\"localCurrency\":\"MXN\",\"retailPrice\":5.0}", Product.class));
        tap(main, ViewType.newPayment, 0);
        waitForDialog(text(R.string.error_contacting_payment_server_gateway));

        // A saved card's direct payment says so too.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // newInstance(true) opens the payment screen in its direct mode, as a saved card does, and
        // must raise the same dialog.
        main.navigateTo(PaymentUrlFragment.newInstance(true));
        waitForDialog(text(R.string.error_contacting_payment_server_gateway));
    }

    @Test
    public void theOrderCallbackWithAnErrorShowsTheGatewayError() throws Exception {
        signIn(true);
        MainActivity main = openReview(ViewType.product, 2);
        tap(main, ViewType.newPayment, 0);
        WebView webView = webView(main);
        // An order callback carrying hasError=true, handed straight to the client, must bring up
        // the gateway error.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://localhost:8089/callback/order?hasError=true"));
        waitForDialog(text(R.string.error_contacting_payment_server_gateway));
    }

    @Test
    public void paymentWithoutPhoneOrProductShowsSessionExpired() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        // Opened after sign-in with no phone or product in the view model, the payment screen must
        // report an expired session.
        main.navigateTo(PaymentUrlFragment.newInstance());
        waitForDialog(text(R.string.error_expired_session));
    }
}
