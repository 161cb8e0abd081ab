package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Line of the swap charges over time report.
 */
public class SwapChargesOverTimeLine implements Serializable {

    private static final long serialVersionUID = 1L;
}
