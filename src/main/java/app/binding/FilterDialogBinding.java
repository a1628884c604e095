/*
 * Binds an inflated filter dialog whose root is a RelativeLayout. bind looks up each required
 * child by id in order. Two of them, the toolbar and the divider, are handed to their own binding
 * classes, so the holder exposes nested bindings rather than raw views for those parts. Any absent
 * view, whether at this level or inside a nested layout, ends binding with a NullPointerException
 * naming that view's id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.filterdialog.CategoryGroupSpinner;

public final class FilterDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final LoadingHolderLayout loadingHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CategoryGroupSpinner unitSpinner;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding over the toolbar child, built by SearchToolbarBinding.bind.
   */
  @NonNull
  public final SearchToolbarBinding toolBar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView doneText;

  /**
   * A nested binding whose dividerView is the viewDivider child itself.
   */
  @NonNull
  public final DividerBinding dividerBinding;

  private FilterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomActionLayout, @NonNull LinearLayout groupLayout,
      @NonNull LoadingHolderLayout loadingHolder, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull CategoryGroupSpinner unitSpinner,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SearchToolbarBinding toolBar,
      @NonNull TextView cancelText, @NonNull TextView doneText,
      @NonNull DividerBinding dividerBinding) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.groupLayout = groupLayout;
    this.loadingHolder = loadingHolder;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.unitSpinner = unitSpinner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.dividerBinding = dividerBinding;
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lnBottomAction;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.lnGroup;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.loadingHolderLayout;
      LoadingHolderLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This casts the root itself and throws ClassCastException for a root that is not a
      // RelativeLayout, after the first four lookups have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.spnUnit;
      CategoryGroupSpinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View because only its inner children are needed; the nested bind checks
      // those.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // If a view inside the toolbar is absent, the nested bind throws its own
      // NullPointerException naming the inner id, and the later lookups in this method never run.
      SearchToolbarBinding binding__toolBar = SearchToolbarBinding.bind(toolBar);

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // DividerBinding.bind does no further lookups, so once this null check passes the divider
      // cannot fail.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      DividerBinding binding_dividerBinding = DividerBinding.bind(viewDivider);

      return new FilterDialogBinding((RelativeLayout) rootView, bottomActionLayout, groupLayout,
          loadingHolder, recyclerView, rootLayout, unitSpinner, swipeRefreshLayout,
          binding__toolBar, cancelText, doneText, binding_dividerBinding);
    }
    // For example, a missing tvDone leaves id equal to R.id.tvDone, and the message ends in its
    // id/tvDone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
