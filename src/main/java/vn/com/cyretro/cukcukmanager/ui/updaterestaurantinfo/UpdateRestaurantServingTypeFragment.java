/*
 * Collects a restaurant's serving periods, average price, opening hours and selected utilities on
 * a form, and turns them into entity lists marked for add, update or delete. onViewCreated binds
 * the serving-period listeners, fills the form from the presenter's restaurant param when one
 * exists, loads the utility list from preferences and wires the time pickers. Opening hours work
 * in one of two exclusive modes: a single shared range held in similarOpenHour, or per-day entries
 * in openHours keyed by currentDay, whose buttons are restyled through selectDay and
 * refreshDayButtons. All times are minutes since midnight, so 8:00 is 480. The ServingData
 * methods, above all filterOpenHours and filterUtilities, read this state and merge it into the
 * stored lists passed in.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.app.TimePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import callback.DialogButtonListener;
import contract.RestaurantDataManager;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.RestaurantInfoPagerAdapter;
import app.adapter.UtilityAdapter;

import app.ui.base.BaseFragment;

import org.json.JSONArray;

import app.dialog.NumericKeyboardDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISACheckView;
import vn.com.cyretro.cukcukmanager.customview.widget.SelectTimeCustomView;
import vn.com.cyretro.cukcukmanager.entities.RestaurantOpenHour;
import vn.com.cyretro.cukcukmanager.entities.RestaurantUtility;
import vn.com.cyretro.cukcukmanager.enums.DayOfWeek;
import vn.com.cyretro.cukcukmanager.enums.EditAction;
import vn.com.cyretro.cukcukmanager.enums.ServingType;

public class UpdateRestaurantServingTypeFragment extends BaseFragment implements RestaurantInfoPagerAdapter.ServingData {
    @BindView(R.id.cvAllDay)
    public MISACheckView cvAllDay;
    @BindView(R.id.cvMorning)
    public MISACheckView cvMorning;
    @BindView(R.id.cvNoon)
    public MISACheckView cvNoon;
    @BindView(R.id.etAveragePrice)
    public EditText etAveragePrice;
    @BindView(R.id.containerDay)
    public LinearLayout containerDay;
    @BindView(R.id.cvSimilar)
    public MISACheckView cvSimilar;
    @BindView(R.id.containerTimeSimilar)
    public SelectTimeCustomView containerTimeSimilar;
    @BindView(R.id.tvMonday)
    public TextView tvMonday;
    @BindView(R.id.tvTuesday)
    public TextView tvTuesday;
    @BindView(R.id.tvWednesday)
    public TextView tvWednesday;
    @BindView(R.id.tvThursday)
    public TextView tvThursday;
    @BindView(R.id.tvFriday)
    public TextView tvFriday;
    @BindView(R.id.tvSaturday)
    public TextView tvSaturday;
    @BindView(R.id.tvSunday)
    public TextView tvSunday;
    @BindView(R.id.cvDifferent)
    public MISACheckView cvDifferent;
    @BindView(R.id.containerTimeDifferent)
    public SelectTimeCustomView containerTimeDifferent;
    @BindView(R.id.cvEvening)
    public MISACheckView cvEvening;
    @BindView(R.id.cvNight)
    public MISACheckView cvNight;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.tvToolbar)
    public TextView tvToolbar;
    @BindView(R.id.rvUtil)
    public RecyclerView rvUtil;
    @BindView(R.id.cvAfternoon)
    public MISACheckView cvAfternoon;

    /**
     * Gives the restaurant being edited and the back navigation; setPresenter must run before
     * onViewCreated, which calls isShowInfoFlow on it with no null check, so a null here throws
     * and the catch skips the rest of the view setup.
     */
    private RestaurantDataManager presenter;

    /**
     * Created in loadUtilities; buildUtilities walks its item count, so it must exist before any
     * utility list is built.
     */
    private UtilityAdapter utilityAdapter;
    /**
     * Set on the instance by newInstance and read by initViews to hide or show the action bar
     * layout.
     */
    private boolean hideActionBar;
    /**
     * Per-day entries used in "different" mode, each with a day value and from/to minutes. Entries
     * made by the pickers stay one per day, because addOpenHour runs only after updateStartTime or
     * updateEndTime found no entry for currentDay. Created empty by initViews and replaced by a
     * copy of the stored list in loadServingData.
     */
    private ArrayList<RestaurantOpenHour> openHours;
    /**
     * The day whose times containerTimeDifferent shows; only selectDay assigns it, and every
     * per-day helper (loadDayTimes, saveDayTimes, removeDayHours, addOpenHour, updateStartTime,
     * updateEndTime) keys on it.
     */
    private DayOfWeek currentDay;
    /**
     * Holds the one shared range for "similar" mode; its day is never set, and buildOpenHours
     * copies only its from and to times into a new entry.
     */
    private RestaurantOpenHour similarOpenHour;
    /**
     * Hours used to preset the picker and to fill the other end of a new per-day range, for
     * example defaultEndHour * 60 gives 1200 minutes.
     */
    private final int defaultStartHour = 8;
    private final int defaultEndHour = 20;
    /**
     * Gate for the six serving-period listeners; it starts false and only loadServingData turns it
     * true. Each listener clears it while it changes the other boxes, so those nested setChecked
     * calls do not run the listeners again.
     */
    private boolean listenersEnabled;

    /**
     * Public no-argument constructor, which the platform needs to re-create a fragment;
     * newInstance is the factory callers use.
     */
    public UpdateRestaurantServingTypeFragment() {

    }

    /**
     * The arguments bundle is left empty; the action bar flag is written straight to the field on
     * the new instance.
     */
    public static UpdateRestaurantServingTypeFragment newInstance(boolean hideActionBar) {
        Bundle args = new Bundle();
        UpdateRestaurantServingTypeFragment fragment = new UpdateRestaurantServingTypeFragment();
        fragment.setArguments(args);
        fragment.hideActionBar = hideActionBar;
        return fragment;
    }

    /**
     * Hides or shows the action bar from hideActionBar and sets the starting state: an empty
     * per-day list and a shared range of 480 to 1200 minutes, that is 8:00 to 20:00.
     */
    @Override
    public void initViews(View rootView) {
        try {
            rootView.findViewById(R.id.action_bar_layout).setVisibility(hideActionBar ? View.GONE : View.VISIBLE);
            openHours = new ArrayList<>();
            similarOpenHour = new RestaurantOpenHour();
            similarOpenHour.setFromTime(480); // Default start at 8
            // 20 * 60 = 1200 minutes.
            similarOpenHour.setToTime(20 * 60); // Default end at 20
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_restaurant_serving_type;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Parses the price text with parseAveragePrice; empty text or text that does not begin with a
     * number throws ParseException, and the method then returns 0.
     */
    @Override
    public double getDefaultPrice() {
        try {
            return parseAveragePrice(etAveragePrice.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * Returns true only when the "similar" hours box is checked, and false in "different" mode or
     * when neither box is checked.
     */
    @Override
    public boolean isDelivery() {
        if (cvSimilar.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the list of ServingType values and returns it as List.toString renders it, for
     * example "[a, b]". With all day checked only the ALL value is written and the period boxes
     * are ignored; with nothing checked the result is "[]". loadServingData reads this same format
     * back with JSONArray.
     */
    @Override
    public String getServeNote() {
        List<Integer> servingTypes = new ArrayList<>();
        if (cvAllDay.isChecked()) {
            servingTypes.add(ServingType.ALL.getValue());
        } else {
            if (cvMorning.isChecked()) {
                servingTypes.add(ServingType.MORNING.getValue());
            }
            if (cvNoon.isChecked()) {
                servingTypes.add(ServingType.NOON.getValue());
            }
            if (cvAfternoon.isChecked()) {
                servingTypes.add(ServingType.AFTERNOON.getValue());
            }
            if (cvEvening.isChecked()) {
                servingTypes.add(ServingType.EVENING.getValue());
            }
            if (cvNight.isChecked()) {
                servingTypes.add(ServingType.NIGHT.getValue());
            }
        }
        return servingTypes.toString();
    }

    /**
     * Validates the hours section: it passes when "similar" is checked, or when "different" is
     * checked and at least one day has an entry. Otherwise it shows a toast and returns false, so
     * with "different" checked and no day picked the open_time2 message appears.
     */
    @Override
    public boolean isServing() {
        if (cvSimilar.isChecked() || cvDifferent.isChecked()) {
            // "Different" mode needs at least one day entry, since buildOpenHours would otherwise
            // return an empty list.
            if (cvDifferent.isChecked() && openHours.size() == 0) {
                Toast.makeText(getContext(), R.string.update_res_info_mes_validate_open_time2, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(getContext(), R.string.update_res_info_mes_validate_open_time, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Turns the form's hours into entities for restaurantId, each marked Add. "Similar" mode gives
     * one new entry with the shared times and no day; "different" mode gives the per-day list.
     */
    public List<RestaurantOpenHour> buildOpenHours(long restaurantId) {
        List<RestaurantOpenHour> openHours = new ArrayList<>();
        try {
            if (cvSimilar.isChecked()) {
                RestaurantOpenHour openHour = new RestaurantOpenHour();
                openHour.setFromTime(similarOpenHour.getFromTime());
                openHour.setToTime(similarOpenHour.getToTime());
                openHours.add(openHour);
            } else {
                // This assigns the fragment's own list, not a copy, so the loop below also stamps
                // the restaurant id and Add state on the entries this fragment keeps, and callers
                // get those same objects.
                openHours = this.openHours;
            }
            // Exceptions are logged and whatever list was built so far is returned.
            for (RestaurantOpenHour openHour : openHours) {
                openHour.setRestaurantId(restaurantId);
                openHour.setMISAEntityState(EditAction.Add.getValue());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return openHours;
    }

    /**
     * Collects the utilities whose row check view is ticked, each marked Add and stamped with
     * restaurantId. It reads the check state from the bound view holders, not from the adapter
     * items.
     */
    public List<RestaurantUtility> buildUtilities(long restaurantId) {
        List<RestaurantUtility> utilities = new ArrayList<>();
        try {
            for (int i = 0; i < utilityAdapter.getItemCount(); i++) {
                // findViewHolderForAdapterPosition gives null for a position with no bound holder,
                // and the instanceof test passes such positions over.
                if (rvUtil.findViewHolderForAdapterPosition(i) instanceof UtilityAdapter.UtilityViewHolder) {
                    if (((UtilityAdapter.UtilityViewHolder) rvUtil.findViewHolderForAdapterPosition(i)).checkView.isChecked()) {
                        RestaurantUtility utility = ((UtilityAdapter.UtilityViewHolder) rvUtil.findViewHolderForAdapterPosition(i)).getUtility();
                        utility.setMISAEntityState(EditAction.Add.getValue());
                        utility.setRestaurantId(restaurantId);
                        utilities.add(utility);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return utilities;
    }

    /**
     * Merges the form's hours into the stored list and returns that same list, changed in place,
     * with each entry's state set to Add, Update or Delete. With no stored rows everything from
     * buildOpenHours is returned as new. Entries are matched by day only, through containsDay.
     */
    @Override
    public List<RestaurantOpenHour> filterOpenHours(List<RestaurantOpenHour> existingOpenHours, boolean isModified, long restaurantId) {
        // A null stored list means there is nothing to update or delete, so all built entries come
        // back marked Add.
        if (existingOpenHours == null) {
            return buildOpenHours(restaurantId);
        }
        // An empty stored list is handled the same as null.
        if (existingOpenHours.size() == 0) {
            return buildOpenHours(restaurantId);
        }
        try {
            // Built first because every branch below compares against or copies from these
            // entries.
            List<RestaurantOpenHour> openHours = buildOpenHours(restaurantId);
            if (isModified) {
                // Modified and "similar": a single stored row is rewritten with the new times and
                // marked Update instead of being deleted and re-added.
                if (cvSimilar.isChecked()) {
                    // With more than one stored row nothing in this branch changes them, and the
                    // list comes back as it was.
                    if (existingOpenHours.size() == 1) {
                        existingOpenHours.get(0).setFromTime(openHours.get(0).getFromTime());
                        existingOpenHours.get(0).setToTime(openHours.get(0).getToTime());
                        existingOpenHours.get(0).setMISAEntityState(EditAction.Update.getValue());
                    }
                } else if (existingOpenHours.size() > 0) {
                    for (RestaurantOpenHour openHour : existingOpenHours) {
                        openHour.setMISAEntityState(EditAction.Delete.getValue());
                    }
                    for (RestaurantOpenHour openHour : openHours) {
                        openHour.setMISAEntityState(EditAction.Add.getValue());
                        existingOpenHours.add(openHour);
                    }
                }
            } else {
                // Not modified and "similar": all stored rows are marked Delete and the one shared
                // entry is appended as Add.
                if (cvSimilar.isChecked()) {
                    // buildOpenHours adds exactly one entry in "similar" mode, so this holds
                    // unless that build failed.
                    if (openHours.size() == 1) {
                        for (RestaurantOpenHour openHour : existingOpenHours) {
                            openHour.setMISAEntityState(EditAction.Delete.getValue());
                        }
                        openHours.get(0).setMISAEntityState(EditAction.Add.getValue());
                        existingOpenHours.add(openHours.get(0));
                    }
                } else {
                    // Per-day diff in three passes. Example: stored Mon and Tue, form Tue and Wed.
                    // Wed is appended as Add, Mon is marked Delete, and Tue is marked Update and
                    // takes the form's times, giving Mon Delete, Tue Update, Wed Add.
                    if (existingOpenHours.size() > 0 && openHours.size() > 0) {
                        // Pass one: days the stored list lacks are appended as Add.
                        for (RestaurantOpenHour newOpenHour : openHours) {
                            if (!containsDay(newOpenHour, existingOpenHours)) {
                                newOpenHour.setMISAEntityState(EditAction.Add.getValue());
                                existingOpenHours.add(newOpenHour);
                            }
                        }
                        // Pass two: a stored row whose day is no longer on the form is marked
                        // Delete; entries appended in pass one are skipped by their Add state.
                        for (RestaurantOpenHour existingOpenHour : existingOpenHours) {
                            if (existingOpenHour.getMISAEntityState() != EditAction.Add.getValue()
                                    && !containsDay(existingOpenHour, openHours)) {
                                existingOpenHour.setMISAEntityState(EditAction.Delete.getValue());
                            }
                        }
                        // Pass three: rows still neither Add nor Delete share a day with a form
                        // entry, so they are marked Update and take its times.
                        for (RestaurantOpenHour existingOpenHour : existingOpenHours) {
                            for (RestaurantOpenHour newOpenHour : openHours) {
                                if (existingOpenHour.getMISAEntityState() != EditAction.Add.getValue()
                                        && existingOpenHour.getMISAEntityState() != EditAction.Delete.getValue()
                                        && existingOpenHour.getDay() == newOpenHour.getDay()) {
                                    existingOpenHour.setMISAEntityState(EditAction.Update.getValue());
                                    existingOpenHour.setFromTime(newOpenHour.getFromTime());
                                    existingOpenHour.setToTime(newOpenHour.getToTime());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // The stored list itself is returned, so the caller's list now holds the changes.
        return existingOpenHours;
    }

    @Override
    public List<RestaurantUtility> filterUtilities(List<RestaurantUtility> existingUtilities, long restaurantId) {
        try {
            // Null or empty stored lists return the build directly, with every ticked utility
            // marked Add.
            if (existingUtilities == null) {
                return buildUtilities(restaurantId);
            }
            if (existingUtilities.size() == 0) {
                return buildUtilities(restaurantId);
            }
            // A separate list is walked while entries are added to and removed from
            // existingUtilities, so the loop never iterates the list it changes.
            List<RestaurantUtility> modifiedUtilities = new ArrayList<>();
            modifiedUtilities.addAll(buildUtilities(restaurantId));
            for (RestaurantUtility modifiedUtility : modifiedUtilities) {
                boolean isNewUtility = true;
                int index = -1;
                // Scans the whole list, so index ends at the last entry with a matching id.
                for (int i = 0; i < existingUtilities.size(); i++) {
                    if (modifiedUtility.getUtilityId() == existingUtilities.get(i).getUtilityId()) {
                        isNewUtility = false;
                        index = i;
                    }
                }
                if (isNewUtility) {
                    modifiedUtility.setMISAEntityState(EditAction.Add.getValue());
                    existingUtilities.add(modifiedUtility);
                } else {
                    // A utility both stored and still ticked needs no change, so it leaves the
                    // result.
                    existingUtilities.remove(index);
                }
            }
            // What is left of the stored entries, other than those just added, is no longer
            // ticked, so they are marked Delete.
            for (RestaurantUtility existingUtility : existingUtilities) {
                if (existingUtility.getMISAEntityState() != EditAction.Add.getValue()) {
                    existingUtility.setMISAEntityState(EditAction.Delete.getValue());
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return existingUtilities;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Bound first so the listeners exist when loadServingData enables them and its posted
            // check changes run.
            bindCheckListeners();

            // The info flow shows a close button that finishes the activity; otherwise the back
            // button steps the presenter back.
            if (presenter.isShowInfoFlow()) {
                imgClose.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.GONE);
            } else {
                imgClose.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
            }
            // The form stays at the initViews defaults when there is no restaurant param to load.
            if (presenter.getRestaurantParam() != null) {
                loadServingData();
            }
            loadUtilities();

            tvToolbar.setText(String.format(getString(R.string.update_res_info_format_title), "3"));
            cvAllDay.setTitle(getString(R.string.update_res_info_label_all_day));
            cvMorning.setTitle(getString(R.string.update_res_info_label_morning));
            cvNoon.setTitle(getString(R.string.update_res_info_label_noon));
            cvAfternoon.setTitle(getString(R.string.update_res_info_label_afternoon));
            cvEvening.setTitle(getString(R.string.update_res_info_label_evening));
            cvNight.setTitle(getString(R.string.update_res_info_label_night));
            cvSimilar.setTitle(getString(R.string.update_res_info_label_day_of_week_similar));
            // Checking "similar" shows its single time row and unchecks "different"; unchecking
            // only hides the row.
            cvSimilar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        setSimilarMode(isChecked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cvDifferent.setTitle(getString(R.string.update_res_info_label_day_of_week_different));
            cvDifferent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setDifferentMode(isChecked);
                }
            });
            // The shared range cannot be cleared, so its close callback does nothing.
            containerTimeSimilar.setCloseable(false);
            containerTimeSimilar.setISelectTime(new SelectTimeCustomView.SelectTimeListener() {
                @Override
                public void onClose() {
                }

                @Override
                public void onStartTimeClick() {
                    // The chosen time goes both to the view and to similarOpenHour, for example
                    // 9:30 becomes 9 * 60 + 30 = 570 minutes.
                    showTimePicker(defaultStartHour, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            containerTimeSimilar.setStartHour(hour);
                            containerTimeSimilar.setStartMinute(minute);
                            containerTimeSimilar.updateStartTimeText();
                            similarOpenHour.setFromTime(hour * 60 + minute);
                        }
                    });
                }

                @Override
                public void onEndTimeClick() {
                    showTimePicker(defaultEndHour, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            containerTimeSimilar.setEndHour(hour);
                            containerTimeSimilar.setEndMinute(minute);
                            containerTimeSimilar.updateEndTimeText();
                            similarOpenHour.setToTime(hour * 60 + minute);
                        }
                    });
                }
            });
            // A per-day range can be closed, which removes that day's hours.
            containerTimeDifferent.setCloseable(true);
            containerTimeDifferent.setISelectTime(new SelectTimeCustomView.SelectTimeListener() {
                @Override
                public void onClose() {
                    // Sets all four view fields to -1, the same unset marker loadDayTimes writes
                    // for a day with no entry, then drops the day's entries from openHours.
                    try {
                        containerTimeDifferent.setStartHour(-1);
                        containerTimeDifferent.setStartMinute(-1);
                        containerTimeDifferent.setEndHour(-1);
                        containerTimeDifferent.setEndMinute(-1);
                        containerTimeDifferent.updateStartTimeText();
                        containerTimeDifferent.updateEndTimeText();
                        removeDayHours();
                        // Reselecting the day restyles its button now that it has no hours.
                        selectDay(currentDay);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onStartTimeClick() {
                    showTimePicker(defaultStartHour, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            try {
                                containerTimeDifferent.setStartHour(hour);
                                containerTimeDifferent.setStartMinute(minute);
                                containerTimeDifferent.updateStartTimeText();
                                int serveTimeMinute = hour * 60 + minute;
                                // When the day already has an entry only its start changes;
                                // updateStartTime returns false when none exists.
                                if (!updateStartTime(serveTimeMinute)) {
                                    // A first pick for a day creates its entry with the default
                                    // end, for example 7:15 becomes 435 to 1200 minutes, and the
                                    // view's end is set to 20:00 to match.
                                    addOpenHour(serveTimeMinute, defaultEndHour * 60);
                                    containerTimeDifferent.setEndHour(defaultEndHour);
                                    containerTimeDifferent.setEndMinute(0);
                                    containerTimeDifferent.updateEndTimeText();
                                    // Reselecting the current day restyles its button now that it
                                    // has hours.
                                    selectDay(currentDay);
                                }
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    });
                }

                @Override
                public void onEndTimeClick() {
                    showTimePicker(defaultEndHour, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            containerTimeDifferent.setEndHour(hour);
                            containerTimeDifferent.setEndMinute(minute);
                            containerTimeDifferent.updateEndTimeText();

                            int serveTimeMinute = hour * 60 + minute;
                            // Same as the start picker in reverse: a first end pick for a day
                            // creates an entry that starts at 480 minutes.
                            if (!updateEndTime(serveTimeMinute)) {
                                addOpenHour(defaultStartHour * 60, serveTimeMinute);
                                containerTimeDifferent.setStartHour(defaultStartHour);
                                containerTimeDifferent.setStartMinute(0);
                                containerTimeDifferent.updateStartTimeText();
                                selectDay(currentDay);
                            }
                        }
                    });
                }
            });
            // Monday is the first day shown; loadServingData may already have selected it, and
            // this runs again with the day buttons fully set up.
            selectDay(DayOfWeek.MONDAY);

            // Shows whatever similarOpenHour holds now, the 8:00 to 20:00 default or the loaded
            // times, for example 480 minutes splits into hour 8 and minute 0.
            containerTimeSimilar.setStartHour(similarOpenHour.getFromTime() / 60);
            containerTimeSimilar.setStartMinute(similarOpenHour.getFromTime() % 60);
            containerTimeSimilar.setEndHour(similarOpenHour.getToTime() / 60);
            containerTimeSimilar.setEndMinute(similarOpenHour.getToTime() % 60);
            containerTimeSimilar.updateStartTimeText();
            containerTimeSimilar.updateEndTimeText();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Asks the presenter for the previous step; nothing happens when no presenter was set.
     */
    @OnClick(R.id.imgBack)
    public void onBack() {
        try {
            if (presenter != null) {
                presenter.goPrevious();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Ends the whole activity, not only this step.
     */
    @OnClick(R.id.imgClose)
    public void onClose() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Each day button first writes the shown times back to the current day and only then switches.
     * saveDayTimes keys on currentDay, so reversing the order would write the old day's times into
     * the new day's entry.
     */
    @OnClick(R.id.tvTuesday)
    public void chooseTuesday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.TUESDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvWednesday)
    public void chooseWednesday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.WEDNESDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvThursday)
    public void chooseThursday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.THURSDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvFriday)
    public void chooseFriday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.FRIDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvSaturday)
    public void chooseSaturday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.SATURDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvSunday)
    public void chooseSunday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.SUNDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Monday follows the same save-then-select order as the other day buttons.
     */
    @OnClick(R.id.tvMonday)
    public void chooseMonday() {
        try {
            saveDayTimes();
            selectDay(DayOfWeek.MONDAY);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Opens a money-format numeric keyboard seeded with the current amount; accepting writes the
     * formatted value back, which getDefaultPrice later parses.
     */
    @OnClick(R.id.etAveragePrice)
    public void chooseAveragePrice() {
        try {
            new NumericKeyboardDialog(getActivity(), getString(R.string.update_res_info_label_add_average_price),
                    CommonUtils.parseAmount(etAveragePrice.getText().toString()), new NumericKeyboardDialog.Callback() {
                @Override
                public void onCancel(NumericKeyboardDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onAccept(NumericKeyboardDialog dialog, Double value) {
                    etAveragePrice.setText(CommonUtils.formatUnitPrice(value));
                    dialog.dismiss();
                }
            }, NumberFormatType.MONEY).show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the shared time-picker dialog preset to defaultHour:00 and hands the picked hour and
     * minute to listener; cancel only dismisses.
     */
    public void showTimePicker(int defaultHour, TimePickerDialog.OnTimeSetListener listener) {
        try {
            CommonUtils.showTimePickerDialog(
                    getActivity(),
                    getString(R.string.update_res_info_label_choose_time),
                    defaultHour,
                    0,
                    new DialogButtonListener() {
                        @Override
                        public void onCancel(AlertDialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onTimeSet(AlertDialog dialog, TimePicker timePicker, View v) {
                            // The hour and minute are read from the TimePicker when the set button
                            // is pressed.
                            int hour = timePicker.getCurrentHour();
                            int minute = timePicker.getCurrentMinute();
                            listener.onTimeSet(timePicker, hour, minute);
                        }
                    }, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Removes every entry for currentDay, walking backward so removal does not shift the elements
     * still to be checked.
     */
    private void removeDayHours() {
        try {
            if (openHours != null) {
                for (int i = openHours.size() - 1; i >= 0; i--) {
                    if (currentDay.getValue() == openHours.get(i).getDay()) {
                        openHours.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the first entry for currentDay in containerTimeDifferent and returns whether one was
     * found; selectDay uses that result to colour the selected day. With no entry all four fields
     * are set to -1.
     */
    public boolean loadDayTimes() {
        boolean hasOpenHour = false;
        try {
            if (openHours != null) {
                RestaurantOpenHour currentDayOpenHour = null;
                for (RestaurantOpenHour openHour : openHours) {
                    if (openHour.getDay() == currentDay.getValue()) {
                        currentDayOpenHour = openHour;
                        hasOpenHour = true;
                        break;
                    }
                }
                if (currentDayOpenHour != null) {
                    // Minutes split into hour and minute, for example 570 gives 9 and 30.
                    containerTimeDifferent.setStartHour(currentDayOpenHour.getFromTime() / 60);
                    containerTimeDifferent.setStartMinute(currentDayOpenHour.getFromTime() % 60);
                    containerTimeDifferent.setEndHour(currentDayOpenHour.getToTime() / 60);
                    containerTimeDifferent.setEndMinute(currentDayOpenHour.getToTime() % 60);
                    containerTimeDifferent.updateStartTimeText();
                    containerTimeDifferent.updateEndTimeText();
                } else {
                    containerTimeDifferent.setStartHour(-1);
                    containerTimeDifferent.setStartMinute(-1);
                    containerTimeDifferent.setEndHour(-1);
                    containerTimeDifferent.setEndMinute(-1);
                    containerTimeDifferent.updateStartTimeText();
                    containerTimeDifferent.updateEndTimeText();
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return hasOpenHour;
    }

    /**
     * Copies the view's times into the first entry for currentDay, for example 9:30 becomes 570
     * minutes. A day with no entry is left alone, so unset -1 fields are never written.
     */
    public void saveDayTimes() {
        try {
            for (RestaurantOpenHour openHour : openHours) {
                if (openHour.getDay() == currentDay.getValue()) {
                    openHour.setFromTime(containerTimeDifferent.getStartHour() * 60 + containerTimeDifferent.getStartMinute());
                    openHour.setToTime(containerTimeDifferent.getEndHour() * 60 + containerTimeDifferent.getEndMinute());
                    break;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Makes dayOfWeek current, loads its times into the view and restyles the buttons. The
     * selected day gets a large circle and 13-point text, tinted background_app with white text
     * when it has hours, or gray_2 with black text when it has none.
     */
    private void selectDay(DayOfWeek dayOfWeek) {
        try {
            currentDay = dayOfWeek;
            // Must follow the assignment above, since loadDayTimes looks up currentDay.
            boolean hasOpenHour = loadDayTimes();
            // All seven buttons are reset first, so the highlight applied below is not
            // overwritten.
            refreshDayButtons();
            switch (dayOfWeek) {
                case MONDAY:
                    // SRC_ATOP tints the circle drawable with the chosen colour; the other six
                    // cases repeat this for their own day.
                    tvMonday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvMonday.getBackground() != null) {
                        tvMonday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvMonday.setTextSize(13);
                    tvMonday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                    break;
                case TUESDAY:
                    tvTuesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvTuesday.getBackground() != null) {
                        tvTuesday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvTuesday.setTextSize(13);
                    tvTuesday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                    break;
                case WEDNESDAY:
                    tvWednesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvWednesday.getBackground() != null) {
                        tvWednesday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvWednesday.setTextSize(13);
                    tvWednesday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                    break;
                case THURSDAY:
                    tvThursday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvThursday.getBackground() != null) {
                        tvThursday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvThursday.setTextSize(13);
                    tvThursday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                    break;
                case FRIDAY:
                    tvFriday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvFriday.getBackground() != null) {
                        tvFriday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvFriday.setTextSize(13);
                    tvFriday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));

                    break;
                case SATURDAY:
                    tvSaturday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvSaturday.getBackground() != null) {
                        tvSaturday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvSaturday.setTextSize(13);
                    tvSaturday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));

                    break;
                case SUNDAY:
                    tvSunday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle_big));
                    if (tvSunday.getBackground() != null) {
                        tvSunday.getBackground().setColorFilter(hasOpenHour ? getResources().getColor(R.color.background_app) : getResources().getColor(R.color.gray_2), PorterDuff.Mode.SRC_ATOP);
                    }
                    tvSunday.setTextSize(13);
                    tvSunday.setTextColor(hasOpenHour ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Resets every day button to the small style with 11-point text: a primary circle with white
     * text when that day has an entry in openHours, and a gray circle with black text when it does
     * not.
     */
    private void refreshDayButtons() {
        try {
            if (hasOpenHourForDay(DayOfWeek.MONDAY.getValue())) {
                tvMonday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvMonday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvMonday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvMonday.setTextColor(getResources().getColor(R.color.black));
            }
            tvMonday.setTextSize(11);

            if (hasOpenHourForDay(DayOfWeek.TUESDAY.getValue())) {
                tvTuesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvTuesday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvTuesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvTuesday.setTextColor(getResources().getColor(R.color.black));
            }
            tvTuesday.setTextSize(11);

            if (hasOpenHourForDay(DayOfWeek.WEDNESDAY.getValue())) {
                tvWednesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvWednesday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvWednesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvWednesday.setTextColor(getResources().getColor(R.color.black));
            }
            tvWednesday.setTextSize(11);

            if (hasOpenHourForDay(DayOfWeek.THURSDAY.getValue())) {
                tvThursday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvThursday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvThursday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvThursday.setTextColor(getResources().getColor(R.color.black));
            }
            tvThursday.setTextSize(11);

            if (hasOpenHourForDay(DayOfWeek.FRIDAY.getValue())) {
                tvFriday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvFriday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvFriday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvFriday.setTextColor(getResources().getColor(R.color.black));
            }
            tvFriday.setTextSize(11);

            if (hasOpenHourForDay(DayOfWeek.SATURDAY.getValue())) {
                tvSaturday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvSaturday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvSaturday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvSaturday.setTextColor(getResources().getColor(R.color.black));
            }
            tvSaturday.setTextSize(11);

            if (hasOpenHourForDay(DayOfWeek.SUNDAY.getValue())) {
                tvSunday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primary_circle));
                tvSunday.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvSunday.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_circle));
                tvSunday.setTextColor(getResources().getColor(R.color.black));
            }
            tvSunday.setTextSize(11);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Queues the change on the view instead of applying it at once. When loadServingData calls
     * these setters, the changes run after it has set listenersEnabled and after onViewCreated has
     * attached the similar and different listeners, so those listeners see the changes. The six
     * setters below work the same way.
     */
    public void setAllDayChecked(boolean checked) {
        try {
            cvAllDay.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvAllDay.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setMorningChecked(boolean checked) {
        try {
            cvMorning.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvMorning.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setNoonChecked(boolean checked) {
        try {
            cvNoon.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvNoon.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setAfternoonChecked(boolean checked) {
        try {
            cvAfternoon.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvAfternoon.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setEveningChecked(boolean checked) {
        try {
            cvEvening.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvEvening.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setNightChecked(boolean checked) {
        try {
            cvNight.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvNight.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setSimilarChecked(boolean checked) {
        try {
            cvSimilar.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvSimilar.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setDifferentChecked(boolean checked) {
        try {
            cvDifferent.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cvDifferent.setChecked(checked);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows only the shared time row and hides the per-day row and day buttons; unchecking
     * "different" keeps the two modes exclusive.
     */
    private void setSimilarMode(boolean isSimilar) {
        try {
            if (isSimilar) {
                containerTimeSimilar.setVisibility(View.VISIBLE);
                containerTimeDifferent.setVisibility(View.GONE);
                containerDay.setVisibility(View.GONE);
                cvDifferent.setChecked(false);
            } else {
                containerTimeSimilar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Mirror of setSimilarMode: shows the day buttons and the per-day time row and unchecks
     * "similar"; unchecking hides both.
     */
    private void setDifferentMode(boolean isDifferent) {
        try {
            if (isDifferent) {
                containerTimeSimilar.setVisibility(View.GONE);
                containerTimeDifferent.setVisibility(View.VISIBLE);
                containerDay.setVisibility(View.VISIBLE);
                cvSimilar.setChecked(false);
            } else {
                containerTimeDifferent.setVisibility(View.GONE);
                containerDay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Keeps "all day" and the five period boxes consistent. Checking all day clears the periods,
     * and period changes may switch to all day or uncheck it. Every listener does nothing while
     * listenersEnabled is false.
     */
    private void bindCheckListeners() {
        try {
            cvAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (listenersEnabled) {
                            // Only checking all day acts; unchecking it leaves the period boxes as
                            // they are.
                            if (isChecked) {
                                // The flag is off while the periods are cleared, so their
                                // listeners do not run for these changes.
                                listenersEnabled = false;
                                clearServingTypes();
                                listenersEnabled = true;
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cvMorning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (listenersEnabled) {
                            // Order matters. updateAllDayState first turns all five checked
                            // periods into all day and clears them. updateAllDayCheck then
                            // unchecks all day only if some period is still on. Checking the fifth
                            // period thus leaves all day checked and no periods, while checking
                            // Morning with all day on unchecks all day.
                            listenersEnabled = false;
                            updateAllDayState();
                            updateAllDayCheck();
                            listenersEnabled = true;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cvNoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (listenersEnabled) {
                            listenersEnabled = false;
                            updateAllDayState();
                            updateAllDayCheck();
                            listenersEnabled = true;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cvAfternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (listenersEnabled) {
                            listenersEnabled = false;
                            updateAllDayState();
                            updateAllDayCheck();
                            listenersEnabled = true;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cvEvening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (listenersEnabled) {
                            listenersEnabled = false;
                            updateAllDayState();
                            updateAllDayCheck();
                            listenersEnabled = true;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cvNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (listenersEnabled) {
                            listenersEnabled = false;
                            updateAllDayState();
                            updateAllDayCheck();
                            listenersEnabled = true;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Adds an entry for currentDay with the given minutes; it is called only when no entry for
     * that day exists yet.
     */
    private void addOpenHour(int startTime, int endTime) {
        try {
            RestaurantOpenHour openHour = new RestaurantOpenHour();
            openHour.setDay(currentDay.getValue());
            openHour.setFromTime(startTime);
            openHour.setToTime(endTime);
            // contains relies on RestaurantOpenHour's equals to skip an equal entry.
            if (!openHours.contains(openHour)) {
                openHours.add(openHour);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sets the start on every entry for currentDay and returns whether any matched, so the caller
     * knows to create an entry when it returns false.
     */
    private boolean updateStartTime(int startTime) {
        boolean updated = false;
        try {
            for (RestaurantOpenHour openHour : openHours) {
                if (currentDay.getValue() == openHour.getDay()) {
                    openHour.setFromTime(startTime);
                    updated = true;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return updated;
    }

    /**
     * Same as updateStartTime for the end time.
     */
    private boolean updateEndTime(int endTime) {
        boolean updated = false;
        try {
            for (RestaurantOpenHour openHour : openHours) {
                if (currentDay.getValue() == openHour.getDay()) {
                    openHour.setToTime(endTime);
                    updated = true;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return updated;
    }

    /**
     * index is a day value compared with each entry's getDay, and a null list gives false.
     */
    public boolean hasOpenHourForDay(int index) {
        boolean hasOpenHour = false;
        try {
            if (openHours != null) {
                for (RestaurantOpenHour openHour : openHours) {
                    if (openHour.getDay() == index) {
                        hasOpenHour = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return hasOpenHour;
    }

    /**
     * Matches on day alone, ignoring times and state; a null entry or list gives false.
     * filterOpenHours uses it to pair stored and form entries.
     */
    public boolean containsDay(RestaurantOpenHour currentOpenHour, List<RestaurantOpenHour> openHours) {
        boolean contain = false;
        try {
            if (currentOpenHour != null && openHours != null) {
                for (RestaurantOpenHour openHour : openHours) {
                    if (openHour.getDay() == currentOpenHour.getDay()) {
                        contain = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return contain;
    }

    /**
     * Builds the utility list from JSON stored in preferences, then ticks the items whose utility
     * id appears in the restaurant param's stored utilities.
     */
    private void loadUtilities() {
        try {
            Type type = new TypeToken<List<RestaurantUtility>>() {
            }.getType();
            // The full list of choices comes from this preference entry, not from the presenter.
            String json = PreferenceHelper.getInstance().getString("KEY_RESTAURANT_UTIL");
            ArrayList<RestaurantUtility> restaurantUtilities = GsonUtils.createGson().fromJson(json, type);
            utilityAdapter = new UtilityAdapter(getActivity(), restaurantUtilities);
            rvUtil.setHasFixedSize(true);
            rvUtil.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvUtil.setAdapter(utilityAdapter);
            rvUtil.setNestedScrollingEnabled(false);
            utilityAdapter.notifyDataSetChanged();
            // Stored utilities only pre-tick rows; ids not in the preference list are ignored.
            if (presenter.getRestaurantParam() != null && presenter.getRestaurantParam().getListRestaurantUtility() != null && presenter.getRestaurantParam().getListRestaurantUtility().size() > 0) {
                if (utilityAdapter.getItems() != null) {
                    for (RestaurantUtility restaurantUtility : presenter.getRestaurantParam().getListRestaurantUtility()) {
                        for (int i = 0; i < utilityAdapter.getItems().size(); i++) {
                            // Each match is flagged on the adapter item and that row is redrawn,
                            // so the bound check view shows it.
                            if (restaurantUtility.getUtilityId() == utilityAdapter.getItems().get(i).getUtilityId()) {
                                utilityAdapter.getItems().get(i).setChecked(true);
                                utilityAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Fills the form from the stored restaurant: serving periods from the serviceTime JSON, hours
     * mode and times from the open-hour list, and the average price. Check changes are posted, so
     * they apply after this method returns.
     */
    private void loadServingData() {
        try {
            if (presenter.getRestaurantParam().getRestaurantObject() != null) {
                String servingServeText = presenter.getRestaurantParam().getRestaurantObject().getServiceTime();
                if (!TextUtils.isEmpty(servingServeText)) {
                    // The text is a JSON array in the getServeNote format; each element is read as
                    // a string and parsed to int, and a non-numeric element throws, so the catch
                    // skips the rest of the loading.
                    JSONArray array = new JSONArray(servingServeText);
                    ArrayList<Integer> servingType = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        servingType.add(Integer.parseInt(array.getString(i)));
                    }
                    // Posting all six unchecks before any check keeps the queue ordered, so the
                    // later check posts win.
                    setAllDayChecked(false);
                    setMorningChecked(false);
                    setNoonChecked(false);
                    setAfternoonChecked(false);
                    setEveningChecked(false);
                    setNightChecked(false);
                    for (Integer item : servingType) {
                        // ALL wins: all day is checked and the periods are cleared at once, and
                        // any values after it in the array are ignored.
                        if (item == ServingType.ALL.getValue()) {
                            setAllDayChecked(true);
                            clearServingTypes();
                            break;
                        }
                        if (item == ServingType.MORNING.getValue()) {
                            setMorningChecked(true);
                        }
                        if (item == ServingType.NOON.getValue()) {
                            setNoonChecked(true);
                        }
                        if (item == ServingType.AFTERNOON.getValue()) {
                            setAfternoonChecked(true);
                        }
                        if (item == ServingType.EVENING.getValue()) {
                            setEveningChecked(true);
                        }
                        if (item == ServingType.NIGHT.getValue()) {
                            setNightChecked(true);
                        }
                    }
                }
                // From here the serving listeners react; the check changes posted above run later,
                // so they go through the cross-checking logic.
                listenersEnabled = true;

                // The open-all-day flag picks the mode: "similar" takes its times from the first
                // stored entry, and "different" copies every stored entry.
                if (presenter.getRestaurantParam().getRestaurantObject().isOpenHourAllDay()) {
                    setSimilarChecked(true);
                    if (presenter.getRestaurantParam().getListRestaurantOpenHour() != null && presenter.getRestaurantParam().getListRestaurantOpenHour().size() > 0) {
                        // A copy of the stored entry becomes similarOpenHour, so picker edits
                        // leave the restaurant info's entry as it is.
                        similarOpenHour = new RestaurantOpenHour();
                        similarOpenHour.setFromTime(presenter.getRestaurantParam().getListRestaurantOpenHour().get(0).getFromTime());
                        similarOpenHour.setToTime(presenter.getRestaurantParam().getListRestaurantOpenHour().get(0).getToTime());
                        containerTimeSimilar.setStartHour(similarOpenHour.getFromTime() / 60);
                        containerTimeSimilar.setStartMinute(similarOpenHour.getFromTime() % 60);
                        containerTimeSimilar.setEndHour(similarOpenHour.getToTime() / 60);
                        containerTimeSimilar.setEndMinute(similarOpenHour.getToTime() % 60);
                        containerTimeSimilar.updateStartTimeText();
                        containerTimeSimilar.updateEndTimeText();
                    }
                } else {
                    // With an empty stored list, openHours keeps the list initViews created.
                    setDifferentChecked(true);
                    if (presenter.getRestaurantParam().getListRestaurantOpenHour() != null && presenter.getRestaurantParam().getListRestaurantOpenHour().size() > 0) {
                        // A fresh copy of the stored list, so day edits here change the list's
                        // membership without touching the restaurant info's list. The entries
                        // are copied too, so the stored objects keep their own state.
                        openHours = new ArrayList<>();
                        for (RestaurantOpenHour storedOpenHour : presenter.getRestaurantParam().getListRestaurantOpenHour()) {
                            RestaurantOpenHour copy = new RestaurantOpenHour();
                            copy.setDay(storedOpenHour.getDay());
                            copy.setFromTime(storedOpenHour.getFromTime());
                            copy.setToTime(storedOpenHour.getToTime());
                            openHours.add(copy);
                        }
                        // Selecting Monday shows its times and colours all the day buttons from
                        // the copied entries.
                        selectDay(DayOfWeek.MONDAY);
                    }
                }
                etAveragePrice.setText(CommonUtils.formatUnitPrice(presenter.getRestaurantParam().getRestaurantObject().getAveragePrice()));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Unchecks the five periods; callers clear listenersEnabled first or run before it is set, so
     * these changes do not run the period listeners.
     */
    private void clearServingTypes() {
        try {
            cvMorning.setChecked(false);
            cvNoon.setChecked(false);
            cvAfternoon.setChecked(false);
            cvEvening.setChecked(false);
            cvNight.setChecked(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Any checked period means all day no longer applies.
     */
    private void updateAllDayCheck() {
        try {
            if (cvMorning.isChecked() || cvNoon.isChecked() || cvAfternoon.isChecked() || cvEvening.isChecked() || cvNight.isChecked()) {
                cvAllDay.setChecked(false);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * All five periods checked is treated as all day: the all-day box is checked and the periods
     * are cleared.
     */
    private void updateAllDayState() {
        try {
            if (cvMorning.isChecked() && cvNoon.isChecked() && cvAfternoon.isChecked() && cvEvening.isChecked() && cvNight.isChecked()) {
                cvAllDay.setChecked(true);
                clearServingTypes();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Parses with the app's decimal and grouping separators in place of the locale's; the default
     * pattern uses grouping, so separators are skipped when parsing. For example, with ',' for
     * grouping and '.' for decimals, "150,000.5" parses to 150000.5.
     */
    private double parseAveragePrice(String val) throws ParseException {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setDecimalSeparator(CommonUtils.getDecimalSeparatorChar());
        decimalFormatSymbols.setGroupingSeparator(CommonUtils.getGroupingSeparatorChar());
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(decimalFormatSymbols);
        return formatter.parse(val).doubleValue();
    }

    /**
     * Must be called before the view is created, since onViewCreated and the loaders use the
     * presenter.
     */
    public void setPresenter(RestaurantDataManager presenter) {
        this.presenter = presenter;
    }
}
