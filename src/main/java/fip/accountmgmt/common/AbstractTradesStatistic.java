package fip.accountmgmt.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Trade statistics made of the statistics of several parts (e.g. the accounts of a trader),
 * with a return on investment for the whole.
 */
public abstract class AbstractTradesStatistic implements Serializable {
    private static final long serialVersionUID = 1L;

    protected AbstractTradesStatistic() {
        super();
    }

    /**
     * Returns the statistics of the parts.
     */
    protected abstract Collection<? extends TradesStatistic> getStatistics();

    /**
     * Returns the return on investment of the whole.
     */
    public abstract double getRoi();
}
