/*
 * Remote EJB interface through which clients read and update market maker settings, each call
 * keyed by an mmId. These settings are available-info entries, rate control, quote generation
 * strategies, trade mode, auto shift, spike reaction, the bank circuit breaker and the per-desk
 * spike configuration. Because it extends EJBObject, every method declares RemoteException, and
 * arguments and results cross the call by value through serialization. Changes made to a returned
 * object on the client side therefore stay local until they are sent back through an update
 * method. Most update methods take a userId alongside the data.
 */
package fip.mmaker.etier;

import fip.bparties.common.IIntegratedMarketMakerBP;
import fip.mmaker.common.autoshift.AutoShiftParam;
import fip.mmaker.common.autoshift.IAutoShiftCache;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.mm.AvailableMMInfo;
import fip.mmaker.common.mm.AvailableMMInfoChangeMessage;
import fip.mmaker.common.mm.IAvailableMMInfoCache;
import fip.mmaker.common.mm.IMMakerCache;
import fip.mmaker.common.mm.IMarketMaker;
import fip.mmaker.common.mm.QuoteGenerationStrategy;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlParams;
import fip.mmaker.common.spike.DdSpikeConfiguration;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeParam;
import fip.mtmm.common.ct.IClientTier;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;

@SuppressWarnings("EjbStatefulSessionNoSecondaryConstructorInspection")
public interface MarketMakerFacadeRemote extends EJBObject {

	void updateAvailableMMInfo(long mmId, Collection<AvailableMMInfo> availableMMInfos, long userId) throws RemoteException;

	/**
	 * Overload of the call above that also takes a Reason from AvailableMMInfoChangeMessage and a
	 * free-text comment.
	 */
	void updateAvailableMMInfo(long mmId, Collection<AvailableMMInfo> availableMMInfos, long userId, AvailableMMInfoChangeMessage.Reason reason,
                               String comment) throws RemoteException;

	void updateRateControlParams(long mmId, Collection<RateControlParams> rateControlParams, long userId) throws RemoteException;

	List<QuoteGenerationStrategy> getQuoteGenerationStrategies(long mmId) throws RemoteException;

	void updateQuoteGenerationStrategies(List<QuoteGenerationStrategy> strategies, long userId) throws RemoteException;

	List<RateControlParams> getRateControlParams(long mmId) throws RemoteException;


	/**
	 * Each TradeModeParam already carries its own market maker id, in addition to the mmId
	 * argument given here.
	 */
	void updateTradeModeParams(long mmId, Collection<TradeModeParam> tradeModeParams, long userId) throws RemoteException;

	void updateAutoShiftParams(long mmId, Collection<AutoShiftParam> autoShiftParams, long userId) throws RemoteException;

	void updateAutoShiftEnabledInfo(long mmId, boolean enabled, long userId) throws RemoteException;

	/**
	 * Two overloads: this one also takes a code string, while the next takes only the mmId and the
	 * flag.
	 */
	void setTradeMode(long mmId, String code, boolean tradeModeEnabled) throws RemoteException;

	void setTradeMode(long mmId, boolean tradeModeEnabled) throws RemoteException;

	List<IMMCurrencyPairsCache> getMMSuperCPCacheList(long mmId) throws RemoteException;

	List<IMMCurrencyPair> getMMCPList(long mmId) throws RemoteException;

	IMMCurrencyPair getMMCurrencyPair(long mmId, long cpId) throws RemoteException;

	IMMCurrencyPairsCache getMMCurrencyPairsCache(long mmId) throws RemoteException;

	ICurrencyPairsCache getCurrencyPairsCache() throws RemoteException;

	IAvailableMMInfoCache getAvailableMMInfoCache(long mmId) throws RemoteException;

	IMMakerCache getMMakerCache(long mmId) throws RemoteException;

	IMarketMaker getMarketMaker(long mmId) throws RemoteException;

	List<IClientTier> getClientTiersList(long mmId) throws RemoteException;

	IRateControlCache getRateControlParamsCache(long mmId) throws RemoteException;

	ITradeModeCache getTradeModeCache(long mmId) throws RemoteException;

	IAutoShiftCache getAutoShiftCache(long mmId) throws RemoteException;

	List<IMMCurrencyPair> getCurrencyPairsList(long mmId) throws RemoteException;

	List<IIntegratedMarketMakerBP> getIntegratedMMList() throws RemoteException;

	void setSpikeReactionStatus(long mmId, boolean enabled) throws RemoteException;

	/**
	 * From here on, several methods also declare the checked DataNotFoundException, so callers
	 * must catch or propagate it alongside RemoteException.
	 */
	boolean isSpikeReactionEnabled(long mmId) throws RemoteException, DataNotFoundException;

    void enableBankCircuitBreaker(long mmId) throws RemoteException, DataNotFoundException;

	void disableBankCircuitBreaker(long mmId) throws RemoteException, DataNotFoundException;

    boolean isBankCircuitBreakerEnabled(long mmId) throws RemoteException, DataNotFoundException;

    DdSpikeConfiguration getDdSpikeConfiguration(long mmId) throws RemoteException, DataNotFoundException;

    /**
     * Takes only the configuration object, with no separate mmId argument, and does not declare
     * DataNotFoundException.
     */
    void setDdSpikeConfiguration(DdSpikeConfiguration ddSpikeConfiguration) throws RemoteException;
}
