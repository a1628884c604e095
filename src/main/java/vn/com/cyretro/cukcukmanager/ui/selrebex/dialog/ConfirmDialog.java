/*
 * Confirms deleting or editing an audit and reports the outcome through ConfirmListener. The
 * constructor stores the action, the audit, the title and the listener. initViews builds the
 * message from the audit's status and reference numbers, and onYesClicked chooses between
 * onSuccess and onError. A processed audit cannot be deleted: yes then reports an error message
 * carrying its reference number instead of success. Edit always reports success, and for a
 * processed audit the message names the inward and outward documents tied to it.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base2.BaseDialogFragment;
import enums.DeleteAction;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;

public class ConfirmDialog extends BaseDialogFragment {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.tvTitleDialog)
    TextView tvTitleDialog;
    private DeleteAction action;
    private ConfirmListener listener;
    private MasterINAudit audit;
    private String title;

    public ConfirmDialog() {
    }

    public ConfirmDialog(DeleteAction action, MasterINAudit audit, String title, ConfirmListener listener) {
        this.audit = audit;
        this.action   = action;
        this.title = title;
        this.listener = listener;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Exceptions here are logged and skip dismiss, so the dialog stays open.
     */
    private void onYesClicked(View v){
        try {
            switch (action) {
                case Delete:
                    // The status code is mapped to AuditStatus; a PROCESSED audit with ref number
                    // R1 gets onError with R1 in the text, and any other status gets onSuccess;
                    // the dialog dismisses in both cases.
                    AuditStatus status = AuditStatus.getWareHouseType(audit.getStatus());
                    if(status == AuditStatus.PROCESSED)
                        listener.onError(String.format(getString(R.string.text_error_delete_Audit_content),audit.getRefNo()));
                    else
                        listener.onSuccess();
                    break;
                case Edit:
                    listener.onSuccess();
                    break;
                default: break;
            }
            dismiss();
        } catch (Exception e) {
           CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_delete;
    }

    @Override
    protected void onAttachInit() {
        // Declared for extend abstract function
        // Not use
    }

    @Override
    protected void releaseResources() {
        // Declared for extend abstract function
        // Not use
    }

    @Override
    protected void initViews() {
        // The title comes from the caller for both actions; a null title shows an empty label.
        tvTitleDialog.setText(title);
        switch (action) {
            case Delete:
                tvContent.setText(Html.fromHtml(getString(R.string.text_dialog_confirm_delete_Audit_content,audit.getRefNo())));
                break;
            case Edit:
                // Only processed audits get a custom edit message; for other statuses the layout's
                // own text stays.
                if(AuditStatus.getWareHouseType(audit.getStatus()) == AuditStatus.PROCESSED){
                    // There are four cases, by which reference numbers exist: inward only, outward
                    // only, both, or neither, each with its own string. For example, inward set
                    // and outward empty shows the inward message.
                    if (!CommonUtils.isNullOrEmpty(audit.getINInwardRefNo()) && CommonUtils.isNullOrEmpty(audit.getINOutWardRefNo())        ) {
                        tvContent.setText(Html.fromHtml(getString(R.string.text_show_confirm_when_edit_audit_content_in, audit.getINInwardRefNo())));
                    }else if (CommonUtils.isNullOrEmpty(audit.getINInwardRefNo()) && !CommonUtils.isNullOrEmpty(audit.getINOutWardRefNo())) {
                        tvContent.setText(Html.fromHtml(getString(R.string.text_show_confirm_when_edit_audit_content_out, audit.getINOutWardRefNo())));
                    } else if (!CommonUtils.isNullOrEmpty(audit.getINInwardRefNo()) && !CommonUtils.isNullOrEmpty(audit.getINOutWardRefNo())) {
                        tvContent.setText(Html.fromHtml(getString(R.string.text_show_confirm_when_edit_audit_content_in_out, audit.getINInwardRefNo(), audit.getINOutWardRefNo())));
                    }else {
                        tvContent.setText(Html.fromHtml(getString(R.string.confirm_edit_ware_house_label)));
                    }

                }
            default:
                break;
        }

    }

    @Override
    protected void initListeners() {
        btnNo.setOnClickListener(view -> onCancelClicked(view));
        btnYes.setOnClickListener(view -> onYesClicked(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getDisplayMetrics();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * onError receives a message ready to show; onSuccess carries no data.
     */
    public interface ConfirmListener {
        void onSuccess();
        void onError(String messError);
    }
}
