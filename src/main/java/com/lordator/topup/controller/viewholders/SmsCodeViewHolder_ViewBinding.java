/*
 * Binds the SMS code input, the submit image and the progress bar to a SmsCodeViewHolder, and
 * makes a tap on the image submit the code; unbind reverses this and throws if repeated.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class SmsCodeViewHolder_ViewBinding implements Unbinder {
  private SmsCodeViewHolder target;

  private View submitView;

  public SmsCodeViewHolder_ViewBinding(final SmsCodeViewHolder target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // One lookup serves both the imageView field and the click handler, so the view is found once
    // and then cast, which fails if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onSubmitCode'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    submitView = view;
    // Debouncing keeps a rapid double tap from submitting the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitCode();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SmsCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.imageView = null;
    target.progressBar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
