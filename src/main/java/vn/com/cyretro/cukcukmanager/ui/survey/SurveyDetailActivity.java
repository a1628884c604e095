/*
 * Shows a survey page in a WebView, using the link, id, name and no-close flag read from the
 * launching Intent in initData, which relies on initViews having already found the views. The
 * screen ends with RESULT_OK in two ways. The user can tap the close icon, which also reports a
 * cancel for the survey id on a new thread. Or the page can request a URL containing
 * "UpdateCancelCount" or "SaveServeyResult". When the no-close flag is set, the close icon is
 * hidden and the back key does nothing, so only those page requests can end the screen.
 */
package vn.com.cyretro.cukcukmanager.ui.survey;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base2.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class SurveyDetailActivity extends BaseActivity
{
    private WebView webView;
    private ImageView closeButton;
    private TextView titleView;

    /**
     * Filled from Intent extras in initData; each one stays null when the Intent or that extra is
     * missing.
     */
    private String surveyLink, surveyId, surveyName;
    /**
     * True hides the close icon and makes back presses do nothing; it is false when the extra is
     * absent.
     */
    private boolean notAllowClose;

    /**
     * Reports one cancel for the current survey id through CommonService; any exception is logged
     * and swallowed, so it never affects how the screen closes.
     */
    private void sendCancelCount()
    {
        try
        {
            // Send cancel count
            CommonService service = new CommonService();

            service.updateCancelCount(surveyId);
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    /**
     * Close the survey
     */
    private void onCloseClicked(View v)
    {
        try
        {
            // Add the cancel count
            Thread thread = new Thread(this::sendCancelCount);
            // The report runs on its own thread, so finish() below does not wait for it, and that
            // thread keeps running after the activity is gone.
            thread.start();

            // An empty Intent with RESULT_OK is the same result the page-driven close sets, so the
            // caller cannot tell the two apart.
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_survey_detail;
    }

    @Override
    public String getScreenName()
    {
        return "Màn hình khảo sát";
    }

    @Override
    protected void initViews()
    {
        webView = this.findViewById(R.id.wvMain);
        closeButton = this.findViewById(R.id.imgClose);
        titleView = this.findViewById(R.id.tvTitle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData()
    {
        try
        {
            // Without an Intent every field keeps its default, so the close icon stays visible and
            // back works.
            if (getIntent() != null)
            {
                surveyLink = getIntent().getStringExtra("SURVEY_LINK");
                surveyId = getIntent().getStringExtra("SURVEY_ID");
                surveyName = getIntent().getStringExtra("SURVEY_NAME");
                notAllowClose = getIntent().getBooleanExtra("SURVEY_NOT_ALLOW_CLOSE", false);
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the title layout does not
            // shift.
            if (notAllowClose)
            {
                // Hide close button
                closeButton.setVisibility(View.INVISIBLE);
            }

            // Set listener
            closeButton.setOnClickListener(this::onCloseClicked);

            // Setting for WebView
            webView.getSettings().setJavaScriptEnabled(true); // Enable JavaScript support

            // Allow JavaScript to open window
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Set the caching settings
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            // Set the client
            webView.setWebChromeClient(new WebChromeClient());

            // Load the URL
            webView.loadUrl(surveyLink);

            // Listen to the pages
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url)
                {

                }

                // Called for each resource the page requests; it only watches the URLs and never
                // replaces a response.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url)
                {
                    // The match is a case-sensitive substring anywhere in the URL, query string
                    // included, and the first matching request is enough to finish the screen.
                    try
                    {
                        // Check the URL
                        if (url.contains("UpdateCancelCount") ||
                                url.contains("SaveServeyResult"))
                        {
                            // Set result to OK and close the activity
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                    catch (Exception e)
                    {
                        CommonUtils.logException(e);
                    }

                    // Returning the default response (null) lets the WebView load the request
                    // normally, even the one that triggered finish().
                    return super.shouldInterceptRequest(view, url);
                }
            });
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initEvents()
    {

    }

    /**
     * When closing is allowed, back closes without setting a result or reporting a cancel, so the
     * caller gets the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed()
    {
        // Allow to close
        if (!notAllowClose)
            super.onBackPressed();
    }
}
