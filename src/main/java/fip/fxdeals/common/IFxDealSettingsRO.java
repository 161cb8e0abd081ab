/*
 * Read-only deal settings for one account and pair: lot size, leverage and how commission is
 * charged and computed.
 */
package fip.fxdeals.common;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mtmm.common.FxDealCommission;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;

public interface IFxDealSettingsRO {

    /**
     * Copied onto the deal by FxSpotDeal.updateDeal.
     */
    int getLotSize();

    FxDealCommission getFxDealCommission();

    /**
     * Passed by FxSpotDeal.updateDeal into the margin computation.
     */
    int getLeverage();

    CurrencyAmount getCommissionAmountInUSD(double fxDealAmount, IAccount account, IMMCurrencyConverter currencyConverter, ICurrencyPair currencyPair);

    /**
     * Throws when the amount cannot be converted into the account's deposit currency.
     */
    double getCommissionInDepositCurrency(IAccount account, ICurrencyPair currencyPair, IMMCurrencyConverter currencyConverter, double dealAmount) throws CurrencyConversionException;

    boolean isOnDealCommission();

    boolean isVolumeBasedCommission();

    boolean isPercentCommission();

}
