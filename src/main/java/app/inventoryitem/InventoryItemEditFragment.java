/*
 * Lets a user add a new inventory item or edit an existing one for the current branch, and saves
 * it to the server. In add mode, loadData starts CategoryLoadTask2, which fills the pickers and
 * then bindItemData applies the defaults remembered from the last save. In edit mode,
 * CategoryLoadTask loads the lists and InventoryItemTask fetches and shows the item read-only; the
 * first save tap runs CategoryLoadTask2, which unlocks the fields. The pickers write shared
 * selection state (type, course, unit, material, kitchen and tax indexes, plus selectedCategory,
 * selectedUnit and selectedKitchen), and the fill methods read it back when saveFromForm builds
 * the item. Local broadcasts carry category picks and reloads in and list changes out, and a
 * picked or captured photo is cropped, decoded on a worker thread and uploaded before the item is
 * saved.
 */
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
import android.text.TextUtils;
import app.dialog.NumericKeyboardDialog;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.CourseType;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import android.net.Uri;
import android.os.BaseBundle;
import android.provider.Settings;
import android.widget.AdapterView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.dialog.ImagePreviewDialog;
import app.dialogs.MessageDialog;
import app.dialogs.YesNoDialog;
import app.listeners.ItemClickListener;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.DialogUtils;
import vn.com.cyretro.cukcukmanager.common.ImageSourceType;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import androidx.fragment.app.FragmentActivity;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import vn.com.cyretro.cukcukmanager.common.ApplyScope;
import vn.com.cyretro.cukcukmanager.common.CacheDirProvider;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import app.dialogs.SingleChoiceDialog;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.CategoryInventoryItemListFragment;
import android.widget.CompoundButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import org.apache.commons.lang3.builder.CompareToBuilder;
import app.dialogs.MultiChoiceDialog;
import java.lang.reflect.Method;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.ui.CropImageActivity;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.isseiaoki.simplecropview.util.Utils;
import app.ui.base.BaseDataAdapter;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import android.text.Html;
import vn.com.cyretro.cukcukmanager.common.GsonHelper;
import vn.com.cyretro.cukcukmanager.entities.UploadImageResponse;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;

/**
 * Screen for adding or editing an inventory item. It loads units, kitchens, taxes and per-type
 * categories, and keeps the chosen category valid when the category lists are reloaded.
 * Màn hình sửa, thêm mới món hàng; xử lý view sửa thông tin món ăn.
 * Add and edit screen for one inventory item. The edit mode decides which views show, whether the
 * type can be changed, and how the category and kitchen defaults are filled in.
 * It picks type, course, category, unit, material,
 * kitchen and tax rate, and keeps the related pickers in step when the type changes.
 * It copies the form into the item, saves it, and tells
 * the item list about the change.
 */
public class InventoryItemEditFragment extends BaseFragment {

    /**
     * Danh sách các đơn vị tính
     */
    public static List<Unit> units;
    /**
     * Mảng dữ liệu categoies
     * Phân theo các loại
     */
    public static ArrayList<InventoryItemCategory> dishCategories;
    /**
     * Like dishCategories, these lists are static and rebuilt by applyCategoryResult, each with
     * the "no select" placeholder at index 0; categoryReloadReceiver reads them to check that the
     * chosen category still exists.
     */
    public static ArrayList<InventoryItemCategory> drinkCategories;
    public static ArrayList<InventoryItemCategory> comboCategories;
    public static ArrayList<InventoryItemCategory> otherCategories;
    /**
     * Set through setUploading; while it is true, loadData hides the save button in edit mode.
     */
    private boolean isLoading;
    /**
     * Chế độ chỉnh sửa: Thêm/ Sửa/Xem
     */
    private CrudAction editMode;
    /**
     * Cấu hình ngầm
     */
    /**
     * Thiết lập hàng hóa
     */
    private InventoryItemSetting inventoryItemSetting;
    /**
     * When non-null, cancelling an edit redisplays this object instead of the working
     * inventoryItem.
     */
    private InventoryItemObject item;
    //endregion
    //region Dữ liệu
    private InventoryItemObject inventoryItem;
    /**
     * Mảng dữ liệu các kitchen đã phân loại
     */
    /**
     * Danh sách bếp theo loại hàng hóa
     */
    private HashMap<String, List<Kitchen>> kitchensByType;
    /**
     * List bep
     */
    private List<Kitchen> kitchens;
    /**
     * Taxes returned by LoadTaxTask; selectedTaxIndex indexes this list, and both the tax-rate
     * picker and saveFromForm read it.
     */
    private List<Tax> taxes;
    /**
     * Bếp món ăn
     */
    private List<Kitchen> dishKitchens;
    /**
     * Bếp thức uống
     */
    private List<Kitchen> drinkKitchens;
    /**
     * Raw tax list from the category response; createTaxItems turns it into taxSettings, so it
     * must be set before that call.
     */
    private List<Tax> responseTaxes;
    /**
     * Danh sách bếp đã chọn
     */
    private List<SettingsItem> selectedKitchenItems;
    /**
     * Bếp đã chọn
     */
    private Kitchen selectedKitchen;
    /**
     * đơn vị tính đã chọn
     */
    private Unit selectedUnit;
    /**
     * đối tượng đã chọn
     */
    private InventoryItemCategory selectedCategory;
    /**
     * Danh sách hàng hóa
     */
    private List<InventoryItemObject> inventoryItems;
    // region biến
    private String initialCategoryId;
    /**
     * Set by menuItemsChangedReceiver; onDetach sends the list-changed broadcast only when this
     * and isDataChanged are both true.
     */
    private boolean hasChanges = false;
    /**
     * Image source options (gallery, plus camera when the device has one), built once in
     * onViewCreated and shown by showAvatarPicker.
     */
    private ArrayList<SettingsItemAvatar> avatarItems;
    /**
     * One entry per item in inventoryItems, in the same order, so materialIndex also indexes
     * inventoryItems in selectInventoryItem.
     */
    private ArrayList<SettingsItem> materialItems;
    /**
     * type
     */
    /**
     * Danh sách các loại hàng
     */
    private ArrayList<SettingsItem> typeSettings;
    /**
     * Danh sách các loại đặt hàng
     */
    private ArrayList<SettingsItem> orderItems;
    /**
     * Danh sách thiết lập đơn vị tính
     */
    private ArrayList<SettingsItem> optionSettings;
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
     * Tax options sorted by descending rate, with a "not apply tax" entry whose rate is null
     * appended last; all three channel selections and findTaxIndex use this list.
     */
    private ArrayList<TaxSettingItem> taxSettings;
    /**
     * Created in onViewCreated with the activity and this fragment, so permission results come
     * back to onRequestPermissionsResult.
     */
    private PermissionHelper permissionHelper;
    /**
     * binding activity
     */
    private AppActivity activity;
    /**
     * Shown while UploadImageTask runs; saveItem refuses to save while it is shown and hasChanged
     * is true.
     */
    private ProgressBar progressBar;
    /**
     * Holds the per-channel price and tax rows; when it is shown, the single priceView is hidden,
     * and the other way round.
     */
    private LinearLayout taxLayout;
    /**
     * Layout cho phép nhập giá ngoài
     */
    private LinearLayout allowOutwardPriceWrapper;
    /**
     * Wraps the online-order switch; loadData shows it only in add mode and only when the country
     * setting is Vietnam.
     */
    private LinearLayout layoutVietnam;
    /**
     * Shown only in edit mode; saveFromForm writes the inactive flag only while this layout is
     * visible.
     */
    private LinearLayout inactiveLayout;
    /**
     * Layout content
     */
    /**
     * Layout nội dung
     */
    private LinearLayout featureLayout;
    /**
     * Cho phép nhập giá ngoài
     */
    private SwitchCompat allowOutwardPriceSwitch;
    /**
     * Its state is copied into the item's add-to-online-menu flag by saveFromForm.
     */
    private SwitchCompat addOnlineOrderSwitch;
    /**
     * Trạng thái không hiển thị trong menu
     */
    private SwitchCompat hideInMenuSwitch;
    /**
     * Trạng thái sử dụng
     */
    private SwitchCompat inactiveSwitch;
    /**
     * Tự tạo giá khi bán
     */
    private SwitchCompat selfPriceSwitch;
    /**
     * Món bán nổi bật
     */
    private SwitchCompat featureSwitch;
    /**
     * Tapping this wrapper goes through saveClickListener to onClickSave, not to an image action.
     */
    private LinearLayout bigImageWrapper;
    /**
     * Toolbar
     */
    private TextView titleText;
    /**
     * Shown as the "choose image" prompt in add mode and when fields are enabled, hidden in
     * read-only mode.
     */
    private TextView chooseImageText;
    /**
     * Visible in add mode, where it leaves the screen; in edit mode it returns the form to
     * read-only.
     */
    private ImageView cancelEditButton;
    /**
     * Hidden for grouped dishes, grouped drinks and sets, whose prices are not entered here.
     */
    private LinearLayout selfPriceLayout;
    /**
     * Shared by CategoryLoadTask, CategoryLoadTask2, LoadTaxTask and InventoryItemTask;
     * PrepareSaveTask and SaveItemTask each create their own dialog.
     */
    private ProgressDialog progressDialog;
    //region Biến giao diện
    /**
     * Ảnh đại diện
     */
    /**
     * Ảnh
     */
    private ImageView imageView;
    /**
     * Vùng chọn ảnh, chụp ảnh
     */
    private ImageView backButton;
    /**
     * Hidden in add mode until the category load finishes; CategoryLoadTask2 then shows it and
     * hides the back button.
     */
    private ImageView saveButton;
    /**
     * Shown after CategoryLoadTask2 finishes; its click opens the image preview.
     */
    private ImageView addItemButton;
    /**
     * Đường dẫn ảnh
     */
    private String imagePath;
    /**
     * Tên món hàng
     */
    private MISAEditTextRequire nameInput;
    /**
     * Never read directly; prices are read from priceView and the per-channel views.
     */
    private MISAEditTextRequire priceInput;
    /**
     * Only shows the name of the branch whose id matches the list's current branch.
     */
    MISASpinner<Branch> branchSpinner;
    /**
     * Mã
     */
    private MISAEditTextRequire codeInput;
    /**
     * Mô tả
     */
    private MISAEditTextRequire descriptionEditText;
    /**
     * Loại hàng hóa
     */
    /**
     * Loại món hàng
     */
    private MISASelectionView typeView;
    /**
     * Loại chế biến
     */
    private MISASelectionView courseView;
    /**
     * Nhóm các loại hàng
     */
    /**
     * Nhóm
     */
    private MISASelectionView categoryView;
    /**
     * These three selections share taxSettings, and each has its own listener that writes the
     * chosen rate into the item immediately.
     */
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection;
    private MISASelectionView<TaxSettingItem> takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    /**
     * Lựa chọn đơn vị tính
     */
    /**
     * DVT
     */
    private MISASelectionView unitView;
    /**
     * Chọn bếp
     */
    private MISASelectionView kitchenSelection;
    /**
     * Nguyên vật liệu
     */
    /**
     * Thành phẩm
     */
    private MISASelectionView materialSelection;
    /**
     * Thuế suất
     */
    MISASelectionView taxRateSelection;
    /**
     * Per-channel prices that include tax; saveFromForm reads them only when the branch's prices
     * include VAT.
     */
    MISASelectionView serveAtRestaurantPriceView;
    MISASelectionView takeAwayPriceView;
    MISASelectionView deliveryPriceView;
    /**
     * Giá trong cửa hàng
     */
    MISASelectionView priceView;
    /**
     * Giá ngoài hàng
     */
    MISASelectionView outwardPriceView;
    /**
     * The same values appear as literals in the code: 1002 for the gallery picker, 1003 for the
     * camera and 1004 for the crop screen, all matched in onActivityResult.
     */
    private final int requestCodeFirst = 1001;
    private final int requestCodeSecond = 1002;
    private final int requestCodeThird = 1003;
    private final int requestCodeFourth = 1004;
    /**
     * Holds the camera's output file first, then the cropped temp file written by
     * ImageLoadRunnable; UploadImageTask deletes it once the upload ends.
     */
    private File imageFile;
    private final String imagePrefix = "CUKCUK_";
    /**
     * index loại hàng hóa đã chọn
     */
    /**
     * Loại món đang chọn
     */
    private int selectedTypeIndex = -1;
    /**
     * index chế biến đã chọn
     */
    /**
     * Món ăn - Món phụ đang chọn
     */
    private int courseTypeIndex = -1;
    /**
     * unit
     */
    /**
     * index đơn vị tính đã chọn
     */
    /**
     * Đơn vị đang chọn
     */
    private int unitIndex = -1;
    /**
     * index đã chọn
     */
    /**
     * Thành phẩm đang được chọn
     */
    private int materialIndex = -1;
    /**
     * index bếp đã chọn
     */
    private int kitchenIndex = -1;
    /**
     * Index into taxes for the single tax rate; LoadTaxTask presets it in add mode and
     * saveFromForm reads it.
     */
    int selectedTaxIndex = -1;
    /**
     * Loại thuế đang chọn
     */
    private int serveAtRestaurantTaxIndex = -1;
    /**
     * Like serveAtRestaurantTaxIndex, these record positions in taxSettings; -1 means no matching
     * rate was found.
     */
    private int takeAwayTaxIndex = -1;
    private int deliveryTaxIndex = -1;
    /**
     * True while an image upload runs (set in onPreExecute, cleared in onPostExecute); it blocks
     * saving together with progressBar.
     */
    private boolean hasChanged = false;
    /**
     * Starts true and is cleared after a successful save, so onDetach does not send a second
     * list-changed broadcast.
     */
    private boolean isDataChanged = true;
    /**
     * In edit mode, false until CategoryLoadTask2 finishes; saveItem treats a tap made while it is
     * false as a request to unlock the form.
     */
    private boolean dataLoaded = false;
    /**
     * When true, onCategoryResult leaves the current kitchen alone; it is reset on view creation
     * and on cancelling an edit.
     */
    private boolean isImageChanged = false;
    /**
     * Request code for the camera-only runtime request used on API 30 and up;
     * onRequestPermissionsResult handles it as case 10.
     */
    private final int requestCodeCameraPermission = 10;
    /**
     * Last bitmap shown in the avatar; showImageDialog previews it, and uploadAvatarImage sends
     * it.
     */
    private Bitmap imageBitmap;

    /**
     * Opens the kitchen picker once a type is chosen, or in edit mode where the item's type is
     * fixed; in add mode with no type it flags the type field instead.
     */
    private View.OnClickListener processClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (selectedTypeIndex != -1) {
                    showProcessPicker();
                } else if (getEditMode() == CrudAction.Edit) {
                    showProcessPicker();
                } else if (getEditMode() == CrudAction.Add) {
                    CommonUtils.showToast(getActivity(), getString(R.string.inventory_msg_type_not_allow_null));
                    typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Each listener only forwards to a method, so the views can be rewired by swapping these
     * fields.
     */
    private View.OnClickListener itemTypeClickListener = view -> onClickItemType(view);
    private View.OnClickListener kitchenClickListener = view -> onClickSelectProcess(view);
    private View.OnClickListener unitClickListener = view -> onClickUnit(view);
    private View.OnClickListener categoryClickListener = view -> onClickCategory(view);
    private View.OnClickListener taxRateClickListener = view -> showTaxRatePicker(view);

    /**
     * Shows the image-source dialog, then runs the permission flow that fits the platform level
     * before opening the camera or gallery.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                showAvatarPicker(avatarItems, (itemView, position, id) -> {
                    SettingsItemAvatar avatarItem = avatarItems.get(position);

                    try {
                        switch (avatarItem.getChooseAvatarImageType()) {
                            // Restores the bundled default picture and clears the item's file
                            // resource id, so the item no longer points at an uploaded image.
                            case GET_IMAGE_DEFAULT:
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_inventory_item_default));
                                imageBitmap = drawableToBitmap(imageView.getDrawable());
                                getInventoryItem().setFileType(1);
                                getInventoryItem().setFileResourceID(null);
                                break;

                            case GET_IMAGE_CAPTURE:

                                // From API 30 only CAMERA is requested, with code 10; both
                                // rationale branches make the same request, and the result is
                                // handled in onRequestPermissionsResult.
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
                                    if (!permissionHelper.hasCameraAndStoragePermissionCompat()) {
                                        showPermissionRationale(120);
                                    } else {
                                        captureImageFromCamera();
                                    }
                                }
                                break;

                            case GET_IMAGE_LOCAL:

                                // From API 33 gallery access needs READ_MEDIA_IMAGES, requested
                                // with code 121.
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
                        CommonUtils.logException(e);
                    }
                });

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * These are set on courseView by type: the dish listener for dishes, the drink-type listener for
     * bottled drinks and concoctions, none for other types.
     */
    private View.OnClickListener saveClickListener = view -> onClickSave(view);
    /**
     * courseView gets dishOrderClickListener for dishes and drinkTypeClickListener for drinks;
     * applyTypeSelection swaps them when the type changes.
     */
    private View.OnClickListener dishOrderClickListener = view -> showOrderPicker();
    private View.OnClickListener drinkTypeClickListener = view -> onClickDrinkType(view);
    /**
     * The add button's listener goes through onClickRefresh, which opens the image preview.
     */
    private View.OnClickListener addItemClickListener = view -> onClickRefresh(view);

    /**
     * Receives the category chosen in the category list screen; the isAdded check keeps a late
     * broadcast from touching views after the fragment is detached.
     */
    private BroadcastReceiver categorySelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("CATEGORY_INVENTORY_ITEM_SELECTED") && isAdded()) {
                    onCategoryResult(intent);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Registered for the menu list's change action; hasChanges becomes true only when the action
     * matches, and the result is used in onDetach.
     */
    private BroadcastReceiver menuItemsChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                isDataChanged = true;
                hasChanges = isInventoryDataChanged(intent);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Runs after categories are edited elsewhere: it checks that the selected category still
     * exists in the reloaded list for the given item type.
     */
    private BroadcastReceiver categoryReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("CATEGORY_INVENTORY_ITEM_RELOAD") && isAdded()) {
                    List<InventoryItemCategory> categories = null;
                    ItemType type = (ItemType) intent.getSerializableExtra("ItemType");

                    // The placeholder category needs no check, and a null selection has nothing to
                    // verify.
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

                        // A null or empty list means the type was not one of the four handled, or
                        // nothing was loaded, so the selection is kept.
                        if (categories != null && categories.size() > 0) {
                            boolean exists = false;
                            InventoryItemCategory itemCategory = null;

                            // itemCategory keeps the matching entry when the loop breaks, and the
                            // else branch below uses it to show the category's possibly renamed
                            // name.
                            for (int i = 0; i < categories.size(); i++) {
                                itemCategory = categories.get(i);

                                if (selectedCategory.getInventoryItemCategoryID().equals(itemCategory.getInventoryItemCategoryID())) {
                                    exists = true;
                                    break;
                                }
                            }

                            if (!exists) {
                                // The selected category was removed: fall back to the "no select" placeholder
                                selectedCategory = new InventoryItemCategory("MA_123456789@Misa2016",
                                        activity.getString(R.string.common_item_no_select));

                                // Resetting kitchenIndex to the last entry of buildCourseItems
                                // makes applyKitchen treat it as the default position and clear
                                // selectedKitchen.
                                categoryView.setText(null);
                                kitchenIndex = buildCourseItems().size() - 1;
                                applyKitchen(kitchenIndex);
                            } else {
                                // The match may come from a reloaded list, so its current name
                                // replaces the text shown.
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


    private MISASelectionView.SelectionListener<TaxSettingItem> serveAtRestaurantTaxListener = new MISASelectionView.
            SelectionListener<TaxSettingItem>() {
        @Override
        public void onItemClick(TaxSettingItem item, int position) {
            try {
                // The position is stored before the selection view is updated, so later reads of
                // serveAtRestaurantTaxIndex match what is shown.
                serveAtRestaurantTaxIndex = position;

                serveAtRestaurantTaxSelection.setPositionSelected(position);
                setTaxRateText(serveAtRestaurantTaxSelection, position);
                // The rate is copied into the item at once; the "not apply tax" entry carries a
                // null rate, which clears it. saveFromForm later recomputes the rates from the
                // selection positions.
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
                // Same flow as the serve-at-restaurant listener, but for the take-away rate.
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
                // Same flow as the serve-at-restaurant listener, but for the delivery rate.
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
     * Turns the server response into every list the pickers use: kitchens grouped by type,
     * categories split into four item groups, units and taxes. It then derives the kitchen option
     * lists, and the order of those last assignments matters.
     */
    private void applyCategoryResult(CategoryInventoryItemResult response) {
        try {
            List<InventoryItemCategory> categories;
            PreferenceHelper preferenceHelper;

            // A missing response means the form can't be filled, so the screen shows an error and
            // closes.
            if (response == null) {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                activity.onBackPressed();
            } else {
                categories = response.getInventoryItemCategory();

                // Both are reset first, so nothing from an earlier load survives; units stays an
                // empty list when the response has none.
                units = new ArrayList<>();
                kitchensByType = new HashMap<>();

                if (response.getUnit() != null && response.getUnit().size() > 0) {
                    units = response.getUnit();
                }

                // With no kitchens the map stays empty, and getAllKitchens, getDishKitchens and
                // getBarKitchens then return empty lists.
                if (response.getKitchen() != null && response.getKitchen().size() > 0) {
                    List<Kitchen> kitchens = new ArrayList<>();
                    List<Kitchen> barKitchens = new ArrayList<>();
                    List<Kitchen> bothKitchens = new ArrayList<>();

                    // A kitchen whose type maps to none of the three values is dropped from every
                    // group.
                    for (Kitchen kitchen : response.getKitchen()) {
                        KitchenType type = KitchenType.getKitchenType(kitchen.getKitchenType());

                        if (type == KitchenType.KITCHEN) {
                            kitchens.add(kitchen);
                        } else if (type == KitchenType.BAR) {
                            barKitchens.add(kitchen);
                        } else if (type == KitchenType.BOTH) {
                            bothKitchens.add(kitchen);
                        }
                    }

                    // These keys are the ones getAllKitchens, getDishKitchens, getBarKitchens and
                    // applyTypeSelection look up, so they must not change independently.
                    kitchensByType.put("Kitchen", kitchens);
                    kitchensByType.put("Bar", barKitchens);
                    kitchensByType.put("KITCHEN_AND_BAR", bothKitchens);
                }

                preferenceHelper = PreferenceHelper.getInstance();
                // The grouped kitchens are cached as JSON under a key that includes the branch id,
                // so each branch keeps its own copy.
                preferenceHelper.putString("PREF_INVENTORY_ITEM_KITCHEN_BAR_" + MenuInventoryItemListFragment.getBranchId(), gson.toJson(kitchensByType));

                // Missing categories are treated like a failed load: an error is shown and the
                // screen closes.
                if (categories == null) {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                    activity.onBackPressed();
                } else {
                    int size = categories.size();

                    dishCategories = new ArrayList<>();
                    drinkCategories = new ArrayList<>();
                    comboCategories = new ArrayList<>();
                    otherCategories = new ArrayList<>();

                    // Null entries and categories of any other item type are skipped, so each list
                    // holds only its own type.
                    for (int i = 0; i < size; i++) {
                        InventoryItemCategory category = categories.get(i);
                        ArrayList<InventoryItemCategory> itemCategories = null;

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

                    // Sorting uses the categories' natural order and happens before the
                    // placeholder is inserted, so the placeholder stays at index 0.
                    Collections.sort(dishCategories);
                    Collections.sort(drinkCategories);
                    Collections.sort(comboCategories);
                    Collections.sort(otherCategories);

                    if (dishCategories != null) {
                        // The placeholder at index 0 is what applyTypeSelection takes as the
                        // default category, and the picker shows it as "no select".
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

                    // These calls depend on one another: createUnitItems reads units,
                    // createTaxItems reads responseTaxes, the three kitchen lists read
                    // kitchensByType, and each settings list reads the kitchen list assigned just
                    // before it, so the order must be kept.
                    optionSettings = createUnitItems();
                    responseTaxes = response.getListTax();
                    taxSettings = createTaxItems();
                    kitchens = getAllKitchens();
                    dishKitchens = getDishKitchens();
                    drinkKitchens = getBarKitchens();
                    dishKitchenItems = getKitchenSettings();
                    drinkKitchenItems = buildAllKitchenSettings();
                    otherKitchenItems = buildKitchenSettings();
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * Set to true whenever the user picks a kitchen in either the single or the multi-choice
     * picker.
     */
    private boolean processPlaceChanged;
    /**
     * Deep copy of the item as fetched, taken through JSON before the working item is edited, so
     * the fetched values stay intact.
     */
    private InventoryItemObject originalInventoryItem;
    /**
     * Tên món hàng trên báo bếp
     */
    private MISAEditTextRequire nameForKitchenInput;


    /**
     * Hides the keyboard before leaving so it does not stay over the previous screen.
     */
    private void onBackClicked(View v) {
        try {
            CommonUtils.hideKeyboard(getActivity());
            activity.onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Copies the form into the item as a dish made from a material: material, course, category,
     * flags, unit and prices, and then forces the item type.
     */
    private void fillItemByMaterial(double price) {
        // A chosen material writes the id of the entry at materialIndex; -1 clears the material.
        if (materialIndex != -1) {
            if (materialItems != null && materialItems.size() > 0)
                getInventoryItem().setMaterialID(materialItems.get(materialIndex).getValue());
        } else
            getInventoryItem().setMaterialID(null);
        // Index 3 is the "no select" entry of getDishTypeItems, so it is stored as course type 0;
        // any other index is mapped through CourseType.
        if (courseTypeIndex != 3) {
            CourseType cType = CourseType.getCourseType(orderItems.get(courseTypeIndex).getSettingEnum());
            if (cType != null)
                getInventoryItem().setCourseType((cType.getType()));

        } else {
            getInventoryItem().setCourseType(0);
        }
        // The placeholder category, or no category, clears both the category id and its name on
        // the item.
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());

        getInventoryItem().setIsFeature(featureSwitch.isChecked());


        // A unit is written only when one was resolved; index -1 clears it, and the name is taken
        // from the text shown.
        if (unitIndex != -1) {
            if (selectedUnit != null) {
                getInventoryItem().setUnitID(selectedUnit.getUnitID());
                getInventoryItem().setUnitName(unitView.getEtContent().getText().toString());
            }
        } else {
            getInventoryItem().setUnitID(null);
            getInventoryItem().setUnitName(null);

        }
        getInventoryItem().setPrice(price);
        // The outward price is parsed with the app's decimal and grouping separators, and text
        // that can't be parsed becomes 0.
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(outwardPriceView.getEtContent().getText().toString()));
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_MATERIAL.getType());
    }

    /**
     * Runs after categories are loaded. In edit mode it resolves the item's ids to picker indexes,
     * sets up the tax rows and enables editing; in add mode it applies the stored defaults through
     * bindSetting.
     */
    private void bindItemData() {
        if (editMode == CrudAction.Edit) {
            if (getInventoryItem() != null) {
                // findUnitItemIndex returns 0 when the unit is not found, so an unknown unit shows
                // the first unit's position.
                unitIndex = findUnitItemIndex(getInventoryItem().getUnitID());

                // getSettingIndex falls back to the last kitchen entry, which applyKitchen treats
                // as the default.
                kitchenIndex =getSettingIndex(getInventoryItem().getKitchenID());

                // An id that is not in the matching list yields null, which is replaced by the
                // placeholder so later null checks are not needed.
                selectedCategory = findCategoryById(getInventoryItem().getInventoryItemCategoryID());
                if (selectedCategory == null){
                    selectedCategory = new InventoryItemCategory("MA_123456789@Misa2016", activity.getString(R.string.common_item_no_select));
                }
                selectedKitchen = findKitchenById(getInventoryItem().getKitchenID());
                selectedUnit = findUnitById(getInventoryItem().getUnitID());

                // Course index by item type; sets keep -1 because they have no course.
                int amount = -1;
                vn.com.cyretro.cukcukmanager.common.InventoryItemType inventoryItemType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
                if (inventoryItemType != null) {
                    switch (inventoryItemType) {
                        case DISH:
                            int courseType = getInventoryItem().getCourseType();
                            amount = getCourseTypeIndex(courseType);
                            break;
                        case DRINK_BOTTLED:
                        // For drinks the course list holds item types (see buildFeatureItems), so
                        // the item type itself is what gets looked up.
                        case CONCOCTION:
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

                courseTypeIndex = amount;

                // When per-channel taxes apply, each selection is filled from taxSettings and
                // positioned by the item's stored rate; a null rate finds no entry and gives -1.
                if (isTaxApplicable(inventoryItemType)) {
                    taxLayout.setVisibility(View.VISIBLE);

                    serveAtRestaurantTaxSelection.setItems(taxSettings, serveAtRestaurantTaxListener);
                    takeAwayTaxSelection.setItems(taxSettings, takeAwayTaxListener);
                    deliveryTaxSelection.setItems(taxSettings, deliveryTaxListener);

                    serveAtRestaurantTaxIndex = findTaxIndex(inventoryItem.getServeAtRestaurantTaxRate());
                    serveAtRestaurantTaxSelection.setPositionSelected(serveAtRestaurantTaxIndex);

                    deliveryTaxIndex = findTaxIndex(inventoryItem.getDeliveryTaxRate());
                    deliveryTaxSelection.setPositionSelected(deliveryTaxIndex);

                    takeAwayTaxIndex = findTaxIndex(inventoryItem.getTakeAwayTaxRate());
                    takeAwayTaxSelection.setPositionSelected(takeAwayTaxIndex);

                    priceView.setVisibility(View.GONE);

                } else {
                    taxLayout.setVisibility(View.GONE);

                    // Grouped dishes, grouped drinks and sets have no single price field, so it
                    // stays hidden for them.
                    if (inventoryItemType == vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_GROUP
                            || inventoryItemType == vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BY_GROUP
                            || inventoryItemType == vn.com.cyretro.cukcukmanager.common.InventoryItemType.SET) {
                        priceView.setVisibility(View.GONE);
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                    }
                }

                // Makes the form editable, since this path runs when the user asked to edit.
                enableAllFields();

            }
        } else {
            bindSetting();
        }
    }

    /**
     * Disables and focuses the tapped view, then saves only when the user is unrestricted and a
     * network is available.
     */
    private void onSaveClicked(View v) {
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

    /**
     * Copies the form into the item as a plain dish: names, code, course, flags, category, prices,
     * unit and the kitchen chosen for dishes.
     */
    private void fillDishItem(double price) {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        // Same course mapping as fillItemByMaterial: index 3 (no select) becomes 0.
        if (courseTypeIndex != 3) {
            CourseType cType = CourseType.getCourseType(orderItems.get(courseTypeIndex).getSettingEnum());
            if (cType != null)
                getInventoryItem().setCourseType((cType.getType()));
        } else {
            getInventoryItem().setCourseType(0);
        }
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
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(outwardPriceView.getEtContent().getText().toString()));
        if (unitIndex != -1) {
            if (selectedUnit != null) {
                getInventoryItem().setUnitID(selectedUnit.getUnitID());
                getInventoryItem().setUnitName(unitView.getEtContent().getText().toString());
            }
        } else {
            getInventoryItem().setUnitID(null);
            getInventoryItem().setUnitName(null);
        }
        // The kitchen list depends on the current type, so kitchenIndex has to point into this
        // same list.
        final List<SettingsItem> kitchenList = buildCourseItems();

        final SettingsItem kitchenItem = kitchenList.get(kitchenIndex);
        if (kitchenItem != null) {
            // The "no select" kitchen entry clears all four kitchen fields, so the item has no
            // kitchen.
            if (TextUtils.equals(kitchenItem.getValue(), "00000000-0000-0000-0000-000000000000")) {
                getInventoryItem().setListKitchenID(null);
                getInventoryItem().setKitchenID(null);
                getInventoryItem().setListKitchenName(null);
                getInventoryItem().setKitchenName(null);
            }else{
                getInventoryItem().setKitchenID(kitchenItem.getValue());
                // The list of kitchen ids comes from selectedKitchenItems, which either picker may
                // have filled.
                getInventoryItem().setListKitchenID(joinSelectedValues());
                // In multi-kitchen mode the name is the joined text shown, or null when empty;
                // otherwise it is the single entry's title.
                if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                    getInventoryItem().setKitchenName(!kitchenSelection.getEtContent().getText().toString().isEmpty()?kitchenSelection.getEtContent().getText().toString():null);
                }else{
                    getInventoryItem().setKitchenName(kitchenItem.getTitle());
                }
                getInventoryItem().setListKitchenName(kitchenSelection.getEtContent().getText().toString());
            }
        }
    }

    /**
     * Kitchen options for "other" item types: every kitchen from the combined sorted list.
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

            // A "no select" entry is appended last only in single-kitchen mode, which is why the
            // last index stands for "no kitchen" elsewhere.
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
     * In add mode cancelling leaves the screen; in edit mode it restores the read-only form and
     * the original values, and clears dataLoaded so the next save tap reloads and unlocks again.
     */
    private void onCancelClicked(View v) {
        if (getEditMode() == CrudAction.Add) {
            activity.onBackPressed();
            CommonUtils.hideKeyboard(getActivity());
        } else if (getEditMode() == CrudAction.Edit) {
            isImageChanged = false;
            setViewsReadOnly();
            cancelEditButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            addItemButton.setVisibility(View.GONE);
            if (item != null)
                showInventoryItem(item);
            else
                showInventoryItem(getInventoryItem());
            dataLoaded = false;
        }
    }

    /**
     * Grouped drinks keep only names, code, category and the feature flag; their price, unit and
     * kitchen views are hidden in showInventoryItem.
     */
    private void fillDrinkByGroupItem() {
        getInventoryItem().setInventoryItemType(vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BY_GROUP.getType());
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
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
     * Combines the three kitchen groups, treating missing groups as empty, and sorts them by name;
     * with no map it returns an empty list.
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

    /**
     * Tapping the avatar before listeners are swapped opens the full-size preview.
     */
    private void onAvatarImageClicked(View v) {
        showImageDialog();
    }

    /**
     * Used for bottled and mixed drinks: the chosen course entry carries an item type, so it sets
     * the item type rather than a course.
     */
    private void fillDishInfo(double price) {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());

        // With no drink type chosen the item keeps its current type and course.
        if (courseTypeIndex != -1) {
            vn.com.cyretro.cukcukmanager.common.InventoryItemType iInventoryType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(orderItems.get(courseTypeIndex).getSettingEnum());
            if (iInventoryType != null)
                getInventoryItem().setInventoryItemType(iInventoryType.getType());
            // Drinks always get this fixed course value once a drink type is chosen.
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
        // Same kitchen handling as fillDishItem, but the list comes from the drink kitchens.
        final List<SettingsItem> kitchenList = buildCourseItems();
        final SettingsItem kitchenItem = kitchenList.get(kitchenIndex);
        if (kitchenItem != null) {
            if (TextUtils.equals(kitchenItem.getValue(), "00000000-0000-0000-0000-000000000000")) {
                getInventoryItem().setListKitchenID(null);
                getInventoryItem().setKitchenID(null);
                getInventoryItem().setListKitchenName(null);
                getInventoryItem().setKitchenName(null);
            }else{
                getInventoryItem().setKitchenID(kitchenItem.getValue());
                getInventoryItem().setListKitchenID(joinSelectedValues());
                if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                    getInventoryItem().setKitchenName(!kitchenSelection.getEtContent().getText().toString().isEmpty()?kitchenSelection.getEtContent().getText().toString():null);
                }else{
                    getInventoryItem().setKitchenName(kitchenItem.getTitle());
                }
                getInventoryItem().setListKitchenName(kitchenSelection.getEtContent().getText().toString());
            }
        }
        getInventoryItem().setPrice(price);
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(outwardPriceView.getEtContent().getText().toString()));
    }

    /**
     * Drink kitchens: bar kitchens plus those serving both, sorted by name so that positions match
     * buildAllKitchenSettings.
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
     * comes back through AmountListenerOne.
     */
    private void onPriceClicked(View v) {
        try {
            String title = getString(R.string.inventory_label_input_keyboard_price);
            // The field holds formatted text, so it is parsed back into an amount to seed the
            // keyboard.
            double value = CommonUtils.parseAmount(serveAtRestaurantPriceView.getEtContent().getText().toString());
            NumericKeyboardDialog dialog = new NumericKeyboardDialog(getActivity(), title, value, new AmountListenerOne(this), NumberFormatType.MONEY);
            dialog.show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Used for "other" types: the type is passed in because two enum values share this path.
     */
    private void fillItemByType(vn.com.cyretro.cukcukmanager.common.InventoryItemType inventoryItemType, double price) {
        getInventoryItem().setInventoryItemType(inventoryItemType.getType());
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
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
        getInventoryItem().setOutwardPrice(parseLocalizedNumber(outwardPriceView.getEtContent().getText().toString()));

        // The kitchen list for "other" types is every kitchen, so kitchenIndex refers to that list
        // here.
        final List<SettingsItem> kitchenList = buildCourseItems();
        final SettingsItem kitchenItem = kitchenList.get(kitchenIndex);
        if (kitchenItem != null) {
            if (TextUtils.equals(kitchenItem.getValue(), "00000000-0000-0000-0000-000000000000")) {
                getInventoryItem().setListKitchenID(null);
                getInventoryItem().setKitchenID(null);
                getInventoryItem().setListKitchenName(null);
                getInventoryItem().setKitchenName(null);
            }else{
                getInventoryItem().setKitchenID(kitchenItem.getValue());
                getInventoryItem().setListKitchenID(joinSelectedValues());
                if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())){
                    getInventoryItem().setKitchenName(!kitchenSelection.getEtContent().getText().toString().isEmpty()?kitchenSelection.getEtContent().getText().toString():null);
                }else{
                    getInventoryItem().setKitchenName(kitchenItem.getTitle());
                }
                getInventoryItem().setListKitchenName(kitchenSelection.getEtContent().getText().toString());
            }
        }
    }

    /**
     * Kitchen options for drinks, built from drinkKitchens, so it must run after getBarKitchens
     * fills that list.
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
            // Same rule as buildKitchenSettings: the "no select" entry is added last only in
            // single-kitchen mode.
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
     * through AmountListenerTwo.
     */
    private void onTakeAwayPriceClicked(View v) {
        try {
            String title = getString(R.string.inventory_label_input_keyboard_price);
            // Same flow as onPriceClicked, but for the take-away price.
            double value = CommonUtils.parseAmount(takeAwayPriceView.getEtContent().getText().toString());
            NumericKeyboardDialog dialog = new NumericKeyboardDialog(getActivity(), title, value, new AmountListenerTwo(this), NumberFormatType.MONEY);
            dialog.show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sets keep names, code, course, category and the feature flag; the form shows no price, unit
     * or kitchen for them.
     */
    private void fillSetItem() {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        if (courseTypeIndex != -1) {
            CourseType cType = CourseType.getCourseType(orderItems.get(courseTypeIndex).getSettingEnum());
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
        // The type comes from the type picker in add mode and from the item in edit mode, because
        // selectedTypeIndex is only set in add mode.
        try {
            vn.com.cyretro.cukcukmanager.common.InventoryItemType inventoryItemType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(getEditMode() == CrudAction.Add
                    ? typeSettings.get(selectedTypeIndex).getSettingEnum() : getInventoryItem().getInventoryItemType());
            if (orderItems != null && orderItems.size() > 0) {
                for (int i = 0; i < orderItems.size(); i++) {
                    SettingsItem orderItem = orderItems.get(i);
                    // Entries with an empty value are skipped, and the first entry whose enum
                    // matches wins.
                    if (!CommonUtils.isNullOrEmpty(orderItem.getValue()) && orderItem.getSettingEnum() == settingEnum) {
                        return i;
                    }
                }
            }
            // With no match, drinks fall back to 0, dish kinds to 3 (the "no select" dish entry),
            // and other types to 0; for example, an unknown dish course gives 3.
            if (inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DRINK_BOTTLED
                    && inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.CONCOCTION) {
                if (inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH
                        && inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_GROUP
                        && inventoryItemType != vn.com.cyretro.cukcukmanager.common.InventoryItemType.DISH_BY_MATERIAL) {
                    return 0;
                }
                return 3;
            }
            return 0;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return 0;
        }
    }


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
        // The current bitmap, the temp file and the mode are handed to the task; the mode decides
        // whether the existing resource id is sent.
        UploadImageTask uploadImageTask = new UploadImageTask();
        uploadImageTask.setParams(imageBitmap, imageFile, getEditMode());
        uploadImageTask.execute();
    }

    /**
     * Course choices for dishes; the fourth entry (index 3) is "no select", which the fill methods
     * store as course type 0.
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
    private void onUnitPriceClicked(View v) {
        try {

            // Same flow as the channel prices, but for the single price field used when no
            // per-channel taxes apply.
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
            // Prefers the picked bitmap with its path; otherwise it draws whatever the avatar
            // shows into a bitmap, with no path.
            ImagePreviewDialog dialog = new ImagePreviewDialog();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            DialogFragment dialogFragment;
            if (imageBitmap != null) {
                dialogFragment = dialog.newInstance(getActivity(), getInventoryItem().getInventoryItemName(), imageBitmap, imagePath);
            } else {
                Bitmap bitmap = drawableToBitmap(imageView.getDrawable());
                dialogFragment = dialog.newInstance(getActivity(), getInventoryItem().getInventoryItemName(), bitmap, null);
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
        // Drink "course" choices; their enum values are item types, which fillDishInfo writes as
        // the item's type.
        ArrayList<SettingsItem> settings = new ArrayList<SettingsItem>();
        settings.add(new SettingsItem(getString(R.string.inventory_label_drink_bottled), getString(R.string.inventory_label_drink_bottled), InventoryItemType.DRINK_BOTTLED.getType()));
        settings.add(new SettingsItem(getString(R.string.inventory_label_drink_concoction), getString(R.string.inventory_label_drink_concoction), InventoryItemType.CONCOCTION.getType()));

        return settings;
    }

    /**
     * click input item outward price
     */
    private void onOutwardPriceClicked(View v) {
        try {
            // Same flow as the other price fields, but for the outward price, with its own title.
            String title = getString(R.string.inventory_label_input_keyboard_outward_price);
            //Lấy ra đơn giá
            Double unitPrice = CommonUtils.parseAmount(outwardPriceView.getEtContent().getText().toString());
            new NumericKeyboardDialog(getActivity(), title, unitPrice, new AmountListenerFive(this), NumberFormatType.MONEY).show(getFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * When the name field loses focus in add mode, the name is copied into the kitchen name field,
     * replacing its text, and the cursor moves to the end.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus == false
                    && getEditMode() == CrudAction.Add
                    && nameForKitchenInput.getVisibility() == View.VISIBLE) {
                //Chuyển đổi nội dung vào form add
                String content = nameInput.getEtContent().getText().toString();
                nameForKitchenInput.getEtContent().setText(content);
                nameForKitchenInput.getEtContent().setSelection(content.length());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * chuyển đổi từ loại hàng -> index dưới dạng đặc trưng
     */
    private int getTypeGroupIndex(int itemType) {
        // Maps an item type to its position in buildPriceItems: 0 for food, 1 for both drink
        // kinds, 2 for the other kinds, and -1 for anything else.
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
     * Opens this app's system details page, where the user can grant a permission that was denied
     * for good.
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
        // The category list is picked by the item's type, so a category of another type is never
        // matched.
        if (getInventoryItem() != null) {
            ArrayList<InventoryItemCategory> categories = new ArrayList<>();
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

            // An empty id means no category, which returns a fresh placeholder rather than null.
            if (CommonUtils.isNullOrEmpty(categoryID)) {
                return new InventoryItemCategory("MA_123456789@Misa2016", getString(R.string.common_item_no_select));
            }
            // A non-empty id that is not in the list returns null, and callers replace it with the
            // placeholder.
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

    /**
     * Forwards the row click to the caller's listener and then closes the dialog, so a row is
     * picked at most once.
     */
    private static void onSelectionItemClicked(ItemClickListener selectionViewDialog,
                                               AlertDialog dialog,
                                               AdapterView<?> adapterView,
                                               View view, int operation, long row) {

        selectionViewDialog.onItemClick(view, operation, row);
        dialog.dismiss();
    }

    /**
     * Label shown in the type field; several enum values share one label, and an unknown type
     * shows empty text.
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

    /**
     * Closes the avatar dialog from its close button; the view is not used.
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Applies the category chosen in the category screen. The placeholder only clears the text,
     * while a real category may also reset the kitchen from the category or from the remembered
     * defaults.
     */
    private void onCategoryResult(Intent data) {

        try {
            // The category arrives as JSON in a bundle extra, under the same key as the intent
            // action.
            BaseBundle baseBundle = data.getBundleExtra("CATEGORY_INVENTORY_ITEM_SELECTED");
            String inventoryItemCategoryID = baseBundle.getString("CATEGORY_INVENTORY_ITEM_SELECTED");
            InventoryItemCategory inventoryItemCategory = gson.fromJson(inventoryItemCategoryID, InventoryItemCategory.class);
            if (inventoryItemCategory != null) {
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
                        // Grouped dishes, dishes by material, combos and grouped drinks have no
                        // kitchen picker, so only the remaining types reach this block.
                        int position = -1;
                        //bếp của các danh mục
                        Kitchen kitchen = findKitchenById(selectedCategory.getKitchenID());
                        // A kitchen set on the category wins over the remembered defaults, unless
                        // the image changed.
                        if (kitchen != null && !isImageChanged) {
                            position = getSettingIndex(kitchen.getKitchenID());
                            kitchenIndex = position;
                            applyKitchen(position);
                            return;
                        }
                        if (isImageChanged) {
                            return;
                        }
                        // Without remembered settings there is no default kitchen, so the current
                        // choice stays.
                        if (inventoryItemSetting == null) {
                            return;
                        }

                        String defaultKitchenID; //Lấy bếp mặc định
                        // For food, the shared kitchen id replaces the dish kitchen id when both
                        // are set and differ; for example, a dish id A and a shared id B give B.
                        if (inventoryItemType == InventoryItemType.DISH) {
                            //Thức ăn thì có bếp cho món
                            defaultKitchenID = inventoryItemSetting.getKitchenIdForDish();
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
                        // A null default id makes getIndexByValue catch the resulting exception
                        // and return position 0.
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
        // Type choices for add mode; the third argument is the item-type code passed to
        // InventoryItemType.getInventoryItemType, and the order must match getTypeGroupIndex.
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
        // Sets the toolbar, buttons and optional sections for the mode, then starts the matching
        // load, which needs a network.
        try {
            //Phần dữ liệu
            if (getEditMode() == CrudAction.Add) {
                //trên chế độ thêm
                titleText.setText(activity.getString(R.string.inventory_label_add_inventory_item));

                //Ẩn nút thêm ảnh
                saveButton.setVisibility(View.GONE);
                // In add mode the image prompt is shown and the avatar opens the source picker
                // instead of the preview.
                chooseImageText.setVisibility(View.VISIBLE);
                chooseImageText.setText(getString(R.string.inventory_label_choose_image));
                imageView.setOnClickListener(imageClickListener);
                backButton.setVisibility(View.GONE);

                //Hiện nút thoát
                cancelEditButton.setVisibility(View.VISIBLE);

                //luôn vô hiệu hóa section giao nhiều phần của nhà hàng khi thêm mới hàng hóa
                inactiveLayout.setVisibility(View.GONE);

                // The online-order section is shown only when the country setting is Vietnam.
                boolean isVietNam = AppSettingsManager.getCountry() == LanguageCode.VIETNAM;
                //chỉ hiện chọn đặc điểm khi người dùng đang ở Việt Nam

                layoutVietnam.setVisibility(isVietNam ? View.VISIBLE : View.GONE);

                //khởi tạo inventory object
                if (getInventoryItem() == null) {
                    // A new item starts empty, and the last saved defaults are read from
                    // preferences, so bindSetting has something to apply.
                    inventoryItem = new InventoryItemObject();
                    inventoryItemSetting = gson.fromJson(PreferenceHelper.getInstance().getString("InventoryItemSetting"),
                            InventoryItemSetting.class);
                }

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
                    // While an upload is in progress the save button stays hidden.
                    saveButton.setVisibility(View.GONE);
                } else {
                    saveButton.setVisibility(View.VISIBLE);
                }

                addItemButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);

                //Ẩn nút thoát
                cancelEditButton.setVisibility(View.GONE);

                inactiveLayout.setVisibility(View.VISIBLE);

                // Edit mode never shows the online-order section, and the type field is dimmed
                // because the type can't change.
                layoutVietnam.setVisibility(View.GONE);

                //vô hiệu hóa form đặc thù trong chế độ sửa
                typeView.setAlpha(0.5f);
                if (CommonUtils.isNetworkConnected()) {
                    //Lấy danh mục hàng hóa
                    new CategoryLoadTask().execute(MenuInventoryItemListFragment.getBranchId());
                } else {
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
                }
                // The form stays read-only until the user taps save, which triggers the unlocking
                // reload.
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
        // Gallery is always offered; the camera entry is added only when the device reports a
        // camera.
        ArrayList<SettingsItemAvatar> settings = new ArrayList<SettingsItemAvatar>();
        try {
            settings.add(new SettingsItemAvatar(getString(R.string.inventory_label_browser_gallery), ImageSourceType.GET_IMAGE_LOCAL));

            if (CommonUtils.hasCameraFeature(getActivity())) {
                settings.add(new SettingsItemAvatar(getString(R.string.inventory_label_take_image), ImageSourceType.GET_IMAGE_CAPTURE));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return settings;
    }

    /**
     * Shown when a permission was denied and no rationale can be shown; its button opens this
     * app's settings page.
     */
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
        // Applies the last saved defaults in add mode. The type must be applied first, because the
        // kitchen and course lookups read the chosen type from typeSettings.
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

                // Indexes are computed first, then applied, so the unit, course and kitchen views
                // all show the defaults.
                courseTypeIndex = getCourseTypeIndex(inventoryItemSetting.getCourseType());
                selectUnit(unitIndex);
                setCourseSelection(courseTypeIndex);
                applyKitchen(kitchenIndex);
                updateTaxViews(inventoryItemType);
            } else {
                // Without saved defaults the tax section is decided with no type.
                updateTaxViews(null);
            }

            // A new item starts with zero prices.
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
        // The code chooses the message: 121 for the gallery, 120 for the camera; the dialog's
        // continue button then makes the matching request.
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
        // Searches every kitchen, not only those for the current type; an empty id or a missing
        // match gives null.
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
     * Used below API 23, where nothing can be requested: it only explains which permission is
     * missing and closes on OK.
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
    private List<Kitchen> getDishKitchens() {
        // Dish kitchens: plain kitchens plus those serving both, sorted by name so that positions
        // match getKitchenSettings.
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

    /**
     * Exceptions from starting the crop screen are printed, not rethrown, so a failed camera
     * result leaves the avatar unchanged.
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
     * Despite the name, returns the kitchen options for the current item type; the type comes from
     * the picker in add mode and from the item in edit mode.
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
            // The field list itself is returned, not a copy, so callers see the same objects as
            // the other lookups.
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
        // When no list applies or it is empty, a single "no select" entry is added, so callers can
        // take size - 1 safely; for an empty field list that entry is added to the field itself.
        if (datasource.isEmpty()) {
            datasource.add(new SettingsItem(getString(R.string.common_item_no_select), "00000000-0000-0000-0000-000000000000"));
        }
        return datasource;
    }

    /**
     * The gallery result's URI goes straight to the crop screen.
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
     * The default is the last option, which applyKitchen treats as "no kitchen"; an empty id
     * returns it at once.
     */
    private int getSettingIndex(String itemId) {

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
            // Each list is searched by exact value, and an id that is not found falls back to the
            // default.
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
        File storageDir = CacheDirProvider.getCacheDir();
        // The file goes to the app's cache directory with a timestamped prefix;
        // File.createTempFile adds a unique part, so repeated crops don't overwrite each other.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "CUKCUK_" + timeStamp + "_CROPPED_";
        File file = File.createTempFile(imageFileName /* prefix */, ".JPG" /* suffix */, storageDir /* directory */);

        try {
            // Save bitmap to temp file
            OutputStream os = new FileOutputStream(file);
            // JPEG at quality 100; a write failure is only logged, and the file is returned
            // anyway.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        // imagePath is updated so the preview dialog can show the saved file.
        imagePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Finds a kitchen option's position by id for the given type; the "no select" id maps to the
     * last position (0 for an empty list), and an id that is not found gives 0.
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
     * In add mode the choices are stored as the next defaults, then a toast is shown, the list is
     * told about the change and the screen closes.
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
            // Cleared before broadcasting, so onDetach, which runs as the screen closes, does not
            // send the same broadcast again.
            isDataChanged = false;

            // Notify the inventory item list that its data changed
            Intent intent = new Intent("INVENTORY_ITEM_LIST_DATA_CHANGED");
            // The list gets the mode and the item as JSON, so it can add or replace the entry
            // without reloading.
            intent.putExtra("EditMode", getEditMode());
            intent.putExtra("InventoryItemObject", gson.toJson(getInventoryItem()));
            LocalBroadcastManager.getInstance(getActivity())
                    .sendBroadcast(intent);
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
            // Multi-kitchen mode offers only real kitchens; single mode also gets a trailing "no
            // select" entry.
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
     * Builds the item from the form and starts the save chain. Mode stamps come first, then the
     * type-specific fill, the shared fields and the per-channel prices, and last PrepareSaveTask,
     * which runs SaveItemTask.
     */
    private void saveFromForm() {
        try {
            // The single price field is parsed once here and passed to every fill method that
            // writes a price.
            String inputPrice = priceView.getEtContent().getText() != null ? priceView.getEtContent().getText().toString() : "0";
            double price = parseLocalizedNumber(inputPrice);

            InventoryItemType itemType = null;
            if (getEditMode() == CrudAction.Add) {
                // A new item starts with no expiration and the A_FEW apply scope, stamped with the
                // current time and user.
                getInventoryItem().setEditMode(CrudAction.Add.getValue());
                getInventoryItem().setExpiration(0);
                getInventoryItem().setExpirationDate(0);
                getInventoryItem().setExpirationType(0);
                getInventoryItem().setApplyType(ApplyScope.A_FEW.getType());
                getInventoryItem().setCreatedDate(CommonUtils.toIsoWithMillis(new Date()));
                getInventoryItem().setCreatedBy(UserSession.getFullName());

                // With no type chosen the dispatch below finds no match and falls to the last
                // branch.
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

                // In edit mode the type comes from the item, since it can't be changed.
                itemType = InventoryItemType.getInventoryItemType(getInventoryItem().getInventoryItemType());
            }


            // The single tax rate is written only after a tax has been chosen or preset.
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
                fillComboItem(price);
            } else if (itemType == InventoryItemType.SET) {
                fillSetItem();
            } else {
                // Unknown types keep the type they already have.
                getInventoryItem().setInventoryItemType(getInventoryItem().getInventoryItemType());
            }
            getInventoryItem().setDescription(descriptionEditText.getEtContent().getText().toString());
            // Inactive is written only while the inactive layout is visible; otherwise the item
            // keeps its previous value.
            if (this.inactiveLayout != null) {
                if (this.inactiveLayout.getVisibility() == View.VISIBLE) {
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
                final Double takeAwayTaxRate = (takeAwayTaxSelection.getPositionSelected() >= 0 && takeAwayTaxSelection.getPositionSelected() < taxSettings.size()) ? taxSettings.get(takeAwayTaxSelection.getPositionSelected()).getTaxRate() : null;
                final Double deliveryTaxRate = (deliveryTaxSelection.getPositionSelected() >= 0 && deliveryTaxSelection.getPositionSelected() < taxSettings.size()) ? taxSettings.get(deliveryTaxSelection.getPositionSelected()).getTaxRate() : null;
                final Double serveAtRestaurantTaxRate = (serveAtRestaurantTaxSelection.getPositionSelected() >= 0 && serveAtRestaurantTaxSelection.getPositionSelected() < taxSettings.size()) ? taxSettings.get(serveAtRestaurantTaxSelection.getPositionSelected()).getTaxRate() : null;
                getInventoryItem().setTakeAwayTaxRate(takeAwayTaxRate);
                getInventoryItem().setDeliveryTaxRate(deliveryTaxRate);
                getInventoryItem().setServeAtRestaurantTaxRate(serveAtRestaurantTaxRate);
                // For example, a price of 108 with rate 8 gives 108 / 108 × 100 = 100 before tax,
                // and a null rate leaves the price unchanged.
                final Double serveAtRestaurantBeforeTax = calculatePriceWithTax(serveAtRestaurantPrice, serveAtRestaurantTaxRate);
                final Double takeAwayBeforeTax = calculatePriceWithTax(takeAwayPrice, takeAwayTaxRate);
                final Double deliveryBeforeTax = calculatePriceWithTax(deliveryPrice, deliveryTaxRate);
                getInventoryItem().setUnitPriceBeforeTaxServeAtRestaurantTaxRate(serveAtRestaurantBeforeTax);
                getInventoryItem().setUnitPriceBeforeTaxTakeAwayTaxRate(takeAwayBeforeTax);
                getInventoryItem().setUnitPriceBeforeTaxDeliveryTaxRate(deliveryBeforeTax);
                getInventoryItem().setUnitPriceAfterTaxServeAtRestaurantTaxRate(serveAtRestaurantPrice);
                getInventoryItem().setUnitPriceAfterTaxTakeAwayTaxRate(takeAwayPrice);
                getInventoryItem().setUnitPriceAfterTaxDeliveryTaxRate(deliveryPrice);
                getInventoryItem().setSameTaxRate(false);
            } else {
                // Without VAT-inclusive prices, the single price fills every channel before and
                // after tax, and all channel rates are cleared.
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

            // The item goes to PrepareSaveTask, which runs SaveItemTask when it finishes.
            PrepareSaveTask pstask = new PrepareSaveTask();
            pstask.setItem(getInventoryItem());
            pstask.execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Joins the chosen kitchen ids with commas and skips the "no select" entry; for example, ids A
     * and B give "A,B". A null list gives null.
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
        // Remembers the type, unit, course and kitchen of the item just added as defaults for the
        // next add, stored as JSON under the key loadData reads.
        try {
            if (inventoryItemSetting == null) {
                inventoryItemSetting = new InventoryItemSetting();
            }
            SettingsItem typeItem = typeSettings.get(this.selectedTypeIndex);
            inventoryItemSetting.setInventoryItemType(typeItem.getSettingEnum());
            // selectedUnit is read without a null check; validateInput requires a unit in add mode
            // before a save can reach here.
            inventoryItemSetting.setUnitId(selectedUnit.getUnitID());
            if (courseTypeIndex != -1) {
                SettingsItem orderItem = orderItems.get(this.courseTypeIndex);
                inventoryItemSetting.setCourseType(orderItem.getSettingEnum());
            }

            InventoryItemType type = InventoryItemType.getInventoryItemType(inventoryItemSetting.getInventoryItemType());
            if(selectedKitchen != null) {
                String kitchenID =  CommonUtils.isNullOrEmpty(selectedKitchen.getKitchenID()) ? "00000000-0000-0000-0000-000000000000" : selectedKitchen.getKitchenID();
                // A dish's kitchen is stored both as the dish kitchen and as the shared kitchen
                // id, which the dish lookups elsewhere read.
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
                // With no kitchen chosen, the "no select" id is stored, which getIndexByValue maps
                // back to the last option.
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
            helper.putString("InventoryItemSetting", gson.toJson(inventoryItemSetting));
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
        // Turns comma-separated kitchen ids into their titles joined by ", "; for example, "A,B"
        // gives "Kitchen A, Kitchen B". Unknown ids and the "no select" id are skipped.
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
        // Shows the chosen course. For drinks the index is stored as given; for dish kinds, -1 or
        // the "no select" entry stores 3 and shows empty text; other types only clear the text.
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
        // Same parsing as getSelectedTitles, but returns the matching option objects, which become
        // selectedKitchenItems for the multi-choice picker.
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

    /**
     * Hiển thị danh sách nguyên vật liệu
     */
    private void showMaterialDialog() {
        // Picks the source item for a dish made from a material; the chosen position also sets the
        // unit through selectInventoryItem.
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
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
        // Built in onViewCreated, so setInventoryItems must be called before the view is created
        // for this list to be filled.
        ArrayList<SettingsItem> items = new ArrayList<>();
        if (inventoryItems != null && inventoryItems.size() > 0) {
            for (InventoryItemObject item : inventoryItems) {
                items.add(new SettingsItem(item.getInventoryItemName(), item.getInventoryItemID()));
            }
        }

        return items;
    }

    /**
     * Uses the document picker, filtered to images, with request code 1002, which onActivityResult
     * sends to the crop screen.
     */
    private void openImagePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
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
        // Looks up the material by item id, and gives -1 when it is missing or the list was never
        // built.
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
        // Opens the category list for the group that matches the item type, marking the current
        // choice; the result returns through categorySelectedReceiver.
        try {
            if (selectedTypeIndex != -1) {
                InventoryItemType inventoryItemType = null;
                if (getEditMode() == CrudAction.Add) {
                    inventoryItemType = InventoryItemType.getInventoryItemType(typeSettings.get(selectedTypeIndex).getSettingEnum());
                } else if (getEditMode() == CrudAction.Edit) {
                    inventoryItemType = getInventoryItem().getEInventoryItemType();
                }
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
            } else if (getEditMode() == CrudAction.Add) {
                CommonUtils.showToast(getActivity(), getString(R.string.inventory_msg_type_not_allow_null));
                typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
            } else if (getEditMode() == CrudAction.Edit) {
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
        // Formats with grouping, at most the app's configured fraction digits, rounding half up;
        // for example, 8.0 becomes "8" and 12.5 becomes "12.5" with the app's decimal symbol.
        try {
            DecimalFormat formatter = new DecimalFormat("###,###,###.##", CommonUtils.decimalSymbols);
            formatter.setMaximumFractionDigits(CommonUtils.getCoefficientDigits());
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            return CommonUtils.applyNegativePattern(formatter.format(tax));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return "";
    }

    /**
     * Select type
     *
     * @param position index
     */
    private void applyTypeSelection(int position) {
        // Applies a type chosen in add mode: it sets the default category, the course list and its
        // listener, the default kitchen from the remembered settings, and the tax views for that
        // type.
        String categoryName = "";
        typeView.setText(typeSettings.get(position).getTitle());
        try {
            if (position != -1) {
                typeView.hideRequire();
                selectedTypeIndex = position;
                int inventoryItemType = typeSettings.get(position).getSettingEnum();
                InventoryItemCategory category = null;
                if (InventoryItemType.getInventoryItemType(inventoryItemType) == InventoryItemType.DISH) {
                    if (dishCategories != null && dishCategories.size() > 0) {
                        // The first category is the placeholder, so a new dish starts with no
                        // category and empty category text.
                        category = dishCategories.get(0);
                    }
                    courseTypeIndex = 0;
                    // The dish course list is installed before setCourseSelection, which reads
                    // orderItems.
                    orderItems = getDishTypeItems();
                    featureLayout.setVisibility(View.VISIBLE);
                    courseView.setVisibility(View.VISIBLE);
                    courseView.setHint(getString(R.string.inventory_label_inventory_item_order));
                    setCourseSelection(courseTypeIndex);
                    courseView.setOnClickListener(dishOrderClickListener);
                    kitchenIndex = -1;
                    if (dishKitchenItems != null && inventoryItemSetting != null) {
                        // The dish-specific default wins here, and the shared kitchen id is used
                        // only when it is null.
                        String beforeProcessID = inventoryItemSetting.getKitchenIdForDish();
                        if (inventoryItemSetting.getKitchenIdForDish() == null)
                            beforeProcessID = inventoryItemSetting.getKitchenId();
                        // A remembered "no select" goes to the last option, which applyKitchen
                        // treats as no kitchen.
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
                    // Drinks use the drink-type list as their "course" list, with its own picker
                    // listener.
                    orderItems = buildFeatureItems();
                    featureLayout.setVisibility(View.VISIBLE);
                    courseView.setVisibility(View.VISIBLE);
                    courseView.setHint(getString(R.string.inventory_label_inventory_drink_type));
                    setCourseSelection(courseTypeIndex);
                    courseView.setOnClickListener(drinkTypeClickListener);
                    kitchenIndex = -1;
                    if (drinkKitchenItems != null) {
                        if (inventoryItemSetting != null) {
                            // Same lookup as for dishes, using the remembered drink kitchen.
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
                    // "Other" types have no course or feature section, and the course view loses
                    // its listener.
                    featureLayout.setVisibility(View.GONE);
                    courseView.setVisibility(View.GONE);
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
                    if (kitchenIndex == -1) {
                        // An unmatched default falls back to the last option, meaning no kitchen.
                        kitchenIndex = buildCourseItems().size() - 1;
                    }
                    applyKitchen(kitchenIndex);
                    courseView.setOnClickListener(null);
                    updateTaxViews(InventoryItemType.OTHER_DIFFERENT);
                } else {
                    featureLayout.setVisibility(View.GONE);
                    courseView.setVisibility(View.GONE);
                    kitchenIndex = 0;
                    courseTypeIndex = -1;
                    updateTaxViews(null);
                }
                // The category text is filled only for a real category; the placeholder leaves it
                // empty.
                if (category != null) {
                    selectedCategory = category;
                    if (!selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016"))
                        categoryName = selectedCategory.getItemCategoryName();
                }
            } else {
                featureLayout.setVisibility(View.GONE);
                courseView.setVisibility(View.GONE);
                kitchenIndex = -1;
                courseTypeIndex = -1;
                selectedTypeIndex = -1;
                applyKitchen(kitchenIndex);
            }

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
        // Appends "%" to the formatted rate, so 8.0 gives "8%"; a null rate gives the "not apply
        // tax" label.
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
        // Applies a kitchen position from the single picker or from the defaults; the last
        // position means no kitchen and clears both selectedKitchen and selectedKitchenItems.
        String title = "";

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
                if (getEditMode() == CrudAction.Add) {
                    int inventoryItemType = typeSettings.get(selectedTypeIndex).getSettingEnum();
                    gotInventoryItemType = InventoryItemType.getInventoryItemType(inventoryItemType);
                } else if (getEditMode() == CrudAction.Edit) {
                    int inventoryItemType = getInventoryItem().getInventoryItemType();
                    gotInventoryItemType = InventoryItemType.getInventoryItemType(inventoryItemType);
                }
                // The kitchen objects are taken from the same sorted list the options were built
                // from, so the option position also indexes this list.
                if (gotInventoryItemType == InventoryItemType.DISH) {
                    kitchens.addAll(dishKitchens);
                } else if (gotInventoryItemType == InventoryItemType.DRINK_BOTTLED ||
                        gotInventoryItemType == InventoryItemType.CONCOCTION) {
                    kitchens.addAll(drinkKitchens);
                } else if (gotInventoryItemType == InventoryItemType.OTHER || gotInventoryItemType == InventoryItemType.OTHER_DIFFERENT) {
                    kitchens.addAll(this.kitchens);
                }
                InventoryItemFilters.sortKitchensByName(kitchens);
                if (kitchens.size() > 0) {
                    selectedKitchen = kitchens.get(position);

                    // A one-entry list is kept so joinSelectedValues also works after a
                    // single-kitchen choice.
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
        // Builds the tax options from responseTaxes, sorts them by descending rate, and then
        // appends "not apply tax" with a null rate; for example, rates 8 and 10 give "10%", "8%",
        // then "not apply tax".
        ArrayList<TaxSettingItem> items = new ArrayList<>();

        for (Tax tax : responseTaxes) {
            items.add(new TaxSettingItem(taxRateText(tax.getTaxRate()), taxRateText(tax.getTaxRate()), tax.getTaxRate(), taxRateText(tax.getTaxRate())));
        }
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
        // Shows the kitchens chosen in the multi-choice picker as comma-joined titles; a null list
        // clears them, and a list holding only the "no select" entry shows empty text.
        String title = "";

        try {
            if (list == null) {
                kitchenSelection.setText("");

                selectedKitchenItems = null;
                return;
            }

            selectedKitchenItems = list;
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
        // Matches the unit by id and skips null entries; a missing unit gives null.
        if (units != null) {
            for (int i = 0; i < units.size(); i++) {
                Unit unit = units.get(i);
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
        // Choosing a material also picks its unit: an empty or "no select" unit id selects
        // position 0, and any other id is looked up, with 0 when it is not found.
        materialIndex = position;

        try {
            InventoryItemObject inventoryItem = inventoryItems.get(position);
            String materialName = "";
            if (inventoryItem != null) {
                materialName = inventoryItem.getInventoryItemName();
                String unitID = inventoryItem.getUnitID();
                if (CommonUtils.isNullOrEmpty(unitID) || unitID.equals("00000000-0000-0000-0000-000000000000")) {
                    unitIndex = 0;
                } else {
                    unitIndex = findUnitItemIndex(unitID);
                }
            }
            materialSelection.setText(materialName);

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
        // One option per unit, in the same order as units, so a position means the same thing in
        // both lists.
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
        // Takes the unit at the same position in units; when units is empty, selectedUnit keeps
        // its earlier value.
        unitIndex = position;

        try {
            if (units != null && units.size() > 0) {
                selectedUnit = units.get(position);
            }

            String unitName = "";
            if (selectedUnit != null) {
                unitView.hideRequire();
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
        // An empty list and an unknown id both give 0, so the first unit is the fallback.
        if (optionSettings == null || optionSettings.size() <= 0)
            return 0;
        for (int i = 0; i < optionSettings.size(); i++) {
            SettingsItem item = optionSettings.get(i);
            if (CommonUtils.isNullOrEmpty(item.getValue()))
                continue;

            if (item.getValue().equals(unitID))
                return i;
        }

        return 0;
    }


    /**
     * Việc xử lý khi thay đổi trạng thái switch outward price
     */
    private void onOutwardPriceToggled(CompoundButton buttonView, boolean isChecked) {
        // Switching outward price off also resets the amount to zero, so a stale value is not
        // saved.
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
        // Only the menu list's change action counts as a change.
        return "MENU_INVENTORY_ITEM_LIST_DATA_CHANGED".equals(action.getAction());
    }

    /**
     * Load các nhóm đang cần dùng hiện tại
     */
    private void loadCategories(CrudAction mode) {
        // Loads the lists with a mode-aware task; its result then fills the form through
        // bindItemData.
        CategoryLoadTask2 task = new CategoryLoadTask2();
        task.setMode(mode);
        task.execute(MenuInventoryItemListFragment.getBranchId());
    }

    /**
     * Chọn nhiều bếp (ListKitchenID) hay một bếp (KitchenID)
     */
    private boolean canUseKitchen(String branchId) {
        // Multi-kitchen mode needs both the multi-serve setting and direct printing through a PC
        // for the branch; it decides between the picker kinds and whether a "no select" kitchen
        // entry exists.
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        return CommonUtils.isMultiServeDishEnabled(branchId) && appSettingsManager.isDirectPrintViaPc(branchId);
    }

    /**
     * Click layout chọn loại ăn/ phụ
     */
    private void showOrderPicker() {
        // Without a chosen type there are no course options yet in add mode, so the type field is
        // flagged instead.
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
        // A new item always allows an outward price; an existing grouped dish, grouped drink or
        // set does not.
        if (editMode == CrudAction.Add)
            return true;

        InventoryItemType type = value.getEInventoryItemType();
        return type != InventoryItemType.DISH_BY_GROUP
                && type != InventoryItemType.DRINK_BY_GROUP
                && type != InventoryItemType.SET;
    }

    /**
     * Per-channel taxes apply only outside Vietnam, with VAT-inclusive prices and VAT applied for
     * the branch; a null type counts as applicable, while grouped items and sets are excluded.
     */
    private boolean isTaxApplicable(InventoryItemType inventoryItemType) {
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
        // Shows the rate of the entry at the given position, or the "not apply tax" label for the
        // null-rate entry.
        String taxRateText = "";

        if (this.taxSettings != null && !this.taxSettings.isEmpty()) {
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
        // Checks every rule and marks each failing field rather than stopping at the first, so the
        // user sees all problems at once; limits are 128 characters for code and name, and 255 for
        // kitchen name and description.
        String name = nameInput.getEtContent().getText().toString();
        String kitchenName = nameForKitchenInput.getEtContent().getText().toString();
        String code = codeInput.getEtContent().getText().toString();
        String description = descriptionEditText.getEtContent().getText().toString();

        boolean canSave = true;

        // Add mode requires a type, a code, a name and a unit, plus a drink type for drinks.
        if (editMode == CrudAction.Add) {
            if (selectedTypeIndex == -1) {
                typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
                canSave = false;
            }

            InventoryItemType type = InventoryItemType.getInventoryItemType(selectedTypeIndex);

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
                nameForKitchenInput.showRequire(getString(R.string.inventory_msg_item_name_for_kitchen_not_allow_max_length));
                canSave = false;
            }
            if (type == InventoryItemType.DRINK_BOTTLED
                    || type == InventoryItemType.CONCOCTION) {
                if (courseTypeIndex == -1) {

                    courseView.setRequireText(getString(R.string.inventory_msg_item_cource_drink_not_allow_null));
                    canSave = false;
                }
            }

            if (unitIndex == -1 || selectedUnit == null) {
                unitView.setRequireText(getString(R.string.inventory_label_you_not_select_unit));
                canSave = false;
            }

            if (description.length() > 255) {
                descriptionEditText.showRequire(getString(R.string.inventory_msg_item_description_not_allow_max_length));
                canSave = false;
            }
        } else if (editMode == CrudAction.Edit) {
            // Edit mode checks the shared text limits, then what the item's type needs: a unit for
            // dishes, drinks and other types, and a material for dishes made from a material.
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
                nameForKitchenInput.showRequire(getString(R.string.inventory_msg_item_name_for_kitchen_not_allow_max_length));
                canSave = false;
            }
            if (type == InventoryItemType.DISH) {
                if (unitIndex == -1 || selectedUnit == null) {
                    unitView.setRequireText(getString(R.string.inventory_label_you_not_select_unit));
                    canSave = false;
                }
            }
            else if (type == InventoryItemType.DISH_BY_MATERIAL) {
                if (materialIndex == -1) {

                    materialSelection.setRequireText(getString(R.string.inventory_msg_item_material_not_allow_null));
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
        // Shows the per-channel tax rows and hides the single price when taxes apply; otherwise it
        // does the reverse.
        if (isTaxApplicable(type)) {
            taxLayout.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            serveAtRestaurantTaxSelection.setItems(taxSettings, serveAtRestaurantTaxListener);
            takeAwayTaxSelection.setItems(taxSettings, takeAwayTaxListener);
            deliveryTaxSelection.setItems(taxSettings, deliveryTaxListener);
            // Each channel gets a default rate looked up in taxSettings, and its price resets to
            // zero.
            if (taxSettings != null && taxSettings.size() > 0) {
                double taxRate = 7;
                if (type != null) {
                    if (type == InventoryItemType.DISH)
                        taxRate = 7;
                    else if (type == InventoryItemType.CONCOCTION
                            || type == InventoryItemType.DRINK_BOTTLED)
                        taxRate = 19;
                }
                serveAtRestaurantTaxIndex = findTaxIndex(19.0);
                serveAtRestaurantTaxSelection.setPositionSelected(serveAtRestaurantTaxIndex);
                serveAtRestaurantTaxSelection.setText(taxSettings.get(serveAtRestaurantTaxIndex).getTitle());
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

    /**
     * In read-only mode a tap on the avatar opens the preview.
     */
    private void onViewClicked(View view) {
        showImageDialog();
    }

    /**
     * Hiển thị item lên màn hình chỉnh sửa.
     * Show inventory item detail to fragment.
     *
     */
    private void showInventoryItem(InventoryItemObject value) {
        // Shows an item's values and sets which views each type shows. It only hides or shows the
        // views listed for that type, so it relies on the layout's defaults for the rest.
        try {

            InventoryItemType inventoryItemType = InventoryItemType.getInventoryItemType(value.getInventoryItemType());

            // With per-channel taxes, each selection shows the stored rate text and is positioned
            // on it, and each channel shows its after-tax price.
            if (isTaxApplicable(inventoryItemType)) {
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
                if (inventoryItemType == InventoryItemType.DISH_BY_GROUP
                        || inventoryItemType == InventoryItemType.SET || inventoryItemType == InventoryItemType.DRINK_BY_GROUP) {
                    priceView.setVisibility(View.GONE);
                } else {
                    priceView.setVisibility(View.VISIBLE);
                }
            }

            // The single tax-rate field appears only in Vietnam with VAT applied, and only for
            // items that allow an outward price.
            boolean isAllow = isOutwardPriceAllowed(value);

            if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM
                    && CommonUtils.isVatApplied(MenuInventoryItemListFragment.getBranchId()) && isAllow) {
                taxRateSelection.setVisibility(View.VISIBLE);
            } else {
                taxRateSelection.setVisibility(View.GONE);
            }
            if (inventoryItemType == InventoryItemType.DISH) {
                featureLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                courseView.setHint(getString(R.string.inventory_label_inventory_item_order));
                orderItems = getDishTypeItems();
                //  TH sửa hoặc đã có giá trị do đã xử lý phần trước
                int courseType = getInventoryItem().getCourseType();
                // A stored course of 0 means none, so the text is cleared and the index reset.
                if (courseType != 0) {
                    CourseType typeValue = CourseType.getCourseType(courseType);
                    if (typeValue != null) courseView.setText(typeValue.getName(getContext()));
                } else {
                    courseTypeIndex = 0;
                    courseView.setText(null);
                }
            } else if (inventoryItemType == InventoryItemType.DISH_BY_GROUP) {
                unitView.setVisibility(View.GONE);
                featureLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                outwardPriceView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                selfPriceLayout.setVisibility(View.GONE);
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
                materialSelection.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                this.codeInput.setVisibility(View.GONE);
                this.kitchenSelection.setVisibility(View.GONE);
                this.nameInput.setVisibility(View.GONE);
                this.nameForKitchenInput.setVisibility(View.GONE);

                orderItems = getDishTypeItems();
                String materialID = value.getMaterialID();
                if (!CommonUtils.isNullOrEmpty(materialID)) {
                    materialIndex = indexOfMaterial(materialID);
                    if (materialIndex != -1) {
                        SettingsItem item = materialItems.get(materialIndex);
                        if (item != null)
                            materialSelection.setText(item.getTitle());
                    } else {
                        materialSelection.setText(null);
                    }
                } else {
                    materialIndex = -1;
                    materialSelection.setText(null);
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
                featureLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.VISIBLE);
                // The drink type is shown from the item's own type, since drinks keep it there
                // rather than in a course.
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
                featureLayout.setVisibility(View.VISIBLE);
                courseView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                outwardPriceView.setVisibility(View.GONE);
                kitchenSelection.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                selfPriceLayout.setVisibility(View.GONE);
            }else if(inventoryItemType == InventoryItemType.COMBO){
                courseView.setVisibility(View.GONE);
                unitView.setVisibility(View.GONE);
                kitchenSelection.setVisibility(View.GONE);

                // Combos show the outward-price switch, set from the item, and a disabled-looking
                // field while it is off.
                allowOutwardPriceWrapper.setVisibility(View.VISIBLE);
                if(value.isEnterOutwardPrice()){
                    allowOutwardPriceSwitch.setChecked(true);//Hiện tại có bật switch outward price
                    outwardPriceView.setAlpha(1.0f);
                } else {
                    allowOutwardPriceSwitch.setChecked(false);//Hiện tại đã tắt switch outward price
                    outwardPriceView.setAlpha(0.5f);
                }

                if(value.isCustomCombo()){
                    nameForKitchenInput.setVisibility(View.GONE);
                }
            } else if (inventoryItemType == InventoryItemType.MATERIAL) {

            } else if (inventoryItemType == InventoryItemType.OTHER || inventoryItemType == InventoryItemType.OTHER_DIFFERENT) {
                featureLayout.setVisibility(View.GONE);
                courseView.setVisibility(View.GONE);
            }
            typeView.setText(getTypeName(getInventoryItem().getInventoryItemType()));
            codeInput.setText(value.getInventoryItemCode());
            nameInput.setText(value.getInventoryItemName());
            nameForKitchenInput.setText(value.getInventoryItemNameForKitchen());
            categoryView.setText(value.getItemCategoryName());
            unitView.setText(value.getUnitName());

            taxRateSelection.setText(String.valueOf(value.getTaxRate()));
            // Multi-kitchen mode shows the stored list of kitchen ids; single mode shows the one
            // kitchen id. Both are turned into titles through the current type's options.
            if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())) {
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
                // The image URL is built from the stored resource id and extension, and
                // ImageLoader shows the default image options while loading.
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

    /**
     * The type choice goes through applyTypeSelection, which resets the course, kitchen, category
     * and tax views for the new type.
     */
    private void showItemTypePicker() {
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
        dialog.show(getActivity(), activity.getString(R.string.inventory_label_menu_inventory_item_type), typeSettings, selectedTypeIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
            @Override
            public String getLabel(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemSelected(SettingsItem item, int position) {
                try {
                    applyTypeSelection(position);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Removes the tax rate (in percent) from a tax-inclusive price.
     */
    private Double calculatePriceWithTax(double price, Double taxRate) {
        // Removes a percentage tax from a tax-inclusive price as price / (rate + 100) × 100 with
        // precise arithmetic, then rounds; for example, 110 at rate 10 gives 100. A null rate
        // returns the price unchanged.
        if (taxRate == null) {
            return price;
        }
        return CommonUtils.roundUnitPrice(PreciseDouble.divide(price, taxRate + 100.0).times(100.0).getValue());
    }

    /**
     * The arguments are appended in swapped order, so larger rates sort first.
     */
    private static int compareTaxRate(TaxSettingItem item1, TaxSettingItem item2) {
        return new CompareToBuilder()
                ///sắp xếp theo taxRate giảm dần
                .append(item2.getTaxRate(), item1.getTaxRate())
                /// lấy kết quả số lớn hơn, bé hơn
                .toComparison();
    }

    /**
     * Same guard as showOrderPicker, but the list shows drink types.
     */
    private void showDrinkTypePicker() {
        if (this.selectedTypeIndex == -1 && this.editMode == CrudAction.Add) {
            this.typeView.setRequireText(getString(R.string.inventory_msg_type_not_allow_null));
        } else {
            SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
            dialog.setSelectable(true);
            dialog.show(getActivity(), activity.getString(R.string.inventory_label_inventory_drink_type), this.orderItems, this.courseTypeIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
                @Override
                public String getLabel(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemSelected(SettingsItem item, int position) {
                    InventoryItemEditFragment.this.setCourseSelection(position);
                }
            });
        }
    }

    private void onClickItemType(View view) {
        try {
            showItemTypePicker();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showUnitPicker() {
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
        dialog.show(getActivity(), activity.getString(R.string.inventory_label_unit_items), optionSettings, unitIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
            @Override
            public String getLabel(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemSelected(SettingsItem item, int position) {
                try {
                    selectUnit(position);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * The crop screen receives the URI as a string and returns its result with request code 1004.
     */
    private void startCropImage(Uri uri) {
        if (uri != null) {
            Intent cropIntent = new Intent(activity, CropImageActivity.class);
            cropIntent.putExtra("ImageUri", uri.toString());
            startActivityForResult(cropIntent, 1004);
        }
    }

    private void onClickCategory(View view) {
        try {
            showCategoryList();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Multi-kitchen mode opens the multi-choice picker; otherwise the single-choice one opens.
     */
    private void showProcessPicker() {
        if (canUseKitchen(MenuInventoryItemListFragment.getBranchId())) {
            showMultiSelectProcessPicker();
        } else
            showSingleProcessPicker();
    }

    /**
     * Starts the camera with a temp file as output, and the result returns with request code 1003.
     */
    private void captureImageFromCamera() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 a file URI can't be shared by default; this reflective call turns
                // that check off for Uri.fromFile uses, and any failure is only logged.
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                imageFile = null;
                try {
                    imageFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                File photoFile = imageFile;
                if (photoFile != null) {
                    // From API 24 the file is shared through the FileProvider authority
                    // "<package>.provider" instead of a file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoURI = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", imageFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    startActivityForResult(takePictureIntent, 1003);
                }

            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onClickUnit(View view) {
        try {
            showUnitPicker();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The picker opens with the current selectedKitchenItems checked, and the result goes to
     * showKitchens.
     */
    private void showMultiSelectProcessPicker() {
        MultiChoiceDialog<SettingsItem> dialog = new MultiChoiceDialog<>();
        dialog.show(getActivity(), activity.getString(R.string.inventory_label_process_at), buildCourseItems(), selectedKitchenItems, new MultiChoiceDialog.MultiChoiceListener<SettingsItem>() {
            @Override
            public void onItemsSelected(List<SettingsItem> items) {
                try {
                    processPlaceChanged = true;
                    showKitchens(items);

                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
            @Override
            public String getLabel(SettingsItem item) {
                return item.getTitle();
            }

        });
    }

    /**
     * Parses text using the app's separators; for example, with "," grouping and "." decimal,
     * "1,234.5" gives 1234.5. Empty or unparseable text gives 0.
     */
    private double parseLocalizedNumber(String text) {
        try {
            if (!CommonUtils.isNullOrEmpty(text)) {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                symbols.setDecimalSeparator(CommonUtils.getDecimalSeparatorChar());
                symbols.setGroupingSeparator(CommonUtils.getGroupingSeparatorChar());
                DecimalFormat format = new DecimalFormat();
                format.setDecimalFormatSymbols(symbols);
                return format.parse(text).doubleValue();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return 0;
    }

    private void onClickGroup(View view) {
        try {
            showTaxRatePicker(view);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A new single-thread executor is created for each load, and the decode runs off the main
     * thread.
     */
    private void loadImageInBackground(Uri fileProviderUri, ImageView imageView) {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new ImageLoadRunnable(getActivity(), fileProviderUri, imageView, getImageMaxSize()));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The camera writes into this cache file; the name carries a timestamp and File.createTempFile
     * adds a unique part.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "CUKCUK_" + timeStamp + "_";
        File storageDir = CacheDirProvider.getCacheDir();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".JPG",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Does nothing until LoadTaxTask has filled taxes; the choice comes back through
     * TaxSelectionListener.
     */
    private void showTaxRatePicker(View view) {
        try {
            if (taxes == null || taxes.size() == 0)
                return;
            SingleChoiceDialog taxRateDialog = new SingleChoiceDialog<>();
            taxRateDialog.setSelectable(true);
            taxRateDialog.show(getActivity(), activity.getString(R.string.add_inventory_item_tax_rate_title), taxes, selectedTaxIndex, new TaxSelectionListener(this));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Builds a list dialog without a cancel button; picking a row calls the listener and closes
     * the dialog, and the close button only dismisses it.
     */
    private void showAvatarPicker(@NonNull ArrayList<SettingsItemAvatar> items, @NonNull ItemClickListener onItemClickListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            @SuppressLint("InflateParams")
            View container = inflater.inflate(R.layout.custom_singlechoise_view_without_button_cancel, null, true);
            TextView textViewTitle = container.findViewById(R.id.tv_title);
            ListView listView = container.findViewById(R.id.lvListItem);

            MISALeftDrawableButton btnClose = container.findViewById(R.id.btnClose);

            textViewTitle.setText(getString(R.string.inventory_label_avatar));

            AvatarListAdapter adapter = new AvatarListAdapter(getActivity());
            adapter.setItems(items);
            listView.setAdapter(adapter);

            builder.setView(container);

            AlertDialog dialog = builder.create();

            listView.setOnItemClickListener((parent, view, position, id) -> onSelectionItemClicked(onItemClickListener, dialog, parent, view, position, id));

            btnClose.setOnClickListener(v -> dismissDialog(dialog, v));

            dialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Puts the form in read-only mode: inputs disabled and unfocusable, picker listeners and
     * arrows removed, switches locked, and the avatar set to open the preview.
     */
    private void setViewsReadOnly() {
        //disable edittext
        nameInput.setEnabled(false);
        nameForKitchenInput.setEnabled(false);
        descriptionEditText.setEnabled(false);
        outwardPriceView.setEnabled(false);
        priceView.setEnabled(false);
        codeInput.setEnabled(false);
        taxRateSelection.setEnabled(false);

        nameInput.setFocusable(false);
        nameForKitchenInput.setFocusable(false);
        descriptionEditText.setFocusable(false);
        codeInput.setFocusable(false);

        nameInput.setFocusableInTouchMode(false);
        nameForKitchenInput.setFocusableInTouchMode(false);
        descriptionEditText.setFocusableInTouchMode(false);
        outwardPriceView.setFocusableInTouchMode(false);
        priceView.setFocusableInTouchMode(false);
        codeInput.setFocusableInTouchMode(false);

        //disable selection view
        typeView.setEnabled(false);
        courseView.setEnabled(false);
        categoryView.setEnabled(false);
        kitchenSelection.setEnabled(false);
        unitView.setEnabled(false);
        materialSelection.setEnabled(false);
        serveAtRestaurantTaxSelection.setEnabled(false);
        takeAwayTaxSelection.setEnabled(false);
        deliveryTaxSelection.setEnabled(false);
        serveAtRestaurantPriceView.setEnabled(false);
        deliveryPriceView.setEnabled(false);
        takeAwayPriceView.setEnabled(false);

        courseView.setOnClickListener(null);
        categoryView.setOnClickListener(null);
        typeView.setOnClickListener(null);
        kitchenSelection.setOnClickListener(null);
        unitView.setOnClickListener(null);
        taxRateSelection.setOnClickListener(null);
        taxRateSelection.getRightIcon().setVisibility(View.GONE);

        //disable switch
        featureSwitch.setClickable(false);
        featureSwitch.setFocusable(false);
        featureSwitch.setEnabled(false);

        featureSwitch.setFocusableInTouchMode(false);

        selfPriceSwitch.setClickable(false);
        selfPriceSwitch.setFocusable(false);
        selfPriceSwitch.setEnabled(false);

        selfPriceSwitch.setFocusableInTouchMode(false);

        hideInMenuSwitch.setClickable(false);
        hideInMenuSwitch.setFocusable(false);
        hideInMenuSwitch.setEnabled(false);

        hideInMenuSwitch.setFocusableInTouchMode(false);

        inactiveSwitch.setClickable(false);
        inactiveSwitch.setFocusable(false);
        inactiveSwitch.setEnabled(false);

        inactiveSwitch.setFocusableInTouchMode(false);

        allowOutwardPriceSwitch.setClickable(false);
        allowOutwardPriceSwitch.setFocusable(false);

        chooseImageText.setVisibility(View.GONE);
        imageView.setOnClickListener(this::onViewClicked);

        kitchenSelection.getRightIcon().setVisibility(View.GONE);
        categoryView.getRightIcon().setVisibility(View.GONE);
        typeView.getRightIcon().setVisibility(View.GONE);
        kitchenSelection.getRightIcon().setVisibility(View.GONE);
        unitView.getRightIcon().setVisibility(View.GONE);
        courseView.getRightIcon().setVisibility(View.GONE);
        materialSelection.getRightIcon().setVisibility(View.GONE);
        serveAtRestaurantTaxSelection.getRightIcon().setVisibility(View.GONE);
        takeAwayTaxSelection.getRightIcon().setVisibility(View.GONE);
        deliveryTaxSelection.getRightIcon().setVisibility(View.GONE);
        serveAtRestaurantPriceView.getRightIcon().setVisibility(View.GONE);
        deliveryPriceView.getRightIcon().setVisibility(View.GONE);
        takeAwayPriceView.getRightIcon().setVisibility(View.GONE);
    }

    /**
     * The add button only opens the image preview.
     */
    private void onClickRefresh(View view) {
        showImageDialog();
    }

    /**
     * Opens the kitchen options for the current type with kitchenIndex preselected; the choice
     * goes through applyKitchen.
     */
    private void showSingleProcessPicker() {
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
        dialog.show(getActivity(), activity.getString(R.string.inventory_label_process_at), buildCourseItems(), kitchenIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
            @Override
            public String getLabel(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemSelected(SettingsItem item, int position) {
                try {
                    processPlaceChanged = true;
                    applyKitchen(position);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Returns the drawable's own bitmap when it has one, otherwise draws it into a new bitmap.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Reuses the drawable's own bitmap when it has one; otherwise it draws the drawable into a
        // new bitmap, using 1×1 when it has no intrinsic size.
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
            Bitmap bitmap;
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Wired to the material selection through kitchenClickListener, so it opens the material list.
     */
    private void onClickSelectProcess(View view) {
        try {
            showMaterialDialog();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Edit mode needs the reload first, so a save tap while dataLoaded is false only reloads and
     * unlocks; validation and saving happen on the next tap.
     */
    private void saveItem() {
        try {
            CommonUtils.hideKeyboard(getActivity());
            // Saving is blocked while an image upload runs, so the item is not saved without its
            // new image id.
            if (progressBar.isShown() && hasChanged) {
                CommonUtils.showToast(getActivity(), activity.getString(R.string.inventory_msg_image_upload_processing));
                return;
            }
            if (getEditMode() == CrudAction.Add) {
                if (!validateInput(getEditMode())) return;
            } else if (getEditMode() == CrudAction.Edit) {
                if(!dataLoaded) {
                    loadCategories(CrudAction.Edit);
                    return;
                }
                if (!validateInput(getEditMode())) return;
            } else {
                return;
            }
            saveFromForm();

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Unlocks the fields an edit may change; the type stays locked, and course, unit and outward
     * price follow the item's type.
     */
    private void enableAllFields() {
        nameInput.setFocusable(true);
        nameForKitchenInput.setFocusable(true);
        descriptionEditText.setFocusable(true);
        codeInput.setFocusable(true);
        priceView.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        nameInput.setFocusableInTouchMode(true);
        nameForKitchenInput.setFocusableInTouchMode(true);
        descriptionEditText.setFocusableInTouchMode(true);
        priceView.setFocusableInTouchMode(true);

        nameInput.setEnabled(true);
        nameForKitchenInput.setEnabled(true);
        descriptionEditText.setEnabled(true);
        priceView.setEnabled(true);
        codeInput.setEnabled(true);
        taxRateSelection.setEnabled(true);
        serveAtRestaurantTaxSelection.setEnabled(true);
        takeAwayTaxSelection.setEnabled(true);
        deliveryTaxSelection.setEnabled(true);
        serveAtRestaurantTaxSelection.setIsRequire(false);
        takeAwayTaxSelection.setIsRequire(false);
        deliveryTaxSelection.setIsRequire(false);
        serveAtRestaurantTaxSelection.getRightIcon().setVisibility(View.VISIBLE);
        takeAwayTaxSelection.getRightIcon().setVisibility(View.VISIBLE);
        deliveryTaxSelection.getRightIcon().setVisibility(View.VISIBLE);

        serveAtRestaurantPriceView.setEnabled(true);
        deliveryPriceView.setEnabled(true);
        takeAwayPriceView.setEnabled(true);
        serveAtRestaurantPriceView.getRightIcon().setVisibility(View.GONE);
        deliveryPriceView.getRightIcon().setVisibility(View.GONE);
        takeAwayPriceView.getRightIcon().setVisibility(View.GONE);

        // A combo's outward price stays disabled until its switch is on.
        if (getInventoryItem().getEInventoryItemType() == InventoryItemType.COMBO && !allowOutwardPriceSwitch.isChecked())
            outwardPriceView.setEnabled(false);
        else
            outwardPriceView.setEnabled(true);

        categoryView.setEnabled(true);
        kitchenSelection.setEnabled(true);
        courseView.setOnClickListener(dishOrderClickListener);
        categoryView.setOnClickListener(categoryClickListener);
        kitchenSelection.setOnClickListener(kitchenClickListener);
        if (getInventoryItem() != null) {
            // pha chế, đồ uống đóng chai không được chọn course type
            if (getInventoryItem().getEInventoryItemType() == InventoryItemType.CONCOCTION ||
                    getInventoryItem().getEInventoryItemType() == InventoryItemType.DRINK_BOTTLED) {
                courseView.setEnabled(false);
                courseView.getRightIcon().setVisibility(View.GONE);
            } else {
                courseView.setEnabled(true);
                courseView.getRightIcon().setVisibility(View.VISIBLE);
            }
            // A dish made from a material takes its unit from the material, so the unit picker is
            // turned off.
            if (getInventoryItem().getEInventoryItemType() == InventoryItemType.DISH_BY_MATERIAL) {
                unitView.setEnabled(false);
                unitView.setOnClickListener(null);
                unitView.getRightIcon().setVisibility(View.GONE);
            } else {
                unitView.setEnabled(true);
                unitView.setOnClickListener(unitClickListener);
                unitView.getRightIcon().setVisibility(View.VISIBLE);
            }
        }
        taxRateSelection.setOnClickListener(taxRateClickListener);
        taxRateSelection.getRightIcon().setVisibility(View.VISIBLE);

        featureSwitch.setClickable(true);
        featureSwitch.setFocusable(true);
        featureSwitch.setEnabled(true);

        selfPriceSwitch.setClickable(true);
        selfPriceSwitch.setFocusable(true);
        selfPriceSwitch.setEnabled(true);

        featureSwitch.setFocusableInTouchMode(true);
        selfPriceSwitch.setFocusableInTouchMode(true);
        selfPriceSwitch.setAlpha(1f);
        featureSwitch.setAlpha(1f);
        inactiveSwitch.setAlpha(1f);
        hideInMenuSwitch.setAlpha(1f);

        allowOutwardPriceSwitch.setClickable(true);
        allowOutwardPriceSwitch.setFocusable(true);
        allowOutwardPriceSwitch.setEnabled(true);

        hideInMenuSwitch.setClickable(true);
        hideInMenuSwitch.setFocusable(true);
        hideInMenuSwitch.setEnabled(true);
        hideInMenuSwitch.setFocusableInTouchMode(false);

        inactiveSwitch.setClickable(true);
        inactiveSwitch.setFocusable(true);
        inactiveSwitch.setEnabled(true);
        inactiveSwitch.setFocusableInTouchMode(true);

        chooseImageText.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(imageClickListener);

        kitchenSelection.getRightIcon().setVisibility(View.VISIBLE);
        categoryView.getRightIcon().setVisibility(View.VISIBLE);

        // The switch listener is set only here, so toggling has effect only after the form is
        // unlocked.
        allowOutwardPriceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onOutwardPriceToggled(buttonView, isChecked));

        nameInput.getEtContent().clearFocus();
        nameForKitchenInput.getEtContent().clearFocus();
        codeInput.getEtContent().clearFocus();
        descriptionEditText.getEtContent().clearFocus();
    }

    private void onClickDrinkType(View view) {
        try {
            showDrinkTypePicker();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Copies the entered values into the inventory item as a combo.
     */
    private void fillComboItem(double price) {
        // Copies the form into the item as a combo; the outward price is written only while its
        // switch is on, and the switch state is saved too.
        getInventoryItem().setInventoryItemType(InventoryItemType.COMBO.getType());
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        getInventoryItem().setPrice(price);
        InventoryItemCategory category = selectedCategory;
        InventoryItemObject item;
        String itemCategoryName;
        if (category != null && !category.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            item = getInventoryItem();
            itemCategoryName = selectedCategory.getItemCategoryName();
        } else {
            InventoryItemObject currentItem = getInventoryItem();
            itemCategoryName = null;
            currentItem.setInventoryItemCategoryID(null);
            item = getInventoryItem();
        }
        item.setItemCategoryName(itemCategoryName);
        if (allowOutwardPriceSwitch.isChecked()) {
            getInventoryItem().setOutwardPrice(parseLocalizedNumber(outwardPriceView.getEtContent().getText().toString()));
        }
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());
        getInventoryItem().setIsFeature(featureSwitch.isChecked());
        getInventoryItem().setIsEnterOutwardPrice(allowOutwardPriceSwitch.isChecked());
    }

    /**
     * Returns the first position whose rate equals the given one, by Double.compare; null-rate
     * entries are skipped, and a null or unmatched rate gives -1.
     */
    private int findTaxIndex(Double mTaxRate) {
        try {
            if (taxSettings != null) {
                int index = 0;
                for (TaxSettingItem item : taxSettings) {
                    if (item != null && item.getTaxRate() != null && Double.compare(item.getTaxRate(), mTaxRate) == 0)
                        return index;
                    index++;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return -1;
    }

    /**
     * Reached from the image wrapper; needs a network and then follows the same path as the save
     * button, except for the permission check.
     */
    private void onClickSave(View view) {
        try {
            if (CommonUtils.isNetworkConnected()) {
                saveItem();
            } else {
                CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public CrudAction getEditMode() {
        return editMode;
    }

    public InventoryItemObject getInventoryItem() {
        return inventoryItem;
    }

    /**
     * Tells loadData to hide the save button in edit mode while an upload is in progress.
     */
    public void setUploading(boolean isUploading) {
        this.isLoading = isUploading;
    }

    public void setEditMode(CrudAction menuEditMode) {
        this.editMode = menuEditMode;
    }

    /**
     * This id is sent to getInventoryItemDetail as the item to fetch, so it must be set before an
     * edit screen loads.
     */
    public void setInitialCategoryId(String categoryId) {
        this.initialCategoryId = categoryId;
    }

    /**
     * Must be set before the view is created, because onViewCreated builds the material list from
     * it.
     */
    public void setInventoryItems(List<InventoryItemObject> inventoryItems) {
        this.inventoryItems = inventoryItems;
    }

    public void setInventoryItem(InventoryItemObject inventoryItem) {
        this.inventoryItem = inventoryItem;
    }

    /**
     * Routes results: gallery (1002) and 1001 go to cropping, the camera (1003) is cropped or its
     * empty file deleted, and the crop (1004) is decoded and uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if ((requestCode == 1001 && data != null && resultCode == Activity.RESULT_OK)
                    || (requestCode == 1002 && data != null && resultCode == Activity.RESULT_OK)) {
                handleImageIntent(data);
            } else if (requestCode == 1003) {
                // A cancelled camera leaves an empty temp file, which is removed here.
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto(Uri.fromFile(imageFile));
                } else {
                    try {
                        if ((imageFile != null) && (imageFile.exists())) {
                            imageFile.delete();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {
                Uri croppedUri = data.getData();
                loadImageInBackground(croppedUri, imageView);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Unregisters the three receivers registered in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(menuItemsChangedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(categorySelectedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(categoryReloadReceiver);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sends the list-changed broadcast only when a list change was seen and no successful save
     * already sent one.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if (isDataChanged && hasChanges) {
                Intent intent = new Intent("INVENTORY_ITEM_LIST_DATA_CHANGED");
                intent.putExtra("EditMode", getEditMode());
                intent.putExtra("InventoryItemObject", gson.toJson(getInventoryItem()));
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Continues the action once a permission is granted; when it is denied and no rationale can be
     * shown, it points the user to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        captureImageFromCamera();
                    } else {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                        } else {
                            showOverlayPermissionDialog();
                        }
                    }
                }
                break;
            }
            // Code 120 asks for two permissions, so both results must be granted before the camera
            // starts.
            case 120: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        captureImageFromCamera();
                    } else {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                        } else {
                            showOverlayPermissionDialog();
                        }
                    }
                }
                break;
            }
            // Code 121 covers gallery access under either permission, chosen by platform level.
            case 121: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {

                            } else {
                                showOverlayPermissionDialog();
                            }
                        } else {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            } else {
                                showOverlayPermissionDialog();
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Wires the listeners, builds the static option lists and registers the receivers, then calls
     * loadData last, because loading reads those lists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (AppActivity) getActivity();
        // Only the name of the branch whose id matches the list's branch id is shown.
        List<Branch> branches = CommonUtils.getBranchList();
        for (int i = 0; i < branches.size(); i++) {
            if (branches.get(i).getBranchID().equalsIgnoreCase(MenuInventoryItemListFragment.getBranchId())) {
                branchSpinner.setText(branches.get(i).getBranchName());
            }
        }
        backButton.setOnClickListener(v -> onBackClicked(v));
        // Without edit permission the save button is dimmed but stays tappable; onSaveClicked then
        // shows the message.
        if (!CommonUtils.hasEditPermission()) {
            saveButton.setAlpha(0.6F);
        }
        saveButton.setOnClickListener(v -> onSaveClicked(v));
        chooseImageText.setOnClickListener(imageClickListener);
        cancelEditButton.setOnClickListener(v -> onCancelClicked(v));
        imageView.setOnClickListener(v -> onAvatarImageClicked(v));
        bigImageWrapper.setOnClickListener(saveClickListener);
        categoryView.setOnClickListener(categoryClickListener);
        typeView.setOnClickListener(itemTypeClickListener);
        unitView.setOnClickListener(unitClickListener);
        kitchenSelection.setOnClickListener(processClickListener);
        addItemButton.setOnClickListener(addItemClickListener);
        materialSelection.setOnClickListener(kitchenClickListener);
        serveAtRestaurantPriceView.setOnClickListener(v -> onPriceClicked(v));
        takeAwayPriceView.setOnClickListener(v -> onTakeAwayPriceClicked(v));
        deliveryPriceView.setOnClickListener(v -> onDeliveryClicked(v));
        priceView.setOnClickListener(v -> onUnitPriceClicked(v));
        outwardPriceView.setOnClickListener(v -> onOutwardPriceClicked(v));
        taxRateSelection.setOnClickListener(taxRateClickListener);
        serveAtRestaurantPriceView.getRightIcon().setVisibility(View.GONE);
        deliveryPriceView.getRightIcon().setVisibility(View.GONE);
        takeAwayPriceView.getRightIcon().setVisibility(View.GONE);
        try {
            materialItems = buildSettingItems();
            avatarItems = buildAvatarItems();
            // The type options must exist before loadData, since bindSetting reads them.
            typeSettings = buildPriceItems();
            permissionHelper = new PermissionHelper(activity, this);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(menuItemsChangedReceiver, new IntentFilter("MENU_INVENTORY_ITEM_LIST_DATA_CHANGED"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(categorySelectedReceiver, new IntentFilter("CATEGORY_INVENTORY_ITEM_SELECTED"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(categoryReloadReceiver, new IntentFilter("CATEGORY_INVENTORY_ITEM_RELOAD"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        isImageChanged = false;
        // Vietnamese shows the outward price and hides the kitchen name; other languages do the
        // reverse and copy the name into the kitchen name field when the name field loses focus.
        if (NationalLanguageCache.getNationalCode().equals(vn.com.cyretro.cukcukmanager.enums.LanguageCode.VIETNAMESE.getValue())) {
            outwardPriceView.setVisibility(View.VISIBLE);
            nameForKitchenInput.setVisibility(View.GONE);
        } else {
            outwardPriceView.setVisibility(View.GONE);
            nameForKitchenInput.setVisibility(View.VISIBLE);
            nameInput.getEtContent().addFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        }
        loadData();
    }

    /**
     * Edit-mode first load: it fetches the category data for the branch, applies it, and then
     * starts InventoryItemTask to fetch the item.
     */
    @SuppressLint("StaticFieldLeak")
    public class CategoryLoadTask extends AsyncTask<String, Void, CategoryInventoryItemResult> {
        @Override
        protected CategoryInventoryItemResult doInBackground(String... strings) {
            String searchText = strings[0];
            CategoryInventoryItemResult result = null;
            try {
                CommonService commonService = new CommonService();
                result = commonService.getAllCategoryForManageInventoryItem(getActivity(), searchText);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return result;
        }


        @Override
        protected void onPostExecute(CategoryInventoryItemResult categoryInventoryItemResult) {
            super.onPostExecute(categoryInventoryItemResult);
            try {
                progressDialog.dismiss();
                // A failed load closes the screen, since the item can't be shown without its
                // lists.
                if (categoryInventoryItemResult != null) {
                    applyCategoryResult(categoryInventoryItemResult);
                    new InventoryItemTask().execute();
                } else {
                    activity.onBackPressed();
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Grouped dishes keep names, code, course, category and the feature flag; their price, unit
     * and kitchen views are hidden.
     */
    private void fillInventoryItem() {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        // Unlike the dish fill, this maps any index other than -1 through CourseType.
        if (courseTypeIndex != -1) {
            CourseType courseType = CourseType.getCourseType(orderItems.get(courseTypeIndex).getSettingEnum());
            if (courseType != null) {
                getInventoryItem().setCourseType(courseType.getType());
            }
        } else {
            getInventoryItem().setCourseType(0);
        }
        // The placeholder "no category" entry clears the item's category
        if (selectedCategory != null && !selectedCategory.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
            getInventoryItem().setInventoryItemCategoryID(selectedCategory.getInventoryItemCategoryID());
            getInventoryItem().setItemCategoryName(selectedCategory.getItemCategoryName());
        } else {
            getInventoryItem().setInventoryItemCategoryID(null);
            getInventoryItem().setItemCategoryName(null);
        }
        getInventoryItem().setIsFeature(featureSwitch.isChecked());
        getInventoryItem().setInventoryItemType(InventoryItemType.DISH_BY_GROUP.getType());
    }

    /**
     * The longer screen side, capped at 2048 pixels; for example, 1080×2340 gives 2048.
     */
    public int getImageMaxSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        return Math.min(Math.max(width, height), 2048);
    }

    /**
     * Decodes the cropped image on a worker thread, saves it as a temp file and posts the display
     * and upload back to the main thread.
     */
    public class ImageLoadRunnable implements Runnable {
        Context context;
        Uri uri;
        ImageView imageView;
        int requestWidth;

        public ImageLoadRunnable(Context context, Uri uri, ImageView imageView, int reqWidth) {
            this.context = context;
            this.uri = uri;
            this.imageView = imageView;
            requestWidth = reqWidth;
        }

        /**
         * On the main thread, rotates the view by EXIF orientation, shows the bitmap and uploads
         * it when a network is available; a failed decode shows the "not found" image.
         */
        private void showBitmap(int orientation, Bitmap bitmap) {
            imageView.setImageMatrix(Utils.getMatrixFromExifOrientation(orientation));
            if (bitmap != null) {
                imageBitmap = bitmap;
                imageView.setImageBitmap(imageBitmap);
                if (CommonUtils.isNetworkConnected()) {
                    uploadAvatarImage();
                } else {
                    CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_do_action));
                }
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.imagenotfound));
            }
        }

        @Override
        public void run() {
            // The decode size is the smaller of the requested size and the library's maximum.
            final int orientation = Utils.getExifOrientation(context, uri);
            final int MAX_SIZE = Utils.getMaxSize();
            final int maxSize = Math.min(requestWidth, MAX_SIZE);
            try {
                final Bitmap bitmap = Utils.decodeSampledBitmapFromUri(context, uri, maxSize);
                try {
                    // The temp file is written before the upload starts, so UploadImageTask can
                    // send and later delete it.
                    imageFile = saveBitmapToTempFile(bitmap);
                    getActivity().runOnUiThread(() -> showBitmap(orientation, bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Looks up every view and creates the shared progress dialog; onViewCreated uses these fields,
     * so this must run first.
     */
    @Override
    public void initViews(View rootView) {
        imageView = rootView.findViewById(R.id.imgInventoryItemAvatar);
        backButton = rootView.findViewById(R.id.btnBack);
        saveButton = rootView.findViewById(R.id.tvAddInventoryItem);
        titleText = rootView.findViewById(R.id.title_toolbar);
        cancelEditButton = rootView.findViewById(R.id.tvCancelEdit);
        addItemButton = rootView.findViewById(R.id.btnAddInventoryItem);
        bigImageWrapper = rootView.findViewById(R.id.lnViewBigImage);
        chooseImageText = rootView.findViewById(R.id.tvEditAvatar);
        allowOutwardPriceWrapper = rootView.findViewById(R.id.lnAllowEnterOutwardPriceWrapper);
        featureLayout = rootView.findViewById(R.id.lnFeatureWrapper);
        inactiveLayout = rootView.findViewById(R.id.lnIsActive);
        selfPriceLayout = rootView.findViewById(R.id.llSwhIsSeftPrice);
        serveAtRestaurantTaxSelection = rootView.findViewById(R.id.etServeInRestaurantTitle);
        takeAwayTaxSelection = rootView.findViewById(R.id.etTakeAwayTitle);
        deliveryTaxSelection = rootView.findViewById(R.id.etDeliveryTitle);
        serveAtRestaurantPriceView = rootView.findViewById(R.id.etServeInRestaurant);
        deliveryPriceView = rootView.findViewById(R.id.etDelivery);
        takeAwayPriceView = rootView.findViewById(R.id.etTakeAway);
        taxLayout = rootView.findViewById(R.id.llManyTax);
        categoryView = rootView.findViewById(R.id.etInventoryItemCategoryNameSelected);
        typeView = rootView.findViewById(R.id.etInventoryItemNameSelected);
        courseView = rootView.findViewById(R.id.etCourceInventoryItemSelected);
        unitView = rootView.findViewById(R.id.etUnitSelected);
        kitchenSelection = rootView.findViewById(R.id.etKitchenSelected);
        materialSelection = rootView.findViewById(R.id.tvDishMaterialInventorySelected);
        selfPriceSwitch = rootView.findViewById(R.id.swhIsSeftPrice);
        featureSwitch = rootView.findViewById(R.id.swhIsFeature);
        hideInMenuSwitch = rootView.findViewById(R.id.swhIsShowInMenu);
        inactiveSwitch = rootView.findViewById(R.id.swhIsActive);
        codeInput = rootView.findViewById(R.id.edInventoryItemCode);
        nameInput = rootView.findViewById(R.id.edInventoryItemName);
        nameForKitchenInput = rootView.findViewById(R.id.edInventoryItemNameForKitchen);
        descriptionEditText = rootView.findViewById(R.id.edInventoryItemDescription);
        priceView = rootView.findViewById(R.id.edInventoryItemPrice);
        outwardPriceView = rootView.findViewById(R.id.edInventoryItemPriceOrginal);
        allowOutwardPriceSwitch = rootView.findViewById(R.id.swhAllowEnterOutwardPrice);
        progressBar = rootView.findViewById(R.id.prgIndicatorUploadImage);
        taxRateSelection = rootView.findViewById(R.id.etTaxRate);
        branchSpinner = rootView.findViewById(R.id.spnBranch);
        progressDialog = new ProgressDialog(getActivity());
        addOnlineOrderSwitch = rootView.findViewById(R.id.swhSyncToOrderWeb);
        layoutVietnam = rootView.findViewById(R.id.lnSyncToOrderWeb);
    }

    @Override
    public @LayoutRes
    int getLayoutId() {
        return R.layout.fragment_add_inventory_item;
    }

    @androidx.annotation.NonNull
    @Override
    public String getScreenName() {
        return "Màn hình thêm món ăn";
    }


    /**
     * Lists image sources with a camera or picture icon, reusing row views through a view holder.
     */
    public static class AvatarListAdapter extends BaseDataAdapter<SettingsItemAvatar> {
        public AvatarListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(SettingsItemAvatar item, View convertView, int position) {
            try {
                AvatarViewHolder holder;
                // A new row is inflated only when no recycled one is given, and its holder is kept
                // in the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_select_image, null);
                    holder = new AvatarViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (AvatarViewHolder) convertView.getTag();
                }
                holder.bind(item);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            return convertView;
        }

        private class AvatarViewHolder {
            private TextView titleText;
            private ImageView iconView;

            AvatarViewHolder(View itemView) {
                try {
                    titleText = itemView.findViewById(R.id.tvTitle);
                    iconView = itemView.findViewById(R.id.ivIcon);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            void bind(SettingsItemAvatar item) {
                try {
                    if (ImageSourceType.GET_IMAGE_CAPTURE == item.getChooseAvatarImageType()) {
                        iconView.setImageResource(R.drawable.ic_camera_svg);
                    } else if (ImageSourceType.GET_IMAGE_LOCAL == item.getChooseAvatarImageType()) {
                        iconView.setImageResource(R.drawable.ic_image);
                    } else {
                        iconView.setImageResource(R.drawable.ic_image);
                    }
                    titleText.setText(item.getTitle());
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }
    }

    // endregion

    public class LoadTaxTask extends AsyncTask<String, Void, List<Tax>> {
        /**
         * Fetches the branch's taxes for the single tax-rate field.
         */
        @Override
        protected List<Tax> doInBackground(String... params) {
            List<Tax> result = null;
            try {
                CommonService service = new CommonService();
                result = service.getListTax(params[0]);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Tax> result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();

                if (result != null) {
                    taxes = result;
                    // In add mode, the first tax whose rate is 8.0 is preselected and shown.
                    if (editMode == CrudAction.Add) {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getTaxRate().doubleValue() == 8.0) {
                                selectedTaxIndex = i;
                                taxRateSelection.setText(String.valueOf(result.get(i).getTaxRate()));
                                break;
                            }
                        }
                    }
                } else {
                    // A failed load closes the screen.
                    activity.onBackPressed();
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Mode-aware load: applies the lists, fills the form through bindItemData, marks the data
     * loaded and switches to the edit buttons; for Vietnam with VAT, it then loads taxes.
     */
    @SuppressLint("StaticFieldLeak")
    public class CategoryLoadTask2 extends AsyncTask<String, Void, CategoryInventoryItemResult> {
        public CrudAction mode;

        public void setMode(CrudAction value) {
            this.mode = value;
        }

        @Override
        protected CategoryInventoryItemResult doInBackground(String... params) {
            CategoryInventoryItemResult results = null;
            try {
                CommonService service = new CommonService();
                results = service.getAllCategoryForManageInventoryItem(getActivity(), params[0]);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return results;
        }

        @Override
        protected void onPostExecute(CategoryInventoryItemResult results) {
            super.onPostExecute(results);
            try {
                progressDialog.dismiss();
                if (results != null) {
                    applyCategoryResult(results);
                    // bindItemData must run after applyCategoryResult, because it resolves ids
                    // against the lists built there.
                    bindItemData();
                    dataLoaded = true;

                    cancelEditButton.setVisibility(View.GONE);
                    addItemButton.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    boolean isOutward = isOutwardPriceAllowed(getInventoryItem());
                    if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM && CommonUtils.isVatApplied(MenuInventoryItemListFragment.getBranchId()) && isOutward) {
                        taxRateSelection.setVisibility(View.VISIBLE);
                        LoadTaxTask task = new LoadTaxTask();
                        task.execute(MenuInventoryItemListFragment.getBranchId());
                    } else {
                        taxRateSelection.setVisibility(View.GONE);
                    }
                } else {
                    activity.onBackPressed();
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception ex) {

                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Sends the item to the server; on success onSaveSuccess finishes the screen, and on failure
     * the server's message is shown with its HTML removed.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveItemTask extends AsyncTask<Void, Void, ResponseObjectResult> {
        private InventoryItemObject item;
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        public void setItem(InventoryItemObject value) {
            this.item = value;
        }

        @Override
        protected ResponseObjectResult doInBackground(Void... params) {
            ResponseObjectResult result = null;
            try {
                CommonService service = new CommonService();
                result = service.saveInventoryItem(activity, MenuInventoryItemListFragment.getBranchId(), item);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ResponseObjectResult result) {
            super.onPostExecute(result);
            try {
                dialog.dismiss();
                if (result != null) {
                    if (result.isSuccess()) {
                        onSaveSuccess();
                    } else {
                        String modifiedMessage = Html.fromHtml(result.getErrorMessage()).toString();
                        CommonUtils.showToast(modifiedMessage.contains(getString(R.string.content_code_replace)) ? activity : activity, modifiedMessage);
                    }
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
            try {
                dialog.setMessage(getString(R.string.common_msg_please_wait));
                dialog.setIndeterminate(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Calls setCookieForSaveInventory first; SaveItemTask starts whatever that call returns.
     */
    @SuppressLint("StaticFieldLeak")
    private class PrepareSaveTask extends AsyncTask<Void, Void, Boolean> {
        private InventoryItemObject item;
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        public void setItem(InventoryItemObject value) {
            item = value;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result = false;
            try {
                CommonService service = new CommonService();
                result = service.setCookieForSaveInventory(activity, MenuInventoryItemListFragment.getBranchId());
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                super.onPostExecute(result);
                dialog.dismiss();

                SaveItemTask task = new SaveItemTask();
                task.setItem(item);
                task.execute();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(getString(R.string.common_msg_please_wait));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Fetches the item by initialCategoryId for the branch, keeps a deep copy, makes it the
     * working item and shows it; a failure closes the screen.
     */
    @SuppressLint("StaticFieldLeak")
    private class InventoryItemTask extends AsyncTask<Void, Void, InventoryItemObject> {
        @Override
        protected InventoryItemObject doInBackground(Void... params) {
            InventoryItemObject result = null;
            try {
                CommonService service = new CommonService();
                // initialCategoryId must be set before this task runs.
                result = service.getInventoryItemDetail(activity, MenuInventoryItemListFragment.getBranchId(), initialCategoryId);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(InventoryItemObject result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                if (result != null) {
                    originalInventoryItem = GsonHelper.getInstance().copyObject(result, InventoryItemObject.class);
                    setInventoryItem(result);
                    showInventoryItem(result);
                } else {
                    originalInventoryItem = null;
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
                    activity.onBackPressed();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Uploads the avatar; in edit mode with an existing image, its resource id is passed along. On
     * success the returned file details are stored on the item.
     */
    @SuppressLint("StaticFieldLeak")
    private class UploadImageTask extends AsyncTask<Void, Void, UploadImageResponse.ImageObject> {
        private File photoFile;
        private Bitmap photoBitmap;
        private CrudAction mode;

        private void setParams(Bitmap bitmap, File file, CrudAction mode) {
            this.mode = mode;
            photoBitmap = bitmap;
            photoFile = file;
        }

        @Override
        protected UploadImageResponse.ImageObject doInBackground(Void... params) {
            UploadImageResponse.ImageObject result = null;
            try {
                CommonService service = new CommonService();
                String fileResourceID = getInventoryItem().getFileResourceID();
                // Add mode, or an item without an image, sends no id.
                String currentItemId = (mode == CrudAction.Edit && !CommonUtils.isNullOrEmpty(fileResourceID) ? fileResourceID : null);
                result = service.uploadImageInventoryItem(getActivity(), photoBitmap, photoFile, currentItemId, mode);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(UploadImageResponse.ImageObject image) {
            super.onPostExecute(image);
            try {
                // The upload is over either way, so the save block and progress bar are cleared.
                hasChanged = false;
                progressBar.setVisibility(View.GONE);
                if (image != null) {
                    imageView.setAlpha(1.0f);
                    String fileId = image.getFileResourceID();
                    getInventoryItem().setExtension(image.getExtension());
                    getInventoryItem().setFileType(image.getFileType());
                    getInventoryItem().setFileName(image.getFileName());
                    getInventoryItem().setFileResourceID(fileId);
                } else {
                    // A failed upload drops the bitmap, so the preview does not show an image that
                    // was never stored.
                    imageBitmap = null;
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_something_were_wrong));
                }
                // The temp file is deleted after each upload attempt.
                if (imageFile.exists()) {
                    imageFile.getAbsolutePath();
                    imageFile.delete();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // hasChanged with the visible progress bar blocks saving until the upload ends,
                // and the avatar is dimmed meanwhile.
                hasChanged = true;
                imageView.setAlpha(0.3f);
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }
}
