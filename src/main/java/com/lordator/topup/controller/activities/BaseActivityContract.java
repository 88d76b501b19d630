/*
 * Declares the activity services that UI code calls through: dialogs, progress, navigation,
 * preferences, analytics logging and result-listener registration. BaseActivity implements it, and
 * NullBaseActivity implements it with no effects.
 */
package com.lordator.topup.controller.activities;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.lordator.topup.controller.viewholders.BaseViewHolder;
import com.lordator.topup.prefs.PreferenceKey;

public interface BaseActivityContract {
  
  void showError(int errorMessage, DialogInterface.OnClickListener onDismiss);
  
  void setPreference(PreferenceKey key, Object value);
  
  void addPermissionListener(BaseViewHolder viewHolder);
  
  void logDebugEvent(String name, Object... params);
  
  void navigateTo(Fragment fragment);
  
  void addActivityResultListener(BaseViewHolder viewHolder);
  
  void logEvent(String name, Object... params);
  
  void showProgress(int message);
  
  DialogInterface.OnClickListener getPositiveListener();
  
  DialogInterface.OnClickListener getNegativeListener();
  
  /**
   * True while the activity is not finishing; the null implementation always returns false.
   */
  boolean isActive();
  
  BaseActivity getBaseActivity();
  
  void goBack();
  
  void goHome();
  
  void clearListeners();
  
  void hideProgress();
  
  void refreshSelector();
}
