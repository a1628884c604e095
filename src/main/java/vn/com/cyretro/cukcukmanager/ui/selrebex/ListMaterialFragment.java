/*
 * Lists the counted lines of an audit with the adapter given to newInstance, and shows a row that
 * opens MaterialWareHouseActivity to count more unless the audit is read-only. setDetailList may
 * be called before or after the views exist: it always keeps the lines in pendingDetails, and
 * initViews binds the views with ButterKnife and then replays them. An empty list swaps the list
 * and its header for the no-data holder.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;
import app.warehouse.audit.AuditDetailAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;

/**
 * Materials tab of an audit: the counted lines, and the row that opens the material list to count
 * more (MaterialWareHouseActivity). Read-only audits hide that row.
 */
public class ListMaterialFragment extends BaseFragment {
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvQuantityAudit)
    TextView tvQuantityAudit;
    @BindView(R.id.tvDiffQuantity)
    TextView tvDiffQuantity;
    @BindView(R.id.llNodataHolder)
    LinearLayout llNodataHolder;
    @BindView(R.id.rcvListDetailInAudit)
    RecyclerView rcvListDetailInAudit;
    @BindView(R.id.rlMaterialWareHouse)
    RelativeLayout rlMaterialWareHouse;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Supplied by the caller through newInstance and not created here; while it is null,
     * setDetailList only stores the lines.
     */
    private AuditDetailAdapter adapter;
    private boolean readOnly;
    /**
     * Lines given before the views exist; shown once initViews has run.
     */
    private List<ResponseGetDetailInAudit> pendingDetails;
    private Unbinder butterKnifeUnbinder;

    public static ListMaterialFragment newInstance(AuditDetailAdapter adapter, boolean readOnly) {
        ListMaterialFragment fragment = new ListMaterialFragment();
        fragment.adapter = adapter;
        fragment.readOnly = readOnly;
        return fragment;
    }

    /**
     * Shows the lines; an empty list shows the no-data holder instead of the list.
     */
    public void setDetailList(List<ResponseGetDetailInAudit> details) {
        // A null list is stored as an empty one, so it shows the no-data holder rather than
        // failing.
        pendingDetails = details == null ? new ArrayList<>() : details;
        // Before initViews has bound the views, the lines are only kept; initViews shows them
        // later.
        if (rcvListDetailInAudit == null || adapter == null) {
            return;
        }
        adapter.addItems(pendingDetails, true);
        boolean empty = pendingDetails.isEmpty();
        llNodataHolder.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The header row is hidden together with the list, so an empty audit shows only the
        // holder.
        llTop.setVisibility(empty ? View.GONE : View.VISIBLE);
        rcvListDetailInAudit.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void onAddMaterialClick(View view) {
        Intent intent = new Intent(getContext(), MaterialWareHouseActivity.class);
        // The extra carries AppSettingsManager's isUseRestricted value as the material screen's
        // KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY flag.
        intent.putExtra("KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY", AppSettingsManager.getInstance().isUseRestricted());
        startActivity(intent);
    }

    @Override
    public void initViews(View view) {
        try {
            butterKnifeUnbinder = ButterKnife.bind(this, view);
            rcvListDetailInAudit.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcvListDetailInAudit.setAdapter(adapter);
            // A read-only audit hides the add row, so it cannot start counting more materials.
            rlMaterialWareHouse.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            rlMaterialWareHouse.setOnClickListener(this::onAddMaterialClick);
            // Replays the lines given before the views existed; when none were given,
            // pendingDetails is null and becomes an empty list, so the no-data holder shows.
            setDetailList(pendingDetails);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_material;
    }

    @Override
    public String getScreenName() {
        return ListMaterialFragment.class.getSimpleName();
    }
}
