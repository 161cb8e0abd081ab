package fip.accountmgmt.etier.config;

import com.calravik.core.UnknownEntityException;

import fip.accountmgmt.common.CannotChangeCommissionException;
import fip.accountmgmt.common.Commission;
import fip.fxdeals.common.CommissionLadder;
import fip.fxdeals.common.IFxDealSettingsRO;
import fip.mtmm.common.UserConfig;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote EJB view of per-account trading configuration and commission ladders.
 */
public interface CustomerConfigurationRemote extends EJBObject
{
	public UserConfig getUserConfig(long marketMakerId, long eliteId, long accountOrId) throws RemoteException;
	public void setUserConfig(fip.mtmm.common.UserConfig userConfig) throws RemoteException;
	public void setCurrentTradeVariant(long managerId, long marketMakerId, long accountId, long tradevariantId) throws RemoteException, UnknownEntityException;

	/**
	 * Older form taking one commission in one currency; setMTTradingParams takes a collection and
	 * an optional ladder.
	 */
	public void setMTTradingParamsOld(long managerId, long marketTakerId, long accountId, double commission, String currency, String fullAccountId) throws RemoteException, CannotChangeCommissionException;

	/**
	 * @param ladderId id of a ladder to use. NULL - use manual commissions (commissions argument)
	 * @throws CannotChangeCommissionException
	 */
	public void setMTTradingParams(long managerId, long marketTakerId, long accountId, String mtPlatformsID, Collection<Commission> commissions, @Nullable Long ladderId) throws RemoteException, CannotChangeCommissionException;
	
	/**
	 * Deprecated and may return null when no settings exist for the market maker.
	 */
	@Deprecated
	public @Nullable IFxDealSettingsRO getFxDealSettings(long marketMakerId) throws RemoteException;
	
	public Collection<Commission> getCommissions(long accountId) throws RemoteException;

	/**
	 * Lists every commission ladder, not only those assigned to accounts.
	 */
	List<CommissionLadder> getCommissionLadders() throws RemoteException;

	/**
	 * @return commission ladder ID currently in use by the account or NULL if manual commissions are used
	 * @throws RemoteException
	 */
	public @Nullable Long getCommissionLadderId(long accountId) throws RemoteException;

	/**
	 * @return new ladder ID
	 * @throws RemoteException
	 */
	public long createCommissionLadder(CommissionLadder ladder) throws RemoteException;

	/**
	 * @return old ladder ID
	 * @throws CommissionLadderInUseException
	 * @throws RemoteException
	 */
	public long saveCommissionLadder(CommissionLadder ladder) throws CommissionLadderInUseException, RemoteException;

	/**
	 * Throws CommissionLadderInUseException rather than deleting a ladder some account still uses.
	 */
	public void deleteCommissionLadder(long ladderId) throws CommissionLadderInUseException, RemoteException;
}
