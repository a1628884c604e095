/*
 * Shows one day's reservations for a branch as a timeline of 24 hourly rows, with a tappable total
 * that opens the full list and an info icon that opens a summary popup. initViews restores the
 * date and branch, binds the views, starts a LoadDataTask through refreshData and registers a
 * local broadcast receiver. The task loads bookings off the UI thread: from the server when
 * online, also saving them as JSON in preferences, or from that saved JSON when offline. It then
 * computes the overview totals and renders the rows on the UI thread. The bookings and overview
 * fields are written by loading and read by rendering, the list opener and the popup. Swipe, the
 * retry message and booking broadcasts all go through refreshData, which cancels any earlier task
 * first.
 */
package reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.booking.ListBookingFragment;

import app.ui.base.BaseFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import popup.AnchorPopupWindow;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.TableStatus;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.Booking;
import vn.com.cyretro.cukcukmanager.entities.BookingOverView;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.ViewPageReversationPageItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class ReservationDayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Danh sách Booking
     */
    private ArrayList<Booking> bookings;
    private ScrollView scrollView;
    private TextView dateLabel;
    private TextView countLabel;
    private LinearLayout dayContainer;
    private LinearLayout dateContainer;
    private ImageView infoIcon;
    /**
     * Formatted day title, rewritten both when a load starts and when rows are rendered, so the
     * header shows the date even while loading.
     */
    private String dateTitle = "";
    private SwipeRefreshLayout refreshLayout;
    /**
     * The one load in flight; refreshData replaces it, so at most one task is tracked at a time.
     */
    private AsyncTask loadTask;
    private LoadingHolderLayout loadingHolder;
    private Date selectedDate;
    private String branchId;
    /**
     * Created lazily by computeOverview and reused across loads; until the first load finishes it
     * stays null and the popup shows zeros.
     */
    private BookingOverView overview;

    /**
     * Tạo fragment đặt bàn theo ngày
     */
    public static ReservationDayFragment newInstance(int index, ViewPageReversationPageItem pageItem,
                                                     int pageSize, Date dateBooking, String branchId) {
        ReservationDayFragment reservationDayFragment = new ReservationDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("indexPage", index);
        bundle.putInt("pageSize", pageSize);
        bundle.putParcelable("itemViewPage", pageItem);
        // The date and branch are kept as fields and also in the arguments bundle, so a recreated
        // instance can restore them. Both are read by every load and render.
        bundle.putSerializable("dateBooking", dateBooking);
        bundle.putString("branchId", branchId);
        reservationDayFragment.selectedDate = dateBooking;
        reservationDayFragment.branchId = branchId;
        reservationDayFragment.setArguments(bundle);
        return reservationDayFragment;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revesation_day;
    }

    /**
     * Khai báo các view
     */
    @Override
    public void initViews(View view) {
        // The fields are set directly only by newInstance, so they are null when the system
        // recreated the fragment; the values are then taken from the arguments bundle instead.
        if (selectedDate == null && getArguments() != null) {
            selectedDate = (Date) getArguments().getSerializable("dateBooking");
            branchId = getArguments().getString("branchId");
        }
        dayContainer = view.findViewById(R.id.llDay);
        dateContainer = view.findViewById(R.id.llDate);
        infoIcon = view.findViewById(R.id.ivInfo);
        countLabel = view.findViewById(R.id.tvNumberReversation);
        scrollView = view.findViewById(R.id.scMain);
        dateLabel = view.findViewById(R.id.tvReversationDate);
        refreshLayout = view.findViewById(R.id.swipeMain);
        loadingHolder = view.findViewById(R.id.loadingHolder);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeColors(getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue),
                    getResources().getColor(R.color.green), getResources().getColor(R.color.orange),
                    getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
        }
        // The first load starts before the receiver is registered, and either path can later call
        // refreshData again.
        refreshData();
        registerReceiver();
        countLabel.setOnClickListener(this::openBookingList);
        infoIcon.setOnClickListener(this::onInfoClick);
    }

    /**
     * Hiển thị dữ liệu lên giao diện
     */
    private void renderBookings() {
        try {
            // Rows are rebuilt from scratch on every render, so rendering twice does not duplicate
            // them.
            dayContainer.removeAllViews();
            // Sorting uses Booking's natural order, which decides the order of entries inside one
            // hour row.
            Collections.sort(bookings);
            // Đặt tiêu đề
            String format = CommonUtils.getDateFormatPattern();
            dateTitle = DateUtils.formatDate(selectedDate, format);
            dateLabel.setText(dateTitle);
            // An empty or null list counts as 0.0; otherwise the size is formatted, e.g. 3
            // bookings become the formatted 3 in the day-total text, followed by " >" on the
            // tappable label.
            countLabel.setText(String.format("%s >", String.format(getString(R.string.reservation_label_total_reservation_day),
                    CommonUtils.formatQuantity(bookings == null || bookings.isEmpty() ? 0.0 : bookings.size()))));
            // Đối tượng hiển thị
            View view = null;
            TextView tvHour = null;
            // Hour taken from the device clock, used only to pick which row to scroll to.
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int hoursPerDay = 24;
            // One row per hour 0..23; hours below 10 go through the index-hours string resource,
            // others are written directly, e.g. i = 14 gives "14:00".
            for (int i = 0; i < hoursPerDay; i++) {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_revesation_day, null, false);
                tvHour = view.findViewById(R.id.tvHour);
                tvHour.setText(i < 10 ? getString(R.string.reservation_label_index_hours,
                        String.valueOf(i)) + ":00" : i + ":00");
                // Every booking is checked against every hour, so n bookings cost 24 × n checks. A
                // booking whose from-time parses to 18:30 has hour 18 and lands only in the 18:00
                // row.
                for (Booking booking : bookings) {
                    int hour = CommonUtils.getHourOfDay(CommonUtils.parseServerDate(booking.getFromTime()));
                    if (i == hour) {
                        View lnReversation = getActivity().getLayoutInflater().inflate(R.layout.item_reversation, null);
                        TextView tvContent = lnReversation.findViewById(R.id.tvContent);
                        // Built as HTML so the customer name shows in bold; the visitor count and
                        // the optional table name use their string templates.
                        StringBuilder sb =
                                new StringBuilder("<b>").append(booking.getCustomerName()).append("</b> - ").append(
                                        String.format(getString(R.string.reservation_label_visitor_reservation),
                                                String.valueOf(booking.getNumberOfPeople())));
                        if (!CommonUtils.isNullOrEmpty(booking.getTableName())) {
                            sb.append(" - ").append(String.format(getString(R.string.text_table_name),
                                    booking.getTableName()));
                        }
                        tvContent.setText(Html.fromHtml(sb.toString()));
                        // Cancelled bookings (DA_HUY) are drawn grey; every other status is blue.
                        tvContent.setTextColor(booking.getBookingStatus() == TableStatus.DA_HUY.getMessageCode() ?
                                getResources().getColor(R.color.gray_dark) :
                                getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
                        ((LinearLayout) view.findViewById(R.id.lnDayContent)).addView(lnReversation);
                        // Each entry gets its own listener holding its booking, so a tap opens
                        // that booking's detail.
                        lnReversation.setOnClickListener(new BookingClickListener(booking));
                    }
                }
                dayContainer.addView(view);
                // The scroll is posted with a 500 ms delay because a newly added view reports
                // getTop 0 until layout has run.
                if (currentHour == i) {
                    // Cuộn tới giờ hiện tại
                    final View finalView = view;
                    new Handler().postDelayed(() -> {
                        scrollToView(finalView);
                    }, 500);
                }
            }
            dayContainer.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tính tổng quan đặt bàn trong ngày
     *
     * @param bookings Danh sách bàn đặt
     */
    private void computeOverview(List<Booking> bookings) {
        try {
            if (overview == null) {
                overview = new BookingOverView();
            }
            // An empty or null list resets all three totals to zero rather than keeping values
            // from an earlier day.
            if (bookings == null || bookings.isEmpty()) {
                overview.setTotalAmount(0);
                overview.setTotalQuantity(0);
                overview.setTotalCustomer(0);
            } else {
                int quantity = 0;
                int customer = 0;
                double amount = 0;
                for (Booking b : bookings) {
                    if (b.getBookingStatus() == TableStatus.CHUA_NHAN_BAN.getMessageCode()) {
                        ++quantity;
                        customer += b.getNumberOfPeople();
                        amount += b.getDepositAmount();
                    }
                }
                overview.setTotalAmount(amount);
                overview.setTotalCustomer(customer);
                overview.setTotalQuantity(quantity);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Tải dữ liệu
     */
    private boolean loadBookings() {
        try {
            bookings = new ArrayList<>();
            if (CommonUtils.isNetworkConnected()) {
                CommonService commonService = new CommonService();
                // The query spans the whole selected day, from its start to its end, both sent as
                // ISO strings with milliseconds.
                ArrayList<Booking> bookingsTemp = commonService.getListBookingByDateTime(getActivity(), branchId,
                        CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(selectedDate)),
                        CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(selectedDate)));
                if (bookingsTemp != null && bookingsTemp.size() > 0) {
                    bookings.addAll(bookingsTemp);
                }
                // Lưu dữ liệu vô cache
                PreferenceHelper.getInstance().putString(
                        CommonUtils.buildReversationDayKey(branchId, CommonUtils.formatDdMmYyyy(selectedDate),
                                CommonUtils.formatDdMmYyyy(selectedDate)),
                        new Gson().toJson(
                                new ReportDataCache(new Gson().toJson(bookingsTemp), CommonUtils.toApiDateTime(new Date()))
                        )
                );
            } else {
                // Lấy lại dữ liệu trong cache
                ReportDataCache reportDataCache =
                        new Gson().fromJson(PreferenceHelper.getInstance().getString(
                                CommonUtils.buildReversationDayKey(branchId, CommonUtils.formatDdMmYyyy(selectedDate),
                                        CommonUtils.formatDdMmYyyy(selectedDate))), ReportDataCache.class);
                if (reportDataCache != null && !CommonUtils.isNullOrEmpty(reportDataCache.getValue())) {
                    Type type = new TypeToken<ArrayList<Booking>>() {
                    }.getType();
                    ArrayList<Booking> bookingsTemp = new Gson().fromJson(reportDataCache.getValue(), type);
                    if (bookingsTemp != null && bookingsTemp.size() > 0) {
                        bookings.addAll(bookingsTemp);
                    }
                }
            }
            // Tính tổng quan đặt bàn
            computeOverview(bookings);
            return true;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    /***
     * Lớp Click vào booking
     */
    private class BookingClickListener implements View.OnClickListener {
        private Booking booking;

        /**
         * Phương thức khởi tạo có tham số
         */
        public BookingClickListener(Booking booking) {
            this.booking = booking;
        }

        @Override
        public void onClick(View view) {
            try {
                // Mở chi tiết booking
                AppActivity appActivity = (AppActivity) getActivity();
                ReservationDetailFragment reservationDetailFragment = new ReservationDetailFragment();
                reservationDetailFragment.setBranchId(branchId);
                reservationDetailFragment.setBooking(this.booking);
                appActivity.openFragment(reservationDetailFragment);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Mở danh sách Booking
     */
    private void openBookingList(View view) {
        try {
            AppActivity appActivity = (AppActivity) getActivity();
            appActivity.openFragment(ListBookingFragment.FACTORY.create(bookings, branchId));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Show popup tổng quan
     */
    private void onInfoClick(View view) {
        try {
            CommonUtils.disableAndFocusView(view);
            showOverviewPopup();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Đẩy view cần scroll tới lên top
     */
    private void scrollToView(View view) {
        try {
            scrollView.scrollTo(0, view.getTop());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lớp tải dữ liệu ngày
     */
    class LoadDataTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadBookings();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Results that arrive while the fragment is not visible are dropped without
                // rendering, and the rows stay hidden until a later refresh.
                if (isVisible()) {
                    if (result) {
                        if (loadingHolder != null) {
                            loadingHolder.hideLoading();
                        }
                        // Nếu có dữ liệu thì lên dữ liệu lên view
                        renderBookings();
                    } else {
                        // On failure the loading holder shows a no-data message whose tap starts a
                        // new load.
                        loadingHolder.showMessage(getResources().getString(R.string.common_label_no_data_available),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refreshData();
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                if (refreshLayout != null) {
                    // The swipe spinner is stopped because the loading holder shows the progress
                    // instead.
                    refreshLayout.setRefreshing(false);
                }
                // The timeline is hidden during loading and shown again only by renderBookings.
                dayContainer.setVisibility(View.GONE);
                if (loadingHolder != null) {
                    loadingHolder.showLoading();
                }
                // Đặt tiêu đề
                String dateFormat = CommonUtils.getDateFormatPattern();
                dateTitle = DateUtils.formatDate(selectedDate, dateFormat);
                dateLabel.setText(dateTitle);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Nhận thông báo khi có đặt bàn mới
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (CommonUtils.isNetworkConnected()) {
                    refreshData();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Đăng ký nhận thông báo tạo mới booking
     */
    void registerReceiver() {
        // Listens on the app-local "Notifi_Booking" action; this registration is paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver),
                new IntentFilter("Notifi_Booking") // Nhận thông báo có bàn mới
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistered here so the receiver stops triggering loads after the fragment is
            // destroyed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            CommonUtils.applyTimeZoneFromBranch(branchId);
            if (CommonUtils.isNetworkConnected()) {
                refreshLayout.setRefreshing(false);
                refreshData();
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Tải lại dữ liệu
     */
    private void refreshData() {
        try {
            if (loadTask == null) {
                loadTask = new LoadDataTask().execute();
            } else {
                loadTask.cancel(true);
                loadTask = new LoadDataTask().execute();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hides any open soft keyboard each time the fragment resumes, using the date label.
            CommonUtils.hideKeyboardFor(dateLabel);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị popup tổng quan
     */
    private void showOverviewPopup() {
        try {
            // Popup tổng quan
            View popupContent =
                    LayoutInflater.from(getContext()).inflate(R.layout.popup_reversation_overview, null, true);
            AnchorPopupWindow popupWindow = new AnchorPopupWindow(popupContent, ListPopupWindow.MATCH_PARENT,
                    ListPopupWindow.WRAP_CONTENT);

            TextView tvSubTitle = popupContent.findViewById(R.id.tvSubTitle);
            TextView tvTotalQuantity = popupContent.findViewById(R.id.tvTotalQuantity);
            TextView tvTotalCustomer = popupContent.findViewById(R.id.tvTotalCustomer);
            TextView tvTotalAmount = popupContent.findViewById(R.id.tvTotalMoney);

            tvSubTitle.setText(String.format("(%s)", getString(R.string.list_booking_label_not_receive_table_mobile)));
            tvTotalQuantity.setText(overview == null ? "0" : CommonUtils.formatNumberPlain((double) overview.getTotalQuantity()));
            tvTotalCustomer.setText(overview == null ? "0" : CommonUtils.formatNumberPlain((double) overview.getTotalCustomer()));
            tvTotalAmount.setText(overview == null ? "0" : CommonUtils.formatAmount(overview.getTotalAmount()));
            // The transparent background, outside-touchable and focusable settings are applied
            // before showing the popup, which is then anchored to the info icon.
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAlignedDefault(infoIcon, 2, 0, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
