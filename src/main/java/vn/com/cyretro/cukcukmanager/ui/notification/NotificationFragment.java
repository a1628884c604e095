/*
 * Hosts the notification tabs in a ViewPager2 linked to a TabLayout. The tab list is built in the
 * constructor: the common tab always, and the request-confirm tab only when confirm-on-app-manager
 * is enabled. The same setting decides whether the tab strip is shown. Each tab supplies its title
 * resource and receives its count view through configureTab. The settings icon opens
 * NotificationSettingsActivity and is hidden for only-virtual-branch, starter product or the
 * German country setting.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.NotificationSettingsActivity;

public class NotificationFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.tlNotifyType)
    public TabLayout tlNotifyType;
    @BindView(R.id.ivSetting)
    public ImageView ivSetting;
    @BindView(R.id.vpContent)
    public ViewPager2 vpContent;
    private NotificationPagerAdapter pagerAdapter;

    /**
     * The pager adapter and configureTab both index into this list, so page positions and tab
     * positions always match. It is filled only at construction and is not rebuilt when the
     * setting changes later.
     */
    private final List<NotificationTab> tabs = new ArrayList<>();

    public NotificationFragment() {
        tabs.add(new CommonNotificationFragment());
        if (AppSettingsManager.getInstance().isConfirmOnAppManager()){
            tabs.add(new RequestConfirmNotificationFragment());
        }
    }

    private void setupViewPager() {
        try {
            if (pagerAdapter == null) {
                pagerAdapter = new NotificationPagerAdapter(this);
            }

            // With at most two tabs, a limit of 2 keeps every page alive, so the count views bound
            // to each tab keep receiving updates.
            vpContent.setOffscreenPageLimit(2);
            vpContent.setAdapter(pagerAdapter);
            // Swiping is disabled, so pages change only when the user taps a tab through the
            // mediator.
            vpContent.setUserInputEnabled(false);
            // Attaching makes the mediator call configureTab once for each position the adapter
            // reports.
            new TabLayoutMediator(tlNotifyType, vpContent, (tab, position) -> configureTab(tab, position)).attach();
            if (AppSettingsManager.getInstance().isConfirmOnAppManager()) {
                tlNotifyType.setVisibility(View.VISIBLE);
            } else {
                tlNotifyType.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void configureTab(@NonNull TabLayout.Tab tab, int position) {
        try {
            // Each tab gets its own inflated layout; the count starts hidden, and the tab receives
            // the view to show it when it has a number.
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_notification, tlNotifyType, false);
            TextView tvTitle = customView.findViewById(R.id.tvTitle);
            TextView tvCount = customView.findViewById(R.id.tvCount);
            tvTitle.setText(getString(tabs.get(position).getTitleResId()));
            tvCount.setVisibility(View.GONE);
            tab.setCustomView(customView);
            tabs.get(position).bindCountView(tvCount);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from the base class; binding runs only when it is non-null, so unbinder
        // may stay null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields so the fragment holds no references to the destroyed
            // view.
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách thông báo";
    }

    @Override
    public void initViews(View view) {

    }


    @OnClick(R.id.ivSetting)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), NotificationSettingsActivity.class);
        requireContext().startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        // INVISIBLE keeps the icon's layout space, so the toolbar layout does not shift when it is
        // hidden.
        ivSetting.setVisibility((CommonUtils.isOnlyVirtualBranch() || CommonUtils.isStarterProduct() || AppSettingsManager.getCountry() == LanguageCode.GERMANY) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns the existing instances from tabs instead of creating new fragments, so the counts
     * bound in configureTab belong to the same objects the pager shows.
     */
    private class NotificationPagerAdapter extends FragmentStateAdapter {
        public NotificationPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return tabs.get(position);
        }
    }

    /**
     * Contract for each tab: a string resource for its title and a hook that receives the count
     * TextView made in configureTab.
     */
    abstract static class NotificationTab extends BaseFragment {
        @StringRes
        abstract int getTitleResId();

        abstract void bindCountView(@NonNull TextView tvCount);
    }
}
