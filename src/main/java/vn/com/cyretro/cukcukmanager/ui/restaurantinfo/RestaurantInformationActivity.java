/*
 * Shows and edits one restaurant's profile across three tabs in a ViewPager, which a pager adapter
 * fills with info, serving and type fragments. onCreate waits one second and then starts a chain
 * of FiveFoodService calls: utilities, then restaurant types, then the restaurant itself, whose
 * first result builds the pager. The edit button switches edit mode and tells the static
 * EditModeListener list. A second press checks the fragments, gathers their values into a Gson
 * copy of the loaded data, and uploads a new cover photo first if one was picked. It then submits
 * and reloads in update mode, which switches back to view mode. The fragments read types, places
 * and the loaded data back through the RestaurantDataManager methods.
 */
package vn.com.cyretro.cukcukmanager.ui.restaurantinfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.holder.RestaurantParamHolder;

import callback.RestaurantDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.RestaurantInfoPagerAdapter;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonHelper;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult;
import vn.com.cyretro.cukcukmanager.entities.DefaultInformation;
import vn.com.cyretro.cukcukmanager.entities.Place;
import vn.com.cyretro.cukcukmanager.entities.Restaurant;
import vn.com.cyretro.cukcukmanager.entities.RestaurantDBOption;
import vn.com.cyretro.cukcukmanager.entities.RestaurantInfoResponse;
import vn.com.cyretro.cukcukmanager.entities.RestaurantOpenHour;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeResponse;
import vn.com.cyretro.cukcukmanager.entities.RestaurantUtility;
import vn.com.cyretro.cukcukmanager.entities.RestaurantUtilityResponse;
import vn.com.cyretro.cukcukmanager.entities.UploadImage5FoodResponse;
import vn.com.cyretro.cukcukmanager.entities.UploadImageResult;
import vn.com.cyretro.cukcukmanager.enums.ModifyState;
import vn.com.cyretro.cukcukmanager.enums.PublishType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.service.FiveFoodService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.ChoosePlaceFragment;

/**
 * Acts as the RestaurantDataManager handed to the pager adapter, so the tab fragments reach shared
 * data and dialogs through this activity rather than loading it themselves.
 */
public class RestaurantInformationActivity extends AppCompatActivity implements RestaurantDataManager {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private ImageView editButton;
    private ProgressBar progressBar;
    private TextView tab1Label, tab2Label, tab3Label;
    private int tabIndex = 1;
    /**
     * Last restaurant data returned by the server, replaced on every successful
     * loadRestaurantInfo; getRestaurantParam and getBranchId read from this copy.
     */
    private RestaurantParam restaurantParam;
    /**
     * Deep copy of restaurantParam made through GsonHelper right after each load;
     * collectRestaurantParam writes the fragments' values into it, so restaurantParam keeps the
     * server state until the next reload.
     */
    private RestaurantParam editableParam;
    /**
     * Static flag that onCreate sets to false and onPause sets to true; being static, it is shared
     * by every instance of this screen.
     */
    public static boolean isPaused;
    /**
     * Place list from CommonUtils.loadPlaces, filled in bindViews; findPlaceByName and
     * getPlacesByLocation search it.
     */
    private List<Place> places;
    /**
     * Stays null until loadRestaurantTypes gets a non-null response, so
     * getRestaurantTypesByCategory returns null before then.
     */
    private ArrayList<RestaurantTypeReference> restaurantTypes;
    private boolean isCreateMode = false;
    /**
     * UN_EDIT is view mode and EDIT is edit mode; the edit and back listeners switch between them,
     * and so does a successful update reload.
     */
    private ModifyState editMode = ModifyState.UN_EDIT;
    private ProgressDialog loadingDialog;
    private RestaurantInfoPagerAdapter pagerAdapter;
    private long pendingRestaurantId = -1L;
    /**
     * Read from the intent with a default of 0; loadRestaurantInfo treats 0 as "use the stored
     * restaurant_id preference".
     */
    private long restaurantId = -1L;
    private int intentAction = -1;
    public interface EditModeListener{
        void onEditModeChanged(ModifyState state);
    }
    /**
     * Static so that fragments can register before or without holding a reference to the activity;
     * created lazily and set to null in onDestroy, which also drops listeners registered by any
     * other instance.
     */
    private static List<EditModeListener> editModeListeners;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.getInstance().applyLocale(newBase));
    }
    /**
     * In view mode back closes the screen; in edit mode it only leaves edit mode, putting back the
     * 16dp padding and edit icon and telling listeners, without reloading or resetting
     * editableParam.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editMode == ModifyState.UN_EDIT){
                finish();
            }else {
                // The edit icon uses 16dp padding and the check icon uses 8dp, so each icon change
                // is paired with its padding.
                int padding = (int) CommonUtils.dpToPx(16);
                editButton.setPadding(padding,padding,padding,padding);
                editButton.setImageResource(R.drawable.ic_edit);
                editMode = ModifyState.UN_EDIT;
                notifyEditModeChanged(editMode);
            }
        }
    };

    /**
     * Does nothing until pagerAdapter exists, that is, until the first restaurant load succeeds.
     * The first press enters edit mode and the next press tries to save.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (pagerAdapter != null) {
                    if (editMode == ModifyState.UN_EDIT) {
                        // Listeners get EDIT as the argument before the field changes, so a
                        // listener reading the activity's state sees the new mode only through the
                        // parameter.
                        notifyEditModeChanged(ModifyState.EDIT);
                        editMode = ModifyState.EDIT;
                        int padding = (int) CommonUtils.dpToPx(8);
                        editButton.setPadding(padding,padding,padding,padding);
                        editButton.setImageResource(R.drawable.ic_check_svg);
                    } else {
                        // Saving goes ahead only when the info tab is valid, the serving tab
                        // reports serving and the type tab has types; if any check fails the press
                        // does nothing here and edit mode stays on.
                        if (pagerAdapter.getInfoFragment().isValid() && pagerAdapter.getServingFragment().isServing() && pagerAdapter.getTypeFragment().hasTypes()) {
                            saveRestaurant();
                        }

                    }
                }
            }catch (Exception e){
                CommonUtils.logException(e);
            }
        }};
    /**
     * Delegates to the serving fragment, which decides which open-hour rows to keep for the given
     * restaurant id and all-day flag.
     */
    private List<RestaurantOpenHour> filterOpenHours(List<RestaurantOpenHour> listRestaurantOpenHour, boolean openHourAllDay, long restaurantId) {
        return pagerAdapter.getServingFragment().filterOpenHours(listRestaurantOpenHour,openHourAllDay,restaurantId);
    }

    private File getCoverPhotoFile() {
        return pagerAdapter.getInfoFragment().getImageFile();
    }

    /**
     * isUpdate false builds the pager the first time data arrives; isUpdate true comes after a
     * save or an EventBus event and switches back to view mode with a success toast instead of
     * rebuilding the pager.
     */
    private void loadRestaurantInfo(final boolean isUpdate) {
        try {
            // The local copy hides the field. An intent without the extra gives 0, which falls
            // back to the preference. An id of -1 or less sends no request at all, and the
            // progress bar is not hidden.
            long restaurantId = this.restaurantId;
            if (restaurantId==0){
                restaurantId = PreferenceHelper.getInstance().getLong("restaurant_id", -1L);
            }
            if (restaurantId > 0) {
                FiveFoodService.getRestaurantInfo(this, restaurantId,
                        new Response.Listener<RestaurantInfoResponse>() {
                            @Override
                            public void onResponse(RestaurantInfoResponse response) {
                                try {

                                    if (response != null) {
                                        if (response.isSuccess()) {
                                            Restaurant restaurant = response.getData().getRestaurantObject();
                                            // Both copies are refreshed together so that
                                            // editableParam always starts from the latest server
                                            // data.
                                            restaurantParam = response.getData();
                                            editableParam = GsonHelper.getInstance().copyObject(restaurantParam,RestaurantParam.class);
                                            // Stores the id that came back so that a later launch
                                            // with id 0, and collectRestaurantParam, can use it.
                                            PreferenceHelper.getInstance().putLong("restaurant_id", restaurant.getRestaurantId());
                                            if (!isUpdate) {
                                                // The activity is passed as the context and also as
                                                // the RestaurantDataManager that the fragments call
                                                // back into.
                                                pagerAdapter = new RestaurantInfoPagerAdapter(getSupportFragmentManager(), RestaurantInformationActivity.this, RestaurantInformationActivity.this);
                                                viewPager.setAdapter(pagerAdapter);
                                                // With three tabs, a limit of 3 keeps every fragment
                                                // alive, so getInfoFragment, getServingFragment and
                                                // getTypeFragment can be read while the user is on
                                                // any tab.
                                                viewPager.setOffscreenPageLimit(3);
                                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                    @Override
                                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                                    }

                                                    @Override
                                                    public void onPageSelected(int position) {
                                                        // In edit mode a tab change makes the adapter
                                                        // refresh its pages.
                                                        if (editMode==ModifyState.EDIT){
                                                            pagerAdapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onPageScrollStateChanged(int state) {

                                                    }
                                                });
                                                // Tab titles come from the adapter once the pager is
                                                // wired up, so this must run after setAdapter.
                                                tabLayout.setupWithViewPager(viewPager);
                                            }else {
                                                // Closes the dialog that saveRestaurant or the
                                                // upload task opened before the submit that led to
                                                // this reload.
                                                dismissLoadingDialog();
                                                int padding = (int) CommonUtils.dpToPx(16);
                                                editButton.setPadding(padding,padding,padding,padding);
                                                editButton.setImageResource(R.drawable.ic_edit);
                                                editMode = ModifyState.UN_EDIT;
                                                notifyEditModeChanged(editMode);
                                                CommonUtils.showToast(RestaurantInformationActivity.this, getString(R.string.update_res_info_dialog_label_title));
                                            }
                                            hideProgressBar();
                                        } else {
                                            // An unsuccessful response also closes any loading
                                            // dialog, because this path runs after a save as well
                                            // as on first load.
                                            dismissLoadingDialog();
                                            hideProgressBar();
                                            Toast.makeText(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        hideProgressBar();
                                        Toast.makeText(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ex) {
                                    CommonUtils.logException(ex);
                                    hideProgressBar();
                                    Toast.makeText(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(com.android.volley.VolleyError error) {
                                // A null error leaves the screen as it is, with no toast and the
                                // progress bar still shown.
                                if (error != null) {
                                    {
                                        try {
                                            hideProgressBar();
                                            Toast.makeText(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                                        } catch (Exception ex) {
                                            CommonUtils.logException(ex);
                                        }
                                    }
                                }
                            }
                        });
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }
    /**
     * Fills the given Restaurant, or a new one if it is null, with the current info and serving
     * tab values. The same companyCode is used as both the company code and the restaurant code.
     * An exception part way through is logged and the partly filled object is still returned.
     */
    private Restaurant buildRestaurant(Restaurant restaurant,String cuKCuKBranchId,long restaurantId, String companyCode){
        if (restaurant==null){
            restaurant = new Restaurant();
        }
        try {
            pagerAdapter.getItem(0);
            restaurant.setRestaurantId(restaurantId);
            restaurant.setRestaurantName(pagerAdapter.getInfoFragment().getRestaurantName());
            restaurant.setRestaurantTel(pagerAdapter.getInfoFragment().getPhone());
            restaurant.setRestaurantAddress(pagerAdapter.getInfoFragment().getRestaurantAddress());
            restaurant.setCountry(pagerAdapter.getInfoFragment().getCountry());
            restaurant.setProvinceOrCity(pagerAdapter.getInfoFragment().getProvinceOrCity());
            restaurant.setDistrict(pagerAdapter.getInfoFragment().getDistrict());
            restaurant.setWardOrCommune(pagerAdapter.getInfoFragment().getWardOrCommune());
            restaurant.setLatitude(pagerAdapter.getInfoFragment().getLatitude());
            restaurant.setLongitude(pagerAdapter.getInfoFragment().getLongitude());
            restaurant.setStreet(pagerAdapter.getInfoFragment().getStreet());
            restaurant.setDescription(pagerAdapter.getInfoFragment().getDescription());
            restaurant.setServiceTime(pagerAdapter.getServingFragment().getServeNote());
            restaurant.setAveragePrice(pagerAdapter.getServingFragment().getDefaultPrice());
            restaurant.setOpenHourAllDay(pagerAdapter.getServingFragment().isDelivery());
            restaurant.setCompanyCode(companyCode);
            restaurant.setRestaurantCode(companyCode);
            restaurant.setCUKCUKBranchId(cuKCuKBranchId);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return restaurant;
    }

    /**
     * Always false for this screen.
     */
    @Override
    public boolean isSaveEnabled() {
        return false;
    }
    /**
     * Second step of the loading chain. The result feeds getRestaurantTypes and
     * getRestaurantTypesByCategory, and a non-null response then starts the restaurant load. A
     * null response or an error shows a toast and the chain stops there.
     */
    private void loadRestaurantTypes() {
        try {
            FiveFoodService.getRestaurantType(this, NationalLanguageCache.getNationalCode(), new Response.Listener<RestaurantTypeResponse>() {
                @Override
                public void onResponse(RestaurantTypeResponse response) {
                    try {
                        if (response != null) {
                            restaurantTypes = response.getData();
                            if (!isCreateMode) {
                                loadRestaurantInfo(false);
                            }
                        } else {
                            CommonUtils.showToast(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong));
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        CommonUtils.showToast(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong));
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
            CommonUtils.logException(e);
        }
    }
    /**
     * Delegates to the type fragment, which picks the type references to send for this restaurant
     * id.
     */
    private List<RestaurantTypeReference> filterRestaurantTypes(List<RestaurantTypeReference> referenceList,long restaurantId) {
        return pagerAdapter.getTypeFragment().filterTypes(referenceList,restaurantId);
    }
    /**
     * First step of the loading chain. The language code "en" requests "en-US" and any other code
     * requests "vi-VN". Only a successful response with data goes on to loadRestaurantTypes.
     */
    private void loadRestaurantUtilities(){
        try {
            FiveFoodService.getRestaurantUtility(this, TextUtils.equals(LanguageManager.getInstance().getLanguageCode(),"en")?"en-US":"vi-VN", new Response.Listener<RestaurantUtilityResponse>() {
                @Override
                public void onResponse(RestaurantUtilityResponse response) {
                    try {
                        if (response != null){
                            if (response.isSuccess() && response.getData() != null){
                                // Caches the utility list as JSON under KEY_RESTAURANT_UTIL in
                                // preferences, where other code can read it without another
                                // request.
                                PreferenceHelper.getInstance().putString("KEY_RESTAURANT_UTIL", GsonUtils.createGson().toJson(response.getData()));
                                loadRestaurantTypes();
                            } else {
                                CommonUtils.showToast(RestaurantInformationActivity.this,getString(R.string.common_msg_something_were_wrong));
                            }
                        } else {
                            CommonUtils.showToast(RestaurantInformationActivity.this,getString(R.string.common_msg_something_were_wrong));
                        }
                    } catch (Exception e) {
                        CommonUtils.showToast(RestaurantInformationActivity.this,getString(R.string.common_msg_something_were_wrong));
                        CommonUtils.logException(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    CommonUtils.showToast(RestaurantInformationActivity.this,getString(R.string.common_msg_something_were_wrong));
                }
            });
        } catch (Exception e) {
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
            CommonUtils.logException(e);
        }
    }

    /**
     * Delegates to the serving fragment, which picks the utility rows to send for this restaurant
     * id.
     */
    private List<RestaurantUtility> filterRestaurantUtilities(List<RestaurantUtility> listRestaurantUtility,long restaurantId) {
        return pagerAdapter.getServingFragment().filterUtilities(listRestaurantUtility,restaurantId);
    }

    /**
     * Changes visibility only when the bar is not already GONE, so repeated calls from the several
     * failure paths are harmless.
     */
    private void hideProgressBar() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
    }


    private void setClickListeners() {
        try {
            backButton.setOnClickListener(backClickListener);
            editButton.setOnClickListener(editClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before setClickListeners and before any load, because the listeners and the
     * response handlers use these views; it also loads the places that the lookup methods search.
     */
    private void bindViews() {
        backButton = findViewById(R.id.ic_back);
        editButton = findViewById(R.id.ic_edit);
        progressBar = findViewById(R.id.progressBar);
        tabLayout = findViewById(R.id.tab_restaurant_information);
        viewPager = findViewById(R.id.viewpager_restaurant_information);
        tab1Label = findViewById(R.id.tab1);
        tab2Label = findViewById(R.id.tab2);
        tab3Label = findViewById(R.id.tab3);
        places = CommonUtils.loadPlaces();
    }


    /**
     * Ignores a listener that is already registered, judged by contains, so a fragment that
     * registers twice is still called once per change.
     */
    public static void addEditModeListener(EditModeListener listener){
        try {
            if (editModeListeners == null){
                editModeListeners = new ArrayList<>();
            }
            if (!editModeListeners.contains(listener)){
                editModeListeners.add(listener);
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    /**
     * Calls the listeners in the order they were added; if one of them throws, the exception is
     * logged and the rest are not called for this change.
     */
    private void notifyEditModeChanged(ModifyState editMode) {
        try {
            if (editModeListeners != null){
                for (EditModeListener listener : editModeListeners){
                    listener.onEditModeChanged(editMode);
                }
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    /**
     * Shown in onCreate and hidden by the load responses; it shows only when not already VISIBLE.
     */
    private void showProgressBar() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the listener if it is present; a null list is replaced by an empty one, so a later
     * add still works after onDestroy.
     */
    public static void removeEditModeListener(EditModeListener listener){
        try {
            if (editModeListeners == null){
                editModeListeners = new ArrayList<>();
            }
            if (editModeListeners.contains(listener)){
                editModeListeners.remove(listener);
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    /**
     * Copies the tab values into editableParam before a save. The restaurant id comes from the
     * loaded restaurant object, or else from the restaurant_id preference. The company code comes
     * from the CompanyCode preference, with an empty default. An exception is logged, and
     * saveRestaurant then goes on with whatever was already set.
     */
    private void collectRestaurantParam() {
        try {
            long restaurantId = PreferenceHelper.getInstance().getLong("restaurant_id", -1L);
            String companyCode = PreferenceHelper.getInstance().getStringWithDefault("CompanyCode", "");
            if (editableParam.getRestaurantObject()!=null){
                restaurantId = editableParam.getRestaurantObject().getRestaurantId();
            }
            // Open hours are filtered with the all-day flag still on the loaded object, so this
            // must run before buildRestaurant overwrites that object below.
            editableParam.setListRestaurantOpenHour(filterOpenHours(editableParam.getListRestaurantOpenHour(),editableParam.getRestaurantObject().isOpenHourAllDay(),restaurantId));
            editableParam.setListRestaurantUtility(filterRestaurantUtilities(editableParam.getListRestaurantUtility(),restaurantId));
            editableParam.setRestaurantObject(buildRestaurant(editableParam.getRestaurantObject(),getBranchId(), restaurantId,companyCode));
            editableParam.setListRestaurantTypeReference(filterRestaurantTypes(editableParam.getListRestaurantTypeReference(),restaurantId));
            // Marks the submission as an update publish.
            editableParam.setPublishType(PublishType.UPDATE_PUBLISH.getValue());
            // Sends an empty DB option list rather than none when the loaded data had no list.
            if (editableParam.getListRestaurantDBOption() == null){
                ArrayList<RestaurantDBOption> options = new ArrayList<>();
                editableParam.setListRestaurantDBOption(options);
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }
    /**
     * Submits the gathered data to FiveFoodService.addRestaurant, passing mode 1 when isCreateMode
     * is set and 2 otherwise (2 on this screen, where the flag stays false). On success
     * loadRestaurantInfo(true) closes the dialog and leaves edit mode; any other outcome closes
     * the dialog and shows a toast.
     */
    private void submitNewRestaurant(RestaurantParam param){
        try {
            FiveFoodService.addRestaurant(RestaurantInformationActivity.this, param,isCreateMode?1:2, new Response.Listener<Base5FoodServiceResult>() {
                @Override
                public void onResponse(Base5FoodServiceResult response) {
                    try {
                        if (response != null){
                            if (response.isSuccess()){
                                loadRestaurantInfo(true);
                            } else {
                                dismissLoadingDialog();
                                CommonUtils.showToast(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong));
                            }
                        } else {
                            dismissLoadingDialog();
                            CommonUtils.showToast(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong));
                        }
                    } catch (Exception e) {
                        dismissLoadingDialog();
                        CommonUtils.logException(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        dismissLoadingDialog();
                        CommonUtils.showToast(RestaurantInformationActivity.this, getString(R.string.common_msg_something_were_wrong));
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
     * Returns the server copy, not editableParam, so fragments show loaded values rather than
     * unsaved edits.
     */
    @Override
    public RestaurantParam getRestaurantParam() {
        return restaurantParam;
    }

    @Override
    public void onBack() {

    }
    @Override
    public void onRefresh() {

    }

    /**
     * Opens the place picker as a dialog fragment tagged with its class's simple name.
     */
    @Override
    public void showChoosePlaceDialog(ArrayList<Place> places, Place selectedPlace, String mode) {
        try {
            ChoosePlaceFragment choosePlaceFragment = ChoosePlaceFragment.newInstance(places, selectedPlace, mode);
            choosePlaceFragment.show(getSupportFragmentManager(), ChoosePlaceFragment.class.getSimpleName());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public ArrayList<RestaurantTypeReference> getRestaurantTypes() {
        return restaurantTypes;
    }

    @Override
    public DefaultInformation getDefaultInformation() {
        // Returns null.
        return null;
    }

    /**
     * Keeps types whose category matches and whose parent id equals parentId under
     * TextUtils.equals, so a null parentId matches only types with a null parent. For example,
     * category 1 with parent "P" returns only the category-1 children of "P". It returns an empty
     * list when nothing matches and null before the types have loaded.
     */
    @Override
    public ArrayList<RestaurantTypeReference> getRestaurantTypesByCategory(int cuisineCategoryType, String parentId) {
        if (restaurantTypes != null){
            ArrayList<RestaurantTypeReference> result = new ArrayList<>();
            for (RestaurantTypeReference r:restaurantTypes){
                if (r.getCategoryType() == cuisineCategoryType && TextUtils.equals(r.getParentId(),parentId)){
                    result.add(r);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Returns the first place whose location name equals name exactly, or null if there is none or
     * the places are not loaded.
     */
    @Override
    public Place findPlaceByName(String name) {
        try {
            if (places != null){
                for (Place place:places){
                    if (TextUtils.equals(place.getLocationName(),name)){
                        return place;
                    }
                }
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Matches places whose location ID starts with locationID and whose kind equals kind; for
     * example, "AB" matches "AB12" but not "XAB1". A null place list is caught as an exception,
     * and an empty list is returned.
     */
    @Override
    public ArrayList<Place> getPlacesByLocation(String locationID, int kind) {
        ArrayList<Place> filtered = new ArrayList<>();
        try {
            for (Place place:places){
                if (place.getLocationID().startsWith(locationID) && place.getKind() == kind){
                    filtered.add(place);
                }
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
        return filtered;
    }

    /**
     * Reads from restaurantParam, so it needs a successful load first; the upload task and
     * collectRestaurantParam both call it.
     */
    public String getBranchId() {
        return restaurantParam.getRestaurantObject().getCUKCUKBranchId();
    }
    /**
     * Dismisses only the most recently created dialog, because showLoadingDialog replaces this
     * reference each time it runs.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * Creates a new dialog on each call; the user cannot cancel it by back or by touching outside,
     * so only dismissLoadingDialog closes it.
     */
    public void showLoadingDialog() {
        try {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.common_msg_please_wait));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Expects collectRestaurantParam to fill editableParam first. With a new cover file, the
     * upload task shows the dialog and submits when the upload finishes; without one, the dialog
     * is shown here and the submit happens at once.
     */
    public void saveRestaurant() {
        try {
            collectRestaurantParam();
            if (getCoverPhotoFile() != null) {
                editableParam.getRestaurantObject().setOldCoverPhotoURL(editableParam.getRestaurantObject().getOldCoverPhotoURL());
                new UploadRestaurantImageTask(editableParam,getCoverPhotoFile()).execute();
            } else {
                showLoadingDialog();
                submitNewRestaurant(editableParam);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Inner, non-static task, so it holds the activity for as long as the upload runs and calls
     * its methods directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class UploadRestaurantImageTask extends AsyncTask<Void, Void, String> {
        File photoFile;
        RestaurantParam restaurantParam;

        public UploadRestaurantImageTask(RestaurantParam restaurantParam, File photoFile) {
            this.photoFile = photoFile;
            this.restaurantParam = restaurantParam;
        }

        /**
         * Runs on a worker thread. The stored name is the first result's photo name joined to its
         * extension with a dot, for example "abc" and "jpg" give "abc.jpg". If the upload fails or
         * returns nothing, photoName keeps its initial value and onPostExecute still submits.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String photoName = "";
            try {
                CommonService commonService = new CommonService();
                UploadImage5FoodResponse response = commonService.uploadImageRestaurant(RestaurantInformationActivity.this, photoFile, getBranchId());
                if (response != null) {
                    if (response.isSuccess()) {
                        List<UploadImageResult> result = response.getData();
                        if (result != null && result.size() > 0) {
                            photoName = result.get(0).getPhotoName() + "." + result.get(0).getExtension();
                        }
                    }
                }
            }catch (Exception e){
                dismissLoadingDialog();
                // Toasts need the main thread, so the message is posted there from this background
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(RestaurantInformationActivity.this,getString(R.string.common_msg_something_were_wrong));
                    }
                });
                CommonUtils.logException(e);
            }
            return photoName;
        }



        /**
         * Runs on the main thread after the upload and puts the uploaded name into the cover photo
         * URL before submitting.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                restaurantParam.getRestaurantObject().setCoverPhotoURL(result);
                RestaurantInformationActivity.this.submitNewRestaurant(restaurantParam);
            }catch (Exception e){
                dismissLoadingDialog();
                CommonUtils.showToast(RestaurantInformationActivity.this,getString(R.string.common_msg_something_were_wrong));
                CommonUtils.logException(e);
            }
        }

        /**
         * Shows the loading dialog on the main thread before the upload starts;
         * submitNewRestaurant or the reload later dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }
    }

    /**
     * Registers with EventBus and reads the intent extras before binding views. It turns off the
     * pass-code prompt for this screen and shows the progress bar that the loading chain later
     * hides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_restaurant_information);
            overridePendingTransition(R.anim.fragment_in, R.anim.fragment_out);
            EventBus.getDefault().register(this);
            if (getIntent() != null) {
                intentAction = getIntent().getIntExtra("KEY_ACTION_RESTAURANT_INFO", -1);
                restaurantId = getIntent().getLongExtra("restaurant_id", 0L);
            }
            bindViews();
            setClickListeners();
            isPaused = false;
            EnterPassCodeActivity.needPassCode = false;
            showProgressBar();

            // A Handler made on the main thread posts the first request one second (1000 ms)
            // later, so the whole utilities, types and restaurant chain starts after that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RestaurantInformationActivity.this.loadRestaurantUtilities();
                }
            },1000);
            // Reports this activity to Firebase Analytics under a fixed screen name, used as both
            // the screen name and the class override.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String screenName = "Màn hình thông tin nhà hàng";
            firebaseAnalytics.setCurrentScreen(this, screenName, screenName);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Unregisters the subscriber added in onCreate and clears the shared static listener list.
     */
    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        editModeListeners = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; any RestaurantParamHolder event reloads the data in update
     * mode, which also leaves edit mode and shows the update toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestaurantParamHolder holder) {
        try {
            loadRestaurantInfo(true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Sets the exit animation and marks the screen as paused in the shared static flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            overridePendingTransition(R.anim.fragment_back_in, R.anim.fragment_back_out);
            isPaused = true;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

}
