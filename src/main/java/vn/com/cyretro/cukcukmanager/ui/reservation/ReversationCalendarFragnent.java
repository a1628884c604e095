/*
 * Shows reservations as one ViewPager page per day over a sliding window of dates, kept in step
 * with a week calendar strip, a date picker, a today button and a branch spinner. Each navigation
 * path sets or widens the window held in startDate and endDate, rebuilds the pages and adapter
 * through buildPageItems, then moves the pager to the page matching currentDate. currentDate stays
 * null until a refresh that runs 700 ms after onViewCreated. A system time broadcast only flags a
 * refresh for onResume, while a local booking broadcast switches the branch and the selected date.
 */
package vn.com.cyretro.cukcukmanager.ui.reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.DatePickerCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.ui.base.BaseFragment;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import reservation.AddReservationFragment;
import reservation.ReservationDayFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ViewPageReversationPageItem;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Fragment cho danh sách đặt chỗ
 */
public class ReversationCalendarFragnent extends BaseFragment {
    /**
     * Assigned by the ButterKnife binding class, which writes this field directly, so it must not
     * be private.
     */
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    /**
     * ViewPager hiển thị danh sách đặt chỗ theo ngày
     */
    private ViewPager viewPager;
    /**
     * danh sách page hiển thị trên viewpage
     */
    private List<ViewPageReversationPageItem> pageItems;
    /**
     * Id chi nhánh hiện tại
     */
    private String branchId;
    /**
     * Biến kiểm tra có phải cần refresh lại hay không
     */
    private boolean needRefresh = false;
    /**
     * ngày hiện tại
     */
    private Calendar currentDate;
    /**
     * ngày bắt đầu trong view page
     */
    private Calendar startDate;
    /**
     * ngày kết thúc trong view page
     */
    private Calendar endDate;

    /**
     * Nút thêm đặt chỗ
     */
    private ImageView ivAddReservation;

    /**
     * Số ngày hiện thị trong 1 tuần
     */
    private int daysPerWeek;
    /**
     * Textview chứng tháng bên trai
     */
    private TextView tvMonthLeft;
    /**
     * TextView chưa tháng bên phải
     */
    private TextView tvMonthRight;
    /**
     * TextView button lịch ngày hiện tại
     */
    private TextView tvToday;

    /**
     * action click lịch chon ngày
     */
    @BindView(R.id.ivAction)
    ImageView ivCalendar;

    /**
     * Xem lịch Dạng tuần
     */
    private WeekCalendar weekCalendar;

    /**
     * Bộ lọc Intent
     */
    private IntentFilter intentFilter;

    /**
     * Nút thêm đặt chỗ
     */
    private FloatingActionButton fabAddReservation;

    /**
     * Spinner danh sách chi nhánh
     */
    private MISASpinner<Branch> branchSpinner;
    /**
     * Danh sách chi nhánh
     */
    private List<Branch> branches;
    /**
     * Vị trí trang hiện tại (theo ngày)
     */
    private int currentPageIndex = 0;
    /**
     * Handler để xử lý delay trong view page
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Click về ngày hiện tại
     */
    private View.OnClickListener todayClickListener = new View.OnClickListener() {
        // Jumps to today: selects today on the week strip, centres a new window on now, rebuilds
        // the pages and scrolls there with animation.
        @Override
        public void onClick(View v) {
            try {
                weekCalendar.setSelectedDate(new DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())));
                // currentDate is updated in place, so it must already be set; while it is still
                // null the exception is only logged below.
                currentDate.setTime(new Date());
                // reset ngày bắt đầu và kết thúc trong view page
                Calendar c = Calendar.getInstance();
                // One Calendar is moved back 7 days for startDate and then forward 14 for endDate,
                // so the window runs from now−7 days to now+7 days.
                c.add(Calendar.DATE, -7);
                startDate.setTime(c.getTime());

                c.add(Calendar.DATE, 14);
                endDate.setTime(c.getTime());
                // With this −7/+7 window, buildPageItems makes 15 pages, from six days before
                // today to eight days after, with today at index 6.
                buildPageItems();
                // getPageIndex matches by day, so the time of day kept in currentDate doesn't
                // matter.
                viewPager.setCurrentItem(getPageIndex(currentDate), true);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Click xem lịch chọn ngày
     */
    private View.OnClickListener calendarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Reads currentDate for the dialog's start values, so a null currentDate ends in
                // the catch and is only logged.
                showDatePicker(getContext());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * BroadcastReciver xử lý sự kiện thêm booking từ màn hình trước
     */
    private BroadcastReceiver bookingReceiver = new BroadcastReceiver() {

        // Both extras are read as strings and the branch position is parsed to an int. A
        // non-numeric value, a wrong extra type or an out-of-range position ends in the catch, and
        // no step after the failing one runs.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String time = (String) extras.get("TIME_RESERVATION");
                    String bundleBranch = (String) extras.get("positionListBranch");
                    int positionListBranch = Integer.parseInt(bundleBranch);
                    //tìm chi nhánh và set positon, id, tilte cho chi nhánh đó
                    branchSpinner.setPositionSelected(positionListBranch);
                    // Branch name and id are taken from the same position that the spinner was
                    // given.
                    branchSpinner.setText(branches.get(positionListBranch).getBranchName());
                    branchId = branches.get(positionListBranch).getBranchID();
                    Date dateCurrent = CommonUtils.parseDate("yyyy-MM-dd'T'hh:mm:ss", time);
                    DateTime calendarTime = new DateTime(dateCurrent, DateTimeZone.forTimeZone(TimeZone.getDefault()));
                    // Only the week strip moves to the booking's date. The pages are not rebuilt,
                    // and the pager is sent back to currentPageIndex even though branchId has
                    // changed.
                    weekCalendar.setSelectedDate(calendarTime);
                    // chuyển về trang hiện tại
                    viewPager.setCurrentItem(currentPageIndex, true);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Opens a date dialog preset to currentDate; on confirm it rebuilds around the picked day the
     * same way the today button does around now. Calendar.MONTH counts from 0, as the dialog
     * expects here.
     */
    private void showDatePicker(Context context) {
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        CommonUtils.showDatePickerDialog(context, getString(R.string.common_label_select_date), new DatePickerCallback() {

            @Override
            public void onCancel(androidx.appcompat.app.AlertDialog dialog, View submitButton) {
                // Cancel only closes the dialog, leaving currentDate and the pages untouched.
                dialog.dismiss();
            }

            @Override
            public void onDateSet(androidx.appcompat.app.AlertDialog dialog, DatePicker view, View submitButton) {
                int year = view.getYear();
                int month = view.getMonth();
                int day = view.getDayOfMonth();

                // Only the date fields change, so currentDate keeps its previous time of day.
                // DatePicker and Calendar both count months from 0, so month passes through
                // unchanged.
                currentDate.set(Calendar.YEAR, year);
                currentDate.set(Calendar.MONTH, month);
                currentDate.set(Calendar.DAY_OF_MONTH, day);
                // reset ngày bắt đầu và kết thúc trong view page
                Calendar c = Calendar.getInstance();
                // The window is built on a copy so currentDate itself is not shifted. Picking the
                // 10th gives startDate on the 3rd, endDate on the 17th, and pages from the 4th to
                // the 18th.
                c.setTime(currentDate.getTime());
                c.add(Calendar.DATE, -7);
                startDate.setTime(c.getTime());

                c.add(Calendar.DATE, 14);
                endDate.setTime(c.getTime());

                buildPageItems();

                // The week strip is set after the pages are rebuilt, then the pager moves to the
                // picked day.
                DateTime calendarTime = new DateTime(currentDate.getTime(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
                weekCalendar.setSelectedDate(calendarTime);

                viewPager.setCurrentItem(getPageIndex(currentDate), true);
            }
        }, day, month, year);
    }

    /**
     * BroadcastReciver để theo dõi sự kiện thay đổi giờ, thay đổi ngày thay đổi múi giờ
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {

        // Only time-zone and clock-set changes flag a refresh. Minute ticks and date changes are
        // in the same filter but are ignored. The rebuild happens in the next onResume.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)
                    || intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
                needRefresh = true;
            }
        }
    };

    /**
     * Lấy ViewPageReversationPageItem hiện tại theo vị trí trang hiện tại trong viewpage
     */
    private ViewPageReversationPageItem getCurrentPageItem() {
        // Returns the item at the pager's position. It returns null when no list has been built
        // yet, or when the lookup throws, for example for a position past the list end, in which
        // case the error is logged.
        try {
            int position = viewPager.getCurrentItem();
            if (pageItems != null) {
                return pageItems.get(position);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
        return null;
    }

    /**
     * Lấy ngày hiển thị của 1 page dựa theo vị trí của page
     *
     * @param pageIndex - vị trí của page
     */
    private Date getPageDate(int pageIndex) {
        // Finds the page whose stored index equals pageIndex. buildPageItems numbers items 0, 1, 2
        // in list order, so this gives the same item as pageItems.get(pageIndex). A miss, an empty
        // list or an error all fall back to the current date and time.
        try {
            if (pageItems != null && pageItems.size() > 0) {
                for (ViewPageReversationPageItem item : pageItems) {
                    if (pageIndex == item.getIndexSectionPage()) {
                        return item.getPageDate();
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            return new Date();
        }
        return new Date();
    }

    /**
     * Lấy vị trí trang hiện tại có ngày là date
     *
     * @param date - ngày cần lấy vị trí
     */
    private int getPageIndex(Calendar date) {
        // Returns the stored index of the first page that CommonUtils.isSameDay matches with date,
        // and a null date means now. It returns 0 when nothing matches or on error, which is also
        // a real index, so a miss looks like the first page.
        try {
            if (date == null) {
                date = Calendar.getInstance();
            }
            if (pageItems != null && pageItems.size() > 0) {
                for (ViewPageReversationPageItem item : pageItems) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(item.getPageDate());
                    if (CommonUtils.isSameDay(date, cal)) {
                        return item.getIndexSectionPage();
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            return 0;
        }
        return 0;
    }

    /**
     * build list page từ start date đến end date và build lại view page
     */
    private void buildPageItems() {
        // Replaces the whole page list and adapter from startDate and endDate, which must both be
        // non-null; a null ends in the catch. itemCal is a copy, so startDate is not moved.
        try {
            pageItems = new ArrayList<>();
            Calendar itemCal = Calendar.getInstance();
            itemCal.setTimeZone(TimeZone.getDefault());
            itemCal.setTime(startDate.getTime());
            int index = 0;
            // Calendar.compareTo compares instants, so the loop runs while itemCal is at or before
            // endDate. The day is added before the item is made, so the first page is startDate +
            // 1 day and the last is the first step past endDate.
            while (itemCal.compareTo(endDate) == 0 || itemCal.compareTo(endDate) < 0) {
                itemCal.add(Calendar.DAY_OF_MONTH, 1);
                // Each item's index equals its position in the list, which getPageDate relies on.
                ViewPageReversationPageItem item = new ViewPageReversationPageItem("Title", index, itemCal.getTime());
                pageItems.add(item);
                index++;
            }
            // setupViewPager also scrolls to currentDate's page, so callers get the pager already
            // positioned.
            setupViewPager(pageItems);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Xử lý sự kiện click thêm đặt chỗ
     */
    private void onAddReservationClick(View view) {
        // Needs a network connection; otherwise only a toast is shown and nothing opens.
        try {
            if (CommonUtils.isNetworkConnected()) {
                ViewPageReversationPageItem item = getCurrentPageItem();
                AppActivity activity = (AppActivity) getActivity();
                AddReservationFragment fragment = new AddReservationFragment();
                fragment.setHeaderText(getResources().getString(R.string.reservation_label_add_reservation));
                fragment.setBranchId(getBranchId());
                Calendar cal = Calendar.getInstance();
                // A page with no date is given now, and that date is written back into the shared
                // page item.
                if (item.getPageDate() == null) {
                    item.setPageDate(new Date());
                }
                cal.setTime(item.getPageDate());
                // This local currentDate shadows the field; the field is not changed here.
                Calendar currentDate = Calendar.getInstance();
                currentDate.setTimeZone(TimeZone.getDefault());

                // The day comes from the current page and the hour and minute from the clock. For
                // example, the page for the 5th at 14:30 gives the 5th at 14:30, with seconds kept
                // from the page date.
                cal.set(Calendar.HOUR_OF_DAY, currentDate.get(Calendar.HOUR_OF_DAY));
                cal.set(Calendar.MINUTE, currentDate.get(Calendar.MINUTE));
                fragment.setSelectedDate(cal.getTime());

                // Opens the form in add mode for the branch currently held in branchId.
                fragment.setEditMode(CrudAction.Add.getValue());
                activity.openFragment(fragment);
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Dùng để refresh lại lịch khi đổi chi chi nhánh
     */
    private void refreshCalendar() {
        // Resets the window to now−7 days and now+7 days whatever currentDate was, and still gets
        // 15 pages. It then restores the page position currentPageIndex rather than the date, so
        // the shown day is whatever sits at that index in the new window; for example, index 6 is
        // today. startDate and endDate are replaced with new objects here, while other paths
        // change them in place.
        startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -7);
        endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 7);
        buildPageItems();
        // currentDate must already be non-null, since it is updated in place.
        currentDate.setTime(getPageDate(currentPageIndex));
        DateTime calendarTime = new DateTime(currentDate.getTime(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
        weekCalendar.setSelectedDate(calendarTime);
        viewPager.setCurrentItem(currentPageIndex, true);
    }

    /**
     * Set up view page
     */
    private void setupViewPager(List<ViewPageReversationPageItem> pageItems) {
        // An empty list leaves the previous adapter in place. A new adapter is made on each call
        // because PageAdapter fixes its page count when it is built.
        if (pageItems.size() > 0) {
            PageAdapter adapter = new PageAdapter(getChildFragmentManager(), pageItems.size(), pageItems);//create adapter for pageview item
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
            // Jumps without animation to currentDate's page, or to index 0 if no page matches.
            viewPager.setCurrentItem(getPageIndex(currentDate));
        }
    }

    /**
     * Constructor
     */
    public ReversationCalendarFragnent() {
    }

    /**
     * Lấy chi nhánh hiện tại
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * Đăng ký lắng nghe sự kiện đặt chỗ từ màn hình trước
     */
    void registerBookingReceiver() {
        // Listens on the app-local bus for the "Notifi_Booking" action, and is paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bookingReceiver, new IntentFilter("Notifi_Booking"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Both receivers are removed in onDestroy rather than onDestroyView. Unregistering a
            // receiver that was never registered throws, and the catch logs it.
            getActivity().unregisterReceiver(timeChangeReceiver);
            // hủy đăng kí bắn sự kiện booking từ màn hình trước
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bookingReceiver);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the pending 700 ms start-up refresh and any 250 ms week-strip update, so none of
        // them runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // needRefresh is set only by the time-change receiver. The window is rebuilt around
            // the new now and the flag is cleared.
            if (needRefresh) {
                currentDate = Calendar.getInstance();
                refreshCalendar();
                needRefresh = false;
            }
            CommonUtils.hideKeyboardFor(tvToday);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivLeft.setImageResource(R.drawable.ic_back_svg);
        ivLeft.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.ic_back_svg);
        ivCalendar.setVisibility(View.VISIBLE);
        ivCalendar.setImageResource(R.drawable.ic_calendar_2);
        // Lấy danh sách branch
        branches = CommonUtils.getBranchListWithChainForContext(getContext());
        // When there is more than one branch and the first carries the same fixed id used below as
        // the fallback, that first entry is dropped; the first remaining branch is then selected.
        // With no branches, branchId takes that fixed id and the spinner is given the null or
        // empty list.
        if (branches != null && branches.size() > 0) {
            if (branches.size() > 1
                    && branches.get(0).getBranchID().equals("00000000-0000-0000-0000-000000000000")) {
                branches.remove(0);
            }
            branchSpinner.setText(branches.get(0).getBranchName());
            branchSpinner.setPositionSelected(0);
            branchId = branches.get(0).getBranchID();
        } else {
            branchId = "00000000-0000-0000-0000-000000000000";
        }
        // Choosing a branch sets branchId, rebuilds the window around today and moves the week
        // strip to start at now.
        branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                branchSpinner.setText(item.getBranchName());
                branchSpinner.setPositionSelected(position);
                Branch branch = branches.get(position);
                branchId = branch.getBranchID();
                // refresh lại lịch theo chi nhánh vừa chọn
                refreshCalendar();
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                DateTime calendarTime = new DateTime(cal.getTime(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
                weekCalendar.setStartDate(calendarTime);
            }
        });
        daysPerWeek = 7;
        titleView.setText(getString(R.string.sliding_menu_item_reservation));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The back button is made visible only when branch selection is allowed; otherwise its
        // visibility is left unchanged.
        if (CommonUtils.isBranchSelectionAllowed()) {
            leftButton.setVisibility(View.VISIBLE);
        }
        tvToday.setOnClickListener(todayClickListener);
        ivCalendar.setOnClickListener(calendarClickListener);
        // bắt sự kiện khi tuần thay đổi
        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            // Months arrive counting from 0 and are shown plus one. A week spanning two months
            // shows both labels, so month 0 and rightMonth 1 show 1 and 2. A single-month week
            // hides the right label but keeps its space, because it is set to INVISIBLE.
            @Override
            public void onChange(int month, int rightMonth) {
                if (rightMonth == month) {
                    tvMonthRight.setVisibility(View.INVISIBLE);
                    tvMonthLeft.setText(String.format("%s %s", getResources().getString(R.string.common_label_month), String.valueOf(month + 1)));
                } else {
                    tvMonthRight.setVisibility(View.VISIBLE);
                    tvMonthLeft.setText(String.format("%s %s", getResources().getString(R.string.common_label_month), String.valueOf(month + 1)));
                    tvMonthRight.setText(String.format("%s %s", getResources().getString(R.string.common_label_month), String.valueOf(rightMonth + 1)));
                }
            }
        });

        // bắt sự kiện khi ngày thay đổi
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {
                // Clicks are ignored until the first delayed refresh has set currentDate.
                if (currentDate == null) {
                    return;
                }
                // Takes the clicked instant as currentDate and builds a −7/+7 window around it,
                // creating startDate and endDate if they are still missing. It then rebuilds and
                // scrolls to the clicked day.
                currentDate.setTimeInMillis(dateTime.getMillis());
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                cal.setTime(currentDate.getTime());
                if (startDate == null) {
                    startDate = Calendar.getInstance();
                }
                if (endDate == null) {
                    endDate = Calendar.getInstance();
                }

                cal.add(Calendar.DATE, -7);
                startDate.setTime(cal.getTime());

                cal.add(Calendar.DATE, 14);
                endDate.setTime(cal.getTime());

                buildPageItems();
                viewPager.setCurrentItem(getPageIndex(currentDate), true);
            }
        });
        // click thêm đặt chỗ
        fabAddReservation.setOnClickListener(v -> onAddReservationClick(v));

        // view page change
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // After a swipe, currentPageIndex and currentDate follow the page, the week strip
            // follows 250 ms later, and reaching either end widens the window by a week.
            @Override
            public void onPageSelected(int position) {
                try {
                    currentPageIndex = position;
                    currentDate.setTime(getPageDate(position));
                    // The runnable reads currentDate when it runs, so any change made within those
                    // 250 ms is what the strip shows.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DateTime calendarTime = new DateTime(currentDate.getTime(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
                            weekCalendar.setSelectedDate(calendarTime);
                        }
                    }, 250);
                    // This normally resolves to position itself, since currentDate was just taken
                    // from that page.
                    viewPager.setCurrentItem(getPageIndex(currentDate), true);
                    //thực hiện load thêm tuần khi viewpage tới cuối hoặc đầu
                    if (position == pageItems.size() - 1) {
                        // On the last page endDate moves 7 days on, adding 7 pages at the end. For
                        // example, 15 pages viewed at index 14 become 22, and currentDate's page
                        // stays at index 14.
                        if (endDate == null) {
                            endDate = Calendar.getInstance();
                        }
                        endDate.add(Calendar.DATE, 7);
                        buildPageItems();
                    }
                    // On the first page startDate moves 7 days back, so every existing day shifts
                    // 7 places right. The rebuild scrolls to currentDate, for example from index 0
                    // to index 7.
                    if (position == 0) {
                        if (startDate == null) {
                            startDate = Calendar.getInstance();
                        }
                        startDate.add(Calendar.DATE, -7);
                        buildPageItems();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // At start-up, 700 ms after the view is created, currentDate is set to now and the first
        // window is built. onDestroyView removes this if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentDate = Calendar.getInstance(TimeZone.getDefault());
                refreshCalendar();
            }
        }, 700);
    }

    @Override
    public void initViews(View view) {
        // Applies a branch time zone only if branchId already holds a value when this runs.
        try {
            // Set dựa theo time zone của chi nhánh
            if (!CommonUtils.isNullOrEmpty(branchId)) {
                CommonUtils.applyTimeZoneFromBranch(branchId);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        viewPager = view.findViewById(R.id.viewpage_container);
        tvMonthLeft = view.findViewById(R.id.tvMonthLeft);
        tvMonthRight = view.findViewById(R.id.tvMonthRight);
        branchSpinner = view.findViewById(R.id.spnBranch);
        branchSpinner.setWidthPercent(100);
        fabAddReservation = view.findViewById(R.id.fbAddReservation);
        tvToday = view.findViewById(R.id.tvToday);
        weekCalendar = view.findViewById(R.id.weekCalendar);
        ivAddReservation = view.findViewById(R.id.ivAddReversation);
        // Registers the time receiver on the activity and the booking receiver on the local bus. A
        // failure here is logged, and the views found above stay set.
        try {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);

            getActivity().registerReceiver(timeChangeReceiver, intentFilter);
            registerBookingReceiver();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reversation_calendar;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách đặt chỗ";
    }

    /**
     * Adapter cho view page
     */
    private class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * số page
         */
        private int pageCount;
        /**
         * danh sách các item page
         */
        private List<ViewPageReversationPageItem> pageItems;

        /**
         * Constructor cho PageAdapter
         *
         * @param fm        - the interface to have access to fragments.
         * @param pageCount - số lượng page
         * @param pageItems - danh sách các item của pageItem
         */
        public PageAdapter(FragmentManager fm, int pageCount, List<ViewPageReversationPageItem> pageItems) {
            // Keeps the count and list given at build time; later changes to the list's size are
            // not seen by getCount.
            super(fm);
            this.pageCount = pageCount;
            this.pageItems = pageItems;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Loops to the matching position and returns a new day fragment numbered from 1; a
            // position outside 0 to pageCount−1 gives null. The item is read from this adapter's
            // list and the date from the fragment's current list; these are the same list when
            // setupViewPager builds the adapter.
            ReservationDayFragment fragment = null;
            for (int i = 0; i < pageCount; i++) {
                if (position == i) {
                    ViewPageReversationPageItem item = ReversationCalendarFragnent.this.pageItems.get(position);
                    fragment = ReservationDayFragment.newInstance(i + 1, this.pageItems.get(i),
                            pageCount, item.getPageDate(),
                            getBranchId());
                }
            }

            return fragment;
        }

    }
}
