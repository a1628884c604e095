/*
 * Shows a settings screen as a list of five fixed entries and turns a tap into an action chosen by
 * the entry's type: opening the pass-code, language or change-password screen, opening the privacy
 * page in a browser, or confirming logout. onCreateView finds the views, fills menuItems through
 * buildMenuItems, gives the list to the adapter and then wires the listeners, which read those
 * fields. A confirmed logout resets the session, starts UnregisterNotificationTask on a background
 * thread, sets the default time zone and clears a cached preference. Errors are logged rather than
 * rethrown.
 */
package settings.drawer;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.TimeZone;

import app.adapter.MenuAdapter;
import app.dialogs.YesNoDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.cukcukmanager.entities.UnregisterNotificationParam;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;
import vn.com.cyretro.cukcukmanager.ui.changepass.ChangePasswordActivity;
import vn.com.cyretro.cukcukmanager.ui.languagesetting.LanguageListSettingsActivity;
import vn.com.cyretro.cukcukmanager.ui.passcode.PassCodeActivity;

public class SettingsDrawerFragment extends Fragment {
    private ImageView backButton;
    private ListView menuList;
    private MenuAdapter menuAdapter;
    /**
     * Entries in display order. A click position indexes straight into this list, so its order
     * must match what the adapter shows.
     */
    private ArrayList<MenuItem> menuItems;

    
    /**
     * Asks for confirmation and logs out only when the yes button is pressed. resetData is passed
     * on unchanged to the reset, and the only caller here passes false.
     */
    private void logout(final boolean resetData) {
        final YesNoDialog dialog = new YesNoDialog(this.getActivity(), false, getString(R.string.login_label_are_you_sure_logout));
        dialog.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (dialog != null) {
                        // Closes the dialog before any reset work, so it is gone even if a later
                        // step throws.
                        dialog.close();
                    }
                    // The steps share one try, so an exception in the reset skips the unregister
                    // task, the time-zone change and the cache removal.
                    CommonUtils.resetAndLogout(getActivity(), resetData);

                    // Runs on a background thread; the click handler does not wait for its result.
                    new UnregisterNotificationTask().execute();
                    // Sets the JVM default time zone from the application's stored zone after the
                    // session is reset.
                    TimeZone.setDefault(MISAApplication.getTimeZone());
                    //reset danh sach kho quan tam
                    PreferenceHelper.getInstance().remove("CACHE_WARE_HOUSE_CHECKING_SETTING");
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
        dialog.show();
    }

    /**
     * Needs menuList and backButton already assigned, so it must run after the findViewById calls
     * in onCreateView.
     */
    private void bindListeners() {
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    onMenuItemSelected(position);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is handed to the host activity.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Maps a list position to the entry built by buildMenuItems: with the current order, position
     * 0 opens the pass-code screen and position 4 asks to log out. A null or empty list does
     * nothing, and a position past the end throws inside the try and is only logged.
     */
    private void onMenuItemSelected(int position) {
        try {
            if(menuItems != null && menuItems.size() > 0) {

                MenuItem menuItem = menuItems.get(position);

                // A type without a case below does nothing.
                switch (menuItem.getType()){
                    case PASS_CODE:
                        // Starts the pass-code screen after 150 ms, posted to the Looper of the
                        // thread running this click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getContext(), PassCodeActivity.class);
                                startActivity(intent);
                            }
                        },150);
                        break;
                    case POLICY_PRIVACY:
                        try{
                            // A failure to start the browser, for example when no app can handle
                            // the link, is logged and the screen stays as it is.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.vendor.example/privacy"));
                            startActivity(browserIntent);
                        }catch (Exception ex){
                            CommonUtils.logException(ex);
                        }
                        break;

                    case LANGUAGE_SETTINGS:
                        try{
                            Intent languageIntent = new Intent(getContext(), LanguageListSettingsActivity.class);
                            startActivity(languageIntent);
                        }catch (Exception ex){
                            CommonUtils.logException(ex);
                        }
                        break;
                    case CHANGE_PASSWORD:
                        // Opens the change-password screen with the same 150 ms delay as the
                        // pass-code entry.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent changePasswordIntent = new Intent(getContext(), ChangePasswordActivity.class);
                                startActivity(changePasswordIntent);
                            }
                        },150);
                        break;
                    case LOG_OUT:
                        // Logout from this menu never asks for a data reset.
                        logout(false);
                        break;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the fragment add items to the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation happens outside the try, so an inflation error reaches the caller. A later
        // setup failure is logged and the partly set up view is still returned.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        try {
            backButton = view.findViewById(R.id.btnLeft);
            LanguageManager.getInstance().getLocalizedContext();
            TextView tvTitleToolbar = view.findViewById(R.id.title_toolbar);
            tvTitleToolbar.setText(getString(R.string.sliding_menu_setting));
            menuList = view.findViewById(R.id.lvMenu);
            menuAdapter = new MenuAdapter(getContext());
            menuItems = new ArrayList<>();
            // menuItems was just created, so buildMenuItems skips its null branch and only clears
            // and refills the list.
            buildMenuItems();
            menuAdapter.setItems(menuItems);
            backButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);

            // Listeners are bound after every view field is set and before the adapter is attached
            // to the list.
            bindListeners();
            menuList.setAdapter(menuAdapter);

            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            // Reports this screen to Firebase Analytics, using the same fixed text as the screen
            // name and the class override.
            mFirebaseAnalytics.setCurrentScreen(this.getActivity(), "Màn hình thiết lập", "Màn hình thiết lập");


        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure in the language manager on resume is only logged.
            LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Rebuilds the five entries from scratch. Clearing first means repeated calls never duplicate
     * them. A null list is created and given to an existing adapter. Each entry gets an icon, a
     * localized label, its type and the change-position flag set to true.
     */
    public void buildMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (menuAdapter != null) {
                menuAdapter.setItems(menuItems);
            }
        }

        menuItems.clear();

        MenuItem passCodeItem = new MenuItem();
        passCodeItem.setIcon(R.drawable.ic_passcode_svg);
        passCodeItem.setMenu(getString(R.string.sliding_menu_item_menu_pass_code));
        passCodeItem.setType(MainMenuItem.PASS_CODE);
        passCodeItem.setIsChangePosition(true);
        menuItems.add(passCodeItem);

        MenuItem languageItem = new MenuItem();
        languageItem.setIcon(R.drawable.ic_language_setting);
        languageItem.setMenu(getString(R.string.sliding_menu_item_settings));
        languageItem.setType(MainMenuItem.LANGUAGE_SETTINGS);
        languageItem.setIsChangePosition(true);
        menuItems.add(languageItem);


        MenuItem changePassItem = new MenuItem();
        changePassItem.setIcon(R.drawable.ic_chang_pass_svg);
        changePassItem.setMenu(getString(R.string.sliding_menu_item_change_password));
        changePassItem.setType(MainMenuItem.CHANGE_PASSWORD);
        changePassItem.setIsChangePosition(true);
        menuItems.add(changePassItem);

        MenuItem policyPrivacyItem = new MenuItem();
        policyPrivacyItem.setIcon(R.drawable.ic_policy_privacy);
        policyPrivacyItem.setMenu(getString(R.string.policy_privacy));
        policyPrivacyItem.setType(MainMenuItem.POLICY_PRIVACY);
        policyPrivacyItem.setIsChangePosition(true);
        menuItems.add(policyPrivacyItem);

        MenuItem logOutItem = new MenuItem();
        logOutItem.setIcon(R.drawable.ic_logout);
        logOutItem.setMenu(getString(R.string.sliding_menu_item_log_out));
        logOutItem.setType(MainMenuItem.LOG_OUT);
        logOutItem.setIsChangePosition(true);
        menuItems.add(logOutItem);
}


    /**
     * Removes this device's push registration on the server, away from the main thread.
     */
    public class UnregisterNotificationTask extends AsyncTask<Void, Void, Base5FoodServiceResult> {
        @Override
        protected Base5FoodServiceResult doInBackground(Void... voids) {
            Base5FoodServiceResult serviceResult = null;
            try {
                FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
                if (firebaseInstanceId != null) {
                    UnregisterNotificationParam param = new UnregisterNotificationParam();
                    param.setAppName("manager");
                    // Sends the Firebase instance-id token with a fixed app name and a fixed
                    // device type of 1.
                    param.setDeviceTokenID(firebaseInstanceId.getToken());
                    param.setDeviceType(1);
                    serviceResult = new CommonService().unregisterNotification(param);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            // Null when no instance id was available or when any step threw.
            return serviceResult;
        }

        @Override
        protected void onPostExecute(Base5FoodServiceResult serviceResult) {
            super.onPostExecute(serviceResult);

        }
    }
}
