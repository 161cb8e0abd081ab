/*
 * Home interface whose create call returns a WtManagementRemote reference or fails with
 * CreateException.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WtManagementHome extends EJBHome {

    WtManagementRemote create() throws CreateException, RemoteException;
}
