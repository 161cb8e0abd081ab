/*
 * Checks MMakerCache, which holds market makers by id together with flat arrays of subordinated
 * and higher links. A market maker's kind follows the type of its business party: dealing desk,
 * integrated or registration. getHigherMMsWithoutRMMs looks up every linked id to drop
 * registration market makers. updateMM adds or replaces entries, and the cache must survive Java
 * serialization and stay updatable.
 */
package fip.mmaker.common.mm;

import static org.junit.jupiter.api.Assertions.*;

import fip.bparties.common.BusinessParty;
import fip.bparties.common.DealingDeskBP;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IntegratedMarketMakerBP;
import fip.bparties.common.RegistationMarketMakerBP;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class MMakerCacheTest {

    private static MarketMaker mm(IBusinessParty bp) {
        // Every market maker shares the same settings and the FIP backend, so only the business
        // party varies.
        return new MarketMaker(bp, 1L, "USD", 0d, true, "mmaker", Backend.FIP);
    }

    private static final MarketMaker DD = mm(new DealingDeskBP(1, "DD", "Desk"));
    private static final MarketMaker IMM = mm(new IntegratedMarketMakerBP(2, "IMM", "Integrated", "I", "C", "", true));
    private static final MarketMaker RMM = mm(new RegistationMarketMakerBP(3, "RMM", "Registration", "R", 1));
    /**
     * The links are given as plain id lists: higher ones 1, 3, 2 and one subordinated id, 3.
     */
    private static final LinkedMMInfo[] HIGHER = {new LinkedMMInfo(1), new LinkedMMInfo(3), new LinkedMMInfo(2)};
    private static final LinkedMMInfo[] SUB = {new LinkedMMInfo(3)};

    private static long[] ids(LinkedMMInfo[] links) {
        return Arrays.stream(links).mapToLong(LinkedMMInfo::getLinkedMarketMakerId).toArray();
    }

    @Test
    @DisplayName("market-maker cache")
    void marketMakerCache() {
        MMakerCache cache = new MMakerCache(List.of(DD, IMM, RMM), SUB, HIGHER);

        assertTrue(cache.getMarketMaker(1).isDealingDesk());
        assertTrue(cache.isIntegratedMm(2));
        assertTrue(cache.getMarketMaker(3).isRegistratedMM());
        // The links come back in the order given.
        assertArrayEquals(new long[] {1, 3, 2}, ids(cache.getHigherMMs(1)));
        assertArrayEquals(new long[] {3}, ids(cache.getSubordinatedMMs(1)));
        // Id 3 belongs to a registration market maker and is dropped, while the order of the rest
        // stays.
        assertArrayEquals(new long[] {1, 2}, ids(cache.getHigherMMsWithoutRMMs(1)));
    }

    @Test
    void kindFollowsBusinessPartyType() {
        MarketMaker plain = mm(new BusinessParty(9, "P", "Plain", "X"));
        // A plain business party gives none of the three kinds.
        assertFalse(plain.isDealingDesk() || plain.isIntegratedMM() || plain.isRegistratedMM());
        assertFalse(DD.isIntegratedMM() || DD.isRegistratedMM());
        assertFalse(RMM.isDealingDesk() || RMM.isIntegratedMM());
        assertEquals("DD[MMId=1]", DD.toDisplayName());
        // Equal despite a different business party kind and different names, since both have id 1
        // and the same other settings.
        assertEquals(mm(new BusinessParty(1, "other", "other", "X")), DD);
        // A null backend is refused.
        assertThrows(NullPointerException.class,
                () -> new MarketMaker(new DealingDeskBP(1, "DD", "Desk"), 1L, "USD", 0d, true, "mmaker", null));
    }

    @Test
    void unknownIdsAndUpdates() {
        MMakerCache cache = new MMakerCache(List.of(DD, RMM), SUB, HIGHER);
        // Unknown ids answer false rather than failing, and id 1 is a dealing desk, not
        // integrated.
        assertFalse(cache.isMarketMaker(2));
        assertFalse(cache.isIntegratedMm(2));
        assertFalse(cache.isIntegratedMm(1));
        // a linked id without a market maker in the cache cannot be classified
        assertThrows(NullPointerException.class, () -> cache.getHigherMMsWithoutRMMs(1));

        cache.updateMM(IMM);
        // A null update is ignored, and the first update adds id 2, so the filter now succeeds.
        cache.updateMM(null);
        assertTrue(cache.isMarketMaker(2));
        assertArrayEquals(new long[] {1, 2}, ids(cache.getHigherMMsWithoutRMMs(1)));
        MarketMaker offline = mm(new DealingDeskBP(1, "DD2", "Desk"));
        offline.setOnline(false);
        // An update with an existing id replaces the stored market maker, including its online
        // flag.
        cache.updateMM(offline);
        assertFalse(cache.getMarketMaker(1).isOnline());
    }

    @Test
    void cacheSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new MMakerCache(List.of(DD, IMM, RMM), SUB, HIGHER));
        }
        MMakerCache copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (MMakerCache) in.readObject();
        }
        // After deserialization the copy still classifies links and accepts new market makers.
        assertTrue(copy.isIntegratedMm(2));
        assertArrayEquals(new long[] {1, 2}, ids(copy.getHigherMMsWithoutRMMs(1)));
        copy.updateMM(mm(new DealingDeskBP(4, "DD4", "Desk")));
        assertTrue(copy.isMarketMaker(4));
    }
}
