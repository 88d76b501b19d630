/*
 * ButterKnife binding for the list. The constructor finds recycler_view in the inflated view and
 * assigns it to the fragment, failing when it is absent; unbind clears that field and the target,
 * and throws if called twice.
 */
package com.lordator.topup.controller.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class AbstractSelectorFragment_ViewBinding implements Unbinder {
  private AbstractSelectorFragment target;

  public AbstractSelectorFragment_ViewBinding(AbstractSelectorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbstractSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
