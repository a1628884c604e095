/*
 * Screen for editing the general details of an inward voucher: the supplier account, contact name,
 * memo and the first voucher reference. Companion.newInstance hands over the branch, voucher,
 * references and save callback before the view exists. initViews fills the fields from the
 * voucher, wires the listeners and quietly preloads accounts. Each edit in the account field
 * restarts a 500 ms timer; when it fires, any open popup is closed, accounts are fetched again and
 * a drop-down list opens 300 ms after the results arrive. Picking an item fills the field, and
 * saving copies the fields into the voucher, runs the callback and navigates back.
 */
package app.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RefContactBinding;

import app.transfer.adapter.AccountObjectAdapter;

import app.task.TaskCallback;
import app.task.TaskRunner;

import app.ui.base2.BaseFragment;

import request.RequestHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInward;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * Màn hình thông tin chung của phiếu nhập
 */
public final class GeneralInfoInwardFragment extends BaseFragment {
    /**
     * Holds the factory; newInstance is the only shown way the branch, voucher, references and
     * callback get set.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Replaced by each showAccountPopup call; the debounce task and the item callback both read it
     * back to dismiss whatever popup is current.
     */
    private PopupWindow popupWindow;
    /**
     * Final list filled in place, so the adapter built in showAccountPopup is handed this same
     * instance rather than a copy made by this class.
     */
    private final ArrayList<AccountObject> accountObjects = new ArrayList<>();
    /**
     * Run by onSaveClick after the fields have been written into inward and before back
     * navigation.
     */
    private Function0<Unit> agreeConsumer;
    /**
     * Only the first element is displayed; null or empty hides the reference row in initViews.
     */
    private ArrayList<VoucherReference> reference;
    /**
     * Both the source of the initial field values and the target of the save; when null, the save
     * step only runs the callback and navigates back.
     */
    private INInward inward;
    private Branch branch;
    /**
     * Comes from inward in initViews or from a popup pick; typing alone never clears it, so a save
     * after editing the text still writes the last picked id.
     */
    private AccountObject selectedAccount;
    /**
     * Debounce timer; cancelled and replaced on every text change so only the last one fires.
     */
    private Timer dismissTimer;
    /**
     * Resolved on the first getBinding call by binding the view found under lnGeneralRoot, so it
     * must not be read before the fragment's view exists.
     */
    private final Lazy binding;

    public GeneralInfoInwardFragment() {
        final class BindingInitializer extends Lambda<RefContactBinding> implements Function0<RefContactBinding> {
            BindingInitializer() {
                super(0);
            }

            @Override
            public final RefContactBinding invoke() {
                RefContactBinding refContactBinding = RefContactBinding.bind(GeneralInfoInwardFragment.findRootView(GeneralInfoInwardFragment.this, vn.com.cyretro.cukcukmanager.R.id.lnGeneralRoot));
                Intrinsics.checkNotNullExpressionValue(refContactBinding, "bind(findViewById<ViewGroup>(R.id.lnGeneralRoot))");
                return refContactBinding;
            }
        }
        binding = LazyKt.lazy(new BindingInitializer());
    }

    /**
     * The static helpers below give the nested callbacks and lambdas access to private members.
     */
    public static final View findRootView(GeneralInfoInwardFragment fragment, int id) {
        return fragment.getViewById(id);
    }

    public static final void reloadAccountObjects(GeneralInfoInwardFragment fragment, boolean skipPopup) {
        fragment.loadAccountObjects(skipPopup);
    }

    public static final void onPopupDismissRequested(GeneralInfoInwardFragment fragment) {
        fragment.restartDismissTimer();
    }

    public static final void setVoucherReferences(GeneralInfoInwardFragment fragment, ArrayList references) {
        fragment.reference = references;
    }

    public static final void setSelectedAccount(GeneralInfoInwardFragment fragment, AccountObject account) {
        fragment.selectedAccount = account;
    }

    public static final void showAccountPopupFrom(GeneralInfoInwardFragment fragment, View view) {
        fragment.showAccountPopup(view);
    }

    /**
     * Does nothing when there is no network. The search uses the branch id (null when no branch
     * was set), the trimmed account text and the fixed argument 2.
     */
    private final void loadAccountObjects(boolean skipPopup) {
        if (CommonUtils.isNetworkConnected()) {
            TaskRunner.execute(new RequestHandle(), new TaskCallback() {

                // Carries results from doInBackground to onPostExecute; it stays null if the
                // search throws before assignment, and then the shared list is left as it was.
                private ArrayList<AccountObject> loadedAccounts;

                // Runs 300 ms later, by which time the fragment may have been detached or lost its
                // view, so both are checked before the popup is anchored to the drop-down icon.
                private static final void showAccountPopupDelayed(GeneralInfoInwardFragment fragment) {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (!fragment.isAdded() || fragment.getView() == null) {
                        return;
                    }
                    ImageView dropDownIcon = fragment.getBinding().dropDownIcon;
                    Intrinsics.checkNotNullExpressionValue(dropDownIcon, "r.imgDropDown");
                    GeneralInfoInwardFragment.showAccountPopupFrom(fragment, dropDownIcon);
                }

                @Override
                public void onPostExecute() {
                    try {
                        // The list is cleared and refilled rather than replaced so that any
                        // adapter already holding it sees the new items.
                        if (loadedAccounts != null) {
                            GeneralInfoInwardFragment.this.getAccountObjects().clear();
                            GeneralInfoInwardFragment.this.getAccountObjects().addAll(loadedAccounts);
                        }
                        // initViews passes true to preload silently; the debounce path passes
                        // false so the results open as a popup.
                        if (!skipPopup) {
                            Handler handler = new Handler();
                            GeneralInfoInwardFragment fragment = GeneralInfoInwardFragment.this;
                            // The no-argument Handler binds to the looper of the thread running
                            // onPostExecute and posts the popup there after 300 ms.
                            handler.postDelayed(() -> showAccountPopupDelayed(fragment), 300L);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void doInBackground() {
                    try {
                        CommonService service = new CommonService();
                        FragmentActivity activity = GeneralInfoInwardFragment.this.getActivity();
                        Branch branch = GeneralInfoInwardFragment.this.getBranch();
                        String branchId = branch != null ? branch.getBranchID() : null;
                        String text = GeneralInfoInwardFragment.this.getBinding().edit.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "r.edt.text");
                        Collection listAccountObject = service.getListAccountObject(activity, branchId, StringsKt.trim(text).toString(), 2);
                        // The list is replaced on the UI thread, in onPostExecute, so a failed or
                        // empty search leaves it empty and showAccountPopup then shows nothing.
                        ArrayList<AccountObject> results = new ArrayList<>();
                        // Null and empty results both leave results empty, and the empty list then
                        // replaces the shared list in onPostExecute.
                        if ((listAccountObject == null || listAccountObject.isEmpty()) ? false : true) {
                            results.addAll(listAccountObject);
                        }
                        loadedAccounts = results;
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Debounce: a pending timer is cancelled before a new 500 ms one is scheduled. For example,
     * edits at 0, 200 and 400 ms leave only the last timer, which fires at about 900 ms.
     */
    private final void restartDismissTimer() {
        Timer timer = this.dismissTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.dismissTimer = new Timer();
        TimerTask task = new TimerTask() {

            // Runs on the UI thread. It closes the popup only when it is showing, then always
            // reloads with the popup enabled.
            private static final void dismissPopup(GeneralInfoInwardFragment fragment) {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getPopupWindow() != null) {
                    PopupWindow window = fragment.getPopupWindow();
                    int visible;
                    if (window != null) {
                        boolean showing = window.isShowing();
                        visible = 1;
                        if (!showing) {
                            visible = 0;
                        }
                    } else {
                        visible = 0;
                    }
                    if (visible != 0) {
                        PopupWindow popup = fragment.getPopupWindow();
                        if (popup != null) {
                            popup.dismiss();
                        }
                    }
                }
                GeneralInfoInwardFragment.reloadAccountObjects(fragment, false);
            }

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the work hops to the UI
                // thread; with no activity (fragment detached) nothing happens.
                Activity activity = GeneralInfoInwardFragment.this.getActivity();
                if (activity != null) {
                    GeneralInfoInwardFragment fragment = GeneralInfoInwardFragment.this;
                    activity.runOnUiThread(() -> dismissPopup(fragment));
                }
            }
        };
        Timer newTimer = this.dismissTimer;
        if (newTimer != null) {
            newTimer.schedule(task, 500L);
        }
    }

    /**
     * The back icon leaves the screen without writing anything into inward or running the
     * callback.
     */
    private static final void onBackClick(GeneralInfoInwardFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onDropDownClick(GeneralInfoInwardFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        fragment.showAccountPopup(view);
    }

    /**
     * Save order: account, contact, memo, then the callback, hiding the keyboard, and back
     * navigation. The callback therefore sees the updated voucher.
     */
    private static final void onSaveClick(GeneralInfoInwardFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AccountObject account = fragment.selectedAccount;
        // Account id and name are written only when an account was picked or preloaded; the name
        // comes from the trimmed field text, not from the picked object.
        if (account != null) {
            INInward inward = fragment.inward;
            if (inward != null) {
                inward.setAccObjId(account.getObjectID());
            }
            INInward inwardForName = fragment.inward;
            if (inwardForName != null) {
                String text = fragment.getBinding().edit.getText();
                Intrinsics.checkNotNullExpressionValue(text, "r.edt.text");
                inwardForName.setAccObjName(StringsKt.trim(text).toString());
            }
        }
        CharSequence text = fragment.getBinding().contactInput.getText();
        // An empty contact field skips the write, so clearing the field leaves inward's previous
        // contact name in place.
        boolean contactEmpty = text == null || text.length() == 0;
        CharSequence sequence = null;
        if (!contactEmpty) {
            INInward inward = fragment.inward;
            if (inward != null) {
                Editable contactName = fragment.getBinding().contactInput.getText();
                inward.setContactName(String.valueOf(contactName != null ? StringsKt.trim(contactName) : null));
            }
        }
        CharSequence memoText = fragment.getBinding().descriptionInput.getText();
        // The memo follows the same rule: empty text leaves the existing journal memo untouched.
        boolean memoEmpty = memoText == null || memoText.length() == 0;
        if (!memoEmpty) {
            INInward inward = fragment.inward;
            if (inward != null) {
                Editable memo = fragment.getBinding().descriptionInput.getText();
                inward.setJournalMemo(String.valueOf(memo != null ? StringsKt.trim(memo) : sequence));
            }
        }
        Function0<Unit> consumer = fragment.agreeConsumer;
        if (consumer != null) {
            consumer.invoke();
        }
        CommonUtils.hideKeyboardFor(fragment.getBinding().edit.getEtContent());
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Any change in the account field restarts the debounce; the text itself is not used here,
     * because loadAccountObjects reads it from the field when it runs.
     */
    private static final void onAccountTextChanged(GeneralInfoInwardFragment fragment, String text) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.restartDismissTimer();
    }

    /**
     * With no accounts loaded, no popup is created, and any popup already showing stays as it is.
     */
    private final void showAccountPopup(View view) {
        Collection accounts = this.accountObjects;
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View popupView = inflater.inflate(vn.com.cyretro.cukcukmanager.R.layout.custom_misa_spinner_popup, null, true);
        // A new PopupWindow replaces the field on every call, full width and as tall as its
        // content.
        this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(true);
            // The popup is not focusable, so the account field keeps input focus and the user can
            // keep typing while the list is open; outside touches close it.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.drawable.picture_frame));
            View contentView = popupView.findViewById(vn.com.cyretro.cukcukmanager.R.id.rcvContent);
            Intrinsics.checkNotNullExpressionValue(contentView, "viewPopup.findViewById<R\u2026lerView>(R.id.rcvContent)");
            RecyclerView recyclerView = (RecyclerView) contentView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            // Item-click handler. The field's listener is swapped to a no-op while the chosen name
            // is written, then restored to one that restarts the debounce. This keeps the
            // programmatic setText from going through the timer-restarting listener.
            final class AccountPopupCallback extends Lambda implements Function1 {
                AccountPopupCallback() {
                    super(1);
                }

                private static final void ignoreText(String s) {
                }

                private static final void onPopupTextChanged(GeneralInfoInwardFragment fragment, String s) {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    GeneralInfoInwardFragment.onPopupDismissRequested(fragment);
                }

                @Override
                public Object invoke(Object item) {
                    AccountObject it = (AccountObject) item;
                    Intrinsics.checkNotNullParameter(it, "it");
                    GeneralInfoInwardFragment.this.getBinding().edit.setListener(s -> ignoreText(s));
                    GeneralInfoInwardFragment.setSelectedAccount(GeneralInfoInwardFragment.this, it);
                    GeneralInfoInwardFragment.this.getBinding().edit.getEtContent().setText(it.getObjectName());
                    EditText etContent = GeneralInfoInwardFragment.this.getBinding().edit.getEtContent();
                    String objectName = it.getObjectName();
                    // Puts the cursor at the end of the chosen name; a null name gives position 0.
                    etContent.setSelection(objectName != null ? objectName.length() : 0);
                    MISAEditTextWithDrawable edit = GeneralInfoInwardFragment.this.getBinding().edit;
                    GeneralInfoInwardFragment fragment = GeneralInfoInwardFragment.this;
                    edit.setListener(s -> onPopupTextChanged(fragment, s));
                    PopupWindow popup = GeneralInfoInwardFragment.this.getPopupWindow();
                    if (popup != null) {
                        popup.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            }

            // The adapter receives the shared list itself, so the refill in onPostExecute changes
            // the list it holds.
            recyclerView.setAdapter(new AccountObjectAdapter(this.accountObjects, new AccountPopupCallback()));
            PopupWindow popup = this.popupWindow;
            if (popup != null) {
                // Anchored below the given view: the drop-down icon for both the click and the
                // delayed search paths.
                popup.showAsDropDown(view);
            }
        }
    }

    public final ArrayList<AccountObject> getAccountObjects() {
        return accountObjects;
    }

    @Override
    public String getScreenName() {
        String simpleName = GeneralInfoInwardFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "GeneralInfoInwardFragment::class.java.simpleName");
        return simpleName;
    }

    @Override
    protected void initData() {
        // No-op
    }

    /**
     * Every step is inside one try, so an exception partway through logs and leaves the remaining
     * listeners and fields unset.
     */
    @Override
    protected void initViews() {
        try {
            View refContainer = getBinding().refContainer;
            Collection references = this.reference;
            // The reference row is hidden when there are no references, otherwise shown.
            refContainer.setVisibility((references == null || references.isEmpty()) ? View.GONE : View.VISIBLE);
            // Only the first reference's number is shown; for a null or empty list the text is set
            // to null.
            VoucherReference firstReference = this.reference != null ? CollectionsKt.firstOrNull(this.reference) : null;
            getBinding().refText.setText(firstReference != null ? firstReference.getRefNoReference() : null);
            GeneralInfoInwardFragment fragment = this;
            getBinding().backIcon.setOnClickListener(view -> onBackClick(fragment, view));
            getBinding().dropDownIcon.setOnClickListener(view -> onDropDownClick(fragment, view));
            // Prefills only when the voucher has a non-empty account id. The AccountObject built
            // here makes a save without a new pick write the same id back.
            if (inward != null) {
                CharSequence accountObjectId = inward != null ? inward.getAccountObjectId() : null;
                if (!(accountObjectId == null || accountObjectId.length() == 0)) {
                    AccountObject account = new AccountObject();
                    account.setObjectID(inward != null ? inward.getAccountObjectId() : null);
                    account.setObjectName(inward != null ? inward.getAccountObjectName() : null);
                    getBinding().edit.getEtContent().setText(inward != null ? inward.getAccountObjectName() : null);
                    selectedAccount = account;
                }
            }
            getBinding().agreeText.setOnClickListener(view -> onSaveClick(fragment, view));
            // The text listener is attached after the prefill above, so setting the initial
            // account name cannot reach the listener and restart the timer.
            getBinding().edit.setListener(s -> onAccountTextChanged(fragment, s));
            if (inward != null) {
                CharSequence contactName = inward != null ? inward.getContactName() : null;
                if (!(contactName == null || contactName.length() == 0)) {
                    getBinding().contactInput.setText(inward != null ? inward.getContactName() : null);
                }
            }
            if (inward != null) {
                CharSequence memo = inward != null ? inward.getJournalMemo() : null;
                if (!(memo == null || memo.length() == 0)) {
                    getBinding().descriptionInput.setText(inward != null ? inward.getJournalMemo() : null);
                }
            }
            // Silent preload: fills the list for a later drop-down click without opening the
            // popup.
            loadAccountObjects(true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public final PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public final RefContactBinding getBinding() {
        return (RefContactBinding) binding.getValue();
    }

    public final Branch getBranch() {
        return branch;
    }

    public final void setAgreeConsumer(Function0<Unit> consumer) {
        this.agreeConsumer = consumer;
    }

    public final void setBranch(Branch value) {
        this.branch = value;
    }

    public final void setInward(INInward value) {
        this.inward = value;
    }

    @Override
    protected int getLayoutId() {
        return vn.com.cyretro.cukcukmanager.R.layout.fragment_general_info_inward;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * agreeConsumer must be non-null or checkNotNullParameter throws; branch, inward and
         * reference may be null. The values are set on the instance, and the bundle stays empty.
         */
        public final GeneralInfoInwardFragment newInstance(Branch branch, INInward inward, ArrayList<VoucherReference> reference, Function0<Unit> agreeConsumer) {
            Intrinsics.checkNotNullParameter(agreeConsumer, "agreeConsumer");
            Bundle bundle = new Bundle();
            GeneralInfoInwardFragment fragment = new GeneralInfoInwardFragment();
            fragment.setArguments(bundle);
            fragment.setBranch(branch);
            fragment.setAgreeConsumer(agreeConsumer);
            GeneralInfoInwardFragment.setVoucherReferences(fragment, reference);
            fragment.setInward(inward);
            return fragment;
        }
    }
}
