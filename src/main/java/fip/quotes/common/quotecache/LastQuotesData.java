package fip.quotes.common.quotecache;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import fip.quotes.common.Quote;

import java.io.Serializable;
import java.util.Collection;

/**
 * Starting state of the last quotes cache of one market maker: its last quotes and the forex
 * session they belong to.
 */
public class LastQuotesData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long marketMakerId;
    private final long fxSessionId;
    /**
     * Copied on construction; must hold no nulls.
     */
    private final ImmutableList<Quote> lastQuotes;

    /**
     * @param marketMakerId market maker id
     * @param fxSessionId   forex session the high/low values start in
     * @param lastQuotes    last market maker quotes, at most one per currency pair is kept
     */
    public LastQuotesData(long marketMakerId, long fxSessionId, Collection<Quote> lastQuotes) {
        this.marketMakerId = marketMakerId;
        this.fxSessionId = fxSessionId;
        this.lastQuotes = ImmutableList.copyOf(Preconditions.checkNotNull(lastQuotes, "lastQuotes"));
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getFxSessionId() {
        return fxSessionId;
    }

    public ImmutableList<Quote> getLastQuotes() {
        return lastQuotes;
    }

    @Override
    public String toString() {
        return "LastQuotesData{" +
                "marketMakerId=" + marketMakerId +
                ", fxSessionId=" + fxSessionId +
                ", lastQuotes=" + lastQuotes.size() +
                '}';
    }
}
