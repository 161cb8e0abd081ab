/*
 * Caches market-taker-in-market-maker records in a two-key table, with rows keyed by market taker
 * id and columns by market maker id, filled first from the constructor list and later through
 * putMarketTakerInMM. Keys are read from each record when it is stored, so a record whose ids
 * change afterwards stays in its old cell.
 */
package fip.mtmm.common.mtmm;

import com.google.common.base.Predicate;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.List;

public class MTMMCacheImpl implements IMarketTakersInMMCache {
    private final Table<Long, Long, IMarketTakerInMM> mtmmTable = HashBasedTable.create();

    public MTMMCacheImpl(List<IMarketTakerInMM> marketTakersInfo) {
        for (IMarketTakerInMM marketTakerInfo : marketTakersInfo) {
            // A later record with the same taker and maker pair replaces the earlier one.
            mtmmTable.put(marketTakerInfo.getMarketTakerId(), marketTakerInfo.getMarketMakerId(), marketTakerInfo);
        }
    }

    @Override
    public IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId) {
        // Returns null when the pair has no cell.
        return mtmmTable.get(marketTakerId, marketMakerId);
    }

    @Override
    public boolean isExistMarketTakerInMM(long marketTakerId, long marketMakerId) {
        return mtmmTable.contains(marketTakerId, marketMakerId);
    }

    @Override
    public List<IMarketTakerInMM> getMarketTakersInMM(long marketTakerId) {
        return new ArrayList<IMarketTakerInMM>(mtmmTable.row(marketTakerId).values());
    }

    @Override
    public List<IMarketTakerInMM> getMarketTakersInMM(final String shortName, long marketMakerId) {
        return Lists.newArrayList(Iterables.filter(mtmmTable.column(marketMakerId).values(), new Predicate<IMarketTakerInMM>() {
            @Override
            public boolean apply(IMarketTakerInMM marketTakerInMM) {
                // Prefix match on short name, so an empty shortName keeps every taker of that
                // maker.
                return marketTakerInMM.getShortName().startsWith(shortName);
            }
        }));
    }

    @Override
    public void putMarketTakerInMM(IMarketTakerInMM marketTakerInMM) {
        if (marketTakerInMM != null)
            mtmmTable.put(marketTakerInMM.getMarketTakerId(), marketTakerInMM.getMarketMakerId(), marketTakerInMM);
    }

}
