package fip.quotes.common;

/**
 * Quote as the market takers of one client tier see it: the market maker quote passed through the
 * tier's transformation, with the high and low bid of the current forex session.
 */
public interface ICTQuote extends IQuote {

    long getClientTierId();

    /**
     * Highest bid of the client tier in the current forex session.
     */
    double getHigh();

    /**
     * Lowest bid of the client tier in the current forex session.
     */
    double getLow();
}
