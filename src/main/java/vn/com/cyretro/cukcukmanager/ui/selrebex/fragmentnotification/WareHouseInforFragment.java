/*
 * Shows one warehouse checking notification: a toolbar with only a back button, the reference
 * number and audit date, a colored processing-state label, and a list of detail lines. newInstance
 * stores the notification, initViews fills the header and builds the list from it, and initData
 * wires the back button. The amount setting read at construction decides whether the adapter is
 * built to show amounts.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.fragmentnotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.base2.BaseFragment;
import app.warehouse.audit.AuditDetailAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.NotificationSelreBex;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;

/**
 * Shows the details of a warehouse checking notification.
 */
public class WareHouseInforFragment extends BaseFragment {

    /**
     * Read once when the object is constructed, so it reflects the setting at the newInstance
     * call.
     */
    private final boolean showAmount = AppSettingsManager.getInstance().isUseRestricted();
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.ivAction)
    ImageView ivActionDell;
    @BindView(R.id.ivSearch)
    ImageView ivActionEdit;
    @BindView(R.id.rcvListDetailInAudit)
    RecyclerView rcvListDetailInAudit;
    @BindView(R.id.tvRefNo)
    TextView tvRefNo;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvShowDisplayProcess)
    TextView tvShowDisplayProcess;
    /**
     * hiển thị item
     */
    private AuditDetailAdapter adapter;
    /**
     * data
     */
    private NotificationSelreBex data;

    /**
     * Picks the label text and background drawable from the status: red for not processed, the
     * plain color for processed, and blue for no difference. Any other value leaves the view as
     * the layout defines it.
     */
    private void setProcessStateView(AuditStatus status) {
        switch (status) {
            case NOT_PROCESS:
                this.tvShowDisplayProcess.setText(getString(R.string.text_state_no_process));
                this.tvShowDisplayProcess.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_report_company_color_red));
                break;
            case PROCESSED:
                this.tvShowDisplayProcess.setText(getString(R.string.text_state_processed));
                this.tvShowDisplayProcess.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_report_company_color));
                break;
            case NO_DIFFERENCE:
                this.tvShowDisplayProcess.setText(getString(R.string.text_state_no_difference));
                this.tvShowDisplayProcess.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_report_company_color_blue));
                break;
            default:
                break;
        }
    }

    /**
     * NewInstance
     *
     * @return a new fragment holding the given data
     */
    public static WareHouseInforFragment newInstance(NotificationSelreBex data) {
        // data must be set before initViews runs, because initViews and setupAdapter read it.
        WareHouseInforFragment instance = new WareHouseInforFragment();
        instance.data = data;
        return instance;
    }

    /**
     * setup Adapter
     */
    private void setupAdapter() {
        adapter = new AuditDetailAdapter(showAmount);
        // A notification flagged as an amount audit lists its lines by value, and any other lists
        // them by quantity.
        adapter.setDisplayMode(data.isAmountAudit() ? CheckingType.BY_VALUE : CheckingType.BY_QUANTITY);
        rcvListDetailInAudit.setAdapter(adapter);
        // Fills the adapter with the notification's detail lines. setHasFixedSize tells
        // RecyclerView that content changes do not alter its own size.
        adapter.addItems(data.getListINAuditDetails(), true);
        rcvListDetailInAudit.setHasFixedSize(true);

        // Plain top-to-bottom list, not reversed.
        rcvListDetailInAudit.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * iniData
     */
    @Override
    protected void initData() {
        // Only the back button gets a listener in this fragment.
        btnLeft.setOnClickListener(this::onBackClicked);
    }

    /**
     * on Back Clicked
     *
     * @param view View
     */
    private void onBackClicked(final View view) {
        // Back hands control to the host activity's back handling, which decides whether this
        // fragment is popped.
        requireActivity().onBackPressed();
    }

    /**
     * @return layout view
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ware_house_infor;
    }

    /**
     * @return Screen name
     */
    @Override
    public String getScreenName() {
        return "WareHouseInforFragment";
    }

    @Override
    protected void initViews() {
        // Both toolbar action icons are hidden, leaving only the back arrow and the title.
        ivActionDell.setVisibility(View.GONE);
        ivActionEdit.setVisibility(View.GONE);
        btnLeft.setImageResource(R.drawable.ic_back_svg);
        // The total-amount view and the title both receive the reference number.
        tvTotalAmount.setText(data.getRefNo());
        title_toolbar.setText(data.getRefNo());
        // Reads as the reference number, a spaced hyphen, then the audit date formatted by
        // formatDdMmYyyy.
        tvRefNo.setText(String.format("%s - %s", data.getRefNo(), CommonUtils.formatDdMmYyyy(data.getAuditDate())));
        // The raw status code is turned into an AuditStatus before the label is chosen.
        AuditStatus auditStatus = AuditStatus.getWareHouseType(data.getStatus());
        this.setProcessStateView(auditStatus);
        // The list is built last, after the header views are filled.
        setupAdapter();
    }
}
