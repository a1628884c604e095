/*
 * Connects BrideTixFragment's eight @BindView fields to views found in an inflated layout, then
 * releases them. The constructor looks up each ID under the given root view and assigns the view
 * after a type check. unbind sets every field back to null, and a second call throws.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bridetix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class BrideTixFragment_ViewBinding implements Unbinder {
  private BrideTixFragment target;

  public BrideTixFragment_ViewBinding(BrideTixFragment target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    // Both spinners are bound by the raw MISASpinner class, so their Branch and SettingsItem type
    // arguments rest only on the fields' declarations, not on any check here.
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
    target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrideTixFragment target = this.target;
    // A binding can be released only once; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.title_toolbar = null;
    target.rvData = null;
    target.layoutTitle = null;
    target.spnTime = null;
    target.spnBranch = null;
    target.loadingHolderLayout = null;
    target.refreshLayout = null;
  }
}
