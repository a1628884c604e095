/*
 * Base screen that shows one customer comment with its replies, while subclasses supply the layout
 * and the loading of comments of type T. onCreate reads the comment id from the intent extra "ID"
 * and a brand id from preferences, binds the views, then sets up the image loader and an empty
 * ReplyAdapter before anything is shown. Pull-to-refresh resets page to 0 and calls loadComments,
 * and handleRefreshEnd closes whichever progress indicator that load used. A static wasPaused
 * flag, set in onPause, makes onResume open the passcode screen when a passcode is configured.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.RoundedImageView;
import vn.com.cyretro.cukcukmanager.entities.BaseCommentResult;
import vn.com.cyretro.cukcukmanager.entities.RestaurantInfo;
import vn.com.cyretro.cukcukmanager.enums.ImageType;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.adapter.ReplyAdapter;

/**
 * Hiển thị bình luận từ 5food
 */
public abstract class BaseFeedbackFromFiveFoodActivity<T extends BaseCommentResult> extends BaseActivity {

    public static final String TAG = "BaseFeedbackFromFiveFoodActivity";

    /**
     * Static, so it is shared by every instance of every subclass; onPause sets it to true,
     * onResume reads it, and this class never clears it.
     */
    public static boolean wasPaused = false;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tvNumberOfCheckingIn)
    TextView tvNumberOfCheckingIn;

    @BindView(R.id.tvNumberOfPhoto)
    TextView tvNumberOfRating;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvRatingContent)
    TextView tvRatingContent;

    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;

    @BindView(R.id.ivRestaurantAvatar)
    RoundedImageView ivRestaurantAvatar;

    @BindView(R.id.tvRestaurantName)
    TextView tvRestaurantName;

    @BindView(R.id.tvRestaurantAddress)
    TextView tvRestaurantAddress;

    @BindView(R.id.rcvComments)
    RecyclerView rcvComments;

    @BindView(R.id.etReply)
    EditText etReply;

    @BindView(R.id.ibSend)
    ImageButton ibSend;

    @BindView(R.id.btnViewPreviousComments)
    Button btnViewPreviousComments;

    @BindView(R.id.scrollRoot)
    ScrollView scrollRoot;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created with an empty list in setupCommentList during onCreate, so it is non-null for
     * subclasses once onCreate has run.
     */
    ReplyAdapter<T> replyAdapter;

    /**
     * Paging state for loadComments; pull-to-refresh resets page to 0, and within this class
     * keyword changes only through setKeyword.
     */
    protected int page;
    protected String keyword;
    String brandId;

    String coverPhotoUrl;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    /**
     * Read from the intent extra "ID" in onCreate; it stays 0 when that extra is absent.
     */
    long commentId = 0;

    private RestaurantInfo restaurantInfo;

    public abstract int getLayoutResId();

    public int getPage() {
        return page;
    }

    public DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    /**
     * Lấy đối tượng hỗ trợ load ảnh
     *
     * @return ImageLoader
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public long getCommentId() {
        return commentId;
    }

    /**
     * Parses the restaurant from the JSON string extra "KEY_RESTAURANT_INFO" on the first call and
     * caches it, so later calls return the same object; if the extra is missing, Gson yields null
     * and the field stays null.
     */
    public RestaurantInfo getRestaurantInfo() {
        if (restaurantInfo == null) {
            String jsonObject = getIntent().getStringExtra("KEY_RESTAURANT_INFO");
            restaurantInfo = GsonUtils.createGson().fromJson(jsonObject, RestaurantInfo.class);
        }
        return restaurantInfo;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public abstract void loadComments();

    /**
     * A load is shown either by the swipe spinner during a pull refresh or by the progress dialog
     * otherwise, so this closes whichever one is active.
     */
    public void handleRefreshEnd() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        } else {
            dismissProgressDialog();
        }
    }

    private void setupCommentList() {
        replyAdapter = new ReplyAdapter<>(this, new ArrayList<T>());
        rcvComments.setLayoutManager(new LinearLayoutManager(this));
        rcvComments.setAdapter(replyAdapter);
    }

    /**
     * Images are cached both in memory and on disk, with weak references in memory and a disk cap
     * of 100 * 1024 * 1024 bytes (100 MiB); they are scaled exactly to the target view and fade in
     * over 300 ms. The loader is the process-wide singleton, so this configuration is shared with
     * every user of ImageLoader.getInstance().
     */
    private void setupImageLoader() {
        imageOptions = new DisplayImageOptions.Builder().
                cacheOnDisk(true).cacheInMemory(true).
                imageScaleType(ImageScaleType.EXACTLY).
                displayer(new FadeInBitmapDisplayer(300)).
                build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).
                defaultDisplayImageOptions(imageOptions).memoryCache(new WeakMemoryCache()).
                diskCacheSize(100 * 1024 * 1024).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }


    /**
     * Needs imageLoader and imageOptions, so it must run after onCreate has called
     * setupImageLoader; it calls getRestaurantInfo repeatedly and relies on its cache. The cover
     * photo is requested only when the restaurant has a cover photo URL, which is passed to
     * UrlHelper together with the restaurant id and ImageType.RESTAURANT.
     */
    void bindRestaurantInfo() {
        tvRestaurantAddress.setText(getRestaurantInfo().getAddress());
        tvRestaurantName.setText(getRestaurantInfo().getName());
        if (getRestaurantInfo().getCoverPhotoURL() != null) {
            coverPhotoUrl = UrlHelper.getCoverPhotoURL(getRestaurantInfo().getId(),
                    getRestaurantInfo().getCoverPhotoURL(), ImageType.RESTAURANT);
            imageLoader.displayImage(coverPhotoUrl, ivRestaurantAvatar, imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // On a failed load the avatar returns to CENTER_INSIDE, the scale type
                    // onCreate gives it, instead of the CENTER set after the request.
                    ivRestaurantAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            });
            ivRestaurantAvatar.setScaleType(ImageView.ScaleType.CENTER);
        }
    }


    @OnClick(R.id.ibBack)
    void onBackButtonClick() {
        // Any exception from finish is only printed, never rethrown.
        try {
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        commentId = getIntent().getLongExtra("ID", 0);
        brandId = PreferenceHelper.getInstance().getString("PREF_LIST_NOTIFY_5FOOD_BRANDID_SELECT");
        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivRestaurantAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        createProgressDialog();
        // Touching the root area hides the soft keyboard; returning true consumes the event.
        findViewById(R.id.lnRoot).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CommonUtils.hideKeyboardFor(view);
                return true;
            }
        });
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the reply box holds at least one character.
                ibSend.setEnabled(!TextUtils.isEmpty(etReply.getText().toString()));
            }
        });
        setupImageLoader();
        setupCommentList();
        // The watcher runs only on edits, so the button is disabled explicitly for the reply box,
        // which starts empty.
        ibSend.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.background_app);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page, numbered 0 here, before asking the subclass to reload;
                // handleRefreshEnd later stops this spinner.
                refreshLayout.setRefreshing(true);
                setPage(0);
                loadComments();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // When the flag is set and a passcode exists, EnterPassCodeActivity opens with
            // UserAction.YEU_CAU_PASSCODE as its input type; any exception is logged, not thrown.
            if (wasPaused) {
                if (CommonUtils.hasPassCode()) {
                    Intent intent = new Intent(this, EnterPassCodeActivity.class);
                    intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
