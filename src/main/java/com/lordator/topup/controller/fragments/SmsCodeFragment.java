/*
 * Builds the screen for entering an SMS code sent to the phone held by the verification view
 * model. If that view model has no destination, it raises an expired-session error instead.
 */
package com.lordator.topup.controller.fragments;

import android.support.annotation.NonNull;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.model.Contact;
import com.lordator.topup.viewmodel.PhoneVerificationViewModel;

import java.util.ArrayList;
import java.util.List;

import static com.lordator.topup.controller.viewholders.ViewType.description;
import static com.lordator.topup.controller.viewholders.ViewType.destination;
import static com.lordator.topup.controller.viewholders.ViewType.smsCode;
import static com.lordator.topup.controller.viewholders.ViewType.title;

public class SmsCodeFragment extends AbstractSelectorFragment {
  public static SmsCodeFragment newInstance() {
    return new SmsCodeFragment();
  }

  @NonNull
  @Override
  protected ItemRecyclerAdapter createAdapter() {
    List<ItemWithType> items = new ArrayList<>();

    // Make sure we have the destination set
    Contact contact = getBaseActivity().getBaseActivity().getViewModel(PhoneVerificationViewModel.class).getDestination();

    // Rows appear only when there is a destination: a title, the destination being verified, the
    // code input and a description. Without one, the adapter gets an empty list and the
    // expired-session error is shown.
    if (contact != null) {
      items.add(new ItemWithType(title, R.string.sms_code_title));
      items.add(new ItemWithType(destination, contact));
      // The code input row carries no data of its own.
      items.add(new ItemWithType(smsCode, null));
      items.add(new ItemWithType(description, R.string.sms_code_description));
    } else {
      getBaseActivity().showError(R.string.error_expired_session, getBaseActivity().getNegativeListener());
    }

    return new ItemRecyclerAdapter(items, getBaseActivity());
  }
}
