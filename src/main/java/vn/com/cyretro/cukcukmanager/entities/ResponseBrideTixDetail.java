package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same shape as ResponseBrideTix, but its "data" list holds detail rows. It is null when
 * the key is absent.
 */
public class ResponseBrideTixDetail {
  @SerializedName("data")
  private List<BrideTixDetail> data;

  public List<BrideTixDetail> getData() {
    return data;
  }

  public void setData(List<BrideTixDetail> data) {
    this.data = data;
  }
}
