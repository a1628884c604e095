/*
 * Comment result that adds a post ID to BaseCommentResult.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.enums.AccountType;

/**
 * Post comment result
 */
public class PostCommentResult extends BaseCommentResult {

    @SerializedName("PostId")
    private long postId;

    public PostCommentResult(long id, UUID userId, String content, String userName, String avatar, AccountType accountType, Date createdDate, long postId) {
        // The date becomes text in the device's default time zone. S counts milliseconds, so 45 ms
        // prints as 0000045, and ZZZZZ gives an offset such as +0700.
        super(id, userId, content, userName, avatar, accountType, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZZZZZ").format(createdDate));
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }

}
