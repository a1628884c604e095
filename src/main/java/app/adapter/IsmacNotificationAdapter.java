/*
 * Binds a list of notification entities to RecyclerView rows. Each row shows the item's title, a
 * relative time worked out from its creation date string, and a background that differs between
 * read and unread items. The caller supplies the list through setNotifications and a click
 * listener through setOnItemClickListener. onBindViewHolder hands each position to the holder's
 * bind, which reads the shared list by that position. Neither setter refreshes the view, so the
 * caller must notify the adapter after replacing the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

public class IsmacNotificationAdapter extends RecyclerView.Adapter<IsmacNotificationAdapter.IsmacViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NotificationEntity> notifications;
    private IsmacNotificationAdapter.OnItemClickListener listener;

    /**
     * The inflater is created once here and reused by every onCreateViewHolder call; any exception
     * while getting it is only logged, not thrown.
     */
    public IsmacNotificationAdapter(Context context) {
        try {
            this.context = context;
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public IsmacNotificationAdapter.IsmacViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.notificationitem, viewGroup, false);
        return new IsmacNotificationAdapter.IsmacViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IsmacNotificationAdapter.IsmacViewHolder myViewHolder, int position) {
        try {
            if (myViewHolder != null) {
                myViewHolder.bind(position);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setNotifications
        // is called.
        return notifications != null ? notifications.size() : 0;
    }

    public void setNotifications(ArrayList<NotificationEntity> notifications) {
        this.notifications = notifications;
    }

    /**
     * Returns the same list object the adapter reads, so the caller can look up the entity for a
     * clicked position; changes made through it show only after the adapter is notified.
     */
    public ArrayList<NotificationEntity> getNotifications() {
        return notifications;
    }

    public void setOnItemClickListener(IsmacNotificationAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    class IsmacViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText;
        LinearLayout containerLayout;

        IsmacViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtTitle);
            timeText = itemView.findViewById(R.id.tvTime);
            containerLayout = itemView.findViewById(R.id.lnNotification);
        }

        void bind(final int position) {
            try {
                if (notifications.get(position) != null) {
                    titleText.setText(notifications.get(position).getTitle());
                    // createDate is parsed with a 12-hour pattern ending in an AM/PM marker under
                    // Locale.ROOT, so the marker is read the same way whatever the device
                    // language; getTimeAgo then turns the Date into a relative phrase.
                    Date dateCreate = MISAISMACCommon.convertStringToDate("yyyy-MM-dd hh:mm:ss a", notifications.get(position).getCreateDate(), Locale.ROOT);
                    String time = MISAISMACCommon.getTimeAgo(context, dateCreate);
                    timeText.setText(time);
                    // Both branches set a background, so a recycled row never keeps the previous
                    // item's read state.
                    if (!notifications.get(position).isRead()) {
                        containerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_listview_ismac_read));
                    } else {
                        containerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_listview_ismac));
                    }
                    // The listener captures the position from this bind; if no listener has been
                    // set, the call throws and the exception is only logged.
                    containerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                listener.onItemClick(position);
                            } catch (Exception ex) {
                                CommonUtils.logException(ex);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
