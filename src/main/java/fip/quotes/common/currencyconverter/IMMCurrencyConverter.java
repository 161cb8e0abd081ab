/*
 * Declares conversions of an amount from one currency to another for a market maker, most of them
 * also for a market taker, each throwing CurrencyConversionException when the conversion fails.
 * convertMTCurrency comes in double and BigDecimal forms. The time variant takes a caller-supplied
 * IQuotesServiceSupplier, so quotes come from that service for the given moment. The two nested
 * interfaces are quote-lookup callbacks that an implementation calls.
 */
package fip.quotes.common.currencyconverter;

import fip.quotes.common.IQuote;

import java.math.BigDecimal;
import java.util.Date;

public interface IMMCurrencyConverter {
    double convertMTCurrencyByCommonRule(long marketMakerId, long marketTakerId,
                                     String sourceCurrency, String destinationCurrency,
                                     double amount) throws CurrencyConversionException;

    double convertMTCurrencyforTime(long marketMakerId, long marketTakerId,
                                     String sourceCurrency, String destinationCurrency,
                                     double amount, Date time, IQuotesServiceSupplier quotesServiceSupplier) throws CurrencyConversionException;

    double convertMTCurrency(long marketMakerId, long marketTakerId,
                                     String sourceCurrency, String destinationCurrency,
                                     double amount) throws CurrencyConversionException;

    BigDecimal convertMTCurrency(long marketMakerId, long marketTakerId,
                                     String sourceCurrency, String destinationCurrency,
                                     BigDecimal amount) throws CurrencyConversionException;

    double convertMMCurrencyByCommonRule(long marketMakerId,
                                         String sourceCurrency, String destinationCurrency,
                                         double amount) throws CurrencyConversionException;

    IQuote getMTQoute(String baseCurrencyId, String counterCurrencyId, long marketMakerId, long marketTakerId);

    interface IQuotesServiceSupplier {
        /**
         * In MMCurrencyConverterImpl the market taker id is passed as userId and the market maker
         * id as bankId.
         */
        IQuote findQuote(long userId, long bankId, long cpId, Date time);
    }

    interface ILastBankQuotesSupplier {
        /**
         * MMCurrencyConverterImpl passes the market maker id as bankId and asks for this quote
         * first for integrated market makers.
         */
        IQuote getLastBankQuote(long bankId, long cpId);
    }
}
