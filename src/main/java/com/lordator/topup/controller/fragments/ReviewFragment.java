/*
 * Builds the review screen for a pending top-up from the phone and product held in
 * ChargeViewModel, then adds saved cards as they arrive. createAdapter must run before
 * onViewCreated, because it sets cardsStart and the list that onViewCreated reads back from the
 * adapter. When the phone or the product is missing, an expired-session error is shown and the
 * list stays empty. updateCards trims from cardsStart and appends one usable-card row per saved
 * card.
 */
package com.lordator.topup.controller.fragments;

import android.os.Bundle;
import android.view.View;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Banner;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.Country;
import com.lordator.topup.model.PaymentMethod;
import com.lordator.topup.model.Product;
import com.lordator.topup.model.SavedCard;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.lordator.topup.viewmodel.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewFragment extends AbstractSelectorFragment {

	/**
	 * Index of the progress cell, which shifts with the optional rows: with a banner and the
	 * Mexico link it is 9, with neither it is 7.
	 */
	private int cardsStart;

	private void updateCards(List<ItemWithType> items, List<SavedCard> cards) {
		int totalItems = items.size();
		for (int i = cardsStart; i < totalItems; i++) {
			items.remove(cardsStart);
		}
		// A null list leaves nothing after the payment row, and no empty-state row is added.
		if (cards != null) {
			for (SavedCard card : cards) {
				items.add(new ItemWithType(ViewType.useCreditCard, card));
			}
		}
		adapter.notifyDataSetChanged();
	}

	public static ReviewFragment newInstance() {
		return new ReviewFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// On the expired-session path this list is empty, so the trim loop in updateCards does not
		// run and cards are only appended.
		List<ItemWithType> items = adapter.getItems();

		getBaseActivity().getBaseActivity().getViewModel(RecentViewModel.class).observeCreditCards(this, cards ->
				updateCards(items, cards)
		);
	}

	@Override
	protected ItemRecyclerAdapter createAdapter() {

		ItemRecyclerAdapter adapter;
		ChargeViewModel chargeViewModel = getBaseActivity().getBaseActivity().getViewModel(ChargeViewModel.class);
		TopUpInfo topUpInfo = chargeViewModel.getPhone();
		Product product = chargeViewModel.getProduct();

		if (topUpInfo != null && product != null) {
			Contact destination = topUpInfo.getDestination();

			List<ItemWithType> items = new ArrayList();

			// Only the first banner is shown; getBanners() is expected to be non-null here.
			if(topUpInfo.getBanners().size() > 0) {
				items.add(new ItemWithType(ViewType.banner, topUpInfo.getBanners().get(0)));
			}

			items.add(new ItemWithType(ViewType.title, R.string.please_review_your_transaction));

			items.add(new ItemWithType(ViewType.selectedDestination, destination));
			items.add(new ItemWithType(ViewType.selectedProduct, product));

			// The promotions link row is added only for destinations in Mexico.
			if (destination.getCountry().equals(Country.mexico)) {
				items.add(new ItemWithType(ViewType.link, new Banner(R.string.please_check_promotions_url, R.string.please_check_promotions_title, R.string.please_check_promotions_text)));
			}

			items.add(new ItemWithType(ViewType.subtitle, R.string.destination_sms_title));
			items.add(new ItemWithType(ViewType.destinationSms, null));

			items.add(new ItemWithType(ViewType.subtitle, R.string.enter_payment_method));
			items.add(new ItemWithType(ViewType.newPayment, PaymentMethod.card));

			cardsStart = items.size();
			items.add(new ItemWithType(ViewType.progressBarCell, null));

			adapter = new ItemRecyclerAdapter(items, getBaseActivity());
		} else {
			getBaseActivity().showError(R.string.error_expired_session, getBaseActivity().getNegativeListener());
			adapter = new ItemRecyclerAdapter(new ArrayList(), getBaseActivity());
		}

		return adapter;
	}


}
