/*
 * Holds the token data of a login response: an access token, a refresh token, a token type and an
 * expiry count, each stored and returned unchanged.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class MISAIDDataUser {
   private String AccessToken;
   /**
    * ExpiresIn has no unit or range check here, and 0 is its default.
    */
   private int ExpiresIn;
   private String RefreshToken;
   private String TokenType;

    public String getAccessToken() {
        return AccessToken;
    }

    public int getExpiresIn() {
        return ExpiresIn;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public String getTokenType() {
        return TokenType;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        ExpiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        TokenType = tokenType;
    }
}
