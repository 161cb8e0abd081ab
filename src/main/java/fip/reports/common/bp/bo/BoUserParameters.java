package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * Parameters of a broker user created, read or modified in the back office.
 */
public class BoUserParameters implements Serializable {

    private static final long serialVersionUID = 1L;
}
