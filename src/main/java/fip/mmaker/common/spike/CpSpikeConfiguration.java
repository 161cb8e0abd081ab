/*
 * Immutable, serializable value holding, for one cpId, a spike reaction flag and a spike value.
 * The constructor sets all three fields and nothing changes them afterwards, so an instance can be
 * shared freely once built.
 */
package fip.mmaker.common.spike;

import java.io.Serializable;

public class CpSpikeConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long cpId;
    private final boolean spikeReactionEnabled;
    private final long spikeValue;

    public CpSpikeConfiguration(long cpId, boolean spikeReactionEnabled, long spikeValue) {
        this.cpId = cpId;
        this.spikeReactionEnabled = spikeReactionEnabled;
        this.spikeValue = spikeValue;
    }

    public long getCpId() {
        return cpId;
    }

    public boolean isSpikeReactionEnabled() {
        return spikeReactionEnabled;
    }

    public long getSpikeValue() {
        return spikeValue;
    }

}
