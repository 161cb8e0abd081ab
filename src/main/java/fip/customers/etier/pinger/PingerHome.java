package fip.customers.etier.pinger;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the session pinger bean.
 */
public interface PingerHome extends EJBHome {

    PingerRemote create() throws CreateException, RemoteException;
}
