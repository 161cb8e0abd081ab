/*
 * Remote interface with a single lookup of UserDetails keyed by a numeric login.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.rv.UserDetails;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface RvInternalRemote
        extends EJBObject {

    UserDetails getMtUserDetails(final long login) throws RemoteException;
}
