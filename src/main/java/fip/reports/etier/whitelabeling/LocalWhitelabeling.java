/*
 * Local EJB interface with two lookups: ib ids for a host name, and a whitelabel settings map for
 * a bparty id.
 */
package fip.reports.etier.whitelabeling;

import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBLocalObject;

public interface LocalWhitelabeling extends EJBLocalObject {

    public Collection<Long> getIbIdsByHost(String host);

    public Map<String, String> getWhitelabelSettingsByBpartyId(long id);
    
}
