package fip.customers.etier.pinger;

import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote view of the session pinger bean, which keeps a session alive.
 */
public interface PingerRemote extends EJBObject {

    /**
     * Marks the session as alive.
     *
     * @throws DataNotFoundException when the session is closed
     */
    void ping(long sessionId) throws DataNotFoundException, RemoteException;
}
