/*
 * Value object for one stock summary row: code, name, amount, percent, an int order and a selected
 * flag, all set in the constructor with no setters.
 */
package app.chart;

public class StockSummaryItem {
    private String code;
    private String name;
    /**
     * Boxed Doubles, so amount and percent may be null; a caller that unboxes them has to check
     * for null first.
     */
    private Double amount;
    private Double percent;
    private int order;
    private boolean selected;

    public StockSummaryItem(String code, String name, Double amount, Double percent, int order, boolean selected) {
        this.code = code;
        this.name = name;
        this.amount = amount;
        this.percent = percent;
        this.order = order;
        this.selected = selected;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public Double getPercent() {
        return percent;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }


}
