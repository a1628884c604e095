/*
 * Wraps a Token found under the JSON key Data; because there is no setter, Java code can only read
 * it.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class TokenResponse extends BaseResponse {
	@SerializedName("Data")
	private Token token;

	public Token getToken() {
		return token;
	}
}
