/*
 * Static row with a fixed label from resources; tapping its container goes back one screen through
 * the activity. It carries no item data, hence the Void type.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;

public class SelectAmountViewHolder extends BaseViewHolder<Void> {

    @BindView(R.id.text_view)
    TextView textView;

    public SelectAmountViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        super.bindContent();

        textView.setText(R.string.recharge_an_amount);
    }

    @OnClick
    void use() {
        activity.goBack();
    }
}
