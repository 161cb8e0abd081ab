/*
 * Checks the customer-session model across three parts. Session takes its user, login and party
 * ids from its BusinessPartyUser, masks the password and leaves out the application token in
 * toString, and compares by session id alone. BusinessPartyUser maps each party class to at most
 * one role predicate and a display label, judges expiry against the clock and compares by user and
 * party. User orders by login then id, Role ids resolve both ways, and ApplicationInfo tells
 * dealer and connector applications apart by name. The tests share no state apart from the FUTURE
 * constant and the bpUser helper.
 */
package fip.customers.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.BusinessParty;
import fip.bparties.common.DealingDeskBP;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IntegratedMarketMakerBP;
import fip.bparties.common.IntroducingBrokerBP;
import fip.bparties.common.IntroducingBrokerType;
import fip.bparties.common.RetailTrader;
import fip.bparties.common.SalesAssociateBP;
import fip.bparties.common.SalespersonBP;
import fip.bparties.common.SystemHolder;
import fip.customers.common.businesspartyuser.BusinessPartyUser;
import fip.customers.common.businesspartyuser.IBusinessPartyUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class SessionAndUsersTest {

    /**
     * One hour (3,600,000 ms) past class loading, so any user built with it is not yet expired
     * while the tests run.
     */
    private static final long FUTURE = System.currentTimeMillis() + 3_600_000L;

    private static BusinessPartyUser bpUser(IUser user, IBusinessParty party, long expiration) {
        // Every user built here gets context party id 9, whatever the party's own id; the tests
        // check that value through Session.getContextBusinessPartyId.
        return new BusinessPartyUser(user, party, 9, true, expiration);
    }

    @Test
    @DisplayName("users, sessions, roles")
    void usersSessionsRoles() {
        User user = new User(7, "ann", "secret");
        BusinessPartyUser dealer = bpUser(user, new DealingDeskBP(5, "dd", "Desk"), FUTURE);
        ApplicationInfo app = new ApplicationInfo(3, "DEALER_UI", 1000, 2000, false, "token");
        // The full constructor: session id 77, start date, client address, the dealer user, the
        // application and a build label.
        Session session = new Session(77, new Date(0), "127.0.0.1", dealer, app, "build-1");

        assertEquals(7, session.getUserId());
        assertEquals("ann", session.getLoginName());
        assertEquals(5, session.getBusinessPartyId());
        // The context id is the 9 handed to bpUser, not the party id 5 read on the line before.
        assertEquals(9, session.getContextBusinessPartyId());
        assertEquals("secret", session.getPassword());
        String text = session.toString();
        // The password stays readable through the getter but toString shows only asterisks, so the
        // raw value must not appear anywhere in the text.
        assertTrue(text.contains("password=***") && !text.contains("secret"), text);
        // runAppName is the application's name and sessionValidateTimeout its third constructor
        // value, 1000.
        assertTrue(text.contains("runAppName=DEALER_UI") && text.contains("sessionValidateTimeout=1000"), text);
        // The application's last constructor value must stay out of the session's text.
        assertFalse(text.contains("token"), text);

        assertTrue(dealer.isDealingDeskUser());
        assertEquals("Dealing Desk", dealer.getBpartyDecodedType());
        assertFalse(dealer.isUserExpired());
        assertTrue(app.isDealer());
        assertFalse(app.isConnector());
        assertSame(Role.RUN_APPLICATION, Role.findById(11));

        // The list holds the user that has a password, while the expected list built below uses no
        // password; the two still match because User equality ignores the password.
        List<User> users = new ArrayList<>(List.of(new User(2, "bob"), user, new User(1, "bob")));
        Collections.sort(users);
        // Order is by login name first, then by id, so "ann" leads, and the two "bob" users follow
        // as id 1 then id 2.
        assertEquals(List.of(user, new User(1, "bob"), new User(2, "bob")), users);
    }

    @Test
    @DisplayName("session rules: required values, masked or absent password, identity by session id")
    void sessionRules() {
        BusinessPartyUser noPassword = bpUser(new User(8, "bea"), new SystemHolder(1, "sh", "System", "SH"), FUTURE);
        // The short constructor takes no application, yet getApplicationInfo still returns an
        // object, with id 0.
        Session session = new Session(5, new Date(0), noPassword);
        assertEquals(0, session.getApplicationInfo().getApplicationId());
        String text = session.toString();
        // With no password set, the text shows null instead of the mask.
        assertTrue(text.contains("password=null") && text.contains("runAppName=null"), text);

        session.setPassword("later");
        assertTrue(session.toString().contains("password=***"));
        // The password set on the session is not passed down to the user it wraps.
        assertNull(session.getUser().getPassword(), "the user keeps its own password");

        // Equality rests on the session id alone: a different date, user, party and an expiry of 0
        // still compare equal.
        assertEquals(session, new Session(5, new Date(1), bpUser(new User(9, "cy"), new DealingDeskBP(2, "d", "d"), 0)));
        assertNotEquals(session, new Session(6, new Date(0), noPassword));

        // The date and the user are required; each null throws at once in the constructor.
        assertThrows(NullPointerException.class, () -> new Session(1, null, noPassword));
        assertThrows(NullPointerException.class, () -> new Session(1, new Date(0), null));
        // The long constructor also throws when it is given nulls for several of its values.
        assertThrows(NullPointerException.class,
                () -> new Session(1, new Date(0), null, false, noPassword, null, 0, null, null, null));
    }

    @Test
    @DisplayName("business-party user: role by party type, expiry, identity, no password")
    void businessPartyUserRules() {
        OrganizationUnit unit = new OrganizationUnit(1, new OrganizationType("t"), "u", null);
        IUser user = new User(3, "cy", "pw");
        BusinessPartyUser ib = bpUser(user, new IntroducingBrokerBP(10, "ib", "IB", 1, "C", IntroducingBrokerType.direct, unit, "STP", false, null), FUTURE);
        BusinessPartyUser rt = bpUser(user, new RetailTrader(11, "rt", "RT", "RT", 10, unit.getOrganizationType(), null, null, null), FUTURE);
        BusinessPartyUser sh = bpUser(user, new SystemHolder(12, "sh", "SH", "SH"), FUTURE);
        BusinessPartyUser sp = bpUser(user, new SalespersonBP(13, "sp", "SP", "SP", 1, 10, 0), FUTURE);
        BusinessPartyUser sa = bpUser(user, new SalesAssociateBP(14, "sa", "SA", "SA", 1, 13, 0), FUTURE);
        BusinessPartyUser imm = bpUser(user, new IntegratedMarketMakerBP(15, "mm", "MM", "IMM", "c", "p", true), FUTURE);
        BusinessPartyUser plain = bpUser(user, new BusinessParty(16, "x", "X", "XX"), FUTURE);

        assertTrue(ib.isIntroducingBrokerOperator() && rt.isRetailTrader() && sh.isSystemOperator()
                && sp.isSalesPerson() && sa.isSalesAssociate());
        // The five typed parties each answer true to exactly one role predicate; the market-maker
        // party and the plain party answer none of them.
        for (IBusinessPartyUser u : List.of(ib, rt, sh, sp, sa, imm, plain)) {
            int roles = (u.isDealingDeskUser() ? 1 : 0) + (u.isIntroducingBrokerOperator() ? 1 : 0) + (u.isRetailTrader() ? 1 : 0)
                    + (u.isSystemOperator() ? 1 : 0) + (u.isSalesPerson() ? 1 : 0) + (u.isSalesAssociate() ? 1 : 0);
            assertEquals(u == imm || u == plain ? 0 : 1, roles, u.toString());
        }
        // Known party classes get a fixed label; the plain BusinessParty falls back to its own
        // fourth constructor value, "XX".
        assertEquals(List.of("Introducing Broker", "Retail Trader", "System Holder", "Salesperson", "Sales Associate",
                        "Integrated Market Maker", "XX"),
                Arrays.asList(ib.getBpartyDecodedType(), rt.getBpartyDecodedType(), sh.getBpartyDecodedType(),
                        sp.getBpartyDecodedType(), sa.getBpartyDecodedType(), imm.getBpartyDecodedType(), plain.getBpartyDecodedType()));
        // Matches on the party id, 10 here, not on the user id.
        assertTrue(ib.isBpartyUser(10));
        assertFalse(ib.isBpartyUser(11));

        // An expiry one millisecond in the past counts as expired, and so does an expiry of 0.
        assertTrue(bpUser(user, plain.getBusinessParty(), System.currentTimeMillis() - 1).isUserExpired());
        assertTrue(bpUser(user, plain.getBusinessParty(), 0).isUserExpired());
        // A business-party user has no password of its own; asking for one throws.
        assertThrows(UnsupportedOperationException.class, ib::getPassword);

        // The same user and a party sharing only id 16, with every other value different.
        BusinessPartyUser sameUserAndParty = new BusinessPartyUser(user, new BusinessParty(16, "", "", "SH"), 0, false, 0);
        assertEquals(plain, sameUserAndParty);
        // equals looks at the user and party only, while equalsBusinessPartyUserParams also
        // compares the remaining constructor values, so the two methods disagree here.
        assertFalse(plain.equalsBusinessPartyUserParams(sameUserAndParty));
        assertNotEquals(ib, bpUser(new User(4, "cy"), ib.getBusinessParty(), FUTURE));
        assertThrows(NullPointerException.class, () -> new BusinessPartyUser(null, ib.getBusinessParty(), 0, true, 0));
        assertThrows(NullPointerException.class, () -> new BusinessPartyUser(user, null, 0, true, 0));
    }

    @Test
    @DisplayName("user equality and order, role ids, application kinds")
    void usersRolesApplications() {
        // Only id and login name count: two users differing only in password are equal and must
        // hash alike.
        assertEquals(new User(1, "ann", "a"), new User(1, "ann", "b"));
        // Login comparison is case-sensitive.
        assertNotEquals(new User(1, "ann"), new User(1, "Ann"));
        assertNotEquals(new User(1, "ann"), new User(2, "ann"));
        assertEquals(new User(1, "ann").hashCode(), new User(1, "ann", "x").hashCode());
        // "a" sorts before "b" even though id 9 is larger than id 1.
        assertTrue(new User(9, "a").compareTo(new User(1, "b")) < 0, "login name decides first");
        assertEquals(0, new User(1, "a").compareTo(new User(1, "a")));
        assertThrows(NullPointerException.class, () -> new User(1, null));
        assertFalse(new User(1, "ann", "secret").toString().contains("secret"));

        Set<Integer> ids = new HashSet<>();
        // Every role id is unique and finds its own constant again through findById.
        for (Role role : Role.values()) {
            assertTrue(ids.add(role.getId()), "duplicate id " + role.getId());
            assertSame(role, Role.findById(role.getId()));
        }
        // Ids with no role return null rather than throwing.
        assertNull(Role.findById(18));
        assertNull(Role.findById(0));

        // The name test ignores case but needs the whole name, so WEB_DEALER_UI is not a dealer,
        // and a default-built application is neither kind.
        assertTrue(new ApplicationInfo(1, "connector_api", 0, 0, false, null).isConnector());
        assertTrue(new ApplicationInfo(1, "dealer_ui", 0, 0, false, null).isDealer());
        assertFalse(new ApplicationInfo(1, "WEB_DEALER_UI", 0, 0, false, null).isDealer());
        assertFalse(new ApplicationInfo().isConnector());
        assertFalse(new ApplicationInfo().isDealer());
    }
}
