package fip.fxtrader.common.social;

import java.io.Serializable;

/**
 * A social trading leader: a retail trader and the account that others follow.
 */
public class SocialLeader implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long rtId;

    public SocialLeader(long rtId, long accountId, String name, String email, boolean positionMode,
            boolean active) {
        this.rtId = rtId;
    }

    public long getRtId() {
        return rtId;
    }
}
