/*
 * Adds a generic payload, mapped from the JSON key data, to the inherited status fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class DataResponse<D> extends BaseResponse2 {
    @SerializedName("data")
    private D data;

    public final D getData() {
        return data;
    }
}
