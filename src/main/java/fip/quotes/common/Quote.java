/*
 * Quote for one currency pair and dealing desk carrying bid, ask, available volume, ids and a
 * timestamp; fields are protected and not final. Constructors funnel into the ten-argument one,
 * which rejects a negative bid or ask; the copy constructors reuse another quote's fields while
 * replacing either the prices or the series and session ids. getRate picks the ask for a positive
 * amount and the bid for a negative one, and the best/worse-rate helpers build on that sign
 * convention. Equality and hashing use only id, desk, pair, bid and ask.
 */
package fip.quotes.common;

import fip.utils.core.util.FormatUtils;

import java.io.Serializable;

public class Quote implements IQuote, Serializable {
    private static final long serialVersionUID = 488435473988448028L;
    protected long id;
    protected long fxSessionId;
    protected long dealingDeskId;
    protected long currencyPairId;
    protected long transformationSetId;
    protected double bid;
    protected double ask;
    protected double availableVolume;
    protected long seriesId;
    protected long timestamp;

    /**
     * Leaves every field at zero and bypasses the negative-price checks.
     */
    public Quote() {}

    /**
     * @param id             - quote id
     * @param seriesId       - quote series id
     * @param dealingDeskId  - dealing desk id
     * @param currencyPairId - currency pair id
     * @param bid            - bid rate
     * @param ask            - ask rate
     */
    public Quote(long id,
                 long seriesId,
                 long dealingDeskId,
                 long currencyPairId,
                 long transformationSetId,
                 double bid,
                 double ask,
                 double availableVolume,
                 long timestamp,
                 long fxSessionId) {
        this.id = id;
        this.seriesId = seriesId;
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.transformationSetId = transformationSetId;
        // Only values below 0.0 throw; the message carries the formatted price, pair, desk and
        // timestamp. NaN is not rejected, since any comparison with NaN is false.
        if (bid < 0.0) {
            throw new IllegalArgumentException(String.format("bid can't be negative ( now = %s ), cpId=%s, ddId=%s, date=%s",
                    FormatUtils.formatPrice(bid), currencyPairId, dealingDeskId, FormatUtils.formatTimestamp(timestamp)));
        }
        this.bid = bid;
        if (ask < 0.0) {
            throw new IllegalArgumentException(String.format("ask can't be negative ( now = %s ), cpId=%s, ddId=%s, date=%s",
                    FormatUtils.formatPrice(ask), currencyPairId, dealingDeskId, FormatUtils.formatTimestamp(timestamp)));
        }
        this.ask = ask;
        this.availableVolume = availableVolume;
        this.timestamp = timestamp;
        this.fxSessionId = fxSessionId;
    }

    public Quote(long quoteId, long dealingDeskId, long currencyPairId, double bid, double ask, double availableVolume, long timestamp, long fxSessionId) {
        // Series id and transformation set id are set to 0.
        this(quoteId, 0L, dealingDeskId, currencyPairId, 0L, bid, ask, availableVolume, timestamp, fxSessionId);
    }

    /**
     * Copies every field from quote except the prices, which are checked again for negativity.
     */
    public Quote(Quote quote, double bid, double ask) {
        this(quote.getId(),
                quote.getSeriesId(),
                quote.getDealingDeskId(),
                quote.getCurrencyPairId(),
                quote.getTransformationSetId(),
                bid, ask,
                quote.getAvailableVolume(),
                quote.getTimestamp(),
                quote.getFXSessionId());
    }


    /**
     * Takes ids, prices, volume and timestamp from any IQuote but replaces the series id and
     * session id with the arguments.
     */
    public Quote(IQuote quote, long seriesId, long fxSessionId) {
        this(quote.getId(), seriesId, quote.getDealingDeskId(), quote.getCurrencyPairId(), quote.getTransformationSetId(),
                quote.getBid(), quote.getAsk(), quote.getAvailableVolume(), quote.getTimestamp(),
                fxSessionId);
    }

    @Override
    public long getId() {
        return id;
    }

    public long getSeriesId() {
        return seriesId;
    }

    @Override
    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public double getBid() {
        return bid;
    }

    @Override
    public double getAsk() {
        return ask;
    }

    @Override
    public double getRate(double tradeRequestAmount) {
        // Sign selects the side: with bid 1.1000 and ask 1.1002, getRate(500) is 1.1002,
        // getRate(-500) is 1.1000 and getRate(0) is 0.0.
        if (tradeRequestAmount > 0.0) {
            return getAsk();
        } else if (tradeRequestAmount < 0.0) {
            return getBid();
        } else {
            return 0.0;
        }
    }

    @Override
    public double getBestRate(double tradeRequestAmount, double tradeRequestRate1, double tradeRequestRate2) {
        // A positive amount takes the lower rate, anything else (zero included) the higher; amount
        // 1 with rates 1.2 and 1.3 gives 1.2, amount -1 gives 1.3.
        if (tradeRequestAmount > 0.0) {
            return Math.min(tradeRequestRate1, tradeRequestRate2);
        } else {
            return Math.max(tradeRequestRate1, tradeRequestRate2);
        }
    }

    @Override
    public double getBestRate(double tradeRequestAmount, double tradeRequestRate1) {
        // Compares the given rate with this quote's own side; for amount 0 getRate returns 0.0, so
        // the result is max(rate, 0.0).
        if (tradeRequestAmount > 0.0) {
            return Math.min(tradeRequestRate1, getRate(tradeRequestAmount));
        } else {
            return Math.max(tradeRequestRate1, getRate(tradeRequestAmount));
        }
    }

    @Override
    public double getWorseRate(double tradeRequestAmount, double tradeRequestRate1) {
        // Mirror of the one-rate getBestRate: higher for a positive amount, lower otherwise; ask
        // 1.1002, rate 1.1005 and amount 100 give 1.1005.
        if (tradeRequestAmount > 0.0) {
            return Math.max(tradeRequestRate1, getRate(tradeRequestAmount));
        } else {
            return Math.min(tradeRequestRate1, getRate(tradeRequestAmount));
        }
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public double getAvailableVolume() {
        return availableVolume;
    }

    @Override
    public long getTransformationSetId() {
        return transformationSetId;
    }

    public long getFXSessionId() {
        return fxSessionId;
    }

    @Override
    public String toString() {
        return "Quote{" +
                "id=" + id +
                ", seriesId=" + seriesId +
                ", dealingDeskId=" + dealingDeskId +
                ", currencyPairId=" + currencyPairId +
                ", transformationSetId=" + transformationSetId +
                ", bid=" + FormatUtils.formatPrice(bid) +
                ", ask=" + FormatUtils.formatPrice(ask) +
                ", availableVolume=" + FormatUtils.formatAmount(availableVolume) +
                ", timestamp=" + FormatUtils.formatTimestamp(timestamp) +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain Quote, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        Quote quote = (Quote) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // doubleToLongBits hashing below.
        if (Double.compare(quote.ask, ask) != 0) return false;
        if (Double.compare(quote.bid, bid) != 0) return false;
        if (currencyPairId != quote.currencyPairId) return false;
        if (dealingDeskId != quote.dealingDeskId) return false;
        if (id != quote.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each long to an int by xoring its two halves, over the same five fields equals
        // compares, so equal quotes hash equally.
        result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (dealingDeskId ^ (dealingDeskId >>> 32));
        result = 31 * result + (int) (currencyPairId ^ (currencyPairId >>> 32));
        temp = Double.doubleToLongBits(bid);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(ask);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public double getAverageRate() {
        // Midpoint of bid and ask; 1.1000 and 1.1002 give 1.1001.
        return (bid + ask) / 2;
    }
}
