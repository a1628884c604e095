/*
 * Lets the user create or edit an inventory item category: choose an item type and an optional
 * processing kitchen or bar, type a code, name and description, and save the category to the
 * server for the current branch. onViewCreated parses a per-branch JSON map of kitchens grouped
 * under the keys "Kitchen", "Bar" and "KITCHEN_AND_BAR". It builds one choice list for dishes, one
 * for drinks and one for combo and other types, each ending in a "no selection" entry. The
 * itemType field and selectedKitchenIndex tie the dialogs, the labels and saveCategory together,
 * because the index is always read against the list for the current type. Saving runs
 * SaveCategoryTask; in Add mode LoadCategoriesTask then reloads the branch's categories, finds the
 * new one by code and broadcasts it, while Edit mode broadcasts a bare edited event, and both
 * modes then navigate back.
 */
package app.inventoryitem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.listeners.ItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseFragment;

import app.dialogs.SingleChoiceDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CategoryType;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.ItemType;
import vn.com.cyretro.cukcukmanager.common.KitchenType;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.CategoryInventoryItemResult;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * Mode, item type and, for editing, the category are expected to be set through the setters before
 * the view is created, since onViewCreated branches on mode and the kitchen lists are chosen by
 * itemType.
 */
public class AddInventoryItemCategoryFragment extends BaseFragment {
    private AppActivity activity;
    private ImageView backButton;
    private TextView addCategoryLabel;
    private MISALeftDrawableButton addCategoryButton;
    private MISASelectionView itemTypeView, kitchenView;
    private MISAEditTextRequire codeInput, nameInput, descriptionInput;
    /**
     * Three entries in a fixed order (dish at 0, drink at 1, other at 2); onViewCreated relies on
     * those positions, and there is no combo entry.
     */
    private ArrayList<SettingsItem> itemTypeItems;
    private ItemType itemType;
    private CrudAction mode;
    private InventoryItemCategory category;
    /**
     * Parsed from preferences in onViewCreated; most readers check it for null and treat a missing
     * group key as an empty list.
     */
    private HashMap<String, List<Kitchen>> kitchensByType;
    /**
     * Position of the chosen type in itemTypeItems; it is also passed to the type dialog as the
     * preselected row.
     */
    private int selectedItemTypeIndex;
    /**
     * Position in the list returned by getCurrentSettingItems, so its meaning changes with
     * itemType; the last position means no kitchen.
     */
    private int selectedKitchenIndex = 0;
    /**
     * Created once by SaveCategoryTask and dismissed by whichever path ends the save, or when the
     * view is destroyed.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Kitchens from the "Kitchen" and "KITCHEN_AND_BAR" groups sorted by name, followed by the "no
     * selection" entry.
     */
    private ArrayList<SettingsItem> dishItems;
    /**
     * Every kitchen from all three groups plus the "no selection" entry; shared by the combo and
     * other types.
     */
    private ArrayList<SettingsItem> otherItems;
    /**
     * Kitchens from the "Bar" and "KITCHEN_AND_BAR" groups sorted by name, followed by the "no
     * selection" entry.
     */
    private ArrayList<SettingsItem> drinkItems;
    /**
     * All three groups merged and sorted by name; getKitchenSettingItems builds otherItems from
     * it.
     */
    private ArrayList<Kitchen> allKitchens;

    private View.OnClickListener itemTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                showItemTypeDialog();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    };

    private View.OnClickListener kitchenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showKitchenDialog();
        }
    };

    /**
     * Shared by the add label and the add button; it checks connectivity first so no save task
     * starts offline.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (CommonUtils.isNetworkConnected()) {
                    saveCategory();
                } else {
                    CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_do_action));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    };

    /**
     * Fills the inputs for Edit mode. The kitchen position is looked up in the list for the
     * fragment's itemType field, not the category's own item type, so the two need to match for
     * the stored kitchen to appear.
     */
    private void bindCategory(InventoryItemCategory category) {
        try {
            if (category == null) return;

            nameInput.setText(category.getItemCategoryName());
            codeInput.setText(category.getItemCategoryCode());
            descriptionInput.setText(category.getDescription());

            // Stays empty for a type outside the four handled, which blanks the type label.
            String value = "";
            if (category.getEItemType() == ItemType.DISH) {
                value = getResources().getString(R.string.inventory_label_foods);
            } else if (category.getEItemType() == ItemType.DRINK) {
                value = getResources().getString(R.string.inventory_label_drinks);
            } else if (category.getEItemType() == ItemType.COMBO) {
                value = getResources().getString(R.string.inventory_label_combo);
            } else if (category.getEItemType() == ItemType.OTHER) {
                value = getResources().getString(R.string.inventory_label_others);
            }
            itemTypeView.setText(value);
            // Shadows the field; selectKitchen stores the position. A kitchen id not found in the
            // current list gives the last position, so the kitchen label shows empty.
            int selectedKitchenIndex = findKitchenIndex(category.getKitchenID());
            selectKitchen(selectedKitchenIndex);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Concatenates the groups in the order Kitchen, Bar, KITCHEN_AND_BAR without sorting; absent
     * groups are skipped and a null map gives an empty list. selectKitchen sorts the result
     * afterward.
     */
    private List<Kitchen> getAllKitchens() {
        List<Kitchen> result = new ArrayList<>();
        try {
            if (kitchensByType == null) return result;
            if (kitchensByType.get("Kitchen") != null)
                result.addAll(kitchensByType.get("Kitchen"));
            if (kitchensByType.get("Bar") != null)
                result.addAll(kitchensByType.get("Bar"));
            if (kitchensByType.get("KITCHEN_AND_BAR") != null && !kitchensByType.get("KITCHEN_AND_BAR").isEmpty())
                result.addAll(kitchensByType.get("KITCHEN_AND_BAR"));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return result;
    }

    /**
     * Same three groups as getAllKitchens but sorted by name. Missing groups count as empty; there
     * is no null check on the map itself, so a null map ends in the catch and an empty list is
     * returned.
     */
    private ArrayList<Kitchen> loadAllKitchens() {
        ArrayList<Kitchen> kitchensLoaded = new ArrayList<>();
        try {
            List<Kitchen> kitchens = kitchensByType.get("Kitchen");
            List<Kitchen> bars = kitchensByType.get("Bar");
            List<Kitchen> kitchenAndBars = kitchensByType.get("KITCHEN_AND_BAR");

            if (kitchens == null)
                kitchens = new ArrayList<>();

            if (bars == null)
                bars = new ArrayList<>();

            if (kitchenAndBars == null) {
                kitchenAndBars = new ArrayList<>();
            }

            kitchensLoaded.addAll(kitchens);
            kitchensLoaded.addAll(bars);
            kitchensLoaded.addAll(kitchenAndBars);
            InventoryItemFilters.sortKitchensByName(kitchensLoaded);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return kitchensLoaded;
    }

    /**
     * Builds the drink choices from the "Bar" and "KITCHEN_AND_BAR" groups. For example, Bar [B1,
     * B2] and KITCHEN_AND_BAR [KB] give B1, B2 and KB in sortKitchensByName order, then the "no
     * selection" entry at position 3.
     */
    private ArrayList<SettingsItem> getBarKitchenItems() {
        ArrayList<SettingsItem> result = new ArrayList<>();
        try {
            if (kitchensByType != null && kitchensByType.size() > 0) {
                List<Kitchen> bars = new ArrayList<>();
                List<Kitchen> barList = kitchensByType.get("Bar");
                List<Kitchen> kitchenAndBarList = kitchensByType.get("KITCHEN_AND_BAR");

                if (barList == null)
                    barList = new ArrayList<>();

                if (kitchenAndBarList == null) {
                    kitchenAndBarList = new ArrayList<>();
                }

                bars.addAll(barList);
                bars.addAll(kitchenAndBarList);
                InventoryItemFilters.sortKitchensByName(bars);

                for (Kitchen bar : bars) {
                    result.add(new SettingsItem(bar.getKitchenName(), bar.getKitchenID()));
                }
            }

            // Appended even when the map is empty, so the list always has at least one entry and
            // its last position always means no kitchen.
            result.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return result;
    }

    /**
     * Title and value are both the localized label; the third argument is the setting enum that
     * ItemType.getItemType maps back to a type when a row is picked.
     */
    private ArrayList<SettingsItem> getItemTypeItems() {
        ArrayList<SettingsItem> result = new ArrayList<>();
        SettingsItem item = new SettingsItem(getString(R.string.common_label_item_dish), getString(R.string.common_label_item_dish), 1);
        result.add(item);

        item = new SettingsItem(getString(R.string.common_label_item_drink), getString(R.string.common_label_item_drink), 2);
        result.add(item);

        item = new SettingsItem(getString(R.string.common_label_item_other), getString(R.string.common_label_item_other), 4);
        result.add(item);

        return result;
    }

    /**
     * Builds the combo/other choices from allKitchens, so allKitchens has to be loaded first;
     * onViewCreated keeps that order.
     */
    private ArrayList<SettingsItem> getKitchenSettingItems() {
        ArrayList<SettingsItem> result = new ArrayList<>();
        try {
            if (kitchensByType != null && kitchensByType.size() > 0) {
                List<Kitchen> kitchens = new ArrayList<>();
                if (allKitchens != null) {
                    kitchens.addAll(allKitchens);
                }

                if (!kitchens.isEmpty()) {
                    for (Kitchen kitchen : kitchens) {
                        result.add(new SettingsItem(kitchen.getKitchenName(), kitchen.getKitchenID()));
                    }
                }
            }

            result.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return result;
    }

    /**
     * Returns the cached list object itself for the current type: dishItems for DISH, drinkItems
     * for DRINK, otherItems for COMBO and OTHER. A null or other type falls through to a fresh
     * empty list.
     */
    private List<SettingsItem> getCurrentSettingItems() {
        List<SettingsItem> result = new ArrayList<>();
        try {
            ItemType type = getItemType();
            if (type == ItemType.DISH) {
                result = dishItems;
            } else if (type == ItemType.DRINK) {
                result = drinkItems;
            } else if (type == ItemType.COMBO || type == ItemType.OTHER) {
                result = otherItems;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        // Only the fresh list for an unmatched type can reach here empty, since each cached list
        // already ends with the "no selection" entry; this keeps size() - 1 a valid "none"
        // position for every caller.
        if (result.isEmpty()) {
            result.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
        }

        return result;
    }

    /**
     * Defaults to the last position, the "no selection" entry, and returns the first entry whose
     * value equals kitchenId. With the list [A(id1), B(id2), none], "id2" gives 1, while null or
     * an unknown id gives 2.
     */
    private int findKitchenIndex(String kitchenId) {
        int index = getCurrentSettingItems().size() - 1;
        List<SettingsItem> items = getCurrentSettingItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getValue().equals(kitchenId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Builds the dish choices the same way as getBarKitchenItems, but from the "Kitchen" and
     * "KITCHEN_AND_BAR" groups.
     */
    private ArrayList<SettingsItem> getDishKitchenItems() {
        ArrayList<SettingsItem> result = new ArrayList<>();
        try {
            if (kitchensByType != null && kitchensByType.size() > 0) {
                List<Kitchen> kitchens = new ArrayList<>();
                List<Kitchen> kitchenList = kitchensByType.get("Kitchen");
                List<Kitchen> kitchenAndBarList = kitchensByType.get("KITCHEN_AND_BAR");

                if (kitchenList == null)
                    kitchenList = new ArrayList<>();

                if (kitchenAndBarList == null) {
                    kitchenAndBarList = new ArrayList<>();
                }

                kitchens.addAll(kitchenList);
                kitchens.addAll(kitchenAndBarList);
                InventoryItemFilters.sortKitchensByName(kitchens);

                for (Kitchen kitchen : kitchens) {
                    result.add(new SettingsItem(kitchen.getKitchenName(), kitchen.getKitchenID()));
                }
            }

            result.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return result;
    }

    /**
     * Runs every check instead of stopping at the first failure, so each bad field shows its own
     * message at once. Code and name must be non-empty and at most 128 characters, and the
     * description at most 255; the kitchen is optional and is not checked.
     */
    private boolean validateInput() {
        boolean isValid = true;
        String categoryCode = codeInput.getEtContent().getText().toString();
        String categoryName = nameInput.getEtContent().getText().toString();
        String categoryDescription = descriptionInput.getEtContent().getText().toString();

        if (CommonUtils.isNullOrEmpty(categoryCode)) {
            isValid = false;
            codeInput.showRequire(getString(R.string.inventory_msg_item_category_code_not_allow_null));
        }

        if (categoryCode.length() > 128) {
            isValid = false;
            codeInput.showRequire(getString(R.string.inventory_msg_item_category_code_not_allow_max_length));
        }

        if (CommonUtils.isNullOrEmpty(categoryName)) {
            isValid = false;
            nameInput.showRequire(getString(R.string.inventory_msg_item_category_name_not_allow_null));
        }

        if (categoryName.length() > 128) {
            isValid = false;
            nameInput.showRequire(getString(R.string.inventory_msg_item_category_name_not_allow_max_length));
        }

        if (categoryDescription.length() > 255) {
            isValid = false;
            descriptionInput.showRequire(getString(R.string.inventory_msg_item_category_description_not_allow_max_length));
        }

        // Fails only when both the index is -1 and the type label is empty.
        if (selectedItemTypeIndex == -1 && CommonUtils.isNullOrEmpty(itemTypeView.getEtContent().getText().toString())) {
            isValid = false;
            itemTypeView.setRequireText(getString(R.string.inventory_msg_item_category_item_type_not_allow_null));
        }

        return isValid;
    }

    /**
     * Resolves the kitchen id from selectedKitchenIndex in the list for the current type, leaving
     * it null for the "no selection" position. For example, with dishItems [K1, K2, none], index 1
     * gives K2's id and index 2 gives null.
     */
    private void saveCategory() {
        try {
            String categoryCode;
            String categoryName;
            String categoryDescription;
            String kitchenID = null;

            categoryCode = codeInput.getEtContent().getText().toString();
            categoryName = nameInput.getEtContent().getText().toString();
            categoryDescription = descriptionInput.getEtContent().getText().toString();

            // The last entry of the current list is the "no selection" item
            int selectedKitchenIndexNo = getCurrentSettingItems().size() - 1;

            // Combo, other and any unmatched type all read otherItems, the same list
            // getCurrentSettingItems returns for combo and other.
            if (getItemType() == ItemType.DISH) {
                if (selectedKitchenIndex != selectedKitchenIndexNo)
                    kitchenID = dishItems.get(selectedKitchenIndex).getValue();
            } else if (getItemType() == ItemType.DRINK) {
                if (selectedKitchenIndex != selectedKitchenIndexNo)
                    kitchenID = drinkItems.get(selectedKitchenIndex).getValue();
            } else if (getItemType() == ItemType.COMBO) {
                if (selectedKitchenIndex != selectedKitchenIndexNo)
                    kitchenID = otherItems.get(selectedKitchenIndex).getValue();
            } else if (getItemType() == ItemType.OTHER) {
                if (selectedKitchenIndex != selectedKitchenIndexNo)
                    kitchenID = otherItems.get(selectedKitchenIndex).getValue();
            } else {
                if (selectedKitchenIndex != selectedKitchenIndexNo)
                    kitchenID = otherItems.get(selectedKitchenIndex).getValue();
            }

            // The field values are captured here and handed to the task, so the background work
            // uses the text as it was when the user clicked.
            if (validateInput()) {
                SaveCategoryTask task = new SaveCategoryTask();
                task.setParams(categoryCode, getItemType().getType(), categoryName, categoryDescription, kitchenID);
                task.execute();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Sends the saved category to local receivers as Gson JSON. The string is stored in a Bundle
     * under the action name, and that Bundle is stored as an extra under the same name. A null
     * category, meaning no code matched, skips the broadcast, the toast and the back navigation.
     */
    private void onCategoryAdded(InventoryItemCategory category) {
        try {
            if (category != null) {
                Intent intent = new Intent("CATEGORY_INVENTORY_ITEM_ADDED");
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("CATEGORY_INVENTORY_ITEM_ADDED", gson.toJson(category));
                intent.putExtra("CATEGORY_INVENTORY_ITEM_ADDED", bundle);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                // Thông báo thành công.
                CommonUtils.showToast(activity, getString(R.string.inventory_msg_progress_add_category));

                // Quay lại màn hình trước đó.
                activity.onBackPressed();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Add mode does not broadcast here; it fetches the branch's categories and lets
     * LoadCategoriesTask find the new one by code, and the progress dialog stays up until that
     * task finishes. Edit mode closes the dialog and broadcasts an event with no payload.
     */
    private void onSaveSuccess() {
        try {
            if (getMode() == CrudAction.Add) {
                if (CommonUtils.isNetworkConnected()) {
                    LoadCategoriesTask task = new LoadCategoriesTask();
                    task.execute(MenuInventoryItemListFragment.getBranchId());
                } else {
                    CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_do_action));
                }
            } else if (getMode() == CrudAction.Edit) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Intent intent = new Intent("CATEGORY_INVENTORY_ITEM_EDITED");

                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                // Thông báo thành công.
                CommonUtils.showToast(activity, getString(R.string.inventory_msg_progress_edit_category));

                // Quay lại màn hình trước đó.
                activity.onBackPressed();
            }

            // Ẩn bàn phím.
            CommonUtils.hideKeyboard(getActivity());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Stores the index and updates the label through the row's setting enum. It does not change
     * the itemType field; callers set that themselves.
     */
    private void selectItemType(int selectedIndex) {
        selectedItemTypeIndex = selectedIndex;
        try {
            SettingsItem settingsItem = itemTypeItems.get(selectedItemTypeIndex);
            int editableSettingEnum = settingsItem.getSettingEnum();
            String value = "";
            if (ItemType.getItemType(editableSettingEnum) == ItemType.DISH) {
                value = getResources().getString(R.string.inventory_label_foods);
            } else if (ItemType.getItemType(editableSettingEnum) == ItemType.DRINK) {
                value = getResources().getString(R.string.inventory_label_drinks);
            } else if (ItemType.getItemType(editableSettingEnum) == ItemType.COMBO) {
                value = getResources().getString(R.string.inventory_label_combo);
            } else if (ItemType.getItemType(editableSettingEnum) == ItemType.OTHER) {
                value = getResources().getString(R.string.inventory_label_others);
            }
            itemTypeView.setText(value);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * The last position of the current list clears the label. Any other position is looked up in a
     * freshly built kitchen list for the type, without the "no selection" entry and sorted by
     * name, so position i lines up with entry i of the cached list. An out-of-range position
     * throws inside the try, and the label is left unchanged.
     */
    private void selectKitchen(int selectedKitchenIndex) {
        String kitchenName = "";
        try {
            int currentSelectedKitchenIndex = getCurrentSettingItems().size() - 1;
            if (selectedKitchenIndex == currentSelectedKitchenIndex) {
                this.selectedKitchenIndex = currentSelectedKitchenIndex;
                kitchenName = "";
            } else {
                Kitchen kitchen = null;
                List<Kitchen> kitchens = new ArrayList<>();
                ItemType type = getItemType();
                // With a null map the kitchen stays null and the label is cleared, while
                // selectedKitchenIndex keeps its old value.
                if (kitchensByType != null) {
                    if (type == ItemType.DISH && kitchensByType.get("Kitchen") != null) {
                        kitchens.addAll(kitchensByType.get("Kitchen"));
                        if (kitchensByType.get("KITCHEN_AND_BAR") != null && !kitchensByType.get("KITCHEN_AND_BAR").isEmpty()) {
                            kitchens.addAll(kitchensByType.get("KITCHEN_AND_BAR"));
                        }
                    } else if (type == ItemType.DRINK && kitchensByType.get("Bar") != null) {
                        kitchens.addAll(kitchensByType.get("Bar"));
                        if (kitchensByType.get("KITCHEN_AND_BAR") != null && !kitchensByType.get("KITCHEN_AND_BAR").isEmpty()) {
                            kitchens.addAll(kitchensByType.get("KITCHEN_AND_BAR"));
                        }
                    } else if (type == ItemType.COMBO || type == ItemType.OTHER) {
                        // getAllKitchens is unsorted; the sort below puts it in the same order as
                        // allKitchens, which backs otherItems.
                        kitchens = getAllKitchens();
                    }


                    InventoryItemFilters.sortKitchensByName(kitchens);
                    if (kitchens != null && kitchens.size() > 0) {
                        // The field is updated only when there is a non-empty list to index into.
                        this.selectedKitchenIndex = selectedKitchenIndex;
                        kitchen = kitchens.get(selectedKitchenIndex);
                    }
                }

                if (kitchen != null) {
                    kitchenName = kitchen.getKitchenName();
                }
            }

            kitchenView.setText(kitchenName);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * On a pick it updates the label, then sets itemType, then resets the kitchen: dish and drink
     * jump to their first entry and other jumps to "no selection". setItemType has to come before
     * selectKitchen, because selectKitchen and getCurrentSettingItems read itemType.
     */
    private void showItemTypeDialog() {
        CommonUtils.showSingleChoiceDialog(getActivity(), activity.getString(R.string.inventory_label_menu_inventory_item_type), itemTypeItems, selectedItemTypeIndex, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                try {
                    selectItemType(position);
                    SettingsItem settingsItem = itemTypeItems.get(selectedItemTypeIndex);
                    int editableSettingEnum = settingsItem.getSettingEnum();
                    setItemType(ItemType.getItemType(editableSettingEnum));
                    if (ItemType.getItemType(editableSettingEnum) == ItemType.DISH) {
                        selectKitchen(0);
                    } else if (ItemType.getItemType(editableSettingEnum) == ItemType.DRINK) {
                        selectKitchen(0);
                    } else if (ItemType.getItemType(editableSettingEnum) == ItemType.OTHER) {
                        // Set before the call so the dialog's preselected row matches, even though
                        // selectKitchen also stores it.
                        selectedKitchenIndex = getCurrentSettingItems().size() - 1;
                        selectKitchen(selectedKitchenIndex);
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    /**
     * Offers the list for the current type with selectedKitchenIndex preselected; the picked
     * position goes straight to selectKitchen, which also handles the "no selection" row.
     */
    private void showKitchenDialog() {
        SingleChoiceDialog<SettingsItem> singleChoiceDialog = new SingleChoiceDialog<>();
        singleChoiceDialog.setSelectable(true);
        singleChoiceDialog.show(getActivity(), activity.getString(R.string.inventory_label_process_at), getCurrentSettingItems(), selectedKitchenIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
            @Override
            public String getLabel(SettingsItem selection) {
                return selection.getTitle();
            }

            @Override
            public void onItemSelected(SettingsItem selection, int selectedIndex) {
                selectKitchen(selectedIndex);
            }
        });
    }

    /**
     * Writes the captured values into the fragment's shared category object and saves it for the
     * branch; the result decides between onSaveSuccess and an error toast.
     */
    private class SaveCategoryTask extends AsyncTask<Void, Void, ResponseObjectResult> {

        private String categoryCode;
        private String categoryName;
        private String categoryDescription;
        private String kitchenId;
        private int itemTypeValue;

        @Override
        protected ResponseObjectResult doInBackground(Void... voids) {
            ResponseObjectResult result = null;
            try {
                CommonService commonService = new CommonService();

                // Mutates the fragment's category object from the background thread: in Add mode
                // the object created in onViewCreated, in Edit mode the one passed to setCategory.
                getCategory().setItemCategoryCode(categoryCode);
                getCategory().setItemCategoryName(categoryName);
                getCategory().setDescription(categoryDescription);
                getCategory().setItemType(itemTypeValue);
                getCategory().setKitchenID(kitchenId);

                // Add stamps creator and creation time, Edit stamps modifier and modification
                // time, and any other mode stamps neither.
                if (getMode() == CrudAction.Add) {
                    getCategory().setCreatedBy(UserSession.getFullName());
                    getCategory().setCreatedDate(CommonUtils.toIsoWithMillis(new Date()));
                } else {
                    if (getMode() == CrudAction.Edit) {
                        getCategory().setModifiedDate(CommonUtils.toIsoWithMillis(new Date()));
                        getCategory().setModifiedBy(UserSession.getFullName());
                    }
                }

                // Remains null if anything above throws; onPostExecute treats null as a failure.
                result = commonService.saveInventoryItemCategory(getActivity(), MenuInventoryItemListFragment.getBranchId(), getCategory());
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            return result;
        }

        /**
         * On failure it closes the dialog itself. The server message is shown, with HTML stripped,
         * only when it contains the duplicate-code text; every other error shows the generic
         * message.
         */
        @Override
        protected void onPostExecute(ResponseObjectResult result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    if (result.isSuccess()) {
                        onSaveSuccess();
                    } else {
                        if (progressDialog != null) progressDialog.dismiss();
                        String errorMessage = Html.fromHtml(result.getErrorMessage()).toString();
                        if (errorMessage.contains(getString(R.string.content_code_exist))) {
                            CommonUtils.showToast(activity, errorMessage);
                        } else {
                            CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong));
                        }
                    }
                } else {
                    if (progressDialog != null) progressDialog.dismiss();
                    CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Has to be called before execute. The argument order is code, item type value, name,
         * description, kitchen id, which differs from the order of the fields.
         */
        public void setParams(String categoryCode, int itemTypeValue, String categoryName, String categoryDescription, String kitchenId) {
            this.categoryCode = categoryCode;
            this.itemTypeValue = itemTypeValue;
            this.categoryName = categoryName;
            this.categoryDescription = categoryDescription;
            this.kitchenId = kitchenId;
        }

        /**
         * Creates and shows the dialog only when none exists yet; it cannot be dismissed by the
         * user.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Fetches every category of the branch after an Add, so the newly saved one can be picked out
     * by its code.
     */
    public class LoadCategoriesTask extends AsyncTask<String, Void, CategoryInventoryItemResult> {

        private String branchId;

        @Override
        protected CategoryInventoryItemResult doInBackground(String... strings) {
            branchId = strings[0];
            CategoryInventoryItemResult result = null;

            try {
                CommonService service = new CommonService();
                result = service.getAllCategoryForManageInventoryItem(getActivity(), branchId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(CategoryInventoryItemResult result) {
            super.onPostExecute(result);
            try {
                // Relies on the dialog that SaveCategoryTask created before this task was started.
                progressDialog.dismiss();
                if (result != null && result.getInventoryItemCategory().size() > 0) {
                    InventoryItemCategory category = null;
                    for (int i = 0; i < result.getInventoryItemCategory().size(); i++) {
                        InventoryItemCategory item = result.getInventoryItemCategory().get(i);
                        // Compares against the code text as it is now, with an exact,
                        // case-sensitive match, and the first match wins; when nothing matches,
                        // onCategoryAdded gets null and does nothing.
                        if (item != null && item.getItemCategoryCode().equals(codeInput.getEtContent().getText().toString())) {
                            category = item;
                            break;
                        }
                    }
                    onCategoryAdded(category);
                } else {
                    CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public CrudAction getMode() {
        return mode;
    }

    public void setMode(CrudAction mode) {
        this.mode = mode;
    }

    public InventoryItemCategory getCategory() {
        return category;
    }

    public void setCategory(InventoryItemCategory category) {
        this.category = category;
    }

    /**
     * Closes any open progress dialog so it does not outlive the view it was shown from.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Wires the listeners first, then parses the kitchen map and builds the choice lists;
     * allKitchens must exist before otherItems. The lists are ready before the Add or Edit branch
     * selects any kitchen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (AppActivity) getActivity();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CommonUtils.hideKeyboardFor(view);
                    activity.onBackPressed();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });

        addCategoryLabel.setOnClickListener(saveListener);
        addCategoryButton.setOnClickListener(saveListener);
        kitchenView.setOnClickListener(kitchenListener);
        itemTypeView.setOnClickListener(itemTypeListener);

        try {
            // The kitchen map is stored per branch, so the key includes the current branch id.
            String data = PreferenceHelper.getInstance().getString("PREF_INVENTORY_ITEM_KITCHEN_BAR_" + MenuInventoryItemListFragment.getBranchId());

            Type type = new TypeToken<HashMap<String, List<Kitchen>>>() {
            }.getType();

            // The TypeToken result is cast to a raw HashMap; every group is then read as a List of
            // Kitchen.
            kitchensByType = (HashMap) gson.fromJson(data, type);
            itemTypeItems = getItemTypeItems();
            allKitchens = loadAllKitchens();
            dishItems = getDishKitchenItems();
            drinkItems = getBarKitchenItems();
            otherItems = getKitchenSettingItems();

            // Builds a fresh category with fixed defaults, then preselects the type and kitchen
            // from the incoming itemType.
            if (mode == CrudAction.Add) {
                titleView.setText(getString(R.string.inventory_label_item_category_add_mode));

                // Gán lại các giá trị
                setCategory(new InventoryItemCategory());
                getCategory().setEditMode(CrudAction.Add.getValue());
                getCategory().setCategoryType(CategoryType.GROUP_DISH.getType());
                getCategory().setLeaf(false);
                getCategory().setInactive(false);
                getCategory().setImportRowIndex(0);
                getCategory().setIsImportData(false);
                getCategory().setCreatedDate(CommonUtils.toIsoWithMillis(new Date()));
                getCategory().setCreatedBy(UserSession.getFullName());
                getCategory().setIsGenerate(false);

                // COMBO assigns neither value, so that category keeps item type 0 and no kitchen
                // until SaveCategoryTask writes the real values at save time.
                int itemType = 0;
                String kitchenID = null;

                if (getItemType() == ItemType.DISH) {

                    selectedItemTypeIndex = 0;
                    SettingsItem settingsItem = itemTypeItems.get(0);
                    itemType = settingsItem.getSettingEnum();
                    selectItemType(selectedItemTypeIndex);

                    // Scans the raw, unsorted "Kitchen" group for the first entry whose type maps
                    // to KitchenType.KITCHEN, and uses its position. For example, [X (bar type), Y
                    // (kitchen type)] gives 1, and no match keeps 0. Without a "Kitchen" group,
                    // kitchenID stays null and the label is not set.
                    int kitchenIndex = 0;
                    if (kitchensByType.get("Kitchen") != null) {
                        selectedKitchenIndex = 0;
                        List<Kitchen> kitchenList = kitchensByType.get("Kitchen");

                        if (kitchenList != null) {
                            for (int i = 0; i < kitchenList.size(); i++) {
                                if (KitchenType.getKitchenType(kitchenList.get(i).getKitchenType()) == KitchenType.KITCHEN) {
                                    kitchenIndex = i;
                                    selectedKitchenIndex = kitchenIndex;
                                    break;
                                }
                            }
                        }

                        // Guards the lookup so a position beyond the list leaves kitchenID null.
                        if (selectedKitchenIndex < dishItems.size())
                            kitchenID = dishItems.get(selectedKitchenIndex).getValue();
                        selectKitchen(kitchenIndex);
                    }

                } else if (getItemType() == ItemType.DRINK) {

                    selectedItemTypeIndex = 1;
                    SettingsItem settingsItem = itemTypeItems.get(1);
                    itemType = settingsItem.getSettingEnum();
                    selectItemType(selectedItemTypeIndex);

                    int kitchenIndex = 0;
                    // Same scan over the raw "Bar" group, looking for the first entry whose type
                    // maps to KitchenType.BAR.
                    if (kitchensByType.get("Bar") != null) {
                        selectedKitchenIndex = 0;
                        List<Kitchen> kitchenBarList = kitchensByType.get("Bar");

                        if (kitchenBarList != null) {
                            for (int i = 0; i < kitchenBarList.size(); i++) {
                                if (KitchenType.getKitchenType(kitchenBarList.get(i).getKitchenType()) == KitchenType.BAR) {
                                    kitchenIndex = i;
                                    selectedKitchenIndex = kitchenIndex;
                                    break;
                                }
                            }
                        }

                        if (selectedKitchenIndex < dishItems.size())
                            kitchenID = dishItems.get(selectedKitchenIndex).getValue();
                        selectKitchen(kitchenIndex);
                    }

                } else if (getItemType() == ItemType.COMBO) {
                    itemTypeView.setText(getString(R.string.inventory_label_combo));
                    selectedKitchenIndex = getCurrentSettingItems().size() - 1;
                    selectKitchen(selectedKitchenIndex);
                } else if (getItemType() == ItemType.OTHER) {
                    selectedItemTypeIndex = 2;
                    SettingsItem settingsItem = itemTypeItems.get(2);
                    itemType = settingsItem.getSettingEnum();
                    selectItemType(selectedItemTypeIndex);

                    selectedKitchenIndex = getCurrentSettingItems().size() - 1;
                    selectKitchen(selectedKitchenIndex);
                }

                // These starting values are overwritten by SaveCategoryTask, which writes the item
                // type and kitchen chosen at save time.
                getCategory().setKitchenID(kitchenID);
                getCategory().setItemType(itemType);
            } else if (mode == CrudAction.Edit) {

                // Edit mode expects setCategory to have been called; with a null category the
                // inputs stay empty.
                titleView.setText(getString(R.string.inventory_label_category_edit_mode));

                if (getCategory() != null) {
                    getCategory().setEditMode(CrudAction.Edit.getValue());
                    bindCategory(getCategory());
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Khởi tạo view
     *
     * @param view Đối tượng view
     */
    @Override
    public void initViews(View view) {
        // Back button
        backButton = view.findViewById(R.id.btnBack);
        addCategoryLabel = view.findViewById(R.id.tvAddInventoryItemCategory);
        addCategoryButton = view.findViewById(R.id.btnAddInventoryItemCategory);
        itemTypeView = view.findViewById(R.id.etInventoryItemNameSelected);
        kitchenView = view.findViewById(R.id.etKitchenSelected);

        // These inputs are read through getEtContent by validateInput and saveCategory, and the
        // code input is read again by LoadCategoriesTask.
        codeInput = view.findViewById(R.id.tvInventoryItemCategoryId);
        nameInput = view.findViewById(R.id.tvInventoryItemCategoryName);
        descriptionInput = view.findViewById(R.id.tvInventoryItemCategoryDescription);
    }

    /**
     * Lấy layout màn hình
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_category_inventory_item;
    }

    /**
     * Lấy ra tên màn hình
     */
    @Override
    public String getScreenName() {
        return "Màn hình thêm nhóm thực đơn";
    }
}
