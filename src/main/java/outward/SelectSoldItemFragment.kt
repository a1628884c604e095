/*
 * Lets the user pick sold items for one branch within a report period chosen from a spinner, then
 * opens an ingredient calculation screen for the picked items and passes its result back through
 * onAgree. initViews wires the check-all, back, refresh and calculate actions and builds the
 * adapter, then setupSpinner fills the periods and starts the first loadInvoices. Each load
 * fetches invoices on a background task, and its UI-thread callback refills the shared invoices
 * list and refreshes the adapter. The invoices and selectedInvoices lists are shared by the load
 * callback, the row click callback and the check-all button. newInstance sets the branch, the
 * selection and the callback before the view is built.
 */
package outward

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import app.binding.CalculatorListBinding
import java.util.Date
import request.RequestHandle
import app.task.TaskCallback
import app.task.TaskRunner
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.AppSettings
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.DatePeriod
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.SettingsItem
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material
import vn.com.cyretro.cukcukmanager.service.CommonService
import multitype.MultiTypeAdapter

class SelectSoldItemFragment() : BaseFragment() {
    /**
     * Receives the list, materials and date produced by CalculatorIngredientFragment; once it
     * returns, the calculator screen is popped with onBackPressed.
     */
    var onAgree: (((list: ArrayList<InOutwardSaInvoice>, listMaterial: ArrayList<Material>, selectDate: String?) -> Unit))? =
        null
    /**
     * Holds the checked items, matched against loaded invoices by inventoryItemID rather than by
     * object identity; the calculate button does anything only while this list is non-empty.
     */
    var selectedInvoices: ArrayList<InOutwardSaInvoice> = ArrayList()
    var branch: Branch? = null
    private val settingItems: ArrayList<SettingsItem> = ArrayList()
    /**
     * The adapter is built on this same list object, so loads clear and refill it in place instead
     * of assigning a new list.
     */
    val invoices: ArrayList<InOutwardSaInvoice> = ArrayList()
    var adapter: MultiTypeAdapter? = null
        private set
    /**
     * Index into settingItems; it starts at 0, so the first report period is shown and loaded when
     * the screen opens.
     */
    var selectedSettingIndex = 0
    // Incremented by each invoice load; only the newest load may update the list.
    private var loadGeneration = 0

    /**
     * Bound lazily on first use, so it must only be read once the view holding lnSoldItemRoot
     * exists, that is from initViews onward.
     */
    val binding: CalculatorListBinding by lazy {
        CalculatorListBinding.bind(getViewById<ViewGroup>(R.id.lnSoldItemRoot))
    }

    /**
     * getReportPeriodItems must return more than selectedSettingIndex items; otherwise the lookup
     * below throws, the exception is logged, and no load starts.
     */
    private fun setupSpinner() {
        try {
            settingItems.clear()
            settingItems.addAll(AppSettings.getReportPeriodItems(context))

            binding.spnTime.setItemsWithListener(settingItems, object : MISASpinner.SpinnerListener<SettingsItem> {
                override fun getItemText(item: SettingsItem?): String {
                    return item?.title ?: ""
                }

                override fun onItemClick(item: SettingsItem?, itemIndex: Int) {
                    // The stored index comes from the item's position in settingItems, not from
                    // the itemIndex argument.
                    selectedSettingIndex = settingItems.indexOf(item)
                    binding.spnTime.positionSelected = selectedSettingIndex
                    binding.spnTime.setText(settingItems[selectedSettingIndex].title)

                    loadInvoices()
                }
            })
            binding.spnTime.setWidthPercent(100)

            binding.spnTime.positionSelected = selectedSettingIndex
            binding.spnTime.setText(settingItems[selectedSettingIndex].title)

            loadInvoices()
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * With no network this does nothing at all: no loading indicator is shown and the list keeps
     * its previous contents.
     */
    private fun loadInvoices() {
        try {
            if (CommonUtils.isNetworkConnected()) {
                binding.loadingHolderLayout.showLoading()

                // The range is computed from today's date and the selected period; dates[0] and
                // dates[1] are passed to the service as the start and end.
                val dates = CommonUtils.getDateRangeForType(Date(), DatePeriod.getSettingReport_Period(
                    settingItems[selectedSettingIndex].settingEnum))

                // Example: two quick period changes give generations 1 and 2; if load 1 finishes
                // last, its callback sees 1 != 2 and drops its result, so the list shows load 2's
                // data.
                val generation = ++loadGeneration
                TaskRunner.execute(RequestHandle(), object : TaskCallback {
                    override fun onPreExecute() {}
                    override fun doInBackground() {
                        try {
                            val service = CommonService()
                            val invoices = service.getListSaInvoice(
                                activity, branch?.branchID, dates[0], dates[1])

                            // If the fragment is no longer attached, activity is null and the
                            // result is discarded without touching the views.
                            activity?.runOnUiThread {
                                if (generation != loadGeneration) {
                                    return@runOnUiThread
                                }
                                binding.loadingHolderLayout.hideLoading()

                                selectedInvoices.clear()
                                this@SelectSoldItemFragment.invoices.clear()
                                // A null or empty result leaves the list empty and shows an empty
                                // view whose retry action reloads with the period selected at that
                                // time.
                                if (invoices != null && invoices.isNotEmpty()) {
                                    this@SelectSoldItemFragment.invoices.addAll(invoices)
                                } else {
                                    binding.loadingHolderLayout.showEmptyView(getString(R.string.no_data)) {
                                        loadInvoices()
                                    }
                                }

                                // Runs before notifyDataSetChanged so the rows are drawn with
                                // their carried-over check state.
                                copySelectionState()
                                adapter?.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            CommonUtils.logException(e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    // Carries the selection flag of already selected items over to the loaded items.
    private fun copySelectionState() {
        // Items with no match in selectedInvoices keep the isSelect value they came with.
        invoices.forEach { item ->
            val selectedItem = selectedInvoices.find { it.inventoryItemID == item.inventoryItemID }
            selectedItem?.let {
                item.isSelect = it.isSelect
            }
        }
    }

    override fun initData() {
    }

    override fun getScreenName(): String {
        return SelectSoldItemFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sold_item
    }

    override fun initViews() {
        try {
            binding.rlCheckAll.setOnClickListener {
                // all() is true on an empty list, so pressing this with no invoices takes the
                // unselect branch and just clears selectedInvoices.
                val isAllChecked = invoices.all { it.isSelect }
                if (isAllChecked) {
                    invoices.forEach { it.isSelect = false }
                    selectedInvoices.clear()
                } else {
                    invoices.forEach { it.isSelect = true }
                    selectedInvoices.clear()
                    // After select-all, selectedInvoices holds the same objects as invoices, not
                    // copies.
                    selectedInvoices.addAll(invoices)
                }
                adapter?.notifyDataSetChanged()

                updateConfirmButton()
            }

            binding.ivBack.setOnClickListener {
                activity?.onBackPressed()
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = MultiTypeAdapter(invoices)
            // The clicked item's isSelect decides the outcome: a checked item is added, or its
            // existing entry is refreshed, and an unchecked one is removed.
            adapter?.register(InOutwardSaInvoice::class.java, SaInvoiceAdapter { item ->
                adapter?.notifyItemChanged(invoices.indexOf(item))

                if (item.isSelect) {
                    val isContain = selectedInvoices.any { item.inventoryItemID == it.inventoryItemID }
                    if (isContain) {
                        // Refreshes the already selected entry with the clicked item's data.
                        selectedInvoices.find { item.inventoryItemID == it.inventoryItemID }?.let { clickedItem ->
                            clickedItem.branchID = item.branchID
                            clickedItem.quantity = item.quantity
                            clickedItem.saleDate = item.saleDate
                            clickedItem.inventoryItemType = item.inventoryItemType
                            clickedItem.saleItemLedgerID = item.saleItemLedgerID
                            clickedItem.listSaleItemLedgerID = item.listSaleItemLedgerID
                            clickedItem.inventoryItemID = item.inventoryItemID
                            clickedItem.inventoryItemCode = item.inventoryItemCode
                            clickedItem.inventoryItemName = item.inventoryItemName
                            clickedItem.unitName = item.unitName
                            clickedItem.unitID = item.unitID
                        }
                    } else {
                        // The adapter's own object is stored, so later changes to that row are
                        // visible through selectedInvoices.
                        selectedInvoices.add(item)
                    }
                } else {
                    // Only the first entry with a matching inventoryItemID is removed.
                    selectedInvoices.find { it.inventoryItemID == item.inventoryItemID }?.let {
                        selectedInvoices.remove(it)
                    }
                }

                updateConfirmButton()
            })
            binding.recyclerView.adapter = adapter

            binding.swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner stops at once; progress is shown by loadingHolderLayout
                // instead.
                binding.swipeRefreshLayout.isRefreshing = false
                loadInvoices()
            }

            binding.tvCalculator.setOnClickListener {
                // The current selection list itself is handed to the calculator screen; its result
                // is forwarded to onAgree before this screen is popped.
                if (hasSelection()) {
                    (activity as BaseActivity).replaceFragment(
                        R.id.rootViewExport,
                        CalculatorIngredientFragment.FACTORY.newInstance(
                            selectedInvoices
                        ) { list, listMaterial, selectDate ->
                            onAgree?.invoke(list, listMaterial, selectDate)

                            activity?.onBackPressed()
                        })
                }
            }

            setupSpinner()
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Only the background changes; the click listener stays attached, and the hasSelection check
     * inside it ignores taps when nothing is selected.
     */
    private fun updateConfirmButton() {
        try {
            if (hasSelection()) {
                binding.tvCalculator.setBackgroundResource(
                    vn.com.cyretro.ismaclibrary.R.drawable.selector_button_blue_flat
                )
            } else {
                binding.tvCalculator.setBackgroundColor(resources.getColor(R.color.gray_dark))
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    private fun hasSelection(): Boolean {
        return selectedInvoices.isNotEmpty()
    }

    companion object FACTORY {
        /**
         * The Bundle stays empty; branch, selection and callback are set as plain fields, and
         * selectedInvoices becomes the caller's list object, so changes made here are visible in
         * it.
         */
        fun newInstance(
            branch: Branch?,
            listSelected: ArrayList<InOutwardSaInvoice>,
            onAgree: ((list: ArrayList<InOutwardSaInvoice>, listMaterial: ArrayList<Material>, selectDate: String?) -> Unit)
        ): SelectSoldItemFragment {
            val args = Bundle()
            val fragment = SelectSoldItemFragment()
            fragment.arguments = args
            fragment.branch = branch
            fragment.selectedInvoices = listSelected
            fragment.onAgree = onAgree
            return fragment
        }
    }
}
