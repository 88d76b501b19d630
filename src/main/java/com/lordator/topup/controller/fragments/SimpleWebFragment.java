package com.lordator.topup.controller.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;

import java.util.ArrayList;
import java.util.List;

import static com.lordator.topup.controller.viewholders.ViewType.simpleWebContainer;
import static com.lordator.topup.controller.viewholders.ViewType.title;

/**
 * Shows a title above a web container for the given URL.
 */
public class SimpleWebFragment extends AbstractSelectorFragment {
  private @StringRes int titleResId;
  private String url;

  @NonNull
  public static SimpleWebFragment newInstance(@StringRes int titleResId,
                                       @NonNull String url) {
    // Title and URL live only in fields, and createAdapter reads them, so they must be set before
    // the adapter is built.
    SimpleWebFragment fragment = new SimpleWebFragment();
    fragment.titleResId = titleResId;
    fragment.url = url;
    return fragment;
  }

  @NonNull
  @Override
  protected ItemRecyclerAdapter createAdapter() {
    List<ItemWithType> items = new ArrayList<>();
    items.add(new ItemWithType(title, titleResId));
    items.add(new ItemWithType(simpleWebContainer, url));
    return new ItemRecyclerAdapter(items, getBaseActivity());
  }
}
