/*
 * Declares the remote EJB business interface for account management. It covers lookups of accounts
 * by id, introducing broker id, market maker, login, external id or FC account, plus changes such
 * as adding accounts, setting trading commissions, assigning report viewers or holders, autosweep
 * and creating FC accounts. Every method declares RemoteException because calls go through the
 * container's remote stub. Many lookups also declare AccountNotFoundException.
 */
package fip.accountmgmt.etier.accountmgmt;

import fip.accountmgmt.common.NotUniqueExternalAccountIdException;
import fip.accountmgmt.common.WithdrawalSettings;
import fip.accountmgmt.commonlogic.ICoveringAccountsInfo;
import fip.accounts.common.AccountInfoForBO;
import fip.accounts.common.AccountsData;
import fip.accounts.common.AutoRateParams;
import fip.accounts.common.IAccount;
import fip.accounts.common.IAccountAdditionalInfo;
import fip.accounts.common.IFCAccount;
import fip.accounts.common.Referral;
import fip.accounts.common.WebTraderAccount;
import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.accounts.common.referral.ReferralProgram;
import fip.base.common.cp.ReferralCommission;
import fip.mtmm.common.FxDealCommission;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBObject;

/**
 * As an EJBObject subinterface, every method must declare RemoteException, and remote arguments
 * and results are passed by value, so callers work on copies of returned objects.
 */
public interface AccountManagementRemote extends EJBObject
{
	public AutoRateParams getAutoRateParams() throws RemoteException;
	public void addAccount(IAccount account) throws RemoteException;
        public long addAccountToRT(long fromId, long toId) throws RemoteException;
	public IAccount getAccount(long id) throws RemoteException, AccountNotFoundException;
	public IAccountAdditionalInfo getAccountAdditionalInfo(long id) throws RemoteException, AccountNotFoundException;
        public IAccount getAccountByIBID(long id) throws RemoteException, AccountNotFoundException;
        public Collection<IAccount> getAllAccountsByIBID(long ibId) throws RemoteException;
	public Collection<IAccount> getAccountsByMMId(long id) throws RemoteException;
	public Map<Long, Set<Long>> getMarketTakersWithAccounts(long id) throws RemoteException;
	public Collection<IAccount> getAccountsByLogin(String login, long passwordTypeId) throws RemoteException;
	public Collection<IAccount> getMarketMakerAccounts(long id) throws RemoteException;
	public Collection<IAccount> getAccountsWithOpenPositions(long marketMakerId) throws RemoteException;
    /**
     * getAccounts is overloaded by parameters: one long filters by market maker id, two longs by
     * manager and market taker id, and a long array selects accounts by their ids.
     */
    public Collection<IAccount> getAccounts(long marketMakerId) throws RemoteException;
    public AccountsData getAccountsData(long marketMakerId) throws RemoteException;
    public Collection<IAccount> getAccounts(long managerId, long marketTakerId) throws RemoteException;
    public Collection<IAccount> getAccounts(long[] accountIds) throws RemoteException;
    public Collection<WebTraderAccount> getWebTraderAccounts(long[] accountIds) throws RemoteException;
    public Collection<WebTraderAccount> getWebTraderAccountsByMtIds(long[] mtIds) throws RemoteException;
    public List<ReferralProgram> getAvailableReferralPrograms(long accountId) throws RemoteException;
    /**
     * Deprecated, as is getIbReferralCommissions below; callers compile with a deprecation
     * warning.
     */
    @Deprecated
    public Map<Integer, List<Referral>> getAccountReferrals(long accountId, int eliteId) throws RemoteException;
    @Deprecated
    public Map<Integer, ReferralCommission> getIbReferralCommissions(long accountId) throws RemoteException;
	/**
	 * Maps an external string id to the internal account id; getExternalAccountId goes the other
	 * way, and both declare AccountNotFoundException.
	 */
	public long getAccountIdByExternalAccountId(String externalAccountId) throws RemoteException, AccountNotFoundException;
	public String getExternalAccountId(long accountId) throws RemoteException, AccountNotFoundException;
	public void setAccountTradingParams(long accountId, Collection<FxDealCommission> commissions, long parentId) throws RemoteException;
    public void assignReportViewersByAccount(long accountId, long[] viewerIds, long partnerId, long managerId) throws RemoteException, AccountNotFoundException;
    public void revokeReportViewersByAccount(long accountId, long[] viewerIds, long partnerId, long managerId) throws RemoteException, AccountNotFoundException;
    public void assignAccountHolderByAccount(long accountId, long holderId, long partnerId) throws RemoteException, AccountNotFoundException;
    public void setAutosweep(long accountId, boolean autoSweepSet) throws RemoteException, AccountNotFoundException;
    public IFCAccount createFCAccount(long accountId, String XETAmountCurrency, String fcAccountNumber, String fcAccountNumberCurrency, String fcAccountType, String fcAccountName, long partnerId, long managerId) throws RemoteException, AccountNotFoundException;

	/**
	 * Takes managerId first and the account id last, unlike most methods here, and returns the
	 * account as an IAccount.
	 */
	public IAccount changeExternalAccountId(long managerId, String newExternalAccountId, long accountId) throws RemoteException, AccountNotFoundException, NotUniqueExternalAccountIdException;
	public Collection<IAccount> getRecentAccounts(long id) throws RemoteException;
	public long[] getAccountIds(long id, long managerId) throws RemoteException;
    public boolean isAccountFCAccount(long accountId) throws RemoteException;
    public long getAccountIdByFCAccountsId(long fcAccountsId) throws RemoteException, AccountNotFoundException;
	/**
	 * Batch form of isAccountFCAccount, returning a map keyed by account id with a Boolean FC
	 * flag.
	 */
	public Map<Long, Boolean> getAccountIsFCByAccountId(long[] accountIds) throws RemoteException;
    public IFCAccount getFCAccount(long accountId) throws RemoteException, AccountNotFoundException;
    /**
     * The list reaches a remote caller by serialization, so its elements must be Serializable, as
     * CoveringAccountsInfo is.
     */
    public List<ICoveringAccountsInfo> getCoveringAccountsList(long mmID) throws RemoteException;
    public Collection<IFCAccount> getFCAccountsByAccountId(long accountId) throws RemoteException;
	public boolean isAccountsByIntroducingBrokerExist(long iBId) throws RemoteException;
    public Collection<AccountInfoForBO> getAccountInfoForBO(long[] accountIds) throws RemoteException;
	public Collection<IAccount> getAccountsWithOpenPositionsSimpleWay(long marketMakerId)	throws RemoteException;
    /**
     * Declared without public, which changes nothing because interface methods are implicitly
     * public.
     */
    List<WithdrawalSettings> getWithdrawalSettings(long accountId) throws RemoteException, AccountNotFoundException;
}
