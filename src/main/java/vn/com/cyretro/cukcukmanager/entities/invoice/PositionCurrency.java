package vn.com.cyretro.cukcukmanager.entities.invoice;

public enum PositionCurrency {
    //Layout Number + Symbol
    ND(1),
    //Layout Symbol + Number
    DN(0),
    //Khoảng cách giữa số tiền và đơn vị tiền tệ, Layout Number + Symbol
    N_D(3),
    //Khoảng cách giữa số tiền và đơn vị tiền tệ, Layout Symbol + Number
    D_N(2);
    private int value = 0;

    PositionCurrency(int value) {
        this.value = value;
    }

    /**
     * Any unknown code falls through default to DN, so this never returns null, but getValue() may
     * then differ from the input.
     */
    public static PositionCurrency getPositionCurrency(int value) {
        switch (value) {
            default:
            case 0:
                return DN;
            case 1:
                return ND;
            case 2:
                return D_N;
            case 3:
                return N_D;
        }
    }

    /**
     * Codes do not follow declaration order, so persist this value, not ordinal().
     */
    public int getValue() {
        return value;
    }
}
