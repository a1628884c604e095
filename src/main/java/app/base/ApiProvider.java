package app.base;

import android.content.Context;

import app.ui.AppUtils;

import h4.b0_2;
import h4.d0_2;
import h4.f0_2;
import h4.r_2;
import h4.y_2;

import h5.c0_2;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton. The service and client are static and built once.
 */
public final class ApiProvider {

    public static final  ApiProvider instance = new ApiProvider();

    private static ApiService apiService;
    private static  b0_2 httpClient;

    private ApiProvider() {
    }

    /**
     * Lấy ra đường dẫn đến API.
     * @param context Context của ứng dụng.
     * @return Đường dẫn đến API.
     */
    private final String getBaseUrl(Context context) {

        // Read only when the service is first built. Later preference changes apply only after
        // setApiService(null).
        String url = AppUtils.INSTANCE.getStringPreference("CACHE_PATH_URL_MPOINT", "https://loyalty.example/loyalty/", context);
        return url != null ? url : "https://loyalty.example/loyalty/";
    }

    /**
     * Key and token are read from preferences on every request, so updated values apply without a
     * rebuild. Absent values become empty strings.
     */
    private static final f0_2 addAuthHeaders(final Context $context, y_2.a_2 chain) {
        u3.i_2.f($context, "$context");
        u3.i_2.f(chain, "chain");
        d0_2 request = chain.a();
        d0_2.a_2 builder = request.h();
        String key = AppUtils.getStringPreference$default(AppUtils.INSTANCE, "CACHE_X_API_KEY_MPOINT", (String)null, $context, 2, (Object)null);
        d0_2.a_2 authorizationBuilder = builder.a("x-api-key", key != null ? key : "");
        d0_2.a_2 deviceBuilder = authorizationBuilder.a("x-client-device", "mobile");
        String sourceToken = AppUtils.getStringPreference$default(AppUtils.INSTANCE, "CACHE_AUTHORIZATION_MPOINT", (String)null, $context, 2, (Object)null);
        d0_2.a_2 headersBuilder = deviceBuilder.a("Authorization", sourceToken != null ? sourceToken : "");
        String srcMethod = request.g();
        d0_2 newRequest = headersBuilder.e(srcMethod, request.a()).b();
        return chain.c(newRequest);
    }

    /**
     * Huỷ tất cả các request.
     */
    public final void cancelAll() {
        // Does nothing until getApiService has built the client.
        b0_2 client = httpClient;
        if (client != null) {
            r_2 dispatcher = client.p();
            if (dispatcher != null) {
                dispatcher.a();
            }
        }
    }

    /**
     * Lấy ra ApiService.
     * @param context Context của ứng dụng.
     * @return ApiService.
     */

    public final ApiService getApiService(final Context context) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        u3.i_2.f(context, "context");

        // The first caller's context is captured by the header interceptor and used for all later
        // requests.
        if (apiService == null) {
            u4.a_2 loggingInterceptor = new u4.a_2(null, 1, null);
            u4.a_2.a_3 level = u4.a_2.a_3.BODY;
            loggingInterceptor.d(level);
            httpClient = new b0_2();
            // Each of the three durations is 60 seconds.
            b0_2.a_2 builder = (new b0_2.a_2())
                    .I(true)
                    .H(60L, TimeUnit.SECONDS)
                    .J(60L, TimeUnit.SECONDS)
                    .c(60L, TimeUnit.SECONDS);
            builder.a(loggingInterceptor);
            builder.a(chain -> ApiProvider.addAuthHeaders(context, chain));
            httpClient = builder.b();
            c0_2 retrofit = (new c0_2.b_2())
                    .d(getBaseUrl(context))
                    .b(j5.a_2.f())
                    .a(i5.h_2.d())
                    .g(httpClient)
                    .e();
            apiService = (ApiService)retrofit.b(ApiService.class);
        }

        ApiService service = apiService;
        u3.i_2.c(service);
        return service;

    }

    /**
     * Passing null makes the next getApiService rebuild both client and service.
     */
    public final void setApiService(ApiService apiService) {
        ApiProvider.apiService = apiService;
    }

}
