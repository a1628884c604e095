/*
 * Holds typed references to every view of a detail screen whose root is a ConstraintLayout. bind
 * looks up each required child id in a fixed order. The first lookup that returns null breaks out
 * of a labeled block to an exception naming that id; once all are found, a single private
 * constructor call stores them in public final fields. The view with id viewDivider is not stored
 * itself: it is handed to DividerBinding.bind, and only the returned binding is kept. The root is
 * stored twice, as the private rootView and as the public mainLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

public final class RefDetailBinding2 {
     /**
      * Same object as rootView. bind passes the cast root as the first constructor argument and,
      * under the name rootLayout, as this parameter too.
      */
     public final ConstraintLayout mainLayout;

     private final ConstraintLayout rootView;

     public final RecyclerView contentView;

     public final ImageView icDelete;

     public final ImageView icEdit;

     public final ImageView ivCheck;

     /**
      * Looked up with R.id.ivback, with a lowercase b, so searching the layout for the field name
      * will not find it.
      */
     public final ImageView ivBack;

     public final LinearLayout llDetail;

     public final LinearLayout llDetailAttachment;

     public final LinearLayout llDetailExport;

     public final LinearLayout llHolder;

     public final LinearLayout llNote;

     public final LinearLayout llReason;

     public final LinearLayout llStatus;

     public final LinearLayout llToolBar;

     public final LinearLayout lnGeneralInfo;

     public final LinearLayout lnRefType;

     /**
      * Bound from R.id.prbLoadingIndicator rather than from an id matching the field name.
      */
     public final ProgressBar loadingIndicator;

     public final RelativeLayout rlBottom;

     public final RelativeLayout rlDetail;

     public final RecyclerView rvGeneralInfo;

     public final TextView tvAmount;

     public final TextView tvCount;

     public final TextView tvDetail;

     public final TextView tvDetailAttachment;

     public final TextView tvDetailExport;

     public final TextView tvHeader;

     public final TextView tvLabel;

     public final TextView tvNote;

     public final TextView tvRefDate;

     public final TextView tvRefNo;

     public final TextView tvRefType;

     public final TextView tvShowDisplayProcess;

     public final TextView tvTitle;

     public final TextView tvTotalAmountHeader;

     public final TextView tvValue;

     /**
      * viewAttachment and viewExport are typed as plain View, so callers that need a specific
      * widget type must cast them themselves.
      */
     public final View viewAttachment;

     /**
      * Built from the viewDivider view only after that view was found, so it is never created from
      * null.
      */
     public final DividerBinding dividerBinding;

     public final View viewExport;

    /**
     * Argument order must match bind's call position by position. Many parameters share a type, so
     * swapping two LinearLayout or TextView arguments would still compile and silently wire a
     * field to the wrong view.
     */
    private RefDetailBinding2(ConstraintLayout rootView, RecyclerView contentView, ImageView icDelete,
            ImageView icEdit, ImageView ivCheck, ImageView ivBack, LinearLayout llDetail,
            LinearLayout llDetailAttachment, LinearLayout llDetailExport, LinearLayout llHolder,
            LinearLayout llNote, LinearLayout llReason, LinearLayout llStatus, LinearLayout llToolBar,
            LinearLayout lnGeneralInfo, LinearLayout lnRefType, ProgressBar loadingIndicator,
            RelativeLayout rlBottom, RelativeLayout rlDetail, ConstraintLayout mainLayout,
            RecyclerView rvGeneralInfo, TextView tvAmount, TextView tvCount, TextView tvDetail,
            TextView tvDetailAttachment, TextView tvDetailExport,
            TextView tvHeader, TextView tvLabel, TextView tvNote, TextView tvRefDate, TextView tvRefNo,
            TextView tvRefType, TextView tvShowDisplayProcess, TextView tvTitle,
            TextView tvTotalAmountHeader, TextView tvValue, View viewAttachment, DividerBinding dividerBinding,
            View viewExport) {
        // Fields are assigned in a different order from their declarations. This has no effect,
        // because each assignment stands alone.
        this.rootView = rootView;
        this.contentView = contentView;
        this.icDelete = icDelete;
        this.icEdit = icEdit;
        this.ivCheck = ivCheck;
        this.ivBack = ivBack;
        this.llDetail = llDetail;
        this.llDetailAttachment = llDetailAttachment;
        this.llDetailExport = llDetailExport;
        this.llHolder = llHolder;
        this.llNote = llNote;
        this.llReason = llReason;
        this.llStatus = llStatus;
        this.llToolBar = llToolBar;
        this.lnGeneralInfo = lnGeneralInfo;
        this.lnRefType = lnRefType;
        this.loadingIndicator = loadingIndicator;
        this.rlBottom = rlBottom;
        this.rlDetail = rlDetail;
        this.mainLayout = mainLayout;
        this.rvGeneralInfo = rvGeneralInfo;
        this.tvAmount = tvAmount;
        this.tvCount = tvCount;
        this.tvDetail = tvDetail;
        this.tvDetailAttachment = tvDetailAttachment;
        this.tvDetailExport = tvDetailExport;
        this.tvHeader = tvHeader;
        this.tvLabel = tvLabel;
        this.tvNote = tvNote;
        this.tvRefDate = tvRefDate;
        this.tvRefNo = tvRefNo;
        this.tvRefType = tvRefType;
        this.tvShowDisplayProcess = tvShowDisplayProcess;
        this.tvTitle = tvTitle;
        this.tvTotalAmountHeader = tvTotalAmountHeader;
        this.tvValue = tvValue;
        this.viewAttachment = viewAttachment;
        this.dividerBinding = dividerBinding;
        this.viewExport = viewExport;
    }

  @NonNull
  public static RefDetailBinding2 bind(@NonNull View rootView) {
    // Set before each lookup and never reset afterwards, so when a break leaves the block it holds
    // the id that was not found. If tvRefNo is absent, for example, the exception names the
    // resource for R.id.tvRefNo.
    int id;
    // Every null result breaks out of this labeled block, skipping all later lookups and the
    // return. Only the first missing view in this order is reported, even when several are gone.
    missingId: {
      id = R.id.contentView;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.icDelete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.icEdit;
      ImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The resource id is spelled ivback, matching the other form bindings in this package, while
      // the local and the field are ivBack.
      id = R.id.ivback;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llDetailAttachment;
      LinearLayout llDetailAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llDetailAttachment == null) {
        break missingId;
      }

      id = R.id.llDetailExport;
      LinearLayout llDetailExport = ViewBindings.findChildViewById(rootView, id);
      if (llDetailExport == null) {
        break missingId;
      }

      id = R.id.llHolder;
      LinearLayout llHolder = ViewBindings.findChildViewById(rootView, id);
      if (llHolder == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.lnGeneralInfo;
      LinearLayout lnGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (lnGeneralInfo == null) {
        break missingId;
      }

      id = R.id.lnRefType;
      LinearLayout lnRefType = ViewBindings.findChildViewById(rootView, id);
      if (lnRefType == null) {
        break missingId;
      }

      // A missing progress bar is reported under prbLoadingIndicator, its resource name, not under
      // the field name loadingIndicator.
      id = R.id.prbLoadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlDetail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      // The cast sits between the rlDetail and rvGeneralInfo lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only when every lookup above succeeded; a
      // missing earlier view is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvGeneralInfo;
      RecyclerView rvGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralInfo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDetailAttachment;
      TextView tvDetailAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAttachment == null) {
        break missingId;
      }

      id = R.id.tvDetailExport;
      TextView tvDetailExport = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExport == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvRefDate;
      TextView tvRefDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefDate == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvRefType;
      TextView tvRefType = ViewBindings.findChildViewById(rootView, id);
      if (tvRefType == null) {
        break missingId;
      }

      id = R.id.tvShowDisplayProcess;
      TextView tvShowDisplayProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDisplayProcess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountHeader;
      TextView tvTotalAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountHeader == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.viewAttachment;
      View viewAttachment = ViewBindings.findChildViewById(rootView, id);
      if (viewAttachment == null) {
        break missingId;
      }

      // Checked for null like the others before being passed to DividerBinding.bind, so the
      // missing-view message names viewDivider itself.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so anything it throws leaves this
      // method as it is and bypasses the missing-view message below.
      DividerBinding dividerBinding = DividerBinding.bind(viewDivider);

      // Looked up after the divider binding is built, so if viewExport is missing, that nested
      // binding is simply dropped along with the rest.
      id = R.id.viewExport;
      View viewExport = ViewBindings.findChildViewById(rootView, id);
      if (viewExport == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and rootLayout fills the mainLayout slot, so
      // both fields end up holding the same ConstraintLayout.
      return new RefDetailBinding2((ConstraintLayout) rootView, contentView, icDelete, icEdit,
          ivCheck, ivBack, llDetail, llDetailAttachment, llDetailExport, llHolder, llNote,
          llReason, llStatus, llToolBar, lnGeneralInfo, lnRefType, loadingIndicator, rlBottom,
          rlDetail, rootLayout, rvGeneralInfo, tvAmount, tvCount, tvDetail, tvDetailAttachment,
          tvDetailExport, tvHeader, tvLabel, tvNote,
          tvRefDate, tvRefNo, tvRefType, tvShowDisplayProcess, tvTitle, tvTotalAmountHeader,
          tvValue, viewAttachment, dividerBinding, viewExport);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
