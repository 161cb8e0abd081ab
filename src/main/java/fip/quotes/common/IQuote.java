package fip.quotes.common;

import java.io.Serializable;

/**
 * Two-sided quote of a dealing desk for one currency pair.
 */
public interface IQuote extends Serializable {

    long getId();

    long getDealingDeskId();

    long getCurrencyPairId();

    double getBid();

    double getAsk();

    /**
     * Rate at which an amount trades: ask for a buy (positive amount), bid for a sell (negative
     * amount), 0 for a zero amount.
     */
    double getRate(double tradeRequestAmount);

    /**
     * The better of the two rates for the side given by the sign of the amount.
     */
    double getBestRate(double tradeRequestAmount, double tradeRequestRate1, double tradeRequestRate2);

    /**
     * The better of the given rate and this quote's rate for the side given by the sign of the
     * amount.
     */
    double getBestRate(double tradeRequestAmount, double tradeRequestRate1);

    /**
     * The worse of the given rate and this quote's rate for the side given by the sign of the
     * amount.
     */
    double getWorseRate(double tradeRequestAmount, double tradeRequestRate1);

    long getTimestamp();

    double getAvailableVolume();

    /**
     * Id of the transformation set that turns this quote into client tier quotes.
     */
    long getTransformationSetId();
}
