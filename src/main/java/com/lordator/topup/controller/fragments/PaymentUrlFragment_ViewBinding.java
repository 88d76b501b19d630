/*
 * Extends the list binding, so super binds recycler_view first; this constructor then binds
 * web_view, failing if it is absent, and unbind is inherited.
 */
package com.lordator.topup.controller.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class PaymentUrlFragment_ViewBinding extends AbstractSelectorFragment_ViewBinding {
  private PaymentUrlFragment target;

  public PaymentUrlFragment_ViewBinding(PaymentUrlFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }
}
