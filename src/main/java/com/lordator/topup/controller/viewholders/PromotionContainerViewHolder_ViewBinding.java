/*
 * Looks up the pager and tab strip of a PromotionContainerViewHolder in its item view and stores
 * them in the holder's fields. Either lookup fails if the view is missing or has the wrong type.
 * unbind clears both fields again.
 */
package com.lordator.topup.controller.viewholders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class PromotionContainerViewHolder_ViewBinding implements Unbinder {
    private PromotionContainerViewHolder target;

    public PromotionContainerViewHolder_ViewBinding(PromotionContainerViewHolder target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PromotionContainerViewHolder target = this.target;
        // A second unbind throws. target is nulled before the fields, so the check catches the
        // repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
