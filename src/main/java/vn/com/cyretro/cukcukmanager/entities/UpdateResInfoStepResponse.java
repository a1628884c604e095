/*
 * Extends Base5FoodServiceResult with a nested Data payload that holds an int step value, a long
 * restaurant ID and a publish flag.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UpdateResInfoStepResponse extends Base5FoodServiceResult {
	/**
	 * The field and its type share the name Data; Java keeps types and variables in separate
	 * namespaces, so the return type of getData still refers to the inner class.
	 */
	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	/**
	 * A non-static inner class, so creating one in Java code needs an enclosing response, as in
	 * response.new Data(). IsPublish is read by isPublish and written by setPublish.
	 */
	public class Data {
		private int PublishStepManager;
		private long RestaurantId;
		private boolean IsPublish;

		public int getPublishStepManager() {
			return PublishStepManager;
		}

		public long getRestaurantId() {
			return RestaurantId;
		}

		public boolean isPublish() {
			return IsPublish;
		}

		public void setPublish(boolean publish) {
			IsPublish = publish;
		}

		public void setPublishStepManager(int publishStepManager) {
			PublishStepManager = publishStepManager;
		}

		public void setRestaurantId(long restaurantId) {
			RestaurantId = restaurantId;
		}
	}
}
