/*
 * Lists reply items in a RecyclerView, with each row showing an avatar, author name, time text and
 * reply text. Rows come from one held list, which callers can replace with setReplies or extend at
 * the front with addReplies. Restaurant replies load the URL set by setRestaurantAvatar, and
 * customer replies load a URL built from the reply's avatar id. Drawable placeholders stand in
 * when there is no URL or a load fails.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.TimeAgoUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.RoundedImageView;
import vn.com.cyretro.cukcukmanager.entities.BaseCommentResult;
import vn.com.cyretro.cukcukmanager.enums.AccountType;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;

/**
 * T lets one adapter serve any BaseCommentResult subtype. The holder reads only its user type,
 * avatar, creation date, comment and full name.
 */
public class ReplyAdapter<T extends BaseCommentResult> extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    private Context context;
    private List<T> replies;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Image URL for replies whose user type is RESTAURANT; while it is null, those rows show the
     * restaurant drawable. Setting it does not refresh rows already bound.
     */
    private String restaurantAvatar;


    public ReplyAdapter(Context context, List<T> replies) {
        this.context = context;
        this.replies = replies;
        inflater = LayoutInflater.from(context);
        initImageLoader();
    }

    private void initImageLoader() {
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(100 * 1024 * 1024)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    public int getItemCount() {
        return replies != null ? replies.size():0;
    }

    /**
     * Inserts the given replies at the front in their given order and announces a range starting
     * at 0, so existing rows shift down by replies.size(). The held list must be non-null and
     * modifiable.
     */
    public void addReplies(List<T> replies) {
        this.replies.addAll(0, replies);
        notifyItemRangeInserted(0, replies.size());
    }

    /**
     * Returns the live list, so changes made through it bypass adapter notifications.
     */
    public List<T> getReplies() {
        return replies;
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        holder.bind(replies.get(position), position);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View reviewItemView = inflater.inflate(R.layout.item_reply, parent, false);
        return new ReplyViewHolder<>(reviewItemView);
    }

    /**
     * Keeps the caller's list itself, so a later addReplies writes into that same list.
     */
    public void setReplies(List<T> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    public void setRestaurantAvatar(String restaurantAvatar) {
        this.restaurantAvatar = restaurantAvatar;
    }

    class ReplyViewHolder<T extends BaseCommentResult> extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvReplyContent)
        TextView tvReplyContent;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setAvatarResource(int resource) {
            // Cancelling first stops an earlier load still running for a recycled holder from
            // replacing the placeholder. The image is then cleared so the background resource is
            // what shows.
            imageLoader.cancelDisplayTask(ivAvatar);
            ivAvatar.setImageDrawable(null);
            ivAvatar.setBackgroundResource(resource);
        }

        public void bind(T reply, int position) {
            // The scale type is reset on every bind because holders are recycled and the
            // restaurant branch switches it to CENTER.
            ivAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (reply.getUserType() == AccountType.RESTAURANT) {
                if (restaurantAvatar == null) {
                    setAvatarResource(R.drawable.ic_restaurant);
                } else {
                    ivAvatar.setScaleType(ImageView.ScaleType.CENTER);
                    imageLoader.displayImage(restaurantAvatar, ivAvatar, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            setAvatarResource(R.drawable.ic_restaurant);
                        }
                    });
                }
            } else if (reply.getUserType() == AccountType.CUSTOMER) {
                if (reply.getAvatar() == null) {
                    setAvatarResource(R.drawable.ic_user);
                } else {
                    // The avatar string must parse as a UUID. UUID.fromString throws
                    // IllegalArgumentException otherwise, and nothing here catches it.
                    imageLoader.displayImage(UrlHelper.getUserAvatarURL(UUID.fromString(reply.getAvatar())), ivAvatar, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            setAvatarResource(R.drawable.ic_user);
                        }
                    });
                }
            }
            // The time text comes from TimeAgoUtils, using the adapter's context and the reply's
            // creation date.
            tvTime.setText(TimeAgoUtils.getTimeAgo(context, reply.getCreatedDate()));
            tvReplyContent.setText(reply.getComment());
            tvUserName.setText(reply.getFullName());
            // The end-side verify icon is set for restaurant replies and cleared otherwise, so a
            // recycled row does not keep it.
            if (reply.getUserType() == AccountType.RESTAURANT) {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getContext().getResources().getDrawable(R.drawable.ic_verify), null);
            } else {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

}
