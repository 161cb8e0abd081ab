package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Line of the open positions report.
 */
public class OpenPositionReportLine implements Serializable {

    private static final long serialVersionUID = 1L;
}
