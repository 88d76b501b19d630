/*
 * Builds the destination picker and fills two parts of it later from view-model data.
 * createAdapter lays out fixed rows and records three indexes. onViewCreated then observes app
 * config and recent destinations, working on the adapter's own list. applyBanner swaps the title
 * placeholder for the new-destination row and the leading dummy row for a banner. refreshRecents
 * trims everything from recentsIndex onward and rebuilds it, so the recents section must stay last
 * in the list.
 */
package com.lordator.topup.controller.fragments;

import android.os.Bundle;
import android.view.View;

import com.clarorecargas.www.clarorecargas.R;
import com.google.android.gms.common.util.CollectionUtils;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.AppConfig;
import com.lordator.topup.model.Contact;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.lordator.topup.viewmodel.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

public class DestinationFragment extends AbstractSelectorFragment {
	/**
	 * Set by createAdapter to 2, the progress bar after the title; dummyIndex is 0 and
	 * recentsIndex is 8.
	 */
	private int titleIndex;
	private int dummyIndex;


	private int recentsIndex;

	private void applyBanner(List<ItemWithType> items, AppConfig data) {
		getBaseActivity().hideProgress();
		// set replaces a row in place, so the recorded indexes stay valid for the other callback.
		items.set(titleIndex, new ItemWithType(ViewType.newDestination, null));
		if(data != null && data.getBanners() != null && data.getBanners().size() > 0) {
			// Only the first banner is shown; scrolling to position 0 brings the banner row at the
			// top into view.
			items.set(dummyIndex, new ItemWithType(ViewType.banner, data.getBanners().get(0)));
			recyclerView.smoothScrollToPosition(0);
		}
		adapter.notifyDataSetChanged();
	}

	private void buildDestinationItems(List<Contact> contacts, List<ItemWithType> items) {

		// Null entries are skipped and logged, so a list holding only nulls adds no rows, not even
		// the empty description.
		if( !CollectionUtils.isEmpty(contacts)) {
			for (Contact contact : contacts) {
				if (contact != null) {
					items.add(new ItemWithType(ViewType.destination, contact));
				} else {
					getBaseActivity().logEvent("destination_null");
				}
			}

		} else {
			items.add(new ItemWithType(ViewType.description, R.string.empty_recents));
		}

	}

	public static DestinationFragment newInstance() {
		return new DestinationFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState);
		// When there is no adapter, the session-expired screen is shown instead; the activity is
		// cast to MainActivity for that call.
		if (adapter != null) {
			ChargeViewModel chargeViewModel = getBaseActivity().getBaseActivity().getViewModel(ChargeViewModel.class);
			// The callbacks edit this same list, so their changes appear once the adapter is
			// notified.
			List<ItemWithType> items = adapter.getItems();
			chargeViewModel.observeAppConfig(this, data -> applyBanner(items, data));

			RecentViewModel recentViewModel = getBaseActivity().getBaseActivity().getViewModel(RecentViewModel.class);
			if (recentViewModel != null) {
				recentViewModel.observeDestinations(this, destinations -> refreshRecents(items, destinations));
			}
		} else {
			BaseActivity activity = getBaseActivity().getBaseActivity();
			if (activity != null) {
				((MainActivity) activity).showSessionExpired();
			}
		}
	}

	private void refreshRecents(List<ItemWithType> items, List<Contact> contacts) {
		int totalItems = items.size();

		if (getBaseActivity() != null) {
			getBaseActivity().logDebugEvent("recents_loaded", "total_items", ((contacts != null) ? contacts.size() : 0));
		}
		// Trims the recents tail, e.g. 11 items with recentsIndex 8 removes three rows before
		// rebuilding.
		for (int i = recentsIndex; i < totalItems; i++) {
			items.remove(recentsIndex);
		}

		buildDestinationItems(contacts, items);

		if (getBaseActivity().isActive()) {
			adapter.notifyDataSetChanged();
		}

	}


	@Override
	protected ItemRecyclerAdapter createAdapter() {

		List<ItemWithType> items = new ArrayList();
		dummyIndex = items.size();
		items.add(new ItemWithType(ViewType.dummy, null));
		items.add(new ItemWithType(ViewType.title, R.string.enter_destination));
		titleIndex = items.size();
		items.add(new ItemWithType(ViewType.progressBar, null));
		items.add(new ItemWithType(ViewType.subtitle, R.string.or_choose_from_below));
		items.add(new ItemWithType(ViewType.useThisPhone, null));
		items.add(new ItemWithType(ViewType.pickContact, null));
		items.add(new ItemWithType(ViewType.repeatRecharge, null));

		items.add(new ItemWithType(ViewType.subtitle, R.string.or_choose_a_recent_phone));

		// The progress bar placed here is removed by the first recents emission.
		recentsIndex = items.size();
		items.add(new ItemWithType(ViewType.progressBar, null));

		return new ItemRecyclerAdapter(items, getBaseActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Shows the action bar again when leaving this screen while the activity is active.
		if (getBaseActivity().isActive()) {
			getBaseActivity().getBaseActivity().getSupportActionBar().show();
		}
	}
}
