package fip.reports.etier.whitelabeling;

import fip.bparties.common.IntroducingBrokerType;
import fip.reports.common.whitelabeling.ApplicationConfig;
import fip.reports.common.whitelabeling.Whitelabel;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote EJB view of whitelabel data; every call can fail with RemoteException.
 */
public interface WhitelabelingRemote extends EJBObject {

    @Deprecated
    public byte[] getWhitelabelBinary(final String whitelabelId,
                                      final String fileName) throws RemoteException;

    /**
     * Returns null when no whitelabel matches the host.
     */
    @Nullable
    @Deprecated
    public Whitelabel getWhitelabel(final String host) throws RemoteException;

    public ApplicationConfig getApplicationConfig(final Set<String> hosts, final Set<String> ibTags) throws RemoteException;

    public Collection<Whitelabel> getAllWhitelabels() throws RemoteException;

    /**
     * Retrieves the whitelabel id for the given user and introducing broker type.
     *
     * @param userId    - user id
     * @param ibTypeTag - introducing broker type
     * @return - whitelabel id, or null if there is none
     */
    @Nullable
    public Long getWhitelabelIdForIbType(@Nullable Long userId, @Nullable IntroducingBrokerType ibTypeTag) throws RemoteException;

}
