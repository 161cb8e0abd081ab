/*
 * Declares the remote EJB view for portal-side account management: a prelogin check, whitelabeling
 * and user lookup, account listings, transfer parameters and markup sets, fund and internal
 * transfers, deposits and referral data. Several methods take no identifying argument, so what
 * they return is chosen from server-side context rather than from caller parameters. Every method
 * declares RemoteException, and only prelogin and deposit add their own checked exceptions.
 */
package fip.reports.etier.bp;

import com.calravik.report.data.bp.BpWhitelabeling;
import com.calravik.report.exception.BpPreloginException;

import fip.accounts.common.referral.ReferralInfo;
import fip.quotes.common.markup.MarkupSet;
import fip.reports.common.IbGroupCommission;
import fip.reports.common.bp.AccountShortInfo;
import fip.reports.common.bp.BpAccountCod;
import fip.reports.common.bp.BpAccountInfo;
import fip.reports.common.bp.BpFundTransferSummary;
import fip.reports.common.bp.BpTransferParametersKit;
import fip.reports.common.bp.BpTransferProcessType;
import fip.reports.common.bp.BrokerPortalUser;
import fip.reports.common.bp.PortalUser;
import fip.reports.common.bp.exception.BpDepositException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface BpManagementRemote extends EJBObject {

   /**
    * Returns nothing, so a refused prelogin can surface only as a thrown BpPreloginException.
    */
   void prelogin(String brokerName, String ip) throws RemoteException, BpPreloginException;

   BpWhitelabeling getWhitelabeling() throws RemoteException;

   BpWhitelabeling getWhitelabelingByIbId(long ibId) throws RemoteException;

   /**
    * Deprecated; getPortalUser is the non-deprecated no-argument user lookup beside it.
    */
   @Deprecated
   BrokerPortalUser getBpUser() throws RemoteException;

   PortalUser getPortalUser() throws RemoteException;

   BpAccountInfo getAccountInfo(long accountId) throws RemoteException;

   List<BpAccountInfo> getBrokerAccounts(long brokerId) throws RemoteException;

   List<BpAccountInfo> getBpAccounts() throws RemoteException;

   List<AccountShortInfo> getBpShortAccounts() throws RemoteException;

   List<IbGroupCommission> getPrimaryIbGroupCommissions(long ibId) throws RemoteException;

   BpTransferParametersKit getTransferParameters() throws RemoteException;

   Map<Long, MarkupSet> getRtMarkupSets() throws RemoteException;

   BpFundTransferSummary getDailyFundTransferSummary(long accountId) throws RemoteException;

   /**
    * Unlike performInternalTransfer, this takes a BpTransferProcessType; both pass the amount as a
    * double with a separate currency string.
    */
   void performFundTransfer(long fromAccountId, long toAccountId, double amount, String currency, BpTransferProcessType processType) throws RemoteException;

   void performInternalTransfer(long fromAccountId, long toAccountId, double amount, String currency) throws RemoteException;

   Collection<BpAccountCod> getAccountCod() throws RemoteException;

   void deposit(long accountId, double amount, String currencyISO, String comment) throws RemoteException, BpDepositException;
   
   ReferralInfo getReferralInfo(long ibId) throws RemoteException;
}
