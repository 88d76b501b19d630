/*
 * Binds BoltonPromotionContainerViewHolder's pager and tab layout by looking up their IDs in the
 * source view, and nulls both on unbind. A second unbind throws IllegalStateException because
 * target is cleared first.
 */
package com.lordator.topup.controller.viewholders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class BoltonPromotionContainerViewHolder_ViewBinding implements Unbinder {
    private BoltonPromotionContainerViewHolder target;

    public BoltonPromotionContainerViewHolder_ViewBinding(BoltonPromotionContainerViewHolder target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BoltonPromotionContainerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
