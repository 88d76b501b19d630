/*
 * Binds AbstractPhoneViewHolder's five view fields by looking up each ID in the source view, and
 * clears them again on unbind. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, naming the field in its message. unbind works only once, because the target
 * reference is nulled first and a second call throws IllegalStateException.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class AbstractPhoneViewHolder_ViewBinding implements Unbinder {
    private AbstractPhoneViewHolder target;

    public AbstractPhoneViewHolder_ViewBinding(AbstractPhoneViewHolder target, View source) {
        this.target = target;

        target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'countrySpinner'", Spinner.class);
        target.areaCodeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_area_code, "field 'areaCodeSpinner'", Spinner.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'phoneEditText'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.useImageView = Utils.findRequiredViewAsType(source, R.id.image_view_use, "field 'useImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AbstractPhoneViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references means the holder no longer keeps the layout's widgets alive
        // after unbinding.
        target.countrySpinner = null;
        target.areaCodeSpinner = null;
        target.phoneEditText = null;
        target.progressBar = null;
        target.useImageView = null;
    }
}
