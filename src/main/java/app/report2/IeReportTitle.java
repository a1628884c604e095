package app.report2;

/**
 * The header row of the in-stock report list (bound by IeReportTitleAdapter).
 */
public class IeReportTitle {
}
