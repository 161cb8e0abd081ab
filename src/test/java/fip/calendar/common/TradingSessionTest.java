/*
 * Checks TradingSession's started, finished and submitted flags against the current clock. Start
 * and end times are placed one or two hours around now, so the results do not depend on when the
 * test runs.
 */
package fip.calendar.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class TradingSessionTest {
    private static final long HOUR = 3_600_000;

    private static Date in(long millis) {
        // Times are offsets from now; a negative offset lies in the past.
        return new Date(System.currentTimeMillis() + millis);
    }

    @Test
    @DisplayName("trading session state")
    void sessionThatRanAndEnded() {
        TradingSession session = new TradingSession(1, 2, in(-2 * HOUR), in(-HOUR));
        assertTrue(session.isTradingSessionStarted());
        assertTrue(session.isTradingSessionFinished());
        // A session that has ended is not reported as submitted.
        assertFalse(session.isTradingSessionSubmitted());
    }

    @Test
    void runningSessionIsNotFinished() {
        TradingSession session = new TradingSession(1, 2, in(-HOUR), in(HOUR));
        assertTrue(session.isTradingSessionStarted());
        assertFalse(session.isTradingSessionFinished());
    }

    @Test
    void futureAndOpenEndedSessions() {
        TradingSession future = new TradingSession(1, 2, in(HOUR), in(2 * HOUR));
        assertFalse(future.isTradingSessionStarted());
        assertFalse(future.isTradingSessionFinished());
        TradingSession openEnded = new TradingSession(1, 2, in(-HOUR), null);
        // With no end time, the session reports submitted but not finished.
        assertTrue(openEnded.isTradingSessionSubmitted());
        assertFalse(openEnded.isTradingSessionFinished());
        // A null start time is refused.
        assertThrows(NullPointerException.class, () -> new TradingSession(1, 2, null, null));
    }
}
