package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Totals of the history summary report.
 */
public class HistorySummary implements Serializable {

    private static final long serialVersionUID = 1L;
}
