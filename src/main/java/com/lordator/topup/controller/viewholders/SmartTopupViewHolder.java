/*
 * Shows one scheduled top-up in a list row: the destination contact, its flag and number, the
 * amount in its currency, the card's last four digits and brand icon, and the monthly or weekly
 * schedule. Each bind also builds a confirm dialog whose yes button sends a delete request and, on
 * success, removes the item from SmartTopupViewModel. Clicking the row only shows that dialog, so
 * bindContent must have run first. Contact name and photo depend on contact permissions, which are
 * checked on every bind and updated again when a permission result arrives.
 */
package com.lordator.topup.controller.viewholders;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.PermissionHelper;
import com.lordator.topup.api.ServiceCall;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.Currency;
import com.lordator.topup.model.Recurrence;
import com.lordator.topup.model.ScheduledTopup;
import com.lordator.topup.viewmodel.SmartTopupViewModel;

import java.text.DateFormatSymbols;
import java.util.Locale;

import retrofit2.Call;

public class SmartTopupViewHolder extends BaseViewHolder<ScheduledTopup> {
    @BindView(R.id.image_view)
    ImageView profileImageView;
    @BindView(R.id.text_view_title)
    TextView nameTextView;
    @BindView(R.id.image_view_flag)
    ImageView flagImageView;
    @BindView(R.id.text_view_details)
    TextView phoneNumberTextView;
    @BindView(R.id.text_view_amount)
    TextView amountTextView;
    @BindView(R.id.text_view_payment_method)
    TextView paymentMethodTextView;
    @BindView(R.id.text_view_frequency)
    TextView frequencyTextView;
    @BindView(R.id.image_view_payment_method)
    ImageView paymentMethodImageView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Rebuilt on each bind for the current item; itemSelected needs it set, so the row must be
     * bound before it is clicked.
     */
    private AlertDialog dialog;
    /**
     * Set on each bind from the granted permissions, and by a permission result. Without it the
     * contact name stays hidden and no photo is set.
     */
    private boolean permissionGranted;

    public SmartTopupViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    /**
     * A null or empty full name hides the name view. A null photo URI shows the placeholder.
     */
    private void showDestinationContact(Contact destination) {
        String fullname = permissionGranted ? destination.getFullName() : null;
        if (fullname != null && !fullname.equals("")) {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(fullname);
        } else {
            nameTextView.setVisibility(View.GONE);
        }
        Uri imageUri = permissionGranted ? destination.getPhotoUri() : null;
        if (imageUri != null) {
            profileImageView.setImageURI(imageUri);
        } else {
            profileImageView.setImageResource(R.drawable.ic_person_border);
        }
    }

    @Override
    public void bindContent() {
        Contact destination = item.getDestination();
        // Read fresh on each bind, since the permission may have been granted or revoked since the
        // row was last shown.
        permissionGranted = PermissionHelper.hasPermissions(activity.getBaseActivity(), PermissionHelper.CONTACT_PERMISSIONS);
        showDestinationContact(destination);
        flagImageView.setImageResource(destination.getCountry().getFlagId());
        phoneNumberTextView.setText(destination.getMsisdnFomatted());
        amountTextView.setText(CurrencyFormatter.formatCurrency(item.getAmount(), Currency.fromCode(item.getCurrency())));
        paymentMethodTextView.setText(item.getCreditCard().getLast4());
        paymentMethodImageView.setImageResource(item.getCreditCard().getBrandType().getIconId());
        // Monthly rows show the day number itself. Weekly rows look up an English weekday name at
        // getDay() + 1, because getWeekdays() leaves index 0 empty and holds Sunday at 1 through
        // Saturday at 7. So a day of 0 gives Sunday and a day of 6 gives Saturday.
        frequencyTextView.setText(item.getRecurrence().equals(Recurrence.monthly) ?
                activity.getBaseActivity().getString(R.string.smart_topup_frequency_monthly, item.getDay()) :
                activity.getBaseActivity().getString(R.string.smart_topup_frequency_weekly,
                        DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays()[item.getDay() + 1]));

        // The dialog can be closed only through its buttons, because setCancelable(false) ignores
        // back presses and outside touches; the no button does nothing beyond closing it.
        dialog = new AlertDialog.Builder(activity.getBaseActivity())
                .setTitle(R.string.delete)
                .setMessage(activity.getBaseActivity().getString(R.string.delete_smart_top_up))
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> new ServiceCall<Void>(activity) {
                    @Override
                    public Call<Void> createCall() {
                        // SmartTopupViewHolder.this.item is read when the call is created, after
                        // yes has been pressed.
                        return activity.getBaseActivity().getApp().getTopupService()
                                .deleteTopup(SmartTopupViewHolder.this.item.getId(),
                                        SmartTopupViewHolder.this.item.getUserId());
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Void response) {
                        BaseActivity baseActivity = activity.getBaseActivity();
                        // The toast is posted to the UI thread, so onSuccess may run on any
                        // thread; removal from the view model follows without waiting for it.
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SmartTopupViewHolder.this.getActivity().getBaseActivity(), baseActivity.getString(R.string.successful_smart_top_up_delete), Toast.LENGTH_SHORT).show();
                            }
                        });

                        SmartTopupViewModel viewModelSmart = baseActivity.getViewModel(SmartTopupViewModel.class);
                        // The list itself is not touched here; the item leaves it only through
                        // SmartTopupViewModel.
                        viewModelSmart.removeSmartTopup(SmartTopupViewHolder.this.item);
                    }

                    @Override
                    public void onServerError(int requestCode, String message) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }.load())
                .setCancelable(false)
                .create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Contact destination = item.getDestination();
        // Only request code 300 with a first result of PERMISSION_GRANTED counts as granted.
        // Another code, a denial or an empty result array sets the flag to false, and the contact
        // is redrawn either way.
        if (requestCode == 300 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        } else {
            permissionGranted = false;
        }
        showDestinationContact(destination);
    }

    @Override
    public boolean isPermissionListener() {
        // Reports this holder as one that wants permission results, which are handled in
        // onRequestPermissionsResult above.
        return true;
    }

    @OnClick
    public void itemSelected() {
        dialog.show();
    }
}
