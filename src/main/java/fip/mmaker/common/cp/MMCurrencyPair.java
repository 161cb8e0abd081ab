/*
 * Extends a base currency pair with one market maker's dealing desk, display sort position,
 * default value date shift and standard lot size. Instances are immutable; sorting uses sortOrder
 * first and symbol second, and equality is by pair id plus dealing desk id.
 */
package fip.mmaker.common.cp;

import fip.base.common.cp.CurrencyPair;

import java.io.Serializable;

/**
 * Информация о валютной паре маркет мейкера.
 */
public class MMCurrencyPair extends CurrencyPair implements Serializable, Comparable<IMMCurrencyPair>, IMMCurrencyPair {
    private static final long serialVersionUID = 5254363464565648800L;
    
    /** Идентификатор дилингового отдела */
    private final long dealingDeskId;
    /** Позиция в списке с сортировкой */
    private final int sortOrder;
    /** Сдвиг даты валютирования по умолчанию */
    private final int defaultValueDateShift;
    /** Размер стандартного лота */
    private final double standardLotSize;

    public MMCurrencyPair(
            CurrencyPair currencyPair, long dealingDeskId, int sortOrder, int defaultValueDateShift, double standardLotSize) {
        // Copies each base pair field through its getter, so the new object keeps no reference to
        // currencyPair; a null currencyPair throws NullPointerException here.
        super(
                currencyPair.getId(), currencyPair.getBaseCurrencyId(),
                currencyPair.getCounterCurrencyId(),
                currencyPair.getPipPrice(),
                currencyPair.getUsefulDigits(),
                currencyPair.getAlias(),
                currencyPair.getDescription(),
                currencyPair.getTypeString());
        this.dealingDeskId = dealingDeskId;
        this.sortOrder = sortOrder;
        this.defaultValueDateShift = defaultValueDateShift;
        this.standardLotSize = standardLotSize;
    }

    @Override
    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    public int getDefaultValueDateShift() {
        return defaultValueDateShift;
    }

    public double getStandardLotSize() {
        return standardLotSize;
    }

    /**
     * Orders by sort order; pairs with equal sort order are compared by symbol in reverse.
     */
    @Override
    public int compareTo(IMMCurrencyPair o) {
        // A null argument yields 0. Example: sortOrder 1 against 3 gives -1, so lower sort orders
        // come first; with equal orders, "EUR/USD" against "USD/JPY" gives a positive result,
        // placing "USD/JPY" ahead.
        int result = 0;
        if (o != null) {
            if (o.getSortOrder() != sortOrder) {
                result = (o.getSortOrder() < sortOrder) ? 1 : -1;
            } else {
                result = o.getSymbol().compareTo(getSymbol());
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return getSymbol();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit desk id into 32 bits by xoring its high and low halves, then mixes it
        // into the base hash with multiplier 29.
        result = 29 * result + (int)(dealingDeskId ^ (dealingDeskId >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Accepts any IMMCurrencyPair implementation and matches on id and dealing desk only;
        // symbol, sort order and lot size are ignored.
        return (obj instanceof IMMCurrencyPair
                && ((IMMCurrencyPair)obj).getId() == getId()
                && ((IMMCurrencyPair)obj).getDealingDeskId() == getDealingDeskId());
    }
}
