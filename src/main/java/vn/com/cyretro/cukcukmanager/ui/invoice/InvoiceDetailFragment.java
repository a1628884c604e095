/*
 * Shows one invoice as a K80 print view, in one of two modes chosen by the factory used. When
 * built from a report entry, it fetches the invoice detail from the server and draws it. When
 * built from an edit request, it draws the old and new versions of the invoice from the request
 * and lets the user switch between them with two buttons. initViews starts on the old invoice.
 * Each print view is built once, kept in a field and reused when the user switches back. When a
 * delayed build finishes, showingOldInvoice decides whether its view is attached.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import request.RequestHandle;

import app.ui.base2.BaseFragment;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.entities.invoice.InventoryItemPriceByTime;
import vn.com.cyretro.cukcukmanager.entities.invoice.PrintInfo;
import vn.com.cyretro.cukcukmanager.entities.invoice.PrintInfoWrapper;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceCoupon;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetailResponse;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoicePayment;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditInvoice;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview.PrintInvoiceViewK80;

/**
 * Which of reportData and editInvoice is set decides the mode. branch supplies the name, address
 * and phone printed in the invoice header, and the branch id sent with the server request.
 */
public class InvoiceDetailFragment extends BaseFragment {


    // report to load data from server
    private ReportSAInvoiceByDayData reportData;
    // edit invoice request
    private RequestConfirmEditInvoice editInvoice;

    // invoice detail result response from server
    private SAInvoiceDetailResponse invoiceDetailResponse;

    private Branch branch;
    @BindView(R.id.invoiceDetail)
    LinearLayout invoiceView;
    @BindView(R.id.btnLeft)
    ImageView ivBack;
    /**
     * One handle is kept for the fragment's whole life and reset before each request, so onDestroy
     * can cancel the latest one.
     */
    private RequestHandle task;
    /**
     * Cached print views. Null means the view is not built yet or building it failed, so the next
     * switch to that tab builds it again.
     */
    private PrintInvoiceViewK80 oldInvoiceView;
    private PrintInvoiceViewK80 newInvoiceView;
    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.tvNewInvoice)
    TextView tvNewInvoice;
    @BindView(R.id.tvOldInvoice)
    TextView tvOldInvoice;
    @BindView(R.id.title_toolbar)
    TextView tvTitleToolbar;
    /**
     * The selected tab. A delayed build checks this flag, so a view whose tab the user has left in
     * the meantime is kept but not shown.
     */
    private boolean showingOldInvoice = true;

    /**
     * factory for get data from server
     */
    public static InvoiceDetailFragment newInstance(ReportSAInvoiceByDayData item, Branch branch) {
        InvoiceDetailFragment fragment = new InvoiceDetailFragment();
        // Setting reportData selects server mode, because loadOldInvoice checks it before
        // editInvoice.
        fragment.reportData = item;
        fragment.branch = branch;
        return fragment;
    }

    /**
     * factory for old/new invoice on edit invoice screen
     */
    public static InvoiceDetailFragment newInstanceForEdit(RequestConfirmEditInvoice editInvoice, Branch branch) {
        InvoiceDetailFragment fragment = new InvoiceDetailFragment();
        // reportData stays null, so loadOldInvoice builds from the request, and the old/new
        // buttons are shown and wired.
        fragment.editInvoice = editInvoice;
        fragment.branch = branch;
        return fragment;
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(this::onBackClick);
        // The switch listeners are set only in edit mode, the same condition initViews uses to
        // show the buttons.
        if (editInvoice != null) {
            tvOldInvoice.setOnClickListener(this::onOldInvoiceClick);
            tvNewInvoice.setOnClickListener(this::onNewInvoiceClick);
        }
    }

    /**
     * when back click
     */
    private void onBackClick(View v) {
        try {
            // getActivity is null once the fragment is detached, and then the tap does nothing.
            if (getActivity() != null)
                getActivity().onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * when old invoice click
     */
    private void onOldInvoiceClick(View v) {
        showOldInvoice();
    }

    /**
     * when new invoice click, only active when click from invoice edit, cancel screen
     */
    private void onNewInvoiceClick(View v) {
        showNewInvoice();
    }

    /**
     * show old invoice
     */
    private void showOldInvoice() {
        try {
            // The flag and the button styles change at once; the view itself is built only on
            // first use.
            showingOldInvoice = true;
            setSelectedStyle(tvOldInvoice);
            setUnselectedStyle(tvNewInvoice);
            if (oldInvoiceView == null) {
                loadingHolderLayout.showLoading();
                // Building is deferred so the loading indicator can be drawn first, because
                // createPrintView runs on this same thread. The old invoice waits 500 ms and the
                // new one waits 100 ms.
                new Handler().postDelayed(this::loadOldInvoice, 500);
            } else {
                if (showingOldInvoice)
                    showInvoiceView(oldInvoiceView);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * show new invoice on invoice edit, cancel screen
     */
    private void showNewInvoice() {
        try {
            // For example, if the user taps New and then Old within 100 ms, this flag is true
            // again when loadNewInvoice runs, so the new view is cached but not attached.
            showingOldInvoice = false;
            setSelectedStyle(tvNewInvoice);
            setUnselectedStyle(tvOldInvoice);
            if (newInvoiceView == null) {
                loadingHolderLayout.showLoading();
                new Handler().postDelayed(this::loadNewInvoice, 100);
            } else {
                if (!showingOldInvoice)
                    showInvoiceView(newInvoiceView);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * show invoice on invoice edit, cancel screen
     */
    private void showInvoiceView(PrintInvoiceViewK80 invoiceView) {
        try {
            if (invoiceView == null) {
                // A null view means the data was missing or building failed. Retry always reloads
                // the old invoice, even if the New tab was selected.
                loadingHolderLayout.showError(getString(R.string.common_label_no_data_available), this::onRetryClick);
            } else {
                // The container holds one invoice at a time. Removing the current child first lets
                // a cached view be added again without an error for already having a parent.
                this.invoiceView.removeAllViews();
                this.invoiceView.addView(invoiceView);
                loadingHolderLayout.showContent();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * set selected in side new, old invoice button
     */
    private void setSelectedStyle(TextView tvButton) {
        try {
            tvButton.setBackgroundResource(R.drawable.bg_button);
            tvButton.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The opposite of setSelectedStyle: a white rounded background with black text for the tab
     * that is not shown.
     */
    private void setUnselectedStyle(TextView tvButton) {
        try {
            tvButton.setBackgroundResource(R.drawable.bg_white_radius_6);
            tvButton.setTextColor(getResources().getColor(R.color.black));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * when retry click
     */
    private void onRetryClick(View v) {
        showOldInvoice();
    }

    private void loadOldInvoice() {
        try {
            // Server mode comes first. With reportData set, the edit request is ignored, and
            // oldInvoiceView is set later by the request callback.
            if (reportData != null) {
                loadInvoiceDetailFromServer();
            } else {
                // If neither input is set, nothing is built and the loading indicator stays on
                // screen.
                if (this.editInvoice != null) {
                    // Built from the old-version parts of the edit request, with no time-based
                    // price list.
                    oldInvoiceView = createPrintView(editInvoice.getOldSaInvoice(), editInvoice.getOldSaInvoiceCoupon(), editInvoice.getOldSaInvoiceDetailList(), editInvoice.getOldSaInvoicePaymentList(), null);
                    if (showingOldInvoice)
                        showInvoiceView(oldInvoiceView);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void loadNewInvoice() {
        try {
            // Only the New button reaches this method, and initData wires that button only when
            // editInvoice is set, so editInvoice is non-null here.
            newInvoiceView = createPrintView(editInvoice.getSaInvoice(), editInvoice.getSaInvoiceCoupon(), editInvoice.getSaInvoiceDetailList(), editInvoice.getSaInvoicePaymentList(), null);
            if (!showingOldInvoice)
                showInvoiceView(newInvoiceView);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Puts the invoice parts and the branch header into a PrintInfoWrapper and builds from it a
     * print view that fills the width and is as tall as its content. It returns null when
     * saInvoice is null or construction throws, and showInvoiceView turns that null into the
     * no-data error.
     */
    private PrintInvoiceViewK80 createPrintView(SAInvoice saInvoice,
                                                SAInvoiceCoupon saInvoiceCoupon,
                                                List<SAInvoiceDetail> listDetail,
                                                List<SAInvoicePayment> listPayment,
                                                List<InventoryItemPriceByTime> listInventoryItemByTime) {
        if (saInvoice == null) {
            // fail to get data, so print view is null
            return null;
        }
        try {
            PrintInfoWrapper printInfoWrapper = new PrintInfoWrapper();
            printInfoWrapper.setInvoice(saInvoice);
            printInfoWrapper.setInvoiceCoupon(saInvoiceCoupon);
            printInfoWrapper.setListDetail(listDetail);
            printInfoWrapper.setListPayment(listPayment);
            printInfoWrapper.setListInventoryItemByTime(listInventoryItemByTime);

            PrintInfo printInfo = new PrintInfo();
            // Without a branch, the restaurant name, address and phone in the header stay unset.
            if (branch != null) {
                printInfo.setResName(branch.getBranchName());
                printInfo.setResAddress(branch.getAddress());
                printInfo.setResTel(branch.getTel());
            }
            printInfoWrapper.setPrintInfo(printInfo);
            printInfoWrapper.setIsEditInvoiceCancelled(true);
            printInfoWrapper.setPrintEditOrCancelInfo(true);

            printInfoWrapper.setFooterLikeInvoiceOnPhone(true);
            // create view from listdetail, listpayment, invoice, invoice coupon
            PrintInvoiceViewK80 printView = new PrintInvoiceViewK80(getContext(), printInfoWrapper);
            // set view width and height
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            printView.setLayoutParams(params);

            return printView;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    protected void initViews() {
        ivBack.setImageResource(R.drawable.ic_back_svg);
        tvTitleToolbar.setText(getString(R.string.tittle_invoice_detail));
        // The old/new buttons appear only in edit mode; in server mode the single invoice is shown
        // without them.
        if (editInvoice != null) {
            tvNewInvoice.setVisibility(View.VISIBLE);
            tvOldInvoice.setVisibility(View.VISIBLE);
        } else {
            tvNewInvoice.setVisibility(View.GONE);
            tvOldInvoice.setVisibility(View.GONE);
        }
        // Every load starts here. In server mode this reaches loadInvoiceDetailFromServer through
        // the delayed loadOldInvoice.
        showOldInvoice();
    }

    /**
     * Load data invoice to render from server
     */
    @SuppressLint("StaticFieldLeak")
    private void loadInvoiceDetailFromServer() {
        try {
            // Without a network connection no request is sent, and the error state offers retry.
            if (CommonUtils.isNetworkConnected()) {
                loadingHolderLayout.showLoading();
                // The handle is created on first use and reset before each request, so it can be
                // reused after a retry.
                if (task == null)
                    task = new RequestHandle();
                task.reset();
                // doInBackground stores the response in invoiceDetailResponse, and onPostExecute
                // reads that field to build the view.
                TaskRunner.execute(task, new TaskCallback() {

                    @Override
                    public void onPostExecute() {
                        try {
                            // A null response, from a failed or throwing request, shows a toast
                            // and leaves the screen.
                            if (invoiceDetailResponse == null && getActivity() != null) {
                                CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                                getActivity().onBackPressed();
                            }
                            // create view from listdetail, listpayment, invoice, invoice coupon
                            oldInvoiceView = createPrintView(invoiceDetailResponse.getListSAInvoice(), invoiceDetailResponse.getListSAInvoiceCoupon(), invoiceDetailResponse.getListDetail(), invoiceDetailResponse.getListSAInvoicePayment(), invoiceDetailResponse.getListInventoryItemPriceByTime());
                            if (showingOldInvoice)
                                showInvoiceView(oldInvoiceView);
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }


                    @Override
                    public void doInBackground() {
                        try {
                            // get data from server direct
                            invoiceDetailResponse = new CommonService().getInvoiceDetail(getActivity(), reportData.getRefID(), branch != null ? branch.getBranchID() : "", true);
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }

                    }
                });

            } else
                loadingHolderLayout.showError(getString(R.string.common_msg_no_internet), this::onRetryClick);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest request handle, if one was ever created.
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết hóa đơn";
    }
}
