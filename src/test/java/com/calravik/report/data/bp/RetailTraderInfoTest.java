/*
 * Tests the display text RetailTraderInfo builds: the full name, the commissions summary and the
 * user list. A helper fills the long constructor with fixed values so each test varies only the
 * names, users and commissions.
 */
package com.calravik.report.data.bp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.customers.common.IUser;
import fip.customers.common.User;
import fip.mtmm.common.ProcessingMode;
import fip.reports.common.Commission;

import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class RetailTraderInfoTest {

    private static RetailTraderInfo info(String title, String first, String middle, String last,
            List<IUser> users, List<Commission> commissions) {
        return new RetailTraderInfo(1, title, first, middle, last, null, null, null, null, null, null, null, null,
                null, 2, null, null, users, null, 3, null, 4, null, 5, null, "rm", commissions, 0, 0, 0, null,
                ProcessingMode.POSITION_MODE, "low");
    }

    private static RetailTraderInfo withCommissions(Commission... commissions) {
        return info(null, "Ann", null, "Lee", List.of(), List.of(commissions));
    }

    @Test
    @DisplayName("retail trader report text")
    void retailTraderReportText() {
        RetailTraderInfo info = info("Dr", "Ann", " ", "Lee", List.of(new User(1, "ann"), new User(2, "bob")),
                List.of(new Commission(1, "EUR/USD", 2.5, "DEPOSIT_CURRENCY"),
                        new Commission(2, "GBP/USD", 2.5, "DEPOSIT_CURRENCY")));
        // The blank middle name is skipped, so the remaining parts are joined by single spaces.
        assertEquals("Dr Ann Lee", info.getFullName());
        // Both commissions share the amount and the unit, so the text collapses to one value with
        // two decimals, DEPOSIT_CURRENCY shown as DC.
        assertEquals("2.50 DC", info.getCommissionsText());
        // Users appear as ID and login pairs joined by ", " with no trailing separator.
        assertEquals("ID: 1, Login: ann, ID: 2, Login: bob", info.getUserListText());
        // Once amounts or units differ, each commission is listed as symbol, amount and unit
        // followed by ", ", the last one included; BASE_CURRENCY shows as BC.
        assertEquals("EUR/USD: 2.50 DC, GBP/USD: 3.00 BC, ",
                withCommissions(new Commission(1, "EUR/USD", 2.5, "DEPOSIT_CURRENCY"),
                        new Commission(2, "GBP/USD", 3, "BASE_CURRENCY")).getCommissionsText());
    }

    @Test
    void commissionsTextBranches() {
        assertEquals("", withCommissions().getCommissionsText());
        // A unit other than the two known ones is printed as given.
        assertEquals("1.00 USD", withCommissions(new Commission(1, "A", 1, "USD")).getCommissionsText());
        assertEquals("A: 1.00 DC, B: 1.00 BC, ",
                withCommissions(new Commission(1, "A", 1, "DEPOSIT_CURRENCY"),
                        new Commission(2, "B", 1, "BASE_CURRENCY")).getCommissionsText(),
                "same amount, other unit");
        assertEquals("A: 1.00 DC, B: 1.00 DC, C: 2.00 DC, ",
                withCommissions(new Commission(1, "A", 1, "DEPOSIT_CURRENCY"),
                        new Commission(2, "B", 1, "DEPOSIT_CURRENCY"),
                        new Commission(3, "C", 2, "DEPOSIT_CURRENCY")).getCommissionsText());
    }

    @Test
    void namesAndUsers() {
        // Names that are all null or blank give an empty string rather than stray spaces.
        assertEquals("", info(null, " ", "", null, List.of(), List.of()).getFullName());
        assertEquals("", info(null, null, null, null, List.of(), List.of()).getUserListText());
        // A null user list fails already in the constructor.
        assertThrows(NullPointerException.class, () -> info(null, null, null, null, null, List.of()));
    }
}
