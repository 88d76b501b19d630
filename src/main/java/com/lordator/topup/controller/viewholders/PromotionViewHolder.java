/*
 * Shows one promotion offer: an optional title, an HTML description and a countdown to its end
 * date. Tapping the row opens a dialog with the full description. The dialog gets a terms button
 * only when the offer has terms, and that button opens a web fragment with them. The click
 * listener captures the parsed description, but the dialog and its button read item again when
 * they run.
 */
package com.lordator.topup.controller.viewholders;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.SimpleWebFragment;
import com.lordator.topup.model.PromotionOffer;

public class PromotionViewHolder extends BaseViewHolder<PromotionOffer> {

    @BindView(R.id.text_view_title)
    TextView titleTextView;

    @BindView(R.id.text_view_description)
    TextView descriptionTextView;

    @BindView(R.id.text_view_ending)
    TextView endingTextView;

    @BindView(R.id.linear_layout_container)
    View containerLinearLayout;


    public PromotionViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    private void showTermsAndConditions(DialogInterface dialog, int which) {
        activity.navigateTo(SimpleWebFragment.newInstance(R.string.tc_title, item.getTc()));
    }

    private void showPromotionDialog(Spanned description, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getBaseActivity())
                .setTitle(item.getName())
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null);

        // The button is added only for a non-null, non-empty terms value. An offer without terms
        // gets just the OK button.
        if (item.getTc() != null && !"".equals(item.getTc())) {
            builder.setNegativeButton(R.string.tc_title, this::showTermsAndConditions);
        }

        builder.create().show();
    }

    @Override
    public void bindContent() {
        super.bindContent();

        if (!TextUtils.isEmpty(item.getName())) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(item.getName());
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // The parsed result is kept so the click listener can pass the same text to the dialog
        // without parsing again.
        Spanned spanned = Html.fromHtml(item.getDescription());
        descriptionTextView.setText(spanned);

        if (item.getEndDate() != null) {
            // Remaining time is truncated to whole hours by integer division, then to whole days.
            // For example, 50 hours left gives deltaDays 2, so the days plural is shown, while 20
            // hours gives 0 days and the hours plural.
            long deltaHours = (item.getEndDate().getTime() - System.currentTimeMillis()) / 1000 / 60 /
                    60;
            long deltaDays = deltaHours / 24;

            if (deltaDays > 0) {
                endingTextView.setText(activity.getBaseActivity().getResources().getQuantityString(R.plurals.remaining_days, (int) deltaDays, deltaDays));
            } else if (deltaHours > 0) {
                endingTextView.setText(activity.getBaseActivity().getResources().getQuantityString(R.plurals.remaining_hours, (int) deltaHours, deltaHours));
            } else {
                // Under one hour left, or an end date already past, falls through to the
                // ending-soon text.
                endingTextView.setText(R.string.ending_soon);
            }
        } else {
            // Cleared explicitly so a recycled row does not keep an earlier offer's countdown.
            endingTextView.setText("");
        }

        containerLinearLayout.setOnClickListener((view) -> showPromotionDialog(spanned, view));
    }

}
