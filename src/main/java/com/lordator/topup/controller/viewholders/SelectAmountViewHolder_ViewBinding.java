/*
 * Binds the label of a SelectAmountViewHolder and turns clicks on the container into calls to
 * use(), through a debouncing listener that ignores rapid repeats. unbind clears the label,
 * detaches the listener and drops the container reference.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class SelectAmountViewHolder_ViewBinding implements Unbinder {
    private SelectAmountViewHolder target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View containerView;

    public SelectAmountViewHolder_ViewBinding(SelectAmountViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
        containerView = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'use'");
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.use();
            }
        });
    }

    @Override
    public void unbind() {
        SelectAmountViewHolder target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
