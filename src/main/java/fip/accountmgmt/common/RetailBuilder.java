package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * The parts of a retail trader account to create, as handed to the account management bean.
 */
public class RetailBuilder implements Serializable {
    private static final long serialVersionUID = 1L;
}
