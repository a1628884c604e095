/*
 * Builds the rows of a main menu from MenuItem entries held by BaseDataAdapter. getItemView
 * inflates a new row on every call. NPS_MORE items get a survey row whose start button forwards to
 * notifyItemClick. Other items get a standard row whose look depends on the item type, the unread
 * notification counts and the showArrow flag. Listeners passed to the constructor receive the
 * clicked MenuItem, and any exception they throw is logged, not passed on.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import app.ui.base.BaseDataAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;

/**
 * class MenuAdapter
 */
public class MenuAdapter extends BaseDataAdapter<MenuItem> {
    private MenuItemClickListener itemClickListener;
    /**
     * Overwritten each time a standard row is built, so it only holds the holder of the most
     * recent row.
     */
    private MenuItemViewHolder viewHolder;
    /**
     * Read when rows are built, so a change affects only rows created afterwards.
     */
    private boolean showArrow;

    public MenuAdapter(Context context) {
        super(context);
    }

    public MenuAdapter(Context context, MenuItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * fire on item click
     *
     * @param item
     */
    private void notifyItemClick(MenuItem item, View view) {
        // Listeners are optional; the single-argument constructor sets none, and clicks are then
        // ignored.
        if (itemClickListener != null) {
            try {
                itemClickListener.onItemClick(item);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * getView item
     *
     * @param item
     * @param convertView
     * @param position
     * @return
     */
    @Override
    public View getItemView(MenuItem item, View convertView, int position) {
        try {
            if (item.getType() == MainMenuItem.NPS_MORE) {
                // convertView is not reused: both branches inflate a fresh row, so no state from
                // an earlier row carries over.
                convertView = inflater.inflate(R.layout.item_nps_more, null);
                convertView.findViewById(R.id.tvStartSurvey).setOnClickListener(v -> notifyItemClick(item, v));
            } else {

                viewHolder = new MenuItemViewHolder();
                convertView = inflater.inflate(R.layout.item_menu, null);
                viewHolder.notificationText = convertView.findViewById(R.id.tvNumOfUnReadNotification);
                viewHolder.titleText = convertView.findViewById(R.id.tvMenu);
                viewHolder.iconImage = convertView.findViewById(R.id.ivIcon);
                viewHolder.bottomText = convertView.findViewById(R.id.viewBottom);
                viewHolder.menuLayout = convertView.findViewById(R.id.lnMenu);
                viewHolder.arrowRight = convertView.findViewById(R.id.ivArrowRight);
                viewHolder.paddingTopView = convertView.findViewById(R.id.vPaddingTop);
                viewHolder.subTitleText = convertView.findViewById(R.id.tvSubTitle);
                if (item.getType() == MainMenuItem.FEEDBACK_FROM_5FOOD) {
                    viewHolder.notificationText = convertView.findViewById(R.id.tvNumOfUnReadNotification);
                }
                convertView.setTag(viewHolder);
                // Rows marked as bottom rows with a non-empty title show only that title as text
                // and hide the normal icon and title layout.
                if (item.isViewBottom() && !MISAISMACCommon.isNullOrEmpty(item.getMenu())) {
                    viewHolder.menuLayout.setVisibility(View.GONE);
                    viewHolder.bottomText.setVisibility(View.VISIBLE);
                    viewHolder.bottomText.setText(item.getMenu());
                } else {
                    viewHolder.bottomText.setVisibility(View.GONE);
                    viewHolder.menuLayout.setVisibility(View.VISIBLE);
                    viewHolder.menuLayout.setBackgroundResource(R.drawable.selector_menu_item);
                    // nếu số hiển thị lớn hơn 0 thì hiển thị
                    if (viewHolder.notificationText != null) {
                        // This visibility, taken from the item's own count, is overridden by the
                        // type checks below.
                        viewHolder.notificationText.setVisibility(item.getNotificationCount() > 0 ? View.VISIBLE : View.GONE);
                        if (item.getType() == MainMenuItem.NOTIFICATION) {
                            // The notification badge adds the library's unread total to a count
                            // stored in preferences; for example 3 and 2 show "5", while a total
                            // of 0 hides the badge.
                            int totalNoti = ISMAC.GetTotalNotification(context) + PreferenceHelper.getInstance().getInt("KEY_5FOOD_REPORT_NOTI_COUNT");
                            if (totalNoti > 0) {
                                viewHolder.notificationText.setVisibility(View.VISIBLE);
                                viewHolder.notificationText.setText(String.valueOf(totalNoti));
                            } else {
                                viewHolder.notificationText.setVisibility(View.GONE);
                                viewHolder.notificationText.setText("0");
                            }
                        } else if (item.getType() == MainMenuItem.ORDER_ONLINE_LIST) {
                            // Online-order rows show the item's own count, hidden when it is 0 or
                            // less.
                            viewHolder.notificationText.setText(String.valueOf(item.getNotificationCount()));
                            viewHolder.notificationText.setVisibility(item.getNotificationCount() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolder.notificationText.setVisibility(View.GONE);
                        }

                    }
                    if (viewHolder.arrowRight != null) {
                        viewHolder.arrowRight.setVisibility(showArrow ? View.VISIBLE : View.GONE);
                    }
                    // The top spacer marks a group break. It appears over MISA_POINT when the list
                    // contains that item, otherwise over SETTING, and also over LOG_OUT. So for a
                    // list that includes MISA_POINT, the SETTING row gets no spacer.
                    MainMenuItem tempType = MainMenuItem.SETTING;
                    // The whole list is scanned for each row built, so every row gets the same
                    // choice.
                    for (MenuItem temp : items) {
                        if (temp.getType() == MainMenuItem.MISA_POINT) {
                            tempType = MainMenuItem.MISA_POINT;
                            break;
                        }
                    }
                    int visible = View.GONE;
                    if (item.getType() == tempType || item.getType() == MainMenuItem.LOG_OUT)
                        visible = View.VISIBLE;

                    viewHolder.paddingTopView.setVisibility(visible);
                    viewHolder.iconImage.setImageResource(item.getIcon());
                    viewHolder.titleText.setText(item.getMenu());

                    // The subtitle is set only when present; otherwise the fresh layout's default
                    // visibility stays.
                    if (!CommonUtils.isNullOrEmpty(item.getSubTitle())){
                        viewHolder.subTitleText.setVisibility(View.VISIBLE);
                        viewHolder.subTitleText.setText(item.getSubTitle());
                    }
                }
            }
        } catch (Exception e) {
            // On failure, the method returns the row built so far, or the given view if inflation
            // itself failed.
            CommonUtils.logException(e);
        }
        return convertView;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public interface MenuItemClickListener {
        void onItemClick(MenuItem item);
    }

    private static class MenuItemViewHolder {
        public TextView titleText;
        public ImageView iconImage;
        public TextView bottomText;
        public LinearLayout menuLayout;
        TextView notificationText;
        ImageView arrowRight;
        View paddingTopView;
        public TextView subTitleText;
    }
}
