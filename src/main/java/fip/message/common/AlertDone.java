/*
 * Immutable record of a handled Alert: the alert, the id of the issuer and the resulting reaction.
 * Both references must be non-null, or the constructor throws NullPointerException.
 */
package fip.message.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class AlertDone implements Serializable {

    private final static long serialVersionUID = 1L;
    private final Alert             alert;
    private final long              issuerId;
    private final Alert.Reaction    resultReaction;

    public AlertDone(Alert alert, long issuerId, Alert.Reaction resultReaction) {
        // The constructor does not check that resultReaction is one of alert.getReactions(), so
        // any Reaction is accepted.
        this.alert = Preconditions.checkNotNull(alert, " alert can not be null here");
        this.issuerId = issuerId;
        this.resultReaction = Preconditions.checkNotNull(resultReaction, " resultReaction can not be null here");
    }

    public Alert getAlert() {
        return alert;
    }

    public long getIssuerId() {
        return issuerId;
    }

    public Alert.Reaction getResultReaction() {
        return resultReaction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AlertDone alertDone = (AlertDone) o;
        // Delegates to Alert.equals, which includes the alert's timestamp, so records of two
        // separately created but otherwise identical alerts are unequal.
        return Objects.equals(issuerId, alertDone.issuerId) && Objects.equals(alert, alertDone.alert) && Objects.equals(resultReaction, alertDone.resultReaction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(alert, issuerId, resultReaction);
    }

    @Override
    public String toString() {
        return "AlertDone{" +
                "alert=" + alert +
                ", issuerId=" + issuerId +
                ", resultReaction=" + resultReaction +
                '}';
    }
}
