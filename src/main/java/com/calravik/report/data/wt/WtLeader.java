/*
 * Serializable holder of a leader record: a long rtId, two flags, and optional nickname, email,
 * channel and chat, all fixed at construction.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;

import javax.annotation.Nullable;

public class WtLeader implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long rtId;
    private final boolean positionMode;
    private final boolean active;

    /**
     * Nickname, email, channel and chat accept null, so callers of their getters must check before
     * use.
     */
    @Nullable
    private final String nickname;
    @Nullable
    private final String email;

    @Nullable
    private final WtChannel channel;
    @Nullable
    private final WtChat chat;

    /**
     * No argument is validated: the primitives cannot be null, and every reference parameter is
     * nullable.
     */
    public WtLeader(long rtId, boolean positionMode, boolean active, @Nullable String nickname, @Nullable String email, @Nullable WtChannel channel, @Nullable WtChat chat) {
        this.rtId = rtId;
        this.positionMode = positionMode;
        this.active = active;
        this.nickname = nickname;
        this.email = email;
        this.channel = channel;
        this.chat = chat;
    }

    public long getRtId() {
        return rtId;
    }

    /**
     * Returns the flag exactly as passed in, with no default applied.
     */
    public boolean isPositionMode() {
        return positionMode;
    }

    public boolean isActive() {
        return active;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public WtChannel getChannel() {
        return channel;
    }

    @Nullable
    public WtChat getChat() {
        return chat;
    }

}
