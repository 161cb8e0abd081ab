/*
 * Remote operations for sending email, a pre-login check that returns the set of Application
 * values for a login, and logo and footer lookups per broker and locale.
 */
package com.calravik.report.ejb;

import com.calravik.core.Application;
import com.calravik.report.exception.RvPreloginException;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface RvManagementRemote
        extends EJBObject {

    void sendEmail(final String to,
                   @Nullable final String cc,
                   final String subject,
                   @Nullable final String title,
                   @Nullable final String body,
                   @Nullable final String footer,
                   final boolean force)
            throws RemoteException;

    /**
     * Besides transport failure, this can reject the login with RvPreloginException, and
     * requestHost is passed along with the login.
     */
    Set<Application> prelogin(final String login, final String requestHost)
            throws RvPreloginException, RemoteException;

    /**
     * May return null, so callers must handle an absent logo; getFooter below has the same
     * contract.
     */
    @Nullable
    String getLogo(final long brokerId, final Locale locale)
            throws RemoteException;

    @Nullable
    String getFooter(final long brokerId, final Locale locale)
            throws RemoteException;
}
