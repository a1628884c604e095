/*
 * Carries five per-area counts and an HTML string as one value object: the constructor takes all
 * of them in a fixed order, and the setters replace them one at a time.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportTreeOrderWithAvaiableCapacityForMobile {
    private int TotalTableAvailableOfArea;
    private int TotalTableOfArea;
    private int TotalCapacityAvailableOfArea;
    private int TotalCapacityWithoutArrangedTable;
    /**
     * Stored as given; null is accepted and returned unchanged by getAreaHtml.
     */
    private String AreaHtml;

    /**
     * There is no no-argument constructor, so code that builds an instance must pass all five
     * values in this order: tables available, total tables, capacity available, capacity without
     * an arranged table, then the HTML text; swapping two int arguments still compiles.
     */
    public ReportTreeOrderWithAvaiableCapacityForMobile(int totalTableAvailableOfArea, int totalTableOfArea, int totalCapacityAvailableOfArea, int totalCapacityWithoutArrangedTable, String areaHtml) {
        TotalTableAvailableOfArea = totalTableAvailableOfArea;
        TotalTableOfArea = totalTableOfArea;
        TotalCapacityAvailableOfArea = totalCapacityAvailableOfArea;
        TotalCapacityWithoutArrangedTable = totalCapacityWithoutArrangedTable;
        AreaHtml = areaHtml;
    }

    public String getAreaHtml() {
        return AreaHtml;
    }

    public int getTotalCapacityAvailableOfArea() {
        return TotalCapacityAvailableOfArea;
    }

    public int getTotalCapacityWithoutArrangedTable() {
        return TotalCapacityWithoutArrangedTable;
    }

    public int getTotalTableAvailableOfArea() {
        return TotalTableAvailableOfArea;
    }

    public int getTotalTableOfArea() {
        return TotalTableOfArea;
    }

    public void setAreaHtml(String areaHtml) {
        AreaHtml = areaHtml;
    }

    public void setTotalCapacityAvailableOfArea(int totalCapacityAvailableOfArea) {
        TotalCapacityAvailableOfArea = totalCapacityAvailableOfArea;
    }

    public void setTotalCapacityWithoutArrangedTable(int totalCapacityWithoutArrangedTable) {
        TotalCapacityWithoutArrangedTable = totalCapacityWithoutArrangedTable;
    }

    public void setTotalTableAvailableOfArea(int totalTableAvailableOfArea) {
        TotalTableAvailableOfArea = totalTableAvailableOfArea;
    }

    public void setTotalTableOfArea(int totalTableOfArea) {
        TotalTableOfArea = totalTableOfArea;
    }
}
