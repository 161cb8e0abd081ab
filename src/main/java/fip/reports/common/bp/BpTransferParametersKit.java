package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Parameters of the fund transfers a portal user may perform.
 */
public class BpTransferParametersKit implements Serializable {

    private static final long serialVersionUID = 1L;
}
