package com.lordator.topup.controller.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.clarorecargas.www.clarorecargas.R;

/**
 * Requires a RecyclerView with id recycler_view in the inflated view, and assigns it to the
 * target's field.
 */
public class AbstractSelectorFragment_ViewBinding implements Unbinder {
  private AbstractSelectorFragment target;

  public AbstractSelectorFragment_ViewBinding(AbstractSelectorFragment target, View source) {
    this.target = target;

    target.recyclerView = butterknife.a.b_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
