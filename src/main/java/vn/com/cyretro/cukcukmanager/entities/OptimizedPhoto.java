package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Entity: Photo class.
 */

public class OptimizedPhoto implements Cloneable {

	/**
	 * No setters or constructor are declared, so values arrive through the serialized names below.
	 * Width and height stay 0 when their keys are missing.
	 */
	@SerializedName("PhotoId")
	private UUID PhotoId;

	@SerializedName("Extension")
	private String extension;

	@SerializedName("Height")
	private double height;

	@SerializedName("Width")
	private double width;

	/**
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * @return the height
	 */
	public double getHeight() {
		return height;
	}

	/**
	 * @return the photoId
	 */
	public UUID getPhotoId() {
		return PhotoId;
	}

	/**
	 * @return the width
	 */
	public double getWidth() {
		return width;
	}

}
