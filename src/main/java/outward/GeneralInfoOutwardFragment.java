/*
 * Shows and edits the general info of an outward voucher: the account object, the contact address,
 * the memo and a read-only list of the voucher's references. The Factory hands over the branch,
 * the voucher, its references and a callback both directly and as JSON arguments, and initViews
 * restores them if needed, fills the fields and wires the clicks. Typing in the account field
 * calls refreshAccountSearch, which waits 500 ms after the last change and then calls
 * fetchAccountObjectsFromTask. That method loads matching accounts off the UI thread, refills the
 * shared accountObjects list and opens the dropdown through showAccountDropdown. Picking an entry
 * through AccountSelectedFunction fills the name and address, and the agree button writes the
 * fields back onto the InOutward, runs the callback and goes back.
 */
package outward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.transfer.adapter.AccountObjectAdapter;

import app.ui.base2.BaseFragment;

import app.binding.AddressFormBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import popup.BasePopupWindow;
import popup.PopupHelper;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.InOutward;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * Outward general info with account object suggestions.
 */
public final class GeneralInfoOutwardFragment extends BaseFragment {

    /**
     * Single shared factory, called as GeneralInfoOutwardFragment.Companion.create(...).
     */
    public static final Factory Companion = new Factory();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_info_outward;
    }

    /**
     * Factory to create fragment with required arguments.
     */
    public static final class Factory {
        /**
         * Private, so Companion is the only Factory instance.
         */
        private Factory() {}

        /**
         * Every input is set directly on the new instance's fields. The bundle keeps a copy of the
         * branch, the voucher and its references for a fragment that the system recreates; the
         * callback cannot be kept there.
         */
        public final GeneralInfoOutwardFragment create(
                Branch branch,
                InOutward inOutward,
                ArrayList<VoucherReference> voucherReferences,
                Function0<Unit> agreeConsumer
        ) {
            Bundle bundle = new Bundle();
            bundle.putString("BRANCH_JSON", new Gson().toJson(branch));
            bundle.putString("IN_OUTWARD_JSON", new Gson().toJson(inOutward));
            bundle.putString("VOUCHER_REFERENCES_JSON", new Gson().toJson(voucherReferences));
            GeneralInfoOutwardFragment fragment = new GeneralInfoOutwardFragment();
            fragment.setArguments(bundle);
            // These assignments run after setArguments. Because initViews reads the arguments only
            // when inOutward is null, the live objects set here win over their JSON copies.
            fragment.setBranch(branch);
            fragment.setAgreeConsumer(agreeConsumer);
            fragment.voucherReferences = voucherReferences;
            fragment.setInOutward(inOutward);
            return fragment;
        }
    }

    private Branch branch;

    /**
     * The agree button writes the account, address and memo into this object. After a restore from
     * the arguments it is a new object decoded from JSON, not the one the caller passed in.
     */
    private InOutward inOutward;

    /**
     * Runs on agree after the fields are written. After a restore it stays null, because only the
     * bundle comes back.
     */
    private Function0<Unit> agreeConsumer;

    /**
     * Its RefNos are shown in refText. When it is null or empty, the reference row is hidden.
     */
    private ArrayList<VoucherReference> voucherReferences;

    /**
     * Final and refilled in place, so each AccountObjectAdapter built in showAccountDropdown holds
     * this same list.
     */
    private final ArrayList<AccountObject> accountObjects = new ArrayList<>();

    /**
     * Set from the voucher in initViews or from a dropdown pick. When it is null, agree leaves the
     * voucher's account id and name unchanged.
     */
    private AccountObject selectedAccountObject;

    /**
     * The most recent dropdown, replaced on each showAccountDropdown call. A new search dismisses
     * it before fetching again.
     */
    private BasePopupWindow spinnerPopup;

    /**
     * Holds the pending debounce timer. Each text change cancels the old one and creates a new
     * one.
     */
    private Timer searchTimer;

    /**
     * Lazy, so the binding is made on the first getBinding call, once the view holding
     * lnGeneralRoot exists.
     */
    private final Lazy<AddressFormBinding> binding = LazyKt.lazy(
            () -> AddressFormBinding.bind(getViewById(R.id.lnGeneralRoot))
    );

    public final Branch getBranch() {
        return this.branch;
    }

    public final ArrayList<AccountObject> getAccountObjects() {
        return this.accountObjects;
    }

    public final BasePopupWindow getSpinnerPopup() {
        return this.spinnerPopup;
    }

    public final AddressFormBinding getBinding() {
        return this.binding.getValue();
    }

    public final void setAgreeConsumer(Function0<Unit> agreeConsumer) {
        this.agreeConsumer = agreeConsumer;
    }

    public final void setBranch(Branch branch) {
        this.branch = branch;
    }

    public final void setInOutward(InOutward inOutward) {
        this.inOutward = inOutward;
    }

    @Override
    public String getScreenName() {
        return GeneralInfoOutwardFragment.class.getSimpleName();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Any exception in setup is only logged, and the steps after the failing one are skipped.
        try {
            // A fragment the system recreates gets a copy of the branch, the voucher and its
            // references back from the arguments.
            Bundle args = getArguments();
            // A null inOutward means the factory's setters did not run, as when the system
            // recreates the fragment.
            if (inOutward == null && args != null) {
                branch = new Gson().fromJson(args.getString("BRANCH_JSON"), Branch.class);
                inOutward = new Gson().fromJson(args.getString("IN_OUTWARD_JSON"), InOutward.class);
                // The TypeToken keeps the generic element type, so Gson decodes each entry as a
                // VoucherReference.
                voucherReferences = new Gson().fromJson(args.getString("VOUCHER_REFERENCES_JSON"), new TypeToken<ArrayList<VoucherReference>>() {}.getType());
            }
            // Show the references of the voucher, hidden when there are none
            getBinding().refContainer.setVisibility(voucherReferences == null || voucherReferences.isEmpty() ? View.GONE : View.VISIBLE);
            String refNos;
            if (voucherReferences != null) {
                ArrayList<String> refNoList = new ArrayList<>(voucherReferences.size());
                for (VoucherReference reference : voucherReferences) {
                    String refNo = reference.getRefNo();
                    // A reference whose RefNo equals the voucher's own RefNo shows its
                    // RefNoReference instead. For example, voucher X1 with references (X1→Y2) and
                    // (Z3→X1) lists "Y2, Z3".
                    refNoList.add(Objects.equals(refNo, inOutward != null ? inOutward.getRefNo() : null)
                            ? reference.getRefNoReference()
                            : reference.getRefNo());
                }
                // Joined with ", " in list order. A null list sets null text.
                refNos = TextUtils.join(", ", refNoList);
            } else {
                refNos = null;
            }
            getBinding().refText.setText(refNos);

            // Click back: finish activity
            getBinding().backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Leaving goes through the activity's back handling. Nothing is written to the
                    // voucher.
                    ComponentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });

            // Click dropdown: show account dropdown
            getBinding().dropDownIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // The dropdown is anchored under container. If no accounts are loaded,
                            // showAccountDropdown shows nothing.
                            LinearLayout container = getBinding().container;
                            showAccountDropdown(container);
                        }
                    }
            );

            // Confirm: apply selection and details to InOutward then pop
            getBinding().agreeText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            AccountObject accountObject = selectedAccountObject;
                            if (accountObject != null && inOutward != null) {
                                inOutward.setAccObjId(accountObject.getObjectID());

                                // The name comes from the typed text, trimmed, rather than from
                                // the picked object. Edits made after a pick are therefore kept.
                                String text = getBinding().edit.getText();
                                inOutward.setAccObjName(StringsKt.trim((CharSequence) text).toString());

                                // The address is first taken from the account, then replaced below
                                // if the address field is not empty.
                                inOutward.setContactAddress(accountObject.getObjectAddress());
                            }

                            CharSequence address = getBinding().addressInput.getText();
                            // An empty field keeps the earlier address, so clearing the input does
                            // not clear the voucher's address.
                            if (address != null && address.length() != 0 && inOutward != null) {
                                Editable addressText = getBinding().addressInput.getText();
                                inOutward.setContactAddress(String.valueOf(addressText != null ? StringsKt.trim(addressText) : null));
                            }
                            CharSequence description = getBinding().descriptionInput.getText();
                            // The memo follows the same rule: it is trimmed and saved only when
                            // non-empty.
                            if (description != null && description.length() != 0 && inOutward != null) {
                                Editable descriptionText = getBinding().descriptionInput.getText();
                                inOutward.setJournalMemo(String.valueOf(descriptionText != null ? StringsKt.trim(descriptionText) : null));
                            }

                            // Runs after all fields are written, so the callback sees the updated
                            // voucher.
                            if (agreeConsumer != null) {
                                agreeConsumer.invoke();
                            }
                            // The keyboard is hidden before the back press, while the input view
                            // is still attached.
                            CommonUtils.hideKeyboardFor(getBinding().edit.getEtContent());
                            ComponentActivity activity = getActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        }
                    }
            );

            // Build UI init based on inOutward
            CharSequence accountObjectId = inOutward == null ? null : inOutward.getAccountObjectId();
            // An existing account becomes a placeholder object holding only the id and name. Agree
            // then keeps that id even without a new pick.
            if (accountObjectId != null && accountObjectId.length() != 0) {
                AccountObject accountObject = new AccountObject();
                accountObject.setObjectID(inOutward != null ? inOutward.getAccountObjectId() : null);
                accountObject.setObjectName(inOutward != null ? inOutward.getAccountObjectName() : null);

                TextView etContent = getBinding().edit.getEtContent();
                // This text is set before the listener is attached below, so prefilling does not
                // start a search.
                etContent.setText(inOutward != null ? inOutward.getAccountObjectName() : null);
                selectedAccountObject = accountObject;
            }

            // From here on, every text change restarts the 500 ms debounce.
            getBinding().edit.setListener(text -> refreshAccountSearch());

            // addressInput
            CharSequence contactAddress = inOutward == null ? null : inOutward.getContactAddress();
            if (contactAddress != null && contactAddress.length() != 0) {
                // The address and memo fields are filled only when the voucher has a non-empty
                // value.
                getBinding().addressInput.setText(inOutward == null
                        ? null
                        : inOutward.getContactAddress());
            }

            // descriptionInput
            CharSequence journalMemo = inOutward == null ? null : inOutward.getJournalMemo();
            if (journalMemo != null && journalMemo.length() != 0) {
                TextView descriptionInput = getBinding().descriptionInput;
                descriptionInput.setText(inOutward == null ? null : inOutward.getJournalMemo());
            }

            // The first fetch passes true, so the list is loaded but the dropdown does not open by
            // itself.
            fetchAccountObjectsFromTask(true);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Without a network connection nothing runs, and accountObjects keeps its previous contents.
     */
    private final void fetchAccountObjectsFromTask(final boolean isDismiss) {
        if (CommonUtils.isNetworkConnected()) {
            TaskRunner.execute(
                    new RequestHandle(),
                    new TaskCallback() {
                        // Carries results from the background step to onPostExecute. It stays null
                        // if the background step threw.
                        private ArrayList<AccountObject> loadedAccounts;

                        @Override
                        public void onPostExecute() {
                            try {
                                // The list the adapter shows is refilled here, on the UI thread.
                                if (loadedAccounts != null) {
                                    accountObjects.clear();
                                    accountObjects.addAll(loadedAccounts);
                                }
                                if (!isDismiss) {
                                    // The dropdown opens 300 ms after the fetch finishes, and only
                                    // for searches started by typing, if the screen is still shown.
                                    Handler handler = new Handler();
                                    Runnable action = new Runnable() {
                                        @Override
                                        public final void run() {
                                            // The fragment may have been detached during the 300
                                            // ms delay.
                                            if (!isAdded() || getView() == null) {
                                                return;
                                            }
                                            LinearLayout container = getBinding().container;
                                            showAccountDropdown(container);
                                        }
                                    };
                                    // The Handler is created in onPostExecute, so the delayed
                                    // action runs on the UI thread.
                                    handler.postDelayed(action, 300L);
                                }
                            } catch (Exception exception) {
                                CommonUtils.logException(exception);
                            }
                        }

                        @Override
                        public void doInBackground() {
                            try {
                                CommonService service = new CommonService();
                                FragmentActivity activity = getActivity();
                                // A null branch gives a null branch id to the service.
                                String branchId = branch != null ? branch.getBranchID() : null;
                                // The query is the trimmed account text as it reads when the
                                // background step runs, not when typing stopped.
                                String text = getBinding().edit.getText();
                                Collection<AccountObject> listAccountObject = service.getListAccountObject(
                                        activity,
                                        branchId,
                                        StringsKt.trim((CharSequence) text).toString(),
                                        0
                                );
                                // If the service throws, the old list is kept; a null or empty
                                // result leaves the list empty, so no dropdown opens. The list the
                                // adapter holds is changed only in onPostExecute.
                                ArrayList<AccountObject> results = new ArrayList<>();
                                if (listAccountObject != null && !listAccountObject.isEmpty()) {
                                    results.addAll(listAccountObject);
                                }
                                loadedAccounts = results;
                            } catch (Exception exception) {
                                CommonUtils.logException(exception);
                            }
                        }
                    }
            );
        }
    }

    // debounce input and query server
    private final void refreshAccountSearch() {
        // Debounce example: changes at 0, 200 and 400 ms each cancel the previous timer, so only
        // the last one fires, at 900 ms, and fetches once.
        Timer timer = this.searchTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.searchTimer = new Timer();
        this.searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the work is posted to the UI
                // thread. If the fragment is detached, getActivity is null and nothing happens.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // A dropdown still open with older results is closed before the new
                            // fetch.
                            PopupWindow popup = getSpinnerPopup();
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                            }
                            fetchAccountObjectsFromTask(false);
                        }
                    });
                }
            }
        }, 500L);
    }

    private final void showAccountDropdown(View view) {
        // With an empty list no popup is made, and spinnerPopup keeps its previous value.
        if (this.accountObjects != null && !this.accountObjects.isEmpty()) {
            Context context = requireContext();
            // A new popup is built on each call and becomes the one that selection and search
            // dismiss.
            this.spinnerPopup = new SpinnerPopupWindow(context);
            PopupHelper.showAsDropDown(this.spinnerPopup, view, 0, 0, true, false, 22, null);

            PopupWindow popup = this.spinnerPopup;
            View contentView;
            RecyclerView recyclerView;
            // The list view is looked up only if the popup and its content view exist. Otherwise
            // the adapter is built but never attached.
            if (popup != null && (contentView = popup.getContentView()) != null) {
                recyclerView = contentView.findViewById(R.id.rcvContent);
            } else {
                recyclerView = null;
            }

            if (recyclerView != null) {
                // Vertical, not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            }

            // The adapter shares accountObjects by reference. A click on a row reaches
            // AccountSelectedFunction.
            AccountObjectAdapter accountObjectAdapter = new AccountObjectAdapter(
                    accountObjects,
                    new AccountSelectedFunction()
            );

            if (recyclerView != null) {
                recyclerView.setAdapter(accountObjectAdapter);
            }
        }
    }

    /**
     * Adapts the adapter's Function1 callback to the fragment's selection logic and returns Unit
     * as Kotlin expects.
     */
    private final class AccountSelectedFunction implements Function1<AccountObject, Unit> {

        @Override
        public Unit invoke(AccountObject it) {
            selectAccountObject(it);
            return Unit.INSTANCE;
        }

        public final void selectAccountObject(AccountObject accountObject) {
            // temporarily disable listener to avoid recursive search
            getBinding().edit.setListener(text -> {
            });

            // The picked object is what agree later uses for the account id and address.
            selectedAccountObject = accountObject;
            getBinding().edit.getEtContent().setText(accountObject.getObjectName());
            EditText etContent = getBinding().edit.getEtContent();
            String objectName = accountObject.getObjectName();
            // Moves the cursor to the end of the name. A null name puts it at 0.
            etContent.setSelection(objectName != null ? objectName.length() : 0);

            // Replaces whatever address was typed, so agree saves the picked account's address
            // unless the field is edited again.
            getBinding().addressInput.setText(accountObject.getObjectAddress());
            // Restores the search listener so later typing searches again.
            getBinding().edit.setListener(text -> refreshAccountSearch());

            PopupWindow popup = getSpinnerPopup();
            // Closes the dropdown the pick came from, if one exists.
            if (popup != null) {
                popup.dismiss();
            }
        }
    }
}
