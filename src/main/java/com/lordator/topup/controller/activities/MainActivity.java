package com.lordator.topup.controller.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.lordator.topup.PermissionHelper;
import com.lordator.topup.controller.fragments.CreditCardsFragment;
import com.lordator.topup.controller.fragments.DestinationFragment;
import com.lordator.topup.controller.fragments.RecentTopupsFragment;
import com.lordator.topup.controller.fragments.SmartTopupsFragment;
import com.lordator.topup.controller.fragments.SupportFragment;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.lordator.topup.viewmodel.RecentViewModel;

/**
 * The main screen: the top-up flow starts at the destination screen, and the menu opens the
 * lists, support and logout.
 */
public class MainActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    if (savedInstanceState == null) {
      navigateTo(DestinationFragment.newInstance(), false);
    }
    getViewModel(ChargeViewModel.class).loadAppConfig(this);
    getViewModel(RecentViewModel.class).refresh(this);
    PermissionHelper.requestPermissions(this, PermissionHelper.CONTACT_PERMISSIONS);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_recent:
        navigateTo(RecentTopupsFragment.newInstance());
        return true;
      case R.id.action_smart_topups:
        navigateTo(SmartTopupsFragment.newInstance());
        return true;
      case R.id.action_credit_cards:
        navigateTo(CreditCardsFragment.newInstance());
        return true;
      case R.id.action_support:
        navigateTo(SupportFragment.newInstance());
        return true;
      case R.id.action_logout:
        showLogoutDialog();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    // The current fragment may take the back press for itself.
    if (currentFragment == null || currentFragment.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  public void openNewTopup() {
    getViewModel(ChargeViewModel.class).reset(this);
    getSupportActionBar().show();
    goHome();
  }

  public void showSessionExpired() {
    showError(R.string.error_expired_session, (dialog, which) -> {
      FirebaseAuth.getInstance().signOut();
      startActivity(SplashActivity.createIntent(this));
      finish();
    });
  }
}
