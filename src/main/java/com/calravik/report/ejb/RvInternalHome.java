/*
 * Home interface whose create call hands back an RvInternalRemote reference, or fails with
 * CreateException.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RvInternalHome extends EJBHome {

    RvInternalRemote create() throws CreateException, RemoteException;
}
