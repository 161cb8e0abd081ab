package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * Options offered when a trader is set up in the back office.
 */
public class BoTraderOptions implements Serializable {

    private static final long serialVersionUID = 1L;
}
