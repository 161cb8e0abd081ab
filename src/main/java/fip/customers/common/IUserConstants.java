package fip.customers.common;

/**
 * Constants of users and their sessions.
 */
public interface IUserConstants {

    /**
     * Why the other sessions of a user are logged out.
     */
    enum LogoutReason {
        /**
         * The user opened a new session while multiple sessions are not allowed.
         */
        NEW_LOGIN,
        /**
         * The password of the user was changed.
         */
        PASSWORD_CHANGED
    }
}
