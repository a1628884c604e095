/*
 * Shows the add-reservation screen, whose toolbar back button closes it, and asks for the passcode
 * again when the screen returns from the background. onCreate sets the layout and clears both the
 * static isPaused flag and EnterPassCodeActivity.needPassCode. It then binds the views before
 * attaching listeners, because initListeners relies on btnBack, which initViews fills in. onPause
 * sets isPaused, and onResume reads it to decide whether to start EnterPassCodeActivity.
 */
package vn.com.cyretro.cukcukmanager.ui.addreversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.TouchAlphaHelper;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

public class AddReversationActivity extends AppCompatActivity {

    /**
     * Static, so every instance of this screen shares it; onCreate sets it to false and onPause
     * sets it to true, and onResume does not reset it.
     */
    public static boolean isPaused;
    private Toolbar toolbar;
    private TextView tvTitle;
    private ImageView btnBack;
    private ImageView ivSetting;
    private TextView tvFromTime;
    private TextView tvToTime;

    private void initViews() {
        this.toolbar = this.findViewById(R.id.toolBar);
        this.tvTitle = toolbar.findViewById(R.id.title_toolbar);
        this.btnBack = toolbar.findViewById(R.id.btnLeft);
        this.ivSetting = toolbar.findViewById(R.id.ivSetting);
        this.tvFromTime = findViewById(R.id.tvAddReversationFromTime);
        this.tvToTime = findViewById(R.id.tvAddReversationToTime);
        this.btnBack.setImageResource(R.drawable.ic_arrow_left);
        // INVISIBLE rather than GONE keeps the settings icon's space in the toolbar, so the layout
        // of the title does not shift.
        this.ivSetting.setVisibility(View.INVISIBLE);
        this.tvTitle.setText("Thêm đặt chỗ");
    }

    private void initListeners() {
        // findViewById gives null when the toolbar has no btnLeft, and in that case no touch
        // effect or click handler is attached.
        if (this.btnBack != null) {
            TouchAlphaHelper.applyTouchAlpha(this.btnBack);
            this.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_add_reversation);
        isPaused = false;
        EnterPassCodeActivity.needPassCode = false;
        initViews();
        initListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // kiểm tra nếu app đang được hiện lên thì yêu cầu nhập pass code
            if (isPaused && CommonUtils.hasPassCode()) {
                // The extra marks the launch as a passcode request; any exception while checking
                // or starting the screen is logged rather than thrown out of onResume.
                Intent i = new Intent(this, EnterPassCodeActivity.class);
                i.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                this.startActivity(i);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

}
