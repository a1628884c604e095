/*
 * Binds the views of a document list screen. The toolbar is bound through a nested
 * SearchToolbarBinding, and the two spinners, the refresh layout, the RecyclerView, the loading
 * holder and the add button are found by id from the root. The first missing view stops binding
 * with a NullPointerException that names its id, and a binding is returned only when every view is
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

/**
 * Views of a document list screen (outward, inward, transfer): the search toolbar, the period and
 * branch spinners, the pull-to-refresh list, the loading holder and the add button.
 */
public final class ListFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchToolbarBinding toolBar;

  @NonNull
  public final MISASpinner timeSpinner;

  @NonNull
  public final MISASpinner branchSpinner;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final LoadingHolderLayout loadingHolder;

  @NonNull
  public final FloatingActionButton fabAdd;

  private ListFragmentBinding(@NonNull FrameLayout rootView, @NonNull SearchToolbarBinding toolBar,
      @NonNull MISASpinner timeSpinner, @NonNull MISASpinner branchSpinner,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView listRecyclerView,
      @NonNull LoadingHolderLayout loadingHolder, @NonNull FloatingActionButton fabAdd) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.timeSpinner = timeSpinner;
    this.branchSpinner = branchSpinner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.listRecyclerView = listRecyclerView;
    this.loadingHolder = loadingHolder;
    this.fabAdd = fabAdd;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the message below names the view that was not found.
    int id;
    missingId: {
      id = R.id.toolBar;
      // The toolbar is found as a plain View and then handed to SearchToolbarBinding, which binds
      // the children inside it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This runs before the spinners are looked up. Nothing here catches an exception from the
      // nested bind, so it passes through unchanged and the checks below are never reached.
      SearchToolbarBinding toolBarBinding = SearchToolbarBinding.bind(toolBar);

      id = R.id.spnTime;
      MISASpinner timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      id = R.id.spnBranch;
      MISASpinner branchSpinner = ViewBindings.findChildViewById(rootView, id);
      if (branchSpinner == null) {
        break missingId;
      }

      // The refresh layout and the RecyclerView are each looked up from the root; the binding does
      // not check that one contains the other.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingHolder;
      LoadingHolderLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The nested toolbar binding is stored, not the bare toolbar
      // view.
      return new ListFragmentBinding((FrameLayout) rootView, toolBarBinding, timeSpinner, branchSpinner,
          swipeRefreshLayout, listRecyclerView, loadingHolder, fabAdd);
    }
    // Names the missing view in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
