/*
 * Declares one Retrofit POST call that sends a JSON body to a URL the caller gives and reads the
 * reply as a Stock list.
 */
package vn.com.cyretro.cukcukmanager.service.serviceretrofit;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock;

public interface IApiService {
    @POST
    Call<ArrayList<Stock>> getListStock(@Url String url, @Body JSONObject body);
}
