/*
 * Shows a settings screen with four choice rows: time, hour, report period and store. onCreate
 * looks up the views, fills four fixed in-memory item lists and shows the first title of each,
 * then attaches click handlers. A tap on a row opens a single-choice dialog through
 * showChoiceDialog. The handler for that dialog stores the picked position in the matching index
 * field, updates the row's text and closes the dialog. The OK text returns RESULT_OK to the
 * caller, and the back button finishes without setting a result.
 */
package vn.com.cyretro.cukcukmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChoiceListAdapter;
import app.ui.base.BaseDataAdapter;
import listener.OnChoiceListener;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.TouchAlphaHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

public class SettingActivity extends AppCompatActivity
{
    private Toolbar toolbar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView settingIcon;
    private TextView okText;
    private TextView timeText;
    private TextView hourText;
    private LinearLayout timeLayout;
    private LinearLayout hoursLayout;
    private LinearLayout daysLayout;
    private TextView reportBlockText;
    private TextView storeText;
    private LinearLayout storeLayout;
    /**
     * Selected positions, one per list. Each starts at 0 to match the first-item titles that
     * loadSampleData shows, and each is passed back as the checked item the next time its dialog
     * opens.
     */
    private int timeIndex = 0;
    private int hourIndex = 0;
    private int reportIndex = 0;
    private int storeIndex = 0;
    /**
     * Filled once in loadSampleData. Each list must hold at least one item, because element 0 is
     * read right away.
     */
    private List<SettingsItem> timeItems;
    private List<SettingsItem> hourItems;
    private List<SettingsItem> reportItems;
    private List<SettingsItem> storeItems;
    /**
     * The order matters here. findViews must run first, because loadSampleData writes into the
     * text views and bindListeners attaches handlers to the layouts it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViews();
        loadSampleData();
        bindListeners();
    }
    /**
     * Builds the four lists with hard-coded entries: three each for report, time and store, and
     * five for hour. It then shows each list's first title in its row.
     */
    private void loadSampleData()
    {
        reportItems = new ArrayList<>();
        reportItems.add(new SettingsItem("Kỳ 1", "Kỳ 1"));
        reportItems.add(new SettingsItem("Kỳ 2", "Kỳ 2"));
        reportItems.add(new SettingsItem("Kỳ 3", "Kỳ 3"));
        timeItems = new ArrayList<>();
        timeItems.add(new SettingsItem("Thời gian 1", "Thời gian 1"));
        timeItems.add(new SettingsItem("Thời gian 2", "Thời gian 2"));
        timeItems.add(new SettingsItem("Thời gian 3", "Thời gian 3"));
        hourItems = new ArrayList<>();
        hourItems.add(new SettingsItem("Giờ 1", "Thời gian 1"));
        hourItems.add(new SettingsItem("Giờ 2", "Thời gian 2"));
        hourItems.add(new SettingsItem("Giờ 3", "Thời gian 3"));
        hourItems.add(new SettingsItem("Giờ 4", "Thời gian 4"));
        hourItems.add(new SettingsItem("Giờ 5", "Thời gian 5"));
        storeItems = new ArrayList<>();
        storeItems.add(new SettingsItem("Cầu giấy", "Cầu giấy"));
        storeItems.add(new SettingsItem("Láng hạ", "Láng hạ"));
        storeItems.add(new SettingsItem("Duy tân", "Duy tân"));
        // Element 0 of each list matches the index fields' starting value of 0, so the text shown
        // and the dialog's checked item agree before any choice is made.
        SettingsItem reportSettingsItem = reportItems.get(0);
        SettingsItem timeSettingsItem = timeItems.get(0);
        SettingsItem hourSettingsItem = hourItems.get(0);
        SettingsItem storeSettingsItem = storeItems.get(0);
        timeText.setText(timeSettingsItem.getTitle());
        hourText.setText(hourSettingsItem.getTitle());
        reportBlockText.setText(reportSettingsItem.getTitle());
        storeText.setText(storeSettingsItem.getTitle());
    }

    private void bindListeners()
    {
        // backButton is null-checked here, although findViews already calls setImageResource on
        // it, so a missing button would fail there first.
        if (backButton != null)
        {
            TouchAlphaHelper.applyTouchAlpha(backButton);
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });
        }
        okText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Reports RESULT_OK to the calling activity. The back button only finishes, so the
                // caller gets the activity's default result instead.
                SettingActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTimeDialog();
            }
        });
        hoursLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showHourDialog();
            }
        });
        daysLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showReportDialog();
            }
        });
        storeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showStoreDialog();
            }
        });
    }

    /**
     * The hour, report, store and time dialogs differ only in list, title, index field and target
     * text view. Each handler reads items.get(which), so which must be a valid position in that
     * list.
     */
    private void showHourDialog()
    {
        showChoiceDialog(this, hourItems, "Giờ", hourIndex, new OnChoiceListener()
        {
            @Override
            public void onChoice(DialogInterface dialog, int which)
            {
                // The stored index is passed as checkedItem when the dialog is next opened. For
                // example, picking position 2 here shows hour item 2 as checked on the next open.
                hourIndex = which;
                SettingsItem determineHour = hourItems.get(hourIndex);
                hourText.setText(determineHour.getTitle());
                dialog.dismiss();
            }
        });
    }

    private void showReportDialog()
    {
        showChoiceDialog(this, reportItems, "Kỳ báo cáo", reportIndex, new OnChoiceListener()
        {
            @Override
            public void onChoice(DialogInterface dialog, int which)
            {
                reportIndex = which;
                SettingsItem determineReport = reportItems.get(reportIndex);
                reportBlockText.setText(determineReport.getTitle());
                dialog.dismiss();
            }
        });
    }

    private void showStoreDialog()
    {
        showChoiceDialog(this, storeItems, "Cửa hàng", storeIndex, new OnChoiceListener()
        {
            @Override
            public void onChoice(DialogInterface dialog, int which)
            {
                storeIndex = which;
                SettingsItem determineStore = storeItems.get(storeIndex);
                storeText.setText(determineStore.getTitle());
                dialog.dismiss();
            }
        });
    }

    private void showTimeDialog()
    {
        showChoiceDialog(this, timeItems, "Thời gian", timeIndex, new OnChoiceListener()
        {
            @Override
            public void onChoice(DialogInterface dialog, int which)
            {
                timeIndex = which;
                SettingsItem determineTime = timeItems.get(timeIndex);
                timeText.setText(determineTime.getTitle());
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds an AlertDialog whose rows come from a ChoiceListAdapter loaded with the given items.
     * The adapter and setSingleChoiceItems both receive checkedItem, so the preset selection
     * reaches both of them.
     */
    private void showChoiceDialog(Context context, List<SettingsItem> items, String title, int checkedItem, final OnChoiceListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        BaseDataAdapter<SettingsItem> arrayAdapter = new ChoiceListAdapter(SettingActivity.this, R.layout.item_choise_setting, checkedItem);
        arrayAdapter.setItems(items);
        // Every tap on a row is forwarded to the listener, which is responsible for dismissing the
        // dialog.
        builder.setSingleChoiceItems(arrayAdapter, checkedItem, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // An exception thrown by the listener is logged and not rethrown, so a bad
                // selection leaves the dialog open and the activity running.
                try
                {
                    listener.onChoice(dialog, which);
                }
                catch (Exception e)
                {
                    CommonUtils.logException(e);
                }
            }
        });
        // show() creates and displays the dialog in one step. No reference is kept, so the dialog
        // is reached only through the DialogInterface passed to the listener.
        builder.show();
    }

    /**
     * The back button, title and setting icon are looked up inside the toolbar rather than the
     * whole content view, so the toolbar must be found first.
     */
    private void findViews()
    {
        toolbar = findViewById(R.id.toolBar);
        backButton = toolbar.findViewById(R.id.btnLeft);
        titleText = toolbar.findViewById(R.id.title_toolbar);
        settingIcon = toolbar.findViewById(R.id.ivSetting);
        okText = findViewById(R.id.tvOk);
        // Hides the setting icon without removing its space, and swaps in a left-arrow image for
        // the back button.
        settingIcon.setVisibility(View.INVISIBLE);
        backButton.setImageResource(R.drawable.ic_arrow_left);
        timeText = findViewById(R.id.tvTime);
        hourText = findViewById(R.id.tvHour);
        reportBlockText = findViewById(R.id.tvReportBlock);
        storeText = findViewById(R.id.tvStore);
        timeLayout = findViewById(R.id.llItemTime);
        hoursLayout = findViewById(R.id.llItemHours);
        daysLayout = findViewById(R.id.llItemDays);
        storeLayout = findViewById(R.id.llItemStore);
    }
}
