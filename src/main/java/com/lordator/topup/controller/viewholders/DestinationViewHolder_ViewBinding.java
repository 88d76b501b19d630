/*
 * Connects DestinationViewHolder to its row. The four display fields are looked up by id, and
 * linear_layout_container gets a debounced click listener that calls onSelected and a long-click
 * listener that returns onLongClick's result. unbind nulls the fields, detaches both listeners,
 * drops the container and throws if the binding was already cleared.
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

public class DestinationViewHolder_ViewBinding implements Unbinder {
  private DestinationViewHolder target;

  /**
   * Kept so that unbind can remove the two listeners it set; otherwise the container would keep
   * calling into the holder after unbind.
   */
  private View containerView;

  public DestinationViewHolder_ViewBinding(final DestinationViewHolder target, View source) {
    this.target = target;

    View view;
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'profileImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'nameTextView'", TextView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.text_view_details, "field 'detailTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.linear_layout_container, "method 'onSelected' and method 'onLongClick'");
    containerView = view;
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps starts one
    // validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelected();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    DestinationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.nameTextView = null;
    target.detailTextView = null;
    target.progressBar = null;

    containerView.setOnClickListener(null);
    containerView.setOnLongClickListener(null);
    containerView = null;
  }
}
