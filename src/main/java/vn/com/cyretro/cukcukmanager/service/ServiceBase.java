package vn.com.cyretro.cukcukmanager.service;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;

import app.dialogs.MessageDialog;

public abstract class ServiceBase {
	private static final String APPLICATION_JSON = "application/json";

	private static final int TIMEOUT_MILISEC = 45000; // Timeout 45s

	private PreferenceHelper cache;

	protected final String URLCommonServiceName = "MobileService.svc";

	public ServiceBase() {
		cache = PreferenceHelper.getInstance();
	}

	private void showAccessDeniedAlert(final Activity activity, final String message) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final String button = activity.getString(R.string.common_button_ok);
				final MessageDialog messageDialog = new MessageDialog(activity, message);
				messageDialog.yesButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (messageDialog != null)
								messageDialog.dismissDialog();
							CommonUtils.resetAndLogout(activity, false);
						} catch (Exception ex) {
							CommonUtils.logException(ex);
						}

					}
				});
				messageDialog.setYesText(button);
				messageDialog.show();
			}
		});
	}

	/**
	 * Get data from server
	 * 
	 * @param url
	 *            : String
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String getFromServer(String url) throws ClientProtocolException, IOException {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = TIMEOUT_MILISEC;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = TIMEOUT_MILISEC;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet get = new HttpGet(URI.create(url));
			get.addHeader("CompanyCode", PreferenceHelper.getInstance().getString("CompanyCode"));
			HttpResponse response = client.execute(get);

			Reader reader = new InputStreamReader(response.getEntity().getContent(), HTTP.UTF_8);
			char[] buffer = new char[1024];
			int size = -1;
			StringBuilder sb = new StringBuilder();
			while ((size = reader.read(buffer)) > 0) {
				sb.append(buffer, 0, size);
			}
			return sb.toString();
		} catch (ClientProtocolException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} 
	}

	/**
	 * Get http response
	 * 
	 * @param url
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public HttpResponse getFromServerWithHttpResponse(String url) throws ClientProtocolException, IOException {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = TIMEOUT_MILISEC;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = TIMEOUT_MILISEC;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			DefaultHttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet get = new HttpGet(URI.create(url));
			get.addHeader("CompanyCode", PreferenceHelper.getInstance().getString("CompanyCode"));

			List<Cookie> cookies = cache.getCookies();
			if (cookies != null) {
				CookieStore store = new BasicCookieStore();
				for (int i = 0; i < cookies.size(); i++)
					store.addCookie(cookies.get(i));
				client.setCookieStore(store);
			}

			return client.execute(get);
		} catch (ClientProtocolException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} 
	}

	/**
	 * Get http response
	 * 
	 * @param url
	 * @param headers
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public HttpResponse getFromServerWithHttpResponse(String url, HashMap<String, String> headers)
			throws ClientProtocolException, IOException {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = TIMEOUT_MILISEC;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = TIMEOUT_MILISEC;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			DefaultHttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet get = new HttpGet(URI.create(url));
			get.addHeader("CompanyCode", PreferenceHelper.getInstance().getString("CompanyCode"));

			List<Cookie> cookies = cache.getCookies();
			if (cookies != null) {
				CookieStore store = new BasicCookieStore();
				for (int i = 0; i < cookies.size(); i++)
					store.addCookie(cookies.get(i));
				client.setCookieStore(store);
			}

			if (headers != null) {
				get.addHeader("Content-Type", APPLICATION_JSON);
				get.addHeader("CompanyCode",
						PreferenceHelper.getInstance().getString("CompanyCode"));

				for (Map.Entry<String, String> entry : headers.entrySet()) {
					// Add the new one
					get.addHeader(entry.getKey(), entry.getValue());
				}
			}

			return client.execute(get);
		} catch (ClientProtocolException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} 
	}

	/**
	 * Post json object to server
	 * 
	 * @param url
	 * @param postJson
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public HttpResponse postJsonToServer(final String url, final String postJson) throws ClientProtocolException,
			IOException {
		return postToServer(url, APPLICATION_JSON, new HashMap<String, String>(), postJson);
	}

	/**
	 * Post json object to server
	 * 
	 * @param url
	 * @param headers
	 * @param postJson
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public HttpResponse postJsonToServer(String url, HashMap<String, String> headers, String postJson)
			throws ClientProtocolException, IOException {
		return postToServer(url, APPLICATION_JSON, headers, postJson);
	}

	/**
	 * Post json object to server
	 * 
	 * @param url
	 * @param contentType
	 * @param headers
	 * @param postJson
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public HttpResponse postToServer(String url, String contentType, HashMap<String, String> headers, String postJson)
			throws ClientProtocolException, IOException {
		// Create new HttpClient and Post Header
		HttpParams httpParameters = new BasicHttpParams();
		HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
		// Set the timeout in milliseconds until a connection is
		// established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = TIMEOUT_MILISEC;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = TIMEOUT_MILISEC;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		HttpPost post = new HttpPost(url);

		// set cookie
		List<Cookie> cookies = cache.getCookies();
		if (cookies != null) {
			CookieStore store = new BasicCookieStore();
			for (int i = 0; i < cookies.size(); i++)
				store.addCookie(cookies.get(i));
			client.setCookieStore(store);
		}

		// Add header
		if (headers != null) {
			post.addHeader("Content-Type", APPLICATION_JSON);
			post.addHeader("DeviceID", CommonUtils.getSyncKey());
			post.addHeader("CompanyCode",
					PreferenceHelper.getInstance().getString("CompanyCode"));
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				// Add the new one
				post.addHeader(entry.getKey(), entry.getValue());
			}
		}

		// Add authorization for all while calling service
		if (UserSession.isCredentialsValidated()) {
			post.addHeader("UserID", UserSession.getEmployeeId());

			String accessToken = CommonUtils.getAccessToken();

			post.addHeader("Authorization", "Bearer " + accessToken);
		}

		StringEntity se = new StringEntity(postJson, HTTP.UTF_8);
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, APPLICATION_JSON));
		post.setEntity(se);
		return client.execute(post);

	}

	/**
	 * Post URL content to server
	 * 
	 * @param url
	 * @param postJson
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String postToServerOnLogin(String url, String postJson) throws ClientProtocolException, IOException {
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is
		// established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = TIMEOUT_MILISEC;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = TIMEOUT_MILISEC;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		HttpPost post = new HttpPost(url);
		// Add header
		post.addHeader("CompanyCode", PreferenceHelper.getInstance().getString("CompanyCode"));

		StringEntity se = new StringEntity(postJson, HTTP.UTF_8);
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, APPLICATION_JSON));
		post.setEntity(se);
		post.addHeader("DeviceID", CommonUtils.getSyncKey());
		HttpResponse response = client.execute(post);
		Header[] cookieHeaders = response.getHeaders("Set-Cookie");
		if (cookieHeaders.length > 0) {
			List<String> cookieList = new ArrayList<String>();
			for (Header header : cookieHeaders) {
				cookieList.add(HttpCookie.parse(header.toString()).get(0).toString());
			}
			String cookieString = TextUtils.join("; ", cookieList) + ";";
			PreferenceHelper.getInstance().saveCookie(cookieString);
		}
		// Save cookie for future request
		cache.saveCookies(client.getCookieStore().getCookies());
		return EntityUtils.toString(response.getEntity());
	}

	/**
	 * Post data to server to refresh the token
	 * 
	 * @param url
	 * @param postJson
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String postToServerOnRefreshToken(String url, String postJson) throws ClientProtocolException, IOException {
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is
		// established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = TIMEOUT_MILISEC;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = TIMEOUT_MILISEC;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		HttpPost post = new HttpPost(url);

		StringEntity se = new StringEntity(postJson, HTTP.UTF_8);
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, APPLICATION_JSON));
		post.setEntity(se);
		post.addHeader("DeviceID", CommonUtils.getSyncKey());

		// Add authorization for all while calling service
		if (UserSession.isCredentialsValidated()) {
			post.addHeader("UserID", UserSession.getEmployeeId());
			String accessToken = CommonUtils.getAccessToken();

			post.addHeader("Authorization", "Bearer " + accessToken);
		}

		HttpResponse response = client.execute(post);
		Header[] cookieHeaders = response.getHeaders("Set-Cookie");
		if (cookieHeaders.length > 0) {
			List<String> cookieList = new ArrayList<String>();
			for (Header header : cookieHeaders) {
				cookieList.add(HttpCookie.parse(header.toString()).get(0).toString());
			}
			String cookieString = TextUtils.join("; ", cookieList) + ";";
			PreferenceHelper.getInstance().saveCookie(cookieString);
		}

		return EntityUtils.toString(response.getEntity());
	}

	public boolean refreshCookie(Activity activity) {

		AuthSvcClient client = new AuthSvcClient();
		int loginValue = client.login(false, CommonUtils.identity(UserSession.getCompanyCodeCrypt()), CommonUtils.identity(UserSession.getUserNameCrypt()), 
		  CommonUtils.identity(UserSession.getPasswordCrypt()));
		if (loginValue == MessageCode.MSG_SUCCESS.getValue()) {
			return true;
		} else {
			int rid = R.string.login_msg_permission_denied_pls_try_again;
			if (loginValue == MessageCode.MSG_PERMISSION.getValue()) {
				rid = R.string.login_msg_permission_denied_pls_try_again;
			} else if (loginValue == MessageCode.MSG_RESTAURANT_STOPPED.getValue()) {
				rid = R.string.login_msg_restaurant_stopped_use;
			} else if (loginValue == MessageCode.MSG_FAILED.getValue()) {
				rid = R.string.login_msg_username_or_password_false;
			} else if (loginValue == MessageCode.MSG_UNKNOWN_DOMAIN.getValue()) {
				rid = R.string.login_msg_domain_not_exist_or_not_internet;
			} else if (loginValue == MessageCode.MSG_LOGIn_NEW_PHONE.getValue()) {
				showAccessDeniedAlert(activity, activity.getString(R.string.retry_login_by_new_phone_number));
				return false;
			} else {
				return false;
			}
			showAccessDeniedAlert(activity, activity.getString(rid));
			return false;
		}
	}

	public boolean refreshToken() {
		AuthSvcClient client = new AuthSvcClient();
		return client.refreshToken(UserSession.getCompanyCodeCrypt());
	}

}
