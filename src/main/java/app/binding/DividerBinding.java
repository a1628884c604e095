/*
 * Wraps a layout whose root is the divider view itself, so bind needs no child lookups and only
 * rejects a null root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class DividerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  private DividerBinding(@NonNull View rootView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dividerView and rootView end up as the same object.
    View viewDivider = rootView;

    return new DividerBinding(rootView, viewDivider);
  }
}
