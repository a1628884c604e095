/*
 * Lets the user choose a transporter employee and edit a memo for a stock transfer, then writes
 * both onto the transfer and goes back. initViews restores the transfer and branch from the
 * arguments if needed, fills the search field and memo box, wires the back, drop-down and agree
 * buttons, and, when the network is connected, loads the branch's employees into the shared
 * employees list. Typing restarts a 500 ms timer that opens a popup filtered from that list.
 * Picking a row sets selectedEmployee, and the agree button copies it onto the transfer before
 * running the agree callback.
 */
package app.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.binding.EditDescriptionBinding;
import enums.StockIssueType;
import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;
import app.transfer.adapter.EmployeeAdapter;
import app.ui.base2.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Employee;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INTransfer;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public final class GeneralInfoTransferFragment extends BaseFragment {

    /**
     * The Factory constructor is private, so newInstance is reached through this single field.
     */
    public static final Factory factory = new Factory();

    /**
     * Built on the first getBinding call from the view with id lnGeneralRoot, so getBinding must
     * not run before the fragment's view exists.
     */
    private final Lazy<EditDescriptionBinding> binding;

    /**
     * The same list object is kept for the fragment's life; loadEmployees clears and refills it in
     * place, and showEmployeePopup filters it.
     */
    private final ArrayList<Employee> employees;

    /**
     * Set by a popup pick or rebuilt from the transfer's transporter fields; while it is null,
     * saving leaves the transfer's transporter fields unchanged.
     */
    private Employee selectedEmployee;

    private Branch branch;

    private INTransfer transfer;

    /**
     * Runs after the transfer is updated and before going back; the bundle cannot hold it, so a
     * recreated fragment has none.
     */
    private Function0<Unit> agreeConsumer;

    /**
     * Pending search timer; each keystroke cancels it and starts a new one.
     */
    private Timer refreshTimer;

    public GeneralInfoTransferFragment() {
        this.employees = new ArrayList<>();
        this.binding = LazyKt.lazy(new BindingLoader());
    }

    public final Branch getBranch() {
        return this.branch;
    }

    public final ArrayList<Employee> getEmployees() {
        return this.employees;
    }

    public final EditDescriptionBinding getBinding() {
        return this.binding.getValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_info_transfer;
    }

    @Override
    protected void initData() {
        // This method is intentionally left blank
    }

    @Override
    public String getScreenName() {
        return GeneralInfoTransferFragment.class.getSimpleName();
    }

    /**
     * Arguments are read only while transfer is null, so a transfer passed through setTransfer
     * wins over the bundle copy. Any exception is logged and the rest of the setup is skipped.
     */
    @Override
    protected void initViews() {
        try {
            // A fragment the system recreates gets a copy of the transfer and the branch back
            // from the arguments.
            Bundle args = getArguments();
            if (transfer == null && args != null) {
                transfer = new Gson().fromJson(args.getString("TRANSFER_JSON"), INTransfer.class);
                branch = new Gson().fromJson(args.getString("BRANCH_JSON"), Branch.class);
            }
            GeneralInfoTransferFragment fragment = this;
            getBinding().backIcon.setOnClickListener((View view) -> onBackClicked(fragment, view));
            getBinding().dropDownIcon.setOnClickListener((View view) -> onDropDownClicked(fragment, view));
            getBinding().agreeText.setOnClickListener((View view) -> onSaveClicked(fragment, view));
            // The selection is rebuilt only for a non-empty transporter ID, taking code and name
            // from the transfer, so it exists before the employee list has loaded.
            CharSequence transporterID = transfer != null ? transfer.getTransporterID() : null;
            if (transporterID != null && transporterID.length() != 0) {
                Employee employee = new Employee();
                employee.setEmployeeID(transfer != null ? transfer.getTransporterID() : null);
                employee.setEmployeeCode(transfer != null ? transfer.getEmployeeCode() : null);
                employee.setFullName(transfer != null ? transfer.getTransporterName() : null);
                this.selectedEmployee = employee;
                getBinding().edit.getEtContent().setText(transfer != null ? transfer.getTransporterName() : null);
                String transporterName = transfer != null ? transfer.getTransporterName() : null;
                // Puts the cursor after the name; a null name gives position 0.
                getBinding().edit.getEtContent().setSelection(transporterName != null ? transporterName.length() : 0);
            }
            // Registered after the restored name is written, the same order onEmployeeSelected
            // keeps when it mutes the listener around its own write.
            getBinding().edit.setListener((String text) -> onEmployeeSearchTextChanged(fragment, text));
            CharSequence journalMemo = transfer != null ? transfer.getJournalMemo() : null;
            if (journalMemo != null && journalMemo.length() != 0)
                getBinding().descriptionInput.setText(transfer != null ? transfer.getJournalMemo() : null);
            // true loads the list without opening the popup afterwards.
            loadEmployees(true);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Goes back without touching the transfer, so nothing chosen on this screen is kept.
     */
    private static final void onBackClicked(GeneralInfoTransferFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null)
            activity.onBackPressed();
    }

    private static final void onDropDownClicked(GeneralInfoTransferFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        fragment.showEmployeePopup(view);
    }

    /**
     * Copies the selected employee's ID, code and name onto the transfer, and the trimmed memo
     * when the memo box is not empty. For example, "  ok  " is stored as "ok". An empty memo box
     * leaves the transfer's earlier memo in place.
     */
    private static final void onSaveClicked(GeneralInfoTransferFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.selectedEmployee != null) {
            if (fragment.transfer != null)
                fragment.transfer.setTransporterID(fragment.selectedEmployee.getEmployeeID());
            if (fragment.transfer != null)
                fragment.transfer.setEmployeeCode(fragment.selectedEmployee.getEmployeeCode());
            if (fragment.transfer != null) {
                fragment.transfer.setTransporterName(fragment.selectedEmployee.getFullName());
            }
        }
        CharSequence memo = fragment.getBinding().descriptionInput.getText();
        if (memo != null && memo.length() != 0 && fragment.transfer != null) {
            Editable memoText = fragment.getBinding().descriptionInput.getText();
            fragment.transfer.setJournalMemo(String.valueOf(memoText != null ? StringsKt.trim(memoText) : null));
        }
        // The transfer is changed in place, so a caller that passed it to newInstance sees the new
        // values when this callback runs.
        if (fragment.agreeConsumer != null)
            fragment.agreeConsumer.invoke();
        ComponentActivity activity = fragment.getActivity();
        if (activity != null)
            activity.onBackPressed();
    }

    /**
     * The text argument is not used; the popup reads the search field itself when it opens.
     */
    private static final void onEmployeeSearchTextChanged(GeneralInfoTransferFragment fragment, String text) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.scheduleDropDownOpen();
    }

    /**
     * Shows nothing while the list is empty, for example before the first load finishes.
     */
    private final void showEmployeePopup(View view) {
        if (this.employees.isEmpty())
            return;
        View viewPopup = LayoutInflater.from(getContext()).inflate(R.layout.custom_misa_spinner_popup, null, true);
        PopupWindow popupWindow = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Not focusable, so keyboard input stays in the search field while the popup is open.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.drawable.picture_frame));
        View contentView = viewPopup.findViewById(R.id.rcvContent);
        Intrinsics.checkNotNullExpressionValue(contentView, "viewPopup.findViewById(R.id.rcvContent)");
        RecyclerView rcvContent = (RecyclerView)contentView;
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Keep employees whose name or code contains the typed text, ignoring Vietnamese diacritics and case
        ArrayList<Employee> filteredEmployees = new ArrayList<>();
        for (Employee employee : this.employees) {
            boolean matches;
            // The search text is trimmed and normalized again for each employee. An empty search
            // matches every employee, because containing an empty string is true. Typing "an"
            // matches the name "An", since case is ignored.
            if (StringsKt.contains(CommonUtils.removeVietnameseSign(employee.getFullName()), CommonUtils.removeVietnameseSign(StringsKt.trim(getBinding().edit.getText()).toString()), true)) {
                matches = true;
            } else if (StringsKt.contains(CommonUtils.removeVietnameseSign(employee.getEmployeeCode()), CommonUtils.removeVietnameseSign(StringsKt.trim(getBinding().edit.getText()).toString()), true)) {
                matches = true;
            } else {
                matches = false;
            }
            if (matches)
                filteredEmployees.add(employee);
        }
        // Gives the row callback this popup so a pick can dismiss it.
        EmployeeSelectListener listener = new EmployeeSelectListener(this, popupWindow);
        rcvContent.setAdapter(new EmployeeAdapter(filteredEmployees, listener));
        popupWindow.showAsDropDown(view);
    }

    /**
     * With skipDropDown false, the popup also opens 300 ms after the list is replaced. Without a
     * network connection nothing is requested and the current list stays.
     */
    private final void loadEmployees(boolean skipDropDown) {
        if (CommonUtils.isNetworkConnected()) {
            TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                private ArrayList<Employee> loadedEmployees;

                // The delayed post can run after the fragment has lost its view, so it checks
                // before touching the binding.
                private void showPopup() {
                    if (!isAdded() || getView() == null) {
                        return;
                    }
                    ImageView dropDown = getBinding().dropDownIcon;
                    showEmployeePopup(dropDown);
                }

                @Override
                public void onPostExecute() {
                    try {
                        // loadedEmployees is still null when doInBackground threw, which is why
                        // that case skips the clear.
                        if (loadedEmployees != null) {
                            getEmployees().clear();
                            getEmployees().addAll(loadedEmployees);
                        }
                        if (!skipDropDown) {
                            // A Handler built without a looper argument posts to the looper of the
                            // thread that creates it.
                            Handler handler = new Handler();
                            handler.postDelayed(() -> showPopup(), 300L);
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
                        Branch currentBranch = getBranch();
                        // Asks for employees of the TRANSFER issue type in the current branch;
                        // with no branch, a null branch ID is sent.
                        Collection employee = service.getEmployee(activity,
                                currentBranch != null ? currentBranch.getBranchID() : null, StockIssueType.TRANSFER.getValue());
                        // Replaced on the UI thread, in onPostExecute, so an empty or null result
                        // leaves an empty list. If the service call throws, the previous list is kept.
                        ArrayList<Employee> results = new ArrayList<>();
                        if (employee != null && !employee.isEmpty()) {
                            results.addAll(employee);
                        }
                        loadedEmployees = results;
                    } catch (Exception exception) {
                        CommonUtils.logException(exception);
                    }
                }
            });
        }
    }

    /**
     * Debounces the popup: each call cancels the previous timer before scheduling, so it opens 500
     * ms after the last keystroke. Keystrokes at 0, 200 and 400 ms open it at 900 ms.
     */
    private final void scheduleDropDownOpen() {
        if (this.refreshTimer != null) {
            Timer timer = this.refreshTimer;
            if (timer != null)
                timer.cancel();
        }
        this.refreshTimer = new Timer();
        Timer newTimer = this.refreshTimer;
        if (newTimer == null)
            return;
        newTimer.schedule(new ShowPopupTask(), 500L);
    }

    /**
     * Row-click callback handed to EmployeeAdapter; a new one is made for each popup and holds
     * that popup so it can close it.
     */
    private static final class EmployeeSelectListener extends Lambda<Unit> implements Function1<Employee, Unit> {
        private final GeneralInfoTransferFragment fragment;

        private final PopupWindow popupWindow;

        EmployeeSelectListener(GeneralInfoTransferFragment fragment, PopupWindow popupWindow) {
            super(1);
            this.fragment = fragment;
            this.popupWindow = popupWindow;
        }

        /**
         * Re-attached after a pick so later typing schedules the popup again.
         */
        private static final void onEmployeeTextEdited(GeneralInfoTransferFragment fragment, String text) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.scheduleDropDownOpen();
        }

        /**
         * Stands in as the listener while the chosen name is written, so that write does nothing.
         */
        private static final void onTextIgnored(String text) {
        }

        /**
         * Stores the pick, mutes the search listener, writes the name with the cursor at its end,
         * restores the listener, then closes the popup. Muting first keeps the write from
         * restarting the popup timer.
         */
        public final void onEmployeeSelected(Employee employee) {
            Intrinsics.checkNotNullParameter(employee, "it");
            this.fragment.selectedEmployee = employee;
            // Mute the search listener while the chosen name is written into the field
            this.fragment.getBinding().edit.setListener((String text) -> onTextIgnored(text));
            this.fragment.getBinding().edit.getEtContent().setText(employee.getFullName());
            String fullName = employee.getFullName();
            this.fragment.getBinding().edit.getEtContent().setSelection(fullName != null ? fullName.length() : 0);
            GeneralInfoTransferFragment owner = this.fragment;
            this.fragment.getBinding().edit.setListener((String text) -> onEmployeeTextEdited(owner, text));
            popupWindow.dismiss();
        }

        /**
         * Entry point the adapter calls; it returns Unit to satisfy the function type.
         */
        @Override
        public Unit invoke(Employee employee) {
            onEmployeeSelected(employee);
            return Unit.INSTANCE;
        }
    }

    public final void setAgreeConsumer(Function0<Unit> agreeConsumer) {
        this.agreeConsumer = agreeConsumer;
    }

    public final void setBranch(Branch branch) {
        this.branch = branch;
    }

    /**
     * The fragment edits this object directly when the user saves.
     */
    public final void setTransfer(INTransfer transfer) {
        this.transfer = transfer;
    }

    public static final class Factory {
        /**
         * Branch, transfer and callback live in fields set here. The bundle keeps a copy of the
         * branch and the transfer for a fragment that the system recreates; the callback cannot
         * be kept there.
         */
        public final GeneralInfoTransferFragment newInstance(Branch branch, INTransfer transfer, Function0<Unit> agreeConsumer) {
            Intrinsics.checkNotNullParameter(agreeConsumer, "agreeConsumer");
            Bundle args = new Bundle();
            args.putString("TRANSFER_JSON", new Gson().toJson(transfer));
            args.putString("BRANCH_JSON", new Gson().toJson(branch));
            GeneralInfoTransferFragment fragment = new GeneralInfoTransferFragment();
            fragment.setArguments(args);
            // Fields are set as well as arguments, so the first initViews uses the caller's own
            // objects rather than copies from the bundle.
            fragment.setBranch(branch);
            fragment.setAgreeConsumer(agreeConsumer);
            fragment.setTransfer(transfer);
            return fragment;
        }

        private Factory() {
        }
    }

    /**
     * Runs on the timer's thread, so it moves to the UI thread through the activity; with no
     * activity the popup is dropped.
     */
    private final class ShowPopupTask extends TimerTask {
        private void showPopup() {
            ImageView dropDown = getBinding().dropDownIcon;
            showEmployeePopup(dropDown);
        }

        @Override
        public void run() {
            Activity activity = GeneralInfoTransferFragment.this.getActivity();
            if (activity != null)
                activity.runOnUiThread(() -> showPopup());
        }
    }

    /**
     * Initializer for the lazy binding; it runs once, on the first getBinding call.
     */
    private final class BindingLoader extends Lambda<EditDescriptionBinding> implements Function0<EditDescriptionBinding> {
        @Override
        public final EditDescriptionBinding invoke() {
            EditDescriptionBinding viewBinding = EditDescriptionBinding.bind(GeneralInfoTransferFragment.this.getViewById(R.id.lnGeneralRoot));
            Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(findViewById<ViewGroup>(R.id.lnGeneralRoot))");
            return viewBinding;
        }

        BindingLoader() {
            super(0);
        }
    }
}
