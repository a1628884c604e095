/*
 * Callback that receives loaded branches together with their request handle and an Activity.
 */
package app.branch;

import android.app.Activity;

import java.util.List;

import request.RequestHandle;
import vn.com.cyretro.cukcukmanager.entities.Branch;

public interface BranchLoadCallback {
    void onBranchesLoaded(RequestHandle requestHandle, List<Branch> branches, Activity appCompatActivity);
}
