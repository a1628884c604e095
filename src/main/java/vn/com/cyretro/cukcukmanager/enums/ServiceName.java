package vn.com.cyretro.cukcukmanager.enums;

/**
 * Tên các Service
 */

public enum ServiceName {

    /**
     * Constants carry no value; only the name and ordinal identify them, so reordering changes
     * ordinal() for every later entry.
     */
    MOBILE_SERVICE,         //Mobile Manager
    LICENSE_SERVICE,        //API shop khởi tạo
    AUTHEN_SERVICE,         //Dùng để LOGIN,LOGOUT
    FIVEFOOD_MEMBERSHIP,    //Membership 5Food
    FIVEFOOD_AUTHEN,        //Authen 5Food
    FIVEFOOD_COMMON,        //Dữ liệu về danh mục chung như tỉnh/thành phố...
    FIVEFOOD_CHANGE_PASSWORD,        //Change password 5foodnow
    FIVEFOOD_PHOTO,         //Thư viện ảnh của 5Food
    FIVEFOOD_BE,            //Dùng cho API ở Mobile
    PUBLISH_5FOOD_TOOL,     //Các Api dùng cho tool để tự động up hàng
    FIVEFOOD_IMAGE,         //Up ảnh bằng auth
    FIVEFOOD_FE,            //Api dùng cho web.
    PUBLIC_SERVICE,         //Api public
    API_REGISTER,
    API_UP,                 //Up ảnh
    API_BUSINESS,
    PC_SERVICE,
    API_SYSTEM,
    MISA_ID_SERVICE
}
