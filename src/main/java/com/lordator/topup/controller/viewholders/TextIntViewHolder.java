/*
 * Shows a text resource whose id is the bound Integer item.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;

public class TextIntViewHolder extends BaseViewHolder<Integer> {
    @BindView(R.id.text_view)
    TextView textView;

    public TextIntViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        // The Integer unboxes to int, so setText treats it as a string resource id and does not
        // print it as a number; a null item throws on unboxing.
        textView.setText(item);
    }
}
