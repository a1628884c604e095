/*
 * RecyclerView adapter for a list of discount, rating and promotion notifications.
 * setNotifications takes the caller's list, sorts it in place newest first, and refreshes the
 * view. Each item's view type is its notification type value, and the holder uses that type to
 * choose one of three bind methods. Each of those methods fills the time-ago text, an HTML title
 * and optional content, sets a background from the read state, and loads an avatar. Images go
 * through the process-wide ImageLoader configured in the constructor, and row clicks go to an
 * optional listener with the item and position.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.TimeAgoUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.RoundedImageView;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKCouponComment;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKPromotionComment;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKRatePostResult;
import vn.com.cyretro.cukcukmanager.entities.NotificationWrapper;
import vn.com.cyretro.cukcukmanager.enums.NotificationType;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Empty until setNotifications, so getItemCount is 0 before then; afterwards it is the
     * caller's own list, sorted in place and returned as is by getNotifications.
     */
    private List<NotificationWrapper> notifications = new ArrayList<>();
    private LayoutInflater inflater;
    private OnNotificationClickListener onItemClickListener;
    private DisplayImageOptions imageOptions;

    private ImageLoader imageLoader;
    private Context context;

    public NotificationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        initImageLoader();
    }

    /**
     * Khởi tạo image loader
     */
    private void initImageLoader() {
        // Caches on disk and in memory, scales to the view exactly, and fades in over 300 ms; the
        // same options also become the loader's defaults.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // The disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes; the weak memory cache
        // lets bitmaps be reclaimed when memory runs low.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context.getApplicationContext())
                .defaultDisplayImageOptions(imageOptions)
                .memoryCache(new WeakMemoryCache()).diskCacheSize(100 * 1024 * 1024)
                .build();

        // ImageLoader.getInstance is a process-wide singleton, so this configuration is shared
        // with every other user of the loader.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The notification type's int value is used as the view type, and bind maps it back
        // through NotificationType.getNotificationType.
        return notifications.get(position).getNotificationType().getValue();
    }

    public List<NotificationWrapper> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationWrapper> notifications) {
        this.notifications = notifications;
        // The date accessor for every pair follows the type of element 0 of the list. result2
        // holds item1's time and result1 item2's, which gives newest first: with item1 at 2000 ms
        // and item2 at 1000 ms, compare(1000, 2000) is negative, so item1 comes first. Lists of
        // fewer than two items never reach the comparator, so get(0) is not hit on an empty list.
        Collections.sort(notifications, new Comparator<NotificationWrapper>() {
            @Override
            public int compare(NotificationWrapper item1, NotificationWrapper item2) {
                double result1 = 0, result2 = 0;
                try {
                    switch (NotificationAdapter.this.notifications.get(0).getNotificationType()) {
                        case DISCOUNT:
                            result2 = CommonUtils.parseServerDate(item1.getCukcukCouponComment().getCreatedDate()).getTime();
                            result1 = CommonUtils.parseServerDate(item2.getCukcukCouponComment().getCreatedDate()).getTime();
                            break;
                        case RATING:
                            result2 = CommonUtils.parseServerDate(item1.getCukcukRatePostResult().getCreatedDate()).getTime();
                            result1 = CommonUtils.parseServerDate(item2.getCukcukRatePostResult().getCreatedDate()).getTime();
                            break;
                        case PROMOTION:
                            result2 = CommonUtils.parseServerDate(item1.getCukcukPromotionComment().getCreatedDate()).getTime();
                            result1 = CommonUtils.parseServerDate(item2.getCukcukPromotionComment().getCreatedDate()).getTime();
                            break;
                        // Other types leave both values at 0, so such pairs compare equal and keep
                        // their order, since the list sort is stable.
                        default:
                            break;
                    }
                } catch (Exception ex) {
                    // A parse failure is logged, and the pair is compared on whatever was set
                    // before it, with unset values counting as 0.
                    CommonUtils.logException(ex);
                }

                return Double.compare(result1, result2);
            }
        });
        // A full refresh, because sorting may have moved any row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationWrapper notification = notifications.get(position);

        holder.bind(notification, position);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type uses the same layout; the view type only changes what bind fills in.
        View view = inflater.inflate(R.layout.item_notification, parent, false);

        return new NotificationViewHolder(view);
    }

    public void setOnItemClickListener(OnNotificationClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Non-static, so it can reach the adapter's click listener, image loader and display options.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        Context context;

        public NotificationViewHolder(View convertView) {
            super(convertView);

            // Fills the four @BindView fields through the generated binding class.
            ButterKnife.bind(this, convertView);
            context = convertView.getContext();
        }

        @BindView(R.id.ivAvatar)
        RoundedImageView ivAvatar;

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTime)
        TextView tvTime;

        public void bind(final NotificationWrapper item, final int position) {
            // The listener is read at bind time, and the position captured is the one passed when
            // this row was bound.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onNotificationClick(item, position);
                    }
                });
            }

            // The holder's view type is the adapter's type for this row; any other type fills
            // nothing.
            switch (NotificationType.getNotificationType(getItemViewType())) {
                case DISCOUNT:
                    bindCouponView(item);
                    break;
                case RATING:
                    bindRatingView(item);
                    break;
                case PROMOTION:
                    bindPromotionView(item);
                    break;
                default:
                    break;
            }
        }

        private void bindCouponView(NotificationWrapper item) {
            final CUKCUKCouponComment couponComment = item.getCukcukCouponComment();

            tvTime.setText(TimeAgoUtils.getTimeAgo(itemView.getContext(), couponComment.getCreatedDate()));

            String couponName= couponComment.getCouponInfo().getCouponName();
            // The coupon name has newlines replaced by spaces, and null becomes empty; the result
            // is formatted with the full name into the localized HTML template.
            String titleHtml = String.format(context.getString(R.string.feedback_title_discount), couponComment.getFullName(), couponName==null?"":couponName.replace("\n"," ")); // formatted string
            Spanned spanned = Html.fromHtml(titleHtml); // interpret as HTML
            tvTitle.setText(spanned);

            // The content view is hidden for null or empty text and shown otherwise, so a recycled
            // row never keeps the previous row's state.
            if (TextUtils.isEmpty(couponComment.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(couponComment.getContent());
                tvContent.setVisibility(View.VISIBLE);
            }
            // Read items get a white background and unread items the other color.
            if (item.isRead()) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_notification_read));
            }

            if (couponComment.getAvatarId() != null) {
                imageLoader.displayImage(UrlHelper.getUserAvatarURL(couponComment.getAvatarId()), ivAvatar,
                        imageOptions);
            } else {
                imageLoader.displayImage("drawable://2131231657", ivAvatar,
                        imageOptions);
            }
        }

        private void bindPromotionView(NotificationWrapper item) {
            final CUKCUKPromotionComment promotionComment = item.getCukcukPromotionComment();

            tvTime.setText(TimeAgoUtils.getTimeAgo(itemView.getContext(), promotionComment.getCreatedDate()));
            String promotionName = promotionComment.getPromotionInfo().getPromotionName();
            // Same title rule as coupons: newlines in the promotion name become spaces, and null
            // becomes empty.
            String titleHtml = String.format(context.getString(R.string.feedback_title_promotion), promotionComment.getFullName(), promotionName==null? "":promotionName.replace("\n", " ")); // formatted string
            Spanned spanned = Html.fromHtml(titleHtml); // interpret as HTML
            tvTitle.setText(spanned);

            if (TextUtils.isEmpty(promotionComment.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(promotionComment.getContent());
                tvContent.setVisibility(View.VISIBLE);
            }
            if (item.isRead()) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_notification_read));

            }

            if (promotionComment.getAvatarId() != null) {
                imageLoader.displayImage(UrlHelper.getUserAvatarURL(promotionComment.getAvatarId()), ivAvatar,
                        imageOptions);
            } else {
                imageLoader.displayImage("drawable://2131231657", ivAvatar,
                        imageOptions);
            }
        }

        private void bindRatingView(NotificationWrapper item) {
            final CUKCUKRatePostResult ratingResult = item.getCukcukRatePostResult();

            tvTime.setText(TimeAgoUtils.getTimeAgo(itemView.getContext(), ratingResult.getCreatedDate()));

            // A null full name becomes empty before formatting.
            String userName = CommonUtils.nullToEmpty(ratingResult.getFullName());
            String titleHtml = String.format(context.getString(R.string.feedback_title_rating), userName); // formatted string
            // The photo title is used only when there is no text content and at least one photo,
            // so three photos with empty content give the photo template with "3".
            if (TextUtils.isEmpty(ratingResult.getContent())
                    && (ratingResult.getPhotos() != null && !ratingResult.getPhotos().isEmpty())) {
                String number = String.valueOf(ratingResult.getPhotos().size());
                titleHtml = String.format(context.getString(R.string.feedback_title_photo_rating), CommonUtils.nullToEmpty(ratingResult.getFullName()), number); // formatted string
            }
            Spanned spanned = Html.fromHtml(titleHtml); // interpret as HTML
            tvTitle.setText(spanned);
//       set Content
            if (TextUtils.isEmpty(ratingResult.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(ratingResult.getContent());
                tvContent.setVisibility(View.VISIBLE);

            }
            if (item.isRead()) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_notification_read));
            }
            if (ratingResult.getAvatarId() != null) {
                imageLoader.displayImage(UrlHelper.getUserAvatarURL(ratingResult.getAvatarId()), ivAvatar,
                        imageOptions);
            } else {
                imageLoader.displayImage("drawable://2131231657", ivAvatar,
                        imageOptions);
            }
        }
    }

    public interface OnNotificationClickListener {
        /**
         * Receives the tapped item and the adapter position it had when its row was bound.
         */
        void onNotificationClick(NotificationWrapper item, int pos);
    }
}
