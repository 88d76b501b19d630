/*
 * Implements the contract with no effects, so calls through it succeed but change nothing. The
 * only method that does anything is logDebugEvent, which writes the event name to the debug log.
 */
package com.lordator.topup.controller.activities;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.lordator.topup.controller.viewholders.BaseViewHolder;
import com.lordator.topup.prefs.PreferenceKey;

public class NullBaseActivity implements BaseActivityContract {
  
  /**
   * Shared single instance; the class holds no state, so one object serves every caller.
   */
  public static final BaseActivityContract instance = new NullBaseActivity();
  
  @Override public void showError(int errorMessage, DialogInterface.OnClickListener onDismiss) { }
  
  @Override public void setPreference(PreferenceKey key, Object value) { }
  
  @Override public void addPermissionListener(BaseViewHolder viewHolder) { }
  
  @Override public void logDebugEvent(String name, Object... params) {
    Log.d("NullActivity", "Logging debug event "+name);
  }
  
  @Override public void navigateTo(Fragment fragment) { }
  
  @Override public void addActivityResultListener(BaseViewHolder viewHolder) { }
  
  @Override public void logEvent(String name, Object... params) { }
  
  @Override public void showProgress(int message) { }
  
  /**
   * Both listener getters return null rather than a listener.
   */
  @Override public DialogInterface.OnClickListener getPositiveListener() { return null; }
  
  @Override public DialogInterface.OnClickListener getNegativeListener() { return null; }
  
  /**
   * Always false, so callers that check isActive treat this as a finishing activity.
   */
  @Override public boolean isActive() { return false; }
  
  /**
   * Returns null, so callers that need the real activity must check for it.
   */
  @Override public BaseActivity getBaseActivity() { return null; }
  
  @Override public void goBack() { }
  
  @Override public void goHome() { }
  
  @Override public void clearListeners() { }
  
  @Override public void hideProgress() { }
  
  @Override public void refreshSelector() { }
  
}
