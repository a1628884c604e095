/*
 * Binds the activity's back button and toolbar title from the source view; a missing view or a
 * wrong type throws at once, and unbind clears both fields.
 */
package vn.com.cyretro.cukcukmanager.ui.introduce5food;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class Introduce5FoodActivity_ViewBinding implements Unbinder {
  private Introduce5FoodActivity target;

  public Introduce5FoodActivity_ViewBinding(Introduce5FoodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not an ImageView, and names the field
    // in the message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    Introduce5FoodActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.title_toolbar = null;
  }
}
