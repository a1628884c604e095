/*
 * Opens the screen that a tapped push notification points to. initData turns the integer
 * NOTIFICATION_TYPE extra into a MessageType, parses that type's JSON extra with gson, and, for
 * most types, finds the branch whose ID matches case-insensitively in CommonUtils.getBranchList()
 * before handing a detail fragment to showFragment. If no fragment was handed over, the activity
 * finishes itself. The static passCodeRequired flag links the lifecycle steps: initData and every
 * onPause set it, and onResume opens EnterPassCodeActivity while it is set and a pass code exists.
 */
package vn.com.cyretro.cukcukmanager.ui.notificationholder;

import android.content.Intent;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base2.BaseActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.NotificationAutoOutWard;
import vn.com.cyretro.cukcukmanager.entities.NotificationInStock;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrder;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrderPaidData;
import vn.com.cyretro.cukcukmanager.entities.NotificationSAInvoice;
import vn.com.cyretro.cukcukmanager.entities.NotificationSelreBex;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.CancelledItemsFragment;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.InStockReportFragment;
import vn.com.cyretro.cukcukmanager.ui.selrebex.fragmentnotification.WareHouseInforFragment;

public class NotificationHolderActivity extends BaseActivity {
    /**
     * Elapsed-realtime timestamp of the last fragment showFragment accepted. Starting at 0 lets
     * the first call through once the device has been up for more than a second.
     */
    private long lastClickTime = 0;
    /**
     * Biến lưu giá trị xem cần phải nhập pass code hay ko
     */
    public static boolean passCodeRequired = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_holder;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1. If the type resolves to null, the switch is skipped, success
        // stays false, and the activity finishes.
        MessageType type = MessageType.getType(intent.getIntExtra("NOTIFICATION_TYPE",
                -1));
        boolean success = false;
        if (type != null) {
            Fragment fragment = null;
            switch (type) {
                case CancelInvoice:
                    // The notification's object ID becomes the RefID of a fresh
                    // ReportSAInvoiceByDayData, which is how InvoiceDetailFragment knows which
                    // invoice of the matched branch to load.
                    NotificationSAInvoice notificationSAInvoiceCanceled = gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_INVOICE_DATA"), NotificationSAInvoice.class);
                    for (Branch branch : CommonUtils.getBranchList()) {
                        if (branch.getBranchID().equalsIgnoreCase(notificationSAInvoiceCanceled.getBranchID())) {
                            ReportSAInvoiceByDayData data = new ReportSAInvoiceByDayData();
                            data.setRefID(notificationSAInvoiceCanceled.getObjectId());
                            fragment = InvoiceDetailFragment.newInstance(data, branch);
                            success = true;
                            showFragment(fragment);
                            // This break only leaves the branch loop, so the first matching branch
                            // wins. If no branch matches, success stays false.
                            break;
                        }
                    }
                    break;
                case MaterialsMinimumChartOption:
                    NotificationInStock notificationInStock = gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_IN_STOCK_DATA"), NotificationInStock.class);
                    for (Branch branch : CommonUtils.getBranchList()) {
                        if (branch.getBranchID().equalsIgnoreCase(notificationInStock.getBranchID())) {
                            // Low-stock alerts open the in-stock report for the whole branch.
                            // Nothing from the notification besides the branch ID is used.
                            fragment = new InStockReportFragment(branch);
                            success = true;
                            showFragment(fragment);
                            break;
                        }
                    }
                    break;
                case OrderPaid:
                    NotificationOrderPaidData notificationOrderPaidData = gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_ORDER_PAID_DATA"), NotificationOrderPaidData.class);
                    // Unlike the other invoice cases, the request object is built before the
                    // branch search, using getRefID rather than an object ID.
                    ReportSAInvoiceByDayData data = new ReportSAInvoiceByDayData();
                    data.setRefID(notificationOrderPaidData.getRefID());
                    for (Branch branch : CommonUtils.getBranchList()) {
                        if (branch.getBranchID().equalsIgnoreCase(notificationOrderPaidData.getBranchID())) {
                            fragment = InvoiceDetailFragment.newInstance(data, branch);
                            success = true;
                            showFragment(fragment);
                            break;
                        }
                    }
                    break;
                case EditInvoice:
                    NotificationSAInvoice notificationSAInvoice = gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_INVOICE_DATA"), NotificationSAInvoice.class);
                    for (Branch branch : CommonUtils.getBranchList()) {
                        if (branch.getBranchID().equalsIgnoreCase(notificationSAInvoice.getBranchID())) {
                            ReportSAInvoiceByDayData dataEdit = new ReportSAInvoiceByDayData();
                            dataEdit.setRefID(notificationSAInvoice.getObjectId());
                            fragment = InvoiceDetailFragment.newInstance(dataEdit, branch);
                            success = true;
                            showFragment(fragment);
                            break;
                        }
                    }
                    break;
                case CancelOrder:
                    NotificationOrder notificationOrder = gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_ORDER_DATA"), NotificationOrder.class);
                    // This is the only case that needs no branch match. A missing or unparsable
                    // payload still opens the cancelled-items report with an empty branch ID, and
                    // success is set unconditionally.
                    fragment = CancelledItemsFragment.newInstance(notificationOrder != null ? notificationOrder.getBranchID() : "");
                    success = true;
                    showFragment(fragment);
                    break;
                case SelreBex:
                    NotificationSelreBex notificationSelreBex =
                            gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_WARE_HOUSE_CHECKING"), NotificationSelreBex.class);
                    for (Branch branch : CommonUtils.getBranchList()) {
                        if (branch.getBranchID().equalsIgnoreCase(notificationSelreBex.getBranchID())) {
                            // The branch is only a gate here. The fragment receives the whole
                            // parsed notification.
                            fragment = WareHouseInforFragment.newInstance(notificationSelreBex);
                            success = true;
                            showFragment(fragment);
                            break;
                        }
                    }
                    break;
                case AutoOutward:
                    NotificationAutoOutWard notificationAutoOutWard = gson.fromJson(intent.getStringExtra("KEY_NOTIFICATION_AUTO_OUT_WARD_DATA"), NotificationAutoOutWard.class);
                    for (Branch branch : CommonUtils.getBranchList()) {
                        if (branch.getBranchID().equalsIgnoreCase(notificationAutoOutWard.getBranchID())) {
                            // Auto-outward notifications reuse the same in-stock report as the
                            // low-stock case.
                            fragment = new InStockReportFragment(branch);
                            success = true;
                            showFragment(fragment);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // success is true only when a case passed a fragment to showFragment.
        if (!success) {
            finish();
        }
        // Set even when finishing, so the next onResume check asks for the pass code if one
        // exists.
        NotificationHolderActivity.passCodeRequired = true;
    }


    @Override
    protected void initEvents() {
    }

    /**
     * Show fragment
     */
    public void showFragment(Fragment fragment) {
        // Debounces fragment switches. A call within 1000 ms of the last accepted one, or a null
        // fragment, returns silently. For example, calls at 5000, 5600 and 6100 ms: the first is
        // shown, the second is dropped (600 < 1000), and the third is shown.
        try {
            // thời gian allow click
            long ALLOW_CLICK_AFTER_MILISECONDS = 1000;
            long currentTimeClick = SystemClock.elapsedRealtime();
            if (currentTimeClick - lastClickTime < ALLOW_CLICK_AFTER_MILISECONDS || fragment == null) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);
            // The fragment currently in R.id.parent is hidden in the same transaction that
            // replaces it.
            Fragment current = fragmentManager.findFragmentById(R.id.parent);
            if (current != null) {
                transaction.hide(current);
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.parent, fragment);
            // No back stack entry is added, so the fragment manager has no earlier state to pop
            // back to.
            transaction.commit();
        } catch (Exception e) {
            // Failures such as committing after the state has been saved are only logged. The
            // screen stays as it was.
            CommonUtils.logException(e);
        }
    }

    /**
     * Làm input mật khẩu khi khôi phục app ở background
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as having gone to the background, so returning to it asks for the pass
        // code.
        NotificationHolderActivity.passCodeRequired = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing in this class sets the flag back to false, so after the first pause every resume
        // opens EnterPassCodeActivity when a pass code exists.
        try {
            // Yêu cầu nhập passcode
            if (NotificationHolderActivity.passCodeRequired) {
                if (CommonUtils.hasPassCode()) {
                    Intent intent = new Intent(this, EnterPassCodeActivity.class);
                    intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
