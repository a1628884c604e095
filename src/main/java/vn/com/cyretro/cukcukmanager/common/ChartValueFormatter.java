/*
 * Formats chart values by unit: money values use CommonUtils.formatMillions and headcounts use
 * CommonUtils.formatQuantity.
 */
package vn.com.cyretro.cukcukmanager.common;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Class để format giá trị của biểu đồ
 */
public class ChartValueFormatter implements ValueFormatter
{

    private ReportUnit valueType;

    public ChartValueFormatter(ReportUnit valueType)
    {
        this.valueType = valueType;
    }

    @Override
    public String getFormattedValue(float value)
    {
        // Every unit other than NGUOI, including TIEN, is formatted as millions. A null valueType
        // makes this switch throw NullPointerException.
        switch (valueType)
        {
            case TIEN:
                return CommonUtils.formatMillions(value);
            case NGUOI:
                return CommonUtils.formatQuantity(value);
            default:
                return CommonUtils.formatMillions(value);
        }
    }
}
