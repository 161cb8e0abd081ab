package fip.customers.common;

/**
 * Constants of users and their sessions.
 */
public interface IUserConstants {

    /**
     * Why the other sessions of a user are logged out.
     */
    enum LogoutReason {
    }
}
