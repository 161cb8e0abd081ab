/*
 * Tests MarginCheckByValueStrategy, which sets the account's status by comparing its
 * margin-currency value with two fixed thresholds, a margin-call value and a liquidation value,
 * instead of levels times margin. account() builds on AccountTest.usdEurAccount with thresholds
 * 1000 and 500 EUR. status() asks the strategy directly, while computeMarginStatus goes through
 * the account. Deposit-currency figures scale the thresholds by COD in deposit currency divided by
 * COD in margin currency.
 */
package fip.accounts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class MarginCheckByValueStrategyTest {

    /** USD/EUR account valued at the given EUR amount, 1.1 USD a EUR, checked against 1000 / 500 EUR. */
    private static Account account(double valueInMarginCurrency, AccountCheckType type) {
        Account account = AccountTest.usdEurAccount();
        account.setMarginCheckStrategy(new MarginCheckByValueStrategy(1000, 500, type));
        account.setCODInMarginCurrency(valueInMarginCurrency);
        account.setCODInDepositCurrency(valueInMarginCurrency * 1.1);
        return account;
    }

    private static AccountStatus status(double value, AccountCheckType type) {
        Account account = account(value, type);
        return account.getMarginCheckStrategy().computeStatus(account);
    }

    @Test
    @DisplayName("margin check by fixed values")
    void marginCheckByValue() {
        // A value has to exceed a threshold to stay above it: 1200 trades, 1000 exactly is a
        // margin call, 700 is inside the band, and 500 exactly liquidates.
        assertEquals(AccountStatus.TRADING, status(1200, AccountCheckType.BASE));
        assertEquals(AccountStatus.MARGIN_CALL, status(1000, AccountCheckType.BASE));
        assertEquals(AccountStatus.MARGIN_CALL, status(700, AccountCheckType.BASE));
        assertEquals(AccountStatus.LIQUIDATION, status(500, AccountCheckType.BASE));
        assertEquals(AccountStatus.LIQUIDATION.getCode(), account(500, AccountCheckType.BASE).computeMarginStatus());

        Account account = account(1200, AccountCheckType.BASE);
        // Trading and maintenance excess are both measured from 1000: 1200 - 1000 = 200;
        // liquidation excess is 1200 - 500 = 700.
        assertEquals(200.0, account.getTradingMarginExcessDeficitInMarginCurrency());
        assertEquals(200.0, account.getMaintenanceMarginExcessDeficitInMarginCurrency());
        assertEquals(700.0, account.getLiquidationMarginExcessDeficitInMarginCurrency());
        // thresholds converted at COD in deposit / COD in margin currency = 1.1
        assertEquals(220.0, account.getTradingMarginExcessDeficitInDepositCurrency());
        assertEquals(220.0, account.getMaintenanceMarginExcessDeficitInDepositCurrency());
        assertEquals(770.0, account.getLiquidationMarginExcessDeficitInDepositCurrency());
    }

    @Test
    void checkTypeNoneAlwaysTradesAndOnlyLiquidationStopsTrading() {
        // Check type NONE gives TRADING even at 100, far below both thresholds.
        assertEquals(AccountStatus.TRADING, status(100, AccountCheckType.NONE));

        Account account = account(100, AccountCheckType.BASE);
        IMarginCheckStrategy strategy = account.getMarginCheckStrategy();
        // Under BASE, only LIQUIDATION forbids trading; a margin call still allows it.
        assertFalse(strategy.canTradeInStatus(account, AccountStatus.LIQUIDATION));
        assertTrue(strategy.canTradeInStatus(account, AccountStatus.MARGIN_CALL));

        account.setAccountCheckType(AccountCheckType.NONE); // installs a NONE copy of the strategy
        MarginCheckByValueStrategy none = assertInstanceOf(MarginCheckByValueStrategy.class,
                account.getMarginCheckStrategy());
        // The NONE copy keeps the original thresholds.
        assertEquals(1000.0, none.getMarginCallValue());
        assertEquals(500.0, none.getLiquidationCallValue());
        assertEquals(AccountCheckType.NONE, account.getAccountCheckType());
        assertEquals(AccountStatus.TRADING.getCode(), account.computeMarginStatus());
        assertTrue(none.canTradeInStatus(account, AccountStatus.LIQUIDATION));
    }

    @Test
    void freeMarginIsMeasuredFromTheLiquidationValue() {
        Account account = account(800, AccountCheckType.BASE);
        // Free margin is 800 - 500 = 300; the margin measure for 100 comes out as 0.
        assertEquals(300.0, account.getMarginCheckStrategy().getFreeMarginMeasure(account));
        assertEquals(0.0, account.getMarginCheckStrategy().getMarginMeasure(account, 100));
    }

    @Test
    void depositCurrencyFiguresNeedACodInMarginCurrencyUnlessTheCurrenciesMatch() {
        // With COD in margin currency at 0, the conversion ratio has no value, and each
        // deposit-currency figure throws IllegalArgumentException.
        Account account = account(0, AccountCheckType.BASE);
        account.setCODInDepositCurrency(1100);
        assertThrows(IllegalArgumentException.class, account::getTradingMarginExcessDeficitInDepositCurrency);
        assertThrows(IllegalArgumentException.class, account::getMaintenanceMarginExcessDeficitInDepositCurrency);
        assertThrows(IllegalArgumentException.class, account::getLiquidationMarginExcessDeficitInDepositCurrency);

        account.setDepositCurrencyID("EUR"); // same currency: thresholds taken as they are
        // With both currencies EUR: 1100 - 1000 = 100 and 1100 - 500 = 600.
        assertEquals(100.0, account.getTradingMarginExcessDeficitInDepositCurrency());
        assertEquals(100.0, account.getMaintenanceMarginExcessDeficitInDepositCurrency());
        assertEquals(600.0, account.getLiquidationMarginExcessDeficitInDepositCurrency());
    }

    @Test
    void constructorRefusesNegativeOrInvertedThresholds() {
        // The strategy refuses a margin-call value below the liquidation value, a negative value
        // and a null check type.
        assertThrows(IllegalArgumentException.class, () -> new MarginCheckByValueStrategy(500, 1000, AccountCheckType.BASE));
        assertThrows(IllegalArgumentException.class, () -> new MarginCheckByValueStrategy(-1, 0, AccountCheckType.BASE));
        assertThrows(IllegalArgumentException.class, () -> new MarginCheckByValueStrategy(1, -1, AccountCheckType.BASE));
        assertThrows(NullPointerException.class, () -> new MarginCheckByValueStrategy(1, 1, null));
        // equal thresholds leave no margin-call band
        MarginCheckByValueStrategy flat = new MarginCheckByValueStrategy(500, 500, AccountCheckType.BASE);
        // 500.01 is above both equal thresholds and trades; 500 exactly liquidates, never passing
        // through MARGIN_CALL.
        Account account = account(500.01, AccountCheckType.BASE);
        assertEquals(AccountStatus.TRADING, flat.computeStatus(account));
        account.setCODInMarginCurrency(500);
        assertEquals(AccountStatus.LIQUIDATION, flat.computeStatus(account));
    }
}
