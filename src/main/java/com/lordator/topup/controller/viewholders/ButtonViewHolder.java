/*
 * Shows a button whose label comes from ButtonConfig's text resource, logs a debug event with that
 * label on each click, and then runs the configured action.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.model.ButtonConfig;

public class ButtonViewHolder extends BaseViewHolder<ButtonConfig> {
    @BindView(R.id.button)
    TextView button;

    public ButtonViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public void bindContent() {
        button.setText(item.getTextId());
    }

    @OnClick
    void click() {
        activity.logDebugEvent("button_clicked", "button_name", button.getText().toString());
        // Only newTopup has an action, and it casts the activity contract to MainActivity, so that
        // case needs a MainActivity host; any other action just logs.
        switch (item.getButtonAction()) {
            case newTopup:
                ((MainActivity) activity).openNewTopup();
                break;
        }
    }
}
