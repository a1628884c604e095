/*
 * Shows a restaurant's stored details read-only: name, phones, address parts, description, a cover
 * image and a static map of its location. The Restaurant comes from a RestaurantParam that
 * newInstance parcels into the arguments and onViewCreated reads back; when there is none, the
 * fragment calls the activity's onBackPressed. Before binding, the input views are all disabled
 * and the screen's own toolbar is hidden. Whether province, district and ward count as required
 * depends on the cached national language code. Each setup step logs and swallows its exceptions.
 */
package vn.com.cyretro.cukcukmanager.ui.restaurantinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.Restaurant;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.ModifyState;
import vn.com.cyretro.cukcukmanager.enums.ImageType;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;

public class RestaurantInforFragment extends BaseFragment {
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.tvToolbar)
    public TextView tvToolbar;
    @BindView(R.id.action_bar_layout)
    public LinearLayout llActionBar;
    @BindView(R.id.ivAvatar)
    public ImageView ivBackground;
    @BindView(R.id.ivLocation)
    public ImageView ivLocation;
    @BindView(R.id.enterName)
    public MISAEditTextRequire enterName;
    @BindView(R.id.enterPhoneNumber)
    public MISAEditTextRequire enterPhoneNumber;
    @BindView(R.id.enterAddress)
    public MISAEditTextRequire enterAddress;
    @BindView(R.id.enterStreet)
    public MISAEditTextRequire enterStreet;
    @BindView(R.id.enterDescription)
    public MISAEditTextRequire enterDescription;
    @BindView(R.id.selectCountry)
    public MISASelectionView selectCountry;
    @BindView(R.id.selectProvince)
    public MISASelectionView selectCity;
    @BindView(R.id.selectDistrict)
    public MISASelectionView selectDistrict;
    @BindView(R.id.selectCommune)
    public MISASelectionView selectWard;
    /**
     * True when the cached national code equals the Vietnamese language value; applyInitialState
     * sets it.
     */
    private boolean isVietnamese = false;

    /**
     * The param is stored under the key INFO_FRAGMENT, and onViewCreated reads it back with the
     * same key.
     */
    public static RestaurantInforFragment newInstance(RestaurantParam param) {
        RestaurantInforFragment fragment = new RestaurantInforFragment();
        Bundle args = new Bundle();
        args.putParcelable("INFO_FRAGMENT", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Fields are disabled first, so the screen stays read-only whatever the binding below
            // shows.
            disableFields(ModifyState.UN_EDIT);
            applyInitialState();
            RestaurantParam restaurantParam = null;
            if (getArguments() != null) {
                restaurantParam = getArguments().getParcelable("INFO_FRAGMENT");
            }
            if (restaurantParam != null) {
                Restaurant restaurant = restaurantParam.getRestaurantObject();
                bindRestaurant(restaurant);
            } else {
                // With no param there is nothing to show, so the screen goes back; the statements
                // after this still run.
                getActivity().onBackPressed();
            }
            // Hide the right icons of the selection views
            selectCity.getRightIcon().setVisibility(View.GONE);
            selectCountry.getRightIcon().setVisibility(View.GONE);
            selectWard.getRightIcon().setVisibility(View.GONE);
            selectDistrict.getRightIcon().setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    private void applyInitialState() {
        try {
            // TextUtils.equals treats a null against a value as different, so a missing cached
            // code gives false.
            isVietnamese = TextUtils.equals(NationalLanguageCache.getNationalCode(), LanguageCode.VIETNAMESE.getValue());
            /* Hide custom toolbar */
            llActionBar.setVisibility(View.GONE);

            // Street and description are optional in every language.
            enterStreet.setIsRequire(false);
            enterDescription.setIsRequire(false);
            /* Outside Vietnamese, province, district and ward are not required */
            if (!isVietnamese) {
                selectCity.setIsRequire(false);
                selectDistrict.setIsRequire(false);
                selectWard.setIsRequire(false);
            }
            tvToolbar.setText(String.format(getString(R.string.update_res_info_format_title), "1"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void bindRestaurant(Restaurant restaurant) {
        try {
            // Each pass sets the text to the phones joined so far and only then adds the
            // separator, so for ["111", "222"] the field shows "111" and then "111, 222", with no
            // trailing comma; an empty list leaves the field untouched.
            StringBuilder phoneStringBuilder = new StringBuilder();
            for (String phone : CommonUtils.parseJsonStringList(restaurant.getRestaurantTel())) {
                phoneStringBuilder.append(phone);
                enterPhoneNumber.setText(phoneStringBuilder.toString());
                phoneStringBuilder.append(", ");
            }
            // The rounded gray background stays behind whatever image is set below.
            ivBackground.setBackgroundResource(R.drawable.selector_gray_conner_4);
            // Without a cover photo path, a plain gray placeholder is shown and nothing is loaded
            // from the network.
            if (TextUtils.isEmpty(restaurant.getCoverPhotoURL())) {
                ivBackground.setImageResource(R.drawable.gray_rectangle);
            } else {
                PreferenceHelper.getInstance().getString("ActivityToday_BranchId_Selected");
                PreferenceHelper.getInstance().getString("CompanyCode");
                // Builds the full image address from the restaurant id and the stored path, for
                // image type RESTAURANT.
                String imageUrl = UrlHelper.getCoverPhotoURL(restaurant.getRestaurantId(), restaurant.getCoverPhotoURL(), ImageType.RESTAURANT);
                if (!TextUtils.isEmpty(restaurant.getCoverPhotoURL())) {
                    // centerCrop fills the view, DiskCacheStrategy.RESOURCE keeps the decoded,
                    // transformed result on disk, and thumbnail(0.1f) first shows a copy at a
                    // tenth of the target size.
                    RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    Glide
                            .with(getContext())
                            .load(imageUrl)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(ivBackground);
                }
            }
            enterName.setText(restaurant.getRestaurantName());
            enterAddress.setText(restaurant.getRestaurantAddress());
            selectCountry.setText(restaurant.getCountry());
            selectCity.setText(restaurant.getProvinceOrCity());
            selectDistrict.setText(restaurant.getDistrict());
            selectWard.setText(restaurant.getWardOrCommune());

            // getStreet and getDescription must not return null: a null throws here, the exception
            // is logged, and the map below is never loaded. An empty street hides its field rather
            // than showing a blank.
            if (restaurant.getStreet().length() == 0) {
                enterStreet.setVisibility(View.GONE);
            } else {
                enterStreet.setText(restaurant.getStreet());
            }
            if (restaurant.getDescription().length() == 0) {
                enterDescription.setVisibility(View.GONE);
            } else {
                enterDescription.setText(restaurant.getDescription());
            }

            double lati = restaurant.getLatitude();
            double longi = restaurant.getLongitude();
            // The map spans the screen width, with a height of 40 percent of that width; integer
            // division drops the fraction, so 1085 px wide gives 1085 * 4 / 10 = 434 px.
            int widthScreen = CommonUtils.getScreenWidth(getActivity());
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            Glide
                    .with(getContext())
                    .load(CommonUtils.buildStaticMapUrl(new LatLng(lati, longi), widthScreen, widthScreen * 4 / 10, 14))
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(ivLocation);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Turns off input on the five text fields and the four selection views.
     */
    public void disableFields(ModifyState editMode) {
        enterName.setEnabled(false);
        enterPhoneNumber.setEnabled(false);
        enterAddress.setEnabled(false);
        enterDescription.setEnabled(false);
        enterStreet.setEnabled(false);
        selectCountry.setEnabled(false);
        selectCity.setEnabled(false);
        selectDistrict.setEnabled(false);
        selectWard.setEnabled(false);
    }

    /**
     * Left empty; all setup runs in onViewCreated.
     */
    @Override
    public void initViews(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_infor_restaurant;
    }

    @Override
    public String getScreenName() {
        return "Màn hình thông tin nhà hàng";
    }
}
