/*
 * Shows the result of a saved audit from the master that CommonUtils.getMasterInAudit returns: the
 * reference number with the audit date, and a state text chosen from the audit's status. The back
 * arrow and the Done button share onDoneClick, which removes the two cached audit entries and
 * returns to SelreBexActivity.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base2.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;

/**
 * Result of a saved audit (AddWareHouseActivity opens it after the save): its reference number,
 * date and processing state, from the cached master that the save wrote. Done drops the draft and
 * goes back to the audit list.
 */
public class ExecutingBalanceINAuditActivity extends BaseActivity {
    private ImageView leftImage;
    private TextView titleText;
    private TextView refNoText;
    private TextView statusText;
    private Button doneButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_executing_balance_in_audit;
    }

    @Override
    public String getScreenName() {
        return ExecutingBalanceINAuditActivity.class.getSimpleName();
    }

    @Override
    protected void initViews() {
        leftImage = findViewById(R.id.btnLeft);
        titleText = findViewById(R.id.title_toolbar);
        refNoText = findViewById(R.id.tvRefNo);
        statusText = findViewById(R.id.tvShowDisplayProcess);
        doneButton = findViewById(R.id.btnSave);
        titleText.setText(getString(R.string.audit_saved_title));
    }

    @Override
    protected void initData() {
        MasterINAudit audit = CommonUtils.getMasterInAudit();
        // With no cached master, the texts keep what the layout gives them.
        if (audit != null) {
            refNoText.setText(String.format("%s - %s", audit.getRefNo(), CommonUtils.formatDdMmYyyy(audit.getAuditDate())));
            // PROCESSED and NO_DIFFERENCE get their own texts; every other status, including one
            // getWareHouseType does not recognize, shows the not-processed text.
            AuditStatus status = AuditStatus.getWareHouseType(audit.getStatus());
            if (status == AuditStatus.PROCESSED) {
                statusText.setText(getString(R.string.text_state_processed));
            } else if (status == AuditStatus.NO_DIFFERENCE) {
                statusText.setText(getString(R.string.text_state_no_difference));
            } else {
                statusText.setText(getString(R.string.text_state_no_process));
            }
        }
    }

    @Override
    protected void initEvents() {
        // The back arrow does the same as Done, so leaving this screen either way also drops the
        // draft.
        leftImage.setOnClickListener(this::onDoneClick);
        doneButton.setOnClickListener(this::onDoneClick);
    }

    private void onDoneClick(View view) {
        // These are the same two keys SelreBexActivity.startAudit clears, so the next audit opened
        // there starts without this one's data.
        PreferenceHelper.getInstance().remove("CACHE_ResponseGetDetailInAudit");
        PreferenceHelper.getInstance().remove("CACHE_MasterINAudit");
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing SelreBexActivity and
        // reuses it instead of creating another one; coming back to the front, it reloads its list
        // in onRestart.
        startActivity(new android.content.Intent(this, SelreBexActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
