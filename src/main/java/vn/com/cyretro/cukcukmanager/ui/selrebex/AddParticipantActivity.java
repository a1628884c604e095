/*
 * Lets the user enter or edit one audit participant's full name, job title and present text, then
 * writes the change into the participant list kept by CommonUtils. An existing member arrives as
 * Gson JSON under the MASTER_MEMBER extra and is held in currentMember. When that member is
 * present the fields are prefilled and saving updates it; otherwise saving appends a new one.
 * Saving checks field lengths, closes without storing when every field is blank, stores the list,
 * posts CHOOSE_PARTICIPANT_SUCCESS on the default EventBus and closes the screen.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.ui.base2.BaseActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.Member;

public class AddParticipantActivity extends BaseActivity {
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtJobTitle)
    EditText edtJobTitle;
    @BindView(R.id.edtPresent)
    EditText edtPresent;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    /**
     * Member being edited, or null for a new participant; it is set only from the intent extra in
     * initData and read by onCreate and onClickSave.
     */
    private Member currentMember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_participant;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        Member member = null;
        if (getIntent().getExtras() != null) {
            // When extras exist but hold no MASTER_MEMBER string, this yields null, and Gson's
            // fromJson returns null for null input, so currentMember stays null and the screen
            // acts as an add screen.
            String memberStr = getIntent().getExtras().getString("MASTER_MEMBER");
            member = GsonUtils.createGson().fromJson(memberStr, Member.class);
        }
        currentMember = member;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Trở về màn hình trước
     *
     * @param view : view
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Kiểm tra dữ liệu đầu vào
     *
     * @return true nếu hợp lệ, ngược lại false
     */
    private boolean validateInput() {
        // Each field may hold at most 128 characters, checked in the order name, job title,
        // present, and only the first overlong field shows a toast. A 129-character name fails
        // here whatever the other fields hold, and spaces count because the raw text is measured.
        if (edtName.getText().length() > 128) {
            Toast.makeText(this, R.string.invalid_full_name, Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtJobTitle.getText().length() > 128) {
            Toast.makeText(this, R.string.invalid_job_title, Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtPresent.getText().length() > 128) {
            Toast.makeText(this, R.string.invalid_participant, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Lưu dữ liệu
     */
    @OnClick(R.id.btnCreateAudit)
    void onClickSave() {
        if (!validateInput()) {
            return;
        }
        // The screen just closes with nothing stored when every field is empty.
        if (edtName.getText().length() == 0 && edtJobTitle.getText().length() == 0 && edtPresent.getText().length() == 0) {
            finish();
            return;
        }
        // This catches fields holding only whitespace that passed the empty check: a name of three
        // spaces has length 3 above but trimmed length 0 here.
        if (edtName.getText().toString().trim().length() == 0 && edtJobTitle.getText().toString().trim().length() == 0 && edtPresent.getText().toString().trim().length() == 0) {
            finish();
            return;
        }
        // Entry that the add branch fills and appends.
        Member currentMAd = new Member();
        MasterINAudit masterINAudit = CommonUtils.getMasterInAudit();
        List<Member> listMembers = CommonUtils.getMemberDetailsInAudit();
        // Starts from an empty list when no participants are stored yet, so the first add still
        // saves a one-element list.
        if (listMembers == null) {
            listMembers = new ArrayList<>();
        }
        // A new entry is made when no member was passed. A passed member is updated in place.
        if (currentMember == null) {
            // A random UUID string identifies the new entry; the edit branch later matches on this
            // ID to find the entry in the stored list.
            currentMAd.setINAuditMemberID(UUID.randomUUID().toString());
            currentMAd.setEditMode(CrudAction.Add.getValue());
            // New values are trimmed, and an empty field is stored as an empty string rather than
            // left unset; a name typed as "  An " is saved as "An".
            if (edtName.getText() != null && edtName.getText().length() != 0) {
                currentMAd.setFullName(edtName.getText().toString().trim());
            } else {
                currentMAd.setFullName("");
            }
            if (edtJobTitle.getText() != null && edtJobTitle.getText().length() != 0) {
                currentMAd.setJobTitle(edtJobTitle.getText().toString().trim());
            } else {
                currentMAd.setJobTitle("");
            }
            if (edtPresent.getText() != null && edtPresent.getText().length() != 0) {
                currentMAd.setPresent(edtPresent.getText().toString().trim());
            } else {
                currentMAd.setPresent("");
            }
            listMembers.add(currentMAd);
        } else {
            // A member still marked Add keeps that mode so it stays a new record; any other mode
            // becomes Edit.
            if (!Objects.equals(currentMember.getEditMode(), CrudAction.Add.getValue())) {
                currentMember.setEditMode(CrudAction.Edit.getValue());
            }
            // In edit mode an empty field keeps the member's previous value, and a non-empty value
            // is stored without trimming.
            if (edtName.getText() != null && edtName.getText().length() != 0) {
                currentMember.setFullName(edtName.getText().toString());
            }
            if (edtJobTitle.getText() != null && edtJobTitle.getText().length() != 0) {
                currentMember.setJobTitle(edtJobTitle.getText().toString());
            }
            if (edtPresent.getText() != null && edtPresent.getText().length() != 0) {
                currentMember.setPresent(edtPresent.getText().toString());
            }
            // Every stored entry with the same ID is replaced by the edited member; when no ID
            // matches, the list is saved as it was.
            for (int i = 0; i < listMembers.size(); i++) {
                if (Objects.equals(listMembers.get(i).getINAuditMemberID(), currentMember.getINAuditMemberID())) {
                    listMembers.set(i, currentMember);
                }
            }
        }
        // The list is stored before the event is posted, so it is already saved when subscribers
        // receive CHOOSE_PARTICIPANT_SUCCESS.
        CommonUtils.saveMemberDetails(listMembers);
        org.greenrobot.eventbus.EventBus.getDefault().post(WareHouseEvent.CHOOSE_PARTICIPANT_SUCCESS);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, so the view fields are null before this point and the setup and
        // prefill below must come after it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        btnLeft.setImageResource(R.drawable.ic_back_svg);
        tvTitle.setText(getResources().getString(R.string.add_participants));
        ivAction.setVisibility(View.GONE);
        // The back arrow calls goBack, which hands off to the normal back handling.
        btnLeft.setOnClickListener(this::goBack);
        // Prefills the form only for an existing member, from the value decoded in initData.
        if (currentMember != null) {
            edtName.setText(currentMember.getFullName());
            edtJobTitle.setText(currentMember.getJobTitle());
            edtPresent.setText(currentMember.getPresent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "AddParticipantActivity";
    }
}
