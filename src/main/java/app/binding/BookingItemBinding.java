/*
 * Binds the four text views of a booking list item to typed fields so callers skip repeated id
 * lookups. inflate builds the view tree from the item layout and passes it to bind. bind looks up
 * each required child in a fixed order and either returns a fully populated instance or throws
 * with the name of the first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.com.cyretro.cukcukmanager.R;

public final class BookingItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private BookingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView detailText, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.detailText = detailText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params here; attachToParent set to true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root is cast last, so a root that
      // is not a LinearLayout throws ClassCastException rather than the missing-view error.
      return new BookingItemBinding((LinearLayout) rootView, amountText, detailText, nameText,
          timeText);
    }
    // Reached only through a break, so id still holds the failed lookup: with tvAmount found but
    // tvDetail absent, id is R.id.tvDetail and the message ends in id/tvDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
