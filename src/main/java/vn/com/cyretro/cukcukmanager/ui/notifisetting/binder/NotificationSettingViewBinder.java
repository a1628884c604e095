/*
 * Adapts a list of NotificationConfigData into rows of a notification settings screen.
 * createViewHolder inflates one row layout per holder, and bindViewHolder passes each item to
 * ViewHolder.bind. bind fills in the label, switch, time tags and warning value, and decides which
 * sections are shown. The holder is an inner class, so it reads the outer listener and context
 * directly. User actions go back out through ItemActionListener, and the switch first writes its
 * new active state into the bound config object itself.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.CCFlowLayout.CCFlowLayout;
import vn.com.cyretro.cukcukmanager.customview.CCFlowLayout.FlowTagAdapter;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfigData;

import multitype.BaseRecyclerAdapter;

/**
 * Quản lý từng item của adapter
 */

public class NotificationSettingViewBinder extends BaseRecyclerAdapter<NotificationConfigData, NotificationSettingViewBinder.ViewHolder> {

    @BindView(R.id.tvNotifyType)
    TextView tvNotifyType;
    /**
     * Receives row actions, and every call passes the holder's current adapter position.
     */
    private ItemActionListener listener;
    private Context context;


    public NotificationSettingViewBinder(Context context, ItemActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, NotificationConfigData data) {


        holder.bind(data);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_notification_settings, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swOnOff)
        Switch swOnOff;
        @BindView(R.id.llChooseTime)
        LinearLayout llChooseTime;
        @BindView(R.id.flLayout)
        CCFlowLayout<Date> flLayout;
        @BindView(R.id.llChooseTimeNotify)
        LinearLayout llChooseTimeNotify;
        @BindView(R.id.tvNotifyType)
        TextView tvNotifyType;
        @BindView(R.id.llOnOff)
        LinearLayout llOnOff;
        @BindView(R.id.llWarningBefore)
        LinearLayout llWarningBefore;
        @BindView(R.id.edtWarningBefore)
        TextView edtWarningBefore;
        private NotificationConfigData config;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before the listener is set, because swOnOff is null until then.
            ButterKnife.bind(this, itemView);
            // A click listener is used instead of a checked-change listener, so the setChecked
            // call in bind does not report a change when a recycled row is filled again.
            swOnOff.setOnClickListener(this::onSwitchToggled);
        }

        private void onChooseTimeClick(NotificationConfigData configData, View view) {
            listener.onChooseTimeClicked(getAdapterPosition(), configData);
        }

        private void onWarningBeforeClick(NotificationConfigData configData, View view) {
            listener.onWarningBeforeClicked(getAdapterPosition(), configData);
        }

        /**
         * When the click callback runs, the Switch has already toggled, so isChecked gives the new
         * state. For example, if the config is inactive and the user taps, isChecked is true and
         * differs from false, so the config becomes active and the listener is told. Equal states
         * change nothing. This relies on bind having set config first.
         */
        private void onSwitchToggled(View view) {
            if (this.swOnOff.isChecked() != config.isActive()) {
                config.setActive(this.swOnOff.isChecked());
                listener.onActiveChanged(getAdapterPosition());
            }
        }

        public void bind(NotificationConfigData config) {
            this.config = config;
            tvNotifyType.setText(config.getNotificationName(context));
            swOnOff.setChecked(config.isActive());
            llChooseTimeNotify.setVisibility(config.isActive() ? View.VISIBLE : View.GONE);
            llChooseTime.setVisibility(config.isLock() ? View.VISIBLE : View.GONE);
            flLayout.setVisibility(config.isLock() ? View.VISIBLE : View.GONE);
            // Click handlers are set again on every bind so that a recycled holder reports the
            // config it now shows, not an earlier one.
            llChooseTime.setOnClickListener(view -> onChooseTimeClick(config, view));

            flLayout.setOnBindTagListener(new FlowTagAdapter.TagCallbacks<Date>() {
                @Override
                public String getLabel(Date tag) {
                    // Each time tag is shown as 24-hour hours and minutes, for example 14:05, in
                    // the default time zone.
                    return new SimpleDateFormat("HH:mm").format(tag);
                }

                @Override
                public boolean isAddButton(Date tag) {
                    return false;
                }

                @Override
                public boolean isSelected(Date tag) {
                    return false;
                }
            });
            // The warning-before row appears only for the MaterialsExpireBefore type, and only
            // while that config is active.
            if (config.getNotificationType() == MessageType.MaterialsExpireBefore.getValue()) {
                llWarningBefore.setVisibility(config.isActive() ? View.VISIBLE : View.GONE);
            } else {
                llWarningBefore.setVisibility(View.GONE);
            }
            // getWarningBefore returns 7 in place of a stored 0, so an unset value shows as 7.
            edtWarningBefore.setText(String.valueOf(config.getWarningBefore()));
            edtWarningBefore.setOnClickListener(view -> onWarningBeforeClick(config, view));
            flLayout.setData(config.getListConfigTime());
            // This final check replaces the lock-based visibility set earlier. A config with
            // isLock false but two times still shows the tags, and an empty list hides them even
            // when the config is locked.
            if (config.getListConfigTime().isEmpty()) {
                flLayout.setVisibility(View.GONE);
            } else {
                flLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface ItemActionListener {
        void onActiveChanged(int position);

        void onChooseTimeClicked(int position, NotificationConfigData notificationConfigData);

        void onWarningBeforeClicked(int position, NotificationConfigData notificationConfigData);

    }


}
