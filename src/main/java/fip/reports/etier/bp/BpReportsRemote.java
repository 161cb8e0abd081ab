/*
 * Declares the remote EJB view for partner and account analytics: account statuses and summaries,
 * partner dashboards and status, earnings, per-day series, trade info by instrument and account,
 * leverages, open positions, currency exposure, volume, swap charges and rates, deposits and
 * withdrawals, history summaries, executed trades and a current account statement. Account ids
 * arrive as a Collection rather than a Set, so the type does not remove duplicates before the
 * call. Several reports have ByBrokers or ByUser forms that select by broker ids, or by a user or
 * broker id with a login, instead of account ids. Most take a currency string, and every method
 * declares RemoteException.
 */
package fip.reports.etier.bp;

import fip.reports.common.bp.AccountStatementCurrentReport;
import fip.reports.common.bp.AccountStatus;
import fip.reports.common.bp.AccountTradeInfo;
import fip.reports.common.bp.AccountsStatusSummary;
import fip.reports.common.bp.CurrencyExposureReportLine;
import fip.reports.common.bp.DailySwapChargesLine;
import fip.reports.common.bp.DepositWithdrawalLine;
import fip.reports.common.bp.ExecutedTradesLine;
import fip.reports.common.bp.HistoricalSwapRatesLine;
import fip.reports.common.bp.HistorySummary;
import fip.reports.common.bp.IbRtAccount;
import fip.reports.common.bp.InstrumentTradeInfo;
import fip.reports.common.bp.OpenPositionReportLine;
import fip.reports.common.bp.PartnerAccountsStatus;
import fip.reports.common.bp.PartnerDashboardInfo;
import fip.reports.common.bp.PartnerStatusSummary;
import fip.reports.common.bp.SwapChargesOverTimeLine;
import fip.reports.common.bp.VolumeReportGroups;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBObject;

public interface BpReportsRemote extends EJBObject {

   List<IbRtAccount> getIbRtAccounts() throws RemoteException;

   Set<Long> getMarkupSetIds() throws RemoteException;

   /**
    * Takes a single date, while getAccountStatuses takes a range plus a currency and the humData
    * flag.
    */
   AccountStatus getAccountStatus(long accountId, Date date) throws RemoteException;

   List<AccountStatus> getAccountStatuses(Collection<Long> accountIds, Date fromDate, Date toDate, String currency, boolean humData) throws RemoteException;

   AccountsStatusSummary getAccountsStatusSummary(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;
   
   AccountsStatusSummary getAccountsStatusSummaryByBrokers(Collection<Long> brokerIds, Date date, String currency) throws RemoteException;

   PartnerAccountsStatus getPartnerAccountsStatus(Collection<Long> ibIds, String currency) throws RemoteException;

   PartnerAccountsStatus getPartnerAccountsStatusByUser(long userId, String login, String currency) throws RemoteException;

   PartnerStatusSummary getPartnerStatusSummary(long ibId, Date fromDate, Date toDate, String currency) throws RemoteException;

   PartnerDashboardInfo getPartnerDashboardInfoByUser(long brokerId, String login, String currency) throws RemoteException;

   /**
    * Selects by a List of portfolio ids, the only report here keyed by portfolios.
    */
   PartnerDashboardInfo getPartnerDashboardInfo(List<Long> portfolioIds, String currency) throws RemoteException;

   /**
    * Returns a boxed Double, which admits null where a primitive double would not.
    */
   Double getAccountEarning(long accountId) throws RemoteException;

   /**
    * Takes a count of days instead of a date range; the returned map keys each value by its Date.
    */
   Map<Date, Double> getUplPerDays(Collection<Long> accountIds, String currency, int days) throws RemoteException;

   List<InstrumentTradeInfo> getInstrumentsTradeInfo(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;

   Map<Date, Integer> getCreatedAccountsPerDay(Collection<Long> accountIds, Date fromDate, Date toDate) throws RemoteException;

   List<AccountTradeInfo> getAccountsTradeInfo(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;

   Map<Long, Double> getLeverages(long ibId) throws RemoteException;

   List<OpenPositionReportLine> getOpenPositionsReport(Collection<Long> accountIds, Date date, String currency) throws RemoteException;
   
   /**
    * The groupByAccId flag is the only difference from the parameter list of
    * getOpenPositionsReport.
    */
   List<OpenPositionReportLine> getOpenPositionsCombined(Collection<Long> accountIds, Date date, String currency, boolean groupByAccId) throws RemoteException;

   /**
    * Deprecated; takes the same parameters as getOpenPositionsCombined above it.
    */
   @Deprecated
   List<OpenPositionReportLine> getOpenPositionsReportСombined(Collection<Long> accountIds, Date date, String currency, boolean groupByAccId) throws RemoteException;

   List<CurrencyExposureReportLine> getCurrencyExposureReport(Collection<Long> accountIds, Date date, String currency) throws RemoteException;
   
   List<CurrencyExposureReportLine> getCurrencyExposureReportByBrokers(Collection<Long> brokerIds, Date date, String currency) throws RemoteException;

   VolumeReportGroups getVolumeReportGroupedByType(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;

   List<DailySwapChargesLine> getDailySwapChargesReport(Collection<Long> accountIds, Date date, String currency) throws RemoteException;

   /**
    * Takes only a start date, with no accounts, end date or currency.
    */
   List<HistoricalSwapRatesLine> getHistoricalSwapRatesReport(Date fromDate) throws RemoteException;

   List<SwapChargesOverTimeLine> getSwapChargesOverTimeReport(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;

   /**
    * Has no account argument, unlike getAccountDepositAndWithdrawalReport, which takes a single
    * account id and no dates.
    */
   List<DepositWithdrawalLine> getDepositAndWithdrawalReport(Date fromDate, Date toDate, String currency) throws RemoteException;

   List<DepositWithdrawalLine> getAccountDepositAndWithdrawalReport(long accountId) throws RemoteException;

   HistorySummary getHistorySummaryReport(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;
   
   HistorySummary getHistorySummaryReportByBrokers(Collection<Long> brokerIds, Date fromDate, Date toDate, String currency) throws RemoteException;

   List<ExecutedTradesLine> getExecutedTradesReport(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;

   /**
    * Adds a grouped flag to the parameters of getExecutedTradesReport.
    */
   List<ExecutedTradesLine> getExecutedTradesReportCombined(Collection<Long> accountIds, Date fromDate, Date toDate, String currency, boolean grouped) throws RemoteException;
   
   AccountStatementCurrentReport getAccountStatementReport(Collection<Long> accountIds, Date fromDate, Date toDate, String currency) throws RemoteException;

}
