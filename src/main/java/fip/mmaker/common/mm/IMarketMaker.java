package fip.mmaker.common.mm;

import fip.bparties.common.IBusinessParty;

import java.io.Serializable;

/**
 * Маркет мейкер.
 */
public interface IMarketMaker extends Serializable {
    /**
     * A serialVersionUID in an interface has no effect on serializing the classes that implement
     * it.
     */
    long serialVersionUID = 2643418727541141055L;

    IBusinessParty getBusinessParty();

    /** Возвращает идентификатор маркет мейкера */
    long getId();

    /** Возвращает краткое название маркет мейкера */
    String getShortName();

    /** Возвращает полное название маркет мейкера */
    String getFullName();

    /** Возвращает тип маркет мейкера (в виде строки) */
    String getType();

    /** Возвращает название отвечающего за работу маркет мейкера приложения */
    String getSubsystemName();

    /** @return <code>true</code> если маркет мейкер является дилинговым отделом. */
    boolean isDealingDesk();

    /** @return <code>true</code> если маркет мейкер является интегрированным участником рынка. */
    boolean isIntegratedMM();

    /** @return <code>true</code> если маркет мейкер является регистрационным участником рынка. */
    boolean isRegistratedMM();

    /** Возвращает идентификатор страны маркет мейкера */
    long getCountryId();

    /** Возвращает валюту маркет мейкера */
    String getCurrencyId();

    /** Возвращает смещение начала форекс-суток */
    double getFxDayStartOffset();

    /**
     * Возвращает true если на маркет мейкере запущена торговля
     */
    boolean isOnline();

    /**
     * Meant for display, for example a short name "ABC" with id 5 gives "ABC[MMId=5]".
     */
    String toDisplayName();

    /**
     * Never null in MarketMaker, whose constructor rejects a null backend.
     */
    Backend getBackend();
}
