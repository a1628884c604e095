/*
 * Lets the user pick a supplier or customer through an autocomplete field, and a date, for
 * choosing which vouchers to account for, writing each choice into the ReceiptModel given to
 * newInstance. onViewCreated runs bindData, which fills the title, the hint and any already chosen
 * object, then calls setupSupplierView to wire the field. Each keystroke posts a delayed message
 * to FragmentHandler, which calls filterSuppliers one second after the last keystroke. Picking an
 * item copies it into the receipt and runs updateReason, which sets the employee and reason and
 * starts an async employee load. The caller reads results through getReceipt,
 * getSelectedAccountObject and getSelectedDate.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fund.adapters.AccountObjectAdapter;
import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import callback.DatePickerCallback;
import io.reactivex.disposables.Disposable;
import presenter.ReceiptPresenter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextSpinner;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectType;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.EmployeeModel;
import vn.com.cyretro.cukcukmanager.entities.fund.LoadType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

/**
 * Fragment chọn thông tin chung để lọc ra chứng từ cần hạch toán
 */
public class GeneralInfoToSelectInvoiceFragment extends BaseFragment {

    /**
     * Set by ButterKnife in initViews and cleared to null by unbinder.unbind in onDestroyView, so
     * it is only usable while the view exists.
     */
    @BindView(R.id.etSupplier)
    MISAAutoCompleteEditTextSpinner etSupplier;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.lnTimePick)
    LinearLayout lnTimePick;
    private Unbinder unbinder;
    /**
     * Defaults used only when the fragment is built without newInstance, which overwrites both.
     */
    private MoneyType moneyType = MoneyType.CASH;
    private ReceiptType receiptType = ReceiptType.PAYOUT;
    /**
     * Can stay null; it chooses the field title and whether updateReason writes a reason.
     */
    private DetailReceiptType detailReceiptType;
    /**
     * The same instance the caller passed in; this fragment writes the object, employee, reason
     * and date into it, and getReceipt returns it unchanged in identity.
     */
    private ReceiptModel receipt;
    private AccountObjectModel selectedAccountObject;
    private AccountObjectAdapter supplierAdapter;
    private boolean readOnly = false;
    /**
     * Created in bindData, so getSelectedDate needs the view to have been created first.
     */
    private Calendar calendar;
    private FragmentHandler handler;
    /**
     * The single message code for pending filter requests, so removeMessages can cancel an earlier
     * request before a new one is queued.
     */
    private final int messageWhat = 1;
    private ReceiptPresenter apiService;

    public GeneralInfoToSelectInvoiceFragment() {
    }

    /**
     * Values go straight into fields rather than an arguments Bundle, so they exist only on the
     * instance returned here.
     */
    public static GeneralInfoToSelectInvoiceFragment newInstance(MoneyType moneyType,
                                                                 ReceiptType receiptType,
                                                                 DetailReceiptType detailReceiptType,
                                                                 ReceiptModel receipt,
                                                                 boolean readOnly) {
        GeneralInfoToSelectInvoiceFragment supplierSelectorControl = new GeneralInfoToSelectInvoiceFragment();
        supplierSelectorControl.moneyType = moneyType;
        supplierSelectorControl.receiptType = receiptType;
        supplierSelectorControl.detailReceiptType = detailReceiptType;
        supplierSelectorControl.receipt = receipt;
        supplierSelectorControl.readOnly = readOnly;
        return supplierSelectorControl;
    }

    private void setupSupplierView() {
        try {
            etSupplier.setIsRequire(false);
            etSupplier.setDropDownAnchor(etSupplier.getId());
            etSupplier.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Any receipt type other than PAYOUT searches customers; PAYOUT searches suppliers.
            AccountObjectType accountObjectType = AccountObjectType.Customer;
            if (receiptType == ReceiptType.PAYOUT) {
                accountObjectType = AccountObjectType.Supplier;
            }
            // The reference type value passed to the adapter comes from the money, receipt and
            // detail types together, the same value loadEmployees sends.
            supplierAdapter = new AccountObjectAdapter(getActivity(), R.layout.item_view_misa_spinner, 50,
                    receiptType, MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType).getValue(), accountObjectType, readOnly);
            etSupplier.getEtContent().setAdapter(supplierAdapter);
            // Suggestions may show once at least one character is typed.
            etSupplier.getEtContent().setThreshold(1);
            etSupplier.getEtContent().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Lọc sau 1 giây kể từ lần gõ cuối
                    handler.removeMessages(messageWhat);
                    Message msg = new Message();
                    msg.what = messageWhat;
                    msg.obj = s.toString();
                    handler.sendMessageDelayed(msg, 1000L);

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The count check keeps getItem from being called on an empty adapter; the chosen
            // object's fields are copied into the receipt before updateReason uses its name.
            etSupplier.getEtContent().setOnItemClickListener((parent, view, position, id) -> {
                if (supplierAdapter != null && supplierAdapter.getCount() > 0) {
                    AccountObjectModel accountObjectModel = supplierAdapter.getItem(position);
                    selectedAccountObject = accountObjectModel;
                    receipt.setObjectID(accountObjectModel.getObjectID());
                    receipt.setObjectCode(accountObjectModel.getObjectCode());
                    receipt.setObjectName(accountObjectModel.getObjectName());
                    receipt.setObjectType(accountObjectModel.getObjectType());
                    receipt.setAddress(accountObjectModel.getObjectAddress());

                    updateReason();
                }
            });

            // Works only when online; setting the text, a single space when the field is blank,
            // fires onTextChanged, so the debounced filter runs and the list opens.
            etSupplier.getIvDropDown().setOnClickListener(v -> {
                if (CommonUtils.isNetworkConnected()) {
                    etSupplier.getEtContent().requestFocus();
                    etSupplier.getEtContent().setText(CommonUtils.isNullOrEmpty(etSupplier.getEtContent().getText().toString().trim()) ? " " : etSupplier.getEtContent().getText().toString());
                }
            });
        } catch (Exception e) {
            // Setup failures are only logged, so the field can end up partly wired.
            CommonUtils.logException(e);
        }
    }

    private void bindData() {
        // DEBT_COLLECTION labels the field as a customer; every other detail type labels it as a
        // supplier.
        if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
            etSupplier.setTitle(getString(R.string.reservation_label_customer_title));
        } else {
            etSupplier.setTitle(getString(R.string.title_supplier));
        }
        // Restores the earlier choice from the receipt when it already has an object name, so
        // getSelectedAccountObject is not null when editing.
        if (!CommonUtils.isNullOrEmpty(receipt.getObjectName())) {
            etSupplier.setText(receipt.getObjectName());
            AccountObjectModel accountObjectModel = new AccountObjectModel();
            accountObjectModel.setObjectID(receipt.getObjectID());
            accountObjectModel.setObjectCode(receipt.getObjectCode());
            accountObjectModel.setObjectName(receipt.getObjectName());
            accountObjectModel.setObjectType(receipt.getObjectType());
            accountObjectModel.setObjectAddress(receipt.getAddress());
            this.selectedAccountObject = accountObjectModel;
        }
        // The label shows today while calendar is also now; the receipt's ref date is left alone
        // until a date is picked.
        tvTime.setText(CommonUtils.formatDdMmYyyy(new Date()));
        calendar = Calendar.getInstance();
        // The handler must exist before setupSupplierView adds the text watcher that posts to it;
        // the setText above runs before the watcher is added, so it queues no filter.
        handler = new FragmentHandler(this);

        // Hint is built from the title just set, lowercased.
        etSupplier.setHint(String.format(getString(R.string.format_hint), etSupplier.getTitle().toLowerCase()));
        setupSupplierView();
        if (readOnly) {
            etSupplier.setEnabled(false);
        } else {
            etSupplier.setEnabled(true);
        }

    }

    /**
     * Builds a new presenter on each call, loads employees for the session branch on an io thread
     * and delivers them on the main thread; the subscription is handed to the presenter through
     * addDisposable.
     */
    private void loadEmployees() {
        try {
            // The field was never assigned, so the employee lookup always failed with a null presenter.
            apiService = new ReceiptPresenter(getActivity());
            Disposable disposable = apiService.loadEmployees(LoadType.ALL.getValue(), apiService.session.getBranch().getBranchID(), MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType).getValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onEmployeesLoaded, throwable -> CommonUtils.logException(new Exception(throwable)));
            apiService.addDisposable(disposable);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Replaces the session-based employee fields with the matching record, adding its code; stops
     * at the first match, and a null or empty list, or no match, leaves the receipt as
     * updateReason set it.
     */
    private void onEmployeesLoaded(List<EmployeeModel> lstData) {
        if (!CommonUtils.isListEmpty(lstData))
            for (EmployeeModel model : lstData) {
                if (model.getEmployeeID().equals(UserSession.getEmployeeId()))
                {
                    receipt.setEmployeeID(model.getEmployeeID());
                    receipt.setEmployeeName(model.getFullName());
                    receipt.setEmployeeCode(model.getEmployeeCode());
                    return;
                }

            }
    }

    /**
     * Cập nhật lý do
     */
    private void updateReason() {
        try {
            // Filled from the session at once so the receipt has an employee even if the async
            // load fails or finds no match.
            receipt.setEmployeeID(UserSession.getEmployeeId());
            receipt.setEmployeeName(UserSession.getFullName());

            loadEmployees();

            // Only the two debt types write a reason, built from the object name just copied;
            // other types keep the existing reason.
            if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
                receipt.setReason(String.format(getString(R.string.reason_debt_collection_for), receipt.getObjectName()));
            } else if (detailReceiptType == DetailReceiptType.DEBT_PAYMENT) {
                receipt.setReason(String.format(getString(R.string.reason_debt_payment_for), receipt.getObjectName()));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public AccountObjectModel getSelectedAccountObject() {
        return selectedAccountObject;
    }

    public ReceiptModel getReceipt() {
        return receipt;
    }

    /**
     * Returns the picked date, or the moment bindData ran if none was picked.
     */
    public Date getSelectedDate() {
        return calendar.getTime();
    }

    /**
     * Lọc danh sách nhà cung cấp
     *
     * @param keySearch key của nhà cung cấp muốn lọc
     */
    public void filterSuppliers(String keySearch) {
        // Offline, the filter is skipped and the list keeps its last result.
        if (CommonUtils.isNetworkConnected())
            supplierAdapter.getFilter().filter(keySearch);
    }

    /**
     * Sự kiện click thời gian
     */
    @OnClick(R.id.lnTimePick)
    void onClickTime() {
        try {
            // The picker starts from calendar's day, month and year, so it reopens at the last
            // picked date.
            CommonUtils.showDatePickerDialog(getContext(), getString(R.string.common_label_select_date), new DatePickerCallback() {
                @Override
                public void onCancel(AlertDialog dialog, View button) {

                    dialog.dismiss();
                }

                @Override
                public void onDateSet(AlertDialog dialog, DatePicker datePicker, View button) {
                    // DatePicker months start at zero like Calendar.MONTH, so picking 5 March
                    // gives month 2 and is stored without change; the time of day from bindData is
                    // kept.
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int day = datePicker.getDayOfMonth();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    tvTime.setText(CommonUtils.formatDdMmYyyy(calendar.getTime()));
                    // The only place the receipt's ref date is set.
                    receipt.setRefDate(calendar.getTime());

                }
            }, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the time click listener.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_info_to_select_invoice;
    }

    @Override
    public void initViews(View view) {
        // The views used by bindData come from this binding; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Runs on the creating thread's looper and holds the fragment only weakly, so a queued message
     * does not keep the fragment reachable.
     */
    public class FragmentHandler extends Handler {
        WeakReference<GeneralInfoToSelectInvoiceFragment> fragmentRef;

        FragmentHandler(GeneralInfoToSelectInvoiceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the text captured in onTextChanged when the message was queued.
            fragmentRef.get().filterSuppliers(msg.obj.toString());
        }
    }
}
