/*
 * Hosts a three-page wizard that creates or edits a restaurant profile (basic info, restaurant
 * types, serving options) and sends it to the server. Loading is a callback chain: onCreate
 * fetches utilities, then restaurant types, then either the existing restaurant (when the intent
 * holds an id above zero) or default information, and both paths end in showContent, which builds
 * the pager. The pages are fragments that call back into this activity through
 * RestaurantDataManager for places, type references and navigation. Saving starts from tvSave or
 * tvFinish: a new restaurant first fetches general settings and gets a fresh RestaurantParam with
 * default DB options, while an existing one reworks the loaded restaurantParam. Both paths may
 * upload a cover photo before addRestaurant posts the data, and publishStep and publishType, set
 * by the buttons, decide which lists are sent and how the publish flag is set.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;

import contract.RestaurantDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.TabsPagerAdapter;

import app.dialog.UpdateResInfoSuccessDialog;

import event.DbOptionUpdatedEvent;
import app.holder.RestaurantParamHolder;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonHelper;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult;
import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.entities.DefaultInformation;
import vn.com.cyretro.cukcukmanager.entities.DefaultInformationResponse;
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
import vn.com.cyretro.cukcukmanager.entities.SettingGeneralFor5FoodResult;
import vn.com.cyretro.cukcukmanager.entities.UpdateIsPublishDBOptionParam;
import vn.com.cyretro.cukcukmanager.entities.UploadImage5FoodResponse;
import vn.com.cyretro.cukcukmanager.entities.UploadImageResult;
import vn.com.cyretro.cukcukmanager.enums.EditAction;
import vn.com.cyretro.cukcukmanager.enums.ValueType;
import vn.com.cyretro.cukcukmanager.enums.PublishType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.service.FiveFoodService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

/**
 * Update restaurant info activity
 */
public class UpdateRestaurantInfoActivity extends BaseActivity implements RestaurantDataManager {


    /**
     * Biến trạng thái pause activity
     */
    public static boolean sIsPaused;

    /**
     * Default information
     */
    private DefaultInformation defaultInformation;
    @BindView(R.id.tvContinue)
    public MISALeftDrawableButton tvContinue;
    /**
     * Chosen by onSave or onFinish right before a save; buildRestaurant, saveRestaurant and
     * addRestaurant read it to set the publish flag and to decide what happens after success, so
     * it is null until one of those buttons is pressed.
     */
    private PublishType publishType;
    /**
     * Danh sách địa điểm
     */
    private ArrayList<Place> places;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tvFinish)
    public MISALeftDrawableButton tvFinish;
    @BindView(R.id.tvSave)
    public MISALeftDrawableButton tvSave;
    @BindView(R.id.containerBottom)
    public FrameLayout containerBottom;
    /**
     * Created lazily by the getters further down and kept for the life of the activity; the save
     * code reads form values straight from these three fields, so they must already exist, which
     * initViews ensures by calling the getters.
     */
    private UpdateRestaurantTypingFragment typingFragment;
    private UpdateRestaurantInfoFragment infoFragment;
    private UpdateRestaurantServingTypeFragment servingTypeFragment;
    private TabsPagerAdapter pagerAdapter;
    /**
     * Full list of type references from the server, filled in loadRestaurantTypes;
     * getTypeReferences filters it by level and parent, and getRestaurantTypeReferences returns it
     * as is.
     */
    private ArrayList<RestaurantTypeReference> restaurantTypeReferences;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Restaurant as returned by the server for an existing id; the fragments receive it through
     * getRestaurantParam, while edits for saving are applied to restaurantParam instead.
     */
    private RestaurantParam restaurantInfo;
    /**
     * Id nhà hàng để update
     */
    private long restaurantId;
    /**
     * Biến nhận request mới của nhà hàng
     */
    private RestaurantParam restaurantParam;

    /**
     * Id nhà hàng được chọn
     */
    private String branchId = "";
    /**
     * Progressdialog loading
     */
    private ProgressDialog progressDialog;
    /**
     * Bước cập nhật thông tin nhà hàng
     */
    private int publishStep = 1;
    @BindView(R.id.containerButton)
    public LinearLayout containerButton;
    /**
     * Biến nhận biết là nhà hàng mới
     */
    private boolean isNewRestaurant = false;
    /**
     * True when the intent extra KEY_FLOW_SHOW_INFO is set: Continue is hidden, Finish is labelled
     * Save, and a successful first publish just finishes instead of showing the completion dialog.
     */
    private boolean showInfoFlow = false;

    /**
     * Wraps the base context with the locale chosen in LanguageManager before it is attached, so
     * resources loaded by this activity follow the app's language setting.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        LanguageManager languageManager = LanguageManager.getInstance();
        Context context = languageManager.applyLocale(newBase);
        super.attachBaseContext(context);
    }

    /**
     * @param settingGeneralFor5FoodResult thông tin cài đặt chung
     */
    private void saveRestaurant(final SettingGeneralFor5FoodResult settingGeneralFor5FoodResult) {
        // Runs on the main thread from LoadGeneralSettingTask.onPostExecute, which is only started
        // for new restaurants, so it builds a fresh RestaurantParam instead of reusing a loaded
        // one.
        try {
            // A missing CompanyCode preference falls back to the default supplied here;
            // buildRestaurant uses the same value as both company code and restaurant code.
            String companyCode = PreferenceHelper.getInstance().getStringWithDefault("CompanyCode",
                    "");
            /**
             * Param để upload lên server
             */
            final RestaurantParam restaurantParam = new RestaurantParam();
            // When the settings result or its data is null, there is no restaurant object to send,
            // so the error toast is shown and nothing is saved.
            if (settingGeneralFor5FoodResult != null && settingGeneralFor5FoodResult.getData() != null) {
                // Fifteen default options derived from the general settings, each already marked
                // Add by createDbOption.
                ArrayList<RestaurantDBOption> listRestaurantDBOption = buildDbOptions(
                        settingGeneralFor5FoodResult, branchId, companyCode,
                        restaurantId);
                restaurantParam.setListRestaurantDBOption(listRestaurantDBOption);
                //Cập nhật thông tin nhà hàng
                restaurantParam.setRestaurantObject(buildRestaurant(new Restaurant(), branchId, restaurantId, companyCode));
                // Publish flag: true when IS_PUBLISH is already stored or this save is a first
                // publish, false otherwise. Example: onSave on a new restaurant sets publishType
                // NONE, so without IS_PUBLISH the restaurant is sent unpublished.
                if (PreferenceHelper.getInstance().getBoolean("IS_PUBLISH")) {
                    restaurantParam.getRestaurantObject().setPublish(true);
                } else if (publishType != PublishType.FIRST_PUBLISH) {
                    restaurantParam.getRestaurantObject().setPublish(false);
                } else {
                    restaurantParam.getRestaurantObject().setPublish(true);
                }
                // The time zone from the general settings is set on the restaurant object as well
                // as in the DB option list.
                restaurantParam.getRestaurantObject().setTimeZoneCode(settingGeneralFor5FoodResult.getData().getTimeZoneCode());
                restaurantParam.getRestaurantObject().setTimeZoneValue(settingGeneralFor5FoodResult.getData().getTimeZoneValue());
            } else {
                dismissProgress();
                Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            //cập nhật kiểu nhà hàng
            if (publishStep > 1) {
                // publishStep counts completed pages: from 2 on, the chosen types are sent, marked
                // with the restaurant id by the typing fragment; at step 1 an empty list goes out
                // instead.
                restaurantParam.setListRestaurantTypeReference(typingFragment.markAllAsAdded(restaurantId));
            } else {
                ArrayList<RestaurantTypeReference> restaurantTypeReferences = new ArrayList<>();
                restaurantParam.setListRestaurantTypeReference(restaurantTypeReferences);
            }
            //Cập nhật thời gian mở cửa và tiện ích
            if (publishStep > 2) {
                // Opening hours and utilities are only sent at step 3. Example: onSave on the
                // types page gives step 2, so types are sent but the hour and utility lists are
                // empty.
                restaurantParam.setListRestaurantOpenHour(servingTypeFragment.buildOpenHours(restaurantId));
                restaurantParam.setListRestaurantUtility(servingTypeFragment.buildUtilities(restaurantId));
            } else {
                ArrayList<RestaurantOpenHour> restaurantOpenHours = new ArrayList<>();
                ArrayList<RestaurantUtility> restaurantUtilities = new ArrayList<>();
                restaurantParam.setListRestaurantOpenHour(restaurantOpenHours);
                restaurantParam.setListRestaurantUtility(restaurantUtilities);
            }
            // publishType must have been set by onSave or onFinish before this point, since
            // getValue is called on it.
            restaurantParam.setPublishType(publishType.getValue());
            // Gán EntityState Add
            setEntityStateAdd(restaurantParam);
            //Kiểm tra image
            if (infoFragment.getImageFile() != null) {
                //Lấy link ảnh cũ
                restaurantParam.getRestaurantObject().setOldCoverPhotoURL(restaurantParam.getRestaurantObject().getOldCoverPhotoURL());
                //Cập nhật ảnh lên server trước khi gửi cập nhập thông tin nhà hàng
                new UploadCoverPhotoTask(restaurantParam, infoFragment.getImageFile()).execute();
            } else {
                //Cập nhật thông tin
                addRestaurant(restaurantParam);
            }
        } catch (Exception ex) {
            // Any failure while building the request dismisses the dialog opened by
            // LoadGeneralSettingTask and shows the generic error toast.
            dismissProgress();
            Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
            CommonUtils.logException(ex);
        }
    }

    /**
     * Gán EntityState Add
     */
    private void setEntityStateAdd(RestaurantParam param) {
        // Marks every element of the four child lists as Add, because a new restaurant has nothing
        // to update; null lists are skipped, and an exception partway leaves the remaining items
        // unmarked and is only logged.
        try {
            //Thêm kiểu nhà hàng
            if (param.getListRestaurantTypeReference() != null) {
                for (RestaurantTypeReference restaurantTypeReference : param.getListRestaurantTypeReference()) {
                    restaurantTypeReference.setMISAEntityState(EditAction.Add.getValue());
                }
            }
            //Cập nhật thông tin DB Option theo nhà hàng
            if (param.getListRestaurantDBOption() != null) {
                for (RestaurantDBOption restaurantDBOption : param.getListRestaurantDBOption()) {
                    restaurantDBOption.setMISAEntityState(EditAction.Add.getValue());
                }
            }
            if (param.getListRestaurantOpenHour() != null) {
                for (RestaurantOpenHour restaurantOpenHour : param.getListRestaurantOpenHour()) {
                    restaurantOpenHour.setMISAEntityState(EditAction.Add.getValue());
                }
            }
            if (param.getListRestaurantUtility() != null) {
                for (RestaurantUtility restaurantUtility : param.getListRestaurantUtility()) {
                    restaurantUtility.setMISAEntityState(EditAction.Add.getValue());
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Popup update success
     */
    private void showCompleteDialog(long newId) {
        // Picks which id the success dialog shows: the server's new id when positive, else the
        // activity's restaurantId when positive, else no dialog and the activity closes with
        // RESULT_OK. Example: newId 0 and restaurantId 42 shows the dialog for 42.
        try {
            if (newId > 0) {
                UpdateResInfoSuccessDialog updateResInfoSuccessDialog = UpdateResInfoSuccessDialog.create(newId);
                // In the dialog branches, the dialog's success callback is what ends the activity
                // with RESULT_OK.
                updateResInfoSuccessDialog.setListener(new UpdateResInfoSuccessDialog.OnSuccessListener2() {
                    @Override
                    public void onSuccess() {
                        try {
                            setResult(RESULT_OK);
                            finish();
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
                updateResInfoSuccessDialog.show(getSupportFragmentManager(), "");
            } else {
                if (restaurantId > 0) {
                    UpdateResInfoSuccessDialog updateResInfoSuccessDialog = UpdateResInfoSuccessDialog.create(restaurantId);
                    updateResInfoSuccessDialog.setListener(new UpdateResInfoSuccessDialog.OnSuccessListener2() {
                        @Override
                        public void onSuccess() {
                            try {
                                setResult(RESULT_OK);
                                finish();
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    });
                    updateResInfoSuccessDialog.show(getSupportFragmentManager(), "");
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lấy thông tin default information
     */
    private void loadDefaultInformation() {
        try {
            // Last step of the load chain for a new restaurant; the task calls showContent whether
            // or not defaults arrived.
            new LoadDefaultInformationTask().execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lấy thông tin cài đặt chung để lưu lại các giá trị default
     */
    private void loadGeneralSetting() {
        try {
            // The task opens the progress dialog itself in onPreExecute and hands its result,
            // possibly null, to saveRestaurant.
            new UpdateRestaurantInfoActivity.LoadGeneralSettingTask().execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lấy thông tin nhà hàng theo id
     */
    private void loadRestaurantInfo() {
        try {
            // Last step of the load chain for an existing restaurant; both the success and the
            // error listener call showContent, so the pages open even when the fetch fails, with
            // restaurantInfo and restaurantParam still null in that case.
            FiveFoodService.getRestaurantInfo(this, restaurantId, new Response.Listener<RestaurantInfoResponse>() {
                @Override
                public void onResponse(RestaurantInfoResponse response) {
                    try {
                        restaurantInfo = response.getData();
                        // restaurantParam is produced from restaurantInfo by
                        // GsonHelper.copyObject; the existing-restaurant save paths modify
                        // restaurantParam, so they depend on this line having run.
                        restaurantParam = GsonHelper.getInstance().copyObject(restaurantInfo, RestaurantParam.class);
                        showContent();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        showContent();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tạo mới nhà hàng
     *
     * @param restaurant        nhà hàng cần cập nhật
     * @param restaurantId      id nhà hàng
     * @param branchId          id cái nhà hàng muốn lưu lại
     * @param restaurantCompany code nhà hàng
     */
    private Restaurant buildRestaurant(Restaurant restaurant, String branchId, long restaurantId,
                                       String restaurantCompany) {
        // Fills the given restaurant, or a new one when null, from the current fragment inputs;
        // fields not set here keep what the object already held, which is how an existing
        // restaurant keeps its other loaded values.
        try {
            if (restaurant == null) {
                restaurant = new Restaurant();
            }
            restaurant.setRestaurantId(restaurantId);
            restaurant.setRestaurantName(infoFragment.getRestaurantName());
            restaurant.setRestaurantTel(infoFragment.getPhone());
            restaurant.setRestaurantAddress(infoFragment.getRestaurantAddress());
            restaurant.setCountry(infoFragment.getCountry());
            restaurant.setProvinceOrCity(infoFragment.getProvinceOrCity());
            restaurant.setDistrict(infoFragment.getDistrict());
            restaurant.setWardOrCommune(infoFragment.getWardOrCommune());
            restaurant.setLatitude(infoFragment.getLatitude());
            restaurant.setLongitude(infoFragment.getLongitude());
            restaurant.setStreet(infoFragment.getStreet());
            restaurant.setDescription(infoFragment.getDescription());
            // Same publish rule as in saveRestaurant: already published or a first publish means
            // true.
            if (PreferenceHelper.getInstance().getBoolean("IS_PUBLISH")) {
                restaurant.setPublish(true);
            } else if (publishType == PublishType.FIRST_PUBLISH) {
                restaurant.setPublish(true);
            } else {
                restaurant.setPublish(false);
            }
            // Serving-page values: the note, the average price, and the all-day flag, which comes
            // from the fragment's isDelivery.
            restaurant.setServiceTime(servingTypeFragment.getServeNote());
            restaurant.setAveragePrice(servingTypeFragment.getDefaultPrice());
            restaurant.setOpenHourAllDay(servingTypeFragment.isDelivery());
            // The stored company code is also used as the restaurant code.
            restaurant.setCompanyCode(restaurantCompany);
            restaurant.setRestaurantCode(restaurantCompany);
            restaurant.setCUKCUKBranchId(branchId);
            // Records the current publishStep as set by initViews or the button handlers.
            restaurant.setPublishStepManager(publishStep);
        } catch (Exception ex) {
            // Errors are logged and the partly filled object is still returned.
            CommonUtils.logException(ex);
        }
        return restaurant;
    }

    /**
     * Load các loại nhà hàng
     */
    private void loadRestaurantTypes() {
        try {
            // Second step of the load chain; on a non-null response it stores the types and
            // branches on isNewRestaurant. A null response or a network error only shows a toast,
            // so showContent is never reached.
            FiveFoodService.getRestaurantType(this, NationalLanguageCache.getNationalCode(), new Response.Listener<RestaurantTypeResponse>() {
                @Override
                public void onResponse(RestaurantTypeResponse response) {
                    try {
                        if (response != null) {
                            restaurantTypeReferences = response.getData();
                            if (!isNewRestaurant) {
                                loadRestaurantInfo();
                            } else {
                                loadDefaultInformation();
                            }
                        } else {
                            Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
            CommonUtils.logException(ex);
        }
    }

    /**
     * First step of the load chain, started from onCreate. Utilities are requested in en-US when
     * the app language code is en and in vi-VN for any other code; only a successful response with
     * data is stored as JSON under KEY_RESTAURANT_UTIL and goes on to load restaurant types.
     */
    private void loadRestaurantUtilities() {
        try {
            FiveFoodService.getRestaurantUtility(this, TextUtils.equals(LanguageManager.getInstance().getLanguageCode(), "en") ? "en-US" : "vi-VN", new Response.Listener<RestaurantUtilityResponse>() {
                @Override
                public void onResponse(RestaurantUtilityResponse response) {
                    try {
                        if (response != null) {
                            if (response.isSuccess() && response.getData() != null) {
                                PreferenceHelper.getInstance().putString("KEY_RESTAURANT_UTIL", GsonUtils.createGson().toJson(response.getData()));
                                loadRestaurantTypes();
                            } else {
                                Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                        CommonUtils.logException(ex);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
            CommonUtils.logException(ex);
        }
    }

    /**
     * Runs after a first publish succeeds: in the background it sets the branch's IsPublish5Food
     * option to true on the server, then mirrors that change in the cached option list.
     */
    public class UpdateIsPublishTask extends AsyncTask<Void,Void, Base5FoodServiceResult> {

        @Override
        protected Base5FoodServiceResult doInBackground(Void... voids) {
            try {
                CommonService commonService=new CommonService();
                UpdateIsPublishDBOptionParam updateIsPublishDBOptionParam=new UpdateIsPublishDBOptionParam();
                updateIsPublishDBOptionParam.setBranchID(branchId);
                updateIsPublishDBOptionParam.setOptionID("IsPublish5Food");
                updateIsPublishDBOptionParam.setValue(true);
                return   commonService.updateDBOptionCukcukTask(updateIsPublishDBOptionParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null signals failure; onPostExecute then changes nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Base5FoodServiceResult base5FoodServiceResult) {
            super.onPostExecute(base5FoodServiceResult);
            try {
                // Only the first cached option matching both this branch and the option id is set
                // to "1"; the whole list is then written back under ListDBOption and a
                // DbOptionUpdatedEvent is posted on the default EventBus.
                if (base5FoodServiceResult!=null&&base5FoodServiceResult.isSuccess()){
                    List<DBOption> dbOptions= CommonUtils.getDbOptions();
                    if (dbOptions!=null){
                        for (DBOption dbOption : dbOptions) {
                            if (TextUtils.equals(dbOption.getBranchID(),branchId)) {
                                if (TextUtils.equals(dbOption.getOptionID(), "IsPublish5Food")) {
                                    dbOption.setOptionValue("1");
                                    PreferenceHelper.getInstance().putString("ListDBOption",gson.toJson(dbOptions));
                                    DbOptionUpdatedEvent dbOptionUpdatedEvent=new DbOptionUpdatedEvent(true);
                                    EventBus.getDefault().post(dbOptionUpdatedEvent);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Builds the pager and button state once data is loaded; called from showContent. Every step
     * sits inside the intent null check, so without an intent no pages are added.
     */
    private void initViews() {
        try {
            if (getIntent() != null) {
                showInfoFlow = getIntent().getBooleanExtra("KEY_FLOW_SHOW_INFO", false);
                if (showInfoFlow) {
                    tvContinue.setVisibility(View.GONE);
                    tvFinish.getTvContent().setText(getString(R.string.common_button_save));
                } else {
                    tvContinue.setVisibility(View.VISIBLE);
                    tvFinish.getTvContent().setText(getString(R.string.update_res_info_label_finish));
                }
                // The places used by filterPlaces and findPlace come from CommonUtils.loadPlaces.
                places = CommonUtils.loadPlaces();
                // init pager and adapter
                pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
                // Adding fragments to pager adapter
                pagerAdapter.addFragment(getInfoFragment());
                pagerAdapter.addFragment(getTypingFragment());
                pagerAdapter.addFragment(getServingTypeFragment());
                //set adapter
                viewPager.setAdapter(pagerAdapter);
                // With three pages, a limit of 3 keeps every page's fragment alive while another
                // is shown, so saving can read all three forms.
                viewPager.setOffscreenPageLimit(3);
                // Set the page would be opened as first one
                publishStep = getIntent().getIntExtra("KEY_PAGE_UPDATE_RES_INFO", 0);
                viewPager.setCurrentItem(publishStep > 0 ? publishStep - 1 : 0);

                // On the serving page the single Finish button replaces the Continue/Save pair.
                if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantServingTypeFragment) {
                    tvFinish.setVisibility(View.VISIBLE);
                    containerButton.setVisibility(View.GONE);
                } else {

                    tvFinish.setVisibility(View.GONE);
                    containerButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Applies the back animations when leaving, and sIsPaused records that the activity is
            // paused.
            overridePendingTransition(R.anim.fragment_back_in, R.anim.fragment_back_out);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        sIsPaused = true;
    }

    /**
     * @param restaurantParam thông tin add nhà hàng
     */
    private void addRestaurant(RestaurantParam restaurantParam) {
        try {
            // The service receives 1 for a new restaurant and 2 for an existing one.
            int updateStep = 1;
            if (!isNewRestaurant) {
                updateStep = 2;
            }
            FiveFoodService.addRestaurant(this, restaurantParam, updateStep, new Response.Listener<Base5FoodServiceResult>() {
                @Override
                public void onResponse(Base5FoodServiceResult result) {
                    try {
                        // Closes the save progress dialog before the result is handled.
                        dismissProgress();
                        if (result != null) {
                            if (result.isSuccess()) {
                                // After a successful first publish in wizard mode, the branch
                                // option is updated, the completion dialog is shown, and the new
                                // id is stored under restaurant_id; in showInfoFlow mode it just
                                // finishes. IS_PUBLISH is stored as true either way, so later
                                // finishes count as updates.
                                if (publishType == PublishType.FIRST_PUBLISH) {
                                    if (!showInfoFlow) {
                                        updateIsPublishOption();
                                        showCompleteDialog(result.getNewId());
                                        PreferenceHelper.getInstance().putLong("restaurant_id", result.getNewId());
                                    } else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                    PreferenceHelper.getInstance().putBoolean("IS_PUBLISH", true);
                                } else {
                                    // Other publish types close at once with RESULT_OK.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                //Thông báo thông tin nhà hàng đã cập nhật
                                RestaurantParamHolder restaurantParamHolder = new RestaurantParamHolder(restaurantParam);
                                // Posts the sent param on EventBus after finish has been
                                // requested; finish does not stop this callback, so the post still
                                // happens.
                                EventBus.getDefault().post(restaurantParamHolder);
                            } else {
                                // A failed or null result ends the activity with the error toast
                                // and no result code set.
                                Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                        finish();
                        CommonUtils.logException(ex);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        dismissProgress();
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public RestaurantParam getRestaurantParam() {
        // Fragments receive the server copy, not the edited restaurantParam; it is null for new
        // restaurants and after a failed load.
        return restaurantInfo;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void showProgressDialog() {
        try {
            // Creates a new non-cancellable dialog on each call; only the latest one is held for
            // dismissProgress.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.common_msg_please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * Quay lại trang trước của viewpager
     */
    @Override
    public void goPrevious() {
        // Moves back one page unless already on the first, then recomputes which buttons show;
        // leaving the serving page brings back the Continue/Save pair.
        try {
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantServingTypeFragment) {
                tvFinish.setVisibility(View.VISIBLE);
                containerButton.setVisibility(View.GONE);
            } else {
                tvFinish.setVisibility(View.GONE);
                containerButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showPlaceChooser(ArrayList<Place> places, Place parent, String locationID) {
        try {
            // Opens the place picker as a dialog fragment tagged with its class name.
            ChoosePlaceFragment.newInstance(places, parent, locationID).show(getSupportFragmentManager(),
                    ChoosePlaceFragment.class.getSimpleName());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public ArrayList<RestaurantTypeReference> getTypeReferences(int level, String brandId) {
        // Returns types whose category level and parent id both match; TextUtils.equals treats two
        // nulls as equal, so a null brandId matches entries whose parent id is null. Null comes
        // back when types were never loaded, an empty list when nothing matches. Example: level 2
        // with parent P gives every level-2 type whose parent id is P.
        if (restaurantTypeReferences != null) {
            ArrayList<RestaurantTypeReference> resultTypeReferences =
                    new ArrayList<>();
            for (RestaurantTypeReference item : restaurantTypeReferences) {
                if (item.getCategoryType() == level &&
                        TextUtils.equals(item.getParentId(), brandId)) {
                    resultTypeReferences.add(item);
                }
            }
            return resultTypeReferences;
        }
        return null;
    }

    @Override
    public ArrayList<Place> filterPlaces(String prefix, int level) {
        // Keeps places whose location id starts with the prefix and whose kind equals level, e.g.
        // prefix AB and level 2 returns the level-2 places with ids beginning AB. If places is
        // null the loop throws, the error is logged and an empty list is returned.
        ArrayList<Place> result = new ArrayList<>();
        try {
            for (Place item : places) {
                if (item.getLocationID().startsWith(prefix) &&
                        item.getKind() == level) {
                    result.add(item);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return result;
    }

    public void showContent() {
        // initViews runs at once, but the progress bar stays for 1.5 seconds before the pager and
        // bottom bar are made visible.
        try {
            initViews();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressBar.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        containerBottom.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            }, 1500);

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Trả lại giá trị mặc định của danh sách cài đặt
     *
     * @param branchId          id nhà hàng
     * @param companyCode       code nhà hàng
     * @param relativeId        id nhà hàng muốn cập nhật
     */
    public RestaurantDBOption createDbOption(String branchId, String companyCode, long relativeId) {
        // Produces an option already marked Add with only branch and company code set; callers
        // fill in id, value and value type.
        RestaurantDBOption option = new RestaurantDBOption();
        try {
            option.setMISAEntityState(EditAction.Add.getValue());
            option.setBranchId(branchId);
            option.setCompanyCode(companyCode);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return option;
    }

    /**
     * Lấy tất cả các giá trị mặc định trong cài đặt theo nhà hàng
     * @param settingGeneralFor5FoodResult thông tin cài đặt mặc định chung
     * @param branchId id nhà hàng
     * @param companyCode code nhà hàng
     * @param restaurantId id nhà hàng cần cập nhật
     */
    public ArrayList<RestaurantDBOption> buildDbOptions(
            SettingGeneralFor5FoodResult settingGeneralFor5FoodResult,
            String branchId, String companyCode,
            long restaurantId) {
        // Builds fifteen options in a fixed order: LanguageCode from NationalLanguageCache and
        // fourteen from the general settings, each typed STRING, INTEGER or BOOLEAN. If anything
        // throws partway, the options built so far are still returned.
        ArrayList<RestaurantDBOption> listOptions = new ArrayList<>();
        try {
            // language code
            RestaurantDBOption langCode = createDbOption(branchId, companyCode,
                    restaurantId);
            langCode.setOptionId("LanguageCode");
            langCode.setOptionValue(NationalLanguageCache.getNationalCode());
            langCode.setValueType(ValueType.STRING.getValue());
            listOptions.add(langCode);
            // Main currency
            RestaurantDBOption mainCurrency = createDbOption(branchId, companyCode,
                    restaurantId);
            mainCurrency.setOptionId("MainCurrency");
            // The two currency values are passed through as returned; the other settings go
            // through String.valueOf.
            mainCurrency.setOptionValue(settingGeneralFor5FoodResult.getData().getMainCurrency());
            mainCurrency.setValueType(ValueType.STRING.getValue());
            listOptions.add(mainCurrency);
            // Symbol currenccy
            RestaurantDBOption symbolCurrency = createDbOption(branchId, companyCode,
                    restaurantId);
            symbolCurrency.setOptionId("SymbolCurrency");
            symbolCurrency.setOptionValue(settingGeneralFor5FoodResult.getData().getSymbolCurrency());
            symbolCurrency.setValueType(ValueType.STRING.getValue());
            listOptions.add(symbolCurrency);
            // Position currency
            RestaurantDBOption positionCurrency = createDbOption(
                    branchId, companyCode, restaurantId);
            positionCurrency.setOptionId("PositionCurrency");
            // Numeric settings become their decimal text, e.g. a position of 1 is sent as "1" with
            // type INTEGER.
            positionCurrency
                    .setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData().getPositionCurrency()));
            positionCurrency.setValueType(ValueType.INTEGER.getValue());
            listOptions.add(positionCurrency);
            // General group separator
            RestaurantDBOption generalGroupSeparator = createDbOption(
                    branchId, companyCode, restaurantId);
            generalGroupSeparator
                    .setOptionId("GeneralGroupSeparator");
            generalGroupSeparator
                    .setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData().getGeneralGroupSeparator()));
            generalGroupSeparator.setValueType(ValueType.STRING.getValue());
            listOptions.add(generalGroupSeparator);
            // General decimal separator
            RestaurantDBOption generalDecimalSeparator = createDbOption(
                    branchId, companyCode, restaurantId);
            generalDecimalSeparator
                    .setOptionId("GeneralDecimalSeparator");
            generalDecimalSeparator.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getGeneralDecimalSeparator()));
            generalDecimalSeparator.setValueType(ValueType.STRING.getValue());
            listOptions.add(generalDecimalSeparator);
            // Quantity Decimal digits
            RestaurantDBOption quantityDecimalDigits = createDbOption(branchId,
                    companyCode, restaurantId);
            quantityDecimalDigits
                    .setOptionId("QuantityDecimalDigits");
            quantityDecimalDigits.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getQuantityDecimalDigits()));
            quantityDecimalDigits.setValueType(ValueType.INTEGER.getValue());
            listOptions.add(quantityDecimalDigits);
            // UnitPrice Decimal digits
            RestaurantDBOption unitPriceDecimalDigits = createDbOption(branchId,
                    companyCode, restaurantId);
            unitPriceDecimalDigits
                    .setOptionId("UnitPriceDecimalDigits");
            unitPriceDecimalDigits.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getUnitPriceDecimalDigits()));
            unitPriceDecimalDigits.setValueType(ValueType.INTEGER.getValue());
            listOptions.add(unitPriceDecimalDigits);
            // Amount Decimal digits
            RestaurantDBOption amountDecimalDigits = createDbOption(branchId,
                    companyCode, restaurantId);
            amountDecimalDigits
                    .setOptionId("AmountDecimalDigits");
            amountDecimalDigits.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getAmountDecimalDigits()));
            amountDecimalDigits.setValueType(ValueType.INTEGER.getValue());
            listOptions.add(amountDecimalDigits);
            // Coeffieciet decimal digits
            RestaurantDBOption coeffiecietDecimalDigits = createDbOption(branchId,
                    companyCode, restaurantId);
            coeffiecietDecimalDigits
                    .setOptionId("CoefficientDecimalDigits");
            coeffiecietDecimalDigits.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getCoefficientDecimalDigits()));
            coeffiecietDecimalDigits.setValueType(ValueType.INTEGER.getValue());
            listOptions.add(coeffiecietDecimalDigits);
            // Number negative pattern
            RestaurantDBOption numberNegativePattern = createDbOption(branchId,
                    companyCode, restaurantId);
            numberNegativePattern
                    .setOptionId("NumberNegativePattern");
            numberNegativePattern.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getNumberNegativePattern()));
            numberNegativePattern.setValueType(ValueType.INTEGER.getValue());
            listOptions.add(numberNegativePattern);
            // Time zone code
            RestaurantDBOption timeZoneCode = createDbOption(branchId,
                    companyCode, restaurantId);
            timeZoneCode.setOptionId("TimeZoneCode");
            timeZoneCode.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData().getTimeZoneCode()));
            timeZoneCode.setValueType(ValueType.STRING.getValue());
            listOptions.add(timeZoneCode);
            // Time zone value
            RestaurantDBOption timeZoneValue = createDbOption(branchId,
                    companyCode, restaurantId);
            timeZoneValue.setOptionId("TimeZoneValue");
            timeZoneValue.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData().getTimeZoneValue()));
            timeZoneValue.setValueType(ValueType.STRING.getValue());
            listOptions.add(timeZoneValue);
            // Is use membership 5Food
            RestaurantDBOption isUseMemberShip5Food = createDbOption(branchId,
                    companyCode, restaurantId);
            // Boolean settings are sent as String.valueOf renders them, true or false, with type
            // BOOLEAN.
            isUseMemberShip5Food.setOptionId("IsUseMemberShip5Food");
            isUseMemberShip5Food.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .getIsUseMemberShip5Food()));
            isUseMemberShip5Food.setValueType(ValueType.BOOLEAN.getValue());
            listOptions.add(isUseMemberShip5Food);
            //Cho phép cấp hóa đơn giá trị gia tăng
            RestaurantDBOption isExportVATBill = createDbOption(branchId,
                    companyCode, restaurantId);
            isExportVATBill.setOptionId("IsExportVATBill");
            isExportVATBill.setOptionValue(String.valueOf(settingGeneralFor5FoodResult.getData()
                    .isExportVATBill()));
            isExportVATBill.setValueType(ValueType.BOOLEAN.getValue());
            listOptions.add(isExportVATBill);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return listOptions;
    }

    @Override
    public Place findPlace(String locationName) {
        // Linear search by display name; the first exact match wins, and null comes back when
        // nothing matches or places is not loaded.
        try {
            if (places != null) {
                for (Place place : places) {
                    if (TextUtils.equals(place.getLocationName(), locationName)) {
                        return place;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return null;
    }

    public UpdateRestaurantInfoFragment getInfoFragment() {
        // Creates the fragment once and registers this activity as its presenter; later calls
        // return the same instance, which the save code also reads through the field.
        if (infoFragment == null) {
            infoFragment = new UpdateRestaurantInfoFragment();
            infoFragment.setPresenter(this);
        }
        return infoFragment;
    }

    public UpdateRestaurantServingTypeFragment getServingTypeFragment() {
        // Same lazy pattern for the serving-type page.
        if (servingTypeFragment == null) {
            servingTypeFragment = new UpdateRestaurantServingTypeFragment();
            servingTypeFragment.setPresenter(this);
        }
        return servingTypeFragment;
    }

    public UpdateRestaurantTypingFragment getTypingFragment() {
        // Same lazy pattern, but wired through setDataManager.
        if (typingFragment == null) {
            typingFragment = new UpdateRestaurantTypingFragment();
            typingFragment.setDataManager(this);
        }
        return typingFragment;
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever created; otherwise dismisses the most recent one.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public boolean isShowInfoFlow() {
        return showInfoFlow;
    }

    public void saveRestaurantParam() {
        // Save path for an existing restaurant: the loaded restaurantParam is refreshed from the
        // forms, then either the cover photo is uploaded first or addRestaurant is called directly
        // after the progress dialog opens.
        try {
            prepareRestaurantParam();
            //Kiểm tra có ảnh mới k
            if (infoFragment.getImageFile() != null) {
                //Lấy link ảnh cũ
                restaurantParam.getRestaurantObject().setOldCoverPhotoURL(restaurantParam.getRestaurantObject().getOldCoverPhotoURL());
                //Upload ảnh lên
                new UploadCoverPhotoTask(restaurantParam, infoFragment.getImageFile()).execute();
            } else {
                showProgressDialog();
                //Nếu không cập nhật thông tin nhà hàng
                addRestaurant(restaurantParam);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tvContinue)
    public void onContinue() {
        // Guards the Continue button: the info page must pass isValid and the types page must have
        // types before moving on; the serving page has no check here. Example: on page 1 with
        // types chosen it moves to page 2 and swaps in the Finish button.
        try {
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantInfoFragment) {
                if (!((UpdateRestaurantInfoFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).isValid()) {
                    return;
                }
            }
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantTypingFragment) {
                if (!((UpdateRestaurantTypingFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).hasTypes()) {
                    return;
                }
            }
            if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantServingTypeFragment) {
                tvFinish.setVisibility(View.VISIBLE);
                containerButton.setVisibility(View.GONE);
            } else {
                tvFinish.setVisibility(View.GONE);
                containerButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before the try block so the ButterKnife fields exist for every later
        // callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_restaurant_info);
        ButterKnife.bind(this);
        try {
            overridePendingTransition(R.anim.fragment_in, R.anim.fragment_out);
            // A missing or non-positive restaurant_id marks a new restaurant, which changes the
            // load chain (defaults instead of restaurant info) and every save path.
            restaurantId = getIntent().getLongExtra("restaurant_id", -1);
            branchId = getIntent().getStringExtra("ActivityToday_BranchId_Selected");
            isNewRestaurant = restaurantId <= 0;
            sIsPaused = false;
            EnterPassCodeActivity.needPassCode = false;
            // Starts the chain utilities, types, then info or defaults, ending in showContent.
            loadRestaurantUtilities();
        } catch (Exception ex) {
            // Any failure during setup closes the screen.
            finish();
            CommonUtils.logException(ex);
        }
    }

    @OnClick(R.id.tvFinish)
    public void onFinish() {
        try {
            // Finish means all three pages are done, so publishStep becomes 3 before validation;
            // the serving page must report isServing to go on.
            publishStep = 3;
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantServingTypeFragment) {
                //kiểm tra validate các hình thức phục vụ
                if (!((UpdateRestaurantServingTypeFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).isServing()) {
                    return;
                }
            }
            // A new restaurant is published on its first finish; an existing one is an update when
            // IS_PUBLISH is already stored and a first publish otherwise. Example: an existing
            // restaurant with IS_PUBLISH false gets FIRST_PUBLISH, so success shows the completion
            // dialog.
            if (isNewRestaurant) {
                publishType = PublishType.FIRST_PUBLISH;
                loadGeneralSetting();
            } else {
                publishStep = 3;
                publishType = PreferenceHelper.getInstance().getBoolean("IS_PUBLISH")
                        ? PublishType.UPDATE_PUBLISH
                        : PublishType.FIRST_PUBLISH;
                // The existing-restaurant path relies on restaurantParam having been set by
                // loadRestaurantInfo.
                restaurantParam.setPublishType(publishType.getValue());
                saveRestaurantParam();
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    @OnClick(R.id.tvSave)
    public void onSave() {
        try {
            // Saving mid-wizard records how far the user got: step 1 from the info page, 2 from
            // the types page, each only after that page validates; on the serving page publishStep
            // keeps its previous value.
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantInfoFragment) {
                if (!((UpdateRestaurantInfoFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).isValid()) {
                    return;
                }
                publishStep = 1;
            }
            if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof UpdateRestaurantTypingFragment) {
                if (!((UpdateRestaurantTypingFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).hasTypes()) {
                    return;
                }
                publishStep = 2;
            }
            // New restaurants are saved unpublished (NONE). For existing ones the loaded publish
            // flag decides: a published restaurant stays published as UPDATE_PUBLISH with the step
            // forced to 3, otherwise NONE with the step set above.
            if (isNewRestaurant) {
                publishType = PublishType.NONE;
                loadGeneralSetting();
            } else {
                publishType = restaurantParam.getRestaurantObject().isPublish()
                        ? PublishType.UPDATE_PUBLISH
                        : PublishType.NONE;
                if (publishType == PublishType.UPDATE_PUBLISH) {
                    publishStep = 3;
                }
                restaurantParam.setPublishType(publishType.getValue());
                saveRestaurantParam();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public ArrayList<RestaurantTypeReference> getRestaurantTypeReferences() {
        return restaurantTypeReferences;
    }

    @Override
    public DefaultInformation getDefaultInformation() {
        return defaultInformation;
    }

    /**
     * Lấy thông tin mặc định
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadDefaultInformationTask extends AsyncTask<Void, Void, DefaultInformationResponse> {
        /**
         * Fetches defaults for the branch off the main thread; on failure it shows a toast through
         * runOnUiThread and returns null.
         */
        @Override
        protected DefaultInformationResponse doInBackground(Void... voids) {
            try {
                CommonService commonService = new CommonService();
                return commonService.getDefaultInformation(branchId);
            } catch (Exception ex) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(DefaultInformationResponse response) {
            try {
                // Defaults are kept only for a successful response with data; showContent runs
                // either way, leaving defaultInformation null otherwise.
                if (response != null &&
                        response.isSuccess() &&
                        response.getData() != null) {
                    defaultInformation = response.getData();
                }
                showContent();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

    }

    /**
     * Lấy thông tin cài đặt chung để lưu lại các giá trị mặc định
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadGeneralSettingTask extends AsyncTask<Void, Void, SettingGeneralFor5FoodResult> {

        @Override
        protected void onPreExecute() {
            // Opens the progress dialog that saveRestaurant or addRestaurant later dismiss.
            showProgressDialog();
        }

        @Override
        protected SettingGeneralFor5FoodResult doInBackground(Void... voids) {
            try {
                CommonService commonService = new CommonService();
                return commonService.getGeneralSetting(branchId);
            } catch (Exception ex) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
                ex.printStackTrace();
            }
            // Null on failure; saveRestaurant answers a null result with the error toast.
            return null;
        }

        @Override
        protected void onPostExecute(SettingGeneralFor5FoodResult result) {
            saveRestaurant(result);
        }
    }

    /**
     * Upload ảnh bìa rồi cập nhật nhà hàng
     */
    public class UploadCoverPhotoTask extends AsyncTask<Void, Void, String> {
        /**
         * The param to send once the upload finishes; the cover URL is written into its restaurant
         * object.
         */
        RestaurantParam restaurantParam;
        File coverPhotoFile;

        public UploadCoverPhotoTask(RestaurantParam restaurantParam, File coverPhotoFile) {
            this.coverPhotoFile = coverPhotoFile;
            this.restaurantParam = restaurantParam;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The filename stays empty unless the upload succeeds with at least one image.
            String filename = "";
            try {
                CommonService commonService = new CommonService();
                //Update ảnh
                UploadImage5FoodResponse result = commonService.uploadImageRestaurant(
                        UpdateRestaurantInfoActivity.this, coverPhotoFile,
                        branchId);
                if (result != null && result.isSuccess()) {
                    List<UploadImageResult> listImages = result.getData();
                    if (listImages != null && listImages.size() > 0) {
                        // Only the first returned image counts; its name and extension are joined
                        // with a dot, e.g. name p1 and extension jpg give p1.jpg.
                        filename = listImages.get(0).getPhotoName()
                                + "." + listImages.get(0).getExtension();
                    }
                }
            } catch (Exception ex) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
                CommonUtils.logException(ex);
            }
            return filename;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The save goes ahead even after a failed upload, with the cover URL set to
                // whatever doInBackground returned.
                restaurantParam.getRestaurantObject().setCoverPhotoURL(result);
                //Update nhà hàng
                addRestaurant(restaurantParam);

            } catch (Exception ex) {
                dismissProgress();
                Toast.makeText(UpdateRestaurantInfoActivity.this, getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                CommonUtils.logException(ex);
            }

        }
    }

    /**
     * Chuẩn bị dữ liệu để build dữ liệu từ nhà hàng param
     *
     */
    private void prepareRestaurantParam() {
        // Refreshes the loaded restaurantParam for an existing-restaurant save; restaurantId is
        // taken from the loaded restaurant object when one is present.
        try {
            String companyCode = PreferenceHelper.getInstance().getStringWithDefault("CompanyCode",
                    "");
            if (restaurantParam.getRestaurantObject() != null)
                restaurantId = restaurantParam.getRestaurantObject().getRestaurantId();
            // Order matters: open hours are filtered with the all-day flag as loaded, before
            // buildRestaurant replaces it with the serving page's value. Each child list is passed
            // with the restaurant id to the matching fragment's filter method and replaced by its
            // result.
            restaurantParam.setListRestaurantOpenHour(servingTypeFragment.filterOpenHours(restaurantParam.getListRestaurantOpenHour(), restaurantParam.getRestaurantObject().isOpenHourAllDay(), restaurantId));
            restaurantParam.setListRestaurantUtility(servingTypeFragment.filterUtilities(restaurantParam.getListRestaurantUtility(), restaurantId));
            restaurantParam.setRestaurantObject(buildRestaurant(restaurantParam.getRestaurantObject(), branchId, restaurantId, companyCode));
            restaurantParam.setListRestaurantTypeReference(typingFragment.filterTypes(restaurantParam.getListRestaurantTypeReference(), restaurantId));
            // No new DB options are sent for an existing restaurant; a null list is replaced by an
            // empty one.
            if (restaurantParam.getListRestaurantDBOption() == null) {
                ArrayList<RestaurantDBOption> restaurantDBOptions = new ArrayList<>();
                restaurantParam.setListRestaurantDBOption(restaurantDBOptions);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void updateIsPublishOption() {
        // Runs in the background; addRestaurant does not wait for this task before showing the
        // completion dialog.
        try {
            new UpdateIsPublishTask().execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

}
