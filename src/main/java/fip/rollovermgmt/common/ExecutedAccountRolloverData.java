package fip.rollovermgmt.common;

import java.io.Serializable;

/**
 * Rollover executed on an account.
 */
public class ExecutedAccountRolloverData implements Serializable {

    private static final long serialVersionUID = 1L;
}
