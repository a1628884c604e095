package vn.com.cyretro.cukcukmanager.entities;

/**
 * Counters for one restaurant. MembershipCount and PhotoCount are long and the other counts are
 * int, so only those two can hold values above Integer.MAX_VALUE.
 */
public class RestaurantStatisticsResult {
    //region Field
    private int CheckinCount;
    private long MembershipCount;
    private long PhotoCount;
    private int RateCount;
    /**
     * RatePoint is a double score kept apart from RateCount. Nothing here derives one from the
     * other.
     */
    private double RatePoint;
    private int SaveCount;
    //endregion Field


    /**
     * @return the checkinCount
     */
    public int getCheckinCount() {
        return CheckinCount;
    }

    /**
     * @return the membershipCount
     */
    public long getMembershipCount() {
        return MembershipCount;
    }

    /**
     * @return the photoCount
     */
    public long getPhotoCount() {
        return PhotoCount;
    }

    /**
     * @return the rateCount
     */
    public int getRateCount() {
        return RateCount;
    }

    /**
     * @return the ratePoint
     */
    public double getRatePoint() {
        return RatePoint;
    }

    /**
     * @return the saveCount
     */
    public int getSaveCount() {
        return SaveCount;
    }

    /**
     * @param checkinCount the checkinCount to set
     */
    public void setCheckinCount(int checkinCount) {
        CheckinCount = checkinCount;
    }

    /**
     * @param membershipCount the membershipCount to set
     */
    public void setMembershipCount(long membershipCount) {
        MembershipCount = membershipCount;
    }

    /**
     * @param photoCount the photoCount to set
     */
    public void setPhotoCount(long photoCount) {
        PhotoCount = photoCount;
    }

    /**
     * @param rateCount the rateCount to set
     */
    public void setRateCount(int rateCount) {
        RateCount = rateCount;
    }

    /**
     * @param ratePoint the ratePoint to set
     */
    public void setRatePoint(double ratePoint) {
        RatePoint = ratePoint;
    }

    /**
     * @param saveCount the saveCount to set
     */
    public void setSaveCount(int saveCount) {
        SaveCount = saveCount;
    }
}
