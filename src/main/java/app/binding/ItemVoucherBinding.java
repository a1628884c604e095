/*
 * Creates or binds a voucher list-item layout. inflate builds the view tree and hands it to bind,
 * which finds the required text views by id and throws naming the first one absent. getRoot
 * returns the root so the caller can place the inflated item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

public final class ItemVoucherBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView branchNameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView refNoText;

  private ItemVoucherBinding(@NonNull LinearLayout rootView, @NonNull TextView branchNameText,
      @NonNull TextView dateText, @NonNull TextView refNoText) {
    this.rootView = rootView;
    this.branchNameText = branchNameText;
    this.dateText = dateText;
    this.refNoText = refNoText;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received; no copy is made.
    return rootView;
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // without adding the view; the view is added next only when asked. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tvBranchName;
      TextView branchNameText = ViewBindings.findChildViewById(rootView, id);
      if (branchNameText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView refNoText = ViewBindings.findChildViewById(rootView, id);
      if (refNoText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new ItemVoucherBinding((LinearLayout) rootView, branchNameText, dateText, refNoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
