/*
 * Shows a modal dialog asking for a card's expiration and security code. On confirmation it stores
 * them with the card id in ChargeViewModel and navigates to PaymentUrlFragment. show() builds the
 * views and the dialog, keeping the two inputs and the positive button in fields. Text watchers on
 * both inputs call updateSubmitButton, which enables the positive button only for a valid,
 * unexpired MMYY date and a three-digit code. getInstance returns one shared instance, so each
 * show() replaces the fields set by the previous one.
 */
package com.lordator.topup;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.SimpleTextWatcher;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.PaymentUrlFragment;
import com.lordator.topup.viewmodel.ChargeViewModel;

import java.util.Calendar;

public class CardDetailsDialog {
    private static CardDetailsDialog instance;

    private AlertDialog dialog;
    private EditText expirationInput;
    private EditText cvvInput;
    private Button positiveButton;

    public static CardDetailsDialog getInstance() {
        if(instance == null) {
            instance = new CardDetailsDialog();
        }
        return instance;
    }

    private int dpToPx(int value, BaseActivityContract activity) {
        float density = activity.getBaseActivity().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 gives
        // 17.5 + 0.5 = 18 px, where truncation alone would give 17.
        return (int) (value * density + 0.5f);
    }

    public void show(BaseActivityContract activityContract, int creditCardId, int title, String message, int positiveButtonRes, int negativeButton, DialogInterface.OnClickListener negativeOnClickListener) {
        LinearLayout container = new LinearLayout(activityContract.getBaseActivity());
        container.setOrientation(LinearLayout.VERTICAL);

        expirationInput = new EditText(activityContract.getBaseActivity());
        expirationInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        expirationInput.setHint(R.string.expiration_date_help);
        // Four digits hold the MMYY form that updateSubmitButton parses; the filter cuts off
        // anything longer.
        expirationInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(4)
        });

        cvvInput = new EditText(activityContract.getBaseActivity());
        cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvInput.setHint(R.string.cvv_help);
        cvvInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(3)
        });

        TextView expirationDescription = new TextView(activityContract.getBaseActivity());
        expirationDescription.setText(R.string.expiration_date_description);

        TextView cvvDescription = new TextView(activityContract.getBaseActivity());
        cvvDescription.setText(R.string.cvv_description);

        if(!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(activityContract.getBaseActivity());
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setText(message);

            container.addView(messageView);
        }

        container.addView(expirationInput);
        container.addView(expirationDescription);
        container.addView(cvvInput);
        container.addView(cvvDescription);

        container.setPadding(dpToPx(24, activityContract), dpToPx(10, activityContract), dpToPx(24, activityContract), dpToPx(5, activityContract));

        // Cancel is the negative button with no listener, so it only dismisses. The caller's
        // negativeButton label becomes the neutral button instead. setCancelable(false) keeps back
        // presses and outside taps from closing the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContract.getBaseActivity())
                .setView(container)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(positiveButtonRes, (dialog, which) -> onConfirm(activityContract, creditCardId, dialog, which))
                .setCancelable(false);

        // A resource id of 0 or less means no title here, and likewise no neutral button below.
        if(title > 0) {
            builder.setTitle(title);
        }

        if(negativeButton > 0) {
            builder.setNeutralButton(negativeButton, negativeOnClickListener);
        }

        dialog = builder.create();

        expirationInput.addTextChangedListener((SimpleTextWatcher) editable -> onExpirationTextChanged(editable));
        cvvInput.addTextChangedListener((SimpleTextWatcher) editable -> onCvvTextChanged(editable));

        dialog.show();
        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown. positiveButton must be set before updateSubmitButton runs, since that method
        // dereferences it and disables submit until valid input is typed.
        positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        updateSubmitButton();
    }

    private void onConfirm(BaseActivityContract activityContract, int creditCardId, DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) activityContract.getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(expirationInput.getWindowToken(), 0);
        }

        submitCharge(activityContract, expirationInput.getText().toString(), cvvInput.getText().toString(), creditCardId);
    }

    private void submitCharge(BaseActivityContract activityContract, String expiration, String cvv, int creditCardId) {
        ChargeViewModel chargeViewModel = activityContract.getBaseActivity().getViewModel(ChargeViewModel.class);
        // The card details are stored in the activity's ChargeViewModel before navigating, so they
        // are already set when PaymentUrlFragment is shown.
        chargeViewModel.setCardDetails(creditCardId, expiration, cvv);

        activityContract.getBaseActivity().navigateTo(PaymentUrlFragment.newInstance());
    }

    private void onExpirationTextChanged(Editable editable) {
        updateSubmitButton();
    }

    private void onCvvTextChanged(Editable editable) {
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        String expiration = expirationInput.getText().toString();
        String cvv = cvvInput.getText().toString();

        // Both fields must be full length first; this also guards the substring calls below, which
        // need exactly four characters.
        if (expiration.length() != 4 || cvv.length() != 3) {
            positiveButton.setEnabled(false);
            return;
        }

        // Expiration is entered as MMYY.
        int month = Integer.parseInt(expiration.substring(0, 2));
        int year = Integer.parseInt(expiration.substring(2));

        // Subtracting 2000 turns the four-digit year into the two-digit form that is typed, so a
        // typed 26 is compared with the current year's last two digits.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        // Calendar.MONTH is zero-based.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        // A month from 1 to 12 is required, and the card counts as valid through its whole
        // expiration month. For example, 0526 is accepted in any earlier year, and in year 26
        // while the current month is 5 or less. 1326 and 0026 are always rejected.
        positiveButton.setEnabled(
            month > 0 && month < 13 &&
            (year > currentYear || (year == currentYear && month >= currentMonth))
        );
    }
}
