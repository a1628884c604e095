/*
 * Shows a horizontally scrolling strip of advertise banners inside a list row and advances it on a
 * timer. bind reloads the ads from the local data store into the list the adapter already holds,
 * hides the strip when there are none, and then calls updateAutoScroll with the count. With two or
 * more banners, a Timer thread fires every period and posts scrollRunnable to the handler, which
 * moves the pager one step and wraps to the start. With fewer banners, the timer and any queued
 * step are cancelled.
 */
package app.overview;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import multitype.MultiTypeAdapter;
import app.data.LocalDataStore;
import listener.AdvertiseListener;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Advertise;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerAdvertiseModel;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder.BannerItemViewBinder;

class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Replaced on each updateAutoScroll call with more than one item, and the previous timer is
     * cancelled first, so only one schedule drives the pager at a time.
     */
    Timer timer;
    private Context context;
    private Runnable scrollRunnable;
    private RecyclerViewPager bannerPager;
    private MultiTypeAdapter adapter;
    /**
     * The same list instance is handed to the adapter in the constructor, and bind changes it in
     * place, so the adapter sees the new banners after notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Created lazily on the thread that first calls updateAutoScroll with more than one item;
     * Handler() binds to that thread's Looper, so scrollRunnable runs there rather than on the
     * Timer thread.
     */
    private Handler handler;

    final long initialDelay = 500;
    final long period = 4000;

    public BannerViewHolder(Context context, AdvertiseListener advertiseListener, View itemView) {
        super(itemView);

        this.context = context;
        bannerPager = itemView.findViewById(R.id.rvBanner);
        adapter = new MultiTypeAdapter();

        // Only Advertise has a binder, so items must hold nothing but Advertise objects.
        adapter.register(Advertise.class, new BannerItemViewBinder(context, advertiseListener));

        bannerPager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter.setItems(items);
        bannerPager.setAdapter(adapter);
    }


    private void updateAutoScroll(int numberOfItem){
        try {
            if(numberOfItem > 1){

                // set current item of viewpage to zero.
                bannerPager.scrollToPosition(0);

                if(handler ==  null){
                    handler = new Handler();
                }

                // Built once and reused, so removeCallbacks below and in the else branch match the
                // very instance that earlier posts queued.
                if(scrollRunnable == null){
                    scrollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int newPosition = bannerPager.getCurrentPosition();
                                // Wraps at the last banner: with 3 items, position 2 goes to 0,
                                // while position 0 goes to 1.
                                if(newPosition >= items.size() - 1){
                                    newPosition = 0;
                                } else {
                                    newPosition++;
                                }
                                bannerPager.smoothScrollToPosition(newPosition);
                            } catch (Exception e){
                                CommonUtils.logException(e);
                            }
                        }
                    };
                }

                // Drops any step still queued from the old timer, so the pager does not jump right
                // after being reset to position 0.
                handler.removeCallbacks(scrollRunnable);

                if(timer != null){
                    timer.cancel();
                }
                timer = new Timer(); // At this line a new Thread will be created
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // The Timer thread only posts; the pager itself is moved on the
                            // handler's thread.
                            handler.post(scrollRunnable);
                        } catch (Exception e){
                            CommonUtils.logException(e);
                        }
                    }
                }, initialDelay, period); // 500ms delay before the timer starts, 4000ms between two repetitions

            } else {
                // With zero or one banner there is nothing to rotate, so scheduling stops; the
                // field keeps the cancelled timer until the next restart replaces it.
                if(timer != null){
                    timer.cancel();
                }

                if(handler != null && scrollRunnable != null){
                    handler.removeCallbacks(scrollRunnable);
                }
            }
        } catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    public void bind(BannerAdvertiseModel model) {

        try {
            items.clear();

            List<Advertise> bannerAds = LocalDataStore.getInstance().getBannerAdvertises();

            // A null list and an empty list both hide the strip and leave items empty, so
            // updateAutoScroll(0) below stops the rotation.
            if(bannerAds != null && bannerAds.size() != 0){
                bannerPager.setVisibility(View.VISIBLE);
                items.addAll(bannerAds);
            } else {
                bannerPager.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged so that scrollToPosition(0) and the wrap check use
            // the new banner count.
            updateAutoScroll(items.size());

        } catch (Exception e){
            try {
                CommonUtils.logException(e);
            } catch (Exception e1){
                CommonUtils.logException(e1);
            }
        }

    }
}
