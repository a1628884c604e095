package listitem;

import java.util.Date;

/**
 * An order line with a time: the line, the serve time, and the status (1 = counting down to the
 * serve time, otherwise the time passed since it).
 */
public class TimeRowItem {
    private final OrderRowItem orderRow;
    private final Date serveTime;
    private final int status;

    public TimeRowItem(OrderRowItem orderRow, Date serveTime) {
        this(orderRow, serveTime, 0);
    }

    public TimeRowItem(OrderRowItem orderRow, Date serveTime, int status) {
        this.orderRow = orderRow;
        this.serveTime = serveTime;
        this.status = status;
    }

    public OrderRowItem getOrderRow() {
        return orderRow;
    }

    public Date getServeTime() {
        return serveTime;
    }

    public int getStatus() {
        return status;
    }
}
