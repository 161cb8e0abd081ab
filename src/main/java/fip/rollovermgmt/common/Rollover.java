/*
 * Immutable value holding a rollover's currency pair, optional value date and buy and sell
 * proceeds, all set once through the constructor.
 */
package fip.rollovermgmt.common;

import java.util.Date;

import javax.annotation.Nullable;

public class Rollover {

    public final long rolloverId;
    public final long currencyPairId;
    public final @Nullable Date valueDate;
    public final double sellProceeds;
    public final double buyProceeds;

    /**
     * Takes buy before sell, the reverse of the order in which the fields are declared.
     */
    public Rollover(long rolloverId, long currencyPairId, @Nullable Date valueDate, double buy, double sell) {
        this.rolloverId = rolloverId;
        this.currencyPairId = currencyPairId;
        this.valueDate = valueDate;
        this.buyProceeds = buy;
        this.sellProceeds = sell;
    }
}
