/*
 * Declares the remote EJB component interface for market taker, client tier, trade set,
 * introducing broker and sales party lookups and updates. Extending EJBObject makes it a remote
 * view, and every method declares RemoteException, so callers must handle transport failures.
 * Several lookups also declare checked not-found exceptions that callers must catch or pass on.
 */
package fip.mtmm.etier;

import com.calravik.core.UnknownEntityException;

import fip.bparties.common.ISalesAssociateBP;
import fip.bparties.common.ISalespersonBP;
import fip.mtmm.common.IIntroducingBrokerInfo;
import fip.mtmm.common.ITradeset;
import fip.mtmm.common.MarketTakerInMmChange;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.mtmm.common.mtmm.MarketTakerInMMInfo;
import fip.utils.core.exception.FIPException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

/** Remote business interface
 *
 */
public interface MTMMFacadeRemote extends EJBObject {

    List<IClientTier> getAllClientTiers(long marketMakerId) throws RemoteException;

    List<IClientTier> getClientTiersList(long marketMakerId) throws RemoteException;

	IClientTier getClientTierById(long clientTierId) throws RemoteException;

    /**
     * These three lookups have the same signatures as the IMarketTakersInMMCache methods: taker id
     * then maker id, a taker id alone, or a short name with a maker id.
     */
    IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId) throws RemoteException;

	List<IMarketTakerInMM> getMarketTakersInMM(long marketTakerId) throws RemoteException;

	List<IMarketTakerInMM> getMarketTakersInMM(String shortName, long marketMakerId) throws RemoteException;

    /**
     * Typed form of the update, taking a MarketTakerInMmChange; it declares
     * UnknownEntityException, where the deprecated map form below declares FIPException.
     */
    void setMarketTakerParameters(long marketTakerId, long marketMakerId, MarketTakerInMmChange change, long operatorId) throws RemoteException, UnknownEntityException;

    @Deprecated
    void setMarketTakerParameters(long marketTakerId, long marketMakerId, Map<String, ? > parameters, long operatorId) throws RemoteException, FIPException;

    /**
     * Unlike getClientTierById, this lookup declares FIPException, so callers must handle it.
     */
    IClientTier getClientTier(long clientTierId) throws RemoteException, FIPException;

    long createClientTier(long marketMakerId, String clientTierName) throws RemoteException;

    void modifyClientTier(IClientTier clientTier) throws java.rmi.RemoteException;

    long getDefaultClientTierId(long introducingBrokerId) throws java.rmi.RemoteException, fip.bparties.common.IntroducingBrokerNotFoundException;

    /**
     * Returns the concrete MarketTakerInMMInfo rather than the interface, so callers also get its
     * setters.
     */
    Collection<MarketTakerInMMInfo> getRecentMtInMm(long marketMakerId) throws java.rmi.RemoteException;

    IIntroducingBrokerInfo getIntroducingBrokerInfo(String name) throws java.rmi.RemoteException, fip.bparties.common.IntroducingBrokerNotFoundException;

    IIntroducingBrokerInfo getIntroducingBrokerInfo(long introducingBrokerId) throws java.rmi.RemoteException, fip.bparties.common.IntroducingBrokerNotFoundException;

    /**
     * The three overloads differ only in their arguments: none, one introducing broker id, or an
     * array of ids.
     */
    List<IIntroducingBrokerInfo> getIntroducingBrokerInfoList() throws java.rmi.RemoteException;

    List<IIntroducingBrokerInfo> getIntroducingBrokerInfoList(long introducingBrokerId) throws java.rmi.RemoteException;

    List<IIntroducingBrokerInfo> getIntroducingBrokerInfoList(long[] introducingBrokerId) throws java.rmi.RemoteException;

    List<ISalespersonBP> getSalespersonBPList(long introducingBrokerId) throws java.rmi.RemoteException;

    List<ISalesAssociateBP> getSalesAssociateBPList(long salespersonId) throws java.rmi.RemoteException;

    /**
     * Both map methods return the same type, a map from Long to a collection of ISalespersonBP,
     * including the sales associate one.
     */
    Map<Long, Collection<ISalespersonBP>> getSalespersonBPByIBIdMap(long introducingBrokerId) throws java.rmi.RemoteException;

    Map<Long, Collection<ISalespersonBP>> getSalesAssociateBPByIBIdMap(long introducingBrokerId) throws java.rmi.RemoteException;

    List<ITradeset> getTradesetList(long marketMakerId) throws java.rmi.RemoteException;

    List<ISalespersonBP> getSalespersonBPListForIB(long introducingBrokerId) throws java.rmi.RemoteException;

    List<ISalesAssociateBP> getSalesAssociateBPListForSP(long salespersonId) throws java.rmi.RemoteException;

    /**
     * The single business party lookups declare BusinessPartyNotFoundException, and getTradeset
     * declares TradesetNotFoundException; both are checked.
     */
    ISalesAssociateBP getSalesAssociateBP(long salesAssociateId) throws java.rmi.RemoteException, fip.bparties.common.BusinessPartyNotFoundException;

    ISalespersonBP getSalespersonBP(long salespersonId) throws java.rmi.RemoteException, fip.bparties.common.BusinessPartyNotFoundException;

    ITradeset getTradeset(long tradesetId) throws java.rmi.RemoteException, fip.mtmm.common.TradesetNotFoundException;

}
