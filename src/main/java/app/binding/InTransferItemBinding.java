/*
 * Binds a swipeable list row: a swipe-menu root holding a content view and a menu view with update
 * and delete images, plus code, name, quantity, unit, from and to texts grouped in three row
 * layouts. inflate builds the item layout and passes it to bind. bind resolves fourteen ids in a
 * fixed order and returns an instance only when every one is found; otherwise it throws with the
 * first missing id. The instance only holds references and does no work once built.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuLayout;

public final class InTransferItemBinding {
  /**
   * Kept as the custom swipe-menu type, and getRoot returns that type, so callers can use it as
   * that type without casting.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView dottedImage;

  /**
   * The two action images are AppCompatImageView while the dotted image is a plain ImageView; bind
   * casts each to its declared type.
   */
  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatImageView updateImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Looked up by id like any other child; bind does not check where in the tree this view sits.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout menuView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final TextView unitNameText;

  private InTransferItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull ImageView dottedImage,
      @NonNull AppCompatImageView deleteImage, @NonNull AppCompatImageView updateImage,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout topLayout, @NonNull ConstraintLayout contentView,
      @NonNull LinearLayout menuView, @NonNull TextView codeText, @NonNull TextView fromText,
      @NonNull TextView nameText, @NonNull TextView quantityText, @NonNull TextView toText,
      @NonNull TextView unitNameText) {
    this.rootView = rootView;
    this.dottedImage = dottedImage;
    this.deleteImage = deleteImage;
    this.updateImage = updateImage;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.contentView = contentView;
    this.menuView = menuView;
    this.codeText = codeText;
    this.fromText = fromText;
    this.nameText = nameText;
    this.quantityText = quantityText;
    this.toText = toText;
    this.unitNameText = unitNameText;
  }

  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching the view; attaching follows only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_intransfer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InTransferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dotted;
      ImageView dottedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dottedImage == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      // A plain ImageView under imgDelete would throw ClassCastException here instead of the
      // missing-view error, because the cast expects the AppCompat subclass.
      AppCompatImageView deleteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.imgUpdate;
      AppCompatImageView updateImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.lnBot;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lnMed;
      LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.lnTop;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The swipe parts are checked after the three row layouts, so a layout missing both lnTop
      // and smContentView reports lnTop.
      id = R.id.smContentView;
      ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.smMenuView;
      LinearLayout menuView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView fromText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      // Lookups are scoped to this root, so the same id name used in other item layouts does not
      // clash with this one.
      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView toText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.tvUnitName;
      TextView unitNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      // The cast requires the root to be the swipe-menu layout; the arguments must follow the
      // constructor order, where swapping two same-typed views would compile but bind the wrong
      // ones.
      return new InTransferItemBinding((SwipeMenuLayout) rootView, dottedImage, deleteImage,
          updateImage, bottomLayout, middleLayout, topLayout, contentView, menuView, codeText,
          fromText, nameText, quantityText, toText, unitNameText);
    }
    // If only tvUnitName is missing, all thirteen earlier lookups pass and id is R.id.tvUnitName
    // when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
