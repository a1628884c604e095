/*
 * Parcelable holder for one page's title, index and optional Date, written to and read back from a
 * Parcel in the fixed order title, index, date. The Date travels as epoch milliseconds, with -1
 * standing for null.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * View pager reservation page item
 * Entity
 */
public class ViewPageReversationPageItem implements Parcelable
{
    private String titleSectionPage;
    private int indexSectionPage;
    private Date pageDate;

    /**
     * Read order must match writeToParcel; swapping the readInt and readLong calls would misread
     * every later value.
     */
    protected ViewPageReversationPageItem(Parcel in)
    {
        titleSectionPage = in.readString();
        indexSectionPage = in.readInt();
        long date = in.readLong();
        // -1 restores null, and any other value becomes a Date at that many milliseconds.
        pageDate = date == -1 ? null : new Date(date);
    }

    /**
     * pageDate may be null; it will then be parceled as -1.
     */
    public ViewPageReversationPageItem(String titleSectionPage, int indexSectionPage, Date pageDate)
    {
        this.titleSectionPage = titleSectionPage;
        this.indexSectionPage = indexSectionPage;
        this.pageDate = pageDate;
    }

    /**
     * Android requires this static field to recreate instances from a Parcel.
     */
    public static final Creator<ViewPageReversationPageItem> CREATOR = new Creator<ViewPageReversationPageItem>()
    {
        @Override
        public ViewPageReversationPageItem createFromParcel(Parcel in)
        {
            return new ViewPageReversationPageItem(in);
        }

        @Override
        public ViewPageReversationPageItem[] newArray(int size)
        {
            return new ViewPageReversationPageItem[size];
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

    public Date getPageDate()
    {
        return pageDate;
    }

    public void setPageDate(Date pageDate)
    {
        this.pageDate = pageDate;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(titleSectionPage);
        parcel.writeInt(indexSectionPage);
        // A null pageDate is written as -1 so the constructor can tell it apart.
        parcel.writeLong(pageDate != null ? pageDate.getTime() : -1);
    }
}
