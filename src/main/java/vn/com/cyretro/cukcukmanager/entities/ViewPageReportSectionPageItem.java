/*
 * Parcelable holder for one page's settings: a title, an index, an optional brand id and name, an
 * optional month Date, and from/to date strings. The four public constructors each fill a larger
 * subset of fields and leave the rest null or 0, and setters can change any field later.
 * writeToParcel and the Parcel constructor are a pair that must use the same field order. The Date
 * crosses the Parcel as epoch milliseconds, with -1 marking null, and CREATOR is the hook Android
 * uses to rebuild instances.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * View pager report section page item
 * Entity
 */
public class ViewPageReportSectionPageItem implements Parcelable
{
    private String titleSectionPage;
    private int indexSectionPage;
    /**
     * Only the seven-argument constructor or setMonthYear sets this, so it is often null and is
     * then parceled as -1.
     */
    private Date monthYear;
    private String brandId;
    private String brandName;
    /**
     * fromDate and toDate are free strings; nothing here checks their format or that fromDate
     * comes before toDate.
     */
    private String fromDate;
    private String toDate;

    /**
     * Reads in exactly the order writeToParcel writes: title, index, brand id, brand name, month
     * millis, from, to. Field declaration order does not matter here, but any new field must be
     * added at the same position on both sides.
     */
    protected ViewPageReportSectionPageItem(Parcel in)
    {
        titleSectionPage = in.readString();
        indexSectionPage = in.readInt();
        brandId = in.readString();
        brandName = in.readString();
        long tmpMonthYear = in.readLong();
        // A stored -1 becomes null again, and any other value such as 1000 becomes new Date(1000).
        monthYear = tmpMonthYear == -1 ? null : new Date(tmpMonthYear);
        fromDate = in.readString();
        toDate = in.readString();
    }

    /**
     * Index stays 0, and the brand fields and monthYear stay null.
     */
    public ViewPageReportSectionPageItem(String titleSectionPage, String fromDate, String toDate)
    {
        this.titleSectionPage = titleSectionPage;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public ViewPageReportSectionPageItem(String titleSectionPage, int indexSectionPage, String fromDate, String toDate)
    {
        this.titleSectionPage = titleSectionPage;
        this.indexSectionPage = indexSectionPage;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * monthYear stays null, so writeToParcel writes -1 for it.
     */
    public ViewPageReportSectionPageItem(String titleSectionPage, int indexSectionPage, String brandId, String brandName, String fromDate, String toDate)
    {
        this.titleSectionPage = titleSectionPage;
        this.indexSectionPage = indexSectionPage;
        this.brandId = brandId;
        this.brandName = brandName;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public ViewPageReportSectionPageItem(String titleSectionPage, int indexSectionPage, String brandId, String brandName, Date monthYear, String fromDate, String toDate)
    {
        this.titleSectionPage = titleSectionPage;
        this.indexSectionPage = indexSectionPage;
        this.brandId = brandId;
        this.brandName = brandName;
        this.monthYear = monthYear;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * Android requires this static field for Parcelable types; createFromParcel hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<ViewPageReportSectionPageItem> CREATOR = new Creator<ViewPageReportSectionPageItem>()
    {
        @Override
        public ViewPageReportSectionPageItem createFromParcel(Parcel in)
        {
            return new ViewPageReportSectionPageItem(in);
        }

        @Override
        public ViewPageReportSectionPageItem[] newArray(int size)
        {
            // The returned array holds size null slots.
            return new ViewPageReportSectionPageItem[size];
        }
    };

    public String getTitleSectionPage()
    {
        return titleSectionPage;
    }

    public void setTitleSectionPage(String titleSectionPage)
    {
        this.titleSectionPage = titleSectionPage;
    }

    public int getIndexSectionPage()
    {
        return indexSectionPage;
    }

    public void setIndexSectionPage(int indexSectionPage)
    {
        this.indexSectionPage = indexSectionPage;
    }

    public String getBrandId()
    {
        return brandId;
    }

    public void setBrandId(String brandId)
    {
        this.brandId = brandId;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public Date getMonthYear()
    {
        return monthYear;
    }

    public void setMonthYear(Date monthYear)
    {
        this.monthYear = monthYear;
    }

    public String getFromDate()
    {
        return fromDate;
    }

    public void setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
    }

    public String getToDate()
    {
        return toDate;
    }

    public void setToDate(String toDate)
    {
        this.toDate = toDate;
    }

    @Override
    public int describeContents()
    {
        // Returning 0 declares that no special objects, such as file descriptors, are in the
        // parceled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(titleSectionPage);
        parcel.writeInt(indexSectionPage);
        parcel.writeString(brandId);
        parcel.writeString(brandName);
        // getTime gives epoch milliseconds, and null becomes -1 so the reading constructor can
        // restore it.
        parcel.writeLong(monthYear != null ? monthYear.getTime() : -1);
        parcel.writeString(fromDate);
        parcel.writeString(toDate);
    }
}
