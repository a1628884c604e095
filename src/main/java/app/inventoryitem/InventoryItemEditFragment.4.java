package app.inventoryitem;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ui.base.BaseFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ApplyScope;
import vn.com.cyretro.cukcukmanager.common.CacheDirProvider;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CourseType;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemSetting;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.Tax;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.entities.Unit;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * Add and edit screen for an inventory item. It copies the form into the item, saves it, and tells
 * the item list about the change.
 */
public class InventoryItemEditFragment extends BaseFragment {

    /**
     * Static, so this list is shared by every instance and outlives any one fragment.
     */
    public static ArrayList<InventoryItemCategory> itemCategories;
    private ArrayList<TaxSettingItem> taxSettings;
    private InventoryItemSetting inventoryItemSetting;
    private Unit selectedUnit;
    private MISAEditTextRequire descriptionEditText;
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection;
    private MISASelectionView<TaxSettingItem> takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    private SwitchCompat inactiveSwitch;
    private SwitchCompat hideInMenuSwitch;
    private SwitchCompat addOnlineOrderSwitch;
    private LinearLayout deliveryLayout;
    private String imagePath;
    private AppActivity activity;
    private List<SettingsItem> selectedKitchenItems;
    private HashMap<String, List<Kitchen>> kitchensByType;
    private List<Kitchen> dishKitchens;
    private List<Tax> taxes;
    private Kitchen selectedKitchen;
    private BroadcastReceiver categorySelectedReceiver;
    private ArrayList<SettingsItem> dishKitchenItems;
    private ArrayList<SettingsItem> drinkKitchenItems;
    private ArrayList<SettingsItem> otherKitchenItems;
    MISASelectionView takeAwayPriceView;
    MISASelectionView deliveryPriceView;
    MISASelectionView serveAtRestaurantPriceView;
    MISASelectionView priceView;
    private MISASelectionView courseView;
    private ArrayList<SettingsItem> typeSettings;
    private ArrayList<SettingsItem> orderItems;
    private boolean isDataChanged;
    private int selectedTypeIndex;
    int selectedTaxIndex;
    private int courseTypeIndex;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener saveClickListener;
    private MISASelectionView.SelectionListener<TaxSettingItem> serveAtRestaurantTaxListener;

    /**
     * A null uri is ignored, and any failure to start the crop is printed and swallowed.
     */
    private void cropPhoto(Uri imageUri) {
        if (imageUri == null) return;

        try {

            startCropImage(imageUri);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the kitchen list for the current item type. Add mode reads the type from the chosen
     * type entry, and Edit mode reads it from the stored item. For dish, drink and other types
     * this is the field list itself, not a copy, so the no-select entry added below is stored in
     * that field and later calls see it. Every other type gets a fresh empty list.
     */
    private List<SettingsItem> buildCourseItems() {
        List<SettingsItem> datasource = new ArrayList<>();
        try {

            InventoryItemType itemType = null;
            if (getEditMode() == CrudAction.Add) {
                itemType = InventoryItemType.getInventoryItemType(this.typeSettings.get(this.selectedTypeIndex).getSettingEnum());
            } else if (getEditMode() == CrudAction.Edit) {
                itemType = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
            }
            if (itemType == InventoryItemType.DISH) {
                datasource = this.dishKitchenItems;
            } else if (itemType == InventoryItemType.DRINK_BOTTLED || itemType == InventoryItemType.CONCOCTION) {
                datasource = this.drinkKitchenItems;
            } else if (itemType == InventoryItemType.OTHER || itemType == InventoryItemType.OTHER_DIFFERENT) {
                datasource = this.otherKitchenItems;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        // An empty list always gets one no-select entry at the end, so callers can count on at
        // least one item.
        if (datasource.isEmpty()) {
            datasource.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
        }
        return datasource;
    }

    /**
     * A null intent is ignored. The selected content uri goes straight to the crop step.
     */
    private void handleImageIntent(Intent data) {
        if (data != null) {
            try {
                // Get the Uri of the selected file
                startCropImage(data.getData());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Finds the position of a kitchen value in the list for the current type. Unlike
     * buildCourseItems, every type other than dish and drink searches the "other" list here.
     */
    private int getSettingIndex(String itemId) {

        // The default is the last entry. With three kitchens this is 2; with an empty list,
        // buildCourseItems inserts the no-select entry, so it is 0.
        int index = buildCourseItems().size() - 1;
        if (CommonUtils.isNullOrEmpty(itemId)) {
            return index;
        }
        try {
            InventoryItemType itemType = null;
            if (getEditMode() == CrudAction.Add) {
                itemType = InventoryItemType.getInventoryItemType(this.typeSettings.get(this.selectedTypeIndex).getSettingEnum());
            } else if (getEditMode() == CrudAction.Edit) {
                itemType = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
            }
            if (itemType == InventoryItemType.DISH) {
                for (int i = 0; i < this.dishKitchenItems.size(); ++i) {
                    if (this.dishKitchenItems.get(i).getValue().equals(itemId)) {
                        return i;
                    }
                }
            } else if (itemType == InventoryItemType.DRINK_BOTTLED || itemType == InventoryItemType.CONCOCTION) {
                for (int i = 0; i < this.drinkKitchenItems.size(); ++i) {
                    if (this.drinkKitchenItems.get(i).getValue().equals(itemId)) {
                        return i;
                    }
                }
            } else {
                for (int i = 0; i < this.otherKitchenItems.size(); ++i) {
                    if (this.otherKitchenItems.get(i).getValue().equals(itemId)) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return index;
    }

    /**
     * Bitmap to File
     */
    private File saveBitmapToTempFile(Bitmap imageBitmap) throws IOException {
        // Create an image file name
        File storageDir = CacheDirProvider.getCacheDir2();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "CUKCUK_" + timeStamp + "_CROPPED_";
        // createTempFile adds random characters between prefix and suffix, giving
        // CUKCUK_<yyyyMMdd_HHmmss>_CROPPED_<random>.JPG, so two crops in the same second get
        // different files.
        File file = File.createTempFile(imageFileName /* prefix */, ".JPG" /* suffix */, storageDir /* directory */);

        // A write failure is only logged; the path is still set and the file returned.
        try {
            // Save bitmap to temp file
            OutputStream os = new FileOutputStream(file);
            // 100 is the highest JPEG quality.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        // Keeps imagePath pointing at the newest cropped file.
        imagePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Finds the position of a kitchen value in the list for the given type. The no-select value
     * maps to the last position because that entry is appended at the end; with an empty list this
     * gives 0. A missing list, an unmatched value, or a null value (which throws at
     * equalsIgnoreCase and is caught) all give 0.
     */
    private int getIndexByValue(InventoryItemType itemType, String value) {
        try {
            if (itemType == InventoryItemType.DISH) {
                if (this.dishKitchenItems != null) {
                    if (value.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        return this.dishKitchenItems.size() > 0 ? this.dishKitchenItems.size() - 1 : 0;
                    } else {
                        for (int index = 0; index < this.dishKitchenItems.size(); ++index) {
                            if (TextUtils.equals((this.dishKitchenItems.get(index)).getValue(), value)) {
                                return index;
                            }
                        }
                    }
                }
            } else if (itemType == InventoryItemType.DRINK_BOTTLED || itemType == InventoryItemType.CONCOCTION) {
                if (this.drinkKitchenItems != null) {
                    if (value.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        return this.drinkKitchenItems.size() > 0 ? this.drinkKitchenItems.size() - 1 : 0;
                    } else {
                        for (int index = 0; index < this.drinkKitchenItems.size(); ++index) {
                            if (TextUtils.equals((this.drinkKitchenItems.get(index)).getValue(), value)) {
                                return index;
                            }
                        }
                    }
                }
            } else if (this.otherKitchenItems != null) {
                if (value.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    return this.otherKitchenItems.size() > 0 ? this.otherKitchenItems.size() - 1 : 0;
                } else {
                    for (int index = 0; index < this.otherKitchenItems.size(); ++index) {
                        if (TextUtils.equals((this.otherKitchenItems.get(index)).getValue(), value)) {
                            return index;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return 0;
    }

    /**
     * Only an added item stores its type, unit, course and kitchen as the setting for the next
     * add. The list is notified before the screen closes.
     */
    private void onSaveSuccess() {
        try {
            String message = "";
            FragmentActivity a = getActivity();
            if (getEditMode() == CrudAction.Add) {
                saveInventoryItemSetting();
                message = getString(R.string.inventory_label_add_inventory_item_success);
            } else {
                message = getString(R.string.inventory_label_edit_inventory_item_success);
            }

            CommonUtils.showToast(a, message);
            // Cleared before leaving so the screen no longer counts as having unsaved edits.
            isDataChanged = false;

            // Notify the inventory item list that its data changed
            Intent intent = new Intent("INVENTORY_ITEM_LIST_DATA_CHANGED");
            // Receivers of this action read the "EditMode" and "InventoryItemObject" extras by
            // these exact keys.
            intent.putExtra("EditMode", getEditMode());
            intent.putExtra("InventoryItemObject", gson.toJson(getInventoryItem()));
            i0.a_2.b(getActivity())
                    .d(intent);
            activity.onBackPressed();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Kitchen items to choose from, with a "no select" item when kitchens can't be used
     */
    private ArrayList<SettingsItem> getKitchenSettings() {
        ArrayList<SettingsItem> datasource = new ArrayList<>();

        try {
            if (kitchensByType != null) {

                List<Kitchen> kitchens = new ArrayList<>();
                if (dishKitchens != null) {
                    kitchens.addAll(dishKitchens);
                }
                for (Kitchen kitchen : kitchens) {
                    SettingsItem item = new SettingsItem(kitchen.getKitchenName(), kitchen.getKitchenID());
                    datasource.add(item);
                }
            }
            boolean enableKitchenSetting = canUseKitchen(MenuInventoryItemListFragment.getBranchId());
            if (!enableKitchenSetting) {

                datasource.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return datasource;
    }

    /**
     * Copies the form into the inventory item and starts the save. A null price text counts as
     * "0". Add mode sets the creation fields and resets expiration to 0, while Edit mode sets the
     * modified date.
     */
    private void saveInventoryItem2() {
        try {
            String inputPrice = priceView.getEtContent().getText() != null ? priceView.getEtContent().getText().toString() : "0";
            double price = parseLocalizedNumber(inputPrice);

            InventoryItemType itemType = null;
            if (getEditMode() == CrudAction.Add) {
                getInventoryItem().setEditMode(CrudAction.Add.getValue());
                getInventoryItem().setExpiration(0);
                getInventoryItem().setExpirationDate(0);
                getInventoryItem().setExpirationType(0);
                getInventoryItem().setApplyType(ApplyScope.A_FEW.getType());
                getInventoryItem().setCreatedDate(CommonUtils.toIsoWithMillis(new Date()));
                getInventoryItem().setCreatedBy(UserSession.getFullName());

                // With no type chosen, itemType stays null and the final else branch leaves the
                // item type unchanged.
                if (selectedTypeIndex == -1) {
                    itemType = null;
                } else {
                    SettingsItem settingsType = typeSettings.get(selectedTypeIndex);
                    itemType = InventoryItemType.getInventoryItemType(settingsType.getSettingEnum());
                }
            } else {
                //Edit
                getInventoryItem().setEditMode(CrudAction.Edit.getValue());
                getInventoryItem().setModifiedDate(CommonUtils.toIsoWithMillis(new Date()));
                getInventoryItem().setCreatedBy(UserSession.getFullName());

                itemType = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
            }


            // The item tax rate changes only when a tax is chosen. The index points into taxes,
            // not taxSettings.
            if (selectedTaxIndex != -1) {
                Tax tax = this.taxes.get(this.selectedTaxIndex);
                getInventoryItem().setTaxRate(tax.getTaxRate());
            }
            getInventoryItem().setBranchID(MenuInventoryItemListFragment.getBranchId());

            //Differentiate in type
            if (itemType == InventoryItemType.DISH) {
                fillDishItem(price);
            } else if (itemType == InventoryItemType.DISH_BY_MATERIAL) {
                fillItemByMaterial(price);
            } else if (itemType == InventoryItemType.DISH_BY_GROUP) {
                fillInventoryItem();
            } else if (itemType == InventoryItemType.DRINK_BOTTLED || itemType == InventoryItemType.CONCOCTION) {
                fillDishInfo(price); // Drink bottled or concoction
            } else if (itemType == InventoryItemType.DRINK_BY_GROUP) {
                fillDrinkByGroupItem();
            } else if (itemType == InventoryItemType.OTHER || itemType == InventoryItemType.OTHER_DIFFERENT) {
                fillItemByType(itemType, price); // Other or OtherByDifferent
            } else if (itemType == InventoryItemType.COMBO) {
                bindInputToItem(price);
            } else if (itemType == InventoryItemType.SET) {
                fillSetItem();
            } else {
                getInventoryItem().setInventoryItemType(getInventoryItem().getInventoryItemType());
            }
            getInventoryItem().setDescription(descriptionEditText.getEtContent().getText().toString());
            // Inactive is written only while the delivery layout is visible; otherwise the item
            // keeps its previous value.
            if (this.deliveryLayout != null) {
                if (this.deliveryLayout.getVisibility() == View.VISIBLE) {
                    getInventoryItem().setInactive(inactiveSwitch.isChecked());
                }
            }
            getInventoryItem().setHideInMenu(hideInMenuSwitch.isChecked());
            getInventoryItem().setAddMenuOrderOnline(addOnlineOrderSwitch.isChecked());

            // Tính thuế từ hàng hóa
            if (CommonUtils.isInventoryPriceIncludingVat(MenuInventoryItemListFragment.getBranchId())) {
                final double serveAtRestaurantPrice = parseLocalizedNumber(serveAtRestaurantPriceView.getEtContent().getText().toString());
                final double takeAwayPrice = parseLocalizedNumber(takeAwayPriceView.getEtContent().getText().toString());
                final double deliveryPrice = parseLocalizedNumber(deliveryPriceView.getEtContent().getText().toString());
                // A position of -1 or one past the end of taxSettings gives a null rate instead of
                // throwing.
                final Double takeAwayTaxRate = (takeAwayTaxSelection.getPositionSelected() >= 0 && takeAwayTaxSelection.getPositionSelected() < taxSettings.size()) ? taxSettings.get(takeAwayTaxSelection.getPositionSelected()).getTaxRate() : null;
                final Double deliveryTaxRate = (deliveryTaxSelection.getPositionSelected() >= 0 && deliveryTaxSelection.getPositionSelected() < taxSettings.size()) ? taxSettings.get(deliveryTaxSelection.getPositionSelected()).getTaxRate() : null;
                final Double serveAtRestaurantTaxRate = (serveAtRestaurantTaxSelection.getPositionSelected() >= 0 && serveAtRestaurantTaxSelection.getPositionSelected() < taxSettings.size()) ? taxSettings.get(serveAtRestaurantTaxSelection.getPositionSelected()).getTaxRate() : null;
                getInventoryItem().setTakeAwayTaxRate(takeAwayTaxRate);
                getInventoryItem().setDeliveryTaxRate(deliveryTaxRate);
                getInventoryItem().setServeAtRestaurantTaxRate(serveAtRestaurantTaxRate);
                final Double serveAtRestaurantBeforeTax = calculatePriceWithTax(serveAtRestaurantPrice, serveAtRestaurantTaxRate);
                final Double takeAwayBeforeTax = calculatePriceWithTax(takeAwayPrice, takeAwayTaxRate);
                final Double deliveryBeforeTax = calculatePriceWithTax(deliveryPrice, deliveryTaxRate);
                getInventoryItem().setUnitPriceBeforeTaxServeAtRestaurantTaxRate(serveAtRestaurantBeforeTax);
                getInventoryItem().setUnitPriceBeforeTaxTakeAwayTaxRate(takeAwayBeforeTax);
                getInventoryItem().setUnitPriceBeforeTaxDeliveryTaxRate(deliveryBeforeTax);
                getInventoryItem().setUnitPriceAfterTaxServeAtRestaurantTaxRate(serveAtRestaurantPrice);
                getInventoryItem().setUnitPriceAfterTaxTakeAwayTaxRate(takeAwayPrice);
                getInventoryItem().setUnitPriceAfterTaxDeliveryTaxRate(deliveryPrice);
                // Only this branch writes the same-tax flag; the other branch leaves it as it was.
                getInventoryItem().setSameTaxRate(false);
            } else {
                // Without VAT-inclusive pricing, the single price fills all six before- and
                // after-tax fields, and the per-channel rates are cleared to null.
                getInventoryItem().setUnitPriceAfterTaxServeAtRestaurantTaxRate(price);
                getInventoryItem().setUnitPriceAfterTaxTakeAwayTaxRate(price);
                getInventoryItem().setUnitPriceAfterTaxDeliveryTaxRate(price);
                getInventoryItem().setUnitPriceBeforeTaxServeAtRestaurantTaxRate(price);
                getInventoryItem().setUnitPriceBeforeTaxTakeAwayTaxRate(price);
                getInventoryItem().setUnitPriceBeforeTaxDeliveryTaxRate(price);
                getInventoryItem().setTakeAwayTaxRate(null);
                getInventoryItem().setDeliveryTaxRate(null);
                getInventoryItem().setServeAtRestaurantTaxRate(null);
            }

            // Saving starts only after every field above has been set, so this must stay the last
            // step.
            PrepareSaveTask pstask = new PrepareSaveTask();
            pstask.setItem(getInventoryItem());
            pstask.execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Returns null for a null list or on failure. No-select values are skipped, and whether a
     * comma follows depends on position in the full list, so [A, B] gives "A,B".
     */
    private String joinSelectedValues() {
        if (selectedKitchenItems == null) {
            return null;
        }
        try {
            String s = "";
            for (int i = 0; i < this.selectedKitchenItems.size(); ++i) {
                String v = this.selectedKitchenItems.get(i).getValue();
                if (!v.trim().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    s += v.trim() + ((i < this.selectedKitchenItems.size() - 1) ? "," : "");
                }
            }
            return s;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return null;
    }

    /**
     * Stores the chosen type, unit, course and kitchen as the inventory item setting
     */
    private void saveInventoryItemSetting() {
        try {
            if (inventoryItemSetting == null) {
                inventoryItemSetting = new InventoryItemSetting();
            }
            SettingsItem typeItem = typeSettings.get(this.selectedTypeIndex);
            inventoryItemSetting.setInventoryItemType(typeItem.getSettingEnum());
            inventoryItemSetting.setUnitId(selectedUnit.getUnitID());
            // With no course chosen, the course type from an earlier setting is kept.
            if (courseTypeIndex != -1) {
                SettingsItem orderItem = orderItems.get(this.courseTypeIndex);
                inventoryItemSetting.setCourseType(orderItem.getSettingEnum());
            }

            InventoryItemType type = InventoryItemType.getInventoryItemType(inventoryItemSetting.getInventoryItemType());
            if(selectedKitchen != null) {
                // An empty kitchen id is stored as the no-select value. Only the field for the
                // current type is written, and the other types keep their earlier kitchen.
                String kitchenID =  CommonUtils.isNullOrEmpty(selectedKitchen.getKitchenID()) ? "00000000-0000-0000-0000-000000000000" : selectedKitchen.getKitchenID();
                // Dish writes both the dish-specific and the general kitchen id.
                if (type == InventoryItemType.DISH) {
                    inventoryItemSetting.setKitchenIdForDish(kitchenID);
                    inventoryItemSetting.setKitchenId(kitchenID);
                } else if (type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.CONCOCTION) {
                    inventoryItemSetting.setKitchenIdForDrink(kitchenID);
                } else {
                    inventoryItemSetting.setKitchenIdForOther(kitchenID);
                }
            }
            else{
                if (type == InventoryItemType.DISH) {
                    inventoryItemSetting.setKitchenIdForDish("00000000-0000-0000-0000-000000000000");
                    inventoryItemSetting.setKitchenId("00000000-0000-0000-0000-000000000000");
                } else if (type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.CONCOCTION) {
                    inventoryItemSetting.setKitchenIdForDrink("00000000-0000-0000-0000-000000000000");
                } else {
                    inventoryItemSetting.setKitchenIdForOther("00000000-0000-0000-0000-000000000000");
                }
            }

            PreferenceHelper helper = PreferenceHelper.getInstance();
            // Stored as JSON under the "InventoryItemSetting" key, replacing any earlier setting.
            helper.putString2("InventoryItemSetting", gson.toJson(inventoryItemSetting));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Titles of the kitchen items whose values are listed, comma-separated
     *
     * @param courseType comma-separated item values
     */
    private String getSelectedTitles(String courseType) {
        String titles = "";
        if (courseType == null) {
            return null;
        }
        try {
            //Parse string to settingItems
            String[] values = courseType.split(",");
            titles = "";
            for (int i = 0; i < values.length; i++) {
                String v = values[i];
                if (v.trim().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    continue;
                }

                /**
                 * Get settingItem by value
                 */
                List<SettingsItem> kSettings = buildCourseItems();
                for (SettingsItem item : kSettings) {
                    if (v.trim().equalsIgnoreCase(item.getValue())) {
                        // The ", " separator depends on position in the input, so "A,B" with both
                        // found gives "Title A, Title B".
                        titles += item.getTitle().trim() + ((i < values.length - 1) ? ", " : "");
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return titles;
    }

    /**
     * Chọn thứ tự phục vụ
     *
     * @param index Vị trí được chọn
     */
    private void setCourseSelection(int index) {
        try {
            InventoryItemType type = InventoryItemType.getInventoryItemType(getEditMode() == CrudAction.Add ? typeSettings.get(this.selectedTypeIndex).getSettingEnum() : getInventoryItem().getInventoryItemType());
            String txt = "";
            if (type == InventoryItemType.DRINK_BOTTLED || type == InventoryItemType.CONCOCTION) {
                if (index != -1) {
                    this.courseTypeIndex = index;
                    SettingsItem selectedItem = orderItems.get(index);
                    txt = selectedItem.getTitle();
                } else if (index == 0) {
                    this.courseTypeIndex = 0;

                }
            } else if (type == InventoryItemType.DISH || type == InventoryItemType.DISH_BY_GROUP || type == InventoryItemType.DISH_BY_MATERIAL) {
                if (index != -1 && orderItems.get(index).getSettingEnum() != CourseType.UNSELECT.getType()) {
                    this.courseTypeIndex = index;
                    SettingsItem selectedItem = orderItems.get(index);
                    txt = selectedItem.getTitle();
                } else {
                    this.courseTypeIndex = 3;
                }
            }

            // The view shows an empty text when nothing was chosen or the type has no course.
            courseView.setText(txt);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Kitchen items whose values are listed
     *
     * @param courseType comma-separated item values
     */
    private List<SettingsItem> parseSelectedSettings(String courseType) {
        if (courseType == null) {
            return null;
        }
        try {
            //Parse string to settingItems
            List<SettingsItem> values = new ArrayList<>();
            String[] items = courseType.split(",");
            for (int i = 0; i < items.length; i++) {
                String v = items[i];
                if (v.trim().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    continue;
                }
                /**
                 * Get settingItem by value
                 */
                List<SettingsItem> kSettings = buildCourseItems();
                for (SettingsItem item : kSettings) {
                    if (v.trim().equalsIgnoreCase(item.getValue())) {
                        values.add(item);
                        break;
                    }
                }
            }
            return values;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return null;
    }
}
