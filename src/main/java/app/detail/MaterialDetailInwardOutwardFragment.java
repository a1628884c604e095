/*
 * Edits one material line for a transfer, inward or outward stock document, working on a
 * JSON-copied material so the caller's object changes only on save. Factory.create stores the
 * inputs both in fields and as JSON in the arguments Bundle, and initViews falls back to the
 * Bundle when the fields are empty. initViews then picks a default stock, copies the material,
 * starts a background unit load, binds the views and wires the click handlers. The quantity,
 * price, stock, destination stock, unit and expiry date handlers change the working copy and the
 * matching text. onSaveClick validates, copies the edited fields back onto the original, runs the
 * agree callback and goes back.
 */
package app.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import multitype.MultiTypeAdapter;
import app.binding.StockAdjustmentBinding;
import app.dialog.NumericKeyboardDialog;
import callback.DatePickerCallback;
import request.RequestHandle;
import storage.StorageType;
import app.task.TaskCallback;
import app.task.TaskRunner;
import app.transfer.adapter.MaterialUnitAdapter;
import app.transfer.adapter.StockAdapter;
import app.ui.base2.BaseFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import functions.Function;
import functions.Supplier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.MaterialUnit;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * Màn nhập/chỉnh sửa chi tiết vật tư (dùng chung cho
 * Chuyển kho, Nhập kho, Xuất kho).
 *
 * <p>Người dùng có thể:<br/>
 * - Nhập số lượng<br/>
 * - Nhập đơn giá (chỉ khi nhập kho)<br/>
 * - Chọn kho, đơn vị<br/>
 * - Nhập ghi chú, hạn sử dụng<br/>
 *
 * <p>Dữ liệu được ghi lại vào vật tư gốc và báo
 * qua callback {@link #onAgreeCallback}.
 */
public final class MaterialDetailInwardOutwardFragment extends BaseFragment {

    // ==== Factory ====
    public static final Factory factory = new Factory();

    // ===== Dữ liệu chính =====
    private Material originalMaterial;   // Material gốc truyền vào
    /**
     * initViews replaces this with a Gson round-trip copy of originalMaterial. Every handler edits
     * this copy, and onSaveClick is the only place that writes back to the original.
     */
    private Material material = new Material(); // Bản sao để chỉnh sửa (tránh sửa trực tiếp đối tượng truyền vào)
    /**
     * Stays INWARD until Factory.create or the STORAGE_TYPE argument sets it. bindViews and
     * showPriceDialog branch on it.
     */
    private StorageType storageType = StorageType.INWARD; // Loại kho: chuyển/nhập/xuất
    private boolean readOnly;            // Chỉ xem, không cho chỉnh sửa
    /**
     * Both stock pickers share this list. When it is null or empty, the pickers return at once and
     * initViews picks no default stock.
     */
    private ArrayList<Stock> stocks;     // Danh sách kho
    /**
     * loadUnits fills this list in place on a background thread. onUnitClick reads it at tap time,
     * so the unit picker does nothing until that load has added items.
     */
    private ArrayList<MaterialUnit> units = new ArrayList<>(); // Danh sách đơn vị tính
    /**
     * Factory.create sets this callback but does not put it in the Bundle. After the fragment is
     * rebuilt from its arguments it is null, and onSaveClick then skips it.
     */
    private Supplier<Unit> onAgreeCallback; // Callback khi nhấn "Đồng ý"

    // ==== Binding (LazyValue để bind khi cần) ====
    private final Lazy<StockAdjustmentBinding> binding =
            LazyKt.lazy(new Function0<StockAdjustmentBinding>() {
                @Override
                public final StockAdjustmentBinding invoke() {
                    // Resolved on the first getBinding call, which looks up rootMaterialDetail in
                    // the fragment's view, so it can only run once the layout exists.
                    return StockAdjustmentBinding.bind(
                            findRootView(MaterialDetailInwardOutwardFragment.this,
                                    R.id.rootMaterialDetail
                            )
                    );
                }
            });

    /**
     * Tìm view theo id trong fragment.
     */
    public static final View findRootView(
            MaterialDetailInwardOutwardFragment fragment, int id
    ) {
        return fragment.getViewById(id);
    }

    /**
     * Lấy fragment binding.
     */
    public final StockAdjustmentBinding getBinding() {
        // Every call after the first returns the same binding instance.
        return this.binding.getValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_detail;
    }

    @Override
    protected void initViews() {
        // Any exception is logged and the remaining steps are skipped, so listeners after the
        // failing step stay unwired.
        try {
            Bundle args = getArguments();
            // The Bundle is read only when Factory.create has not already set originalMaterial, as
            // when the system recreates the fragment. STOCKS_JSON, STORAGE_TYPE and READ_ONLY are
            // read only when MATERIAL_JSON is present.
            if (originalMaterial == null && args != null && args.getString("MATERIAL_JSON") != null) {
                Gson gson = new Gson();
                originalMaterial = gson.fromJson(args.getString("MATERIAL_JSON"), Material.class);
                stocks = gson.fromJson(args.getString("STOCKS_JSON"), new TypeToken<ArrayList<Stock>>() {
                }.getType());
                storageType = (StorageType) args.getSerializable("STORAGE_TYPE");
                readOnly = args.getBoolean("READ_ONLY");
            }
            // Nếu không có stockID ban đầu và danh sách stocks có dữ liệu
            if ((originalMaterial != null ? originalMaterial.getStockID() : null) == null
                    && stocks != null && !stocks.isEmpty()) {
                // Lấy kho đầu tiên không bị inactive (Stock.getInactive == false)
                Iterator iterator = stocks.iterator();
                // Scans in list order and stops at the first stock whose inactive flag equals
                // Boolean.FALSE, so a null flag does not qualify. For example, the flags [true,
                // null, false] select the third stock.
                Stock stock = null;
                while (iterator.hasNext()) {
                    Stock candidate = (Stock) iterator.next();
                    if (Objects.equals(candidate.getInactive(), Boolean.FALSE)) {
                        stock = candidate;
                        break;
                    }
                }

                // Gán kho đầu tiên đó vào originalMaterial nếu có
                Material material = originalMaterial;
                // This runs only when the original had no stockID. If no active stock was found,
                // stock stays null and the ID, name and code are all set to null.
                if (material != null) {
                    material.setStockID(stock == null ? null : stock.getStockID());
                    material.setStockName(stock == null ? null : stock.getStockName());
                    material.setStockCode(stock == null ? null : stock.getStockCode());
                }
            }
            // Serializing and then parsing gives a separate object, so edits made before saving
            // never reach originalMaterial. It must follow the default-stock step so the copy
            // includes that stock.
            Gson gson = new Gson();
            this.material = gson.fromJson(gson.toJson(this.originalMaterial), Material.class);
            // The unit request is asynchronous and only refills the units list. It does not change
            // the unit text that bindViews sets next.
            loadUnits();
            bindViews();
            StockAdjustmentBinding binding = getBinding();
            binding.agreeText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onSaveClick(this, binding, view));
            // Placed after the copy so the minus icon matches the starting quantity, which can be
            // zero.
            updateRemoveVisibility();
            // The expiry date, both stock pickers and save work even when readOnly is set. Only
            // the quantity, price and unit handlers check it.
            binding.dateText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onExpireDateClick(this, view));
            binding.stockText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onStockClick(this, view));
            binding.toStockText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onToStockClick(this, view));
            binding.unitText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onUnitClick(this, view)
            );
            binding.backIcon.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onBackClick(this, view)
            );
            binding.minusIcon.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onDecreaseQuantity(this, binding, view));
            binding.addIcon.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.onIncreaseQuantity(this, binding, view));
            binding.quantityText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.showQuantityDialog(this, binding, view));
            binding.unitPriceText.setOnClickListener(view ->
                    MaterialDetailInwardOutwardFragment.showPriceDialog(this, binding, view));

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Gán dữ liệu từ material vào UI.
     */
    private void bindViews() {
        StockAdjustmentBinding binding = getBinding();
        // Only the visibility of the destination row and the price row, and the source label text,
        // depend on the storage type. The field values below are set the same way for every type.
        switch (this.storageType) {
            case TRANSFER:
                // Only TRANSFER shows the destination stock row, and OUTWARD also hides the price.
                binding.inStockLayout.setVisibility(View.VISIBLE); // Hiện layout kho nhập
                binding.fromStockText.setText(getString(R.string.out_stock_at));
                binding.unitPriceLayout.setVisibility(View.VISIBLE);
                break;
            case INWARD:
                binding.inStockLayout.setVisibility(View.GONE);
                binding.fromStockText.setText(getString(R.string.text_stock));
                binding.unitPriceLayout.setVisibility(View.VISIBLE);
                break;
            case OUTWARD:
                binding.inStockLayout.setVisibility(View.GONE);
                binding.fromStockText.setText(getString(R.string.text_stock));
                binding.unitPriceLayout.setVisibility(View.GONE); // Xuất kho không cần nhập giá
                break;
            default:
                break;
        }

        // The destination name is filled even when its row is hidden. A null name shows as empty
        // text in a TextView.
        binding.toStockText.setText(material.getToStockName());
        binding.stockText.setText(this.material.getStockName());
        binding.unitText.setText(this.material.getUnitName());
        binding.unitPriceText.setText(CommonUtils.formatAmount(this.material.getUnitPrice()));
        // The total is the unit price times the selected quantity, e.g. 12000 × 2.5 = 30000. Every
        // quantity or price handler recomputes this same product.
        binding.totalAmountText.setText(CommonUtils.formatAmount(this.material.getUnitPrice() * this.material.getSelectQuantity()));
        binding.titleText.setText(this.material.getInventoryItemName());
        binding.quantityText.setText(CommonUtils.formatAmount(this.material.getSelectQuantity()));
        TextView textView = binding.noteInput;
        String note = this.material.getNote();
        if (note == null) {
            note = "";
        }
        textView.setText(note);
        String expireDate = this.material.getExpireDate();
        boolean isEmpty = false;
        // A null or empty expiry date leaves dateText as the layout set it.
        if (expireDate == null || expireDate.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            // Stored dates use the ISO-8601 pattern with an offset and are shown as
            // day/month/year. If parseCalendar returns null, the text is left unchanged.
            Calendar parseCalendar = DateUtils.parseCalendar(this.material.getExpireDate(), "yyyy-MM-dd'T'HH:mm:ssXXX");
            if (parseCalendar != null) {
                getBinding().dateText.setText(DateUtils.formatDate(parseCalendar.getTime(), "dd/MM/yyyy"));
            }
        }
    }

    /**
     * Tải danh sách đơn vị của vật tư.
     */
    private void loadUnits() {
        try {
            // With no network connection nothing is requested and units stays empty, so tapping
            // the unit row does nothing.
            if (CommonUtils.isNetworkConnected()) {
                // onPreExecute is empty, and no hook refreshes the UI once the units arrive.
                TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void doInBackground() {
                        try {
                            // Runs off the main thread and reads material, so initViews must
                            // assign the copy before it calls loadUnits.
                            Collection data = new CommonService().getUnitByMaterial(material.getInventoryItemID());
                            // A null or empty result keeps the current list instead of clearing
                            // it.
                            if (data == null || data.isEmpty()) {
                                return;
                            }
                            // The list held by the field is cleared and refilled rather than
                            // replaced, so the next unit tap sees the loaded items.
                            ArrayList unitsToClear = units;
                            if (unitsToClear != null) {
                                unitsToClear.clear();
                            }
                            ArrayList unitsToFill = units;
                            if (unitsToFill != null) {
                                unitsToFill.addAll(data);
                            }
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

    // ===== Các sự kiện click =====
    private static final void onIncreaseQuantity(
            MaterialDetailInwardOutwardFragment fragment, StockAdjustmentBinding binding, View view
    ) {
        // Adds exactly one, e.g. 2.5 becomes 3.5, and then refreshes the minus icon, the quantity
        // and the total.
        if (!fragment.readOnly) {
            Material material = fragment.material;
            material.setSelectQuantity(material.getSelectQuantity() + 1);
            fragment.updateRemoveVisibility();
            binding.quantityText.setText(CommonUtils.formatAmount(fragment.material.getSelectQuantity()));
            binding.totalAmountText.setText(
                    CommonUtils.formatAmount(
                            fragment.material.getUnitPrice() * fragment.material.getSelectQuantity()
                    )
            );
        }
    }

    private static final void showQuantityDialog(
            MaterialDetailInwardOutwardFragment fragment, StockAdjustmentBinding binding, View view
    ) {
        // The dialog opens prefilled with the current quantity and uses the QUANTITY number
        // format.
        if (!fragment.readOnly) {
            NumericKeyboardDialog numericKeyboardDialog = new NumericKeyboardDialog(fragment.getContext(),
                    Double.valueOf(fragment.material.getSelectQuantity()), 1.0d,
                    fragment.getResources().getString(R.string.text_quantity),
                    new NumericKeyboardDialog.Callback() {
                        @Override
                        public void onCancel(NumericKeyboardDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAccept(NumericKeyboardDialog dialog, Double value) {
                            acceptQuantity(dialog, value);
                        }

                        // The value is stored without a range check here. onSaveClick later
                        // rejects a quantity of zero or less.
                        public void acceptQuantity(NumericKeyboardDialog dialog, double quantity) {
                            fragment.material.setSelectQuantity(quantity);
                            binding.quantityText.setText(CommonUtils.formatAmount(fragment.material.getSelectQuantity()));

                            binding.totalAmountText.setText(
                                    CommonUtils.formatAmount(
                                            fragment.material.getUnitPrice() * fragment.material.getSelectQuantity()
                                    )
                            );
                            dialog.dismiss();
                        }
                    },
                    NumberFormatType.QUANTITY);
            numericKeyboardDialog.show(fragment.getParentFragmentManager(), "open");
        }
    }

    private static final void showPriceDialog(
            MaterialDetailInwardOutwardFragment fragment, StockAdjustmentBinding binding, View view
    ) {
        // The price is editable only for INWARD, and not when read-only. TRANSFER shows the
        // price row, but tapping it opens nothing.
        if (fragment.storageType == StorageType.INWARD && !fragment.readOnly) {
            // The dialog opens prefilled with the current unit price and uses the MONEY number
            // format.
            NumericKeyboardDialog numericKeyboardDialog = new NumericKeyboardDialog(
                    fragment.getContext(), Double.valueOf(fragment.material.getUnitPrice()), 1.0d,
                    fragment.getResources().getString(R.string.invoice_detail_price),
                    new NumericKeyboardDialog.Callback() {
                        @Override
                        public void onCancel(NumericKeyboardDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAccept(NumericKeyboardDialog dialog, Double value) {
                            acceptPrice(dialog, value);
                        }

                        public void acceptPrice(NumericKeyboardDialog dialog, double price) {
                            // A new price recomputes the total with the current quantity, e.g.
                            // 5000 × 4 = 20000.
                            fragment.material.setUnitPrice(price);
                            binding.unitPriceText.setText(CommonUtils.formatAmount(fragment.material.getUnitPrice()));
                            binding.totalAmountText.setText(
                                    CommonUtils.formatAmount(
                                            fragment.material.getUnitPrice() * fragment.material.getSelectQuantity()
                                    )
                            );
                            dialog.dismiss();
                        }
                    },
                    NumberFormatType.MONEY
            );
            numericKeyboardDialog.show(fragment.getParentFragmentManager(), "open");
        }
    }

    private static final void onSaveClick(
            MaterialDetailInwardOutwardFragment fragment, StockAdjustmentBinding binding, View view
    ) {
        // A transfer needs a destination that is set and differs from the source. The equality
        // test runs first, so when both IDs are null the toast reports equal stocks rather than a
        // missing destination.
        if (fragment.storageType == StorageType.TRANSFER) {
            if (Objects.equals(fragment.material.getToStockID(), fragment.material.getStockID())) {
                CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.to_stock_equal_from_stock));
                return;
            } else {
                String toStockID = fragment.material.getToStockID();
                if (toStockID == null || toStockID.length() == 0) {
                    CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.to_stock_must_not_be_empty));
                    return;
                }
            }
        }
        // The quantity must be strictly positive. At 0 or below, a toast is shown and nothing is
        // written back or closed.
        if (fragment.material.getSelectQuantity() > 0.0d) {
            CommonUtils.hideKeyboardFor(binding.getRoot());
            // The note is read from the input only at save time and is trimmed. Typing does not
            // change material before this point.
            fragment.material.setNote(String.valueOf(binding.noteInput.getText()).trim());
            // Only these eleven fields go back to the caller's object. Any other change on the
            // working copy is dropped.
            if (fragment.originalMaterial != null) {
                fragment.originalMaterial.setStockID(fragment.material.getStockID());
                fragment.originalMaterial.setStockName(fragment.material.getStockName());
                fragment.originalMaterial.setStockCode(fragment.material.getStockCode());
                fragment.originalMaterial.setToStockID(fragment.material.getToStockID());
                fragment.originalMaterial.setToStockName(fragment.material.getToStockName());
                fragment.originalMaterial.setSelectQuantity(fragment.material.getSelectQuantity());
                fragment.originalMaterial.setUnitPrice(fragment.material.getUnitPrice());
                fragment.originalMaterial.setExpireDate(fragment.material.getExpireDate());
                fragment.originalMaterial.setNote(fragment.material.getNote());
                fragment.originalMaterial.setUnitID(fragment.material.getUnitID());
                fragment.originalMaterial.setUnitName(fragment.material.getUnitName());
            }
            // The callback runs after the write-back, so the caller sees the updated values.
            Supplier<Unit> supplier = fragment.onAgreeCallback;
            if (supplier != null) {
                supplier.get();
            }
            // Closes the screen through the activity's back handling, but only after a successful
            // save.
            ComponentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            } else {
                activity.onBackPressed();
            }
        } else {
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.quantity_must_bigger_than_0));
        }
    }

    private static final void onExpireDateClick(MaterialDetailInwardOutwardFragment fragment, View view) {
        fragment.showDatePicker();
    }

    /**
     * Returns at once when there are no stocks. A pick changes only the working copy and
     * stockText, not originalMaterial.
     */
    private static final void onStockClick(MaterialDetailInwardOutwardFragment fragment, View view) {
        ArrayList stockList = fragment.stocks;
        boolean isEmpty = true;
        if (stockList != null && !stockList.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            return;
        }
        ArrayList<Stock> currentStocks = fragment.stocks;
        fragment.showSelectionPopup(view, currentStocks == null ? new ArrayList<>() : currentStocks, new Function<Stock, Unit>() {

            // The stock ID, name and code are overwritten together so they stay consistent.
            public final void onSelect(Stock stock) {
                fragment.material.setStockID(stock.getStockID());
                fragment.material.setStockName(stock.getStockName());
                fragment.material.setStockCode(stock.getStockCode());
                fragment.getBinding().stockText.setText(fragment.material.getStockName());
            }

            @Override
            public Unit apply(Stock stock) {
                onSelect(stock);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The destination picker uses the same list as the source picker, so the source stock can be
     * chosen here. onSaveClick then rejects it for a transfer.
     */
    private static final void onToStockClick(MaterialDetailInwardOutwardFragment fragment, View view) {
        ArrayList stockList = fragment.stocks;
        boolean isEmpty = true;
        if (stockList != null && !stockList.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            return;
        }
        ArrayList<Stock> currentStocks = fragment.stocks;
        fragment.showSelectionPopup(view, currentStocks == null ? new ArrayList<>() : currentStocks, new Function<Stock, Unit>() {

            // For the destination only the ID and name are set. No stock code is recorded.
            public final void onSelect(Stock stock) {
                Material material = fragment.material;
                material.setToStockName(stock.getStockName());
                material.setToStockID(stock.getStockID());
                fragment.getBinding().toStockText.setText(fragment.material.getToStockName());
            }

            @Override
            public Unit apply(Stock stock) {
                onSelect(stock);
                return Unit.INSTANCE;
            }
        });
    }

    private static final void onUnitClick(MaterialDetailInwardOutwardFragment fragment, View view) {
        if (!fragment.readOnly) {
            ArrayList unitList = fragment.units;
            boolean isEmpty = true;
            if (unitList != null && !unitList.isEmpty()) {
                isEmpty = false;
            }
            if (isEmpty) {
                return;
            }
            // EmptyStockCallback fills the Stock slot of showSelectionPopup. MaterialUnit rows go
            // to the unit callback built inside that method, which sets the unit name and ID.
            ArrayList<MaterialUnit> currentUnits = fragment.units;
            // Việc chọn đơn vị được xử lý trong popup
            fragment.showSelectionPopup(view, currentUnits == null ? new ArrayList<>() : currentUnits, EmptyStockCallback.INSTANCE);
        }
    }

    /**
     * Leaves without writing anything back. Edits on the working copy are discarded and the agree
     * callback is not run.
     */
    private static final void onBackClick(MaterialDetailInwardOutwardFragment fragment, View view) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onDecreaseQuantity(
            MaterialDetailInwardOutwardFragment fragment, StockAdjustmentBinding binding, View view
    ) {
        if (!fragment.readOnly) {
            try {
                // The guard stops decrementing once the quantity is zero or below, e.g. 2 goes to
                // 1 and then 0. At 0, updateRemoveVisibility then hides the icon.
                if (fragment.material.getSelectQuantity() > 0.0d) {
                    fragment.material.setSelectQuantity(fragment.material.getSelectQuantity() - 1);
                    fragment.updateRemoveVisibility();
                    binding.quantityText.setText(CommonUtils.formatAmount(fragment.material.getSelectQuantity()));
                    binding.totalAmountText.setText(CommonUtils.formatAmount(fragment.material.getUnitPrice() * fragment.material.getSelectQuantity()));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    private final void showDatePicker() {
        try {
            String expireDate = this.material.getExpireDate();
            boolean isEmpty = false;
            if (expireDate == null || expireDate.length() == 0) {
                isEmpty = true;
            }

            // An empty date opens the picker on today. Otherwise the stored ISO-8601 value is
            // parsed to preset the picker.
            Calendar calendar = !isEmpty
                    ? DateUtils.parseCalendar(this.material.getExpireDate(), "yyyy-MM-dd'T'HH:mm:ssXXX")
                    : Calendar.getInstance();

            // The day, the 0-based month and the year are passed in that order as the picker's
            // starting date.
            CommonUtils.showDatePickerDialog(getActivity(), getString(R.string.common_label_select_date), new DatePickerCallback() {
                @Override
                public void onCancel(androidx.appcompat.app.AlertDialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onDateSet(androidx.appcompat.app.AlertDialog dialog, DatePicker datePicker, View view) {
                    try {
                        Calendar selected = Calendar.getInstance();
                        // MONTH is 0-based. The time of day stays at the current time.
                        selected.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                        selected.set(Calendar.MONTH, datePicker.getMonth());
                        selected.set(Calendar.YEAR, datePicker.getYear());
                        // The same instant is stored in the ISO-8601 offset form and shown as
                        // day/month/year.
                        material.setExpireDate(DateUtils.formatDate(selected.getTime(), "yyyy-MM-dd'T'HH:mm:ssXXX"));
                        getBinding().dateText.setText(DateUtils.formatDate(selected.getTime(), "dd/MM/yyyy"));
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private final void showSelectionPopup(
            View view, ArrayList<?> items, Function<? super Stock, Unit> callback
    ) {
        // The items are copied into a new list, and that list is what the adapter receives.
        ArrayList<Object> popupItems = new ArrayList<>();
        popupItems.clear();
        popupItems.addAll(items);
        View viewPopup = LayoutInflater.from(getContext()).inflate(R.layout.custom_misa_spinner_popup, null, true);
        // The popup spans the full width and takes its content height.
        PopupWindow popup = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touch enabled and a background drawable set, a tap outside the popup
        // dismisses it, and focus lets it take input.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.drawable.picture_frame));

        RecyclerView rcvContent = viewPopup.findViewById(R.id.rcvContent);
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // One adapter serves both row types. Stock rows use StockAdapter wrapped in
        // PopupStockSelector, and MaterialUnit rows use MaterialUnitAdapter with unitCallback.
        MultiTypeAdapter adapter = new MultiTypeAdapter(popupItems);
        rcvContent.setAdapter(adapter);
        adapter.register(Stock.class, new StockAdapter(new PopupStockSelector(callback, popup)));

        kotlin.jvm.functions.Function1<MaterialUnit, Unit> unitCallback = new kotlin.jvm.functions.Function1<MaterialUnit, Unit>() {

            // The unit name and ID are set whether or not the popup is showing, but unitText is
            // updated only when the popup is still open.
            public final void onUnitSelect(MaterialUnit materialUnit) {
                material.setUnitName(materialUnit.getUnitName());
                material.setUnitID(materialUnit.getUnitID());
                if (popup.isShowing()) {
                    popup.dismiss();
                    getBinding().unitText.setText(material.getUnitName());
                }
            }

            @Override
            public Unit invoke(MaterialUnit unit) {
                onUnitSelect(unit);
                return Unit.INSTANCE;
            }
        };
        MaterialUnitAdapter materialUnitAdapter = new MaterialUnitAdapter(unitCallback);
        adapter.register(MaterialUnit.class, materialUnitAdapter);
        // The popup is anchored below the tapped row.
        popup.showAsDropDown(view);
    }

    private final void updateRemoveVisibility() {
        StockAdjustmentBinding binding = getBinding();
        // The comparison yields 1, 0 or -1, and only 1 shows the minus icon.
        // For example, a quantity of 0.5 shows it and 0 hides it.
        binding.minusIcon.setVisibility((this.material.getSelectQuantity() > 0.0d ? 1 : (this.material.getSelectQuantity() == 0.0d ? 0 : -1)) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getScreenName() {
        return MaterialDetailInwardOutwardFragment.class.getSimpleName();
    }

    public static final class Factory {
        private Factory() {
        }

        public final MaterialDetailInwardOutwardFragment create(boolean readOnly,
                                                                StorageType eStorageType,
                                                                Material material,
                                                                ArrayList<Stock> list,
                                                                Supplier<Unit> onAgree) {
            // The arguments Bundle keeps a copy of the inputs for a fragment that the system
            // recreates; the callback cannot be kept there.
            Bundle args = new Bundle();
            args.putBoolean("READ_ONLY", readOnly);
            args.putSerializable("STORAGE_TYPE", eStorageType);
            // The JSON copies feed the Bundle, while the fields below keep the caller's own
            // objects. A normal save therefore updates the caller's material in place.
            args.putString("MATERIAL_JSON", new Gson().toJson(material));
            args.putString("STOCKS_JSON", new Gson().toJson(list));
            MaterialDetailInwardOutwardFragment fragment = new MaterialDetailInwardOutwardFragment();
            fragment.setArguments(args);
            // After recreation, initViews decodes a separate copy instead, and the caller's object
            // is no longer reachable from the fragment.
            fragment.originalMaterial = material;
            fragment.stocks = list;
            fragment.storageType = eStorageType;
            fragment.onAgreeCallback = onAgree;
            fragment.readOnly = readOnly;
            return fragment;
        }
    }
}
