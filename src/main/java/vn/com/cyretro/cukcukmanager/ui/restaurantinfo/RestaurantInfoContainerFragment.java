/*
 * Hosts one tab of the restaurant information pager and swaps a single child fragment inside
 * R.id.frRestaurant_info to match the activity's edit mode. On view setup the container registers
 * itself with RestaurantInformationActivity as an edit-mode listener and applies its current mode
 * at once. Each later mode change asks the FragmentProvider for either the view fragment or the
 * edit fragment and replaces the child with it. Entering edit mode also shows a non-cancelable
 * wait dialog for about one second. The listener is removed in onDestroy.
 */
package vn.com.cyretro.cukcukmanager.ui.restaurantinfo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.RestaurantInfoPagerAdapter;
import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.ModifyState;

public class RestaurantInfoContainerFragment extends BaseFragment implements RestaurantInformationActivity.EditModeListener {
    private String title;
    private ProgressDialog progressDialog;
    /**
     * Supplies the child fragments; it is null after recreation, and onEditModeChanged then fills
     * it from the pager adapter.
     */
    private RestaurantInfoContainerFragment.FragmentProvider fragmentProvider;
    /**
     * Last mode applied; it starts as UN_EDIT, so the first initViews shows the view fragment.
     */
    private ModifyState editMode = ModifyState.UN_EDIT;

    /**
     * The provider is kept only in a field, and the title in the arguments too. A provider cannot
     * be kept in a bundle: a recreated container takes the one of the pager adapter's tab of the
     * same title once the activity has set its adapter again; until then onEditModeChanged fails,
     * logs the error and shows no new child.
     */
    public static RestaurantInfoContainerFragment newInstance(RestaurantInfoContainerFragment.FragmentProvider fragmentProvider) {
        Bundle bundle = new Bundle();
        RestaurantInfoContainerFragment fragment = new RestaurantInfoContainerFragment();
        fragment.setArguments(bundle);
        fragment.fragmentProvider = fragmentProvider;
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_restaurant_info;
    }

    @Override
    protected void initViews() {
        // The field is empty after recreation, so the title is read back from the arguments that
        // setTitle wrote.
        if (title == null) {
            title = getArguments().getString("title");
        }
        // Registering before applying the mode means changes announced by the activity from now on
        // also reach this container, while the direct call shows the first child for the stored
        // mode.
        RestaurantInformationActivity.addEditModeListener(this);
        this.onEditModeChanged(editMode);
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the most recently created dialog can be dismissed, because showProgressDialog
     * overwrites the field on each call; any exception is logged and swallowed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Replace fragment
     */
    public void replaceFragment(Fragment fragment) {
        try {
            if (fragment != null) {
                // replace removes whatever child the container already holds, so only one content
                // fragment is shown at a time; commit is asynchronous, so the new child appears on
                // a later frame.
                getChildFragmentManager().beginTransaction().replace(R.id.frRestaurant_info, fragment).commit();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // The title is also written to the arguments so it survives recreation, which requires
        // arguments to be set, as newInstance does.
        getArguments().putString("title", title);
    }

    public void showProgressDialog() {
        try {
            // A new dialog is created on every call, and the field keeps only the latest one.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.common_msg_please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public void onEditModeChanged(ModifyState editMode) {
        try {
            // The mode is stored before anything can fail, so a later initViews reapplies it.
            this.editMode = editMode;
            final boolean isEditMode = this.editMode == ModifyState.EDIT;
            Fragment contentFragment = null;
            if (fragmentProvider == null) {
                // The adapter's item at this container's position is cast to
                // RestaurantInfoContainerFragment, and its provider is taken over.
                RestaurantInfoPagerAdapter adapter = (RestaurantInfoPagerAdapter) ((ViewPager) getActivity().findViewById(R.id.viewpager_restaurant_information)).getAdapter();
                fragmentProvider = ((RestaurantInfoContainerFragment) adapter.getItem(adapter.getItemPosition(this))).fragmentProvider;
            }
            if (isEditMode) {
                showProgressDialog();
                // Posts the dismissal to run 1000 ms later on the thread that created the Handler;
                // the edit fragment is swapped in right away, not after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 1000);
                contentFragment = fragmentProvider.getEditFragment();
            } else {
                contentFragment = fragmentProvider.getViewFragment();
            }
            replaceFragment(contentFragment);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the activity no longer calls a destroyed container.
        RestaurantInformationActivity.removeEditModeListener(this);
    }

    public interface FragmentProvider {
        Fragment getViewFragment();

        Fragment getEditFragment();
    }

}
