package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Line of the daily swap charges report.
 */
public class DailySwapChargesLine implements Serializable {

    private static final long serialVersionUID = 1L;
}
