package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Line of the executed trades report.
 */
public class ExecutedTradesLine implements Serializable {

    private static final long serialVersionUID = 1L;
}
