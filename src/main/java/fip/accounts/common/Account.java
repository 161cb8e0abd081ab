/*
 * Holds one trader account's balances, margin, unrealised P/L and settings in two currencies, a
 * margin currency and a deposit currency, plus an optional map of per-currency COD balances. The
 * adjust methods add a delta and round the sum with MathUtility.legacyRounding for the matching
 * currency ID, so the currency IDs must be set before any rounding setter or adjuster is called.
 * Margin status, check type and every excess or deficit figure are delegated to the
 * IMarginCheckStrategy, which must be set before those calls or toString. The two compute methods
 * convert the per-currency map through an ICurrencyConverter and write rounded totals back into
 * the COD fields. Equality, hashing and ordering use only the account ID.
 */
package fip.accounts.common;

import com.google.common.base.Preconditions;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.ICurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import org.slf4j.LoggerFactory;

/**
 * Class representing trader account.
 */
public class Account implements IAccount, Serializable, Cloneable {

    private static final long serialVersionUID = 3846903277701286696L;

    private long accountId;
    private long ibId;

    /**
     * The COD balance is kept twice: the deposit-currency value is changed by the adjust and
     * charge methods, while the margin-currency value is written by computeCodInMarginCurrency or
     * set directly.
     */
    private double codInDepositCurrency;
    private double codInMarginCurrency;
    /**
     * Both credits start at ZERO, and setCreditInDepositCurrency turns null into ZERO, so the
     * BigDecimal arithmetic and doubleValue calls here normally see a value.
     */
    private BigDecimal creditInDepositCurrency = BigDecimal.ZERO;
    private BigDecimal creditInMarginCurrency = BigDecimal.ZERO;
    /** diff in realized PL and commissions (in margin currency) during trading transactions*/
    private double plDiffInMarginCurrency;
    /**
     * Stored and returned as given; no method here derives it or rounds it.
     */
    private double lastAdjustmentAmountInDepositCurrency;
    private double marginInMarginCurrency;
    private double marginInDepositCurrency;
    private double uplInMarginCurrency;
    private double uplInDepositCurrency;
    private double openPositionsAmountInMarginCurrency;
    private double openPositionsAmountInDepositCurrency;
    /**
     * The three deprecated levels cache values read from a level-based strategy in
     * setMarginCheckStrategy; with any other strategy they keep their previous values, and
     * tradingLevel starts at 1.
     */
    @Deprecated
    private double liquidationCallLevel;
    @Deprecated
    private double marginCallLevel;
    @Deprecated
    private double tradingLevel = 1;
    /**
     * The delegate for status, check type and excess or deficit figures; it stays null after
     * construction until setMarginCheckStrategy, replace or readResolve gives it a value.
     */
    private IMarginCheckStrategy marginCheckStrategy;

    private short accountStatus;
    private long mmId;
    private String marginCurrencyID;
    private String depositCurrencyID;
    private boolean plAutoconvert;
    private long mtId;
    private boolean isFundAccount;
    private long holderID;
    private String holderShortName;
    private String extAccId;
    private Date marginCallDate;
    private long numWins;
    private long version;
    private String processingMode;

    /**
     * Only read back by getAccountCheckType when the strategy is null or the dumb strategy, and
     * checked directly by computeCodInMarginCurrency for sub-accounts with mtId 0.
     */
    @Deprecated
    private AccountCheckType accountCheckType = AccountCheckType.BASE;

    /**
     * Collection of multi-currency balances for account. <code>Key</code> is the identifier
     * of the currency in which <code>value</code> is, expressed as a <code>String</code>.
     */
    @SuppressWarnings({"serial", "deprecation"})
    private Map<String, CurrencyAmount> currency2CodMap = new ConcurrentHashMap<>();

    public Account() { }

    public Account(final long aAccountId) {
        this.accountId = aAccountId;
    }

    /**
     * Copies through replace, so fields that replace does not touch (ibId, processingMode,
     * marginCallDate, lastAdjustmentAmountInDepositCurrency) keep their defaults.
     */
    public Account(final IAccount account) {
        replace(account);
    }

    /**
     * Converts {@link Account} in more-less readable multiline state representation.
     *
     * @param account account
     * @return not <code>null</code>
     */
    public static String toReadableString(final Account account) {
        // Puts a newline and a tab between the first-line fields and the rest; a null account
        // gives the literal "null" instead of throwing.
        return account != null
                ? account.toStringNextLine(account.toStringFirstLine().append('\n').append('\t')).toString()
                        : "null";
    }

    @Override
    public String getProcessingMode() {
        return processingMode;
    }

    @Override
    public void setProcessingMode(String processingMode) {
        this.processingMode = processingMode;
    }

    @Override
    public long getNumWins() {
        return numWins;
    }

    @Override
    public void setNumWins(long numWins) {
        this.numWins = numWins;
    }

    @Override
    public double getPLDiffInMarginCurrency() {
        return plDiffInMarginCurrency;
    }

    /**
     * Sets plDiffInMarginCurrency, rounded for the margin currency.<p/>
     * plDiffInMarginCurrency is used to store difference between commissions and realized PL
     * in account margin currency.
     *
     * @param plDiffInMarginCurrency The plDiffInMarginCurrency to set.
     */
    @Override
    public void setPLDiffInMarginCurrency(final double plDiffInMarginCurrency) {
        // Rounding uses marginCurrencyID as it is at call time, so the margin currency should be
        // set before this setter runs.
        this.plDiffInMarginCurrency = MathUtility.legacyRounding(
                plDiffInMarginCurrency, marginCurrencyID);
    }

    @Override
    public Account clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same currency2CodMap and
            // strategy instances; adjustCurrencyAccount on either account changes both until one
            // of them is given a new map by setCurrency2CodMap or replace.
            return (Account) super.clone();
        } catch (final CloneNotSupportedException e) {
            LoggerFactory.getLogger(Account.class).error("clone()", e);
        }
        return null;
    }

    @Override
    public void replace(final IAccount account) {
        // Copies field by field without the rounding setters, so source values are taken as they
        // are, and the strategy and cached levels are taken directly instead of being re-derived
        // through setMarginCheckStrategy. A null source throws NullPointerException on the first
        // getter.
        accountId = account.getAccountId();
        codInDepositCurrency = account.getCODInDepositCurrency();
        creditInDepositCurrency = account.getCreditInDepositCurrency();
        codInMarginCurrency = account.getCODInMarginCurrency();
        creditInMarginCurrency = account.getCreditInMarginCurrency();
        marginInMarginCurrency = account.getMargin();
        marginInDepositCurrency = account.getMarginInDepositCurrency();
        uplInMarginCurrency = account.getUPLInMarginCurrency();
        uplInDepositCurrency = account.getUPLInDepositCurrency();
        openPositionsAmountInMarginCurrency = account.getOpenPositionsAmountInMarginCurrency();
        openPositionsAmountInDepositCurrency = account.getOpenPositionsAmountInDepositCurrency();
        liquidationCallLevel = account.getLiquidationCallLevel();
        marginCallLevel = account.getMarginCallLevel();
        tradingLevel = account.getTradingLevel();
        marginCheckStrategy = account.getMarginCheckStrategy();
        accountStatus = account.getAccountStatus();
        mmId = account.getMMId();
        marginCurrencyID = account.getMarginCurrencyID();
        depositCurrencyID = account.getDepositCurrencyID();
        mtId = account.getMTId();
        plAutoconvert = account.isPlAutoconvert();
        accountCheckType = account.getAccountCheckType();
        holderID = account.getHolderID();
        holderShortName = account.getHolderShortName();
        extAccId = account.getExtAccId();
        isFundAccount = account.isFundAccount();
        version = account.getVersion();
        plDiffInMarginCurrency = account.getPLDiffInMarginCurrency();
        numWins = account.getNumWins();
        // When the source is an Account, its getter returns a fresh ConcurrentHashMap, so the two
        // accounts do not share balances afterwards.
        currency2CodMap = account.getCurrency2CodMap();
    }

    @Override
    public void adjustRPLInDepositCurrency(final double aRPLInDepositCurrency) {
        // Works the same way as adjustCODInDepositCurrency: the delta is added to the COD balance
        // and rounded for the deposit currency.
        codInDepositCurrency = MathUtility.legacyRounding(codInDepositCurrency + aRPLInDepositCurrency, depositCurrencyID);
    }

    @Override
    public void adjustMargin(final double aDeltaMargin) {
        // Adds a delta rather than replacing the value, so a positive delta of 10 on a margin of
        // 100 gives 110, rounded for the margin currency.
        marginInMarginCurrency = MathUtility.legacyRounding(marginInMarginCurrency + aDeltaMargin, marginCurrencyID);
    }

    @Override
    public void adjustCODInDepositCurrency(final double aDeltaCODInDepositCurrency) {
        codInDepositCurrency = MathUtility.legacyRounding(codInDepositCurrency + aDeltaCODInDepositCurrency, depositCurrencyID);
    }

    @Override
    public void adjustOpenPositionsAmountInMarginCurrency(final double deltaAmountInMarginCurrency) {
        openPositionsAmountInMarginCurrency = MathUtility.legacyRounding(
                openPositionsAmountInMarginCurrency + deltaAmountInMarginCurrency, marginCurrencyID);
    }

    @Override
    public void chargeCommissionInDepositCurrency(final double commissionAmountInDepositCurrency) {
        // The commission is added as given, so the sign of the argument decides whether the
        // balance goes up or down.
        codInDepositCurrency = MathUtility.legacyRounding(
                codInDepositCurrency + commissionAmountInDepositCurrency, depositCurrencyID);
    }

    @Override
    public short computeMarginStatus() {
        // Asks the strategy on each call and nothing is cached, so a null strategy throws
        // NullPointerException here.
        return marginCheckStrategy.computeStatus(this).getCode();
    }

    @Override
    public double getCODInDepositCurrency() {
        return codInDepositCurrency;
    }

    @Override
    public BigDecimal getCreditInDepositCurrency() {
        return creditInDepositCurrency;
    }

    public void setCreditInDepositCurrency(final @Nullable BigDecimal creditInDepositCurrency) {
        // Null is mapped to ZERO, which keeps later conversions and string output away from a null
        // credit.
        this.creditInDepositCurrency = creditInDepositCurrency != null ? creditInDepositCurrency : BigDecimal.ZERO;
    }

    @Override
    public BigDecimal getCreditInMarginCurrency() {
        return creditInMarginCurrency;
    }

    @Override
    public void setCODInDepositCurrency(final double codInDepositCurrency) {
        this.codInDepositCurrency = codInDepositCurrency;
    }

    @Override
    public double getCODInMarginCurrency() {
        return codInMarginCurrency;
    }

    @Override
    public void setCODInMarginCurrency(final double codInMarginCurrency) {
        this.codInMarginCurrency = codInMarginCurrency;
    }

    @Override
    public double getMargin() {
        return marginInMarginCurrency;
    }

    @Override
    public void setMargin(final double margin) {
        marginInMarginCurrency = margin;
    }

    @Override
    public double getMarginInDepositCurrency() {
        return marginInDepositCurrency;
    }

    @Override
    public void setMarginInDepositCurrency(final double marginInDepositCurrency) {
        this.marginInDepositCurrency = marginInDepositCurrency;
    }

    @Override
    public double getUPLInMarginCurrency() {
        return uplInMarginCurrency;
    }

    @Override
    public void setUPLInMarginCurrency(final double uplInMarginCurrency) {
        // Rounded for the margin currency, unlike setUPLInDepositCurrency, which stores its
        // argument as given.
        this.uplInMarginCurrency = MathUtility.legacyRounding(uplInMarginCurrency, marginCurrencyID);
    }

    @Override
    public double getUPLInDepositCurrency() {
        return uplInDepositCurrency;
    }

    @Override
    public void setUPLInDepositCurrency(final double uplInDepositCurrency) {
        this.uplInDepositCurrency = uplInDepositCurrency;
    }

    @Override
    public IMarginCheckStrategy getMarginCheckStrategy() {
        return marginCheckStrategy;
    }

    @Override
    public void setMarginCheckStrategy(final IMarginCheckStrategy marginCheckStrategy) {
        // The null check comes first, so a rejected argument leaves the existing strategy and
        // cached values unchanged.
        this.marginCheckStrategy = Preconditions.checkNotNull(marginCheckStrategy,
        		"marginCheckStrategy can not be null here");
        // The check type is copied from the strategy so the field stays in step for
        // getAccountCheckType once the strategy becomes the dumb one.
        this.accountCheckType = marginCheckStrategy.getAccountCheckType(this);
        // Only level-based strategies supply levels; with any other strategy the three deprecated
        // fields keep their earlier values.
        if (marginCheckStrategy instanceof AbstractMarginCheckByLevelStrategy) {
            AbstractMarginCheckByLevelStrategy levelStrategy = (AbstractMarginCheckByLevelStrategy) marginCheckStrategy;
            this.liquidationCallLevel = levelStrategy.getLiquidationCallLevel(this);
            this.marginCallLevel = levelStrategy.getMarginCallLevel(this);
            this.tradingLevel = levelStrategy.getTradingLevel(this);
        }
    }

    @Override
    public double getLiquidationCallLevel() {
        return liquidationCallLevel;
    }

    @Override
    public void setLiquidationCallLevel(final double liquidationCallLevel) {
        this.liquidationCallLevel = liquidationCallLevel;
    }

    @Override
    public double getMarginCallLevel() {
        return marginCallLevel;
    }

    @Override
    public void setMarginCallLevel(final double marginCallLevel) {
        this.marginCallLevel = marginCallLevel;
    }

    @Override
    public short getAccountStatus() {
        return accountStatus;
    }

    @Override
    public void setAccountStatus(final short accountStatus) {
        this.accountStatus = accountStatus;
    }

    @Override
    public long getMMId() {
        return mmId;
    }

    @Override
    public void setMMId(final long mmId) {
        this.mmId = mmId;
    }

    @Override
    public String getMarginCurrencyID() {
        return marginCurrencyID;
    }

    @Override
    public void setMarginCurrencyID(final String marginCurrencyID) {
        this.marginCurrencyID = marginCurrencyID;
    }

    @Override
    public String getDepositCurrencyID() {
        return depositCurrencyID;
    }

    @Override
    public void setDepositCurrencyID(final String depositCurrencyID) {
        this.depositCurrencyID = depositCurrencyID;
    }

    @Override
    public boolean isPlAutoconvert() {
        return plAutoconvert;
    }

    @Override
    public void setPlAutoconvert(final boolean plAutoconvert) {
        this.plAutoconvert = plAutoconvert;
    }

    @Override
    public int compareTo(final Object o) {
        // Orders by account ID only; an argument that is not an IAccount throws ClassCastException
        // from the cast.
        return Long.compare(accountId, ((IAccount) o).getAccountId());
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    @Override
    public void setAccountId(final long accountId) {
        this.accountId = accountId;
    }

    @Override
    public long getIbId() {
        return ibId;
    }

    public void setIbId(final long aIbId) {
        ibId = aIbId;
    }

    @Override
    public double getAccountValueInMarginCurrency() {
        // Credit counts only in the margin-currency value: COD 1000, UPL -200 and credit 50 give
        // 850 here, while the same COD and UPL in deposit currency give 800 below.
        return codInMarginCurrency + uplInMarginCurrency + creditInMarginCurrency.doubleValue();
    }

    @Override
    public double getAccountValueInDepositCurrency() {
        return codInDepositCurrency + uplInDepositCurrency;
    }

    @Override
    public double getOpenPositionsAmountInMarginCurrency() {
        return openPositionsAmountInMarginCurrency;
    }

    @Override
    public void setOpenPositionsAmountInMarginCurrency(final double openPositionsAmountInMarginCurrency) {
        this.openPositionsAmountInMarginCurrency = MathUtility.legacyRounding(
                openPositionsAmountInMarginCurrency, marginCurrencyID);
    }

    @Override
    public double getOpenPositionsAmountInDepositCurrency() {
        return openPositionsAmountInDepositCurrency;
    }

    @Override
    public void setOpenPositionsAmountInDepositCurrency(final double openPositionsAmountInDepositCurrency) {
        this.openPositionsAmountInDepositCurrency = openPositionsAmountInDepositCurrency;
    }

    @Override
    public double getLastAdjustmentAmountInDepositCurrency() {
        return lastAdjustmentAmountInDepositCurrency;
    }

    @Override
    public void setLastAdjustmentAmountInDepositCurrency(final double lastAdjustmentAmountInDepositCurrency) {
        this.lastAdjustmentAmountInDepositCurrency = lastAdjustmentAmountInDepositCurrency;
    }

    @Override
    public double getTradingMarginExcessDeficitInMarginCurrency() {
        // Each excess or deficit getter passes this account to the strategy, so results reflect
        // the current field values and need a non-null strategy.
        return marginCheckStrategy.getTradingMarginExcessDeficitInMarginCurrency(this);
    }

    @Override
    public double getTradingMarginExcessDeficitInDepositCurrency() {
        return marginCheckStrategy.getTradingMarginExcessDeficitInDepositCurrency(this);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInMarginCurrency() {
        return marginCheckStrategy.getMaintenanceMarginExcessDeficitInMarginCurrency(this);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInDepositCurrency() {
        return marginCheckStrategy.getMaintenanceMarginExcessDeficitInDepositCurrency(this);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInMarginCurrency() {
        return marginCheckStrategy.getLiquidationMarginExcessDeficitInMarginCurrency(this);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInDepositCurrency() {
        return marginCheckStrategy.getLiquidationMarginExcessDeficitInDepositCurrency(this);
    }

    @Override
    public Date getMarginCallDate() {
        return marginCallDate;
    }

    @Override
    public void setMarginCallDate(final Date marginCallDate) {
        this.marginCallDate = marginCallDate;
    }

    @Override
    public long getMTId() {
        return mtId;
    }

    @Override
    public void setMTId(final long mtId) {
        this.mtId = mtId;
    }

    @Override
    public boolean isMarginCheckRequired() {
        // Reads the check type from the strategy, not from the cached field, and needs both BASE
        // and P/L auto-conversion to be true.
        return this.marginCheckStrategy.getAccountCheckType(this) == AccountCheckType.BASE && isPlAutoconvert();
    }

    @Override
    public double getTradingLevel() {
        return tradingLevel;
    }

    @Deprecated
    public void setTradingLevel(final double level) {
        tradingLevel = level;
    }

    @Override
    public String toString() {
        return toStringNextLine(toStringFirstLine()).toString();
    }

    private StringBuffer toStringNextLine(StringBuffer sb) {

        // computeMarginStatus runs inside toString, so building the string calls the strategy and
        // fails when none is set.
        sb.append(" accStat=").append(getAccountStatus())
          .append(" computedAccStat=").append(computeMarginStatus())
          .append(" mmId=").append(getMMId())
          .append(" MCurID=").append(getMarginCurrencyID())
          .append(" DepCurID=").append(getDepositCurrencyID())
          .append(" opPosAmtInMC=").append(openPositionsAmountInMarginCurrency)
          .append(" plDiffInMC=").append(plDiffInMarginCurrency)
          .append(" plAutoconv=").append(isPlAutoconvert())
          .append(" mtId=").append(mtId)
          .append(" holderID=").append(getHolderID())
          .append(" holderShortName=").append(getHolderShortName())
          .append(" isFundAccount=").append(isFundAccount())
          .append(" version=").append(getVersion());
        return sb;
    }

    private StringBuffer toStringFirstLine() {
        // The starting capacity of 255 is only a size hint; StringBuffer grows as the appends
        // need.
        return new StringBuffer(255)
        .append("accId=").append(getAccountId())
        .append(" CODInDC=").append(getCODInDepositCurrency())
        .append(" CODInMC=").append(getCODInMarginCurrency())
        .append(" creditInDepositCurrency=").append(creditInDepositCurrency)
        .append(" creditInMarginCurrency=").append(creditInMarginCurrency)
        .append(" UPLInMC=").append(getUPLInMarginCurrency())
        .append(" plDiffInMC=").append(plDiffInMarginCurrency)
        .append(" margin=").append(getMargin())
        .append(" marginCheckStrategy=").append(getMarginCheckStrategy())
        .append(" currency2CodMap=").append(currency2CodMap);
    }

    @Override
    public boolean equals(final Object obj) {
        // Any IAccount with the same ID is equal, whatever its class or other fields, which
        // matches compareTo and hashCode.
        return (obj instanceof IAccount &&
                ((IAccount) obj).getAccountId() == accountId);
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of the ID, so equal IDs always give equal hashes.
        return (int) accountId; // from identification consideration - it is quite enough
    }

    @Override
    public long getHolderID() {
        return holderID;
    }

    public void setHolderID(final long holderID) {
        this.holderID = holderID;
    }

    @Override
    public String getHolderShortName() {
        return holderShortName;
    }

    public void setHolderShortName(final String holderShortName) {
        this.holderShortName = holderShortName;
    }

    @Override
    public String getExtAccId() {
        return extAccId;
    }

    @Override
    public void setExtAccId(final String extAccId) {
        this.extAccId = extAccId;
    }

    @Override
    public boolean isFundAccount() {
        return isFundAccount;
    }

    public void setFundAccount(final boolean isFundAccount) {
        this.isFundAccount = isFundAccount;
    }

    @Override
    public long getVersion() {
        return version;
    }

    public void setVersion(final long version) {
        this.version = version;
    }

    @Override
	public AccountCheckType getAccountCheckType() {
    	// TODO remove these hacks
		if (marginCheckStrategy == null || marginCheckStrategy instanceof MarginCheckByLevelStrategyDumb) {
			// With no strategy, or only the placeholder from readResolve, the stored field is the
			// one source for the check type.
			return accountCheckType;
		} else {
			return marginCheckStrategy.getAccountCheckType(this);
		}
	}

    @Override
    public Map<String, CurrencyAmount> getCurrency2CodMap() {
        // Returns a copy, so callers can change the result without touching the account's
        // balances.
        return new ConcurrentHashMap<>(currency2CodMap);
    }

    @Override
    public CurrencyAmount getCurrencyAmount(final String currencyId) {
        // A missing currency yields a zero amount for that currency, and nothing is added to the
        // map.
        return currency2CodMap.getOrDefault(currencyId, CurrencyAmount.of(currencyId, BigDecimal.ZERO));
    }

    @Override
    public void setCurrency2CodMap(final Map<String, CurrencyAmount> currency2CodMap) {
        // Copies the argument into a new ConcurrentHashMap, which rejects null keys and values, so
        // the caller's map is not shared afterwards.
        this.currency2CodMap = new ConcurrentHashMap<>(
                Objects.requireNonNull(currency2CodMap, "Argument 'currency2CodMap' shouldn't be null"));
    }


    @Override
    public BigDecimal computeCodInMarginCurrency(final ICurrencyConverter converter) {
        // An account with mtId 0 is treated as a fund sub-account: it must have check type NONE,
        // and it returns zero without touching codInMarginCurrency or the credit.
        if (mtId == 0) {
            if (accountCheckType != AccountCheckType.NONE && getMTId() == 0) {
                throw new IllegalStateException(String.format("Fund sub account %d has wrong accountCheckType %s",
                        getAccountId(), accountCheckType));
            }
            return BigDecimal.ZERO;
        }
        final BigDecimal result;
        if (currency2CodMap.isEmpty()) {
            // With no per-currency balances, the single deposit-currency COD balance is converted
            // into the margin currency.
            result = convertImpl(converter, depositCurrencyID, marginCurrencyID,
                    MathUtility.toBigDecimal(codInDepositCurrency));
        } else {
            // Each balance is converted into the margin currency and summed; for example 100 USD
            // plus 50 EUR at 1.1 into USD gives 155.
            result = currency2CodMap.values().stream()
                        .map(currencyAccount -> convert(converter, getMarginCurrencyID(), currencyAccount))
                        .reduce(BigDecimal::add)
                        .orElse(BigDecimal.ZERO);

        }
        // The stored field is rounded for the margin currency, but the caller gets the unrounded
        // sum; the credit is converted from deposit to margin currency alongside it.
        codInMarginCurrency = MathUtility.legacyRounding(result.doubleValue(), marginCurrencyID);
        creditInMarginCurrency = convertImpl(converter, depositCurrencyID,
                marginCurrencyID, creditInDepositCurrency);

        return result;
    }

    @Override
    public BigDecimal computeCodInDepositCurrency(final ICurrencyConverter converter) {
        if (currency2CodMap.isEmpty()) {
            // With no per-currency balances, the stored value is returned as a BigDecimal and no
            // field is written.
            return MathUtility.toLegacyBigDecimal(codInDepositCurrency, depositCurrencyID);
        }

        final BigDecimal result = currency2CodMap.values().stream()
                    .map(currencyAccount -> convert(converter, getDepositCurrencyID(), currencyAccount))
                    .reduce(BigDecimal::add)
                    .orElse(BigDecimal.ZERO);
        // Overwrites the deposit-currency COD balance with the rounded total, replacing any
        // earlier adjustments made through the adjust methods.
        codInDepositCurrency = MathUtility.legacyRounding(result.doubleValue(), depositCurrencyID);
        return result;
    }

    /**
     * Adds amount to the balance for currencyId, creating the entry when absent; for example 100
     * then -30 for the same currency leaves 70.
     */
    @Override
    public void adjustCurrencyAccount(final String currencyId, final BigDecimal amount) {
        // ConcurrentHashMap.compute runs atomically for each key, so concurrent adjustments to the
        // same currency all take effect; a null currencyId throws NullPointerException before any
        // change.
        currency2CodMap.compute(Objects.requireNonNull(currencyId), (currency, currBalance) ->  {
            if (currBalance == null) {
                return CurrencyAmount.of(currency, amount);
            }
            return currBalance.add(amount);
        });
    }

    private BigDecimal convert(final ICurrencyConverter converter,
            final String toCurrency, final CurrencyAmount currencyAccount) {
        return convertImpl(converter, currencyAccount.getCurrencyId(), toCurrency,
                currencyAccount.getAmountBigDecimal());
    }

    private BigDecimal convertImpl(final ICurrencyConverter converter,
            final String fromCurrency, final String toCurrency, final BigDecimal amount) {
        try {
            // The converter receives the mmId and mtId of this account, so set them before
            // converting.
            return converter.convertCurrency(getMMId(), getMTId(),
                    fromCurrency, toCurrency, amount);
        } catch (CurrencyConversionException e) {
            // A checked conversion failure becomes an unchecked IllegalStateException, which
            // aborts the compute methods before they write any field.
            throw new IllegalStateException(e);
        }
    }

    @Deprecated
    public void setAccountCheckType(AccountCheckType accountCheckType) {
        // The field is stored first; with a real strategy, a derived strategy is installed, and
        // setMarginCheckStrategy then overwrites this field with that strategy's own check type.
        this.accountCheckType = accountCheckType;
        if (marginCheckStrategy == null || marginCheckStrategy instanceof MarginCheckByLevelStrategyDumb) {
            return;
        }
        setMarginCheckStrategy(marginCheckStrategy.withAccountCheckType(accountCheckType, this));
    }

    private Object readResolve() throws ObjectStreamException {
        // Gives deserialized accounts a placeholder strategy when none was read, so the delegating
        // methods have a non-null target and getAccountCheckType falls back to the stored field.
        if (marginCheckStrategy == null) {
            marginCheckStrategy = MarginCheckByLevelStrategyDumb.create();
        }
        return this;
    }

}
