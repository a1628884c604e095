/*
 * Lists participants as a name line and a presence line, with edit and delete buttons reported
 * through ParticipantListener. addMembers appends to the backing list or replaces it. Each holder
 * reads the readOnly flag once in its constructor and hides both buttons when it is set, so
 * setReadOnly has to be called before holders are created. Holders built earlier keep their
 * buttons. The click handlers find the member by adapter position and log any failure, such as a
 * missing listener, rather than throwing it.
 */
package app.warehouse.audit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Member;

public class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ParticipantListener listener;
    private final List<Member> members;
    /**
     * Checked only when a holder is constructed, never on bind.
     */
    private boolean readOnly;

    public ParticipantAdapter() {
        members = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * With isReset true the list is replaced, otherwise the members are appended; every row is
     * then redrawn.
     */
    public void addMembers(List<Member> members, boolean isReset) {
        if (isReset) {
            this.members.clear();
        }
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView subView;
        private final AppCompatImageView updateButton;
        private final AppCompatImageView deleteButton;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            subView = itemView.findViewById(R.id.tvSub);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            updateButton = itemView.findViewById(R.id.imgUpdate);

            deleteButton.setOnClickListener(this::onDeleteClick);
            updateButton.setOnClickListener(this::onEditClick);
            // Reads the outer adapter's readOnly at creation; calling setReadOnly later does not
            // change rows that already exist.
            if (readOnly) {
                updateButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        }

        private void onDeleteClick(View view) {
            try {
                // Passes the current adapter position along with the member so the listener can
                // identify the row.
                listener.onRemove(members.get(getAdapterPosition()), getAdapterPosition());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void onEditClick(View view) {
            try {
                listener.onEdit(members.get(getAdapterPosition()));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipantViewHolder participantViewHolder = (ParticipantViewHolder) holder;
        // The name line joins full name and job title with " - " only when both are non-empty,
        // e.g. "Name - Title"; if one is empty the other is shown alone, and if both are empty the
        // text is empty. Objects.equals treats null as different from "", so a null field takes
        // the non-empty branches.
        String nameText = "";
        if (!Objects.equals(members.get(position).getFullName(), "") && !Objects.equals(members.get(position).getJobTitle(), "")) {
            nameText = members.get(position).getFullName() + " - " + members.get(position).getJobTitle();
        } else if (!Objects.equals(members.get(position).getFullName(), "") && Objects.equals(members.get(position).getJobTitle(), "")) {
            nameText = members.get(position).getFullName();
        } else if (Objects.equals(members.get(position).getFullName(), "") && !Objects.equals(members.get(position).getJobTitle(), "")) {
            nameText = members.get(position).getJobTitle();
        }
        participantViewHolder.nameView.setText(nameText);
        participantViewHolder.subView.setText(members.get(position).getPresent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // There is only one view type, so every position gets a participant holder.
        return new ParticipantViewHolder(inflater.inflate(R.layout.item_participant_add, viewGroup, false));
    }

    public void setListener(ParticipantListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for holders created after the call.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


    /**
     * onRemove also receives the adapter position of the tapped row; onEdit receives only the
     * member.
     */
    public interface ParticipantListener {
        void onRemove(Member member, int adapterPosition);

        void onEdit(Member member);
    }

}
