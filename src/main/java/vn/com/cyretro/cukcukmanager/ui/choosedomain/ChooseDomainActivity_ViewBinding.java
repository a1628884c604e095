/*
 * Connects the btnLeft view in the given root to the activity's onViewClicked through a debouncing
 * click listener, and keeps the view so that unbind can detach it. unbind can run once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package vn.com.cyretro.cukcukmanager.ui.choosedomain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ChooseDomainActivity_ViewBinding implements Unbinder {
  private ChooseDomainActivity target;

  private View backView;

  public ChooseDomainActivity_ViewBinding(final ChooseDomainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when btnLeft is absent; the description is used in that error message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
