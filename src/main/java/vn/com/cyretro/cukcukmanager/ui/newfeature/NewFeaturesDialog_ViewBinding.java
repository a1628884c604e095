/*
 * Binds NewFeaturesDialog views. The constructor looks up the required TextView tvClose in source
 * and then throws a NullPointerException through throw null. unbind always throws
 * IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.newfeature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class NewFeaturesDialog_ViewBinding implements Unbinder {
  public NewFeaturesDialog_ViewBinding(NewFeaturesDialog target, View source) {
    TextView tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
