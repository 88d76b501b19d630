/*
 * Binds the banner's image view and makes it the click target for use(). The click goes through a
 * DebouncingOnClickListener, which suppresses rapid repeat taps. unbind clears the field and
 * removes the listener, and throws if it is called twice.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View view;

    public BannerViewHolder_ViewBinding(final BannerViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'use'");
        target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.use();
            }
        });
    }

    @Override
    public void unbind() {
        BannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        // Removing the listener stops taps on a reused view from reaching a holder that has been
        // unbound.
        view.setOnClickListener(null);
        view = null;
    }
}
