/*
 * Home through which remote clients obtain FxboxIntegration stubs via create().
 */
package com.calravik.fxb.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FxboxIntegrationHome extends EJBHome {
    FxboxIntegration create() throws CreateException, RemoteException;
}
