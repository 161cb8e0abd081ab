/*
 * Describes a client tier by id, market maker id, name and market taker ids, and can be serialized
 * and sorted. equals and hashCode use only id and name, so tiers that differ just in market maker
 * or taker list are equal, while compareTo orders any IClientTier by name and then by id.
 */
package fip.mtmm.common.ct;

import com.calravik.common.lang.CompareChain;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to store information about client tiers.<br/> Holds:
 * <ul>
 * <li>Client tier id;</li>
 * <li>Market maker id;</li>
 * <li>Name;</li>
 * <li>Market taker ids.</li>
 * </ul>
 */
public class ClientTier implements IClientTier, Serializable, Comparable<IClientTier> {

    private static final long serialVersionUID = -2063467576556456544L;
    private final long id;
    private final long marketMakerId;

    private final String name;

    /**
     * Starts empty so that the int-based constructor can append to it; the four-argument
     * constructor replaces it with the caller's list.
     */
    private List<Long> mtIds = new ArrayList<Long>();

    public ClientTier(long id, long marketMakerId, String name, List<Long> mtIds) {
        this.id = id;
        this.marketMakerId = marketMakerId;
        this.name = Preconditions.checkNotNull(name, "name should not be null");
        this.mtIds = Preconditions.checkNotNull(mtIds, "mtIds can be empty, but can not null");
    }

    public ClientTier(long id, long marketMakerId, String name) {
        this.id = id;
        this.marketMakerId = marketMakerId;
        this.name = name;
    }

    /**
     * The int ids widen to long, and each element of mtIds is appended in array order, duplicates
     * included.
     */
    public ClientTier(int id, int marketMakerId, String name, long[] mtIds) {
        this(id, marketMakerId, name);
        for (long mtId : mtIds) {
            this.mtIds.add(mtId);
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public String getName() {
        return name;
    }

    @SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientTier that = (ClientTier) o;

        return id == that.id && name.equals(that.name);

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves; for id 2^32+2 that is
        // (2^32+2)^1 cast to int, giving 3, then 31*3 plus the name hash.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClientTier{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int compareTo(IClientTier o) {
        // Name decides first and id only breaks ties, so tiers with the same name sort by
        // ascending id.
        return CompareChain.compare(getName(), o.getName()).compare(getId(), o.getId()).result();
    }
}
