package fip.customers.common;

/**
 * User details as returned by the customer lookups.
 */
public interface IUserInfo extends IUser {
}
