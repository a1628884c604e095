/*
 * Shows, read-only, a restaurant's serving periods, opening hours, average price and utilities,
 * taken from the RestaurantParam that newInstance puts in the arguments. onViewCreated resets
 * openHours, puts the WorkTimeView in add mode and passes the parameter to bindRestaurant; with no
 * parameter it calls the activity's back press instead. bindRestaurant fills the sections in
 * order. Serving labels come from a JSON list of type codes. Opening hours become either one
 * shared time or per-day rows built by addOpenHour and sorted by day index. Then come the price
 * row and a utility list whose boxes stay ticked.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.adapter.DayHoursAdapter;
import app.adapter.UtilityAdapter;
import app.ui.base.BaseFragment;

import model.WorkingHours;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.WorkTimeView;
import vn.com.cyretro.cukcukmanager.entities.RestaurantOpenHour;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantUtility;
import vn.com.cyretro.cukcukmanager.enums.DayOfWeek;
import vn.com.cyretro.cukcukmanager.enums.ModifyState;
import vn.com.cyretro.cukcukmanager.enums.ServingType;

public class ServeFragment extends BaseFragment
{
    @BindView(R.id.tv_serve_time)
    public TextView mTvServeTime;

    @BindView(R.id.ll_price)
    public LinearLayout mLlPrice;

    @BindView(R.id.tv_price)
    public TextView mPrice;

    @BindView(R.id.rv_utility)
    public RecyclerView mRvServe;

    @BindView(R.id.custom_work_view)
    public WorkTimeView mWorkTimeView;

    @BindView(R.id.ll_utility)
    public LinearLayout mLlUtility;

    @BindView(R.id.ll_serve)
    public LinearLayout mLlServe;

    //Danh sach gio phuc vu
    private List<WorkingHours> openHours;
    private UtilityAdapter utilityAdapter;
    private List<RestaurantUtility> utilities;

    /**
     * Formats the entry's to-time through CommonUtils. Any exception is logged and gives an empty
     * string, so the view shows a blank instead of failing.
     */
    private String formatToTime(RestaurantOpenHour restaurantOpenHour)
    {
        String htmlTime = "";
        try
        {
            htmlTime = CommonUtils.formatMinutesOfDay(restaurantOpenHour.getToTime());
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
        return htmlTime;
    }

    /**
     * Each section sets its own visibility, so a missing value hides only its row. Exceptions that
     * are not caught here propagate to onViewCreated, which logs them.
     */
    private void bindRestaurant(RestaurantParam restaurant)
    {
        StringBuilder builder = new StringBuilder();
        // Parsed before the try below, so that block's NumberFormatException catch only covers the
        // Integer.parseInt calls on the codes.
        List<String> serviceTime = CommonUtils.parseJsonStringList(restaurant.getRestaurantObject().getServiceTime());
        // Show gio phuc vu
        try
        {
            // An empty code list hides the whole serving section.
            if (serviceTime.size() != 0)
            {
                if (mLlServe.getVisibility() == View.GONE)
                    mLlServe.setVisibility(View.VISIBLE);

                for (String s : serviceTime)
                {
                    // ALL replaces whatever was already set, shows the all-day text and ends the
                    // loop, so codes after it are ignored; e.g. NOON followed by ALL shows only
                    // the all-day text.
                    if (ServingType.getType(Integer.parseInt(s)) == ServingType.ALL)
                    {
                        // Show chuoi tuong ung voi cac gio phuc vu
                        mTvServeTime.setText(R.string.update_res_info_label_all_day);
                        break;
                    }
                    // The text is set before ", " is appended, so it never ends with a separator.
                    // For example, NOON then MORNING shows the noon label, a comma and a space,
                    // then the morning label.
                    switch (ServingType.getType(Integer.parseInt(s)))
                    {
                        case NOON:
                            builder.append(getContext().getString(R.string.update_res_info_label_noon));
                            // Show chuoi tuong ung voi cac gio phuc vu
                            mTvServeTime.setText(builder);
                            break;
                        case MORNING:
                            builder.append(getContext().getString(R.string.update_res_info_label_morning));
                            // Show chuoi tuong ung voi cac gio phuc vu
                            mTvServeTime.setText(builder);
                            break;
                        case AFTERNOON:
                            builder.append(getContext().getString(R.string.update_res_info_label_afternoon));
                            // Show chuoi tuong ung voi cac gio phuc vu
                            mTvServeTime.setText(builder);
                            break;
                        case EVENING:
                            builder.append(getContext().getString(R.string.update_res_info_label_evening));
                            // Show chuoi tuong ung voi cac gio phuc vu
                            mTvServeTime.setText(builder);
                            break;
                        case NIGHT:
                            builder.append(getContext().getString(R.string.update_res_info_label_night));
                            // Show chuoi tuong ung voi cac gio phuc vu
                            mTvServeTime.setText(builder);
                            break;
                        default:
                            // continue skips the ", " for codes that match no listed period, so
                            // unknown codes leave no gap.
                            continue;
                    }
                    builder.append(", ");
                }
            } else
                mLlServe.setVisibility(View.GONE);
        }
        catch (NumberFormatException e)
        {
            // A code that is not a number stops the loop there, but the labels already set stay
            // shown.
            CommonUtils.logException(e);
        }
        //Du lieu gio moc
        List<RestaurantOpenHour> listRestaurantOpenHour = restaurant.getListRestaurantOpenHour();
        // Check mo cua ca tuan
        if (restaurant.getRestaurantObject().isOpenHourAllDay())
        {
            // Show time open all day
            mWorkTimeView.setVisibilityTimeOpenDayDifferent(View.GONE);
            //Show thoi gian mo hang ngay
            for (RestaurantOpenHour item : listRestaurantOpenHour)
            {
                // With the same hours every day, each entry overwrites the single open and close
                // time, so only the last entry in the list is shown.
                mWorkTimeView.setTimeOpenAllDay(formatFromTime(item));
                mWorkTimeView.setTimeCloseAllDay(formatToTime(item));
            }
        }
        else
        {
            //An layout mo cua moi ngay
            mWorkTimeView.setVisibilityTimeOpenAllDay(View.GONE);
            //Them danh sach gio phuc vu
            for (RestaurantOpenHour item : listRestaurantOpenHour)
            {
                //Them item phuc vu vao danh sach
                addOpenHour(item);
            }
            // Show danh sach gio theo tung ngay
            if (openHours.size() != 0)
            {
                try
                {
                    // Sort openHours before show
                    Collections.sort(openHours, new Comparator<WorkingHours>()
                    {
                        @Override
                        public int compare(WorkingHours o1, WorkingHours o2)
                        {
                            // Day indexes are compared as decimal text, so "1" sorts before "2"
                            // and so on; for single-digit indexes this gives the same order as
                            // numeric comparison.
                            return String.valueOf(o1.getDayIndex()).compareTo(String.valueOf(o2.getDayIndex()));
                        }
                    });
                    DayHoursAdapter dayHoursAdapter = new DayHoursAdapter(getContext(), openHours);
                    mWorkTimeView.setAdapter(dayHoursAdapter);
                }
                catch (Exception e)
                {
                    CommonUtils.logException(e);
                }
            }
        }
        // gia trung binh mot mon pho bien cua quan
        if (Double.compare(restaurant.getRestaurantObject().getAveragePrice(), 0) == 0)
            mLlPrice.setVisibility(View.GONE);
        else
        {
            // Only an average price exactly equal to 0 hides this row; any other value, negative
            // ones included, is formatted and shown.
            mLlPrice.setVisibility(View.VISIBLE);
            mPrice.setText(CommonUtils.formatUnitPrice(restaurant.getRestaurantObject().getAveragePrice()));
        }
        // danh sach tien ich cua quan
        //Lay du lieu tien ich
        utilities = restaurant.getListRestaurantUtility();
        // Show danh sach tien ich cua quan
        if (utilities.size() != 0)
        {
            // A non-empty list shows the section and builds a new adapter every time
            // bindRestaurant runs.
            if (mLlUtility.getVisibility() == View.GONE)
                mLlUtility.setVisibility(View.VISIBLE);

            mRvServe.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvServe.setHasFixedSize(true);
            // With nested scrolling off, the list moves with the surrounding page rather than
            // scrolling on its own.
            mRvServe.setNestedScrollingEnabled(false);
            utilityAdapter = new UtilityAdapter(getContext(), utilities)
            {
                @Override
                public void onBindViewHolder(UtilityViewHolder holder, int position)
                {
                    super.onBindViewHolder(holder, position);
                    // Each utility listed here is one the restaurant offers; this page saves
                    // nothing, so its box stays ticked, without a redrawn tick, when tapped.
                    holder.checkView.setChecked(true);
                    holder.checkView.setOnCheckedChangeListener((box, checked) ->
                    {
                        box.setChecked(true);
                        box.jumpDrawablesToCurrentState();
                    });
                }
            };
            mRvServe.setAdapter(utilityAdapter);
        }
        else
            mLlUtility.setVisibility(View.GONE);
    }

    /**
     * The parameter is stored as a Parcelable under "SERVE_FRAGMENT", the same key onViewCreated
     * reads.
     */
    public static ServeFragment newInstance(RestaurantParam restaurant)
    {
        ServeFragment fragment = new ServeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SERVE_FRAGMENT", restaurant);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns the entry's day code into a labelled row with its from and to times and the day index
     * used for sorting; a code that matches no listed day adds nothing.
     */
    private void addOpenHour(RestaurantOpenHour openHour)
    {
        try
        {
            // Check day of week
            switch (DayOfWeek.getType(openHour.getDay()))
            {
                case MONDAY:
                    openHours.add(new WorkingHours(DayOfWeek.MONDAY.getIndex(), getResources().getString(R.string.update_res_info_label_monday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
                case TUESDAY:
                    openHours.add(new WorkingHours(DayOfWeek.TUESDAY.getIndex(), getResources().getString(R.string.update_res_info_label_tuesday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
                case WEDNESDAY:
                    openHours.add(new WorkingHours(DayOfWeek.WEDNESDAY.getIndex(), getResources().getString(R.string.update_res_info_label_wednesday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
                case THURSDAY:
                    openHours.add(new WorkingHours(DayOfWeek.THURSDAY.getIndex(), getResources().getString(R.string.update_res_info_label_thursday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
                case FRIDAY:
                    openHours.add(new WorkingHours(DayOfWeek.FRIDAY.getIndex(), getResources().getString(R.string.update_res_info_label_friday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
                case SATURDAY:
                    openHours.add(new WorkingHours(DayOfWeek.SATURDAY.getIndex(), getResources().getString(R.string.update_res_info_label_saturday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
                case SUNDAY:
                    openHours.add(new WorkingHours(DayOfWeek.SUNDAY.getIndex(), getResources().getString(R.string.update_res_info_label_sunday2), formatFromTime(openHour), formatToTime(openHour)));
                    break;
            }
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    /**
     * Formats the entry's from-time through CommonUtils, giving an empty string and a log entry on
     * any exception, like formatToTime.
     */
    private String formatFromTime(RestaurantOpenHour restaurantOpenHour)
    {
        String htmlTime = "";
        try
        {
            htmlTime = CommonUtils.formatMinutesOfDay(restaurantOpenHour.getFromTime());
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
        return htmlTime;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_serve;
    }

    @Override
    public void initViews(View view)
    {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // addOpenHour appends to this list, so it must exist before bindRestaurant runs; it is
        // created anew each time the view is created.
        openHours = new ArrayList<>();
        mWorkTimeView.setEditMode(ModifyState.ADD);


        try
        {
            RestaurantParam restaurantParam = null;

            if (getArguments() != null)
                restaurantParam = getArguments().getParcelable("SERVE_FRAGMENT");
            if (restaurantParam != null)
            {
                try
                {
                    bindRestaurant(restaurantParam);
                }
                catch (Exception e)
                {
                    CommonUtils.logException(e);
                }
            }
            else
            {
                // Without a RestaurantParam nothing is bound, and the fragment asks its activity
                // to go back instead of showing empty sections.
                getActivity().onBackPressed();
            }
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName()
    {
        return null;
    }
}
