/*
 * Shows a dialog where the user picks a stock, a date and a checking mode (by quantity or by
 * value), then passes all three to a CheckingListener. The caller supplies the listener through
 * the constructor and the stock list through setStocks before the views are built, because
 * initViews fills the spinner from that list once. initViews sets the calendar to the current time
 * and draws the quantity tab as active, matching the default checkingMode. The tab handlers, the
 * date picker and the spinner each update one field, and the confirm button reads them all
 * together.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.ui.base2.BaseDialogFragment;
import callback.DatePickerCallback;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Stock;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;

public class CheckingWarehouseDialog extends BaseDialogFragment {

    @BindView(R.id.btnChecking)
    TextView btnChecking;
    @BindView(R.id.tvCheckingByQuantity)
    TextView tvCheckingByQuantity;
    @BindView(R.id.tvCheckingByValue)
    TextView tvCheckingByValue;
    @BindView(R.id.tvChooseDate)
    TextView tvChooseDate;
    @BindView(R.id.spnStock)
    MISASpinner<Stock> spnStock;
    @BindView(R.id.btnCancel)
    TextView btnCancel;

    /**
     * Stocks shown in the spinner; when null or empty the spinner stays unfilled and confirm
     * reports a null stock.
     */
    private List<Stock> stocks;
    /**
     * Created in initViews with the current date and time; the date picker changes only day, month
     * and year, so the time of day stays the moment the dialog was built.
     */
    private Calendar calendar;
    /**
     * Starts as BY_QUANTITY to match showQuantityTab, which initViews calls; each tab handler
     * changes the look and this mode together.
     */
    private CheckingType checkingMode = CheckingType.BY_QUANTITY;
    /**
     * Stays null until the user taps a spinner item; onCheckingClicked then falls back to the
     * first stock, which is also what the spinner shows at start.
     */
    private Stock selectedStock = null;
    /**
     * Set only by the one-argument constructor and cleared in releaseResources; if it is null, the
     * call in onCheckingClicked throws inside its try block, the exception is logged and the
     * dialog is not dismissed.
     */
    private CheckingListener listener;

    public CheckingWarehouseDialog() {
    }

    public CheckingWarehouseDialog(CheckingListener listener){
        this.listener = listener;
    }

    /**
     * Preselects position 0 and its name only when the list has items, so the display agrees with
     * the fallback in onCheckingClicked; tapping an item updates the text, the position and
     * selectedStock together.
     */
    private void initStockSpinner() {
        if (stocks != null && stocks.size() > 0){
            spnStock.setPositionSelected(0);
            spnStock.setText(stocks.get(0).getStockName());
            spnStock.setItemsWithListener(stocks, new MISASpinner.SpinnerListener<Stock>() {
                @Override
                public String getItemText(Stock stock) {
                    return stock.getStockName();
                }

                @Override
                public void onItemClick(Stock stock, int position) {
                    spnStock.setText(stock.getStockName());
                    spnStock.setPositionSelected(position);
                    selectedStock = stock;
                }
            });
        }
    }

    private void onCancelClicked(View v){
        dismiss();
    }

    private void onDateClicked(View v){
        try {
            showDatePicker();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onCheckingClicked(View v){
        try {
            CommonUtils.disableButtonBriefly(v);
            // If the spinner was never tapped, the first stock is sent: stocks [A, B] with no tap
            // sends A, and a null or empty list sends null.
            if (selectedStock == null && stocks != null && stocks.size() > 0)
                selectedStock = stocks.get(0);

            // dismiss runs only after the listener returns normally; an exception skips it and
            // leaves the dialog open.
            listener.onCheckingConfirmed(selectedStock, calendar.getTime(), checkingMode);
            dismiss();
        } catch (Exception e) {
           CommonUtils.logException(e);
        }
    }

    private void onQuantityTabClicked(View v){
        try {
            // The tab look is updated before the mode, so if drawing throws the mode keeps its old
            // value.
            showQuantityTab();
            this.checkingMode = CheckingType.BY_QUANTITY;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onValueTabClicked(View v){
        try {
            showValueTab();
            this.checkingMode = CheckingType.BY_VALUE;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The active tab gets the blue selector background and white text, and the other tab gets the
     * warehouse background and black text.
     */
    private void showValueTab() {
        tvCheckingByQuantity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_warehouse));
        tvCheckingByValue.setTextColor(getResources().getColor(R.color.white));
        tvCheckingByQuantity.setTextColor(getResources().getColor(R.color.black));
        tvCheckingByValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_btn_blue));
    }

    /**
     * Same swap as showValueTab, with the quantity tab active.
     */
    private void showQuantityTab() {
        tvCheckingByQuantity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_btn_blue));
        tvCheckingByQuantity.setTextColor(getResources().getColor(R.color.white));
        tvCheckingByValue.setTextColor(getResources().getColor(R.color.black));
        tvCheckingByValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_warehouse));
    }

    /**
     * Opens the picker on the calendar's current date; Calendar.MONTH and DatePicker.getMonth both
     * count from 0, so months pass through without conversion.
     */
    private void showDatePicker() {
        try {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            CommonUtils.showDatePickerDialog(getActivity(), getString(R.string.common_label_select_date),
                    new DatePickerCallback() {
                        @Override
                        public void onCancel(AlertDialog dialog, View view) {
                            // Cancel only closes the picker; the calendar and the label keep their
                            // previous date.
                            dialog.dismiss();
                        }

                        @Override
                        public void onDateSet(AlertDialog d, DatePicker dp, android.view.View view) {
                            try {
                                // Writes the picked date into the shared calendar that
                                // onCheckingClicked reads, then refreshes the label so it shows
                                // the same date.
                                int mDay = dp.getDayOfMonth();
                                int mMonth = dp.getMonth();
                                int mYear = dp.getYear();

                                // Nhận về 1 kiểu Date
                                calendar.set(Calendar.DAY_OF_MONTH, mDay);
                                calendar.set(Calendar.MONTH, mMonth);
                                calendar.set(Calendar.YEAR, mYear);
                                String dateValue = CommonUtils.formatDdMmYyyy(calendar.getTime());
                                tvChooseDate.setText(dateValue);
                            } catch (Exception e) {
                               CommonUtils.logException(e);
                            }
                        }
                    }, day, month, year);
        } catch (Exception e) {
           CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_checking_ware_house;
    }

    @Override
    protected void onAttachInit() {

    }

    @Override
    protected void releaseResources() {
        // Drops the reference to the caller's listener when the dialog releases its resources.
        listener = null;
    }

    @Override
    protected void initViews() {
        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        // The label starts at today so it matches the calendar even if the picker is never opened.
        tvChooseDate.setText(CommonUtils.formatDdMmYyyy(calendar.getTime()));
        showQuantityTab();
        // Reads stocks once, so a setStocks call after this point does not refill the spinner.
        initStockSpinner();
    }

    @Override
    protected void initListeners() {
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
        tvChooseDate.setOnClickListener(v -> onDateClicked(v));
        btnChecking.setOnClickListener(v -> onCheckingClicked(v));
        tvCheckingByQuantity.setOnClickListener(v -> onQuantityTabClicked(v));
        tvCheckingByValue.setOnClickListener(v -> onValueTabClicked(v));
    }

    /**
     * Must be called before the views are built; the list is stored by reference.
     */
    public void setStocks(List<Stock> stocks){
        this.stocks = stocks;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 80% of the screen, e.g. 1080 px gives 864 px, and height follows the content;
        // getDialog is checked because it is null when the fragment is not shown as a dialog.
        DisplayMetrics displayMetrics = getDisplayMetrics();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Receives the chosen stock (null when the list was null or empty), the calendar's time at
     * confirm and the selected mode.
     */
    public interface CheckingListener {
        void onCheckingConfirmed(Stock stock, Date date, CheckingType mode);
    }
}
