/*
 * Resolves a whitelabel configuration from a request host in two lookups: host to whitelabel id,
 * then id to config. Both maps are stored as passed in, not copied. A null host, an unknown host
 * or an unmatched id all yield null.
 */
package fip.reports.common.whitelabeling;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public class ApplicationConfig implements Serializable{
    private static final long serialVersionUID = 1L;

    private final Map<String, Long> hostToWhitelabelIdMap;
    private final Map<Long, WhitelabelConfig> whitelabelIdToConfigMap;

    public ApplicationConfig(Map<String, Long> hostToWhitelabelIdMap, Map<Long, WhitelabelConfig> whitelabelIdToConfigMap) {
        this.hostToWhitelabelIdMap = Objects.requireNonNull(hostToWhitelabelIdMap, "Host to whitelabel id map can't be null");
        this.whitelabelIdToConfigMap = Objects.requireNonNull(whitelabelIdToConfigMap, "Id to whitelabel map can't be null");
    }

    public Set<String> getAvailableHosts(){
        // Returns a view backed by the host map rather than a snapshot.
        return hostToWhitelabelIdMap.keySet();
    }

    public @Nullable WhitelabelConfig getWhitelabelConfigByHost(String host){
        if (host == null){
            return null;
        }
        final Long whitelabelId = hostToWhitelabelIdMap.get(host);
        return whitelabelId != null? whitelabelIdToConfigMap.get(whitelabelId) : null;
    }

    public @Nullable WhitelabelConfig getWhitelabelConfigById(long whitelabelId){
        // Skips the host step, and an unknown id gives null.
        return whitelabelIdToConfigMap.get(whitelabelId);
    }
}
