/*
 * Shows the inventory item categories of one item type as a searchable list, and lets the user
 * pick one, add one or pull to refresh. The item type and current selection are set through
 * setItemType and setSelectedCategory before the view is created, because onViewCreated
 * immediately calls showCategories, which reads the cached list for that type from
 * InventoryItemEditFragment's static fields. Refreshing and reloading run LoadCategoriesTask,
 * which rebuilds this class's four static per-type lists and hands the list for the current type
 * to the adapter and to a callback. Picks, additions and reloads are announced to other screens
 * through local broadcasts, and edit and add broadcasts come back in through two receivers
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.InventoryCategoryAdapter;

import app.ui.base.BaseFragment;

import app.inventoryitem.AddInventoryItemCategoryFragment;
import app.inventoryitem.InventoryItemEditFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.ItemType;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;
import vn.com.cyretro.cukcukmanager.entities.CategoryInventoryItemResult;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Acts as the adapter's filter-result listener, so filtering switches between the list and the
 * no-data view, and as the swipe layout's refresh listener.
 */
public class CategoryInventoryItemListFragment extends BaseFragment implements  InventoryCategoryAdapter.FilterResultListener, SwipeRefreshLayout.OnRefreshListener {
    //    Bien dung chung
    public static ArrayList<InventoryItemCategory> dishCategories;
    /**
     * Together with dishCategories above, these are rebuilt from scratch by LoadCategoriesTask on
     * each successful load, one list per item type; the list for the current type is also the one
     * shown, so its sort order and leading entry appear here too.
     */
    public static ArrayList<InventoryItemCategory> drinkCategories;
    public static ArrayList<InventoryItemCategory> comboCategories;
    public static ArrayList<InventoryItemCategory> otherCategories;

    //    Khai bao bien
    private AppActivity activity;
    private TextView cancelView;
    private ImageView backButton;
    private ImageView actionButton;
    /**
     * llSearch and llTitle are filled by id by the view binding class, while the other views are
     * looked up in initViews.
     */
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    private FloatingActionButton addButton;
    private MISAEditTextWithDrawable searchView;
    private SwipeRefreshLayout refreshLayout;
    private LoadingHolderLayout loadingHolder;
    private NoDataLayout noDataView;
    private ListView listView;
    /**
     * Holds the same list object as one of the static per-type lists, taken by reference, so
     * adding to it in the add receiver also grows that shared list.
     */
    private ArrayList<InventoryItemCategory> categories;
    private InventoryCategoryAdapter adapter;
    private String categoryFilter;
    /**
     * Chooses which per-type list is shown and which type a new category gets; when it matches
     * none of the four types, the list stays empty and the no-data message shows.
     */
    private ItemType itemType;
    /**
     * Matched against list entries only by getInventoryItemCategoryID, both for scrolling and for
     * restoring the pick after a reload.
     */
    private InventoryItemCategory selectedCategory;
    /**
     * Set once the user picks a category, so closeSearch then goes straight back instead of only
     * closing the search bar.
     */
    private boolean hasSelection;

    //    Khai bao cac ham
    @Override
    public int getLayoutId() {
        return R.layout.fragment_category_menu_inventory_item_list;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách nhóm thực đơn";
    }

    @Override
    public void initViews(View rootView) {
        // Looks up every view except llSearch and llTitle, which are assigned by the binding
        // class.
        backButton = rootView.findViewById(R.id.btnBack);
        actionButton = rootView.findViewById(R.id.ivAction);
        addButton = rootView.findViewById(R.id.imgAddGroupMenuItemDish);
        searchView = rootView.findViewById(R.id.edtSearchViewGroupMenuItem);
        loadingHolder = rootView.findViewById(R.id.loadingHolder);
        noDataView = rootView.findViewById(R.id.noDataLayout);
        listView = rootView.findViewById(R.id.lvGroupMenuItemDishList);
        refreshLayout = rootView.findViewById(R.id.swipeCategory);
        cancelView = rootView.findViewById(R.id.tvCancel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast once here because the listeners below call AppActivity methods such as
        // openFragment.
        activity = (AppActivity) getActivity();
//        Refresh layout
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            // Starts with the spinner off, since loading progress is shown by loadingHolder
            // instead.
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.red));
        }
//        Dang ky nhan tin hieu
        try {
            // Both receivers stay registered until onDestroyView; a registration failure is only
            // logged, and the screen then works without edit or add updates.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(editedReceiver, new IntentFilter("CATEGORY_INVENTORY_ITEM_EDITED"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addedReceiver, new IntentFilter("CATEGORY_INVENTORY_ITEM_ADDED"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
//        Load nhom thuc don
        showCategories();

//        Back
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Navigates back first; the keyboard is hidden afterwards, using the back
                    // button as the view.
                    activity.onBackPressed();
                    CommonUtils.hideKeyboardFor(backButton);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

//        Them moi
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opening the add screen needs a connection; offline, only a toast is shown
                    // and nothing opens.
                    if (CommonUtils.isNetworkConnected()) {
                        CommonUtils.hideKeyboardFor(backButton);
                        AddInventoryItemCategoryFragment fragment = new AddInventoryItemCategoryFragment();
                        // The add screen is given the current item type so the new category
                        // belongs to the list shown here; its result comes back through
                        // addedReceiver.
                        fragment.setMode(CrudAction.Add);
                        fragment.setItemType(itemType);
                        activity.openFragment(fragment);
                    } else
                        CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_do_action));
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
//        Chon nhom thuc don
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(view, position);
            }
        });

//        Tim kiem nhom thuc don
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar slides in from the right while the title slides out to the left,
                // both over 300 ms, and the title is then removed from the layout.
                llSearch.setVisibility(View.VISIBLE);
                Animation an = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                an.setDuration(300);
                out.setDuration(300);
                llTitle.startAnimation(out);
                llSearch.startAnimation(an);
                llTitle.setVisibility(View.GONE);
                // Focus and keyboard wait 300 ms, the length of the slide, so they apply once the
                // search bar has finished appearing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchView.getEtContent().requestFocus();
                        CommonUtils.showKeyboardDelayed(searchView.getEtContent(), getContext());
                    }
                }, 300);
            }
        });
//        Huy tim kiem
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing the text also fires the text watcher, so the list is filtered again
                    // with empty input before the bar closes.
                    searchView.getEtContent().setText(null);
                    searchView.getEtContent().clearFocus();
                    closeSearch();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
//        Nhap tim kiem
        searchView.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Each text change posts its own filter run 500 ms later without cancelling
                // earlier posts; the results come back through onFilterResult.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.getFilter().filter(s);
                    }
                }, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //    Can cuon danh sach nhom thuc don
    private void scrollToSelected() {
        // Scrolls to the selected category's position; with no selection it scrolls to the top,
        // and if the selection's ID is not in the list it leaves the scroll as is. For IDs A, B, C
        // with B selected, the loop stops at index 1.
        if (categories != null && categories.size() > 0) {
            int selectedIndex = 0;
            if (selectedCategory != null) {
                // The loop has no bound of its own; it ends either when the size check returns or
                // when an ID match breaks out.
                for (; ; selectedIndex++) {
//                    Khong tim thay thi khong cuon
                    if (selectedIndex >= categories.size()) {
                        return;
                    }
                    if (categories.get(selectedIndex).getInventoryItemCategoryID().equals(selectedCategory.getInventoryItemCategoryID())) {
                        break;
                    }
                }
            }
//            Cuon
            listView.setSelection(selectedIndex);
        }
    }

    //    Reload nhom thuc don
    private void reloadCategories() {
        // Clears the search text, reloads from the service and restores the selection from the
        // fresh list. Setting the callback after execute still works when this is called from the
        // main thread, as it is here, because onPostExecute is posted to that thread and runs only
        // after this method returns.
        try {
//            Thiet lap
            searchView.getEtContent().setText("");
//            Tai lai
            LoadCategoriesTask task = new LoadCategoriesTask();
            task.execute(getCategoryFilter());
            task.setCallback(new CategoryLoadedListener() {
                @Override
                public void onCategoriesLoaded(List<InventoryItemCategory> categories) {
                    restoreSelection(categories);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    //    Hien thi nhom thuc don
    private void showCategories() {
        // Reads categories already loaded elsewhere instead of calling the service, so the first
        // display has no loading phase.
        loadingHolder.hideLoading();
//        Lay nhom thuc don da duoc load
        categories = new ArrayList<>();
        if (itemType == ItemType.DISH) {
            categories = InventoryItemEditFragment.dishCategories;
        } else if (itemType == ItemType.DRINK) {
            categories = InventoryItemEditFragment.drinkCategories;
        } else if (itemType == ItemType.COMBO) {
            categories = InventoryItemEditFragment.comboCategories;
        } else if (itemType == ItemType.OTHER) {
            categories = InventoryItemEditFragment.otherCategories;
        }
//        Thiet lap adapter
        adapter = new InventoryCategoryAdapter(activity, selectedCategory, this);
        adapter.setItems(categories);
        listView.setAdapter(adapter);
//        Da load
        if (categories != null && categories.size() > 0) {
            // Hides the no-data view and scrolls only when the cached list has entries.
            noDataView.hideContent();
            //            can cuon den nhom thuc don
            scrollToSelected();
        } else //        Du lieu trong
            noDataView.showMessage(getString(R.string.common_label_no_data_available));
    }

    //    Khoi phuc lai nhom thuc don
    private void restoreSelection(List<InventoryItemCategory> categories) {
        // Looks for the previously selected category in the reloaded list by ID. When it is found,
        // the fresh object is broadcast as the selection without navigating back, followed by a
        // data-changed broadcast. When nothing was selected or the selection is gone, nothing is
        // sent.
        if (categories != null && categories.size() > 0) {
            InventoryItemCategory selectedCategory = null;
//            Kiem tra nhom thuc don khi refresh lai danh sach trong danh sach con ton tai hay khong
            if (getSelectedCategory() != null) {
                for (int i = 0; i < categories.size(); i++) {
                    InventoryItemCategory category = categories.get(i);
                    // Null entries are skipped so they cannot match.
                    if (category != null && category.getInventoryItemCategoryID().equals(getSelectedCategory().getInventoryItemCategoryID())) {
                        selectedCategory = category;
                        break;
                    }
                }
            }
            if (selectedCategory != null) {
                selectCategory(selectedCategory, false);
//                Thong bao
                Intent intent = new Intent("MENU_INVENTORY_ITEM_LIST_DATA_CHANGED");
                LocalBroadcastManager
                        .getInstance(getActivity())
                        .sendBroadcast(intent);
            }
        }
    }

    //    Xu ly danh sach
    private void onItemSelected(View view, int position) {
        try {
            CommonUtils.hideKeyboardFor(view);
            // The position indexes the adapter's items rather than the categories field; an
            // out-of-range position is caught and logged.
            InventoryItemCategory category = adapter.getItems().get(position);
            selectCategory(category, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    //    Chon nhom thuc don
    private void selectCategory(InventoryItemCategory category, boolean isAction) {
        // Sends the category as JSON inside a Bundle, with the action, the bundle key and the
        // string key all the same text, so receivers can decode it with Gson. Only a user pick
        // (isAction true) sets hasSelection and leaves the screen; restoring after a reload passes
        // false and stays.
        Intent intent = new Intent("CATEGORY_INVENTORY_ITEM_SELECTED");
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("CATEGORY_INVENTORY_ITEM_SELECTED", gson.toJson(category));
        intent.putExtra("CATEGORY_INVENTORY_ITEM_SELECTED", bundle);
        LocalBroadcastManager
                .getInstance(getActivity())
                .sendBroadcast(intent);
        if (isAction) {
            hasSelection = true;
            activity.onBackPressed();
        }
    }

    @Override
    public void onFilterResult(CharSequence query, ArrayList<InventoryItemCategory> filteredCategories) {
        // Called by the adapter after filtering; a null or empty result hides the list and shows
        // the no-data message, while any match shows the list again.
        if (filteredCategories != null && filteredCategories.size() > 0) {
            noDataView.hideContent();
            listView.setVisibility(View.VISIBLE);
        } else {
            noDataView.showMessage(getString(R.string.common_label_no_data_available));
            listView.setVisibility(View.GONE);
        }
    }

    //    Lang nghe
    private BroadcastReceiver editedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reloads only while the fragment is still added, since reloadCategories uses its
                // views and resources.
                if (intent.getAction() == "CATEGORY_INVENTORY_ITEM_EDITED" && isAdded())
                    reloadCategories();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    //    Lang nghe
    private BroadcastReceiver addedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Decodes the new category from the JSON in the bundle and appends it to the end
                // of the shown list without sorting. It then announces the data change and selects
                // the category as a user pick, so the screen closes. The search text is cleared
                // first so the list is not left filtered.
                if (intent.getAction() == "CATEGORY_INVENTORY_ITEM_ADDED" && isAdded()) {
                    searchView.getEtContent().setText("");
                    Bundle bundle = intent.getBundleExtra("CATEGORY_INVENTORY_ITEM_ADDED");
                    String categoryInventoryItemStr = bundle.getString("CATEGORY_INVENTORY_ITEM_ADDED");
                    Gson gson = new Gson();
                    InventoryItemCategory category = gson.fromJson(categoryInventoryItemStr, InventoryItemCategory.class);
                    categories.add(category);
                    adapter.setItems(categories);
//                    Thong bao
                    Intent intentChanged = new Intent("MENU_INVENTORY_ITEM_LIST_DATA_CHANGED");
                    LocalBroadcastManager
                            .getInstance(getActivity())
                            .sendBroadcast(intentChanged);
                    selectCategory(category, true);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    //    Huy
    @Override
    public void onDestroyView() {
        // Unregisters the two receivers registered in onViewCreated, so broadcasts no longer reach
        // a fragment whose views are gone.
        super.onDestroyView();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(editedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addedReceiver);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    //    Refresh
    @Override
    public void onRefresh() {
        // Turns the swipe spinner off at once; progress is shown by loadingHolder in onPreExecute
        // instead. Offline, a toast is shown and nothing reloads.
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        try {
            if (CommonUtils.isNetworkConnected()) {
                LoadCategoriesTask task = new LoadCategoriesTask();
                task.execute(getCategoryFilter());
                task.setCallback(new CategoryLoadedListener() {
                    @Override
                    public void onCategoriesLoaded(List<InventoryItemCategory> categories) {
                        // The callback gets the same list as this.categories, already sorted and
                        // with the leading entry. It stores that list in
                        // InventoryItemEditFragment's static field for the current type, so the
                        // next showCategories reads the refreshed list.
                        if (getItemType() == ItemType.DISH)
                            InventoryItemEditFragment.dishCategories = CategoryInventoryItemListFragment.this.categories;
                        else if (getItemType() == ItemType.DRINK)
                            InventoryItemEditFragment.drinkCategories = CategoryInventoryItemListFragment.this.categories;
                        else if (getItemType() == ItemType.COMBO)
                            InventoryItemEditFragment.comboCategories = CategoryInventoryItemListFragment.this.categories;
                        else if (getItemType() == ItemType.OTHER)
                            InventoryItemEditFragment.otherCategories = CategoryInventoryItemListFragment.this.categories;

                        // Applies a non-empty search text again to the new items, and the reload
                        // broadcast carries the item type so listeners can tell which list
                        // changed.
                        if (searchView.getEtContent().length() > 0 && adapter != null && adapter.getCount() > 0)
                            adapter.getFilter().filter(searchView.getText().toString());
                        Intent intent = new Intent("CATEGORY_INVENTORY_ITEM_RELOAD");
                        intent.putExtra("ItemType", getItemType());
                        LocalBroadcastManager
                                .getInstance(getActivity())
                                .sendBroadcast(intent);
                    }
                });
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Load danh sach nhom thuc don
     */
    public class LoadCategoriesTask extends AsyncTask<String, Void, CategoryInventoryItemResult> {

        /**
         * Must be set before onPostExecute runs, since a successful load calls it with no check.
         */
        private CategoryLoadedListener callback;
        private String filterValue;

        @Override
        protected CategoryInventoryItemResult doInBackground(String... params) {
            // Service failures are logged and give null, which onPostExecute turns into the retry
            // view.
            filterValue = params[0];
            CategoryInventoryItemResult categoryInventoryItemResult = null;
            try {
                CommonService commonService = new CommonService();
                categoryInventoryItemResult = commonService.getAllCategoryForManageInventoryItem(getActivity(), filterValue);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return categoryInventoryItemResult;
        }

        @Override
        protected void onPostExecute(CategoryInventoryItemResult result) {
            super.onPostExecute(result);
            try {
                loadingHolder.hideLoading();
                // Each successful load replaces all four static lists, sorting every category into
                // one of them by getEItemType; null entries and other types are dropped. A result
                // of dish X, drink Y and a null gives dish [X], drink [Y], and empty combo and
                // other lists.
                if (result != null) {
                    //            Thuc an
                    dishCategories = new ArrayList<>();
//            Do uong
                    drinkCategories = new ArrayList<>();
                    //            Combo
                    comboCategories = new ArrayList<>();
                    //            Khac
                    otherCategories = new ArrayList<>();
//            Phan loai nhom thuc don cho list item theo doi tuong
                    for (int i = 0; i < result.getInventoryItemCategory().size(); i++) {
                        InventoryItemCategory category = result.getInventoryItemCategory().get(i);
                        if (category != null) {
                            if (category.getEItemType() == ItemType.DISH)
                                dishCategories.add(category);
                            else if (category.getEItemType() == ItemType.DRINK)
                                drinkCategories.add(category);
                            else if (category.getEItemType() == ItemType.COMBO)
                                comboCategories.add(category);
                            else if (category.getEItemType() == ItemType.OTHER)
                                otherCategories.add(category);
                        }
                    }
//            Nhom thuc don cho list item
                    categories = new ArrayList<>();
                    // Takes the list for the current type by reference, so the sort and insertion
                    // below also change that static list.
                    if (getItemType() == ItemType.DISH)
                        categories = dishCategories;
                    else if (getItemType() == ItemType.DRINK)
                        categories = drinkCategories;
                    else if (getItemType() == ItemType.COMBO)
                        categories = comboCategories;
                    else if (getItemType() == ItemType.OTHER)
                        categories = otherCategories;
//            Sap xep
                    Collections.sort(categories);
//                    Them vao dau danh sach
                    categories.add(0, new InventoryItemCategory("MA_123456789@Misa2016", activity.getString(R.string.common_item_no_select)));
                    adapter.setItems(categories);
                    callback.onCategoriesLoaded(categories);
                } else {
                    // On failure, the retry action runs reloadCategories, which clears the search
                    // text and loads again.
                    loadingHolder.showRetry(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //                    Tai lai danh sach
                            reloadCategories();
                        }
                    });
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        public void setCallback(CategoryLoadedListener callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground and shows the loading view that
            // onPostExecute hides.
            super.onPreExecute();
//            Loading
            loadingHolder.showLoading();
        }
    }

    /**
     * Lets each caller of LoadCategoriesTask decide what follows a successful load: reload
     * restores the selection, and refresh updates the shared caches.
     */
    private interface CategoryLoadedListener {
        void onCategoriesLoaded(List<InventoryItemCategory> categories);
    }

    //    Lay chuoi loc
    public String getCategoryFilter() {
        return categoryFilter;
    }

    //    Lay nhom thuc don dang duoc chon
    public InventoryItemCategory getSelectedCategory() {
        return selectedCategory;
    }

    //    Lay loai danh sach
    public ItemType getItemType() {
        return itemType;
    }

    //    Tro ve
    public void closeSearch() {
        // After a pick it goes straight back. Otherwise an open search bar is closed and the
        // screen stays, and when the bar is already closed it goes back.
        if (hasSelection) {
//            Tro ve
            if (getActivity() != null)
                ((AppActivity) getActivity()).callSuperBackPressed();
        } else {
//            Dong thanh tim kiem
            if (llSearch.getVisibility() == View.VISIBLE) {
                searchView.getEtContent().setText(null);
                searchView.getEtContent().clearFocus();
                llTitle.setVisibility(View.VISIBLE);
                Animation an = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                an.setDuration(300);
                out.setDuration(300);
                llTitle.startAnimation(an);
                llSearch.startAnimation(out);
                llSearch.setVisibility(View.GONE);
                // The keyboard is hidden after the 300 ms slide finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.hideKeyboardFor(searchView.getEtContent());
                    }
                }, 300);
            } else {
                //            Tro ve
                if (getActivity() != null)
                    ((AppActivity) getActivity()).callSuperBackPressed();
            }
        }
    }

    /**
     * Takes effect through showCategories, which runs when the view is created and passes the
     * selection to the adapter and scroll.
     */
    public void setSelectedCategory(InventoryItemCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /**
     * Also read in showCategories when the view is created, and later by refresh, reload and the
     * add screen.
     */
    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

}
