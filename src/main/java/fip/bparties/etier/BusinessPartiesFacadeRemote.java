/*
 * Declares the remote EJB view of the business parties service. It covers lookups of business
 * parties, retail traders, dealing desks, introducing brokers and account holders, the localized
 * info lists with their per-broker assignments, and reads and writes of risk profiles. Because the
 * interface extends EJBObject, every method declares RemoteException for transport failures.
 * Non-remote arguments and results travel by serialization, so callers work on copies.
 */
package fip.bparties.etier;

import fip.bparties.common.AccountHolderNotFoundException;
import fip.bparties.common.BusinessPartyNotFoundException;
import fip.bparties.common.DealingDeskNotFoundException;
import fip.bparties.common.IAccountHolder;
import fip.bparties.common.IAccountHolderInfo;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IDealingDeskInfo;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IIntroducingBrokerCache;
import fip.bparties.common.IRetailTrader;
import fip.bparties.common.IRetailTraderInfo;
import fip.bparties.common.RetailTraderNotFoundException;
import fip.bparties.common.RiskProfile;
import fip.bparties.commonlogic.IRTInfoBrokerListItem;
import fip.bparties.commonlogic.IRTInfoListItem;
import fip.bparties.commonlogic.RTInfoListItemNotFoundException;
import fip.bparties.commonlogic.RTInfoListItemNotFoundForBrokerException;
import fip.bparties.commonlogic.RTInfoSertifiListItem;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBObject;

public interface BusinessPartiesFacadeRemote extends EJBObject {
	/**
	 * Declares the checked BusinessPartyNotFoundException for an unknown id, whereas
	 * getIntroducingBroker and several other lookups declare only RemoteException.
	 */
	IBusinessParty getBusinessParty(long bpartyId)
			throws RemoteException, BusinessPartyNotFoundException;

	Collection<IBusinessParty> getBusinessPartyWithOpenPositionsByContextBPId(
			long contextBPId) throws RemoteException;

	IRetailTraderInfo getRetailTraderInfo(long retailTraderId)
			throws RemoteException, RetailTraderNotFoundException;

	/**
	 * Takes an extra contextId alongside the trader id. Both forms declare
	 * RetailTraderNotFoundException.
	 */
	IRetailTraderInfo getRetailTraderInfo(long retailTraderId,
			long contextId) throws RemoteException,
			RetailTraderNotFoundException;

	IDealingDeskInfo getDealingDeskInfo(long dealingDeskId)
			throws RemoteException, DealingDeskNotFoundException;

	List<IRetailTraderInfo> getRetailTraderInfos(String shortName)
			throws RemoteException;

	IIntroducingBrokerBP[] getBrokerNames(long dealingDeskId)
			throws RemoteException;

	/**
	 * These two lookups differ only in their key: this one takes a business party id, the next a
	 * broker id.
	 */
	IIntroducingBrokerBP getIntroducingBroker(long bpartyId)
			throws RemoteException;

	IIntroducingBrokerBP getIntroducingBrokerById(long brokerId)
			throws RemoteException;

	IIntroducingBrokerCache getIntroducingBrokerCache(long brokerId)
			throws RemoteException;

	List<IRetailTrader> getRetailTradersByBroker(long brokerId)
			throws RemoteException;

	/**
	 * The batch forms take an array of ids and return a list, so a caller can fetch many records
	 * in one remote call.
	 */
	List<IRetailTrader> getRetailTraderList(long[] retailTraderIds)
			throws RemoteException;

	List<IRetailTraderInfo> getRetailTraderInfoList(long[] retailTraderIds)
			throws RemoteException;

	/**
	 * This overload takes no ids, while the one below narrows the result to the given dealing desk
	 * ids.
	 */
	List<IDealingDeskInfo> getDealingDeskInfoList() throws RemoteException;

	List<IDealingDeskInfo> getDealingDeskInfoList(long[] dealingDeskIds)
			throws RemoteException;

	IRetailTrader getRetailTrader(long retailTraderId)
			throws RemoteException, RetailTraderNotFoundException;

	Map<Long, RTInfoSertifiListItem> getRTInfoSertifiMapItems()
			throws RemoteException;

	IRTInfoListItem getRTInfoListItem(long itemId)
			throws RemoteException, RTInfoListItemNotFoundException;

	Set<RiskProfile> getRiskProfile() throws RemoteException;

	/**
	 * A profile can be set in two ways. This form passes the info and profile objects, which are
	 * serialized to the server, so later changes to the caller's copies are not seen there. The
	 * next form passes the ids alone.
	 */
	void setRiskProfile(IRetailTraderInfo retailTraderInfo,
			RiskProfile riskProfile) throws RemoteException;

	void setRiskProfile(long retailTraderId, long riskProfileId)
			throws RemoteException;

	/**
	 * The list lookups come in three overloads that narrow by list name, then locale, then broker
	 * id. getRTInfoListItemMap likewise has forms with and without a locale.
	 */
	List<IRTInfoListItem> getRTInfoListItemList(String listName,
			Locale locale, long brokerId) throws RemoteException;

	Map<Long, IRTInfoListItem> getRTInfoListItemMap(Locale locale)
			throws RemoteException;

	Map<Long, IRTInfoListItem> getRTInfoListItemMap() throws RemoteException;

	List<IRTInfoListItem> getRTInfoListItemList(String listName,
			Locale locale) throws RemoteException;

	List<IRTInfoListItem> getRTInfoListItemList(String listName)
			throws RemoteException;

	List<IRTInfoBrokerListItem> getRTInfoBrokerListItems(long brokerId)
			throws RemoteException;

	Map<String, String> getRTInfoItemListNamesMap() throws RemoteException;

	/**
	 * The assign and revoke pairs each take one broker and a batch of item ids. They declare the
	 * checked RTInfoListItemNotFoundForBrokerException, which callers must catch or rethrow.
	 */
	void assignDefaultORItem(long brokerId, long[] itemIds)
			throws RemoteException, RTInfoListItemNotFoundForBrokerException;

	void revokeDefaultORItem(long brokerId, long[] itemIds)
			throws RemoteException, RTInfoListItemNotFoundForBrokerException;

	void assignUsageORItem(long brokerId, long[] itemIds)
			throws RemoteException, RTInfoListItemNotFoundForBrokerException;

	void revokeUsageORItem(long brokerId, long[] itemIds)
			throws RemoteException, RTInfoListItemNotFoundForBrokerException;

	/**
	 * Account holders can be found by their own id, an fcAccountId or an accountId, and each of
	 * these lookups declares AccountHolderNotFoundException.
	 */
	IAccountHolder getAccountHolder(long accountHolderId)
			throws RemoteException, AccountHolderNotFoundException;

	Collection<IAccountHolderInfo> getAllAccountHoldersInfo()
			throws RemoteException;

	IAccountHolder getAccountHolderByFCAccountId(long fcAccountId)
			throws RemoteException, AccountHolderNotFoundException;

	IAccountHolder getAccountHolderByAccountId(long accountId)
			throws RemoteException, AccountHolderNotFoundException;

	IAccountHolderInfo getAccountHolderInfoByAccountHolderId(long accountHolderId)
			throws RemoteException, AccountHolderNotFoundException;

	/**
	 * Finds a list item by list name and item text instead of by id, declaring the same checked
	 * not-found exception as the id-based getRTInfoListItem.
	 */
	IRTInfoListItem getRTInfoListItem(String listName,
			String itemText) throws RemoteException,
			RTInfoListItemNotFoundException;
}
