/*
 * A Volley listener for BaseResponse types whose onResponse only reads the response's error type.
 */
package vn.com.cyretro.cukcukmanager.service;

import com.android.volley.Response;

import vn.com.cyretro.cukcukmanager.entities.BaseResponse;

public class CustomResponseListener<T extends BaseResponse> implements Response.Listener<T> {

    @Override
    public void onResponse(T response) {
        response.getErrorType();
    }

}
