package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * Statistics of the trades of one part of an {@link AbstractTradesStatistic}.
 */
public class TradesStatistic implements Serializable {
    private static final long serialVersionUID = 1L;

    protected TradesStatistic() {
        super();
    }
}
