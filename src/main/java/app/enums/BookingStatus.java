/*
 * Maps booking status codes to constants and back: getValue gives a constant's code, and getType
 * returns the matching constant, turning any code other than 1–4 into UNSEND.
 */
package app.enums;

public enum BookingStatus {
    	UNSEND(0),
	WAITING(1),
	
	CONFIRM(2),
	
	REFUSE(3),
	RECALL(4),
    ;

    private final int value;

    BookingStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BookingStatus getType(int value) {
        switch (value) {
            case 1:
                return WAITING;
            case 2:
                return CONFIRM;
            case 3:
                return REFUSE;
            case 4:
                return RECALL;
            default:
                return UNSEND;
        }
    }
}
