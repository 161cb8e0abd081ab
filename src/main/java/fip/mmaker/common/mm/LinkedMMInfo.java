/*
 * Immutable, serializable value holding the id of one market maker linked to another, as
 * IMMakerCache returns in arrays. No equals or hashCode is defined, so two links to the same id
 * compare unequal.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Link to another (higher or subordinated) market maker.
 */
public class LinkedMMInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long linkedMarketMakerId;

    public LinkedMMInfo(long linkedMarketMakerId) {
        this.linkedMarketMakerId = linkedMarketMakerId;
    }

    public long getLinkedMarketMakerId() {
        return linkedMarketMakerId;
    }

    @Override
    public String toString() {
        return "LinkedMMInfo{linkedMarketMakerId=" + linkedMarketMakerId + '}';
    }
}
