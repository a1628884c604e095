/*
 * Bundles a comment id and its text with a promotion kind, an FE version, a company code, a branch
 * id and a device platform as request parameters. The values are set once in the constructor and
 * exposed only through getters, and their JSON keys are fixed by @SerializedName.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import vn.com.cyretro.cukcukmanager.enums.Platform;
import vn.com.cyretro.cukcukmanager.enums.PromotionKind;

public class FeedbackPreferentialCommentParam {
    @SerializedName("CommentId")private long commentId;
    @SerializedName("Comment")private String comment;
    @SerializedName("Type")private PromotionKind type;
    @SerializedName("FEVersion")private String feVersion;
    @SerializedName("CompanyCode")private String companyCode;
    /**
     * The branch id is a UUID, which Gson writes in its standard hyphenated string form.
     */
    @SerializedName("BranchId")private UUID branchId;
    @SerializedName("DeviceType")private Platform deviceType;

    /**
     * All seven values are passed by position, and the class has no setters, so changing a value
     * means building a new instance.
     */
    public FeedbackPreferentialCommentParam(long commentId, String comment, PromotionKind type, String feVersion, String companyCode, UUID branchId, Platform deviceType) {
        this.commentId = commentId;
        this.comment = comment;
        this.type = type;
        this.feVersion = feVersion;
        this.companyCode = companyCode;
        this.branchId = branchId;
        this.deviceType = deviceType;
    }

    public UUID getBranchId() {
        return branchId;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public Platform getDeviceType() {
        return deviceType;
    }

    public String getFeVersion() {
        return feVersion;
    }

    public PromotionKind getType() {
        return type;
    }
}
