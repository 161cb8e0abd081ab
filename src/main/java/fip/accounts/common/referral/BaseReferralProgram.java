/*
 * Holds the fields common to all referral programs: the constructor stores id, type, optional
 * description and the start and end times in final fields, and each getter returns its field as
 * stored. Because equals and hashCode are not overridden, two programs with the same fields are
 * still distinct keys.
 */
package fip.accounts.common.referral;

import java.time.ZonedDateTime;

import javax.annotation.Nullable;

/**
 * The fields every referral program has; the typed programs (RcoProgram, RfrProgram, RofProgram)
 * delegate to one of these.
 */
public class BaseReferralProgram implements ReferralProgram {
    private static final long serialVersionUID = 7243790524306011259L;

    private final long id;
    private final ProgramType type;
    @Nullable
    private final String description;
    private final ZonedDateTime startTime;
    private final ZonedDateTime endTime;

    /**
     * Checks none of its arguments; only the description is marked as allowed to be null.
     */
    public BaseReferralProgram(final long id, final ProgramType type, @Nullable final String description,
                               final ZonedDateTime startTime, final ZonedDateTime endTime) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ProgramType getType() {
        return type;
    }

    @Override
    @Nullable
    public String getDescription() {
        return description;
    }

    @Override
    public ZonedDateTime getStartTime() {
        return startTime;
    }

    @Override
    public ZonedDateTime getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        // Only the description is quoted, so a null one prints as 'null' inside the quotes.
        return "BaseReferralProgram{" +
                "id=" + id +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
