/*
 * Shows a single photo in a fragment. The URL travels in the arguments bundle from newInstance,
 * and the view is inflated and bound in onCreateView. Once the activity is created, the image is
 * loaded and a screen view is reported to Firebase Analytics. The image loader is configured with
 * disk and memory caching in onCreateView, so it is ready before onActivityCreated uses it.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import vn.com.cyretro.cukcukmanager.R;

public class PhotoFragment extends Fragment {
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    private Unbinder unbinder;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private void initImageLoader() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // getContext() is non-null here because this runs from onCreateView. The disk cache limit
        // is 100 * 1024 * 1024 = 104,857,600 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext().getApplicationContext())
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(100 * 1024 * 1024)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Use this instead of the constructor so the URL survives fragment re-creation, which restores
     * the arguments bundle.
     */
    public static PhotoFragment newInstance(String urlPhoto) {

        Bundle args = new Bundle();
        args.putString("KEY_ARG_PHOTO_URL", urlPhoto);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageLoader.displayImage(getArguments().getString("KEY_ARG_PHOTO_URL"),ivPhoto,options);
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "M\u00e0n h\u00ecnh xem \u1ea3nh", "M\u00e0n h\u00ecnh xem \u1ea3nh");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initImageLoader();
        final View rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets ivPhoto back to null once the view is gone. unbinder is assigned only in
        // onCreateView, so this relies on that having run.
        unbinder.unbind();
    }
}
