package fip.base.common.cp;

import javax.annotation.Nullable;

public interface ICurrencyPair {

	/**
	 * Возвращает id валютной пары
	 *
	 * @return - id валютной пары
	 */
	public long getId();

	/**
	 * Возвращает код базовой валюты
	 * 
	 * @return - код базовой валюты
	 */
	public String getBaseCurrencyId();

	/**
	 * Возвращает код котируемой валюты
	 * 
	 * @return - код котируемой валюты
	 */
	public String getCounterCurrencyId();

	/**
	 * Возвращает символ валютной пары
	 * 
	 * @return - символ валютной пары
	 */
	public String getSymbol();

	/**
	 * Возвращает название флажка
	 * 
	 * @return - название флажка
	 */
	public String getFlagName();

	/**
	 * Возвращает цену пипса
	 * 
	 * @return - цена пипса
	 */
	public double getPipPrice();

	/**
	 * Number of decimals for showing a rate, one more than the pip has.
	 */
	public int getRateViewPrecision();

	/**
	 * Возвращает количество 
	 * значимых цифр
	 * 
	 * @return - количество
	 * используемых цифр
	 */
	public int getUsefulDigits();

	/**
	 * Возвращает минимальную 
	 * возможную цену валюты
	 * 
	 * @return - минимальная 
	 * возможная цена валюты
	 */
	public double getMinPossibleRate();

	/**
	 * Возвращает максимальную 
	 * возможную цену валюты
	 * 
	 * @return - максимальная 
	 * возможная цена валюты
	 */
	public double getMaxPossibleRate();

	/**
	 * Возвращает алиас валютной пары
	 * 
	 * @return - алиас валютной пары
	 */
	public String getAlias();

	/**
	 * May be null; callers must handle a missing description.
	 */
	@Nullable
	String getDescription();

	/**
	 * Unlike the stored legacy type, this may return CRYPTO.
	 */
	InstrumentType getType();

}
