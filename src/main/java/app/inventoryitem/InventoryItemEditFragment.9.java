package app.inventoryitem;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.GsonHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.CategoryInventoryItemResult;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.Tax;
import vn.com.cyretro.cukcukmanager.entities.UploadImageResponse;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * Xử lý view sửa thông tin món ăn
 */
public class InventoryItemEditFragment extends BaseFragment {
    public static ArrayList<InventoryItemCategory> otherCategories;
    // region biến
    private String inventoryItemId;
    private InventoryItemObject originalInventoryItem;
    private SwitchCompat selfPriceSwitch;
    private boolean hasChanged = false;
    private MISAEditTextRequire requiredEditText;
    private List<Tax> taxes;
    MISASelectionView priceSelection;
    int selectedTaxIndex;
    private boolean dataLoaded;
    private ImageView imageView, avatarImage;
    private Bitmap imageBitmap;
    private File imageFile;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    private ImageView addItemButton, addPhotoView, cancelEditButton;
    private CrudAction editMode;
    private AppActivity activity;


    private View.OnClickListener materialClickListener;

    private View.OnClickListener categoryClickListener;

    private View.OnClickListener groupClickListener;

    private View.OnClickListener saveClickListener;

    private BroadcastReceiver categorySelectedReceiver;

    // endregion

    public class LoadTaxTask extends AsyncTask<String, Void, List<Tax>> {
        @Override
        protected List<Tax> doInBackground(String... params) {
            List<Tax> result = null;
            try {
                CommonService service = new CommonService();
                // Expects exactly one parameter, the branch id. Any exception leaves result null,
                // which closes the screen in onPostExecute.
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
                // Dismissed first so the dialog closes on both the success and the failure path.
                progressDialog.dismiss();

                if (result != null) {
                    // Taxes are stored even when no default is picked, so the list is available
                    // for later choice.
                    taxes = result;
                    if (editMode == CrudAction.Add) {
                        for (int i = 0; i < result.size(); i++) {
                            // In Add mode the first tax whose rate is exactly 8.0 becomes the
                            // default. If none matches, selectedTaxIndex and the picker text stay
                            // as they were. In Edit mode nothing is preselected here.
                            if (result.get(i).getTaxRate().doubleValue() == 8.0) {
                                selectedTaxIndex = i;
                                priceSelection.setText(String.valueOf(result.get(i).getTaxRate()));
                                break;
                            }
                        }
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
                // The wait dialog cannot be dismissed by the user, so the screen stays blocked
                // until the task finishes.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Inner task classes keep a reference to the fragment; the lint warning for that is suppressed
     * here and on the other tasks.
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
                // Expects exactly one parameter. A null result closes the screen and shows an
                // error toast.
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
                    bindItemData();
                    // dataLoaded becomes true only after the category result and item data are
                    // bound without throwing.
                    dataLoaded = true;

                    cancelEditButton.setVisibility(View.GONE);
                    addItemButton.setVisibility(View.VISIBLE);
                    addPhotoView.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                    boolean isOutward = isOutwardPriceAllowed(getInventoryItem());
                    // The tax picker appears only when three conditions all hold: the app language
                    // is Vietnamese, VAT applies to the current branch, and the item allows an
                    // outward price. Otherwise the tax list is never loaded.
                    if (AppSettingsManager.getLanguageCode() == LanguageCode.VIETNAM && CommonUtils.isVatApplied(MenuInventoryItemListFragment.getBranchId()) && isOutward) {
                        priceSelection.setVisibility(View.VISIBLE);
                        // Taxes load only after the category result has been bound. LoadTaxTask
                        // reuses the shared progressDialog that was just dismissed above.
                        LoadTaxTask task = new LoadTaxTask();
                        task.execute(MenuInventoryItemListFragment.getBranchId());
                    } else {
                        priceSelection.setVisibility(View.GONE);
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

    @SuppressLint("StaticFieldLeak")
    private class SaveItemTask extends AsyncTask<Void, Void, ResponseObjectResult> {
        private InventoryItemObject item;
        /**
         * Each save task creates its own dialog when it is constructed, so getActivity() must be
         * non-null at that moment.
         */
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
                        // The server error message is HTML; it is turned into plain text before it
                        // is shown in the toast.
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

    @SuppressLint("StaticFieldLeak")
    private class PrepareSaveTask extends AsyncTask<Void, Void, Boolean> {
        private InventoryItemObject item;
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        public void setItem(InventoryItemObject value) {
            item = value;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Stays false if the cookie call throws.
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

                // SaveItemTask is created and executed from onPostExecute, on the UI thread. It
                // starts whatever the cookie step returned.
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

    @SuppressLint("StaticFieldLeak")
    private class InventoryItemTask extends AsyncTask<Void, Void, InventoryItemObject> {
        @Override
        protected InventoryItemObject doInBackground(Void... params) {
            InventoryItemObject result = null;
            try {
                CommonService service = new CommonService();
                // inventoryItemId must be set before this task runs.
                result = service.getInventoryItemDetail(activity, MenuInventoryItemListFragment.getBranchId(), inventoryItemId);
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
                    // The snapshot is taken before setInventoryItem and showInventoryItem, so it
                    // holds the item as the server returned it.
                    originalInventoryItem = GsonHelper.getInstance().copy(result, InventoryItemObject.class);
                    setInventoryItem(result);
                    showInventoryItem(result);
                } else {
                    // Cleared so a failed load leaves no snapshot from an earlier item.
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
                // The existing file resource id is sent only when editing an item that already has
                // one. In Add mode, or when the item has no id, null is passed.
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
                // Reset when the upload ends, whatever the outcome.
                hasChanged = false;
                progressBar.setVisibility(View.GONE);
                if (image != null) {
                    imageView.setAlpha(1.0f);
                    String fileId = image.getFileResourceID();
                    // The item's file fields are updated only when the upload returns an image. On
                    // failure they keep their previous values.
                    getInventoryItem().setExtension(image.getExtension());
                    getInventoryItem().setFileType(image.getFileType());
                    getInventoryItem().setFileName(image.getFileName());
                    getInventoryItem().setFileResourceID(fileId);
                } else {
                    // Clears the picked bitmap so the failed photo is not kept.
                    imageBitmap = null;
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_something_were_wrong));
                }
                // The temporary file is deleted whether the upload succeeded or not. imageFile
                // must be non-null here; a null value throws and is only logged.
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
                // hasChanged stays true while the upload is in progress.
                hasChanged = true;
                // The image is dimmed while uploading. It is restored to full opacity only on
                // success; a failed upload leaves it dimmed.
                imageView.setAlpha(0.3f);
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }
}
