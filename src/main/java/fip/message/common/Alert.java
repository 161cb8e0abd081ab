/*
 * Immutable, serializable alert holding ids, a header, a body, a non-empty set of allowed
 * reactions and a creation timestamp. The constructors reject a null header, body or reaction set,
 * and they reject an empty set or a set containing null. The reactions are copied into an
 * ImmutableSet, so later changes to the caller's set do not reach the alert. Equality and hashing
 * cover every field, timestamp included. AlertDone wraps an Alert together with the reaction that
 * was chosen.
 */
package fip.message.common;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Alert implements Serializable {

    private final static long serialVersionUID = 1L;
    private final long id;
    private final long bpartyId;
    private final long subjId1;
    private final long subjId2;
    private final String header;
    private final String body;
    private final ImmutableSet<Reaction> reactions;
    private final long timeStamp;

    /**
     * Stamps the alert with the current time, so two calls with identical arguments made in
     * different milliseconds produce unequal alerts.
     */
    public Alert(long id, long bpartyId, long subjId1, long subjId2, String header, String body,
            Set<Reaction> reactions) {
        this(id, bpartyId, subjId1, subjId2, header, body, reactions, System.currentTimeMillis());
    }

    public Alert(long id, long bpartyId, long subjId1, long subjId2, String header, String body,
            Set<Reaction> reactions, long timeStamp) {
        this.id = id;
        this.bpartyId = bpartyId;
        this.subjId1 = subjId1;
        this.subjId2 = subjId2;
        this.header = Preconditions.checkNotNull(header, "header should not be null");
        this.body = Preconditions.checkNotNull(body, "body should not be null");
        // The null check runs first, so a null set gives a NullPointerException carrying that
        // message before checkReactions is reached.
        this.reactions = checkReactions(Preconditions.checkNotNull(reactions, " Reactions should not be null!"));
        this.timeStamp = timeStamp;
    }

    /**
     * Fails with IllegalArgumentException when the collection is empty or holds null. The copy
     * drops duplicates and detaches the alert from the caller's collection.
     */
    private static ImmutableSet<Reaction> checkReactions(Collection<Reaction> theReactions) {
        Preconditions.checkArgument(!theReactions.isEmpty() && !Predicates.in(theReactions).apply(null),
                "There should be non-null reactions!");
        return ImmutableSet.copyOf(theReactions);
    }

    public long getId() {
        return id;
    }

    public long getBpartyId() {
        return bpartyId;
    }

    public long getSubjId1() {
        return subjId1;
    }

    public long getSubjId2() {
        return subjId2;
    }

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns the immutable copy, so callers cannot change an alert's reactions through it.
     */
    public Set<Reaction> getReactions() {
        return reactions;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Alert alert = (Alert) o;
        return Objects.equals(id, alert.id) && Objects.equals(bpartyId, alert.bpartyId) && Objects.equals(subjId1,
                alert.subjId1) && Objects.equals(subjId2, alert.subjId2) && Objects.equals(header, alert.header)
                && Objects.equals(body, alert.body) && Objects.equals(reactions, alert.reactions) && Objects.equals(
                timeStamp, alert.timeStamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bpartyId, subjId1, subjId2, header, body, reactions, timeStamp);
    }

    @Override
    public String toString() {
        return "Alert{" +
                "id=" + id +
                ", bpartyId=" + bpartyId +
                ", subjId1=" + subjId1 +
                ", subjId2=" + subjId2 +
                ", header='" + header + '\'' +
                ", body='" + body + '\'' +
                ", reactions=" + reactions +
                ", timestamp=" + new Date(timeStamp) +
                '}';
    }

    /**
     * Responses an alert can offer; AlertDone records the one that was chosen.
     */
    public static enum Reaction {
        READ,
        DO_NOW,
        DO_NOT_DO;
    }
}
