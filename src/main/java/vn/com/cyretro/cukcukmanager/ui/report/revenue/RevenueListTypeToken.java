/*
 * Captures the generic type ArrayList<ReportRevenueByTime> by subclassing TypeToken, so loadData
 * can have Gson rebuild the cached revenue list.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.ReportRevenueByTime;

class RevenueListTypeToken extends TypeToken<ArrayList<ReportRevenueByTime>> {

    final ReportRevenueFragment owner;

    RevenueListTypeToken(ReportRevenueFragment owner) {
        this.owner = owner;
    }
}
