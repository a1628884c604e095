/*
 * Holds an access token and its details as read from JSON by Gson: @SerializedName maps snake_case
 * keys such as access_token onto the camelCase fields, while the fields without the annotation are
 * matched by their own names under Gson's default naming.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Token extends BaseResponse {

	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("client_id")
	private String clientId;
	/**
	 * expires and issued are java.util.Date; how their JSON text becomes a Date depends on the
	 * date settings of the Gson instance that reads it.
	 */
	private Date expires;
	@SerializedName("expires_in")
	private long expiresIn;
	private Date issued;
	@SerializedName("refresh_token")
	private String refreshToken;
	@SerializedName("token_type")
	private String tokenType;
	private String userName;

	public String getAccessToken() {
		return accessToken;
	}

	public String getClientId() {
		return clientId;
	}

	public Date getExpires() {
		return expires;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public Date getIssued() {
		return issued;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getTokenType() {
		return tokenType;
	}

	public String getUserName() {
		return userName;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setExpires(Date expires) {
		this.expires = expires;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setIssued(Date issued) {
		this.issued = issued;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
