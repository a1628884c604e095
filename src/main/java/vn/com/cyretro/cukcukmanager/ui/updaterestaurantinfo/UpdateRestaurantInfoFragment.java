package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import app.adapter.RestaurantInfoPagerAdapter;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import contract.RestaurantDataManager;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.ChooseLocationDone;
import vn.com.cyretro.cukcukmanager.entities.Restaurant;
import vn.com.cyretro.cukcukmanager.ui.map.MapActivity;

/**
 * The restaurant's general information in the editor: name, phone, address with its country,
 * province, district and ward, street, description, the place on the map and the cover photo.
 * The getters hand the form's values to the editor under the page interface's names.
 */
public class UpdateRestaurantInfoFragment extends Fragment implements RestaurantInfoPagerAdapter.InfoData {
    LinearLayout llActionBar;
    ImageView imgBack;
    TextView tvToolbar;
    ImageView ivBackground;
    ImageView ivAvatar;
    ImageView ivLocation;
    MISAEditTextRequire enterName;
    MISAEditTextRequire enterPhoneNumber;
    MISAEditTextRequire enterAddress;
    MISAEditTextRequire enterStreet;
    MISAEditTextRequire enterDescription;
    MISASelectionView selectCountry;
    MISASelectionView selectCity;
    MISASelectionView selectDistrict;
    MISASelectionView selectWard;

    private RestaurantDataManager presenter;
    private Unbinder unbinder;
    private File imageFile;
    private double latitude;
    private double longitude;

    public static UpdateRestaurantInfoFragment newInstance(boolean hideActionBar) {
        UpdateRestaurantInfoFragment fragment = new UpdateRestaurantInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("hideActionBar", hideActionBar);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(RestaurantDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_restaurant_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            boolean hideActionBar = getArguments() != null && getArguments().getBoolean("hideActionBar");
            llActionBar.setVisibility(hideActionBar ? View.GONE : View.VISIBLE);
            if (presenter != null && presenter.getRestaurantParam() != null && presenter.getRestaurantParam().getRestaurantObject() != null) {
                Restaurant restaurant = presenter.getRestaurantParam().getRestaurantObject();
                enterName.setText(restaurant.getRestaurantName());
                enterPhoneNumber.setText(restaurant.getRestaurantTel());
                enterAddress.setText(restaurant.getRestaurantAddress());
                enterStreet.setText(restaurant.getStreet());
                enterDescription.setText(restaurant.getDescription());
                selectCountry.getEtContent().setText(restaurant.getCountry());
                selectCity.getEtContent().setText(restaurant.getProvinceOrCity());
                selectDistrict.getEtContent().setText(restaurant.getDistrict());
                selectWard.getEtContent().setText(restaurant.getWardOrCommune());
                latitude = restaurant.getLatitude();
                longitude = restaurant.getLongitude();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** The place picked on the map. */
    @Subscribe
    public void onEvent(ChooseLocationDone event) {
        latitude = event.getLatitude();
        longitude = event.getLongitude();
    }

    void onBack() {
        if (presenter != null) {
            presenter.goPrevious();
        }
    }

    void selectBackground() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    void onSelectLocation() {
        startActivity(new Intent(getContext(), MapActivity.class));
    }

    void selectCountry() {
        choosePlace(selectCountry, null);
    }

    void selectCity() {
        choosePlace(selectCity, text(selectCountry));
    }

    void selectDistrict() {
        choosePlace(selectDistrict, text(selectCity));
    }

    void selectWard() {
        choosePlace(selectWard, text(selectDistrict));
    }

    /** Offers the places under the parent (by name) for the field. */
    private void choosePlace(MISASelectionView field, String parentName) {
        if (presenter == null) return;
        vn.com.cyretro.cukcukmanager.entities.Place parent = parentName == null ? null : presenter.findPlace(parentName);
        presenter.showPlaceChooser(CommonUtils.loadPlaces(), parent, parent == null ? null : parent.getLocationID());
    }

    private static String text(MISASelectionView view) {
        return view.getEtContent().getText() == null ? "" : view.getEtContent().getText().toString().trim();
    }

    private static String text(MISAEditTextRequire view) {
        return view.getEtContent().getText() == null ? "" : view.getEtContent().getText().toString().trim();
    }

    @Override
    public boolean isValid() {
        if (text(enterName).isEmpty()) {
            enterName.showRequire(getString(R.string.update_res_info_msg_name_required));
            return false;
        }
        return true;
    }

    @Override
    public File getImageFile() {
        return imageFile;
    }

    @Override
    public String getLogoUrl() {
        return text(enterName);
    }

    @Override
    public String getPhone() {
        return text(enterPhoneNumber);
    }

    @Override
    public String getEmail() {
        return text(enterAddress);
    }

    @Override
    public String getCityName() {
        return text(selectCountry);
    }

    @Override
    public String getTaxCode() {
        return text(selectCity);
    }

    @Override
    public String getAddress2() {
        return text(selectDistrict);
    }

    @Override
    public String getCountryName() {
        return text(selectWard);
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getWebsite() {
        return text(enterStreet);
    }

    @Override
    public String getDescription() {
        return text(enterDescription);
    }
}
