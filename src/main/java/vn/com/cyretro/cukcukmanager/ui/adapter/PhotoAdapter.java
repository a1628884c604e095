/*
 * Shows photos in a RecyclerView and loads each one through Universal Image Loader. The URL is
 * built from the owner id and the photo, and the row is resized once the image or its fallback is
 * in place. When limited is set, only the first four photos get rows, and the fourth carries a
 * "+N" badge counting the rest. Taps on a row and on the badge go to an optional
 * OnPhotoActionListener that callers set after construction.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.OptimizedPhoto;
import vn.com.cyretro.cukcukmanager.enums.ImageType;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private OnPhotoActionListener listener;
    private Context context;
    private List<OptimizedPhoto> photos;
    private int width;
    /**
     * When true, getItemCount caps the rows at four and bind shows the overflow badge. setLimited
     * does not notify the adapter, so a change only shows after the list is refreshed or rebound.
     */
    private boolean limited;
    private LayoutInflater inflater;
    /**
     * Number of photos beyond the first four. It is written while the fourth row of a limited list
     * is bound, and it is shared by all holders.
     */
    private int extraCount = 0;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private long ownerId;

    /**
     * photos is held by reference, not copied, so later changes to the caller's list show up at
     * the next bind.
     */
    public PhotoAdapter(Context context, int width, List<OptimizedPhoto> photos, long ownerId) {
        this.context = context;
        this.width = width;
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.ownerId = ownerId;
        initImageLoader();
    }

    private void initImageLoader() {
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .build();
        // imageLoader is the process-wide singleton. displayOptions is also passed on every
        // displayImage call, so rows use these options whatever configuration the singleton holds.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    public int getItemCount() {
        // In limited mode the count is min(size, 4): 7 photos give 4 rows and 3 photos give 3.
        // Otherwise every photo gets a row.
        if (!limited) {
            return photos.size();
        } else {
            if (photos.size() > 4) {
                return 4;
            } else {
                return photos.size();
            }
        }

    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.bind(photos.get(position), position);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootItem = inflater.inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(rootItem);
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /**
     * Callbacks for a tap on a photo row, which receives the photo and its bound position, and for
     * a tap on the "+N" badge.
     */
    public interface OnPhotoActionListener {
        void onPhotoClick(OptimizedPhoto photo, int position);

        void onMoreClick();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
        @BindView(R.id.tvNumOfExtraPhoto)
        TextView tvNumOfExtraPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(final OptimizedPhoto photo, final int position) {
            // The URL comes from the owner id, the photo and the RESTAURANT image type. The
            // listener below runs after the image has been set or after the load fails.
            imageLoader.displayImage(UrlHelper.getPhotoURL(ownerId, photo, ImageType.RESTAURANT), ivPhoto, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    try {
                        // post defers the resize to the view's message queue, after the pending
                        // layout pass, so ivPhoto.getHeight() reflects the measured image view.
                        // The row's layout params end up with that height before a new layout is
                        // requested.
                        ivPhoto.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Drawable drawable = ivPhoto.getDrawable();
                                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                                    float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                                    params.height = (int) (width / ratio);
                                    params.height = ivPhoto.getHeight();
                                    rootView.setLayoutParams(params);
                                    rootView.invalidate();
                                    rootView.requestLayout();
                                } catch (Exception ex) {
                                    CommonUtils.logException(ex);
                                }
                            }
                        });
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // On failure the empty background drawable is shown instead, and the same
                    // resize runs so the row fits that placeholder.
                    ivPhoto.setImageDrawable(rootView.getResources().getDrawable(R.drawable.background_empty));
                    ivPhoto.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Drawable drawable = ivPhoto.getDrawable();
                                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                                float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                                params.height = (int) (width / ratio);
                                params.height = ivPhoto.getHeight();
                                rootView.setLayoutParams(params);
                                rootView.invalidate();
                                rootView.requestLayout();
                            } catch (Exception ex) {
                                CommonUtils.logException(ex);
                            }
                        }
                    });
                }
            });
            // The listener is read at tap time, so one set after binding still receives clicks.
            // position is the value captured when the row was bound.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(photo, position);
                    }
                }
            });

            // Only the fourth row (position 3) of a limited list can show the badge. With 7
            // photos, extraCount is 7 - 4 = 3 and the badge reads "+3"; with exactly 4 photos it
            // is 0 and the badge is hidden. Every other case hides the badge explicitly because
            // holders are reused.
            if (limited) {
                if (position == 3) {
                    extraCount = photos.size() - 4;
                    if (extraCount > 0) {
                        tvNumOfExtraPhoto.setVisibility(View.VISIBLE);
                        tvNumOfExtraPhoto.setText("+" + String.valueOf(extraCount));
                        tvNumOfExtraPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onMoreClick();
                                }
                            }
                        });
                    } else {
                        tvNumOfExtraPhoto.setVisibility(View.GONE);
                    }
                } else {
                    tvNumOfExtraPhoto.setVisibility(View.GONE);
                }
            } else {
                tvNumOfExtraPhoto.setVisibility(View.GONE);
            }
        }
    }
}
