/*
 * Remote entry points that authenticate a login for three targets, webtrader, exchange and nukk,
 * each reachable either with a password or with a token. The interface also offers a permission
 * check on host and server and a pre-login token generator. Credential-based variants also receive
 * the HTTP user agent, while the token-based ones do not. A failed login surfaces as
 * WtLoginException, which is separate from RemoteException.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.nukk.NUserData;
import com.calravik.report.data.wt.WtExchangeEntrance;
import com.calravik.report.data.wt.WtKind;
import com.calravik.report.data.wt.WtWebtraderEntrance;
import com.calravik.report.exception.WtLoginException;

import java.rmi.RemoteException;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface WtEntranceRemote
        extends EJBObject {

    /**
     * Returns a plain yes or no for a host address and server name under a given WtKind, without
     * any login.
     */
    boolean isAllowed(final String host_address, final String server_name,
                      final WtKind wtKind)
            throws RemoteException;

    WtWebtraderEntrance webtrader(
            final String login, final String password,
            final String server, final String language,
            final String http_address, final String http_user_agent)
            throws WtLoginException, RemoteException;

    WtExchangeEntrance exchange(
            final String login, final String password,
            final String server, final String language,
            final String http_address, final String http_user_agent)
            throws WtLoginException, RemoteException;

    NUserData nukkLoginByCredentials(
            final String login, final String password,
            final String server, final String language,
            final String http_address, final String http_user_agent)
            throws WtLoginException, RemoteException;

    WtWebtraderEntrance webtraderByToken(
            final String login, final String token,
            final String server, final String language,
            final String http_address)
            throws WtLoginException, RemoteException;

    WtExchangeEntrance exchangeByToken(
            final String login, final String token,
            final String server, final String language,
            final String http_address)
            throws WtLoginException, RemoteException;

    NUserData nukkLoginByToken(
            final String login, final String token,
            final String server, final String language,
            final String http_address)
            throws WtLoginException, RemoteException;

    /**
     * Declares no WtLoginException and may return null, so callers must check the result rather
     * than catch a login error.
     */
    @Nullable
    String generatePreloginToken(final String login, final String password,
                                 final WtKind wtKind)
            throws RemoteException;
}
