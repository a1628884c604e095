package vn.com.cyretro.cukcukmanager.entities.fund;

public class DetailReceiptModel
{
    /**
     * Starts null. This is the only field here with a capitalised name.
     */
    private String ReceiptDetailID; // Mã chi tiết phiếu thu
    private String title; // Tiêu đề
    private String content; // Nội dung
    private double amount; // Số tiền
    /**
     * Holds a DetailType.getValue() result. A new instance has 0 here, which reads as
     * DetailReceipt until it is set otherwise.
     */
    private int detailType; // Phân biệt đưọc giá trị này từ chi tiết phiếu hay là dòng hạch toán khác  (0-> Chi tiết phiếu thu, 1->hạch toán khác)

    /**
     * There is no lookup from int to constant. Compare detailType with getValue() to tell the two
     * apart.
     */
    public enum DetailType
    {
        DetailReceipt(0),// Chi tiết phiếu thu
        DetailVoucher(1);// Hạch toán khác

        private int value;
        DetailType(int value)
        {
            this.value = value;
        }
        public int getValue()
        {
            return value;
        }
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public double getAmount()
    {
        return amount;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
    }

    public int getDetailType()
    {
        return detailType;
    }

    public void setDetailType(int detailType)
    {
        this.detailType = detailType;
    }

    public String getReceiptDetailID()
    {
        return ReceiptDetailID;
    }

    public void setReceiptDetailID(String receiptDetailID)
    {
        ReceiptDetailID = receiptDetailID;
    }
}
