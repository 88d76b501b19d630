/*
 * Connects a UseThisPhoneViewHolder to its inflated view. The constructor looks up four required
 * views by id into the holder's fields and routes clicks on the container layout to use(). unbind
 * reverses this by nulling those fields and removing the listener, and it may run only once.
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

public class UseThisPhoneViewHolder_ViewBinding implements Unbinder {
  private UseThisPhoneViewHolder target;

  private View useView;

  public UseThisPhoneViewHolder_ViewBinding(final UseThisPhoneViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these views fails at bind time.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'profileImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'nameTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_details, "field 'phoneNumberTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    useView = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'use'");
    view = useView;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap starts one validation, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    UseThisPhoneViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.nameTextView = null;
    target.phoneNumberTextView = null;
    target.progressBar = null;

    useView.setOnClickListener(null);
    useView = null;
  }
}
