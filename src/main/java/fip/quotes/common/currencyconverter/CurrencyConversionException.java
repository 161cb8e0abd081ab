package fip.quotes.common.currencyconverter;

/**
 * Thrown when an amount cannot be converted because a currency pair or a quote is missing.
 */
public class CurrencyConversionException extends Exception {

    private static final long serialVersionUID = 1L;

    public CurrencyConversionException(String message) {
        super(message);
    }
}
