package vn.com.cyretro.cukcukmanager.enums.invoice;

/*
Key of settings invoice object
*/
public enum InvoiceSettingKey {
    //Tính thuế cho hàng hóa
    TAX_FOR_INVENTORY_ITEM("TaxForInventoryItem"),
    //Tính thuế cho phí dịch vụ
    APPLY_TAX_TO_SERVICE_FEE("CalTaxForService"),
    //Có khai báo thuế cho khoảng giải trí hay ko
    ENTERTAINMENT_NOTE("EntertainmentNote"),
    //Ngày khóa sổ
    CLOSE_BOOK("CloseBook"),
    //Sử dụng tính năng bàn giao giữa các ca
    ORDER_HAND_OVER_FEATURE("OrderHandoverFeature"),
    //Mã bưu chính của nhà hàng
    POSTAL_CODE("PostalCodeRestaurant"),
    //Chấp nhận 1 loại hình thanh toán hay 1 kết quả
    ACCEPT_ONLY_ONE_PAYMENT_TYPE("AcceptOnlyOnePaymentType"),
    //Tự động tạo hóa đơn khi sửa
    CREATE_SA_INVOICE_WHEN_EDIT("CreateSAInvoiceWhenEdit"),
    //Chi thức đối ứng ở đâu
    PAYMENT_PARTICULAR("PaymentParticular"),
    //Sử dụng số chứng từ tự động
    USING_CONTINUOUS_INVOICE_REF_NO("UsingContinuousSAInvoiceRefNo"),
    //hiển thị mã pin hay không
    DISPLAY_PIN_CODE("DisplayPinCode"),
    //loại hình in trực tiếp qua máy tính
    PRINT_DIRECT_VIA_PC_NEW("PrintDirectViaPCNew"),
    //Chính sách thuế EU áp dụng hay không
    IS_POLICY_EU("IsPolicyEU"),
    //Cho phép thiết lập giá nhanh khi đặt món
    ALLOW_ADJUST_PRICE("AllowAdjustPrice"),
    //Số lần gửi bếp mỗi lần đặt món
    TIMES_TO_SEND_KITCHEN_IN_ORDER("TimesToSendKitchenInOrder");


    /**
     * The string returned by getValue is the setting key, and it does not always match the
     * constant name. For example, APPLY_TAX_TO_SERVICE_FEE maps to "CalTaxForService" and
     * USING_CONTINUOUS_INVOICE_REF_NO maps to "UsingContinuousSAInvoiceRefNo". Look keys up with
     * getValue, not name().
     */
    private String value;

    InvoiceSettingKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
