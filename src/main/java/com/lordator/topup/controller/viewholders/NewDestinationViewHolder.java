/*
 * Lets the user type a destination number. On bind, the picked number from the charge view model
 * is prefilled, trimmed to the selected country's national length. On use, the number built by the
 * base class is validated with a ChargeCallback while the activity shows progress. A failure logs
 * the event and shows an error; a success hides the progress and the keyboard.
 */
package com.lordator.topup.controller.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.api.ChargeCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.Country;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;

import retrofit2.Call;

/**
 * Manual destination entry, prefilled from the charge view model's picked number and validated on
 * use.
 */
public class NewDestinationViewHolder extends AbstractPhoneViewHolder {
  public NewDestinationViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  private void onValidationFailed(Contact contact) {
    activity.logEvent("selected_destination_invalid", "method", "manual", contact);

    activity.showError(R.string.error_cannot_validate_destination,  null);

    setLoading(false);
  }

  @Override
  public void bindContent() {
    super.bindContent();

    ChargeViewModel chargeViewModel =
        activity.getBaseActivity().getViewModel(ChargeViewModel.class);

    String pickedNumber = chargeViewModel.getPickedNumber();

    // A picked number longer than the national length is cut to its last length digits. If the
    // country has several area codes and the surplus digit count equals the first code's length,
    // the surplus is read as an area code and selected in the spinner when it is listed. Example:
    // with length 8, picked "50912345678" and first code 509, the prefix 509 is looked up and
    // selected if found, and 12345678 is kept.
    if(!TextUtils.isEmpty(pickedNumber)){
      pickedNumber = pickedNumber.replaceAll("[^\\d]", "");

      Country country = getSelectedCountry();
      int length = country.getMaxNationalPhoneLength();

      if(length < pickedNumber.length()){
        int areaCodeLength = 0;

        if(country.getAreaCodes().size() > 0)
          areaCodeLength = country.getAreaCodes().get(0).toString().length();

        if(country.getAreaCodes().size() > 1 &&
            (pickedNumber.length() - length) == areaCodeLength){

          String sArea = pickedNumber.substring(0, areaCodeLength);

          Integer area = Integer.valueOf(sArea);

          int idx = country.getAreaCodes().indexOf(area);

          if(idx >= 0)
            areaCodeSpinner.setSelection(idx);
        }

        pickedNumber = pickedNumber.substring(pickedNumber.length() - length);
      }

    }

    phoneEditText.setText(pickedNumber);
  }

  @Override
  protected void setLoading(boolean loading) {
    if(loading)
      activity.showProgress(R.string.validating_destination);
    else
      activity.hideProgress();
  }

  @Override
  @OnClick
  protected void use() {
    Contact contact = buildCharge();

    // A null contact from buildCharge ends the click without a request.
    if(contact != null) {

      if(activity.isActive())
        activity.getBaseActivity().logEvent("dest_phone_entered");

      new ChargeCallback(activity, contact) {
        @Override
        protected void onChargeFailure(Contact contact) {
          // onChargeFailure is reported as a failed validation.
          onValidationFailed(contact);
        }

        @Override
        protected void onChargeSuccess(Call<TopUpInfo> call, TopUpInfo response) {
          setLoading(false);

          // The keyboard is hidden only on success, so after a failure the user can correct the
          // number straight away.
          InputMethodManager imm = (InputMethodManager) activity.getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

          if(imm != null)
            imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
        }
      }.execute();
    }
  }
}
