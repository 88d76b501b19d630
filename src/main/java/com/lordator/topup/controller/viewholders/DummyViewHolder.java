/*
 * Placeholder holder with no bound data and no overrides; it shows its row view exactly as
 * inflated.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import com.lordator.topup.controller.activities.BaseActivityContract;

public class DummyViewHolder extends BaseViewHolder<Void> {
  public DummyViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }
}
