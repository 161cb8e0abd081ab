/*
 * Checks that DocumentType.extract inverts abbr for every constant, and that an unknown or null
 * abbreviation fails with a NullPointerException whose message names the argument, such as "abbr:
 * XX".
 */
package com.calravik.trader.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DocumentTypeTest {

    @Test
    void extractByAbbreviation() {
        for (DocumentType type : DocumentType.values()) {
            assertEquals(type, DocumentType.extract(type.abbr()));
        }
        assertEquals(DocumentType.ONE_CLICK_AGREEMENT, DocumentType.extract("OC"));
        assertEquals("abbr: XX", assertThrows(NullPointerException.class, () -> DocumentType.extract("XX")).getMessage());
        assertEquals("abbr", assertThrows(NullPointerException.class, () -> DocumentType.extract(null)).getMessage());
    }
}
