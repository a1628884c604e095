/*
 * Shows the detail screen for one outward warehouse document: it asks a shared view model to load
 * the document, then fills a status badge, header, reason row, a list of labelled info rows, line
 * items, totals and two tabs from the loaded detail. newInstance sets the document number, id and
 * branch before the fragment is shown; initViews builds both RecyclerViews and the click handlers
 * before observeViewModel requests data. Each non-null value of the detail LiveData runs
 * onDetailLoaded, which calls the bind functions in a fixed order. The info rows live in one list
 * shared with FlagItemAdapter, so bindInfoRows rewrites it in place, and the tab clicks rebuild it
 * for the goods view or the payment view.
 */
package vn.com.cyretro.cukcukmanager.ui.outward

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefDetailBinding2
import app.outward.OutWardViewModel
import app.outward.joinWithDash
import app.outward.valueOrDash
import app.outward2.OutwardDetailAdapter
import app.transfer.adapter.FlagItemAdapter
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import dialog.ContentDialog
import dialog.TransferInwardConfirmDialog
import outward.AddEditOutwardFragment
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.CrudAction
import vn.com.cyretro.cukcukmanager.common.TimeAgoUtils
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.ItemOutWardCommon
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardDetail
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardRefType
import multitype.MultiTypeAdapter
import java.util.Date

/* Tên Class:  DetailOutWardFragment
 * Chức năng: Màn chi tiet hang xuat
 * Family: Xuat hàng
 */
class DetailOutWardFragment : BaseFragment() {
    /**
     * Bound on first access from the view with id rootExportWareHouseDetail, so it is usable only
     * once getViewById can find that view, as in initViews and the callbacks it sets up; lazy
     * keeps that first binding for later calls.
     */
    val binding: RefDetailBinding2 by lazy {
        RefDetailBinding2.bind(getViewById<ViewGroup>(R.id.rootExportWareHouseDetail))
    }
    /**
     * Stays 0 when newInstance receives a null id; sent with outWardNo on every load, edit and
     * delete call.
     */
    private var outWardId = 0
    private var outWardDetail: OutWardDetail? = null
    /**
     * Each Triple is label, value and a flag handed to FlagItemAdapter; every branch of
     * bindInfoRows sets the flag true on each row except the last one it adds, which gets false.
     * The adapter holds this exact list, so it must be cleared and refilled, never reassigned.
     */
    private var infoRows = ArrayList<Triple<String, String, Boolean>>()
    /**
     * Null until setupViews runs, so a notify before that does nothing.
     */
    private var rowAdapter: FlagItemAdapter? = null
    /**
     * True selects the goods tab, false the payment tab; read by bindInfoRows and passed to
     * bindTabs on each load, so a reload keeps the tab the user picked.
     */
    private var isDefaultView: Boolean = true
    /**
     * Empty until the first detail arrives; inserted into the delete confirmation and the delete
     * failure message.
     */
    private var refNo = ""
    /**
     * Only the instance created in setupViews is attached to the list view.
     */
    private var detailAdapter = MultiTypeAdapter()
    /**
     * Stays empty when newInstance receives null.
     */
    private var outWardNo = ""
    /**
     * Only passed on to the edit screen.
     */
    private var branch: Branch? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_out_ward
    }

    override fun getScreenName(): String {
        return DetailOutWardFragment::class.java.simpleName
    }

    /**
     * setupViews must run first so both adapters exist before any data can be bound; the loading
     * holder stays visible until onDetailLoaded hides it. An exception here is only logged, so the
     * screen can stay half set up with the loader shown.
     */
    override fun initViews() {
        try {
            setupViews()
            binding.llHolder.isVisible = true
            observeViewModel()
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Nothing to do here; loading starts from observeViewModel in initViews.
     */
    override fun initData() {}

    /**
     * View models
     */
    private var viewModel = OutWardViewModel()

    /**
     * Khởi tạo ViewModel và lắng nghe dữ liệu
     */
    private fun observeViewModel() {
        // Scoping the provider to the activity returns the same OutWardViewModel to every fragment
        // of that activity, which lets the list screen and this one share loads; if activity is
        // null the instance created by the field initializer is used instead.
        activity?.let { act ->
            viewModel = ViewModelProvider(act).get(OutWardViewModel::class.java)
        }
        // load detail
        viewModel.getOutWardDetail(outWardNo, outWardId)

        // observe detail
        viewModel.detail.observe(viewLifecycleOwner) { detail -> detail?.let { onDetailLoaded(it) } }
    }

    /**
     * Khi load dữ liệu OutWardDetail về thì set dữ liệu cho các view
     *
     * @param detail dữ liệu chi tiết hàng xuất
     */
    private fun onDetailLoaded(detail: OutWardDetail) {
        // set refNo cho màn
        this.refNo = detail.master?.refNo ?: ""
        // lưu lại detail
        this.outWardDetail = detail

        // gán status
        bindStatus(detail)

        // gán header
        bindHeader(detail)

        // gán lý do
        bindReasonRow(detail)

        // bind info rows
        bindInfoRows(detail)

        // bind thông tin chi tiết xuất hàng
        bindDetailItems(detail)

        // bind tổng
        bindTotals(detail)

        // bind tab
        bindTabs(isDefaultView, detail)

        // isEditable
        detail.master?.let {
            // Runs only when master is present; otherwise the edit and delete icons keep whatever
            // visibility they had.
            bindEditButtons(it.isCanEdit)
        }

        // ẩn loading
        binding.llHolder.isVisible = false
    }

    /**
     * Hàm gán và ẩn hiển status
     */
    private fun bindStatus(detail: OutWardDetail) {
        // llDetail is shown only for cash and bank returns, while llStatus also covers debt
        // returns; every other type hides both.
        binding.apply {
            // ẩn hiện chi tiết
            llDetail.isVisible =
                detail.master?.refType == OutWardRefType.RETURN_ITEM_CASH.value || detail.master?.refType == OutWardRefType.RETURN_ITEM_BANK.value
            // tiền mặt, ck, cn
            llStatus.isVisible =
                detail.master?.refType == OutWardRefType.RETURN_ITEM_CASH.value || detail.master?.refType == OutWardRefType.RETURN_ITEM_BANK.value || detail.master?.refType == OutWardRefType.RETURN_ITEM_DEBT.value
            // Cash and bank returns get the rank_3 stroke and text colour with pay_now, debt
            // returns get rank_1 with debt_now, and any other type gets empty text with colours
            // left unchanged. The cast throws ClassCastException if the badge background is not a
            // GradientDrawable, and toInt drops the fraction of the stroke width.
            tvShowDisplayProcess.text = when (detail.master?.refType) {
                OutWardRefType.RETURN_ITEM_CASH.value, OutWardRefType.RETURN_ITEM_BANK.value -> {
                    (binding.tvShowDisplayProcess.background as GradientDrawable).setStroke(
                        CommonUtils.dpToPx(1.5f).toInt(),
                        resources.getColor(R.color.rank_3)
                    )
                    binding.tvShowDisplayProcess.setTextColor(
                        resources.getColor(
                            R.color.rank_3
                        )
                    )
                    // The last expression of the branch is the text assigned to the badge; the
                    // calls above it only restyle it.
                    getString(R.string.pay_now)
                }

                OutWardRefType.RETURN_ITEM_DEBT.value -> {
                    (binding.tvShowDisplayProcess.background as GradientDrawable).setStroke(
                        CommonUtils.dpToPx(1.5f).toInt(),
                        resources.getColor(R.color.rank_1)
                    )
                    binding.tvShowDisplayProcess.setTextColor(
                        resources.getColor(
                            R.color.rank_1
                        )
                    )
                    getString(R.string.debt_now)
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Hàm gán loại chứng từ
     */
    private fun bindHeader(detail: OutWardDetail) {
        // Picks the type label shown after the bold prefix; a null or unknown refType falls back
        // to the sale label.
        binding.apply {
            // gán loại chứng từ
            val tempType = when (detail.master?.refType) {
                OutWardRefType.EXPORT_SALE.value -> getString(R.string.title_sale_out_ward)
                OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT.value -> getString(
                    R.string.transfer_to_other_restaurant
                )

                OutWardRefType.EXPORT_DESTROY.value -> getString(R.string.title_destroy_out_ward)
                OutWardRefType.OTHER.value -> getString(R.string.title_other_out_ward)
                OutWardRefType.RETURN_ITEM_DEBT.value -> getString(R.string.return_item_debt_label)
                OutWardRefType.RETURN_ITEM_CASH.value -> getString(R.string.return_item_cash_label)
                OutWardRefType.RETURN_ITEM_BANK.value -> getString(R.string.return_item_bank_label)
                OutWardRefType.WAREHOUSE_CHECK.value -> getString(R.string.export_wareHouse_check_label)
                else -> {
                    getString(R.string.title_sale_out_ward)
                }
            }
            // The label from type_ref is wrapped in bold tags, so tvRefType shows, for example,
            // the bold label, a colon, then the sale label.
            tvRefType.text = Html.fromHtml(
                String.format(
                    "<b>%s</b>: %s", getString(R.string.type_ref), tempType
                )
            )
            // Shows "--" when there is no master or no number.
            tvHeader.text = detail.master?.refNo ?: "--"
            // A missing date shows the current time, since Date() is created at this moment.
            tvRefDate.text =
                TimeAgoUtils.formatDate(detail.master?.refDate ?: Date(), "dd/MM/yyyy HH:mm")
            // A missing total is formatted as 0.0.
            tvAmount.text = CommonUtils.formatAmount(detail.master?.totalAmount ?: 0.0)
        }
    }

    /**
     * Hàm hiển thị ẩn sửa và xóa
     *
     * @param isCanEdit true: hiển thị, false: ẩn
     */
    private fun bindEditButtons(isCanEdit: Boolean) {
        binding.apply {
            // Both icons follow the same flag, so edit and delete are always offered together.
            icDelete.isVisible = isCanEdit
            icEdit.isVisible = isCanEdit
        }
    }

    /**
     * Hàm gán lý do
     */
    private fun bindReasonRow(detail: OutWardDetail) {
        val type = detail.master?.refType
        // The note and the check icon appear only for transfers to another restaurant.
        binding.tvNote.isVisible = type == OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT.value
        binding.ivCheck.isVisible = binding.tvNote.isVisible
        when (type) {
            // These five types hide the reason row entirely.
            OutWardRefType.WAREHOUSE_CHECK.value, OutWardRefType.RETURN_ITEM_CASH.value, OutWardRefType.RETURN_ITEM_BANK.value, OutWardRefType.RETURN_ITEM_DEBT.value, OutWardRefType.EXPORT_SALE.value -> binding.llReason.isVisible =
                false

            // Transfers show the destination branch name and a disabled check icon, so the icon
            // only displays state and cannot be toggled.
            OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT.value -> {
                binding.llReason.isVisible = true
                binding.llNote.isGone = true
                binding.tvLabel.text = getString(R.string.outward_to_restaurant)
                binding.tvValue.text = detail.master?.toBranchName.valueOrDash()
                binding.tvNote.text = getString(R.string.generate_inward_at_in_restaurant)
                binding.ivCheck.setImageResource(R.drawable.ic_check_true)
                binding.ivCheck.setBackgroundResource(R.drawable.selector_btn_border_blue)
                binding.ivCheck.isEnabled = false
            }
            // lý do hủy
            OutWardRefType.EXPORT_DESTROY.value -> {
                binding.llReason.isVisible = true
                binding.llNote.isGone = true
                binding.tvLabel.text = getString(R.string.reason_destroy_export)
                binding.tvValue.text = detail.master?.iNCancelReasonName.valueOrDash()
            }

            OutWardRefType.OTHER.value -> {
                binding.llReason.isVisible = true
                binding.llNote.isGone = true
                binding.tvLabel.text = getString(R.string.reason_export)
                binding.tvValue.text = detail.master?.iNCancelReasonName.valueOrDash()
            }

            else -> return
        }
    }

    /**
     * Hàm gán dữ liệu thông tin chung
     */
    private fun bindInfoRows(detail: OutWardDetail) {
        // getDetailView feeds the rows for non-return types; return types read
        // getItemOutWardDetailReturn instead.
        val itemDetail = detail.getDetailView()
        val masterType = detail.master?.refType
        // Covers both bank and cash returns despite the name.
        val isBankPay =
            masterType == OutWardRefType.RETURN_ITEM_BANK.value || masterType == OutWardRefType.RETURN_ITEM_CASH.value
        // Any of the three return types takes the tabbed path below; all other types get one fixed
        // set of rows whatever isDefaultView is.
        val shouldShowQuickToggle =
            isBankPay || masterType == OutWardRefType.RETURN_ITEM_DEBT.value
        if (!shouldShowQuickToggle) {
            infoRows.clear()
            infoRows.add(
                Triple(
                    getString(R.string.object_receiver_label),
                    itemDetail.fullName.valueOrDash(),
                    true
                )
            )
            infoRows.add(
                Triple(
                    getString(R.string.address_receiver_label),
                    itemDetail.address.valueOrDash(),
                    true
                )
            )
            // chỉ các loại này mới hiển thị dòng chứng từ tham chiếu
            val showRefRow = when {
                // A reference row follows only for transfers, warehouse checks, or sales with
                // isInvoiceStock true; the journal row's flag is then true because it is no longer
                // last.
                detail.master?.refType == OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT.value || detail.master?.refType == OutWardRefType.WAREHOUSE_CHECK.value || (detail.master?.refType == OutWardRefType.EXPORT_SALE.value && detail.master?.isInvoiceStock == true) -> {
                    infoRows.add(
                        Triple(
                            getString(R.string.journal_receiver_label),
                            itemDetail.journalMemo.valueOrDash(),
                            true
                        )
                    )
                    true
                }

                else -> {
                    infoRows.add(
                        Triple(
                            getString(R.string.journal_receiver_label),
                            itemDetail.journalMemo.valueOrDash(),
                            false
                        )
                    )
                    false
                }
            }
            if (showRefRow) {
                // Keeps the detailOther entries linked to the master's refID on either side and
                // shows the number on the other side. Example: master refID 5, entries {refID 5,
                // refNoReference "A"} and {refID 9, refIDReference 5, refNo "B"} give "A, B". A
                // null detailOther hands null to valueOrDash.
                infoRows.add(Triple(getString(R.string.ref), detail.detailOther?.filterNotNull()?.filter {
                    detail.master?.refID == it.refID || detail.master?.refID == it.refIDReference
                }?.map {
                    if (detail.master?.refID == it.refID) it.refNoReference else it.refNo
                }?.joinToString().valueOrDash(), false))
            }
        }
        // Khác
        else {
            infoRows.clear()
            // Goods tab for returns: supplier, receiver, address, reason and the same reference
            // row as above, which is last and so flagged false.
            if (isDefaultView) {
                infoRows.add(
                    Triple(
                        getString(R.string.title_supplier),
                        joinWithDash(
                            detail.getItemOutWardDetailReturn().vendorName,
                            detail.getItemOutWardDetailReturn().vendorCode
                        ).valueOrDash(),
                        true
                    )
                )
                infoRows.add(
                    Triple(
                        getString(R.string.label_receiver),
                        detail.getItemOutWardDetailReturn().receiverName.valueOrDash(),
                        true
                    )
                )
                infoRows.add(
                    Triple(
                        getString(R.string.address_receiver_label),
                        detail.getItemOutWardDetailReturn().address.valueOrDash(),
                        true
                    )
                )
                infoRows.add(
                    Triple(
                        getString(R.string.reason_export),
                        detail.getItemOutWardDetailReturn().journalMemo.valueOrDash(),
                        true
                    )
                )
                infoRows.add(Triple(getString(R.string.ref), detail.detailOther?.filterNotNull()?.filter {
                    detail.master?.refID == it.refID || detail.master?.refID == it.refIDReference
                }?.map {
                    if (detail.master?.refID == it.refID) it.refNoReference else it.refNo
                }?.joinToString().valueOrDash(), false))
            } else {
                // dựa vào ReftType
                if (detail.master?.refType == OutWardRefType.RETURN_ITEM_BANK.value) {
                    // Payment tab for bank returns: payer, address, payment reason, employee and
                    // the bank account as the last row.
                    infoRows.add(
                        Triple(
                            getString(R.string.label_object_submit),
                            detail.getItemOutWardDetailReturn().payerName.valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.address_receiver_label),
                            detail.getItemOutWardDetailReturn().payerAddress.valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.reason_payin),
                            detail.getItemOutWardDetailReturn().cAJournalMemo.valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.employee_payin),
                            joinWithDash(
                                detail.getItemOutWardDetailReturn().fullName,
                                detail.getItemOutWardDetailReturn().employeeCode
                            ).valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.bank_account_label),
                            detail.getItemOutWardDetailReturn().bankName.valueOrDash(),
                            false
                        )
                    )
                } else {
                    // Payment tab for cash and debt returns: supplier, submitter, address, reason
                    // and employee, with no bank row, so the employee row is last.
                    infoRows.add(
                        Triple(
                            getString(R.string.title_supplier),
                            joinWithDash(
                                detail.getItemOutWardDetailReturn().vendorName,
                                detail.getItemOutWardDetailReturn().vendorCode
                            ).valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.label_submitter),
                            detail.getItemOutWardDetailReturn().payerName.valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.address_receiver_label),
                            detail.getItemOutWardDetailReturn().payerAddress.valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.reason_payin),
                            detail.getItemOutWardDetailReturn().cAJournalMemo.valueOrDash(),
                            true
                        )
                    )
                    infoRows.add(
                        Triple(
                            getString(R.string.employee_payin),
                            joinWithDash(
                                detail.getItemOutWardDetailReturn().fullName,
                                detail.getItemOutWardDetailReturn().employeeCode
                            ).valueOrDash(),
                            false
                        )
                    )
                }
            }
        }
        // A full refresh is used because the whole list was rebuilt.
        rowAdapter?.notifyDataSetChanged()
    }

    /**
     * Hàm bind dữ liệu thông tin chỉ tiết hàng xuất
     *
     * @param detail dữ liệu chi tiết hàng xuất
     */
    private fun bindDetailItems(detail: OutWardDetail) {
        // Cleared first so a reload replaces the previous lines instead of appending to them.
        detailAdapter.items.clear()
        detail.detail?.let {
            // Only items registered in setupViews, ItemOutWardCommon, have a binder.
            detailAdapter.setItems(it)
            detailAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hàm tổng tiền
     */
    private fun bindTotals(detail: OutWardDetail) {
        // A missing total is shown as 0.0.
        binding.tvTotalAmountHeader.text = CommonUtils.formatAmount(
            detail.getDetailView().totalAmount ?: 0.0
        )

        // Sums quantities with null items or null quantities counted as 0, e.g. 2.0, null and 1.5
        // give 3.5; if the detail list is null the count text is left unchanged.
        detail.detail?.let { items ->
            binding.tvCount.text = CommonUtils.formatAmount(items.map { it?.quantity ?: 0.0 }
                .sum())
        }
    }

    /**
     * Hàm setup click event cho các view
     */
    private fun setupViews() {
        binding.apply {
            val context = rvGeneralInfo.context
            // Vertical scrolling is turned off so the list does not scroll by itself.
            rvGeneralInfo.layoutManager =
                object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // The adapter gets the infoRows instance, which is why bindInfoRows only mutates that
            // list.
            rowAdapter = FlagItemAdapter(infoRows)
            rvGeneralInfo.adapter = rowAdapter

            contentView.apply {
                // This replaces the instance from the field initializer. Only this one is attached
                // to contentView, so bindDetailItems must run after this.
                detailAdapter = MultiTypeAdapter()
                // Lines of class ItemOutWardCommon are rendered by OutwardDetailAdapter.
                detailAdapter.register(ItemOutWardCommon::class.java, OutwardDetailAdapter())
                // Scrolling is disabled here too, as for the info rows.
                layoutManager = object : LinearLayoutManager(contentView.context, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically() = false
                }
                adapter = detailAdapter
            }

            ivBack.setOnClickListener {
                onBackClicked(it)
            }

            icEdit.setOnClickListener {
                onEditClicked(it)
            }

            icDelete.setOnClickListener {
                onDeleteClicked(it)
            }

            // Selects the goods tab.
            llDetailExport.setOnClickListener {
                onReceiptTabClicked(it)
            }

            // Selects the payment tab.
            llDetailAttachment.setOnClickListener {
                onCaTabClicked(it)
            }

            tvTitle.setText(R.string.common_detail)
        }
    }

    /**
     * Hàm xử lý sự kiện click nút quay lại
     * @param view view được click
     */
    private fun onBackClicked(view: View) {
        // Does nothing when the fragment has no manager, for example after it is detached.
        fragmentManager?.popBackStack()
    }

    /**
     * Hàm sự kiện sửa phiếu xuất hàng
     *
     * @param view view
     */
    private fun onEditClicked(view: View) {
        (activity as BaseActivity).replaceFragment(
            R.id.rootViewExport, AddEditOutwardFragment.create(
                outWardId, outWardNo, CrudAction.Edit, branch
            ) {
                // QUAN TRỌNG: Khi edit xong, reload lại dữ liệu detail ở DetailOutwardFragment
                viewModel.getOutWardDetail(outWardNo, outWardId)
                // and the list behind, as the delete does
                viewModel.loadInOutWards({}, {})
            })

    }

    /**
     * Hàm khi nhấn xóa hàng xuất
     *
     * @param view view được click
     */
    private fun onDeleteClicked(view: View) {
        // The confirmation text is HTML with refNo formatted into it. Yes calls deleteOutWard,
        // whose first callback handles success and second handles failure.
        val confirmDelete = TransferInwardConfirmDialog.factory.create(
            getString(R.string.delete_outward), Html.fromHtml(
                String.format(getString(R.string.confirm_delete_outward), refNo)
            ),
        ) {
            // Xử lý yes
            viewModel.deleteOutWard(outWardNo, outWardId, {
                // The shared list is reloaded before leaving, so the previous screen shows the
                // removal.
                viewModel.loadInOutWards({}, {})
                fragmentManager?.popBackStack()
            }, {
                // Failure shows a notice built from the lowercase export label and refNo.
                ContentDialog.factory.create(
                    getString(R.string.notification), Html.fromHtml(
                        String.format(
                            getString(R.string.does_not_exist_can_not_delete),
                            getString(R.string.export_warehouse_label).lowercase(),
                            refNo
                        )
                    )
                ).show(childFragmentManager, "")
            })
        }
        // Both dialogs use the child fragment manager, so they belong to this fragment.
        confirmDelete.show(childFragmentManager, "")

    }

    /**
     * Hàm hiển thị chi tiết nhận hàng
     *
     * @param view view được click
     */
    private fun onReceiptTabClicked(view: View) {
        // The flag is set before bindInfoRows, which reads it; before any detail has loaded only
        // the flag changes.
        isDefaultView = true
        outWardDetail?.let { detail ->
            binding.tvHeader.text = detail.master?.refNo ?: "--"
            // Repaints both tabs with the goods tab selected.
            bindTabs(true, detail)
            bindInfoRows(detail)
        }
    }

    /**
     * Hàm hiển thị chi tiết nộp tiền/chuyển khoản
     *
     * @param view view được click
     */
    private fun onCaTabClicked(view: View) {
        // Same as the goods tab but with the payment number cARefNo in the header.
        isDefaultView = false
        outWardDetail?.let { detail ->
            binding.tvHeader.text = detail.master?.cARefNo ?: "--"
            // Repaints both tabs with the payment tab selected.
            bindTabs(false, detail)
            bindInfoRows(detail)
        }
    }

    /**
     * Hàm hiển thị tab chứng từ
     *
     * @param isReceiptTab true: nhận hàng, false: nộp tiền/chuyển khoản
     * @param outWardDetail dữ liệu chi tiết hàng xuất
     */
    private fun bindTabs(
        isReceiptTab: Boolean,
        outWardDetail: OutWardDetail
    ) {
        binding.apply {
            // With no context nothing is repainted.
            context?.resources?.let { resources ->
                tvDetailExport.setTextColor(
                    if (isReceiptTab) resources.getColor(R.color.background_app) else Color.GRAY
                )
                // The selected goods tab gets a blue underline and the unselected one a white one.
                viewExport.setBackgroundColor(
                    if (isReceiptTab) Color.BLUE else Color.WHITE
                )
                tvDetailAttachment.setTextColor(
                    if (!isReceiptTab) resources.getColor(R.color.background_app) else Color.GRAY
                )
                // The payment tab underline uses background_app when selected and white otherwise.
                viewAttachment.setBackgroundColor(
                    if (!isReceiptTab) resources.getColor(R.color.background_app) else Color.WHITE
                )
                // The goods tab label is reset on every call.
                tvDetailExport.text = getString(R.string.export_label)
                val typeRef =
                    outWardDetail.master?.refType
                // Only cash and bank returns relabel the payment tab. Other types keep the text
                // already on tvDetailAttachment.
                when (typeRef) {
                    OutWardRefType.RETURN_ITEM_CASH.value -> tvDetailAttachment.text =
                        getString(R.string.add_receipt_label)

                    OutWardRefType.RETURN_ITEM_BANK.value -> tvDetailAttachment.text =
                        getString(R.string.take_money_item_title_tranfer)
                }
            }
        }
    }

    /**
     * Creates this screen with its target document and branch.
     */
    companion object {
        /**
         * Khởi tạo DetailOutWardFragment
         */
        fun newInstance(
            outWardNo: String?,
            outWardId: Int?,
            branch: Branch?
        ): DetailOutWardFragment {
            // Values are set straight on the new instance's fields; null arguments keep the
            // defaults 0 and an empty string.
            val fragment = DetailOutWardFragment()
            outWardNo?.let {
                fragment.outWardNo = it
            }
            outWardId?.let {
                fragment.outWardId = it
            }
            fragment.branch = branch
            return fragment
        }
    }
}
