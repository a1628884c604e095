/*
 * Lets the user filter audits by processing status and by stock. Each choice is saved to a cache
 * as soon as it is made, and the result is reported when the close button is pressed. initViews
 * loads the saved filter and the status items from a repository, then fills the status spinner and
 * the stock spinner. The stock list and the preselected stock must be set through setStocks and
 * setSelectedStock before the views are built, because the stock spinner reads them once.
 * releaseResources clears the repository's cache.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import app.ui.base2.BaseDialogFragment;
import app.selrebex.SelreBexRepository;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.Stock;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;

public class FilterWarehouseDialog extends BaseDialogFragment {

    @BindView(R.id.spState)
    MISASpinner<SettingsItem> spState;
    @BindView(R.id.spnStock)
    MISASpinner<Stock> spnStock;
    @BindView(R.id.btnClose)
    TextView btnClose;
    /**
     * The filter is held in memory and written under the cache key
     * CACHE_WARE_HOUSE_CHECKING_SETTING after every change.
     */
    private CheckingFilter settings;
    private SelreBexRepository cacheManager;
    private List<SettingsItem> settingItems;
    private List<Stock> stocks;
    /**
     * Set only when selectedStock is found in the list and never reset afterwards, so it stays
     * true for the life of this instance.
     */
    private boolean stockMatched = false;
    private Stock selectedStock = null;
    FilterListener listener;

    public FilterWarehouseDialog() {
    }

    public FilterWarehouseDialog(FilterListener listener){
        this.listener = listener;
    }

    /**
     * Khởi tạo dữ liệu cho spinner chứa bộ trạng thái (chưa xử lý, đã xử lý)
     */
    private void initStateSpinner() {
        // Preselects the item whose setting enum equals the saved status key; with no match, the
        // spinner text and position are left unset.
        for (int i = 0; i < settingItems.size(); i++) {
            SettingsItem item = settingItems.get(i);
            if (settings.getProcessStatus().getKey() == item.getSettingEnum()) {
                spState.setText(item.getTitle());
                spState.setPositionSelected(i);
                break;
            }
        }
        spState.setItemsWithListener(settingItems, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                spState.setText(item.getTitle());
                spState.setPositionSelected(position);
                // Converts the item's enum back to an AuditStatus, then saves the whole filter.
                settings.setProcessStatus(AuditStatus.getWareHouseType(item.getSettingEnum()));
                CommonUtils.saveCache("CACHE_WARE_HOUSE_CHECKING_SETTING",settings);
            }
        });
    }

    /**
     * Khởi tạo dữ liệu cho dropdown kho
     */
    private void initStockFilter() {
        // Runs before the items are attached, so the spinner already shows the matched or fallback
        // stock; a null stocks list throws here.
        selectMatchingStock();
        spnStock.setItemsWithListener(stocks, new MISASpinner.SpinnerListener<Stock>() {
            @Override
            public String getItemText(Stock stock) {
                return stock.getStockName();
            }

            @Override
            public void onItemClick(Stock stock, int position) {
                spnStock.setText(stock.getStockName());
                spnStock.setPositionSelected(position);
                settings.setStock(stock);
                CommonUtils.saveCache("CACHE_WARE_HOUSE_CHECKING_SETTING",settings);
            }
        });
    }

    /**
     * Callback khi ấn áp dụng filter
     */
    private void onApplyClicked(View v) {
        // The stock is read back from the repository's checking params rather than from settings,
        // while the status comes from the in-memory settings.
        listener.onFilterApplied(cacheManager.getCheckingParams().getStock(), settings.getProcessStatus());
        dismiss();
    }

    /**
     * Chọn item trong dropdown kho
     */
    private void selectMatchingStock() {
        for (int i = 0; i < stocks.size(); i++) {
            Stock stock = stocks.get(i);
            // Stocks are matched by StockID, so a different Stock object for the same stock still
            // matches; if the selected ID equals the third item's ID, position 2 is selected.
            if (selectedStock != null && stock.getStockID().equals(selectedStock.getStockID())) {
                spnStock.setText(stock.getStockName());
                spnStock.setPositionSelected(i);
                stockMatched = true;
                break;
            }
        }

        // Lấy item đầu tiên của dropdown khi không tìm thấy kho đã chọn
        if (!stockMatched && stocks.size() > 0) {
            spnStock.setText(stocks.get(0).getStockName());
            spnStock.setPositionSelected(0);
            settings.setStock(stocks.get(0));
            CommonUtils.saveCache("CACHE_WARE_HOUSE_CHECKING_SETTING",settings);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter_warehouse;
    }

    @Override
    protected void onAttachInit() {

    }

    @Override
    protected void releaseResources() {
        cacheManager.clearCache();
    }

    @Override
    protected void initViews() {
        cacheManager = new SelreBexRepository(requireContext());
        settings = cacheManager.getCheckingParams();
        settingItems = new ArrayList<>();
        settingItems = cacheManager.getSettingItems();
        initStateSpinner();
        initStockFilter();
    }

    @Override
    protected void initListeners() {
        btnClose.setOnClickListener(v -> onApplyClicked(v));
    }

    public void setStocks(List<Stock> stocks){
        this.stocks = stocks;
    }

    /**
     * This stock is compared by ID when the spinner is filled; a match sets only the display and
     * does not update the saved filter.
     */
    public void setSelectedStock(Stock stock){
        this.selectedStock = stock;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getDisplayMetrics();
        // The window takes 80% of the screen width, e.g. 720 px on a 900 px screen, with height
        // wrapping content.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Receives the stock from the repository's params and the status chosen in the dialog.
     */
    public interface FilterListener{
        void onFilterApplied(Stock selectedStock, AuditStatus processStatus);
    }
}
