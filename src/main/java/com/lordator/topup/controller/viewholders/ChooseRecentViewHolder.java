/*
 * Shows a fixed "repeat recharge" row with a clock icon and static title and description strings.
 * Tapping it opens a new RecentTopupsFragment. The holder also reports itself as an
 * activity-result listener to BaseViewHolder.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.RecentTopupsFragment;

public class ChooseRecentViewHolder extends BaseViewHolder<Void> {
    @BindView(R.id.image_view)
    ImageView profileImageView;
    @BindView(R.id.text_view_title)
    TextView nameTextView;
    @BindView(R.id.text_view_details)
    TextView phoneNumberTextView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private long recentId = -1;

    public ChooseRecentViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public boolean isActivityResultListener() {
        return true;
    }

    @Override
    public void bindContent() {
        nameTextView.setText(R.string.repeat_recharge);
        phoneNumberTextView.setText(R.string.repeat_recharge_description);
        profileImageView.setImageResource(R.drawable.ic_clock);
    }

    @OnClick
    void use() {
        activity.navigateTo(RecentTopupsFragment.newInstance());
    }
}
