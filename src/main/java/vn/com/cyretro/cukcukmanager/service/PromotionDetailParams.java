/*
 * Carries the inputs for loading one promotion's detail: the comment id, a comment page size, the
 * promotion kind, a Volley listener for a ServiceResult and an error listener. Every field is
 * final and is set once in the constructor, so no field can be pointed elsewhere after creation.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.content.Context;

import com.android.volley.Response;

import vn.com.cyretro.cukcukmanager.entities.ServiceResult;
import vn.com.cyretro.cukcukmanager.enums.PromotionKind;

public class PromotionDetailParams {

    private final Context context;
    private final long commentId;
    private final int commentPageSize;
    /**
     * The kind is stored under the name type, and getType returns this PromotionKind.
     */
    private final PromotionKind type;
    private final Response.Listener<ServiceResult> listener;
    private final Response.ErrorListener errorListener;

    public PromotionDetailParams(Context context, long commentId, int commentPageSize, PromotionKind type, Response.Listener<ServiceResult> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.commentId = commentId;
        this.commentPageSize = commentPageSize;
        this.type = type;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getCommentPageSize() {
        return commentPageSize;
    }

    public Context getContext() {
        return context;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public Response.Listener<ServiceResult> getListener() {
        return listener;
    }

    public PromotionKind getType() {
        return type;
    }
}
