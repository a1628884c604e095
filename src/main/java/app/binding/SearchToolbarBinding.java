/*
 * Binds an inflated search toolbar, either on its own or as the nested toolbar that
 * FilterDialogBinding binds. bind finds each required child by id in a fixed order and builds a
 * holder of public final fields. The first absent id stops it with a NullPointerException carrying
 * that id's resource name. It inflates nothing, and the root is held only in a private field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;

public final class SearchToolbarBinding {
  /**
   * The root passed to bind; no public field or getter refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final MISAEditTextWithDrawable searchEdit;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final TextView cancelSearchText;

  @NonNull
  public final TextView notificationTitleText;

  private SearchToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftButton,
      @NonNull MISAEditTextWithDrawable searchEdit, @NonNull ImageView actionIcon,
      @NonNull ImageView searchIcon, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView toolbarTitleText,
      @NonNull TextView cancelSearchText, @NonNull TextView notificationTitleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.searchEdit = searchEdit;
    this.actionIcon = actionIcon;
    this.searchIcon = searchIcon;
    this.titleLayout = titleLayout;
    this.searchLayout = searchLayout;
    this.toolbarTitleText = toolbarTitleText;
    this.cancelSearchText = cancelSearchText;
    this.notificationTitleText = notificationTitleText;
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first, so a break from here leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.btnLeft;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      MISAEditTextWithDrawable searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.tvCancelSearch;
      TextView cancelSearchText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchText == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView notificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleText == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SearchToolbarBinding((LinearLayout) rootView, leftButton, searchEdit, actionIcon,
          searchIcon, titleLayout, searchLayout, toolbarTitleText, cancelSearchText,
          notificationTitleText);
    }
    // Resources are read from the same root; for example, a missing edtSearch yields a message
    // ending in id/edtSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
