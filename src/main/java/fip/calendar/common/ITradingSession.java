/*
 * Describes a dealing desk's trading session by its id, three state flags, and its start and
 * finish dates.
 */
package fip.calendar.common;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * A trading session of a dealing desk.
 */
public interface ITradingSession {

    long getSessionId();

    long getDealingDeskId();

    boolean isTradingSessionSubmitted();

    boolean isTradingSessionStarted();

    boolean isTradingSessionFinished();

    Date getStartDate();

    @Nullable
    Date getFinishDate();
}
