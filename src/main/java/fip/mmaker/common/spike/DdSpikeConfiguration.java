/*
 * Groups a ddId with its own spike reaction flag and a collection of CpSpikeConfiguration entries.
 * Together they form one serializable value that can be sent or stored as a unit.
 */
package fip.mmaker.common.spike;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class DdSpikeConfiguration implements Serializable{

    private static final long serialVersionUID = 1L;

    private final long ddId;
    private final boolean spikeReactionEnabled;
    private final Collection<CpSpikeConfiguration> cps;

    public DdSpikeConfiguration(long ddId, boolean spikeReactionEnabled,
                                Collection<CpSpikeConfiguration> cps) {
        this.ddId = ddId;
        this.spikeReactionEnabled = spikeReactionEnabled;
        // Stores the caller's collection itself rather than a copy, so later changes to that
        // collection show through getCps.
        this.cps = cps;
    }

    public long getDdId() {
        return ddId;
    }

    public boolean isSpikeReactionEnabled() {
        return spikeReactionEnabled;
    }

    public Collection<CpSpikeConfiguration> getCps() {
        // Callers get a read-only view that cannot add or remove entries but still reflects the
        // stored collection.
        return Collections.unmodifiableCollection(cps);
    }
}
