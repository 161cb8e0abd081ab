/*
 * Tests conversions between introducing-broker types. IntroducingBrokerData is built from the
 * server's fip.mtmm.common.IntroducingBrokerInfo, which pairs a broker with its
 * IMTMMIntroducingBrokerParam settings, and the Info classes are then copied from that data. The
 * settings come from a reflection proxy that answers by method name. The tests also cover
 * currency-pair parameter defaults, the e-mail parameter copy, and broker-type lookup by
 * abbreviation.
 */
package fip.bpartymgmt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IIntroducingBrokerEmailParametersInfo;
import fip.bparties.common.IntroducingBrokerBP;
import fip.bparties.common.IntroducingBrokerCurrencyPairParametersInfo;
import fip.bparties.common.IntroducingBrokerEmailParametersInfo;
import fip.bparties.common.IntroducingBrokerInfo;
import fip.bparties.common.IntroducingBrokerType;
import fip.bparties.common.MTMMIntroducingBrokerParamInfo;
import fip.mtmm.common.IMTMMIntroducingBrokerParam;
import fip.mtmm.common.mtmm.CoveringMode;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class IntroducingBrokerDataTest {

    private static final OrganizationUnit UNIT = new OrganizationUnit(8, new OrganizationType("retail"), "u", null);

    /** Broker settings as the server hands them over: answers from a map by method name. */
    private static IMTMMIntroducingBrokerParam params(Map<String, Object> values) {
        // The proxy implements the interface, and every call is answered with the map entry named
        // after the method.
        return (IMTMMIntroducingBrokerParam) Proxy.newProxyInstance(IntroducingBrokerDataTest.class.getClassLoader(),
                new Class<?>[]{IMTMMIntroducingBrokerParam.class}, (proxy, method, args) -> {
                    Object value = values.get(method.getName());
                    // A proxy returning null for a primitive return type throws
                    // NullPointerException, so boolean getters without an entry answer false.
                    if (value == null && method.getReturnType() == boolean.class) {
                        return false;
                    }
                    return value;
                });
    }

    private static fip.mtmm.common.IntroducingBrokerInfo info(String processingMode) {
        // The unit's number, 8, is what the data later reports as its organization type, and "ATP"
        // becomes its covering mode.
        IntroducingBrokerBP broker = new IntroducingBrokerBP(12, "IB", "ib1", "Broker One", 7, "B1",
                IntroducingBrokerType.fxdd, "sys@b", "sup@b", "+1", "team", "info@b", "http://b", UNIT,
                "ATP", true, IIntroducingBrokerBP.ExternalBrokerType.A, 55L);
        Map<String, Object> values = new HashMap<>();
        values.put("getDefaultDepositCurrencyId", "EUR");
        values.put("getExternalIBId", "EXT-1");
        values.put("isDropDownEnabled", true);
        values.put("getDefaultMarginCallLevel", 0.5);
        values.put("getORFGeneratedLoginNextNum", 1001L);
        // null here lets brokerDataConversions check the default processing mode.
        values.put("getDefaultProcessingMode", processingMode);
        values.put("getRebateAmount", 1.5);
        values.put("isCookieSendEnabled", true);
        values.put("getLanguage", "en");
        return new fip.mtmm.common.IntroducingBrokerInfo(broker, params(values), "build-7", "DD7", "Desk Seven", true);
    }

    @Test
    @DisplayName("broker data from the server's broker info, and the Info copies of it")
    void brokerDataConversions() {
        IntroducingBrokerData data = new IntroducingBrokerData(info(null));
        assertEquals(12L, data.getIntroducingBrokerId());
        assertEquals(7, data.getDealingDeskId());
        assertEquals("ib1", data.getShortName());
        assertEquals("Broker One", data.getFullName());
        assertEquals(8, data.getOrganizationType());
        assertEquals("B1", data.getIntroducingBrokerCode());
        assertEquals(IntroducingBrokerType.fxdd, data.getIntroducingBrokerType());
        assertEquals("sup@b", data.getSupportEmail());
        assertEquals("+1", data.getSupportPhoneNumber());
        assertEquals("team", data.getSupportTeamName());
        assertEquals("info@b", data.getInfoEmail());
        assertEquals("build-7", data.getBuildCustomizationLabel());
        assertEquals("EUR", data.getDefaultDepositCurrencyId());
        assertEquals("EXT-1", data.getExternalIBId());
        assertTrue(data.isDropDownEnabled());
        // No entry for this getter, so the proxy answers false.
        assertFalse(data.isAutoRegistrationEnabled());
        assertEquals(0.5, data.getDefaultMarginCallLevel());
        assertEquals(1001L, data.getORFGeneratedLoginNextNum());
        assertEquals(CoveringMode.ATP, data.getDefaultCoveringMode());
        // A null processing mode becomes "P".
        assertEquals("P", data.getDefaultProcessingMode(), "no mode: position mode");
        assertNull(data.getDefaultCommissionLadderId());
        assertEquals(1.5, data.getRebateAmount());
        assertTrue(data.isCookieSendEnabled());
        assertEquals("en", data.getLanguage());
        assertTrue(data.isSocialTradingRt());
        assertNull(data.getWhitelabelId(), "the whitelabel id is not taken over");
        assertEquals("S", new IntroducingBrokerData(info("S")).getDefaultProcessingMode());

        // The whitelabel id is set on the data, so the 3 seen in both copies comes from the data.
        data.setWhitelabelId(3L);
        IntroducingBrokerInfo copy = new IntroducingBrokerInfo(data);
        assertEquals(12L, copy.getIntroducingBrokerId());
        assertEquals("Broker One", copy.getFullName());
        assertEquals(8, copy.getOrganizationType());
        assertEquals("build-7", copy.getBuildCustomizationLabel());
        assertEquals("EXT-1", copy.getExternalIBId());
        assertTrue(copy.isCookieSendEnabled());
        assertEquals(3L, copy.getWhitelabelId());

        MTMMIntroducingBrokerParamInfo params = new MTMMIntroducingBrokerParamInfo(data);
        assertEquals(12L, params.getIntroducingBrokerId());
        assertEquals("EUR", params.getDefaultDepositCurrencyId());
        // The copy reports the flag as a Boolean object.
        assertEquals(Boolean.TRUE, params.isDropDownEnabled());
        assertEquals(CoveringMode.ATP, params.getDefaultCoveringMode());
        assertEquals("P", params.getDefaultProcessingMode());
        assertEquals(IntroducingBrokerType.fxdd, params.getIntroducingBrokerType());
        assertEquals(3L, params.getWhitelabelId());
    }

    @Test
    @DisplayName("currency-pair parameters: defaults for missing values, and the Info copy")
    void currencyPairParameters() {
        // Arguments: broker 12, record 42, "USD", amount 2.0, "EUR", commission type null.
        IntroducingBrokerCurrencyPairParametersData data =
                new IntroducingBrokerCurrencyPairParametersData(12, 42, "USD", 2.0, "EUR", null);
        // With amount and units nulled, the getters fall back: amount 0.0, units the third
        // argument "USD", and commission type "L".
        data.currencyPairCommissionAmount = null;
        data.currencyPairCommissionUnits = null;
        // The numeric record id 42 is returned as a string.
        assertEquals("42", data.getRecordId());
        assertEquals(0.0, data.getCurrencyPairCommissionAmount());
        assertEquals("USD", data.getCurrencyPairCommissionUnits());
        assertEquals("L", data.getDefaultCommissionType());
        assertTrue(data.hasIntroducingBrokerId());
        assertEquals(12, data.getIntroducingBrokerId());

        IntroducingBrokerCurrencyPairParametersInfo copy = new IntroducingBrokerCurrencyPairParametersInfo(
                new IntroducingBrokerCurrencyPairParametersData(12, 42, "USD", 2.0, "EUR", "D"));
        assertEquals("42", copy.getRecordId());
        assertEquals(2.0, copy.getCurrencyPairCommissionAmount());
        // With the fifth argument set, the units are "EUR" rather than the third argument.
        assertEquals("EUR", copy.getCurrencyPairCommissionUnits());
        assertEquals("D", copy.getDefaultCommissionType());
        assertEquals(12, copy.getIntroducingBrokerId());
        assertTrue(copy.hasIntroducingBrokerId());
        // a broker id of 0 counts as none in the copy
        assertFalse(new IntroducingBrokerCurrencyPairParametersInfo(
                new IntroducingBrokerCurrencyPairParametersData(0, 42, "USD", 2.0, null, null)).hasIntroducingBrokerId());
    }

    @Test
    @DisplayName("e-mail parameters copy")
    void emailParametersCopy() {
        // The setter does nothing because the copy only reads from the source.
        IIntroducingBrokerEmailParametersInfo source = new IIntroducingBrokerEmailParametersInfo() {
            @Override public void setIntroducingBrokerId(long id) { }
            @Override public long getIntroducingBrokerId() { return 12; }
            @Override public String getLanguageId() { return "de"; }
            @Override public String getInfoEmail() { return "info@de"; }
            @Override public String getSupportEmail() { return "support@de"; }
        };
        IntroducingBrokerEmailParametersInfo copy = new IntroducingBrokerEmailParametersInfo(source);
        assertEquals(12, copy.getIntroducingBrokerId());
        assertEquals("de", copy.getLanguageId());
        assertEquals("info@de", copy.getInfoEmail());
        assertEquals("support@de", copy.getSupportEmail());
    }

    @Test
    @DisplayName("broker type by abbreviation")
    void brokerTypeByAbbreviation() {
        for (IntroducingBrokerType type : IntroducingBrokerType.values()) {
            // Every constant comes back from its own abbreviation, so no two constants share one.
            assertSame(type, IntroducingBrokerType.findByAbbr(type.getAbbr()));
        }
        assertSame(IntroducingBrokerType.calravik, IntroducingBrokerType.findByAbbr("X"));
        // Lookup is case-sensitive: "x" does not match "X".
        assertNull(IntroducingBrokerType.findByAbbr("x"));
        assertNull(IntroducingBrokerType.findByAbbr("Z"));
        assertNull(IntroducingBrokerType.findByAbbr(null));
        // bt_prime is in the bt-or-calravik group, and fxdd is only in the wider group that adds
        // fxdd.
        assertTrue(IntroducingBrokerType.bt_prime.isBtOrCalravik());
        assertFalse(IntroducingBrokerType.fxdd.isBtOrCalravik());
        assertTrue(IntroducingBrokerType.fxdd.isBtOrCalravikOrFxdd());
        assertFalse(IntroducingBrokerType.direct.isBtOrCalravikOrFxdd());
    }
}
