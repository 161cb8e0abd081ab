/*
 * Immutable, serializable pair of market maker ids: the market maker whose quote is built and the
 * available market maker whose quotes feed it. It holds no logic beyond its getters and toString.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Настройки формирования котировки маркет мейкера из котировок доступного маркет мейкера.
 */
public class QuoteGenerationStrategy implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long marketMakerId;
    /**
     * Nothing here checks it against marketMakerId, so a strategy pointing a market maker at
     * itself is accepted as given.
     */
    private final long availableMmId;

    public QuoteGenerationStrategy(long marketMakerId, long availableMmId) {
        this.marketMakerId = marketMakerId;
        this.availableMmId = availableMmId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getAvailableMmId() {
        return availableMmId;
    }

    @Override
    public String toString() {
        return "QuoteGenerationStrategy{mmId=" + marketMakerId + ", availableMmId=" + availableMmId + '}';
    }
}
