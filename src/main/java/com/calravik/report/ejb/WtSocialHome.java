/*
 * Home interface whose create call returns a WtSocialRemote reference, or fails with
 * CreateException.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WtSocialHome extends EJBHome {

    WtSocialRemote create() throws CreateException, RemoteException;
}
