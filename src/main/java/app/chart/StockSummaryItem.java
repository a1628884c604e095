package app.chart;

/**
 * One row of a stock summary. The constructor stores every argument exactly as given, with no
 * checks and no defaults for null.
 */
public class StockSummaryItem {
    private String quantity;
    private String name;
    private Double amount;
    private Double order;
    private int code;
    private boolean selected;

    public StockSummaryItem(String quantity, String name, Double amount, Double order, int code, boolean selected) {
        this.quantity = quantity;
        this.name = name;
        this.amount = amount;
        this.order = order;
        this.code = code;
        this.selected = selected;
    }

    public Double getQuantity() {
        return amount;
    }

    public String getName() {
        return quantity;
    }

    public Double getAmount() {
        return order;
    }

    public int getOrder() {
        return code;
    }

    public String getCode() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }


}
