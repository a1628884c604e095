/*
 * Chart value formatter that prints a percent label only for slices of 5 or more. For example,
 * 12.5 gives the formatted value plus "%", while 3.2 gives an empty string.
 */
package vn.com.cyretro.cukcukmanager.common;

import com.github.mikephil.charting.utils.ValueFormatter;

public class PercentValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return (value != 0 && value >= 5) ? CommonUtils.formatCoefficientValue(value) + "%" : "";
    }
}
