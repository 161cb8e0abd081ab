/*
 * Serializable record of one login, holding a non-null time and client IP string; toString prints
 * both through Guava's MoreObjects helper.
 */
package com.calravik.report.data.wt;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class WtLogin implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Date time;
    private final String clientIp;

    public WtLogin(Date time, String clientIp) {
        // The Date reference is stored and returned as is, so calling setTime on it elsewhere
        // changes this record too.
        this.time = Objects.requireNonNull(time, "time");
        this.clientIp = Objects.requireNonNull(clientIp, "clientIp");
    }

    public Date getTime() {
        return time;
    }

    public String getClientIp() {
        return clientIp;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
            .add("time", time)
            .add("clientIp", clientIp)
            .toString();
    }

}
