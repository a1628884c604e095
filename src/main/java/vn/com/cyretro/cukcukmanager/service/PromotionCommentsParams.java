/*
 * Holds the inputs for one paged request for a promotion comment's sub-comments, together with the
 * Volley callbacks that receive a SubCommentPagingResult or an error. The context, kind, page
 * size, comment id and listeners are fixed at construction. Only page and tokenPage have setters,
 * so the same object can be reused to move to another page.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.content.Context;

import com.android.volley.Response;

import vn.com.cyretro.cukcukmanager.entities.SubCommentPagingResult;
import vn.com.cyretro.cukcukmanager.enums.PromotionKind;

public class PromotionCommentsParams {

    private final Context context;
    private final PromotionKind kind;
    private final int pageSize;
    private final long commentId;
    private int page;
    /**
     * tokenPage is stored as given, null included, and nothing links its value to page.
     */
    private String tokenPage;
    private final Response.Listener<SubCommentPagingResult> listener;
    private final Response.ErrorListener errorListener;

    public PromotionCommentsParams(Context context, PromotionKind kind, int pageSize, int page, String tokenPage, long commentId, Response.Listener<SubCommentPagingResult> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.kind = kind;
        this.pageSize = pageSize;
        this.page = page;
        this.tokenPage = tokenPage;
        this.commentId = commentId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public long getCommentId() {
        return commentId;
    }

    public Context getContext() {
        return context;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public PromotionKind getKind() {
        return kind;
    }

    public Response.Listener<SubCommentPagingResult> getListener() {
        return listener;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTokenPage() {
        return tokenPage;
    }

    /**
     * Changes the page in place, so any code holding this object sees the new value on its next
     * read.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setTokenPage(String tokenPage) {
        this.tokenPage = tokenPage;
    }
}
