/*
 * Binds the web view of a SimpleWebContainerViewHolder by id and clears it again on unbind, which
 * throws if the binding was already released.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class SimpleWebContainerViewHolder_ViewBinding implements Unbinder {
  private SimpleWebContainerViewHolder target;

  public SimpleWebContainerViewHolder_ViewBinding(SimpleWebContainerViewHolder target,
      View source) {
    this.target = target;

    // Fails if the layout has no web_view id or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SimpleWebContainerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
