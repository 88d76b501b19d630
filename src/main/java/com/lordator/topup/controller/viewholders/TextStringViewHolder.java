/*
 * Shows its String item as HTML-formatted text in one text view.
 */
package com.lordator.topup.controller.viewholders;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;

public class TextStringViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.text_view)
    TextView textView;

    public TextStringViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        // TextUtils.isEmpty covers both null and empty items, which show as empty text without
        // reaching Html.fromHtml; in other strings the HTML tags are rendered as styling.
        textView.setText(!TextUtils.isEmpty(item) ? Html.fromHtml(item) : "");
    }
}
