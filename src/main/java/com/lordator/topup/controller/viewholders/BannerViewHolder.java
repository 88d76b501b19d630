/*
 * Shows a PromoBanner image loaded through Picasso and opens the banner's link when the image is
 * tapped. The view stays visible only after a successful load, so a banner that fails to load
 * takes up no space.
 */
package com.lordator.topup.controller.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.PromoBanner;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class BannerViewHolder extends BaseViewHolder<PromoBanner> {
    @BindView(R.id.image_view)
    ImageView imageView;

    public BannerViewHolder(View view, BaseActivityContract activity) {
        super(view, activity);
    }

    @Override
    public void bindContent() {
        // Skips loading when the activity is inactive or no banner is set, so the image view keeps
        // whatever visibility it already had.
        if (activity.isActive() && item != null) {
            Picasso.get()
                    .load(item.getImageUrl())
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @OnClick
    void use() {
        // An empty or null link turns the tap into a no-op; otherwise the link is handed to
        // whichever app handles ACTION_VIEW for that URI.
        if (!TextUtils.isEmpty(item.getLink())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.getLink()));
            activity.getBaseActivity().startActivity(intent);
        }
    }
}
