package com.lordator.topup.controller.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.model.UserProfile;
import com.lordator.topup.prefs.PreferenceKey;

import java.util.List;

import retrofit2.Call;

/**
 * Terms and conditions. The user accepts them, with the promotion opt-ins, once the e-mail address
 * is verified; accepting posts the profile and opens the main screen.
 */
public class TandcActivity extends BaseActivity {
  @BindView(R.id.check_box_mail)
  CheckBox mailCheckBox;
  @BindView(R.id.check_box_sms)
  CheckBox smsCheckBox;
  @BindView(R.id.button)
  Button button;
  @BindView(R.id.linear_layout)
  LinearLayout linearLayout;
  @BindView(R.id.text_view_unverified_description)
  TextView unverifiedDescriptionTextView;
  @BindView(R.id.text_view_check_verification)
  TextView checkVerificationTextView;
  @BindView(R.id.linear_layout_unverified)
  LinearLayout unverifiedLinearLayout;
  @BindView(R.id.linear_layout_checkboxes)
  LinearLayout checkBoxesLinearLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tandc);
    ButterKnife.bind(this);
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    Boolean sent = getPreference(PreferenceKey.isVerificationEmailSent);
    String address = getPreference(PreferenceKey.VerificationEmailAddress);
    // The verification mail goes once per address.
    if (!user.isEmailVerified() && !(sent && user.getEmail().equals(address))) {
      user.sendEmailVerification();
      setPreference(PreferenceKey.isVerificationEmailSent, true);
      setPreference(PreferenceKey.VerificationEmailAddress, user.getEmail());
    }
    showVerificationState(user);
  }

  private void showVerificationState(FirebaseUser user) {
    checkBoxesLinearLayout.setVisibility(user.isEmailVerified() ? View.VISIBLE : View.GONE);
    unverifiedLinearLayout.setVisibility(user.isEmailVerified() ? View.GONE : View.VISIBLE);
  }

  @OnClick(R.id.text_view_check_verification)
  void refresh() {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    user.reload().addOnCompleteListener(task -> showVerificationState(user));
  }

  @OnClick(R.id.text_view_user_another_account)
  void useAnotherAccount() {
    FirebaseAuth.getInstance().signOut();
    startActivity(SplashActivity.createIntent(this));
    finish();
  }

  @OnClick(R.id.button)
  void use() {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    List<String> providers = user.getProviders();
    UserProfile profile = new UserProfile(user.getDisplayName(), user.getEmail(), user.getPhoneNumber(),
        providers.contains("google.com"), providers.contains("facebook.com"), providers.contains("password"),
        providers.contains("phone"), mailCheckBox.isChecked(), smsCheckBox.isChecked(), "android");
    showProgress(R.string.please_wait);
    new AuthenticatedCallback<Void>(this) {
      @Override
      public Call<Void> buildCall(GetTokenResult result) {
        return getApp().getPaymentService().createUser(result.getToken(), profile);
      }

      @Override
      public void onSuccess(Call<Void> call, Void response) {
        hideProgress();
        setAnalyticsUser(user);
        startActivity(new Intent(TandcActivity.this, MainActivity.class));
        finish();
      }

      @Override
      public void onServerError(int statusCode, String errorCode) {
        showError(R.string.error_sub_title, null);
      }

      @Override
      public void onError(Throwable t) {
        showError(R.string.error_sub_title, null);
      }
    }.execute();
  }
}
