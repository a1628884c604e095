/*
 * Shows one rating post for a restaurant, with its photos, score, author, and the reply thread,
 * and lets the restaurant post replies. onCreate calls loadComments, which fetches the post
 * through createDetailParams. Its listener fills the header views, fills in missing restaurant
 * info, sets up the photo grid and the first page of replies, and stores the paging token and
 * page. Tapping the previous-comments button fetches older pages through a single cached
 * RatePostCommentsParams. Sending a reply posts it, then appends a local copy built by
 * createComment. postDetail is shared by all of these and is null until the detail request
 * succeeds.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.TimeAgoUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.dialog.PreviewRatingPhotoDialogFragment;
import vn.com.cyretro.cukcukmanager.entities.CommentPagingResult;
import vn.com.cyretro.cukcukmanager.entities.DetailPostResult;
import vn.com.cyretro.cukcukmanager.entities.DetailPostResultWrapper;
import vn.com.cyretro.cukcukmanager.entities.FeedbackRatePostParam;
import vn.com.cyretro.cukcukmanager.entities.OptimizedPhoto;
import vn.com.cyretro.cukcukmanager.entities.PostCommentResult;
import vn.com.cyretro.cukcukmanager.entities.ServiceResult;
import vn.com.cyretro.cukcukmanager.enums.AccountType;
import vn.com.cyretro.cukcukmanager.enums.ImageType;
import vn.com.cyretro.cukcukmanager.enums.Platform;
import vn.com.cyretro.cukcukmanager.service.DetailRatingPostParams;
import vn.com.cyretro.cukcukmanager.service.FiveFoodService;
import vn.com.cyretro.cukcukmanager.service.RatePostCommentsParams;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;
import vn.com.cyretro.cukcukmanager.ui.adapter.PhotoAdapter;

public class RestaurantRatingActivity extends BaseFeedbackFromFiveFoodActivity<PostCommentResult> {
    @BindView(R.id.rcvPhoto)
    RecyclerView rcvPhoto;
    @BindView(R.id.rtRestaurant)
    RatingBar rtRestaurant;

    private PhotoAdapter photoAdapter;
    private RatePostCommentsParams commentsParams;

    /**
     * Set only by the detail response. getPhotoUrls, setupPhotos and createComment read it, so
     * they need a loaded post.
     */
    DetailPostResult postDetail;

    /**
     * Turns each photo into a restaurant-type image URL using the post's restaurant id, keeping
     * the list order, so an index into photos matches an index into the result.
     */
    private List<String> getPhotoUrls(List<OptimizedPhoto> photos) {
        List<String> result = new ArrayList<>();
        for (OptimizedPhoto photo : photos) {
            result.add(UrlHelper.getPhotoURL(postDetail.getRestaurantId(), photo, ImageType.RESTAURANT));
        }
        return result;
    }

    /**
     * Built once and then reused. The page, keyword and comment id are captured only at first
     * creation, so this must run after the detail response has stored the token and page. Later
     * pages update this same object in its listener.
     */
    private RatePostCommentsParams getCommentsParams() {
        if (commentsParams == null) {
            commentsParams = new RatePostCommentsParams(this, 10, getPage(), getKeyword(), getCommentId(), new Response.Listener<CommentPagingResult>() {
                @Override
                public void onResponse(CommentPagingResult response) {
                    try {
                        dismissProgressDialog();
                        // Storing the returned token and page on the cached params makes the next
                        // button press ask for the following page.
                        commentsParams.setTokenPage(response.getTokenPage());
                        commentsParams.setPage(response.getPage());
                        List<PostCommentResult> comments = response.getData();
                        // Each page is reversed in place before being added to the replies.
                        Collections.reverse(comments);
                        replyAdapter.addReplies(comments);
                        // A page of -1 is the end marker: the button is hidden so no further page
                        // is requested.
                        if (response.getPage() == -1) {
                            btnViewPreviousComments.setVisibility(View.GONE);
                        } else {
                            btnViewPreviousComments.setVisibility(View.VISIBLE);
                        }
                        setPage(response.getPage());

                    } catch (Exception e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        dismissProgressDialog();
                        // The error is logged at info level and then shown to the user as a
                        // generic toast.
                        Log.i(TAG, error.getMessage());
                        CommonUtils.showToast(RestaurantRatingActivity.this, getString(R.string.common_msg_something_were_wrong));
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
            });
        }
        return commentsParams;
    }

    /**
     * Builds the adapter in limited mode. A tap opens the full preview at that photo's index, and
     * the "more" cell opens it at index 3.
     */
    private void setupPhotos(final List<OptimizedPhoto> photos) {
        photoAdapter = new PhotoAdapter(this, CommonUtils.getScreenWidth(this), photos, postDetail.getRestaurantId());
        photoAdapter.setLimited(true);
        photoAdapter.setListener(new PhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(OptimizedPhoto photo, int index) {
                PreviewRatingPhotoDialogFragment.newInstance(getPhotoUrls(photos), index).show(getSupportFragmentManager(), null);
            }

            @Override
            public void onMoreClick() {
                PreviewRatingPhotoDialogFragment.newInstance(getPhotoUrls(photos), 3).show(getSupportFragmentManager(), null);
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        // An empty list hides the grid. None of the branches below match zero, so the span stays
        // 1.
        if (photos.isEmpty()) {
            rcvPhoto.setVisibility(View.GONE);
        }
        // Column count depends on how many photos there are
        if (photos.size() == 1) {
            manager.setSpanCount(1);
        } else if (photos.size() >= 2 && photos.size() != 3) {
            manager.setSpanCount(2);
        } else if (photos.size() == 3) {
            manager.setSpanCount(3);
        }
        rcvPhoto.setLayoutManager(manager);
        rcvPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nested scrolling is off for both lists, so they scroll with the outer scroll view
        // instead of on their own.
        rcvPhoto.setNestedScrollingEnabled(false);
        rcvComments.setNestedScrollingEnabled(false);
        tvTitle.setText(R.string.restaurant_rating_title);
        // The progress dialog shown here is dismissed by the detail listener or by an error
        // handler.
        showProgressDialog();
        loadComments();

        // The send button starts dimmed and is only enabled and fully opaque once the watcher sees
        // text.
        ibSend.setAlpha(0.1f);
        etReply.setHintTextColor(getResources().getColor(R.color.gray_3));
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only whitespace counts as empty, so a blank reply keeps the button
                // disabled.
                if (!etReply.getText().toString().trim().isEmpty()) {
                    ibSend.setEnabled(true);
                    ibSend.setAlpha(1f);
                } else {
                    ibSend.setEnabled(false);
                    ibSend.setAlpha(0.1f);
                }
            }
        });
    }

    @OnClick(R.id.ibSend)
    void onSendButtonClick() {
        try {
            showProgressDialog();
            // UUID.fromString throws on a null or malformed brandId. That lands in the outer
            // catch, which dismisses the dialog and shows a toast.
            FiveFoodService.postRatingComment(this, new FeedbackRatePostParam(getCommentId(), etReply.getText().toString(), AppConfig.VERSION_NAME, CommonUtils.identity(UserSession.getCompanyCodeCrypt()), UUID.fromString(brandId), Platform.ANDROID), new Response.Listener<ServiceResult>() {
                @Override
                public void onResponse(ServiceResult response) {
                    dismissProgressDialog();
                    // The local copy needs postDetail for its user and avatar, so it is added only
                    // after the post has loaded.
                    if (postDetail != null) {
                        // createComment reads the reply box, so this must run before the box is
                        // cleared two lines below.
                        replyAdapter.getReplies().add(createComment(response.getNewId()));
                        replyAdapter.notifyItemInserted(replyAdapter.getItemCount());
                    }
                    etReply.setText("");
                    CommonUtils.hideKeyboard(RestaurantRatingActivity.this);
                    // The scroll to the bottom waits 200 ms, so it runs after the new row has had
                    // time to lay out.
                    scrollRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollRoot.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    CommonUtils.showToast(RestaurantRatingActivity.this, getString(R.string.common_msg_something_were_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            CommonUtils.showToast(RestaurantRatingActivity.this, getString(R.string.common_msg_something_were_wrong));
        }
    }

    @Override
    public void loadComments() {
        try {
            FiveFoodService.getDetailRatingPost(createDetailParams());
        } catch (Exception e) {
            CommonUtils.showToast(RestaurantRatingActivity.this, getString(R.string.common_msg_something_were_wrong));
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_restaurant_rating_2;
    }

    /**
     * Requests the post with comment id and page size 10. If building the parameters throws, the
     * exception is printed and null is returned.
     */
    public DetailRatingPostParams createDetailParams() {
        try {
            return new DetailRatingPostParams(this, commentId, 10, new Response.Listener<DetailPostResultWrapper>() {
                @Override
                public void onResponse(DetailPostResultWrapper response) {
                    try {
                        // The refresh state is ended first, so it ends even if binding later
                        // throws.
                        handleRefreshEnd();
                        postDetail = response.getData();
                        List<OptimizedPhoto> photos = postDetail.getPhotos();
                        if (photos != null && !photos.isEmpty()) {
                            setupPhotos(postDetail.getPhotos());
                        } else {
                            rcvPhoto.setVisibility(View.GONE);
                        }
                        tvNumberOfCheckingIn.setText(String.valueOf(postDetail.getUserCheckinCount()));
                        tvNumberOfRating.setText(String.valueOf(postDetail.getUserRateCount()));
                        tvUserName.setText(postDetail.getFullName());
                        if (!TextUtils.isEmpty(postDetail.getContent())) {
                            tvRatingContent.setText(postDetail.getContent());
                        } else {
                            tvRatingContent.setVisibility(View.GONE);
                        }
                        // The point is halved for the star bar: for example, 7 becomes 3.5 stars.
                        // A result of 0 or less hides the bar.
                        float rating = (float) (postDetail.getPoint() / 2.0);
                        if (rating > 0) {
                            rtRestaurant.setRating(rating);
                        } else {
                            rtRestaurant.setVisibility(View.GONE);
                        }
                        tvTime.setText(TimeAgoUtils.getTimeAgo(RestaurantRatingActivity.this, postDetail.getCreatedDate()));
                        if (postDetail.getAvatarId() != null) {
                            imageLoader.displayImage(UrlHelper.getUserAvatarURL(postDetail.getAvatarId()), ivAvatar, imageOptions);
                        }
                        // A negative id means the restaurant info is not known yet. It is filled
                        // from the post, with an empty cover URL, before bindRestaurantInfo uses
                        // it.
                        if (getRestaurantInfo().getId() < 0) {
                            getRestaurantInfo().setId(postDetail.getRestaurantId());
                            getRestaurantInfo().setAddress(postDetail.getRestaurantAddress());
                            getRestaurantInfo().setName(postDetail.getRestaurantName());
                            getRestaurantInfo().setCoverPhotoURL("");
                        }
                        bindRestaurantInfo();
                        replyAdapter.setRestaurantAvatar(coverPhotoUrl);
                        CommentPagingResult commentPaging = postDetail.getListComment();
                        // With no comment paging, the previous-comments button is hidden and the
                        // page and keyword stay unset.
                        if (commentPaging == null) {
                            btnViewPreviousComments.setVisibility(View.GONE);
                            return;
                        }
                        // The paging token is kept as the keyword that getCommentsParams later
                        // reads.
                        setKeyword(commentPaging.getTokenPage());
                        setPage(commentPaging.getPage());
                        if (getPage() == -1) {
                            btnViewPreviousComments.setVisibility(View.GONE);
                        } else {
                            btnViewPreviousComments.setVisibility(View.VISIBLE);
                        }
                        List<PostCommentResult> results = commentPaging.getData();
                        if (results == null || results.isEmpty()) {
                            // do nothing
                        } else {
                            // The first page is reversed in place, the same way as later pages,
                            // and replaces the adapter's replies. An empty page leaves them as
                            // they are.
                            Collections.reverse(results);
                            replyAdapter.setReplies(results);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    handleRefreshEnd();
                    CommonUtils.showToast(RestaurantRatingActivity.this, getString(R.string.common_msg_something_were_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @OnClick(R.id.btnViewPreviousComments)
    void viewMoreComment(final View button) {
        try {
            CommonUtils.disableButtonBriefly(button);
            showProgressDialog();
            FiveFoodService.getRatePostComments(getCommentsParams());
        } catch (Exception e) {
            CommonUtils.logException(e);
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
            dismissProgressDialog();
        }
    }

    /**
     * Builds the reply as shown locally: it uses the server's new id, the post's user id and
     * avatar, the restaurant name, the current reply text, the RESTAURANT account type and the
     * current time.
     */
    public PostCommentResult createComment(long newId) {
        return new PostCommentResult(newId, postDetail.getUserId(), getRestaurantInfo().getName(),
                postDetail.getAvatarId() != null ? postDetail.getAvatarId().toString() : null,
                etReply.getText().toString(), AccountType.RESTAURANT, TimeAgoUtils.now(), getCommentId());
    }
}
