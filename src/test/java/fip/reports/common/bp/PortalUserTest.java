/*
 * Checks how PortalUser and BrokerPortalUser fold broker lists into maps keyed by ib id. It also
 * checks how BrokerPortalUser indexes accounts by account id, each tied to a known broker. Brokers
 * sharing an ib id merge into one entry that collects their non-null catIbId values in input
 * order. The broker map cannot be changed, and a null broker list is refused. The last tests cover
 * CurrencyExposureReportLine's conversion rate and BpFundTransferSummary's per-currency look-up.
 */
package fip.reports.common.bp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.IntroducingBrokerType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class PortalUserTest {
    private static final OrganizationUnit UNIT = new OrganizationUnit(1, new OrganizationType("IB"), "unit", null);

    /**
     * Names derive from the ib id, so brokers differ only in ib id and catIbId.
     */
    private static PortalUser.Broker broker(long ibId, Long catIbId) {
        return new PortalUser.Broker(ibId, catIbId, "b" + ibId, "c" + ibId, IntroducingBrokerType.direct, UNIT,
                List.of(), null, null, null, Locale.US);
    }

    private static BrokerPortalUser.Broker oldBroker(long ibId, Long catIbId) {
        return new BrokerPortalUser.Broker(ibId, catIbId, "b" + ibId, "c" + ibId, IntroducingBrokerType.direct,
                UNIT, List.of(), null, null, null, Locale.US);
    }

    /**
     * Only the account id, the owning ib id and rtName vary between accounts.
     */
    private static BrokerPortalUser.Account account(long accountId, long ibId, String rtName) {
        return new BrokerPortalUser.Account(accountId, ibId, "USD", true, 1, 2, rtName, null, null, null, true,
                null, 0);
    }

    private static BrokerPortalUser brokerUser(List<BrokerPortalUser.Broker> brokers,
            List<BrokerPortalUser.Account> accounts) {
        return new BrokerPortalUser(1, 5, 9, "login", "name", null, "USD", null, brokers, accounts, 1, null);
    }

    @Test
    @DisplayName("portal users")
    void portalUsers() {
        PortalUser user = new PortalUser(1, 5, 9, null, "login", "name", null, "USD", null,
                List.of(broker(5, 50L), broker(5, 51L), broker(6, null)), 1, null, List.of(100L), 0);
        // The ib ids 5, 5 and 6 merge into two entries.
        assertEquals(2, user.getBrokers().size());
        assertEquals(List.of(50L, 51L), user.getBrokers().get(5L).getCatIbIds());
        // A broker whose only catIbId is null gets an empty list, not null.
        assertEquals(List.of(), user.getBrokers().get(6L).getCatIbIds());

        BrokerPortalUser old = brokerUser(List.of(oldBroker(5, 50L), oldBroker(5, 51L)),
                List.of(account(100, 5, "ann"), account(101, 5, "bob")));
        assertEquals(List.of(50L, 51L), old.getBrokers().get(5L).getCatIbIds());
        assertEquals("bob", old.getAccounts().get(101L).getRtName());
        assertEquals(2, old.getAccounts().size());
        // An account pointing at ib id 99, which no broker has, makes construction fail with a
        // message naming 99.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> brokerUser(List.of(oldBroker(5, 50L)), List.of(account(100, 99, "ann"))));
        assertTrue(e.getMessage().contains("99"), e.getMessage());
    }

    @Test
    void mergeSkipsMissingCategoryAndDuplicateAccountLastWins() {
        PortalUser user = new PortalUser(1, 5, 9, null, "login", "name", null, "USD", null,
                List.of(broker(5, null), broker(5, 52L), broker(5, null)), 1, null, List.of(), 0);
        // Null catIbIds are skipped wherever they fall in the run, leaving just [52].
        assertEquals(List.of(52L), user.getBrokers().get(5L).getCatIbIds());
        // The merged broker map rejects changes.
        assertThrows(UnsupportedOperationException.class, () -> user.getBrokers().clear());

        BrokerPortalUser old = brokerUser(List.of(oldBroker(5, null)),
                List.of(account(7, 5, "first"), account(7, 5, "second")));
        // When two accounts share an id, the later one stays in the map.
        assertEquals("second", old.getAccounts().get(7L).getRtName());
        // Empty broker and account lists produce an empty map.
        assertEquals(Map.of(), brokerUser(List.of(), List.of()).getBrokers());
        assertThrows(NullPointerException.class, () -> brokerUser(null, List.of()));
        assertThrows(NullPointerException.class, () -> new PortalUser(1, 5, 9, null, "login", "name", null,
                "USD", null, null, 1, null, List.of(), 0));
    }

    @Test
    @DisplayName("small report rules")
    void smallReportRules() {
        CurrencyExposureReportLine line = new CurrencyExposureReportLine("EUR");
        line.setNetExposure(100);
        line.setNotionalExposure(125);
        // The conversion rate is notional over net exposure: 125 / 100 = 1.25. A zero net exposure
        // yields 0 instead of dividing by zero.
        assertEquals(1.25, line.getConversionRate());
        line.setNetExposure(0);
        assertEquals(0d, line.getConversionRate());

        BpFundTransferSummary summary = new BpFundTransferSummary(2, Map.of("USD", 150.5));
        assertEquals(150.5, summary.getAmount("USD"));
        // A currency absent from the summary's map reads as 0.0.
        assertEquals(0.0, summary.getAmount("EUR"));
    }

    @Test
    void conversionRateRoundsToLegacyPrecision() {
        CurrencyExposureReportLine line = new CurrencyExposureReportLine("USD");
        line.setNetExposure(-3);
        line.setNotionalExposure(2);
        // 2 / −3 = −0.666…, rounded to eight decimals.
        assertEquals(-0.66666667, line.getConversionRate());
        line.setNetExposure(1e-10);
        // A net exposure of 1e-10 counts as zero, so the rate is 0 rather than 2e10.
        assertEquals(0d, line.getConversionRate(), "within epsilon of zero");
        assertThrows(NullPointerException.class, () -> new CurrencyExposureReportLine(null));
    }

    @Test
    void fundTransferSummaryRefusesNullMap() {
        assertThrows(NullPointerException.class, () -> new BpFundTransferSummary(0, null));
    }
}
