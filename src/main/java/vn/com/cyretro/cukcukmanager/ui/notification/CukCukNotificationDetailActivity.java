/*
 * Shows one notification's detail in a WebView. onCreate finds the views, sets up the web
 * settings, lowers the notification total kept by ISMAC and calls loadNotificationDetail. That
 * method reads ID and TITLE from the intent extras and, when online, calls fetchDetail.
 * fetchDetail runs the request through TaskRunner under the shared requestHandle and stores the
 * parsed HTML in contentHtml. On completion the title is prepended, extractLink decides whether
 * the show-more button appears, and showContent renders the page. extractLink and
 * linkClickListener share the detailLink field, and onDestroy cancels any pending fetch.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import request.RequestHandle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;

/**
 * Màn hình chi tiết thông báo.
 */
public class CukCukNotificationDetailActivity extends Activity {

    /**
     * Filled from the TITLE extra. It is also passed to fetchDetail as the header shown above the
     * content.
     */
    String title;
    TextView noNetworkText;
    WebView contentWebView;
    /**
     * Button click back
     */
    LinearLayout backButton;

    /**
     * Button xem thêm thông tin từ link
     */
    TextView showMoreButton;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute. It stays null
     * if the fetch or the parse fails.
     */
    private String contentHtml;
    /**
     * Created on first use and reused. It is cancelled before each new fetch and again in
     * onDestroy.
     */
    private RequestHandle requestHandle;
    /**
     * Only set while empty, so it keeps the first href found. Its value may still carry
     * surrounding quotes until the click handler strips them.
     */
    private String detailLink;

    /**
     * Tìm ra link trong html để hiển thị
     */
    private void extractLink(String content) {
        try {
            // Tạo pattern tìm string bắt đầu bằng href
            // (?i) ko phân biệt hoa thường
            String regex = "\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))";
            // Biên dịch regular expression được cho ở trên thành một pattern.
            Pattern pattern = Pattern.compile(regex);
            // Tạo một matcher mà sẽ xử lí họ matching dòng vào với một pattern này.
            Matcher matcher = pattern.matcher(content);

            int matchCount = 0;
            // Every href is counted, but only the first one is stored. For example, content with
            // two links gives matchCount 2 and keeps the first link in detailLink.
            while (matcher.find()) {
                matchCount++;
                // Lấy link đầu tiên tìm được
                if (MISAISMACCommon.isNullOrEmpty(detailLink)) {
                    detailLink = matcher.group(1);
                }
            }

            // Chỉ hiển thị link nếu tìm thấy đúng 1 link
            if (matchCount != 0 && matchCount <= 1) {
                showMoreButton.setVisibility(View.VISIBLE);
                showMoreButton.setOnClickListener(linkClickListener);
            } else {
                showMoreButton.setOnClickListener(null);
                showMoreButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mở link chi tiết
    View.OnClickListener linkClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                // Khả năng là nó bọc dấu ngoặc hoặc '
                detailLink = detailLink.replace("\"", "").replace("'", "");

                if (!TextUtils.isEmpty(detailLink)) {
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailLink));
                    // If no installed app can handle the VIEW intent for this URI, the tap does
                    // nothing.
                    if (openUrlIntent.resolveActivity(getPackageManager()) != null) {
                        // Có activity khác xem được
                        startActivity(openUrlIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parse content để ra html content
     *
     * @throws JSONException
     */
    private String parseContent(JSONObject result) throws JSONException {
        // The response holds this key as a JSON string that itself contains JSON, so it is parsed
        // twice. For example, {"GetNotificationContenDetailResult":"{\"Data\":\"<p>Hi</p>\"}"}
        // returns <p>Hi</p>. A missing key throws JSONException.
        String dataString = result.getString("GetNotificationContenDetailResult");

        JSONObject dataJson = new JSONObject(dataString);
        return dataJson.getString("Data");
    }

    /**
     * Load dữ liệu thông báo
     */
    private void loadNotificationDetail() {
        try {
            // Without extras, no request is made and the screen stays as inflated.
            if (getIntent().getExtras() != null) {
                // Bundle.getInt returns 0 when ID is absent, and that 0 is still sent to the
                // server.
                int notificationId = getIntent().getExtras().getInt("ID");
                title = getIntent().getExtras().getString("TITLE");
                // Offline, the WebView is hidden and the no-network text is shown. Nothing here
                // retries later.
                if (MISAISMACCommon.checkNetwork(this)) {
                    contentWebView.setVisibility(View.VISIBLE);
                    noNetworkText.setVisibility(View.GONE);
                    fetchDetail(notificationId, title);
                } else {
                    contentWebView.setVisibility(View.GONE);
                    noNetworkText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.w("Exception", e.toString());
        }
    }

    /**
     * Hiển thị nội dung html
     */
    private void showContent(String contentStr) {
        try {
            // Thay đổi tỉ lệ ảnh, dạng height="\d+"
            String newContent = contentStr.replaceAll("height=\"\\d+\"", "");
            // Set dúng witdh
            newContent = newContent.replaceAll("width=\"\\d+\"", "width=\"100%\"");

            // The page is loaded with a null base URL, so relative links and images in the content
            // have no base to resolve against. The wrapper adds a viewport meta tag and CSS that
            // sets body font and padding and forces img width to 100%.
            contentWebView.loadDataWithBaseURL(null, "<!DOCTYPE html> <html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\"> <head>" +
                    "        <meta charset=\"utf-8\" />" +
                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                    "<style>" +
                    "    body {" +
                    "        font-size: 16px;" +
                    "        font-family: '-apple-system','HelveticaNeue';" +
                    "        padding: 0px 5px;" +
                    "    }" +
                    "    img{" +
                    "        width:100%;" +
                    "    }" +
                    "</style>" +
                    "</head>" +
                    "    <body>" + newContent + "    " +
                    "</body>" +
                    "</html>", "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
            // If rendering fails, the screen closes as if the user pressed back.
            onBackPressed();
        }
    }

    /**
     * Lấy chi tiết thông báo từ server rồi hiển thị
     */
    private void fetchDetail(final int notificationId, final String header) {
        try {
            // Cancelling through the same handle before execute stops a fetch started earlier by
            // this activity from running alongside the new one.
            if (requestHandle == null) requestHandle = new RequestHandle();
            requestHandle.cancel();
            TaskRunner.execute(requestHandle, new TaskCallback() {
                @Override
                public void doInBackground() {
                    try {
                        // The company code defaults to null when it is not stored. The employee id
                        // goes through CommonUtils.identity before the request.
                        String companyCode = PreferenceHelper.getInstance().getStringWithDefault("CompanyCode", null);
                        String employeeId = CommonUtils.identity(UserSession.getEmployeeId());

                        // Lấy detail
                        String detailString = new CommonService().getNotificationDetailFromCukCuk(notificationId, companyCode, employeeId);

                        JSONObject detailJson = new JSONObject(detailString);
                        // Any failure in the request or the parse is handed to handleException and
                        // leaves contentHtml unchanged, so onPostExecute shows nothing new.
                        contentHtml = parseContent(detailJson);
                    } catch (Exception e) {
                        CommonUtils.handleException(e);
                    }
                }

                @Override
                public void onPostExecute() {
                    try {
                        // Empty or null content leaves the WebView blank and the show-more button
                        // in its inflated state.
                        if (!TextUtils.isEmpty(contentHtml)) {
                            if (header != null) {
                                // The title is placed, centered and bold, ahead of the body. It is
                                // part of contentHtml before extractLink runs.
                                String headerHtml = "<br><center><b>" + header + "</b></center></br>";
                                contentHtml = headerHtml + contentHtml;
                            }

                            // Extract case có link
                            extractLink(contentHtml);
                            showContent(contentHtml);
                        }
                    } catch (Exception e) {
                        CommonUtils.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            try {
                // The handler call is wrapped a second time so that an exception thrown while
                // handling the first one does not leave this method.
                CommonUtils.handleException(e);
            } catch (Exception ex) {
                CommonUtils.handleException(ex);
            }
        }
    }

    /**
     * Backclick của phần mềm
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The on-screen back button takes the same path as the system back key.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_detail);

        try {
            backButton = findViewById(R.id.lnBack);
            noNetworkText = findViewById(R.id.txtNoNetWork);
            contentWebView = findViewById(R.id.wvContentDetail);
            showMoreButton = findViewById(R.id.tvShowMoreInfo);
            // Zoom is turned off and SINGLE_COLUMN layout is used, so the content is fitted to the
            // view width rather than panned or zoomed.
            WebSettings settings = contentWebView.getSettings();
            settings.setLoadsImagesAutomatically(true);
            settings.setLoadWithOverviewMode(true);
            // If the web page content is wider than the widget itself,
            // restrict the viewport to the width of the webview
            settings.setUseWideViewPort(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);

            backButton.setOnClickListener(backClickListener);
            // Giảm đi 1 số thông báo
            int totalNoti = ISMAC.GetTotalNotification(this);
            if (totalNoti != 0) {
                ISMAC.SetTotalNotification(this, totalNoti - 1);
                // Bắn broacast
                MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(this);
            }

            // Runs after the views are looked up, because it toggles contentWebView and
            // noNetworkText.
            loadNotificationDetail();

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setCurrentScreen(this, "Màn hình chi tiết thông báo", "Màn hình chi tiết thông báo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Hủy luồng đi lấy chi tiết
            if (requestHandle != null) {
                // requestHandle is null if no fetch was ever started, for example when extras are
                // missing or the device is offline.
                requestHandle.cancel();
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }
}
