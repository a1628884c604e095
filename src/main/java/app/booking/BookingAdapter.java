/*
 * Binds Booking entries into list rows for a multi-type recycler adapter. createViewHolder
 * inflates a row binding and wraps it in ViewHolder, and bindViewHolder fills that row's time
 * range, deposit amount, customer line and party/table detail. It also routes a tap on the row to
 * the callback given to the constructor.
 */
package app.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BookingItemBinding;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.Booking;

import multitype.BaseRecyclerAdapter;

public final class BookingAdapter extends BaseRecyclerAdapter<Booking, BookingAdapter.ViewHolder> {
    /**
     * Callback called with the tapped booking; its Unit result is ignored.
     */
    private final Function1<Booking, Unit> onClick;

    public BookingAdapter(Function1<? super Booking, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The cast drops the wildcard, since a function that accepts any supertype of Booking also
        // accepts a Booking.
        this.onClick = (Function1<Booking, Unit>) onClick;
    }

    /**
     * Static target of the row's click lambda; item is the booking captured when the row was last
     * bound.
     */
    private static final void onItemClicked(BookingAdapter adapter, Booking item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.onClick.invoke(item);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Booking item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        try {
            final BookingItemBinding binding = holder.getBinding();

            // The listener is set again on every bind because recycled holders show other
            // bookings, so a tap always reports the booking currently shown.
            binding.getRoot().setOnClickListener(v -> BookingAdapter.onItemClicked(this, item, v));

            // Both ends are parsed from server date strings and shown as hours and minutes, e.g.
            // "18:30 - 20:00".
            binding.timeText.setText(String.format(
                    "%s - %s",
                    DateUtils.formatDate(CommonUtils.parseServerDate(item.getFromTime()), "HH:mm"),
                    DateUtils.formatDate(CommonUtils.parseServerDate(item.getToTime()), "HH:mm")
            ));
            binding.amountText.setText(CommonUtils.formatAmount(item.getDepositAmount()));
            // Trimming strips outer spaces from the joined text, e.g. an empty name with tel "123"
            // gives " (123)", shown as "(123)".
            binding.nameText.setText(StringsKt.trim((CharSequence) String.format(
                    "%s (%s)", item.getCustomerName(), item.getCustomerTel()
            )).toString());

            // Without a table name the detail is only the party size and its unit label; otherwise
            // the table label and name are appended.
            if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                binding.detailText.setText(String.format("%s %s",
                        item.getNumberOfPeople(),
                        binding.getRoot().getContext().getString(R.string.common_label_unit_people)));
            } else {
                binding.detailText.setText(String.format("%s %s - %s %s",
                        item.getNumberOfPeople(),
                        binding.getRoot().getContext().getString(R.string.common_label_unit_people),
                        binding.getRoot().getContext().getString(R.string.table_info),
                        item.getTableName() == null ? "- -" : item.getTableName()));
            }

        } catch (Exception ex) {
            // Failures are logged, not rethrown; views set before the failure keep their new text
            // and later ones keep what the recycled holder last showed.
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        BookingItemBinding binding = BookingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new BookingAdapter.ViewHolder(binding);
    }

    /**
     * Keeps the generated binding so binding a row does not look views up again; its root becomes
     * the holder's item view.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final BookingItemBinding binding;

        public ViewHolder(BookingItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final BookingItemBinding getBinding() {
            return binding;
        }
    }
}
