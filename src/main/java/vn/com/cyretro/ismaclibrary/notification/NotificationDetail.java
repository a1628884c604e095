package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.R;

/**
 * Shows one notification of the older notification service: the TITLE extra and the content that
 * the list stored through ISMAC.SetContentDetail (the lists open it with the row's ID), or, when
 * none is stored or it was opened from a tapped notification (no ID), the content behind its
 * DETAILURI as the service gives it.
 */
public class NotificationDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail_ismac);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("TITLE"));
        TextView contentView = findViewById(R.id.tvContentDetail);
        String stored = getIntent().hasExtra("ID") ? ISMAC.GetContentDetail(this) : "";
        contentView.setText(Html.fromHtml(stored));
        String detailUri = getIntent().getStringExtra("DETAILURI");
        if (TextUtils.isEmpty(stored) && detailUri != null) {
            new Thread(() -> {
                String content = ISMAC.getContentDetail(detailUri);
                if (content != null) runOnUiThread(() -> contentView.setText(Html.fromHtml(content)));
            }).start();
        }
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
