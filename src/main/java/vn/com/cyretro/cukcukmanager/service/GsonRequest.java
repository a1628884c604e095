/*
 * A Volley request built from a RequestObject, which supplies its method, URL, listeners, headers,
 * params, body and result class. The response is decoded with the Gson from GsonUtils into that
 * class and handed to the listener.
 */
package vn.com.cyretro.cukcukmanager.service;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import vn.com.cyretro.cukcukmanager.common.GsonUtils;

public class GsonRequest<T> extends Request<T> {
    private Gson gson;
    private Class<T> clazz;
    private Map<String, String> headers;
    private Map<String, String> params;
    private Response.Listener<T> listener;
    private String body;
    private static final int TIMEOUT_MS = 10000;


    public GsonRequest(RequestObject<T> requestObject) {
        super(requestObject.getMethod(), requestObject.getUrl(), requestObject.getErrorListener());
        gson = GsonUtils.createGson();
        clazz = requestObject.getClazz();
        headers = requestObject.getHeaders();
        body = requestObject.getBody();
        params = requestObject.getParams();
        listener = requestObject.getListener();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A preset body is sent as-is, encoded with the platform default charset. Only when it is
        // null does Volley build the body from getParams.
        if (body != null) {
            return body.getBytes();
        } else {
            return super.getBody();
        }
    }

    @Override
    public String getBodyContentType() {
        int method = this.getMethod();
        // Only POST declares JSON. Other methods keep Volley's default form-encoded content type.
        if (method == Method.POST) {
            return "application/json";
        }
        return super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers fall back to Volley's default headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() {
        // Null params give an empty map, so the default body is empty rather than failing.
        return (params != null) ? params : Collections.emptyMap();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header. Only an unsupported
            // charset becomes a ParseError here; a Gson parse failure is thrown out of this
            // method.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }
}
