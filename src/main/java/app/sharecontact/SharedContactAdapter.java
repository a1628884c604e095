/*
 * Lists contacts that have been shared with. Each row shows the name, the mobile number, a fixed
 * avatar and a status label whose text and selected state mark whether the contact's status counts
 * as used. A missing item list is treated as empty, and binding errors are logged instead of
 * thrown.
 */
package app.sharecontact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.BaseRecyclerAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.SharedContact;
import vn.com.cyretro.cukcukmanager.enums.UsageStatus;

public class SharedContactAdapter extends BaseRecyclerAdapter<SharedContact, SharedContactAdapter.SharedContactViewHolder> {

    public SharedContactAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_contact_has_share;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows, so the adapter can be attached before any items are
        // set.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    protected SharedContactViewHolder createViewHolder(View itemView, int viewType) {
        return new SharedContactViewHolder(itemView);
    }

    @Override
    protected void bindHolder(SharedContactViewHolder holder, int position) {
        try {
            if (getItems() != null) {
                holder.bind(getItems().get(position), position);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public class SharedContactViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView phoneText;
        TextView checkIcon;

        public SharedContactViewHolder(View itemView) {
            super(itemView);
            // The avatar id comes from the library module's resources, while the other views use
            // this app's resources.
            avatar = itemView.findViewById(vn.com.cyretro.ismaclibrary.R.id.ivAvatar);
            checkIcon = itemView.findViewById(R.id.tvCheck);
            nameText = itemView.findViewById(R.id.tvName);
            phoneText = itemView.findViewById(R.id.tvPhoneNo);
        }

        void bind(SharedContact sharedContact, int position) {
            try {
                nameText.setText(sharedContact.getSharedContactName());
                // An empty or missing name hides the name line, leaving only the phone number
                // visible.
                nameText.setVisibility(!CommonUtils.isNullOrEmpty(sharedContact.getSharedContactName()) ? View.VISIBLE : View.GONE);
                phoneText.setText(sharedContact.getSharedContactMobile());
                // The selected state and the label both depend on the same check against
                // UsageStatus.USED. A used contact is selected and labelled as used, and any other
                // status is unselected and labelled as not yet used.
                checkIcon.setSelected(UsageStatus.getStatus(sharedContact.getStatus()) == UsageStatus.USED);
                checkIcon.setText(UsageStatus.getStatus(sharedContact.getStatus()) == UsageStatus.USED ? R.string.share_for_friend_used_status : R.string.share_for_friend_not_yet_status);
                avatar.setImageResource(R.drawable.ic_avatar_v2);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }
    }
}
