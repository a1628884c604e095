/*
 * Hosts three notification tabs (rating posts, coupon comments and promotion comments) in a
 * ViewPager under a branch spinner, and fills each tab's list page by page from FiveFoodService.
 * Each load method reads the child fragment's page and token and checks that it may continue. It
 * then requests ten items for the selected branch, appends them to the child adapter's own list,
 * marks read items from readStates, and hands the whole list back with the new page and token.
 * Read flags are kept per notification type and id, restored from NotificationStorage in initViews
 * and written back as JSON in onDestroyView. Choosing a branch saves its id in preferences, resets
 * every child list to page 1 and reloads all three tabs.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.adapter.TabsPagerAdapter;

import app.dialogs.TabTitleView;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.NotificationStorage;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKCouponComment;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKPreferentialInfo;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKPromotionComment;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKRatePostResult;
import vn.com.cyretro.cukcukmanager.entities.CouponsPagingResult;
import vn.com.cyretro.cukcukmanager.entities.NotificationListParam;
import vn.com.cyretro.cukcukmanager.entities.NotificationWrapper;
import vn.com.cyretro.cukcukmanager.entities.PromotionsPagingResult;
import vn.com.cyretro.cukcukmanager.entities.RatesPagingResult;
import vn.com.cyretro.cukcukmanager.entities.RestaurantInfo;
import vn.com.cyretro.cukcukmanager.enums.NotificationType;
import vn.com.cyretro.cukcukmanager.service.FiveFoodService;

public class NotificationListFragment extends BaseFragment {

    /**
     * These view fields are assigned by NotificationListFragment_ViewBinding when ButterKnife.bind
     * runs in initViews, so they are null before that call.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btnLeft)
    ImageView btnBack;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;

    private TabsPagerAdapter pagerAdapter;
    /**
     * The children are created in onViewCreated; each load method does nothing while its matching
     * field is still null.
     */
    private FoodFeedbackFragment ratingFragment;
    private CouponNotificationFragment discountFragment;
    private PromotionNotificationFragment promotionFragment;
    /**
     * Branch id sent with every list request; it stays null when initViews finds no branches or no
     * database options, and the spinner updates it later.
     */
    private String selectedBranchId;
    // index
    public final int ratingTab = 0;
    public final int discountTab = 1;
    public final int promotionTab = 2;

    // Store map của notification type và id trong type đó, isRead
    private LinkedHashMap<Integer, LinkedHashMap<String, Boolean>> readStates = new LinkedHashMap<>();


    /**
     * Published branches loaded in initViews; spinner positions index straight into this list, so
     * selectedBranchIndex must stay within its bounds.
     */
    private List<Branch> branches = new ArrayList<>();
    private int selectedBranchIndex = 0;

    /**
     * Clears the adapter list of every attached BaseNotificationFragment and rewinds its paging to
     * page 1 with an empty token, so the next load fetches a fresh first page. The loaders append
     * to these same lists, so without the clear the items of two branches would mix.
     */
    private void resetChildFragments() {
        if (getChildFragmentManager() != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();

            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseNotificationFragment) {
                    BaseNotificationFragment baseNotificationFragment = (BaseNotificationFragment) fragment;
                    baseNotificationFragment.adapter.getNotifications().clear();
                    baseNotificationFragment.page = 1;
                    baseNotificationFragment.keyword = "";
                }
            }
        }
    }

    /**
     * Linear search by branch id; TextUtils.equals also matches two nulls. Returns 0 both for the
     * first branch and for no match or a null list: with ids [A, B, C], B gives 1 and Z gives 0,
     * so a missing branch falls back to the first one.
     */
    private int findBranchIndex(String branchId) {
        int index = 0;
        if (this.branches != null) {

            for (Branch branch : this.branches) {
                if (TextUtils.equals(branchId, branch.getBranchID())) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }

    /**
     * The keyword argument is sent as the token page, the paging token, alongside the page number.
     * If encoding the company code throws, the error is printed and the request goes out without
     * it. The branch id is whatever selectedBranchId holds at call time.
     */
    private NotificationListParam buildListParam(int defaultPageSize, int defaultIndex, String keyword) {
        NotificationListParam param = new NotificationListParam();
        param.setPageSize(defaultPageSize);
        param.setPage(defaultIndex);
        param.setTokenPage(keyword);
        try {
            param.setCompanyCode(CommonUtils.identity(UserSession.getCompanyCodeCrypt()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.setBranchId(this.selectedBranchId);
        param.setFeVersion(AppConfig.VERSION_NAME);

        return param;
    }

    /**
     * Must run after tabLayout.setupWithViewPager, which creates the tabs; each tab gets a
     * TabTitleView with the adapter's title and a count of 0. A missing tab raises a
     * NullPointerException that is logged, leaving that tab and later ones with default headers.
     */
    private void setupTabViews() {
        try {
            TabTitleView ratingView = new TabTitleView(getActivity());
            ratingView.setName(pagerAdapter.getPageTitle(ratingTab).toString());
            ratingView.setCount(0);
            tabLayout.getTabAt(ratingTab).setCustomView(ratingView);

            TabTitleView discountView = new TabTitleView(getActivity());
            discountView.setName(pagerAdapter.getPageTitle(discountTab).toString());
            discountView.setCount(0);
            tabLayout.getTabAt(discountTab).setCustomView(discountView);

            TabTitleView promotionView = new TabTitleView(getActivity());
            promotionView.setName(pagerAdapter.getPageTitle(promotionTab).toString());
            promotionView.setCount(0);
            tabLayout.getTabAt(promotionTab).setCustomView(promotionView);

        } catch (Exception e) {
            CommonUtils.logException(e);

        }
    }


    /**
     * Check có load data được tiếp hay không
     */
    private boolean checkCanLoad(BaseNotificationFragment fragment, List<NotificationWrapper> currentData) {

        // The null replacement is local only; the adapter's list itself is not changed.
        if (currentData == null) {
            currentData = new ArrayList<>();
        }
        // An empty list means a first page is about to load, so the content area is shown before
        // the request goes out.
        if (currentData.isEmpty()) {
            fragment.showContent();
        }
        // A negative page means no further pages: the refresh and loading indicators stop, the
        // empty state shows only if nothing was ever loaded, and no request is sent.
        if (fragment.page < 0) {
            fragment.hideLoading();
            if (currentData.isEmpty()) {
                fragment.showEmptyState();
            }
            fragment.swipeData.setRefreshing(false);
            return false;
        }
        return true;
    }

    /**
     * data is the tab's whole accumulated list, not only the new page, so the empty state shows
     * only when no item has ever loaded. Otherwise the full list goes to onDataLoaded, and the
     * response's page and token become the next request's inputs, which checkCanLoad tests on the
     * following call.
     */
    private void applyPageResult(BaseNotificationFragment fragment, List<NotificationWrapper> data, int page, String tokenPage) {
        fragment.swipeData.setRefreshing(false);
        if (data == null || data.isEmpty()) {
            fragment.showEmptyState();
        } else {
            fragment.onDataLoaded(data);
            fragment.setLoading(false);
            fragment.page = page;
            fragment.keyword = tokenPage;
        }
    }

    /**
     * An empty file leaves readStates as it is, and a parse failure is logged and adds nothing.
     * Entries are merged through storeReadState, so a repeated id later in the file overwrites the
     * earlier flag.
     */
    private void restoreReadStates() {
        try {
            String fileContents = NotificationStorage.readNotificationFile(getContext());
            if (!TextUtils.isEmpty(fileContents)) {
                Gson gson = GsonUtils.createGson();
                // Restore saved read states of notifications
                List<ReadStateEntry> readStates = gson.fromJson(fileContents, new TypeToken<List<ReadStateEntry>>() {
                }.getType());
                if (readStates != null) {
                    for (ReadStateEntry readStateEntry : readStates) {
                        storeReadState(readStateEntry.getKey(), readStateEntry.getType(), readStateEntry.getRead());
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /*
     *  Store map của notification type và id trong type đó, isRead
     */
    private void storeReadState(String id, int notificationType, boolean isRead) {
        // The inner map for a type is created on its first id. Storing an id again overwrites its
        // flag but keeps its original position in the LinkedHashMap.
        try {
            if (readStates.containsKey(notificationType)) {
                LinkedHashMap<String, Boolean> readFlags = readStates.get(notificationType);
                readFlags.put(id, isRead);
            } else {
                LinkedHashMap<String, Boolean> readFlags = new LinkedHashMap<>();
                readFlags.put(id, isRead);
                readStates.put(notificationType, readFlags);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm reaload lại tất cả dữ liệu trong các tab khi có sự kiện thay đổi chi nhánh
     */
    private void reloadAll() {
        // The reset must come first: each loader reads page and keyword from its child and appends
        // to its list. Without the reset, the new branch would be requested from the old page and
        // its items added after the old ones.
        resetChildFragments();
        loadRatingComments();
        loadCouponComments();
        loadPromotionComments();
    }

    /**
     * One flattened readStates entry as stored in the notification file; Gson fills the fields
     * directly when reading, and onDestroyView builds entries through the constructor.
     */
    private class ReadStateEntry {
        // JSON keys of the saved read states file
        @SerializedName("a")
        private String key;
        @SerializedName("b")
        private int type;
        @SerializedName("c")
        private boolean read;

        public ReadStateEntry(String key, int notificationType, boolean isRead) {
            this.key = key;
            this.type = notificationType;
            this.read = isRead;
        }

        public String getKey() {
            return key;
        }

        public int getType() {
            return type;
        }

        public boolean getRead() {
            return read;
        }
    }

    /**
     * Load danh sách các bình luẩn về ưu đãi
     */
    public void loadCouponComments() {
        try {
            if (discountFragment != null) {

                // currentData is the discount adapter's own list. The callback appends new items
                // to it in place, then applyReadFlags and applyPageResult work on the whole list.
                final List<NotificationWrapper> currentData = discountFragment.adapter.getNotifications();

                if (!checkCanLoad(discountFragment, currentData)) {
                    return;
                }
                // Requests ten items at the fragment's current page and token.
                FiveFoodService.getCouponCommentList(getContext(), this.buildListParam(10, discountFragment.page, discountFragment.keyword), new Response.Listener<CouponsPagingResult>() {
                    @Override
                    public void onResponse(CouponsPagingResult response) {
                        // A null response returns without touching the list or the refresh
                        // indicator.
                        if (response != null) {
                            try {
                                List<CUKCUKCouponComment> data = response.getData();
                                if (data != null && !data.isEmpty()) {
                                    for (CUKCUKCouponComment couponComment : data) {
                                        NotificationWrapper wrapper = new NotificationWrapper();
                                        wrapper.setCukcukCouponComment(couponComment);
                                        wrapper.setNotificationType(NotificationType.DISCOUNT);
                                        currentData.add(wrapper);
                                    }
                                    // The restaurant header comes from the first item of each
                                    // non-empty page, and only when that item carries coupon info.
                                    CUKCUKPreferentialInfo couponInfo = data.get(0).getCouponInfo();
                                    if (couponInfo != null) {
                                        discountFragment.setRestaurantInfo(new RestaurantInfo(couponInfo.getRestaurantId(), couponInfo.getRestaurantName(), couponInfo.getRestaurantAddress(), couponInfo.getCoverPhotoUrl()));
                                    }
                                }
                                applyReadFlags(currentData);
                                applyPageResult(discountFragment, currentData, response.getPage(), response.getTokenPage());

                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // A failed request stops the refresh and shows the empty state,
                            // whatever items the list already holds.
                            discountFragment.swipeData.setRefreshing(false);
                            discountFragment.showEmptyState();
                        } catch (Exception e) {
                            CommonUtils.logException(e);

                        }
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);

        }
    }

    /**
     * Load danh sách các bình luận về khuyến mãi
     */
    public void loadPromotionComments() {
        try {
            if (promotionFragment != null) {

                // Same flow as loadCouponComments, with PROMOTION wrappers and the header taken
                // from the first item's promotion info.
                final List<NotificationWrapper> currentData = promotionFragment.adapter.getNotifications();

                if (!checkCanLoad(promotionFragment, currentData)) {
                    return;
                }
                FiveFoodService.getPromotionCommentList(getContext(), this.buildListParam(10, promotionFragment.page, promotionFragment.keyword), new Response.Listener<PromotionsPagingResult>() {
                    @Override
                    public void onResponse(PromotionsPagingResult response) {
                        if (response != null) {
                            try {
                                List<CUKCUKPromotionComment> data = response.getData();
                                if (data != null && !data.isEmpty()) {
                                    for (CUKCUKPromotionComment promotionComment : data) {
                                        NotificationWrapper wrapper = new NotificationWrapper();
                                        wrapper.setCukcukPromotionComment(promotionComment);
                                        wrapper.setNotificationType(NotificationType.PROMOTION);
                                        currentData.add(wrapper);
                                    }
                                    CUKCUKPreferentialInfo promotionInfo = data.get(0).getPromotionInfo();
                                    if (promotionInfo != null) {
                                        promotionFragment.setRestaurantInfo(new RestaurantInfo(promotionInfo.getRestaurantId(), promotionInfo.getRestaurantName(), promotionInfo.getRestaurantAddress(), promotionInfo.getCoverPhotoUrl()));
                                    }
                                }
                                applyReadFlags(currentData);
                                applyPageResult(promotionFragment, currentData, response.getPage(), response.getTokenPage());

                            } catch (Exception e) {
                                CommonUtils.logException(e);

                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            promotionFragment.swipeData.setRefreshing(false);
                            promotionFragment.showEmptyState();
                        } catch (Exception e) {
                            CommonUtils.logException(e);

                        }
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);

        }
    }

    /**
     * Load các bài đăng đánh giá về 5food
     */
    public void loadRatingComments() {
        try {
            if (ratingFragment != null) {
                // Same flow as the other two loaders, except each item is itself a rate post
                // result, so the header fields come directly from the first item.
                final List<NotificationWrapper> currentData = ratingFragment.adapter.getNotifications();
                if (!checkCanLoad(ratingFragment, currentData)) {
                    return;
                }
                FiveFoodService.getRatingPostList(getContext(), this.buildListParam(10, ratingFragment.page, ratingFragment.keyword), new Response.Listener<RatesPagingResult>() {
                    @Override
                    public void onResponse(RatesPagingResult response) {
                        if (response != null) {
                            try {
                                List<CUKCUKRatePostResult> data = response.getData();
                                if (data != null && !data.isEmpty()) {
                                    for (CUKCUKRatePostResult rating : data) {
                                        NotificationWrapper wrapper = new NotificationWrapper();
                                        wrapper.setNotificationType(NotificationType.RATING);
                                        wrapper.setCukcukRatePostResult(rating);
                                        currentData.add(wrapper);
                                    }
                                    CUKCUKRatePostResult rateResult = data.get(0);
                                    if (rateResult != null) {
                                        ratingFragment.setRestaurantInfo(new RestaurantInfo(rateResult.getRestaurantId(), rateResult.getRestaurantName(), rateResult.getRestaurantAddress(), rateResult.getCoverPhotoUrl()));
                                    }

                                }
                                applyReadFlags(currentData);
                                applyPageResult(ratingFragment, currentData, response.getPage(), response.getTokenPage());

                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            ratingFragment.swipeData.setRefreshing(false);
                            ratingFragment.showEmptyState();
                        } catch (Exception e) {
                            CommonUtils.logException(e);

                        }
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);

        }


    }

    /**
     * Cập nhật lại trạng thái đã đọc của 1 notification
     */
    public void applyReadFlags(List<NotificationWrapper> dataSource) {
        // The type used for every lookup and store is taken from the first wrapper, so the list
        // must hold a single notification type, as each loader's list does. Ids come from the post
        // id for ratings and from the comment id for coupons and promotions; any other type gets
        // an empty id.
        try {
            if (dataSource != null && !dataSource.isEmpty()) {
                String tokenId = "";
                NotificationType firstDataType = dataSource.get(0).getNotificationType();
                int type = firstDataType.getValue();
                for (NotificationWrapper wrapper : dataSource) {
                    tokenId = "";
                    boolean isRead = wrapper.isRead();
                    switch (wrapper.getNotificationType()) {
                        case RATING:
                            tokenId = String.valueOf(wrapper.getCukcukRatePostResult().getPostId());
                            break;
                        case DISCOUNT:
                            tokenId = String.valueOf(wrapper.getCukcukCouponComment().getCommentId());
                            break;
                        case PROMOTION:
                            tokenId = String.valueOf(wrapper.getCukcukPromotionComment().getCommentId());
                            break;
                        default:
                            break;
                    }
                    // check saved read status
                    if (!isRead && readStates.containsKey(type)) {
                        // A saved true only ever turns an item read; a saved false never clears a
                        // read flag the server sent. Example: readStates holds {RATING value:
                        // {"42": true}} and post 42 arrives unread, so it is marked read here.
                        LinkedHashMap<String, Boolean> readFlags = readStates.get(type);
                        if (readFlags.containsKey(tokenId) && readFlags.get(tokenId)) {
                            wrapper.setRead(true);
                            isRead = true;
                        }
                    }
                    // Every processed item is stored, unread ones as false, so the saved file
                    // lists all items seen. A flag once true stays true on later passes because
                    // the wrapper is already marked read.
                    storeReadState(tokenId, type, isRead);
                }
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Flattens readStates into one ReadStateEntry per type and id and writes them as a JSON list
     * before the view is torn down. With no entries nothing is written and any earlier file is
     * left as it was. Failures are logged, so super.onDestroyView still runs.
     */
    @Override
    public void onDestroyView() {
        try {
            List<ReadStateEntry> readStateEntries = new ArrayList<>();
            Set<Integer> types = this.readStates.keySet();

            for (int key : types) {
                LinkedHashMap<String, Boolean> readFlags = this.readStates.get(key);
                Set<String> ids = readFlags.keySet();
                for (String notifyKey : ids) {
                    ReadStateEntry entry = new ReadStateEntry(notifyKey, key, readFlags.get(notifyKey));
                    readStateEntries.add(entry);
                }
            }

            if (!readStateEntries.isEmpty()) {
                Gson gson = GsonUtils.createGson();
                String jsonStr = gson.toJson(readStateEntries);
                if (!TextUtils.isEmpty(jsonStr)) {
                    NotificationStorage.writeNotificationFile(jsonStr, getContext());
                }
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        super.onDestroyView();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The children are added in tab index order (rating 0, discount 1, promotion 2), each
        // created with the branch id known at this point.
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());

        ratingFragment = FoodFeedbackFragment.newInstance(selectedBranchId);
        pagerAdapter.addFragmentWithTitle(ratingFragment, getString(R.string.notification_rating_tab));


        discountFragment = CouponNotificationFragment.newInstance(selectedBranchId);
        pagerAdapter.addFragmentWithTitle(discountFragment, getString(R.string.notification_discount_tab));

        promotionFragment = PromotionNotificationFragment.newInstance(selectedBranchId);
        pagerAdapter.addFragmentWithTitle(promotionFragment, getString(R.string.notification_promotion_tab));


        // A limit of 3 with three pages keeps every child alive while tabs switch, so their lists
        // and paging state survive.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager needs the adapter already set to build its tabs, and setupTabViews
        // needs those tabs.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews();


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The text is set only for a non-empty branches list. selectedBranchIndex is 0 unless
        // initViews resolved a saved branch.
        if (branches != null && !branches.isEmpty()) {
            spnBranch.setText(branches.get(selectedBranchIndex).getBranchName());
        }
        spnBranch.setPositionSelected(selectedBranchIndex);
        // The spinner shares the branches list, so a clicked position indexes it directly.
        spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                // Updates the spinner, then stores the new index and id. The id is saved under the
                // same preference key initViews reads, and every tab is reloaded for the new
                // branch.
                spnBranch.setPositionSelected(position);
                spnBranch.setText(item.getBranchName());

                selectedBranchIndex = position;
                Branch branch = branches.get(selectedBranchIndex);
                selectedBranchId = branch.getBranchID();
                PreferenceHelper.getInstance().putString("PREF_LIST_NOTIFY_5FOOD_BRANDID_SELECT", selectedBranchId);
                reloadAll();

            }
        });
    }

    /**
     * ButterKnife.bind must run before any view field is used. The saved branch is resolved only
     * when both the published branch list and the database options are non-empty, and with no
     * saved id the first branch is saved as default. If the saved id is not among the branches,
     * findBranchIndex returns 0, so the first branch becomes current while the preference keeps
     * the old id.
     */
    @Override
    public void initViews(View view) {
        try {
            // Bound here as BaseNotificationFragment does.
            ButterKnife.bind(this, view);
            restoreReadStates();
            btnBack.setImageResource(R.drawable.ic_back_svg);
            title_toolbar.setText(getString(R.string.sliding_menu_item_feedback_from_5food));
            branches = CommonUtils.getPublishedBranches();

            List restaurantBranchList = CommonUtils.getDbOptions();

            if (branches != null && !branches.isEmpty() && restaurantBranchList != null && !restaurantBranchList.isEmpty()) {
                String branchId = PreferenceHelper.getInstance().getString("PREF_LIST_NOTIFY_5FOOD_BRANDID_SELECT");
                if (CommonUtils.isNullOrEmpty(branchId)) {
                    // Lấy branch đầu tiên
                    branchId = branches.get(0).getBranchID();
                    PreferenceHelper.getInstance().putString("PREF_LIST_NOTIFY_5FOOD_BRANDID_SELECT", branchId);
                }
                selectedBranchIndex = findBranchIndex(branchId);
                selectedBranchId = branches.get(selectedBranchIndex).getBranchID();

            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification_list;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách thông báo";
    }
}
