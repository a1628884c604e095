/*
 * Binds a list screen: an add button, a loading holder, a swipe-menu recycler view, a
 * pull-to-refresh layout, a status spinner with its enclosing layout, and a search toolbar exposed
 * as a nested binding. Only bind is provided, so the caller passes an already inflated root. bind
 * resolves seven ids in order and wraps the toolbar view with SearchToolbarBinding.bind. It
 * returns an instance or throws with the first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuRecyclerView;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public final class RecyclerScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LoadingHolderLayout loadingLayout;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final MISASpinner statusSpinner;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding over the view under toolBar, giving typed access to the toolbar's own parts.
   */
  @NonNull
  public final SearchToolbarBinding toolBar;

  private RecyclerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull LoadingHolderLayout loadingLayout,
      @NonNull SwipeMenuRecyclerView recyclerView, @NonNull RelativeLayout containerLayout,
      @NonNull LinearLayout spinnerLayout, @NonNull MISASpinner statusSpinner,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchToolbarBinding toolBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.spinnerLayout = spinnerLayout;
    this.statusSpinner = statusSpinner;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fabAdd;
      // Cast to FloatingActionButton; a view of any other class under fabAdd throws
      // ClassCastException instead of the missing-view error.
      FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.loadingHolderLayout;
      LoadingHolderLayout loadingLayout = (LoadingHolderLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself, cast without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.spn;
      // The id spn holds a LinearLayout, not the spinner; the spinner is the next lookup,
      // spnStatus.
      LinearLayout spinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spnStatus;
      MISASpinner statusSpinner = (MISASpinner) ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The last lookup, so a missing toolbar is reported only when every other view is present;
      // the null check comes before SearchToolbarBinding.bind so the error names toolBar.
      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      SearchToolbarBinding binding_toolBar = SearchToolbarBinding.bind(toolBar);

      return new RecyclerScreenBinding((RelativeLayout) rootView, addButton, loadingLayout,
          recyclerView, containerLayout, spinnerLayout, statusSpinner, refreshLayout,
          binding_toolBar);
    }
    // If rcv is missing, id is R.id.rcv and the message names it, even if later ids such as spn
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
