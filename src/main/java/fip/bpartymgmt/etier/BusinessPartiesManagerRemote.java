/*
 * Remote EJB contract for creating and modifying introducing brokers and for listing dealing desk
 * ids. Creation returns a new id as a long. Modification takes that id as its last argument. Both
 * accept a null broker type.
 */
package fip.bpartymgmt.etier;

import fip.bparties.common.DuplicateBusinessPartyNameException;
import fip.bparties.common.DuplicateExternalIBIDException;
import fip.bparties.common.DuplicateIntroducingBrokerCodeException;
import fip.bparties.common.IIntroducingBrokerInfo;
import fip.bparties.common.IntroducingBrokerType;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface BusinessPartiesManagerRemote
        extends EJBObject {
    /**
     * Clients must handle all three duplicate exceptions, as well as RemoteException from the EJB
     * call itself.
     */
    public long createIntroducingBroker(IIntroducingBrokerInfo ibInfo, @Nullable IntroducingBrokerType brokerType, long userId)
            throws DuplicateIntroducingBrokerCodeException, DuplicateBusinessPartyNameException, DuplicateExternalIBIDException, RemoteException;

    /**
     * This differs from creation: it declares no DuplicateExternalIBIDException.
     */
    public void modifyIntroducingBroker(IIntroducingBrokerInfo ibInfo, @Nullable IntroducingBrokerType brokerType, long introducingBrokerId)
            throws DuplicateIntroducingBrokerCodeException, DuplicateBusinessPartyNameException, RemoteException;

    public Collection<Long> getAllDealingDeskIds() throws RemoteException;

}
