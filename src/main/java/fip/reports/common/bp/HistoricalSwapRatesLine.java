package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Line of the historical swap rates report.
 */
public class HistoricalSwapRatesLine implements Serializable {

    private static final long serialVersionUID = 1L;
}
