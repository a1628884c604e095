/*
 * Connects the activity's fields to the views in its layout by id, and wires the back button so
 * each click calls onViewClicked through a debounced listener. Each lookup is required, so a
 * missing id fails at bind time. unbind reverses this once: it clears the fields and detaches the
 * click listener.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class OrderOnlineDetailActivity_ViewBinding implements Unbinder {
  private OrderOnlineDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View viewIvBack;

  public OrderOnlineDetailActivity_ViewBinding(final OrderOnlineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewBgHeader = Utils.findRequiredView(source, R.id.viewBgHeader, "field 'viewBgHeader'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
    // trigger back navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
    target.loadingHolder = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolder'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    OrderOnlineDetailActivity target = this.target;
    // Unbinding a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgHeader = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rcvData = null;
    target.loadingHolder = null;

    // Detaching the listener releases the listener's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
