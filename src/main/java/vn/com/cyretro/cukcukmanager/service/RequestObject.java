/*
 * Bundles everything one Volley request needs: the URL, an HTTP method code, headers, a body,
 * params, a Class<T> that matches the listener's type, and the success and error callbacks. Every
 * field is final and is set only in the constructor. The maps are kept by reference, so later
 * changes the caller makes to them show through the getters.
 */
package vn.com.cyretro.cukcukmanager.service;

import com.android.volley.Response;

import java.util.Map;

public class RequestObject<T> {

    private final String url;
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final String body;
    private final Map<String, String> params;
    /**
     * The method is a plain int that is stored without any check on its value.
     */
    private final int method;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;


    public RequestObject(String url, Class<T> clazz, Map<String, String> headers, String body, Map<String, String> params, int method, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.clazz = clazz;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.method = method;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getBody() {
        return body;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Response.Listener<T> getListener() {
        return listener;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }
}
