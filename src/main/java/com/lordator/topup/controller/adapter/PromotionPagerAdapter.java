/*
 * Supplies ViewPager pages for promotion offers, one per list entry, using the same page-as-key
 * scheme as the bolt-on pager. Descriptions are HTML, parsed once per page and reused for both the
 * page text and the details dialog. An empty name hides the title, and a missing end date leaves
 * the remaining-time label blank. Tapping a page opens a non-cancelable dialog, which has a terms
 * button when terms are given.
 */
package com.lordator.topup.controller.adapter;

import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.fragments.SimpleWebFragment;
import com.lordator.topup.model.PromotionOffer;

import java.util.List;

public class PromotionPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    private List<PromotionOffer> promotions;

    public PromotionPagerAdapter(BaseActivity activity, List<PromotionOffer> promotions) {
        this.activity = activity;
        this.promotions = promotions;
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Handler for the terms button; it opens SimpleWebFragment with the promotion's terms, and
     * dialog and which are not used.
     */
    private void onTcClick(final PromotionOffer promotion, DialogInterface dialog, int which) {
        activity.navigateTo(SimpleWebFragment.newInstance(R.string.tc_title, promotion.getTc()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_promotion, container, false);

        // Captured by the click lambda below.
        final PromotionOffer promotion = promotions.get(position);
        TextView title = layout.findViewById(R.id.text_view_title);

        // GONE rather than INVISIBLE removes the title's space when there is no name.
        if (!TextUtils.isEmpty(promotion.getName())) {
            title.setVisibility(View.VISIBLE);
            title.setText(promotion.getName());
        } else {
            title.setVisibility(View.GONE);
        }

        // Parsed once here and handed to showPromotionDetails, so the dialog shows the same
        // formatted text.
        final Spanned details = Html.fromHtml(promotion.getDescription());

        ((TextView)layout.findViewById(R.id.text_view_description)).setText(details);

        TextView textViewEnding = (TextView)layout.findViewById(R.id.text_view_ending);
        LinearLayout linearLayout = (LinearLayout)layout.findViewById(R.id.linear_layout_container);

        // Without an end date the label is cleared instead of computed.
        if (promotion.getEndDate() != null) {
            //calculate remaining time
            long millis = (promotion.getEndDate().getTime() - System.currentTimeMillis());
            // Truncating division: 180,000,000 ms is 180,000 s, 3,000 min, 50 h and 2 days, which
            // shows the two-day plural.
            long secs = millis / 1000;
            long mins = secs / 60;
            long hours = mins / 60;
            long days = hours / 24;

            // A past end date gives negative hours and falls through to the ending-soon text.
            if (days > 0) {
                String daysText = activity.getResources().getQuantityString(R.plurals.remaining_days, (int) days, days);
                textViewEnding.setText(daysText);
            } else if (hours <= 0) {
                textViewEnding.setText(R.string.ending_soon);
            } else {
                String hoursText = activity.getResources().getQuantityString(R.plurals.remaining_hours, (int) hours, hours);
                textViewEnding.setText(hoursText);
            }
        } else {
            textViewEnding.setText("");
        }

        linearLayout.setOnClickListener(view -> showPromotionDetails(promotion, details, view));

        container.addView(layout);
        return layout;
    }

    private void showPromotionDetails(PromotionOffer promotion, Spanned details, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(promotion.getName())
                .setMessage(details)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null);

        // Null and empty terms both skip the terms button, leaving only OK, which just dismisses.
        if (!(promotion.getTc() == null || "".equals(promotion.getTc()))) {
            builder.setNegativeButton(R.string.tc_title, (dialog, which) -> onTcClick(promotion, dialog, which));
        }

        builder.create().show();
    }
}
