/*
 * Builds the amount-selection list for the destination held in the shared ChargeViewModel.
 * createAdapter reads that destination: with a msisdn it runs buildItems, otherwise it returns an
 * empty adapter and shows an error dialog. buildItems orders the rows as banner, first promotion,
 * title, destination, amount subtitle, optional fee note, promotion hint and products, followed by
 * bundles under their own subtitle. When the fragment is opened with the SMS-code flag, back press
 * asks MainActivity to open a new top-up.
 */
package com.lordator.topup.controller.fragments;

import android.os.Bundle;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Product;
import com.lordator.topup.model.PromotionOffer;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An amount selector fragment.
 */
public class AmountSelectorFragment extends AbstractSelectorFragment {

    /**
     * Assigned on every path through createAdapter and returned from it, so the superclass keeps
     * the same adapter.
     */
    private ItemRecyclerAdapter itemAdapter;

    private List<ItemWithType> items;

    private void buildItems(final TopUpInfo phone) {
        // A null list and an empty list both count as no promotions; this flag controls both the
        // promotion card and its hint.
        boolean hasPromotions = phone.getPromotions() != null && !phone.getPromotions().isEmpty();
        items = new ArrayList<>();
        if (phone.getBanners().size() > 0) {
            items.add(new ItemWithType(ViewType.banner, phone.getBanners().get(0)));
        }
        if (hasPromotions) {
            List<PromotionOffer> promos = phone.getPromotions();
            // Only the first promotion becomes a card, yet every promotion gets the destination
            // currency as its minimum-recharge currency.
            items.add(new ItemWithType(ViewType.promotion, promos.get(0)));
            for (PromotionOffer promo : promos) {
                promo.setMinRechargeCurrency(phone.getDestinationCurrency());
            }
        }
        items.add(new ItemWithType(ViewType.title, R.string.selected_phone_number_to_recharge));
        items.add(new ItemWithType(ViewType.selectedDestination, phone.getDestination()));
        items.add(new ItemWithType(ViewType.subtitle, R.string.select_amount_title));
        if (! phone.hasServiceFee()) {
            items.add(new ItemWithType(ViewType.description, R.string.no_additional_fees));
        }
        if (hasPromotions) {
            items.add(new ItemWithType(ViewType.promotionHint, R.string.topup_promotion_hint));
        }
        for(Product product : phone.getProducts()) {
            items.add(new ItemWithType(ViewType.product, product));
        }
        // Example: no banner, no promotions, no service fee, two products and no bundles give six
        // rows: title, destination, subtitle, description and two products.
        if (phone.getBundles() != null && !phone.getBundles().isEmpty()) {
            items.add(new ItemWithType(ViewType.subtitle, R.string.or_select_bundle_title));
            for (Product bundle : phone.getBundles()) {
                items.add(new ItemWithType(ViewType.bundle, bundle));
            }
        }
        this.itemAdapter = new ItemRecyclerAdapter(items, getBaseActivity());
    }

    public static AmountSelectorFragment newInstance() {
        return newInstance(false);
    }

    public static AmountSelectorFragment newInstance(boolean isFromSmsCode) {
        AmountSelectorFragment amountSelectorFragment = new AmountSelectorFragment();
        Bundle args = new Bundle();
        // handleBackPressed reads this same key and defaults to false when it is absent.
        args.putBoolean("is_from_sms_code_verification", isFromSmsCode);
        amountSelectorFragment.setArguments(args);
        return amountSelectorFragment;
    }

    @Override
    public boolean handleBackPressed() {
        if (getBaseActivity().getBaseActivity() != null
                && getArguments() != null
                && getArguments().getBoolean("is_from_sms_code_verification", false)) {
            // The cast assumes the hosting activity is a MainActivity whenever this flag is set;
            // after opening a new top-up, this method returns false instead of the default true.
            MainActivity activity = (MainActivity) getBaseActivity().getBaseActivity();
            activity.openNewTopup();
            return false;
        }
        return super.handleBackPressed();
    }

    @Override
    protected ItemRecyclerAdapter createAdapter() {
        TopUpInfo phone = getBaseActivity().getBaseActivity().getViewModel(ChargeViewModel.class).
                getPhone();
        // A null phone is reported as an expired session, and a phone without a msisdn as a
        // destination that cannot be validated; both cases return an empty adapter alongside the
        // error dialog.
        if (phone != null) {
            if (phone.getMsisdn() != null) {
                buildItems(phone);
            } else {
                this.itemAdapter = new ItemRecyclerAdapter(new ArrayList<>(), getBaseActivity());
                getBaseActivity().showError(R.string.error_cannot_validate_destination,
                        getBaseActivity().getNegativeListener());
            }
        } else {
            this.itemAdapter = new ItemRecyclerAdapter(new ArrayList<>(), getBaseActivity());
            getBaseActivity().showError(R.string.error_expired_session,
                    getBaseActivity().getNegativeListener());
        }
        return itemAdapter;
    }

}
