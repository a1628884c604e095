/*
 * Time granularities for reports, from year down to day. They carry no codes, so stored forms
 * depend on name or ordinal.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum ReportGranularity {
    YEAR,QUARTER, MONTH, WEEK, DAY
}
