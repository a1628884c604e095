/*
 * Carries the values sent when posting feedback on a post, with each field bound to the JSON key
 * named in its @SerializedName annotation. This means renaming a Java field does not change the
 * key it is sent under. Post ID and comment are private and get values only from the constructor,
 * while the four client fields are public and can be reassigned later.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import vn.com.cyretro.cukcukmanager.enums.Platform;

public class FeedbackRatePostParam {
    @SerializedName("PostId")
    private  long postId;
    @SerializedName("Comment")
    private  String Comment;

    /**
     * Sets all six fields at once and is the only way to give postId and Comment a value, since
     * neither has a setter.
     */
    public FeedbackRatePostParam(long postId, String comment, String feVersion, String companyCode, UUID branchId, Platform deviceType) {
        this.postId = postId;
        Comment = comment;
        this.feVersion = feVersion;
        this.companyCode = companyCode;
        this.branchId = branchId;
        this.deviceType = deviceType;
    }

    @SerializedName("FEVersion")
    public String feVersion;
    /**
     * Mã công ty
     */
    @SerializedName("CompanyCode")
    public String companyCode;
    /**
     * ID chi nhanh
     */
    @SerializedName("BranchId")
    public UUID branchId;
    /**
     * Thiết bị phát sinh
     */
    @SerializedName("DeviceType")
    public Platform deviceType;

    public UUID getBranchId() {
        return branchId;
    }

    public String getComment() {
        return Comment;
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

    public long getPostId() {
        return postId;
    }
}
