/*
 * Shows audit participants in a vertical RecyclerView through an adapter passed to newInstance,
 * and lets the user add, edit or remove them. A removal reads the stored member list from
 * CommonUtils, then either drops the matching member or marks it with the Delete edit mode,
 * depending on removeOnDelete. It saves the list back and redisplays it without members marked
 * deleted. Adding and editing both open AddParticipantActivity; editing also passes the member as
 * JSON. initViews binds the views before setupList uses them, and any exception during that setup
 * is logged rather than thrown.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.base.BaseFragment;
import app.warehouse.audit.ParticipantAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.Member;

public class ListParticipantFragment extends BaseFragment {
    @BindView(R.id.rcvListDetailInAudit)
    RecyclerView rcvListDetailInAudit;
    @BindView(R.id.tvAddMember)
    TextView tvAddMember;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    /**
     * Set only by newInstance; when true, initViews hides llHeader.
     */
    private boolean hideHeader;
    private ParticipantAdapter adapter;
    /**
     * True removes a member from the stored list outright; false keeps it and marks it deleted, so
     * the saved list still records the deletion.
     */
    private boolean removeOnDelete;
    private Unbinder butterKnifeUnbinder;

    private void setupList() {
        rcvListDetailInAudit.setAdapter(adapter);
        rcvListDetailInAudit.setHasFixedSize(true);
        rcvListDetailInAudit.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter.setListener(new ParticipantAdapter.ParticipantListener() {
            @Override
            public void onRemove(Member member, int pos) {
                List<Member> list = CommonUtils.getMemberDetailsInAudit();
                // -1 means no entry was chosen for removal, so the list is left as it is.
                int indexToRemove = -1;
                for (int i = 0;i < list.size(); i++) {
                    // Members match by INAuditMemberID; Objects.equals also treats two null ids as
                    // equal.
                    if (Objects.equals(list.get(i).getINAuditMemberID(), member.getINAuditMemberID())) {
                        if (removeOnDelete) {
                            // If several entries match, only the last one's index survives the
                            // loop and is removed.
                            indexToRemove = i;
                        } else {
                            list.get(i).setEditMode(CrudAction.Delete.getValue());
                        }
                    }
                }
                // The removal happens after the loop so the indexes do not shift while the list is
                // being scanned.
                if (indexToRemove != -1) {
                    list.remove(indexToRemove);
                }
                // The list is saved before the refresh, so the stored list and the shown list
                // agree.
                CommonUtils.saveMemberDetails(list);
                refreshList(list);

            }

            @Override
            public void onEdit(Member member) {
                Intent intent = new Intent(getContext(), AddParticipantActivity.class);
                Bundle bundle = new Bundle();
                // The activity receives the member as a Gson JSON string under the "MASTER_MEMBER"
                // key; adding passes no extras.
                bundle.putString("MASTER_MEMBER", GsonUtils.createGson().toJson(member));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void onAddMemberClick(View view) {
        startActivity(new Intent(getContext(), AddParticipantActivity.class));
    }

    /**
     * Exclude Deleted item from list
     */
    private List<Member> excludeDeleted(List<Member> members) {
        // Builds a new list in the original order, so the caller's list is not changed; an empty
        // input gives an empty result.
        List<Member> list = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getEditMode() != CrudAction.Delete.getValue()) {
                list.add(members.get(i));
            }
        }
        return list;
    }

    /**
     * The fields are set directly on the new instance, and initViews reads them later.
     */
    public static ListParticipantFragment newInstance(ParticipantAdapter adapter, boolean hideHeader, boolean removeOnDelete) {
        ListParticipantFragment listParticipantFragment = new ListParticipantFragment();
        listParticipantFragment.hideHeader = hideHeader;
        listParticipantFragment.adapter = adapter;
        listParticipantFragment.removeOnDelete = removeOnDelete;
        return listParticipantFragment;
    }

    public void refreshList(List<Member> members) {
        // Deleted members are filtered out here, so a member that is only marked deleted
        // disappears from view while it stays in storage.
        adapter.addMembers(excludeDeleted(members), true);
    }

    @Override
    public void initViews(View view) {
        try {
            butterKnifeUnbinder = ButterKnife.bind(this, view);
            // GONE removes the header's space from the layout, not just its content.
            llHeader.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
            tvAddMember.setOnClickListener(this::onAddMemberClick);
            setupList();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_participant;
    }

    @Override
    public String getScreenName() {
        return ListParticipantFragment.class.getSimpleName();
    }
}
