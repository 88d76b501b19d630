/*
 * Extends the base destination binder, which binds the inherited fields, and adds only the logo
 * lookup.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class SelectedDestinationViewHolder_ViewBinding extends DestinationViewHolder_ViewBinding {
    private SelectedDestinationViewHolder target;

    public SelectedDestinationViewHolder_ViewBinding(SelectedDestinationViewHolder target,
                                                     View source) {
        // The parent constructor runs first, so the base views are bound before the logo.
        super(target, source);
        this.target = target;

        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.image_view_logo, "field 'logoImageView'", ImageView.class);
    }

}
