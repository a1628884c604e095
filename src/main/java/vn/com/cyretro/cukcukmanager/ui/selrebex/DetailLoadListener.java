/*
 * Delivers the list of audit details to a listener once they have been loaded.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;

interface DetailLoadListener {
    void onDetailsLoaded(List<ResponseGetDetailInAudit> details);
}
