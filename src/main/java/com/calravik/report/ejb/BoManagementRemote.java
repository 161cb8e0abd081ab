/*
 * Declares the remote business operations reached through an EJB object: sending an email, and
 * reading inactive traders, one broker's external parameters, and leader sessions within a date
 * range. Every method declares RemoteException, as remote EJB interfaces require, so each call can
 * fail in transport as well as in the bean.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.bo.BoLeaderSession;
import com.calravik.report.data.bo.BrokerExternalParameters;
import com.calravik.report.data.bo.InactiveTrader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface BoManagementRemote
        extends EJBObject {

    /**
     * cc, bcc, title, body and footer may be null; to and subject carry no such marker.
     */
    void sendEmail(final String to,
                   @Nullable final String cc,
                   @Nullable final String bcc,
                   final String subject,
                   @Nullable final String title,
                   @Nullable final String body,
                   @Nullable final String footer,
                   final boolean force)
            throws RemoteException;

    Collection<InactiveTrader> getInactiveTraders()
            throws RemoteException;

    BrokerExternalParameters getBrokerExternalParameters(
            final long brokerId)
            throws RemoteException;

    /**
     * The range is given as Date objects rather than long timestamps.
     */
    Collection<BoLeaderSession> getActiveLeaders(final Date from,
                                                 final Date to)
            throws RemoteException;
}
