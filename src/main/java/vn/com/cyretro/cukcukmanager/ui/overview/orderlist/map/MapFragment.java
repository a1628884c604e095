/*
 * Shows the tables of one restaurant area, and of its child areas, in a swipe-to-refresh list
 * inside a parent MapListFragment. newInstance stores the area as JSON and the page index in the
 * arguments. initViews decodes them, registers the row binders and creates the presenter. It loads
 * at once only for index 0; other pages load when setUserVisibleHint reports them visible.
 * loadData asks the presenter for the area's tables through one reusable RequestHandle, guarded by
 * the loading flag that showLoading and hideLoading also set. The presenter answers through
 * showArea, showNoNetwork or showError, which switch among the content, disconnect and empty
 * panels; tapping an occupied table opens order detail.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import app.ui.base2.BaseFragment;

import listitem.TableListItem;
import listitem.TitleItem;

import app.maparea.MapAreaPresenter;
import app.maparea.MapAreaPresenterImpl;
import app.maparea.MapAreaView;

import request.RequestHandle;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.Area;
import vn.com.cyretro.cukcukmanager.entities.orderreport.AreaWrapper;
import vn.com.cyretro.cukcukmanager.entities.orderreport.SumTotalOrderReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.TableOrder;
import vn.com.cyretro.cukcukmanager.enums.TableState;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.ItemListTableBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.ItemTitleBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.MapBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;

import multitype.MultiTypeAdapter;

import app.spaceitem.SpaceAdapter;
import section.SectionEnd;
import section.SectionEndBinder;
import app.spaceitem.SpaceItem;

public class MapFragment extends BaseFragment implements MapAreaView, MapBinder.OnTableClickListener {

    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @BindView(R.id.tvTotalMoneyAllOrder)
    TextView tvTotalMoneyAllOrder;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.viewDisconnnect)
    ConstraintLayout viewDisconnnect;
    @BindView(R.id.llContentItems)
    LinearLayout llContentItems;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.llTotalMap)
    ConstraintLayout llTotalMap;

    /**
     * Created in initViews, so loadData must not run before initViews.
     */
    private MapAreaPresenter presenter;
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Decoded from the arguments in initViews; while it is null, loadData returns without a
     * request and showArea adds no rows.
     */
    private Area area;
    /**
     * One list reused for every response: it is cleared and rebuilt in showArea, then handed to
     * the adapter.
     */
    private List<Object> items = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * This page's position among its sibling pages; only page 0 loads directly from initViews.
     */
    private int index = 0;
    /**
     * Set in initViews so that a visibility change arriving before the views exist does not start
     * a load.
     */
    private boolean viewReady = false;
    /**
     * Blocks overlapping loads; cleared by hideLoading or by loadData's own early return.
     */
    private boolean loading = false;
    /**
     * Created lazily and then reused for every load, so onDestroy has one handle to cancel.
     */
    private RequestHandle loadTablesTask;

    /**
     * Lọc danh sách order theo khu vực
     *
     * @param areaId
     * @param list
     * @return List<TableOrder>
     */
    private List<TableOrder> filterOrdersByArea(String areaId, List<TableOrder> list) {
        // TextUtils.equals treats two nulls as equal, so orders without an area id match a null
        // areaId. Input order is kept.
        List<TableOrder> listResult = new ArrayList<>();
        for (TableOrder tableOrder : list) {
            if (TextUtils.equals(tableOrder.getAreaID(), areaId)) {
                listResult.add(tableOrder);
            }
        }
        return listResult;
    }

    /**
     * Lấy về MapFragment
     *
     * @param area
     * @param index
     * @return MapFragment
     */
    public static MapFragment newInstance(Area area, int index) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        // Area goes into the Bundle as a Gson JSON string, so initViews works on a parsed copy,
        // not on the instance passed here.
        bundle.putString("area", GsonUtils.createGson().toJson(area));
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Đăng ký các Binder
     */
    private void registerBinders() {
        // Every item class that showArea adds must be registered here. The table binder gets this
        // fragment as its listener, which is how table taps reach onTableClick.
        adapter.register(TableListItem.class, new ItemListTableBinder(getContext(), this));
        adapter.register(SpaceItem.class, new SpaceAdapter());
        adapter.register(SectionEnd.class, new SectionEndBinder());
        adapter.register(TitleItem.class, new ItemTitleBinder());
    }

    /**
     * Hiển thị tổng số banđã đặt
     *
     * @param totalSell
     * @param totalMoney
     * @param total
     */
    private void showTotal(int total, double totalMoney, int totalSell) {
        try {
            // With totalSell 3 and total 10, totalString is "3/10". The black span covers its
            // first 4 characters, so it lands on the count when the formatted resource text starts
            // with it. totalMoney is not shown here, and the money view is hidden.
            String totalString = String.valueOf(totalSell) + "/" + String.valueOf(total);
            String totalNumberStr = String.format(getString(R.string.text_total_table), totalString);
            // Tạo doi tuong text muon thay doi
            SpannableStringBuilder builder = new SpannableStringBuilder(totalNumberStr);
            ForegroundColorSpan countColorSpan = new ForegroundColorSpan(
                    getContext().getResources().getColor(R.color.black));
            builder.setSpan(countColorSpan, 0, totalString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //Set giá trị cho textview hiển thị
            tvTotalOrder.setText(builder);
            tvTotalMoneyAllOrder.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Núp trạng thái không có mạng
     */
    private void showContent() {
        try {
            // Shows the list and hides both the disconnect panel and the empty panel; the
            // try/catch covers calls made after the view fields were cleared.
            llContentItems.setVisibility(View.VISIBLE);
            viewDisconnnect.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * init data
     */
    @Override
    protected void initData() {
        // Pull-to-refresh goes through loadData, so a pull while a load is in flight is ignored by
        // the loading guard.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * Mở màn chi tiết order
     *
     * @param order
     */
    public void openOrderDetail(TableOrder order) {
        // Tables in the available state return early, so tapping a free table does nothing.
        if (order.getStatus() == TableState.AVAIABLE.getValue()) {
            return;
        }
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtras(OrderDetailActivity.createBundleWithTableOrder(order));
        startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "Màn hình sơ đồ bàn";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initViews() {
        // Set before anything else, so that later visibility changes may trigger loadData.
        viewReady = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("area")) {
                area = GsonUtils.createGson().fromJson(bundle.getString("area"), Area.class);
            }
            if (bundle.containsKey("index")) {
                index = bundle.getInt("index");
            }
        }
        registerBinders();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvContent.setAdapter(adapter);
        rcvContent.setLayoutManager(linearLayoutManager);
        presenter = new MapAreaPresenterImpl(this);
        // Only the first page loads here; other pages wait for setUserVisibleHint, so unseen pages
        // send no request.
        if (index == 0) {
            loadData();
        }
    }

    public void loadData() {
        if (loading) {
            return;
        }
        // The flag is set before the checks, and the early return below resets it so that a later
        // call can try again.
        loading = true;
        MapListFragment parent = (MapListFragment) getParentFragment();
        if (parent == null || area == null) {
            loading = false;
            return;
        }
        if (loadTablesTask == null) {
            loadTablesTask = new RequestHandle();
        }
        // Hủy yêu cầu trước khi tải lại
        loadTablesTask.cancel();
        // The same handle is passed to the presenter each time, which lets onDestroy cancel
        // whichever request is pending.
        presenter.loadMapObjects(loadTablesTask, area.getAreaID(), getActivity());
    }

    @Override
    public void onTableClick(TableOrder tableOrder) {
        openOrderDetail(tableOrder);
    }

    @Override
    public void hideLoading() {
        // Clearing the flag lets the next loadData proceed. swipe is checked because unbind nulls
        // it once the view is destroyed.
        loading = false;
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        loading = true;
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
    }

    @Override
    public void showArea(AreaWrapper areaWrapper) {
        try {
            // The list is rebuilt from scratch on each response. When there are child areas, the
            // area's own tables come first, then each child adds SpaceItem, SectionEnd, a
            // TitleItem with its name, and its filtered tables; for example, 2 children give 1 +
            // 2×4 = 9 items. Without children, every table in the response is shown unfiltered.
            items.clear();
            if (areaWrapper != null) {
                showContent();
                if (area != null) {
                    if (area.getLisChilds() != null && !area.getLisChilds().isEmpty()) {
                        items.add(new TableListItem(filterOrdersByArea(area.getAreaID(), areaWrapper.getTableOrders())));
                        for (Area child : area.getLisChilds()) {
                            List<TableOrder> childOrders = filterOrdersByArea(child.getAreaID(), areaWrapper.getTableOrders());
                            items.add(new SpaceItem());
                            items.add(new SectionEnd());
                            items.add(new TitleItem(child.getAreaName()));
                            items.add(new TableListItem(childOrders));
                        }
                    } else {
                        items.add(new TableListItem(areaWrapper.getTableOrders()));
                    }
                }
                // The counts cover every table in the response, child areas included: 10 tables of
                // which 3 are not available gives "3/10".
                if (areaWrapper.getSumTotalOrderReport() != null) {
                    SumTotalOrderReport sumTotalOrderReport = areaWrapper.getSumTotalOrderReport();
                    if (sumTotalOrderReport != null) {
                        llTotalMap.setVisibility(View.VISIBLE);
                        int totalTable = 0;
                        int totalTableSell = 0;
                        if (areaWrapper.getTableOrders() != null) {
                            totalTable = areaWrapper.getTableOrders().size();
                            for (TableOrder tableOrder : areaWrapper.getTableOrders()) {
                                if (tableOrder.getStatus() != TableState.AVAIABLE.getValue()) {
                                    totalTableSell++;
                                }
                            }
                        }
                        showTotal(totalTable, sumTotalOrderReport.getTotalAmount(), totalTableSell);
                    } else {
                        llTotalMap.setVisibility(View.GONE);
                    }
                }
            } else {
                // A null response leaves items empty and shows the empty panel.
                showEmptyView();
            }
            // The adapter receives the rebuilt list and redraws every row.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public void showNoNetwork() {
        try {
            // Hides the list and shows the disconnect panel with the no-internet message.
            viewDisconnnect.setVisibility(View.VISIBLE);
            llContentItems.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_no_internet_to_refresh_data);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public void showError() {
        try {
            // Uses the same panel as showNoNetwork, but with the generic error message.
            viewDisconnnect.setVisibility(View.VISIBLE);
            llContentItems.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_something_were_wrong);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    public void showEmptyView() {
        try {
            // Shown when the presenter returns no data at all.
            llContentItems.setVisibility(View.GONE);
            viewDisconnnect.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class inflates the layout; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending, so it does not outlive the fragment.
        if (loadTablesTask != null) {
            loadTablesTask.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which is why the view callbacks catch
        // exceptions and hideLoading and showLoading check swipe.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads each time this page becomes visible, but only once initViews has run.
        if (isVisibleToUser && viewReady) {
            loadData();
        }
    }
}
