package fip.liquidation.common;

import java.io.Serializable;

/**
 * A liquidation of one account.
 */
public class AccountLiquidation implements Serializable {

    private static final long serialVersionUID = 1L;
}
