/*
 * Home interface whose create call yields a WtEntranceRemote reference, or throws CreateException.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WtEntranceHome extends EJBHome {
    WtEntranceRemote create() throws CreateException, RemoteException;
}
