/*
 * Wraps an inflated message-dialog layout and exposes its root and three text views as fields.
 * `inflate` creates the view tree and hands it to `bind`, which looks up each child by ID and
 * builds the binding. `bind` fails if any of the three views is absent.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import views.ViewLookup;

public final class DialogMessageBinding {
  /**
   * Kept private and returned by getRoot(); bind casts the passed root to LinearLayout, so a root
   * of any other type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView tvClose;

  public final AppCompatTextView tvMessage;

  public final AppCompatTextView tvTitle;

  private DialogMessageBinding(LinearLayout rootView, AppCompatTextView tvClose,
      AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and, if requested, adds the root with addView, so the
    // returned root is always the inflated layout itself.
    View root = inflater.inflate(LayoutIds.sn_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewLookup.findChildView, and any null result leaves the block early.
   */
  public static DialogMessageBinding bind(View rootView) {
    int id;
    // id always holds the most recently tried ID, so after a break it names the view that was
    // missing.
    missingId: {
      id = ViewIds.tvClose;
      AppCompatTextView tvClose = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMessageBinding((LinearLayout) rootView, tvClose, tvMessage, tvTitle);
    }
    // Turns the missing ID into its resource name, so the exception message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
