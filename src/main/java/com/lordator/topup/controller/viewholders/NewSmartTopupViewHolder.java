/*
 * Lets the user schedule a recurring top-up for a card payment: a type spinner picks monthly or
 * weekly, and the day spinner is refilled to match. Tapping the use view asks for confirmation and
 * then sends a TopupScheduleRequest. Position 0 of the type spinner means monthly everywhere in
 * the holder. The server outcome is shown as a success or error dialog, each only while the
 * activity is active.
 */
package com.lordator.topup.controller.viewholders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.api.ServiceCall;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.PaymentResult;
import com.lordator.topup.model.Recurrence;
import com.lordator.topup.model.TopupScheduleRequest;
import com.lordator.topup.viewmodel.ChargeViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class NewSmartTopupViewHolder extends BaseViewHolder<PaymentResult> {

  @BindView(R.id.spinner_type) Spinner typeSpinner;
  @BindView(R.id.spinner_day) Spinner daySpinner;

  public NewSmartTopupViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override public void bindContent() {
    super.bindContent();
    // Order matters: index 0 is monthly and index 1 is weekly, and the position == 0 checks below
    // rely on that.
    String[] items = {activity.getBaseActivity().getString(Recurrence.monthly.getTextId()),
        activity.getBaseActivity().getString(Recurrence.weekly.getTextId())};
    // Starts empty and is filled only when the type spinner reports a selection.
    ArrayAdapter<String> daysAdapter =
        new ArrayAdapter<>(activity.getBaseActivity(), R.layout.item_simple_spinner, R.id.text_view);
    List<String> monthDays = new ArrayList<>();
    for (int i = 1; i <= 31; i++) {
      monthDays.add(String.valueOf(i));
    }
    List<String> weekDays =
        Arrays.asList(Arrays.copyOfRange(DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays(), 1, 8));
    ArrayAdapter<String> typesAdapter =
        new ArrayAdapter<>(activity.getBaseActivity(), R.layout.item_simple_spinner, R.id.text_view, items);
    typeSpinner.setAdapter(typesAdapter);
    daySpinner.setAdapter(daysAdapter);
    typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        daysAdapter.clear();
        // Clearing before addAll stops month days and weekdays from piling up when the type
        // changes.
        daysAdapter.addAll(position == 0 ? monthDays : weekDays);
        // Preselects today: on the 15th DAY_OF_MONTH is 15, giving position 14 ("15"); on a
        // Wednesday DAY_OF_WEEK is 4, giving position 3 ("Wednesday").
        daySpinner.setSelection(
            position == 0 ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1
                : Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  @OnClick void use() {
    boolean monthly = typeSpinner.getSelectedItemPosition() == 0;
    Contact destination = activity.getBaseActivity().getViewModel(ChargeViewModel.class).getPhone().getDestination();
    if (activity.isActive()) {
      // Monthly shows the day number as text (position 14 shows "15"), while weekly shows the
      // weekday name itself.
      Object day = monthly ? String.valueOf(daySpinner.getSelectedItemPosition() + 1) : daySpinner.getSelectedItem();
      new AlertDialog.Builder(activity.getBaseActivity()).setTitle(R.string.smart_topup_title)
          .setMessage(activity.getBaseActivity().getString(
              monthly ? R.string.smart_topup_confirmation_monthly : R.string.smart_topup_confirmation_weekly, day,
              CurrencyFormatter.formatMoney(item.getTotalAmount()), destination.getMsisdnFomatted(),
              item.getCreditCard().getBrand(), item.getCreditCard().getLast4()))
          .setPositiveButton(R.string.smart_topup_confirmation_accept_button,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  // Day positions are read again when the user accepts: monthly sends position + 1
                  // (1 to 31), and weekly sends the position itself (Sunday 0 to Saturday 6).
                  submitSmartTopup(monthly, monthly ? daySpinner.getSelectedItemPosition()
                      + 1
                      : daySpinner.getSelectedItemPosition());
                }
              })
          .setNegativeButton(R.string.smart_topup_confirmation_reject_button, null)
          .setCancelable(false)
          .create()
          .show();
    }
  }

  /**
   * Needs a signed-in Firebase user, since getCurrentUser returns null otherwise. The uid goes
   * both into the request and to createTopup as a separate argument.
   */
  private void submitSmartTopup(boolean monthly, int dayValue) {
    TopupScheduleRequest request = new TopupScheduleRequest(
        item.getId(), FirebaseAuth.getInstance().getCurrentUser().getUid(),
        monthly ? Recurrence.monthly : Recurrence.weekly, dayValue);
    // load starts the request and the overrides receive its result. Both failure paths show the
    // same error dialog.
    new ServiceCall<Void>(activity) {
      @Override public Call<Void> createCall() {
        activity.logDebugEvent("smart_topup_creation", request);
        return activity.getBaseActivity().getApp().getTopupService().createTopup(request,
            FirebaseAuth.getInstance().getCurrentUser().getUid());
      }

      @Override public void onServerError(int code, String message) {
        activity.logDebugEvent("smart_topup_creation_error", "code", code, "message", message);
        showCreationError();
      }

      @Override public void onSuccess(Call<Void> call, Void response) {
        activity.logDebugEvent("smart_topup_creation_ok");
        showCreationSuccess();
      }

      @Override public void onError(Throwable th) {
        activity.logDebugEvent("smart_topup_creation_failure");
        showCreationError();
      }
    }.load();
  }

  /**
   * The dialog is shown only while activity.isActive() is true.
   */
  void showCreationError() {
    if (activity.isActive()) {
      new AlertDialog.Builder(activity.getBaseActivity())
          .setTitle(R.string.error_title)
          .setMessage(R.string.smart_topup_creation_error_message)
          .setPositiveButton(R.string.ok, null)
          .setCancelable(false)
          .create()
          .show();
    }
  }

  void showCreationSuccess() {
    if (activity.isActive()) {
      // Unlike the error dialog, OK here runs the base activity's negative listener instead of
      // only dismissing.
      new AlertDialog.Builder(activity.getBaseActivity())
          .setTitle(R.string.success_title)
          .setMessage(R.string.smart_topup_creation_success_message)
          .setPositiveButton(R.string.ok, activity.getBaseActivity().getNegativeListener())
          .setCancelable(false)
          .create()
          .show();
    }
  }
}
