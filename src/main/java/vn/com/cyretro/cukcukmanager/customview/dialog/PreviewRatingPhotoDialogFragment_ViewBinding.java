/*
 * Butter Knife binding for the photo preview dialog. It finds the close button, pager and counter
 * in the inflated view, assigns them to the fragment's fields and routes close clicks to
 * onCloseButtonClick; unbind undoes all of it.
 */
package vn.com.cyretro.cukcukmanager.customview.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class PreviewRatingPhotoDialogFragment_ViewBinding implements Unbinder {
  private PreviewRatingPhotoDialogFragment target;

  private View closeButtonView;

  public PreviewRatingPhotoDialogFragment_ViewBinding(PreviewRatingPhotoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onCloseButtonClick'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    // Kept so that unbind can detach the click listener.
    closeButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls dismiss only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvCurrentNumber = Utils.findRequiredViewAsType(source, R.id.tvCurrentNumber, "field 'tvCurrentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewRatingPhotoDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.viewPager = null;
    target.tvCurrentNumber = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
