/*
 * Destination row for the number already chosen. It adds an operator logo and overrides onSelected
 * to return home. The logo URL is a string resource filled with the operator id from the lookup
 * stored in ChargeViewModel; with no stored lookup, the logo view is left unchanged.
 */
package com.lordator.topup.controller.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.squareup.picasso.Picasso;

public class SelectedDestinationViewHolder extends DestinationViewHolder {

    @BindView(R.id.image_view_logo)
    ImageView logoImageView;

    public SelectedDestinationViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    @Override
    void onSelected() {
        activity.goHome();
    }

    @Override
    public void bindContent() {
        super.bindContent();

        TopUpInfo info = activity.getBaseActivity().getViewModel(ChargeViewModel.class).getPhone();

        if (info != null) {
            Picasso.get()
                    .load(getStringOrEmpty(R.string.logo_url, info
                            .getOperatorId()))
                    .into(logoImageView);
        }
    }

}
