/*
 * Remote EJB interface for reference data: countries by id or by code, as lists or as maps keyed
 * by id with or without a locale, plus the currency set and the language list. Every method
 * declares RemoteException because the calls cross the remote boundary.
 */
package fip.base.etier;

import fip.base.common.country.CountryNotFoundException;
import fip.base.common.country.ICountry;
import fip.base.common.currency.ICurrency;
import fip.base.common.language.ILanguage;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;

import javax.ejb.EJBObject;

public interface BaseFacadeRemote extends EJBObject {

	/*
	 * Methods for Country calling
	 */

	public ICountry getCountry(long countryId) throws RemoteException,
			CountryNotFoundException;

	/**
	 * Declares CountryNotFoundException, so callers must handle a code with no matching country.
	 */
	public ICountry getCountry(String countryCode)
			throws RemoteException, CountryNotFoundException;

	public List<ICountry> getCountryList(Locale locale)
			throws RemoteException;

	/**
	 * Keyed by country id; the no-argument forms take no locale.
	 */
	public Map<Long, ICountry> getCountryMap(Locale locale)
			throws RemoteException;

	public Map<Long, ICountry> getCountryMap() throws RemoteException;

	/**
	 * @return country list
	 */
	List<ICountry> getCountryList() throws RemoteException;

	/*
	 * Methods for Currencies calls
	 */

	public SortedSet<ICurrency> getCurrenciesSet() throws RemoteException;

	/*
	 * Methods for Languages calls
	 */

	public List<ILanguage> getLanguageList() throws RemoteException;

}
