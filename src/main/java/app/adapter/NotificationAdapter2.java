/*
 * Renders notification records as RecyclerView rows, each with an avatar, an HTML-formatted
 * sentence, a relative time and a read/unread background. For each row the holder maps the numeric
 * notification type to a MessageType and builds a phrase naming the users involved. It then parses
 * the record's JSON payload into the data class for that type and fills a localized format string.
 * When the restaurant is a chain with more than one branch, it picks the format that includes the
 * branch name. The first user's avatar is loaded with Glide, from a local file if one exists at
 * that path and otherwise from the URL. The caller sets the list and the click listener and must
 * notify the adapter after replacing the list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.CircularImageView;
import vn.com.cyretro.cukcukmanager.entities.BaseNotificationData;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.NotificationUser;
import vn.com.cyretro.cukcukmanager.entities.ReportOtherRestaurantNotificationData;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;

public class NotificationAdapter2 extends RecyclerView.Adapter<NotificationAdapter2.NotificationViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<NotificationData> notifications;
    private Context context;
    private OnItemClickListener listener;

    /**
     * The inflater is created once and reused by every onCreateViewHolder call; any exception
     * while getting it is only logged.
     */
    public NotificationAdapter2(Context context) {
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
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_notification_5food, viewGroup, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder myViewHolder, int position) {
        try {
            if (myViewHolder != null) {
                myViewHolder.bind(position);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Only the first user's avatar is used. The result is empty when the list is null or empty, or
     * when building the URL throws, and bind treats an empty result as no avatar.
     */
    public String getUserAvatarUrl(ArrayList<NotificationUser> users) {
        String avatarUrl = "";
        try {
            if (users != null && users.size() > 0) {
                avatarUrl = UrlHelper.getUserAvatar5FoodURL(users.get(0).getAvatarID());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return avatarUrl;
    }

    /**
     * Picks one of three format strings by user count: one name, two names, or the first two names
     * plus how many others there are. For 5 users the third format gets the first two names and
     * "3" (5 - 2). Returns an empty string for a null or empty list, or on error.
     */
    private String buildUserNames(ArrayList<NotificationUser> users) {
        String userNames = "";
        try {
            if (users != null && users.size() > 0) {
                if (users.size() == 1) {
                    userNames = String.format(context.getString(R.string.notification_format_person), users.get(0).getUserName());
                } else if (users.size() == 2) {
                    userNames = String.format(context.getString(R.string.notification_format_two_person), users.get(0).getUserName(), users.get(1).getUserName());
                } else {
                    // The remaining count is passed as a String, so the matching placeholder in
                    // the format resource must accept a string; a numeric-only placeholder would
                    // make String.format throw, and the exception would be logged.
                    userNames = String.format(context.getString(R.string.notification_format_persons), users.get(0).getUserName(), users.get(1).getUserName(), String.valueOf(users.size() - 2));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return userNames;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setNotifications
        // is called.
        return notifications != null ? notifications.size() : 0;
    }

    public void setNotifications(ArrayList<NotificationData> notifications) {
        this.notifications = notifications;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        CircularImageView imageAvatar;
        LinearLayout containerRoot;
        TextView contentText, timeText;
        /**
         * Each holder builds its own Gson from GsonUtils and reuses it for every payload it
         * parses.
         */
        Gson gson;

        @SuppressLint("WrongViewCast")
        NotificationViewHolder(View itemView) {
            super(itemView);
            containerRoot = itemView.findViewById(R.id.containerRoot);
            imageAvatar = itemView.findViewById(R.id.imgNotification);
            contentText = itemView.findViewById(R.id.tvContent);
            timeText = itemView.findViewById(R.id.tvTime);
            gson = GsonUtils.createGson();
        }

        void bind(final int position) {
            try {
                if (notifications.get(position) != null) {
                    // Lấy kiểu thông báo
                    MessageType messageType = MessageType.getType(notifications.get(position).getNotificationType());
                    // When the type is unknown, the else branch below clears the row so that a
                    // recycled holder does not keep anything from its previous item.
                    if (messageType != null) {
                        // Lấy nội dung thông báo
                        String content = "";
                        // Computed before the switch because every case puts the names phrase into
                        // its sentence, and the avatar step after the switch needs the URL.
                        String userNames = buildUserNames(notifications.get(position).getUsers());

                        String avatarUrl = getUserAvatarUrl(notifications.get(position).getUsers());

                        // Each case parses getData() as JSON into the class whose fields it needs.
                        // ReportOther uses ReportOtherRestaurantNotificationData for its report
                        // text; the other cases use BaseNotificationData for the branch name. A
                        // recognised type that has no case here leaves content empty, so the row
                        // shows only the avatar, the time and the background.
                        switch (messageType) {
                            case ReportLocation:
                                BaseNotificationData reportLocationData =
                                        gson.fromJson(notifications.get(position).getData(), BaseNotificationData.class);

                                // The branch name is added only when the restaurant is a chain and
                                // has more than one branch. A chain with a single branch uses the
                                // shorter not_chain format, the same as a standalone restaurant;
                                // every case below repeats this check.
                                if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                    content = String.format(context.getString(R.string.notification_format_report_location), userNames, reportLocationData.getBranchName());
                                } else {
                                    content = String.format(context.getString(R.string.notification_format_report_location_not_chain), userNames);
                                }
                                break;
                            case ReportAddress:
                                BaseNotificationData reportAddressData =
                                        gson.fromJson(notifications.get(position).getData(), BaseNotificationData.class);

                                if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                    content = String.format(context.getString(R.string.notification_format_report_address), userNames, reportAddressData.getBranchName());
                                } else {
                                    content = String.format(context.getString(R.string.notification_format_report_address_not_chain), userNames);
                                }
                                break;
                            case ReportTel:
                                BaseNotificationData reportTelData =
                                        gson.fromJson(notifications.get(position).getData(), BaseNotificationData.class);

                                if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                    content = String.format(context.getString(R.string.notification_format_report_phonenumber), userNames, reportTelData.getBranchName());
                                } else {
                                    content = String.format(context.getString(R.string.notification_format_report_phonenumber_not_chain), userNames);
                                }
                                break;
                            case ReportOther:
                                ReportOtherRestaurantNotificationData reportOtherRestaurantNotificationData =
                                        gson.fromJson(notifications.get(position).getData(), ReportOtherRestaurantNotificationData.class);

                                if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                    // This format takes three arguments, in this order: the user
                                    // names, the branch name and the free-text report content.
                                    content = String.format(context.getString(R.string.notification_format_report_restaurant_wrong_info), userNames, reportOtherRestaurantNotificationData.getBranchName(), reportOtherRestaurantNotificationData.getReportContent());
                                } else {
                                    content = String.format(context.getString(R.string.notification_format_report_restaurant_wrong_info_not_chain), userNames, reportOtherRestaurantNotificationData.getReportContent());
                                }
                                break;
                            case ReporClosedRestaurant:
                                BaseNotificationData closeRestaurantNotificationData =
                                        gson.fromJson(notifications.get(position).getData(), BaseNotificationData.class);

                                if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                    content = String.format(context.getString(R.string.notification_format_report_restaurant_closed), userNames, closeRestaurantNotificationData.getBranchName());
                                } else {
                                    content = String.format(context.getString(R.string.notification_format_report_restaurant_closed_not_chain), userNames);
                                }
                                break;
                        }
                        // Hiển thị thông tin của thông báo
                        contentText.setText(Html.fromHtml(content));
                        // The avatar string is tried as a file path first: if a file exists there,
                        // Glide loads the local file, otherwise it treats the string as a remote
                        // URL. Both loads use the same options.
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            File avatarPhysical = new File(avatarUrl);
                            // centerCrop followed by circleCrop gives a round avatar that fills
                            // the view. The RESOURCE disk cache stores the transformed image, and
                            // thumbnail(0.1f) shows a tenth-size version while the full image
                            // loads.
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .circleCrop();
                            if (avatarPhysical.exists()) {
                                Glide.with(context)
                                        .asDrawable()
                                        .load(avatarPhysical)
                                        .apply(options)
                                        .thumbnail(0.1f)
                                        .into(imageAvatar);
                            } else {
                                Glide.with(context)
                                        .asDrawable()
                                        .load(avatarUrl)
                                        .apply(options)
                                        .thumbnail(0.1f)
                                        .into(imageAvatar);
                            }
                        } else {
                            // An empty URL clears the image, so a recycled row does not keep
                            // another user's avatar.
                            imageAvatar.setImageDrawable(null);
                        }
                        // The relative time is based on the record's modified date.
                        timeText.setText(CommonUtils.formatRelativeTime(context, notifications.get(position).getModifiedDate()));
                        // Highlight notifications not read yet
                        if (notifications.get(position).isRead()) {
                            containerRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_white));
                        } else {
                            containerRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_primary));
                        }
                        // The handler captures the bound position. For an unread item it switches
                        // the background to white at once as feedback; it does not change isRead,
                        // so the next bind shows the item as unread again unless the listener
                        // updates the record. A missing listener throws inside the try, and the
                        // exception is only logged.
                        containerRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!notifications.get(position).isRead()) {
                                        containerRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_white));
                                    }
                                    listener.onItemClick(position);
                                } catch (Exception ex) {
                                    CommonUtils.logException(ex);
                                }
                            }
                        });
                    } else {
                        contentText.setText("");
                        // Glide's clear cancels any load still pending for this view, so an image
                        // requested for the holder's previous item cannot arrive after the row has
                        // been blanked. The click listener is removed so a blank row does nothing
                        // when tapped.
                        Glide.with(context).clear(imageAvatar);
                        imageAvatar.setImageDrawable(null);
                        timeText.setText("");
                        containerRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_white));
                        containerRoot.setOnClickListener(null);
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
