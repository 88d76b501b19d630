/*
 * Shows a list of promotions as swipeable pages in a ViewPager, with a tab indicator. Only
 * promotions that have an ad title become pages, and the tabs appear only when there is more than
 * one page to switch between.
 */
package com.lordator.topup.controller.viewholders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.adapter.BoltOnPromotionPagerAdapter;
import com.lordator.topup.model.Promotion;

import java.util.ArrayList;
import java.util.List;

public class BoltonPromotionContainerViewHolder extends BaseViewHolder<List<Promotion>> {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public BoltonPromotionContainerViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    /**
     * Keeps promotions whose ad title is non-null, preserving their order; an empty input list
     * yields an empty list.
     */
    private List<Promotion> getTitledPromotions() {
        List<Promotion> result = new ArrayList<>();
        for (Promotion promotion : item) {
            if (promotion.getAdTitle() != null) {
                result.add(promotion);
            }
        }

        return result;
    }

    @Override
    public void bindContent() {
        // Base binding runs first, then the pager gets a fresh adapter built from the filtered
        // list on every bind.
        super.bindContent();
        List<Promotion> titledPromotions = getTitledPromotions();
        viewPager.setAdapter(new BoltOnPromotionPagerAdapter(activity.getBaseActivity(), titledPromotions));

        // With zero or one page the tabs would be pointless, so they are hidden. The true argument
        // lets the tabs refresh when the pager's adapter changes.
        if (titledPromotions.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager, true);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }
}
