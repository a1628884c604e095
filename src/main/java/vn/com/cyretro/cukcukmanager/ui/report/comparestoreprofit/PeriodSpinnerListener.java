/*
 * Reacts to choices in the compare screen's period spinner by updating the fragment's presenter
 * and refreshing the profit list. A fixed period is saved at once. Custom opens a date-range
 * picker and stores the range only after dates are picked. Both paths persist settings before
 * calling refreshData, so the reload reads the new period.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit;

import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

import app.dialogs.DateRangePickerDialog;

class PeriodSpinnerListener implements MISASpinner.SpinnerListener<DatePeriod> {

    final CompareStoreProfitFragment fragment;

    PeriodSpinnerListener(CompareStoreProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getItemText(DatePeriod item) {
        // The spinner's item text is the period's localized label.
        return item.getValue(fragment.requireContext());
    }

    /**
     * For Custom the spinner text and settings stay unchanged until the picker returns a range.
     */
    @Override
    public void onItemClick(DatePeriod item, int position) {
        if (item == DatePeriod.Custom) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January is passed as 0; the picker receives day,
            // month, year in that order.
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            DateRangePickerDialog dialog = new DateRangePickerDialog();
            // Integer.MAX_VALUE places no practical limit on the range length.
            dialog.setMaxDays(Integer.MAX_VALUE);
            dialog.show(fragment.getContext(),
                    currentDay, currentMonth, currentYear,
                    (fromDate, toDate) -> applyCustomPeriod(position, item, fromDate, toDate));
        } else {
            fragment.spnPeriod.setText(item.getValue(fragment.requireContext()));
            fragment.spnPeriod.setPositionSelected(position);

            fragment.interactor.setReportPeriod(item);
            fragment.interactor.saveSettings();

            fragment.refreshData();
        }
    }

    /**
     * Widens the picked dates to the start of the first day and the end of the last day. The start
     * is stored with setToDate and the end with setFromDate, which is the order setupPeriodSpinner
     * reads back when it rebuilds the label.
     */
    private void applyCustomPeriod(int position, DatePeriod item, Date fromDate, Date toDate) {
        Date fromStartDate = CommonUtils.getStartOfDay(fromDate);
        Date toEndDate = CommonUtils.getEndOfDay(toDate);
        fragment.interactor.setToDate(fromStartDate);
        fragment.interactor.setFromDate(toEndDate);

        String fromStr = CommonUtils.formatDateWithPattern(fromStartDate, "dd/MM/yyyy");
        String toStr = CommonUtils.formatDateWithPattern(toEndDate, "dd/MM/yyyy");
        String dateRangeStr = fromStr + " - " + toStr;

        fragment.spnPeriod.setText(dateRangeStr);
        fragment.spnPeriod.setPositionSelected(position);

        fragment.interactor.setReportPeriod(item);
        fragment.interactor.saveSettings();

        fragment.refreshData();
    }
}
