package app.inventoryitem;

import android.content.BroadcastReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseFragment;

import app.dialog.NumericKeyboardDialog;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CourseType;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.entities.Unit;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

// Members used here but declared elsewhere in the class:
//   private void showImageDialog()
//   private InventoryItemCategory findCategoryById(String categoryId)
//   private void bindSetting()
//   private Kitchen findKitchenById(String kitchenId)
//   private List<SettingsItem> buildCourseItems()
//   private int getSettingIndex(String value)
//   private String joinSelectedValues()
//   private Unit findUnitById(String unitId)
//   private int findUnitItemIndex(String unitId)
//   private boolean canUseKitchen(String branchId)
//   private boolean isTaxApplicable(vn.com.cyretro.cukcukmanager.common.InventoryItemType type)
//   private void showInventoryItem(InventoryItemObject object)
//   private double parseLocalizedNumber(String value)
//   private void setViewsReadOnly()
//   private void saveItem()
//   private void enableAllFields()
//   private int findTaxIndex(Double rate)
//   public CrudAction getEditMode()
//   public InventoryItemObject getInventoryItem()
//   nested classes ServeAtRestaurantPriceListener, TakeAwayPriceListener
public class InventoryItemEditFragment extends BaseFragment {

    private CrudAction editMode;
    private InventoryItemObject inventoryItem;

    MISASelectionView priceView;
    MISASelectionView costView;
    MISASelectionView serveAtRestaurantPriceView;
    MISASelectionView takeAwayPriceView;
    private ImageView addItemButton;
    private ImageView avatarImage;
    private ImageView cancelEditButton;
    private ImageView addPhotoView;
    private MISAEditTextRequire codeInput;
    private MISAEditTextRequire nameInput;
    private MISAEditTextRequire kitchenNameInput;
    private MISASelectionView unitView;
    private MISASelectionView kitchenView;
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection;
    private MISASelectionView<TaxSettingItem> takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    private LinearLayout taxLayout;
    private SwitchCompat featureSwitch;
    private SwitchCompat selfPriceSwitch;
    private ArrayList<SettingsItem> typeSettings;
    private ArrayList<SettingsItem> orderItems;
    private ArrayList<SettingsItem> materialItems;
    private ArrayList<TaxSettingItem> taxSettings;
    private AppActivity activity;
    private boolean isImageChanged;
    private int materialIndex;
    private int typeIndex;
    private int oderIndex;
    private int unitIndex;
    private int kitchenIndex;
    private int serveAtRestaurantTaxIndex;
    private int takeAwayTaxIndex;
    private int deliveryTaxIndex;
    private InventoryItemCategory selectedCategory;
    private Unit selectedUnit;
    private Kitchen selectedKitchen;
    private InventoryItemObject item;
    private List<Kitchen> kitchens;
    private HashMap<String, List<Kitchen>> kitchensByType;
    private List<Kitchen> drinkKitchens;
    private boolean dataLoaded;
    private View.OnClickListener clickListener;
    private BroadcastReceiver categorySelectedReceiver;
    private MISASelectionView.SelectionListener<TaxSettingItem> mTaxSelectionListener;
    private MISASelectionView.SelectionListener<TaxSettingItem> mTakeAwayTaxSelectionListener;
    private MISASelectionView.SelectionListener<TaxSettingItem> mDeliveryTaxSelectionListener;

    /**
     * The keyboard is hidden before going back. Any exception is logged, not rethrown.
     */
    private void onBackClicked(View v) {
        try {
            CommonUtils.hideKeyboard(getActivity());
            activity.onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void fillItemByMaterial(double price) {
        // The material is written only when the material list is non-null and non-empty. Position
        // -1 clears it.
        if (materialIndex != -1) {
            if (materialItems != null && materialItems.size() > 0)
                getInventoryItem().setMaterialID(materialItems.get(materialIndex).getValue());
        } else
            getInventoryItem().setMaterialID(null);
        // Order position 3 stores course type 0. Any other position stores the CourseType mapped
        // from that entry's setting enum. If the mapping is null, the previous course type is
        // kept.
        if (oderIndex != 3) {
            CourseType cType = CourseType.getCourseType(orderItems.get(oderIndex).getSettingEnum());
            if (cType != null)
                getInventoryItem().setCourseType((cType.getType()));

        } else {
            getInventoryItem().setCourseType(0);
        }
        // The placeholder category id (see bindItemData) is stored as a null category and a null
        // category name.
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());

        getInventoryItem().setIsFeature(featureSwitch.isChecked());


        // When a unit position is set but selectedUnit is null, the item keeps whatever unit it
        // already had. Only -1 clears the unit.
        if (unitIndex != -1) {
            if (selectedUnit != null) {
                getInventoryItem().setUnitID(selectedUnit.getUnitID());
                getInventoryItem().setUnitName(unitView.getEtContent().getText().toString());
            }
        } else {
            getInventoryItem().setUnitID(null);
            getInventoryItem().setUnitName(null);

        }
        // The price comes from the caller. The outward price is parsed from the cost field's
        // localized text.
        getInventoryItem().setPrice(price);
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(costView.getEtContent().getText().toString()));
        // The type is always DISH_BY_MATERIAL, whatever the item held before.
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_MATERIAL.getType());
    }

    private void bindItemData() {
        if (editMode == CrudAction.Edit) {
            if (getInventoryItem() != null) {
                unitIndex = findUnitItemIndex(getInventoryItem().getUnitID());

                kitchenIndex =getSettingIndex(getInventoryItem().getKitchenID());

                selectedCategory = findCategoryById(getInventoryItem().getInventoryItemCategoryID());
                // A missing or unknown category becomes the placeholder category with id
                // "MA_123456789@Misa2016" and the "no select" label. The fill methods test for
                // that id and write a null category instead.
                if (selectedCategory == null){
                    selectedCategory = new InventoryItemCategory("MA_123456789@Misa2016", activity.getString(R.string.common_item_no_select));
                }
                selectedKitchen = findKitchenById(getInventoryItem().getKitchenID());
                selectedUnit = findUnitById(getInventoryItem().getUnitID());

                int amount = -1;
                vn.com.cyretro.cukcukmanager.common.InventoryItemType inventoryItemType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
                if (inventoryItemType != null) {
                    switch (inventoryItemType) {
                        case DISH:
                            int courseType = getInventoryItem().getCourseType();
                            amount = getCourseTypeIndex(courseType);
                            break;
                        case DRINK_BOTTLED:
                        case CONCOCTION:
                            // For DRINK_BOTTLED and CONCOCTION the item type itself, not the
                            // stored course type, is looked up among the order entries.
                            courseType = getInventoryItem().getInventoryItemType();
                            amount = getCourseTypeIndex(courseType);
                            break;
                        case SET:
                            break;
                        case DISH_BY_GROUP:
                        case DISH_BY_MATERIAL:
                            courseType = getInventoryItem().getCourseType();
                            amount = getCourseTypeIndex(courseType);
                            break;
                        default:

                    }
                }

                // Stays -1 for SET, for a null or unmatched item type, and for any type not listed
                // in the switch. getCourseTypeIndex is never called in those cases, so its
                // fallback index is not applied.
                oderIndex = amount;

                // Items that take tax show the three tax pickers and hide the single price field.
                // Each picker is preselected from the item's own stored rate through findTaxIndex.
                if (isTaxApplicable(inventoryItemType)) {
                    taxLayout.setVisibility(View.VISIBLE);

                    serveAtRestaurantTaxSelection.setItems(taxSettings, mTaxSelectionListener);
                    takeAwayTaxSelection.setItems(taxSettings, mTakeAwayTaxSelectionListener);
                    deliveryTaxSelection.setItems(taxSettings, mDeliveryTaxSelectionListener);

                    serveAtRestaurantTaxIndex = findTaxIndex(inventoryItem.getServeAtRestaurantTaxRate());
                    serveAtRestaurantTaxSelection.setPositionSelected(serveAtRestaurantTaxIndex);

                    deliveryTaxIndex = findTaxIndex(inventoryItem.getDeliveryTaxRate());
                    deliveryTaxSelection.setPositionSelected(deliveryTaxIndex);

                    takeAwayTaxIndex = findTaxIndex(inventoryItem.getTakeAwayTaxRate());
                    takeAwayTaxSelection.setPositionSelected(takeAwayTaxIndex);

                    priceView.setVisibility(View.GONE);

                } else {
                    taxLayout.setVisibility(View.GONE);

                    // Group and set items hide the price field even when no tax applies.
                    if (inventoryItemType == vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_GROUP
                            || inventoryItemType == vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BY_GROUP
                            || inventoryItemType == vn.com.cyretro.cukcukmanager.common.InventoryItemType.SET) {
                        priceView.setVisibility(View.GONE);
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                    }
                }

                // Called only in Edit mode with a non-null item, after all the selections above
                // are resolved. Add mode goes through bindSetting instead.
                enableAllFields();

            }
        } else {
            bindSetting();
        }
    }

    /**
     * Permission is checked before connectivity. A user without permission sees only the
     * permission toast, even when offline. saveItem runs only when both checks pass.
     */
    private void onSaveClicked(View v) {
        // The button is disabled before the checks, whatever their outcome.
        CommonUtils.disableAndFocusView(v);
        if (CommonUtils.isUnrestricted()) {
            if (CommonUtils.isNetworkConnected()) {
                saveItem();
            } else {
                CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_do_action));
            }
        } else {
            CommonUtils.showNoPermissionToast(getContext());
        }
    }

    private void fillDishItem(double price) {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(kitchenNameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        if (oderIndex != 3) {
            CourseType cType = CourseType.getCourseType(orderItems.get(oderIndex).getSettingEnum());
            if (cType != null)
                getInventoryItem().setCourseType((cType.getType()));
        } else {
            getInventoryItem().setCourseType(0);
        }
        // The type is always DISH, set after the course type.
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH.getType());
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());
        getInventoryItem().setIsFeature(featureSwitch.isChecked());


        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setPrice(price);
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(costView.getEtContent().getText().toString()));
        // When a unit position is set but selectedUnit is null, the item keeps whatever unit it
        // already had. Only -1 clears the unit.
        if (unitIndex != -1) {
            if (selectedUnit != null) {
                getInventoryItem().setUnitID(selectedUnit.getUnitID());
                getInventoryItem().setUnitName(unitView.getEtContent().getText().toString());
            }
        } else {
            getInventoryItem().setUnitID(null);
            getInventoryItem().setUnitName(null);
        }
        final List<SettingsItem> kitchenList = buildCourseItems();

        // kitchenIndex indexes the list returned by buildCourseItems. That list must have the same
        // order it had when kitchenIndex was chosen.
        final SettingsItem kitchenItem = kitchenList.get(kitchenIndex);
        if (kitchenItem != null) {
            // This value is the id that buildKitchenSettings and buildAllKitchenSettings give the
            // "no select" entry. Choosing it clears all four kitchen fields together.
            if (TextUtils.equals(kitchenItem.getValue(), "00000000-0000-0000-0000-000000000000")) {
                getInventoryItem().setListKitchenID(null);
                getInventoryItem().setKitchenID(null);
                getInventoryItem().setListKitchenName(null);
                getInventoryItem().setKitchenName(null);
            }else{
                getInventoryItem().setKitchenID(kitchenItem.getValue());
                getInventoryItem().setListKitchenID(joinSelectedValues());
                // When the branch can use kitchens, the kitchen name is the displayed text, or
                // null if that text is empty. Otherwise it is the title of the single chosen
                // entry. The list name is always the displayed text.
                if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                    getInventoryItem().setKitchenName(!kitchenView.getEtContent().getText().toString().isEmpty()?kitchenView.getEtContent().getText().toString():null);
                }else{
                    getInventoryItem().setKitchenName(kitchenItem.getTitle());
                }
                getInventoryItem().setListKitchenName(kitchenView.getEtContent().getText().toString());
            }
        }
    }

    /**
     * Entries come from the kitchens list, but only while kitchensByType is non-null. The "no
     * select" entry is appended last, and only when the branch cannot use kitchens. An exception
     * is logged, and whatever was built so far is returned.
     */
    private ArrayList<SettingsItem> buildKitchenSettings() {
        ArrayList<SettingsItem> arrSett = new ArrayList<>();

        try {

            if (kitchensByType != null) {

                List<Kitchen> allKitchens = new ArrayList<>();
                if (kitchens != null) {
                    allKitchens.addAll(kitchens);
                }

                if (!allKitchens.isEmpty()) {
                    for (Kitchen kitchen : allKitchens) {
                        arrSett.add(new SettingsItem(kitchen.getKitchenName(), kitchen.getKitchenID()));
                    }
                }
            }

            if (!canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                String id = "00000000-0000-0000-0000-000000000000";
                arrSett.add(new SettingsItem(getString(R.string.common_item_no_select), id));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return arrSett;
    }

    /**
     * Add mode simply leaves the screen. Edit mode discards the edit: the image change is
     * forgotten, the fields go read-only, and the view is refilled from the saved copy when one
     * exists, otherwise from the current item.
     */
    private void onCancelClicked(View v) {
        if (getEditMode() == CrudAction.Add) {
            activity.onBackPressed();
            CommonUtils.hideKeyboard(getActivity());
        } else if (getEditMode() == CrudAction.Edit) {
            isImageChanged = false;
            setViewsReadOnly();
            cancelEditButton.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);
            addPhotoView.setVisibility(View.VISIBLE);
            addItemButton.setVisibility(View.GONE);
            if (item != null)
                showInventoryItem(item);
            else
                showInventoryItem(getInventoryItem());
            // Cleared after redisplay so the data is treated as not yet loaded the next time
            // round.
            dataLoaded = false;
        }
    }

    /**
     * A DRINK_BY_GROUP item carries no price, unit, course or kitchen. Only the names, code,
     * category and feature flag are written.
     */
    private void fillDrinkByGroupItem() {
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BY_GROUP.getType());
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(kitchenNameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());

        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setIsFeature(featureSwitch.isChecked());
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BY_GROUP.getType());
    }

    /**
     * Merges the "Kitchen", "Bar" and "KITCHEN_AND_BAR" groups, treating missing keys as empty,
     * and then sorts them by name. A null map gives an empty list.
     */
    private List<Kitchen> getAllKitchens() {
        List<Kitchen> allKitchens = new ArrayList<>();
        if (kitchensByType != null) {
            List<Kitchen> kitchens = kitchensByType.get("Kitchen");
            List<Kitchen> bars = kitchensByType.get("Bar");
            List<Kitchen> kitchenAndBars = kitchensByType.get("KITCHEN_AND_BAR");
            if (kitchens == null) {
                kitchens = new ArrayList<>();
            }
            if (bars == null) {
                bars = new ArrayList<>();
            }
            if (kitchenAndBars == null) {
                kitchenAndBars = new ArrayList<>();
            }
            allKitchens.addAll(kitchens);
            allKitchens.addAll(bars);
            allKitchens.addAll(kitchenAndBars);
            InventoryItemFilters.sortKitchensByName(allKitchens);
        }
        return allKitchens;
    }

    private void onAvatarImageClicked(View v) {
        showImageDialog();
    }

    private void fillDishInfo(double price) {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(kitchenNameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());

        // Here the order entry's setting enum is mapped to an item type, not a course type. The
        // course type is then always set to 2. With no order entry (-1), neither the type nor the
        // course type is touched.
        if (oderIndex != -1) {
            vn.com.cyretro.cukcukmanager.common.InventoryItemType iInventoryType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(orderItems.get(oderIndex).getSettingEnum());
            if (iInventoryType != null)
                getInventoryItem().setInventoryItemType(iInventoryType.getType());
            getInventoryItem().setCourseType(2);
        }
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());

        getInventoryItem().setIsFeature(featureSwitch.isChecked());


        if (unitIndex != -1) {
            if (selectedUnit != null) {
                getInventoryItem().setUnitID(selectedUnit.getUnitID());
                getInventoryItem().setUnitName(unitView.getEtContent().getText().toString());
            }
        } else {
            getInventoryItem().setUnitID(null);
            getInventoryItem().setUnitName(null);
        }
        final List<SettingsItem> kitchenList = buildCourseItems();
        final SettingsItem kitchenItem = kitchenList.get(kitchenIndex);
        if (kitchenItem != null) {
            // Same kitchen rules as fillDishItem: the "no select" id clears all four kitchen
            // fields.
            if (TextUtils.equals(kitchenItem.getValue(), "00000000-0000-0000-0000-000000000000")) {
                getInventoryItem().setListKitchenID(null);
                getInventoryItem().setKitchenID(null);
                getInventoryItem().setListKitchenName(null);
                getInventoryItem().setKitchenName(null);
            }else{
                getInventoryItem().setKitchenID(kitchenItem.getValue());
                getInventoryItem().setListKitchenID(joinSelectedValues());
                if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                    getInventoryItem().setKitchenName(!kitchenView.getEtContent().getText().toString().isEmpty()?kitchenView.getEtContent().getText().toString():null);
                }else{
                    getInventoryItem().setKitchenName(kitchenItem.getTitle());
                }
                getInventoryItem().setListKitchenName(kitchenView.getEtContent().getText().toString());
            }
        }
        getInventoryItem().setPrice(price);
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(costView.getEtContent().getText().toString()));
    }

    /**
     * Only the "Bar" and "KITCHEN_AND_BAR" groups, name-sorted. Missing keys count as empty, and a
     * null map gives an empty list.
     */
    private List<Kitchen> getBarKitchens() {
        List<Kitchen> barsAndKitchens = new ArrayList<>();
        if (kitchensByType != null) {
            List<Kitchen> barKitchens = kitchensByType.get("Bar");
            List<Kitchen> kitchenAndBarKitchens = kitchensByType.get("KITCHEN_AND_BAR");
            if (barKitchens == null) {
                barKitchens = new ArrayList<>();
            }
            if (kitchenAndBarKitchens == null) {
                kitchenAndBarKitchens = new ArrayList<>();
            }
            barsAndKitchens.addAll(barKitchens);
            barsAndKitchens.addAll(kitchenAndBarKitchens);
            InventoryItemFilters.sortKitchensByName(barsAndKitchens);
        }
        return barsAndKitchens;
    }

    /**
     * The dialog opens on the amount currently shown in the serve-at-restaurant field. The result
     * comes back through ServeAtRestaurantPriceListener.
     */
    private void onPriceClicked(View v) {
        try {
            String title = getString(R.string.inventory_label_input_keyboard_price);
            double value = CommonUtils.parseAmount(serveAtRestaurantPriceView.getEtContent().getText().toString());
            NumericKeyboardDialog dialog = new NumericKeyboardDialog(getActivity(), title, value, new ServeAtRestaurantPriceListener(this), NumberFormatType.MONEY);
            dialog.show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The type passed in is written first. The course type, the feature flag and the name fields
     * of the other fill methods are written here only as listed.
     */
    private void fillItemByType(vn.com.cyretro.cukcukmanager.common.InventoryItemType inventoryItemType, double price) {
        getInventoryItem().setInventoryItemType(inventoryItemType.getType());
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(kitchenNameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        // When a unit position is set but selectedUnit is null, the item keeps whatever unit it
        // already had. Only -1 clears the unit.
        if (unitIndex != -1) {
            if (selectedUnit != null) {
                getInventoryItem().setUnitID(selectedUnit.getUnitID());
                getInventoryItem().setUnitName(unitView.getEtContent().getText().toString());
            }
        } else {
            getInventoryItem().setUnitID(null);
            getInventoryItem().setUnitName(null);

        }
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());
        getInventoryItem().setPrice(price);
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(costView.getEtContent().getText().toString()));

        final List<SettingsItem> kitchenList = buildCourseItems();
        final SettingsItem kitchenItem = kitchenList.get(kitchenIndex);
        if (kitchenItem != null) {
            // Same kitchen rules as fillDishItem: the "no select" id clears all four kitchen
            // fields.
            if (TextUtils.equals(kitchenItem.getValue(), "00000000-0000-0000-0000-000000000000")) {
                getInventoryItem().setListKitchenID(null);
                getInventoryItem().setKitchenID(null);
                getInventoryItem().setListKitchenName(null);
                getInventoryItem().setKitchenName(null);
            }else{
                getInventoryItem().setKitchenID(kitchenItem.getValue());
                getInventoryItem().setListKitchenID(joinSelectedValues());
                if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                    getInventoryItem().setKitchenName(!kitchenView.getEtContent().getText().toString().isEmpty()?kitchenView.getEtContent().getText().toString():null);
                }else{
                    getInventoryItem().setKitchenName(kitchenItem.getTitle());
                }
                getInventoryItem().setListKitchenName(kitchenView.getEtContent().getText().toString());
            }
        }
    }

    /**
     * Same shape as buildKitchenSettings, but the entries come from drinkKitchens. The result may
     * be empty, never null.
     */
    private ArrayList<SettingsItem> buildAllKitchenSettings() {
        ArrayList<SettingsItem> arrSett = new ArrayList<>();
        try {
            if (kitchensByType != null) {
                List<Kitchen> allKitchens = new ArrayList<>();
                if (drinkKitchens != null) {
                    allKitchens.addAll(drinkKitchens);
                }
                for (Kitchen kitchen : allKitchens) {
                    arrSett.add(new SettingsItem(kitchen.getKitchenName(), kitchen.getKitchenID()));
                }
            }
            if (!canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                String id = "00000000-0000-0000-0000-000000000000";
                arrSett.add(new SettingsItem(getString(R.string.common_item_no_select), id));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return arrSett;
    }

    /**
     * The dialog opens on the amount currently shown in the take-away field. The result comes back
     * through TakeAwayPriceListener.
     */
    private void onTakeAwayPriceClicked(View v) {
        try {
            String title = getString(R.string.inventory_label_input_keyboard_price);
            double value = CommonUtils.parseAmount(takeAwayPriceView.getEtContent().getText().toString());
            NumericKeyboardDialog dialog = new NumericKeyboardDialog(getActivity(), title, value, new TakeAwayPriceListener(this), NumberFormatType.MONEY);
            dialog.show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A SET item carries no price, unit or kitchen. The course type is still written from the
     * order picker.
     */
    private void fillSetItem() {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(kitchenNameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        // Unlike fillDishItem, the "no course" check here is -1, not 3. A position of 3 is mapped
        // like any other entry.
        if (oderIndex != -1) {
            CourseType cType = CourseType.getCourseType(orderItems.get(oderIndex).getSettingEnum());
            if (cType != null)
                getInventoryItem().setCourseType(cType.getType());
        } else {
            getInventoryItem().setCourseType(0);
        }
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setIsFeature(featureSwitch.isChecked());
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.SET.getType());
    }

    // Position of the course entry matching the given setting value; falls back by item type
    private int getCourseTypeIndex(int settingEnum) {
        try {
            vn.com.cyretro.cukcukmanager.common.InventoryItemType inventoryItemType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(getEditMode() == CrudAction.Add
                    ? typeSettings.get(typeIndex).getSettingEnum() : getInventoryItem().getInventoryItemType());
            if (orderItems != null && orderItems.size() > 0) {
                for (int i = 0; i < orderItems.size(); i++) {
                    SettingsItem orderItem = orderItems.get(i);
                    if (!CommonUtils.isNullOrEmpty(orderItem.getValue()) && orderItem.getSettingEnum() == settingEnum) {
                        return i;
                    }
                }
            }
            if (inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BOTTLED
                    && inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.CONCOCTION) {
                if (inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH
                        && inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_GROUP
                        && inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_MATERIAL) {
                    return 0;
                }
                // Index 3 is the same position that fillDishItem and fillItemByMaterial treat as
                // "course type 0".
                return 3;
            }
            return 0;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return 0;
        }
    }
}
