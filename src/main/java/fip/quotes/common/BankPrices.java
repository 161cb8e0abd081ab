/*
 * Immutable snapshot of a bank's bid and ask price bands for one currency pair within a session,
 * tagged with an id, a trading flag and a timestamp. The full constructor rejects null band
 * collections with NullPointerException, and the two deprecated constructors delegate to it. The
 * collections are kept by reference, not copied, so anyone holding them sees later changes through
 * the getters.
 */
package fip.quotes.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Bank prices
 */
public class BankPrices implements Serializable{
    private static final long serialVersionUID = 2L;

    private final long sessionId;
    private final long id;
    private final long currencyPairId;
    private final Collection<PriceBand> bidPrices;
    private final Collection<PriceBand> askPrices;
    private final boolean tradeOn;
    private final long timestamp;

    @Deprecated
    public BankPrices(long sessionId, long id, long currencyPairId, Collection<PriceBand> bidPrices, Collection<PriceBand> askPrices, long timestamp) {
        // Defaults tradeOn to true and keeps the caller's timestamp.
        this(sessionId, id, currencyPairId, bidPrices, askPrices, true, timestamp);
    }

    /**
     * Use timestamp = System.currentTimeMillis()
     */
    @Deprecated
    public BankPrices(long sessionId, long id, long currencyPairId, Collection<PriceBand> bidPrices, Collection<PriceBand> askPrices, boolean tradeOn) {
        // Timestamp comes from System.currentTimeMillis at the moment of construction, not from
        // the caller.
        this(sessionId, id, currencyPairId, bidPrices, askPrices, tradeOn, System.currentTimeMillis());
    }

    public BankPrices(long sessionId, long id, long currencyPairId, Collection<PriceBand> bidPrices, Collection<PriceBand> askPrices, boolean tradeOn, long timestamp) {
        this.sessionId = sessionId;
        this.id = id;
        this.currencyPairId = currencyPairId;
        // A null collection fails here with the argument name as the message; an empty collection
        // is accepted.
        this.bidPrices = Objects.requireNonNull(bidPrices, "bidPrices");
        this.askPrices = Objects.requireNonNull(askPrices, "askPrices");
        this.tradeOn = tradeOn;
        this.timestamp = timestamp;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getId() {
        return id;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public Collection<PriceBand> getBidPrices() {
        return bidPrices;
    }

    public Collection<PriceBand> getAskPrices() {
        return askPrices;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isTradeOn() {
        return tradeOn;
    }

    @Override
    public String toString() {
        return "BankPrices{" +
                "sessionId=" + sessionId +
                ", id=" + id +
                ", currencyPairId=" + currencyPairId +
                ", bidPrices=" + bidPrices +
                ", askPrices=" + askPrices +
                ", tradeOn=" + tradeOn +
                ", timestamp=" + timestamp +
                '}';
    }
}
