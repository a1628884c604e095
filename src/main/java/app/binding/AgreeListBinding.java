/*
 * Holds typed references to the views of a screen whose root is a LinearLayout: a back icon,
 * toolbar, loading holder, list, swipe-refresh container and two text views. The static bind
 * method is the only way to build one. It looks up each child by id in a fixed order and passes
 * them all to the private constructor, so an instance exists only when every view was found. On
 * the first failed lookup, bind throws with that id's resource name instead of returning a partial
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public final class AgreeListBinding {

  private final LinearLayout rootView;

  public final ImageView backIcon;

  public final LinearLayout toolbar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView agreeText;

  public final TextView titleText;

  public final LoadingHolderLayout loadingHolder;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  public final LinearLayout bodyLayout;

  private AgreeListBinding(LinearLayout rootView, ImageView backIcon, LinearLayout toolbar,
      LinearLayout bodyLayout, LoadingHolderLayout loadingHolder, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView agreeText, TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.bodyLayout = bodyLayout;
    this.loadingHolder = loadingHolder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.agreeText = agreeText;
    this.titleText = titleText;
  }

  public static AgreeListBinding bind(View rootView) {
    int id;
    // A failed lookup breaks straight out of this labeled block while id still holds the id just
    // tried, so the error path can name it. Lookups run in source order, so if two views are
    // absent only the earlier one is reported.
    missingId: {
      id = R.id.ivback;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast is unchecked: a root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups run.
      LinearLayout bodyLayout = (LinearLayout) rootView;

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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AgreeListBinding((LinearLayout) rootView, backIcon, toolbar, bodyLayout,
          loadingHolder, recyclerView, refreshLayout, agreeText, titleText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message
    // names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
