/*
 * Holds one day's status snapshot as a flat set of numeric totals plus a few lists, all filled and
 * read through setters and getters, with no computation of its own. The numbers cover serving,
 * paid and cancelled orders, and each of these groups has an overall amount and quantity plus
 * in-restaurant, delivery and take-away pairs. They are followed by sale, receipt and deposit
 * amounts split by payment method. Four lists of ReportStatusDayObjectV2 and a list of Cashier
 * hold row-level entries beside the totals. No constructor is declared, so every number starts at
 * zero, and every list, the date and the report time start as null until a setter runs.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportStatusDay {
    
	/**
	 * Kept as a plain String; nothing in this class parses or validates it, so its format is
	 * whatever the setter was given.
	 */
	private	String	ReportTime;
	
	/*--Thời điểm cập nhật lần cuối--*/
	private	Date	SynchronizeLastDate;
	
	/*---------------------- Doanh thu ------------------------*/
    /*the luu doanh thu icons*/
    List <ReportStatusDayObjectV2> lsCardSale;
    
    /**
     * The three customer counts are independent ints; no code here makes TotalCustomer equal
     * ServingCustomer plus ServedCustomer, so each count has to be set on its own.
     */
    private	int	ServingCustomer;    //khach dang an tai quan
    
    private	int	ServedCustomer;     //khach da an tai quan
    
    private	int	TotalCustomer;      //tong khach
    
    /**
     * A double rather than an int, so it can hold a fractional value; like every other number
     * here, it has no range check.
     */
    private	double	 ServerPower;   //cong suat ban
    
    /**
     * Overall pair for serving orders; the in-restaurant, delivery and take-away pairs below are
     * separate fields, and nothing sums them into this one, so a caller that sets the parts must
     * set this total too if the two are to agree.
     */
    private	double	ServingOrderAmount;
    
    /**
     * Quantities are int counts and amounts are double money values, so a pair such as 3 orders
     * with an amount of 450000.0 is stored in two fields of different types.
     */
    private	int	ServingOrderQuantity;
    
    private	double	ServingOrderInRestaurantAmount;
    
    private	int	ServingOrderInRestaurantQuantity;
    
    private	double	DeliveryServingOrderAmount;
    
    private	int	DeliveryServingOrderQuantity;
    
    private	double	TakeAwayServingOrderAmount;
    
    private	int	TakeAwayServingOrderQuantity;
    
    /**
     * Paid orders follow the same layout as the serving group: an overall amount and quantity,
     * then in-restaurant, delivery and take-away pairs, none derived from the others.
     */
    private	double	PaymentOrderAmount;
    
    private	int	PaymentOrderQuantity;
    
    private	double	PaymentOrderInRestaurantAmount;
    
    private	int	PaymentOrderInRestaurantQuantity;
    
    private	double	DeliveryPaymentOrderAmount;
    
    private	int	DeliveryPaymentOrderQuantity;
    
    private	double	TakeAwayPaymentOrderAmount;
    
    private	int	TakeAwayPaymentOrderQuantity;
    
    /**
     * Cancelled orders use that same layout, again with no link between the overall pair and the
     * three channel pairs.
     */
    private	double	CancelOrderAmount;
    
    private	int	CancelOrderQuantity;
    
    private	double	CancelOrderInRestaurantAmount;
    
    private	int	CancelOrderInRestaurantQuantity;
    
    private	double	DeliveryCancelOrderAmount;
    
    private	int	DeliveryCancelOrderQuantity;
    
    private	double	TakeAwayCancelOrderAmount;
    
    private	int	TakeAwayCancelOrderQuantity;
    
    /**
     * Sale amounts by method; SaleTotalAmount is a field of its own and is not computed from the
     * cash, card, transfer, point and voucher amounts.
     */
    private	double	SaleCashAmount;
    
    private	double	SaleCardAmount;
    
    private	double	SaleTransferAmount;
    
    private	double	SaleTotalAmount;
    
    private	double	SaleUsedPointAmount;
    
    private	double	SaleVoucherAmount;
    
    /**
     * Stored independently of the sale and order totals; no method here relates it to them.
     */
    private	double	BillAmount;
    
    /**
     * The Total* method amounts sit beside Sale* fields with matching method names, but the two
     * sets are not linked, so setting one leaves the other unchanged.
     */
    private	double	TotalCardAmount;

    private	double	TotalCashAmount;

    private	double	TotalTransferAmount;

    private	double	TotalUsedPointAmount;
	
	private	double	TotalVoucherAmount;

    /**
     * CashierAmount and DebitAmount are standalone values with no derivation or check in this
     * class.
     */
    private	double	CashierAmount;
	
	private	double	DebitAmount;
	
	/*---------------------- Thu Chi ------------------------*/
	
	/*the luu thu chi icons*/
	List <ReportStatusDayObjectV2> lsCardReceipt;

	/**
	 * Package-private like the other three card lists, so classes in this package can read or
	 * assign it without the accessors; it is null until assigned.
	 */
	List <ReportStatusDayObjectV2> lsCardDeposit;
	
	//tien dang nhap quy
	private	double	ReceiveAmount;


    //tong thu
    private	double	ReceiptTotalAmount;

    /**
     * Receipt amounts by method; ReceiptTotalAmount is stored separately and not summed from these
     * three.
     */
    private	double	ReceiptCardAmount;

    private	double	ReceiptCashAmount;

    private	double	ReceiptTransferAmount;
    
    //tong chi
    private	double	DepositCashAmount;

    /**
     * Deposit amounts by method; DepositTotalAmount below is set on its own, not computed from
     * cash, card and transfer.
     */
    private	double	DepositCardAmount;

    private	double	DepositTransferAmount;

    private	double	DepositTotalAmount;

    /**
     * Only stored; no sale, receipt or deposit figure in this class feeds into it.
     */
    private	double	EstimateRevenue;
	
	/*---------------------- Kết toán ------------------------*/
	
	/*the luu ket toan icons*/
	List <ReportStatusDayObjectV2> lsCardTotalAmount;
	
    /**
     * OrderAmount and ReceiptAmountInDay are plain stored values; neither is derived from the
     * order groups or the receipt fields above.
     */
    private	double	OrderAmount;

    private	double	ReceiptAmountInDay;
	
	//danh sach thu ngan
    private ArrayList<Cashier> ListCashier;


    /**
     * Getters return fields directly: numbers read as 0 and references as null for any field whose
     * setter was never called.
     */
    public double getBillAmount() {
        return BillAmount;
    }

    public double getCancelOrderAmount() {
        return CancelOrderAmount;
    }

    public double getCancelOrderInRestaurantAmount() {
        return CancelOrderInRestaurantAmount;
    }

    public int getCancelOrderInRestaurantQuantity() {
        return CancelOrderInRestaurantQuantity;
    }

    public int getCancelOrderQuantity() {
        return CancelOrderQuantity;
    }

    public double getCashierAmount() {
        return CashierAmount;
    }

    public double getDebitAmount() {
        return DebitAmount;
    }

    public double getDeliveryCancelOrderAmount() {
        return DeliveryCancelOrderAmount;
    }

    public int getDeliveryCancelOrderQuantity() {
        return DeliveryCancelOrderQuantity;
    }

    public double getDeliveryPaymentOrderAmount() {
        return DeliveryPaymentOrderAmount;
    }

    public int getDeliveryPaymentOrderQuantity() {
        return DeliveryPaymentOrderQuantity;
    }

    public double getDeliveryServingOrderAmount() {
        return DeliveryServingOrderAmount;
    }

    public int getDeliveryServingOrderQuantity() {
        return DeliveryServingOrderQuantity;
    }

    public double getDepositCardAmount() {
        return DepositCardAmount;
    }

    public double getDepositCashAmount() {
        return DepositCashAmount;
    }

    public double getDepositTotalAmount() {
        return DepositTotalAmount;
    }

    public double getDepositTransferAmount() {
        return DepositTransferAmount;
    }

    public double getEstimateRevenue() {
        return EstimateRevenue;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, so changes made through it change this
     * report; it is null until setListCashier runs.
     */
    public ArrayList<Cashier> getListCashier() {
        return ListCashier;
    }

    /**
     * Each of the four card-list getters returns the list held by the field, or null if it was
     * never assigned, so code iterating the result has to handle null.
     */
    public List<ReportStatusDayObjectV2> getLsCardDeposit() {
        return lsCardDeposit;
    }

    public List<ReportStatusDayObjectV2> getLsCardReceipt() {
        return lsCardReceipt;
    }

    public List<ReportStatusDayObjectV2> getLsCardSale() {
        return lsCardSale;
    }

    public List<ReportStatusDayObjectV2> getLsCardTotalAmount() {
        return lsCardTotalAmount;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public double getPaymentOrderAmount() {
        return PaymentOrderAmount;
    }

    public double getPaymentOrderInRestaurantAmount() {
        return PaymentOrderInRestaurantAmount;
    }

    public int getPaymentOrderInRestaurantQuantity() {
        return PaymentOrderInRestaurantQuantity;
    }

    public int getPaymentOrderQuantity() {
        return PaymentOrderQuantity;
    }

    public double getReceiptAmountInDay() {
        return ReceiptAmountInDay;
    }

    public double getReceiptCardAmount() {
        return ReceiptCardAmount;
    }

    public double getReceiptCashAmount() {
        return ReceiptCashAmount;
    }

    public double getReceiptTotalAmount() {
        return ReceiptTotalAmount;
    }

    public double getReceiptTransferAmount() {
        return ReceiptTransferAmount;
    }

    public double getReceiveAmount() {
        return ReceiveAmount;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public double getSaleCardAmount() {
        return SaleCardAmount;
    }

    public double getSaleCashAmount() {
        return SaleCashAmount;
    }

    public double getSaleTotalAmount() {
        return SaleTotalAmount;
    }

    public double getSaleTransferAmount() {
        return SaleTransferAmount;
    }

    public double getSaleUsedPointAmount() {
        return SaleUsedPointAmount;
    }

    public double getSaleVoucherAmount() {
        return SaleVoucherAmount;
    }

    public int getServedCustomer() {
        return ServedCustomer;
    }

    public double getServerPower() {
        return ServerPower;
    }

    public int getServingCustomer() {
        return ServingCustomer;
    }

    public double getServingOrderAmount() {
        return ServingOrderAmount;
    }

    public double getServingOrderInRestaurantAmount() {
        return ServingOrderInRestaurantAmount;
    }

    public int getServingOrderInRestaurantQuantity() {
        return ServingOrderInRestaurantQuantity;
    }

    public int getServingOrderQuantity() {
        return ServingOrderQuantity;
    }

    /**
     * Returns the same mutable Date the field holds, so calling setTime on the result changes the
     * date stored in this report.
     */
    public Date getSynchronizeLastDate() {
        return SynchronizeLastDate;
    }

    public double getTakeAwayCancelOrderAmount() {
        return TakeAwayCancelOrderAmount;
    }

    public int getTakeAwayCancelOrderQuantity() {
        return TakeAwayCancelOrderQuantity;
    }

    public double getTakeAwayPaymentOrderAmount() {
        return TakeAwayPaymentOrderAmount;
    }

    public int getTakeAwayPaymentOrderQuantity() {
        return TakeAwayPaymentOrderQuantity;
    }

    public double getTakeAwayServingOrderAmount() {
        return TakeAwayServingOrderAmount;
    }

    public int getTakeAwayServingOrderQuantity() {
        return TakeAwayServingOrderQuantity;
    }

    public double getTotalCardAmount() {
        return TotalCardAmount;
    }

    public double getTotalCashAmount() {
        return TotalCashAmount;
    }

    public int getTotalCustomer() {
        return TotalCustomer;
    }

    public double getTotalTransferAmount() {
        return TotalTransferAmount;
    }

    public double getTotalUsedPointAmount() {
        return TotalUsedPointAmount;
    }

    public double getTotalVoucherAmount() {
        return TotalVoucherAmount;
    }

    /**
     * Setters assign without any check, so negative amounts and counts are accepted as given.
     */
    public void setBillAmount(double billAmount) {
        BillAmount = billAmount;
    }

    public void setCancelOrderAmount(double cancelOrderAmount) {
        CancelOrderAmount = cancelOrderAmount;
    }

    public void setCancelOrderInRestaurantAmount(double cancelOrderInRestaurantAmount) {
        CancelOrderInRestaurantAmount = cancelOrderInRestaurantAmount;
    }

    public void setCancelOrderInRestaurantQuantity(int cancelOrderInRestaurantQuantity) {
        CancelOrderInRestaurantQuantity = cancelOrderInRestaurantQuantity;
    }

    public void setCancelOrderQuantity(int cancelOrderQuantity) {
        CancelOrderQuantity = cancelOrderQuantity;
    }

    public void setCashierAmount(double cashierAmount) {
        CashierAmount = cashierAmount;
    }

    public void setDebitAmount(double debitAmount) {
        DebitAmount = debitAmount;
    }

    public void setDeliveryCancelOrderAmount(double deliveryCancelOrderAmount) {
        DeliveryCancelOrderAmount = deliveryCancelOrderAmount;
    }

    public void setDeliveryCancelOrderQuantity(int deliveryCancelOrderQuantity) {
        DeliveryCancelOrderQuantity = deliveryCancelOrderQuantity;
    }

    public void setDeliveryPaymentOrderAmount(double deliveryPaymentOrderAmount) {
        DeliveryPaymentOrderAmount = deliveryPaymentOrderAmount;
    }

    public void setDeliveryPaymentOrderQuantity(int deliveryPaymentOrderQuantity) {
        DeliveryPaymentOrderQuantity = deliveryPaymentOrderQuantity;
    }

    public void setDeliveryServingOrderAmount(double deliveryServingOrderAmount) {
        DeliveryServingOrderAmount = deliveryServingOrderAmount;
    }

    public void setDeliveryServingOrderQuantity(int deliveryServingOrderQuantity) {
        DeliveryServingOrderQuantity = deliveryServingOrderQuantity;
    }

    public void setDepositCardAmount(double depositCardAmount) {
        DepositCardAmount = depositCardAmount;
    }

    public void setDepositCashAmount(double depositCashAmount) {
        DepositCashAmount = depositCashAmount;
    }

    /**
     * Replaces the stored total without touching DepositCashAmount, DepositCardAmount or
     * DepositTransferAmount.
     */
    public void setDepositTotalAmount(double depositTotalAmount) {
        DepositTotalAmount = depositTotalAmount;
    }

    public void setDepositTransferAmount(double depositTransferAmount) {
        DepositTransferAmount = depositTransferAmount;
    }

    public void setEstimateRevenue(double estimateRevenue) {
        EstimateRevenue = estimateRevenue;
    }

    /**
     * Takes an ArrayList rather than a List, matching the field type, so a caller holding another
     * List implementation must copy it into an ArrayList first.
     */
    public void setListCashier(ArrayList<Cashier> listCashier) {
        ListCashier = listCashier;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear in
     * this report.
     */
    public void setLsCardDeposit(List<ReportStatusDayObjectV2> lsCardDeposit) {
        this.lsCardDeposit = lsCardDeposit;
    }

    public void setLsCardReceipt(List<ReportStatusDayObjectV2> lsCardReceipt) {
        this.lsCardReceipt = lsCardReceipt;
    }

    public void setLsCardSale(List<ReportStatusDayObjectV2> lsCardSale) {
        this.lsCardSale = lsCardSale;
    }

    public void setLsCardTotalAmount(List<ReportStatusDayObjectV2> lsCardTotalAmount) {
        this.lsCardTotalAmount = lsCardTotalAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    /**
     * Sets only the overall paid amount; the in-restaurant, delivery and take-away paid amounts
     * keep whatever they held.
     */
    public void setPaymentOrderAmount(double paymentOrderAmount) {
        PaymentOrderAmount = paymentOrderAmount;
    }

    public void setPaymentOrderInRestaurantAmount(double paymentOrderInRestaurantAmount) {
        PaymentOrderInRestaurantAmount = paymentOrderInRestaurantAmount;
    }

    public void setPaymentOrderInRestaurantQuantity(int paymentOrderInRestaurantQuantity) {
        PaymentOrderInRestaurantQuantity = paymentOrderInRestaurantQuantity;
    }

    public void setPaymentOrderQuantity(int paymentOrderQuantity) {
        PaymentOrderQuantity = paymentOrderQuantity;
    }

    public void setReceiptAmountInDay(double receiptAmountInDay) {
        ReceiptAmountInDay = receiptAmountInDay;
    }

    public void setReceiptCardAmount(double receiptCardAmount) {
        ReceiptCardAmount = receiptCardAmount;
    }

    public void setReceiptCashAmount(double receiptCashAmount) {
        ReceiptCashAmount = receiptCashAmount;
    }

    /**
     * Replaces the stored receipt total without touching the cash, card or transfer receipt
     * amounts.
     */
    public void setReceiptTotalAmount(double receiptTotalAmount) {
        ReceiptTotalAmount = receiptTotalAmount;
    }

    public void setReceiptTransferAmount(double receiptTransferAmount) {
        ReceiptTransferAmount = receiptTransferAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        ReceiveAmount = receiveAmount;
    }

    /**
     * Stores the string unchanged; null and empty strings are accepted.
     */
    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public void setSaleCardAmount(double saleCardAmount) {
        SaleCardAmount = saleCardAmount;
    }

    public void setSaleCashAmount(double saleCashAmount) {
        SaleCashAmount = saleCashAmount;
    }

    /**
     * Overwrites the stored total only; it neither reads nor adjusts the sale method amounts, so a
     * total of 0 with non-zero parts is accepted.
     */
    public void setSaleTotalAmount(double saleTotalAmount) {
        SaleTotalAmount = saleTotalAmount;
    }

    public void setSaleTransferAmount(double saleTransferAmount) {
        SaleTransferAmount = saleTransferAmount;
    }

    public void setSaleUsedPointAmount(double saleUsedPointAmount) {
        SaleUsedPointAmount = saleUsedPointAmount;
    }

    public void setSaleVoucherAmount(double saleVoucherAmount) {
        SaleVoucherAmount = saleVoucherAmount;
    }

    public void setServedCustomer(int servedCustomer) {
        ServedCustomer = servedCustomer;
    }

    /**
     * Any double is accepted, including negative values and NaN.
     */
    public void setServerPower(double serverPower) {
        ServerPower = serverPower;
    }

    public void setServingCustomer(int servingCustomer) {
        ServingCustomer = servingCustomer;
    }

    public void setServingOrderAmount(double servingOrderAmount) {
        ServingOrderAmount = servingOrderAmount;
    }

    public void setServingOrderInRestaurantAmount(double servingOrderInRestaurantAmount) {
        ServingOrderInRestaurantAmount = servingOrderInRestaurantAmount;
    }

    public void setServingOrderInRestaurantQuantity(int servingOrderInRestaurantQuantity) {
        ServingOrderInRestaurantQuantity = servingOrderInRestaurantQuantity;
    }

    public void setServingOrderQuantity(int servingOrderQuantity) {
        ServingOrderQuantity = servingOrderQuantity;
    }

    /**
     * Stores the caller's Date reference, so later changes the caller makes to that Date show up
     * here too.
     */
    public void setSynchronizeLastDate(Date synchronizeLastDate) {
        SynchronizeLastDate = synchronizeLastDate;
    }

    public void setTakeAwayCancelOrderAmount(double takeAwayCancelOrderAmount) {
        TakeAwayCancelOrderAmount = takeAwayCancelOrderAmount;
    }

    public void setTakeAwayCancelOrderQuantity(int takeAwayCancelOrderQuantity) {
        TakeAwayCancelOrderQuantity = takeAwayCancelOrderQuantity;
    }

    public void setTakeAwayPaymentOrderAmount(double takeAwayPaymentOrderAmount) {
        TakeAwayPaymentOrderAmount = takeAwayPaymentOrderAmount;
    }

    public void setTakeAwayPaymentOrderQuantity(int takeAwayPaymentOrderQuantity) {
        TakeAwayPaymentOrderQuantity = takeAwayPaymentOrderQuantity;
    }

    public void setTakeAwayServingOrderAmount(double takeAwayServingOrderAmount) {
        TakeAwayServingOrderAmount = takeAwayServingOrderAmount;
    }

    public void setTakeAwayServingOrderQuantity(int takeAwayServingOrderQuantity) {
        TakeAwayServingOrderQuantity = takeAwayServingOrderQuantity;
    }

    /**
     * Changes only TotalCardAmount; SaleCardAmount and ReceiptCardAmount keep their own values.
     */
    public void setTotalCardAmount(double totalCardAmount) {
        TotalCardAmount = totalCardAmount;
    }

    public void setTotalCashAmount(double totalCashAmount) {
        TotalCashAmount = totalCashAmount;
    }

    /**
     * TotalCustomer is set independently of setServingCustomer and setServedCustomer; none of
     * these setters updates the others.
     */
    public void setTotalCustomer(int totalCustomer) {
        TotalCustomer = totalCustomer;
    }

    public void setTotalTransferAmount(double totalTransferAmount) {
        TotalTransferAmount = totalTransferAmount;
    }

    public void setTotalUsedPointAmount(double totalUsedPointAmount) {
        TotalUsedPointAmount = totalUsedPointAmount;
    }

    public void setTotalVoucherAmount(double totalVoucherAmount) {
        TotalVoucherAmount = totalVoucherAmount;
    }
}
