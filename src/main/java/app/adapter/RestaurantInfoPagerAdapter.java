/*
 * Feeds a three-tab pager for restaurant information: general info, restaurant type and serving.
 * Each tab is a container fragment that asks its provider for either a read-only view fragment or
 * an edit fragment. Building an edit fragment wires it to the shared RestaurantDataManager and
 * stores it in the matching field; building a view fragment clears that field. Callers read the
 * current edit forms through the three getters and the InfoData, TypeData and ServingData
 * interfaces. The getters return null while a tab shows its view fragment, or before its container
 * has asked for either fragment.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.RestaurantDataManager;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.RestaurantOpenHour;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;
import vn.com.cyretro.cukcukmanager.entities.RestaurantUtility;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInfoContainerFragment;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInforFragment;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.ServeFragment;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.TypeFragment;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantInfoFragment;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantServingTypeFragment;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantTypingFragment;

public class RestaurantInfoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * These tags are set as container titles and act as identifiers for getItemPosition; the
     * labels users see come from getPageTitle instead.
     */
    private final String infoTag = "INFO";
    private final String typeTag = "TYPE";
    private final String serveTag = "SERVE";
    /**
     * Filled once in the constructor in the order info, type, serve. That order must match the
     * indexes in getPageTitle and the fixed count of 3.
     */
    private List<RestaurantInfoContainerFragment> tabs = new ArrayList<>();
    private Context context;
    private RestaurantDataManager restaurant;
    /**
     * Each holds the edit fragment its tab is showing, typed as the data interface it implements,
     * or null in view mode.
     */
    private InfoData infoFragment;
    private ServingData servingFragment;
    private TypeData typeFragment;

    public RestaurantInfoPagerAdapter(FragmentManager fm, Context context, final RestaurantDataManager restaurant) {
        super(fm);
        this.context = context;
        this.restaurant = restaurant;

        RestaurantInfoContainerFragment container = RestaurantInfoContainerFragment.newInstance(new RestaurantInfoContainerFragment.FragmentProvider() {
            @Override
            public Fragment getViewFragment() {
                // Going back to view mode drops the edit form, so getInfoFragment returns null
                // rather than a fragment that is no longer shown.
                infoFragment = null;
                return RestaurantInforFragment.newInstance(restaurant.getRestaurantParam());
            }

            @Override
            public Fragment getEditFragment() {
                UpdateRestaurantInfoFragment fragment = UpdateRestaurantInfoFragment.newInstance(true);
                // The edit form works through the same data manager that supplies the view
                // fragment's parameters.
                fragment.setPresenter(restaurant);
                infoFragment = fragment;
                return fragment;
            }
        });
        container.setTitle(infoTag);
        tabs.add(container);

        container = RestaurantInfoContainerFragment.newInstance(new RestaurantInfoContainerFragment.FragmentProvider() {
            @Override
            public Fragment getViewFragment() {
                typeFragment = null;
                return TypeFragment.newInstance(restaurant.getRestaurantParam());
            }

            @Override
            public Fragment getEditFragment() {
                UpdateRestaurantTypingFragment f = UpdateRestaurantTypingFragment.newInstance(true);
                f.setDataManager(restaurant);
                typeFragment = f;
                return f;
            }
        });
        container.setTitle(typeTag);
        tabs.add(container);

        container = RestaurantInfoContainerFragment.newInstance(new RestaurantInfoContainerFragment.FragmentProvider() {
            @Override
            public Fragment getViewFragment() {
                servingFragment = null;
                return ServeFragment.newInstance(restaurant.getRestaurantParam());
            }

            @Override
            public Fragment getEditFragment() {
                UpdateRestaurantServingTypeFragment f = UpdateRestaurantServingTypeFragment.newInstance(true);
                f.setPresenter(restaurant);
                servingFragment = f;
                return f;
            }
        });
        container.setTitle(serveTag);
        tabs.add(container);
    }

    /**
     * Returns null unless the general-info tab last built its edit fragment.
     */
    public InfoData getInfoFragment() {
        return infoFragment;
    }

    public ServingData getServingFragment() {
        return servingFragment;
    }

    public TypeData getTypeFragment() {
        return typeFragment;
    }

    @Override
    public int getCount() {
        // Fixed to the three tabs added in the constructor; adding a tab means changing this
        // count, tabs and getPageTitle together.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_UNCHANGED for objects that are not container fragments, the index of
        // the tab whose tag equals the fragment's title, or POSITION_NONE when no tag matches.
        try {
            if (!(object instanceof RestaurantInfoContainerFragment))
                return POSITION_UNCHANGED;

            // Tabs are matched by their tag
            RestaurantInfoContainerFragment f = (RestaurantInfoContainerFragment)object;
            int index = POSITION_NONE;
            // There is no break, so the last matching tab wins; with three distinct tags at most
            // one can match. A container titled INFO stays at 0, while an unmatched title yields
            // POSITION_NONE and the pager drops that page.
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(f.getTitle(), tabs.get(i).getTitle()))
                    index = i;
            }

            return index;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            // After logging, the base PagerAdapter answer is used instead of letting the exception
            // escape to the pager.
            return super.getItemPosition(object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.general_information);
            case 1:
                return context.getString(R.string.type_restaurant);
            case 2:
                return context.getString(R.string.serve);
        }
        // Positions outside 0 to 2 get an empty title.
        return "";
    }

    /**
     * Callers read the edit forms through these interfaces: UpdateRestaurantTypingFragment is
     * stored as TypeData, UpdateRestaurantServingTypeFragment as ServingData and
     * UpdateRestaurantInfoFragment as InfoData.
     */
    public interface TypeData {
        List<RestaurantTypeReference> filterTypes(List<RestaurantTypeReference> source, long brandId);
        boolean hasTypes();
    }

    public interface ServingData {
        boolean isServing();
        boolean isDelivery();
        String getServeNote();
        double getDefaultPrice();
        List<RestaurantUtility> filterUtilities(List<RestaurantUtility> source, long brandId);
        List<RestaurantOpenHour> filterOpenHours(List<RestaurantOpenHour> source, boolean isRepetitive, long selectedDate);
    }

    public interface InfoData {
        String getPhone();
        String getDistrict();
        boolean isValid();
        File getImageFile();
        String getRestaurantName();
        double getLatitude();
        double getLongitude();
        String getWardOrCommune();
        String getCountry();
        String getProvinceOrCity();
        String getStreet();
        String getRestaurantAddress();
        String getDescription();
    }
}
