/*
 * Converts an amount between two currencies using quotes looked up by symbols of the form
 * "SOURCE/DESTINATION", in parallel double and BigDecimal versions. A public convertCurrency tries
 * progressively wider routes: the direct or reversed pair, one hop through USD then EUR, one hop
 * through each currency sharing a listed pair with the source, and finally two hops through those
 * neighbours and their own neighbours. Quotes come from the caller's IQuoteSupplier, the pair list
 * from the CurrencyPairListProvider for the supplier's market maker, and the IRateConverter
 * decides which side of a quote applies. Failed routes are signalled internally by NaN or null
 * until the public method throws CurrencyConversionException.
 */
package fip.quotes.common.currencyconverter;

import fip.quotes.common.IQuote;
import fip.utils.core.util.MathUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

public class CurrencyConverter {

    /**
     * Used only by computeReachable to find neighbour currencies of a given currency.
     */
    private final CurrencyPairListProvider currencyPairListProvider;
    private final IRateConverter defaultBuySellRateConverter;

    public CurrencyConverter(CurrencyPairListProvider currencyPairListProvider) {
        this.currencyPairListProvider = Objects.requireNonNull(currencyPairListProvider, "currencyPairListProvider can not be null");
        // Default side choice: direct conversion negates the amount before getRate, indirect does
        // not, so a positive amount is multiplied by the bid or divided by the ask. With an
        // EUR/USD quote bid 1.10 ask 1.12, 100 EUR to USD is direct, 100 * 1.10 = 110; 110 USD to
        // EUR is indirect, 110 / 1.12 ≈ 98.21. Negative amounts use the opposite sides.
        defaultBuySellRateConverter = new IRateConverter() {

            @Override
            public double directConversion(double amount, IQuote quote) {
                return amount * quote.getRate(-amount);
            }

            @Override
            public BigDecimal directConversion(BigDecimal amount, IQuote quote) {
                // Passes the negated signum instead of the amount, since getRate takes a double
                // and only the sign matters to it.
                return MathUtility.multiply(amount, MathUtility.toBigDecimal(quote.getRate(-amount.signum())));
            }

            @Override
            public double indirectConversion(double amount, IQuote quote) {
                return amount / quote.getRate(amount);
            }

            @Override
            public BigDecimal indirectConversion(BigDecimal amount, IQuote quote) {
                return MathUtility.divide(amount, MathUtility.toBigDecimal(quote.getRate(amount.signum())));
            }

            @Override
            public String toString() {
                return "buySellConverter#" + hashCode();
            }
        };
    }

    /**
     * Method which can convertCurrency amount which is from one currency to another
     *
     * @throws CurrencyConversionException
     */
    public double convertCurrency(String sourceCurrency, String destinationCurrency, double amount, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        return convertCurrency(sourceCurrency, destinationCurrency, amount, defaultBuySellRateConverter, quoteSupplier);
    }

    /**
     * Method which can convertCurrency amount which is from one currency to another (use defaultBuySellRateConverter)
     *
     * @throws CurrencyConversionException
     */
    public BigDecimal convertCurrency(String sourceCurrency, String destinationCurrency, BigDecimal amount, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        return convertCurrency(sourceCurrency, destinationCurrency, amount, defaultBuySellRateConverter, quoteSupplier);
    }

    /**
     * Method which can convertCurrency amount which is from one currency to another
     *
     * @throws CurrencyConversionException
     */
    public double convertCurrency(String sourceCurrency, String destinationCurrency, double amount, IRateConverter rateConverter, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        Objects.requireNonNull(rateConverter, "rateConverter can not be null");
        Objects.requireNonNull(quoteSupplier, "quoteSupplier can not be null");
        Objects.requireNonNull(sourceCurrency, "sourceCurrency can not be null");
        Objects.requireNonNull(destinationCurrency, "destinationCurrency can not be null");

        // Same currency, or an amount MathUtility.isEqualZero accepts, returns the input unchanged
        // before any quote lookup, so these cases need no quote.
        if (sourceCurrency.equals(destinationCurrency) || MathUtility.isEqualZero(amount)) {
            return amount;
        }

        // Route 1: the SOURCE/DESTINATION quote, else DESTINATION/SOURCE; NaN means neither symbol
        // has a quote.
        double result = convert(sourceCurrency, destinationCurrency, amount, rateConverter, quoteSupplier);
        if (!Double.isNaN(result)) {
            return result;
        }


        // Route 2: one hop through USD, then EUR, in that order.
        result = convertUsingMiddleCurrency(sourceCurrency, new String[]{"USD", "EUR"}, destinationCurrency, amount, rateConverter, quoteSupplier);
        if (!Double.isNaN(result)) {
            return result;
        }

        // Route 3: one hop through each currency sharing a listed pair with the source, in Cp sort
        // order.
        Collection<String> reachableSet = computeReachable(sourceCurrency, quoteSupplier);
        result = convertUsingMiddleCurrency(sourceCurrency, reachableSet.toArray(new String[reachableSet.size()]), destinationCurrency, amount, rateConverter, quoteSupplier);
        if (!Double.isNaN(result)) {
            return result;
        }

        // Route 4: two hops. The first leg to a neighbour is NaN when its pair is listed but
        // unquoted; with the default converter NaN carries through both later legs, so that
        // neighbour yields NaN and the loop moves on.
        for (String newSourceCurrency : reachableSet) {
            double newAmount = convert(sourceCurrency, newSourceCurrency, amount, rateConverter, quoteSupplier);
            Collection<String> newReachableSet = computeReachable(newSourceCurrency, quoteSupplier);
            result = convertUsingMiddleCurrency(newSourceCurrency, newReachableSet.toArray(new String[newReachableSet.size()]), destinationCurrency, newAmount, rateConverter, quoteSupplier);
            if (!Double.isNaN(result)) {
                return result;
            }
        }

        // Reached only after all four routes fail.
        throw new CurrencyConversionException("Can't convertCurrency currency from " + sourceCurrency + " to " + destinationCurrency + ": there is not necessary currency pair or quote.");
    }

    /**
     * Method which can convertCurrency amount which is from one currency to another
     *
     * @throws CurrencyConversionException
     */
    public BigDecimal convertCurrency(String sourceCurrency, String destinationCurrency, BigDecimal amount, IRateConverter rateConverter, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        Objects.requireNonNull(rateConverter, "rateConverter can not be null");
        Objects.requireNonNull(quoteSupplier, "quoteSupplier can not be null");
        Objects.requireNonNull(sourceCurrency, "sourceCurrency can not be null");
        Objects.requireNonNull(destinationCurrency, "destinationCurrency can not be null");
        // A null amount yields zero instead of throwing, unlike the null arguments checked above.
        if (amount == null) {
            return BigDecimal.ZERO;
        }

        if (sourceCurrency.equals(destinationCurrency) || amount.compareTo(BigDecimal.ZERO) == 0) {
            return amount;
        }

        BigDecimal result = convert(sourceCurrency, destinationCurrency, amount, rateConverter, quoteSupplier);
        if (result != null) {
            return result;
        }

        result = convertUsingMiddleCurrency(sourceCurrency, new String[]{"USD", "EUR"}, destinationCurrency, amount, rateConverter, quoteSupplier);
        if (result != null) {
            return result;
        }

        Collection<String> reachableSet = computeReachable(sourceCurrency, quoteSupplier);
        result = convertUsingMiddleCurrency(sourceCurrency, reachableSet.toArray(new String[reachableSet.size()]), destinationCurrency, amount, rateConverter, quoteSupplier);
        if (result != null) {
            return result;
        }

        for (String newSourceCurrency : reachableSet) {
            BigDecimal newAmount = convert(sourceCurrency, newSourceCurrency, amount, rateConverter, quoteSupplier);
            // A neighbour that is listed but has no quote for the first leg is skipped.
            if (newAmount == null) {
                continue;
            }
            Collection<String> newReachableSet = computeReachable(newSourceCurrency, quoteSupplier);
            result = convertUsingMiddleCurrency(newSourceCurrency, newReachableSet.toArray(new String[newReachableSet.size()]), destinationCurrency, newAmount, rateConverter, quoteSupplier);
            if (result != null) {
                return result;
            }
        }

        throw new CurrencyConversionException("Can't convertCurrency currency from " + sourceCurrency + " to " + destinationCurrency + ": there is not necessary currency pair or quote.");
    }

    private double convert(String sourceCurrency, String destinationCurrency, double amount, IRateConverter rateConverter, IQuoteSupplier quoteSupplier) {
        double result = Double.NaN;
        // With the source first, the quote's base is the source, so directConversion applies; the
        // reversed symbol uses indirectConversion.
        String cpSymbol = sourceCurrency + "/" + destinationCurrency;
        IQuote conversionQuote = quoteSupplier.getQuote(cpSymbol);
        if (conversionQuote != null) {
            result = rateConverter.directConversion(amount, conversionQuote);
        } else {
            cpSymbol = destinationCurrency + "/" + sourceCurrency;
            conversionQuote = quoteSupplier.getQuote(cpSymbol);
            if (conversionQuote != null) {
                result = rateConverter.indirectConversion(amount, conversionQuote);
            }
        }
        return result;
    }

    @Nullable
    private BigDecimal convert(String sourceCurrency, String destinationCurrency, BigDecimal amount, IRateConverter rateConverter, IQuoteSupplier quoteSupplier) {
        String cpSymbol = sourceCurrency + "/" + destinationCurrency;
        IQuote conversionQuote = quoteSupplier.getQuote(cpSymbol);
        if (conversionQuote != null) {
            return rateConverter.directConversion(amount, conversionQuote);
        } else {
            cpSymbol = destinationCurrency + "/" + sourceCurrency;
            conversionQuote = quoteSupplier.getQuote(cpSymbol);
            if (conversionQuote != null) {
                return rateConverter.indirectConversion(amount, conversionQuote);
            }
        }
        return null;
    }

    private double convertUsingMiddleCurrency(String sourceCurrency, String[] middleCurrencies, String destinationCurrency, double amount, IRateConverter rateConverter, IQuoteSupplier quoteSupplier) {
        double result = Double.NaN;
        // Only the first middle currency the source converts into is used: its second leg is
        // returned as is, NaN included, and later middles are not tried. An empty array returns
        // NaN.
        for (String middleCurrency : middleCurrencies) {
            result = convert(sourceCurrency, middleCurrency, amount, rateConverter, quoteSupplier);
            if (!Double.isNaN(result)) {
                return convert(middleCurrency, destinationCurrency, result, rateConverter, quoteSupplier);
            }
        }
        return result;
    }

    @Nullable
    private BigDecimal convertUsingMiddleCurrency(String sourceCurrency, String[] middleCurrencies, String destinationCurrency, BigDecimal amount, IRateConverter rateConverter, IQuoteSupplier quoteSupplier) {
        // As in the double version, the first middle reached decides; null comes back when none is
        // reached or its second leg has no quote.
        for (String middleCurrency : middleCurrencies) {
            BigDecimal result = convert(sourceCurrency, middleCurrency, amount, rateConverter, quoteSupplier);
            if (result != null) {
                return convert(middleCurrency, destinationCurrency, result, rateConverter, quoteSupplier);
            }
        }
        return null;
    }

    private List<String> computeReachable(String sourceCurrency, IQuoteSupplier quoteSupplier) {
        List<String> result = new ArrayList<>();

        // Sorts a copy so the provider's collection is not reordered; the sort fixes the order in
        // which neighbours are tried.
        List<CurrencyPairListProvider.Cp> immCurrencyPairs = new ArrayList<>(currencyPairListProvider.getCurrencyPairsList(quoteSupplier.getMarketMakerId()));
        Collections.sort(immCurrencyPairs);
        for (CurrencyPairListProvider.Cp immCurrencyPair : immCurrencyPairs) {
            Optional<String> middleCurrencyOption = computeMiddleCurrency(sourceCurrency, immCurrencyPair);
            // A currency paired with the source in several listed pairs is added once per pair.
            middleCurrencyOption.ifPresent(result::add);
        }
        return result;
    }

    /**
     * Matches any pair whose symbol text contains the source; returns the base when the source is
     * the counter, otherwise the counter, so source USD gives EUR for pair EUR/USD and JPY for
     * USD/JPY.
     */
    private Optional<String> computeMiddleCurrency(String sourceCurrency, CurrencyPairListProvider.Cp immCurrencyPair) {
        if (immCurrencyPair.getSymbol().contains(sourceCurrency)) {
            return Optional.of(immCurrencyPair.getCounterCurrencyId().equals(sourceCurrency) ? immCurrencyPair.getBaseCurrencyId() : immCurrencyPair.getCounterCurrencyId());
        }
        return Optional.empty();
    }

    /**
     * Caller-supplied quote lookup; getQuote returning null means no quote for that symbol, which
     * convert treats as a cue to try the reversed symbol.
     */
    public interface IQuoteSupplier {

        @Nullable
        IQuote getQuote(String currencyPairSymbol);

        /**
         * Market maker id
         */
        long getMarketMakerId();

    }

    /**
     * Pairs must be Comparable because computeReachable sorts them before use.
     */
    public interface CurrencyPairListProvider {

        Collection<Cp> getCurrencyPairsList(long marketMakerId);


        interface Cp extends Comparable<Cp> {
            String getSymbol();

            String getCounterCurrencyId();

            String getBaseCurrencyId();
        }
    }

    /**
     * directConversion is called for a quote whose base is the source currency, indirectConversion
     * for the reversed pair.
     */
    public interface IRateConverter {

        double directConversion(double amount, IQuote quote);

        BigDecimal directConversion(BigDecimal amount, IQuote quote);

        double indirectConversion(double amount, IQuote quote);

        BigDecimal indirectConversion(BigDecimal amount, IQuote quote);

    }

}
