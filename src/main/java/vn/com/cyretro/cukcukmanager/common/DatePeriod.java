package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Report date ranges, each with an integer type code and a label resource. The codes are grouped
 * rather than contiguous: months are 1 to 12, quarters 100 to 400, single days 20 to 25, weeks 30
 * to 41, months relative to now 45 to 55, quarters 60 and 65, and rolling spans 1001 to 1003.
 * Stored codes find a constant by number, and on-screen labels find one by text.
 */
public enum DatePeriod {

    /**
     * Custom, with code 0, marks a user-chosen range. It shares its label resource with OTHER in
     * other enums.
     */
    Custom(0,R.string.common_label_other),
    January(1, R.string.common_label_january),
    February(2, R.string.common_label_february),
    March(3, R.string.common_label_march),
    April(4, R.string.common_label_april),
    May(5, R.string.common_label_may),
    June6(6, R.string.common_label_june),
    July(7, R.string.common_label_july),
    August(8, R.string.common_label_august),
    September(9, R.string.common_label_september),
    October( 10, R.string.common_label_october),
    November(11, R.string.common_label_november),
    December(12, R.string.common_label_december),

    FiscalI(100,R.string.common_label_quarter_1),
    FiscalII(200,R.string.common_label_quarter_2),
    FiscalIII(300,R.string.common_label_quarter_3),
    FiscalIV(400,R.string.common_label_quarter_4),

    ThisDay(20,R.string.common_label_today),
    Yesterday(21, R.string.common_label_yesterday),
    YesterdayBefore(22, R.string.common_label_yesterday_before),
    Tomorrow(25,R.string.common_label_tomorrow),

    ThisWeek(30,R.string.common_label_this_week),
    LastWeek(35,R.string.common_label_last_week),
    NextWeek(40,R.string.common_label_next_week),
    FourLastWeek(41, R.string.common_label_last_four_week),

    ThisMonth(45,R.string.common_label_this_month),
    LastMonth(50,R.string.common_label_last_month),
    NextMonth(55,R.string.common_label_next_month),


    ThisQuarter(60,R.string.common_label_this_quarter),
    LastQuarter(65,R.string.common_label_last_quarter),

    /**
     * values() returns constants in declaration order, not code order, so ThreeLastMonth (75)
     * comes before SixLastMonth (70) in any list built from them.
     */
    ThreeLastMonth(75, R.string.label_last_three_month),
    SixLastMonth(70,R.string.common_label_last_six_month),


    /**
     * ThisYear uses 500, outside the 80 to 85 range of the other year periods, so lookups by range
     * must not assume grouping here.
     */
    ThisYear(500,R.string.common_label_this_years),
    LastYear(80,R.string.common_label_last_years),
    ThreeLastYear(85, R.string.common_label_last_three_year),

    FromFirstMonthToRecent(90,R.string.common_label_empty),

    SevenDaysRecent(1001, R.string.common_label_last_seven_day),
    FourteenDaysRecent(1002, R.string.common_label_last_fourteen_day),
    ThirtyDaysRecent(1003, R.string.common_label_last_thirty_day);

    DatePeriod(int type,int value){
        this.type = type;
        this.value = value;
    }

    private int type;
    private int value;

    /**
     * Matches on the type code, not the ordinal, and returns null if no code matches. For example,
     * 13 gives null, while 100 gives FiscalI.
     */
    public static DatePeriod getSettingReport_Period(int position){
        for (DatePeriod item : values()) {
            if(item.getPosition() == position){
                return item;
            }
        }
        return  null;
    }

    /**
     * Compares the localized label text, so the result depends on the Context's current language.
     * If two labels resolve to the same text, the first in declaration order wins, and text with
     * no match gives null.
     */
    public static DatePeriod getSettingReport_Period(Context context,String value){
        for (DatePeriod item : values()) {
            if(item.getValue(context).equals(value)){
                return item;
            }
        }
        return  null;
    }

    /**
     * Returns the type code passed to the constructor, not the enum ordinal.
     */
    public int getPosition() {
        return type;
    }

    public String getValue(Context context) {
        return context.getString(value);
    }
}
