/*
 * Shows a full-screen advertisement image and records analytics for it. initViews looks up the
 * views and takes the active Advertise from LocalDataStore. With no advert it closes the screen;
 * otherwise it logs a "shown" event. initEvents loads the ad's full image with Glide and wires two
 * taps: the skip label closes the screen, and a tap on the main frame opens the ad's event link,
 * logs an "open" event and closes. Both events carry the same id and code pair. Exceptions are
 * logged, and in initEvents they also close the screen.
 */
package vn.com.cyretro.cukcukmanager.ui.overview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.base2.BaseActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.data.LocalDataStore;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Advertise;

public class EventDetailActivity extends BaseActivity {
    private TextView skipView;
    private FrameLayout frameMain;
    private ImageView imageDetail;
    private Advertise advertise;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết Event";
    }

    @Override
    protected void initViews() {
        try {
            skipView = findViewById(R.id.tvSkip);
            frameMain = findViewById(R.id.frMain);
            imageDetail = findViewById(R.id.imgDetail);
            // The advertise field is shared with initEvents, which dereferences it without a null
            // check; a null there throws, and that catch finishes the screen.
            advertise = LocalDataStore.getInstance().getActiveAdvertise();
            if (advertise == null) {
                finish();
            } else {
                Bundle bundle = CommonUtils.buildAnalyticsBundle();
                bundle.putInt("advertise_id", advertise.getAdvertiseID());
                bundle.putString("advertise_code", advertise.getAdvertiseCode());
                FirebaseAnalytics.getInstance(this).logEvent("ShowFullBanner_Advertise_android", bundle);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        try {
            // No fade-in, a 60000 ms (60 s) load timeout, and a disk cache of the downloaded
            // source data rather than of transformed results.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .timeout(60000)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Without a full-size image link there is nothing to show, so the screen is closed
            // rather than left empty.
            if(!CommonUtils.isNullOrEmpty(advertise.getLinkFull())) {
                // Glide first shows a copy at 10% of the full size from the thumbnail call, then
                // swaps in the full image once it arrives.
                Glide.with(EventDetailActivity.this)
                        .load(advertise.getLinkFull())
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(imageDetail);
            }else{
                finish();
            }
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        finish();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
            frameMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        CommonUtils.disableAndFocusView(v);
                        CommonUtils.openUrlWithTransition(EventDetailActivity.this, advertise.getLinkEvent());
                        Bundle bundle = CommonUtils.buildAnalyticsBundle();
                        bundle.putInt("advertise_id", advertise.getAdvertiseID());
                        bundle.putString("advertise_code", advertise.getAdvertiseCode());
                        // Logged only after the link has opened, with the same id and code as the
                        // shown event so the two can be matched; if opening throws, this event is
                        // skipped and the catch still closes the screen.
                        FirebaseAnalytics.getInstance(EventDetailActivity.this).logEvent("OpenBanner_Advertise_android", bundle);
                        finish();
                    } catch (Exception ex) {
                        finish();
                        CommonUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            finish();
            CommonUtils.logException(ex);
        }
    }
}
