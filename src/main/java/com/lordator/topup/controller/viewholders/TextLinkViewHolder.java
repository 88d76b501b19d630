/*
 * Shows a banner's text and, when tapped, opens its web page in a SimpleWebFragment titled with
 * the banner's title resource.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.LanguageUtil;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.SimpleWebFragment;
import com.lordator.topup.model.Banner;

public class TextLinkViewHolder extends BaseViewHolder<Banner> {
    @BindView(R.id.text_view)
    TextView textView;

    public TextLinkViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        textView.setText(item.getTextId());
    }

    @OnClick
    void use() {
        // The URL string resource is formatted with the supported language as its argument, so
        // each language can get its own page address.
        activity.navigateTo(SimpleWebFragment.newInstance(item.getTitleId(),
                activity.getBaseActivity().getString(item.getUrlId(), LanguageUtil.getSupportedLanguage())));
    }
}
