/*
 * Serves as the shared activity base: it hosts fragments in one container, shows error and
 * progress dialogs, reads and writes app preferences, sends Firebase Analytics events, and
 * forwards permission and activity results to registered view holders. It implements the contract
 * interface, which also has a do-nothing implementation. The two listener lists exist only after
 * onCreate. The progress message id survives a pause, so a dialog that onPause dismissed reappears
 * in onResume until hideProgress clears it.
 */
package com.lordator.topup.controller.activities;

import android.app.ProgressDialog;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.clarorecargas.www.clarorecargas.R;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lordator.topup.TopupApplication;
import com.lordator.topup.controller.fragments.AbstractSelectorFragment;
import com.lordator.topup.controller.fragments.BaseFragment;
import com.lordator.topup.controller.viewholders.BaseViewHolder;
import com.lordator.topup.model.Analyzable;
import com.lordator.topup.prefs.PreferenceKey;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaseActivity
  extends AppCompatActivity
  implements LifecycleRegistryOwner, BaseActivityContract
{
  /**
   * Created with this activity as its owner and returned by getLifecycle.
   */
  LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
  /**
   * Built once, so every caller of getPositiveListener gets the same instance; a click pops one
   * back-stack entry, while the negative listener clears the whole stack.
   */
  private DialogInterface.OnClickListener positiveListener = (dialog, which) -> goBackOnClick(dialog, which);
  private DialogInterface.OnClickListener negativeListener = (dialog, which) -> goHomeOnClick(dialog, which);
  /**
   * Created on the first showProgress and reused afterwards.
   */
  private ProgressDialog progressDialog;
  /**
   * String id of the progress message that should be on screen; zero means none. onResume re-shows
   * the dialog while it is non-zero, and hideProgress resets it.
   */
  private int progressResId = 0;
  /**
   * Read only by refreshSelector and set through setCurrentFragment.
   */
  protected BaseFragment currentFragment;
  
  /**
   * Both lists are created in onCreate, so registering or notifying before then fails on a null
   * list. Holders are notified in the order they were added.
   */
  protected List<BaseViewHolder> permissionListeners;
  protected List<BaseViewHolder> activityResultListeners;
  
  // Lifecycle registry accessor required by the lifecycle owner interface
  @Override
  public LifecycleRegistry getLifecycle() {
    return lifecycleRegistry;
  }
  
  /**
   * Returns null once the activity is finishing, so callers must check. Otherwise the provider
   * hands back the same instance for this activity on each call with the same class.
   */
  public <VM extends ViewModel> VM getViewModel(Class<VM> viewModel) {
    if (!isFinishing()) {
      return ViewModelProviders.of(this).get(viewModel);
    }
    return null;
  }
  
  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public <T> T getPreference(PreferenceKey key) {
    switch(key.getType()) {
      case bool:
        return (T) Boolean.valueOf(TopupApplication.preferences.getBoolean(key.getName(), false));
      default:
        return (T) TopupApplication.preferences.getString(key.getName(), "");
    }
  }
  
  @Override
  public void showError(int errorMessageId, DialogInterface.OnClickListener onOkPressed) {
    // Also clears the stored progress id, so onResume does not bring the progress dialog back
    // behind the error.
    hideProgress();
    
    Log.d("BaseActivity","Showing error: "+getString(errorMessageId));
    // On a finishing activity no dialog is shown, but the progress is still hidden.
    if (!isFinishing()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // Not cancelable, so the only way out is the OK button, which runs onOkPressed; a null
      // listener just closes the dialog.
      builder.setMessage(errorMessageId)
      .setTitle(R.string.error_title)
      .setPositiveButton(R.string.ok, onOkPressed)
      .setCancelable(false)
      .create()
      .show();
    }
  }
  
  public TopupApplication getApp() {
    return (TopupApplication) getApplication();
  }
  
  /**
   * Replaces whatever is in the fragment container. With addToBackStack the transaction is
   * recorded with no name, so goBack undoes it and goHome pops it with the rest.
   */
  public void navigateTo(Fragment fragment, boolean addToBackStack) {
    Log.d("BaseActivity","[NAVIGATION] Navigating to "+fragment.getClass().getSimpleName());
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (addToBackStack) {
      transaction.addToBackStack(null);
    }
    transaction.replace(R.id.fragment_container, fragment, "").commit();
  }
  
  /**
   * Copies the signed-in user's uid into the analytics user id, and the email and phone number
   * into user properties.
   */
  public void setAnalyticsUser(FirebaseUser firebaseUser) {
    FirebaseAnalytics analytics = getApp().getAnalytics();
    analytics.setUserId(firebaseUser.getUid());
    analytics.setUserProperty("mail", firebaseUser.getEmail());
    analytics.setUserProperty("phone", firebaseUser.getPhoneNumber());
  }
  
  @Override
  public void setPreference(PreferenceKey key, Object value) {
    SharedPreferences.Editor editor = TopupApplication.preferences.edit();
    switch(key.getType()) {
      case bool:
        editor.putBoolean(key.getName(), (Boolean) value);
        break;
      case string:
        editor.putString(key.getName(), (String) value);
        break;
    }
    // apply makes the value visible to getPreference at once and writes it to disk asynchronously.
    editor.apply();
  }
  
  public void setCurrentFragment(BaseFragment currentFragment) {
    this.currentFragment = currentFragment;
  }
  
  @Override
  public void addPermissionListener(BaseViewHolder viewHolder) {
    // The added flag marks a holder as registered, so repeated calls add it once.
    // clearListeners leaves the flag set, so a cleared holder is not added again until the flag is
    // reset.
    if (!viewHolder.isPermissionListenerAdded()) {
      Log.d("BaseActivity","Adding permission request listener " + viewHolder.getClass().getSimpleName());
      viewHolder.setPermissionListenerAdded(true);
      permissionListeners.add(viewHolder);
    }
  }
  
  @Override
  public void logDebugEvent(String name, Object... params) {
    Log.d("BaseActivity", "Logging debug event " + name);
  }
  
  @Override
  public void navigateTo(Fragment fragment) {
    // Always records the transaction on the back stack.
    navigateTo(fragment, true);
  }
  
  @Override
  public void addActivityResultListener(BaseViewHolder viewHolder) {
    // Its own added flag plays the same once-only role for this list.
    if (!viewHolder.isActivityResultListenerAdded()) {
      Log.d("BaseActivity","Adding activity result listener " + viewHolder.getClass().getSimpleName());
      viewHolder.setActivityResultListenerAdded(true);
      activityResultListeners.add(viewHolder);
    }
  }
  
  /**
   * Flattens params into the bundle recursively. At top level a String is a key, and the element
   * after it is its value, typed as Double, Long, Integer or Boolean; a Date is formatted in short
   * English date-time style, and anything else is cast to String. A non-String element is expanded
   * instead: an Analyzable through its analytics array, a List item by item, any other object as
   * an Object[]. Null elements are skipped.
   */
  private void addAnalyticsParams(Bundle bundle, Object[] params) {
    for(int i=0;i < params.length;i++) {
      try {
        if (params[i] instanceof String) {
          String paramName = (String) params[i];
          // Consumes the value slot. If the name is the last element, reading params[i] goes past
          // the end; the catch below logs it and the loop ends.
          i++;
          Object value = params[i];
          if (value instanceof Double) {
            bundle.putDouble(paramName, (Double) value);
          }
          else if (value instanceof Long) {
            bundle.putLong(paramName, (Long) value);
          }
          else if (value instanceof Integer) {
            bundle.putInt(paramName, (int) value);
          }
          else if (value instanceof Boolean) {
            bundle.putBoolean(paramName, (boolean) value);
          }
          else {
            Date date = value instanceof Date ? ((Date) value) : null;
            // A value of any other type fails the String cast and is logged, leaving that key out;
            // a null value is stored as a null string.
            bundle.putString(paramName, date != null ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.ENGLISH).format(date) : (String) value);
          }
        }
        else if (params[i] != null) {
          Object[] subparams;
          if (params[i] instanceof Analyzable) {
            // No prefix, so the keys in its array go into the bundle unchanged.
            subparams = ((Analyzable) params[i]).asAnalyticsArray("");
          }
          else if (params[i] instanceof List) {
            // Example: a list of two items yields keys prefixed item_1_ and item_2_.
            int listIndex=1;
            // Unchecked cast: an element that is not Analyzable throws here, and the catch drops
            // the rest of the list.
            for (Analyzable analyzable : ((List<Analyzable>) params[i])) {
              // A null entry adds nothing but keeps its place in the numbering.
              Object[] objects = analyzable == null ? new Object[0] : analyzable.asAnalyticsArray("item_" + listIndex + "_");
              addAnalyticsParams(bundle, objects);
              listIndex++;
            }
            // The list is already flattened, so the shared recursive call below is skipped.
            continue;
          }
          else {
            // Any other non-null, non-String element must be an Object[]; otherwise the cast fails
            // and is logged.
            subparams = (Object[]) params[i];
          }
          addAnalyticsParams(bundle, subparams);
        }
      }
      catch (Exception e) {
        // A failing entry is logged to Crashlytics and skipped rather than failing the whole
        // event; the loop resumes at the next index.
        Crashlytics.log(e.toString());
      }
    }
  }
  
  @Override
  public void logEvent(String name, Object... params) {
    Bundle bundle = new Bundle();
    Log.d("BaseActivity", "Logging analytics event " + name);
    // Example: logEvent("buy", "amount", 2.5, "count", 3) puts a double amount of 2.5 and an int
    // count of 3 into the bundle.
    addAnalyticsParams(bundle, params);
    getApp().getAnalytics().logEvent(name, bundle);
  }
  
  @Override
  public void showProgress(int message) {
    Log.d("BaseActivity","Showing progress dialog");
    // The dialog is built once, and later calls change only its message.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
    }
    progressDialog.setMessage(getString(message));
    // The id is recorded only when the dialog is actually shown, so onResume never re-shows
    // progress that was requested while finishing.
    if(!isFinishing()) {
      progressResId = message;
      progressDialog.show();
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every registered holder receives every result, whatever its requestCode.
    for (BaseViewHolder viewHolder : activityResultListeners) {
      Log.d("BaseActivity","Notifying activity result listener " + viewHolder.getClass().getSimpleName());
      viewHolder.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fresh lists for each creation; holders registered with an earlier instance are not carried
    // over.
    permissionListeners = new ArrayList<BaseViewHolder>();
    activityResultListeners = new ArrayList<BaseViewHolder>();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // Dismissed while paused, but progressResId is kept, so onResume shows the dialog again.
    if (progressDialog != null) {
      Log.d("BaseActivity","Dismissing progress dialog");
      progressDialog.dismiss();
    }
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    for (BaseViewHolder viewHolder : permissionListeners) {
      Log.d("BaseActivity","Notifying premission request listener " + viewHolder.getClass().getSimpleName());
      viewHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Restores a progress dialog that onPause dismissed.
    if (progressResId != 0)
      showProgress(progressResId);
  }
  
  @Override
  public BaseActivity getBaseActivity() {
    return this;
  }
  
  @Override
  public DialogInterface.OnClickListener getPositiveListener() {
    return positiveListener;
  }
  
  @Override
  public void goBack() {
    Log.d("BaseActivity","[NAVIGATION] Going back");
    // Pops one entry; with an empty back stack nothing happens.
    getSupportFragmentManager().popBackStack();
  }
  
  @Override
  public void goHome() {
    Log.d("BaseActivity","[NAVIGATION] Clearing backstack. Going home.");
    // Pops every entry, leaving whatever the container held before the first stacked transaction.
    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }
  
  private void goBackOnClick(DialogInterface dialogInterface, int i) {
    goBack();
  }
  
  private void goHomeOnClick(DialogInterface dialogInterface, int i) {
    goHome();
  }
  
  @Override
  public DialogInterface.OnClickListener getNegativeListener() {
    return negativeListener;
  }
  
  /**
   * Yes signs out of Firebase, starts the splash activity and finishes this one. No has no
   * listener, so the dialog just closes.
   */
  public void showLogoutDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.logout_message)
    .setTitle(R.string.logout_title)
    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("BaseActivity","[NAVIGATION] Singing out");
        FirebaseAuth.getInstance().signOut();
        startActivity(SplashActivity.createIntent(BaseActivity.this));
        finish();
      }
    })
    .setNegativeButton(R.string.no, null)
    .setCancelable(false)
    .create()
    .show();
  }
  
  @Override
  public void clearListeners() {
    Log.d("BaseActivity","Deleting all listener");
    // Holders stop receiving results from here on.
    permissionListeners.clear();
    activityResultListeners.clear();
  }
  
  @Override
  public void hideProgress() {
    // Reset first, even when there is no dialog, so onResume does not reopen it.
    progressResId = 0;
    if (progressDialog != null) {
      Log.d("BaseActivity","Hiding progress dialog");
      // hide keeps the dialog object for showProgress to reuse, unlike the dismiss in onPause.
      progressDialog.hide();
    }
  }
  
  @Override
  public boolean isActive() {
    return !isFinishing();
  }
  
  @Override
  public void refreshSelector() {
    // Does nothing unless the current fragment is a selector fragment, which also covers the case
    // where none has been set.
    if (currentFragment instanceof AbstractSelectorFragment) {
      AbstractSelectorFragment selectorFragment = (AbstractSelectorFragment) currentFragment;
      selectorFragment.refreshItems();
    }
  }
}
