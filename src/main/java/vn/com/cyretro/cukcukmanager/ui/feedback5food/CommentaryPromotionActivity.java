/*
 * Shows one customer comment on a promotion or coupon, its reply thread, and a box for posting a
 * restaurant reply. onCreate reads the promotion kind from the intent, fills the header from a
 * JSON extra, then requests the comment detail. That response stores commentDetail, fills the user
 * fields, and sets the paging state (page and token) and the first replies. Tapping "previous
 * comments" pages backwards through one lazily built params object whose listener keeps its own
 * token and page current. Sending posts the text and, once commentDetail is loaded, appends a
 * local reply carrying the server's new id.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.TimeAgoUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKCouponInfo;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKPreferentialCommentDetail;
import vn.com.cyretro.cukcukmanager.entities.CUKCUKPromotionInfo;
import vn.com.cyretro.cukcukmanager.entities.FeedbackPreferentialCommentParam;
import vn.com.cyretro.cukcukmanager.entities.ServiceResult;
import vn.com.cyretro.cukcukmanager.entities.SubCommentPagingResult;
import vn.com.cyretro.cukcukmanager.entities.SubCommentResult;
import vn.com.cyretro.cukcukmanager.enums.AccountType;
import vn.com.cyretro.cukcukmanager.enums.PromotionKind;
import vn.com.cyretro.cukcukmanager.enums.ImageType;
import vn.com.cyretro.cukcukmanager.enums.Platform;
import vn.com.cyretro.cukcukmanager.service.FiveFoodService;
import vn.com.cyretro.cukcukmanager.service.PromotionCommentsParams;
import vn.com.cyretro.cukcukmanager.service.PromotionDetailParams;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;

public class CommentaryPromotionActivity extends BaseFeedbackFromFiveFoodActivity<SubCommentResult> {
    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvNumberOfCheckingIn)
    TextView tvNumberOfCheckingIn;
    @BindView(R.id.tvNumberOfPhoto)
    TextView tvNumberOfPhoto;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRatingContent)
    TextView tvRatingContent;

    @BindView(R.id.tvRestaurantName)
    TextView tvRestaurantName;
    @BindView(R.id.tvRestaurantAddress)
    TextView tvRestaurantAddress;

    @BindView(R.id.etReply)
    EditText etReply;
    @BindView(R.id.ibSend)
    ImageButton ibSend;

    /**
     * Null until the detail request succeeds; createReply reads its user id, and onSendButtonClick
     * checks it before appending a reply locally.
     */
    private CUKCUKPreferentialCommentDetail commentDetail;

    @BindView(R.id.tvPromotionName)
    TextView tvPromotionName;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    /**
     * Set once in onCreate; it picks the header branch and is sent with every detail, paging and
     * post request.
     */
    private PromotionKind preferentialKind;
    /**
     * Built on first use by getCommentsParams and then reused, so the token and page written by
     * each response carry over to the next "previous comments" request.
     */
    private PromotionCommentsParams commentsParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before bindPromotionHeader and loadComments because both depend on it; a missing
        // extra falls back to the value 1.
        preferentialKind = PromotionKind.getKind(getIntent().getIntExtra("KEY_PREFERENTIAL_KIND_VALUE", 1));

        // With nested scrolling off, the reply list moves with the enclosing scroll container
        // instead of scrolling on its own.
        rcvComments.setNestedScrollingEnabled(false);
        bindPromotionHeader();

        showProgressDialog();
        loadComments();

        // Send starts dimmed; the watcher below switches it between enabled at full opacity and
        // disabled at 0.1 opacity whenever the text changes.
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
                                               // The text is trimmed, so whitespace-only input such
                                               // as "   " counts as empty and keeps send disabled.
                                               if (etReply.getText().toString().trim().isEmpty()) {
                                                   ibSend.setEnabled(false);
                                                   ibSend.setAlpha(0.1f);
                                               } else {
                                                   ibSend.setEnabled(true);
                                                   ibSend.setAlpha(1f);
                                               }
                                           }
                                       }
        );
    }

    /**
     * Both branches parse the same "KEY_COUPON_PROMOTION" extra, as CUKCUKCouponInfo for COUPON
     * and as CUKCUKPromotionInfo for any other kind, then set the title, name and cover photo.
     */
    private void bindPromotionHeader() {
        if (preferentialKind == PromotionKind.COUPON) {
            tvTitle.setText(R.string.promotion_discount_title);
            CUKCUKCouponInfo couponInfo = GsonUtils.createGson().fromJson(getIntent().getStringExtra("KEY_COUPON_PROMOTION"), CUKCUKCouponInfo.class);
            tvPromotionName.setText(couponInfo.getCouponName());

            // The image type passed here differs from the promotion branch, so each kind's photo
            // URL is built for its own image category.
            String photoURLCoupon = UrlHelper.getCoverPhotoURL(couponInfo.getCompanyCode(), couponInfo.getCouponPhotoName(), ImageType.IMAGE_COUPON);
            getImageLoader().displayImage(photoURLCoupon, ivPhoto, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // On a failed load the view shows the background_empty drawable instead.
                    ivPhoto.setImageDrawable(getResources().getDrawable(R.drawable.background_empty));
                }
            });
        } else {
            tvTitle.setText(R.string.promotion_title);
            CUKCUKPromotionInfo promotionInfo = GsonUtils.createGson().fromJson(getIntent().getStringExtra("KEY_COUPON_PROMOTION"), CUKCUKPromotionInfo.class);
            tvPromotionName.setText(promotionInfo.getPromotionName());

            String photoURLPromotion = UrlHelper.getCoverPhotoURL(promotionInfo.getCompanyCode(), promotionInfo.getPromotionPhotoName(), ImageType.PROMOTION);
            getImageLoader().displayImage(photoURLPromotion, ivPhoto, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    ivPhoto.setImageDrawable(getResources().getDrawable(R.drawable.background_empty));
                }
            });
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_commentary_promotion;
    }

    /**
     * Fetches the whole comment detail, not just replies, so each call rebinds the header fields
     * and replaces the reply list; exceptions thrown while building or sending the request are
     * logged, not rethrown.
     */
    @Override
    public void loadComments() {
        try {
            FiveFoodService.getPromotionDetail(createPromotionDetailParams());
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * The reply carries the commenter's user id from commentDetail, the restaurant's name and
     * cover photo, the current etReply text, the RESTAURANT account type, the current time and
     * this thread's comment id. It reads etReply, so it must run before the field is cleared.
     */
    public SubCommentResult createReply(long newId) {
        return new SubCommentResult(newId, UUID.fromString(commentDetail.getUserId()), getRestaurantInfo().getName(),
                getRestaurantInfo().getCoverPhotoURL(), etReply.getText().toString(), AccountType.RESTAURANT, TimeAgoUtils.now(), getCommentId());
    }

    public PromotionCommentsParams getCommentsParams() {
        if (commentsParams == null) {
            // Page size is 10; the starting page and keyword are taken from the activity state at
            // the first call, which the detail response fills in through setPage and setKeyword.
            commentsParams = new PromotionCommentsParams(this, preferentialKind, 10, getPage(), getKeyword(), getCommentId(), new Response.Listener<SubCommentPagingResult>() {
                @Override
                public void onResponse(SubCommentPagingResult response) {
                    try {
                        dismissProgressDialog();
                        // Writing the returned token and page back into this same object makes the
                        // next tap request the page after this one.
                        commentsParams.setTokenPage(response.getTokenPage());
                        commentsParams.setPage(response.getPage());

                        List<SubCommentResult> replies = response.getData();
                        // The batch is reversed before being added, the same reversal the detail
                        // listener applies to the first replies.
                        Collections.reverse(replies);
                        replyAdapter.addReplies(replies);

                        // A page of -1 means there are no further pages, so the button is hidden.
                        if (response.getPage() == -1) {
                            btnViewPreviousComments.setVisibility(View.GONE);
                        } else {
                            btnViewPreviousComments.setVisibility(View.VISIBLE);
                        }

                        // Kept in step with the activity's own page value as well.
                        setPage(response.getPage());
                    } catch (Exception exception) {
                        dismissProgressDialog();
                        exception.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        dismissProgressDialog();
                        Log.i(TAG, error.getMessage());
                        CommonUtils.showToast(CommentaryPromotionActivity.this, getString(R.string.common_msg_something_were_wrong));
                    } catch (Exception exception) {
                        CommonUtils.logException(exception);
                        dismissProgressDialog();
                        exception.printStackTrace();
                    }
                }
            });
        }

        return commentsParams;
    }

    /**
     * A new params object is made on each call, carrying the comment id, a size of 10 and the
     * promotion kind.
     */
    public PromotionDetailParams createPromotionDetailParams() {
        return new PromotionDetailParams(this, getCommentId(), 10, preferentialKind, new Response.Listener<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                handleRefreshEnd();
                // Stored first because later sends read its user id to build local replies.
                commentDetail = response.getData();

                tvNumberOfCheckingIn.setText(String.valueOf(commentDetail.getUserCheckinCount()));
                tvNumberOfRating.setText(String.valueOf(commentDetail.getUserRateCount()));

                tvUserName.setText(commentDetail.getFullName());
                tvRatingContent.setText(commentDetail.getContent());
                tvTime.setText(TimeAgoUtils.getTimeAgo(CommentaryPromotionActivity.this, commentDetail.getCreatedDate()));

                // The avatar is loaded only when an id is present; UUID.fromString throws if the
                // id is not in UUID form.
                if (commentDetail.getAvatarId() != null) {
                    getImageLoader().displayImage(UrlHelper.getUserAvatarURL(UUID.fromString(commentDetail.getAvatarId())), ivAvatar, getImageOptions());
                }

                // Empty content hides the text view instead of leaving a blank line.
                if (!TextUtils.isEmpty(commentDetail.getContent())) {
                    tvRatingContent.setText(commentDetail.getContent());
                } else {
                    tvRatingContent.setVisibility(View.GONE);
                }

                bindRestaurantInfo();
                // The adapter gets the restaurant avatar after bindRestaurantInfo has run, so
                // restaurant replies show the restaurant's cover photo.
                replyAdapter.setRestaurantAvatar(coverPhotoUrl);

                SubCommentPagingResult pagingResult = commentDetail.getCommentPagingResult();
                // Without paging data the button is hidden and the method stops, leaving the
                // adapter's current replies unchanged.
                if (pagingResult == null) {
                    btnViewPreviousComments.setVisibility(View.GONE);
                    return;
                }

                // The token is saved as the keyword; together with the page it seeds
                // getCommentsParams when that object is first built.
                setKeyword(pagingResult.getTokenPage());
                setPage(pagingResult.getPage());

                // As in the paging listener, -1 marks the last page and hides the button.
                if (getPage() == -1) {
                    btnViewPreviousComments.setVisibility(View.GONE);
                } else {
                    btnViewPreviousComments.setVisibility(View.VISIBLE);
                }

                List<SubCommentResult> replies = pagingResult.getData();
                // setReplies replaces the whole list, so a null or empty result leaves the replies
                // already shown in place.
                if (replies != null && !replies.isEmpty()) {
                    Collections.reverse(replies);
                    replyAdapter.setReplies(replies);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleRefreshEnd();
                CommonUtils.showToast(CommentaryPromotionActivity.this, getString(R.string.common_msg_something_were_wrong));
            }
        });
    }

    @OnClick(R.id.ibSend)
    void onSendButtonClick() {
        try {
            showProgressDialog();

            // The post carries the comment id, reply text, kind, app version, the identity of the
            // encrypted company code, the brand id as a UUID and the platform.
            FiveFoodService.postPromotionDiscountComment(this, new FeedbackPreferentialCommentParam(
                    getCommentId(),
                    etReply.getText().toString(),
                    preferentialKind,
                    AppConfig.VERSION_NAME,
                    CommonUtils.identity(UserSession.getCompanyCodeCrypt()),
                    UUID.fromString(brandId),
                    Platform.ANDROID), new Response.Listener<ServiceResult>() {
                @Override
                public void onResponse(ServiceResult response) {
                    dismissProgressDialog();

                    // Appends the reply locally with the id the server returned, rather than
                    // fetching the thread again.
                    // Before the detail has loaded there is no user id for the local copy, so the
                    // thread is fetched again instead.
                    if (commentDetail != null) {
                        replyAdapter.getReplies().add(createReply(response.getNewId()));
                        replyAdapter.notifyItemInserted(replyAdapter.getItemCount());
                    } else {
                        loadComments();
                    }
                    // Cleared only after createReply has read the text.
                    etReply.setText("");
                    CommonUtils.hideKeyboard(CommentaryPromotionActivity.this);
                    // The 200 ms delay lets the inserted row be laid out before the container
                    // scrolls to the bottom.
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
                    CommonUtils.showToast(CommentaryPromotionActivity.this,
                            getString(R.string.common_msg_something_were_wrong));
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @OnClick(R.id.btnViewPreviousComments)
    void viewMoreComment(View view) {
        try {
            // The button is disabled for a short time so that quick repeated taps do not send
            // duplicate page requests.
            CommonUtils.disableButtonBriefly(view);
            showProgressDialog();
            FiveFoodService.getPromotionComments(getCommentsParams());
        } catch (Exception exception) {
            exception.printStackTrace();
            showProgressDialog();
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
        }
    }
}
