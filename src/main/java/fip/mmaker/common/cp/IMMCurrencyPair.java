package fip.mmaker.common.cp;

import fip.base.common.cp.ICurrencyPair;

/**
 * Currency pair as a market maker offers it.
 */
public interface IMMCurrencyPair extends ICurrencyPair, Comparable<IMMCurrencyPair> {

    /** Идентификатор дилингового отдела */
    long getDealingDeskId();

    /** Позиция в списке с сортировкой */
    int getSortOrder();
}
