/*
 * Shows a fixed three-row screen for entering a phone number: a title, the validation row and a
 * description. Nothing is observed, so the list never changes after createAdapter builds it.
 */
package com.lordator.topup.controller.fragments;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;

import java.util.ArrayList;
import java.util.List;

public class PhoneValidationFragment extends AbstractSelectorFragment {


	public static PhoneValidationFragment newInstance() {
		return new PhoneValidationFragment();
	}

	@Override
	protected ItemRecyclerAdapter createAdapter() {

		List<ItemWithType> items = new ArrayList();
		items.add(new ItemWithType(ViewType.title, R.string.enter_your_phone_number));
		// Carries no data; the row's view holder handles input on its own.
		items.add(new ItemWithType(ViewType.validatePhone, null));
		items.add(new ItemWithType(ViewType.description, R.string.validate_phone_description));

		return new ItemRecyclerAdapter(items, getBaseActivity());
	}

}
