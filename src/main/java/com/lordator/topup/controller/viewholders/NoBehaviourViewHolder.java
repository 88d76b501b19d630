/*
 * Holds an item view that carries no data and has no click handling of its own, leaving everything
 * to BaseViewHolder.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;

import com.lordator.topup.controller.activities.BaseActivityContract;

public class NoBehaviourViewHolder extends BaseViewHolder<Void> {
  public NoBehaviourViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }
}
