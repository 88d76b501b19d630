/*
 * Lists recent top-ups under a title, followed by a button for a new top-up. createAdapter starts
 * the list with the header and a progress placeholder. onViewCreated observes the recent view
 * model and calls populate on each emission, which rebuilds every row after the header.
 */
package com.lordator.topup.controller.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.model.ButtonConfig;
import com.lordator.topup.model.ButtonConfig.ButtonAction;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.viewmodel.RecentViewModel;

import java.util.ArrayList;
import java.util.List;

import static com.lordator.topup.controller.viewholders.ViewType.button;
import static com.lordator.topup.controller.viewholders.ViewType.description;
import static com.lordator.topup.controller.viewholders.ViewType.progressBar;
import static com.lordator.topup.controller.viewholders.ViewType.recent;
import static com.lordator.topup.controller.viewholders.ViewType.title;

public class RecentTopupsFragment extends AbstractSelectorFragment {
  /**
   * Number of fixed rows at the top that populate keeps. It is recorded before the placeholder is
   * added, so it is 1.
   */
  private int headerCount;

  public static RecentTopupsFragment newInstance() {
    return new RecentTopupsFragment();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getBaseActivity().logEvent("recent_topups");

    // The adapter's list is captured once, and every populate call edits it in place before the
    // redraw.
    final List<ItemWithType> items = adapter.getItems();

    getBaseActivity().getBaseActivity().getViewModel(RecentViewModel.class).observeTdrs(this, recents ->
        populate(items, recents));
  }

  @NonNull
  @Override
  protected ItemRecyclerAdapter createAdapter() {
    List<ItemWithType> items = new ArrayList<>();

    items.add(new ItemWithType(title, R.string.recent_charges));
    headerCount = items.size();
    items.add(new ItemWithType(progressBar, null));

    return new ItemRecyclerAdapter(items, getBaseActivity());
  }

  private void populate(@NonNull List<ItemWithType> items, final List<RechargeTransaction> recents) {
    // Remove all but the header
    int size = items.size();
    // Removes the row at index headerCount once for each row past the header. For example, [title,
    // progressBar] with headerCount 1 drops the progress bar in one pass.
    for(int i = headerCount; i<size; ++i){
      items.remove(headerCount);
    }

    // A null or empty list shows a no-recents message instead of rows; the new-charge button is
    // added in both cases.
    if (recents != null && recents.size() > 0) {
      for (RechargeTransaction tdr : recents) {
        items.add(new ItemWithType(recent, tdr));
      }
    } else {
      items.add(new ItemWithType(description, R.string.no_recents));
    }

    items.add(new ItemWithType(button, new ButtonConfig(ButtonAction.newTopup, R.string.new_charge)));

    // The redraw is skipped while the activity is not active, even though the list has already
    // changed.
    if(getBaseActivity().isActive()){
      adapter.notifyDataSetChanged();
    }
  }
}
