/*
 * Represents a reply under a review, adding a numeric subCommentId to the fields kept by
 * BaseCommentResult. Its constructor turns the creation Date into a text timestamp before handing
 * it to the base class.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.enums.AccountType;

public class SubCommentResult extends BaseCommentResult {
    @SerializedName("SubCommentId")
    public long subCommentId;


    public SubCommentResult(long reviewId, UUID customerId, String authorName, String authorAvatar, String content, AccountType accountType, Date createdDate, long subCommentId) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads. It formats in the JVM's default time zone, and createdDate must be non-null.
        super(reviewId, customerId, authorName, authorAvatar, content, accountType, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZZZZZ").format(createdDate));
        this.subCommentId  = subCommentId;
    }

    public long getSubCommentId() {
        return subCommentId;
    }
}
