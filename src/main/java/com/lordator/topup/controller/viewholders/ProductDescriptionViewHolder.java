/*
 * Shows a fixed row that opens a dialog explaining the product when tapped. Choosing the
 * do-not-show-again button stores doNotShowRechargeExplanationAgain as true through the activity's
 * preferences.
 */
package com.lordator.topup.controller.viewholders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.TitledValue;
import com.lordator.topup.prefs.PreferenceKey;

public class ProductDescriptionViewHolder extends BaseViewHolder<TitledValue<Void>> {

  public ProductDescriptionViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  /**
   * No content is set from the item.
   */
  @Override public void bindContent() {}

  @OnClick public void showDescription() {
    new AlertDialog.Builder(activity.getBaseActivity())
        .setTitle(R.string.product_description_title)
        .setMessage(R.string.product_description_description)
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.product_description_do_not_show_again, (dialog, which) -> {
          suppressExplanation(dialog, which);
        })
        .show();
  }

  /**
   * The dialog and button arguments are not used; the only effect is the preference write.
   */
  private void suppressExplanation(DialogInterface dialog, int which) {
    activity.setPreference(PreferenceKey.doNotShowRechargeExplanationAgain, true);
  }
}
