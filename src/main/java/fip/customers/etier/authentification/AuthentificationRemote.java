/*
 * Declares the remote EJB interface for authentication: logging users in and out, fetching and
 * checking sessions, setting passwords, and querying a user's roles. Every method throws
 * RemoteException because the interface extends EJBObject. A Session returned by login is what
 * relogin, logout, logoutExcluding and isSessionExist take back. The session lookups by id can
 * instead fail with SessionNotFoundException, and login with FIPLoginException.
 */
package fip.customers.etier.authentification;

import fip.customers.common.FIPLoginException;
import fip.customers.common.IUserConstants;
import fip.customers.common.Role;
import fip.customers.common.Session;
import fip.customers.common.SessionNotFoundException;

import java.rmi.RemoteException;
import java.util.Set;

import javax.ejb.EJBObject;

public interface AuthentificationRemote extends EJBObject
{
    public void setPassword(long userId, String password)
            throws RemoteException;

    public Session login(String pUserLogin, String pPassword, String pUserIP,
                         String pClientName, String pClientVersion)
            throws RemoteException, FIPLoginException;

    /**
     * Same inputs as the five-argument login, plus a client locale string.
     */
    public Session login(String pUserLogin, String pPassword, String pUserIP,
                         String pClientName, String pClientVersion,
                         String pClientLocale)
            throws RemoteException, FIPLoginException;

    /**
     * Kept only for existing callers; it takes a session and an application version, like the
     * session-based logout.
     */
    @Deprecated
    public Session relogin(Session pSession, String pApplicationVersion)
            throws RemoteException;

    public Session logout(Session pSession, String pApplicationVersion)
            throws RemoteException;

    /**
     * Identifies the user by raw id and client name rather than a Session, so a caller needs no
     * session object to use it.
     */
    public void logout(long userId, String pClientName) throws RemoteException;

    /**
     * Takes the session to start from, a LogoutReason and a client name, and returns nothing.
     */
    public void logoutExcluding(Session pSession,
                                IUserConstants.LogoutReason pLogoutReason,
                                String pClientName) throws RemoteException;

    public Session getUserSession(String pUserLogin, String pPassword, long userId,
                                  String pUserIP, long userSessionId)
            throws RemoteException, SessionNotFoundException;

    public  Session getBackofficeOperatorSession(
            String pUserLogin, String pPassword, long userId, String pUserIP, long userSessionId)
            throws RemoteException, SessionNotFoundException ;

    /**
     * The checkLock flag is passed through to the implementation together with the session.
     */
    public boolean isSessionExist(Session pSession, boolean checkLock)
            throws RemoteException, SessionNotFoundException;

    public Set<Role> getUserRoles(long userId) throws RemoteException;

    public boolean isUserAllowed(long userId, Role role) throws RemoteException;

    public String getImplementationVersion() throws RemoteException;
}
