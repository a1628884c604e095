/*
 * Collects typed references to the views of one inflated screen whose root is a LinearLayout: a
 * toolbar with back and check icons, a check-all row, a time spinner, a refreshable RecyclerView
 * with a loading holder, and two text views. The constructor is private, so instances come only
 * from bind. bind looks up each child by resource id in a fixed order and either returns a fully
 * filled instance or throws. All fields are final, so a freshly inflated view needs a new bind
 * call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public final class CalculatorListBinding {
  /**
   * Same object as rootLayout; both come from the view passed to bind.
   */
  private final LinearLayout rootView;

  public final ImageView icCheck;

  public final ImageView ivBack;

  public final LinearLayout llToolBar;

  public final LinearLayout rootLayout;

  public final LoadingHolderLayout loadingHolderLayout;

  /**
   * Filled from the id rcv, whose name differs from the field name.
   */
  public final RecyclerView recyclerView;

  public final RelativeLayout rlCheckAll;

  public final MISASpinner spnTime;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tvCalculator;

  public final TextView tvTitle;

  private CalculatorListBinding(LinearLayout rootView, ImageView icCheck,
      ImageView ivBack, LinearLayout llToolBar, LinearLayout rootLayout,
      LoadingHolderLayout loadingHolderLayout, RecyclerView recyclerView,
      RelativeLayout rlCheckAll, MISASpinner spnTime,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvCalculator,
      TextView tvTitle) {
    this.rootView = rootView;
    this.icCheck = icCheck;
    this.ivBack = ivBack;
    this.llToolBar = llToolBar;
    this.rootLayout = rootLayout;
    this.loadingHolderLayout = loadingHolderLayout;
    this.recyclerView = recyclerView;
    this.rlCheckAll = rlCheckAll;
    this.spnTime = spnTime;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCalculator = tvCalculator;
    this.tvTitle = tvTitle;
  }

  /**
   * Expects a view that is already inflated and does no inflation itself. If several required
   * children are absent, only the first one in the order checked below is reported. For example,
   * if both ivback and tvTitle are missing, the message names ivback, because the checks stop at
   * the first null.
   */
  public static CalculatorListBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return. Control therefore reaches the code
    // after the block only when a lookup failed, and id then holds the id of the failing lookup.
    missingId: {
      id = R.id.icCheck;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      // The root itself fills rootLayout without a lookup. A root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.loadingHolderLayout;
      LoadingHolderLayout loadingHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolderLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlCheckAll;
      RelativeLayout rlCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckAll == null) {
        break missingId;
      }

      id = R.id.spnTime;
      MISASpinner spnTime = ViewBindings.findChildViewById(rootView, id);
      if (spnTime == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCalculator;
      TextView tvCalculator = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CalculatorListBinding((LinearLayout) rootView, icCheck, ivBack, llToolBar,
          rootLayout, loadingHolderLayout, recyclerView, rlCheckAll, spnTime, swipeRefreshLayout,
          tvCalculator, tvTitle);
    }
    // Converts the numeric id into its full resource name, so the message shows a form like
    // package:id/tvTitle instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
