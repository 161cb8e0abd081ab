/*
 * Remote report queries that build account, trading, ticket, order and investment reports on the
 * server side. Most methods take either one login or a Set of logins plus a time bound named now,
 * and many add a long tz and/or a String utcOffset. Some return a paged Page of rows, others a
 * plain List or a dedicated report object. Since these are remote EJB calls, results come back as
 * serialized copies, and every method can throw RemoteException.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.AccountStatementReport;
import com.calravik.report.data.ExchangeAccountStatementReport;
import com.calravik.report.data.InvestorStatementReport;
import com.calravik.report.data.Page;
import com.calravik.report.data.TicketHistoryReport;
import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.AccountSummary;
import com.calravik.report.data.basic.CloseTicket;
import com.calravik.report.data.basic.Deal;
import com.calravik.report.data.basic.ModifiedTicket;
import com.calravik.report.data.basic.OpenTicket;
import com.calravik.report.data.basic.PendingOrder;
import com.calravik.report.data.ex.Order;
import com.calravik.report.data.rv.FollowingDeal;
import com.calravik.report.data.rv.PamAccountSummary;
import com.calravik.report.data.rv.Pamm2AttachDetachInfo;
import com.calravik.report.data.rv.Pamm2BalanceOperation;
import com.calravik.report.data.rv.Pamm2InvestorTicket;
import com.calravik.report.data.rv.ReportDetails;
import com.calravik.report.data.rv.SocialDeal;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface RvReportsRemote
        extends EJBObject {

    ReportDetails getReportDetails(
            final Set<Long> logins, final long now, final long tz)
            throws RemoteException;

    /**
     * Takes a single login and no from bound, unlike getAccountOperations below, which works on a
     * Set of logins between from and now.
     */
    Page<AccountOperation> getAccountHistoryReport(
            final long login, final long now, final long tz)
            throws RemoteException;

    List<PamAccountSummary> getPamAccountSummaryList(
            final long fmAccountId,
            final long fromTimestamp, final long now)
            throws RemoteException;

    /**
     * This method and the four Pamm2 methods after it all take a master id with from and now
     * bounds and return plain Lists rather than Pages.
     */
    List<Pamm2InvestorTicket> getPamm2InvestorTickets(
            final long master,
            final long from, final long now)
            throws RemoteException;

    /**
     * Takes both a numeric tz and a String utcOffset, whereas getFollowingDeals takes only the
     * offset and getPendingOrderHistoryReport takes only tz.
     */
    InvestorStatementReport getInvestorStatementReport(
            final long login, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    /**
     * The investor and master variants return the same Pamm2BalanceOperation type, so callers tell
     * them apart only by which method they call.
     */
    List<Pamm2BalanceOperation> getPamm2InvestorBalanceOperationReport(
            final long master,
            final long from, final long now)
            throws RemoteException;

    List<Pamm2BalanceOperation> getPamm2MasterBalanceOperationReport(
            final long master,
            final long from, final long now)
            throws RemoteException;

    List<Pamm2AttachDetachInfo> getPamm2InvestorAttachDetachReport(
            final long master,
            final long from, final long now)
            throws RemoteException;

    List<Pamm2AttachDetachInfo> getPamm2MasterAttachDetachReport(
            final long master,
            final long from, final long now)
            throws RemoteException;

    List<SocialDeal> getAccountSocialTradingHistoryReport(
            final long login, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    List<FollowingDeal> getFollowingDeals(final long login, final long now,
                                          final String utcOffset)
            throws RemoteException;

    Page<Deal> getTradingHistoryReport(
            final Set<Long> logins, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    Page<AccountOperation> getAccountOperations(
            final Set<Long> logins, final long from, final long now)
            throws RemoteException;

    AccountStatementReport getAccountStatementReport(
            final Set<Long> logins, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    TicketHistoryReport getTicketHistoryReport(
            final Set<Long> logins, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    Page<PendingOrder> getPendingOrderHistoryReport(
            final Set<Long> logins, final long now, final long tz)
            throws RemoteException;

    /**
     * Unlike most methods here, this takes an explicit from bound together with now and a
     * utcOffset, but no tz.
     */
    List<AccountSummary> getCustomerAccountSummaryList(
            final Set<Long> logins,
            final long from,
            final long now, final String utcOffset)
            throws RemoteException;

    Page<CloseTicket> getCloseTickets(
            final Set<Long> logins, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    /**
     * group_cabinet_id is the only nullable argument in this interface, and the method takes a
     * utcOffset but no tz.
     */
    Page<OpenTicket> getOpenTickets(final Set<Long> logins,
                                    @Nullable final Long group_cabinet_id,
                                    final long now, final String utcOffset)
            throws RemoteException;

    Page<ModifiedTicket> getModifiedTickets(
            final Set<Long> logins, final long now,
            final long tz, final String utcOffset)
            throws RemoteException;

    /**
     * The exchange reports differ from the rest: they take a from..to range and a String timezone
     * instead of now, tz and utcOffset.
     */
    ExchangeAccountStatementReport getExchangeAccountStatementReport(
            final Set<Long> logins, final long from,
            final long to, final String timezone)
            throws RemoteException;

    /**
     * Returns a plain List of Order rows, not a Page, for the same from..to window and timezone.
     */
    List<Order> getExchangeExecutedOrderHistoryReport(
            final Set<Long> logins,
            final long from, final long to, final String timezone)
            throws RemoteException;
}
