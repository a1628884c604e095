/*
 * Shows one day's received money: a grand total, per-method totals (cash, card, voucher, transfer,
 * used points), and sale, income and customer-deposit sections, each with its own per-method rows.
 * newInstance stores the day's data and a detail flag on the instance. initViews looks up every
 * view, sets up four collapsed card-detail lists and their click toggles, then calls bindData once
 * to write amounts and hide rows whose amount is not positive. Four boolean flags remember which
 * card list is open, and setExpandedState applies each one to its arrow and list. Detaching the
 * fragment posts a ReloadReceiptEvent on the default EventBus.
 */
package app.overview2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.CashCardAdapter;
import app.adapter2.TotalAmountAdapter;
import app.holder.ReloadReceiptEvent;
import app.ui.base2.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LogFileWriter;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.TotalReceiptCashActToday;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;

/***
 * Màn hình tiền thu trong ngày
 */
public class TotalReceiveCashFragment extends BaseFragment {
    private TextView cashAmountText;
    private TextView cardAmountText;
    private TextView voucherAmountText;
    private TextView transferAmountText;
    private TextView usedPointAmountText;
    private TextView receivedTotalText;
    private TextView cardTitleText;
    private ImageView backButton;
    private TextView toolbarTitle;
    /**
     * When true, bindData first makes both used-point rows visible. The later setVisibleIfPositive
     * calls on those same views set their final state from the amounts.
     */
    private boolean detailVisible;
    private RecyclerView cardTotalDetailList;
    private CashCardAdapter cardTotalAdapter;
    private RecyclerView cardSaleTotalList;
    private TotalAmountAdapter cardSaleTotalAdapter;
    private RecyclerView cardReceiptList;
    private TotalAmountAdapter cardReceiptAdapter;
    private RecyclerView cardDepositList;
    private TotalAmountAdapter cardDepositAdapter;

    /**
     * All four lists start collapsed, which matches initViews setting each list to GONE. Each flag
     * is flipped only by its own click handler, and its current value then goes to
     * setExpandedState.
     */
    private boolean cardExpanded = false;
    private boolean cardSaleExpanded = false;
    private boolean receiptExpanded = false;
    private boolean depositExpanded = false;

    private TextView sellTotalText;
    private TextView sellCashText;
    private TextView sellCardText;
    private TextView sellVoucherText;
    private TextView saleUsedPointText;
    private TextView saleTransferText;
    private TextView incomeTotalText;
    private TextView incomeCashText;
    private TextView incomeCardText;
    private TextView incomeTransferText;
    private TextView depositTotalText;
    private TextView depositCashText;
    private TextView depositCardText;
    private TextView depositTransferText;

    private ImageView cardArrowImage;
    private ImageView cardSaleArrowImage;
    private ImageView receiptArrowImage;
    private ImageView depositArrowImage;

    private LinearLayout cashTotalLayout;
    private LinearLayout voucherTotalLayout;
    private LinearLayout usedPointLayout;
    private RelativeLayout cardTotalLayout;
    private LinearLayout transferLayout;
    private LinearLayout saleTransferLayout;
    private LinearLayout saleUsedPointDetailLayout;
    private View saleUsedPointDividerView;

    private LinearLayout sellLayout;
    private LinearLayout sellDetailLayout;
    private LinearLayout sellCashLayout;
    private RelativeLayout sellCardLayout;
    private LinearLayout sellVoucherLayout;
    private View sellCashDivider;
    private View sellVoucherDivider;

    private LinearLayout incomeLayout;
    private LinearLayout incomeDetailLayout;
    private LinearLayout incomeCashLayout;
    private LinearLayout incomeTransferLayout;
    private RelativeLayout incomeCardLayout;
    private View incomeCashDivider;

    private LinearLayout depositLayout;
    private LinearLayout depositDetailLayout;
    private LinearLayout depositCashLayout;
    private LinearLayout depositTransferLayout;
    private RelativeLayout depositCardLayout;
    private View depositCashDivider;
    private View depositCardDivider;

    private NoDataLayout noDataLayout;
    /**
     * Assigned only in newInstance and read by initViews when it calls bindData; bindData does
     * nothing when it is null.
     */
    private TotalReceiptCashActToday todayData;


    /**
     * Both values go straight into fields instead of fragment arguments, so the instance holds a
     * reference to the caller's data object.
     */
    public static TotalReceiveCashFragment newInstance(boolean detailVisible, TotalReceiptCashActToday totalReceiptCashActToday) {

        TotalReceiveCashFragment fragment = new TotalReceiveCashFragment();
        fragment.todayData = totalReceiptCashActToday;
        fragment.detailVisible = detailVisible;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_total_receive_cash;
    }

    @Override
    public String getScreenName() {
        return "M\u00e0n h\u00ecnh ti\u1ec1n thu trong ng\u00e0y";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        // One try block covers all the setup. The first exception skips every later step,
        // including bindData and the card title, and is logged through CommonUtils.logException.
        try {
            noDataLayout = getViewById(R.id.view_noData);
            // Hidden at the start so the no-data view stays out of sight until bindData decides
            // from the day's total whether to show it.
            noDataLayout.hideContent();
            receivedTotalText = getViewById(R.id.tvAllMoneyReceived);
            cashAmountText = getViewById(R.id.tvTotalCashAmount);
            cardAmountText = getViewById(R.id.tvTotalCardAmount);
            voucherAmountText = getViewById(R.id.tvTotalVoucherAmount);
            transferAmountText = getViewById(R.id.tvTotalTranferAmount);
            cashAmountText = getViewById(R.id.tvTotalCashAmount);
            cardAmountText = getViewById(R.id.tvTotalCardAmount);
            voucherAmountText = getViewById(R.id.tvTotalVoucherAmount);
            transferAmountText = getViewById(R.id.tvTotalTranferAmount);
            usedPointAmountText = getViewById(R.id.tvTotalUsedPointAmount);
            cardTitleText = getViewById(R.id.tvTotalCardAmountTitle);
            usedPointLayout = getViewById(R.id.lnTotalUsedPoint);

            voucherTotalLayout = getViewById(R.id.llTotalVoucherAmount);
            cashTotalLayout = getViewById(R.id.llTotalCashAmount);
            cardTotalLayout = getViewById(R.id.rlTotalCardAmount);
            saleTransferLayout = getViewById(R.id.llSaleTransferAmount);
            cardTotalDetailList = getViewById(R.id.rcvTotalCardDetail);
            // Nested scrolling is off so this list does not run its own nested scroll. The same
            // setup is repeated for the other three card lists below.
            cardTotalDetailList.setNestedScrollingEnabled(false);
            // Starts GONE to agree with cardExpanded being false; the first tap on the card row
            // makes it visible.
            cardTotalDetailList.setVisibility(View.GONE);
            // The adapter is attached empty here, and bindData fills it later with setItems.
            cardTotalAdapter = new CashCardAdapter();
            cardTotalDetailList.setHasFixedSize(true);
            cardTotalDetailList.setAdapter(cardTotalAdapter);
            cardTotalDetailList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            cardSaleTotalList = getViewById(R.id.rcvListCardTotalSaleAmount);
            cardSaleTotalList.setNestedScrollingEnabled(false);
            cardSaleTotalList.setVisibility(View.GONE);
            cardSaleTotalAdapter = new TotalAmountAdapter();
            cardTotalDetailList.setHasFixedSize(true);
            cardSaleTotalList.setAdapter(cardSaleTotalAdapter);
            cardSaleTotalList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            cardReceiptList = getViewById(R.id.rcvListCardReceipt);
            cardReceiptList.setNestedScrollingEnabled(false);
            cardReceiptList.setVisibility(View.GONE);
            cardReceiptAdapter = new TotalAmountAdapter();
            cardReceiptList.setHasFixedSize(true);
            cardReceiptList.setAdapter(cardReceiptAdapter);
            cardReceiptList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            cardDepositList = getViewById(R.id.rcvListCardDeposit);
            cardDepositList.setVisibility(View.GONE);
            cardDepositList.setNestedScrollingEnabled(false);
            cardDepositAdapter = new TotalAmountAdapter();
            cardDepositList.setHasFixedSize(true);
            cardDepositList.setAdapter(cardDepositAdapter);
            cardDepositList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            cardArrowImage = getViewById(R.id.ivArrowCard);
            cardSaleArrowImage = getViewById(R.id.ivArrowCardSale);
            receiptArrowImage = getViewById(R.id.ivArrowReceipt);
            depositArrowImage = getViewById(R.id.ivArrowDeposit);

            transferLayout = getViewById(R.id.llTransfer);
            saleUsedPointDetailLayout = getViewById(R.id.lnSaleUsedPointDetail);
            saleUsedPointDividerView = getViewById(R.id.viewSaleUsedPointDetail);

            sellLayout = getViewById(R.id.llSell);
            sellDetailLayout = getViewById(R.id.llDetailSell);
            sellTotalText = getViewById(R.id.tvTotalSellAmount);
            sellCashText = getViewById(R.id.tvSellCashAmount);
            sellCardText = getViewById(R.id.tvSellCardAmount);
            sellVoucherText = getViewById(R.id.tvSellVoucherAmount);
            sellCashLayout = getViewById(R.id.llSellCashAmount);
            sellCashDivider = getViewById(R.id.viewSellCashAmount);
            sellCardLayout = getViewById(R.id.rlSellCardAmount);
            sellVoucherLayout = getViewById(R.id.llSellVoucherAmount);
            sellVoucherDivider = getViewById(R.id.viewSaleVoucher);
            saleUsedPointText = getViewById(R.id.tvSaleUsedPointAmount);
            saleTransferText = getViewById(R.id.tvSaleTransferAmount);

            incomeLayout = getViewById(R.id.llIncome);
            incomeDetailLayout = getViewById(R.id.llDetailIncome);
            incomeTotalText = getViewById(R.id.tvTotalIncomeAmount);
            incomeCashText = getViewById(R.id.tvIncomeCashAmount);
            incomeCardText = getViewById(R.id.tvIncomeCardAmount);
            incomeTransferText = getViewById(R.id.tvInComeTransferAmount);
            incomeCashLayout = getViewById(R.id.llIncomeCashAmount);
            incomeCashDivider = getViewById(R.id.viewIncomeCashAmount);
            incomeCardLayout = getViewById(R.id.rlIncomeCardAmount);
            incomeTransferLayout = getViewById(R.id.llInComeTransferAmount);

            depositLayout = getViewById(R.id.llCustomerDeposit);
            depositDetailLayout = getViewById(R.id.llDetailCustomerDeposit);
            depositTotalText = getViewById(R.id.tvTotalCustomerDepositAmount);
            depositCashText = getViewById(R.id.tvTotalCustomerCashAmount);
            depositCardText = getViewById(R.id.tvTotalCustomerCardAmount);
            depositTransferText = getViewById(R.id.tvDepositTransferAmount);
            depositCashLayout = getViewById(R.id.llTotalCustomerCashAmount);
            depositCashDivider = getViewById(R.id.viewTotalCustomerCashAmount);
            depositCardLayout = getViewById(R.id.rlTotalCustomerCardAmount);
            depositCardDivider = getViewById(R.id.viewTotalCustomerCardAmount);
            depositTransferLayout = getViewById(R.id.llDepositTransferAmount);

            // Arrows are only shown when the national language is Vietnamese
            showIfLanguageMatches(LanguageCode.VIETNAMESE.getValue(), cardArrowImage);
            // The same language check hides or shows the sale, receipt and deposit arrows. The
            // rows stay clickable either way, because only the arrow's visibility changes.
            showIfLanguageMatches(LanguageCode.VIETNAMESE.getValue(), cardSaleArrowImage);
            showIfLanguageMatches(LanguageCode.VIETNAMESE.getValue(), receiptArrowImage);
            showIfLanguageMatches(LanguageCode.VIETNAMESE.getValue(), depositArrowImage);
            backButton = getViewById(R.id.btnLeft);
            toolbarTitle = getViewById(R.id.title_toolbar);
            toolbarTitle.setText(getContext().getString(R.string.overview_title_total_money_receive_today));
            backButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity() returns null once the fragment is detached, so the back tap is
                    // ignored in that case instead of throwing.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            cardTotalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The flag is flipped first and then applied. A first tap turns false into
                        // true, which shows the list and the up arrow, and a second tap collapses
                        // it again.
                        cardExpanded = !cardExpanded;
                        setExpandedState(cardExpanded, cardArrowImage, cardTotalDetailList);
                    } catch (Exception e) {
                        LogFileWriter.logException(e);
                    }

                }
            });
            sellCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardSaleExpanded = !cardSaleExpanded;
                        setExpandedState(cardSaleExpanded, cardSaleArrowImage, cardSaleTotalList);
                    } catch (Exception e) {
                        LogFileWriter.logException(e);
                    }

                }
            });
            // The receipt and deposit rows use method references that follow the same toggle
            // pattern, without the try/catch of the two handlers above.
            incomeCardLayout.setOnClickListener(this::toggleReceiptDetail);
            depositCardLayout.setOnClickListener(this::toggleDepositDetail);
            // Runs after every view above has been found, because bindData calls methods on almost
            // all of them.
            bindData(todayData);

            // Picks the label for the card total row from CommonUtils.isStarterProduct. bindData
            // never writes this text view, so the order relative to the bind does not matter.
            if (CommonUtils.isStarterProduct()) {
                cardTitleText.setText(getString(R.string.common_label_other));
            } else {
                cardTitleText.setText(getString(R.string.invoice_detail_title_restaurant_card));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Writes every amount and sets visibility from one TotalReceiptCashActToday. A null argument
     * leaves the views as they were, and any exception stops the bind partway through and is
     * logged. Calling it again with new data re-runs every setter, because each one sets both
     * states explicitly.
     */
    void bindData(TotalReceiptCashActToday todayData) {
        try {
            if (todayData != null) {
                // Sets a starting visibility for the used-point rows. Lines further down override
                // it from the amounts.
                if (detailVisible) {
                    usedPointLayout.setVisibility(View.VISIBLE);
                    saleUsedPointDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    usedPointLayout.setVisibility(View.GONE);
                    saleUsedPointDetailLayout.setVisibility(View.GONE);
                }

                // Only a day total of exactly 0 counts as no data: the total text is hidden and
                // the no-data view shown. Any other value, negative included, shows the total and
                // hides the no-data content.
                if (todayData.getReceiptAmountInDay() == 0) {
                    receivedTotalText.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    receivedTotalText.setVisibility(View.VISIBLE);
                    noDataLayout.hideContent();
                }
                // The total text is written even when it is hidden, so the view always holds the
                // latest formatted amount.
                receivedTotalText.setText(CommonUtils.formatAmount(todayData.getReceiptAmountInDay()));
                cashAmountText.setText(CommonUtils.formatAmount(todayData.getTotalCashAmount()));
                cardAmountText.setText(CommonUtils.formatAmount(todayData.getTotalCardAmount()));
                voucherAmountText.setText(CommonUtils.formatAmount(todayData.getTotalVoucherAmount()));
                transferAmountText.setText(CommonUtils.formatAmount(todayData.getTotalTransferAmount()));
                usedPointAmountText.setText(CommonUtils.formatAmount(todayData.getTotalUsedPointAmount()));
                // A row shows only for a strictly positive amount. For example, cash 150000 shows
                // the cash row, while cash 0 or -20 hides it.
                setVisibleIfPositive(cashTotalLayout, todayData.getTotalCashAmount());
                setVisibleIfPositive(transferLayout, todayData.getTotalTransferAmount());
                setVisibleIfPositive(voucherTotalLayout, todayData.getTotalVoucherAmount());
                setVisibleIfPositive(usedPointLayout, todayData.getTotalUsedPointAmount());
                setVisibleIfPositive(cardTotalLayout, todayData.getTotalCardAmount());
                setVisibleIfPositive(saleTransferLayout, todayData.getSaleTransferAmount());
                // Adapters get their lists whether or not they are expanded. Opening a list later
                // shows the current data without binding again.
                cardTotalAdapter.setItems(todayData.getLsCardTotalAmount());
                cardSaleTotalAdapter.setItems(todayData.getLstCardSale());
                cardReceiptAdapter.setItems(todayData.getLsCardReceipt());
                cardDepositAdapter.setItems(todayData.getLsCardDeposit());

                // vSell is looked up on each bind instead of being cached in a field. It and the
                // sale detail block are hidden whenever the day total is zero.
                getViewById(R.id.vSell).setVisibility(todayData.getReceiptAmountInDay() == 0 ? View.GONE : View.VISIBLE);
                sellDetailLayout.setVisibility(todayData.getReceiptAmountInDay() == 0 ? View.GONE : View.VISIBLE);
                // The sale section follows the sale total. Each cash, card, voucher and used-point
                // row follows its own amount, and its divider follows the same amount, so a
                // divider disappears together with its row.
                setVisibleIfPositive(sellLayout, todayData.getSaleTotalAmount());
                setVisibleIfPositive(sellCashLayout, todayData.getSaleCashAmount());
                setVisibleIfPositive(sellCashDivider, todayData.getSaleCashAmount());
                setVisibleIfPositive(sellCardLayout, todayData.getSaleCardAmount());
                setVisibleIfPositive(sellVoucherLayout, todayData.getSaleVoucherAmount());
                setVisibleIfPositive(sellVoucherDivider, todayData.getSaleVoucherAmount());
                setVisibleIfPositive(saleUsedPointDetailLayout, todayData.getSaleUsedPointAmount());
                setVisibleIfPositive(saleUsedPointDividerView, todayData.getSaleUsedPointAmount());
                sellTotalText.setText(CommonUtils.formatAmount(todayData.getSaleTotalAmount()));

                // The income header and detail block both follow the receipt total, so a total of
                // zero hides the whole section even if a per-method amount is positive.
                setVisibleIfPositive(incomeLayout, todayData.getReceiptTotalAmount());
                setVisibleIfPositive(incomeDetailLayout, todayData.getReceiptTotalAmount());
                setVisibleIfPositive(incomeCashLayout, todayData.getReceiptCashAmount());
                setVisibleIfPositive(incomeCashDivider, todayData.getReceiptCashAmount());
                setVisibleIfPositive(incomeCardLayout, todayData.getReceiptCardAmount());
                setVisibleIfPositive(incomeTransferLayout, todayData.getReceiptTransferAmount());
                incomeTotalText.setText(CommonUtils.formatAmount(todayData.getReceiptTotalAmount()));

                // The deposit header and detail follow the deposit total. Cash and card dividers
                // follow their rows' amounts, and the transfer row has no divider of its own.
                setVisibleIfPositive(depositLayout, todayData.getDepositTotalAmount());
                setVisibleIfPositive(depositDetailLayout, todayData.getDepositTotalAmount());
                setVisibleIfPositive(depositCashLayout, todayData.getDepositCashAmount());
                setVisibleIfPositive(depositCashDivider, todayData.getDepositCashAmount());
                setVisibleIfPositive(depositCardLayout, todayData.getDepositCardAmount());
                setVisibleIfPositive(depositCardDivider, todayData.getDepositCardAmount());
                setVisibleIfPositive(depositTransferLayout, todayData.getDepositTransferAmount());
                depositTotalText.setText(CommonUtils.formatAmount(todayData.getDepositTotalAmount()));

                // Per-method texts are written after visibility is set. The two don't depend on
                // each other, so hidden rows still receive their formatted amounts.
                sellCashText.setText(CommonUtils.formatAmount(todayData.getSaleCashAmount()));
                sellCardText.setText(CommonUtils.formatAmount(todayData.getSaleCardAmount()));
                sellVoucherText.setText(CommonUtils.formatAmount(todayData.getSaleVoucherAmount()));
                saleUsedPointText.setText(CommonUtils.formatAmount(todayData.getSaleUsedPointAmount()));
                saleTransferText.setText(CommonUtils.formatAmount(todayData.getSaleTransferAmount()));

                incomeCashText.setText(CommonUtils.formatAmount(todayData.getReceiptCashAmount()));
                incomeCardText.setText(CommonUtils.formatAmount(todayData.getReceiptCardAmount()));
                incomeTransferText.setText(CommonUtils.formatAmount(todayData.getReceiptTransferAmount()));

                depositCashText.setText(CommonUtils.formatAmount(todayData.getDepositCashAmount()));
                depositCardText.setText(CommonUtils.formatAmount(todayData.getDepositCardAmount()));
                depositTransferText.setText(CommonUtils.formatAmount(todayData.getDepositTransferAmount()));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Shows the view only when the cached national code exactly equals languageCode as a string;
     * any other code sets it to GONE.
     */
    private void showIfLanguageMatches(String languageCode, View view) {
        view.setVisibility(NationalLanguageCache.getNationalCode().equals(languageCode) ? View.VISIBLE : View.GONE);

    }

    /**
     * Shared by all four toggles. Expanded shows the up arrow and makes the list visible, and
     * collapsed shows the down arrow and sets the list to GONE, so the arrow and list always
     * change together.
     */
    private void setExpandedState(boolean expanded, ImageView arrow, RecyclerView detailList) {
        arrow.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        detailList.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero and negative amounts both hide the view. A value such as 0.01 shows it, and -1.0 hides
     * it.
     */
    private void setVisibleIfPositive(View view, double amount) {
        view.setVisibility(amount <= 0 ? View.GONE : View.VISIBLE);
    }



    /**
     * Every detach posts one new ReloadReceiptEvent after the base class finishes detaching.
     * Subscribers of the default EventBus can then reload receipt data.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().post(new ReloadReceiptEvent());
    }

    /**
     * Flips the receipt card-list flag and applies it to the receipt arrow and list through
     * setExpandedState.
     */
    private void toggleReceiptDetail(View v) {
        receiptExpanded = !receiptExpanded;
        setExpandedState(receiptExpanded, receiptArrowImage, cardReceiptList);
    }

    /**
     * Flips the deposit card-list flag and applies it to the deposit arrow and list. Like the
     * receipt toggle, it has no exception handling of its own.
     */
    private void toggleDepositDetail(View v) {
        depositExpanded = !depositExpanded;
        setExpandedState(depositExpanded, depositArrowImage, cardDepositList);
    }
}
