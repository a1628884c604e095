/*
 * An immutable holder for a post-detail request: the context, post id, comment page size, and the
 * Volley success and error listeners. Every field is final and set once in the constructor; the
 * getters only return them. The success listener receives a DetailPostResultWrapper.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.content.Context;

import com.android.volley.Response;

import vn.com.cyretro.cukcukmanager.entities.DetailPostResultWrapper;

public class DetailRatingPostParams {
    private final Context context;
    private final long postId;
    private final int commentPageSize;
    private final Response.Listener<DetailPostResultWrapper> listener;
    private final Response.ErrorListener errorListener;

    public DetailRatingPostParams(Context context, long postId, int commentPageSize, Response.Listener<DetailPostResultWrapper> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.postId = postId;
        this.commentPageSize = commentPageSize;
        this.listener = listener;
        this.errorListener = errorListener;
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

    public Response.Listener<DetailPostResultWrapper> getListener() {
        return listener;
    }

    public long getPostId() {
        return postId;
    }
}
