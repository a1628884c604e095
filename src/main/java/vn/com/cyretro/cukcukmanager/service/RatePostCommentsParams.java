/*
 * Bundles one paged comment request for a post: the context, page size, current page, page token,
 * post id and Volley callbacks for a CommentPagingResult or an error. All fields are non-final,
 * but only page and tokenPage have setters, so the others keep their constructor values.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.content.Context;

import com.android.volley.Response;

import vn.com.cyretro.cukcukmanager.entities.CommentPagingResult;

public class RatePostCommentsParams {

    private Context context;
    private int pageSize;
    /**
     * page and tokenPage are set separately; setting one does not reset or check the other.
     */
    private int page;
    private String tokenPage;
    /**
     * The post id is held as a long, so ids beyond the int range are kept intact.
     */
    private long postId;
    private Response.Listener<CommentPagingResult> listener;
    private Response.ErrorListener errorListener;

    public RatePostCommentsParams(Context context, int pageSize, int page, String tokenPage, long postId, Response.Listener<CommentPagingResult> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.pageSize = pageSize;
        this.page = page;
        this.tokenPage = tokenPage;
        this.postId = postId;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Context getContext() {
        return context;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public Response.Listener<CommentPagingResult> getListener() {
        return listener;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getPostId() {
        return postId;
    }

    public String getTokenPage() {
        return tokenPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTokenPage(String tokenPage) {
        this.tokenPage = tokenPage;
    }
}
