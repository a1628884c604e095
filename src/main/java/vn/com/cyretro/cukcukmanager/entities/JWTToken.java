/*
 * Read-only holder for an access token, a refresh token and an expiry number for each. It has no
 * setters and no constructor arguments, so the fields can only be filled by reflection-based
 * mapping; left unset, the strings read null and the expiries 0.
 */
package vn.com.cyretro.cukcukmanager.entities;

public final class JWTToken {
	
	private String AccessToken;
	
	private long AccessTokenExpire;
	
	private String RefreshToken;
	
	private long RefreshTokenExpire;

	public final String getAccessToken() {
		return AccessToken;
	}

	public final long getAccessTokenExpire() {
		return AccessTokenExpire;
	}

	public final String getRefreshToken() {
		return RefreshToken;
	}

	public final long getRefreshTokenExpire() {
		return RefreshTokenExpire;
	}

}
