package fip.customers.common;

/**
 * A user known by id and login name.
 */
public interface IUser {

    long getId();

    String getLoginName();

    /**
     * @return the password, or null when it was not loaded
     */
    String getPassword();
}
