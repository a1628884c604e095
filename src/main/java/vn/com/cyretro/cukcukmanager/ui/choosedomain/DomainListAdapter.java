/*
 * RecyclerView adapter that inflates one row per saved quick-login and passes row taps and
 * delete-icon taps to an OnDomainActionListener, using the position the row was bound with. Each
 * bind fills the texts and sets both click listeners again. The list is held by reference;
 * updateLogins replaces its contents in place and redraws every row. setListener must be called
 * before any tap, because the click handlers call the listener directly.
 */
package vn.com.cyretro.cukcukmanager.ui.choosedomain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.UserQuickLogin;

public class DomainListAdapter extends RecyclerView.Adapter<DomainListAdapter.DomainViewHolder> {
    public class DomainViewHolder extends RecyclerView.ViewHolder {
        private TextView domainText;
        private TextView userNameText;
        private TextView placeHolderText;
        private AppCompatImageView deleteButton;
        private View rootView;

        public DomainViewHolder(View itemView) {
            super(itemView);
            this.domainText = itemView.findViewById(R.id.tvDomain);
            this.userNameText = itemView.findViewById(R.id.tvUserName);
            this.placeHolderText = itemView.findViewById(R.id.tvPlaceHolder);
            this.deleteButton = itemView.findViewById(R.id.imgDelete);
            this.rootView = itemView;
        }

        /**
         * pos is captured when the row is bound; a tap reports that value, so the list must be
         * rebound after any reorder or removal.
         */
        public void bind(UserQuickLogin user, int pos) {
            domainText.setText(user.getCompanyCode());
            userNameText.setText(user.getUserName());
            // Shows the first character of the company code in upper case; for example, "abc"
            // shows "A".
            placeHolderText.setText(String.valueOf(user.getCompanyCode().charAt(0)).toUpperCase());
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemDeleted(pos);
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(pos);
                }
            });
        }
    }

    private Context context;
    /**
     * The same list object the caller passed in; updateLogins changes it in place.
     */
    private List<UserQuickLogin> userLogins;
    private OnDomainActionListener listener;

    public DomainListAdapter(Context context, List<UserQuickLogin> userLogins) {
        this.userLogins = userLogins;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return userLogins != null ? userLogins.size() : 0;
    }

    @Override
    public void onBindViewHolder(DomainViewHolder holder, int position) {
        UserQuickLogin user = userLogins.get(position);
        holder.bind(user, position);
    }

    @Override
    public DomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_domain, parent, false);
        return new DomainViewHolder(view);
    }

    public void setListener(OnDomainActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument leaves the rows unchanged; otherwise the contents are copied into the held
     * list and every row is rebound.
     */
    public void updateLogins(List<UserQuickLogin> list) {
        if (list == null) {
            return;
        }
        userLogins.clear();
        userLogins.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Positions are the adapter positions captured in bind; the activity is the implementer here.
     */
    public interface OnDomainActionListener {
        public void onItemSelected(int position);
        public void onItemDeleted(int position);
    }
}
