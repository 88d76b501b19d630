/*
 * Binds ChooseRecentViewHolder's image, title, details and progress views, and routes clicks on
 * the container layout to use() through a debouncing listener that suppresses rapid repeat taps. A
 * missing view or one of the wrong type fails the binding, with the field name in the message.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class ChooseRecentViewHolder_ViewBinding implements Unbinder {
    private ChooseRecentViewHolder target;

    private View view;

    public ChooseRecentViewHolder_ViewBinding(final ChooseRecentViewHolder target, View source) {
        this.target = target;

        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'profileImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'nameTextView'", TextView.class);
        target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_details, "field 'phoneNumberTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The container layout is a click target only, not a holder field, so this binding keeps
        // it for unbind.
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
        // Nulling target first makes a second unbind throw IllegalStateException; then the four
        // fields are cleared and the container's listener is removed so later taps cannot reach
        // the unbound holder.
        ChooseRecentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileImageView = null;
        target.nameTextView = null;
        target.phoneNumberTextView = null;
        target.progressBar = null;

        view.setOnClickListener(null);
        view = null;
    }
}
