package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

/**
 * Region of the country that branches are grouped by in the store profit comparison (AreaGroupID
 * of a location); ALL stands for every region.
 */
public enum AreaGroup {
    ALL(0), NORTH(1), CENTRAL(2), SOUTH(3);

    private final int id;

    AreaGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The region with this id; ALL for an unknown id. */
    public static AreaGroup getEnum(int id) {
        for (AreaGroup group : values()) {
            if (group.id == id) return group;
        }
        return ALL;
    }
}
