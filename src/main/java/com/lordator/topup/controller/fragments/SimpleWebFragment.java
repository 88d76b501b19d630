/*
 * Shows a page with a title row and a web container row for a URL, both passed in through the
 * fragment arguments.
 */
package com.lordator.topup.controller.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;

import java.util.ArrayList;
import java.util.List;

import static com.lordator.topup.controller.viewholders.ViewType.simpleWebContainer;
import static com.lordator.topup.controller.viewholders.ViewType.title;

public class SimpleWebFragment extends AbstractSelectorFragment {
  /**
   * These fields are filled from the arguments in createAdapter, not in newInstance.
   */
  private @StringRes int titleResId;
  private String url;

  @NonNull
  public static SimpleWebFragment newInstance(@StringRes int titleResId,
                                       @NonNull String url) {
    // Title and URL go in the arguments, which outlive the fragment's recreation, and createAdapter
    // reads them from there.
    SimpleWebFragment fragment = new SimpleWebFragment();
    Bundle args = new Bundle();
    args.putInt("TITLE_RES_ID", titleResId);
    args.putString("URL", url);
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  protected ItemRecyclerAdapter createAdapter() {
    // Expects the arguments set by newInstance, since getArguments returns null when none were
    // set. A missing key gives 0 for the title and null for the URL.
    titleResId = getArguments().getInt("TITLE_RES_ID");
    url = getArguments().getString("URL");
    List<ItemWithType> items = new ArrayList<>();
    items.add(new ItemWithType(title, titleResId));
    items.add(new ItemWithType(simpleWebContainer, url));
    return new ItemRecyclerAdapter(items, getBaseActivity());
  }
}
