/*
 * Shows the item, taken as a URL, in a WebView, and keeps the activity's loading indicator up
 * while a page loads.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;

public class SimpleWebContainerViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.web_view)
    WebView webView;

    public SimpleWebContainerViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        webView.getSettings().setJavaScriptEnabled(true);
        // Shown before loading starts; onPageFinished below is what hides it.
        activity.showProgress(R.string.loading);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                activity.hideProgress();
            }

            // Each link the page follows shows the indicator again. Returning false lets the
            // WebView load the link itself rather than handing it elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                activity.showProgress(R.string.loading);
                return false;
            }
        });

        webView.loadUrl(item);
    }
}
