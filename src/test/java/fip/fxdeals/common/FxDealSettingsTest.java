package fip.fxdeals.common;

import static fip.fxdeals.common.DealsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.accounts.common.Account;
import fip.mtmm.common.FxDealCommission;
import fip.mtmm.common.FxDealCommission.CommissionUnit;

import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class FxDealSettingsTest {
    private final DealsFixture fx = new DealsFixture();
    private final Account account = account(10, MT, "USD", "EUR");

    private FxDealSettings settings(char type, double perLot, String currency, long cpId, CommissionUnit unit) {
        return new FxDealSettings(100000, 100, new FxDealCommission(type, perLot, 100000, currency, cpId, unit));
    }

    private double inUsd(FxDealSettings settings, long cpId, double amount) {
        return settings.getCommissionAmountInUSD(amount, account, fx.converter, fx.pairs.getCurrencyPair(MM, cpId)).getAmount();
    }

    @Test
    @DisplayName("deal settings and commission")
    void commissionInDepositAndUsd() throws Exception {
        // 7 USD a lot of 100,000: 300,000 costs 21 USD, in EUR sold at the EUR/USD bid 1.20
        FxDealSettings usdPerLot = settings('L', 7, "USD", EURUSD, CommissionUnit.USD);
        assertEquals(-21.0, inUsd(usdPerLot, EURUSD, 300000));
        assertEquals(-17.5, usdPerLot.getCommissionInDepositCurrency(account, fx.pairs.getCurrencyPair(MM, EURUSD), fx.converter, 300000));
    }

    @Test
    void perDealCommission() throws Exception {
        // 5 GBP a deal, whatever its amount: in EUR through EUR/GBP (ask 0.80); in USD at the GBP/USD mid 1.5
        FxDealSettings perDeal = settings('D', 5, "GBP", EURUSD, CommissionUnit.USD);
        assertEquals(-6.25, perDeal.getCommissionInDepositCurrency(account, fx.pairs.getCurrencyPair(MM, EURUSD), fx.converter, 2));
        assertEquals(-7.5, inUsd(perDeal, EURUSD, 2));
    }

    @Test
    void depositCurrencyUnit() throws Exception {
        // 200 EUR a lot is 0.002 a unit: 1000 units cost 2 EUR; the USD path has no such unit
        FxDealSettings perUnit = settings('L', 200, "EUR", EURUSD, CommissionUnit.DEPOSIT_CURRENCY);
        assertEquals(-2.0, perUnit.getCommissionInDepositCurrency(account, fx.pairs.getCurrencyPair(MM, EURUSD), fx.converter, 1000));
        assertThrows(IllegalArgumentException.class, () -> inUsd(perUnit, EURUSD, 1000));
        assertThrows(IllegalArgumentException.class, () -> inUsd(settings('L', 1, "USD", EURUSD, CommissionUnit.UNDEFINED), EURUSD, 1));
    }

    @Test
    void pipsCommissionTakesCounterToUsdMid() {
        // 2 pips a lot; EUR/GBP through GBP/USD (mid 1.5), EUR/JPY through the inverse of USD/JPY (mid 100)
        assertEquals(-30.0, inUsd(settings('L', 2, "USD", EURGBP, CommissionUnit.PIPS), EURGBP, 100000));
        assertEquals(-20.0, inUsd(settings('L', 2, "USD", EURJPY, CommissionUnit.PIPS), EURJPY, 100000));
    }

    @Test
    void baseCurrencyCommission() {
        // 10 base units a lot; EUR at the EUR/USD mid 1.25, a stock CFD takes the amount unconverted
        assertEquals(-12.5, inUsd(settings('L', 10, "USD", EURGBP, CommissionUnit.BASE_CURRENCY), EURGBP, 100000));
        assertEquals(-10.0, inUsd(settings('L', 10, "USD", CFD, CommissionUnit.BASE_CURRENCY), CFD, 100000));
    }

    @Test
    void noCommissionSetIsZeroUsd() {
        assertEquals(0.0, inUsd(new FxDealSettings(), EURUSD, 100000));
    }

    @Test
    void separateByAccount() {
        IFxDealSettingsRO a = settings('L', 1, "USD", EURUSD, CommissionUnit.USD);
        IFxDealSettingsRO b = settings('L', 2, "USD", GBPUSD, CommissionUnit.USD);
        Map<Long, Map<FxDealSettingKey, IFxDealSettingsRO>> byAccount = FxDealSettings.separateByAccount(Map.of(
                FxDealSettings.getKey(1, EURUSD), a, FxDealSettings.getKey(1, GBPUSD), b, FxDealSettings.getKey(2, EURUSD), a));
        assertEquals(Map.of(1L, Map.of(FxDealSettings.getKey(1, EURUSD), a, FxDealSettings.getKey(1, GBPUSD), b),
                2L, Map.of(FxDealSettings.getKey(2, EURUSD), a)), byAccount);
    }
}
