package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Cash on deposit of a portal account.
 */
public class BpAccountCod implements Serializable {

    private static final long serialVersionUID = 1L;
}
