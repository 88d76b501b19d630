/*
 * Lists the kinds of list rows, each with the layout to inflate, the holder class to construct and
 * the number of grid spans it takes. createViewHolder turns a constant into a holder by inflating
 * its layout and calling the holder's (View, BaseActivityContract) constructor through reflection.
 * For holders built on BaseViewHolder, this also runs their listener registration and view
 * binding. Span sizes are read separately through getSpanSize. Several constants share a layout, a
 * holder class or both; useThisPhone, pickContact and repeatRecharge, for example, all inflate
 * item_destination.
 */
package com.lordator.topup.controller.viewholders;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;

import java.lang.reflect.Constructor;

/**
 * Types of view holders, with their layout, holder class and span size
 */
public enum ViewType {
    /**
     * Span sizes are written as products and come to 6, 3 or 2, so one row of span 6 is as wide as
     * three rows of span 2 or two of span 3 in the same grid.
     */
    unknown(R.layout.item_unknown, UnknownViewHolder.class, 1*6),
    destination(R.layout.item_destination, DestinationViewHolder.class, 1*6),
    amount(R.layout.item_amount, AmountViewHolder.class, 1*2),
    product(R.layout.item_amount, ProductViewHolder.class, 1*2),
    useCreditCard(R.layout.item_credit_card, UseCreditCardViewHolder.class, 1*2),
    myCreditCard(R.layout.item_credit_card, MyCreditCardViewHolder.class, 1*2),
    recent(R.layout.item_recent, RecentViewHolder.class, 1*6),
    title(R.layout.item_title, TextIntViewHolder.class, 1*6),
    subtitle(R.layout.item_subtitle, TextIntViewHolder.class, 1*6),
    link(R.layout.item_link, TextLinkViewHolder.class, 1*6),
    description(R.layout.item_description, TextIntViewHolder.class, 1*6),
    descriptionString(R.layout.item_description, TextStringViewHolder.class, 1*6),
    destinationSms(R.layout.item_destination_sms, DestinationSmsViewHolder.class,  1*6),
    disclaimer(R.layout.item_disclaimer, TextIntViewHolder.class, 1*6),
    disclaimerString(R.layout.item_disclaimer, TextStringViewHolder.class, 1*6),
    warning(R.layout.item_warning, TextStringViewHolder.class,  1*6),
    errorDescription(R.layout.item_error_description, TextIntViewHolder.class, 1*6),
    errorDescriptionString(R.layout.item_error_description, TextStringViewHolder.class,  1*6),
    banner(R.layout.item_banner, BannerViewHolder.class, 1*6),
    newDestination(R.layout.item_new_destination, NewDestinationViewHolder.class, 1*6),
    pickContact(R.layout.item_destination, PickContactViewHolder.class, 1*6),
    useThisPhone(R.layout.item_destination, UseThisPhoneViewHolder.class, 1*6),
    repeatRecharge(R.layout.item_destination, ChooseRecentViewHolder.class, 1*6),
    /**
     * Goes through the same creation path as useThisPhone, since both holders offer the public
     * (View, BaseActivityContract) constructor that createViewHolder looks up.
     */
    validatePhone(R.layout.item_new_destination, ValidatePhoneViewHolder.class, 1*6),
    selectedDestination(R.layout.item_selected_destination, SelectedDestinationViewHolder.class, 1*6),
    selectedDestinationSmall(R.layout.item_selected_destination_small, SelectedDestinationViewHolder.class, 1 * 6),
    selectedProduct(R.layout.item_selected_product, SelectedProductViewHolder.class, 1*6),
    selectedProductSmall(R.layout.item_selected_product, SelectedProductViewHolder.class, 1*6),
    newPayment(R.layout.item_new_payment, NewPaymentViewHolder.class, 1*2),
    receiptString(R.layout.item_receipt, StringReceiptViewHolder.class,  1*6),
    receiptInteger(R.layout.item_receipt, IntegerReceiptViewHolder.class, 1*6),
    receiptDateInteger(R.layout.item_description, DateIntViewHolder.class, 1*6),
    receiptDate(R.layout.item_description, DateReceiptViewHolder.class,  1*6),
    receiptCreditCard(R.layout.item_receipt_image, CreditCardReceiptViewHolder.class, 1*6),
    receiptPaypal(R.layout.item_receipt_image, PaypalReceiptViewHolder.class,  1*6),
    receiptMoney(R.layout.item_receipt, CurrencyValueReceiptViewHolder.class, 1*6),
    pendingTitle(R.layout.item_title_pending, TextIntViewHolder.class, 1*6),
    successfulTitle(R.layout.item_title_successful, TextIntViewHolder.class, 1*6),
    errorTitle(R.layout.item_title_error, TextIntViewHolder.class, 1*6),
    button(R.layout.item_button, ButtonViewHolder.class, 1*6),
    /**
     * 3*2 gives 6, the same span as the full-width rows, while progressBarCell below uses the same
     * layout and holder at span 2.
     */
    progressBar(R.layout.item_progress_bar, NoBehaviourViewHolder.class, 3*2),
    progressBarCell(R.layout.item_progress_bar, NoBehaviourViewHolder.class, 1*2),
    smsCode(R.layout.item_sms_code, SmsCodeViewHolder.class, 1*6),
    checkbox(R.layout.item_checkbox, CheckboxViewHolder.class, 1*6),
    selectAmount(R.layout.item_select_item_grid, SelectAmountViewHolder.class, 1*2),
    bundle(R.layout.item_bolton, BundleViewHolder.class, 1*3),
    promotionContainer(R.layout.item_promotion_container, PromotionContainerViewHolder.class, 1*6),
    promotion(R.layout.item_promotion, PromotionViewHolder.class, 1*6),
    boltonPromotionContainer(R.layout.item_promotion_container, BoltonPromotionContainerViewHolder.class, 1*6),
    dummy(R.layout.item_dummy, DummyViewHolder.class, 1*6),
    dummyCell(R.layout.item_dummy,DummyViewHolder.class, 1*2),
    promotionHint(R.layout.item_promotion_hint, TextIntViewHolder.class, 1*6),
    newSmartTopup(R.layout.item_new_smart_topup, NewSmartTopupViewHolder.class, 1*6),
    smartTopup(R.layout.item_smart_topup, SmartTopupViewHolder.class, 1*6),
    newComment(R.layout.item_new_comment, NewCommentViewHolder.class, 1*6),
    simpleWebContainer(R.layout.item_web_container, SimpleWebContainerViewHolder.class, 1*6),
    productDescription(R.layout.item_product_description, ProductDescriptionViewHolder.class, 1*2);

    /**
     * Set once by the constructor and read by createViewHolder and getSpanSize.
     */
    int layoutResId;
    Class<?> holderClass;
    int spanSize;

    ViewType(int layoutResId, Class<?> holderClass, int spanSize) {
        this.layoutResId = layoutResId;
        this.holderClass = holderClass;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return this.spanSize;
    }

    /**
     * The caller chooses ViewHolder and the cast is unchecked, so a holderClass of another type is
     * not caught here; it fails later, where the caller assigns the result.
     */
    public <ViewHolder extends BaseViewHolder> ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, BaseActivityContract activity) {
        try {
            // getConstructor finds only public constructors with exactly these parameter types. A
            // holder without one throws NoSuchMethodException, which is logged and turned into
            // null before any layout is inflated.
            Constructor ctor = holderClass.getConstructor(View.class, BaseActivityContract.class);
            // attachToRoot is false because the parent only supplies layout parameters; the
            // RecyclerView attaches the view itself.
            View view = inflater.inflate(layoutResId, parent, false);
            return (ViewHolder) ctor.newInstance(view, activity);
        } catch (Exception e) {
            Log.e(ViewType.class.getName(), "Error inflating view holder", e);
            return null;
        }
    }


}
