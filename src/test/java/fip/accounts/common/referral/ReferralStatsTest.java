/*
 * Tests ReferralStats.buildStats, which returns a subclass chosen by ProgramType, keeps the given
 * referral and operation collections by reference and, for the commission-based type, groups
 * referrals by tier. Also checks the enum fromDbValue lookups, which are case-sensitive and return
 * null for null or unknown strings.
 */
package fip.accounts.common.referral;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.accounts.common.AccountOperationType;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ReferralStatsTest {

    /**
     * The third Referral argument is the tier the grouping uses: ids 11 and 13 share 1, and id 12
     * has 2.
     */
    private static final List<Referral> REFERRALS = List.of(new Referral(11, "a@x.test", 1, 10),
            new Referral(12, "b@x.test", 2, 11), new Referral(13, "c@x.test", 1, 10));
    private static final List<ReferralOperation> OPERATIONS = List.of(new ReferralOperation(10, 11,
            LocalDateTime.of(2024, 1, 2, 3, 4), "USD", new BigDecimal("2.50"), AccountOperationType.RB));

    @Test
    @DisplayName("referral statistics")
    void referralStatistics() {
        for (ProgramType type : ProgramType.values()) {
            ReferralStats stats = ReferralStats.buildStats(5, type, REFERRALS, OPERATIONS);
            assertEquals(type, stats.getProgramType());
            assertEquals(5, stats.getProgramId());
            // The stats hold the very lists passed in, not copies.
            assertSame(REFERRALS, stats.getReferrals());
            assertSame(OPERATIONS, stats.getReferralOperations());
            assertSame(type, ProgramType.fromDbValue(type.getDbValue()));
        }
        RcoReferralStats rco = assertInstanceOf(RcoReferralStats.class,
                ReferralStats.buildStats(5, ProgramType.COMMISSION_BASED, REFERRALS, OPERATIONS));
        Map<Integer, List<Referral>> byTier = rco.getReferralsByTierMap();
        // Each tier list keeps the input order.
        assertEquals(List.of(REFERRALS.get(0), REFERRALS.get(2)), byTier.get(1));
        assertEquals(List.of(REFERRALS.get(1)), byTier.get(2));
        assertEquals(2, byTier.size());
    }

    @Test
    void eachTypeBuildsItsOwnStatsAndRefusesMissingParts() {
        assertInstanceOf(RofReferralStats.class, ReferralStats.buildStats(1, ProgramType.ONE_TIME_FEE_BASED, REFERRALS, OPERATIONS));
        assertInstanceOf(RfrReferralStats.class, ReferralStats.buildStats(1, ProgramType.REFERRAL_FOR_REBATE, REFERRALS, OPERATIONS));
        Collection<Referral> none = null;
        for (ProgramType type : ProgramType.values()) {
            // Null referrals or null operations are refused for every program type, and so is a
            // null type.
            assertThrows(NullPointerException.class, () -> ReferralStats.buildStats(1, type, none, OPERATIONS));
            assertThrows(NullPointerException.class, () -> ReferralStats.buildStats(1, type, REFERRALS, null));
        }
        assertThrows(NullPointerException.class, () -> ReferralStats.buildStats(1, null, REFERRALS, OPERATIONS));
    }

    @Test
    void dbValueLookups() {
        assertEquals(ProgramType.COMMISSION_BASED, ProgramType.fromDbValue("RCO"));
        assertEquals(ProgramType.ONE_TIME_FEE_BASED, ProgramType.fromDbValue("ROF"));
        assertEquals(ProgramType.REFERRAL_FOR_REBATE, ProgramType.fromDbValue("RFR"));
        // Lower case "rco" returns null rather than throwing.
        assertNull(ProgramType.fromDbValue("rco"));
        assertNull(ProgramType.fromDbValue(null));
        assertEquals(RebateCommissionType.PIPS, RebateCommissionType.fromDbValue("PIPS"));
        assertEquals(RebateCommissionType.USD, RebateCommissionType.fromDbValue("USD"));
        assertNull(RebateCommissionType.fromDbValue("EUR"));
        assertEquals(RebateScheduleType.HOURLY, RebateScheduleType.fromDbValue("HOURLY"));
        assertEquals(RebateScheduleType.MONTHLY, RebateScheduleType.fromDbValue("MONTHLY"));
        assertNull(RebateScheduleType.fromDbValue("daily"));
        assertNull(RebateScheduleType.fromDbValue(null));
    }
}
