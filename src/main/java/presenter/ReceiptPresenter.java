package presenter;

import android.app.Activity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import request.RequestHandle;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectParam;
import vn.com.cyretro.cukcukmanager.entities.fund.BankAccountModel;
import vn.com.cyretro.cukcukmanager.entities.fund.BudgetItem;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.EmployeeModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundCache;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundParam;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptResponse;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;
import vn.com.cyretro.cukcukmanager.entities.fund.VoucherReference;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.service.MoneyFundService;

/**
 * Presenter of the money fund screens over MoneyFundService. The Single methods run the blocking
 * service call when subscribed (the screens subscribe on a background scheduler); the service
 * never throws and answers an empty result on failure. The filter (branch, period, dates) lives in
 * one MoneyFundCache kept in memory for the whole process, so every screen works on the branch
 * chosen in the list.
 */
public class ReceiptPresenter {
    /**
     * First filled with this month and the first branch of the signed-in user.
     */
    private static MoneyFundCache cachedFilter;

    private final RequestHandle requestHandle = new RequestHandle();
    private final MoneyFundService service = new MoneyFundService();
    private final Activity activity;

    /**
     * Branch, period and dates of the money fund list; the same object in every presenter.
     */
    public final MoneyFundCache session;
    /**
     * Text typed in the list's search box; null or empty searches nothing.
     */
    public String searchText;
    /**
     * Rows loaded by getMoneyFunds for both tabs; emptied when a new load starts.
     */
    public final List<MoneyFundModel> moneyFunds = new ArrayList<>();

    public ReceiptPresenter(Activity activity) {
        this.activity = activity;
        this.session = getCachedFilter();
    }

    private static synchronized MoneyFundCache getCachedFilter() {
        if (cachedFilter == null) {
            cachedFilter = new MoneyFundCache();
            cachedFilter.setReportPeriod(DatePeriod.ThisMonth);
            Date[] range = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.ThisMonth);
            cachedFilter.setFromDate(range[0]);
            cachedFilter.setToDate(range[1]);
        }
        if (cachedFilter.getBranch() == null && !CommonUtils.getBranchList().isEmpty()) {
            cachedFilter.setBranch(CommonUtils.getBranchList().get(0));
        }
        return cachedFilter;
    }

    public void addDisposable(Disposable disposable) {
        requestHandle.add(disposable);
    }

    /**
     * Stops the requests handed to addDisposable, so that no answer lands on views already gone.
     */
    public void cancelRequests() {
        requestHandle.cancel();
    }

    /**
     * Changes the filter; a null argument keeps that part as it is, except that a period given
     * without dates (other than Custom) brings its own range, worked out from now.
     */
    public void setFilter(DatePeriod period, Date fromDate, Date toDate, Branch branch) {
        if (period != null) {
            session.setReportPeriod(period);
            if (fromDate == null && toDate == null && period != DatePeriod.Custom) {
                Date[] range = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), period);
                fromDate = range[0];
                toDate = range[1];
            }
        }
        if (fromDate != null) {
            session.setFromDate(fromDate);
        }
        if (toDate != null) {
            session.setToDate(toDate);
        }
        if (branch != null) {
            session.setBranch(branch);
        }
    }

    private String getBranchId() {
        return session.getBranch() != null ? session.getBranch().getBranchID() : null;
    }

    /**
     * The periods of the time spinner; "Other" (a free date range) comes last.
     */
    public Single<List<SettingsItem>> getTimeOptions() {
        return Single.fromCallable(() -> {
            List<SettingsItem> items = new ArrayList<>();
            DatePeriod[] periods = {DatePeriod.ThisDay, DatePeriod.Yesterday, DatePeriod.ThisWeek, DatePeriod.LastWeek,
                    DatePeriod.ThisMonth, DatePeriod.LastMonth, DatePeriod.ThisQuarter, DatePeriod.LastQuarter,
                    DatePeriod.ThisYear, DatePeriod.LastYear, DatePeriod.Custom};
            for (DatePeriod period : periods) {
                String title = period.getValue(activity);
                items.add(new SettingsItem(title, title, period.getPosition()));
            }
            return items;
        });
    }

    public Single<List<Branch>> getBranches() {
        return Single.fromCallable(() -> new ArrayList<>(CommonUtils.getBranchList()));
    }

    /**
     * Cash book (CASH) or bank deposits (BANK) of the filter's branch and dates, matching searchText.
     */
    public Single<List<MoneyFundModel>> getMoneyFunds(MoneyType moneyType) {
        moneyFunds.clear();
        MoneyFundParam param = new MoneyFundParam(0, 100, searchText, getBranchId(), session.getFromDate(), session.getToDate());
        return Single.fromCallable(() -> service.getGetAllCashBook(param, moneyType));
    }

    public Single<ReceiptResponse> getReceiptResponse(String refId, int refType) {
        return Single.fromCallable(() -> service.getDetailReceipt(refId, refType));
    }

    public Single<ResponseObjectResult> deleteReceipt(String refId, int refType) {
        return Single.fromCallable(() -> service.deletePayInOut(refId, refType, getBranchId()));
    }

    public Single<List<BudgetItem>> getBudgetItems(int loadType, int budgetItemType) {
        return Single.fromCallable(() -> service.getListBudgetItem(loadType, budgetItemType));
    }

    public Single<String> getRefNo(int refType) {
        return Single.fromCallable(() -> service.getNewRefNo(refType, getBranchId()));
    }

    /**
     * A failed save (the service answers null) arrives as an unsuccessful empty result.
     */
    public Single<ResponseObjectResult> saveReceipt(ReceiptModel receipt, List<ReceiptDetail> details,
                                                    List<CustomerReceipt> customerReceipts, List<VendorPayment> vendorPayments,
                                                    List<VoucherReference> references, MoneyFundRefType refType,
                                                    String branchId, boolean isEdit) {
        return Single.fromCallable(() -> {
            ResponseObjectResult result = service.addOrEditReceipt(receipt, details, customerReceipts, vendorPayments,
                    references, refType, branchId, isEdit);
            return result != null ? result : new ResponseObjectResult();
        });
    }

    public Single<List<EmployeeModel>> loadEmployees(int loadType, String branchId, int refType) {
        return Single.fromCallable(() -> service.getListEmployee(loadType, branchId, refType));
    }

    public Single<List<BankAccountModel>> loadBankAccounts(int loadType, String branchId) {
        return Single.fromCallable(() -> service.getListBankAccount(loadType, branchId));
    }

    /**
     * Unpaid sales invoices of a customer, for collecting debts in a pay-in receipt.
     */
    public Single<List<CustomerReceipt>> loadCustomerReceipts(String objectId, String branchId, Date refDate, String refId) {
        return Single.fromCallable(() -> service.getListPayInInvoice(objectId, branchId, refDate, refId));
    }

    /**
     * Unpaid purchase invoices of a supplier, for paying them in a payout receipt.
     */
    public Single<List<VendorPayment>> loadVendorPayments(String vendorId, String branchId, Date refDate, String refId) {
        return Single.fromCallable(() -> service.getListPayoutInvoice(vendorId, branchId, refDate, refId));
    }

    /**
     * Blocking: the caller is already on a worker thread (an autocomplete filter).
     */
    public List<AccountObjectModel> getAccountObjects(AccountObjectParam param, ReceiptType receiptType) {
        return service.getAllAccountObject(param, receiptType);
    }
}
