/*
 * Lets the user pick a destination from the device contacts. A tap asks for contact permission,
 * and once it is granted the system picker opens with request code 200. The picked row's name,
 * number and photo become a Contact. Contacts whose country is in LatinAmericaCountries are
 * checked through a ChargeCallback. Any other number, or one whose check fails, is stored on
 * ChargeViewModel as the picked number and the selector is refreshed.
 */
package com.lordator.topup.controller.viewholders;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.LatinAmericaCountries;
import com.lordator.topup.PermissionHelper;
import com.lordator.topup.api.ChargeCallback;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;

import retrofit2.Call;

public class PickContactViewHolder extends BaseViewHolder<Void> {

  @BindView(R.id.text_view_title) TextView nameTextView;
  @BindView(R.id.text_view_details) TextView phoneNumberTextView;
  @BindView(R.id.image_view) ImageView profileImageView;
  /**
   * permissionGranted keeps the last answer, and permissionRequested is true from a tap until the
   * picker launches, so permission results outside that window are ignored.
   */
  private boolean permissionGranted;
  private boolean permissionRequested;

  public PickContactViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override public void bindContent() {
    nameTextView.setText(R.string.pick_from_contacts);
    phoneNumberTextView.setText((R.string.choose_from_your_contact_list));
    profileImageView.setImageResource(R.drawable.ic_contacts_outline);
  }

  @OnClick void use() {
    permissionRequested = true;
    // When this returns true the picker opens at once; otherwise onRequestPermissionsResult
    // carries the flow on.
    permissionGranted = PermissionHelper.requestPermissions(activity.getBaseActivity(),
        PermissionHelper.CONTACT_PERMISSIONS);
    if (permissionGranted) {
      launchContactPicker();
    }
  }

  private void launchContactPicker() {
    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
    // Clearing the flag here means a later permission result with code 300 does not relaunch the
    // picker.
    permissionRequested = false;
    // Show user only contacts w/ phone numbers
    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    // If no app can handle the pick intent, nothing happens and no progress is shown.
    if (contactPickerIntent.resolveActivity(activity.getBaseActivity().getPackageManager()) != null) {
      activity.showProgress(R.string.validating_destination);
      activity.getBaseActivity().startActivityForResult(contactPickerIntent, 200);
    }
  }

  @Override public boolean isPermissionListener() {
    return true;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 200) {
      if (resultCode == BaseActivity.RESULT_OK) {
        // Get the URI that points to the selected contact
        Uri contactUri = data.getData();
        Cursor cursor = activity.getBaseActivity().getContentResolver()
            .query(contactUri, null, null, null, null);
        // If the cursor has no row these defaults survive, so the Contact gets an empty name and
        // number and no photo.
        String number = "";
        String name = "";
        Uri photo = null;
        // Double-check that you realty got some results
        if (cursor.moveToFirst()) {
          // Read the name, number and photo of the picked contact
          name = cursor.getString(
              cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
          number = cursor.getString(
              cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
          String photoString = cursor.getString(
              cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
          if (photoString != null) {
            photo = Uri.parse(photoString);
          }
        }
        cursor.close();
        final Contact contact = new Contact(name, number, photo);
        // Only contacts whose country is in this list go through the charge check; others are
        // stored directly.
        if (LatinAmericaCountries.INSTANCE.getCountries().contains(contact.getCountry())) {
          activity.showProgress(R.string.validating_destination);
          // number is reassigned above and so cannot be captured by the anonymous class, but this
          // final copy can.
          final String phoneForCallback = number;
          // Success only hides the progress. Failure stores the number and refreshes the selector,
          // the same as the unlisted branch.
          new ChargeCallback(activity, contact) {
            @Override protected void onChargeSuccess(Call<TopUpInfo> call,
                TopUpInfo topUpInfo) {
              activity.hideProgress();
            }

            @Override protected void onChargeFailure(Contact phone) {
              activity.getBaseActivity()
                  .getViewModel(ChargeViewModel.class)
                  .setPickedNumber(phoneForCallback);
              activity.refreshSelector();
              activity.hideProgress();
            }
          }.execute();
          // The callback hides the progress once the destination is validated
          return;
        } else {
          activity.getBaseActivity()
              .getViewModel(ChargeViewModel.class)
              .setPickedNumber(number);
          activity.refreshSelector();
        }
      }
      // Reached on a cancelled pick and after the direct-store branch, and hides the progress
      // shown before the picker launched.
      activity.hideProgress();
    }
  }

  @Override public boolean isActivityResultListener() {
    return true;
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      String permissions[], int[] grantResults) {
    // Acts only on code 300 after a tap on this row, and reads only the first grant result.
    if (permissionRequested && requestCode == 300) {
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        permissionGranted = true;
        launchContactPicker();
      }
    }
  }

}
