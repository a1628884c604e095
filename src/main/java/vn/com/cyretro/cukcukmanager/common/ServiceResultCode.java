package vn.com.cyretro.cukcukmanager.common;

/**
 * The enum Service result code.
 */
public enum ServiceResultCode {
	/**
	 * User không tồn tại
	 */
	NOT_EXIST_USER(0, "NotExistUser", "RS04"),
	/**
	 * Email không tồn tại
	 */
	NOT_EXIST_EMAIL(1, "NotExistEmail", "RS01"),
	/**
	 * Domain không tồn tại trên hệ thống
	 */
	NOT_EXIST_DOMAIN(2, "NotExistDomain", "RS03"),
	/**
	 * Sai user
	 */
	WRONG_USER(3, "WrongUser", "RS02"),
	/**
	 * Input rỗng
	 */
	USER_EMPTY_INPUT(4, "EmptyUser", "RS05"),
	/**
	 * position follows declaration order 0 to 5, but messageCode does not: NOT_EXIST_USER is RS04
	 * and EXCEPTION is RS00.
	 */
	EXCEPTION(5, "Exception", "RS00");

	private ServiceResultCode(int position, String value, String messageCode) {
		this.position = position;
		this.value = value;
		this.messageCode = messageCode;
	}

	private String messageCode;
	private int position;
	private String value;

	public String getMessageCode() {
		return messageCode;
	}

	public int getPosition() {
		return position;
	}

	public String getValue() {
		return value;
	}
}
