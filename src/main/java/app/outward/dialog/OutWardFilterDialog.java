/*
 * Shows a filter dialog with two inputs, one for the outward document type and one for the
 * receiving account object. Each input has a dropdown popup that opens when its field is tapped or
 * when typing pauses for 500 ms. Types are filtered locally from a fixed list, while objects load
 * through the view model, which setupViews takes from the host activity when there is one. A pick
 * goes into the view model's cache, and the cache observer writes the chosen values back into both
 * inputs. The two pending flags and searchAllowed decide whether a settled text change opens a
 * popup, or is skipped and re-arms them.
 */
package app.outward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterOutwardDialogBinding;
import app.outward.OutWardViewModel;
import app.transfer.adapter.AccountObjectAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import functions.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import popup.BasePopupWindow;
import popup.PopupHelper;

import vn.com.cyretro.cukcukmanager.customview.MaxHeightRecyclerView;
import vn.com.cyretro.cukcukmanager.entities.outward.OutWardCache;
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardRefType;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;

public final class OutWardFilterDialog extends DialogFragment {

    /**
     * Last result of filterRefTypes from a run when a ref-type search was pending. It is returned
     * unchanged when filterRefTypes runs with no search pending.
     */
    private List<OutWardRefType> filteredRefTypes = CollectionsKt.emptyList();
    /**
     * Replaced in setupViews by the activity-scoped instance when an activity is attached, so the
     * dialog and its host share the cache. This fresh instance is used only otherwise.
     */
    private OutWardViewModel viewModel = new OutWardViewModel();
    /**
     * Set in onCreateView; requireBinding throws before then.
     */
    private FilterOutwardDialogBinding binding;
    // Cleared after a pick so that the text set by the pick does not start a new search.
    private boolean refTypeSearchPending = true;
    /**
     * Counterpart of refTypeSearchPending for the object input; searchObjects loads nothing while
     * it is false.
     */
    private boolean objectSearchPending = true;
    /**
     * One timer serves both inputs, so a change in either cancels a run queued by the other.
     */
    private Timer searchTimer;
    /**
     * The nine types the document popup can offer, in display order; filterRefTypes matches
     * against their localized titles.
     */
    private List<OutWardRefType> refTypes = CollectionsKt.listOf(OutWardRefType.ALL, OutWardRefType.EXPORT_SALE, OutWardRefType.WAREHOUSE_CHECK, OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT, OutWardRefType.EXPORT_DESTROY, OutWardRefType.OTHER, OutWardRefType.RETURN_ITEM_DEBT,
            OutWardRefType.RETURN_ITEM_CASH, OutWardRefType.RETURN_ITEM_BANK);
    /**
     * Most recently shown popup of either kind, null until the first one is shown;
     * AccountObjectSelected and the timer tasks reach it through getPopup.
     */
    private BasePopupWindow popup;
    /**
     * Kept in step with the cache by onCacheChanged; filterRefTypes treats its title as an empty
     * search.
     */
    private OutWardRefType selectedRefType = OutWardRefType.ALL;
    // While true, the next text change does not open a search.
    private boolean searchAllowed = true;

    /**
     * These static accessors let AccountObjectSelected, a separate class, reach the dialog's
     * private state.
     */
    public static final OutWardViewModel getViewModelOf(OutWardFilterDialog dialog) {
        return dialog.viewModel;
    }

    public static final FilterOutwardDialogBinding getDialogBinding(OutWardFilterDialog dialog) {
        return dialog.requireBinding();
    }

    public static final void setObjectSearchPending(OutWardFilterDialog dialog, boolean pending) {
        dialog.objectSearchPending = pending;
    }

    public static final void setRefTypeSearchPending(OutWardFilterDialog dialog, boolean pending) {
        dialog.refTypeSearchPending = pending;
    }

    /**
     * Loads account objects matching keySearch, puts an 'All' entry at the top of the loaded list,
     * then calls onDone, which may be null. While objectSearchPending is false nothing loads and
     * onDone is never called.
     */
    public final void searchObjects(String keySearch, Supplier<Unit> onDone) {
        if (this.objectSearchPending) {
            Context context = getContext();
            Resources resources = context != null ? context.getResources() : null;
            String allLabel = resources != null ? resources.getString(vn.com.cyretro.cukcukmanager.R.string.common_label_item_all) : null;
            // Text equal to the localized 'All' label, as written by onCacheChanged when no object
            // is chosen, searches for everything. With no context the label is null and no
            // non-null key matches it.
            if (Objects.equals(keySearch, allLabel)) {
                keySearch = "";
            }
            this.viewModel.loadAccountObjects(keySearch, () -> {
                List<AccountObject> accountObjects = OutWardFilterDialog.this.viewModel.getAccountObjects();
                // The new object gets only a name and is inserted into the list getAccountObjects
                // returns, so the adapter built in showObjectPopup lists it first.
                AccountObject accountObject = new AccountObject();
                accountObject.setObjectName(getString(vn.com.cyretro.cukcukmanager.R.string.common_label_item_all));
                accountObjects.add(0, accountObject);
                if (onDone != null) {
                    onDone.get();
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final BasePopupWindow getPopup() {
        return this.popup;
    }

    /**
     * Throws NullPointerException if called before onCreateView has set the binding.
     */
    private final FilterOutwardDialogBinding requireBinding() {
        FilterOutwardDialogBinding filterOutwardDialogBinding = this.binding;
        Objects.requireNonNull(filterOutwardDialogBinding);
        return filterOutwardDialogBinding;
    }

    public final boolean isSearchAllowed() {
        return this.searchAllowed;
    }

    public final void setSearchAllowed(boolean searchAllowed) {
        this.searchAllowed = searchAllowed;
    }

    /**
     * Called from onViewCreated, so the binding and the view lifecycle owner already exist.
     */
    public final void setupViews() {
        FilterOutwardDialogBinding dialogBinding = requireBinding();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        dialogBinding.titleText.setText(getString(vn.com.cyretro.cukcukmanager.R.string.common_label_view_by));
        dialogBinding.typeDocumentText.setText(getString(vn.com.cyretro.cukcukmanager.R.string.type_document_label));
        dialogBinding.objectLabel.setText(getString(vn.com.cyretro.cukcukmanager.R.string.label_object_receive));
        dialogBinding.closeButton.setOnClickListener(view -> dismiss());
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Must come before the search and the observer below, so both use the shared instance
            // rather than the field's initial one.
            this.viewModel = ViewModelProviders.of(activity).get(OutWardViewModel.class);
        }
        // Preloads objects with an empty key; objectSearchPending starts true, so this load runs.
        searchObjects("", null);
        // The observer is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed.
        this.viewModel.getCache().observe(getViewLifecycleOwner(), cache -> onCacheChanged(cache));
        dialogBinding.documentLayout.setOnClickListener(view -> {
            // Re-arms the flag that a pick cleared, so filterRefTypes recomputes, and the empty
            // key returns all nine types.
            this.refTypeSearchPending = true;
            showRefTypePopup(filterRefTypes(""));
        });
        dialogBinding.objectLayout.setOnClickListener(view -> {
            // Re-arms the flag so the search inside showObjectPopup actually loads.
            this.objectSearchPending = true;
            showObjectPopup();
        });
        dialogBinding.objectReceiverInput.setListener(text -> onObjectTextChanged(text));
        dialogBinding.documentInput.setListener(text -> onDocumentTextChanged(text));
    }

    /**
     * A null object name shows the 'All' label, and the ref type's title fills the document input.
     * Each cursor is then moved to the end of its text and focus is dropped.
     */
    private void onCacheChanged(OutWardCache cache) {
        String objectName;
        if (cache.getAccountObjectName() == null) {
            objectName = getString(vn.com.cyretro.cukcukmanager.R.string.common_label_item_all);
            setObjectText(objectName);
        } else {
            objectName = cache.getAccountObjectName();
            if (objectName != null) {
                setObjectText(objectName);
            }
        }
        // Recorded before the text is set, so filterRefTypes treats this title as an empty search.
        this.selectedRefType = cache.getRefType();
        setRefTypeText(cache.getRefType());
        FilterOutwardDialogBinding dialogBinding = requireBinding();
        dialogBinding.documentInput.getEtContent().setSelection(requireBinding().documentInput.getEtContent().getText().length());
        dialogBinding.objectReceiverInput.getEtContent().setSelection(requireBinding().objectReceiverInput.getEtContent().getText().length());
        dialogBinding.objectReceiverInput.getEtContent().clearFocus();
        dialogBinding.documentInput.getEtContent().clearFocus();
    }

    // The search runs 500 ms after the last text change.
    private void onObjectTextChanged(final String text) {
        // A cancelled Timer cannot be reused, so each change makes a new one; its task runs on the
        // timer's own thread.
        Timer timer = this.searchTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.searchTimer = new Timer();
        this.searchTimer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                // The task runs off the main thread, so view work is posted to the activity's UI
                // thread. If the dialog has no activity, the change is dropped.
                Activity activity = OutWardFilterDialog.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // Any open popup is closed first, so stale results disappear whether or
                        // not a new search runs.
                        BasePopupWindow popup = OutWardFilterDialog.this.getPopup();
                        if (popup != null) {
                            PopupWindow popupWindow = OutWardFilterDialog.this.getPopup();
                            boolean isShowing = false;
                            if (popupWindow != null && popupWindow.isShowing()) {
                                isShowing = true;
                            }
                            if (isShowing) {
                                popup.dismiss();
                            }
                        }
                        // Searches only when a search is pending and searchAllowed is false. For
                        // example, after a pick clears objectSearchPending, the text set by the
                        // cache observer fails this test, and the code below re-arms both flags so
                        // the next typed change searches.
                        if (OutWardFilterDialog.this.objectSearchPending && !OutWardFilterDialog.this.isSearchAllowed()) {
                            // Loads with the trimmed text, then showObjectPopup opens the popup
                            // and runs searchObjects on the input's current text to fill its list.
                            OutWardFilterDialog.this.searchObjects(StringsKt.trim(text).toString(), () -> {
                                OutWardFilterDialog.this.showObjectPopup();
                                return Unit.INSTANCE;
                            });
                            return;
                        }
                        // A skipped change re-arms the search, so the following change is not
                        // skipped.
                        OutWardFilterDialog.this.objectSearchPending = true;
                        OutWardFilterDialog.this.setSearchAllowed(false);
                    });
                }
            }
        }, 500L);
    }

    // The search runs 500 ms after the last text change.
    private void onDocumentTextChanged(final String text) {
        Timer timer = this.searchTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.searchTimer = new Timer();
        this.searchTimer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                Activity activity = OutWardFilterDialog.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        BasePopupWindow popup = OutWardFilterDialog.this.getPopup();
                        if (popup != null) {
                            PopupWindow popupWindow = OutWardFilterDialog.this.getPopup();
                            boolean isShowing = false;
                            if (popupWindow != null && popupWindow.isShowing()) {
                                isShowing = true;
                            }
                            if (isShowing) {
                                popup.dismiss();
                            }
                        }
                        // Same test as for the object input, but matching is local, so the popup
                        // opens at once with the filtered types.
                        if (OutWardFilterDialog.this.refTypeSearchPending && !OutWardFilterDialog.this.isSearchAllowed()) {
                            OutWardFilterDialog.this.showRefTypePopup(OutWardFilterDialog.this.filterRefTypes(StringsKt.trim(text).toString()));
                            return;
                        }
                        OutWardFilterDialog.this.refTypeSearchPending = true;
                        OutWardFilterDialog.this.setSearchAllowed(false);
                    });
                }
            }
        }, 500L);
    }

    /**
     * Returns the types whose localized title contains keySearch, case-sensitively, or all nine
     * for an empty key. For example, with OTHER selected, a key equal to OTHER's title lists all
     * nine. The result is recomputed only while refTypeSearchPending is set; otherwise the
     * previous one is returned. An empty result becomes a one-item list holding ALL, so the
     * returned list is never empty.
     */
    private final List<OutWardRefType> filterRefTypes(String keySearch) {
        if (this.refTypeSearchPending) {
            Context context = getContext();
            Resources resources = context != null ? context.getResources() : null;
            String selectedTitle = resources != null ? resources.getString(this.selectedRefType.getTitleResource()) : null;
            if (Objects.equals(keySearch, selectedTitle)) {
                keySearch = "";
            }
            List<OutWardRefType> result;
            if (keySearch.length() == 0) {
                result = this.refTypes;
            } else {
                List<OutWardRefType> matches = new ArrayList<>();
                for (OutWardRefType refType : this.refTypes) {
                    Context itemContext = getContext();
                    Resources itemResources = itemContext != null ? itemContext.getResources() : null;
                    // Without a context the title is null and the type is skipped, which can leave
                    // only ALL through the fallback below.
                    String title = itemResources != null ? itemResources.getString(refType.getTitleResource()) : null;
                    if (title != null && StringsKt.contains(title, keySearch, false)) {
                        matches.add(refType);
                    }
                }
                result = matches;
            }
            this.filteredRefTypes = result;
        }
        if (this.filteredRefTypes.isEmpty()) {
            return CollectionsKt.listOf(OutWardRefType.ALL);
        }
        return this.filteredRefTypes;
    }

    private final void setRefTypeText(OutWardRefType refType) {
        // setText is given a string resource ID, so the input shows the localized title.
        this.requireBinding().documentInput.getEtContent().setText(refType.getTitleResource());
    }

    private final void setObjectText(String objectName) {
        this.requireBinding().objectReceiverInput.getEtContent().setText(objectName);
    }

    private final void showRefTypePopup(List<? extends OutWardRefType> items) {
        RecyclerView recyclerView;
        // A new popup is made each time and becomes the current one that getPopup and later
        // dismiss calls refer to.
        RefTypePopup refTypePopup = new RefTypePopup(requireContext());
        this.popup = refTypePopup;
        LinearLayout llDocument = this.requireBinding().documentLayout;
        // Anchored below the document field and aligned to its left edge.
        PopupHelper.show(refTypePopup, llDocument, 0, 0, true, false, BasePopupWindow.VerticalPosition.BELOW, BasePopupWindow.HorizontalPosition.ALIGN_LEFT, 22, null);
        PopupWindow basePopupWindow = this.popup;
        View view;
        if (basePopupWindow != null && (view = basePopupWindow.getContentView()) != null) {
            // The list is looked up in the content view of the popup just shown; if either is
            // missing, the popup is left without an adapter.
            recyclerView = (MaxHeightRecyclerView) view.findViewById(vn.com.cyretro.cukcukmanager.R.id.rcvContent);
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        RefTypeAdapter adapter = new RefTypeAdapter(items, it -> onRefTypeSelected(it));
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Stores the picked type as the fourth cache argument, with the others null. It then clears
     * both pending flags, so the next text change in either input only re-arms them, closes the
     * popup and drops focus.
     */
    private Unit onRefTypeSelected(OutWardRefType refType) {
        this.viewModel.updateCache(null, null, null, refType, null, null, null, null);
        FilterOutwardDialogBinding dialogBinding = this.requireBinding();
        this.objectSearchPending = false;
        this.refTypeSearchPending = false;
        BasePopupWindow basePopupWindow = this.popup;
        if (basePopupWindow != null) {
            basePopupWindow.dismiss();
        }
        dialogBinding.objectReceiverInput.clearFocus();
        dialogBinding.documentInput.clearFocus();
        return Unit.INSTANCE;
    }

    /**
     * Opens the object popup at once and fills its list when searchObjects calls back. If
     * objectSearchPending is false there is no callback, and the list gets no adapter.
     */
    private final void showObjectPopup() {
        MaxHeightRecyclerView maxHeightRecyclerView;
        ObjectPopup objectPopup = new ObjectPopup(requireContext());
        this.popup = objectPopup;
        LinearLayout llObject = this.requireBinding().objectLayout;
        PopupHelper.show(objectPopup, llObject, 0, 0, true, false, BasePopupWindow.VerticalPosition.BELOW, BasePopupWindow.HorizontalPosition.ALIGN_LEFT, 22, null);
        PopupWindow basePopupWindow = this.popup;
        View view;
        if (basePopupWindow != null && (view = basePopupWindow.getContentView()) != null) {
            maxHeightRecyclerView = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.rcvContent);
        } else {
            maxHeightRecyclerView = null;
        }
        if (maxHeightRecyclerView != null) {
            maxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        // The trimmed input text is the search key; searchObjects treats the 'All' label as an
        // empty key.
        String objectText = this.requireBinding().objectReceiverInput.getText();
        final MaxHeightRecyclerView objectList = maxHeightRecyclerView;
        searchObjects(StringsKt.trim(objectText).toString(), () -> {
            // Rows come from the loaded list with 'All' first; a tap goes through
            // AccountObjectSelected.
            AccountObjectAdapter accountObjectAdapter = new AccountObjectAdapter(OutWardFilterDialog.this.viewModel.getAccountObjects(), new AccountObjectSelected(OutWardFilterDialog.this));
            if (objectList != null) {
                objectList.setAdapter(accountObjectAdapter);
            }
            return Unit.INSTANCE;
        });
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and kept for the view's lifetime; later calls reach it
        // through requireBinding.
        this.binding = FilterOutwardDialogBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (dialog != null) {
            // Uses 80% of the screen width, so 1080 px gives 864 px, and the full height. This
            // runs after super.onStart(), when the dialog window exists.
            int width = (int) (displayMetrics.widthPixels * 0.8d);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, height);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here rather than in onCreateView because setupViews needs
        // getViewLifecycleOwner, which is valid only once the view exists.
        setupViews();
    }
}
