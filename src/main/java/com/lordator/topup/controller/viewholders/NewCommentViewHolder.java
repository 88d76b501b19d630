/*
 * Form for sending a support message with name, e-mail, phone, subject and comment. bindContent
 * shows a loader until SubjectViewModel delivers subjects and then fills the spinner. It also
 * hooks text watchers that show the send icon only while the form is valid, and prefills the
 * e-mail and phone from a signed-in Firebase user. Clicking send builds a SupportMessage, swaps
 * the icon for a progress bar and posts the message through an AuthenticatedCallback; an error
 * restores the icon and shows a dialog, and success shows a confirmation.
 */
package com.lordator.topup.controller.viewholders;

import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.SimpleTextWatcher;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.adapter.SubjectSpinnerAdapter;
import com.lordator.topup.model.Subject;
import com.lordator.topup.model.SupportMessage;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.lordator.topup.viewmodel.SubjectViewModel;

import retrofit2.Call;

import java.util.List;

public class NewCommentViewHolder extends BaseViewHolder<Void> {
  @BindView(R.id.edit_text_mail) EditText mailEditText;
  @BindView(R.id.edit_text_comment) EditText commentEditText;
  @BindView(R.id.image_view_use) ImageView useImageView;
  @BindView(R.id.edit_text_phone) EditText phoneNumberEditText;
  @BindView(R.id.edit_text_name) EditText nameEditText;
  @BindView(R.id.subject_spinner) Spinner subjectSpinner;
  @BindView(R.id.progress_bar_subject) ProgressBar subjectProgressBar;
  @BindView(R.id.progress_bar_send) ProgressBar sendProgressBar;

  public NewCommentViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  /**
   * Hides the send progress and re-runs the validity check before the dialog appears, so the send
   * icon is back for a retry.
   */
  private void showSendError(){
    setSending(false);
    new AlertDialog.Builder(activity.getBaseActivity())
        .setTitle(R.string.error_title)
        .setMessage(R.string.message_sent_error)
        .setPositiveButton(R.string.ok, null)
        .setCancelable(false)
        .create()
        .show();
  }

  private SupportMessage buildComment(){
    // Without a signed-in user the message has no user id, and sending it shows the expired
    // session.
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    SupportMessage supportMessage = new SupportMessage(
        user != null ? user.getUid() : null,
        commentEditText.getText().toString(),
        mailEditText.getText().toString()
    );

    supportMessage.setName(nameEditText.getText().toString());

    // Keeps digits only, so "+1 (555) 123" becomes "1555123".
    String phoneDigits = phoneNumberEditText.getText().toString().replaceAll("[^0-9]", "");

    // An empty result leaves the phone unset, and so do 19 digits or more, which may not fit a
    // long.
    if(!TextUtils.isEmpty(phoneDigits) && phoneDigits.length() < 19)
      supportMessage.setPhone(
            Long.parseLong(
                phoneDigits
            )
        );

    // updateSendVisibility hides the send icon until a subject is selected, so a click does not
    // reach here without one.
    supportMessage.setSubject(
        ((Subject)subjectSpinner.getSelectedItem()).getId()
    );

    ChargeViewModel model = activity.getBaseActivity().getViewModel(ChargeViewModel.class);

    // If the charge view model holds a TopUpInfo, its destination msisdn is added; otherwise the
    // msisdn stays unset.
    TopUpInfo info = model.getPhone();

    if(info != null)
      supportMessage.setMsisdn(info.getDestination().getMsisdn());

    return supportMessage;

  }

  /**
   * The send icon shows only when the name and comment are non-empty, the e-mail matches
   * Patterns.EMAIL_ADDRESS and a subject is selected. The phone is optional, although its watcher
   * still re-runs this check.
   */
  private void updateSendVisibility(){
    useImageView.setVisibility(
        nameEditText.length() > 0 &&
            commentEditText.length() > 0 &&
            !TextUtils.isEmpty(mailEditText.getText()) &&
            Patterns.EMAIL_ADDRESS.matcher(mailEditText.getText()).matches() &&
            subjectSpinner.getSelectedItem() != null ?
              View.VISIBLE : View.GONE
    );
  }

  /**
   * The watchers are added before the fields are prefilled, so setting the user's e-mail and phone
   * also runs the validity check.
   */
  private void setupListeners(){
    SimpleTextWatcher textWatcher =
      (Editable s) -> updateSendVisibility();

    commentEditText.addTextChangedListener(textWatcher);
    mailEditText.addTextChangedListener(textWatcher);
    nameEditText.addTextChangedListener(textWatcher);
    phoneNumberEditText.addTextChangedListener(textWatcher);

    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

    if(user != null){
      mailEditText.setText(user.getEmail());
      phoneNumberEditText.setText(user.getPhoneNumber());
    }

  }

  /**
   * Runs each time the subject observer delivers a list; it ends the loading state and replaces
   * the spinner's adapter.
   */
  private void showSubjects(List<Subject> subjects){
    setSubjectLoading(false);

    subjectSpinner.setAdapter(new SubjectSpinnerAdapter(activity.getBaseActivity(), subjects));
  }

  private void setSubjectLoading(boolean loading){
    subjectProgressBar.setVisibility(
        loading ?
            View.VISIBLE : View.GONE
    );

    subjectSpinner.setVisibility(loading ? View.GONE : View.VISIBLE);
  }

  /**
   * Sending hides the send icon, so no second click reaches use while the request runs; when
   * sending ends, updateSendVisibility decides again whether the icon shows.
   */
  private void setSending(boolean sending){
    if(sending) {
      sendProgressBar.setVisibility(View.VISIBLE);
      useImageView.setVisibility(View.GONE);
    }else {
      sendProgressBar.setVisibility(View.GONE);
      updateSendVisibility();
    }
  }

  @Override
  public void bindContent() {
    super.bindContent();

    SubjectViewModel model = activity.getBaseActivity().getViewModel(SubjectViewModel.class);

    // Loading is shown before observing, so the spinner appears only once subjects arrive.
    setSubjectLoading(true);

    model.observeSubjects(activity.getBaseActivity(), subjects -> showSubjects(subjects));

    setupListeners();
  }

  @OnClick
  void use() {
    // The message is built from the fields before the request starts, so edits made during sending
    // do not change it.
    SupportMessage message = buildComment();

    setSending(true);

    new AuthenticatedCallback<Void>(activity) {
      @Override
      public Call<Void> buildCall(GetTokenResult tokenResult) {
        activity.logEvent("subject_request");

        return activity.getBaseActivity().getApp().getPaymentService().sendMessage(tokenResult.getToken(), message);
      }

      @Override
      public void onServerError(int code, String message) {
        activity.logEvent("subject_request_error", "code", code, "message", message);

        showSendError();
      }

      @Override
      public void onSuccess(Call<Void> call, Void response) {
        activity.logEvent("subject_request_ok", response);

        // The confirmation appears only while the activity is active; its OK button runs the
        // activity's positive listener.
        if(activity.isActive())
          new AlertDialog.Builder(activity.getBaseActivity())
              .setTitle(R.string.message_sent_title)
              .setMessage(R.string.message_sent_message)
              .setPositiveButton(R.string.ok, activity.getPositiveListener())
              .setCancelable(false)
              .create()
              .show();
      }

      @Override
      public void onError(Throwable error) {
        activity.logEvent("subject_request_failure");

        showSendError();
      }
    }.execute();
  }
}
