/*
 * Binds a list-item layout whose root is a RelativeLayout and which holds six text views: branch
 * name, license name, start, end, last buy and status. inflate creates the view from its layout
 * resource and delegates to bind. bind resolves each text view by id and either returns a complete
 * binding or throws naming the first id that had no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;

public final class LicenseItemBinding {

  private final RelativeLayout rootView;

  public final TextView branchNameText;

  public final TextView endText;

  public final TextView lastBuyText;

  public final TextView licenseNameText;

  public final TextView startText;

  public final TextView statusText;

  private LicenseItemBinding(RelativeLayout rootView, TextView branchNameText, TextView endText,
      TextView lastBuyText, TextView licenseNameText, TextView startText, TextView statusText) {
    this.rootView = rootView;
    this.branchNameText = branchNameText;
    this.endText = endText;
    this.lastBuyText = lastBuyText;
    this.licenseNameText = licenseNameText;
    this.startText = startText;
    this.statusText = statusText;
  }

  /**
   * Returns the RelativeLayout given to bind, the view to attach or hand to a list holder.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LicenseItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // step below so it happens at most once.
    View root = inflater.inflate(R.layout.item_license, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LicenseItemBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order, with id set before each one, so the break path reports the
    // first text view that is absent.
    missingId: {
      id = R.id.tvBranchName;
      TextView branchNameText = ViewBindings.findChildViewById(rootView, id);
      if (branchNameText == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.tvLastBuy;
      TextView lastBuyText = ViewBindings.findChildViewById(rootView, id);
      if (lastBuyText == null) {
        break missingId;
      }

      id = R.id.tvLicenseName;
      TextView licenseNameText = ViewBindings.findChildViewById(rootView, id);
      if (licenseNameText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; a root of another type throws
      // ClassCastException here.
      return new LicenseItemBinding((RelativeLayout) rootView, branchNameText, endText, lastBuyText,
          licenseNameText, startText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
