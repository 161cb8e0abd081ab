/*
 * Declares what the margin code reads and changes on a trader account: amounts kept in both margin
 * and deposit currency, adjust and charge methods for balances, and the levels, status code and
 * strategy that rate it. MarginCheckByLevelStrategyDumb takes its levels and check type from this
 * interface's getters, and AccountsUtils derives an auto rate from getNumWins.
 */
package fip.accounts.common;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.quotes.common.currencyconverter.ICurrencyConverter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * A trader account: its balances in margin and deposit currency, its margin state and the
 * margin check strategy that rates it. Accounts are ordered by account id.
 */
@SuppressWarnings("rawtypes")
public interface IAccount extends Comparable {

    String getProcessingMode();

    void setProcessingMode(String processingMode);

    /**
     * Score read by AccountsUtils.computeAutoGoodBadRate: zero or less yields the minimum rate,
     * the configured maximum wins or more yields the maximum, with a linear rate in between.
     */
    long getNumWins();

    void setNumWins(long numWins);

    double getPLDiffInMarginCurrency();

    void setPLDiffInMarginCurrency(double plDiffInMarginCurrency);

    /**
     * Copies the state of the given account into this one.
     */
    void replace(IAccount account);

    void adjustRPLInDepositCurrency(double aRPLInDepositCurrency);

    void adjustMargin(double aDeltaMargin);

    void adjustCODInDepositCurrency(double aDeltaCODInDepositCurrency);

    void adjustOpenPositionsAmountInMarginCurrency(double deltaAmountInMarginCurrency);

    void chargeCommissionInDepositCurrency(double commissionAmountInDepositCurrency);

    /**
     * Returns the code of the {@link AccountStatus} that the margin check strategy computes now.
     */
    short computeMarginStatus();

    double getCODInDepositCurrency();

    BigDecimal getCreditInDepositCurrency();

    BigDecimal getCreditInMarginCurrency();

    void setCODInDepositCurrency(double codInDepositCurrency);

    double getCODInMarginCurrency();

    void setCODInMarginCurrency(double codInMarginCurrency);

    double getMargin();

    void setMargin(double margin);

    double getMarginInDepositCurrency();

    void setMarginInDepositCurrency(double marginInDepositCurrency);

    double getUPLInMarginCurrency();

    void setUPLInMarginCurrency(double uplInMarginCurrency);

    double getUPLInDepositCurrency();

    void setUPLInDepositCurrency(double uplInDepositCurrency);

    /**
     * Every strategy method takes the account as an argument, so one strategy instance can serve
     * many accounts, as the MarginCheckByLevelStrategyDumb singleton does.
     */
    IMarginCheckStrategy getMarginCheckStrategy();

    void setMarginCheckStrategy(IMarginCheckStrategy marginCheckStrategy);

    /**
     * MarginCheckByLevelStrategyDumb returns this stored level as its liquidation call level, so
     * under that strategy the account's own setting decides.
     */
    double getLiquidationCallLevel();

    void setLiquidationCallLevel(double liquidationCallLevel);

    /**
     * MarginCheckByLevelStrategyDumb returns this stored level as its margin call level.
     */
    double getMarginCallLevel();

    void setMarginCallLevel(double marginCallLevel);

    /**
     * Holds an AccountStatus code, from 0 for TRADING to 3 for LIQUIDATION; a short is stored
     * rather than the enum, so any other value has no matching constant.
     */
    short getAccountStatus();

    /**
     * Takes the value of AccountStatus.getCode(); computeMarginStatus returns a code in the same
     * form, ready to store here.
     */
    void setAccountStatus(short accountStatus);

    long getMMId();

    void setMMId(long mmId);

    String getMarginCurrencyID();

    void setMarginCurrencyID(String marginCurrencyID);

    String getDepositCurrencyID();

    void setDepositCurrencyID(String depositCurrencyID);

    boolean isPlAutoconvert();

    void setPlAutoconvert(boolean plAutoconvert);

    long getAccountId();

    void setAccountId(long accountId);

    long getIbId();

    double getAccountValueInMarginCurrency();

    double getAccountValueInDepositCurrency();

    double getOpenPositionsAmountInMarginCurrency();

    void setOpenPositionsAmountInMarginCurrency(double openPositionsAmountInMarginCurrency);

    double getOpenPositionsAmountInDepositCurrency();

    void setOpenPositionsAmountInDepositCurrency(double openPositionsAmountInDepositCurrency);

    double getLastAdjustmentAmountInDepositCurrency();

    void setLastAdjustmentAmountInDepositCurrency(double lastAdjustmentAmountInDepositCurrency);

    /**
     * Positive is an excess and negative a deficit, as IMarginCheckStrategy defines; the
     * maintenance and liquidation getters below give the same kind of figure for their thresholds.
     */
    double getTradingMarginExcessDeficitInMarginCurrency();

    double getTradingMarginExcessDeficitInDepositCurrency();

    double getMaintenanceMarginExcessDeficitInMarginCurrency();

    double getMaintenanceMarginExcessDeficitInDepositCurrency();

    double getLiquidationMarginExcessDeficitInMarginCurrency();

    double getLiquidationMarginExcessDeficitInDepositCurrency();

    Date getMarginCallDate();

    void setMarginCallDate(Date marginCallDate);

    long getMTId();

    void setMTId(long mtId);

    boolean isMarginCheckRequired();

    /**
     * Read by MarginCheckByLevelStrategyDumb as its trading level; unlike the two call levels,
     * this interface declares no setter for it.
     */
    double getTradingLevel();

    long getHolderID();

    String getHolderShortName();

    String getExtAccId();

    void setExtAccId(String extAccId);

    boolean isFundAccount();

    long getVersion();

    /**
     * MarginCheckByLevelStrategyDumb uses this as its check type; per AccountCheckType, NONE
     * accounts are never margin checked.
     */
    AccountCheckType getAccountCheckType();

    /**
     * Amounts keyed by currency id, the same ids that getCurrencyAmount and adjustCurrencyAccount
     * take.
     */
    Map<String, CurrencyAmount> getCurrency2CodMap();

    CurrencyAmount getCurrencyAmount(String currencyId);

    void setCurrency2CodMap(Map<String, CurrencyAmount> currency2CodMap);

    /**
     * Converts the balances to margin currency, stores the rounded result and returns the sum.
     */
    BigDecimal computeCodInMarginCurrency(ICurrencyConverter converter);

    /**
     * Converts the balances to deposit currency, stores the rounded result and returns the sum.
     */
    BigDecimal computeCodInDepositCurrency(ICurrencyConverter converter);

    void adjustCurrencyAccount(String currencyId, BigDecimal amount);
}
