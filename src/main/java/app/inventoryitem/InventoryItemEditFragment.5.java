package app.inventoryitem;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseFragment;
import app.dialogs.SingleChoiceDialog;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.EditMode2;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.ItemType;
import vn.com.cyretro.cukcukmanager.common.KitchenType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemSetting;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.Tax;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.entities.Unit;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.CategoryInventoryItemListFragment;

/**
 * Screen for adding or editing an inventory item. It picks type, course, category, unit, material,
 * kitchen and tax rate, and keeps the related pickers in step when the type changes.
 */
public class InventoryItemEditFragment extends BaseFragment {

    /**
     * Layout content
     */
    private LinearLayout contentLayout;

    /**
     * Loại hàng hóa
     */
    private MISASelectionView typeView;

    /**
     * Loại chế biến
     */
    private MISASelectionView courseView;

    /**
     * Nhóm các loại hàng
     */
    private MISASelectionView categoryView;

    /**
     * Danh sách các loại hàng
     */
    private ArrayList<SettingsItem> typeSettings;

    /**
     * Danh sách các loại đặt hàng
     */
    private ArrayList<SettingsItem> orderItems;

    /**
     * Nhóm các loại hàng
     */
    public static ArrayList<InventoryItemCategory> dishCategories;
    public static ArrayList<InventoryItemCategory> drinkCategories;
    public static ArrayList<InventoryItemCategory> otherCategories;

    /**
     * Lựa chọn đơn vị tính
     */
    private MISASelectionView unitView;

    /**
     * Danh sách các đơn vị tính
     */
    public static List<Unit> units;

    /**
     * Nguyên vật liệu
     */
    private MISASelectionView itemView;

    /**
     * Danh sách hàng hóa
     */
    private List<InventoryItemObject> inventoryItems;

    /**
     * Danh sách hàng hóa
     */
    private ArrayList<SettingsItem> materialItems;

    /**
     * index đã chọn
     */
    private int materialIndex;

    private MISAEditTextRequire requireField;

    /**
     * binding activity
     */
    private AppActivity activity;

    /**
     * index loại hàng hóa đã chọn
     */
    private int selectedTypeIndex;

    /**
     * index chế biến đã chọn
     */
    private int courseTypeIndex;

    /**
     * đối tượng đã chọn
     */
    private InventoryItemCategory selectedCategory;

    /**
     * đơn vị tính đã chọn
     */
    private Unit selectedUnit;

    /**
     * index đơn vị tính đã chọn
     */
    private int unitIndex;

    /**
     * index bếp đã chọn
     */
    private int kitchenIndex;

    /**
     * Bếp đã chọn
     */
    private Kitchen selectedKitchen;

    /**
     * Danh sách bếp đã chọn
     */
    private List<SettingsItem> selectedKitchenItems;

    /**
     * Thiết lập hàng hóa
     */
    private InventoryItemSetting inventoryItemSetting;

    /**
     * List bep
     */
    private List<Kitchen> kitchens;

    /**
     * These are set on courseView by type: the dish listener for dishes, the delivery listener for
     * bottled drinks and concoctions, none for other types.
     */
    private View.OnClickListener saveClickListener;
    private View.OnClickListener dishOrderClickListener;
    private View.OnClickListener deliveryClickListener;

    /**
     * Bếp món ăn
     */
    private List<Kitchen> dishKitchens;

    /**
     * Bếp thức uống
     */
    private List<Kitchen> drinkKitchens;

    private List<Tax> taxes2;

    /**
     * Danh sách bếp theo loại hàng hóa
     */
    private HashMap<String, List<Kitchen>> kitchensByType;

    /**
     * danh sách thiết lập bếp dành cho món ăn
     */
    private ArrayList<SettingsItem> dishKitchenItems;

    /**
     * Danh sách thiết lập bếp dành cho đồ uống
     */
    private ArrayList<SettingsItem> drinkKitchenItems;

    /**
     * Danh sách thiết lập bếp dành cho hàng hóa khác
     */
    private ArrayList<SettingsItem> otherKitchenItems;

    /**
     * Chọn bếp
     */
    private MISASelectionView kitchenSelection;

    /**
     * Danh sách thiết lập đơn vị tính
     */
    private ArrayList<SettingsItem> optionSettings;

    private BroadcastReceiver categorySelectedReceiver;

    /**
     * Hiển thị danh sách nguyên vật liệu
     */
    private void showMaterialDialog() {
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
        // materialIndex preselects the row. The chosen position is passed to selectInventoryItem,
        // which reads inventoryItems at that index.
        dialog.show(getActivity(), activity.getString(R.string.inventory_label_material), materialItems, materialIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
            @Override
            public String getLabel(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemSelected(SettingsItem item, int position) {
                try {
                    selectInventoryItem(position);
                } catch (Exception ex) {
                    // A failed selection is only logged, and nothing is shown to the user.
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    /**
     * Build danh sách hàng hóa
     *
     * @return
     */
    private ArrayList<SettingsItem> buildSettingItems() {
        ArrayList<SettingsItem> items = new ArrayList<>();
        // Null or empty input gives an empty list, never null. Each entry has the item name as
        // title and its ID as value.
        if (inventoryItems != null && inventoryItems.size() > 0) {
            for (InventoryItemObject item : inventoryItems) {
                items.add(new SettingsItem(item.getInventoryItemName(), item.getInventoryItemID()));
            }
        }

        return items;
    }

    private void openImagePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // The result comes back to this fragment with request code 1002.
            startActivityForResult(intent, 1002);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tìm index của nguyên vật liệu
     *
     * @param inventoryItemID
     * @return
     */
    private int indexOfMaterial(String inventoryItemID) {
        // Returns -1 when the list is null or no entry matches. Every entry's value must be
        // non-null.
        if (materialItems == null)
            return -1;
        for (int i = 0; i < materialItems.size(); i++) {
            if (materialItems.get(i).getValue().equals(inventoryItemID))
                return i;
        }

        return -1;
    }

    /**
     * Hiển thị danh sách đối tượng
     */
    private void showCategoryList() {
        try {
            if (selectedTypeIndex != -1) {
                // In Add mode the type comes from the type picker. In Edit mode it comes from the
                // stored item.
                InventoryItemType inventoryItemType = null;
                if (getEditMode() == EditMode2.Add) {
                    inventoryItemType = InventoryItemType.getInventoryItemType(typeSettings.get(selectedTypeIndex).getSettingEnum());
                } else if (getEditMode() == EditMode2.Edit) {
                    inventoryItemType = getInventoryItem().getEInventoryItemType();
                }
                CategoryInventoryItemListFragment dialogFragment = new CategoryInventoryItemListFragment();
                dialogFragment.setSelectedCategory(selectedCategory);
                // Each item type maps to a category group. A type that matches no branch leaves
                // the fragment's item type unset.
                if (inventoryItemType == InventoryItemType.DISH
                        || inventoryItemType == InventoryItemType.DISH_BY_GROUP
                        || inventoryItemType == InventoryItemType.DISH_BY_MATERIAL) {
                    dialogFragment.setItemType(ItemType.DISH);
                } else if (inventoryItemType == InventoryItemType.DRINK_BOTTLED
                        || inventoryItemType == InventoryItemType.CONCOCTION
                        || inventoryItemType == InventoryItemType.DRINK_BY_GROUP) {
                    dialogFragment.setItemType(ItemType.DRINK);
                } else if (inventoryItemType == InventoryItemType.COMBO) {
                    dialogFragment.setItemType(ItemType.COMBO);
                } else if (inventoryItemType == InventoryItemType.OTHER || inventoryItemType == InventoryItemType.OTHER_DIFFERENT || inventoryItemType == InventoryItemType.SET) {
                    dialogFragment.setItemType(ItemType.OTHER);
                }

                activity.openFragment(dialogFragment);
            } else if (getEditMode() == EditMode2.Add) {
                CommonUtils.showToast(getActivity(), getString(R.string.inventory_msg_type_not_allow_null));
                typeView.showError(getString(R.string.inventory_msg_type_not_allow_null));
            } else if (getEditMode() == EditMode2.Edit) {
                InventoryItemType inventoryItemType = null;
                inventoryItemType = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
                CategoryInventoryItemListFragment dialogFragment = new CategoryInventoryItemListFragment();
                dialogFragment.setSelectedCategory(selectedCategory);
                if (inventoryItemType == InventoryItemType.DISH
                        || inventoryItemType == InventoryItemType.DISH_BY_GROUP
                        || inventoryItemType == InventoryItemType.DISH_BY_MATERIAL) {
                    dialogFragment.setItemType(ItemType.DISH);
                } else if (inventoryItemType == InventoryItemType.DRINK_BOTTLED
                        || inventoryItemType == InventoryItemType.CONCOCTION
                        || inventoryItemType == InventoryItemType.DRINK_BY_GROUP) {
                    dialogFragment.setItemType(ItemType.DRINK);
                } else if (inventoryItemType == InventoryItemType.COMBO) {
                    dialogFragment.setItemType(ItemType.COMBO);
                } else if (inventoryItemType == InventoryItemType.OTHER || inventoryItemType == InventoryItemType.OTHER_DIFFERENT || inventoryItemType == InventoryItemType.SET) {
                    dialogFragment.setItemType(ItemType.OTHER);
                }

                activity.openFragment(dialogFragment);
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * format mức thuế suất.
     *
     * @param tax
     * @return
     */
    public static String formatTaxRate(Double tax) {
        try {
            // Separators come from CommonUtils.decimalSymbols. Grouping is every three digits.
            DecimalFormat formatter = new DecimalFormat("###,###,###.##", CommonUtils.decimalSymbols);
            // This cap overrides the two '#' fraction places of the pattern.
            formatter.setMaximumFractionDigits(CommonUtils.getCoefficientDigits());
            // With two fraction digits and '.' as the decimal separator, 8.125 formats as "8.13"
            // under HALF_UP.
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            return CommonUtils.applyNegativePattern(formatter.format(tax));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Any formatting failure yields an empty string, not an exception.
        return "";
    }

    /**
     * Select type
     *
     * @param position index
     */
    private void applyTypeSelection(int position) {
        String categoryName = "";
        typeView.setText(typeSettings.get(position).getTitle());
        try {
            if (position != -1) {
                typeView.hideError();
                selectedTypeIndex = position;
                int inventoryItemType = typeSettings.get(position).getSettingEnum();
                InventoryItemCategory category = null;
                if (InventoryItemType.getInventoryItemType(inventoryItemType) == InventoryItemType.DISH) {
                    if (dishCategories != null && dishCategories.size() > 0) {
                        category = dishCategories.get(0);
                    }
                    // The course choice is reset to the first entry on every type change, so a
                    // choice made for another type never carries over.
                    courseTypeIndex = 0;
                    orderItems = getDishTypeItems();
                    contentLayout.setVisibility(View.VISIBLE);
                    courseView.setVisibility(View.VISIBLE);
                    courseView.setHint(getString(R.string.inventory_label_inventory_item_order));
                    setCourseSelection(courseTypeIndex);
                    courseView.setOnClickListener(dishOrderClickListener);
                    kitchenIndex = -1;
                    if (dishKitchenItems != null && inventoryItemSetting != null) {
                        // A null dish-specific kitchen ID falls back to the general kitchen ID.
                        String beforeProcessID = inventoryItemSetting.getKitchenIdForDish();
                        if (inventoryItemSetting.getKitchenIdForDish() == null)
                            beforeProcessID = inventoryItemSetting.getKitchenId();
                        // The all-zero ID maps to buildCourseItems().size() - 1, the index
                        // applyKitchen treats as its default slot. Any other ID is matched against
                        // dishKitchenItems.
                        if (!TextUtils.equals(beforeProcessID, "00000000-0000-0000-0000-000000000000")) {
                            for (int i = 0; i < dishKitchenItems.size(); i++) {
                                if (TextUtils.equals(dishKitchenItems.get(i).getValue(), beforeProcessID)) {
                                    kitchenIndex = i;
                                    break;
                                }
                            }
                        } else {
                            if (dishKitchenItems.size() > 0)
                                kitchenIndex = buildCourseItems().size() - 1;
                            else kitchenIndex = 0;
                        }
                    }
                    // If nothing matched, take the first entry of type KITCHEN in the "Kitchen"
                    // list of kitchensByType, else 0. This index is then applied to the sorted
                    // dish kitchens.
                    if (kitchenIndex == -1) {
                        List<Kitchen> kitchens = kitchensByType.get("Kitchen");
                        if (kitchens != null) {
                            for (int i = 0; i < kitchens.size(); i++) {
                                if (KitchenType.getKitchenType(kitchens.get(i).getKitchenType()) == KitchenType.KITCHEN) {
                                    kitchenIndex = i;
                                    break;
                                }
                            }
                        }
                        if (kitchenIndex == -1)
                            kitchenIndex = 0;
                    }
                    applyKitchen(kitchenIndex);
                    updateTaxViews(InventoryItemType.DISH);
                } else if (InventoryItemType.getInventoryItemType(inventoryItemType) == InventoryItemType.DRINK_BOTTLED ||
                        InventoryItemType.getInventoryItemType(inventoryItemType) == InventoryItemType.CONCOCTION) {
                    if (drinkCategories != null && drinkCategories.size() > 0) {
                        category = drinkCategories.get(0);
                    }
                    courseTypeIndex = 0;
                    orderItems = buildFeatureItems();
                    contentLayout.setVisibility(View.VISIBLE);
                    courseView.setVisibility(View.VISIBLE);
                    courseView.setHint(getString(R.string.inventory_label_inventory_drink_type));
                    setCourseSelection(courseTypeIndex);
                    courseView.setOnClickListener(deliveryClickListener);
                    kitchenIndex = -1;
                    if (drinkKitchenItems != null) {
                        if (inventoryItemSetting != null) {
                            String beforeProcessID = inventoryItemSetting.getKitchenIdForDrink();
                            if (!TextUtils.equals(beforeProcessID, "00000000-0000-0000-0000-000000000000")) {
                                for (int i = 0; i < drinkKitchenItems.size(); i++) {
                                    if (TextUtils.equals(drinkKitchenItems.get(i).getValue(), beforeProcessID)) {
                                        kitchenIndex = i;
                                        break;
                                    }
                                }
                            } else {
                                if (drinkKitchenItems.size() > 0)
                                    kitchenIndex = buildCourseItems().size() - 1;
                                else kitchenIndex = 0;
                            }
                        }
                    }
                    // Same fallback as for dishes, but using the "Bar" list and the BAR kitchen
                    // type.
                    if (kitchenIndex == -1) {
                        List<Kitchen> kitchens = kitchensByType.get("Bar");
                        if (kitchens != null) {
                            for (int i = 0; i < kitchens.size(); i++) {
                                if (KitchenType.getKitchenType(kitchens.get(i).getKitchenType()) == KitchenType.BAR) {
                                    kitchenIndex = i;
                                    break;
                                }
                            }
                        }
                        if (kitchenIndex == -1)
                            kitchenIndex = 0;
                    }
                    applyKitchen(kitchenIndex);
                    updateTaxViews(InventoryItemType.DRINK_BOTTLED);
                } else if (InventoryItemType.getInventoryItemType(inventoryItemType) == InventoryItemType.OTHER || InventoryItemType.getInventoryItemType(inventoryItemType) == InventoryItemType.OTHER_DIFFERENT) {
                    if (otherCategories != null && otherCategories.size() > 0) {
                        category = otherCategories.get(0);
                    }
                    contentLayout.setVisibility(View.GONE);
                    courseView.setVisibility(View.GONE);
                    // -1 marks the course as unset while its view is hidden.
                    courseTypeIndex = -1;
                    kitchenIndex = -1;
                    if (otherKitchenItems != null) {
                        if (inventoryItemSetting != null) {
                            String beforeProcessID = inventoryItemSetting.getKitchenIdForOther();
                            if (!TextUtils.equals(beforeProcessID, "00000000-0000-0000-0000-000000000000")) {
                                for (int i = 0; i < otherKitchenItems.size(); i++) {
                                    if (TextUtils.equals(otherKitchenItems.get(i).getValue(), beforeProcessID)) {
                                        kitchenIndex = i;
                                        break;
                                    }
                                }
                            } else {
                                if (otherKitchenItems.size() > 0)
                                    kitchenIndex = buildCourseItems().size() - 1;
                                else kitchenIndex = 0;
                            }
                        }
                    }
                    // Other types with no match go straight to the default slot rather than to the
                    // first kitchen.
                    if (kitchenIndex == -1) {
                        kitchenIndex = buildCourseItems().size() - 1;
                    }
                    applyKitchen(kitchenIndex);
                    // The listener is removed so the hidden course view cannot open a picker for a
                    // type that has none.
                    courseView.setOnClickListener(null);
                    updateTaxViews(InventoryItemType.OTHER_DIFFERENT);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    courseView.setVisibility(View.GONE);
                    kitchenIndex = 0;
                    courseTypeIndex = -1;
                    updateTaxViews(null);
                }
                // When the type has no category list, selectedCategory keeps its old value but the
                // name below is shown empty.
                if (category != null) {
                    selectedCategory = category;
                    // A category whose ID equals this literal stays selected but shows no name.
                    if (!selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016"))
                        categoryName = selectedCategory.getItemCategoryName();
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                courseView.setVisibility(View.GONE);
                kitchenIndex = -1;
                courseTypeIndex = -1;
                selectedTypeIndex = -1;
                applyKitchen(kitchenIndex);
            }

            // The category text is rewritten on every call, so it is blank unless a named default
            // was found.
            categoryView.setText(categoryName);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Chuỗi hiển thị mức thuế suất
     *
     * @param taxRate
     * @return String
     */
    final String taxRateText(Double taxRate) {
        // A null rate shows the not-apply label. Otherwise, e.g. 10.0 gives "10%", because
        // trailing zeros are dropped.
        if (taxRate != null)
            return formatTaxRate(taxRate) + "%";
        else
            return getString(R.string.add_inventory_item_not_apply_tax);
    }

    /**
     * Xử lý sự kiện chọn các bếp
     *
     * @param position
     */
    private void applyKitchen(int position) {
        String title = "";

        // The last index of buildCourseItems() is the default slot: it clears the chosen kitchen
        // and shows an empty title. Any other position is an index into the name-sorted kitchens
        // for the current type.
        try {
            int defaultIndex = buildCourseItems().size() - 1;
            if (defaultIndex == position) { // chọn mặc định
                selectedKitchen = null;
                selectedKitchenItems = null;
                kitchenIndex = defaultIndex;
            } else {
                kitchenIndex = position;
                List<Kitchen> kitchens = new ArrayList<>();
                InventoryItemType gotInventoryItemType = null;
                // In Add mode selectedTypeIndex must point into typeSettings. In Edit mode the
                // type comes from the stored item, not from the type picker.
                if (getEditMode() == EditMode2.Add) {
                    int inventoryItemType = typeSettings.get(selectedTypeIndex).getSettingEnum();
                    gotInventoryItemType = InventoryItemType.getInventoryItemType(inventoryItemType);
                } else if (getEditMode() == EditMode2.Edit) {
                    int inventoryItemType = getInventoryItem().getInventoryItemType();
                    gotInventoryItemType = InventoryItemType.getInventoryItemType(inventoryItemType);
                }
                if (gotInventoryItemType == InventoryItemType.DISH) {
                    kitchens.addAll(dishKitchens);
                } else if (gotInventoryItemType == InventoryItemType.DRINK_BOTTLED ||
                        gotInventoryItemType == InventoryItemType.CONCOCTION) {
                    kitchens.addAll(drinkKitchens);
                } else if (gotInventoryItemType == InventoryItemType.OTHER || gotInventoryItemType == InventoryItemType.OTHER_DIFFERENT) {
                    kitchens.addAll(this.kitchens);
                }
                // The position is read against this name-sorted order, so callers must take their
                // index from the same ordering.
                InventoryItemFilters.sortKitchensByName(kitchens);
                // An empty list leaves the previous selectedKitchen in place. A position past the
                // end throws, gets logged, and leaves the title unchanged.
                if (kitchens.size() > 0) {
                    selectedKitchen = kitchens.get(position);

                    selectedKitchenItems = new ArrayList<>();
                    selectedKitchenItems.add(new SettingsItem(selectedKitchen.getKitchenName(), selectedKitchen.getKitchenID()));
                }
            }
            if (selectedKitchen != null)
                title = selectedKitchen.getKitchenName();

            kitchenSelection.setText(title);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Build danh sách loại thuế
     *
     * @return TaxSettingItem list
     */
    private ArrayList<TaxSettingItem> createTaxItems() {
        ArrayList<TaxSettingItem> items = new ArrayList<>();

        for (Tax tax : taxes2) {
            // The same formatted text fills all three label fields of each item.
            items.add(new TaxSettingItem(taxRateText(tax.getTaxRate()), taxRateText(tax.getTaxRate()), tax.getTaxRate(), taxRateText(tax.getTaxRate())));
        }
        // The not-apply entry is appended after sorting, so it always ends the list whatever
        // compareTaxRate does. Its rate is null.
        Collections.sort(items, (lhs, rhs) -> compareTaxRate(lhs, rhs));
        items.add(new TaxSettingItem(getString(R.string.add_inventory_item_not_apply_tax), getString(R.string.add_inventory_item_not_apply_tax), null, getString(R.string.add_inventory_item_not_apply_tax)));

        return items;
    }

    /**
     * Hiển thị danh sách bếp
     *
     * @param list
     */
    private void showKitchens(List<SettingsItem> list) {
        String title = "";

        try {
            // A null list clears both the text and the stored selection.
            if (list == null) {
                kitchenSelection.setText("");

                selectedKitchenItems = null;
                return;
            }

            selectedKitchenItems = list;
            // A list holding only the all-zero ID shows an empty title. Otherwise titles are
            // joined with ", ", e.g. "A" and "B" give "A, B".
            if (list.size() != 1 || !list.get(0).getValue().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                for (int i = 0; i < list.size(); i++) {
                    title += list.get(i).getTitle() + (i < list.size() - 1 ? ", " : "");
                }
            }

            kitchenSelection.setText(title);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tìm đơn vị từ list
     *
     * @param unitID
     * @return
     */
    private Unit findUnitById(String unitID) {
        if (units != null) {
            for (int i = 0; i < units.size(); i++) {
                Unit unit = units.get(i);
                // Null entries are skipped. Each unit must have a non-null ID.
                if (unit != null && unit.getUnitID().equals(unitID)) {
                    return unit;
                }
            }
        }
        return null;
    }

    /**
     * Chọn một phần tử trong danh sách hàng hóa
     *
     * @param position
     */
    private void selectInventoryItem(int position) {
        materialIndex = position;

        try {
            // buildSettingItems keeps the order of inventoryItems, so a position from a list it
            // built maps straight back to the same item.
            InventoryItemObject inventoryItem = inventoryItems.get(position);
            String materialName = "";
            if (inventoryItem != null) {
                materialName = inventoryItem.getInventoryItemName();
                String unitID = inventoryItem.getUnitID();
                // An empty or all-zero unit ID selects index 0. If inventoryItem is null,
                // unitIndex keeps its previous value.
                if (CommonUtils.isNullOrEmpty(unitID) || unitID.equals("00000000-0000-0000-0000-000000000000")) {
                    unitIndex = 0;
                } else {
                    // This index is searched in optionSettings but applied to units by selectUnit,
                    // so both lists must hold units in the same order.
                    unitIndex = findUnitItemIndex(unitID);
                }
            }
            itemView.setText(materialName);

            selectUnit(unitIndex);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Build danh sách đơn vị tính
     *
     * @return SettingsItem list
     */
    private ArrayList<SettingsItem> createUnitItems() {
        // Null or empty units give an empty list. Titles are unit names, values are unit IDs.
        ArrayList<SettingsItem> items = new ArrayList<>();
        if (units != null && units.size() > 0) {
            for (Unit item : units) {
                items.add(new SettingsItem(item.getUnitName(), item.getUnitID()));
            }
        }

        return items;
    }

    /**
     * Select đơn vị tính
     *
     * @param position
     */
    private void selectUnit(int position) {
        unitIndex = position;

        try {
            // A null or empty units list leaves selectedUnit unchanged. An index out of range
            // throws and is logged.
            if (units != null && units.size() > 0) {
                selectedUnit = units.get(position);
            }

            String unitName = "";
            // The unit error is cleared only when a unit is actually set.
            if (selectedUnit != null) {
                unitView.hideError();
                unitName = selectedUnit.getUnitName();
            }

            unitView.setText(unitName);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tìm index của đơn vị trong danh sách
     *
     * @param unitID
     * @return
     */
    private int findUnitItemIndex(String unitID) {
        // Unlike indexOfMaterial, this returns 0 rather than -1 for a missing or unmatched unit,
        // so the first entry gets selected.
        if (optionSettings == null || optionSettings.size() <= 0)
            return 0;
        for (int i = 0; i < optionSettings.size(); i++) {
            SettingsItem item = optionSettings.get(i);
            // Entries with no value are skipped, so they never match.
            if (CommonUtils.isNullOrEmpty(item.getValue()))
                continue;

            if (item.getValue().equals(unitID))
                return i;
        }

        return 0;
    }
}
