package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * A trade variant (set of trading conditions) of an account for an instrument.
 */
public class TradeVariantDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
