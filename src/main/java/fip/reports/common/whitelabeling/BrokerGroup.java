/*
 * Immutable, serializable value that names a broker group and links it by id to its whitelabel.
 * Only the name is checked for null, and neither id is validated.
 */
package fip.reports.common.whitelabeling;

import java.io.Serializable;
import java.util.Objects;

public class BrokerGroup implements Serializable {

    private static final long serialVersionUID = -8293661711252979834L;

    private final long id;
    private final long whitelabelId;
    private final String name;

    public BrokerGroup(long id, long whitelabelId, String name) {
        this.id = id;
        this.whitelabelId = whitelabelId;
        this.name = Objects.requireNonNull(name, "Broker group name can't be null");
    }

    public long getId() {
        return id;
    }

    public long getWhitelabelId() {
        return whitelabelId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Single-quotes the name so that leading or trailing spaces stay visible in the output.
        return "BrokerGroup{" +
                "id=" + id +
                ", whitelabelId=" + whitelabelId +
                ", name='" + name + '\'' +
                '}';
    }
}
