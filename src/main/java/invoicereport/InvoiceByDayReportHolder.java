/*
 * Carries a report title, start and end dates as strings, and the invoice-by-day report data
 * together as one object. Each field is a plain getter and setter pair with no validation, so any
 * field may be null until it is set.
 */
package invoicereport;

import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;

public class InvoiceByDayReportHolder {

   private String title;
   private String dateFrom;
   private String dateTo;

   private ReportSAInvoiceByDayData report;

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public ReportSAInvoiceByDayData getReport() {
        return report;
    }

    public void setReport(ReportSAInvoiceByDayData report) {
        this.report = report;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
