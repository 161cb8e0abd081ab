/*
 * Maps currency pair ids and client tier ids to small int positions held in primitive HPPC
 * long-to-int maps, and answers lookups that throw for unknown ids. One constructor numbers the
 * objects in collection order; the other uses array positions. The live maps are transient. Custom
 * serialization writes them through the deprecated boxed-map fields so streams keep the older
 * layout. Reading accepts either that layout or two plain Maps written after the default fields.
 */
package fip.quotes.common.quotecache;

import com.carrotsearch.hppc.LongIntHashMap;
import com.carrotsearch.hppc.LongIntMap;
import com.carrotsearch.hppc.cursors.LongIntCursor;
import com.calravik.core.LongHashMap;
import com.calravik.core.LongMap;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mtmm.common.ct.IClientTier;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Maps currency pair ids and client tier ids to their indices.
 */
public class IndexToIdMapper implements Serializable {
    /**
     * Default returned by the map lookups for absent ids; every stored index is zero or more, so
     * it cannot clash with a real one.
     */
    public static final int UNKNOWN_INDEX = -1;
    
    private static final long serialVersionUID = -8311488623380457246L;
    
    /**
     * Older serialized form; the constructors and readObject leave it null, and writeObject fills
     * it only while writing.
     */
    @Deprecated
    private LongHashMap<Integer> currencyPairIndexes;
    @Deprecated
    private LongHashMap<Integer> clientTierIndexes;
    
    /**
     * Live lookup tables; transient, so readObject rebuilds them instead of the default mechanism.
     */
    private transient LongIntMap currencyPairIndices = new LongIntHashMap();
    private transient LongIntMap clientTierIndices = new LongIntHashMap();
    
    /**
     * Constructor.
     *
     * @param currencyPairs currencyPairs collection.
     * @param clientTiers   client tiers collection.
     */
    public IndexToIdMapper(Collection<IMMCurrencyPair> currencyPairs, Collection<IClientTier> clientTiers) {
        int clientTierIndex = 0;
        // Tier indices start at 1 because index 0 is taken by id 0: tiers with ids 10 and 20 map
        // to 1 and 2, and clientTiersCount() returns 3. A tier whose id is 0 replaces that
        // reserved entry with its own index.
        clientTierIndices.put(0, 0); // index 0 is reserved for client tier id 0
        for (IClientTier clientTier : clientTiers) {
            clientTierIndex++;
            clientTierIndices.put(clientTier.getId(), clientTierIndex);
        }
        
        int currencyPairIndex = 0;
        // Pairs start at 0: ids 7 and 9 map to 0 and 1. A repeated id keeps the later position and
        // is counted once.
        for (IMMCurrencyPair currencyPair : currencyPairs) {
            currencyPairIndices.put(currencyPair.getId(), currencyPairIndex);
            currencyPairIndex++;
        }
    }
    
    /**
     * Constructor.
     *
     * @param coreMMIdIndex    index of core market maker
     * @param currencyPairIds  currency ids
     * @param clientTierIds    client tier ids
     */
    public IndexToIdMapper(int coreMMIdIndex, long[] currencyPairIds, long[] clientTierIds) {
        for (int i = 0; i < currencyPairIds.length; i++) {
            currencyPairIndices.put(currencyPairIds[i], i);
        }
        for (int i = 0; i < clientTierIds.length; i++) {
            // At position coreMMIdIndex the stored key is coreMMIdIndex itself, not
            // clientTierIds[coreMMIdIndex]; with coreMMIdIndex 0 and ids {5, 8}, id 0 maps to 0
            // and 8 maps to 1.
            if (i != coreMMIdIndex) {
                clientTierIndices.put(clientTierIds[i], i);
            } else {
                clientTierIndices.put(coreMMIdIndex, i);
            }
        }
    }
    
    /**
     * Converts to and from boxed java.util maps, the stream form written after the default fields
     * when the deprecated fields are absent.
     */
    private static Map<Long, Integer> toNewFormat(LongIntMap indices) {
        Map<Long, Integer> result = new HashMap<Long, Integer>(indices.size());
        for (LongIntCursor cursor : indices) {
            result.put(cursor.key, cursor.value);
        }
        return result;
    }
    
    private static LongIntMap fromNewFormat(Map<Long, Integer> indexes) {
        LongIntMap result = new LongIntHashMap(indexes.size());
        for (Map.Entry<Long, Integer> entry : indexes.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
    
    private static LongHashMap<Integer> toOldFormat(LongIntMap map) {
        LongHashMap<Integer> result = new LongHashMap<Integer>(map.size());
        for (LongIntCursor cursor : map) {
            result.put(cursor.key, cursor.value);
        }
        return result;
    }
    
    private static LongIntMap fromOldFormat(LongHashMap<Integer> indexes) {
        LongIntMap result = new LongIntHashMap(indexes.size());
        for (LongMap.Entry<Integer> entry : indexes.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
    
    /**
     * An absent id gives UNKNOWN_INDEX from getOrDefault, which is turned into
     * NoSuchElementException rather than returned.
     */
    public int currencyPairIndex(long currencyPairId) {
        int index = currencyPairIndices.getOrDefault(currencyPairId, UNKNOWN_INDEX);
        if (index == UNKNOWN_INDEX) {
            throw new NoSuchElementException("Can not find currencyPair with id=" + currencyPairId);
        }
        return index;
    }
    
    public int clientTierIndex(long clientTierId) {
        int index = clientTierIndices.getOrDefault(clientTierId, UNKNOWN_INDEX);
        if (index == UNKNOWN_INDEX) {
            throw new NoSuchElementException("Can not find client tier with id=" + clientTierId);
        }
        return index;
    }
    
    public int currencyPairsCount() {
        return currencyPairIndices.size();
    }
    
    public int clientTiersCount() {
        return clientTierIndices.size();
    }
    
    /**
     * Keys come back in hash-map order, not index order, so a key's position in the array is not
     * its index.
     */
    public long[] getClientTierArray() {
        return clientTierIndices.keys().toArray();
    }
    
    public long[] getCurrencyPairIdArray() {
        return currencyPairIndices.keys().toArray();
    }
    
    /**
     * In the usual case the deprecated fields are filled from the live maps just for
     * defaultWriteObject and cleared afterwards, so the stream carries old-format maps; otherwise
     * new-format maps follow the default fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        //code for backward compatibility
        if (currencyPairIndexes == null) {
            currencyPairIndexes = toOldFormat(currencyPairIndices);
            clientTierIndexes = toOldFormat(clientTierIndices);
            out.defaultWriteObject();
            currencyPairIndexes = null;
            clientTierIndexes = null;
        } else {
            out.defaultWriteObject();
            out.writeObject(toNewFormat(currencyPairIndices));
            out.writeObject(toNewFormat(clientTierIndices));
        }
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        //code for backward compatibility
        if (currencyPairIndexes != null) {
            currencyPairIndices = fromOldFormat(currencyPairIndexes);
            clientTierIndices = fromOldFormat(clientTierIndexes);
            currencyPairIndexes = null;
            clientTierIndexes = null;
        } else {
            currencyPairIndices = fromNewFormat((Map<Long, Integer>) in.readObject());
            clientTierIndices = fromNewFormat((Map<Long, Integer>) in.readObject());
        }
    }
}
