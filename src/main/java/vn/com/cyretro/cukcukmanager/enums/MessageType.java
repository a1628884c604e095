package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại message
 */

public enum MessageType {
    /**
     * Codes are not contiguous: 9, 29 and 30 have no constant, and System holds 1000 though it is
     * declared before SelreBex.
     */
    ReportAddress(1),//Thông báo đường nhà hàng
    ReportTel(2),//Thông báo tel nhà hàng
    ReportLocation(3),//Thông báo vị trí
    ReportOther(4),//Thông báo khác
    ReporClosedRestaurant(5),//Báo cáo nhà hàng đóng cửa
    RatePost(6),//Thông báo đánh giá bài viết
    PromotionComment(7),//Thông báo bình luận khuyến mãi
    CouponComment(8),//Thông báo bình luận phiếu giảm giá

    RestaurantRevenueSituation(10), //Tình hình doanh thu nhà hàng
    AddOrder(11), //Thêm hóa đơn
    CancelOrder(12), //Hủy hóa đơn
    CancelDish(13), //Hủy món ăn
    CancelInvoice(14), //Hủy phiếu chứng từ
    EditInvoice(15), //Sửa hóa đơn
    EditDebt(16), //Thay đổi công nợ phải thu mục phải thu/phải trả
    AddCAPayment(17), //Thêm phiếu thu, phiếu chi
    DeleteCAPayment(18), //Xóa phiếu thu phiếu chi
    EditCAPayment(19), //Sửa phiếu thu phiếu chi
    ReceiveAndPayIsLock(20), //Khóa phải thu/ phải trả
    MaterialsMinimumChartOption(21), //Nguyên vật liệu đến mức tối thiểu trên chart
    MaterialsExpireBefore(22), //Nguyên vật liệu sắp hết hạn sử dụng
    RestaurantReservationSituation(23), //Tình hình đặt chỗ nhà hàng
    AutoOutward(24), //Xuat kho tu dong
    MaterialOutOfStock(25),//Nguyên vật liệu hết hàng trên chart
    BookingDeliveryFromWeb(26),//Sinh đơn đặt hàng từ web
    OrderPaid(27),//Hóa đơn đã thanh toán
    /**
     * Declared out of numeric order, so ordinal() does not follow the codes; conversions must go
     * through getValue and getType.
     */
    System(1000),
    SelreBex(28),// Kiểm kho
    RequestConfirm(31), // Yêu cầu xác nhận từ màn hình IPC
    NoSyncLogout(32); //Phiên đăng nhập không đồng bộ

    /**
     * Final, so each constant's code is fixed once constructed.
     */
    private final int value;


    /**
     * Khởi tạo đối tượng với kiểu tin nhắn
     *
     * @param value kiểu tin nhắn
     */
    MessageType(int value) {
        this.value = value;
    }

    /**
     * Lấy ra kiểu tin nhắn
     *
     * @param value
     * @return
     */
    public static MessageType getType(int value) {
        // Each case returns the constant built with that code; when adding a type, add both the
        // constant and its case with the same number.
        switch (value) {
            case 1:
                return ReportAddress;
            case 2:
                return ReportTel;
            case 3:
                return ReportLocation;
            case 4:
                return ReportOther;
            case 5:
                return ReporClosedRestaurant;
            case 6:
                return RatePost;
            case 7:
                return PromotionComment;
            case 8:
                return CouponComment;
            case 10:
                return RestaurantRevenueSituation;
            case 11:
                return AddOrder; //Thêm hóa đơn
            case 12:
                return CancelOrder; //Hủy hóa đơn
            case 13:
                return CancelDish; //Hủy món ăn
            case 14:
                return CancelInvoice; //Hủy phiếu chứng từ
            case 15:
                return EditInvoice; //Sửa hóa dơn
            case 16:
                return EditDebt; //Thay đổi công nợ phải thu mục phải thu/phải trả
            case 17:
                return AddCAPayment; //Thêm phiếu thu/chi
            case 18:
                return DeleteCAPayment; //Xóa phiếu thu/chi
            case 19:
                return EditCAPayment; //Sửa phiếu thu/chi
            case 20:
                return ReceiveAndPayIsLock; //Khóa phải thu/ phải trả

            case 21:
                return MaterialsMinimumChartOption; //Nguyên vật liệu đến mức tối thiểu trên chart

            case 22:
                return MaterialsExpireBefore; //Nguyên vật liệu sắp hết hạn sử dụng

            case 23:
                return RestaurantReservationSituation; //Tình hình đặt chỗ nhà hàng
            case 24:
                return AutoOutward; //Xuất kho tự động
            case 25:
                return MaterialOutOfStock; //Nguyên vật liệu hết hàng trên chart
            case 26:
                return BookingDeliveryFromWeb; //Đặt hàng từ web
            case 27:
                return OrderPaid; //Hóa đơn đã thanh toán
            case 28:
                return SelreBex;// Kiểm kho
            case 31:
                return RequestConfirm; // Yêu cầu xác nhận từ màn hình IPC
            case 32:
                return NoSyncLogout; //Phiên đăng nhập không đồng bộ
            case 1000:
                return System;
        }
        // Reached for any code without a case, such as 9, 29, 30 or anything above 32 except 1000;
        // callers must handle the null.
        return null;
    }

    /**
     * Lấy giá trị của kết quả
     *
     * @return value Kết quả
     */
    public int getValue() {
        return value;
    }
}
