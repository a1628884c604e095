/*
 * Shows a list of phone contacts, with a name, number and avatar in each row, and a check mark on
 * the one selected contact. The base adapter supplies the items and the click listener. bindHolder
 * takes the item at the row's position and passes it to the holder, which fills the views. The
 * holder marks a row as checked when its item equals the value given to setSelectedItem.
 * setSelectedItem only stores that value, so rows already on screen keep their old check state
 * until they are bound again.
 */
package vn.com.cyretro.cukcukmanager.ui.invitemessage.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.base2.BaseRecyclerAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.PhoneNumberDevice;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public class AdapterContact extends BaseRecyclerAdapter<PhoneNumberDevice, AdapterContact.ViewHolder> {

    /**
     * Compared with equals in bind; while it is null, no row shows the check mark.
     */
    private PhoneNumberDevice selectedItem;

    public AdapterContact(Context context) {
        super(context);
    }

    public void setSelectedItem(PhoneNumberDevice phoneNumberDevice) {
        this.selectedItem = phoneNumberDevice;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_contact;
    }

    @Override
    protected int getDataCount() {
        // A null item list counts as empty, so the list shows no rows instead of failing.
        return getItems() != null ? getItems().size() : 0;
    }

    @Override
    protected ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(AdapterContact.ViewHolder holder, int position) {
        // An exception while binding one row is logged and not thrown, so one bad item cannot stop
        // the rest of the list from drawing.
        try {
            if (getItems() == null)
                return;
            final PhoneNumberDevice item = getItems().get(position);
            holder.bind(item, position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.tvPhoneNo)
        TextView tvPhoneNo;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * pos is not used; the row state depends only on the item and selectedItem.
         */
        void bind(PhoneNumberDevice item, int pos) {
            tvName.setText(item.getName());
            tvPhoneNo.setText(item.getNumber());
            boolean checked = selectedItem != null && item.equals(selectedItem);
            ivCheck.setVisibility(checked ? View.VISIBLE : View.GONE);

            // An empty or null avatar URL gets the default drawable. Setting the drawable here
            // also replaces any image left in a recycled row from an earlier contact.
            if (!CommonUtils.isNullOrEmpty(item.getAvatar())) {
                ImageLoader.getInstance().displayImage(item.getAvatar(), ivAvatar, MISAApplication.getAvatarImageOptions());
            } else {
                ivAvatar.setImageResource(R.drawable.ic_avatar_v2);
            }

            // The click handler keeps this bind's item, so a tap reports the contact that the row
            // shows now; with no listener set, no handler is attached here.
            if (AdapterContact.this.itemClickListener != null)
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdapterContact.this.itemClickListener.onItemClick(v, item);
                    }
                });
        }
    }

}
