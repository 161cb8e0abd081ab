/*
 * Remote social-trading queries: one leader by login, the active leaders on a server, and
 * summaries of a login's trading over a TradeStatisticPeriod.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.wt.WtLeader;
import com.calravik.report.data.wt.WtSocialSummary;

import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;

public interface WtSocialRemote
        extends EJBObject {

    WtLeader getLeader(final long login)
            throws RemoteException;

    /**
     * Scoped by serverId rather than by login.
     */
    Collection<WtLeader> getActiveLeaders(final long serverId)
            throws RemoteException;

    /**
     * getSocialTradingDdSummary and the broker summary also take a ProcessingMode, while
     * getSocialTradingTraderSummary below takes only a login and a period.
     */
    List<WtSocialSummary> getSocialTradingDdSummary(
            final long login,
            final TradeStatisticPeriod period,
            final ProcessingMode mode)
            throws RemoteException;

    List<WtSocialSummary> getSocialTradingBrokerSummary(
            final long login,
            final TradeStatisticPeriod period,
            final ProcessingMode mode)
            throws RemoteException;

    List<WtSocialSummary> getSocialTradingTraderSummary(
            final long login, final TradeStatisticPeriod period)
            throws RemoteException;
}
