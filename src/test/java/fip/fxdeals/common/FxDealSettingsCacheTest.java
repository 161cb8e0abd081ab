/*
 * Tests FxDealSettingsCache against an in-test Supplier that records each call it gets. A missing
 * account is loaded whole on its first lookup and then served from memory, while the server
 * environment reloads on every lookup. reloadForMtId caches whatever the taker reload returns,
 * entries can be put and removed with no supplier, and a failing supplier yields null without
 * dropping what was cached. Each test gets a fresh cache and supplier.
 */
package fip.fxdeals.common;

import static fip.fxdeals.common.DealsFixture.EURUSD;
import static fip.fxdeals.common.DealsFixture.GBPUSD;
import static fip.fxdeals.common.DealsFixture.withProperty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fip.base.common.AppDefiner;
import fip.mtmm.common.FxDealCommission;
import fip.mtmm.common.FxDealCommission.CommissionUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class FxDealSettingsCacheTest {
    /**
     * The two differ only in leverage, so assertSame tells which one the cache returned.
     */
    private final IFxDealSettingsRO s1 = settings(100), s2 = settings(200);
    private final FxDealSettingsCache cache = new FxDealSettingsCache();
    private final Supplier supplier = new Supplier();

    private static IFxDealSettingsRO settings(int leverage) {
        return new FxDealSettings(100000, leverage, new FxDealCommission('L', 7, 100000, "USD", EURUSD, CommissionUnit.USD));
    }

    /** The store behind the cache: settings by account, and by taker for account 30. */
    private class Supplier implements IFxDealSettingsSupplier {
        /**
         * An account with no entry makes the supplier return null.
         */
        final Map<Long, Map<FxDealSettingKey, IFxDealSettingsRO>> byAccount = new HashMap<>();
        final List<String> calls = new ArrayList<>();
        boolean failing;

        @Override
        public Map<FxDealSettingKey, IFxDealSettingsRO> getMtFxDealSettingsByAccountId(long accountId) {
            // The call is recorded before the failure check, so failed calls are counted too.
            calls.add("acc" + accountId);
            if (failing) {
                throw new IllegalStateException("store down");
            }
            return byAccount.get(accountId);
        }

        @Override
        public Map<FxDealSettingKey, IFxDealSettingsRO> reloadMtFxDealSettingsByMtId(long mtId) {
            calls.add("mt" + mtId);
            // Returns account 30's EUR/USD entry whatever taker is asked for.
            return Map.of(FxDealSettings.getKey(30, EURUSD), s2);
        }

        @Override
        public Map<FxDealSettingKey, IFxDealSettingsRO> reloadMtWithPositionsFxDealSettings(long accountId) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    @DisplayName("deal-settings cache")
    void loadsMissingAccountFromSupplier() {
        supplier.byAccount.put(10L, Map.of(FxDealSettings.getKey(10, EURUSD), s1, FxDealSettings.getKey(10, GBPUSD), s2));
        cache.setFxDealSettingsSupplier(supplier);
        assertSame(s1, cache.get(10, EURUSD));
        assertSame(s2, cache.get(10, GBPUSD), "the whole account came with the first load");
        // Two lookups, yet only one supplier call.
        assertEquals(List.of("acc10"), supplier.calls);
        assertEquals(2, cache.get(10).size());
    }

    @Test
    void serverReloadsOnEveryLookup() throws Exception {
        supplier.byAccount.put(10L, Map.of(FxDealSettings.getKey(10, EURUSD), s1));
        cache.setFxDealSettingsSupplier(supplier);
        // With the server-environment property set to "true", each get goes back to the supplier
        // and sees the changed store; withProperty restores the property afterwards.
        withProperty(AppDefiner.SERVER_ENVIRONMENT_PROPERTY, "true", () -> {
            cache.get(10, EURUSD);
            supplier.byAccount.put(10L, Map.of(FxDealSettings.getKey(10, EURUSD), s2));
            assertSame(s2, cache.get(10, EURUSD));
        });
        assertEquals(List.of("acc10", "acc10"), supplier.calls);
    }

    @Test
    void reloadByTaker() {
        cache.setFxDealSettingsSupplier(supplier);
        assertEquals(Map.of(FxDealSettings.getKey(30, EURUSD), s2), cache.reloadForMtId(500));
        cache.setFxDealSettingsSupplier(null); // ignored: the supplier set before stays
        assertSame(s2, cache.get(30, EURUSD));
        // Account 30 is served from the taker reload; no per-account call is made.
        assertEquals(List.of("mt500"), supplier.calls);
    }

    @Test
    void putAddRemoveWithoutSupplier() {
        cache.addFxDealSettings(10, EURUSD, s1);
        cache.put(FxDealSettings.getKey(20, EURUSD), s2);
        cache.put(Map.of(FxDealSettings.getKey(10, GBPUSD), s2));
        // A null map is accepted and changes nothing.
        cache.put((Map<FxDealSettingKey, IFxDealSettingsRO>) null);
        assertSame(s1, cache.get(10, EURUSD));
        // The per-account view gathers entries added through both put forms.
        assertEquals(Map.of(FxDealSettings.getKey(10, EURUSD), s1, FxDealSettings.getKey(10, GBPUSD), s2), cache.get(10));
        cache.removeFxDealSettings(10, EURUSD);
        // With no supplier, a removed entry stays missing.
        assertNull(cache.get(10, EURUSD));
        // an account with nothing cached and no supplier to ask
        assertNull(cache.get(40));
    }

    @Test
    void supplierFailureIsLoggedAndGivesNull() {
        cache.addFxDealSettings(10, EURUSD, s1);
        cache.setFxDealSettingsSupplier(supplier);
        supplier.failing = true;
        // The exception is caught and reload returns null.
        assertNull(cache.reload(10));
        // The missing pair triggers a second, failing reload, and the lookup still gives null.
        assertNull(cache.get(10, GBPUSD));
        assertSame(s1, cache.get(10, EURUSD), "what was cached stays");
        // The cached EUR/USD hit made no call, so only the two failed loads are recorded.
        assertEquals(List.of("acc10", "acc10"), supplier.calls);
    }
}
