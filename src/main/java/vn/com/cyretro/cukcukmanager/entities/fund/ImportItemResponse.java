/*
 * Holds a "Master" list of ImportItem and a "Detail" list of DetailImportItem, mapped from those
 * JSON keys through Gson's SerializedName.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImportItemResponse {
    @SerializedName("Detail")
    private List<DetailImportItem> detailImportItems;
    @SerializedName("Master")
    private List<ImportItem> importItems;
}
