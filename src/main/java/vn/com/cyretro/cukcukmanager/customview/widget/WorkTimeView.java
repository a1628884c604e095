/*
 * A compound widget for setting opening hours. It inflates its own layout into itself, looks up
 * the child views once and hooks the two checkboxes so that each one shows or hides its own time
 * section. The constructor must run in this order: inflate, bind, attach listeners, then read the
 * XML title, because each later step uses fields that bindViews fills. Callers then supply the day
 * list adapter, can switch to add mode, and push open and close times into the shared all-day
 * TimeSetupView.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DayHoursAdapter;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.ModifyState;

public class WorkTimeView extends LinearLayout {

    private TimeSetupView equalTimeSetup;
    private CheckBox equalsCheckBox, differentCheckBox;
    private LinearLayout differentTimeLayout, equalDayLayout, differentDayLayout;
    private RecyclerView dayOfWeekList;
    private TextView titleView;
    /**
     * Kept only so that setAdapter can build a LinearLayoutManager after construction.
     */
    private Context context;

    public WorkTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the children below are
        // searched from this view.
        View view = li.inflate(R.layout.custom_work_time_view, this, true);
        // Must come before initListeners and the title lookup below; both use fields that stay
        // null until bindViews assigns them.
        bindViews(view);
        initListeners();

        // Reads the viewTimeTitle attribute from the XML tag. The finally block recycles the
        // TypedArray even if setting the title throws, and such an exception is only logged, so
        // construction still completes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewTimeProperty, 0, 0);
        try {
            String title = a.getString(R.styleable.ViewTimeProperty_viewTimeTitle);
            titleView.setText(title);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        } finally {
            a.recycle();
        }
    }

    private void initListeners() {
        // These listeners react only to later check changes; until a box is toggled, visibility is
        // whatever the inflated layout declares.
        equalsCheckBox.setOnCheckedChangeListener(new EqualsCheckedListener());
        differentCheckBox.setOnCheckedChangeListener(new DifferentCheckedListener());
    }


    private void bindViews(View v) {
        titleView = v.findViewById(R.id.tv_titile);
        dayOfWeekList = v.findViewById(R.id.rv_day_of_week);
        equalTimeSetup = v.findViewById(R.id.time_equals);
        equalsCheckBox = v.findViewById(R.id.cb_equals);
        differentCheckBox = v.findViewById(R.id.cb_different);
        differentTimeLayout = v.findViewById(R.id.ll_time_different);
        equalDayLayout = v.findViewById(R.id.ll_day_equals);
        differentDayLayout = v.findViewById(R.id.ll_day_different);
    }

    /**
     * Each call installs a new vertical LinearLayoutManager before the adapter, so the list can
     * lay out its rows from the first pass.
     */
    public void setAdapter(DayHoursAdapter adapter) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        dayOfWeekList.setLayoutManager(layoutManager);
        dayOfWeekList.setAdapter(adapter);
    }


    class DifferentCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // GONE frees the section's space in the parent, so the rows below move up instead of
            // leaving a blank gap.
            differentTimeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    class EqualsCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            equalTimeSetup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hiển thị cho chế độ thêm mới
     *
     * @param modifyState
     */
    public void setEditMode(ModifyState modifyState) {
        // The check compares the numeric values, not the enum constants themselves; for any other
        // state the method leaves every view as it is.
        if (modifyState.getValue() == ModifyState.ADD.getValue()) {

            // In add mode both checkboxes are hidden, so their listeners can no longer fire, and
            // both time sections are forced visible below.
            equalsCheckBox.setVisibility(View.GONE);
            differentCheckBox.setVisibility(View.GONE);
            // The shared time setup stays visible but has its enabled flag cleared.
            equalTimeSetup.setEnabled(false);
            differentTimeLayout.setVisibility(View.VISIBLE);
            equalTimeSetup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * set giờ đóng của hàng
     *
     * @param time
     */
    public void setTimeCloseAllDay(String time) {
        // Writes only to the shared all-day time setup; the per-day rows in the RecyclerView are
        // not touched.
        equalTimeSetup.setTimeClose(time);
    }

    /**
     * set giờ mở của hàng
     *
     * @param time
     */
    public void setTimeOpenAllDay(String time) {
        equalTimeSetup.setTimeOpen(time);
    }

    /**
     * set visibliltyView
     * @param visibility
     */
    public void setVisibilityTimeOpenAllDay(int visibility) {
        // This toggles equalDayLayout, which neither checkbox listener touches, so it does not
        // undo a checkbox choice.
        equalDayLayout.setVisibility(visibility);
    }
    /**
     * set visibliltyView
     * @param visibility
     */
    public void setVisibilityTimeOpenDayDifferent(int visibility) {
        // This is the same layout that the "different" checkbox toggles, so whichever call happens
        // last sets its visibility.
        differentTimeLayout.setVisibility(visibility);
    }

}
