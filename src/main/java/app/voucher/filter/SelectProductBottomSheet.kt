/*
 * Shows a bottom sheet that fetches the product list, ticks the products already chosen, lets the
 * user filter the list by email, and returns the ticked products to a callback. initViews restores
 * the incoming selection, sizes and expands the sheet, wires the buttons and starts the request.
 * The success handler then builds the adapter and the search watcher over the same fetched list.
 * The selection lives as the isLoggedIn flag on that list's items, and confirmSelection reads it
 * back. Views are looked up through a cache keyed by id, which is emptied when the view is
 * destroyed.
 */
package app.voucher.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ApiProvider
import app.base.BaseBottomSheetFragment
import app.base.RequestHelper
import app.base.ResultCallback
import app.model.UserSession
import request.RequestHandle
import app.resources.R
import app.ui.AppUtils
import appselect.AppSelectAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.com.cyretro.misapoint.customview.SearchView

class SelectProductBottomSheet : BaseBottomSheetFragment() {

    /**
     * Receives the confirmed list from confirmSelection just before the sheet dismisses.
     */
    var onConfirmListener: ((ArrayList<UserSession>) -> Unit)? = null
    private var adapter: AppSelectAdapter? = null
    /**
     * Holds the full fetched list. The adapter and the search both work on it, and its isLoggedIn
     * flags are the live selection. It stays null until the request succeeds.
     */
    var productList: ArrayList<UserSession>? = null
    /**
     * Holds the selection passed in. It seeds the ticks and the first title count, and the
     * confirmed list replaces it.
     */
    var selectedProducts: ArrayList<UserSession> = ArrayList()
    /**
     * Holds views keyed by id. findCachedView fills it and clearViews empties it.
     */
    var viewCache = mutableMapOf<Int, View>()

    companion object {
        fun newInstance(
            selectedList: ArrayList<UserSession>,
            onConfirm: ((ArrayList<UserSession>) -> Unit)?
        ) = SelectProductBottomSheet().apply {
            // The selection is kept in the arguments too, so a recreated sheet ticks it again; the
            // listener, a closure of the caller, is lost there.
            arguments = Bundle().apply { putString("selectedProducts", AppUtils.toJson(selectedList)) }
            selectedProducts = selectedList
            onConfirmListener = onConfirm
        }
    }

    override fun getLayoutRes(): Int = R.layout.bottom_sheet_select_product

    override fun initViews() {
        try {
            // Refills from the arguments only when the field is empty, which is the case after a
            // system recreation. A list set by newInstance takes precedence.
            if (selectedProducts.isEmpty()) arguments?.getString("selectedProducts")?.let {
                selectedProducts = AppUtils.fromJson(it, Array<UserSession>::class.java).toCollection(ArrayList())
            }
            Log.e("selectedList", AppUtils.toJson(selectedProducts))
            // Sets the list height to three sixths of the screen height, so a 1920 px screen gives
            // 960 px.
            val displayHeight = AppUtils.getScreenHeight(requireContext())
            (findCachedView(R.id.rvData) as RecyclerView).layoutParams.height =
                displayHeight.times(3).div(6)
            // Opened in full: collapsed, the list's half screen pushes Done below a phone's screen.
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bindClickListeners()
            loadProducts()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun loadProducts() {
        try {

            (findCachedView(R.id.rvData) as RecyclerView).visibility = View.GONE
            (findCachedView(R.id.sflShimmerHistoryPoint) as ShimmerFrameLayout).visibility = View.VISIBLE
            RequestHelper(requireContext()).request(RequestHandle(), ApiProvider.getApiService(requireContext()).getProducts(), object : ResultCallback<ArrayList<UserSession>> {
                override fun onSuccess(data: ArrayList<UserSession>?) {
                    // The response can arrive after the sheet's view is gone, and every view
                    // lookup would then come back null.
                    if (view == null) return
                    (findCachedView(R.id.sflShimmerHistoryPoint) as ShimmerFrameLayout).visibility = View.GONE

                    val rvData = findCachedView(R.id.rvData) as RecyclerView
                    if (data == null) {
                        rvData.visibility = View.GONE
                        (findCachedView(R.id.llEmty) as LinearLayout).visibility = View.VISIBLE
                    } else {
                        rvData.visibility = View.VISIBLE
                        (findCachedView(R.id.llEmty) as LinearLayout).visibility = View.GONE
                    }
                    // Stored before setup, so confirmSelection reads the same list the adapter
                    // shows.
                    productList = data
                    setupRecyclerView(productList)
                    setupSearch(productList)

                }

                override fun onFailure(error: Int?) {
                }
            })

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindClickListeners() {
        try {
            (findCachedView(R.id.ivClose) as ImageView).setOnClickListener { dismiss() }
            (findCachedView(R.id.tvAccomplished) as TextView).setOnClickListener { confirmSelection() }
            (findCachedView(R.id.llEmty) as LinearLayout).setOnClickListener { AppUtils.hideKeyboard(view, requireContext()) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupRecyclerView(data: ArrayList<UserSession>?) {
        try {
            // Ticks by name. For each chosen product, only the first item with a matching name
            // gets isLoggedIn, so later items sharing that name stay unticked.
            for (product in selectedProducts) {
                data?.find { it.name == product.name }?.isLoggedIn = true
            }
            // Later counts come from the adapter's callback. The first title uses the size of the
            // incoming selection.
            adapter = AppSelectAdapter(data) { count ->
                updateTitle(count)
            }
            updateTitle(selectedProducts.size)
            (findCachedView(R.id.rvData) as RecyclerView).layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            (findCachedView(R.id.rvData) as RecyclerView).adapter = adapter
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun setupSearch(data: ArrayList<UserSession>?) {
        try {
            (findCachedView(R.id.searchView) as SearchView).etSearch.hint = getString(R.string.search)
            (findCachedView(R.id.searchView) as SearchView).tvCancel.visibility = View.GONE
            (findCachedView(R.id.searchView) as SearchView).etSearch.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString()
                    // Each query filters the full list captured here, not the previous result, so
                    // deleting text widens the results again.
                    filterProducts(query, data)
                }
            })
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun filterProducts(query: String, data: ArrayList<UserSession>?) {
        try {
            // Both sides are trimmed, lowercased and passed through AppUtils.removeDiacritics
            // before a substring test on the email. For example, the query " Ab " becomes "ab" and
            // matches "cab@x". An empty query is contained in every email, so it brings back the
            // whole list.
            val filteredList = data?.filter { detailData ->
                AppUtils.removeDiacritics(detailData.email?.trim()?.lowercase())
                    .contains(
                        AppUtils.removeDiacritics(query.trim()).lowercase(),
                        ignoreCase = false
                    )
            } as ArrayList<UserSession>
            // Filtering changes only what the adapter shows. The items and their ticks stay in
            // productList.
            adapter?.setItems(filteredList)
            adapter?.notifyDataSetChanged()

            // Show empty view if no results
            if (filteredList.isEmpty()) {
                (findCachedView(R.id.llEmty) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.rvData) as RecyclerView).visibility = View.GONE
            } else {
                (findCachedView(R.id.llEmty) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.rvData) as RecyclerView).visibility = View.VISIBLE
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun updateTitle(size: Int?) {
        try {
            size?.let {
                // Zero falls back to the plain title, while 3 fills the count into the
                // select_number_product format. A null size leaves the title unchanged.
                if (size < 1) {
                    (findCachedView(R.id.tvTitle) as TextView).text = getText(R.string.select_product)
                    return@let
                }
                (findCachedView(R.id.tvTitle) as TextView).text = String.format(
                    getString(R.string.select_number_product),
                    size
                )
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    private fun confirmSelection() {
        // Reads ticks across the whole fetched list, so items hidden by the current search still
        // count. Before the list loads, the previous selection is returned unchanged.
        val selected = productList?.filter { it.isLoggedIn }?.let { ArrayList(it) } ?: selectedProducts
        selectedProducts = selected
        onConfirmListener?.invoke(selected)
        dismiss()
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // getOrPut is inline, so this return exits findCachedView with null and caches
            // nothing. Only views that are found get stored.
            view?.findViewById(id) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache holds views from the old hierarchy. Emptying it makes the next lookup search
        // the new view.
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }
}
