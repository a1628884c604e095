/*
 * Answers OkHttp authentication challenges without ever supplying a retry request, so returning
 * null lets the failed response go on to the caller. A challenge on a response chain of two or
 * more responses marks the token expired and logs the user out. The first challenge on an instance
 * instead sets a per-instance flag, and after that later challenges on that instance skip the
 * check.
 */
package vn.com.cyretro.cukcukmanager.service.serviceretrofit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public final class TokenAuthenticator implements Authenticator {
    private static final TokenAuthenticator tokenAuthenticator = null;
    /**
     * Once set to true, it is reset only in the exception path, so later challenges on this
     * instance bypass the logout check.
     */
    private boolean isRefreshingToken = false;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Counts this response and every prior response in its chain.
        private int responseCount(Response response) {
            int result = 1;
            Response prior = response;
            while (true) {
                prior = prior.priorResponse();
                if (prior != null) {
                    result++;
                } else {
                    return result;
                }
            }
        }

        /**
         * Returns the static field when it is set, otherwise a new instance with its own
         * refreshing flag.
         */
        public final TokenAuthenticator getInstance() {
            TokenAuthenticator result = TokenAuthenticator.tokenAuthenticator;
            return result == null ? new TokenAuthenticator() : result;
        }
    }

    @Override
    public Request authenticate(Route route, Response response) {
        try {
            if (!isRefreshingToken) {
                // Example: a 401 on a request that was itself a retry has one prior response,
                // which gives a count of 2 and triggers logout.
                if (Companion.responseCount(response) >= 2) {
                    CommonUtils.setTokenExpired(true);
                    CommonUtils.logout(MISAApplication.getAppContext());
                    return null;
                }
                isRefreshingToken = true;
            }
        } catch (Exception e) {
            isRefreshingToken = false;
            CommonUtils.setTokenExpired(true);
            CommonUtils.logout(MISAApplication.getAppContext());
        }
        return null;
    }
}
