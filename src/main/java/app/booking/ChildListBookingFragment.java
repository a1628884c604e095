/*
 * Shows one group's bookings in a vertical list with the total of their deposit amounts, and keeps
 * listed rows current from local broadcasts. newInstance fills the booking list and stores a JSON
 * copy plus the group name in the arguments. initViews restores from that JSON only when the list
 * is empty, registers the receiver, builds the adapter and sums the deposits. The receiver swaps
 * in a changed booking by ID and refreshes its row, and a tap opens a reservation detail screen;
 * onDestroy unregisters the receiver.
 */
package app.booking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListWithTotalBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.base2.BaseFragment;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import reservation.ReservationDetailFragment;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Booking;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

import multitype.MultiTypeAdapter;

public final class ChildListBookingFragment extends BaseFragment {
    /**
     * Shared factory used to build fragments with their bookings and group name already set.
     */
    public static final Factory Companion = new Factory();
    /**
     * Backing list handed to the adapter; entries are replaced in place so row positions match
     * list indexes.
     */
    private final ArrayList<Booking> bookings = new ArrayList();
    /**
     * Null until initViews builds it, so the receiver checks for null before notifying.
     */
    private MultiTypeAdapter adapter;
    /**
     * Set by the factory or restored from arguments, and handed to the detail screen as the branch
     * ID.
     */
    private String groupName;
    private final BroadcastReceiver bookingReceiver;
    /**
     * Holds the view binding, created on the first getBinding call; that call needs the fragment's
     * view to exist already.
     */
    private final Lazy bindingLazy;

    public ChildListBookingFragment() {
        class BindingLazyInit extends Lambda<ListWithTotalBinding> implements Function0<ListWithTotalBinding> {
            BindingLazyInit() {
                super(0);
            }

            @Override
            public final ListWithTotalBinding invoke() {
                // Binds to the root view found by ID in the fragment's layout; the check below
                // throws if bind returns null.
                ListWithTotalBinding binding = ListWithTotalBinding.bind(ChildListBookingFragment.findChildView(ChildListBookingFragment.this, vn.com.cyretro.cukcukmanager.R.id.rlRootChildListBooking));
                Intrinsics.checkNotNullExpressionValue(binding, "bind(findViewById<ViewGr….rlRootChildListBooking))");
                return binding;
            }
        }

        Function0 initializer = new BindingLazyInit();
        // Kotlin's lazy runs the initializer at most once and caches the binding for later calls.
        this.bindingLazy = LazyKt.lazy(initializer);
        // Replaces the listed booking that has the same ID as the broadcast one
        this.bookingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");

                try {
                    // Broadcasts without this extra are ignored.
                    String jsonBooking = intent.getStringExtra("BOOKING_JSON");
                    if (jsonBooking != null) {
                        Gson gson = new Gson();
                        // Malformed JSON throws here and is caught and logged below, leaving the
                        // list unchanged.
                        Booking booking = gson.fromJson(jsonBooking, Booking.class);
                        Iterator bookingIterator = ChildListBookingFragment.this.getBookings().iterator();
                        // Linear search for the first booking whose ID equals the broadcast one,
                        // with null-safe equality; e.g. IDs [A, B, C] and broadcast B end at 1,
                        // and D ends at -1.
                        int bookingIndex = 0;

                        while(true) {
                            if (!bookingIterator.hasNext()) {
                                bookingIndex = -1;
                                break;
                            }

                            Booking listed = (Booking)bookingIterator.next();
                            if (Intrinsics.areEqual(listed.getBookingID(), booking.getBookingID())) {
                                break;
                            }

                            ++bookingIndex;
                        }

                        // Only an existing entry is replaced: an unknown booking is not added, and
                        // the total text is not recalculated.
                        if (bookingIndex > -1) {
                            ChildListBookingFragment.this.getBookings().set(bookingIndex, booking);
                            RecyclerView.Adapter listAdapter = ChildListBookingFragment.this.getAdapter();
                            if (listAdapter != null) {
                                // Rebinds just that row; the index matches the adapter position
                                // because the adapter wraps this same list.
                                listAdapter.notifyItemChanged(bookingIndex);
                            }
                        }
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        };
    }

    /**
     * Static accessor used by the lazy binding initializer to reach the fragment's view lookup.
     */
    public static final View findChildView(ChildListBookingFragment fragment, int id) {
        return fragment.getViewById(id);
    }

    @Override
    protected void initData() {
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    public final ArrayList<Booking> getBookings() {
        return this.bookings;
    }

    public final ListWithTotalBinding getBinding() {
        return (ListWithTotalBinding)this.bindingLazy.getValue();
    }

    /**
     * Registers only while attached to an activity; each initViews run calls this.
     */
    public final void registerBookingReceiver() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(this.bookingReceiver, new IntentFilter("Notifi_Booking"));
        }

    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void onDestroy() {
        // Unregisters through the same LocalBroadcastManager singleton that registered the
        // receiver.
        LocalBroadcastManager.getInstance(this.requireActivity()).unregisterReceiver(this.bookingReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return vn.com.cyretro.cukcukmanager.R.layout.fragment_child_list_booking;
    }

    @Override
    public String getScreenName() {
        String simpleName = ChildListBookingFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ChildListBookingFragment::class.java.simpleName");
        return simpleName;
    }

    @Override
    protected void initViews() {
        try {
            Bundle args = this.getArguments();
            // A fragment from newInstance already holds its bookings, so the JSON is read only
            // when the list is empty, e.g. after the system recreates the fragment from its
            // arguments; the group name is restored only in this case.
            if (this.bookings.isEmpty() && args != null && args.getString("BOOKINGS_JSON") != null) {
                Booking[] restored = new Gson().fromJson(args.getString("BOOKINGS_JSON"), Booking[].class);
                if (restored != null) {
                    // Restored bookings keep the order of the JSON array.
                    Collections.addAll(this.bookings, restored);
                }
                this.groupName = args.getString("GROUP_NAME");
            }
            this.registerBookingReceiver();
            // Runs on each row tap; checkNotNull throws if the fragment has no activity at that
            // moment.
            class BookingClickListener extends Lambda implements Function1 {
                BookingClickListener() {
                    super(1);
                }

                public final void onItemClick(Booking booking) {
                    Intrinsics.checkNotNullParameter(booking, "it");
                    AppActivity activity = (AppActivity)ChildListBookingFragment.this.getActivity();
                    Intrinsics.checkNotNull(activity);
                    ReservationDetailFragment fragment = new ReservationDetailFragment();
                    fragment.setBooking(booking);
                    // The group name goes to the detail screen as its branch ID.
                    fragment.setBranchId(ChildListBookingFragment.this.getGroupName());
                    activity.openFragment(fragment);
                }

                @Override
                public Object invoke(Object item) {
                    this.onItemClick((Booking)item);
                    // Function1 must return a value, so Unit stands for "no result".
                    return Unit.INSTANCE;
                }
            }

            // The adapter wraps the same list the receiver edits; register makes BookingAdapter
            // draw every Booking item.
            this.adapter = new MultiTypeAdapter(this.bookings);
            this.adapter.register(Booking.class, new BookingAdapter(new BookingClickListener()));

            ListWithTotalBinding binding = this.getBinding();
            TextView totalText = binding.totalText;
            // Total is the plain sum of deposit amounts, e.g. 100000 + 50000 + 0 gives 150000
            // before formatting; an empty list shows 0.
            double sum = 0.0;
            Iterator iterator = this.bookings.iterator();

            while(iterator.hasNext()) {
                Booking booking = (Booking)iterator.next();
                double amount = booking.getDepositAmount();
                sum = sum + amount;
            }

            totalText.setText(CommonUtils.formatAmount(sum));
            // Vertical, and the list is not reversed.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            // Set after the layout manager so the list lays out vertically from the start.
            binding.recyclerView.setAdapter(this.adapter);
        } catch (Exception ex) {
            // On failure the list may be left without an adapter; the error is only logged.
            CommonUtils.logException(ex);
        }

    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Bookings are copied into the fragment's own list, so later changes to the caller's list
         * do not appear here. The arguments bundle keeps a JSON copy of them and the group name.
         */
        public final ChildListBookingFragment newInstance(List<? extends Booking> list, String groupName) {
            Intrinsics.checkNotNullParameter(list, "list");
            Bundle bundle = new Bundle();
            bundle.putString("BOOKINGS_JSON", new Gson().toJson(list));
            bundle.putString("GROUP_NAME", groupName);
            ChildListBookingFragment fragment = new ChildListBookingFragment();
            fragment.setArguments(bundle);
            // Filling the list here makes initViews find it non-empty and skip the JSON restore.
            fragment.getBookings().clear();
            fragment.getBookings().addAll(list);
            fragment.setGroupName(groupName);
            return fragment;
        }
    }
}
