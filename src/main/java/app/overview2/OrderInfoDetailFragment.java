/*
 * Shows one order state (paid, cancelled or serving) from today's order summary on its own screen.
 * newInstance stores the summary and the state in fields. initViews looks up the views, sets the
 * back icon and its click handler, and then calls bindData. bindData picks a title and eight
 * figures by state: a total amount, plus a count and an amount for each of in-restaurant,
 * take-away and delivery. Every time the fragment detaches, it posts a ReloadReceiptEvent on the
 * default EventBus.
 */
package app.overview2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.holder.ReloadReceiptEvent;

import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.OrderActToday;
import vn.com.cyretro.cukcukmanager.enums.OrderState;

public class OrderInfoDetailFragment extends BaseFragment {

    /**
     * The same seven text views serve every order state, and bindData decides whose figures they
     * show. They must be assigned by initViews before bindData runs, or the setText calls would
     * hit null fields.
     */
    private TextView totalAmount,inRestaurantQuantity,inRestaurantAmount,takeAwayQuantity,takeAwayAmount,
            deliveryQuantity,deliveryAmount;
    private ImageView backButton;
    private TextView toolbarTitle;
    /**
     * Set only through newInstance and read once, when initViews hands it to bindData.
     */
    private OrderActToday order;
    /**
     * Chooses the switch branch in bindData. It must be non-null whenever order is non-null,
     * because switching on a null enum throws NullPointerException.
     */
    private OrderState orderType;

    /**
     * Builds the fragment and stores both values directly in its fields; no other path in this
     * class sets them.
     */
    public static OrderInfoDetailFragment newInstance(OrderActToday order, OrderState orderType){
        OrderInfoDetailFragment orderInfoDetailFragment = new OrderInfoDetailFragment();
        orderInfoDetailFragment.order = order;
        orderInfoDetailFragment.orderType = orderType;
        return orderInfoDetailFragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * A null order leaves every view as the layout defines it. Otherwise each branch sets the
     * toolbar title from a string resource, formats money getters with formatAmount and count
     * getters with formatQuantity, and writes them in the same order.
     */
    void bindData(OrderActToday order){
        if(order != null){
            switch (orderType){
                case PAID:
                    toolbarTitle.setText(getContext().getResources().getString(R.string.overview_label_payment));
                    totalAmount.setText(CommonUtils.formatAmount(order.getPaymentOrderAmount()));
                    inRestaurantQuantity.setText(CommonUtils.formatQuantity(order.getPaymentOrderInRestaurantQuantity()));
                    inRestaurantAmount.setText(CommonUtils.formatAmount(order.getPaymentOrderInRestaurantAmount()));
                    takeAwayQuantity.setText(CommonUtils.formatQuantity(order.getTakeAwayPaymentOrderQuantity()));
                    takeAwayAmount.setText(CommonUtils.formatAmount(order.getTakeAwayPaymentOrderAmount()));
                    deliveryQuantity.setText(CommonUtils.formatQuantity(order.getDeliveryPaymentOrderQuantity()));
                    deliveryAmount.setText(CommonUtils.formatAmount(order.getDeliveryPaymentOrderAmount()));
                    break;
                case CANCEL_ORDER:
                    toolbarTitle.setText(getContext().getResources().getString(R.string.overview_label_cancel));
                    totalAmount.setText(CommonUtils.formatAmount(order.getCancelOrderAmount()));
                    inRestaurantQuantity.setText(CommonUtils.formatQuantity(order.getCancelOrderInRestaurantQuantity()));
                    inRestaurantAmount.setText(CommonUtils.formatAmount(order.getCancelOrderInRestaurantAmount()));
                    takeAwayQuantity.setText(CommonUtils.formatQuantity(order.getTakeAwayCancelOrderQuantity()));
                    takeAwayAmount.setText(CommonUtils.formatAmount(order.getTakeAwayCancelOrderAmount()));
                    deliveryQuantity.setText(CommonUtils.formatQuantity(order.getDeliveryCancelOrderQuantity()));
                    deliveryAmount.setText(CommonUtils.formatAmount(order.getDeliveryCancelOrderAmount()));
                    break;
                case SERVING:
                    toolbarTitle.setText(getContext().getResources().getString(R.string.overview_label_serving));
                    totalAmount.setText(CommonUtils.formatAmount(order.getServingOrderAmount()));
                    inRestaurantQuantity.setText(CommonUtils.formatQuantity(order.getServingOrderInRestaurantQuantity()));
                    inRestaurantAmount.setText(CommonUtils.formatAmount(order.getServingOrderInRestaurantAmount()));
                    takeAwayQuantity.setText(CommonUtils.formatQuantity(order.getTakeAwayServingOrderQuantity()));
                    takeAwayAmount.setText(CommonUtils.formatAmount(order.getTakeAwayServingOrderAmount()));
                    deliveryQuantity.setText(CommonUtils.formatQuantity(order.getDeliveryServingOrderQuantity()));
                    deliveryAmount.setText(CommonUtils.formatAmount(order.getDeliveryServingOrderAmount()));
                    break;
                // Any other OrderState leaves the title and all seven figures unchanged.
                default:
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        // Posted before the superclass detach on every detach, whichever state was shown, so
        // subscribers of ReloadReceiptEvent can refresh.
        EventBus.getDefault().post(new ReloadReceiptEvent());
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_info_detail;
    }

    @Override
    public String getScreenName() {
        return "Màn hình Báo cáo thông tin order";
    }

    @Override
    protected void initViews() {
        // The view ids carry Payment names, yet these views also display the cancel and serving
        // figures.
        inRestaurantAmount = getViewById(R.id.tvPaymentOrderInRestaurantAmount);
        takeAwayAmount = getViewById(R.id.tvTakeAwayPaymentOrderAmount);
        deliveryAmount = getViewById(R.id.tvDeliveryPaymentOrderAmount);
        totalAmount = getViewById(R.id.tvTotalPaymentOrderAmount);
        inRestaurantQuantity = getViewById(R.id.tvPaymentOrderInRestaurantQuantity);
        takeAwayQuantity = getViewById(R.id.tvTakeAwayPaymentOrderQuantity);
        deliveryQuantity = getViewById(R.id.tvDeliveryPaymentOrderQuantity);
        backButton = getViewById(R.id.btnLeft);
        toolbarTitle = getViewById(R.id.title_toolbar);
        backButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is no longer attached, so the back
                // press is skipped in that case.
                if(getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });
        // Runs last because bindData needs the toolbar title and all seven text views assigned.
        bindData(order);
    }
}
