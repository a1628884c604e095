/*
 * Shows a searchable list of materials for an inward, outward or transfer document, lets the user
 * set quantities, and hands the chosen materials back through a callback. initViews wires the
 * list, then starts a category load and a material load on background tasks. Category picks,
 * debounced search text and pull-to-refresh all go back through loadMaterials, which tags each
 * request with a generation number so only the newest response reaches the list. Selected
 * materials are kept apart from the displayed list and are matched by inventoryItemID, so chosen
 * quantities survive a reload. The fragment must be built through create, because its inputs are
 * set as fields rather than arguments.
 */
package app.detail

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import app.binding.FilterDialogBinding
import app.dialog.NumericKeyboardDialog
import app.dialogs.LoadingDialog
import app.transfer.adapter.MaterialAdapter
import popup.DividerItemDecoration
import multitype.MultiTypeAdapter
import request.RequestHandle
import storage.StorageType
import app.task.TaskCallback
import app.task.TaskRunner
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.NumberFormatType
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock
import vn.com.cyretro.cukcukmanager.service.CommonService
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.filterdialog.CategoryGroupSpinner
import java.util.Timer
import java.util.TimerTask

/**
 * Done sends selectedMaterials to consumer and pops the screen, while cancel clears the selection
 * and pops without calling consumer.
 */
class ListMaterialInwardOutwardFragment : BaseFragment() {
    /**
     * Binds lazily to the rootListIngre view, so the first access must come after the view exists;
     * initViews is the first user.
     */
    val binding: FilterDialogBinding by lazy {
        FilterDialogBinding.bind(getViewById<ViewGroup>(R.id.rootListIngre))
    }
    /**
     * Only passed on to the detail screen for each material.
     */
    private var stockList: ArrayList<Stock>? = null
    private var branch: Branch? = null
    private var adapter: MultiTypeAdapter? = null
    private var searchTimer: Timer? = null
    // Incremented by each material load; only the newest load may update the list.
    private var loadGeneration = 0
    /**
     * Filled by loadCategories and shown in the unit spinner; selectedCategoryIndex indexes into
     * it, and the first entry is always the synthetic all-materials item.
     */
    val categoryItems = ArrayList<GetStocAndCategoryByBranchIDResponse.CategoryItem>()
    var selectedCategoryIndex = 0
    private var storageType = StorageType.INWARD
    /**
     * Passed unchanged to both material queries in loadMaterials.
     */
    var materialType = 2
    private var canSelectStock = false
    /**
     * create stores the caller's list reference itself, so adding, removing and clearing here
     * change the caller's list as well.
     */
    var selectedMaterials = ArrayList<Material>()
    /**
     * Backing list of the adapter; loads clear and refill it in place so the adapter keeps the
     * same reference.
     */
    val allMaterials = ArrayList<Material>()
    /**
     * Called only from the done button, with selectedMaterials.
     */
    var consumer: ((ArrayList<Material>) -> Unit)? = null


    override fun getScreenName(): String {
        return ListMaterialInwardOutwardFragment::class.java.simpleName
    }

    /**
     * Every input is assigned straight to fields; the Bundle set on arguments carries none of
     * them.
     */
    companion object Factory {
        fun create(
            canSelectStock: Boolean,
            materialType: Int,
            eStorageType: StorageType,
            stockList: ArrayList<Stock>?,
            selectedList: ArrayList<Material>,
            branch: Branch?,
            consumer: (ArrayList<Material>) -> Unit
        ): ListMaterialInwardOutwardFragment {
            val fragment = ListMaterialInwardOutwardFragment()
            fragment.arguments = Bundle()
            fragment.consumer = consumer
            fragment.storageType = eStorageType
            fragment.selectedMaterials = selectedList
            fragment.branch = branch
            fragment.canSelectStock = canSelectStock
            fragment.materialType = materialType
            fragment.stockList = stockList
            return fragment
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_list_ingre

    override fun initData() {

    }

    /**
     * setupRecyclerView must run first so the adapter exists before either load calls notify. The
     * two loads run at the same time, so the first material query may start before any category
     * has arrived.
     */
    override fun initViews() {
        try {
            setupRecyclerView()
            loadCategories()
            loadMaterials()
            with(binding) {
                unitSpinner.setText(getString(R.string.all_material))
                doneText.setOnClickListener {
                    // With nothing selected, done does nothing and the screen stays open.
                    if (selectedMaterials.isEmpty())
                        return@setOnClickListener
                    // The keyboard is hidden 300 ms later, so the hide runs after the back
                    // navigation below has started.
                    Handler().postDelayed({
                        CommonUtils.hideKeyboardFor(binding.toolBar.searchEdit.getEtContent())
                    }, 300)
                    // Transfers need both stocks on every selected item; the destination check
                    // comes first, so an item missing both only shows the destination message.
                    if (storageType == StorageType.TRANSFER) {

                        if (selectedMaterials.any { it.toStockID.isNullOrEmpty() }) {
                            CommonUtils.showToast(activity, getString(R.string.to_stock_must_not_be_empty))
                            return@setOnClickListener
                        }
                        if (selectedMaterials.any { it.stockID.isNullOrEmpty() }) {
                            CommonUtils.showToast(activity, getString(R.string.from_stock_must_not_be_empty))
                            return@setOnClickListener
                        }
                    }
                    consumer?.invoke(selectedMaterials)
                    activity?.onBackPressed()
                }
                // Quantities are reset on the displayed items too, because after a reload they are
                // separate objects from the selected entries.
                cancelText.setOnClickListener {
                    if (selectedMaterials.isNotEmpty()) {
                        selectedMaterials.clear()
                        allMaterials.forEach { it.selectQuantity = 0.0 }
                        adapter?.notifyDataSetChanged()
                    }
                    activity?.onBackPressed()
                }
                // The spinner is dismissed at once; progress and empty state are then shown
                // through loadingHolder by loadMaterials.
                swipeRefreshLayout.setOnRefreshListener {
                    swipeRefreshLayout.setRefreshing(false)
                    loadMaterials()
                }
                swipeRefreshLayout.setColorSchemeColors(
                    resources.getColor(vn.com.cyretro.ismaclibrary.R.color.blue),
                    resources.getColor(R.color.green),
                    resources.getColor(R.color.orange),
                    resources.getColor(vn.com.cyretro.ismaclibrary.R.color.red)
                )
                // Debounce: reload only after typing has paused for 500 ms
                toolBar.searchEdit.setListener {
                    // Each keystroke cancels the pending timer and starts a new one. The task runs
                    // on the Timer's own thread, so the reload is posted to the UI thread and is
                    // skipped if the fragment has no activity.
                    searchTimer?.cancel()
                    searchTimer = Timer()
                    searchTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            activity?.runOnUiThread {
                                loadMaterials()
                            }
                        }
                    }, 500)
                }
                toolBar.searchEdit.getEtContent().hint = getString(R.string.text_find_materials)
                // Set up toolbar
                toolBar.toolbarTitleText.text = getString(R.string.material_warehouse_text)
                toolBar.leftButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg)
                toolBar.leftButton.setOnClickListener {
                    activity?.onBackPressed()
                }

                toolBar.searchIcon.visibility = View.VISIBLE

                toolBar.searchIcon.setOnClickListener {
                    try {
                        CommonUtils.disableButtonBriefly(it)
                        openSearch()
                    } catch (e: Exception) {
                        CommonUtils.logException(e)
                    }
                }
                toolBar.cancelSearchText.setOnClickListener {
                    CommonUtils.disableButtonBriefly(it)
                    closeSearch()
                }
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Reverses openSearch: the text is cleared, the title slides in from the left and the search
     * field slides out to the right. The keyboard is hidden after the 300 ms the animations last.
     */
    private fun closeSearch() {
        with(binding) {
            val toolBinding = binding.toolBar
            toolBinding.searchEdit.getEtContent().setText(null)
            toolBinding.searchEdit.getEtContent().clearFocus()
            toolBinding.titleLayout.visibility = View.VISIBLE
            val titleAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.enter_from_left
            )
            val searchAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.exit_to_right
            )

            titleAnimation.duration = 300
            searchAnimation.duration = 300
            toolBinding.titleLayout.startAnimation(titleAnimation)
            toolBinding.searchLayout.startAnimation(searchAnimation)
            // Visibility is set right after the exit animation starts; the running animation still
            // draws the layout as it leaves.
            toolBinding.searchLayout.visibility = View.GONE
            Handler().postDelayed({
                CommonUtils.hideKeyboardFor(toolBinding.searchEdit.getEtContent())
            }, 300)

        }
    }

    /**
     * MaterialAdapter gets four callbacks, and each keeps selectedMaterials in step with a row.
     * The first opens the detail screen, the second copies or adds a quantity, the third copies a
     * quantity and drops the entry at zero, and the fourth asks for a quantity on a numeric
     * keyboard.
     */
    private fun setupRecyclerView() {
        try {
            adapter = MultiTypeAdapter(allMaterials).apply {
                register(
                    Material::class.java, MaterialAdapter(
                        { item: Material ->
                            (activity as BaseActivity).replaceFragment(
                                if (storageType == StorageType.OUTWARD)
                                    R.id.rootViewExport
                                else
                                    R.id.rootInwardTransfer,
                                MaterialDetailInwardOutwardFragment.factory.create(
                                    canSelectStock,
                                    storageType,
                                    item,
                                    stockList
                                ) {
                                    // Runs when the detail screen reports back. If an entry with
                                    // the same inventoryItemID is selected, every edited field is
                                    // copied onto it; otherwise the item itself is added, whatever
                                    // its quantity.
                                    adapter?.notifyItemChanged(allMaterials.indexOf(item))
                                    val isContainExistItem = selectedMaterials.any {
                                        it.inventoryItemID == item.inventoryItemID
                                    }
                                    // The copy matters after a reload: the row then holds a new
                                    // object while the selected entry is the older one.
                                    if (isContainExistItem) {
                                        selectedMaterials.find {
                                            it.inventoryItemID == item.inventoryItemID
                                        }?.apply {
                                            stockID = item.stockID
                                            stockName = item.stockName
                                            stockCode = item.stockCode
                                            selectQuantity = item.selectQuantity
                                            unitPrice = item.unitPrice
                                            expireDate = item.expireDate
                                            note = item.note
                                            unitName = item.unitName
                                            unitID = item.unitID
                                        }
                                    } else {
                                        selectedMaterials.add(item)
                                    }
                                }
                            )
                        },
                        { item: Material ->
                            val isContainExistItem =
                                selectedMaterials.any { it.inventoryItemID == item.inventoryItemID }
                            // Copies the row's current selectQuantity onto the matching entry, or
                            // adds the item when none matches.
                            if (isContainExistItem) {
                                selectedMaterials.find { it.inventoryItemID == item.inventoryItemID }?.apply {
                                    selectQuantity = item.selectQuantity
                                }
                            } else {
                                selectedMaterials.add(item)
                            }
                            adapter?.notifyItemChanged(allMaterials.indexOf(item))
                        },
                        { item: Material ->
                            val isContainExistItem =
                                selectedMaterials.any { it.inventoryItemID == item.inventoryItemID }
                            // Only existing entries are updated here, and an entry is removed only
                            // when its quantity is exactly 0.0. For example, an entry at 1.0 that
                            // the row sets to 0.0 is dropped, while a row not yet selected is
                            // never added.
                            if (isContainExistItem) {
                                selectedMaterials.find { it.inventoryItemID == item.inventoryItemID }?.apply {
                                    selectQuantity = item.selectQuantity
                                    if (selectQuantity == 0.0)
                                        selectedMaterials.remove(this)
                                }
                            }
                            adapter?.notifyItemChanged(allMaterials.indexOf(item))
                        },
                        { item: Material ->
                            NumericKeyboardDialog(
                                context,
                                item.selectQuantity,
                                1.0,
                                resources.getString(R.string.text_quantity),
                                object : NumericKeyboardDialog.Callback {
                                    override fun onCancel(dialog: NumericKeyboardDialog) {
                                        dialog.dismiss()
                                    }

                                    override fun onAccept(
                                        dialog: NumericKeyboardDialog,
                                        value: Double
                                    ) {
                                        // The value is written to the row first, so the new
                                        // quantity shows even when a separate selected entry is
                                        // updated. An accepted 0 keeps or adds the entry, unlike
                                        // the third callback.
                                        item.selectQuantity = value
                                        val isContainExistItem =
                                            selectedMaterials.any { it.inventoryItemID == item.inventoryItemID }
                                        if (isContainExistItem) {
                                            selectedMaterials.find { it.inventoryItemID == item.inventoryItemID }?.apply {
                                                selectQuantity = value
                                            }
                                        } else {
                                            selectedMaterials.add(item)
                                        }
                                        dialog.dismiss()
                                        adapter?.notifyItemChanged(allMaterials.indexOf(item))
                                    }
                                },
                                NumberFormatType.QUANTITY
                            ).show(parentFragmentManager, "open")
                        }
                    )
                )
            }

            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context
                )
            )
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Does nothing when offline: no request is made and the list and loadingHolder stay as they
     * were.
     */
    private fun loadMaterials() {
        try {
            with(binding) {
                if (CommonUtils.isNetworkConnected()) {
                    // Each call takes a new number, and only the call whose number is still
                    // current may touch the list. For example, typing starts load 1, then a
                    // category pick starts load 2; if load 1 answers last, its result is dropped
                    // at the check below.
                    val generation = ++loadGeneration
                    TaskRunner.execute(RequestHandle(), object : TaskCallback {
                        override fun onPreExecute() {

                        }

                        override fun doInBackground() {
                            try {
                                // This default applies only while categoryItems is empty, such as
                                // during the first load from initViews; it equals the ID
                                // loadCategories gives its first entry.
                                var materialCatID = "00000000-0000-0000-0000-000000000000"
                                if (categoryItems.isNotEmpty()) {

                                    materialCatID =
                                        categoryItems[selectedCategoryIndex].inventoryItemCategoryID
                                }
                                val listTmp: ArrayList<Material>?
                                if (storageType == StorageType.OUTWARD)
                                    listTmp = CommonService().getListMaterialOutward(
                                        activity,
                                        toolBar.searchEdit.getText(),
                                        0,
                                        100,
                                        branch?.branchID,
                                        materialType,
                                        false,
                                        materialCatID

                                    )
                                else {
                                    listTmp = CommonService().getListMaterial(
                                        activity,
                                        toolBar.searchEdit.getText(),
                                        0,
                                        100,
                                        branch?.branchID,
                                        materialType,
                                        false,
                                        materialCatID

                                    )
                                }
                                activity?.runOnUiThread {
                                    // Drops the response if a newer load started while this one
                                    // was running.
                                    if (generation != loadGeneration) {
                                        return@runOnUiThread
                                    }
                                    // A non-empty result replaces the list, and selected
                                    // quantities are copied onto the new objects before the
                                    // redraw. An empty or null result clears the list and shows an
                                    // empty state whose retry calls loadMaterials again.
                                    if (listTmp?.isNotEmpty() == true) {
                                        allMaterials.clear()
                                        allMaterials.addAll(listTmp)
                                        syncSelectedQuantities()
                                        loadingHolder.hide()
                                        adapter?.notifyDataSetChanged()
                                    } else {
                                        allMaterials.clear()
                                        adapter?.notifyDataSetChanged()
                                        loadingHolder.showEmpty(getString(R.string.no_data)) {
                                            loadMaterials()
                                        }
                                    }

                                }
                            } catch (e: Exception) {
                                CommonUtils.logException(e)
                                // A failed request ends like an empty result, with the same
                                // generation check and retry.
                                activity?.runOnUiThread {
                                    if (generation != loadGeneration) {
                                        return@runOnUiThread
                                    }
                                    allMaterials.clear()
                                    adapter?.notifyDataSetChanged()
                                    loadingHolder.showEmpty(getString(R.string.no_data)) {
                                        loadMaterials()
                                    }
                                }
                            }

                        }
                    })
                }
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Rebuilds categoryItems on a background task while a fresh LoadingDialog is shown. The list
     * always starts with an all-materials entry, and the service's categories follow it. The
     * spinner is filled on the UI thread, and each pick stores its index, updates the label and
     * reloads materials.
     */
    private fun loadCategories() {
        try {
            var isLoading = false
            val loadingDialog = LoadingDialog(context).apply {
                isLoading = isShowing
                if (!isLoading) {
                    show()
                }
            }
            val requestHandle = RequestHandle()
            TaskRunner.execute(requestHandle, object : TaskCallback {
                override fun onPreExecute() {

                }

                override fun doInBackground() {
                    categoryItems.clear()
                    val groupAll =
                        GetStocAndCategoryByBranchIDResponse.CategoryItem().apply {
                            itemCategoryName =
                                getString(R.string.all_material)
                            inventoryItemCategoryID =
                                "00000000-0000-0000-0000-000000000000"
                        }
                    categoryItems.add(groupAll)
                    try {
                        // A null result adds nothing. A failed call is logged, which leaves only
                        // the all-materials entry.
                        categoryItems.addAll(
                            CommonService().getMaterialCategory(
                                2, branch?.branchID
                            ) ?: arrayListOf()
                        )
                    } catch (e: Exception) {
                        CommonUtils.logException(e)
                    }
                    activity?.runOnUiThread {
                        binding.unitSpinner.setData(
                            categoryItems,
                            object : CategoryGroupSpinner.CategoryItemCallback {
                                override fun getLabel(
                                    item: GetStocAndCategoryByBranchIDResponse.CategoryItem?
                                ): String {
                                    return item?.itemCategoryName ?: ""
                                }

                                override fun onItemSelected(
                                    item: GetStocAndCategoryByBranchIDResponse.CategoryItem?,
                                    itemSelectedPosition: Int
                                ) {
                                    // The spinner position is used as the index into
                                    // categoryItems, which relies on setData keeping the list
                                    // order.
                                    selectedCategoryIndex = itemSelectedPosition
                                    binding.unitSpinner.positionSelected
                                    binding.unitSpinner.setText(categoryItems[itemSelectedPosition].itemCategoryName)
                                    loadMaterials()
                                }

                            })
                    }
                    // The dialog is dismissed at the end of the background work, whether or not
                    // the service call succeeded.
                    if (loadingDialog.isShowing)
                        loadingDialog.dismiss()
                }
            })
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }

    }

    /**
     * For each displayed item, this looks up a selected entry with the same inventoryItemID and
     * copies its quantity. For example, a selected entry at 3.0 sets a freshly loaded item with
     * that ID to 3.0. Items with no match keep the quantity the service returned.
     */
    private fun syncSelectedQuantities() {
        allMaterials.forEach { material ->
            // Find trong selectedMaterials có cùng inventoryItemID và lấy số lượng
            selectedMaterials.find { it.inventoryItemID == material.inventoryItemID }?.let {
                material.selectQuantity = it.selectQuantity
            }
        }
    }

    /**
     * Mirror of closeSearch: the title slides out to the left and the search field comes in from
     * the right. Focus and the keyboard wait 300 ms, until the animations finish.
     */
    private fun openSearch() {
        try {
            val toolbar = binding.toolBar
            toolbar.searchLayout.visibility = View.VISIBLE
            val titleAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.enter_from_right
            )
            val searchAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.exit_to_left
            )
            titleAnimation.duration = 300
            searchAnimation.duration = 300
            toolbar.titleLayout.startAnimation(searchAnimation)
            toolbar.searchLayout.startAnimation(titleAnimation)
            toolbar.titleLayout.visibility = View.GONE
            Handler().postDelayed({
                toolbar.searchEdit.getEtContent().requestFocus()
                CommonUtils.showKeyboardDelayed(
                    toolbar.searchEdit.getEtContent(),
                    context
                )
            }, 300)

        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

}
