/*
 * Contract for a referral program: an id, a type, an optional description and a start and end
 * time. It extends Serializable, so implementations are expected to be serializable.
 */
package fip.accounts.common.referral;

import java.io.Serializable;
import java.time.ZonedDateTime;

import javax.annotation.Nullable;

public interface ReferralProgram extends Serializable {
    long getId();

    ProgramType getType();

    @Nullable
    String getDescription();

    ZonedDateTime getStartTime();

    ZonedDateTime getEndTime();
}
