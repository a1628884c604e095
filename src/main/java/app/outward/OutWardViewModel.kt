/*
 * Holds the filter state for an outward-receipt screen and loads receipts, account objects and
 * single receipt details through OutWardService. The filter lives in one OutWardCache object that
 * is kept in LiveData and mirrored as JSON in preferences under "KEY_EXPORT_WAREHOUSE". loadCache
 * must run first, because it restores or builds that filter and fills listPeriod and listBranch.
 * updateCache changes the filter, and loadInOutWards then reads it to build a request. Service
 * calls run on the IO dispatcher, and their results are published or handed to callbacks on the
 * main dispatcher.
 */
package app.outward

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import vn.com.cyretro.cukcukmanager.common.AppSettings
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.DatePeriod
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.SettingsItem
import vn.com.cyretro.cukcukmanager.entities.outward.OutWardCache
import vn.com.cyretro.cukcukmanager.entities.outward.OutWardRequest
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardDetail
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardRefType
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt
import vn.com.cyretro.cukcukmanager.service.DeleteResult
import vn.com.cyretro.cukcukmanager.service.OutWardService

class OutWardViewModel : ViewModel() {
    private val _cache = MutableLiveData(OutWardCache())
    val cache: LiveData<OutWardCache> get() = _cache

    private val _receipts = MutableLiveData<List<BaseReceipt>>()
    val receipts: LiveData<List<BaseReceipt>> get() = _receipts

    private val _detail = MutableLiveData<OutWardDetail>()
    val detail: LiveData<OutWardDetail> get() = _detail

    /**
     * Filled only on the main dispatcher by loadAccountObjects. Each successful load replaces the
     * whole contents.
     */
    val accountObjects: ArrayList<AccountObject> = arrayListOf()
    // Incremented by each list load; only the newest load may update the list.
    private var loadGeneration = 0
    /**
     * Assigned only in loadCache, so reading either list before that call throws.
     */
    lateinit var listPeriod: List<SettingsItem>
    lateinit var listBranch: List<Branch>

    companion object {

    }

    fun updateCache(
        period: DatePeriod? = null,
        keySearch: String? = null,
        branch: Branch? = null,
        refType: OutWardRefType? = null,
        accountObjectID : String? = null,
        accountObjectName : String? = null,
        fromDate: Date? = null,
        toDate: Date? = null

    ) {
        val copy = _cache.value
        if (copy != null) {
            // cập nhật period và ngày tương ứng
            period?.let {
                copy.period = it
                // For a custom period the caller's dates are stored as given, even if they are
                // null. Any other period derives its dates from the current time.
                if (it == DatePeriod.Custom) {
                    copy.fromDate = fromDate
                    copy.toDate = toDate
                } else {
                    val range = CommonUtils.getDateRangeByPeriod(Date(), _cache.value?.period)
                    copy.fromDate = range[0]
                    copy.toDate = range[1]
                }
            }

            // keySearch, branch and refType are left unchanged when they are null.
            keySearch?.let { copy.keySearch = it }
            branch?.let { copy.branch = it }
            refType?.let { copy.refType = it }
            // The account filter is always overwritten. Any call that omits accountObjectID clears
            // both the ID and the name.
            copy.accountObjectID = accountObjectID
            copy.accountObjectName = accountObjectName
            if (accountObjectID == null){
                copy.accountObjectName = null
            }
        }

        // Persisted before posting, so the stored JSON matches what observers receive.
        PreferenceHelper.getInstance()
            .putString("KEY_EXPORT_WAREHOUSE", Gson().toJson(copy))
        _cache.postValue(copy)
    }

    fun deleteOutWard(refID: String,refType:Int, onSuccess: () -> Unit,onDoNotExist: () -> Unit ){
        // Only Success and DoNotExist reach a callback, and both callbacks run on the main thread.
        // Any other result is silently ignored.
        viewModelScope.launch(Dispatchers.IO){
            val service = OutWardService()
            val result = service.deleteInOutWard(refID, refType)
            withContext(Dispatchers.Main){
                when(result){
                    is DeleteResult.Success -> {
                        onSuccess()
                    }
                    is DeleteResult.DoNotExist -> {
                        onDoNotExist()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Sets _cache.value directly, so it must be called on the main thread. onDone runs
     * synchronously, before this method returns.
     */
    fun loadCache(context: Context,onDone: (OutWardCache) -> Unit) {
        listPeriod = AppSettings.getReportPeriodItems(context)
        listBranch = CommonUtils.getListBranchWithoutAllChain(context)
        val cacheJson = PreferenceHelper.getInstance().getString("KEY_EXPORT_WAREHOUSE")
        val loaded = Gson().fromJson(cacheJson, OutWardCache::class.java)
        // With no stored JSON, the filter defaults to today's range and the first branch. This
        // needs listBranch to be non-empty.
        if (loaded == null){
            _cache.value = OutWardCache()
            _cache.value?.apply {
                period = DatePeriod.ThisDay
                CommonUtils.getDateRangeByPeriod(Date(), period).let {
                    fromDate = it[0]
                    toDate = it[1]
                }
                branch = listBranch[0]
            }
        }else{
            _cache.value = loaded
        }
        // The search text is always reset on load, and the reset is written back to preferences.
        _cache.value?.keySearch = ""
        PreferenceHelper.getInstance().putString(
            "KEY_EXPORT_WAREHOUSE",
            Gson().toJson(_cache.value)
        )
        _cache.value?.let { onDone(it) }
    }

    fun loadInOutWards(showLoading: () -> Unit, hideLoading: () -> Unit) {
        val request = OutWardRequest()
        request.fromDate = _cache.value?.fromDate
        request.toDate = _cache.value?.toDate
        request.branchID = _cache.value?.branch?.branchID
        request.textSearch = _cache.value?.keySearch ?: ""
        request.accountObjectID = _cache.value?.accountObjectID ?: ""
        // Missing filter values fall back to an empty string or OutWardRefType.ALL, so the request
        // never carries null for these fields.
        request.refType = (_cache.value?.refType ?: OutWardRefType.ALL).value

        showLoading()
        val generation = ++loadGeneration
        viewModelScope.launch(Dispatchers.IO) {
            val service = OutWardService()
            val result = service.getInOutWards(request)

            withContext(Dispatchers.Main) {
                // A superseded load exits without calling hideLoading. The newest load is left to
                // hide the indicator.
                if (generation != loadGeneration) {
                    return@withContext
                }
                // hideLoading runs whether or not the service returns a result.
                result?.let {
                    // Only ID, type, number, date and total are carried over. The last three
                    // BaseReceipt arguments are always null.
                    _receipts.postValue(it.map { item ->
                        BaseReceipt(
                            item.refID,
                            item.refType,
                            item.refNo,
                            item.refDate,
                            item.totalAmount,
                            null, null, null
                        )
                    })
                }
                hideLoading()
            }
        }
    }

    fun loadAccountObjects(keySearch: String, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO){
            // With no branch in the filter, the service is not called. result stays null, so the
            // list is left unchanged and onDone never runs.
            val result = _cache.value?.branch?.let {
                val service = OutWardService()
                service.getAccountObject(keySearch,
                    it.branchID)
            }
            withContext(Dispatchers.Main){
                if (result != null) {
                    accountObjects.clear()
                    accountObjects.addAll(result)
                    onDone()
                }
            }
        }
    }


    fun getOutWardDetail(refID: String, refType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // The detail is cleared before fetching so observers do not keep showing the
                // previous receipt. If the fetch returns null, the detail stays null.
                _detail.postValue(null)
            }
            val service = OutWardService()
            val result = service.getDetailInOutWard(refID, refType)

            withContext(Dispatchers.Main) {
                result?.let {
                    _detail.postValue(it)
                }
            }
        }
    }

}
