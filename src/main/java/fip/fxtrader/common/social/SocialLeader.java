package fip.fxtrader.common.social;

import java.io.Serializable;

/**
 * A social trading leader: a retail trader and the account that others follow.
 */
public class SocialLeader implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long rtId;
    private final long accountId;
    private final String name;
    private final String email;
    private final boolean positionMode;
    private final boolean active;

    public SocialLeader(long rtId, long accountId, String name, String email, boolean positionMode,
            boolean active) {
        this.rtId = rtId;
        this.accountId = accountId;
        this.name = name;
        this.email = email;
        this.positionMode = positionMode;
        this.active = active;
    }

    public long getRtId() {
        return rtId;
    }

    @Override
    public String toString() {
        return "SocialLeader{rtId=" + rtId + ", accountId=" + accountId + ", name=" + name + ", email=" + email
                + ", positionMode=" + positionMode + ", active=" + active + '}';
    }
}
