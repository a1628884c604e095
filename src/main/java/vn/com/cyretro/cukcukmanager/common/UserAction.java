package vn.com.cyretro.cukcukmanager.common;

/**
 * type is the numeric code of each action; YEU_CAU_PASSCODE uses -1, outside the 1 to 5 range.
 */
public enum  UserAction {
        //Thêm mới
        THEM_MOI(1),
        //Xóa
        XOA(2),
        //Sửa
        SUA(3),
        //xóa vân tay
        XOA_VAN_TAY(4),
        //khai báo vân tay
        VAN_TAY(5),
        //yêu cầu nhập lại passCode
        YEU_CAU_PASSCODE(-1);

        private UserAction(int type) {
                this.type = type;
        }

        int type;

        public int getType() {
                return type;
        }
}
