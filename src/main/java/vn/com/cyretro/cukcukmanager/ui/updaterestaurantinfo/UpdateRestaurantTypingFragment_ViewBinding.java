/*
 * Binds UpdateRestaurantTypingFragment's toolbar title, back and close icons and four multi-select
 * views to the layout. Debounced clicks on back and close call onBack and onClose. Only those two
 * clicked views are kept in fields, so that unbind can remove their listeners after clearing the
 * fragment's fields. A second call to unbind throws.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MultiSelectContentCustomView;

public class UpdateRestaurantTypingFragment_ViewBinding implements Unbinder {
  private UpdateRestaurantTypingFragment target;

  private View viewImgBack;

  private View viewImgClose;

  public UpdateRestaurantTypingFragment_ViewBinding(
      final UpdateRestaurantTypingFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    // Found once as a View and then cast, so the same instance is stored on the fragment and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The four multi-select views get no listener here, and a layout that lacks any of these IDs
    // or uses another type fails at bind time.
    target.msRestaurantType = Utils.findRequiredViewAsType(source, R.id.msRestaurantType, "field 'msRestaurantType'", MultiSelectContentCustomView.class);
    target.msDetailRestaurantType = Utils.findRequiredViewAsType(source, R.id.msDetailRestaurantType, "field 'msDetailRestaurantType'", MultiSelectContentCustomView.class);
    target.msFoodStyle = Utils.findRequiredViewAsType(source, R.id.msFoodStyle, "field 'msFoodStyle'", MultiSelectContentCustomView.class);
    target.msDetailFoodStyle = Utils.findRequiredViewAsType(source, R.id.msDetailFoodStyle, "field 'msDetailFoodStyle'", MultiSelectContentCustomView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRestaurantTypingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes the null check above throw on a repeated unbind.
    this.target = null;

    target.tvToolbar = null;
    target.imgBack = null;
    target.msRestaurantType = null;
    target.msDetailRestaurantType = null;
    target.msFoodStyle = null;
    target.msDetailFoodStyle = null;
    target.imgClose = null;

    // Detaches both click listeners so no tap reaches the fragment once its fields are null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
