/*
 * Connects a RecentViewHolder to its item view. Each view field is found by id and type, and the
 * container gets a click listener that calls itemSelected. unbind nulls every field, removes that
 * listener and drops the container, so the views no longer reach the holder. The binder keeps the
 * container in its own field because the holder has none for it.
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

public class RecentViewHolder_ViewBinding implements Unbinder {
    private RecentViewHolder target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View containerView;

    public RecentViewHolder_ViewBinding(RecentViewHolder target, View source) {
        this.target = target;

        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'profileImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'nameTextView'", TextView.class);
        target.flagImageView = Utils.findRequiredViewAsType(source, R.id.image_view_flag, "field 'flagImageView'", ImageView.class);
        target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_details, "field 'phoneNumberTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountTextView'", TextView.class);
        target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.text_view_payment_method, "field 'paymentMethodTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'dateTextView'", TextView.class);
        target.planNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_plan_name, "field 'planNameTextView'", TextView.class);
        target.paymentMethodImageView = Utils.findRequiredViewAsType(source, R.id.image_view_payment_method, "field 'paymentMethodImageView'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The description names the handler method, so a missing container reports which click
        // binding failed.
        containerView = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'itemSelected'");
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap does not start two validations.
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.itemSelected();
            }
        });
    }

    @Override
    public void unbind() {
        RecentViewHolder target = this.target;
        // Calling unbind twice throws; target is nulled first so the check catches the repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileImageView = null;
        target.nameTextView = null;
        target.flagImageView = null;
        target.phoneNumberTextView = null;
        target.amountTextView = null;
        target.paymentMethodTextView = null;
        target.dateTextView = null;
        target.planNameTextView = null;
        target.paymentMethodImageView = null;
        target.progressBar = null;

        // Detaching the listener stops the view from calling into the holder after unbind.
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
