/*
 * Wires UpdateRestaurantServingTypeFragment's fields to its layout views and routes clicks to the
 * fragment's handlers, then unwires them in unbind. The constructor looks up every view by ID as
 * required. Ten views carry both a field and a click handler: back, close, the seven weekday
 * labels and the average price box. Each of those is also kept in a private field so unbind can
 * detach its listener. The other views are only assigned. After unbind the fragment's fields are
 * null and no bound click reaches it.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISACheckView;
import vn.com.cyretro.cukcukmanager.customview.widget.SelectTimeCustomView;

public class UpdateRestaurantServingTypeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private UpdateRestaurantServingTypeFragment target;

  /**
   * Each view field here holds a click target so unbind can clear its listener without another
   * lookup.
   */
  private View viewImgBack;

  private View viewImgClose;

  private View viewTvMonday;

  private View viewEtAveragePrice;

  private View viewTvFriday;

  private View viewTvThursday;

  private View viewTvWednesday;

  private View viewTvSaturday;

  private View viewTvSunday;

  private View viewTvTuesday;

  public UpdateRestaurantServingTypeFragment_ViewBinding(
      final UpdateRestaurantServingTypeFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    // Views that are both a field and a click target are found once as plain Views and then cast,
    // so the same instance gets the listener. The description string appears in the exception if
    // the ID is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced, so taps arriving before the listener is enabled again are ignored and a double
    // tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // These check views are only assigned; no listener is attached to them here.
    target.cvAllDay = Utils.findRequiredViewAsType(source, R.id.cvAllDay, "field 'cvAllDay'", MISACheckView.class);
    target.cvMorning = Utils.findRequiredViewAsType(source, R.id.cvMorning, "field 'cvMorning'", MISACheckView.class);
    target.cvNoon = Utils.findRequiredViewAsType(source, R.id.cvNoon, "field 'cvNoon'", MISACheckView.class);
    target.cvAfternoon = Utils.findRequiredViewAsType(source, R.id.cvAfternoon, "field 'cvAfternoon'", MISACheckView.class);
    target.cvEvening = Utils.findRequiredViewAsType(source, R.id.cvEvening, "field 'cvEvening'", MISACheckView.class);
    target.cvNight = Utils.findRequiredViewAsType(source, R.id.cvNight, "field 'cvNight'", MISACheckView.class);
    target.cvSimilar = Utils.findRequiredViewAsType(source, R.id.cvSimilar, "field 'cvSimilar'", MISACheckView.class);
    target.cvDifferent = Utils.findRequiredViewAsType(source, R.id.cvDifferent, "field 'cvDifferent'", MISACheckView.class);
    // Both time containers must be SelectTimeCustomView instances, and a layout with another view
    // type under these IDs fails here.
    target.containerTimeSimilar = Utils.findRequiredViewAsType(source, R.id.containerTimeSimilar, "field 'containerTimeSimilar'", SelectTimeCustomView.class);
    target.containerTimeDifferent = Utils.findRequiredViewAsType(source, R.id.containerTimeDifferent, "field 'containerTimeDifferent'", SelectTimeCustomView.class);
    target.containerDay = Utils.findRequiredViewAsType(source, R.id.containerDay, "field 'containerDay'", LinearLayout.class);
    // Each weekday label gets its own handler, chooseMonday through chooseSunday, bound from
    // Monday to Sunday. The order of the private fields above does not affect this.
    view = Utils.findRequiredView(source, R.id.tvMonday, "field 'tvMonday' and method 'chooseMonday'");
    target.tvMonday = Utils.castView(view, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    viewTvMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMonday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTuesday, "field 'tvTuesday' and method 'chooseTuesday'");
    target.tvTuesday = Utils.castView(view, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    viewTvTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTuesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWednesday, "field 'tvWednesday' and method 'chooseWednesday'");
    target.tvWednesday = Utils.castView(view, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    viewTvWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWednesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThursday, "field 'tvThursday' and method 'chooseThursday'");
    target.tvThursday = Utils.castView(view, R.id.tvThursday, "field 'tvThursday'", TextView.class);
    viewTvThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseThursday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriday, "field 'tvFriday' and method 'chooseFriday'");
    target.tvFriday = Utils.castView(view, R.id.tvFriday, "field 'tvFriday'", TextView.class);
    viewTvFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFriday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaturday, "field 'tvSaturday' and method 'chooseSaturday'");
    target.tvSaturday = Utils.castView(view, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    viewTvSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSaturday();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSunday, "field 'tvSunday' and method 'chooseSunday'");
    target.tvSunday = Utils.castView(view, R.id.tvSunday, "field 'tvSunday'", TextView.class);
    viewTvSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSunday();
      }
    });
    // The average price EditText is bound for clicks, not for text changes, so chooseAveragePrice
    // runs when the box is tapped.
    view = Utils.findRequiredView(source, R.id.etAveragePrice, "field 'etAveragePrice' and method 'chooseAveragePrice'");
    target.etAveragePrice = Utils.castView(view, R.id.etAveragePrice, "field 'etAveragePrice'", EditText.class);
    viewEtAveragePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAveragePrice();
      }
    });
    // The RecyclerView is the last lookup and gets no listener here.
    target.rvUtil = Utils.findRequiredViewAsType(source, R.id.rvUtil, "field 'rvUtil'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpdateRestaurantServingTypeFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view tree.
    target.tvToolbar = null;
    target.imgBack = null;
    target.imgClose = null;
    target.cvAllDay = null;
    target.cvMorning = null;
    target.cvNoon = null;
    target.cvAfternoon = null;
    target.cvEvening = null;
    target.cvNight = null;
    target.cvSimilar = null;
    target.cvDifferent = null;
    target.containerTimeSimilar = null;
    target.containerTimeDifferent = null;
    target.containerDay = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.etAveragePrice = null;
    target.rvUtil = null;

    // Listeners are removed from the stored views before those references are dropped, for all ten
    // click targets.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvMonday.setOnClickListener(null);
    viewTvMonday = null;
    viewTvTuesday.setOnClickListener(null);
    viewTvTuesday = null;
    viewTvWednesday.setOnClickListener(null);
    viewTvWednesday = null;
    viewTvThursday.setOnClickListener(null);
    viewTvThursday = null;
    viewTvFriday.setOnClickListener(null);
    viewTvFriday = null;
    viewTvSaturday.setOnClickListener(null);
    viewTvSaturday = null;
    viewTvSunday.setOnClickListener(null);
    viewTvSunday = null;
    viewEtAveragePrice.setOnClickListener(null);
    viewEtAveragePrice = null;
  }
}
