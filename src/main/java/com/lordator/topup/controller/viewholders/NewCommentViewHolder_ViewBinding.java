/*
 * Binds the comment form's five inputs, two progress bars and the send icon, and makes the icon's
 * debounced click call use. unbind nulls all eight fields, detaches the click listener and throws
 * if the binding was already cleared.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clarorecargas.www.clarorecargas.R;

public class NewCommentViewHolder_ViewBinding implements Unbinder {
  private NewCommentViewHolder target;

  /**
   * The send icon, kept as a plain View so that unbind can still remove its click listener after
   * the typed field is nulled.
   */
  private View useView;

  public NewCommentViewHolder_ViewBinding(final NewCommentViewHolder target, View source) {
    this.target = target;

    View view;
    target.mailEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_mail, "field 'mailEditText'", EditText.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'commentEditText'", EditText.class);
    // Looked up once and used twice: it is cast to ImageView for the field and also given the
    // click listener, so the visible icon and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.image_view_use, "field 'useImageView' and method 'use'");
    target.useImageView = Utils.castView(view, R.id.image_view_use, "field 'useImageView'", ImageView.class);
    useView = view;
    // Debouncing ignores rapid repeat taps on the send icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.use();
      }
    });
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'phoneNumberEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'nameEditText'", EditText.class);
    target.subjectSpinner = Utils.findRequiredViewAsType(source, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
    target.subjectProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_subject, "field 'subjectProgressBar'", ProgressBar.class);
    target.sendProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_send, "field 'sendProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailEditText = null;
    target.commentEditText = null;
    target.useImageView = null;
    target.phoneNumberEditText = null;
    target.nameEditText = null;
    target.subjectSpinner = null;
    target.subjectProgressBar = null;
    target.sendProgressBar = null;

    useView.setOnClickListener(null);
    useView = null;
  }
}
