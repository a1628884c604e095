package app.inventoryitem;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.isseiaoki.simplecropview.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseDataAdapter;
import app.ui.base.BaseFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.EditMode2;
import vn.com.cyretro.cukcukmanager.common.ImageSourceType;
import vn.com.cyretro.cukcukmanager.common.CourseType;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.PermissionHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.CategoryInventoryItemResult;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.SettingsItemAvatar;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

public class InventoryItemEditFragment extends BaseFragment {
    private ImageView avatarImage;
    private TextView titleText;
    private TextView chooseImageText;
    private ImageView addPhotoView;
    private ImageView cancelEditButton;
    private ImageView addItemButton, imageView;
    private LinearLayout bottomLayout;

    private LinearLayout bigImageWrapper, allowOutwardPriceWrapper;
    private LinearLayout deliveryLayout, contentLayout;
    private MISAEditTextRequire nameInput, codeInput;
    private MISAEditTextRequire nameForKitchenInput;
    private MISAEditTextRequire descriptionEditText;
    private EditMode2 editMode;
    private MISASelectionView categoryView, unitView, kitchenSelection, itemView, typeView;

    MISASelectionView serveAtRestaurantPriceView;
    MISASelectionView takeAwayPriceView;
    MISASelectionView deliveryPriceView;
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection, takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    private PermissionHelper permissionHelper;
    private File imageFile;
    private int courseTypeIndex, unitIndex, materialIndex;
    private List<InventoryItemObject> inventoryItems;
    private boolean isDataChanged;
    private SwitchCompat allowOutwardPriceSwitch;
    private ProgressBar progressBar;
    private boolean isLoading;
    private boolean isImageChanged;
    private SwitchCompat inactiveSwitch, hideInMenuSwitch, featureSwitch, selfPriceSwitch, addOnlineOrderSwitch;
    private LinearLayout taxLayout;
    MISASpinner<Branch> branchSpinner;
    private ProgressDialog progressDialog;
    private Bitmap imageBitmap;
    private MISASelectionView courseView;
    private InventoryItemCategory selectedCategory;
    private LinearLayout layoutVietnam;
    private String initialCategoryId;
    private AppActivity activity;
    public static ArrayList<InventoryItemCategory> otherCategories;
    private ArrayList<SettingsItemAvatar> avatarItems;
    private ArrayList<SettingsItem> materialItems, typeSettings, orderItems;
    private View.OnClickListener categoryClickListener, kitchenClickListener, drinkTypeClickListener, itemNameClickListener, imageClickListener,
            materialClickListener, saveClickListener, groupClickListener, addItemClickListener, dishOrderClickListener, deliveryClickListener;
    private BroadcastReceiver categoryReloadReceiver, categorySelectedReceiver, menuItemsChangedReceiver;
    private boolean hasChanges;

    MISASelectionView priceView;
    MISASelectionView outwardPriceView;
    MISASelectionView priceSelection;

    public EditMode2 getEditMode() {
        return editMode;
    }

    public InventoryItemObject getInventoryItem() {
        return inventoryItem;
    }

    private InventoryItemObject inventoryItem;

    public void setUploading(boolean isUploading) {
        this.isLoading = isUploading;
    }

    public void setEditMode5(EditMode2 menuEditMode) {
        this.editMode = menuEditMode;
    }

    public void setInitialCategoryId(String categoryId) {
        this.initialCategoryId = categoryId;
    }

    public void setInventoryItems(List<InventoryItemObject> inventoryItems) {
        this.inventoryItems = inventoryItems;
    }

    public void setInventoryItem(InventoryItemObject inventoryItem1) {
        this.inventoryItem = inventoryItem1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Codes 1001 and 1002 share one path and need both RESULT_OK and data. Code 1003 is
            // checked without looking at data.
            if ((requestCode == 1001 && data != null && resultCode == Activity.RESULT_OK)
                    || (requestCode == 1002 && data != null && resultCode == Activity.RESULT_OK)) {
                handleImageIntent(data);
            } else if (requestCode == 1003) {
                if (resultCode == Activity.RESULT_OK) {
                    // Crops the file at imageFile, so imageFile must not be replaced between
                    // starting the capture and this result.
                    cropPhoto(Uri.fromFile(imageFile));
                } else {
                    // A cancelled or failed capture leaves the file unused, so it is deleted here.
                    // A failed delete is only logged.
                    try {
                        if ((imageFile != null) && (imageFile.exists())) {
                            imageFile.delete();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {
                // The cropped image comes back as the intent's data URI and is decoded off the UI
                // thread.
                Uri croppedUri = data.getData();
                loadImageInBackground(croppedUri, imageView);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Mirrors the registrations in onViewCreated. Any failure is only logged and does not
            // stop destruction.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(menuItemsChangedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(categorySelectedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(categoryReloadReceiver);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Listeners are told only when both flags are set. The item goes out as JSON together
            // with the edit mode, once, when the fragment detaches.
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
            case 120: {
                if (grantResults.length > 0) {
                    // Request 120 covers camera and storage together. The first two results must
                    // both be granted before capturing.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        captureImageFromCamera();
                    } else {
                        // Denied with no rationale allowed means the user chose not to be asked
                        // again, so the overlay dialog is shown. When a rationale is still
                        // allowed, nothing happens and the user can tap again. From Android 11 on,
                        // only the camera rationale is checked and the storage one is ignored.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                        } else {
                            showOverlayPermissionDialog();
                        }
                    }
                }
                break;
            }
            case 121: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    } else {
                        // From Android 13 the picker depends on READ_MEDIA_IMAGES. Older versions
                        // depend on READ_EXTERNAL_STORAGE.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (AppActivity) getActivity();
        List<Branch> branches = CommonUtils.getBranchList();
        // Branch IDs are compared case-insensitively. If several match, the last match's name is
        // shown.
        for (int i = 0; i < branches.size(); i++) {
            if (branches.get(i).getBranchID().equalsIgnoreCase(MenuInventoryItemListFragment.getBranchId())) {
                branchSpinner.setText(branches.get(i).getBranchName());
            }
        }
        avatarImage.setOnClickListener(view1 -> onBackClicked(view1));
        // Without edit permission the view is only dimmed. Its click listener is still set below.
        if (!CommonUtils.hasEditPermission()) {
            addPhotoView.setAlpha(0.6F);
        }
        addPhotoView.setOnClickListener(view1 -> onSaveClicked(view1));
        chooseImageText.setOnClickListener(imageClickListener);
        cancelEditButton.setOnClickListener(view1 -> onCancelClicked(view1));
        imageView.setOnClickListener(view1 -> onAvatarImageClicked(view1));
        bigImageWrapper.setOnClickListener(saveClickListener);
        categoryView.setOnClickListener(categoryClickListener);
        typeView.setOnClickListener(itemNameClickListener);
        unitView.setOnClickListener(materialClickListener);
        kitchenSelection.setOnClickListener(drinkTypeClickListener);
        addItemButton.setOnClickListener(addItemClickListener);
        itemView.setOnClickListener(kitchenClickListener);
        serveAtRestaurantPriceView.setOnClickListener(view1 -> onPriceClicked(view1));
        takeAwayPriceView.setOnClickListener(view1 -> onCostClicked(view1));
        deliveryPriceView.setOnClickListener(view1 -> onDeliveryClicked(view1));
        priceView.setOnClickListener(view1 -> onItemNameClicked(view1));
        outwardPriceView.setOnClickListener(view1 -> onPriceClicked2(view1));
        priceSelection.setOnClickListener(groupClickListener);
        serveAtRestaurantPriceView.getRightIcon().setVisibility(View.GONE);
        deliveryPriceView.getRightIcon().setVisibility(View.GONE);
        takeAwayPriceView.getRightIcon().setVisibility(View.GONE);
        try {
            materialItems = buildSettingItems();
            avatarItems = buildAvatarItems();
            typeSettings = buildPriceItems();
            permissionHelper = new PermissionHelper(activity, this);
            // Registered here and unregistered in onDestroy. If this block throws partway, the
            // later receivers stay unregistered and the rest of setup still runs.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(menuItemsChangedReceiver, new IntentFilter("MENU_INVENTORY_ITEM_LIST_DATA_CHANGED"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(categorySelectedReceiver, new IntentFilter("CATEGORY_INVENTORY_ITEM_SELECTED"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(categoryReloadReceiver, new IntentFilter("CATEGORY_INVENTORY_ITEM_RELOAD"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        isImageChanged = false;
        // Vietnamese shows the outward price and hides the kitchen name. Other languages show the
        // kitchen name and react to focus changes on the name field.
        if (NationalLanguageCache.getNationalCode().equals(LanguageCode.VIETNAMESE.getValue())) {
            outwardPriceView.setVisibility(View.VISIBLE);
            nameForKitchenInput.setVisibility(View.GONE);
        } else {
            outwardPriceView.setVisibility(View.GONE);
            nameForKitchenInput.setVisibility(View.VISIBLE);
            nameInput.getEtContent().addOnFocusChangedListener((view1, hasFocus) -> onNameFocusChanged(view1, hasFocus));
        }
        // Loading starts only after the setting lists, permission helper and receivers have been
        // set up.
        loadData();
    }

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
                // Dismissed before either branch, so the dialog never stays on screen after
                // loading.
                progressDialog.dismiss();
                if (categoryInventoryItemResult != null) {
                    applyCategoryResult(categoryInventoryItemResult);
                    // Item loading is chained after the categories are applied, so the two never
                    // run at the same time.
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
                // Neither back nor an outside touch closes the dialog, so the screen cannot be
                // used until categories arrive.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    private void fillInventoryItem() {
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        // -1 means no course was chosen and stores 0. A setting enum with no matching CourseType
        // leaves the item's previous course type in place.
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
        // The type is always set to dish-by-group, whatever the item held before.
        getInventoryItem().setInventoryItemType(InventoryItemType.DISH_BY_GROUP.getType());
    }

    public int getImageMaxSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // The longer screen side, capped at 2048 px. For example, 1080×2400 gives 2048 and
        // 720×1280 gives 1280.
        return Math.min(Math.max(width, height), 2048);
    }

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
         * Runs on the UI thread. Upload starts only with a network connection. A null bitmap shows
         * the not-found image and skips the upload.
         */
        private void showBitmap(int orientation, Bitmap bitmap) {
            // The EXIF orientation matrix is set even when the bitmap is null.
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
            // Runs on a worker thread. The orientation is read before decoding so its matrix can
            // be applied when the bitmap is shown.
            final int orientation = Utils.getExifOrientation(context, uri);
            final int MAX_SIZE = Utils.getMaxSize();
            // Decoding is bounded by both the requested width and the library limit. For example,
            // a request of 2048 with a limit of 1024 decodes to at most 1024.
            final int maxSize = Math.min(requestWidth, MAX_SIZE);
            try {
                final Bitmap bitmap = Utils.decodeSampledBitmapFromUri(context, uri, maxSize);
                try {
                    // The bitmap is written to a temp file first, so imageFile already holds it
                    // when showBitmap runs. If writing fails, nothing is shown.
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

    @Override
    public void initViews(View rootView) {
        imageView = rootView.findViewById(R.id.imgInventoryItemAvatar);
        avatarImage = rootView.findViewById(R.id.btnBack);
        addPhotoView = rootView.findViewById(R.id.tvAddInventoryItem);
        titleText = rootView.findViewById(R.id.title_toolbar);
        cancelEditButton = rootView.findViewById(R.id.tvCancelEdit);
        addItemButton = rootView.findViewById(R.id.btnAddInventoryItem);
        bigImageWrapper = rootView.findViewById(R.id.lnViewBigImage);
        chooseImageText = rootView.findViewById(R.id.tvEditAvatar);
        allowOutwardPriceWrapper = rootView.findViewById(R.id.lnAllowEnterOutwardPriceWrapper);
        contentLayout = rootView.findViewById(R.id.lnFeatureWrapper);
        deliveryLayout = rootView.findViewById(R.id.lnIsActive);
        bottomLayout = rootView.findViewById(R.id.llSwhIsSeftPrice);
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
        itemView = rootView.findViewById(R.id.tvDishMaterialInventorySelected);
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
        priceSelection = rootView.findViewById(R.id.etTaxRate);
        branchSpinner = rootView.findViewById(R.id.spnBranch);
        // CategoryLoadTask shows and dismisses this dialog, so it must exist before that task
        // runs.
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


    public static class AvatarListAdapter extends BaseDataAdapter<SettingsItemAvatar> {
        public AvatarListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(SettingsItemAvatar item, View convertView, int position) {
            try {
                AvatarViewHolder holder;
                // Holder reuse: a row is inflated only when no recycled view is passed in.
                // Otherwise its tagged holder is rebound.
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
                    // Only the capture type gets the camera icon. Every other type, including
                    // unknown ones, gets the image icon.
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


}
