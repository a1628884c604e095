/*
 * Binds the online-order manager screen's views to the activity's fields and routes four button
 * clicks to the activity's handler methods. The constructor looks up each view by id in the given
 * root and casts it to the field's type. It keeps the four clickable views in private fields so
 * that unbind can later remove their listeners. The constructor must run first, and unbind may run
 * only once: the first call clears target, so a second call throws.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class OrderOnlineManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; null here means the bindings have already been cleared,
   * which is what the guard in unbind checks.
   */
  private OrderOnlineManagerActivity target;

  /**
   * A separate reference is kept because unbind nulls target.ivBack before it detaches listeners
   * and still needs this view to do so.
   */
  private View ivBackView;

  private View ivSearchView;

  private View btnClearSearchView;

  private View btnCancelSearchView;

  public OrderOnlineManagerActivity_ViewBinding(final OrderOnlineManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method so that ButterKnife's error
    // for a missing id says what the lookup was for; clickable views are found first and then
    // cast, so the same view object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls the handler
    // once, not many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvBackClicked();
      }
    });
    // Views with no click handler are looked up and cast in one step and need no private
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onIvSearchClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageButton.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvSearchClicked();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onBtnClearSearchClicked'");
    target.btnClearSearch = Utils.castView(view, R.id.btnClearSearch, "field 'btnClearSearch'", ImageButton.class);
    btnClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClearSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelSearch, "field 'btnCancelSearch' and method 'onBtnCancelSearchClicked'");
    target.btnCancelSearch = Utils.castView(view, R.id.btnCancelSearch, "field 'btnCancelSearch'", Button.class);
    btnCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCancelSearchClicked();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.spinnerTime = Utils.findRequiredViewAsType(source, R.id.spinnerTime, "field 'spinnerTime'", MISASpinner.class);
    target.spinnerBranch = Utils.findRequiredViewAsType(source, R.id.spinnerBranch, "field 'spinnerBranch'", MISASpinner.class);
  }

  @Override
  public void unbind() {
    OrderOnlineManagerActivity target = this.target;
    // A second unbind fails loudly here rather than quietly nulling fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that this instance keeps no reference to the activity
    // whatever happens below.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.edtSearch = null;
    target.btnClearSearch = null;
    target.btnCancelSearch = null;
    target.llSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.spinnerTime = null;
    target.spinnerBranch = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // holds the activity and would otherwise keep it reachable through the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnClearSearchView.setOnClickListener(null);
    btnClearSearchView = null;
    btnCancelSearchView.setOnClickListener(null);
    btnCancelSearchView = null;
  }
}
