package vn.com.cyretro.cukcukmanager.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
	private static Gson gson;
	private static GsonHelper instance;

	/**
	 * Gson is built once with GsonUtils settings on the first call; this check is not
	 * synchronized.
	 */
	public static GsonHelper getInstance() {
		if (instance == null) {
			gson = GsonUtils.createGson();
			instance = new GsonHelper();
		}

		return instance;
	}

	/**
	 * Sao chép một đối tượng
	 * @param source source object
	 * @param sourceType source type
	 * @param <T> T
	 * @return T or null
	 */
	public <T> T copyObject(T source, Class<T> sourceType) {
		// Deep copy by a JSON round trip; only fields Gson writes survive. Returns null on
		// JsonSyntaxException.
		try {
			String data = gson.toJson(source);
			return gson.fromJson(data, sourceType);
		} catch (JsonSyntaxException ex) {
			CommonUtils.logException(ex);
		}
		return null;
	}
}
