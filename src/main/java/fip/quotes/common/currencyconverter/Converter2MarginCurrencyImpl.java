/*
 * Satisfies IConverter2MarginCurrency by forwarding every call to the IMMCurrencyConverter given
 * at construction, adding no logic of its own. The overloads taking both a market maker and a
 * market taker id go to convertMTCurrency, while the market-maker-only overload goes to
 * convertMMCurrencyByCommonRule.
 */
package fip.quotes.common.currencyconverter;

import java.math.BigDecimal;

public class Converter2MarginCurrencyImpl implements IConverter2MarginCurrency {

    /**
     * Set once in the constructor and exposed by getMMCurrencyConverter; it is not null-checked,
     * so a null here surfaces as NullPointerException on the first conversion call.
     */
    private IMMCurrencyConverter mmCurrencyConverter;

    public Converter2MarginCurrencyImpl(IMMCurrencyConverter mmCurrencyConverter) {
        this.mmCurrencyConverter = mmCurrencyConverter;
    }

    @Override
    public double convertCurrency(long mmId, long mtId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException {
        return mmCurrencyConverter.convertMTCurrency(mmId, mtId, baseCurrency, marginCurrency, amount);
    }

    @Override
    public BigDecimal convertCurrency(long marketMakerId, long marketTakerId, String sourceCurrency, String marginCurrency, BigDecimal amount) throws CurrencyConversionException {
        return mmCurrencyConverter.convertMTCurrency(marketMakerId, marketTakerId, sourceCurrency, marginCurrency, amount);
    }

    @Override
    public double convertCurrency(long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException {
        return mmCurrencyConverter.convertMMCurrencyByCommonRule(mmId, baseCurrency, marginCurrency, amount);
    }

    @Override
    public IMMCurrencyConverter getMMCurrencyConverter() {
        return mmCurrencyConverter;
    }
}
