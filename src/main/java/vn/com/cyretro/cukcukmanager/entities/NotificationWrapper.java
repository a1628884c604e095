/*
 * Holds one notification for display: a NotificationType, slots for a coupon comment, a promotion
 * comment and a rate-post result, and a read flag. Nothing here ties the type to which slot is
 * filled. The code that builds a wrapper must set the matching payload, and the other slots stay
 * null.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.enums.NotificationType;

/**
 * Lop du lieu thong bao
 */

public class NotificationWrapper {
    /**
     * The payload and type fields have package access, so other classes in this package can read
     * or assign them directly and bypass the setters.
     */
    CUKCUKCouponComment mCukcukCouponComment;
    CUKCUKPromotionComment mCukcukPromotionComment;
    CUKCUKRatePostResult mCukcukRatePostResult;
    NotificationType mNotificationType;
    private boolean isRead;

    public CUKCUKCouponComment getCukcukCouponComment() {
        return mCukcukCouponComment;
    }

    public CUKCUKPromotionComment getCukcukPromotionComment() {
        return mCukcukPromotionComment;
    }

    public CUKCUKRatePostResult getCukcukRatePostResult() {
        return mCukcukRatePostResult;
    }

    public NotificationType getNotificationType() {
        return mNotificationType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setCukcukCouponComment(CUKCUKCouponComment cukcukCouponComment) {
        mCukcukCouponComment = cukcukCouponComment;
    }

    public void setCukcukPromotionComment(CUKCUKPromotionComment cukcukPromotionComment) {
        mCukcukPromotionComment = cukcukPromotionComment;
    }

    public void setCukcukRatePostResult(CUKCUKRatePostResult cukcukRatePostResult) {
        mCukcukRatePostResult = cukcukRatePostResult;
    }

    public void setNotificationType(NotificationType notificationType) {
        mNotificationType = notificationType;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
