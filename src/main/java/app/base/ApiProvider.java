/*
 * Builds and caches one Retrofit-backed ApiService for the whole process, along with the OkHttp
 * client it runs on, and lets callers cancel every call on that client. getApiService builds both
 * lazily on first use. It adds, in order, a logging interceptor whose level depends on whether the
 * app is debuggable, an interceptor that adds credential headers read from preferences to each
 * request, and the token authenticator. The static fields are shared state: setApiService replaces
 * the cached service, and cancelAll reaches calls only through the stored client.
 */
package app.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.ui.AppUtils;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.cukcukmanager.service.serviceretrofit.TokenAuthenticator;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.TimeUnit;

public final class ApiProvider {

    /**
     * The private constructor plus this field make it the only ApiProvider; it lets the static
     * builder call the instance method getBaseUrl.
     */
    public static final  ApiProvider instance = new ApiProvider();

    private static ApiService apiService;
    /**
     * Null until getApiService first runs; cancelAll does nothing while it is null.
     */
    private static  OkHttpClient httpClient;

    private ApiProvider() {
    }

    /**
     * Lấy ra đường dẫn đến API.
     * @param context Context của ứng dụng.
     * @return Đường dẫn đến API.
     */
    private final String getBaseUrl(Context context) {

        // Read only when the service is first built, so a URL saved later takes effect only after
        // the cached service is cleared with setApiService(null). Retrofit rejects a base URL that
        // does not end in a slash.
        String url = AppUtils.INSTANCE.getStringPreference("CACHE_PATH_URL_MPOINT", "https://loyalty.example/loyalty/", context);
        return url != null ? url : "https://loyalty.example/loyalty/";
    }

    /**
     * Runs on every request and reads the API key and authorization value from preferences at call
     * time, so a changed token is used by the next call without rebuilding the client. A missing
     * preference is sent as an empty header rather than left out.
     */
    private static final Response addAuthHeaders(final Context context, Interceptor.Chain chain) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String key = AppUtils.INSTANCE.getStringPreference("CACHE_X_API_KEY_MPOINT", null, context);
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // this one.
        Request.Builder authorizationBuilder = builder.addHeader("x-api-key", key != null ? key : "");
        Request.Builder deviceBuilder = authorizationBuilder.addHeader("x-client-device", "mobile");
        String sourceToken = AppUtils.INSTANCE.getStringPreference("CACHE_AUTHORIZATION_MPOINT", null, context);
        Request.Builder headersBuilder = deviceBuilder.addHeader("Authorization", sourceToken != null ? sourceToken : "");
        String srcMethod = request.method();
        // Rebuilding with the original method and body leaves the request otherwise unchanged.
        Request newRequest = headersBuilder.method(srcMethod, request.body()).build();
        return chain.proceed(newRequest);
    }

    /**
     * Huỷ tất cả các request.
     */
    public static void cancelAll() {
        OkHttpClient client = httpClient;
        if (client != null) {
            Dispatcher dispatcher = client.dispatcher();
            if (dispatcher != null) {
                // Cancels both queued and running calls held by this client's dispatcher.
                dispatcher.cancelAll();
            }
        }
    }

    /**
     * Lấy ra ApiService.
     * @param context Context của ứng dụng.
     * @return ApiService.
     */

    public static ApiService getApiService(final Context context) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        // Lazy build with no locking; the first caller's context decides the base URL and the
        // debuggable check.
        if (apiService == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Full bodies are logged only for debuggable builds; other builds log nothing.
            HttpLoggingInterceptor.Level level = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            loggingInterceptor.setLevel(level);
            httpClient = new OkHttpClient();
            OkHttpClient.Builder builder = (new OkHttpClient.Builder())
                    .retryOnConnectionFailure(true)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS);
            // Application interceptors run in the order added, so the logger sees the request
            // before addAuthHeaders adds the headers.
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(chain -> ApiProvider.addAuthHeaders(context, chain));
            // OkHttp consults the authenticator when a response comes back with 401.
            builder.authenticator(TokenAuthenticator.Companion.getInstance());
            httpClient = builder.build();
            Retrofit retrofit = (new Retrofit.Builder())
                    .baseUrl(instance.getBaseUrl(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .build();
            apiService = retrofit.create(ApiService.class);
        }

        ApiService service = apiService;
        kotlin.jvm.internal.Intrinsics.checkNotNull(service);
        return service;

    }

    /**
     * A value set here is returned by later getApiService calls; setting null makes the next call
     * rebuild the client and the service from scratch.
     */
    public static void setApiService(ApiService apiService) {
        ApiProvider.apiService = apiService;
    }

}
