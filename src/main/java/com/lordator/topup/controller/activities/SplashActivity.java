package com.lordator.topup.controller.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInActivity;

/**
 * The launcher. A signed-in user goes on to the main screen; anyone else signs in first and then
 * accepts the terms.
 */
public class SplashActivity extends BaseActivity {
  private static final int SIGN_IN_REQUEST = 100;

  public static Intent createIntent(Context context) {
    return new Intent(context, SplashActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else if (savedInstanceState == null) {
      startActivityForResult(new Intent(this, SignInActivity.class), SIGN_IN_REQUEST);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == SIGN_IN_REQUEST) {
      if (resultCode == RESULT_OK) {
        startActivity(new Intent(this, TandcActivity.class));
      }
      finish();
    }
  }
}
