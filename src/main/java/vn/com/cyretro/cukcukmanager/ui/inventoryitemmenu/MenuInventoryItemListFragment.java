/*
 * Shows a branch's items in a list that can be narrowed through a collapsible panel of type groups
 * and categories, a debounced keyword search and a flexible-price checkbox. After the view is
 * created, a delayed SaveCookieTask runs setCookieForSaveInventory for the branch; on success
 * setupExpandableList takes categories from a per-branch preference cache or the server, and an
 * item task fetches items, passes them through filterMaterials into cachedItems, caches them as
 * JSON, strips them with removeMaterials and binds the rest. The category, type and price filters
 * read allItems and combine categoryId, itemType, the search text and flexiblePriceOnly.
 * Pull-to-refresh, a branch change and the data-changed broadcast re-run parts of this chain.
 */
package vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.InventoryItemAdapter;
import app.adapter.MenuInventoryAdapter;
import app.inventoryitem.InventoryItemEditFragment;
import app.ui.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.ItemType;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserRole;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.MenuInventoryItem;
import vn.com.cyretro.cukcukmanager.entities.PermissionOfRoleInSubSystemMaping;
import vn.com.cyretro.cukcukmanager.enums.PermissionAction;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Fragment hiển thị danh sách hàng hóa dạng menu
 */
public class MenuInventoryItemListFragment extends BaseFragment implements InventoryItemAdapter.FilterResultListener {

    /**
     * Static, so the tick survives a new instance of this fragment. onEditItem sets it; the All
     * selection, a category selection and applyFlexiblePriceFilter clear it; LoadAllItemsTask and
     * ReloadItemsTask push it back into the adapter once fresh items arrive.
     */
    private static InventoryItemObject selectedInventoryItem;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvInventoryItemTotal)
    TextView tvInventoryItemTotal;
    @BindView(R.id.cbFlexiblePriceItem)
    CheckBox cbFlexiblePriceItem;
    // khai báo cho thanh search header
    private ImageView backButton;
    private TextView toolbarTitleView;
    private ImageView searchIcon;
    private MISAEditTextWithDrawable searchEditText;
    private MISASpinner<Branch> branchSpinner;
    // end khai báo search header
    private TextView toggleText;
    private ImageView toggleArrow;
    /**
     * Static and read through getBranchId, so later instances and other classes see the same
     * branch. It forms both preference cache keys and is the branch for every server call here;
     * setupBranchSpinner fills it from the first branch only while it is still null or empty.
     */
    private static String branchId;
    // khai báo cho danh sách nhóm hàng hóa
    private ExpandableListView groupListView;
    /**
     * Groups shown in the panel, filled by buildMenuItems: index 0 is the All group with a null
     * child list, followed by the dish, drink, combo and other groups. selectedGroupIndex and
     * selectedChildIndex index into this list, and several methods read index 0 directly to title
     * the All view.
     */
    private List<MenuInventoryItem> menuItems;
    private List<InventoryItemCategory> categories;
    private MenuInventoryAdapter categoryAdapter;
    // end khai báo cho danh sách nhóm hàng hóa
    private LinearLayout categoryToggleLayout;
    private LinearLayout itemListWrapper;
    private LinearLayout categoryListWrapper;
    // khai báo cho danh sách hàng hóa
    private RecyclerView itemRecyclerView;
    private InventoryItemAdapter itemAdapter;
    // end khai báo cho danh sách hàng hóa
    private NoDataLayout noDataLayout;
    private LoadingHolderLayout loadingLayout;
    private FloatingActionButton addButton;
    private AppActivity activity;
    /**
     * Holds the last LoadItemsTask so loadItems can cancel it before starting another.
     */
    private LoadItemsTask itemsTask;
    private SearchHandler handler;
    /**
     * The branch's items after removeMaterials; the category, type and price filters read this
     * list and write their result into the adapter. filterByCategory with a null id changes
     * nothing while it is null or empty, so it must be filled by a bind or reload before those
     * filters show anything.
     */
    private List<InventoryItemObject> allItems;
    /**
     * Receives what filterMaterials takes from each fetched or cached list and is handed to the
     * edit screen by onEditItem. It is created once in onViewCreated, before any load can run.
     */
    private List<InventoryItemObject> cachedItems;
    /**
     * Being final with a constant initializer makes it a compile-time constant, which
     * SearchHandler needs in order to use it as a case label.
     */
    private final int searchMessageId = 1;
    private SwipeRefreshLayout itemRefresh;
    private SwipeRefreshLayout categoryRefresh;
    /**
     * Positions of the last chosen group and child, read by LoadAllItemsTask and ReloadItemsTask
     * to rebuild the title after a refresh. A group with a null child list leaves
     * selectedChildIndex unread.
     */
    private int selectedGroupIndex = 0;
    private int selectedChildIndex = 0;
    /**
     * Null means the All group. The sentinel id that buildMenuItems gives each type group's
     * leading child means every item of itemType. Any other value is a real category id passed to
     * the category filters.
     */
    private String categoryId;
    private ItemType itemType;
    /**
     * Mirrors the checkbox. applyFlexiblePriceFilter sets it, and each filter and setSearchKeyword
     * call passes it on, so a refresh or reload keeps the price restriction.
     */
    private boolean flexiblePriceOnly = false; //co chon check cac mon ban theo gia Bán
    /**
     * Set from outside through setPermissions. isAddDisabled reads it only in onViewCreated, so it
     * must be set before the view is created for the add button to be hidden; isEditDisabled reads
     * it on each edit.
     */
    private List<PermissionOfRoleInSubSystemMaping> permissions;
    /**
     * Watcher khi nhập tìm kiếm
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Debounce: each keystroke drops the pending message and posts a new one 500 ms
                // out, so only the text standing after a 500 ms pause reaches filterItems. Typing
                // three letters 100 ms apart yields a single filter run about 500 ms after the
                // third. Nothing is scheduled while the loading overlay is visible.
                if (loadingLayout.getVisibility() != View.VISIBLE) {
                    // onGroupSelected and selectCategory remove this watcher around their
                    // setText(null), so clearing the field there does not schedule a search that
                    // would override their result.
                    handler.removeMessages(searchMessageId);
                    final Message message = new Message();
                    message.what = searchMessageId;
                    message.obj = s;
                    handler.sendMessageDelayed(message, 500);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private SwipeRefreshLayout.OnRefreshListener categoryRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (categoryRefresh != null) {
                // The swipe spinner is stopped at once; progress is shown instead by the loading
                // overlay of the task that runs. Offline, only a toast is shown and nothing is
                // reloaded.
                categoryRefresh.setRefreshing(false);
                if (CommonUtils.isNetworkConnected()) {
                    // Reloads categories first; InitialCategoriesTask then chains ReloadItemsTask
                    // for the items.
                    reloadCategories();
                } else {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }

            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener itemRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (itemRefresh != null) {
                itemRefresh.setRefreshing(false);
                if (CommonUtils.isNetworkConnected()) {
                    // Refreshes only the items, through LoadAllItemsTask, which reapplies the
                    // current group, category, search and price filters to the fresh list.
                    reloadItems();
                } else {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }
            }
        }
    };

    private View.OnClickListener searchClickListener = view -> onSearchClick(view);

    private View.OnClickListener backClickListener = view -> onBackClick(view);

    @Override
    public void initViews(View view) {
        // Views not bound by @BindView are looked up here by id. Every field set here is used
        // without a null check from onViewCreated on, except the two swipe layouts, which
        // onViewCreated guards.
        this.addButton = view.findViewById(R.id.btnAddInventoryItem);
        this.toolbarTitleView = view.findViewById(R.id.title_toolbar);
        this.searchIcon = view.findViewById(R.id.ivAction);
        this.backButton = view.findViewById(R.id.btnLeft);

        this.branchSpinner = view.findViewById(R.id.spnBranch);
        this.branchSpinner.setWidthPercent(100);

        this.toggleText = view.findViewById(R.id.tvInventoryItemToggle);
        this.searchEditText = view.findViewById(R.id.edtSearchInventoryItem);
        this.noDataLayout = view.findViewById(R.id.noDataLayout);
        this.loadingLayout = view.findViewById(R.id.loadingHolderLayout);
        this.groupListView = view.findViewById(R.id.epvGroupInventoryItemList);
        this.itemRecyclerView = view.findViewById(R.id.recInventoryItemList);
        this.itemRefresh = view.findViewById(R.id.swpInventoryItemList);
        this.categoryRefresh = view.findViewById(R.id.swpInventoryItemCategoryList);
        this.itemListWrapper = view.findViewById(R.id.lnInventoryItemListWrapper);
        this.categoryListWrapper = view.findViewById(R.id.lnInventoryItemCategoryListWrapper);

        this.categoryToggleLayout = view.findViewById(R.id.lnInventoryItemToggle);
        this.toggleArrow = view.findViewById(R.id.imgIndicatorDown);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be an AppActivity; it is used to build the item adapter
        // and to open the edit screen.
        this.activity = (AppActivity) getActivity();
        if (this.itemRefresh != null) {
            this.itemRefresh.setOnRefreshListener(itemRefreshListener);
            this.itemRefresh.setRefreshing(false);

            // Configure the refreshing colors
            this.itemRefresh.setColorSchemeColors(getResources().getColor(
                    R.color.blue), getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange), getResources().getColor(
                            R.color.red));
        }
        if (this.categoryRefresh != null) {
            this.categoryRefresh.setOnRefreshListener(categoryRefreshListener);
            this.categoryRefresh.setRefreshing(false);

            // Configure the refreshing colors
            this.categoryRefresh.setColorSchemeColors(getResources().getColor(
                    R.color.blue), getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange), getResources().getColor(
                            R.color.red));
        }

        // A branch kept in the static field from an earlier visit sets the time zone before any
        // loading; on a first visit branchId is still empty here, and setupBranchSpinner fills it
        // later in this method without applying a time zone.
        if (!CommonUtils.isNullOrEmpty(branchId)) {
            CommonUtils.applyTimeZoneFromBranch(branchId);
        }

        // The button is only dimmed, not disabled, so a tap still reaches onAddClick, which shows
        // the no-permission toast.
        if (!CommonUtils.isEnabledByDefault()) {
            addButton.setAlpha(0.6f);
        }
        this.addButton.setOnClickListener(v -> onAddClick(v));
        this.cbFlexiblePriceItem.setOnCheckedChangeListener((buttonView, isChecked) -> onFlexiblePriceChanged(buttonView, isChecked));
        this.categoryToggleLayout.setOnClickListener(v -> onToggleClick(v));

        // The handler, the watcher and cachedItems must exist before any search or load; loading
        // starts only through the delayed cookie task posted below.
        this.handler = new SearchHandler();
        addSearchWatcher();
        this.cachedItems = new ArrayList<>();
        this.itemAdapter = new InventoryItemAdapter(this.activity, this);
        try {
            // Edit screens announce saves through this local broadcast. onDestroyView unregisters
            // it, so each created view holds one registration.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataChangedReceiver,
                    new IntentFilter("INVENTORY_ITEM_LIST_DATA_CHANGED"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        this.itemRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.itemRecyclerView.setItemViewCacheSize(1024 * 1024);
        this.searchIcon.setOnClickListener(searchClickListener);
        this.backButton.setOnClickListener(backClickListener);
        this.tvCancel.setOnClickListener(v -> onCancelClick(v));
        // Runs before the cookie task is posted, so branchId is set by the time the task reads
        // getBranchId.
        setupBranchSpinner();
        this.loadingLayout.showLoading();

        // The cookie call starts 700 ms later, and its success starts setupExpandableList, the
        // beginning of all category and item loading. Offline, saveCookieForInventory starts
        // nothing, so the overlay shown just above stays up.
        new Handler().postDelayed(() -> saveCookieForInventory(), 700);
        // Ẩn buton thêm mới khi không có quyền
        if (isAddDisabled()) {
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * Xử lý ẩn hiện nút thêm mới khi vụ phân quyền
     */
    private boolean isAddDisabled() {
        // Only roles QL and SUPERVISOR with a non-null permission list are checked; any other
        // role, a null list or a list with no Add entry yields false and the button stays visible.
        // The first entry whose id equals the Add value decides: an inactive entry returns true.
        // Example: entries [Edit active, Add inactive] return true.
        boolean result = false;
        if ((CommonUtils.getCurrentUserRole() == UserRole.QL || CommonUtils.getCurrentUserRole() == UserRole.SUPERVISOR) && permissions != null) {
            if (permissions != null && permissions.size() > 0) {
                for (PermissionOfRoleInSubSystemMaping item : permissions) {
                    if (item.getPermissionID().equals(PermissionAction.Add.getValue())) {
                        result = !item.isActive();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Kiểm tra không có quyền sửa hàng hóa
     */
    private boolean isEditDisabled() {
        // Same rule as isAddDisabled, applied to the Edit permission; onEditItem passes the result
        // to the edit screen.
        boolean result = false;
        if ((CommonUtils.getCurrentUserRole() == UserRole.QL || CommonUtils.getCurrentUserRole() == UserRole.SUPERVISOR) && permissions != null) {
            if (permissions != null && permissions.size() > 0) {
                for (PermissionOfRoleInSubSystemMaping item : permissions) {
                    if (item.getPermissionID().equals(PermissionAction.Edit.getValue())) {
                        result = !item.isActive();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Task thiết lập cookie rồi tải danh sách loại hàng hóa
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveCookieTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Any exception counts as failure, so onPostExecute shows the retry view instead of
            // loading categories.
            boolean result = false;
            try {
                CommonService service = new CommonService();
                // Reads the static branch id when the background work runs, so a task started by a
                // branch change uses the newly chosen branch.
                result = service.setCookieForSaveInventory(activity, getBranchId());
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the overlay only if it is not already up, since onViewCreated turns it on
            // before the first run.
            if (loadingLayout.getVisibility() != View.VISIBLE) {
                loadingLayout.showLoading();
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            try {
                super.onPostExecute(success);
                // Success moves on to categories and then items; failure offers a retry that
                // starts a new task through saveCookieForInventory.
                if (success) {
                    setupExpandableList();
                } else {
                    loadingLayout.showRetry(getString(R.string.common_label_no_data_available),
                            view -> saveCookieForInventory());
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Load cookie cho phương thức lưu
     */
    private void saveCookieForInventory() {
        // Offline, no task starts and no message is shown.
        if (CommonUtils.isNetworkConnected()) {
            SaveCookieTask task = new SaveCookieTask();
            task.execute();
        }
    }

    private void setupExpandableList() {
        // The menu list is reset before categories arrive; both paths below end in showCategories
        // when categories are found, which rebuilds it.
        menuItems = new ArrayList<>();

        // The key is per branch, e.g. branch B1 reads InventoryItemCategoryCache_B1. A null result
        // goes to the server; a cached list is shown without a category request, while items are
        // still fetched.
        List<InventoryItemCategory> cachedCategories = readCachedCategories();
        if (cachedCategories == null) {
            loadCategoriesFromServer();
        } else {
            categoryToggleLayout.setVisibility(View.VISIBLE);
            showCategories(cachedCategories, true);
        }

        // Each call replaces the earlier listeners, so repeated setups after branch changes do not
        // stack them.
        this.groupListView.setOnGroupClickListener((parent, v, groupPosition, id) ->
                onGroupClick(parent, v, groupPosition, id));
        this.groupListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->
                onChildClick(parent, v, groupPosition, childPosition, id));
    }

    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        onGroupSelected(groupPosition);
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group as usual.
        return false;
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        selectCategory(groupPosition, childPosition);
        return false;
    }

    private void showCategories(List<InventoryItemCategory> categories, boolean firstLoad) {
        try {
            // Called for both cached and fetched categories; it always refetches items, since
            // showInitialItems is called with useCache false.
            this.categories = categories;
            this.menuItems = buildMenuItems(categories);
            this.categoryAdapter = new MenuInventoryAdapter(getActivity());
            this.categoryAdapter.setItems(menuItems);
            this.groupListView.setAdapter(categoryAdapter);

            showInitialItems(false);

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Hiển thị danh sách hàng hóa ban đầu, đọc từ bộ nhớ đệm hoặc tải từ server.
     */
    private void showInitialItems(boolean useCache) {
        // Puts the screen back to the item list with the All selection: only the visible list's
        // pull-to-refresh is enabled, and itemType and categoryId become ALL and null, so later
        // filters start from every item.
        itemListWrapper.setVisibility(View.VISIBLE);
        categoryListWrapper.setVisibility(View.GONE);
        itemRefresh.setEnabled(true);
        categoryRefresh.setEnabled(false);
        this.itemType = ItemType.ALL;
        this.categoryId = null;
        // buildMenuItems puts the All group, whose child list is null, first, so for menus it
        // builds this check passes and items load. With useCache true, a parsed item cache is
        // bound directly and the server is skipped; otherwise, or when the cache is absent,
        // loadItems fetches.
        if (this.menuItems != null && this.menuItems.size() > 0) {
            MenuInventoryItem firstItemType = this.menuItems.get(0);
            if (firstItemType != null && firstItemType.getInventoryItemCategoryChildList() == null) {
                if (useCache) {
                    List<InventoryItemObject> items = readCachedItems();
                    if (items != null) {
                        // Same split as after a fetch: filterMaterials feeds cachedItems, then
                        // removeMaterials strips the list before binding.
                        InventoryItemFilters.filterMaterials(items, cachedItems);
                        InventoryItemFilters.removeMaterials(items);
                        bindItems(items);
                        return;
                    }
                }
                loadItems(getBranchId());
            }
        }
    }

    /**
     * Tải danh sách hàng hóa, hủy task đang chạy nếu có.
     */
    private void loadItems(String branchId) {
        // Only one LoadItemsTask is tracked: a running one is cancelled with interruption and
        // replaced, and AsyncTask skips onPostExecute for a cancelled task, so its late result is
        // not bound. The branch id is handed in before execute rather than read in the background.
        if (itemsTask == null) {
            itemsTask = new LoadItemsTask();
        } else if (!itemsTask.isCancelled()) {
            itemsTask.cancel(true);
            itemsTask = new LoadItemsTask();
        }
        itemsTask.setBranchId(branchId);
        itemsTask.execute();
    }

    private void addSearchWatcher() {
        try {
            // The listener goes on the inner edit text of the search widget; a failure is only
            // logged.
            this.searchEditText.getEtContent().addTextChangedListener(this.searchWatcher);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void removeSearchWatcher() {
        try {
            this.searchEditText.getEtContent().removeTextChangedListener(this.searchWatcher);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void cacheCategories(List<InventoryItemCategory> categories) {
        // Stores the whole category list as JSON under a per-branch key. readCachedCategories
        // rebuilds the key the same way, so the two key formats must change together.
        Gson gson = new Gson();
        String json = gson.toJson(categories);
        PreferenceHelper helper = PreferenceHelper.getInstance();
        String key = "InventoryItemCategoryCache_" + getBranchId();
        helper.putString(key, json);
    }

    private void cacheItems(List<InventoryItemObject> items) {
        Gson gson = new Gson();
        String json = gson.toJson(items);
        PreferenceHelper helper = PreferenceHelper.getInstance();
        // Called after filterMaterials but before removeMaterials, so the cache holds the list in
        // that state; readCachedItems gives it back and showInitialItems repeats both steps on it.
        String key = "InventoryItemCache_" + getBranchId();
        helper.putString(key, json);
    }

    private void filterItems(CharSequence filter) {
        // Runs the adapter's own filter; the result returns through onFiltered, which only toggles
        // the no-data and loading views.
        this.itemAdapter.getFilter().filter(filter);
    }

    /**
     * Task tải dữ liệu cho danh sách hàng hóa
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, List<InventoryItemObject>> {

        /**
         * Set by setBranchId before execute; doInBackground reads this copy rather than the static
         * field.
         */
        private String branchId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The title stays disabled while items load; onPostExecute re-enables it only if the
            // fragment is still added.
            loadingLayout.showLoading();
            toolbarTitleView.setEnabled(false);
        }

        @Override
        protected List<InventoryItemObject> doInBackground(Void... voids) {
            List<InventoryItemObject> items = null;
            try {
                CommonService service = new CommonService();
                // A failed call is logged and returns null, which onPostExecute handles like an
                // empty list.
                items = service.getAllInventoryItem(getActivity(), this.branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<InventoryItemObject> items) {
            super.onPostExecute(items);
            try {
                // Results are dropped once the fragment is detached, since getString and the views
                // need it attached.
                if (isAdded()) {
                    loadingLayout.hideContent();
                    toolbarTitleView.setEnabled(true);
                    // A non-empty list is split, cached and bound. A null or empty one clears
                    // allItems and the adapter, titles group 0 with a count of 0 and offers a
                    // retry that runs loadItems again.
                    if (items != null && items.size() > 0) {
                        InventoryItemFilters.filterMaterials(items, cachedItems);
                        cacheItems(items);
                        InventoryItemFilters.removeMaterials(items);
                        bindItems(items);
                    } else {
                        MenuInventoryItem selectedItemType = menuItems.get(0);
                        if (selectedItemType != null) {
                            toggleText.setText(Html.fromHtml("<html> <font color='#00000'><big>"
                                    + selectedItemType.getInventoryItemTypeName() + " </big></font>"
                                    + "</html>"));
                            // Builds " (0 " plus the dishes label plus ")"; the same pattern
                            // elsewhere inserts the adapter's item count.
                            tvInventoryItemTotal.setText(" (".concat(String.valueOf(0)).concat(" ")
                                    .concat(getString(R.string.common_label_dishes_item)).concat(")"));
                        }
                        if (allItems == null) {
                            allItems = new ArrayList<>();
                        }
                        // allItems is emptied in place rather than replaced, so the adapter, given
                        // the same list next, also sees it empty.
                        allItems.clear();
                        itemAdapter.setItems(new ArrayList<>());
                        itemAdapter.setAllItems(allItems);
                        itemAdapter.refresh();
                        loadingLayout.showRetry(getString(R.string.common_label_no_data_available),
                                view -> retryLoad(view));
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        private void retryLoad(View view) {
            loadItems(getBranchId());
        }

        public void setBranchId(String id) {
            this.branchId = id;
        }
    }

    /**
     * Task tải lại danh sách loại hàng hóa và hàng hóa
     */
    public class InitialCategoriesTask extends AsyncTask<String, Void, List<InventoryItemCategory>> {

        private String branchId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Started by the category pull-to-refresh and by its own retry; it hides any no-data
            // message and shows the overlay until the categories arrive.
            noDataLayout.setVisibility(View.GONE);
            loadingLayout.showLoading();
            toolbarTitleView.setEnabled(false);
        }

        @Override
        protected List<InventoryItemCategory> doInBackground(String... params) {
            branchId = params[0];
            List<InventoryItemCategory> categories = null;
            try {
                CommonService service = new CommonService();
                categories = service.getListInventoryItemCategory(getActivity(), branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return categories;
        }

        @Override
        protected void onPostExecute(List<InventoryItemCategory> categories) {
            super.onPostExecute(categories);
            try {
                if (isAdded()) {
                    loadingLayout.hideContent();
                    toolbarTitleView.setEnabled(true);
                    // On success the categories are cached, the menu is rebuilt and pushed into
                    // the adapter, and a ReloadItemsTask follows, which hides the overlay and
                    // reapplies the current filters. A null list offers a retry that repeats this
                    // task.
                    if (categories != null) {
                        categoryToggleLayout.setVisibility(View.VISIBLE);
                        cacheCategories(categories);
                        MenuInventoryItemListFragment.this.categories = categories;
                        menuItems = buildMenuItems(categories);

                        // The adapter is created only when missing; otherwise the existing one,
                        // already set on the list view by showCategories, is refreshed.
                        if (categoryAdapter == null) {
                            categoryAdapter = new MenuInventoryAdapter(activity);
                        }
                        categoryAdapter.setItems(menuItems);
                        categoryAdapter.notifyDataSetChanged();
                        //load items
                        ReloadItemsTask reloadItemsTask = new ReloadItemsTask();
                        reloadItemsTask.setBranchId(getBranchId());
                        reloadItemsTask.execute();
                    } else {
                        loadingLayout.showRetry(getString(R.string.common_label_no_data_available),
                                view -> retryLoad(view));
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        private void retryLoad(View view) {
            reloadCategories();
        }
    }

    /**
     * Hủy tìm kiếm
     */
    private void onCancelClick(View v) {

        try {
            // Cancel and the back arrow both call hideSearch, so with the search bar closed either
            // one leaves the screen through the activity's back handling.
            hideSearch();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Edit hàng hóa.
     */
    private void onEditItem(View v, int itemIndex) {
        try {
            // Ẩn bàn phím trước khi cập nhật.
            CommonUtils.hideKeyboardFor(searchEditText);

            // itemIndex indexes the adapter's current, possibly filtered, list, so the item is
            // taken from the adapter rather than from allItems.
            InventoryItemObject item = itemAdapter.getItemAt(itemIndex);
            if (itemAdapter != null) {
                // The tapped item becomes the ticked one in both the adapter and the static field,
                // so the reload tasks can tick it again after the edit screen saves.
                if (itemAdapter.getSelectedItem() == null || itemAdapter.getSelectedItem() != item) {
                    //tick chon item vua sua, them
                    selectedInventoryItem = item;
                    itemAdapter.setSelectedItem(item);
                }
            }
            // Offline, no screen opens and only a toast is shown; the tick set above stays.
            if (CommonUtils.isNetworkConnected()) {
                InventoryItemEditFragment fragment = new InventoryItemEditFragment();
                fragment.setEditMode(CrudAction.Edit);
                // Passes the isEditDisabled result through setUploading, the item's own id through
                // setInitialCategoryId, and the cachedItems list filled by filterMaterials.
                fragment.setUploading(isEditDisabled());
                fragment.setInitialCategoryId(item.getInventoryItemID());
                fragment.setInventoryItems(cachedItems);
                activity.openFragment(fragment);
            } else {
                CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_do_action));
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Thêm mới hàng hóa.
     */
    private void onAddClick(View v) {
        try {
            // isEnabledByDefault gates adding here, as it dims the button in onViewCreated; the
            // role check in isAddDisabled hides the button instead.
            CommonUtils.disableAndFocusView(v);
            if (CommonUtils.isEnabledByDefault()) {
                //Ẩn bàn phím trước khi thêm mới
                CommonUtils.hideKeyboardFor(searchEditText);
                if (CommonUtils.isNetworkConnected()) {
                    InventoryItemEditFragment fragment = new InventoryItemEditFragment();
                    fragment.setEditMode(CrudAction.Add);
                    activity.openFragment(fragment);
                } else {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
                }
            } else {
                CommonUtils.showNoPermissionToast(getContext());
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tìm kiếm.
     */
    private void onSearchClick(View v) {
        try {
            showSearch();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị search header.
     */
    private void showSearch() {
        // Hiển thị layout tìm kiếm.
        llSearch.setVisibility(View.VISIBLE);

        // Slide left - slide right cho tiêu đề và tìm kiếm.
        Animation slideRight = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
        Animation slideLeft = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
        // The title slides out to the left while the search bar slides in from the right, both
        // over 300 ms. The title is hidden right after its animation starts, and the keyboard is
        // raised once the 300 ms slide is over.
        slideRight.setDuration(300);
        slideLeft.setDuration(300);
        llTitle.startAnimation(slideLeft);
        llSearch.startAnimation(slideRight);

        // Ẩn tiêu đề.
        llTitle.setVisibility(View.GONE);

        // Hiện bàn phím.
        new Handler().postDelayed(() -> showKeyboard(), 300);
    }

    /**
     * Ẩn search header.
     */
    public void hideSearch() {
        // With the search bar open, it clears the text, swaps the title back with the reverse
        // slide and hides the keyboard after the 300 ms animation. With it closed, the call goes
        // to the activity's back handling and leaves the screen.
        if (llSearch.getVisibility() == View.VISIBLE) {
            //Xóa nội dung tìm kiếm trước khi gõ.
            searchEditText.getEtContent().setText(null);
            searchEditText.getEtContent().clearFocus();

            // Hiển thị tiêu đề khi tìm kiếm.
            llTitle.setVisibility(View.VISIBLE);

            // Slide left - slide right cho tiêu đề và tìm kiếm.
            Animation slideRight = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
            Animation slideLeft = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
            slideRight.setDuration(300);
            slideLeft.setDuration(300);
            llTitle.startAnimation(slideRight);
            llSearch.startAnimation(slideLeft);

            // Sau khi ẩn tìm kiếm.
            llSearch.setVisibility(View.GONE);

            new Handler().postDelayed(() -> hideKeyboard(), 300);
        } else {
            if (getActivity() != null) {
                ((AppActivity) getActivity()).callSuperBackPressed();
            }
        }
    }

    /**
     * Hiển thị bàn phím.
     */
    private void showKeyboard() {
        // Focus comes first so the keyboard opens for the search field.
        searchEditText.getEtContent().requestFocus();
        CommonUtils.showKeyboardDelayed(searchEditText.getEtContent(), getContext());
    }

    /**
     * Ẩn bàn phím.
     */
    private void hideKeyboard() {
        CommonUtils.hideKeyboardFor(searchEditText.getEtContent());
    }

    /**
     * Quay lại màn trước
     */
    private void onBackClick(View v) {
        try {
            // Same path as the cancel text: hideSearch closes the search bar, or leaves the screen
            // when it is already closed.
            hideSearch();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Nếu là kiểu nhóm hàng hóa - chỉ select header.
     */
    private void onGroupSelected(int groupPosition) {
        try {
            // The watcher is removed while the search text is cleared below, so no delayed search
            // replaces the category result; it is added back at the end.
            removeSearchWatcher();

            if (this.menuItems != null && this.menuItems.size() > 0) {
                this.selectedGroupIndex = groupPosition;

                MenuInventoryItem selectedItemType = this.menuItems.get(groupPosition);
                // Only a childless group acts on a plain click, and of those only the ALL type;
                // groups with children wait for a child click in selectCategory. The All group
                // resets category, search and tick, shows all items through
                // filterByCategory(null), updates title and count, scrolls to the top 200 ms later
                // and closes the panel.
                if (selectedItemType.getInventoryItemCategoryChildList() == null ||
                        selectedItemType.getInventoryItemCategoryChildList().size() == 0) {

                    ItemType type = this.menuItems.get(groupPosition).getEItemType();
                    if (type == ItemType.ALL) {
                        this.selectedChildIndex = 0;

                        this.itemType = type;
                        this.categoryId = null;
                        this.searchEditText.getEtContent().setText(null);
                        this.searchEditText.clearFocus();

                        selectedInventoryItem = null;
                        if (this.itemAdapter != null) {
                            this.itemAdapter.setSelectedItem(null);
                        }

                        filterByCategory(this.categoryId);

                        this.toggleText.setText(Html.fromHtml(buildTitleHtml(selectedItemType, null)));
                        tvInventoryItemTotal.setText(" (".concat(String.valueOf(itemAdapter.getItemCount())).concat(" ")
                                .concat(getString(R.string.common_label_dishes_item)).concat(")"));
                        itemRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                itemRecyclerView.scrollToPosition(0);
                            }
                        }, 200);
                        toggleCategoryPanel();
                    }
                }
            }

            addSearchWatcher();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Chọn nhóm hàng hóa con.
     */
    private void selectCategory(int groupPosition, int childPosition) {
        try {
            // The child is read before the type check, so groupPosition must belong to a group
            // with a child list. For other types the positions are stored for the reload tasks'
            // titles, and the tick and search text are reset.
            removeSearchWatcher();
            if (this.menuItems != null && this.menuItems.size() > 0) {
                ItemType type = this.menuItems.get(groupPosition).getEItemType();

                MenuInventoryItem selectedItemType = this.menuItems.get(groupPosition);
                InventoryItemCategory selectedCategory = selectedItemType
                        .getInventoryItemCategoryChildList().get(childPosition);

                if (type != ItemType.ALL) {
                    this.selectedGroupIndex = groupPosition;
                    this.selectedChildIndex = childPosition;

                    this.categoryId = selectedCategory.getInventoryItemCategoryID();
                    this.itemType = selectedCategory.getEItemType();

                    selectedInventoryItem = null;
                    if (this.itemAdapter != null) {
                        this.itemAdapter.setSelectedItem(null);
                    }
                    this.searchEditText.getEtContent().setText(null);
                    this.searchEditText.clearFocus();

                    if (!CommonUtils.isNullOrEmpty(categoryId)) {
                        // The sentinel child filters by item type only: the drink group's leading
                        // child, for example, shows every DRINK item, with flexiblePriceOnly
                        // passed on and no keyword since the text was just cleared. Any other
                        // child filters by its own category id through filterByCategory.
                        if (categoryId.equals("00000000-0000-0000-0000-000000000000")) {
                            List<InventoryItemObject> filteredItems = new ArrayList<>();
                            InventoryItemFilters.filterItemsByType(this.itemType, allItems, filteredItems, flexiblePriceOnly);
                            if (filteredItems.size() == 0) {
                                this.itemAdapter.setVisibleItems(new ArrayList<>());
                                this.itemAdapter.notifyDataSetChanged();
                                this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                            } else {
                                this.itemAdapter.setItems(filteredItems);
                                this.itemAdapter.setAllItems(allItems);
                                this.itemAdapter.notifyDataSetChanged();
                                this.noDataLayout.hideContent();
                            }
                        } else {
                            //filter dang loai hàng hóa
                            filterByCategory(this.categoryId);
                        }
                    }

                    this.toggleText.setText(Html.fromHtml(buildTitleHtml(selectedItemType, selectedCategory)));
                    tvInventoryItemTotal.setText(" (".concat(String.valueOf(itemAdapter.getItemCount())).concat(" ")
                            .concat(getString(R.string.common_label_dishes_item)).concat(")"));
                    itemRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemRecyclerView.scrollToPosition(0);
                        }
                    }, 200);
                    toggleCategoryPanel();
                }
            }
            addSearchWatcher();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị danh sách hàng hóa
     */
    private void bindItems(List<InventoryItemObject> filteredItems) {
        // Copies the incoming list into a new allItems; the adapter gets the original as its shown
        // items and the copy as its full set.
        this.noDataLayout.hideContent();
        this.loadingLayout.hideContent();
        this.categoryToggleLayout.setVisibility(View.VISIBLE);
        allItems = new ArrayList<>();
        allItems.addAll(filteredItems);
        this.itemAdapter.setSearchKeyword(getBranchId(), flexiblePriceOnly);
        this.itemAdapter.setItems(filteredItems);
        this.itemAdapter.setAllItems(allItems);
        this.itemRecyclerView.setAdapter(this.itemAdapter);

        //Nhóm gồm cả các món ăn
        MenuInventoryItem selectedItemType = this.menuItems.get(0);
        if (selectedItemType != null) {
            this.toggleText.setText(Html.fromHtml(buildTitleHtml(selectedItemType, null)));
            tvInventoryItemTotal.setText(" (".concat(String.valueOf(itemAdapter.getItemCount())).concat(" ")
                    .concat(getString(R.string.common_label_dishes_item)).concat(")"));
        }
        this.itemAdapter.setItemClickListener((view, position) ->
                onItemClick(view, position));

        // Nếu có sản phẩm được tick chọn => tìm và scroll tới {position} của sản phẩm đó.
        if (this.itemAdapter.getSelectedItem() != null) {
            // Matching is by item code, so an item rebuilt from the broadcast JSON still finds its
            // row: an item ticked in onDataChanged is scrolled into view once the fresh list is
            // bound.
            for (int i = 0; i < this.itemAdapter.getItemCount(); i++) {
                if (this.itemAdapter.getItems().get(i).getInventoryItemCode().equals(
                        this.itemAdapter.getSelectedItem().getInventoryItemCode())) {
                    this.itemRecyclerView.scrollToPosition(i);
                    break;
                }
            }
        }

        // Runs last and reapplies the checkbox state to the new list; it also clears the tick,
        // after the scroll above has already used it.
        applyFlexiblePriceFilter(cbFlexiblePriceItem.isChecked());
    }

    /**
     * When select item
     */
    private void onItemClick(View view, int position) {
        onEditItem(view, position);
    }

    /**
     * Đọc thể loại hàng hóa lưu trước đó.
     */
    private List<InventoryItemCategory> readCachedCategories() {
        PreferenceHelper helper = PreferenceHelper.getInstance();
        String key = "InventoryItemCategoryCache_" + getBranchId();
        String json = helper.getString(key);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic element type at run time, so Gson
        // builds InventoryItemCategory objects instead of maps.
        Type listOfCategories = new TypeToken<List<InventoryItemCategory>>() {
        }.getType();
        return gson.fromJson(json, listOfCategories);
    }

    /**
     * Đọc danh sách hàng hóa lưu trước đó.
     */
    private List<InventoryItemObject> readCachedItems() {
        // Mirror of readCachedCategories for the item cache written by cacheItems;
        // showInitialItems reads it only when asked to use the cache.
        PreferenceHelper helper = PreferenceHelper.getInstance();
        String key = "InventoryItemCache_" + getBranchId();
        String json = helper.getString(key);
        Gson gson = new Gson();
        Type listOfItems = new TypeToken<List<InventoryItemObject>>() {
        }.getType();
        return gson.fromJson(json, listOfItems);
    }

    /**
     * Tải danh sách loại hàng hóa trên server.
     */
    private void loadCategoriesFromServer() {
        // Shows no overlay of its own; the one already up stays until LoadCategoriesTask finishes
        // and then shows the categories, which also starts the item fetch.
        LoadCategoriesTask loadCategoriesTask = new LoadCategoriesTask();
        loadCategoriesTask.setReload(false);
        loadCategoriesTask.execute(getBranchId());
    }

    /**
     * Reload danh sách loại hàng hóa
     */
    private void reloadCategories() {
        // InitialCategoriesTask shows the overlay and chains ReloadItemsTask, so the current
        // filters are reapplied to the fresh items.
        new InitialCategoriesTask().execute(getBranchId());
    }

    /**
     * Event reload lại danh sách dữ liệu sau khi add hoặc update.
     */
    private BroadcastReceiver dataChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Exceptions from handling a broadcast are logged here, so a bad extra does not
                // escape onReceive.
                onDataChanged(intent);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    };

    /**
     * Xử lý khi dữ liệu hàng hóa thay đổi
     */
    private void onDataChanged(Intent data) {

        // Offline, the change is not applied and only a toast is shown; the list stays as it was
        // until the next refresh.
        if (CommonUtils.isNetworkConnected()) {
            if (data.getAction() == "INVENTORY_ITEM_LIST_DATA_CHANGED") {
                Gson gson = new Gson();
                // Expects the EditMode extra as a serialized CrudAction and the item as JSON under
                // InventoryItemObject; the item is read only on the Add path.
                CrudAction mode = (CrudAction) data.getSerializableExtra("EditMode");
                InventoryItemObject item = gson.fromJson(data.getStringExtra("InventoryItemObject"), InventoryItemObject.class);

                // A new item with a code resets the screen to All with the search cleared, ticks
                // the item in the adapter and reloads through loadCategoriesFromServer, whose
                // bindItems scrolls to it by code. Edits, and adds without a code, take the
                // ReloadCategoriesTask path, which keeps the current group, category and filters.
                if (mode == CrudAction.Add) {
                    if (!CommonUtils.isNullOrEmpty(item.getInventoryItemCode())) {
                        //Slected Item is set to UI
                        this.searchEditText.clearFocus();
                        this.searchEditText.getEtContent().setText(null);

                        //then show it
                        //tick chon item
                        this.itemType = ItemType.ALL;
                        this.categoryId = null;
                        this.itemAdapter.setSelectedItem(item);
                        loadCategoriesFromServer();
                    } else {
                        //re-load data
                        new ReloadCategoriesTask().execute(getBranchId());
                    }
                } else {
                    //re-load data
                    new ReloadCategoriesTask().execute(getBranchId());
                }
            }
        } else {
            CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_refresh_data));
        }
    }

    /**
     * Hiển thị/ẩn danh sách thể loại hàng hóa về lại màn hình chính.
     */
    private void toggleCategoryPanel() {

        CommonUtils.hideKeyboardFor(searchEditText);

        // Swaps the panels based on the item list's visibility, enabling pull-to-refresh only on
        // the panel shown and playing one of two arrow rotations. The no-data message then follows
        // the panel now visible: the adapter's group count for the category panel, the item count
        // for the item list.
        if (itemListWrapper.getVisibility() == View.VISIBLE) {
            itemListWrapper.setVisibility(View.GONE);
            categoryListWrapper.setVisibility(View.VISIBLE);
            categoryRefresh.setEnabled(true);
            itemRefresh.setEnabled(false);
            Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.bg_icon_ep);
            toggleArrow.startAnimation(rotation);

            if (groupListView.getAdapter() == null || groupListView.getAdapter().getCount() <= 0) {
                this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
            } else {
                this.noDataLayout.hideContent();
            }

        } else {
            itemListWrapper.setVisibility(View.VISIBLE);
            categoryListWrapper.setVisibility(View.GONE);
            categoryRefresh.setEnabled(false);
            itemRefresh.setEnabled(true);
            Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.bg_icon_cl);
            toggleArrow.startAnimation(rotation);

            if (itemRecyclerView.getAdapter() == null || itemRecyclerView.getAdapter().getItemCount() <= 0) {
                this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
            } else {
                this.noDataLayout.hideContent();
            }
        }
    }

    /**
     * Thiết lập spinner chọn cửa hàng.
     */
    private void setupBranchSpinner() {
        // A null branch list becomes empty, leaving the spinner without text and branchId
        // unchanged.
        List<Branch> branches = CommonUtils.getBranchList();
        if (branches == null) {
            branches = new ArrayList<>();
        }

        if (!branches.isEmpty()) {
            this.branchSpinner.setText(branches.get(0).getBranchName());
            this.branchSpinner.setPositionSelected(0);
            // The list shows the branch the spinner shows until another one is picked.
            if (CommonUtils.isNullOrEmpty(branchId)) {
                branchId = branches.get(0).getBranchID();
            }
        }
        this.branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {

            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                try {
                    branchSpinner.setText(item.getBranchName());
                    branchSpinner.setPositionSelected(position);
                    branchId = item.getBranchID();

                    //reset lại filter (Bỏ check lọc theo giá bán)
                    cbFlexiblePriceItem.setChecked(false);
                    // Unchecking the box fires onFlexiblePriceChanged only if it was checked,
                    // which refilters the current list before the new branch loads. The branch
                    // change then goes through SaveCookieTask, so categories come from the new
                    // branch's cache or server and items are refetched; offline, the spinner and
                    // branchId change but the list does not.
                    if (CommonUtils.isNetworkConnected()) {
                        SaveCookieTask cookieTask = new SaveCookieTask();
                        cookieTask.execute();
                    }

                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    /**
     * Tải lại danh sách hàng hóa.
     */
    private void reloadItems() {
        // Tải lại danh sách hàng hóa.
        LoadAllItemsTask task = new LoadAllItemsTask();
        task.setBranchId(getBranchId());
        task.execute();
    }

    /**
     * Task tải dữ liệu cho danh sách hàng hóa
     */
    public class LoadAllItemsTask extends AsyncTask<Void, Void, List<InventoryItemObject>> {

        private String branchId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Pull-to-refresh version of the item load: unlike LoadItemsTask it keeps the current
            // group, category and search, and a null or empty fetch leaves the old items in place,
            // only hiding the overlay and retitling, without a retry.
            noDataLayout.setVisibility(View.GONE);
            loadingLayout.showLoading();
            toolbarTitleView.setEnabled(false);
        }

        @Override
        protected List<InventoryItemObject> doInBackground(Void... voids) {
            List<InventoryItemObject> items = null;
            try {
                CommonService service = new CommonService();
                items = service.getAllInventoryItem(getActivity(), this.branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<InventoryItemObject> items) {
            super.onPostExecute(items);
            try {
                if (isAdded()) {
                    loadingLayout.hideContent();
                    toolbarTitleView.setEnabled(true);
                    if (items != null && items.size() > 0) {
                        InventoryItemFilters.filterMaterials(items, cachedItems);
                        cacheItems(items);
                        InventoryItemFilters.removeMaterials(items);
                        if (itemAdapter != null) {
                            allItems = new ArrayList<>();
                            allItems.addAll(items);

                            itemAdapter.setSearchKeyword(getBranchId(), flexiblePriceOnly);
                            itemAdapter.setItems(items);
                            itemAdapter.setAllItems(allItems);
                            itemAdapter.notifyDataSetChanged();
                        }
                        // Reapplies the current selection: ALL with a null id goes through
                        // filterByCategory(null), which honours search and flexible price; a real
                        // category id goes through the category filter; the sentinel id filters by
                        // itemType. Example: after choosing a category with id C, the refreshed
                        // list shows only C's items.
                        if (itemType == ItemType.ALL && categoryId == null) {
                            filterByCategory(categoryId);
                        } else {
                            if (categoryId != null && !categoryId.equals("00000000-0000-0000-0000-000000000000")) {
                                //filter dang loai hàng hóa
                                filterByCategory(categoryId);
                            } else {
                                List<InventoryItemObject> filteredItems = new ArrayList<>();
                                InventoryItemFilters.filterItemsByType(itemType, allItems, filteredItems, flexiblePriceOnly);
                                if (filteredItems.size() == 0) {
                                    itemAdapter.setVisibleItems(new ArrayList<>());
                                    itemAdapter.notifyDataSetChanged();
                                    noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                                } else {
                                    itemAdapter.setItems(filteredItems);
                                    itemAdapter.setAllItems(allItems);
                                    itemAdapter.notifyDataSetChanged();
                                    noDataLayout.hideContent();
                                }
                            }
                        }

                        if (itemAdapter != null) {
                            // Ticks the item last set in onEditItem, or clears the tick when it
                            // was reset.
                            itemAdapter.setSelectedItem(selectedInventoryItem);
                        }
                    }
                    // Runs even when the fetch returned nothing, so title and count match the
                    // adapter after every refresh.
                    MenuInventoryItem selectedItemType = menuItems.get(selectedGroupIndex);
                    if (selectedItemType != null) {
                        // The All group has no children: its title is the group's name alone.
                        InventoryItemCategory selectedCategory = selectedItemType.getInventoryItemCategoryChildList() == null ? null
                                : selectedItemType.getInventoryItemCategoryChildList().get(selectedChildIndex);
                        toggleText.setText(Html.fromHtml(buildTitleHtml(selectedItemType, selectedCategory)));
                        tvInventoryItemTotal.setText(" (".concat(String.valueOf(itemAdapter.getItemCount())).concat(" ")
                                .concat(getString(R.string.common_label_dishes_item)).concat(")"));
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        public void setBranchId(String id) {
            this.branchId = id;
        }
    }

    /**
     * Task tải dữ liệu cho danh sách hàng hóa
     */
    public class ReloadItemsTask extends AsyncTask<Void, Void, List<InventoryItemObject>> {

        private String branchId;

        @Override
        protected void onPreExecute() {
            // Shows no overlay of its own; it follows InitialCategoriesTask or
            // ReloadCategoriesTask and hides their overlay in onPostExecute.
            super.onPreExecute();
        }

        @Override
        protected List<InventoryItemObject> doInBackground(Void... voids) {
            List<InventoryItemObject> items = null;
            try {
                CommonService service = new CommonService();
                items = service.getAllInventoryItem(getActivity(), this.branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<InventoryItemObject> items) {
            super.onPostExecute(items);
            try {
                if (isAdded()) {
                    loadingLayout.hideContent();
                    // Unlike LoadAllItemsTask, an empty but non-null list is applied too, so the
                    // screen can become empty; only null offers a retry, which restarts from the
                    // categories.
                    if (items != null) {
                        InventoryItemFilters.filterMaterials(items, cachedItems);
                        cacheItems(items);
                        InventoryItemFilters.removeMaterials(items);
                        if (itemAdapter != null) {
                            allItems = new ArrayList<>();
                            allItems.addAll(items);

                            itemAdapter.setSearchKeyword(getBranchId(), flexiblePriceOnly);
                            itemAdapter.setItems(items);
                            itemAdapter.setAllItems(allItems);
                            itemAdapter.notifyDataSetChanged();
                        }

                        if (itemType == ItemType.ALL && categoryId == null) {
                            filterByCategory(categoryId);
                        } else {
                            if (categoryId != null && !categoryId.equals("00000000-0000-0000-0000-000000000000")) {
                                //filter dang loai hàng hóa
                                filterByCategory(categoryId);
                            } else {
                                List<InventoryItemObject> filteredItems = new ArrayList<>();
                                InventoryItemFilters.filterItemsByType(itemType, allItems, filteredItems, flexiblePriceOnly);
                                if (filteredItems.size() == 0) {
                                    itemAdapter.setVisibleItems(new ArrayList<>());
                                    itemAdapter.notifyDataSetChanged();
                                    noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                                } else {
                                    itemAdapter.setItems(filteredItems);
                                    itemAdapter.setAllItems(allItems);
                                    // The tick is cleared here and then set again below from
                                    // selectedInventoryItem, so the final state follows the static
                                    // field.
                                    itemAdapter.setSelectedItem(null);
                                    itemAdapter.notifyDataSetChanged();
                                    noDataLayout.hideContent();
                                }
                            }
                        }

                        if (itemAdapter != null) {
                            itemAdapter.setSelectedItem(selectedInventoryItem);
                        }
                    } else {
                        loadingLayout.showRetry(getString(R.string.common_label_no_data_available),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ReloadCategoriesTask().execute(getBranchId());
                                    }
                                });
                    }
                    MenuInventoryItem selectedItemType = menuItems.get(selectedGroupIndex);
                    if (selectedItemType != null) {
                        // The All group has no children: its title is the group's name alone.
                        InventoryItemCategory selectedCategory = selectedItemType.getInventoryItemCategoryChildList() == null ? null
                                : selectedItemType.getInventoryItemCategoryChildList().get(selectedChildIndex);
                        toggleText.setText(Html.fromHtml(buildTitleHtml(selectedItemType, selectedCategory)));
                        tvInventoryItemTotal.setText(" (".concat(String.valueOf(itemAdapter.getItemCount())).concat(" ")
                                .concat(getString(R.string.common_label_dishes_item)).concat(")"));
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        public void setBranchId(String id) {
            this.branchId = id;
        }
    }

    /**
     * Task tải danh sách loại hàng hóa
     */
    private class ReloadCategoriesTask extends AsyncTask<String, Void, List<InventoryItemCategory>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Started by the data-changed broadcast and by retries. It uses categoryAdapter
            // without creating one, so categories must already have been shown once through
            // showCategories or InitialCategoriesTask.
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }
        }

        @Override
        protected List<InventoryItemCategory> doInBackground(String... params) {
            String branchId = params[0];
            List<InventoryItemCategory> categories = null;
            try {
                CommonService service = new CommonService();
                categories = service.getListInventoryItemCategory(getActivity(), branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return categories;
        }

        @Override
        protected void onPostExecute(List<InventoryItemCategory> categories) {
            super.onPostExecute(categories);
            try {
                if (isAdded()) {
                    // On success the cache and menu are rebuilt and items reloaded. On failure the
                    // retry runs a fresh instance, since an AsyncTask can execute only once.
                    if (categories != null) {
                        cacheCategories(categories);
                        MenuInventoryItemListFragment.this.categories = categories;
                        menuItems = buildMenuItems(categories);

                        categoryAdapter.setItems(menuItems);
                        categoryAdapter.notifyDataSetChanged();

                        //load items
                        ReloadItemsTask reloadItemsTask = new ReloadItemsTask();
                        reloadItemsTask.setBranchId(getBranchId());
                        reloadItemsTask.execute();
                    } else {
                        loadingLayout.showRetry(getString(R.string.common_label_no_data_available),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ReloadCategoriesTask().execute(getBranchId());
                                    }
                                });
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Task tải danh sách loại hàng hóa
     */
    public class LoadCategoriesTask extends AsyncTask<String, Void, List<InventoryItemCategory>> {
        private String branchId;
        private boolean reloadOnSuccess;

        @Override
        protected List<InventoryItemCategory> doInBackground(String... params) {
            // Keeps the branch id it was run for. onPreExecute shows nothing, so the overlay
            // already up from onViewCreated or SaveCookieTask stays visible until onPostExecute.
            this.branchId = params[0];
            List<InventoryItemCategory> categories = null;
            try {
                CommonService service = new CommonService();
                categories = service.getListInventoryItemCategory(getActivity(), this.branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return categories;
        }

        @Override
        protected void onPostExecute(List<InventoryItemCategory> categories) {
            super.onPostExecute(categories);
            try {
                // The overlay is hidden before the result is checked; on success showCategories
                // starts the item load, whose task shows it again.
                loadingLayout.hideContent();
                if (categories != null) {
                    cacheCategories(categories);
                    MenuInventoryItemListFragment.this.categories = categories;
                    showCategories(categories, this.reloadOnSuccess);

                } else {
                    loadingLayout.showRetry(getString(R.string.common_label_no_data_available),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCategoriesFromServer();
                                }
                            });
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        public void setReload(boolean reload) {
            this.reloadOnSuccess = reload;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Static so other classes can read the branch this screen last used; setBranchId writes the
     * same static field from an instance.
     */
    public static String getBranchId() {
        return branchId;
    }

    public void setBranchId(String id) {
        branchId = id;
    }

    /**
     * Tạo danh sách menu theo loại hàng hóa.
     */
    private List<MenuInventoryItem> buildMenuItems(List<InventoryItemCategory> categories) {

        // Sorts the categories into four type lists, then fills this.menuItems in place, clearing
        // rather than replacing it, so the list returned is the same object the field and the
        // adapter already hold.
        ArrayList<InventoryItemCategory> dishCategories = new ArrayList<>();
        ArrayList<InventoryItemCategory> drinkCategories = new ArrayList<>();
        ArrayList<InventoryItemCategory> comboCategories = new ArrayList<>();
        ArrayList<InventoryItemCategory> otherCategories = new ArrayList<>();

        InventoryItemFilters.filterCategoriesByType(ItemType.DISH, categories, dishCategories);
        InventoryItemFilters.filterCategoriesByType(ItemType.DRINK, categories, drinkCategories);
        InventoryItemFilters.filterCategoriesByType(ItemType.COMBO, categories, comboCategories);
        InventoryItemFilters.filterCategoriesByType(ItemType.OTHER, categories, otherCategories);

        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        } else {
            this.menuItems.clear();
        }

        //add "All"
        this.menuItems.add(new MenuInventoryItem(getString(R.string.common_label_item_all), null, ItemType.ALL));

        // Each type list gets a synthetic leading child with the sentinel id, the All label and a
        // number from 1 to 4, so it is never empty and the four type groups are always added.
        // Example: categories of only two types still give five groups: All, Dish, Drink, Combo
        // and Other, the last two holding just their sentinel child.
        dishCategories.add(0, new InventoryItemCategory("00000000-0000-0000-0000-000000000000",
                getString(R.string.common_label_item_all), 1, ItemType.DISH));
        if (dishCategories.size() > 0) {
            this.menuItems.add(new MenuInventoryItem(getString(R.string.common_label_item_dish), dishCategories, ItemType.DISH));
        }
        drinkCategories.add(0, new InventoryItemCategory("00000000-0000-0000-0000-000000000000",
                getString(R.string.common_label_item_all), 2, ItemType.DRINK));
        if (drinkCategories.size() > 0) {
            this.menuItems.add(new MenuInventoryItem(getString(R.string.common_label_item_drink), drinkCategories, ItemType.DRINK));
        }
        comboCategories.add(0, new InventoryItemCategory("00000000-0000-0000-0000-000000000000",
                getString(R.string.common_label_item_all), 3, ItemType.COMBO));
        if (comboCategories.size() > 0) {
            this.menuItems.add(new MenuInventoryItem(getString(R.string.common_label_item_combo), comboCategories, ItemType.COMBO));
        }
        otherCategories.add(0, new InventoryItemCategory("00000000-0000-0000-0000-000000000000",
                getString(R.string.common_label_item_all), 4, ItemType.OTHER));
        if (otherCategories.size() > 0) {
            this.menuItems.add(new MenuInventoryItem(getString(R.string.common_label_item_other), otherCategories, ItemType.OTHER));
        }

        return this.menuItems;
    }

    /**
     * Lọc dữ liệu theo nhóm hàng hóa đã chọn.
     */
    private void filterByCategory(String categoryId) {
        // A null id means the All selection. With flexiblePriceOnly on, the self-price filters
        // run, keyword-aware when text is present; otherwise non-empty search text narrows
        // allItems by keyword and empty text shows allItems itself. When allItems is null or empty
        // nothing changes.
        if (categoryId == null) {
            if (allItems != null && allItems.size() > 0) {
                List<InventoryItemObject> filteredItems = null;
                //Thực hiện filter lọc theo nội dung tìm kiếm
                String filter = this.searchEditText.getEtContent().getText().toString();

                if (flexiblePriceOnly) {
                    filteredItems = new ArrayList<>();
                    if (filter.length() > 0) {
                        InventoryItemFilters.filterSelfPriceItemsByKeyword(allItems, filteredItems, filter);
                    } else {
                        InventoryItemFilters.filterSelfPriceItems(allItems, filteredItems);
                    }
                    this.itemAdapter.setItems(filteredItems);

                    if (filteredItems.size() <= 0) {
                        this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                    } else {
                        this.noDataLayout.hideContent();
                    }
                } else {
                    if (!CommonUtils.isNullOrEmpty(filter) && filter.length() != 0) {
                        filteredItems = new ArrayList<>();
                        InventoryItemFilters.filterItemsByKeyword(filter, allItems, filteredItems, flexiblePriceOnly);
                    } else {
                        // Here the adapter receives allItems itself as its shown list, not a copy.
                        filteredItems = allItems;
                    }
                    this.itemAdapter.setItems(filteredItems);
                    if (filteredItems != null && filteredItems.size() > 0) {
                        this.noDataLayout.hideContent();
                    } else {
                        this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                    }
                }
                this.itemAdapter.setSourceItems(allItems);
                this.itemAdapter.setAllItems(allItems);
                this.itemAdapter.notifyDataSetChanged();
            }
        } else {
            List<InventoryItemObject> filteredItems = new ArrayList<>();
            //Thực hiện filter lọc theo nội dung tìm kiếm
            String filter = this.searchEditText.getEtContent().getText().toString();
            // With search text, items must match both the category and the keyword; if none do, a
            // keyword-only pass without the category id runs over allItems. Example: category C
            // and keyword tea with no tea in C lists every item matching tea, wherever it belongs.
            if (filter.length() > 0) {
                //Tìm kiếm theo từ khóa trong danh mục đã chọn
                InventoryItemFilters.filterItemsByCategoryAndKeyword(categoryId, allItems, filteredItems,
                        flexiblePriceOnly, filter);
                if (filteredItems.size() == 0) {
                    //Nếu không tìm ra dữ liệu thì:
                    ///Thực hiện filter lọc theo nội dung tìm kiếm
                    filter = this.searchEditText.getEtContent().getText().toString();
                    InventoryItemFilters.filterItemsByKeyword(filter, allItems, filteredItems, flexiblePriceOnly);
                }
            } else {
                InventoryItemFilters.filterItemsByCategoryId(categoryId, allItems, filteredItems, flexiblePriceOnly);
            }
            if (filteredItems.size() > 0) {
                this.itemAdapter.setItems(filteredItems);
                this.itemAdapter.setAllItems(allItems);
                this.itemAdapter.notifyDataSetChanged();
                this.noDataLayout.hideContent();
            } else {
                this.itemAdapter.setVisibleItems(filteredItems);
                this.itemAdapter.notifyDataSetChanged();
                this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
            }
        }
    }

    /**
     * Xây dựng menu html cho thanh tiêu đề.
     */
    private String buildTitleHtml(MenuInventoryItem selectedItemType, InventoryItemCategory selectedCategory) {
        // Example: group Drink with child Tea gives "<html> <font ...><big>Drink </big></font> -
        // <big>Tea</big></html>"; a null child drops the dash part. Callers pass the result
        // through Html.fromHtml before setting it on the title.
        return selectedCategory != null ? "<html> <font color='#00000'><big>" +
                selectedItemType.getInventoryItemTypeName() + " </big></font>" +
                " - <big>" + selectedCategory.getItemCategoryName() + "</big>" + "</html>" :
                "<html> <font color='#00000'><big>" +
                        selectedItemType.getInventoryItemTypeName() + " </big></font>"
                        + "</html>";
    }

    /**
     * Handler tìm kiếm
     */
    private class SearchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The handler is built in onViewCreated with the no-argument constructor, so its
            // messages, and the adapter filter they start, run on the main thread's looper.
            super.handleMessage(msg);
            if (msg == null)
                return;

            switch (msg.what) {
                case searchMessageId:
                    filterItems((CharSequence) msg.obj);
                    break;
            }
        }
    }

    @Override
    public void onFiltered(CharSequence criteria, List<InventoryItemObject> result) {
        // Called back by the adapter's filter; an empty result also hides the loading overlay
        // directly.
        if (result != null && result.size() > 0) {
            this.noDataLayout.hideContent();
        } else {
            this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
            this.loadingLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the registration in onViewCreated, so a destroyed view no longer receives
            // item changes.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataChangedReceiver);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Thực hiện filter.
     */
    private void applyFlexiblePriceFilter(boolean isChecked) {
        try {
            // Also called from bindItems with the checkbox state, so every bind honours it. The
            // tick is cleared on each call.
            flexiblePriceOnly = isChecked;

            this.itemAdapter.setSearchKeyword(getBranchId(), flexiblePriceOnly);

            selectedInventoryItem = null;
            itemAdapter.setSelectedItem(null);

            // The sentinel id filters by itemType, adding the keyword when text is present, with
            // the flag passed on; a null or real id is left to filterByCategory. Example: checking
            // the box inside the Dish group's leading child keeps only DISH items that pass the
            // flexible-price filter.
            if ("00000000-0000-0000-0000-000000000000".equals(categoryId)) {
                //All items
                List<InventoryItemObject> filteredItems = new ArrayList<>();
                String filter = this.searchEditText.getEtContent().getText().toString();

                if (filter.length() > 0)
                    InventoryItemFilters.filterItemsByTypeAndKeyword(itemType, allItems, filteredItems, flexiblePriceOnly, filter);
                else {
                    InventoryItemFilters.filterItemsByType(itemType, allItems, filteredItems, flexiblePriceOnly);
                }

                if (filteredItems.size() > 0) {
                    this.itemAdapter.setItems(filteredItems);
                    this.itemAdapter.setAllItems(allItems);
                    this.itemAdapter.notifyDataSetChanged();
                    this.noDataLayout.hideContent();
                } else {
                    this.itemAdapter.setVisibleItems(new ArrayList<>());
                    this.itemAdapter.notifyDataSetChanged();
                    this.noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                }
            } else {
                //filter dang loai hàng hóa
                filterByCategory(categoryId);
            }

            // The count reflects the adapter after filtering, e.g. 7 visible items give " (7 "
            // plus the dishes label plus ")".
            tvInventoryItemTotal.setText(" (".concat(String.valueOf(itemAdapter.getItemCount())).concat(" ")
                    .concat(getString(R.string.common_label_dishes_item)).concat(")"));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Xử lý lọc theo lựa chọn lọc hàng hóa theo giá bán.
     */
    private void onFlexiblePriceChanged(CompoundButton buttonView, boolean isChecked) {
        applyFlexiblePriceFilter(isChecked);
    }

    /**
     * Hiển thị/ẩn danh sách loại hàng hóa.
     */
    private void onToggleClick(View view) {
        toggleCategoryPanel();
    }

    /**
     * Must be called before the view is created to affect the add button; isEditDisabled reads the
     * list again on each edit.
     */
    public void setPermissions(List<PermissionOfRoleInSubSystemMaping> permissions) {
        this.permissions = permissions;
    }

    @Override
    public int getLayoutId() {
        // Layout in which initViews and the @BindView fields look up their ids.
        return R.layout.fragment_menu_inventory_item_list;
    }

    @Override
    public String getScreenName() {
        // A fixed string; the escapes only encode non-ASCII letters in the source.
        return "M\u00e0n h\u00ecnh danh s\u00e1ch m\u00f3n \u0103n";
    }
}
