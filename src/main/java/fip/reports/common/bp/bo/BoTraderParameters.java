package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * Parameters of a trader created, read or modified in the back office.
 */
public class BoTraderParameters implements Serializable {

    private static final long serialVersionUID = 1L;
}
