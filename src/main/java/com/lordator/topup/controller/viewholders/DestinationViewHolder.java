/*
 * Shows one recent destination contact with its photo, name and number, and lets the user pick it
 * or delete it. bindContent checks the contact permission, fills the row through updateContactInfo
 * and builds a delete dialog. A long click shows that dialog, and its yes button asks
 * RecentViewModel to delete the contact. A click validates the contact through a ChargeCallback
 * while the activity shows a progress message. Permission results delivered to the holder re-run
 * updateContactInfo with the new permission state.
 */
package com.lordator.topup.controller.viewholders;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.PermissionHelper;
import com.lordator.topup.api.ChargeCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.RecentViewModel;

import retrofit2.Call;

public class DestinationViewHolder extends BaseViewHolder<Contact> {
  @BindView(R.id.image_view) ImageView profileImageView;
  @BindView(R.id.text_view_title) TextView nameTextView;
  @BindView(R.id.text_view_details) TextView detailTextView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;

  /**
   * Rebuilt on every bind so that its message names the current item; onLongClick relies on
   * bindContent having run first.
   */
  private AlertDialog deleteDialog;

  /**
   * Set on bind and on each permission result; the contact photo is used only while this is true.
   */
  private boolean hasContactPermission;

  public DestinationViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  /**
   * Loads the contact details, then shows the photo if permission is granted and a photo exists,
   * and the placeholder otherwise. A non-empty full name goes in the title with the number below
   * it; otherwise the number alone fills the title. With no item, an active activity is cast to
   * MainActivity and shows the expired session.
   */
  private void updateContactInfo(){
    if(item != null){
      item.loadContactInfo();

      if(hasContactPermission && item.getPhotoUri() != null)
        profileImageView.setImageURI(item.getPhotoUri());
      else
        profileImageView.setImageResource(R.drawable.ic_person_border);

      String phone = item.getMsisdnFomatted();

      // Only an exact empty string falls through to the else branch; a null full name takes this
      // branch.
      if(!"".equals(item.getFullName())){
        nameTextView.setText(item.getFullName());
        detailTextView.setText(phone);
        detailTextView.setVisibility(View.VISIBLE);

      }else{
        nameTextView.setText(phone);
        detailTextView.setVisibility(View.GONE);
      }
    } else if(activity.isActive())
      ((MainActivity)activity.getBaseActivity()).showSessionExpired();
  }

  private void onDeleteConfirmed(DialogInterface dialog, int which) {
    RecentViewModel model =
        activity.getBaseActivity().getViewModel(RecentViewModel.class);

    // If the activity returns no RecentViewModel, the deletion is skipped.
    if(model != null)
      model.deleteDestination(activity, item);
  }

  private void onValidationFailed(Contact contact) {
    activity.logEvent("selected_destination_invalid", "method", "recent", contact);

    activity.showError(R.string.error_cannot_validate_destination,  null);

    showValidating(false);
  }

  private void showValidating(boolean checking){
    if(checking)
      activity.showProgress(R.string.validating_destination);
    else
      activity.hideProgress();
  }

  @Override
  public void bindContent() {
    profileImageView.setImageResource(R.drawable.ic_person_border);

    hasContactPermission = PermissionHelper.hasPermissions(activity.getBaseActivity(), PermissionHelper.CONTACT_PERMISSIONS);

    // Without contact permission the contacts are not searched, and the row shows the number.
    if(!hasContactPermission)
      item.setWasContactSearched(true);
    updateContactInfo();

    deleteDialog = new AlertDialog.Builder(activity.getBaseActivity())
        .setTitle(R.string.delete)
        .setMessage(
            activity.getBaseActivity().getString(
                R.string.delete_destination_confirmation,
                item
            )
        )
        .setNegativeButton(R.string.no, null)
        .setPositiveButton(R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which))
        .setCancelable(false)
        .create();
  }

  @Override
  public boolean isPermissionListener() {
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if(item != null) {
      // Permission turns on only when request code 300 comes back with its first permission
      // granted. Any other code, an empty result or a denial turns it off and marks the contact as
      // already searched.
      if (requestCode == 300 &&
          grantResults.length > 0 &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED){

        hasContactPermission = true;
        // A bind without the permission marked the contact as searched; search it now.
        item.setWasContactSearched(false);
      }else {
        hasContactPermission = false;

        item.setWasContactSearched(true);
      }

      updateContactInfo();
    }
  }

  @OnLongClick
  boolean onLongClick(){

    // Returning true consumes the long click, so no ordinary click follows it.
    deleteDialog.show();

    return true;
  }

  @OnClick
  void onSelected() {

    showValidating(true);

    // onChargeFailure is treated as a failed validation; only onChargeSuccess hides the progress
    // directly.
    new ChargeCallback(activity, item){
      @Override
      protected void onChargeFailure(Contact contact) {
        onValidationFailed(contact);
      }

      @Override
      protected void onChargeSuccess(Call<TopUpInfo> call, TopUpInfo response) {
        showValidating(false);
      }
    }.execute();
  }
}
