package fip.base.common.currency;

/**
 * Currencies are comparable; the ordering is defined by implementations.
 */
public interface ICurrency extends Comparable<ICurrency> {

	/**
	 * Возвращает id валюты
	 *
	 * @return - id валюты
	 */
	public String getId();

	/**
	 * Возвращает название валюты
	 * 
	 * @return - название валюты
	 */
	public String getName();

	/**
	 * Возвращает сокращенное название 
	 * валюты
	 * 
	 * @return - сокращенное название 
	 * валюты
	 */
	public String getShortName();

	/**
	 * Возвращает очередность 
	 * wrapper класса Currency
	 * 
	 * @return - очередность 
	 * wrapper класса Currency
	 */
	public int getCurrencyOrder();

	/**
	 * Возвращает минимальный объем 
	 * заявки для данной валюты
	 * 
	 * @return - минимальный объем 
	 * заявки для данной валюты
	 */
	public double getMinOrderAmount();

	/**
	 * Возвращает максимальный объем 
	 * заявки для данной валюты
	 * 
	 * @return - максимальный объем 
	 * заявки для данной валюты
	 */
	public double getMaxOrderAmount();

	/**
	 * Возвращает количество знаков 
	 * после запятой для данных
	 * валюты
	 * 
	 * @return - количество знаков 
	 * после запятой для данных
	 * валюты
	 */
	public int getAmountPrecision();

}
