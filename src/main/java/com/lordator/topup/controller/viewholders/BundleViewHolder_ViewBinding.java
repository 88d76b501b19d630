/*
 * Binds BundleViewHolder's name and amount views and routes clicks on the container layout to
 * use() through a debouncing listener that suppresses rapid repeat taps. unbind clears the fields
 * and the listener, and throws if it is called twice.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class BundleViewHolder_ViewBinding implements Unbinder {
    private BundleViewHolder target;

    private View view;

    public BundleViewHolder_ViewBinding(final BundleViewHolder target, View source) {
        this.target = target;

        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'nameTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountTextView'", TextView.class);
        // The container is the click target but not a field of the holder, so only this binding
        // keeps a reference to it, for unbind.
        View view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'use'");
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
        BundleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.amountTextView = null;

        // Detaching the listener stops clicks from reaching the holder after it has been unbound.
        view.setOnClickListener(null);
        view = null;
    }
}
