/*
 * Implements the converter by handing the conversion work to one CurrencyConverter, which gets
 * each market maker's currency pairs from ICurrencyPairsCache wrapped as CpImpl. Each public call
 * builds a new quote supplier (MTQuoteSupplier, TimeQuoteSupplier or MMQuoteSupplier). The
 * supplier turns a pair symbol into that maker's currency pair and then takes a quote from the
 * last-quote cache, the bank quote supplier or the caller's time-based service. The "common rule"
 * methods also pass a mid-price rate converter. The other conversions call the CurrencyConverter
 * overload that takes no rate converter.
 */
package fip.quotes.common.currencyconverter;

import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.mm.IMMakerCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConverter.CurrencyPairListProvider;
import fip.quotes.common.currencyconverter.CurrencyConverter.IQuoteSupplier;
import fip.quotes.common.currencyconverter.CurrencyConverter.IRateConverter;
import fip.quotes.common.quotecache.ILastQuotesCache;
import fip.utils.core.util.MathUtility;

import java.math.BigDecimal;
import java.util.Date;
import java.util.stream.Collectors;

public class MMCurrencyConverterImpl implements IMMCurrencyConverter {
    private final ICurrencyPairsCache currencyPairsCache;
    private final ILastQuotesCache lastQuotesCache;
    private final ILastBankQuotesSupplier lastBankQuotesSupplier;
    private final IRateConverter commonRuleRateConverter;
    private final IMMakerCache marketMakersCache;
    private final CurrencyConverter currencyConverter;

    public MMCurrencyConverterImpl(ILastQuotesCache lastQuotesCache, ICurrencyPairsCache currencyPairsCache,
                                   IMMakerCache marketMakersCache, ILastBankQuotesSupplier lastBankQuotesSupplier) {
        this.marketMakersCache = marketMakersCache;
        this.lastQuotesCache = lastQuotesCache;
        this.currencyPairsCache = currencyPairsCache;
        this.lastBankQuotesSupplier = lastBankQuotesSupplier;
        // Converts at the mid price (ask + bid) / 2. For example, with bid 1.10 and ask 1.12 the
        // mid is 1.11, so a direct conversion of 100 gives 111 and an indirect conversion of 111
        // gives 100.
        this.commonRuleRateConverter = new IRateConverter() {
            @Override
            public double directConversion(double amount, IQuote quote) {
                // Dividing by 2.0 first and then multiplying by the sum gives the same result as
                // amount times the mid price.
                return amount / 2.0 * (quote.getAsk() + quote.getBid());
            }

            @Override
            public BigDecimal directConversion(BigDecimal amount, IQuote quote) {
                return MathUtility.multiply(amount, MathUtility.toBigDecimal((quote.getAsk() + quote.getBid()) / 2.0));
            }

            @Override
            public double indirectConversion(double amount, IQuote quote) {
                // Same as amount divided by the mid price. If ask + bid is zero, double division
                // gives Infinity or NaN instead of throwing.
                return 2.0 * (amount / (quote.getAsk() + quote.getBid()));
            }

            @Override
            public BigDecimal indirectConversion(BigDecimal amount, IQuote quote) {
                return MathUtility.divide(amount, MathUtility.toBigDecimal((quote.getAsk() + quote.getBid()) / 2.0));
            }

            @Override
            public String toString() {
                return "commonRuleRateConverter#" + hashCode();
            }
        };

        // The lambda reads the cache each time CurrencyConverter calls it, so the pair list
        // reflects the cache at that moment rather than at construction.
        this.currencyConverter = new CurrencyConverter(mmId ->
                currencyPairsCache.getCurrencyPairsList(mmId).stream().map(CpImpl::new).collect(Collectors.toList())
        );
    }

    @Override
    public double convertMTCurrencyByCommonRule(long marketMakerId, long marketTakerId, String sourceCurrency, String destinationCurrency, double amount) throws CurrencyConversionException {
        return convertCurrencyImpl(sourceCurrency, destinationCurrency, amount,
                commonRuleRateConverter,
                getMTQuoteSupplier(marketMakerId, marketTakerId));
    }

    @Override
    public double convertMTCurrency(long marketMakerId, long marketTakerId, String sourceCurrency, String destinationCurrency, double amount) throws CurrencyConversionException {
        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount,
                getMTQuoteSupplier(marketMakerId, marketTakerId));

    }

    @Override
    public BigDecimal convertMTCurrency(long marketMakerId, long marketTakerId, String sourceCurrency, String destinationCurrency, BigDecimal amount) throws CurrencyConversionException {
        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount,
                getMTQuoteSupplier(marketMakerId, marketTakerId));
    }

    @Override
    public double convertMMCurrencyByCommonRule(long marketMakerId, String sourceCurrency, String destinationCurrency, double amount) throws CurrencyConversionException {
        return convertCurrencyImpl(sourceCurrency, destinationCurrency, amount,
                commonRuleRateConverter,
                getMMQuoteSupplier(marketMakerId));
    }

    @Override
    public double convertMTCurrencyforTime(long marketMakerId, long marketTakerId, String sourceCurrency, String destinationCurrency, double amount, Date time, IQuotesServiceSupplier quotesService) throws CurrencyConversionException {
        // Every quote is looked up for the given time through the caller's service instead of the
        // last-quote caches.
        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount,
                new TimeQuoteSupplier(marketMakerId, marketTakerId, time, quotesService));
    }

    private IQuoteSupplier getMTQuoteSupplier(long marketMakerId, long marketTakerId) {
        return new MTQuoteSupplier(marketMakerId, marketTakerId);
    }

    @Override
    public IQuote getMTQoute(String baseCurrencyId, String counterCurrencyId, long marketMakerId, long marketTakerId) {
        // Builds the pair symbol as "base/counter", e.g. "EUR" and "USD" give "EUR/USD". Returns
        // null when either id is null or when the supplier finds no pair or quote.
        IQuoteSupplier quoteSupplier = getMTQuoteSupplier(marketMakerId, marketTakerId);
        if(baseCurrencyId != null && counterCurrencyId != null) {
            String cpSymbol = baseCurrencyId + "/" + counterCurrencyId;
            return quoteSupplier.getQuote(cpSymbol);
        }
        return null;
    }

    private IQuoteSupplier getMMQuoteSupplier(long marketMakerId) {
        return new MMQuoteSupplier(marketMakerId);
    }

    /**
     * Passes an explicit rate converter, unlike the direct convertCurrency calls in the public
     * methods.
     */
    private double convertCurrencyImpl(
            String sourceCurrency, String destinationCurrency, double amount,
            IRateConverter rateConverter, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {

        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount, rateConverter, quoteSupplier);
    }

    /**
     * Looks up by the pair's numeric id and uses the market maker id as the bank id.
     */
    private IQuote getBankQuote(long marketMakerId, ICurrencyPair currencyPair) {
        return lastBankQuotesSupplier.getLastBankQuote(marketMakerId, currencyPair.getId());
    }

    /**
     * Adapts an IMMCurrencyPair to the Cp view that CurrencyConverter's pair-list provider
     * returns.
     */
    private static class CpImpl implements CurrencyPairListProvider.Cp {
        private final IMMCurrencyPair currencyPair;

        CpImpl(IMMCurrencyPair currencyPair) {
            this.currencyPair = currencyPair;
        }

        public String getSymbol() {
            return currencyPair.getSymbol();
        }

        public String getCounterCurrencyId() {
            return currencyPair.getCounterCurrencyId();
        }

        public String getBaseCurrencyId() {
            return currencyPair.getBaseCurrencyId();
        }

        /**
         * Another Cp implementation compares as equal (0), so only CpImpl pairs are really
         * ordered.
         */
        public int compareTo(CurrencyPairListProvider.Cp o) {
            if (o instanceof CpImpl) {
                return currencyPair.compareTo(((CpImpl)o).currencyPair);
            }
            return 0;
        }

    }

    /**
     * Resolves quotes for one maker and taker pair from the latest quotes.
     */
    private class MTQuoteSupplier implements IQuoteSupplier {
        private final long marketMakerId;
        private final long marketTakerId;

        private MTQuoteSupplier(long marketMakerId, long marketTakerId) {
            this.marketMakerId = marketMakerId;
            this.marketTakerId = marketTakerId;
        }

        @Override
        public IQuote getQuote(String cpSymbol) {
            IQuote result = null;
            // A symbol the maker does not list gives null, with no cache lookup.
            ICurrencyPair currencyPair = currencyPairsCache.getCurrencyPair(marketMakerId, cpSymbol);
            if(currencyPair != null) {
                // Integrated makers prefer the bank quote and fall back to the cached market-taker
                // quote only when no bank quote exists. Other makers use the cache directly.
                if(marketMakersCache.isIntegratedMm(marketMakerId)) {
                    result = getBankQuote(marketMakerId, currencyPair);
                    if(result == null) {
                        result = lastQuotesCache.getLastMTQuote(marketMakerId, marketTakerId, currencyPair.getId());
                    }
                } else {
                    result = lastQuotesCache.getLastMTQuote(marketMakerId, marketTakerId, currencyPair.getId());
                }
            }

            return result;
        }

        @Override
        public long getMarketMakerId() {
            return marketMakerId;
        }
    }

    /**
     * Resolves quotes as of a fixed time through the caller-supplied service. The same instance is
     * used for every pair lookup in one conversion.
     */
    private class TimeQuoteSupplier implements IQuoteSupplier {
        private final long marketMakerId;
        private final long marketTakerId;
        private final Date date;
        private final IQuotesServiceSupplier quotesService;

        private TimeQuoteSupplier(long marketMakerId, long marketTakerId, Date date, IQuotesServiceSupplier quotesService) {
            this.marketMakerId = marketMakerId;
            this.marketTakerId = marketTakerId;
            this.date = date;
            this.quotesService = quotesService;
        }

        @Override
        public IQuote getQuote(String cpSymbol) {
            IQuote result = null;
            ICurrencyPair currencyPair = currencyPairsCache.getCurrencyPair(marketMakerId, cpSymbol);
            if(currencyPair != null) {
                // The argument order is the service's (userId, bankId, cpId, time): the taker goes
                // first and the maker second.
                result = quotesService.findQuote(marketTakerId, marketMakerId, currencyPair.getId(), date);
            }
            return result;
        }

        @Override
        public long getMarketMakerId() {
            return marketMakerId;
        }
    }

    /**
     * Resolves maker-level quotes, which depend on no market taker.
     */
    private class MMQuoteSupplier implements IQuoteSupplier {
        private final long marketMakerId;

        private MMQuoteSupplier(long marketMakerId) {
            this.marketMakerId = marketMakerId;
        }

        public IQuote getQuote(String cpSymbol) {
            IQuote result = null;
            ICurrencyPair currencyPair = currencyPairsCache.getCurrencyPair(marketMakerId, cpSymbol);
            if(currencyPair != null) {
                result = lastQuotesCache.getLastMMQuote(marketMakerId, currencyPair.getId());
            }
            return result;
        }

        public long getMarketMakerId() {
            return marketMakerId;
        }

    }
}
