package com.calravik.trader.ejb;

import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;

import fip.accountmgmt.common.CannotChangeCommissionException;
import fip.accountmgmt.common.TradeVariantDTO;
import fip.fxdeals.common.IFxDealSettingsRO;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote EJB interface; per-account and per-instrument trading settings, with deprecated
 * login-based variants kept alongside.
 */
public interface TraderManagement extends EJBObject {
    /**
     * Возвращаем список торговых вариантов по переданному cpId и id аккаунта клиента
     * @param accountId - аккаунт, для которого отображаем торговые варианты
     * @param cpId - id инструмента
     * @return список торговых вариантов
     */
    List<TradeVariantDTO> getTradeVariantList(long accountId, long cpId) throws UnknownEntityException, RemoteException;

    /**
     * @param accountId Id аккаунта.
     * @param cpId Id инструмента.
     * @return {@link TradeVariantDTO} - DTO, описывающий торговый вариант. {@code null}, если его нет
     */
    @Nullable
    TradeVariantDTO getCurrentTradeVariant(long accountId, long cpId) throws UnknownEntityException, RemoteException;

    /**
     * Сетим торговый вариант для переданных accountId и cpId
     * @param cpId - id инструмента
     */
    void setCurrentTradeVariant(long accountId, long cpId, long tradeVariantId) throws UnknownEntityException, RemoteException;

    /**
     * Set new MT Params
     * @param accountId - аккаунт, для которого мы меняем параметры
     * @param cpId - instrumentId, для которого мы меняем параметры
     * @param commission - комиссия
     * @param commissionUnit - единица измерения комиссии
     * @param commissionType - тип комиссии
     */
    void setMTTradingParams(long accountId, long cpId, long tradeVariantId, double commission, String commissionUnit, String commissionType) throws UnknownEntityException, RemoteException, CannotChangeCommissionException;

    /**
     * @param accountId - идентификатор аккаунта, по которому определяется режим проведения.
     * @return {@link ProcessingMode}
     */
    ProcessingMode getProcessingMode(long accountId) throws RemoteException, UnknownEntityException;

    /**
     * Метод получает tradeSetId для аккаунта и cpId
     * @return id set-а
     */
    long getTradeSetId(long accountId, long cpId) throws RemoteException, UnknownEntityException;

    /**
     * Deprecated and may return null, so callers must check the result.
     */
    @Deprecated
    @Nullable
    IFxDealSettingsRO getFxDealSettings(long accountId) throws RemoteException;

    List<TradeVariantDTO> getTradeVariantListAutotest(long accountId, long cpId) throws UnknownEntityException, RemoteException;

    /**
     * Order amount limits per account; the map variants give the same limits keyed by cpId for all
     * instruments.
     */
    double minOrderAmount(long accountId) throws RemoteException;

    double maxOrderAmount(long accountId) throws RemoteException;

    Map<Long, Double> getCpToMinOrderAmountMap() throws RemoteException;

    Map<Long, Double> getCpToMaxOrderAmountMap() throws RemoteException;

    Map<Long, Boolean> getCpToIsOrderAmountDivisibleMap() throws RemoteException;

    boolean isOrderAmountDivisible(long accountId) throws RemoteException;

    /**
     * Checks an amount against the account's limits and divisibility rule.
     */
    boolean isOrderAmountValid(long accountId, double amount) throws RemoteException;

    /**
     * Deprecated login-keyed lookups; each has an accountId-based counterpart above except
     * getClientTiersId.
     */
    @Deprecated
    Map<String, Long> getClientTiersId(Set<Pair<String, String>> credentials) throws RemoteException;

    @Deprecated
    ProcessingMode getProcessingMode(String login, long accountId) throws RemoteException, UnknownEntityException;

    @Deprecated
    double minOrderAmount(String login, long accountId) throws RemoteException;

    @Deprecated
    double maxOrderAmount(String login, long accountId) throws RemoteException;

    @Deprecated
    Map<Long, Double> getCpToMinOrderAmountMap(String login) throws RemoteException;

    @Deprecated
    Map<Long, Double> getCpToMaxOrderAmountMap(String login) throws RemoteException;

    @Deprecated
    Map<Long, Boolean> getCpToIsOrderAmountDivisibleMap(String login) throws RemoteException;

    @Deprecated
    boolean isOrderAmountDivisible(String login, long accountId) throws RemoteException;

    @Deprecated
    boolean isOrderAmountValid(String login, long accountId, double amount) throws RemoteException;
}
