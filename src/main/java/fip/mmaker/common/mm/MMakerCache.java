package fip.mmaker.common.mm;

import com.carrotsearch.hppc.LongObjectHashMap;
import com.carrotsearch.hppc.LongObjectMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.core.LongMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Кэш маркет мейкеров.
 *
 */
public class MMakerCache implements IMMakerCache, Serializable {
    private static final long serialVersionUID = -2034624698674764304L;
    /**
     * These link arrays are kept as given and returned by reference; they are shared by every
     * market maker id.
     */
    private final LinkedMMInfo[] higherMarketMakers;
    private final LinkedMMInfo[] subordinatedMarketMakers;
    /** Deprecated, but left for backward compatibility for serialization. */
    @Deprecated
    private LongMap<IMarketMaker> marketMakers;
    private transient LongObjectMap<IMarketMaker> marketMakersMap;

    /**
     * Initialize cache for a list of market makers and their links.
     * @param mmList a list of market makers
     * @param subMMLinks links to subordinated market makers
     * @param higherMMLinks links to higher market makers
     */
    public MMakerCache(List<IMarketMaker> mmList, LinkedMMInfo[] subMMLinks, LinkedMMInfo[] higherMMLinks) {
        // On a duplicate id, the last market maker in the list wins.
        this.marketMakersMap = createMMakersMap(mmList);
        this.subordinatedMarketMakers = subMMLinks;
        this.higherMarketMakers = higherMMLinks;
    }

    private LongObjectMap<IMarketMaker> createMMakersMap(List<IMarketMaker> mmList) {
        LongObjectMap<IMarketMaker> map = new LongObjectHashMap<>(mmList.size());
        for (IMarketMaker marketMaker : mmList) {
            map.put(marketMaker.getId(), marketMaker);
        }
        return map;
    }

    public void updateMM(IMarketMaker marketMaker) {
        if (marketMaker != null) {
            // All access to the map goes through a lock on the map object itself, so the map
            // reference must not be replaced while other threads use it.
            synchronized (marketMakersMap) {
                marketMakersMap.put(marketMaker.getId(), marketMaker);
            }
        }
    }

    @Override
    public boolean isMarketMaker(long businessPartyId) {
        return getMarketMaker(businessPartyId) != null;
    }

    public IMarketMaker getMarketMaker(long marketMakerId) {
        synchronized (marketMakersMap) {
            return marketMakersMap.get(marketMakerId);
        }
    }

    @Override
    public LinkedMMInfo[] getHigherMMs(long marketMakerId) {
        return higherMarketMakers;
    }

    @Override
    public LinkedMMInfo[] getHigherMMsWithoutRMMs(long marketMakerId) {
        List<LinkedMMInfo> nonRegistrationMMs = new ArrayList<>(this.higherMarketMakers.length);
        for (LinkedMMInfo item : this.higherMarketMakers) {
            // Throws NullPointerException if a linked id has no market maker in the cache.
            IMarketMaker mm = getMarketMaker(item.getLinkedMarketMakerId());
            if (! mm.isRegistratedMM()) {
                nonRegistrationMMs.add(item);
            }
        }
        return nonRegistrationMMs.toArray(new LinkedMMInfo[nonRegistrationMMs.size()]);
    }

    @Override
    public LinkedMMInfo[] getSubordinatedMMs(long marketMakerId) {
        return subordinatedMarketMakers;
    }

    @Override
    public boolean isIntegratedMm(long businessPartyId) {
        IMarketMaker marketMaker = getMarketMaker(businessPartyId);
        return marketMaker != null && marketMaker.isIntegratedMM();
    }

    /**
     * Non-public method to serialize cache.
     * Since {@link #marketMakersMap} is transient, we need this to serialize it properly.
     *
     * @param out OutputStream
     * @throws java.io.IOException
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // Same dual-format scheme as the currency pair caches, so older readers still find the
        // deprecated LongMap field. The map is copied under its lock, as the accessors use it.
        synchronized (this.marketMakersMap) {
            if (this.marketMakers == null) {
                this.marketMakers = LongCollectionUtil.oldLongHashMap(this.marketMakersMap);
                try {
                    out.defaultWriteObject();
                } finally {
                    this.marketMakers = null;
                }
            } else {
                out.defaultWriteObject();
                out.writeObject(LongCollectionUtil.newHashMap(this.marketMakersMap));
            }
        }
    }

    /**
     * Non-public method to deserialize cache
     *
     * @param in InputStream
     * @throws java.io.IOException
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("unchecked")
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (this.marketMakers != null) {
            // Rebuilds the transient map that the synchronized accessors lock on; it must be set
            // before the object is used.
            this.marketMakersMap = LongCollectionUtil.newOpenHashMap(this.marketMakers);
            this.marketMakers = null;
        } else {
            this.marketMakersMap = LongCollectionUtil.newOpenHashMap(
                (Map<Long, IMarketMaker>) in.readObject());
        }
    }
}
