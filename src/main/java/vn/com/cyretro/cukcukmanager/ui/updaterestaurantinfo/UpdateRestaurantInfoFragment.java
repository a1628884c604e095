/*
 * Form for the restaurant's general information inside the restaurant editor. onCreateView fills
 * the fields from the presenter's restaurant, and EventBus events bring back the map position and
 * the places picked for the address. The getters read the trimmed texts when the editor saves. The
 * four address fields form a chain from country to ward: each list is filtered by the place named
 * one level up, and changing a level empties the levels below it. Events are received only between
 * onStart and onDestroyView.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapter.RestaurantInfoPagerAdapter;
import app.holder.PlaceHolder;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import contract.RestaurantDataManager;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.ChooseLocationDone;
import vn.com.cyretro.cukcukmanager.entities.Place;
import vn.com.cyretro.cukcukmanager.entities.Restaurant;
import vn.com.cyretro.cukcukmanager.enums.AddressLevel;
import vn.com.cyretro.cukcukmanager.ui.map.MapActivity;

/**
 * The restaurant's general information in the editor: name, phone, address with its country,
 * province, district and ward, street, description, the place on the map and the cover photo.
 * The getters hand the form's values to the editor, each named for the field it returns. The
 * phone numbers are kept as a JSON list of texts and shown as the information page shows them.
 */
public class UpdateRestaurantInfoFragment extends Fragment implements RestaurantInfoPagerAdapter.InfoData {
    /**
     * Form views; the text helpers read them directly, so the getters work only while the view
     * exists.
     */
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
    /**
     * Cache copy of the picked cover photo; null until a pick is copied in full.
     */
    private File imageFile;
    /**
     * Coordinates from the saved restaurant or from the latest map pick; they stay 0 when neither
     * has set them.
     */
    private double latitude;
    private double longitude;
    /** The address field whose place list is open, and its level. */
    private MISASelectionView choosing;
    /**
     * Index into the country, city, district and ward order that onEvent(PlaceHolder) uses to
     * empty the fields below the one being chosen.
     */
    private int choosingLevel;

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
            // A missing argument bundle counts as false, so the action bar is shown.
            boolean hideActionBar = getArguments() != null && getArguments().getBoolean("hideActionBar");
            llActionBar.setVisibility(hideActionBar ? View.GONE : View.VISIBLE);
            if (presenter != null && presenter.getRestaurantParam() != null && presenter.getRestaurantParam().getRestaurantObject() != null) {
                Restaurant restaurant = presenter.getRestaurantParam().getRestaurantObject();
                enterName.setText(restaurant.getRestaurantName());
                // The stored phone text is a JSON list that is joined for display; for example
                // ["0901","0902"] shows as "0901, 0902", which getPhone splits back into the same
                // list.
                enterPhoneNumber.setText(TextUtils.join(", ", CommonUtils.parseJsonStringList(restaurant.getRestaurantTel())));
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
        // onStart can run again after onStop without onDestroyView in between, so this check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered here rather than in onStop, so a place or map pick made in another screen
        // still reaches this form.
        EventBus.getDefault().unregister(this);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches selectBackground; a cancelled pick or a missing uri keeps the
        // previous image.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || getContext() == null) return;
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContext().getContentResolver().getType(data.getData()));
            // The file is named after the MIME type's extension, or jpg when the type has none,
            // and each pick creates a new file in the cache directory.
            File file = File.createTempFile("cover", "." + (extension == null ? "jpg" : extension), getContext().getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // Assigned only after the whole stream is copied, so a failed copy keeps the earlier
            // file.
            imageFile = file;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    void onSelectLocation() {
        // The result comes back through onEvent(ChooseLocationDone), not as an activity result.
        startActivity(new Intent(getContext(), MapActivity.class));
    }

    void selectCountry() {
        choosePlace(selectCountry, AddressLevel.COUNTRY, null, R.string.res_profile_label_country);
    }

    void selectCity() {
        choosePlace(selectCity, AddressLevel.CITY, selectCountry, R.string.res_profile_label_province);
    }

    void selectDistrict() {
        choosePlace(selectDistrict, AddressLevel.DISTRICT, selectCity, R.string.res_profile_label_district);
    }

    void selectWard() {
        choosePlace(selectWard, AddressLevel.WARDS, selectDistrict, R.string.res_profile_label_ward);
    }

    /**
     * Offers the places of the field's level under the place named in the parent field (all of
     * the level when that names no known place), with the field's place checked.
     */
    private void choosePlace(MISASelectionView field, AddressLevel level, MISASelectionView parentField, int title) {
        if (presenter == null) return;
        // The parent is looked up by the name shown in the field above; the country has no parent
        // field.
        Place parent = parentField == null ? null : presenter.findPlace(text(parentField));
        // An empty id is passed when there is no parent or the parent name matches no known place,
        // which lists every place of the level.
        ArrayList<Place> places = presenter.filterPlaces(parent == null ? "" : parent.getLocationID(), level.getValue());
        Place selected = null;
        for (Place place : places) {
            // Places are matched by name; when several share the field's name, the last one is
            // checked.
            if (TextUtils.equals(place.getLocationName(), text(field))) {
                selected = place;
            }
        }
        // Saved before the chooser opens, so the PlaceHolder event knows which field to fill.
        choosing = field;
        choosingLevel = level.getValue();
        presenter.showPlaceChooser(places, selected, getString(title));
    }

    /** The place picked in the list fills the field being chosen; a new place empties the levels under it. */
    @Subscribe
    public void onEvent(PlaceHolder holder) {
        // Events that arrive when no chooser was opened by this form are ignored.
        if (choosing == null || holder.getPlace() == null) return;
        String name = holder.getPlace().getLocationName();
        if (!TextUtils.equals(name, text(choosing))) {
            MISASelectionView[] levels = {selectCountry, selectCity, selectDistrict, selectWard};
            // Only the levels after the chosen one are emptied; for example, a level value of 1
            // empties indices 2 and 3, the district and the ward. Picking the same name again
            // keeps them.
            for (int i = choosingLevel + 1; i < levels.length; i++) {
                levels[i].getEtContent().setText("");
            }
        }
        choosing.getEtContent().setText(name);
        // Reset so that a later PlaceHolder event cannot overwrite this field.
        choosing = null;
    }

    private static String text(MISASelectionView view) {
        // A null text reads as an empty string, and surrounding spaces are dropped before
        // validation and saving.
        return view.getEtContent().getText() == null ? "" : view.getEtContent().getText().toString().trim();
    }

    private static String text(MISAEditTextRequire view) {
        return view.getEtContent().getText() == null ? "" : view.getEtContent().getText().toString().trim();
    }

    @Override
    public boolean isValid() {
        // Only the name is required; on failure the message is shown on the field and the editor
        // gets false.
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
    public String getRestaurantName() {
        return text(enterName);
    }

    /** The typed numbers, split at commas, as the JSON list the information page reads. */
    @Override
    public String getPhone() {
        List<String> phones = new ArrayList<>();
        // Example: "0901, ,0902 " yields ["0901","0902"]; an empty field yields "[]".
        for (String phone : text(enterPhoneNumber).split(",")) {
            if (!phone.trim().isEmpty()) {
                phones.add(phone.trim());
            }
        }
        return GsonUtils.createGson().toJson(phones);
    }

    @Override
    public String getRestaurantAddress() {
        return text(enterAddress);
    }

    @Override
    public String getCountry() {
        return text(selectCountry);
    }

    @Override
    public String getProvinceOrCity() {
        return text(selectCity);
    }

    @Override
    public String getDistrict() {
        return text(selectDistrict);
    }

    @Override
    public String getWardOrCommune() {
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
    public String getStreet() {
        return text(enterStreet);
    }

    @Override
    public String getDescription() {
        return text(enterDescription);
    }
}
