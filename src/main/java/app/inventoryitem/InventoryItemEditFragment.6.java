package app.inventoryitem;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.List;

import app.dialogs.SingleChoiceDialog;
import app.ui.base.BaseFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CourseType;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.entities.Unit;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * Màn hình sửa, thêm mới món hàng
 */
public class InventoryItemEditFragment extends BaseFragment {
    private MISASelectionView<TaxSettingItem> takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection;

    private LinearLayout bottomLayout;

    private MISASelectionView courseView;

    private LinearLayout taxLayout;
    MISASelectionView takeAwayPriceView;
    MISASelectionView deliveryPriceView;
    MISASelectionView serveAtRestaurantPriceView;

    /**
     * Thuế suất
     */
    MISASelectionView taxRateView;

    /**
     * Layout nội dung
     */
    private LinearLayout contentLayout;

    /**
     * Trạng thái sử dụng
     */
    private SwitchCompat inactiveSwitch;

    /**
     * Trạng thái không hiển thị trong menu
     */
    private SwitchCompat hideInMenuSwitch;

    /**
     * Loại món hàng
     */
    private MISASelectionView typeView;

    /**
     * Mã
     */
    private MISAEditTextRequire codeInput;

    /**
     * Tên món hàng
     */
    private MISAEditTextRequire nameInput;

    /**
     * Tên món hàng trên báo bếp
     */
    private MISAEditTextRequire kitchenNameInput;

    /**
     * Nhóm
     */
    private MISASelectionView categoryView;

    /**
     * Thành phẩm
     */
    private MISASelectionView itemView;

    private MISASelectionView kitchenSelection;

    /**
     * DVT
     */
    private MISASelectionView unitView;

    /**
     * Tự tạo giá khi bán
     */
    private SwitchCompat selfPriceSwitch;

    /**
     * Giá trong cửa hàng
     */
    MISASelectionView priceView;

    /**
     * Giá ngoài hàng
     */
    MISASelectionView outwardPriceView;

    /**
     * Cho phép nhập giá ngoài
     */
    private SwitchCompat allowOutwardPriceSwitch;

    /**
     * Layout cho phép nhập giá ngoài
     */
    private LinearLayout allowOutwardPriceWrapper;

    /**
     * Mô tả
     */
    private MISAEditTextRequire descriptionEditText;

    /**
     * Món bán nổi bật
     */
    private SwitchCompat featureSwitch;

    /**
     * Ảnh
     */
    private ImageView imageView;

    private AppActivity activity;

    /**
     * Loại món đang chọn
     */
    private int selectedTypeIndex;

    /**
     * Món ăn - Món phụ đang chọn
     */
    private int courseTypeIndex;

    /**
     * Loại thuế đang chọn
     */
    private int serveAtRestaurantTaxIndex;

    private int takeAwayTaxIndex;

    private int deliveryTaxIndex;

    /**
     * Đơn vị đang chọn
     */
    private int unitIndex;

    /**
     * Thành phẩm đang được chọn
     */
    private int materialIndex;

    /**
     * Chế độ chỉnh sửa: Thêm/ Sửa/Xem
     */
    private CrudAction editMode;

    /**
     * Đường dẫn ảnh
     */
    private String imagePath;

    private ArrayList<SettingsItem> orderItems;
    private ArrayList<SettingsItem> materialItems;
    private Unit selectedUnit;
    private List<SettingsItem> selectedKitchenItems;
    private ArrayList<TaxSettingItem> taxSettings;

    private View.OnClickListener imageClickListener;
    private View.OnClickListener saveClickListener;

    private BroadcastReceiver categorySelectedReceiver;

    private MISASelectionView.SelectionListener<TaxSettingItem> serveAtRestaurantTaxListener;
    private MISASelectionView.SelectionListener<TaxSettingItem> takeAwayTaxListener;
    private MISASelectionView.SelectionListener<TaxSettingItem> deliveryTaxListener;


    /**
     * Việc xử lý khi thay đổi trạng thái switch outward price
     */
    private void onOutwardPriceToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            outwardPriceView.setEnabled(true);
            outwardPriceView.setAlpha(1.0f);
        } else {
            outwardPriceView.setText(CommonUtils.formatUnitPrice(0.0));
            outwardPriceView.setEnabled(false);
            outwardPriceView.setAlpha(0.5f);
            outwardPriceView.clearFocus();
        }
    }

    /**
     * Kiểm tra intent có phải thông báo dữ liệu danh sách món hàng đã thay đổi hay không
     *
     * @param action intent nhận được
     */
    private boolean isInventoryDataChanged(Intent action) {
        // The literal is the receiver of equals(), so an intent with a null action gives false
        // instead of throwing. The match is exact and case-sensitive.
        return "MENU_INVENTORY_ITEM_LIST_DATA_CHANGED".equals(action.getAction());
    }

    /**
     * Load các nhóm đang cần dùng hiện tại
     */
    private void loadCategories(CrudAction mode) {
        // The branch comes from MenuInventoryItemListFragment, so categories always load for the
        // branch selected in the list screen, not for any branch stored on the item.
        CategoryLoadTask2 task = new CategoryLoadTask2();
        task.setMode(mode);
        task.execute(MenuInventoryItemListFragment.getBranchId());
    }

    /**
     * Chọn nhiều bếp (ListKitchenID) hay một bếp (KitchenID)
     */
    private boolean canUseKitchen(String branchId) {
        // Both settings must be on for this branch. If either is off, the screen reads and writes
        // the single KitchenID instead of ListKitchenID.
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        return CommonUtils.isMultiServeDishEnabled(branchId) && appSettingsManager.isDirectPrintViaPc(branchId);
    }

    /**
     * Click layout chọn loại ăn/ phụ
     */
    private void showOrderPicker() {
        // When adding, the course picker stays closed until an item type has been chosen, and the
        // type field shows the "required" message instead. When editing, the type is already
        // fixed, so the picker opens straight away.
        if (selectedTypeIndex == -1 && editMode == CrudAction.Add) {
            typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
        } else {
            SingleChoiceDialog<SettingsItem> settingsItemSingleChoiceDialog = new SingleChoiceDialog<>();
            settingsItemSingleChoiceDialog.setSelectable(true);
            settingsItemSingleChoiceDialog.show(this.getActivity(),
                     activity.getString(R.string.inventory_label_inventory_item_order),
                    orderItems, courseTypeIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
                        @Override
                        public String getLabel(SettingsItem value) {
                            return value.getTitle();
                        }

                        @Override
                        public void onItemSelected(SettingsItem value, int position) {
                            setCourseSelection(position);
                        }
                    });
        }
    }

    //======================================== Util ============================================================


    /**
     * Kiểm tra xem item có được cho phép nhập giá ngoài hay không
     *
     */
    private boolean isOutwardPriceAllowed(InventoryItemObject value) {
        // In Add mode this returns true without reading value. Otherwise grouped dishes, grouped
        // drinks and sets never allow an outward price.
        if (editMode == CrudAction.Add)
            return true;

        InventoryItemType type = value.getEInventoryItemType();
        return type != InventoryItemType.DISH_BY_GROUP
                && type != InventoryItemType.DRINK_BY_GROUP
                && type != InventoryItemType.SET;
    }

    private boolean isTaxApplicable(InventoryItemType inventoryItemType) {
        // Per-channel tax is used only outside Vietnam, and only when prices include VAT and VAT
        // is applied for the current branch. A null type counts as applicable, so the tax views
        // can show before a type is picked. Grouped dishes, grouped drinks and sets are excluded.
        return (AppSettingsManager.getCountry() != LanguageCode.VIETNAM
                && CommonUtils.isInventoryPriceIncludingVat(MenuInventoryItemListFragment.getBranchId())
                && CommonUtils.isVatApplied(MenuInventoryItemListFragment.getBranchId())
                && (inventoryItemType == null
                || (inventoryItemType != InventoryItemType.DISH_BY_GROUP
                && inventoryItemType != InventoryItemType.DRINK_BY_GROUP
                && inventoryItemType != InventoryItemType.SET)));
    }

    /**
     * Thiết lập giá trị hiển thị cho selection thuế
     *
     */
    private void setTaxRateText(MISASelectionView taxRateSelection, int processValue) {
        // Stays empty when taxSettings is null or empty, so the selection is cleared rather than
        // left with old text.
        String taxRateText = "";

        if (this.taxSettings != null && !this.taxSettings.isEmpty()) {
            // processValue is used directly with get(). When the list is not empty it must be a
            // valid position, otherwise an IndexOutOfBoundsException is thrown. A null tax rate
            // means "tax not applied" and shows that label instead of a number.
            TaxSettingItem taxSettingItem = this.taxSettings.get(processValue);
            if (taxSettingItem != null) {
                if (taxSettingItem.getTaxRate() == null) {
                    taxRateText = getString(R.string.add_inventory_item_not_apply_tax);
                } else {
                    taxRateText = taxRateText(taxSettingItem.getTaxRate());
                }
            }
        }
        taxRateSelection.setText(taxRateText);
    }

    /**
     * Kiểm tra dữ liệu nhập trong fragment
     *
     */
    private boolean validateInput(CrudAction editMode) {
        String name = nameInput.getEtContent().getText().toString();
        String kitchenName = kitchenNameInput.getEtContent().getText().toString();
        String code = codeInput.getEtContent().getText().toString();
        String description = descriptionEditText.getEtContent().getText().toString();

        // Every check runs, with no early return, so all invalid fields show their messages in one
        // pass. The result is false if any check failed.
        boolean canSave = true;

        if (editMode == CrudAction.Add) {
            if (selectedTypeIndex == -1) {
                typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
                canSave = false;
            }

            // The type is looked up even when selectedTypeIndex is -1. That case has already set
            // canSave to false, so saving is blocked either way.
            InventoryItemType type = InventoryItemType.getInventoryItemType(selectedTypeIndex);

            if (CommonUtils.isNullOrEmpty(code)) {
                codeInput.showRequire(getString(R.string.inventory_msg_code_not_allow_null));
                canSave = false;
            }

            // Length limits: code and name are at most 128 characters, the kitchen name and the
            // description at most 255. An empty code or name fails the null/empty check, not the
            // length check.
            if (code.length() > 128) {
                codeInput.showRequire(getString(R.string.inventory_msg_code_not_allow_max_length));
                canSave = false;
            }

            if (CommonUtils.isNullOrEmpty(name)) {
                nameInput.showRequire(getString(R.string.inventory_msg_name_not_allow_null));
                canSave = false;
            }

            if (name.length() > 128) {
                nameInput.showRequire(getString(R.string.inventory_msg_item_name_not_allow_max_length));
                canSave = false;
            }
            if (kitchenName.length() > 255) {
                kitchenNameInput.showRequire(getString(R.string.inventory_msg_item_name_for_kitchen_not_allow_max_length));
                canSave = false;
            }
            // When adding, only bottled drinks and concoctions require a course. A unit is
            // required for every type in Add mode.
            if (type == InventoryItemType.DRINK_BOTTLED
                    || type == InventoryItemType.CONCOCTION) {
                if (courseTypeIndex == -1) {

                    courseView.setRequireText(getString(R.string.inventory_msg_item_cource_drink_not_allow_null));
                    canSave = false;
                }
            }

            // A unit counts as chosen only when both the index and the Unit object are set. Either
            // one alone fails.
            if (unitIndex == -1 || selectedUnit == null) {
                unitView.setRequireText(getString(R.string.inventory_label_you_not_select_unit));
                canSave = false;
            }

            if (description.length() > 255) {
                descriptionEditText.showRequire(getString(R.string.inventory_msg_item_description_not_allow_max_length));
                canSave = false;
            }
        } else if (editMode == CrudAction.Edit) {
            // In Edit mode the type comes from the stored item, not from selectedTypeIndex,
            // because the type cannot be changed here. Which extra fields are required depends on
            // that type.
            InventoryItemType type = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
            if (CommonUtils.isNullOrEmpty(code)) {
                codeInput.showRequire(getString(R.string.inventory_msg_code_not_allow_null));
                canSave = false;
            }

            if (code.length() > 128) {
                codeInput.showRequire(getString(R.string.inventory_msg_code_not_allow_max_length));
                canSave = false;
            }

            if (CommonUtils.isNullOrEmpty(name)) {
                nameInput.showRequire(getString(R.string.inventory_msg_name_not_allow_null));
                canSave = false;
            }

            if (name.length() > 128) {
                nameInput.showRequire(getString(R.string.inventory_msg_item_name_not_allow_max_length));
                canSave = false;
            }
            if (kitchenName.length() > 255) {
                kitchenNameInput.showRequire(getString(R.string.inventory_msg_item_name_for_kitchen_not_allow_max_length));
                canSave = false;
            }
            // Unit is required for dishes, drinks and the OTHER types. Dishes made from material
            // need a material instead. Grouped dishes and grouped drinks have no extra required
            // fields.
            if (type == InventoryItemType.DISH) {
                if (unitIndex == -1 || selectedUnit == null) {
                    unitView.setRequireText(getString(R.string.inventory_label_you_not_select_unit));
                    canSave = false;
                }
            }
            else if (type == InventoryItemType.DISH_BY_MATERIAL) {
                if (materialIndex == -1) {

                    itemView.setRequireText(getString(R.string.inventory_msg_item_material_not_allow_null));
                    canSave = false;
                }

            }
            else if (type == InventoryItemType.DISH_BY_GROUP) {
            }
            else if (type == InventoryItemType.DRINK_BOTTLED
                    || type == InventoryItemType.CONCOCTION) {
                if (courseTypeIndex == -1) {
                    courseView.setRequireText(getString(R.string.inventory_msg_item_cource_drink_not_allow_null));
                    canSave = false;
                }

                if (unitIndex == -1 || selectedUnit == null) {
                    unitView.setRequireText(getString(R.string.inventory_msg_item_unit_not_allow_null));
                    canSave = false;
                }
            }
            else if (type == InventoryItemType.DRINK_BY_GROUP) {
            }
            else if(type == InventoryItemType.OTHER ||
                    type == InventoryItemType.OTHER_DIFFERENT){
                if (unitIndex == -1 || selectedUnit == null) {
                    unitView.setRequireText(getString(R.string.inventory_msg_item_unit_not_allow_null));
                    canSave = false;
                }
            }

            if (description.length() > 255) {
                descriptionEditText.showRequire(getString(R.string.inventory_msg_item_description_not_allow_max_length));
                canSave = false;
            }
        }
        return canSave;
    }

    //================================== Xử lý luồng thuế ==============================

    /**
     * Hiện tại là trường hợp áp dụng thuế
     * Việc ẩn hiện tương ứng TH
     *
     */
    private void updateTaxViews(InventoryItemType type) {
        // Outside Vietnam with VAT included, the three per-channel tax selections and prices
        // replace the single price field.
        if (isTaxApplicable(type)) {
            taxLayout.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            serveAtRestaurantTaxSelection.setItems(taxSettings, serveAtRestaurantTaxListener);
            takeAwayTaxSelection.setItems(taxSettings, takeAwayTaxListener);
            deliveryTaxSelection.setItems(taxSettings, deliveryTaxListener);
            // Default rates are chosen by type: 7 for dishes and for a null type, 19 for bottled
            // drinks and concoctions. Serve-at-restaurant always starts at the 19 entry whatever
            // the type, while delivery and take-away use the type-based rate.
            if (taxSettings != null && taxSettings.size() > 0) {
                double taxRate = 7;
                if (type != null) {
                    if (type == InventoryItemType.DISH)
                        taxRate = 7;
                    else if (type == InventoryItemType.CONCOCTION
                            || type == InventoryItemType.DRINK_BOTTLED)
                        taxRate = 19;
                }
                // The found index goes straight into get(). If findTaxIndex returned -1 for a
                // rate, this would throw.
                serveAtRestaurantTaxIndex = findTaxIndex(19.0);
                serveAtRestaurantTaxSelection.setPositionSelected(serveAtRestaurantTaxIndex);
                serveAtRestaurantTaxSelection.setText(taxSettings.get(serveAtRestaurantTaxIndex).getTitle());
                // All three channel prices are reset to 0 each time this runs, so picking a type
                // again clears prices already entered.
                serveAtRestaurantPriceView.setText(CommonUtils.formatUnitPrice(0.0));

                deliveryTaxIndex = findTaxIndex(taxRate);
                deliveryTaxSelection.setPositionSelected(deliveryTaxIndex);
                deliveryTaxSelection.setText(taxSettings.get(deliveryTaxIndex).getTitle());
                deliveryPriceView.setText(CommonUtils.formatUnitPrice(0.0));

                takeAwayTaxIndex = findTaxIndex(taxRate);
                takeAwayTaxSelection.setPositionSelected(takeAwayTaxIndex);
                takeAwayTaxSelection.setText(taxSettings.get(takeAwayTaxIndex).getTitle());
                takeAwayPriceView.setText(CommonUtils.formatUnitPrice(0.0));
            }
        } else { //Không áp dụng thuế
            taxLayout.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
        }
    }

    private void onViewClicked(View view) {
        showImageDialog();
    }

    /**
     * Hiển thị item lên màn hình chỉnh sửa.
     * Show inventory item detail to fragment.
     *
     */
    private void showInventoryItem(InventoryItemObject value) {
        // Any exception while filling the form is only logged. The screen can then be left partly
        // filled, with later fields still holding their previous values.
        try {

            InventoryItemType inventoryItemType = InventoryItemType.getInventoryItemType(value.getInventoryItemType());

            if (isTaxApplicable(inventoryItemType)) {
                // Labels are built from the item's own rates before the indexes are looked up, so
                // the text still shows when a rate has no matching entry in taxSettings.
                serveAtRestaurantTaxSelection.setText(taxRateText(value.getServeAtRestaurantTaxRate()));
                deliveryTaxSelection.setText(taxRateText(value.getDeliveryTaxRate()));
                takeAwayTaxSelection.setText(taxRateText(value.getTakeAwayTaxRate()));

                serveAtRestaurantTaxIndex = findTaxIndex(value.getServeAtRestaurantTaxRate());
                serveAtRestaurantTaxSelection.setPositionSelected(serveAtRestaurantTaxIndex);

                deliveryTaxIndex = findTaxIndex(value.getDeliveryTaxRate());
                deliveryTaxSelection.setPositionSelected(deliveryTaxIndex);

                takeAwayTaxIndex = findTaxIndex(value.getTakeAwayTaxRate());
                takeAwayTaxSelection.setPositionSelected(takeAwayTaxIndex);

                takeAwayPriceView.setText(CommonUtils.formatUnitPrice(value.getUnitPriceAfterTaxTakeAwayTaxRate()));
                deliveryPriceView.setText(CommonUtils.formatUnitPrice(value.getUnitPriceAfterTaxDeliveryTaxRate()));
                serveAtRestaurantPriceView.setText(CommonUtils.formatUnitPrice(value.getUnitPriceAfterTaxServeAtRestaurantTaxRate()));

                taxLayout.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
            } else {
                taxLayout.setVisibility(View.GONE);
                // Grouped dishes, grouped drinks and sets hide the single price as well, because
                // their price is not edited on this screen.
                if (inventoryItemType == InventoryItemType.DISH_BY_GROUP
                        || inventoryItemType == InventoryItemType.SET || inventoryItemType == InventoryItemType.DRINK_BY_GROUP) {
                    priceView.setVisibility(View.GONE);
                } else {
                    priceView.setVisibility(View.VISIBLE);
                }
            }

            boolean isAllow = isOutwardPriceAllowed(value);

            // In Vietnam the single tax-rate field is used instead of per-channel tax. It is shown
            // only when VAT is applied and an outward price is allowed for this item.
            if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM
                    && CommonUtils.isVatApplied(MenuInventoryItemListFragment.getBranchId()) && isAllow) {
                taxRateView.setVisibility(View.VISIBLE);
            } else {
                taxRateView.setVisibility(View.GONE);
            }
            // This type-specific block only hides or shows views that the earlier tax block may
            // already have set. Later field assignments fill text whatever the visibility.
            if (inventoryItemType == InventoryItemType.DISH) {
                contentLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                courseView.setHint(getString(R.string.inventory_label_inventory_item_order));
                orderItems = getDishTypeItems();
                //  TH sửa hoặc đã có giá trị do đã xử lý phần trước
                int courseType = getInventoryItem().getCourseType();
                // A course type of 0 means "not set". The index then falls back to the first row
                // and the field is left blank.
                if (courseType != 0) {
                    CourseType typeValue = CourseType.getCourseType(courseType);
                    if (typeValue != null) courseView.setText(typeValue.getName(getContext()));
                } else {
                    courseTypeIndex = 0;
                    courseView.setText(null);
                }
            } else if (inventoryItemType == InventoryItemType.DISH_BY_GROUP) {
                unitView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                outwardPriceView.setVisibility(View.GONE);
                // For grouped dishes, the price, outward price, kitchen and bottom section are all
                // hidden. The course stays visible.
                priceView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                kitchenSelection.setVisibility(View.GONE);

                orderItems = getDishTypeItems();
                //  TH sửa hoặc đã có giá trị do đã xử lý phần trước
                int courseType = getInventoryItem().getCourseType();
                if (courseType != 0) {
                    CourseType typeValue = CourseType.getCourseType(courseType);
                    if (typeValue != null) courseView.setText(typeValue.getName(getContext()));
                } else {
                    courseTypeIndex = 0;
                    courseView.setText(null);
                }
            } else if (inventoryItemType == InventoryItemType.DISH_BY_MATERIAL) {
                itemView.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                // An item made from material takes its code, name and kitchen name from the
                // material, so those inputs and the kitchen are hidden.
                this.codeInput.setVisibility(View.GONE);
                this.kitchenSelection.setVisibility(View.GONE);
                this.nameInput.setVisibility(View.GONE);
                this.kitchenNameInput.setVisibility(View.GONE);

                orderItems = getDishTypeItems();
                String materialID = value.getMaterialID();
                if (!CommonUtils.isNullOrEmpty(materialID)) {
                    // If the stored material ID is not found in materialItems, the index stays -1
                    // and the field is blank. Saving in Edit mode then fails until a material is
                    // chosen.
                    materialIndex = indexOfMaterial(materialID);
                    if (materialIndex != -1) {
                        SettingsItem item = materialItems.get(materialIndex);
                        if (item != null)
                            itemView.setText(item.getTitle());
                    } else {
                        itemView.setText(null);
                    }
                } else {
                    materialIndex = -1;
                    itemView.setText(null);
                }

                //  TH sửa hoặc đã có giá trị do đã xử lý phần trước
                int courseType = getInventoryItem().getCourseType();
                if (courseType != 0) {
                    CourseType typeValue = CourseType.getCourseType(courseType);
                    if (typeValue != null) courseView.setText(typeValue.getName(getContext()));
                } else {
                    courseTypeIndex = 0;
                    courseView.setText(null);
                }
            } else if (inventoryItemType == InventoryItemType.DRINK_BOTTLED || inventoryItemType == InventoryItemType.CONCOCTION) {
                contentLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                // For drinks, the course field shows the item's type name, and its list comes from
                // buildFeatureItems instead of the dish course list.
                courseView.setText(getString(R.string.inventory_label_inventory_drink_type));
                orderItems = buildFeatureItems();
                //  TH sửa hoặc đã có giá trị do đã xử lý phần trước
                int inventoryItemTypeForMat = getInventoryItem().getInventoryItemType();
                if (inventoryItemTypeForMat != 0) {
                    InventoryItemType typeValue = InventoryItemType.getInventoryItemType(inventoryItemTypeForMat);
                    if (typeValue != null) courseView.setText(typeValue.getName(getContext()));
                } else {
                    courseTypeIndex = 0;
                    courseView.setText(null);
                }
            } else if (inventoryItemType == InventoryItemType.DRINK_BY_GROUP || inventoryItemType == InventoryItemType.SET) {
                unitView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                outwardPriceView.setVisibility(View.GONE);
                kitchenSelection.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }else if(inventoryItemType == InventoryItemType.COMBO){
                courseView.setVisibility(View.GONE);
                unitView.setVisibility(View.GONE);
                kitchenSelection.setVisibility(View.GONE);

                allowOutwardPriceWrapper.setVisibility(View.VISIBLE);
                // The opacity is set here directly because setChecked may not run
                // onOutwardPriceToggled. This keeps the dimmed look matching the stored flag.
                if(value.isEnterOutwardPrice()){
                    allowOutwardPriceSwitch.setChecked(true);//Hiện tại có bật switch outward price
                    outwardPriceView.setAlpha(1.0f);
                } else {
                    allowOutwardPriceSwitch.setChecked(false);//Hiện tại đã tắt switch outward price
                    outwardPriceView.setAlpha(0.5f);
                }

                // Custom combos do not use a kitchen name, so that input is hidden.
                if(value.isCustomCombo()){
                    kitchenNameInput.setVisibility(View.GONE);
                }
            } else if (inventoryItemType == InventoryItemType.MATERIAL) {

            } else if (inventoryItemType == InventoryItemType.OTHER || inventoryItemType == InventoryItemType.OTHER_DIFFERENT) {
                contentLayout.setVisibility(View.GONE);
                courseView.setVisibility(View.GONE);
            }
            typeView.setText(getTypeName(getInventoryItem().getInventoryItemType()));
            codeInput.setText(value.getInventoryItemCode());
            nameInput.setText(value.getInventoryItemName());
            kitchenNameInput.setText(value.getInventoryItemNameForKitchen());
            categoryView.setText(value.getItemCategoryName());
            unitView.setText(value.getUnitName());

            // Filled whatever the country. It is only visible under the Vietnam rule above.
            taxRateView.setText(String.valueOf(value.getTaxRate()));
            if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())) {
                // An empty kitchen ID clears the text but leaves selectedKitchenItems as it was.
                if (CommonUtils.isNullOrEmpty(value.getListKitchenID())) {
                    kitchenSelection.setText("");
                } else {
                    kitchenSelection.setText(getSelectedTitles(value.getListKitchenID()));
                    selectedKitchenItems = parseSelectedSettings(value.getListKitchenID());
                }
            } else {
                if (CommonUtils.isNullOrEmpty(value.getKitchenID())) {
                    kitchenSelection.setText("");
                } else {
                    kitchenSelection.setText(getSelectedTitles(value.getKitchenID()));
                    selectedKitchenItems = parseSelectedSettings(value.getKitchenID());
                }
            }

            priceView.setText(CommonUtils.formatUnitPrice(value.getPrice()));

            outwardPriceView.setText(CommonUtils.formatUnitPrice(value.getOutwardPrice()));
            descriptionEditText.setText(value.getDescription());

            selfPriceSwitch.setChecked(value.isSeftPrice());

            featureSwitch.setChecked(value.isFeature());

            inactiveSwitch.setChecked(value.isInactive());

            hideInMenuSwitch.setChecked(value.isHideInMenu());

            // Load ảnh
            if (!CommonUtils.isNullOrEmpty(value.getFileResourceID())) {
                // The image is loaded asynchronously from a URL built from the file resource ID
                // and extension. Items without a resource ID show the default menu image.
                imagePath = CommonUtils.buildImageUrl(value.getFileResourceID(), value.getExtension(), true);
                ImageLoader.getInstance().displayImage(
                        imagePath,
                        imageView,
                        MISAApplication.buildDefaultImageOptions()
                );
            } else {
                imageView.setImageResource(R.drawable.ic_menu_inventory_item_default);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
