/*
 * Lets the user view and edit a money-fund receipt's general details: the object or counterparty,
 * the submitter or receiver, the address, the reason, the employee and the bank account. onCreate
 * reads the receipt and its type codes from the launching intent, then fills and configures the
 * form from them. It starts two background loads whose results feed the employee and bank-account
 * adapters, and attaches autocomplete adapters with listeners that copy picked items into the
 * shared receiptModel. The object field's filtering is delayed through a Handler, while the other
 * two fields filter on every keystroke. Accept writes the remaining typed text into the receipt
 * and returns it as Gson JSON under the same extra key it arrived with.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.fund.adapters.AccountObjectAdapter;
import app.fund.adapters.BankAccountAdapter;
import app.fund.adapters.EmployeeAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.ReceiptPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextSpinner;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectType;
import vn.com.cyretro.cukcukmanager.entities.fund.BankAccountModel;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.EmployeeModel;
import vn.com.cyretro.cukcukmanager.entities.fund.LoadType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class GeneralInfoActivity extends BaseActivity {
    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * The receipt being edited: parsed from the intent, replaced by an empty model in setupViews
     * if absent, mutated by the picker listeners and fillReceiptFromInputs, then serialized on
     * accept.
     */
    private ReceiptModel receiptModel;
    private ReceiptPresenter mPresenter;
    private MoneyType moneyType;
    private ReceiptType receiptType;
    private DetailReceiptType detailReceiptType;

    private AccountObjectAdapter objectAdapter;
    private EmployeeAdapter employeeAdapter;
    /**
     * Despite its name, this is the Handler message id for the delayed object filter, not a delay;
     * the delay itself is the 500 ms passed to sendMessageDelayed.
     */
    private final int CHECK_OBJECT_DELAY_TIME = 1;
    /**
     * Read from the intent; when true and the detail type is not OTHER, setupViews disables the
     * object field.
     */
    private boolean isEditMode = false;

    @BindView(R.id.btnLeft)
    ImageView btnBack;

    @BindView(R.id.title_toolbar)
    TextView tvTitle;

    @BindView(R.id.etObject)
    MISAAutoCompleteEditTextSpinner etObject;

    @BindView(R.id.etSubmitter)
    MISAEditTextWithTitle etSubmitter;

    @BindView(R.id.etAddress)
    MISAEditTextWithTitle etAddress;

    @BindView(R.id.etReason)
    MISAEditTextWithTitle etReason;

    @BindView(R.id.etEmployee)
    MISAAutoCompleteEditTextSpinner etEmployee;

    @BindView(R.id.etAccount)
    MISAAutoCompleteEditTextSpinner etAccount;

    private List<EmployeeModel> employeeModels;

    private List<BankAccountModel> accountModels;

    private BankAccountAdapter accountAdapter;

    /**
     * With no extras, every field keeps its default (the enums null, isEditMode false). A missing
     * or malformed receipt JSON leaves receiptModel null, or logs the thrown exception, and
     * setupViews then creates a fresh one. This must run before setupViews and
     * setupAutoCompleteViews, since both branch on these types.
     */
    private void readIntentExtras() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                receiptModel = GsonUtils.createGson().fromJson(extras.getString("KEY_MONEY_FUND_RECEIPT"),
                        ReceiptModel.class);
                receiptType = ReceiptType.getType(extras.getInt("KEY_MONEY_FUND_RECEIPT_TYPE"));
                moneyType = MoneyType.getType(extras.getInt("KEY_MONEY_FUND_MONEY_TYPE"));
                detailReceiptType = DetailReceiptType.getType(extras.getInt("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE"));
                isEditMode = extras.getBoolean("KEY_MONEY_FUND_EDIT_RECEIPT", false);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Both lists are fetched on the io scheduler for the current branch, and their results are
     * delivered through the main-thread scheduler. That delivery is posted, so it runs after
     * onCreate has gone on to create the adapters that the callbacks fill. Errors are only logged,
     * which leaves the pickers empty. The disposables are handed to the presenter, which owns
     * their lifetime.
     */
    private void loadReferenceData() {
        try {
            mPresenter = new ReceiptPresenter(this);
            Disposable employees =
                    mPresenter.loadEmployees(LoadType.ALL.getValue(), mPresenter.session.getBranch().getBranchID(), MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType).getValue())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> onEmployeesLoaded(list),
                                    throwable -> CommonUtils.logException(new Exception(throwable)));
            Disposable accounts =
                    mPresenter.loadBankAccounts(LoadType.ALL.getValue(), mPresenter.session.getBranch().getBranchID())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> onBankAccountsLoaded(list),
                                    throwable -> CommonUtils.logException(new Exception(throwable)));
            mPresenter.addDisposable(employees);
            mPresenter.addDisposable(accounts);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Copies typed text into the receipt just before it is returned. Blank fields never overwrite
     * stored values. The object, employee and account names are written only when the model has
     * none yet, so a name set by picking an item survives later edits. For example, after picking
     * object "A" and then typing "B", ObjectName stays "A".
     */
    private void fillReceiptFromInputs() {
        try {
            if (!CommonUtils.isNullOrEmpty(etSubmitter.getEtContent().getText().toString())) {
                receiptModel.setContactName(etSubmitter.getEtContent().getText().toString());
            }

            if (!CommonUtils.isNullOrEmpty(etAddress.getEtContent().getText().toString())) {
                receiptModel.setAddress(etAddress.getEtContent().getText().toString());
            }

            if (!CommonUtils.isNullOrEmpty(etReason.getEtContent().getText().toString())) {
                receiptModel.setReason(etReason.getEtContent().getText().toString());
            }

            if (!CommonUtils.isNullOrEmpty(etObject.getEtContent().getText().toString()) && CommonUtils.isNullOrEmpty(receiptModel.getObjectName())) {
                receiptModel.setObjectName(etObject.getEtContent().getText().toString());
            }

            if (!CommonUtils.isNullOrEmpty(etEmployee.getEtContent().getText().toString()) && CommonUtils.isNullOrEmpty(receiptModel.getEmployeeName())) {
                receiptModel.setEmployeeName(etEmployee.getEtContent().getText().toString());
            }

            if (!CommonUtils.isNullOrEmpty(etAccount.getEtContent().getText().toString()) && CommonUtils.isNullOrEmpty(receiptModel.getBankAccountName())) {
                receiptModel.setBankAccountName(etAccount.getEtContent().getText().toString());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupToolbar() {
        try {
            tvTitle.setText(getResources().getString(R.string.general_information));
            btnBack.setImageResource(R.drawable.ic_back_svg);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound views. It also creates the
     * handler and the employeeModels list that setupAutoCompleteViews uses afterwards.
     */
    private void setupViews() {
        try {
            setupToolbar();
            handler = new WeakActivityHandler(this);
            employeeModels = new ArrayList<>();
            if (receiptModel == null) {
                receiptModel = new ReceiptModel();
            }

            // Titles must be set before the hint block below, because each hint is built from its
            // field's lowercased title.
            setupTitles();

            if (!CommonUtils.isNullOrEmpty(receiptModel.getObjectName())) {
                etObject.setText(receiptModel.getObjectName());
            }

            String submitter = receiptModel.getContactName();

            // With no stored contact name, the submitter field falls back to the object name. For
            // example, ContactName null and ObjectName "Shop X" shows "Shop X".
            if (CommonUtils.isNullOrEmpty(submitter) && !CommonUtils.isNullOrEmpty(receiptModel.getObjectName())) {
                submitter = receiptModel.getObjectName();
            }

            etSubmitter.setText(submitter);

            if (!CommonUtils.isNullOrEmpty(receiptModel.getAddress())) {
                etAddress.setText(receiptModel.getAddress());
            }

            if (!CommonUtils.isNullOrEmpty(receiptModel.getReason())) {
                etReason.setText(receiptModel.getReason());
            }

            if (!CommonUtils.isNullOrEmpty(receiptModel.getEmployeeName())) {
                etEmployee.setText(receiptModel.getEmployeeName());
            }

            if (!CommonUtils.isNullOrEmpty(receiptModel.getBankAccountName())) {
                etAccount.setText(receiptModel.getBankAccountName());
            }

            // The account picker applies only to non-cash receipts, so it is hidden for CASH.
            if (moneyType == MoneyType.CASH) {
                etAccount.setVisibility(View.GONE);
            } else {
                etAccount.setVisibility(View.VISIBLE);
            }

            etObject.setHint(String.format(getString(R.string.format_hint), etObject.getTitle().toLowerCase()));
            etEmployee.setHint(String.format(getString(R.string.format_hint), etEmployee.getTitle().toLowerCase()));
            etAccount.setHint(String.format(getString(R.string.format_hint), etAccount.getTitle().toLowerCase()));
            etSubmitter.setHint(String.format(getString(R.string.format_hint), etSubmitter.getTitle().toLowerCase()));
            etAddress.setHint(String.format(getString(R.string.format_hint), etAddress.getTitle().toLowerCase()));
            etReason.setHint(String.format(getString(R.string.format_hint), etReason.getTitle().toLowerCase()));

            // When editing an existing receipt, the object stays fixed unless its detail type is
            // OTHER.
            if (isEditMode && detailReceiptType != DetailReceiptType.OTHER) {
                etObject.setEnabled(false);
            } else {
                etObject.setEnabled(true);
            }

            // The submitter field is hidden for bank receipts.
            if (moneyType == MoneyType.BANK) {
                etSubmitter.setVisibility(View.GONE);
            } else {
                etSubmitter.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * An empty or null result returns early, so the adapter and the field keep what they had.
     * Otherwise the list feeds the adapter, and the signed-in employee is filled in only when the
     * field is blank. The loop does not stop at a match, so the last matching entry wins.
     */
    private void onEmployeesLoaded(List<EmployeeModel> employeeModels) {
        if (CommonUtils.isListEmpty(employeeModels)) return;

        employeeAdapter.setAllEmployees(employeeModels);
        this.employeeModels = employeeModels;
        // Preselect the signed-in employee when nothing has been entered yet
        if (CommonUtils.isNullOrEmpty(etEmployee.getEtContent().getText().toString())) {
            for (EmployeeModel model : this.employeeModels) {
                if (model.getEmployeeID().equals(UserSession.getEmployeeId())) {
                    etEmployee.setText(model.getFullName());
                    receiptModel.setEmployeeID(model.getEmployeeID());
                    receiptModel.setEmployeeCode(model.getEmployeeCode());
                    receiptModel.setEmployeeName(model.getFullName());
                }
            }
        }
    }

    /**
     * Like the employee callback, but with no preselection; an empty result leaves the adapter
     * unchanged.
     */
    private void onBankAccountsLoaded(List<BankAccountModel> accountModels) {
        if (CommonUtils.isListEmpty(accountModels)) return;

        accountAdapter.setAllItems(accountModels);
        this.accountModels = accountModels;

    }

    /**
     * Putting a single space in an empty field, or re-setting the existing text, changes the text.
     * That fires the debounced watcher and, with the threshold of 1, opens the suggestion list.
     * Nothing happens while offline.
     */
    private void onObjectDropDownClick(View view) {
        try {
            if (CommonUtils.isNetworkConnected()) {
                etObject.getEtContent().requestFocus();
                if (CommonUtils.isNullOrEmpty(etObject.getEtContent().getText().toString().trim())) {
                    etObject.getEtContent().setText(" ");
                } else {
                    etObject.getEtContent().setText(etObject.getEtContent().getText().toString());
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Same trick as the object drop-down, but it does not check the network here; the employee
     * watcher checks it before filtering.
     */
    private void onEmployeeDropDownClick(View view) {
        try {
            etEmployee.getEtContent().requestFocus();
            if (CommonUtils.isNullOrEmpty(etEmployee.getEtContent().getText().toString().trim())) {
                etEmployee.getEtContent().setText(" ");
            } else {
                etEmployee.getEtContent().setText(etEmployee.getEtContent().getText().toString());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Same as the employee drop-down: the text change fires the account watcher, which filters
     * only when online.
     */
    private void onAccountDropDownClick(View view) {
        try {
            etAccount.getEtContent().requestFocus();
            if (CommonUtils.isNullOrEmpty(etAccount.getEtContent().getText().toString().trim())) {
                etAccount.getEtContent().setText(" ");
            } else {
                etAccount.getEtContent().setText(etAccount.getEtContent().getText().toString());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Must run after setupViews (which creates the handler and the employee list) and after
     * readIntentExtras (the types). Each picker accepts optional input, suggests after one typed
     * character and moves focus on with the Next key.
     */
    private void setupAutoCompleteViews() {
        try {
            etObject.setIsRequire(false);
            etObject.setDropDownAnchor(etObject.getId());
            etObject.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);

            // Receipts default to customers as counterparties; payouts default to suppliers.
            AccountObjectType defaultObjectType = AccountObjectType.Customer;
            if(receiptType == ReceiptType.PAYOUT){
                defaultObjectType = AccountObjectType.Supplier;
            }

            objectAdapter = new AccountObjectAdapter(this, R.layout.item_view_misa_spinner,
                    50, receiptType, MoneyFundRefType.getTypeByMoneyReceiptType(moneyType,
                    receiptType, detailReceiptType).getValue(), defaultObjectType, isEditMode);
            etObject.getEtContent().setAdapter(objectAdapter);
            etObject.getEtContent().setThreshold(1);

            etObject.getEtContent().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Debounce: filter only once typing pauses
                    handler.removeMessages(CHECK_OBJECT_DELAY_TIME);
                    Message message = new Message();
                    message.what = CHECK_OBJECT_DELAY_TIME;
                    message.obj = s.toString();
                    handler.sendMessageDelayed(message, 500L);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Choosing an object overwrites the submitter and address fields with its name and
            // address, blank when those are empty. It also stores the object's id, code, name,
            // type and address in the receipt.
            etObject.getEtContent().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (objectAdapter != null && objectAdapter.getCount() > 0) {
                        AccountObjectModel model = objectAdapter.getItem(position);

                        if (!CommonUtils.isNullOrEmpty(model.getObjectName()))
                            etSubmitter.setText(model.getObjectName());
                        else
                            etSubmitter.setText("");

                        etAddress.setText(CommonUtils.isNullOrEmpty(model.getObjectAddress())? "" : model.getObjectAddress());

                        receiptModel.setObjectID(model.getObjectID());
                        receiptModel.setObjectCode(model.getObjectCode());
                        receiptModel.setObjectName(model.getObjectName());
                        receiptModel.setObjectType(model.getObjectType());
                        receiptModel.setAddress(model.getObjectAddress());
                    }
                }
            });


            etObject.getIvDropDown().setOnClickListener(view -> onObjectDropDownClick(view));
            etEmployee.setIsRequire(false);
            etEmployee.setDropDownAnchor(etEmployee.getId());
            etEmployee.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            employeeAdapter = new EmployeeAdapter(this, R.layout.item_view_misa_spinner,
                    50, receiptType, MoneyFundRefType.getTypeByMoneyReceiptType(moneyType,
                    receiptType, detailReceiptType).getValue(), employeeModels);
            etEmployee.getEtContent().setAdapter(employeeAdapter);
            etEmployee.getEtContent().setThreshold(1);

            // Unlike the object field, employee filtering runs on every text change with no delay,
            // and only while online.
            etEmployee.getEtContent().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CommonUtils.isNetworkConnected()) {
                        employeeAdapter.getFilter().filter(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // Picking an employee updates only the receipt; the field's text is set by the
            // autocomplete itself.
            etEmployee.getEtContent().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (employeeAdapter != null && employeeAdapter.getCount() > 0) {
                        EmployeeModel model = employeeAdapter.getItem(position);
                        if (model != null) {
                            receiptModel.setEmployeeID(model.getEmployeeID());
                            receiptModel.setEmployeeCode(model.getEmployeeCode());
                            receiptModel.setEmployeeName(model.getFullName());
                        }
                    }
                }
            });


            etEmployee.getIvDropDown().setOnClickListener(view -> onEmployeeDropDownClick(view));
            etAccount.setIsRequire(false);
            etAccount.setDropDownAnchor(etAccount.getId());
            etAccount.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            accountAdapter = new BankAccountAdapter(this, R.layout.item_view_misa_spinner,
                    50, receiptType, MoneyFundRefType.getTypeByMoneyReceiptType(moneyType,
                    receiptType, detailReceiptType).getValue(), accountModels);
            etAccount.getEtContent().setAdapter(accountAdapter);
            etAccount.getEtContent().setThreshold(1);
            etAccount.getEtContent().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CommonUtils.isNetworkConnected()) {
                        accountAdapter.getFilter().filter(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The account's bank name is stored as the receipt's account name.
            etAccount.getEtContent().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (accountAdapter != null && accountAdapter.getCount() > 0) {
                        BankAccountModel model = accountAdapter.getItem(position);
                        if (model != null) {
                            receiptModel.setBankAccountID(model.getBankAccountID());
                            receiptModel.setBankAccountName(model.getBankName());
                        }
                    }
                }
            });

            etAccount.getIvDropDown().setOnClickListener(view -> onAccountDropDownClick(view));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupTitles() {
        try {
            if (receiptType == ReceiptType.PAYOUT) {
                etObject.setTitle(getString(R.string.label_object_receive));
                etSubmitter.setTitle(getString(R.string.label_receiver));
                etReason.setTitle(getString(R.string.reason_payout));
                etEmployee.setTitle(getString(R.string.employee_payout));
                etAccount.setTitle(getString(R.string.payout_account));
            } else {
                etObject.setTitle(getString(R.string.label_object_submit));
                etSubmitter.setTitle(getString(R.string.label_submitter));
                etReason.setTitle(getString(R.string.reason_payin));
                etEmployee.setTitle(getString(R.string.employee_payin));
                etAccount.setTitle(getString(R.string.payin_account));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Created in setupViews; it delivers the delayed object-filter messages.
     */
    private WeakActivityHandler handler;

    /**
     * Holds the activity only weakly, so a filter message still pending for up to 500 ms does not
     * keep a closed activity reachable. Each message's obj is the field text captured when it was
     * queued.
     */
    public class WeakActivityHandler extends Handler {
        WeakReference<GeneralInfoActivity> mActivity;

        WeakActivityHandler(GeneralInfoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            mActivity.get().applyObjectFilter(msg.obj.toString());
        }
    }

    /**
     * Called from the handler with the text as typing paused. For example, typing "abc" quickly
     * cancels the messages for "a" and "ab", so only "abc" is filtered. Skipped while offline.
     */
    public void applyObjectFilter(String object) {
        if (CommonUtils.isNetworkConnected()) {
            objectAdapter.getFilter().filter(object);
        }
    }

    /**
     * Finishing without setResult gives the caller Android's default RESULT_CANCELED, and the
     * edits are discarded.
     */
    @OnClick(R.id.btnLeft)
    void onClickBtnBack() {
        finish();
    }

    /**
     * The caller reads the edited receipt from the same key it supplied in readIntentExtras.
     */
    @OnClick(R.id.buttonAccept)
    void onClickButtonAccept() {
        fillReceiptFromInputs();
        Intent i = new Intent();
        i.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson()
                .toJson(receiptModel));
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * The order matters: extras first, then the layout and binding, then setupViews (which creates
     * the handler and the list), then the loads, then the adapters they fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.activity_general_info);
        ButterKnife.bind(this);
        setupViews();
        loadReferenceData();
        setupAutoCompleteViews();
    }
}
