/*
 * Renders one advertisement as a standalone banner row from the item_banner layout. bindViewHolder
 * has the holder load the banner image and log a Firebase show event. It then sets two click
 * handlers, both reaching the AdvertiseListener given to the constructor: a row click reports the
 * advertise as clicked, and a close-icon click reports it as hidden. Each handler first passes the
 * tapped view to disableAndFocusView, and logs any exception instead of rethrowing it.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import listener.AdvertiseListener;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Advertise;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import multitype.BaseRecyclerAdapter;

/**
 * Banner item
 */

public class BannerItemViewBinder extends BaseRecyclerAdapter<Advertise, BannerItemViewBinder.ViewHolder> {

    private Context context;
    private AdvertiseListener listener;

    public BannerItemViewBinder(Context context, AdvertiseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final Advertise advertise) {
        viewHolder.bindAdvertise(advertise);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtils.disableAndFocusView(v);
                    listener.onAdvertiseClick(advertise);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        // This is set on every bind, so a recycled holder hides the advertise it shows now, not an
        // earlier one.
        viewHolder.ivCloseBanner.setOnClickListener((v -> onCloseClick(advertise, v)));
    }

    private void onCloseClick(Advertise info, View view) {
        try {
            CommonUtils.disableAndFocusView(view);
            listener.onAdvertiseHidden(info);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is not attached to parent here; RecyclerView adds it itself, and parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_banner, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgBanner)
        ImageView imgBanner;
        @BindView(R.id.ivCloseBanner)
        ImageView ivCloseBanner;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindAdvertise(Advertise advertise) {
            try {
                // DiskCacheStrategy.NONE skips Glide's disk cache for the banner, and
                // thumbnail(0.1f) shows a tenth-size copy while the full image loads.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                if (!CommonUtils.isNullOrEmpty(advertise.getLinkBanner())) {
                    Glide.with(context)
                            .load(advertise.getLinkBanner())
                            .apply(requestOptions)
                            .thumbnail(0.1f)
                            .into(imgBanner);

                    // This event is logged on each bind with a non-empty link, so a row rebound
                    // into view logs another show; a null or empty link skips both the image load
                    // and the event.
                    Bundle b = CommonUtils.buildAnalyticsBundle();
                    b.putInt("advertise_id", advertise.getAdvertiseID());
                    b.putString("advertise_code", advertise.getAdvertiseCode());
                    FirebaseAnalytics.getInstance(context).logEvent("ShowBanner_Advertise_android", b);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
