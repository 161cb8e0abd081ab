package fip.fxdeals.common;

import com.calravik.common.lang.JmxSystemProperty;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.accounts.common.IAccountsCache;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.ticket.Ticket;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.mm.IMMakerCache;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.quotes.common.currencyconverter.MMCurrencyConverterImpl;
import fip.quotes.common.quotecache.ILastQuotesCache;
import fip.utils.core.util.MathUtility;

import java.util.Objects;

public final class FxDealsUtils {

    /**
     * If this system property is set to true, then the CFD margin calculation mechanism is disabled.
     * It means that the CFD margin is calculated as normal margin by deal settings.
     *
     * Default value is true.
     */
    public static final String IS_CFD_MARGIN_CALCULATION_DISABLED_PROP_NAME = "fip.cfdMarginCalculation.disabled";
    /**
     * CFD margin rule is off unless the property is set to false.
     */
    public static final boolean DEFAULT_DISABLE_CFD_MARGIN_VALUE = true;

    private static final JmxSystemProperty<Boolean> IS_CFD_MARGIN_CALCULATION_DISABLED =
            JmxSystemProperty.get(IS_CFD_MARGIN_CALCULATION_DISABLED_PROP_NAME, DEFAULT_DISABLE_CFD_MARGIN_VALUE);

    private FxDealsUtils() {
        super();
    }

    /**
     * Calculates a margin (in the margin currency) for a deal from a first amount
     * and the deal settings (leverage)
     *
     * @param mtId the <code>MTId</code> of a dealing desk.
     * @param dealingDeskId the <code>dealingDeskId</code> of a dealing desk (MMId).
     * @param currencyPairId the id of the related currency pair
     * @param firstAmount the first amount
     * @param marginCurrency the margin currency
     * @param leverage the leverage
     * @param currencyPairCache the currency pair cache
     * @param currencyConverter the currency converter
     * @param cfdParamOptional the CFD parameters
     * @return the margin (=weight/leverage)
     * @throws CurrencyConversionException - thrown when there is no necessary quotes for conversion to
     *                                     the margin currency
     */
    public static double computeMargin(final long mtId, final long dealingDeskId, final long currencyPairId,
            final double firstAmount, final String marginCurrency, final int leverage,
            final ICurrencyPairsCache currencyPairCache, final IMMCurrencyConverter currencyConverter,
            final Optional<CfdParam> cfdParamOptional) throws CurrencyConversionException {
        final ICurrencyPair currencyPair = currencyPairCache.getCurrencyPair(dealingDeskId, currencyPairId);

        // When the CFD rule applies, the margin is a percentage of the amount and leverage is not
        // used.
        if (shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
            return computeCfdMargin(firstAmount, cfdParamOptional.orNull(),
                    MathUtility.legacyPrecision(marginCurrency));
        }
        final double weight = computeWeight(mtId, dealingDeskId, firstAmount, marginCurrency,
                currencyConverter, cfdParamOptional, currencyPair);
        return computeMarginFromWeight(weight, leverage, MathUtility.legacyPrecision(marginCurrency));
    }

    private static double computeWeight(final long mtId, final long dealingDeskId, final double firstAmount,
            final String marginCurrency, final IMMCurrencyConverter currencyConverter,
            final Optional<CfdParam> cfdParamOptional, final ICurrencyPair currencyPair)
            throws CurrencyConversionException {
        // When CFD parameters exist but the CFD rule is off, the amount is still scaled by the
        // multiplier before conversion.
        if (cfdParamOptional.isPresent()) {
            // for CFD instrument we must use "amount * multiplier" here
            return convertAndRound(dealingDeskId, mtId, firstAmount * getMultiplier(cfdParamOptional),
                    currencyPair.getBaseCurrencyId(), marginCurrency, currencyConverter);
        }
        return convertAndRound(dealingDeskId, mtId, firstAmount,
                currencyPair.getBaseCurrencyId(), marginCurrency, currencyConverter);
    }

    public static boolean shouldComputeMarginByCfdRule(final Optional<CfdParam> cfdParamOptional,
            final ICurrencyPair currencyPair) {
        // The currency pair argument is not read; the choice rests only on the property and
        // whether CFD parameters exist.
        return !IS_CFD_MARGIN_CALCULATION_DISABLED.getValue() && cfdParamOptional.isPresent();
    }

    /**
     * Computes the CFD margin calculation
     *
     * @param amount        - the amount to use
     * @param cfdParam      - the CFD margin calculation parameters
     * @param precision     - the number of digits to which round the result
     * @return the margin
     */
    public static double computeCfdMargin(final double amount, final CfdParam cfdParam, final int precision) {
        // Percentage is in percent: amount 10000 at 5 gives 500. Abs makes short and long
        // positions give the same margin.
        final double margin = (amount * Objects.requireNonNull(cfdParam, "cfdParams").getPercentage()) / 100d;
        return MathUtility.roundDouble(Math.abs(margin), precision);
    }

    /**
     * Computes the margin from weight by leverage
     *
     * @param weight - the weight
     * @param leverage - the leverage
     * @param precision - the margin precision
     * @return the margin = weight / leverage
     */
    public static double computeMarginFromWeight(final double weight, final int leverage, final int precision) {
        // Leverage must not be zero; with doubles, division by zero gives infinity or NaN, not an
        // exception. Example: weight 100000 at leverage 100 gives 1000.
        return MathUtility.roundDouble(Math.abs(weight / leverage), precision);
    }

    /**
     * Converts from currency A to currency B and round the converted value to a precision
     *
     * @param weightConverter - the external currency converter
     * @param amount - the amount to convert
     * @param precision - the number of digits to which round the result
     * @return the converted value
     * @throws CurrencyConversionException
     */
    public static double convertAndRound(final WeightConverter weightConverter, final double amount,
            final int precision) throws CurrencyConversionException {
        return MathUtility.roundDouble(weightConverter.convert(amount), precision);
    }

    /**
     * Converts from currency A to currency B and round the converted value to a precision according to the currency B
     *
     * @param mmId - the <code>MMakerId</code> of a dealing desk.
     * @param mtId - the <code>MTId</code> of a dealing desk.
     * @param amount - the amount to convert
     * @param firstCurrencyId - the id of currency A
     * @param marginCurrency - the id of currency B
     * @param currencyConverter - the external currency converter
     * @return the converted value
     * @throws CurrencyConversionException
     */
    public static double convertAndRound(final long mmId, final long mtId, final double amount, final String firstCurrencyId,
            final String marginCurrency, final IMMCurrencyConverter currencyConverter)
            throws CurrencyConversionException {
        // Rounded to the precision of the target currency, not the source currency.
        return MathUtility.legacyRounding(currencyConverter.convertMTCurrencyByCommonRule(mmId, mtId,
                firstCurrencyId, marginCurrency, amount), marginCurrency);
    }

    @FunctionalInterface
    public interface WeightConverter {
        /**
         * Converts from currency A to currency B (e.g. from base currency TO deposit)
         *
         * @param amount - the amount to convert
         * @return the converted value
         * @throws CurrencyConversionException
         */
        double convert(double amount) throws CurrencyConversionException;
    }

    /**
     * Provider, that can give the conversion strategy from the Base currency to deposit
     * @param account the account
     * @param mmCurrencyConverter the mmCurrencyConverter
     * @param baseCurrency the base currency
     * @return converter Base to deposit
     */
    public static Function<Double, Double> getBase2DepositConverterByCommonRule(final IAccount account,
            final IMMCurrencyConverter mmCurrencyConverter, final String baseCurrency) {
        return amount -> {
            try {
                // Only checked when assertions are enabled; otherwise a null amount fails on
                // unboxing inside the converter.
                assert amount != null: "amount should not be null here";
                return mmCurrencyConverter.convertMTCurrencyByCommonRule(
                        account.getMMId(), account.getMTId(), baseCurrency, account.getDepositCurrencyID(), amount);
            } catch (final CurrencyConversionException e) {
                // Function cannot throw checked exceptions, so conversion failures surface as an
                // unchecked exception.
                throw new IllegalStateException(e);
            }
        };
    }
    /**
     * Compute the margin for a ticket, using fxDealSettings and suppliers
     * @param ticket the ticket
     * @param lastBankQuotesSupplier the last bank quotes supplier
     * @param fxDealsUtilsHelper the helper provides cache and suppliers
     */
    public static void initializeMarginForTicket(final Ticket ticket,
            final IMMCurrencyConverter.ILastBankQuotesSupplier lastBankQuotesSupplier,
            final IFxDealsUtilsSupplier fxDealsUtilsHelper) {
        final IFxDealSettingsCache fxDealSettingsCache = fxDealsUtilsHelper.getFxDealSettingsCache();
        final IAccountsCache accountsCache = fxDealsUtilsHelper.getAccountsCache();
        final ICurrencyPairsCache currencyPairCache = fxDealsUtilsHelper.getCurrencyPairsCache();

        final IMMCurrencyConverter converter = new MMCurrencyConverterImpl(
                fxDealsUtilsHelper.getLastQuotesCache(), currencyPairCache,
                fxDealsUtilsHelper.getMarketMakersCache(), lastBankQuotesSupplier);
        final IFxDealSettingsRO fxDealSettingsRO = fxDealSettingsCache.get(
                    ticket.getAccountId(), ticket.getCurrencyPairId());
            // Fails fast with the ids in the message, because the cache returns null when no
            // settings exist.
            Preconditions.checkNotNull(fxDealSettingsRO, String.format("no fxDealSettings for accId=%s, cpId=%s",
                    ticket.getAccountId(), ticket.getCurrencyPairId()));
        final int leverage = fxDealSettingsRO.getLeverage();
        final IAccount account = accountsCache.getAccountById(ticket.getAccountId());

        final IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(
                account.getMMId(), ticket.getCurrencyPairId());

        ticket.computeMarginFromWeight(leverage, fxDealsUtilsHelper.getCfdParam(ticket.getCurrencyPairId()),
                getBase2DepositConverterByCommonRule(account, converter, ticket.getFirstCurrencyID(currencyPairCache)),
                currencyPair, account.getMarginCurrencyID());
    }

    public static double computeAmountCc(final Optional<CfdParam> cfdParamOptional, final double amountCc) {
        return amountCc * getMultiplier(cfdParamOptional);
    }

    private static double getMultiplier(final Optional<CfdParam> cfdParamOptional) {
        // Without CFD parameters the multiplier is 1, so amounts pass through unchanged.
        return cfdParamOptional.isPresent() ? cfdParamOptional.get().getMultiplier() : 1d;
    }

    public interface IFxDealsUtilsSupplier {

        Optional<CfdParam> getCfdParam(final long currencyPairId);

        IFxDealSettingsCache getFxDealSettingsCache();

        IAccountsCache getAccountsCache();

        ICurrencyPairsCache getCurrencyPairsCache();

        ILastQuotesCache getLastQuotesCache();

        IMMakerCache getMarketMakersCache();

    }

}
