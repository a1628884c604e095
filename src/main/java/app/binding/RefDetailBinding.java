/*
 * Binds a detail screen whose root is a LinearLayout. It has delete, edit and back icons, a
 * toolbar, a loading holder, a NestedScrollView, two RecyclerViews and text views for reference
 * number, date, title and totals. bind resolves fifteen children by id in a fixed order and takes
 * detailLayout directly from the root. It then passes everything to the private constructor, so
 * the public fields are fixed for the binding's lifetime. If any lookup returns null, bind stops
 * at once and throws NullPointerException with that id's resource name, so a partly bound object
 * never escapes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public final class RefDetailBinding {

  private final LinearLayout rootView;

  public final ImageView deleteIcon;

  public final ImageView editIcon;

  public final ImageView backIcon;

  public final LinearLayout toolbar;

  /**
   * Both detailList and generalInfoList are RecyclerViews, found under R.id.rvDetail and
   * R.id.rvGeneralInfo respectively. Keep them paired correctly when editing bind or the
   * constructor.
   */
  public final RecyclerView detailList;

  public final RecyclerView generalInfoList;

  public final TextView refDateText;

  public final TextView refNoText;

  public final TextView titleText;

  public final TextView totalAmountText;

  public final TextView totalAmountHeaderText;

  public final TextView totalQuantityText;

  public final LoadingHolderLayout loadingHolder;

  public final NestedScrollView scrollView;

  public final LinearLayout generalInfoLayout;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root, not by an id
   * lookup.
   */
  public final LinearLayout detailLayout;

  /**
   * Parameter order differs from the field declaration order and mixes several same-typed views.
   * The call at the end of bind must match this list exactly, or views end up in the wrong fields
   * without any compile error.
   */
  private RefDetailBinding(LinearLayout rootView, ImageView deleteIcon, ImageView editIcon,
      ImageView backIcon, LinearLayout toolbar, LinearLayout generalInfoLayout,
      LoadingHolderLayout loadingHolder, NestedScrollView scrollView, LinearLayout detailLayout,
      RecyclerView detailList, RecyclerView generalInfoList, TextView refDateText,
      TextView refNoText, TextView titleText, TextView totalAmountText,
      TextView totalAmountHeaderText, TextView totalQuantityText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.generalInfoLayout = generalInfoLayout;
    this.loadingHolder = loadingHolder;
    this.scrollView = scrollView;
    this.detailLayout = detailLayout;
    this.detailList = detailList;
    this.generalInfoList = generalInfoList;
    this.refDateText = refDateText;
    this.refNoText = refNoText;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
    this.totalAmountHeaderText = totalAmountHeaderText;
    this.totalQuantityText = totalQuantityText;
  }

  public static RefDetailBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried. For
    // example, if tvTotalQuantity is absent, the first fourteen lookups succeed, id is left at
    // R.id.tvTotalQuantity, and the exception names that entry. Reordering these steps changes
    // which id is reported when several are absent.
    missingId: {
      id = R.id.icDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.icEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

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

      id = R.id.lnGeneralInfo;
      LinearLayout generalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoLayout == null) {
        break missingId;
      }

      id = R.id.loadingHolderLayout;
      LoadingHolderLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.nest;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here, after
      // seven lookups and before the remaining eight.
      LinearLayout detailLayout = (LinearLayout) rootView;

      id = R.id.rvDetail;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.rvGeneralInfo;
      RecyclerView generalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoList == null) {
        break missingId;
      }

      id = R.id.tvRefDate;
      TextView refDateText = ViewBindings.findChildViewById(rootView, id);
      if (refDateText == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView refNoText = ViewBindings.findChildViewById(rootView, id);
      if (refNoText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountHeader;
      TextView totalAmountHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountHeaderText == null) {
        break missingId;
      }

      id = R.id.tvTotalQuantity;
      TextView totalQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantityText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it is the same object already stored as
      // detailLayout.
      return new RefDetailBinding((LinearLayout) rootView, deleteIcon, editIcon, backIcon, toolbar,
          generalInfoLayout, loadingHolder, scrollView, detailLayout, detailList, generalInfoList,
          refDateText, refNoText, titleText, totalAmountText, totalAmountHeaderText,
          totalQuantityText);
    }
    // Reached only through a break, so id always names a lookup that returned null, never one that
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
