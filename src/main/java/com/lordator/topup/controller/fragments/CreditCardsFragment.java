/*
 * Builds a list of the user's saved cards. createAdapter seeds a title and a progress placeholder,
 * records where the changing part starts, and subscribes to saved cards from RecentViewModel. Each
 * emission runs populateItems, which cuts the same list back to itemsStart and rebuilds it in
 * place, so the adapter and the callback share one list.
 */
package com.lordator.topup.controller.fragments;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.ButtonConfig;
import com.lordator.topup.model.SavedCard;
import com.lordator.topup.viewmodel.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

public class CreditCardsFragment extends AbstractSelectorFragment {

	/**
	 * First replaceable row; createAdapter sets it to 1 because only the title comes before it.
	 */
	private int itemsStart;


	private void populateItems(List<ItemWithType> items, List<SavedCard> cards) {
		int totalItems = items.size();
		// Removing at one fixed index totalItems - itemsStart times trims the tail, e.g. 4 items
		// with itemsStart 1 removes three rows and leaves only the title.
		for (int i = itemsStart; i < totalItems; i++) {
			items.remove(itemsStart);
		}


		if( cards != null && cards.size() > 0) {
			for (SavedCard card : cards) {
				items.add(new ItemWithType(ViewType.myCreditCard, card));
			}

		} else {
			items.add(new ItemWithType(ViewType.description, R.string.credit_cards_empty_description));
		}
		// Appended after either branch, so the new-charge button is always the last row.
		items.add(new ItemWithType(ViewType.button, new ButtonConfig(ButtonConfig.ButtonAction.newTopup, R.string.new_charge)));

		if (getBaseActivity().isActive()) {
			adapter.notifyDataSetChanged();
		}
	}

	public static CreditCardsFragment newInstance() {
		return new CreditCardsFragment();
	}

	@Override
	protected ItemRecyclerAdapter createAdapter() {

		List<ItemWithType> items = new ArrayList();
		items.add(new ItemWithType(ViewType.title, R.string.credit_cards_title));
		itemsStart = items.size();
		items.add(new ItemWithType(ViewType.progressBar, null));

		RecentViewModel recentViewModel = getBaseActivity().getBaseActivity().getViewModel(RecentViewModel.class);
		if (recentViewModel != null) {
			recentViewModel.observeCreditCards(this, cards -> populateItems(items, cards));
		}

		return new ItemRecyclerAdapter(items, getBaseActivity());
	}

}
