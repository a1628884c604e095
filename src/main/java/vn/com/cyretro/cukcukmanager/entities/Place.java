package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Location record (ID, integer kind, name) that Android can pass between components as a
 * Parcelable.
 */
public class Place implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
    private String LocationID;
    private int Kind;
    private String LocationName;

    public Place() {
    }

    /**
     * Reads String, int, String in the exact order writeToParcel writes them. Changing the order
     * in either method, or adding a field to only one of them, shifts every later value.
     */
    protected Place(Parcel in) {
        LocationID = in.readString();
        Kind = in.readInt();
        LocationName = in.readString();
    }

    public Place(String locationID, int kind, String locationName) {
        this.LocationID = locationID;
        this.Kind = kind;
        this.LocationName = locationName;
    }

    @Override
    public int describeContents() {
        // Zero means nothing written holds a file descriptor.
        return 0;
    }

    public int getKind() {
        return Kind;
    }

    public String getLocationID() {
        return LocationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setKind(int kind) {
        Kind = kind;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LocationID);
        dest.writeInt(Kind);
        dest.writeString(LocationName);
    }
}
