/*
 * Drives a drag-sortable list of overview cards of three kinds: customer counts with a server
 * power ring, order totals by state, and restaurant statistics. The card order is persisted as a
 * JSON array of simple class names under storageKey. setItems rearranges each incoming list
 * through restoreItemOrder, and every drag step swaps two items and rewrites the stored order
 * through saveItemOrder. Long clicks and hovers call startDrag on the recycler view captured in
 * onAttachedToRecyclerView, so dragging only works once the adapter is attached to a
 * MISARecyclerViewDragAndSwipe. The restaurant card reads the shared statistics field at bind
 * time, and setStatistics rebinds only those cards.
 */
package app.overview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.base2.BaseRecyclerAdapter;
import app.overview2.OrderInfoDetailFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.CustomRatingBar;
import vn.com.cyretro.cukcukmanager.customview.widget.MISARecyclerViewDragAndSwipe;
import vn.com.cyretro.cukcukmanager.entities.RestaurantStatisticsResult;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ActTodayItemStatisticRestaurantInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.CustomerActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.OrderActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.enums.OrderState;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.OrderListActivity;

public class OverviewDragAdapter extends BaseRecyclerAdapter<ViewTypeObjectWrapper, RecyclerView.ViewHolder> implements MISARecyclerViewDragAndSwipe.DragAndSwipeListener {

    /**
     * These three values tie getItemViewType, getItemLayoutId and createViewHolder together; an
     * item of any other class falls back to the customer type and layout.
     */
    private final int viewTypeCustomer = 1;
    private final int viewTypeOrder = 2;
    private final int viewTypeRestaurant = 3;
    /**
     * Set only in onAttachedToRecyclerView, and only when the attached view is the drag-and-swipe
     * subclass; every long-click and hover handler calls startDrag on it.
     */
    private MISARecyclerViewDragAndSwipe recyclerView;
    /**
     * Read by RestaurantViewHolder each time it binds; while it is null the restaurant card is
     * hidden.
     */
    private RestaurantStatisticsResult statistics;
    private final String storageKey = "RecyclerViewDragAbleAdapter"; // Save order of items using this key in shared preference( LS )

    public OverviewDragAdapter(Context context) {
        super(context);
    }

    /**
     * Starts a drag for the pressed card; returning true consumes the long click, so no plain
     * click follows it.
     */
    private boolean onCustomerLongClick(final RecyclerView.ViewHolder viewHolder, final View v) {
        recyclerView.startDrag(viewHolder);
        return true;
    }

    /**
     * A hover event on the drag handle starts the drag straight away, without a long press; the
     * remaining four handlers repeat this pair for the order and restaurant cards.
     */
    private boolean onCustomerHover(final RecyclerView.ViewHolder viewHolder, final View v, final MotionEvent event) {
        recyclerView.startDrag(viewHolder);
        return true;
    }

    private boolean onOrderLongClick(final RecyclerView.ViewHolder viewHolder, final View v) {
        recyclerView.startDrag(viewHolder);
        return true;
    }

    private boolean onOrderHover(final RecyclerView.ViewHolder viewHolder, final View v, final MotionEvent event) {
        recyclerView.startDrag(viewHolder);
        return true;
    }

    private boolean onRestaurantLongClick(final RecyclerView.ViewHolder viewHolder, final View v) {
        recyclerView.startDrag(viewHolder);
        return true;
    }

    private boolean onRestaurantHover(final RecyclerView.ViewHolder viewHolder, final View v, final MotionEvent event) {
        recyclerView.startDrag(viewHolder);
        return true;
    }

    /**
     * Records the simple name of each item's runtime class in list order, and null for an item of
     * any other class. For example, a list of order, customer and restaurant cards stores
     * ["OrderActToday","CustomerActToday","ActTodayItemStatisticRestaurantInfo"].
     */
    private void saveItemOrder(){
        List<String> itemClassNames = new ArrayList<>();
        for(ViewTypeObjectWrapper item : getItems()){
            String className = null;
            if(item instanceof CustomerActToday){
                className = item.getClass().getSimpleName();
            }
            if(item instanceof OrderActToday){
                className = item.getClass().getSimpleName();
            }

            if(item instanceof ActTodayItemStatisticRestaurantInfo){
                className = item.getClass().getSimpleName();
            }

            itemClassNames.add(className);
        }
        // Each call overwrites the whole stored array, so the saved order is always the full
        // current list.
        PreferenceHelper.getInstance().putString(storageKey, GsonUtils.createGson().toJson(itemClassNames));
    }

    /**
     * Rebuilds the list in stored order. For each stored name, every item of that class is added,
     * with names compared case-insensitively. Items whose class is not in the stored list are
     * added after them in input order, and a name stored twice adds its items twice. With nothing stored, the input is
     * returned unchanged.
     */
    private List<ViewTypeObjectWrapper> restoreItemOrder(List<ViewTypeObjectWrapper> items){
        List<ViewTypeObjectWrapper> result = new ArrayList<>();
        String itemsOrderString = PreferenceHelper.getInstance().getString(storageKey);
        // The TypeToken keeps the generic List<String> type at runtime, so Gson can build a list
        // of strings rather than a raw list.
        java.lang.reflect.Type type = new TypeToken<List<String>>() {}.getType();
        // Reordering happens only when a string was read; otherwise the caller's list comes back
        // as the same object.
        if(itemsOrderString != null){

            List<String> orders = GsonUtils.createGson().fromJson(itemsOrderString, type);
            // Worked case: stored ["OrderActToday","CustomerActToday"] and input [customer, order,
            // restaurant] gives [order, customer], and the second loop then appends restaurant.
            for(String className : orders){
                for(ViewTypeObjectWrapper item : items){
                    if(item instanceof CustomerActToday && item.getClass().getSimpleName().equalsIgnoreCase(className)){
                        result.add(item);
                    }

                    if(item instanceof OrderActToday && item.getClass().getSimpleName().equalsIgnoreCase(className)){
                        result.add(item);
                    }

                    if(item instanceof ActTodayItemStatisticRestaurantInfo && item.getClass().getSimpleName().equalsIgnoreCase(className)){
                        result.add(item);
                    }
                }
            }
            for(ViewTypeObjectWrapper item : items){
                // contains relies on the items' equals, so an item already placed in the first
                // pass is not appended again.
                if(!result.contains(item)){
                    result.add(item);
                }
            }
            // Reassigns the parameter, so the return below hands back the reordered list when one
            // was built.
            items = result;
        }
        return items;
    }

    /**
     * Stores the new statistics and then notifies only the restaurant positions; each rebind runs
     * bindRestaurantInfo, which reads this field, while the other cards are left untouched.
     */
    public void setStatistics(RestaurantStatisticsResult statistics) {
        this.statistics = statistics;
        for (int i = 0; i < getItems().size(); i++) {
            if(getItems().get(i) instanceof ActTodayItemStatisticRestaurantInfo){
                notifyItemChanged(i);
            }
        }

    }

    // Fades the item and moves it vertically while it is being dragged.
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only drag gestures change the view here; other action states leave it as it is. The fade
        // is alpha = 1 - |dY| / (height * 12), so a 200 px card moved 600 px gets 1 - 600/2400 =
        // 0.75.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            final float alpha = 1 - Math.abs(dY) / (viewHolder.itemView.getHeight() * 12);
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);

        // The instanceof checks run in the same order as in bindHolder, which keeps the holder
        // casts there consistent with the type picked here.
        if (item instanceof CustomerActToday) {
            return viewTypeCustomer;
        }

        if (item instanceof OrderActToday) {
            return viewTypeOrder;
        }

        if(item instanceof ActTodayItemStatisticRestaurantInfo){

            return viewTypeRestaurant;
        }
        return viewTypeCustomer;
    }


    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Tints the card's lnTitle view gray while it is picked up; onItemClear sets it back to
        // white when the gesture ends.
        View viewTitle = viewHolder.itemView.findViewById(R.id.lnTitle);
        viewTitle.setBackgroundColor(context.getResources().getColor(R.color.gray_1));
    }

    @Override
    public void onItemMove(int srcPosition, int targetPosition) {
        // The swap must come before saveItemOrder so that the stored names reflect the new
        // positions; the order is saved after every step of a drag, not only when it ends.
        Collections.swap(getItems(), srcPosition, targetPosition);
        saveItemOrder();
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        View viewTitle = viewHolder.itemView.findViewById(R.id.lnTitle);
        viewTitle.setBackgroundColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.white));
    }

    @Override
    public void onItemSwiped(int position) {
        // Removes the card only from the in-memory list; saveItemOrder is not called, so the
        // stored order keeps its previous names.
        getItems().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The layout is chosen by the same constants as getItemViewType, and any other value gets
        // the customer layout.
        if (viewType == viewTypeCustomer) {
            return R.layout.view_over_view_customer;
        } else if (viewType == viewTypeOrder) {
            return R.layout.view_over_view_order_info;
        } else if(viewType ==  viewTypeRestaurant){
            return R.layout.view_act_today_statistic_restaurant_info;
        }
        return R.layout.view_over_view_customer;
    }

    @Override
    protected int getDataCount() {
        return getItems().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // If the attached view is a plain RecyclerView, the field stays null and the drag handlers
        // have nothing to start a drag on.
        if (recyclerView instanceof MISARecyclerViewDragAndSwipe) {
            this.recyclerView = (MISARecyclerViewDragAndSwipe) recyclerView;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Returns null for any other type; getItemViewType only produces the three values handled
        // here.
        if (viewType == viewTypeCustomer) {
            return new CustomerViewHolder(view);
        } else if (viewType == viewTypeOrder) {
            return new OrderViewHolder(view);
        } else if(viewType == viewTypeRestaurant){
            return new RestaurantViewHolder(view);
        }
        return null;
    }

    @Override
    protected void bindHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the item's class and casts the holder to match. The long-click and hover
        // listeners are set again on every bind so that they capture the holder currently showing
        // this item.
        if (getItems().get(position) instanceof CustomerActToday) {
            final CustomerViewHolder holder = (CustomerViewHolder) viewHolder;
            holder.bindCustomer((CustomerActToday) getItems().get(position));

            holder.itemView.setOnLongClickListener(view -> onCustomerLongClick(viewHolder, view));
            holder.dragHandle.setOnHoverListener((view, motionEvent) -> onCustomerHover(viewHolder, view, motionEvent));
        } else if (getItems().get(position) instanceof OrderActToday) {
            final OrderViewHolder holder = (OrderViewHolder) viewHolder;
            holder.bindOrder((OrderActToday) getItems().get(position));

            holder.itemView.setOnLongClickListener(view -> onOrderLongClick(viewHolder, view));
            holder.dragHandle.setOnHoverListener((view, motionEvent) -> onOrderHover(viewHolder, view, motionEvent));

        }else if(getItems().get(position) instanceof ActTodayItemStatisticRestaurantInfo){
            final RestaurantViewHolder holder = (RestaurantViewHolder) viewHolder;
            holder.bindRestaurantInfo((ActTodayItemStatisticRestaurantInfo) getItems().get(position));

            holder.itemView.setOnLongClickListener(view -> onRestaurantLongClick(viewHolder, view));
            holder.dragHandle.setOnHoverListener((view, motionEvent) -> onRestaurantHover(viewHolder, view, motionEvent));
        }
    }

    @Override
    public void setItems(List<ViewTypeObjectWrapper> items) {
        // Every list passed in is first arranged by the stored order, so the base adapter never
        // sees the raw order once an order has been saved.
        items = restoreItemOrder(items);
        super.setItems(items);
    }

    /**
     * Holds the customer totals and the server power ring for a CustomerActToday card.
     */
    private class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView totalCustomerText;
        TextView servedCustomerText;
        TextView servingCustomerText;
        PieChart serverPowerChart;
        ImageView dragHandle;

        CustomerViewHolder(View itemView) {
            super(itemView);
            totalCustomerText = itemView.findViewById(R.id.tvTotalCustomer);
            servedCustomerText = itemView.findViewById(R.id.tvServedCustomer);
            servingCustomerText = itemView.findViewById(R.id.tvServingCustomer);
            serverPowerChart = itemView.findViewById(R.id.chartServerPower);
            dragHandle = itemView.findViewById(R.id.ivDragSort);
        }

        /**
         * A null customer returns early and leaves the previous texts and chart on the recycled
         * view. The ring is drawn against a fixed maximum of 100.
         */
        void bindCustomer(CustomerActToday customer) {
            if (customer == null) {
                return;
            }

            totalCustomerText.setText(CommonUtils.formatCoefficientValue(customer.getTotalCustomer()));
            servedCustomerText.setText(CommonUtils.formatCoefficientValue(customer.getServedCustomer()));
            servingCustomerText.setText(CommonUtils.formatCoefficientValue(customer.getServingCustomer()));
            setServerPowerChart(customer.getServerPower(), 100);
        }

        // Draws the server power as a ring chart, coloured by how high the value is.
        void setServerPowerChart(double serverPower, double maxValue) {
            try {
                List<Entry> entries = new ArrayList<>();
                List<String> xs = new ArrayList<>();
                xs.add("");
                xs.add("");

                // Splits the ring into a power slice and a remainder slice. At 100 or above the
                // ring is full (100 and 0). Between 0 and 100 the slices are the power and what is
                // left of maxValue, e.g. 65 gives 65 and 35. At 0 or below the slices are 0 and
                // -100. A NaN value matches none of these branches and leaves the entries empty.
                if (serverPower >= 100) {// Tran
                    entries.add(new Entry((float) 100, 0));
                    entries.add(new Entry((float) 0, 1));
                } else if (serverPower > 0 && serverPower < 100) {// binh thuong
                    // Converts the double to a float by way of its decimal text, e.g. 65.5 becomes
                    // 65.5f.
                    float powerValue = Float.parseFloat(String.valueOf(serverPower));
                    entries.add(new Entry(powerValue, 0));
                    float remainder = Float.parseFloat(String.valueOf(maxValue - serverPower));
                    entries.add(new Entry(remainder, 1));
                } else if (serverPower <= 0) {//lun
                    entries.add(new Entry((float) 0, 0));
                    entries.add(new Entry((float) -100, 1));
                }

                serverPowerChart.setCenterText(String.format(context.getResources().getString(R.string.daily_label_server_power_percent), CommonUtils.formatCoefficientValue(serverPower)));
                PieDataSet dataSet = new PieDataSet(entries, "");
                PieData pieData = new PieData(xs, dataSet);

                ArrayList<Integer> colors = new ArrayList<>();
                // The first colour goes to the power slice and matches the centre text: below 50
                // orange, from 50 up to 80 yellow, and 80 or more rank_3. For example, 65 is
                // yellow. The second colour, added below, fills the remainder slice.
                if (serverPower < 50) {
                    colors.add(context.getResources().getColor(R.color.chart_orange_3));
                    serverPowerChart.setCenterTextColor(context.getResources().getColor(R.color.chart_orange_3));
                } else if (serverPower >= 50 && serverPower < 80) {
                    colors.add(context.getResources().getColor(R.color.chart_yellow));
                    serverPowerChart.setCenterTextColor(context.getResources().getColor(R.color.chart_yellow));
                } else if (serverPower >= 80) {
                    colors.add(context.getResources().getColor(R.color.rank_3));
                    serverPowerChart.setCenterTextColor(context.getResources().getColor(R.color.rank_3));
                }

                colors.add(context.getResources().getColor(R.color.background_color));//vi trong
                dataSet.setDrawValues(false);
                dataSet.setColors(colors);
                dataSet.setValueFormatter(new PercentFormatter());

                // The ring is display-only, with rotation, legend and touch turned off. A hole
                // radius of 85 leaves a thin band, and setData followed by invalidate redraws it
                // with the new slices.
                serverPowerChart.setUsePercentValues(false);
                serverPowerChart.setRotationEnabled(false);
                serverPowerChart.getLegend().setEnabled(false);
                serverPowerChart.setTouchEnabled(false);
                serverPowerChart.setHoleRadius(85);
                serverPowerChart.setTransparentCircleRadius(0);
                serverPowerChart.setCenterTextSize(18);
                serverPowerChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
                serverPowerChart.setDescription("");
                serverPowerChart.setData(pieData);
                serverPowerChart.invalidate();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

    }

    /**
     * Shows counts and amounts for paid, serving and cancelled orders. Each group opens a detail
     * fragment for its state, and the title opens the full order list.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView paymentQuantityText;
        TextView servingQuantityText;
        TextView cancelQuantityText;

        TextView paymentAmountText;
        TextView servingAmountText;
        TextView cancelAmountText;

        TextView detailTitleText;

        LinearLayout titleLayout;
        LinearLayout paidLayout;
        LinearLayout servingLayout;
        LinearLayout cancelLayout;

        ImageView arrowRight;
        ImageView dragHandle;

        OrderViewHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.lnTitle);
            paymentQuantityText = itemView.findViewById(R.id.tvPaymentOrderQuantity);
            servingQuantityText = itemView.findViewById(R.id.tvServingOrderQuantity);
            cancelQuantityText = itemView.findViewById(R.id.tvCancelOrderQuantity);
            paymentAmountText = itemView.findViewById(R.id.tvPaymentOrderAmount);
            servingAmountText = itemView.findViewById(R.id.tvServingOrderAmount);
            cancelAmountText = itemView.findViewById(R.id.tvCancelOrderAmount);
            arrowRight = itemView.findViewById(R.id.ivArrowRight);
            detailTitleText = itemView.findViewById(R.id.tvDetailOrderTitle);
            paidLayout = itemView.findViewById(R.id.lnPaid);
            servingLayout = itemView.findViewById(R.id.lnServing);
            cancelLayout = itemView.findViewById(R.id.lnOrderCancel);
            dragHandle = itemView.findViewById(R.id.ivDragSort);

            // The arrow and detail title are shown once at creation, since the title click set
            // below always leads to the order list.
            arrowRight.setVisibility(View.VISIBLE);
            detailTitleText.setVisibility(View.VISIBLE);

            // Set once here because it does not depend on the bound order, while the group
            // listeners are set in bindOrder because they capture the current order.
            titleLayout.setOnClickListener(this::onTitleClick);
        }


        void bindOrder(OrderActToday order) {
            if (order == null) {
                return;
            }
            paymentQuantityText.setText(CommonUtils.formatQuantity(order.getPaymentOrderQuantity()));
            paymentAmountText.setText(CommonUtils.formatAmount(order.getPaymentOrderAmount()));
            // Each bind replaces this listener, so a recycled holder opens the order it currently
            // shows rather than an earlier one.
            paidLayout.setOnClickListener(view -> openPaidOrders(order, view));

            servingQuantityText.setText(CommonUtils.formatQuantity(order.getServingOrderQuantity()));
            servingAmountText.setText(CommonUtils.formatAmount(order.getServingOrderAmount()));
            servingLayout.setOnClickListener(view -> openServingOrders(order, view));

            cancelQuantityText.setText(CommonUtils.formatQuantity(order.getCancelOrderQuantity()));
            cancelAmountText.setText(CommonUtils.formatAmount(order.getCancelOrderAmount()));
            cancelLayout.setOnClickListener(view -> openCancelledOrders(order, view));
        }


        /**
         * Casts the adapter's context to AppActivity to open the fragment, so this only works when
         * the adapter was built with an AppActivity; the paid, serving and cancelled variants
         * differ only in the OrderState passed.
         */
        private void openPaidOrders(OrderActToday order, View view){
            ((AppActivity)context).openFragment(OrderInfoDetailFragment.newInstance(order, OrderState.PAID));
        }

        private void openServingOrders(OrderActToday order, View view){
            ((AppActivity)context).openFragment(OrderInfoDetailFragment.newInstance(order, OrderState.SERVING));
        }

        private void openCancelledOrders(OrderActToday order, View view){
            ((AppActivity)context).openFragment(OrderInfoDetailFragment.newInstance(order, OrderState.CANCEL_ORDER));
        }

        private void onTitleClick(View view){
            try {
                // Runs before the launch; any exception here, including a failed AppActivity cast,
                // is logged instead of being thrown.
                CommonUtils.disableAndFocusView(view);
                Intent intent = new Intent((AppActivity)context, OrderListActivity.class);
                ((AppActivity)context).startActivity(intent);
            } catch (Exception e){
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Shows the restaurant rating and five community counts from the adapter's shared statistics,
     * each with a singular or plural label.
     */
    class RestaurantViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private CustomRatingBar ratingBar;
        private TextView memberCountText;
        private TextView rateCountText;
        private TextView checkinCountText;
        private TextView photoCountText;
        private TextView saveCountText;
        private TextView memberLabelText;
        private TextView rateLabelText;
        private TextView checkinLabelText;
        private TextView photoLabelText;
        private TextView saveLabelText;
        public ImageView dragHandle;

        public RestaurantViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootView);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            memberCountText = itemView.findViewById(R.id.tvMember);
            rateCountText = itemView.findViewById(R.id.tvRate);
            checkinCountText = itemView.findViewById(R.id.tvCheckin);
            photoCountText = itemView.findViewById(R.id.tvPhoto);
            saveCountText = itemView.findViewById(R.id.tvSave);

            memberLabelText = itemView.findViewById(R.id.tvLabelMember);
            rateLabelText = itemView.findViewById(R.id.tvLabelRate);
            checkinLabelText = itemView.findViewById(R.id.tvLabelCheckin);
            photoLabelText = itemView.findViewById(R.id.tvLabelPhoto);
            saveLabelText = itemView.findViewById(R.id.tvLabelSave);
            dragHandle = itemView.findViewById(R.id.ivDragSort);

        }

        public void bindRestaurantInfo(ActTodayItemStatisticRestaurantInfo item){
            try {
                // Without statistics the whole root is hidden, and it is shown again only by a
                // later bind once setStatistics has supplied a value.
                if(statistics != null){

                    // The rating is rounded to the nearest whole step for the bar, e.g. 4.5
                    // becomes 5 and 4.4 becomes 4.
                    ratingBar.setProgress((int) Math.round(statistics.getRatePoint()));
                    memberCountText.setText(String.valueOf(statistics.getMembershipCount()));
                    rateCountText.setText(String.valueOf(statistics.getRateCount()));
                    checkinCountText.setText(String.valueOf(statistics.getCheckinCount()));
                    photoCountText.setText(String.valueOf(statistics.getPhotoCount()));
                    saveCountText.setText(String.valueOf(statistics.getSaveCount()));

                    // The plural label is used only for counts above 1, so 0 and 1 both get the
                    // singular; the same rule applies to the four labels below.
                    if(statistics.getMembershipCount() > 1){
                        memberLabelText.setText(context.getString(R.string.statistic_res_info_label_members));
                    } else {
                        memberLabelText.setText(context.getString(R.string.statistic_res_info_label_member));
                    }

                    if(statistics.getRateCount() > 1){
                        rateLabelText.setText(context.getString(R.string.statistic_res_info_label_rates));
                    } else {
                        rateLabelText.setText(context.getString(R.string.statistic_res_info_label_rate));
                    }

                    if(statistics.getCheckinCount() > 1){
                        checkinLabelText.setText(context.getString(R.string.statistic_res_info_label_checkins));
                    } else {
                        checkinLabelText.setText(context.getString(R.string.statistic_res_info_label_checkin));
                    }

                    if(statistics.getPhotoCount() > 1){
                        photoLabelText.setText(context.getString(R.string.statistic_res_info_label_photos));
                    } else {
                        photoLabelText.setText(context.getString(R.string.statistic_res_info_label_photo));
                    }

                    if(statistics.getSaveCount() > 1){
                        saveLabelText.setText(context.getString(R.string.statistic_res_info_label_saves));
                    } else {
                        saveLabelText.setText(context.getString(R.string.statistic_res_info_label_save));
                    }
                    rootLayout.setVisibility(View.VISIBLE);
                } else {
                    rootLayout.setVisibility(View.GONE);
                }
            } catch (Exception e){
                CommonUtils.logException(e);
            }

        }
    }
}
