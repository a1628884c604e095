package app.inventoryitem;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import app.ui.base.BaseFragment;
import util.compare.CompareBuilder;
import app.dialogs.MultiChoiceDialog;
import app.dialogs.SingleChoiceDialog;
import listener.ItemClickListener2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CacheDirProvider;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.SettingsItemAvatar;
import vn.com.cyretro.cukcukmanager.entities.Tax;
import vn.com.cyretro.cukcukmanager.entities.TaxSettingItem;
import vn.com.cyretro.cukcukmanager.ui.CropImageActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

public class InventoryItemEditFragment extends BaseFragment {
    private SwitchCompat featureSwitch;
    private SwitchCompat hideInMenuSwitch;
    private SwitchCompat inactiveSwitch;
    private InventoryItemCategory selectedCategory;
    private MISASelectionView<TaxSettingItem> serveAtRestaurantTaxSelection;
    private MISASelectionView<TaxSettingItem> takeAwayTaxSelection;
    private MISASelectionView<TaxSettingItem> deliveryTaxSelection;
    MISASelectionView serveAtRestaurantPriceView;
    MISASelectionView takeAwayPriceView;
    MISASelectionView deliveryPriceView;
    private CrudAction editMode;
    private SwitchCompat allowOutwardPriceSwitch;
    private MISAEditTextRequire codeInput;
    private List<SettingsItem> selectedKitchenItems;
    private MISAEditTextRequire nameInput;
    private MISAEditTextRequire nameForKitchenInput;
    private List<Tax> taxes;
    private MISAEditTextRequire descriptionEditText;
    MISASelectionView priceView;
    MISASelectionView outwardPriceView;
    private ProgressBar progressBar;
    MISASelectionView priceSelection;
    private ArrayList<SettingsItem> typeSettings;
    private ArrayList<SettingsItem> orderItems;
    private ArrayList<SettingsItem> optionSettings;
    private ArrayList<TaxSettingItem> taxSettings;
    private AppActivity activity;
    private ImageView imageView;
    private TextView chooseImageText;
    private File imageFile;
    private MISASelectionView typeView;
    private MISASelectionView courseView;
    private MISASelectionView categoryView;
    private MISASelectionView unitView;
    private MISASelectionView kitchenSelection;
    private MISASelectionView itemView;
    private SwitchCompat selfPriceSwitch;
    private boolean hasChanged = false;
    private int selectedTypeIndex;
    private int courseTypeIndex;
    private int unitIndex;
    private int kitchenIndex;
    int selectedTaxIndex;
    private boolean dataLoaded;
    private boolean processPlaceChanged;
    private View.OnClickListener kitchenClickListener;
    private View.OnClickListener materialClickListener;
    private View.OnClickListener categoryClickListener;
    private View.OnClickListener priceSelectionClickListener;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener groupClickListener;
    private View.OnClickListener courseClickListener;
    private BroadcastReceiver categorySelectedReceiver;
    private MISASelectionView.SelectionListener<TaxSettingItem> taxSelectionListener;

    private void showItemTypePicker() {
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
        // selectedTypeIndex marks the current choice in the list. -1 shows no choice marked.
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
        if (taxRate == null) {
            return price;
        }
        // Strips the tax out of a tax-inclusive price: price / (rate + 100) * 100, then rounded by
        // roundUnitPrice. For example, 110000 at a rate of 10 gives 110000 / 110 * 100 = 100000. A
        // null rate returns the price unchanged, but a rate of 0 still goes through the division
        // and rounding.
        return CommonUtils.roundUnitPrice(PreciseDouble.divide(price, taxRate + 100.0).times(100.0).getValue());
    }

    private static int compareTaxRate(TaxSettingItem item1, TaxSettingItem item2) {
        // The arguments are swapped (item2 before item1), which sorts by tax rate from highest to
        // lowest. Swapping them back would sort from lowest to highest.
        return new CompareBuilder()
                ///sắp xếp theo taxRate giảm dần
                .compare2(item2.getTaxRate(), item1.getTaxRate())
                /// lấy kết quả số lớn hơn, bé hơn
                .getResult();
    }

    private void showDrinkTypePicker() {
        // When adding, the drink type cannot be picked until an item type is chosen; the type view
        // shows an error instead. In Edit mode an index of -1 still opens the picker.
        if (this.selectedTypeIndex == -1 && this.editMode == CrudAction.Add) {
            this.typeView.setErrorText(getString(R.string.inventory_msg_type_not_allow_null));
        } else {
            SingleChoiceDialog<SettingsItem> dialog1 = new SingleChoiceDialog<>();
            dialog1.setSelectable(true);
            dialog1.show(getActivity(), activity.getString(R.string.inventory_label_inventory_drink_type), this.orderItems, this.courseTypeIndex, new SingleChoiceDialog.SelectionListener<SettingsItem>() {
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

    private void startCropImage(Uri uri) {
        if (uri != null) {
            Intent cropIntent = new Intent(activity, CropImageActivity.class);
            cropIntent.putExtra("ImageUri", uri.toString());
            // A null URI does nothing, so no crop screen is opened.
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

    private void showProcessPicker() {
        // When every branch is selected, the item may be processed at several places, so a
        // multi-choice picker is shown. For a single branch only one place can be chosen.
        if (isAllBranches(MenuInventoryItemListFragment.getBranchId())) {
            showMultiSelectProcessPicker();
        } else
            showSingleProcessPicker();
    }

    private void captureImageFromCamera() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 on, the camera app gets a content URI from the FileProvider
                        // registered under the package name plus ".provider". The authority must
                        // match the provider's declaration. Below API 24 a plain file URI is
                        // passed.
                        Uri photoURI = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", imageFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    // Request code 1003 marks the camera result. 1004 is used for the crop result.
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

    private void showMultiSelectProcessPicker() {
        MultiChoiceDialog<SettingsItem> dialog1 = new MultiChoiceDialog<>();
        dialog1.show(getActivity(), activity.getString(R.string.inventory_label_process_at), buildCourseItems(), selectedKitchenItems, new MultiChoiceDialog.MultiChoiceListener<SettingsItem>() {
            @Override
            public void onItemsSelected(List<SettingsItem> items) {
                try {
                    // The flag is set before the new places are applied, so it stays set even if
                    // showKitchens throws.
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

    private double parseLocalizedNumber(String str) {
        try {
            if (!CommonUtils.isNullOrEmpty(str)) {
                // The separators come from the app's settings rather than the device locale, so
                // input is read the same way it is formatted elsewhere in the app.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                symbols.setDecimalSeparator(CommonUtils.getDecimalSeparatorChar());
                symbols.setGroupingSeparator(CommonUtils.getGroupingSeparatorChar());
                DecimalFormat format = new DecimalFormat();
                format.setDecimalFormatSymbols(symbols);
                // DecimalFormat.parse reads the longest valid prefix, so "12abc" gives 12. Null,
                // empty or unparseable text gives 0 after logging. With '.' as the grouping
                // separator and ',' as the decimal separator, "1.234,5" gives 1234.5.
                return format.parse(str).doubleValue();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return 0;
    }

    private void onClickGroup(View view) {
        try {
            showGroupPicker();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The image is loaded off the main thread and limited to getImageMaxSize() before it is set on
     * imageView.
     */
    private void loadImageInBackground(Uri fileProviderUri, ImageView imageView) {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new ImageLoadRunnable(getActivity(), fileProviderUri, imageView, getImageMaxSize()));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "CUKCUK_" + timeStamp + "_";
        File storageDir = CacheDirProvider.getCacheDir2();
        // createTempFile puts random characters between prefix and suffix, so two photos taken in
        // the same second still get distinct files. It throws IOException if the cache directory
        // cannot be written.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".JPG",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    private void showTaxRatePicker(View view) {
        try {
            // With no taxes loaded the picker is simply not shown, and there is no message.
            if (taxes == null || taxes.size() == 0)
                return;
            SingleChoiceDialog taxRateDialog = new SingleChoiceDialog<>();
            taxRateDialog.setSelectable(true);
            taxRateDialog.show(getActivity(), activity.getString(R.string.add_inventory_item_tax_rate_title), taxes, selectedTaxIndex, new TaxSelectionListener(this));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showAvatarPicker(@NonNull ArrayList<SettingsItemAvatar> items, @NonNull ItemClickListener2 onItemClickListener) {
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

            // The dialog is passed to the click handler so that choosing an avatar can also close
            // it.
            listView.setOnItemClickListener((parent, view, position, id) -> onSelectionItemClicked(onItemClickListener, dialog, parent, view, position, id));

            btnClose.setOnClickListener(v -> dismissDialog(dialog, v));

            dialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Puts the form in view-only state by disabling inputs, removing picker listeners and hiding
     * the arrow icons. The image keeps a click listener (onViewClicked) in this state.
     */
    private void setViewsReadOnly() {
        //disable edittext
        nameInput.setEnabled(false);
        nameForKitchenInput.setEnabled(false);
        descriptionEditText.setEnabled(false);
        outwardPriceView.setEnabled(false);
        priceView.setEnabled(false);
        codeInput.setEnabled(false);
        priceSelection.setEnabled(false);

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
        itemView.setEnabled(false);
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
        priceSelection.setOnClickListener(null);
        priceSelection.getRightIcon().setVisibility(View.GONE);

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
        itemView.getRightIcon().setVisibility(View.GONE);
        serveAtRestaurantTaxSelection.getRightIcon().setVisibility(View.GONE);
        takeAwayTaxSelection.getRightIcon().setVisibility(View.GONE);
        deliveryTaxSelection.getRightIcon().setVisibility(View.GONE);
        serveAtRestaurantPriceView.getRightIcon().setVisibility(View.GONE);
        deliveryPriceView.getRightIcon().setVisibility(View.GONE);
        takeAwayPriceView.getRightIcon().setVisibility(View.GONE);
    }

    private void onClickRefresh(View view) {
        // The refresh action reopens the image source dialog.
        showImageDialog();
    }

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
                    // The flag is set before applyKitchen runs, so it stays set even if that call
                    // throws.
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
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
            Bitmap bitmap;
            // Drawables without an intrinsic size (for example a ColorDrawable, which reports -1)
            // are drawn into a 1x1 bitmap. This keeps createBitmap from getting a zero or negative
            // size.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the drawable's own bounds to fill the canvas, and that change
            // stays on the drawable after this call.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        // A null drawable gives a null bitmap.
        return null;
    }

    private void onClickSelectProcess(View view) {
        try {
            showMaterialDialog();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void saveItem() {
        try {
            CommonUtils.hideKeyboard(getActivity());
            // Saving is refused while the progress bar is shown and hasChanged is set. Per the
            // toast text, this is while an image upload is still running.
            if (progressBar.isShown() && hasChanged) {
                CommonUtils.showToast(getActivity(), activity.getString(R.string.inventory_msg_image_upload_processing));
                return;
            }
            if (getEditMode() == CrudAction.Add) {
                if (!validateInput(getEditMode())) return;
            } else if (getEditMode() == CrudAction.Edit) {
                // In Edit mode a save before the data has loaded only starts
                // loadCategories(CrudAction.Edit) and returns. Nothing is validated or saved in
                // this call.
                if(!dataLoaded) {
                    loadCategories(CrudAction.Edit);
                    return;
                }
                if (!validateInput(getEditMode())) return;
            } else {
                // Any mode other than Add or Edit saves nothing.
                return;
            }
            saveInventoryItem2();

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Reverses setViewsReadOnly for editing. Course, unit and outward price are enabled only where
     * the item type allows them.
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
        priceSelection.setEnabled(true);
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

        // A combo's outward price can be edited only while the allow-outward-price switch is on.
        // Every other type can always edit it.
        if (getInventoryItem().getEInventoryItemType() == InventoryItemType.COMBO && !allowOutwardPriceSwitch.isChecked())
            outwardPriceView.setEnabled(false);
        else
            outwardPriceView.setEnabled(true);

        categoryView.setEnabled(true);
        kitchenSelection.setEnabled(true);
        courseView.setOnClickListener(courseClickListener);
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
            // Dish-by-material items get a unit that cannot be changed: the view is disabled, its
            // listener is removed and its arrow is hidden.
            if (getInventoryItem().getEInventoryItemType() == InventoryItemType.DISH_BY_MATERIAL) {
                unitView.setEnabled(false);
                unitView.setOnClickListener(null);
                unitView.getRightIcon().setVisibility(View.GONE);
            } else {
                unitView.setEnabled(true);
                unitView.setOnClickListener(materialClickListener);
                unitView.getRightIcon().setVisibility(View.VISIBLE);
            }
        }
        priceSelection.setOnClickListener(priceSelectionClickListener);
        priceSelection.getRightIcon().setVisibility(View.VISIBLE);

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

        // A fresh listener is set each time fields are enabled, so toggling the switch again calls
        // onOutwardPriceToggled.
        allowOutwardPriceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onOutwardPriceToggled(buttonView, isChecked));

        // Focus is cleared so that none of the text fields starts out focused once editing is
        // enabled.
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
        // The type is always set to COMBO here, whatever type the item had before.
        getInventoryItem().setInventoryItemType(InventoryItemType.COMBO.getType());
        getInventoryItem().setInventoryItemName(nameInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemNameForKitchen(nameForKitchenInput.getEtContent().getText().toString());
        getInventoryItem().setInventoryItemCode(codeInput.getEtContent().getText().toString());
        getInventoryItem().setPrice(price);
        InventoryItemCategory category = selectedCategory;
        InventoryItemObject item;
        String itemCategoryName;
        // A category with this fixed ID is treated the same as no category. Both the category ID
        // and the category name are set to null on the item.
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
        // The outward price is written only when the switch is on. When it is off, the item keeps
        // whatever outward price it already had.
        if (allowOutwardPriceSwitch.isChecked()) {
            getInventoryItem().setOutwardPrice(parseLocalizedNumber(outwardPriceView.getEtContent().getText().toString()));
        }
        getInventoryItem().setIsSeftPrice(selfPriceSwitch.isChecked());
        getInventoryItem().setIsFeature(featureSwitch.isChecked());
        getInventoryItem().setIsEnterOutwardPrice(allowOutwardPriceSwitch.isChecked());
    }

    private int findTaxIndex(Double mTaxRate) {
        try {
            if (taxSettings != null) {
                int index = 0;
                for (TaxSettingItem item : taxSettings) {
                    // Matching uses exact Double.compare, so 10.0 and 9.9999 are different rates,
                    // and the first match wins. A null mTaxRate fails on unboxing; the exception
                    // is logged and the result is -1, the same as "not found".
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

    private void onClickSave(View view) {
        try {
            // Saving needs a network connection. When offline, only a toast is shown and nothing
            // is validated.
            if (CommonUtils.isNetworkConnected()) {
                saveItem();
            } else {
                CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
