/*
 * Binds a list of promotion offers into a paged row. The whole list goes to one
 * PromotionPagerAdapter, created with the host activity on every bind, so a reused row never shows
 * an earlier list.
 */
package com.lordator.topup.controller.viewholders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.adapter.PromotionPagerAdapter;
import com.lordator.topup.model.PromotionOffer;

import java.util.List;

public class PromotionContainerViewHolder extends BaseViewHolder<List<PromotionOffer>> {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public PromotionContainerViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    public void bindContent() {
        super.bindContent();

        viewPager.setAdapter(new PromotionPagerAdapter(activity.getBaseActivity(), item));
        // The tab strip acts as a page indicator only for two or more offers. One offer or an
        // empty list hides it, and the true argument keeps the tabs in step when the adapter
        // changes.
        if (item.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager, true);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

}
