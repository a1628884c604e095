package vn.com.cyretro.cukcukmanager.common;

/**
 * Kind of a feedback sent to the vendor, in the order the feedback screen lists them:
 * improvement request, new feature request, error report.
 */
public enum FeedbackType {
    IMPROVEMENT(1), NEW_FEATURE(2), ERROR(3);

    private final int type;

    FeedbackType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
