package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.R;

/**
 * Shows one notification of the older notification service: the TITLE extra and the content that
 * the list stored through ISMAC.SetContentDetail.
 */
public class NotificationDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail_ismac);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tvContentDetail)).setText(Html.fromHtml(ISMAC.GetContentDetail(this)));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
