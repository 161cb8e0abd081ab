/*
 * Serializable record of one session: identifiers, begin and end Date, the user's first and last
 * name, an account id, and follower, profit, order and weight figures. Every field is final and
 * set only by the constructor. The constructor requires both dates and turns a null first or last
 * name into an empty string, so getFirstName and getLastName never return null. Numeric fields are
 * primitives with no range check. toString lists every field in declaration order and quotes the
 * two names.
 */
package com.calravik.report.data.bo;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class BoLeaderSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long rtId;

    private final long sessionId;

    private final Date begin;

    private final Date end;

    private final long userId;

    private final String firstName;

    private final String lastName;

    private final long accountId;

    private final int followers;

    private final double unclearedProfit;

    private final double clearedProfit;

    private final long totalOrders;

    private final double totalWeight;

    public BoLeaderSession(
            final long rtId,
            final long sessionId,
            final Date begin,
            final Date end,
            final long userId,
            final String firstName,
            final String lastName,
            final long accountId,
            final int followers,
            final double unclearedProfit,
            final double clearedProfit,
            final long totalOrders,
            final double totalWeight) {
        this.rtId = rtId;
        this.sessionId = sessionId;
        // Both dates are required, and a null throws NullPointerException naming the argument. The
        // Date instances are kept as passed, not copied, so a caller that later modifies one
        // changes this session as well.
        this.begin = Objects.requireNonNull(begin, "begin");
        this.end = Objects.requireNonNull(end, "end");
        this.userId = userId;
        // Guava's firstNonNull substitutes "" for a null name. For example, a null lastName prints
        // as lastName='' in toString and is returned as "" by the getter.
        this.firstName = MoreObjects.firstNonNull(firstName, "");
        this.lastName = MoreObjects.firstNonNull(lastName, "");
        this.accountId = accountId;
        this.followers = followers;
        this.unclearedProfit = unclearedProfit;
        this.clearedProfit = clearedProfit;
        this.totalOrders = totalOrders;
        this.totalWeight = totalWeight;
    }

    public long getRtId() {
        return rtId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public Date getBegin() {
        return begin;
    }

    public Date getEnd() {
        return end;
    }

    public long getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public long getAccountId() {
        return accountId;
    }

    public int getFollowers() {
        return followers;
    }

    public double getUnclearedProfit() {
        return unclearedProfit;
    }

    public double getClearedProfit() {
        return clearedProfit;
    }

    public long getTotalOrders() {
        return totalOrders;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    @Override
    public String toString() {
        // Only firstName and lastName are wrapped in quotes. The Date fields print through
        // Date.toString, which uses the JVM's default time zone.
        return "BoLeaderSession{" +
                "rtId=" + rtId +
                ", sessionId=" + sessionId +
                ", begin=" + begin +
                ", end=" + end +
                ", userId=" + userId +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", accountId=" + accountId +
                ", followers=" + followers +
                ", unclearedProfit=" + unclearedProfit +
                ", clearedProfit=" + clearedProfit +
                ", totalOrders=" + totalOrders +
                ", totalWeight=" + totalWeight +
                '}';
    }
}
