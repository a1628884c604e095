/*
 * Lets the user edit a reference number and its date and time on an EMaster record, then writes
 * them back to it. Factory.newInstance stores the storage type, the master and a callback in
 * fields. initViews parses the master's refDate into calendar, sets the titles for the storage
 * type and fills the input. The date and time pickers change calendar in place and redraw its
 * labels. Saving copies the trimmed text and the formatted calendar into the master, runs the
 * callback and goes back, so setMaster must come before initViews for the fields to be prefilled.
 */
package app.detail;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.binding.DatePickerBinding;
import callback.DatePickerCallback;
import callback.DialogButtonListener;
import storage.StorageType;
import app.ui.base2.BaseFragment;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.EMaster;

public final class EditRefNoFragment extends BaseFragment {
    /**
     * Shared factory; fragments are built through Companion.newInstance rather than by filling an
     * arguments bundle.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Chooses which set of titles initViews shows; stays INWARD unless the factory sets another
     * type.
     */
    private StorageType storageType = StorageType.INWARD;

    /**
     * Replaced in initViews by the parsed refDate; after that the pickers change its fields in
     * place, and save formats it back into the master.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Changed in place on save. When null the input starts empty and nothing is written back, but
     * the callback still runs and the screen still closes.
     */
    private EMaster master;
    /**
     * Run after the master has been updated, so the listener reads the new values.
     */
    private Function0<Unit> callback;

    /**
     * Bound on the first getBinding call by looking up the root view by id, so it can only be used
     * once the layout view exists.
     */
    private final Lazy binding = LazyKt.lazy(new Function0<DatePickerBinding>() {
        @Override
        public final DatePickerBinding invoke() {
            DatePickerBinding viewBinding = DatePickerBinding.bind(EditRefNoFragment.findViewOf(EditRefNoFragment.this, R.id.lnEditRefNoRoot));
            Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(findViewById<ViewGr…p>(R.id.lnEditRefNoRoot))");
            return viewBinding;
        }
    });

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_edit_ref_no;
    }

    @Override
    public String getScreenName() {
        String simpleName = EditRefNoFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "EditRefNoFragment::class.java.simpleName");
        return simpleName;
    }

    @Override
    protected void initViews() {
        EMaster eMaster = this.master;
        // Parses with the same offset pattern that save writes, so an unedited value goes out in
        // the same form it came in.
        this.calendar = DateUtils.parseCalendar(eMaster != null ? eMaster.getRefDate() : null, "yyyy-MM-dd'T'HH:mm:ssXXX");
        final DatePickerBinding binding = getBinding();
        // Any type without a case here keeps whatever titles the layout defines.
        switch (storageType) {
            case INWARD:
                binding.tvRefNoTitle.setText(getString(R.string.ref_no));
                binding.tvDateTitle.setText(getString(R.string.input_date));
                binding.tvHourTitle.setText(getString(R.string.input_hour));
                break;
            case OUTWARD:
                binding.tvRefNoTitle.setText(getString(R.string.ref_no_outward));
                binding.tvDateTitle.setText(getString(R.string.output_date));
                binding.tvHourTitle.setText(getString(R.string.output_hour));
                break;
            case TRANSFER:
                binding.tvRefNoTitle.setText(getString(R.string.just_ref_no));
                binding.tvDateTitle.setText(getString(R.string.transfer_date));
                binding.tvHourTitle.setText(getString(R.string.transfer_hour));

                break;
            default:
                break;
        }

        final EditRefNoFragment fragment = this;
        binding.ivBack.setOnClickListener(v -> onBackClicked(fragment, v));
        binding.tvDate.setOnClickListener(v -> onSelectDateClicked(fragment, v));
        binding.tvHour.setOnClickListener(v -> onSelectTimeClicked(fragment, v));
        // The save handler gets this binding, so it reads the input that is on screen when the
        // button is tapped.
        binding.tvAgree.setOnClickListener(v -> onSaveClicked(binding, fragment, v));
        TextView textView = binding.refNoInput;
        // Prefills from the master; later edits live only in refNoInput until save reads them.
        textView.setText(eMaster != null ? eMaster.getRefNo() : null);
        updateViews();
    }

    /**
     * Leaves refNoInput as it is, so text typed but not yet saved is kept when a picker calls
     * this.
     */
    private final void updateViews() {
        Calendar calendar = this.calendar;
        // Both labels come from the one calendar; for example 9:05 in the morning shows as 09:05
        // because of the HH:mm pattern.
        getBinding().tvDate.setText(DateUtils.formatDate(calendar.getTime(), "dd/MM/yyyy"));
        getBinding().tvHour.setText(DateUtils.formatDate(calendar.getTime(), "HH:mm"));
    }

    /**
     * Leaves without touching the master or running the callback.
     */
    private static final void onBackClicked(EditRefNoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onSelectDateClicked(EditRefNoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showDatePicker();
    }

    private static final void onSelectTimeClicked(EditRefNoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showTimePicker();
    }

    private static final void onSaveClicked(DatePickerBinding binding, EditRefNoFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Editable rawRef = binding.refNoInput.getText();
        // A blank reference number keeps the screen open without saving
        if ((rawRef != null ? StringsKt.trim(rawRef) : null) == null || StringsKt.trim(rawRef).length() <= 0) {
            return;
        }
        EMaster eMaster = fragment.master;
        if (eMaster != null) {
            Editable refNoInputText = binding.refNoInput.getText();
            // Stores the trimmed text, so an input of "  A12 " is saved as "A12".
            eMaster.setRefNo(String.valueOf(refNoInputText != null ? StringsKt.trim(refNoInputText) : null));
        }
        EMaster masterForDate = fragment.master;
        if (masterForDate != null) {
            // Uses the same pattern initViews parsed with, so the stored value can be parsed again
            // on the next visit.
            masterForDate.setRefDate(DateUtils.formatDate(fragment.calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ssXXX"));
        }
        Function0<Unit> callback = fragment.callback;
        if (callback != null) {
            callback.invoke();
        }
        // Closes the screen only after the master and the callback have been handled.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Opens the picker at the calendar's current day, month and year; any exception while showing
     * it is logged and the screen stays as it is.
     */
    private final void showDatePicker() {
        try {
            CommonUtils.showDatePickerDialog(getActivity(), getString(R.string.common_label_select_date), new DatePickerCallback() {
                @Override
                public void onCancel(AlertDialog dialog, View view) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    Intrinsics.checkNotNullParameter(view, "view");
                    dialog.dismiss();
                }

                @Override
                public void onDateSet(AlertDialog dialog, DatePicker datePicker, View view) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    Intrinsics.checkNotNullParameter(datePicker, "datePicker");
                    Intrinsics.checkNotNullParameter(view, "view");
                    try {
                        // Both DatePicker and Calendar count months from 0, so no shift is needed.
                        EditRefNoFragment.this.getCalendar().set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                        EditRefNoFragment.this.getCalendar().set(Calendar.MONTH, datePicker.getMonth());
                        EditRefNoFragment.this.getCalendar().set(Calendar.YEAR, datePicker.getYear());
                        // The labels are redrawn only if all three fields were set without an
                        // exception.
                        EditRefNoFragment.this.updateViews();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, this.calendar.get(Calendar.DAY_OF_MONTH), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.YEAR));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private final void showTimePicker() {
        try {
            // Opens at the calendar's current hour and minute; on confirm only those two fields
            // change, so the chosen date is kept.
            CommonUtils.showTimePickerDialog(getActivity(), getString(R.string.common_label_select_time), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), new DialogButtonListener() {
                @Override
                public void onCancel(AlertDialog dialog, View dateView) {
                }

                @Override
                public void onTimeSet(AlertDialog dialog, TimePicker timePicker, View dateView) {
                    // A missing picker or value falls back to 0, so a null picker sets the time to
                    // 00:00 and keeps the date.
                    Integer currentHour = timePicker != null ? timePicker.getCurrentHour() : null;
                    EditRefNoFragment.this.getCalendar().set(Calendar.HOUR_OF_DAY, currentHour != null ? currentHour : 0);
                    Calendar calendar = EditRefNoFragment.this.getCalendar();
                    Integer currentMinute = timePicker != null ? timePicker.getCurrentMinute() : null;
                    calendar.set(Calendar.MINUTE, currentMinute != null ? currentMinute : 0);
                    EditRefNoFragment.this.updateViews();
                }
            }, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the storage type must be non-null; a null master or callback is accepted and
         * handled where they are used.
         */
        public final EditRefNoFragment newInstance(StorageType eStorageType, EMaster master, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(eStorageType, "eStorageType");
            Bundle bundle = new Bundle();
            EditRefNoFragment fragment = new EditRefNoFragment();
            fragment.setArguments(bundle);
            fragment.setCallback(callback);
            fragment.setMaster(master);
            EditRefNoFragment.setStorageType(fragment,eStorageType);
            return fragment;
        }
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final DatePickerBinding getBinding() {
        return (DatePickerBinding) this.binding.getValue();
    }

    public final void setMaster(EMaster eMaster) {
        this.master = eMaster;
    }

    public final void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    /**
     * Static access to the base class view lookup, used by the lazy binding.
     */
    public static final View findViewOf(EditRefNoFragment fragment, int id) {
        return fragment.getViewById(id);
    }

    /**
     * Static entry to updateViews.
     */
    public static final void refreshViews(EditRefNoFragment fragment) {
        fragment.updateViews();
    }

    /**
     * Static setter used by the factory to set the private storage type.
     */
    public static final void setStorageType(EditRefNoFragment fragment, StorageType eStorageType) {
        fragment.storageType = eStorageType;
    }
}
