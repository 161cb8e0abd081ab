/*
 * Serializable value for one trading session of a dealing desk, holding an id, a desk id and a
 * start date. The finish date may be null. The status methods compare these dates with the current
 * clock on every call, so their answers change over time.
 */
package fip.calendar.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class TradingSession implements Serializable, ITradingSession {
    private static final long serialVersionUID = 8670348756382756401L;
    private static final int INITIAL_BUFFER_SIZE = 216;

    private final long id;
    private long dealingDeskId;

    private final Date startDate;
    @Nullable
    private final Date finishDate;


    public TradingSession(long id, long dealingDeskId, Date startDate, @Nullable Date finishDate) {
        this.id = id;
        this.dealingDeskId = dealingDeskId;
        // The start date must be non-null because isTradingSessionStarted dereferences it.
        this.startDate = Objects.requireNonNull(startDate, "startDate");
        this.finishDate = finishDate;
    }

    @Override
    public long getSessionId() {
        return id;
    }

    @Override
    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public boolean isTradingSessionSubmitted() {
        // A session with no finish date counts as submitted, whatever its start date.
        return finishDate == null;
    }

    @Override
    public boolean isTradingSessionStarted() {
        // The start is strictly before now; a start equal to the current millisecond is not yet
        // started.
        return startDate.before(new Date());
    }

    @Override
    public boolean isTradingSessionFinished() {
        // True once a finish date exists and has passed.
        return finishDate != null && finishDate.before(new Date());
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    @Nullable
    public Date getFinishDate() {
        return finishDate;
    }


    @Override
    public String toString() {
        // Dates are left out, so two sessions with the same ids print alike.
        return "{id=" + id + " ddId=" + dealingDeskId + '}';
    }

}
