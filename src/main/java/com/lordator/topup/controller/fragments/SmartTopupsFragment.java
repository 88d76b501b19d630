/*
 * Lists scheduled smart top-ups under a title, followed by a new top-up button. createAdapter
 * shows the header and a progress placeholder. onViewCreated asks the view model to load the
 * top-ups and then observes them, rebuilding every row after the header on each change.
 */
package com.lordator.topup.controller.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.model.ButtonConfig;
import com.lordator.topup.model.ButtonConfig.ButtonAction;
import com.lordator.topup.model.ScheduledTopup;
import com.lordator.topup.viewmodel.SmartTopupViewModel;

import java.util.ArrayList;
import java.util.List;

import static com.lordator.topup.controller.viewholders.ViewType.button;
import static com.lordator.topup.controller.viewholders.ViewType.description;
import static com.lordator.topup.controller.viewholders.ViewType.progressBar;
import static com.lordator.topup.controller.viewholders.ViewType.smartTopup;
import static com.lordator.topup.controller.viewholders.ViewType.title;

public class SmartTopupsFragment extends AbstractSelectorFragment {
  /**
   * Count of header rows kept across rebuilds. It is recorded before the placeholder is added, so
   * it is 1.
   */
  private int headerCount;

  public static SmartTopupsFragment newInstance() {
    return new SmartTopupsFragment();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final List<ItemWithType> items = adapter.getItems();
    SmartTopupViewModel model = getBaseActivity().getBaseActivity().getViewModel(SmartTopupViewModel.class);
    // Loading is requested on every view creation, before the observer is registered.
    model.loadSmartTopups(getBaseActivity());
    model.observeSmartTopups(this, new Observer<List<ScheduledTopup>>() {
        @Override
        public void onChanged(@Nullable List<ScheduledTopup> smartTopups) {
          // Remove all but the header
          int size = items.size();
          // Removes the row at headerCount once per row past the header, clearing the placeholder
          // or the previous top-ups. For example, size 4 with headerCount 1 removes three rows.
          for(int i = headerCount; i<size; ++i){
            items.remove(headerCount);
          }

          // Null or empty input shows a no-smart-topups message instead of rows; the button is
          // added either way.
          if (smartTopups != null && smartTopups.size() > 0) {
            for (ScheduledTopup topup : smartTopups) {
              items.add(new ItemWithType(smartTopup, topup));
            }
          } else {
            items.add(new ItemWithType(description, R.string.no_smart_topups));
          }

          items.add(new ItemWithType(button, new ButtonConfig(ButtonAction.newTopup, R.string.new_charge)));

          // The whole list is redrawn after each rebuild, since rows were both removed and added.
          adapter.notifyDataSetChanged();
        }
      });
  }

  @Override
  @NonNull
  protected ItemRecyclerAdapter createAdapter() {
    List<ItemWithType> items = new ArrayList<>();

    items.add(new ItemWithType(title, R.string.smart_topups_title));
    headerCount = items.size();
    items.add(new ItemWithType(progressBar, null));

    return new ItemRecyclerAdapter(items, getBaseActivity());
  }
}
