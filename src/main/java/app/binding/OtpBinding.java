/*
 * Binds a view tree with a RelativeLayout root that holds an EditText, a FrameLayout, two
 * ImageViews, a LinearLayout and six text views. bind looks up eleven children by ID, reuses the
 * root as contentView and passes everything to the private constructor, so each field is set once
 * and never changes. The first ID that cannot be found stops binding with a NullPointerException
 * naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

public final class OtpBinding {
  private final RelativeLayout rootView;

  /**
   * Found by the ID edtOtp and cast to EditText. A view at that ID that is not an EditText throws
   * ClassCastException.
   */
  public final EditText edtOtp;

  public final FrameLayout frInput;

  public final ImageView imgCb;

  public final ImageView ivClear;

  public final LinearLayout lnCb;

  /**
   * Same object as rootView; it is not a separate child lookup.
   */
  public final RelativeLayout contentView;

  public final TextView tv2Fa;

  public final TextView tvBack;

  public final TextView tvContinue;

  public final TextView tvDes;

  public final TextView tvInvalidOtp;

  public final TextView tvTryAnotherWay;

  private OtpBinding(RelativeLayout rootView, EditText edtOtp,
      FrameLayout frInput, ImageView imgCb, ImageView ivClear,
      LinearLayout lnCb, RelativeLayout contentView, TextView tv2Fa,
      TextView tvBack, TextView tvContinue, TextView tvDes,
      TextView tvInvalidOtp, TextView tvTryAnotherWay) {
    this.rootView = rootView;
    this.edtOtp = edtOtp;
    this.frInput = frInput;
    this.imgCb = imgCb;
    this.ivClear = ivClear;
    this.lnCb = lnCb;
    this.contentView = contentView;
    this.tv2Fa = tv2Fa;
    this.tvBack = tvBack;
    this.tvContinue = tvContinue;
    this.tvDes = tvDes;
    this.tvInvalidOtp = tvInvalidOtp;
    this.tvTryAnotherWay = tvTryAnotherWay;
  }

  /**
   * rootView must be a RelativeLayout containing all eleven IDs. The lookups run in the written
   * order and stop at the first one missing.
   */
  public static OtpBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id tracks the lookup in progress, so after a break it identifies the absent view.
    missingId: {
      id = R.id.edtOtp;
      EditText edtOtp = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.frInput;
      FrameLayout frInput = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frInput == null) {
        break missingId;
      }

      id = R.id.imgCb;
      ImageView imgCb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCb == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.lnCb;
      LinearLayout lnCb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnCb == null) {
        break missingId;
      }

      // Cast after lnCb. A root that is not a RelativeLayout throws ClassCastException before
      // tv2Fa and the later IDs are checked.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.tv2Fa;
      TextView tv2Fa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2Fa == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvInvalidOtp;
      TextView tvInvalidOtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidOtp == null) {
        break missingId;
      }

      id = R.id.tvTryAnotherWay;
      TextView tvTryAnotherWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAnotherWay == null) {
        break missingId;
      }

      // The second cast of rootView is the same view as contentView, so both fields point at one
      // object.
      return new OtpBinding((RelativeLayout) rootView, edtOtp, frInput, imgCb, ivClear, lnCb,
          contentView, tv2Fa, tvBack, tvContinue, tvDes, tvInvalidOtp, tvTryAnotherWay);
    }
    // For example, if tvInvalidOtp is absent, the message reads "Missing required view with ID:
    // <package>:id/tvInvalidOtp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
