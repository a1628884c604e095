/*
 * Holds the period a business report covers: week, month, quarter and year numbers, plus a
 * ReportGranularity telling which of them applies. No method checks the numbers against each other
 * or against their ranges.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.common.ReportGranularity;

/**
 * thông tin lưu thời gian đo lường tình hình kinh doanh
 */
public class BusinessDateRange {
    /**
     * tháng
     */
    private int month;
    /**
     * năm
     */
    private int year;
    /**
     * quý
     */
    private int quarter;
    /**
     * tuần trong năm
     */
    private int week;
    /**
     * kiểu thống kê (ngày,tháng,nam...)
     */
    private ReportGranularity typeRange;

    /**
     * Leaves typeRange null and every number 0 until they are set.
     */
    public BusinessDateRange() {
    }

    /**
     * Parameters run week, month, quarter, year, type, unlike the field order, so swapped int
     * arguments still compile.
     */
    public BusinessDateRange(int week, int month, int quarter, int year, ReportGranularity typeRange) {
        this.month = month;
        this.year = year;
        this.quarter = quarter;
        this.week = week;
        this.typeRange = typeRange;
    }

    public int getMonth() {
        return month;
    }

    public int getQuarter() {
        return quarter;
    }

    /**
     * May return null for an object built with the no-arg constructor.
     */
    public ReportGranularity getTypeRange() {
        return typeRange;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }

    public void setTypeRange(ReportGranularity typeRange) {
        this.typeRange = typeRange;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
