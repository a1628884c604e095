/*
 * Kotlin two-argument callback that applies a custom date range chosen in the picker. It selects
 * the captured spinner position, shows the range as the spinner text, and stores the period and
 * both dates in the view model cache.
 */
package vn.com.cyretro.cukcukmanager.ui.outward;

import app.binding.ListFragmentBinding;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.outward.OutWardViewModel;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;

final class DatePickedConsumer extends Lambda<Unit> implements Function2<Date, Date, Unit> {
    final OutWardActivity activity;
    final ListFragmentBinding binding;
    final int position;
    final DatePeriod period;

    DatePickedConsumer(ListFragmentBinding binding, int position, OutWardActivity activity, DatePeriod period) {
        // Arity 2 matches Function2. The position and period are fixed when the time spinner
        // creates this object, before the date dialog opens.
        super(2);
        this.binding = binding;
        this.position = position;
        this.activity = activity;
        this.period = period;
    }

    @Override
    public Unit invoke(Date fromDate, Date toDate) {
        // The time spinner moves to the chosen row only here, after a range has actually been
        // picked.
        this.binding.timeSpinner.setPositionSelected(this.position);
        this.binding.timeSpinner.setText(this.activity.getString(
                R.string.common_label_date_to_date_any,
                CommonUtils.formatDdMmYyyy(fromDate),
                CommonUtils.formatDdMmYyyy(toDate)));
        // Mask 62: the period and both dates are passed, the other filters take their defaults
        this.activity.getViewModel().updateCache(this.period, null, null, null, null, null, fromDate, toDate);
        return Unit.INSTANCE;
    }
}
