/*
 * Contract for converting a BigDecimal amount between currencies for a given market maker and
 * market taker.
 */
package fip.quotes.common.currencyconverter;

import java.math.BigDecimal;

public interface ICurrencyConverter {

    BigDecimal convertCurrency(long marketMakerId, long marketTakerId, String sourceCurrency,
                               String marginCurrency, BigDecimal amount) throws CurrencyConversionException;

}
