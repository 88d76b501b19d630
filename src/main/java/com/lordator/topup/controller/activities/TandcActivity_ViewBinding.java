/*
 * Wires TandcActivity's views. The constructor looks up each required view in source, assigns it
 * to the activity's field, and attaches debounced click handlers that call use, refresh and
 * useAnotherAccount. unbind reverses this by nulling the fields and detaching the handlers, and it
 * may be called only once.
 */
package com.lordator.topup.controller.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

@SuppressWarnings("ALL")
public class TandcActivity_ViewBinding implements Unbinder {
  private TandcActivity target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, quoting the field text
   * in the message, so a layout mismatch fails here rather than later.
   */
  public TandcActivity_ViewBinding(TandcActivity target, View source) {
    this.target = target;

    target.mailCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_mail, "field 'mailCheckBox'", CheckBox.class);
    target.smsCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_sms, "field 'smsCheckBox'", CheckBox.class);
    // This view is both a field and a click target, so it is looked up once and cast separately;
    // the raw view is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'use'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not call
    // use twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.use();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.unverifiedDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_view_unverified_description, "field 'unverifiedDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_check_verification, "field 'checkVerificationTextView' and method 'refresh'");
    target.checkVerificationTextView = Utils.castView(view, R.id.text_view_check_verification, "field 'checkVerificationTextView'", TextView.class);
    checkVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.unverifiedLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_unverified, "field 'unverifiedLinearLayout'", LinearLayout.class);
    target.checkBoxesLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_checkboxes, "field 'checkBoxesLinearLayout'", LinearLayout.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.text_view_user_another_account, "method 'useAnotherAccount'");
    useAnotherAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useAnotherAccount();
      }
    });
  }

  @Override
  public void unbind() {
    TandcActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailCheckBox = null;
    target.smsCheckBox = null;
    target.button = null;
    target.linearLayout = null;
    target.unverifiedDescriptionTextView = null;
    target.checkVerificationTextView = null;
    target.unverifiedLinearLayout = null;
    target.checkBoxesLinearLayout = null;

    // Removing the listeners drops their references to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    checkVerificationView.setOnClickListener(null);
    checkVerificationView = null;
    useAnotherAccountView.setOnClickListener(null);
    useAnotherAccountView = null;
  }

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View buttonView;

  private View checkVerificationView;

  private View useAnotherAccountView;
}
