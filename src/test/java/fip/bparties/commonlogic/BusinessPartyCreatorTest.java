/*
 * Tests BusinessPartyCreator.getBusinessParty, which picks a concrete business-party class from a
 * row's type code and fills that class's own fields from the row's columns. The long overload is
 * driven through row(), which gives every column a distinct value. The short overload builds only
 * the IMM, RMM and DD classes and a plain BusinessParty for any other code. The tests also check
 * that id, names and type code survive for every type, and that missing required inputs raise
 * NullPointerException.
 */
package fip.bparties.commonlogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.AccountHolderBP;
import fip.bparties.common.BusinessParty;
import fip.bparties.common.DealingDeskBP;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IntegratedMarketMakerBP;
import fip.bparties.common.IntroducingBrokerBP;
import fip.bparties.common.IntroducingBrokerType;
import fip.bparties.common.RegistationMarketMakerBP;
import fip.bparties.common.RetailTrader;
import fip.bparties.common.SalesAssociateBP;
import fip.bparties.common.SalespersonBP;
import fip.bparties.common.SystemHolder;
import fip.mtmm.common.mtmm.CoveringMode;

import java.util.Date;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class BusinessPartyCreatorTest {

    private static final OrganizationType RETAIL = new OrganizationType("retail");
    /**
     * The unit carries RETAIL, so a retail trader's organization type can be checked against it.
     */
    private static final OrganizationUnit UNIT = new OrganizationUnit(4, RETAIL, "unit", false);
    /**
     * Four distinct dates, so a date that lands in the wrong field fails an assertion.
     */
    private static final Date CREATED = new Date(1_000L);
    private static final Date NOTICED = new Date(2_000L);
    private static final Date DISABLED = new Date(3_000L);
    private static final Date REACTIVATED = new Date(4_000L);

    /** Row with distinct values in every column, so a value in the wrong slot shows. */
    private static IBusinessParty row(String type, OrganizationUnit unit, Boolean enabled) {
        // Worked mapping: RMM reads its desk from 11, while IB, SP and SA read 22. 33 is the
        // broker id of RT and SP but the salesperson id of SA. 2.5 is the rebate of SP and SA.
        return BusinessPartyCreator.getBusinessParty(1, "short", "full", type, CREATED, 11, 22, "IBC",
                IntroducingBrokerType.indirect, 33, "IMMC", "p=1", 2.5, unit, "STP", true,
                IIntroducingBrokerBP.ExternalBrokerType.B, NOTICED, DISABLED, REACTIVATED, enabled);
    }

    @Test
    @DisplayName("typed business party from row values")
    void typedBusinessParty() {
        IntegratedMarketMakerBP imm = (IntegratedMarketMakerBP) row("IMM", UNIT, true);
        assertEquals("IMMC", imm.getImmCode());
        assertEquals("p=1", imm.getImmParams());
        assertTrue(imm.isEnabled());
        // A null enabled flag is accepted for RMM, unlike for IMM.
        assertEquals(11, ((RegistationMarketMakerBP) row("RMM", UNIT, null)).getDealingDeskId());
        assertSame(DealingDeskBP.class, row("DD", UNIT, null).getClass());

        IntroducingBrokerBP ib = (IntroducingBrokerBP) row("IB", UNIT, null);
        assertEquals(22, ib.getDealingDeskId());
        assertEquals("IBC", ib.getIntroducingBrokerCode());
        assertEquals(IntroducingBrokerType.indirect, ib.getIntroducingBrokerType());
        assertSame(UNIT, ib.getOrganizationUnit());
        // The "STP" string becomes CoveringMode.STP.
        assertEquals(CoveringMode.STP, ib.getDefaultCoveringMode());
        assertTrue(ib.isAgbrEnabled());
        // ExternalBrokerType.B makes isBTypeExternalBroker true.
        assertTrue(ib.isBTypeExternalBroker());

        RetailTrader rt = (RetailTrader) row("RT", UNIT, null);
        assertSame(RetailTrader.class, rt.getClass());
        assertEquals(33, rt.getIntroducingBrokerId());
        // A retail trader takes its organization type from the unit.
        assertEquals(RETAIL, rt.getOrganizationType());
        assertEquals(NOTICED, rt.getNoticedDate());
        assertEquals(DISABLED, rt.getDisabledDate());
        assertEquals(REACTIVATED, rt.getReactivatedDate());

        assertSame(SystemHolder.class, row("SH", UNIT, null).getClass());
        assertEquals(CREATED, ((AccountHolderBP) row("AH", UNIT, null)).getCreationTimestamp());
        SalespersonBP sp = (SalespersonBP) row("SP", UNIT, null);
        assertEquals(22, sp.getDealingDeskId());
        assertEquals(33, sp.getiBrokerId());
        assertEquals(2.5, sp.getRebatePercentage());
        SalesAssociateBP sa = (SalesAssociateBP) row("SA", UNIT, null);
        assertEquals(22, sa.getDealingDeskId());
        assertEquals(33, sa.getSalespersonId());
        assertEquals(2.5, sa.getRebatePercentage());

        // An unknown code gives a plain BusinessParty, and a null unit is accepted for it.
        IBusinessParty other = row("XX", null, null);
        assertSame(BusinessParty.class, other.getClass());
        // The loop uses enabled = false, so IMM can be built, and checks the fields that every
        // type shares.
        for (String type : new String[]{"IMM", "RMM", "DD", "IB", "RT", "SH", "AH", "SP", "SA", "XX"}) {
            IBusinessParty party = row(type, UNIT, false);
            assertEquals(1, party.getId());
            assertEquals("short", party.getShortName());
            assertEquals("full", party.getFullName());
            assertEquals(type, party.getType(), "type code kept");
        }
    }

    @Test
    @DisplayName("the market-maker overload builds IMM, RMM and DD, anything else as a plain party")
    void marketMakerOverload() {
        IntegratedMarketMakerBP imm = (IntegratedMarketMakerBP)
                BusinessPartyCreator.getBusinessParty(2, "s", "f", "IMM", 9, "C", "P", false);
        assertFalse(imm.isEnabled());
        assertEquals("C", imm.getImmCode());
        assertEquals(9, ((RegistationMarketMakerBP) BusinessPartyCreator.getBusinessParty(2, "s", "f", "RMM", 9, null, null, null)).getDealingDeskId());
        assertSame(DealingDeskBP.class, BusinessPartyCreator.getBusinessParty(2, "s", "f", "DD", 9, null, null, null).getClass());
        IBusinessParty rt = BusinessPartyCreator.getBusinessParty(2, "s", "f", "RT", 9, null, null, null);
        // RT is not one of the three types this overload builds, so it falls back to a plain
        // BusinessParty that keeps the code.
        assertSame(BusinessParty.class, rt.getClass());
        assertEquals("RT", rt.getType());
        // parties are equal by id whatever their class
        assertEquals(rt, BusinessPartyCreator.getBusinessParty(2, "x", "y", "DD", 0, null, null, null));
    }

    @Test
    @DisplayName("refusals: no type code, IMM without enabled flag, RT or IB without organization unit")
    void refusals() {
        assertThrows(NullPointerException.class, () -> row(null, UNIT, true));
        assertThrows(NullPointerException.class, () -> BusinessPartyCreator.getBusinessParty(1, "s", "f", null, 0, null, null, true));
        NullPointerException imm = assertThrows(NullPointerException.class, () -> row("IMM", UNIT, null));
        // The message names the row's ID and short name, so the failing row can be found.
        assertTrue(imm.getMessage().contains("ID=1") && imm.getMessage().contains("bpShortName=short"), imm.getMessage());
        // The short overload also requires the enabled flag for IMM.
        assertThrows(NullPointerException.class, () -> BusinessPartyCreator.getBusinessParty(1, "s", "f", "IMM", 0, null, null, null));
        assertThrows(NullPointerException.class, () -> row("RT", null, null));
        // RT and IB both need an organization unit.
        assertThrows(NullPointerException.class, () -> row("IB", null, null));
    }
}
