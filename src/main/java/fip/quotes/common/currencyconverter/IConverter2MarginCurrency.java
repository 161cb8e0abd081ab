/*
 * Conversion contract adding double-valued overloads keyed by market maker, optionally with a
 * market taker, plus access to the underlying IMMCurrencyConverter.
 */
package fip.quotes.common.currencyconverter;

public interface IConverter2MarginCurrency extends ICurrencyConverter {

    double convertCurrency(long mmId, long mtId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    double convertCurrency(long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    IMMCurrencyConverter getMMCurrencyConverter();

}
