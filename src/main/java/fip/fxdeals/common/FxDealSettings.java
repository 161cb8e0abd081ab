package fip.fxdeals.common;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.base.common.cp.InstrumentType;
import fip.mtmm.common.FxDealCommission;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The deal settings of an account for a currency pair: lot size, leverage and commission.
 */
public class FxDealSettings implements Serializable, Cloneable, IFxDealSettingsRO {
    public static final String CURRENCY_ID_USD = "USD";
    public static final String CURRENCY_ID_UNDEFINED = "UNDEFINED";

    /**
     * Instances are serialized, so changing the fields without updating this value breaks reading
     * of stored or sent copies.
     */
    private static final long serialVersionUID = -5476516504935621414L;
    private static final Logger logger = LoggerFactory.getLogger(FxDealSettings.class);
    private int lotSize;
    private int leverage;
    /** commission settings */
    private FxDealCommission fxDealCommission;

    /**
     * Instantiates a new Fx deal settings.
     */
    public FxDealSettings() {
    }

    /**
     * Instantiates a new Fx deal settings.
     *
     * @param lotSize the lot size
     * @param leverage the leverage
     * @param fxDealCommission the fx deal commission
     */
    public FxDealSettings(final int lotSize, final int leverage,
            final FxDealCommission fxDealCommission) {
        // The setters are final, so calling them here cannot reach an overriding method on a
        // half-built subclass.
        setLotSize(lotSize);
        setLeverage(leverage);
        setFxDealCommission(fxDealCommission);
    }

    /**
     * Get the key of FxDealSettings.
     *
     * @param accountId the account id
     * @param currencyPairId the currency pair id
     * @return the key of FxDealSettings
     */
    public static FxDealSettingKey getKey(final long accountId, final long currencyPairId) {
        return FxDealSettingKey.of(accountId, currencyPairId);
    }

    /**
     * Checks if is key of account.
     *
     * @param key the key
     * @param accountId the account id
     * @return true, if key is of account
     */
    public static boolean isKeyOfAccount(final FxDealSettingKey key, final long accountId) {
        return key != null && key.getAccountId() == accountId;
    }

    /**
     * Separate FxDealSettingKey keys by Account id.
     *
     * @param settings the FxDealSettings
     * @return the FxDealSettingKey keys separated by Account id
     */
    public static Map<Long, Map<FxDealSettingKey, IFxDealSettingsRO>> separateByAccount(
            final Map<FxDealSettingKey, IFxDealSettingsRO> settings) {
        final Map<Long, Map<FxDealSettingKey, IFxDealSettingsRO>> result = new HashMap<>();
        for (final Map.Entry<FxDealSettingKey, IFxDealSettingsRO> entry : settings.entrySet()) {
            final FxDealSettingKey key = entry.getKey();
            final IFxDealSettingsRO setting = entry.getValue();
            final Long accountId = key.getAccountId();
            if (!result.containsKey(accountId)) {
                result.put(accountId, new HashMap<>());
            }
            result.get(accountId).put(key, setting);
        }
        return result;
    }

    /**
     * Gets the lotSize.
     *
     * @return the lotSize
     */
    @Override
    public int getLotSize() {
        return lotSize;
    }

    /**
     * Sets the lotSize.
     *
     * @param lotSize the lotSize
     */
    public final void setLotSize(final int lotSize) {
        this.lotSize = lotSize;
    }

    /**
     * Gets the fx deal commission object.
     *
     * @return the fx fee object
     */
    @Override
    public FxDealCommission getFxDealCommission() {
        return fxDealCommission;
    }

    /**
     * Sets the fx deal commission.
     *
     * @param fxDealCommission the new fx deal commission
     */
    public final void setFxDealCommission(final FxDealCommission fxDealCommission) {
        // The commission is never null once set through here, which is what lets the commission
        // methods call it without a check; the no-argument constructor leaves it null until this
        // setter runs.
        this.fxDealCommission = Objects.requireNonNull(fxDealCommission, " null is not acceptable here");
    }

    /**
     * Gets the leverage.
     *
     * @return the leverage
     */
    @Override
    public int getLeverage() {
        return leverage;
    }

    /**
     * Sets the leverage.
     *
     * @param leverage the leverage
     */
    public final void setLeverage(final int leverage) {
        this.leverage = leverage;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Throws a NullPointerException while the commission is still unset.
        return "lotSize=" + getLotSize() + " leverage=" + getLeverage() + " fxDealCommission=" + getFxDealCommission().toString();
    }

    /** {@inheritDoc} */
    @Override
    public double getCommissionInDepositCurrency(final IAccount account, final ICurrencyPair currencyPair,
            final IMMCurrencyConverter currencyConverter, final double amount) throws CurrencyConversionException {
        // The result is always zero or negative, rounded to the deposit currency. Three cases: a
        // fixed per-deal amount converted from the commission currency, a rate per unit of the
        // amount when the unit is the deposit currency, or else the USD commission converted to
        // the deposit currency.
        double commissionAmountInDC;
        if (fxDealCommission.isOnDealCommission()) {
            commissionAmountInDC = currencyConverter.convertMTCurrency(account.getMMId(), account.getMTId(),
                                            fxDealCommission.getCommissionCurrencyID(), account.getDepositCurrencyID(),
                                            fxDealCommission.getCommissionAmount());
        } else if (fxDealCommission.getCommissionUnit() == FxDealCommission.CommissionUnit.DEPOSIT_CURRENCY) {
            // The amount is a plain multiplier here: 1000 times a rate of 0.002 gives 2, which
            // turns into -2 below.
            commissionAmountInDC = amount * fxDealCommission.getCommissionAmount();
        } else {
            final CurrencyAmount commissionAmountInUSD = getCommissionAmountInUSD(amount, account, currencyConverter, currencyPair);
            // The USD amount is already negative, so the conversion keeps its sign and the check
            // below leaves it unchanged.
            commissionAmountInDC = currencyConverter.convertMTCurrency(account.getMMId(), account.getMTId(),
                                            CURRENCY_ID_USD, account.getDepositCurrencyID(),
                                            commissionAmountInUSD.getAmount());
        }
        // A commission is always a charge, so a positive value from any case is flipped.
        if (commissionAmountInDC > 0d) {
            commissionAmountInDC = -commissionAmountInDC; //commission must not have positive value
        }
        commissionAmountInDC = MathUtility.legacyRounding(commissionAmountInDC, account.getDepositCurrencyID());
        return commissionAmountInDC;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isOnDealCommission() {
        return fxDealCommission.isOnDealCommission();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isVolumeBasedCommission() {
        return fxDealCommission.isVolumeBasedCommission();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isPercentCommission() {
        return fxDealCommission.isPercentCommission();
    }


    /** {@inheritDoc} */
    @Override
    public CurrencyAmount getCommissionAmountInUSD(final double fxDealAmount, final IAccount account,
            final IMMCurrencyConverter mmCurrencyConverter, final ICurrencyPair currencyPair) {
        final FxDealCommission comm = getFxDealCommission();
        // This branch is only false when the no-argument constructor ran and no commission was
        // set, in which case the result is zero USD.
        if (comm != null) {
            double commissionAmount;
            if (comm.isOnDealCommission()) {
                final double conversionPrice = computeConversionPrice(account, mmCurrencyConverter, comm.getCommissionCurrencyID());
                // A per-deal amount in the commission currency times its USD mid rate; it is taken
                // once, whatever the deal amount.
                commissionAmount = comm.getCommissionAmount() * conversionPrice;
            } else { //lot
                commissionAmount = getLotCommissionAmountInUsdImpl(account, mmCurrencyConverter, currencyPair, comm);
            }
            // Other commissions are a per-unit USD value times the deal amount: 5 USD per lot with
            // 3 lots gives 15, returned as -15.
            double returnedCurAmount = comm.isOnDealCommission() ? commissionAmount : commissionAmount * fxDealAmount;
            if (returnedCurAmount > 0d) {
                returnedCurAmount = -returnedCurAmount;
            }
            return new CurrencyAmount(CURRENCY_ID_USD, returnedCurAmount);
        }
        return new CurrencyAmount(CURRENCY_ID_USD, 0);
    }

    /**
     * Gets the commission for the lot in USD (LC for USD).
     *
     * @param account the account
     * @param comm the comm
     * @return the commission amount
     */
    private double getLotCommissionAmountInUsdImpl(final IAccount account, final IMMCurrencyConverter mmCurrencyConverter,
            final ICurrencyPair currencyPair, final FxDealCommission comm) {
        // Returns a positive USD value per lot; the caller makes it negative.
        switch (comm.getCommissionUnit()) {
            case USD: //USD per lot
                return comm.getCommissionAmount();
            case PIPS://pip value per std lot;
                final double counterUSDRate;
                if (currencyPair.getCounterCurrencyId().equalsIgnoreCase(CURRENCY_ID_USD)) { //Direct USD case: EUR/USD
                    counterUSDRate = 1;
                } else {
                    //Try "currencyPair.getCounterCurrencyId()/USD" for USD calculation; in EUR/GBP we would like to find GBP/USD (the same is for other pairs)
                    IQuote quote = mmCurrencyConverter.getMTQoute(currencyPair.getCounterCurrencyId(), CURRENCY_ID_USD,
                                    account.getMMId(), account.getMTId());
                    if (quote != null) {
                        // Mid price of the counter/USD quote: bid 1.2700 and ask 1.2702 give
                        // 1.2701.
                        counterUSDRate = (quote.getAsk() + quote.getBid()) / 2.0;
                    } else { //Then try "USD/currencyPair.getCounterCurrencyId()" for USD calculation; in EUR/JPY we would like to find USD/JPY (the same is for other pairs)
                        quote = mmCurrencyConverter.getMTQoute(CURRENCY_ID_USD, currencyPair.getCounterCurrencyId(),
                                                account.getMMId(), account.getMTId());
                        //if the quote is not found, we cannot get USD
                        counterUSDRate = quote == null ? 1d : 2d / (quote.getAsk() + quote.getBid());
                    }
                }
                //pip value in the counter currency converted to USD
                return comm.getCommissionPerStandardLotAmount() * currencyPair.getPipPrice() * counterUSDRate;
            case BASE_CURRENCY: //BC per lot
                final double conversionPrice;
                // USD/BC price
                if (InstrumentType.isCfdStockRule(currencyPair.getAlias(), currencyPair.getType())
                            || InstrumentType.CFD == currencyPair.getType()) {
                    // CFD and stock-rule instruments skip base-currency conversion and take the
                    // commission amount as it is.
                    conversionPrice = 1;
                } else {
                    conversionPrice = computeConversionPrice(account, mmCurrencyConverter, currencyPair.getBaseCurrencyId());
                }

                return comm.getCommissionAmount() * conversionPrice;
            default:
                // Any unit without a case here fails, including DEPOSIT_CURRENCY, which only the
                // deposit-currency path handles before reaching this method.
                throw new IllegalArgumentException(
                        String.format(" The commission type %s is not supported! ", comm.getCommissionUnit()));
        }
    }

    private double computeConversionPrice(final IAccount account, final IMMCurrencyConverter mmCurrencyConverter,
            final String currency) {
        // Returns the mid rate of currency/USD, the inverse mid of USD/currency when only that
        // quote exists, or 1 when neither exists, so a missing quote leaves the amount unconverted
        // without raising an error.
        double conversionPrice;
        if (currency.equalsIgnoreCase(CURRENCY_ID_USD)) {
            conversionPrice = 1;
        } else {
            IQuote quote = mmCurrencyConverter.getMTQoute(currency, CURRENCY_ID_USD,
                            account.getMMId(), account.getMTId());
            if (quote != null) {
                conversionPrice = (quote.getAsk() + quote.getBid()) / 2.0;
            } else {
                quote = mmCurrencyConverter.getMTQoute(CURRENCY_ID_USD, currency,
                                            account.getMMId(), account.getMTId());
                //if the quote is not found, we cannot get USD
                conversionPrice = quote == null ? 1d : 1 / ((quote.getAsk() + quote.getBid()) / 2.0);
            }
        }
        return conversionPrice;
    }

    /** {@inheritDoc} */
    @Override
    public FxDealSettings clone() {
        try {
            // A shallow copy: the copy shares the same commission object with the original.
            return (FxDealSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.error("Cannot clone. this={}", this, e);
            throw new IllegalStateException(e); //this case is impossible
        }
    }
}
