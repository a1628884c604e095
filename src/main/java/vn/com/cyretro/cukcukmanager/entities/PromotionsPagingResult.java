/*
 * Paging result whose JSON Data array parses into CUKCUKPromotionComment items, alongside whatever
 * ServicePagingResult holds.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionsPagingResult extends ServicePagingResult {

	@SerializedName("Data")
	private List<CUKCUKPromotionComment> data;

	/**
	 * @return the data
	 */
	public List<CUKCUKPromotionComment> getData() {
		return data;
	}

}
