/*
 * Shows the banner advertisements as a horizontal pager that advances by itself. bindViewHolder
 * does not read the model's content. Instead, the holder reloads the list from LocalDataStore into
 * items, which the inner MultiTypeAdapter renders as BannerChainItemViewBinder rows.
 * updateAutoScroll starts a Timer that posts a runnable to a Handler, and each run moves the pager
 * one page forward, wrapping to the first page. The adapter, items, timer, handler and runnable
 * are fields of the binder, so every holder it creates shares them.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import listener.AdvertiseListener;

import app.data.LocalDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Advertise;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerAdvertiseModel;

import multitype.BaseRecyclerAdapter;
import multitype.MultiTypeAdapter;

/**
 * Cho banner Advertise
 */

public class BannerChainViewBinder extends BaseRecyclerAdapter<BannerAdvertiseModel, BannerChainViewBinder.ViewHolder> {

    /**
     * Each new holder's constructor replaces this, so bindModel notifies the adapter of the holder
     * built last.
     */
    private MultiTypeAdapter adapter;
    /**
     * The same list object is handed to the inner adapter, so bindModel edits it in place and then
     * notifies the adapter.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private AdvertiseListener listener;
    /**
     * Timer runs its task on a background thread that only posts scrollRunnable to handler, so the
     * pager moves on the handler's thread.
     */
    Timer timer;
    private Handler handler;
    private Runnable scrollRunnable;
    /**
     * In milliseconds: the first advance comes 500 ms after scheduling, then one every 4000 ms.
     */
    final long initialDelay = 500;
    final long period = 4000;

    public BannerChainViewBinder(Context context, AdvertiseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final BannerAdvertiseModel model) {
        // set hien thi tin quang cao
        viewHolder.bindModel(model);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_banner, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvBanner)
        RecyclerViewPager rvBanner;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // set adapter hien thi tin quang cao
            adapter = new MultiTypeAdapter();
            adapter.register(Advertise.class, new BannerChainItemViewBinder(context, listener));
            adapter.setItems(items);

            rvBanner.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvBanner.setAdapter(adapter);
            // Attaching to a window starts auto-scroll for the current items; detaching passes 0,
            // which takes the stop branch.
            rvBanner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    updateAutoScroll(items.size());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    updateAutoScroll(0);
                }
            });
        }

        /**
         * Cau hinh auto scroll khi danh sach banner vuot qua mot item
         */
        private void updateAutoScroll(int itemCount) {
            try {
                // Scrolling needs at least two pages; with 0 or 1 item, any running timer and any
                // pending scroll are cancelled instead.
                if (itemCount > 1) {
                    rvBanner.scrollToPosition(0);
                    // The handler is created on first use and bound to the calling thread's
                    // Looper, so posted scrolls run on the thread that binds and attaches the
                    // view.
                    if (handler == null)
                        handler = new Handler();
                    // The runnable is built once per binder and then reused, so it keeps the
                    // rvBanner of the holder that first created it.
                    if (scrollRunnable == null) {
                        scrollRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int currentPos = rvBanner.getCurrentPosition();
                                    int nextPos = 0;
                                    // Wraps around: with 3 items, position 2 meets 2 >= 2 and goes
                                    // to 0, while position 0 goes to 1.
                                    if (currentPos >= items.size() - 1)
                                        nextPos = 0;
                                    else
                                        nextPos = currentPos + 1;
                                    rvBanner.smoothScrollToPosition(nextPos);
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        };
                    }
                    // Removing the pending runnable and cancelling the old timer before scheduling
                    // keeps a single timer advancing the pager.
                    handler.removeCallbacks(scrollRunnable);
                    if (timer != null)
                        timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                handler.post(scrollRunnable);
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    }, initialDelay, period);
                } else {
                    if (timer != null)
                        timer.cancel();
                    if (handler != null && scrollRunnable != null)
                        handler.removeCallbacks(scrollRunnable);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }

        public void bindModel(BannerAdvertiseModel model) {
            try {
                // Cleared first so a reload never appends to the old list; on null or empty data
                // the list stays empty and the pager is hidden.
                items.clear();
                List<Advertise> advertises = LocalDataStore.getInstance().getBannerAdvertises();
                if (advertises == null || advertises.size() == 0) {
                    rvBanner.setVisibility(View.GONE);
                } else {
                    rvBanner.setVisibility(View.VISIBLE);
                    items.addAll(advertises);
                }
                adapter.notifyDataSetChanged();
                // Auto-scroll is reset from the new size, so a reload down to one or zero banners
                // stops the timer.
                updateAutoScroll(items.size());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

}
