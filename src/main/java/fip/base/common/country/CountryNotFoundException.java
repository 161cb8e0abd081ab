package fip.base.common.country;

/**
 * No country has the requested id or code.
 */
public class CountryNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public CountryNotFoundException(String message) {
		super(message);
	}
}
