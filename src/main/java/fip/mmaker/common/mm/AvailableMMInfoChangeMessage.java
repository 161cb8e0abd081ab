/*
 * Immutable message carrying a snapshot of market makers' available info together with the reason
 * it changed. The constructor rejects null arguments and copies the collection into an array, and
 * equality compares that array element by element plus the reason.
 */
package fip.mmaker.common.mm;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

/**
 * JMS сообщение об изменении доступной информации маркет мейкеров.
 */
public class AvailableMMInfoChangeMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "AvailableMMInfoChangeMessage";
    private static final long serialVersionUID = 5254363434774567454L;

    private final AvailableMMInfo[] availableMMInfos;

    private final Reason reason;

    public AvailableMMInfoChangeMessage(Collection<AvailableMMInfo> availableMMInfos, Reason reason) {
        if (availableMMInfos == null) {
            throw new IllegalArgumentException("AvailableMMInfos can't be null");
        }
        if (reason == null) {
            throw new IllegalArgumentException("Reason can't be null");
        }
        // Snapshot: adding to the source collection later does not alter the message.
        this.availableMMInfos = availableMMInfos.toArray(new AvailableMMInfo[availableMMInfos.size()]);
        this.reason = reason;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }

    public AvailableMMInfo[] getAvailableMMInfos() {
        // Returns the internal array itself, so a caller writing into it changes the message.
        return availableMMInfos;
    }

    public Reason reason() {
        return reason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            AvailableMMInfoChangeMessage that = (AvailableMMInfoChangeMessage) o;

            // Arrays.equals compares elements in order with their equals, so the same infos in
            // another order are unequal; reason is an enum, so == suffices.
            return Arrays.equals(availableMMInfos, that.availableMMInfos) && reason == that.reason;
        }
    }

    @Override
    public int hashCode() {
        return 31 * reason.hashCode() + (availableMMInfos != null ? Arrays.hashCode(availableMMInfos) : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AvailableMMInfoChangeMessage: ").append(Arrays.toString(availableMMInfos))
                          .append(", reason=").append(reason);
        return sb.toString();
    }

    /**
     * Why the available info changed; both equals and hashCode depend on it.
     */
    public enum Reason {
        USER_CHANGED,
        OUT_OF_MARKET,
        SPIKE_REACTION
    }
}
