/*
 * Holds a label, a description and a string value, travels between Android components as a
 * Parcelable, and sorts by the number its value string parses to.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportText implements Parcelable, Comparable<ReportText>{

	private String label;
	private String description;
	private String value;

	/**
	 * Sorts by numeric value, largest first; values that cannot be parsed compare as equal.
	 */
	@Override
	public int compareTo(ReportText another) {
		// For values "5" and "10", 5 < 10, so the result is 1 and the "10" entry sorts first; a
		// null value makes parseDouble throw, and the catch turns that into 0.
		try {
			if (Double.parseDouble(this.getValue()) == Double.parseDouble(another.getValue())){
				return 0;
			}else if (Double.parseDouble(this.getValue()) < Double.parseDouble(another.getValue())){
				return 1;
			}else{
				return -1;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public ReportText() {

	}
	/**
	 * Reads label, description and value in the same order writeToParcel writes them; changing one
	 * order without the other would swap fields.
	 */
	protected ReportText(Parcel in) {
		this.label = in.readString();
		this.description = in.readString();
		this.value = in.readString();
	}
	/**
	 * Leaves description null; writeString accepts null, and the parcel constructor reads it back
	 * as null.
	 */
	public ReportText(String label, String value){
		this.label=label;
		this.value=value;
	}

	public ReportText(String label,String description, String value){
		this.label=label;
		this.description=description;
		this.value=value;
	}

	public static final Creator<ReportText> CREATOR = new Creator<ReportText>() {
		@Override
		public ReportText createFromParcel(Parcel in) {
			return new ReportText(in);
		}

		@Override
		public ReportText[] newArray(int size) {
			return new ReportText[size];
		}
	};

	public String getDescription() {
		return description;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeString(description);
		dest.writeString(value);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
