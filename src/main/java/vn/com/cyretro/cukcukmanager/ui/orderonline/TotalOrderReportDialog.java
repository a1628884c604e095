/*
 * Shows a summary of online orders as a dialog: an order count, a money total and a breakdown
 * whose rows depend on a confirm status. Either factory fills the count fields and sets the
 * status. Later, initViews binds the layout and uses the status to choose between the
 * delivery/take-away rows and the confirmed-flow rows. Every count is read only in initViews, so
 * any setter call must come before the dialog's views are created. onDestroyView releases the
 * bindings made in initViews.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import model.ConfirmStatus;

import app.ui.base.BaseDialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class TotalOrderReportDialog extends BaseDialogFragment {
    /**
     * Every count starts at 0, so a count that no factory or setter fills is shown as 0 or leaves
     * its optional row hidden.
     */
    private int totalOrderCount = 0;
    private double totalAmount = 0;
    private int deliveryCount = 0, takeAwayCount = 0;
    private int confirmedCount = 0, cookedCount = 0, waitingDeliveryCount = 0, deliveryProcessCount = 0,
            deliveryDoneCount = 0, cancelCount = 0;

    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @BindView(R.id.tvOrderDelivery)
    TextView tvOrderDelivery;
    @BindView(R.id.llDelivery)
    LinearLayout llDelivery;
    @BindView(R.id.tvOrderTakeAway)
    TextView tvOrderTakeAway;
    @BindView(R.id.llTakeAway)
    LinearLayout llTakeAway;
    @BindView(R.id.tvWaitingDelivery)
    TextView tvWaitingDelivery;
    @BindView(R.id.llWaitingDelivery)
    LinearLayout llWaitingDelivery;
    @BindView(R.id.tvDeliveryProcess)
    TextView tvDeliveryProcess;
    @BindView(R.id.llDeliveryProcess)
    LinearLayout llDeliveryProcess;
    @BindView(R.id.tvDeliveryDone)
    TextView tvDeliveryDone;
    @BindView(R.id.llDeliveryDone)
    LinearLayout llDeliveryDone;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Only UNCONFIRM selects the delivery/take-away layout; any other value, null included,
     * selects the confirmed layout.
     */
    private ConfirmStatus status;
    /**
     * Set by initViews and used in onDestroyView to release the bindings.
     */
    private Unbinder unbinder;
    @BindView(R.id.tvOrderConfirmed)
    TextView tvOrderConfirmed;
    @BindView(R.id.llConfirmed)
    LinearLayout llConfirmed;
    @BindView(R.id.tvOrderCooked)
    TextView tvOrderCooked;
    @BindView(R.id.llCooked)
    LinearLayout llCooked;

    public static TotalOrderReportDialog newUnconfirmed(int deliveryCount, int takeAwayCount, int totalOrderCount, double totalAmount) {
        TotalOrderReportDialog dialog = new TotalOrderReportDialog();
        dialog.setDeliveryCount(deliveryCount);
        dialog.setTakeAwayCount(takeAwayCount);
        dialog.setTotalOrderCount(totalOrderCount);
        dialog.setTotalAmount(totalAmount);
        dialog.setStatus(ConfirmStatus.UNCONFIRM);
        return dialog;
    }

    /**
     * confirmedCount and cookedCount are not set here, so they stay 0 unless setConfirmedCount or
     * setCookedCount is called before the views are created; with cookedCount 0 the cooked row
     * stays hidden.
     */
    public static TotalOrderReportDialog newConfirmed(int waitingDeliveryCount, int deliveryProcessCount,
                                                      int deliveryDoneCount, int cancelCount,
                                                      int totalOrderCount, double totalAmount) {
        TotalOrderReportDialog dialog = new TotalOrderReportDialog();
        dialog.setWaitingDeliveryCount(waitingDeliveryCount);
        dialog.setDeliveryProcessCount(deliveryProcessCount);
        dialog.setDeliveryDoneCount(deliveryDoneCount);
        dialog.setCancelCount(cancelCount);
        dialog.setTotalOrderCount(totalOrderCount);
        dialog.setTotalAmount(totalAmount);
        dialog.setStatus(ConfirmStatus.CONFIRMED);
        return dialog;
    }

    @Override
    public String getDialogTag() {
        return TotalOrderReportDialog.class.getSimpleName();
    }

    /**
     * Applies one visibility value to each view in turn; an empty argument list changes nothing.
     */
    private void setViewsVisibility(int visibility, View... views) {
        for (View item : views) {
            item.setVisibility(visibility);
        }
    }

    @OnClick({R.id.ivClose})
    public void onViewClicked() {
        // Unlike dismiss, this variant does not throw when the host's state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_total_order_report;
    }

    @Override
    protected void initViews(View rootView) {
        // Binding must come first: every view field used below is null until this call fills it.
        unbinder = ButterKnife.bind(this, rootView);
        setCancelable(true);
        if (status == ConfirmStatus.UNCONFIRM) {
            // In the unconfirmed case all six confirmed-flow rows are hidden, and only the
            // delivery and take-away counts are filled.
            setViewsVisibility(View.GONE, llCooked, llConfirmed, llWaitingDelivery,
                    llDeliveryProcess, llDeliveryDone, llCancel);

            tvOrderDelivery.setText(String.valueOf(deliveryCount));
            tvOrderTakeAway.setText(String.valueOf(takeAwayCount));
        } else {
            // The confirmed, in-process, done and cancel rows are not made visible here, so they
            // keep whatever visibility the layout gives them. Only the cooked and waiting rows are
            // switched, depending on their counts.
            setViewsVisibility(View.GONE, llDelivery, llTakeAway);

            tvOrderConfirmed.setText(String.valueOf(confirmedCount));
            // Example: cookedCount 0 hides the cooked row; waitingDeliveryCount 3 shows the
            // waiting row with the text "3".
            if (cookedCount > 0) {
                llCooked.setVisibility(View.VISIBLE);
                tvOrderCooked.setText(String.valueOf(cookedCount));
            } else {
                llCooked.setVisibility(View.GONE);
            }
            if (waitingDeliveryCount > 0) {
                llWaitingDelivery.setVisibility(View.VISIBLE);
                tvWaitingDelivery.setText(String.valueOf(waitingDeliveryCount));
            } else {
                llWaitingDelivery.setVisibility(View.GONE);
            }
            tvDeliveryProcess.setText(String.valueOf(deliveryProcessCount));
            tvDeliveryDone.setText(String.valueOf(deliveryDoneCount));
            tvCancel.setText(String.valueOf(cancelCount));
        }
        // The int is formatted through %s with a fixed suffix, so 5 gives "5 order" and 1 gives "1
        // order"; the word is never made plural.
        tvTotalOrder.setText(String.format("%s order", totalOrderCount));
        tvTotalAmount.setText(CommonUtils.formatAmount(totalAmount));
    }

    @Override
    protected int getDialogWidth() {
        // 90% of the screen width, truncated toward zero: a 1080 px screen gives 972, and a 1081
        // px screen gives (int) 972.9 = 972.
        return (int) (CommonUtils.getScreenWidth(getActivity()) * 0.9);
    }

    @Override
    public String getScreenName() {
        return "TotalOrderReportDialog";
    }

    /**
     * Each setter only stores a value; it changes the display only if it is called before
     * initViews reads the fields.
     */
    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setConfirmedCount(int confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public void setCookedCount(int cookedCount) {
        this.cookedCount = cookedCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public void setDeliveryDoneCount(int deliveryDoneCount) {
        this.deliveryDoneCount = deliveryDoneCount;
    }

    public void setDeliveryProcessCount(int deliveryProcessCount) {
        this.deliveryProcessCount = deliveryProcessCount;
    }

    public void setTakeAwayCount(int takeAwayCount) {
        this.takeAwayCount = takeAwayCount;
    }

    public void setWaitingDeliveryCount(int waitingDeliveryCount) {
        this.waitingDeliveryCount = waitingDeliveryCount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public void setStatus(ConfirmStatus status) {
        this.status = status;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on initViews having run and set unbinder; the unbind clears the view fields
        // once the dialog's view is destroyed.
        unbinder.unbind();
    }
}
