/*
 * Connects OrderListActivity's view fields and click handler to the views under a given root view.
 * The constructor looks up each id in source and casts it to the field's type. It gives btnLeft
 * and ivSetting debounced click listeners that both call onViewClicked, which then branches on the
 * view id. Those two views are kept so unbind can detach their listeners. unbind clears the target
 * and every field, and may be called only once.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept apart from the target fields because unbind nulls those fields before it detaches the
   * listeners.
   */
  private View btnLeftView;

  private View ivSettingView;

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing from source, so
    // every view bound here is required.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.tvRightTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvRightTitle_toolbar, "field 'tvRightTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spinnerOrderBy = Utils.findRequiredViewAsType(source, R.id.spinnerOrderBy, "field 'spinnerOrderBy'", MISASpinner.class);
    target.spinnerBranch = Utils.findRequiredViewAsType(source, R.id.spinnerBranch, "field 'spinnerBranch'", MISASpinner.class);
    target.frContainer = Utils.findRequiredViewAsType(source, R.id.frContainer, "field 'frContainer'", FrameLayout.class);
    target.llToolbar = Utils.findRequiredView(source, R.id.llToolbar, "field 'llToolbar'");
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.titleToolbar = null;
    target.tvRightTitleToolbar = null;
    target.ivSetting = null;
    target.spinnerOrderBy = null;
    target.spinnerBranch = null;
    target.frContainer = null;
    target.llToolbar = null;

    // Removing the listeners drops their references to the target activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
