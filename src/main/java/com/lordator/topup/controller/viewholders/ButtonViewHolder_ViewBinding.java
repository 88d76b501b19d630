/*
 * Binds ButtonViewHolder's button field and routes its clicks to click() through a debouncing
 * listener that suppresses rapid repeat taps. unbind nulls the field and removes the listener, and
 * a second call throws IllegalStateException.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class ButtonViewHolder_ViewBinding implements Unbinder {
    private ButtonViewHolder target;

    private View view;

    public ButtonViewHolder_ViewBinding(final ButtonViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'click'");
        // One lookup serves as both the field and the click target; castView checks that it is a
        // TextView.
        target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    public void unbind() {
        ButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;

        view.setOnClickListener(null);
        view = null;
    }
}
