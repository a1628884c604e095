/*
 * Renders one advertisement inside the banner pager. createViewHolder inflates the chain banner
 * row, and bindViewHolder has the holder load the advertise image and then wires two click
 * handlers. Both clicks go to the AdvertiseListener given to the constructor: the close icon
 * reports the advertise as hidden, and a tap on the row reports it as clicked. Binding an
 * advertise that has a banner link also logs a Firebase show event, so each rebind of a row logs
 * again.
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
 * BannerChain item
 */

public class BannerChainItemViewBinder extends BaseRecyclerAdapter<Advertise, BannerChainItemViewBinder.ViewHolder> {

    private Context context;
    private AdvertiseListener listener;

    public BannerChainItemViewBinder(Context context, AdvertiseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final Advertise advertise) {
        viewHolder.bindAdvertise(advertise);
        try {
            // Each bind replaces the row's previous close handler, so a recycled holder reports
            // the advertise it shows now.
            viewHolder.ivCloseBanner.setOnClickListener((v) -> this.onCloseClick(advertise, v));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tapped view goes to disableAndFocusView before the listener runs; an
                    // exception from either call is logged, not rethrown.
                    CommonUtils.disableAndFocusView(v);
                    BannerChainItemViewBinder.this.listener.onAdvertiseClick(advertise);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    private void onCloseClick(Advertise info, View view) {
        CommonUtils.disableAndFocusView(view);
        listener.onAdvertiseHidden(info);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is not attached to parent here; RecyclerView adds it itself, and parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_banner_whole_chain, parent, false);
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
                // Center-crop fills the image view, DiskCacheStrategy.NONE keeps the banner out of
                // Glide's disk cache, and thumbnail(0.1f) shows a tenth-size copy while the full
                // image loads.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // With a null or empty link, nothing is loaded and no show event is logged.
                if (!CommonUtils.isNullOrEmpty(advertise.getLinkBanner())) {
                    Glide.with(context)
                            .load(advertise.getLinkBanner())
                            .apply(requestOptions)
                            .thumbnail(0.1f)
                            .into(imgBanner);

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
