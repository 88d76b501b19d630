package com.lordator.topup.controller.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.lordator.topup.LatinAmericaCountries;
import com.lordator.topup.api.ChargeCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.PhoneValidationFragment;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.TopUpInfo;

import retrofit2.Call;

/**
 * Use this phone view holder
 */

public class UseThisPhoneViewHolder extends BaseViewHolder<Void> {

  @BindView(R.id.text_view_details)
  TextView phoneNumberTextView;

  @BindView(R.id.text_view_title)
  TextView nameTextView;

  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  @BindView(R.id.image_view)
  ImageView profileImageView;

  private Contact destination;

  /**
   * -1 means the number has not been read yet; a failed parse stores 0, and the number is read
   * again until one parses.
   */
  private long phoneNumber = -1;

  public UseThisPhoneViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  /**
   * Get user phone number
   * @return the phone number of the signed-in user, 0 if it can't be parsed
   */
  private Long getUserPhoneNumber() {
    String phoneText = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
    // Parses until a number is read, so one validated afterwards is picked up. A number read
    // once is kept.
    if (phoneNumber <= 0) {
      try {
        phoneNumber = Long.parseLong(phoneText);
      } catch (NumberFormatException e) {
        phoneNumber = 0;
      }
    }
    return phoneNumber;
  }

  /**
   * On phone validation failed
   * @param destination phone being validated
   */
  private void onValidationFailed(Contact destination) {
    activity.logDebugEvent("selected_destination_invalid", "method", "this_phone", destination);
    activity.showError(R.string.error_cannot_validate_destination_this_phone, null);
    showValidating(false);
  }

  /**
   * Show or hide the validation progress
   * @param show true if opening, false otherwise
   */
  private void showValidating(boolean show) {
    if (show) {
      activity.showProgress(R.string.validating_destination);
    } else {
      activity.hideProgress();
    }
  }

  @Override
  public void bindContent() {
    nameTextView.setText(R.string.use_this_phone);
    Long userPhoneNumber = getUserPhoneNumber();
    // Only a positive number builds a destination. With 0 it stays null, and validateDestination
    // logs it and can open the validation screen.
    if (userPhoneNumber > 0) {
      destination = new Contact(activity.getBaseActivity().getString(R.string.use_this_phone), userPhoneNumber, -1);
      // A number outside the supported countries still sets destination, but it is shown as
      // invalid and validateDestination rejects it.
      if (LatinAmericaCountries.INSTANCE.getCountries().contains(destination.getCountry())) {
        phoneNumberTextView.setText(destination.getMsisdnFomatted());
      } else {
        phoneNumberTextView.setText(R.string.invalid_local_phone);
      }
    } else {
      phoneNumberTextView.setText(R.string.add_phone_number);
    }
    profileImageView.setImageResource(R.drawable.ic_phone);
  }

  @Override
  public boolean isActivityResultListener() {
    // Returning true makes the base constructor register this holder for activity results.
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request 201 with RESULT_OK rebinds and revalidates. It passes false, so a failed check
    // here does not reopen the validation screen.
    if (requestCode == 201) {
      if (resultCode == Activity.RESULT_OK) {
        bindContent();
        validateDestination(false);
      }
    }
  }

  /**
   * Validates the phone with the server if it is in a supported country.
   * Otherwise, optionally opens the phone validation screen.
   * @param openValidation whether to open the phone validation screen when the phone can't be used
   */
  void validateDestination(boolean openValidation) {
    // A null destination means no usable number was read for the signed-in user.
    if (destination == null ||
            !LatinAmericaCountries.INSTANCE.getCountries().contains(destination.getCountry())) {
      activity.logDebugEvent("selected_destination_invalid", "method", "this_phone", destination);
      if (openValidation) {
        activity.navigateTo(PhoneValidationFragment.newInstance());
      }
      return;
    }
    // Progress is shown before the request. Both callbacks hide it: the failure one through
    // onValidationFailed.
    showValidating(true);

    new ChargeCallback(this.activity, this.destination) {
      @Override
      protected void onChargeFailure(Contact destination) {
        onValidationFailed(destination);
      }

      @Override
      protected void onChargeSuccess(Call<TopUpInfo> call, TopUpInfo topUpInfo) {
        showValidating(false);
      }
    }.execute();
  }

  /**
   * The click comes from the binding class, which wires it to the row container.
   */
  @OnClick
  void use() {
    validateDestination(true);
  }
}
