/*
 * Carries one report load for a branch: doInBackground fetches the report into the fragment's
 * reportStatus, and onPostExecute caches it and, while the fragment is visible, replaces the
 * loading item with report rows or turns it into a retry error. It reaches into the fragment's
 * package-private fields, and RetryClickListener and ScrollToTopRunnable read its overview and
 * branchId.
 */
package app.overview;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Date;
import java.util.TimeZone;

import app.task.TaskCallback;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject.EmptyType;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;

class ReportLoadCallback implements TaskCallback {
    final OverViewFragment overview;
    final String branchId;

    ReportLoadCallback(OverViewFragment fragment, String branchId) {
        this.overview = fragment;
        this.branchId = branchId;
    }

    @Override
    public void doInBackground() {
        try {
            // Stored on the fragment for onPostExecute; null marks a failed fetch.
            overview.reportStatus = overview.fetchReportStatus(branchId);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onPostExecute() {
        try {
            // The label shows today and, when it can be formatted, the default time zone's current
            // time on a second line.
            String currentTimeZoneTime = CommonUtils.formatTimeZoneTime(TimeZone.getDefault());
            if (!CommonUtils.isNullOrEmpty(currentTimeZoneTime)) {
                overview.timeSpinner.setText(overview.getContext().getString(R.string.common_label_today) + "\n" + String.format(overview.getContext().getString(R.string.update_at_time), currentTimeZoneTime));
            } else {
                overview.timeSpinner.setText(overview.getContext().getString(R.string.common_label_today));
            }
            // Caching runs before the visibility check, so a hidden fragment still stores a
            // successful report; a null report stores nothing.
            overview.cacheReportStatus(branchId, overview.reportStatus);
            int emptyItemIndex = overview.indexOfEmptyItem();
            if (overview.isVisible()) {
                if (overview.reportStatus != null) {
                    // Removing the loading item first lets the report rows start at index 0.
                    if (emptyItemIndex >= 0) {
                        overview.items.remove(emptyItemIndex);
                        overview.adapter.notifyItemRemoved(emptyItemIndex);
                    }

                    Date lastUpdateTime = CommonUtils.parseServerDate(overview.reportStatus.getReportTime());
                    overview.updateLastUpdateTime(lastUpdateTime);
                    overview.addReportItems(overview.reportStatus);
                    // The statistics flow runs only outside the trial and when the national code
                    // is the Vietnamese value.
                    if (!CommonUtils.isCukcukTrial() && TextUtils.equals(NationalLanguageCache.getNationalCode(), LanguageCode.VIETNAMESE.getValue())) {
                        overview.startLoading();
                        overview.updateStatisticsItems();
                        overview.checkRestaurantPublishStatus();
                    }

                } else if (overview.items != null && !overview.items.isEmpty()) {
                    // On failure the loading item is reused as an error whose retry reloads this
                    // branch.
                    if (emptyItemIndex >= 0) {
                        ViewTypeObjectWrapper cur = overview.items.get(emptyItemIndex);
                        if (cur != null && cur instanceof EmptyViewObject) {
                            EmptyViewObject emptyViewObject = (EmptyViewObject) cur;
                            emptyViewObject.setEmptyType(EmptyType.ERROR);
                            emptyViewObject.setMessage(overview.getString(R.string.common_label_no_data_available));
                            emptyViewObject.setClickListener(new RetryClickListener(this));
                            overview.adapter.notifyItemChanged(emptyItemIndex);
                        }
                    }

                }
                // Scrolls to the top 300 ms later, after either outcome.
                new Handler().postDelayed(new ScrollToTopRunnable(this), 300L);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
