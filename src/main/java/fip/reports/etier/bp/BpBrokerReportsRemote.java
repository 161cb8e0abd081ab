/*
 * Declares the remote EJB view for broker-side reports over trader accounts: rebates, account and
 * trading history, statements, summaries, pending orders, sessions, trader and customer lists,
 * online users, and trade and commission totals. Most reports take a Set of account ids, so a
 * repeated id reaches the bean only once, and several also take a date range and a currency
 * string. Four reports have a ByUser twin that replaces the id set with a user id and a language
 * string. Results come back as a Page, a List or a dedicated report object, and every call
 * declares RemoteException.
 */
package fip.reports.etier.bp;

import com.calravik.report.data.AccountStatementReport;
import com.calravik.report.data.Page;
import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.Deal;
import com.calravik.report.data.basic.PendingOrder;
import com.calravik.report.data.bp.CustomerInfo;
import com.calravik.report.data.bp.OnlineUser;
import com.calravik.report.data.bp.RetailTraderInfo;
import com.calravik.report.data.bp.TotalComission;
import com.calravik.report.data.bp.TotalTrade;
import com.calravik.report.data.bp.UserSession;

import fip.reports.common.bp.CustomerAccountSummaryReport;
import fip.reports.common.bp.CustomerMonthSummaryReport;
import fip.reports.common.bp.RebateReport;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.ejb.EJBObject;

public interface BpBrokerReportsRemote extends EJBObject {

   /**
    * Only the rebate report also takes a broker id, alongside the account set, period and
    * currency.
    */
   RebateReport getRebateReport(Set<Long> accountIds, long brokerId, Date fromDate, Date toDate, String currency)
         throws RemoteException;

   Page<AccountOperation> getAccountHistoryReport(Set<Long> accountIds, Date fromDate, Date toDate)
         throws RemoteException;

   Page<Deal> getTradingHistoryReport(Set<Long> accountIds, Date fromDate, Date toDate, String currency)
         throws RemoteException;

   /**
    * Takes only the account set, with no date range or currency, so any period it covers is chosen
    * on the server side.
    */
   CustomerMonthSummaryReport getCustomerMonthSummaryReport(Set<Long> accountIds) 
         throws RemoteException;

   AccountStatementReport getAccountStatementReport(Set<Long> accountIds, Date fromDate, Date toDate, String currency)
         throws RemoteException;

   CustomerAccountSummaryReport getCustomerAccountSummaryReport(Set<Long> accountIds, Date fromDate, Date toDate, String currency)
         throws RemoteException;

   Page<PendingOrder> getPendingOrderHistoryReport(Set<Long> accountIds, Date fromDate, Date toDate)
         throws RemoteException;

   List<UserSession> getSessionHistoryReport(Set<Long> accountIds, Date fromDate, Date toDate)
         throws RemoteException;

   /**
    * Selects sessions by user id instead of an account set and adds a language string that the
    * account-set form lacks.
    */
   List<UserSession> getSessionHistoryReportByUser(long userId, String language, Date fromDate, Date toDate)
         throws RemoteException;

   List<RetailTraderInfo> getRetailTraderInfoReport(Set<Long> accountIds)
         throws RemoteException;

   List<RetailTraderInfo> getRetailTraderInfoReportByUser(long userId, String language)
         throws RemoteException;

   List<CustomerInfo> getCustomerListReport(Set<Long> accountIds)
         throws RemoteException;

   List<OnlineUser> getOnlineUsersReport(Set<Long> accountIds)
         throws RemoteException;

   List<TotalTrade> getTotalTradesReport(Set<Long> accountIds, Date fromDate, Date toDate)
         throws RemoteException;

   List<TotalTrade> getTotalTradesReportByUser(long userId, String language, Date fromDate, Date toDate)
         throws RemoteException;

   List<TotalComission> getTotalCommissionsReport(Set<Long> accountIds, Date fromDate, Date toDate)
         throws RemoteException;

   List<TotalComission> getTotalCommissionsReportByUser(long userId, String language, Date fromDate, Date toDate)
         throws RemoteException;

}
