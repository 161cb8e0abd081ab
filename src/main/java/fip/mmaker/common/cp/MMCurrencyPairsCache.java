/*
 * Holds one market maker's currency pairs, indexed three ways for lookup by numeric id, symbol and
 * alias, plus a sorted read-only list. The constructor fills all indexes from one list and nothing
 * changes them afterwards. The symbol and alias maps serialize by default; the id map is transient
 * and goes through writeObject and readObject, which keep the deprecated LongHashMap field for
 * streams read by older code.
 */
package fip.mmaker.common.cp;

import com.carrotsearch.hppc.LongObjectHashMap;
import com.carrotsearch.hppc.LongObjectMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.core.LongHashMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMCurrencyPairsCache implements IMMCurrencyPairsCache, Serializable {
    private static final long serialVersionUID = -4393315988119966547L;

    private long marketMakerId;
    /**
     * Deprecated, but left for backward compatibility for serialization.
     */
    @Deprecated
    private LongHashMap<IMMCurrencyPair> mmCurrencyPairs;
    private Map<String, IMMCurrencyPair> symbolToCPMap = new HashMap<>();
    private Map<String, IMMCurrencyPair> aliasToCPMap = new HashMap<>();
    private List<IMMCurrencyPair> currencyPairsList;
    /**
     * Transient, so its initializer is skipped on deserialization and readObject is what restores
     * it.
     */
    private transient LongObjectMap<IMMCurrencyPair> immCurrencyPairs = new LongObjectHashMap<>();

    public MMCurrencyPairsCache(final long marketMakerId, List<IMMCurrencyPair> currencyPairsList) {
        this.marketMakerId = marketMakerId;
        // A repeated id, symbol or alias keeps the last pair seen for that key; a null alias is
        // stored under the null key.
        for (final IMMCurrencyPair cp : currencyPairsList) {
            this.immCurrencyPairs.put(cp.getId(), cp);
            this.symbolToCPMap.put(cp.getSymbol(), cp);
            this.aliasToCPMap.put(cp.getAlias(), cp);
        }
        // Sorts the caller's list in place using the pairs' compareTo, then wraps it without
        // copying, so later changes by the caller would show through the read-only view.
        Collections.sort(currencyPairsList);
        this.currencyPairsList = Collections.unmodifiableList(currencyPairsList);
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(String symbol) {
        return symbolToCPMap.get(symbol);
    }

    @Override
    public IMMCurrencyPair getCurrencyPairByAlias(final String alias) {
        return aliasToCPMap.get(alias);
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(String firstCurrencyId, String secondCurrencyId) {
        // Joins with a slash, e.g. "EUR" and "USD" become "EUR/USD", so a pair is found only if
        // its symbol uses exactly that form.
        return getCurrencyPair(firstCurrencyId + "/" + secondCurrencyId);
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(final long currencyPairId) {
        return immCurrencyPairs.get(currencyPairId);
    }

    @Override
    public List<IMMCurrencyPair> getCurrencyPairsList() {
        return currencyPairsList;
    }

    @Override
    public IMMCurrencyPair[] getCurrencyPairsArray() {
        Collection<IMMCurrencyPair> ddcps = getCurrencyPairsList();
        // Builds a fresh array on every call, in the same sorted order as the list.
        return ddcps.toArray(new IMMCurrencyPair[ddcps.size()]);
    }

    /**
     * Non-public method to serialize cache.
     * Since {@link #immCurrencyPairs} is transient, we need this to serialize it properly.
     *
     * @param out OutputStream
     * @throws java.io.IOException
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // The deprecated field is filled only for the duration of defaultWriteObject and then
        // reset, so readers expecting the old field find it while this object keeps using the live
        // map.
        if (this.mmCurrencyPairs == null) {
            this.mmCurrencyPairs = LongCollectionUtil.oldLongHashMap(this.immCurrencyPairs);
            out.defaultWriteObject();
            this.mmCurrencyPairs = null;
        } else {
            out.defaultWriteObject();
            out.writeObject(LongCollectionUtil.newHashMap(this.immCurrencyPairs));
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
        if (this.mmCurrencyPairs != null) {
            this.immCurrencyPairs = LongCollectionUtil.newOpenHashMap(this.mmCurrencyPairs);
            this.mmCurrencyPairs = null;
        } else {
            this.immCurrencyPairs = LongCollectionUtil.newOpenHashMap(
                (Map<Long, IMMCurrencyPair>)in.readObject());
        }
    }
}
