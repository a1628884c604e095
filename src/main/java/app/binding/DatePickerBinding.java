/*
 * Binds the views of the reference-number, date and time editor from a view that is already
 * inflated, since there is no inflate method here. bind checks the eight children one by one in a
 * fixed order and returns a binding only when all eight are found. Otherwise it throws
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Views of the reference number / date / time editor of a stock document.
 */
public final class DatePickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefNoTitle;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvHourTitle;

  @NonNull
  public final EditText refNoInput;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHour;

  private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvAgree, @NonNull TextView tvRefNoTitle, @NonNull TextView tvDateTitle,
      @NonNull TextView tvHourTitle, @NonNull EditText refNoInput, @NonNull TextView tvDate,
      @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAgree = tvAgree;
    this.tvRefNoTitle = tvRefNoTitle;
    this.tvDateTitle = tvDateTitle;
    this.tvHourTitle = tvHourTitle;
    this.refNoInput = refNoInput;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Order of checks: back icon, confirm text, the three titles, the number input, then the
      // date and hour texts.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvRefNoTitle;
      TextView tvRefNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNoTitle == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvHourTitle;
      TextView tvHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTitle == null) {
        break missingId;
      }

      // This is the only EditText in the binding; it is stored as refNoInput although its id is
      // edtRefNo. Date and hour are plain TextViews.
      id = R.id.edtRefNo;
      EditText refNoInput = ViewBindings.findChildViewById(rootView, id);
      if (refNoInput == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DatePickerBinding((LinearLayout) rootView, ivBack, tvAgree, tvRefNoTitle,
          tvDateTitle, tvHourTitle, refNoInput, tvDate, tvHour);
    }
    // getResourceName gives the readable package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
