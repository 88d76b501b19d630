/*
 * Extends the base card row with a confirm-before-delete flow. bindContent builds a dialog that
 * names the card's brand and its getLast4 value, a click shows that dialog while the activity is
 * active, and the yes button asks RecentViewModel to delete the card.
 */
package com.lordator.topup.controller.viewholders;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.viewmodel.RecentViewModel;

public class MyCreditCardViewHolder extends BaseCreditCardViewHolder {
  private AlertDialog deleteDialog;

  public MyCreditCardViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  private void onDeleteConfirmed(DialogInterface dialog, int which) {
    RecentViewModel recentViewModel =
        activity.getBaseActivity().getViewModel(RecentViewModel.class);

    recentViewModel.deleteCreditCard(activity, item);
  }

  @Override
  public void bindContent() {
    super.bindContent();

    // Built once per bind and reused for every click until the next bind, so its message matches
    // the card that is currently bound.
    deleteDialog = new AlertDialog.Builder(activity.getBaseActivity())
        .setTitle(R.string.delete)
        .setMessage(
            activity.getBaseActivity().getString(
                R.string.delete_credit_card_confirmation,
                item.getBrand(),
                item.getLast4()
            )
        )
        .setNegativeButton(R.string.no, null)
        .setPositiveButton(R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which))
        .setCancelable(false)
        .create();
  }

  @OnClick
  void use() {
    // Clicks made while the activity is not active do nothing.
    if(activity.isActive())
      deleteDialog.show();
  }
}
