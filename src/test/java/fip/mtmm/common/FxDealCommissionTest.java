/*
 * Checks that FxDealCommission turns a one-character type code and amount into a per-deal
 * commission, classifies the type, and keeps every field when copied with a new lot size. The test
 * expects a per-deal amount for 'D', the amount spread over the lot for 'L', and NaN for 'V' and
 * 'P'. Unknown or lower-case type codes and unknown unit names are expected to throw.
 */
package fip.mtmm.common;

import static org.junit.jupiter.api.Assertions.*;

import fip.base.common.cp.CommissionType;
import fip.mtmm.common.FxDealCommission.CommissionUnit;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class FxDealCommissionTest {

    /**
     * Currency "USD", counterparty id 1 and unit USD are fixed here, so only the type code, amount
     * and lot size vary between cases.
     */
    private static FxDealCommission commission(char type, double amount, long lotSize) {
        return new FxDealCommission(type, amount, lotSize, "USD", 1L, CommissionUnit.USD);
    }

    @Test
    @DisplayName("deal commission per deal")
    void dealCommissionPerDeal() {
        assertEquals(7.0, commission('D', 7.0, 100000).getCommissionAmount());
        FxDealCommission lot = commission('L', 7.0, 100000);
        // A lot-based amount is divided by the lot size: 7.0 / 100000 = 0.00007, and after
        // re-lotting to 10000 it is 0.0007; the 1e-15 tolerance absorbs binary rounding of the
        // division.
        assertEquals(0.00007, lot.getCommissionAmount(), 1e-15);
        assertEquals(0.0007, lot.withNewStandardLotSize(10000).getCommissionAmount(), 1e-15);
        assertTrue(Double.isNaN(commission('V', 7.0, 100000).getCommissionAmount()));
    }

    @Test
    void typesAndUnits() {
        FxDealCommission percent = commission('P', 0.5, 1000);
        assertTrue(Double.isNaN(percent.getCommissionAmount()));
        assertTrue(percent.isPercentCommission() && !percent.isLotBasedCommission());
        assertTrue(commission('V', 1, 1).isVolumeBasedCommission());
        assertTrue(commission('D', 1, 1).isOnDealCommission());

        // A separately built "EUR" string is passed on purpose: the assertSame below passes only
        // if the stored currency id is the same instance as the literal.
        FxDealCommission deal = new FxDealCommission('D', 3.0, 1000, new String("EUR"), 9L, "PIPS");
        // Re-lotting a 'D' commission to lot size 5 leaves its amount of 3.0 unchanged, because
        // the amount is not spread over the lot.
        FxDealCommission relotted = deal.withNewStandardLotSize(5);
        assertEquals(3.0, relotted.getCommissionAmount());
        assertEquals(CommissionType.DEAL, relotted.getTheCommissionType());
        assertSame("EUR", relotted.getCommissionCurrencyID());
        assertEquals(9L, relotted.getCpId());
        assertTrue(relotted.isPipsCommissionUnit());
        assertFalse(commission('D', 1, 1).isPipsCommissionUnit());
        // The cast picks the enum overload, and a null unit is expected to read as not pips rather
        // than throw.
        assertFalse(new FxDealCommission('D', 1, 1, "USD", 1L, (CommissionUnit) null).isPipsCommissionUnit());
    }

    @Test
    void unknownTypeOrUnitRefused() {
        // Type codes are case sensitive, so 'd' fails like 'X'; unit names are too, since "pips"
        // is refused where "PIPS" was accepted above, and a null currency gives a
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> commission('d', 1, 1));
        assertThrows(IllegalArgumentException.class, () -> commission('X', 1, 1));
        assertThrows(IllegalArgumentException.class, () -> new FxDealCommission('D', 1, 1, "USD", 1L, "pips"));
        assertThrows(NullPointerException.class, () -> new FxDealCommission('D', 1, 1, null, 1L, CommissionUnit.USD));
    }
}
