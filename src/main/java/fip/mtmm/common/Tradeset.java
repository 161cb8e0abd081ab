/*
 * An immutable, serializable tradeset record holding an id, its market maker id, a name and a
 * description. Identity is the id alone: equals accepts any ITradeset with the same id, and
 * hashCode is derived from that id.
 */
package fip.mtmm.common;

import java.io.Serializable;

public class Tradeset implements ITradeset, Serializable {

    private static final long serialVersionUID = -6577972686552133320L;

    private final long id;
    private final long marketMakerId;
    private final String name;
    private final String description;

    public Tradeset(long id, long marketMakerId, String name, String description) {
        this.id = id;
        this.marketMakerId = marketMakerId;
        this.name = name;
        this.description = description;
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

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id
        // 0x100000005 gives 1 ^ 5 = 4.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        // Name, description and market maker id are ignored, so two tradesets sharing an id are
        // equal even if their other fields differ.
        return obj instanceof ITradeset && id == ((ITradeset) obj).getId();
    }

    @Override
    public String toString() {
        return "Tradeset(id => " + id
                + ", marketMakerId => " + marketMakerId
                + ", name => " + name
                + ", description => " + description
                + ")";
    }
}
