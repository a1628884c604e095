package app.inventoryitem;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.ItemType;
import vn.com.cyretro.cukcukmanager.common.KitchenType;
import vn.com.cyretro.cukcukmanager.common.PermissionHelper;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.CategoryInventoryItemResult;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemSetting;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.SettingsItemAvatar;
import vn.com.cyretro.cukcukmanager.entities.Tax;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.entities.Unit;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * Screen for adding or editing an inventory item. It loads units, kitchens, taxes and per-type
 * categories, and keeps the chosen category valid when the category lists are reloaded.
 */
public class InventoryItemEditFragment extends BaseFragment {

    /**
     * These lists are static, so they are shared by every instance of this fragment.
     * applyCategoryResult replaces them and categoryReloadReceiver reads them.
     */
    public static List<Unit> units;
    public static ArrayList<InventoryItemCategory> dishCategories;
    public static ArrayList<InventoryItemCategory> drinkCategories;
    public static ArrayList<InventoryItemCategory> comboCategories;
    public static ArrayList<InventoryItemCategory> otherCategories;
    private boolean isLoading;
    private CrudAction editMode;
    private InventoryItemSetting inventoryItemSetting;
    private InventoryItemObject item;
    private InventoryItemObject inventoryItem;
    private HashMap<String, List<Kitchen>> kitchensByType;
    private List<Kitchen> kitchens;
    private List<Tax> taxes;
    private List<Kitchen> dishKitchens;
    private List<Kitchen> drinkKitchens;
    private List<Tax> taxes2;
    private List<SettingsItem> selectedKitchenItems;
    private Kitchen selectedKitchen;
    private Unit selectedUnit;
    private InventoryItemCategory selectedCategory;
    private List<InventoryItemObject> inventoryItems;
    private String initialCategoryId;
    private boolean hasChanges = false;
    private ArrayList<SettingsItemAvatar> avatarItems;
    private ArrayList<SettingsItem> materialItems;
    private ArrayList<SettingsItem> typeSettings;
    private ArrayList<SettingsItem> orderItems;
    private ArrayList<SettingsItem> optionSettings;
    private ArrayList<SettingsItem> dishKitchenItems;
    private ArrayList<SettingsItem> drinkKitchenItems;
    private ArrayList<SettingsItem> otherKitchenItems;
    private ArrayList<TaxSettingItem> taxSettings;
    private PermissionHelper permissionHelper;
    private AppActivity activity;
    private ProgressBar progressBar;
    private LinearLayout taxLayout;
    private LinearLayout allowOutwardPriceWrapper;
    private LinearLayout layoutVietnam;
    private LinearLayout deliveryLayout;
    private LinearLayout contentLayout;
    private SwitchCompat allowOutwardPriceSwitch;
    private SwitchCompat addOnlineOrderSwitch;
    private SwitchCompat hideInMenuSwitch;
    private SwitchCompat inactiveSwitch;
    private SwitchCompat selfPriceSwitch;
    private SwitchCompat featureSwitch;
    private LinearLayout bigImageWrapper;
    private TextView titleText;
    private TextView chooseImageText;
    private ImageView cancelEditButton;
    private LinearLayout bottomLayout;
    private ProgressDialog progressDialog;
    private ImageView imageView;
    private ImageView avatarImage;
    private ImageView addPhotoView;
    private ImageView addItemButton;
    private String imagePath;
    private MISAEditTextRequire nameInput;
    private MISAEditTextRequire priceInput;
    MISASpinner<Branch> branchSpinner;
    private MISAEditTextRequire codeInput;
    private MISAEditTextRequire descriptionEditText;
    private MISASelectionView typeView;
    private MISASelectionView courseView;
    private MISASelectionView categoryView;
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection;
    private MISASelectionView<TaxSettingItem> takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    private MISASelectionView unitView;
    private MISASelectionView kitchenSelection;
    private MISASelectionView itemView;
    MISASelectionView priceSelection;
    MISASelectionView serveAtRestaurantPriceView;
    MISASelectionView takeAwayPriceView;
    MISASelectionView deliveryPriceView;
    MISASelectionView priceView;
    MISASelectionView outwardPriceView;
    private final int requestCodeFirst = 1001;
    private final int requestCodeSecond = 1002;
    private final int requestCodeThird = 1003;
    private final int requestCodeFourth = 1004;
    private File imageFile;
    private final String imagePrefix = "CUKCUK_";
    /**
     * Every selection index uses -1 for nothing selected.
     */
    private int selectedTypeIndex = -1;
    private int courseTypeIndex = -1;
    private int unitIndex = -1;
    private int materialIndex = -1;
    private int kitchenIndex = -1;
    int selectedTaxIndex = -1;
    private int serveAtRestaurantTaxIndex = -1;
    private int takeAwayTaxIndex = -1;
    private int deliveryTaxIndex = -1;
    private boolean hasChanged = false;
    /**
     * Starts true, so data counts as changed until something clears the flag.
     */
    private boolean isDataChanged = true;
    private boolean dataLoaded = false;
    private boolean isImageChanged = false;
    private final int requestCodeCameraPermission = 10;
    private Bitmap imageBitmap;

    /**
     * Opens the process picker once a type is known, or always when editing an existing item.
     */
    private View.OnClickListener drinkTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // -1 means no type has been picked yet. In a mode that is neither Edit nor Add
                // with no type chosen, the click does nothing.
                if (selectedTypeIndex != -1) {
                    showProcessPicker();
                } else if (getEditMode() == CrudAction.Edit) {
                    showProcessPicker();
                } else if (getEditMode() == CrudAction.Add) {
                    // In Add mode a type must be chosen before a process. The error is shown both
                    // as a toast and on the type field.
                    CommonUtils.showToast(getActivity(), getString(R.string.inventory_msg_type_not_allow_null));
                    typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private View.OnClickListener itemNameClickListener = view -> onClickItemType(view);
    private View.OnClickListener kitchenClickListener = view -> onClickSelectProcess(view);
    private View.OnClickListener materialClickListener = view -> onClickUnit(view);
    private View.OnClickListener categoryClickListener = view -> onClickInventoryAction(view);
    private View.OnClickListener groupClickListener = view -> showTaxRatePicker(view);

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // position indexes avatarItems, so this must be the same list the picker displays.
                showAvatarPicker(avatarItems, (itemView, position, id) -> {
                    SettingsItemAvatar avatarItem = avatarItems.get(position);

                    try {
                        switch (avatarItem.getChooseAvatarImageType()) {
                            case GET_IMAGE_DEFAULT:
                                // The drawable must be set before drawableToBitmap reads it back
                                // from imageView.
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_inventory_item_default));
                                imageBitmap = drawableToBitmap(imageView.getDrawable());
                                // Choosing the default image sets file type 1 and clears the
                                // resource id.
                                getInventoryItem().setFileType(1);
                                getInventoryItem().setFileResourceID(null);
                                break;

                            case GET_IMAGE_CAPTURE:

                                // From API 30 only CAMERA is requested, under
                                // requestCodeCameraPermission; the API 23–29 branch asks for
                                // storage and camera together under 120. A result handler
                                // therefore sees a different request code for the same action
                                // depending on API level. Both rationale branches send the same
                                // request.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCodeCameraPermission);
                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCodeCameraPermission);
                                        }
                                    } else {
                                        captureImageFromCamera();
                                    }
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!permissionHelper.hasCameraAndStoragePermission()) {
                                        // The rationale dialog is shown only when rationales are
                                        // due for both storage and camera. If either one is not
                                        // due, the request goes straight to the system prompt.
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                            requestPermissions(new String[]{
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.CAMERA},
                                                    120);
                                        } else {
                                            showPermissionDialog(120);
                                        }
                                    } else {
                                        captureImageFromCamera();
                                    }
                                } else {
                                    // Below API 23 there is no runtime prompt, so a missing grant
                                    // can only be explained to the user, not requested.
                                    if (!permissionHelper.hasCameraAndStoragePermissionCompat()) {
                                        showPermissionRationale(120);
                                    } else {
                                        captureImageFromCamera();
                                    }
                                }
                                break;

                            case GET_IMAGE_LOCAL:

                                // From API 33 gallery access uses READ_MEDIA_IMAGES. Older levels
                                // use READ_EXTERNAL_STORAGE. Every gallery path uses request code
                                // 121.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
                                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 121);
                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 121);
                                        }
                                    } else {
                                        openImagePicker();
                                    }
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!permissionHelper.hasReadStoragePermission()) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            showPermissionDialog(121);
                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 121);
                                        }
                                    } else {
                                        openImagePicker();
                                    }
                                } else {
                                    if (!permissionHelper.hasReadStoragePermission()) {
                                        showPermissionRationale(121);
                                    } else {
                                        openImagePicker();
                                    }
                                }
                                break;
                        }

                    } catch (Exception e) {
                        // Failures in a picked action are only logged; the user gets no message.
                        CommonUtils.logException(e);
                    }
                });

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private View.OnClickListener saveClickListener = view -> onClickSave(view);
    private View.OnClickListener dishOrderClickListener = view -> onClickOption(view);
    private View.OnClickListener deliveryClickListener = view -> onClickDrinkType(view);
    private View.OnClickListener addItemClickListener = view -> onClickRefresh(view);

    private BroadcastReceiver categorySelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // isAdded() guards against broadcasts arriving after the fragment is detached,
                // since the handler needs the activity and resources.
                if (intent.getAction().equals("CATEGORY_INVENTORY_ITEM_SELECTED") && isAdded()) {
                    onCategoryResult(intent);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private BroadcastReceiver menuItemsChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // This receiver does not filter on the action. Any delivery marks the data as
                // changed and overwrites hasChanges, which can reset it to false.
                isDataChanged = true;
                hasChanges = isInventoryDataChanged(intent);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private BroadcastReceiver categoryReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("CATEGORY_INVENTORY_ITEM_RELOAD") && isAdded()) {
                    List<InventoryItemCategory> categories = null;
                    // A missing or unrecognised ItemType leaves categories null, so the displayed
                    // category is left unchanged.
                    ItemType type = (ItemType) intent.getSerializableExtra("ItemType");

                    // Nothing is checked when no category is chosen or when the placeholder
                    // category is chosen.
                    if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
                        if (type == ItemType.DISH) {
                            categories = dishCategories;
                        } else if (type == ItemType.DRINK) {
                            categories = drinkCategories;
                        } else if (type == ItemType.COMBO) {
                            categories = comboCategories;
                        } else if (type == ItemType.OTHER) {
                            categories = otherCategories;
                        }

                        if (categories != null && categories.size() > 0) {
                            boolean exists = false;
                            InventoryItemCategory itemCategory = null;

                            // itemCategory keeps the last element visited. It names the match only
                            // when exists is true, which is the only branch that reads it.
                            for (int i = 0; i < categories.size(); i++) {
                                itemCategory = categories.get(i);

                                if (selectedCategory.getInventoryItemCategoryID().equals(itemCategory.getInventoryItemCategoryID())) {
                                    exists = true;
                                    break;
                                }
                            }

                            // kitchenIndex becomes the last index of buildCourseItems(). For
                            // example, 4 entries give 3, and an empty list gives -1, the same as
                            // nothing selected.
                            if (!exists) {
                                // The selected category was removed: fall back to the "no select" placeholder
                                selectedCategory = new InventoryItemCategory("MA_123456789@Misa2016",
                                        activity.getString(R.string.common_item_no_select));

                                categoryView.setText(null);
                                kitchenIndex = buildCourseItems().size() - 1;
                                applyKitchen(kitchenIndex);
                            } else {
                                categoryView.setText(itemCategory.getItemCategoryName());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };


    /**
     * Each tax listener stores its index, marks the view and writes the rate to its own channel on
     * the item. The three listeners must stay in step with one another.
     */
    private MISASelectionView.SelectionListener<TaxSettingItem> serveAtRestaurantTaxListener = new MISASelectionView.
            SelectionListener<TaxSettingItem>() {
        @Override
        public void onItemClick(TaxSettingItem item, int position) {
            try {
                serveAtRestaurantTaxIndex = position;

                serveAtRestaurantTaxSelection.setPositionSelected(position);
                setTaxRateText(serveAtRestaurantTaxSelection, position);
                // item here is the clicked TaxSettingItem; it shadows the field of the same name.
                getInventoryItem().setServeAtRestaurantTaxRate(item.getTaxRate());

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public String getItemText(TaxSettingItem item) {
            return item.getTitle();
        }
    };

    private MISASelectionView.SelectionListener<TaxSettingItem> takeAwayTaxListener = new MISASelectionView.
            SelectionListener<TaxSettingItem>() {
        @Override
        public void onItemClick(TaxSettingItem item, int position) {
            try {
                takeAwayTaxIndex = position;

                takeAwayTaxSelection.setPositionSelected(position);
                setTaxRateText(takeAwayTaxSelection, position);
                getInventoryItem().setTakeAwayTaxRate(item.getTaxRate());

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public String getItemText(TaxSettingItem item) {
            return item.getTitle();
        }
    };

    private MISASelectionView.SelectionListener<TaxSettingItem> deliveryTaxListener = new MISASelectionView.
            SelectionListener<TaxSettingItem>() {
        @Override
        public void onItemClick(TaxSettingItem item, int position) {
            try {
                deliveryTaxIndex = position;

                deliveryTaxSelection.setPositionSelected(position);
                setTaxRateText(deliveryTaxSelection, position);
                getInventoryItem().setDeliveryTaxRate(item.getTaxRate());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public String getItemText(TaxSettingItem item) {
            return item.getTitle();
        }
    };

    /**
     * Fills the unit, kitchen, tax and per-type category lists from a server response. A null
     * response or a null category list closes the screen with an error toast.
     */
    private void applyCategoryResult(CategoryInventoryItemResult response) {
        try {
            List<InventoryItemCategory> categories;
            PreferenceHelper preferenceHelper;

            // A null response closes the screen without touching any static list.
            if (response == null) {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                activity.onBackPressed();
            } else {
                categories = response.getInventoryItemCategory();

                // units and kitchensByType are reset on every response. If the response has no
                // units, units becomes an empty list rather than null.
                units = new ArrayList<>();
                kitchensByType = new HashMap<>();

                if (response.getUnit() != null && response.getUnit().size() > 0) {
                    units = response.getUnit();
                }

                if (response.getKitchen() != null && response.getKitchen().size() > 0) {
                    List<Kitchen> kitchens = new ArrayList<>();
                    List<Kitchen> barKitchens = new ArrayList<>();
                    List<Kitchen> bothKitchens = new ArrayList<>();

                    for (Kitchen kitchen : response.getKitchen()) {
                        // Kitchens whose type maps to none of KITCHEN, BAR or BOTH are dropped.
                        KitchenType type = KitchenType.getKitchenType(kitchen.getKitchenType());

                        if (type == KitchenType.KITCHEN) {
                            kitchens.add(kitchen);
                        } else if (type == KitchenType.BAR) {
                            barKitchens.add(kitchen);
                        } else if (type == KitchenType.BOTH) {
                            bothKitchens.add(kitchen);
                        }
                    }

                    // Readers of the saved kitchen map must use these exact key strings.
                    kitchensByType.put("Kitchen", kitchens);
                    kitchensByType.put("Bar", barKitchens);
                    kitchensByType.put("KITCHEN_AND_BAR", bothKitchens);
                }

                preferenceHelper = PreferenceHelper.getInstance();
                // The kitchen map is saved per branch before categories are checked. It is stored
                // even when the response had no kitchens, in which case the map is empty.
                preferenceHelper.putString2("PREF_INVENTORY_ITEM_KITCHEN_BAR_" + MenuInventoryItemListFragment.getBranchId(), gson.toJson(kitchensByType));

                // When categories is null, units and the kitchen map have already been replaced
                // before the screen closes.
                if (categories == null) {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                    activity.onBackPressed();
                } else {
                    int size = categories.size();

                    // The static lists are rebuilt on every response, so any other reader of these
                    // fields sees the new lists from this point on.
                    dishCategories = new ArrayList<>();
                    drinkCategories = new ArrayList<>();
                    comboCategories = new ArrayList<>();
                    otherCategories = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        InventoryItemCategory category = categories.get(i);
                        ArrayList<InventoryItemCategory> itemCategories = null;

                        // Null entries and categories of unknown item type are skipped, not
                        // rejected.
                        if (category == null) {
                            continue;
                        }

                        if (category.getEItemType() == ItemType.DISH) {
                            itemCategories = dishCategories;
                        } else if (category.getEItemType() == ItemType.DRINK) {
                            itemCategories = drinkCategories;
                        } else if (category.getEItemType() == ItemType.COMBO) {
                            itemCategories = comboCategories;
                        } else if (category.getEItemType() == ItemType.OTHER) {
                            itemCategories = otherCategories;
                        } else {
                            continue;
                        }

                        itemCategories.add(category);
                    }

                    // Sorting happens before the placeholder is inserted, so the placeholder
                    // always stays at index 0 whatever the sort order. InventoryItemCategory must
                    // be Comparable for this to compile.
                    Collections.sort(dishCategories);
                    Collections.sort(drinkCategories);
                    Collections.sort(comboCategories);
                    Collections.sort(otherCategories);

                    // Each list gets the placeholder at index 0, so every list has at least one
                    // entry even when no categories of that type were returned.
                    if (dishCategories != null) {
                        dishCategories.add(0, new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    } else {
                        dishCategories = new ArrayList<>();
                        dishCategories.add(new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    }

                    if (drinkCategories != null) {
                        drinkCategories.add(0, new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    } else {
                        drinkCategories = new ArrayList<>();
                        drinkCategories.add(new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    }

                    if (comboCategories != null) {
                        comboCategories.add(0, new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    } else {
                        comboCategories = new ArrayList<>();
                        comboCategories.add(new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    }

                    if (otherCategories != null) {
                        otherCategories.add(0, new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    } else {
                        otherCategories = new ArrayList<>();
                        otherCategories.add(new InventoryItemCategory("MA_123456789@Misa2016",
                                activity.getString(R.string.common_item_no_select)));
                    }

                    // These builders run only when categories were returned. On either early exit
                    // the previous option, tax and kitchen lists stay as they were.
                    optionSettings = createUnitItems();
                    taxes2 = response.getListTax();
                    taxSettings = createTaxItems();
                    kitchens = getAllKitchens();
                    dishKitchens = getAllKitchens2();
                    drinkKitchens = getBarKitchens();
                    dishKitchenItems = getKitchenSettings();
                    drinkKitchenItems = buildAllKitchenSettings();
                    otherKitchenItems = buildKitchenSettings();
                }
            }
        } catch (Exception e) {
            // An exception here leaves the fields partly updated, up to the step that failed.
            CommonUtils.logException(e);
        }
    }
}
