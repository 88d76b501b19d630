/*
 * Supplies ViewPager pages for bolt-on promotions, one page per list entry. Each page shows title,
 * details and a remaining-time label derived from the end date. Tapping it opens a dialog with the
 * tooltip text and, when terms exist, a button that opens them in a web fragment. Each page is the
 * inflated view itself, which instantiateItem adds to the container and destroyItem removes.
 */
package com.lordator.topup.controller.adapter;

import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.fragments.SimpleWebFragment;
import com.lordator.topup.model.Promotion;

import java.util.List;

public class BoltOnPromotionPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    /**
     * Held by reference and read on every getCount and instantiateItem, so changes to the caller's
     * list show up there.
     */
    private List<Promotion> promotions;

    public BoltOnPromotionPagerAdapter(BaseActivity activity, List<Promotion> promotions) {
        this.activity = activity;
        this.promotions = promotions;
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles.
        return "";
   }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_bolton_promotion, container, false);

        Promotion promotion = promotions.get(position);

        ((TextView)layout.findViewById(R.id.text_view_title)).setText(promotion.getAdTitle());
        ((TextView)layout.findViewById(R.id.text_view_description)).setText(promotion.getAdDetails());

        TextView textViewEnding = (TextView)layout.findViewById(R.id.text_view_ending);
        LinearLayout linearLayout = (LinearLayout)layout.findViewById(R.id.linear_layout_container);

        //calculate remaining time
        long millis = (promotion.getEndDate() - System.currentTimeMillis());
        // Each step truncates. Example: 90,000,000 ms gives 90,000 s, 1,500 min, 25 h and 1 day;
        // 7,200,000 ms gives 2 h and 0 days.
        long secs = millis / 1000;
        long mins = secs / 60;
        long hours = mins / 60;
        long days = hours / 24;

        // One day or more shows the day count and under a day shows hours. Zero hours, or an end
        // date already past (negative millis), shows the ending-soon text.
        if (days > 0) {
            // days both picks the plural form and fills the format argument; the cast to int is
            // only for the plural choice.
            String daysText = activity.getResources().getQuantityString(R.plurals.remaining_days, (int)days, days);
            textViewEnding.setText(daysText);
        } else if (hours <= 0) {
            textViewEnding.setText(R.string.ending_soon);
        } else {
            String hoursText = activity.getResources().getQuantityString(R.plurals.remaining_hours, (int)hours, hours);
            textViewEnding.setText(hoursText);
        }

        // The listener sits on the inner container, not the whole page.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancelable, so the dialog closes only through its buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(promotion.getAdTitle())
                        .setMessage(promotion.getTooltipText())
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, null);

                // The terms button is added only for a non-empty terms string; it opens the terms
                // in SimpleWebFragment under the terms title.
                if (!TextUtils.isEmpty(promotion.getTc())) {
                    builder.setNegativeButton(R.string.tc_title, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.navigateTo(SimpleWebFragment.newInstance(R.string.tc_title, promotion.getTc()));
                        }
                    });
                }
                builder.create().show();
            }
        });

        // The container must hold the view before it is returned; destroyItem later removes the
        // same object.
        container.addView(layout);
        return layout;
    }
}
