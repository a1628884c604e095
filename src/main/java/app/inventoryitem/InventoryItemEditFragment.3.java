package app.inventoryitem;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;
import app.dialog.ImagePreviewDialog;
import app.dialog.NumericKeyboardDialog;
import app.dialogs.MessageDialog;
import app.dialogs.YesNoDialog;

import listener.ItemClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CourseType;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.DialogUtils;
import vn.com.cyretro.cukcukmanager.common.ImageSourceType;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.common.PermissionHelper;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemSetting;
import vn.com.cyretro.cukcukmanager.entities.Kitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.SettingsItemAvatar;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * Add and edit screen for one inventory item. The edit mode decides which views show, whether the
 * type can be changed, and how the category and kitchen defaults are filled in.
 */
public class InventoryItemEditFragment extends BaseFragment {

    //region Biến giao diện
    /**
     * Ảnh đại diện
     */
    private ImageView imageView;

    /**
     * Vùng chọn ảnh, chụp ảnh
     */
    private ImageView avatarImage;

    private MISAEditTextRequire nameInput;

    /**
     * Copy of the name field in the add form; onNameFocusChanged fills it in Add mode.
     */
    private MISAEditTextRequire nameInputMirror;
    private ImageView cancelEditButton;
    /**
     * Toolbar
     */
    private TextView titleText;
    private TextView chooseImageText;
    private ImageView addItemButton, addPhotoView;
    private MISASelectionView typeView, categoryView;
    private AppActivity activity;
    private LinearLayout layoutVietnam;

    private Bitmap imageBitmap;
    /**
     * isImageChanged stops onCategoryResult from changing the kitchen.
     */
    private boolean isLoading, isImageChanged;
    private String imagePath;
    private File imageFile;
    private LinearLayout deliveryLayout;
    /**
     * This can be the placeholder category that marks "no category".
     */
    private InventoryItemCategory selectedCategory;
    //endregion

    //region Dữ liệu
    private InventoryItemObject inventoryItem;
    private List<Kitchen> kitchens;

    /**
     * Mảng dữ liệu các kitchen đã phân loại
     */
    private HashMap<String, List<Kitchen>> kitchensByType;

    /**
     * Cấu hình ngầm
     */
    private InventoryItemSetting inventoryItemSetting;

    /**
     * Mảng dữ liệu categoies
     * Phân theo các loại
     */
    public static ArrayList<InventoryItemCategory> dishCategories, drinkCategories, comboCategories, otherCategories;

    /**
     * unit
     */
    private int unitIndex, courseTypeIndex, selectedTypeIndex, kitchenIndex;

    /**
     * type
     */
    private ArrayList<SettingsItem> typeSettings;

    //endregion

    private PermissionHelper permissionHelper;
    MISASelectionView deliveryPriceView, priceView, outwardPriceView;

    private View.OnClickListener imageClickListener;

    private View.OnClickListener saveClickListener;

    private BroadcastReceiver broadcastReceiver;


    /**
     * Each price field opens the keyboard seeded with its current parsed value and has its own
     * listener, so the result returns to that field.
     */
    private void onDeliveryClicked(View v) {
        try {
            String title = getString(R.string.inventory_label_input_keyboard_price);
            //Lấy ra đơn giá
            Double unitPrice = CommonUtils.parseAmount(deliveryPriceView.getEtContent().getText().toString());
            new NumericKeyboardDialog(getActivity(), title, unitPrice, new AmountListenerThree(this), NumberFormatType.MONEY).show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Upload hình đại diện của hàng hóa
     */
    private void uploadAvatarImage() {
        // The upload gets the current bitmap, file and edit mode and runs asynchronously.
        UploadImageTask uploadImageTask = new UploadImageTask();
        uploadImageTask.setParams(imageBitmap, imageFile, getEditMode());
        uploadImageTask.execute();
    }

    /**
     * The "no select" entry is kept last, so positions 0 to 2 are real courses.
     */
    private ArrayList<SettingsItem> getDishTypeItems() {
        ArrayList<SettingsItem> settings = new ArrayList<SettingsItem>();
        settings.add(new SettingsItem(getString(R.string.inventory_label_appertize), getString(R.string.inventory_label_appertize), CourseType.APPETITE.getType()));
        settings.add(new SettingsItem(getString(R.string.inventory_label_main_course), getString(R.string.inventory_label_main_course), CourseType.MAIN_DISH.getType()));
        settings.add(new SettingsItem(getString(R.string.inventory_label_dessert), getString(R.string.inventory_label_dessert), CourseType.DESSERT_DISH.getType()));
        settings.add(new SettingsItem(getString(R.string.common_item_no_select), getString(R.string.common_item_no_select), CourseType.UNSELECT.getType()));

        return settings;
    }

    /**
     * click input item price
     */
    private void onItemNameClicked(View v) {
        try {

            String title = getString(R.string.inventory_label_input_keyboard_price);
            //Lấy ra đơn giá
            Double unitPrice = CommonUtils.parseAmount(priceView.getEtContent().getText().toString());
            new NumericKeyboardDialog(getActivity(), title, unitPrice, new AmountListenerFour(this), NumberFormatType.MONEY).show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị dialog xem ảnh
     */
    private void showImageDialog() {
        try {
            ImagePreviewDialog dialog = new ImagePreviewDialog();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            DialogFragment dialogFragment;
            // A newly picked bitmap is previewed together with its file path. Otherwise the image
            // currently shown is converted, and no path is passed.
            if (imageBitmap != null) {
                dialogFragment = dialog.create(getActivity(), getInventoryItem().getInventoryItemName(), imageBitmap, imagePath);
            } else {
                Bitmap bitmap = drawableToBitmap(imageView.getDrawable());
                dialogFragment = dialog.create(getActivity(), getInventoryItem().getInventoryItemName(), bitmap, null);
            }
            dialogFragment.show(fragmentManager, "Open");

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * build dữ liệu: Đặc điểm
     */
    private ArrayList<SettingsItem> buildFeatureItems() {
        ArrayList<SettingsItem> settings = new ArrayList<SettingsItem>();
        settings.add(new SettingsItem(getString(R.string.inventory_label_drink_bottled), getString(R.string.inventory_label_drink_bottled), InventoryItemType.DRINK_BOTTLED.getType()));
        settings.add(new SettingsItem(getString(R.string.inventory_label_drink_concoction), getString(R.string.inventory_label_drink_concoction), InventoryItemType.CONCOCTION.getType()));

        return settings;
    }

    /**
     * click input item outward price
     */
    private void onPriceClicked2(View v) {
        try {
            String title = getString(R.string.inventory_label_input_keyboard_outward_price);
            //Lấy ra đơn giá
            Double unitPrice = CommonUtils.parseAmount(outwardPriceView.getEtContent().getText().toString());
            new NumericKeyboardDialog(getActivity(), title, unitPrice, new AmountListenerFive(this), NumberFormatType.MONEY).show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * In Add mode the typed name is copied into the mirror field when focus leaves, but only while
     * the mirror is visible. The cursor is then put at the end of the text.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus == false
                    && getEditMode() == CrudAction.Add
                    && nameInputMirror.getVisibility() == View.VISIBLE) {
                //Chuyển đổi nội dung vào form add
                String content = nameInput.getEtContent().getText().toString();
                nameInputMirror.getEtContent().setText(content);
                nameInputMirror.getEtContent().setSelection(content.length());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * chuyển đổi từ loại hàng -> index dưới dạng đặc trưng
     */
    private int getTypeGroupIndex(int itemType) {
        InventoryItemType inventoryItemType = InventoryItemType.getInventoryItemType(itemType);
        switch (inventoryItemType) {
            case DISH:
                // Thức ăn
                return 0;
            case DRINK_BOTTLED:
            case CONCOCTION:
                // Đồ uống
                return 1;
            case OTHER:
            case OTHER_DIFFERENT:
                // Đặc trưng khác
                return 2;
            default:
                return -1;

        }
    }

    /**
     * Opens this app's page in system settings, where the user can grant a permission from outside
     * the app.
     */
    private void openAppSettings(View view) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Tìm danh mục hàng hóa theo id
     */
    private InventoryItemCategory findCategoryById(String categoryID) {
        // With no inventory item there is no type to choose a list from, so the result is null.
        if (getInventoryItem() != null) {
            ArrayList<InventoryItemCategory> categories = new ArrayList<>();
            // The category list follows the item type: dish, dish-by-material and dish-by-group
            // use dish categories. Bottled, concoction and drink-by-group use drink categories.
            // Other, other-different and SET use other categories, and COMBO uses combo
            // categories. MATERIAL and any other type keep the empty list, so lookups return null.
            InventoryItemType inventoryItemType = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
            if (inventoryItemType == InventoryItemType.DISH || inventoryItemType == InventoryItemType.DISH_BY_MATERIAL
                    || inventoryItemType == InventoryItemType.DISH_BY_GROUP) {
                categories = dishCategories;
            } else if (inventoryItemType == InventoryItemType.DRINK_BOTTLED || inventoryItemType == InventoryItemType.CONCOCTION
                    || inventoryItemType == InventoryItemType.DRINK_BY_GROUP) {
                categories = drinkCategories;
            } else if (inventoryItemType == InventoryItemType.OTHER || inventoryItemType == InventoryItemType.OTHER_DIFFERENT || inventoryItemType == InventoryItemType.SET) {
                categories = otherCategories;
            } else if (inventoryItemType == InventoryItemType.COMBO) {
                categories = comboCategories;
            }

            // An empty id gives a fresh placeholder category whose name is the "no select" label.
            // This check comes after the list choice, so it applies even when the item type maps
            // to no list.
            if (CommonUtils.isNullOrEmpty(categoryID)) {
                return new InventoryItemCategory("MA_123456789@Misa2016", getString(R.string.common_item_no_select));
            }
            // The static category lists may still be null before they are loaded.
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    InventoryItemCategory category = categories.get(i);
                    if (category != null) {
                        if (category.getInventoryItemCategoryID().equals(categoryID)) {
                            return category;
                        }
                    }
                }
            }
        }

        return null;
    }

    private static void onSelectionItemClicked(ItemClickListener2 selectionViewDialog,
                                               AlertDialog dialog,
                                               AdapterView<?> adapterView,
                                               View view, int operation, long row) {

        // The selection is passed on before the dialog closes.
        selectionViewDialog.onItemSelected(view, operation, row);
        dialog.dismiss();
    }

    /**
     * Returns an empty string for an unknown code or any type without a label. SET is labelled as
     * "others" here although getTypeGroupIndex gives it -1.
     */
    private String getTypeName(int type) {
        InventoryItemType inventoryItemType = InventoryItemType.getInventoryItemType(type);
        if (inventoryItemType == null) {
            return "";
        }
        switch (inventoryItemType) {
            case DISH:
                return getString(R.string.inventory_label_foods);
            case DRINK_BOTTLED:
            case CONCOCTION:
                return getString(R.string.inventory_label_drinks);
            case OTHER:
            case OTHER_DIFFERENT:
            case SET:
                return getString(R.string.inventory_label_others);
            case DISH_BY_MATERIAL:
                return getString(R.string.inventory_label_food_by_material);
            case COMBO:
                return getString(R.string.inventory_label_combo);
            case MATERIAL:
                return getString(R.string.inventory_label_material);
            case DRINK_BY_GROUP:
                return getString(R.string.inventory_label_drink_by_group);
            case DISH_BY_GROUP:
                return getString(R.string.inventory_label_food_by_group);
            default:
                return "";

        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onCategoryResult(Intent data) {

        try {
            BaseBundle baseBundle = data.getBundleExtra("CATEGORY_INVENTORY_ITEM_SELECTED");
            String inventoryItemCategoryID = baseBundle.getString("CATEGORY_INVENTORY_ITEM_SELECTED");
            InventoryItemCategory inventoryItemCategory = gson.fromJson(inventoryItemCategoryID, InventoryItemCategory.class);
            if (inventoryItemCategory != null) {
                // The same placeholder id that findCategoryById returns for an empty category id
                // marks "no category". Picking it stores the placeholder as selectedCategory but
                // leaves the category text blank and the kitchen unchanged.
                if (inventoryItemCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
                    //Danh mục không chọn
                    selectedCategory = inventoryItemCategory;
                    categoryView.setText(null);

                } else {
                    selectedCategory = inventoryItemCategory;
                    categoryView.setText(inventoryItemCategory.getItemCategoryName());
                    InventoryItemType inventoryItemType = null;
                    int itemType;
                    if (getEditMode() == CrudAction.Add) {
                        // A selectedTypeIndex of -1 means no type group is chosen, so
                        // inventoryItemType stays null. Null passes the four exclusions below and
                        // falls to the kitchen-for-other branch.
                        if (this.selectedTypeIndex != -1) {
                            //on Add mode
                            itemType = typeSettings.get(this.selectedTypeIndex).getSettingEnum();
                            inventoryItemType = InventoryItemType.getInventoryItemType(itemType);
                        }
                    } else if (getEditMode() == CrudAction.Edit) {
                        //Trên chế độ sửa
                        itemType = getInventoryItem().getInventoryItemType();
                        inventoryItemType = InventoryItemType.getInventoryItemType(itemType);
                    }

                    //Không phải DISH_BY_MATERIAL, COMBO, DISH_BY_GROUP, DRINK_BY_GROUP thì chọn bếp theo danh mục được chọn
                    if (inventoryItemType != InventoryItemType.DISH_BY_MATERIAL
                            && inventoryItemType != InventoryItemType.COMBO
                            && inventoryItemType != InventoryItemType.DISH_BY_GROUP
                            && inventoryItemType != InventoryItemType.DRINK_BY_GROUP) {
                        int position = -1;
                        //bếp của các danh mục
                        Kitchen kitchen = findKitchenById(selectedCategory.getKitchenID());
                        // The selected category's own kitchen wins over the configured defaults,
                        // but only while isImageChanged is false.
                        if (kitchen != null && !isImageChanged) {
                            position = getSettingIndex(kitchen.getKitchenID());
                            kitchenIndex = position;
                            applyKitchen(position);
                            return;
                        }
                        // While isImageChanged is set, neither the category kitchen nor a default
                        // kitchen is applied, so the current kitchen choice stays.
                        if (isImageChanged) {
                            return;
                        }
                        // Without a stored InventoryItemSetting there is no default kitchen, so
                        // the kitchen choice is left as it was.
                        if (inventoryItemSetting == null) {
                            return;
                        }

                        String defaultKitchenID; //Lấy bếp mặc định
                        if (inventoryItemType == InventoryItemType.DISH) {
                            //Thức ăn thì có bếp cho món
                            defaultKitchenID = inventoryItemSetting.getKitchenIdForDish();
                            // For dishes, the kitchen-for-all id replaces the dish kitchen only
                            // when both ids are non-empty and differ. If the dish kitchen is empty
                            // it stays empty, even when a kitchen-for-all is set.
                            if (!CommonUtils.isNullOrEmpty(inventoryItemSetting.getKitchenId())) {
                                //Có cấu hình cho tất cả thì lấy bếp trong đó
                                if (!CommonUtils.isNullOrEmpty(defaultKitchenID)) {
                                    if (!TextUtils.equals(defaultKitchenID, inventoryItemSetting.getKitchenId())) {
                                        defaultKitchenID = inventoryItemSetting.getKitchenId();
                                    }
                                }
                            }

                        } else if (inventoryItemType == InventoryItemType.DRINK_BOTTLED
                                || inventoryItemType == InventoryItemType.CONCOCTION) {
                            //Thức uống thì có bếp cho drink
                            defaultKitchenID = inventoryItemSetting.getKitchenIdForDrink();
                        } else {
                            //Bếp chung
                            defaultKitchenID = inventoryItemSetting.getKitchenIdForOther();
                        }
                        // kitchenIndex is updated before applyKitchen so the stored index matches
                        // the applied kitchen.
                        position = getIndexByValue(inventoryItemType, defaultKitchenID);
                        kitchenIndex = position;
                        applyKitchen(position);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * build dữ liệu: loại hàng hóa
     */
    private ArrayList<SettingsItem> buildPriceItems() {
        ArrayList<SettingsItem> settings = new ArrayList<SettingsItem>();
        settings.add(new SettingsItem(getString(R.string.common_label_item_dish), getString(R.string.common_label_item_dish), 1));
        settings.add(new SettingsItem(getString(R.string.common_label_item_drink), getString(R.string.common_label_item_drink), 5));
        settings.add(new SettingsItem(getString(R.string.common_label_item_other), getString(R.string.common_label_item_other), 7));

        return settings;
    }

    /**
     * Load data ở giao diện
     */
    private void loadData() {
        // In Add mode, a new item is created and the stored InventoryItemSetting is read only when
        // no item exists yet. Otherwise the setting keeps its earlier value.
        try {
            //Phần dữ liệu
            if (getEditMode() == CrudAction.Add) {
                //trên chế độ thêm
                titleText.setText(activity.getString(R.string.inventory_label_add_inventory_item));

                //Ẩn nút thêm ảnh
                addPhotoView.setVisibility(View.GONE);
                chooseImageText.setVisibility(View.VISIBLE);
                chooseImageText.setText(getString(R.string.inventory_label_choose_image));
                imageView.setOnClickListener(imageClickListener);
                avatarImage.setVisibility(View.GONE);

                //Hiện nút thoát
                cancelEditButton.setVisibility(View.VISIBLE);

                //luôn vô hiệu hóa section giao nhiều phần của nhà hàng khi thêm mới hàng hóa
                deliveryLayout.setVisibility(View.GONE);

                // The feature section is shown only when the app country is Vietnam, and only in
                // Add mode; Edit mode always hides it.
                boolean isVietNam = AppSettingsManager.getCountry() == LanguageCode.VIETNAM;
                //chỉ hiện chọn đặc điểm khi người dùng đang ở Việt Nam

                layoutVietnam.setVisibility(isVietNam ? View.VISIBLE : View.GONE);

                //khởi tạo inventory object
                if (getInventoryItem() == null) {
                    inventoryItem = new InventoryItemObject();
                    inventoryItemSetting = gson.fromJson(PreferenceHelper.getInstance().getString("InventoryItemSetting"),
                            InventoryItemSetting.class);
                }

                // Categories load only when a network is available. Offline, a toast is shown and
                // the static category lists keep whatever they held before.
                if (CommonUtils.isNetworkConnected()) {
                    //Lấy mảng dữ liệu danh mục
                    loadCategories(CrudAction.Add);
                } else {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
                }
            } else if (getEditMode() == CrudAction.Edit) {
                //Trên chế độ sửa
                titleText.setText(activity.getString(R.string.inventory_label_edit_inventory_title_toolbar));

                //nếu load ảnh ở chế độ sửa thành công -> ẩn nút chụp ảnh
                if (isLoading) {
                    addPhotoView.setVisibility(View.GONE);
                } else {
                    addPhotoView.setVisibility(View.VISIBLE);
                }

                addItemButton.setVisibility(View.GONE);
                avatarImage.setVisibility(View.VISIBLE);

                //Ẩn nút thoát
                cancelEditButton.setVisibility(View.GONE);

                deliveryLayout.setVisibility(View.VISIBLE);

                layoutVietnam.setVisibility(View.GONE);

                //vô hiệu hóa form đặc thù trong chế độ sửa
                typeView.setAlpha(0.5f);
                if (CommonUtils.isNetworkConnected()) {
                    //Lấy danh mục hàng hóa
                    new CategoryLoadTask().execute(MenuInventoryItemListFragment.getBranchId());
                } else {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
                }
                // This runs right after the category task starts, not after it finishes.
                setViewsReadOnly();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * build dữ liệu ảnh đại diện khi đang ở trạng thái thêm hàng hóa
     */
    private ArrayList<SettingsItemAvatar> buildAvatarItems() {
        ArrayList<SettingsItemAvatar> settings = new ArrayList<SettingsItemAvatar>();
        try {
            settings.add(new SettingsItemAvatar(getString(R.string.inventory_label_browser_gallery), ImageSourceType.GET_IMAGE_LOCAL));

            // The capture option is offered only on devices with a camera, so the list can hold
            // just the gallery entry.
            if (CommonUtils.hasCameraFeature(getActivity())) {
                settings.add(new SettingsItemAvatar(getString(R.string.inventory_label_take_image), ImageSourceType.GET_IMAGE_CAPTURE));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return settings;
    }

    private void showOverlayPermissionDialog() {
        DialogUtils.showMessageDialog(getActivity(),
                getString(noman.weekcalendar.R.string.app_name),
                getString(R.string.splash_msg_explain_draw_overlay_app_setting),
                getString(R.string.splash_btn_open_settings), false,
                view -> openAppSettings(view));
    }

    /**
     * Bind data lên màn hình
     */
    private void bindSetting() {
        try {
            if (inventoryItemSetting != null) {
                InventoryItemType inventoryItemType = InventoryItemType.getInventoryItemType(inventoryItemSetting.getInventoryItemType());
                //lấy index từ inventory type
                selectedTypeIndex = getTypeGroupIndex(inventoryItemSetting.getInventoryItemType());
                applyTypeSelection(selectedTypeIndex);

                unitIndex = findUnitItemIndex(inventoryItemSetting.getUnitId());
                if (inventoryItemType == InventoryItemType.DISH) {
                    //Thức ăn thì có bếp cho món
                    String kitchenIdForDish = inventoryItemSetting.getKitchenId() == null
                            ? inventoryItemSetting.getKitchenIdForDish()
                            : inventoryItemSetting.getKitchenId();
                    kitchenIndex = getIndexByValue(inventoryItemType, kitchenIdForDish);
                } else if (inventoryItemType == InventoryItemType.CONCOCTION
                        || inventoryItemType == InventoryItemType.DRINK_BOTTLED) {
                    //Đồ uống thì có bếp cho đồ uống
                    kitchenIndex = getIndexByValue(inventoryItemType, inventoryItemSetting.getKitchenIdForDrink());
                } else {
                    //Các loại hàng khác
                    kitchenIndex = getIndexByValue(inventoryItemType, inventoryItemSetting.getKitchenIdForOther());
                }

                // All indexes are worked out first and only then applied to the views.
                courseTypeIndex = getCourseTypeIndex(inventoryItemSetting.getCourseType());
                selectUnit(unitIndex);
                setCourseSelection(courseTypeIndex);
                applyKitchen(kitchenIndex);
                updateTaxViews(inventoryItemType);
            } else {
                // With no stored setting, the tax views are updated for a null type.
                updateTaxViews(null);
            }

            // Both prices are reset to zero on every bind, with or without a stored setting.
            priceView.setText(CommonUtils.formatUnitPrice(0D));
            outwardPriceView.setText(CommonUtils.formatUnitPrice(0D));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiện thông báo xin quyền (121: thư viện ảnh, 120: máy ảnh)
     */
    private void showPermissionDialog(final int requestCode) {
        String message = "";
        switch (requestCode) {
            case 121:
                message = getString(R.string.inventory_msg_permission_image_galary_request);
                break;
            case 120:
                message = getString(R.string.inventory_msg_permission_camera_request);
                break;
            default:
                break;
        }
        //message
        final YesNoDialog dialog = new YesNoDialog(getActivity(), false, message);
        dialog.yesButton.setText(getString(R.string.common_button_continue));
        dialog.noButton.setText(getString(R.string.common_button_cancelled));
        //Click button Continue
        dialog.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //request permission
                    if (requestCode == 121) {
                        permissionHelper.requestReadStoragePermission();
                    } else if (requestCode == 120) {
                        permissionHelper.requestCameraAndStoragePermission();
                    }
                    //Đóng dialog
                    dialog.close();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        dialog.show();
    }

    /**
     * Lấy bếp theo khoá ngoại
     */
    private Kitchen findKitchenById(String kitchenId) {
        // The scan runs over a copy of kitchens. A null kitchen list or an empty id gives null.
        List<Kitchen> kitchenList = new ArrayList<>();
        try {
            if (kitchens != null) {
                kitchenList.addAll(kitchens);
            }
            if (CommonUtils.isNullOrEmpty(kitchenId)) {
                return null;
            }
            for (int i = 0; i < kitchenList.size(); i++) {
                Kitchen kitchen = kitchenList.get(i);
                if (kitchen != null) {
                    if (kitchen.getKitchenID().equals(kitchenId)) {
                        return kitchen;
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Uses the same request codes as showPermissionDialog; an unknown code gives an empty message.
     */
    private void showPermissionRationale(final int requestCode) {
        String msg = "";
        if (requestCode == 121) {
            msg = activity.getString(R.string.inventory_msg_permission_image_galary_require);
        } else if (requestCode == 120) {
            msg = getString(R.string.inventory_msg_permission_camera_require);
        }
        final MessageDialog dialog = new MessageDialog(activity, msg);
        dialog.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * Lấy toàn bộ danh sách bếp ở 2 loại bếp
     */
    private List<Kitchen> getAllKitchens2() {
        // Merges the "Kitchen" and "KITCHEN_AND_BAR" groups and sorts them by name. A missing
        // group counts as empty. A kitchen listed in both groups appears twice, and with no
        // grouping at all the result is empty.
        List<Kitchen> allKitchens = new ArrayList<>();

        if (this.kitchensByType != null) {
            List<Kitchen> normalKitchens = this.kitchensByType.get("Kitchen");
            List<Kitchen> othersKitchens = this.kitchensByType.get("KITCHEN_AND_BAR");

            if (normalKitchens == null) normalKitchens = new ArrayList<>();
            if (othersKitchens == null) othersKitchens = new ArrayList<>();

            allKitchens.addAll(normalKitchens);
            allKitchens.addAll(othersKitchens);

            InventoryItemFilters.sortKitchensByName(allKitchens);
        }

        return allKitchens;
    }

}
