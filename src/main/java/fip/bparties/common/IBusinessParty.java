package fip.bparties.common;

/**
 * A business party: a dealing desk, market maker, introducing broker, retail trader or any other
 * participant known by id, short name, full name and type code.
 */
public interface IBusinessParty {

    long getId();

    String getShortName();

    String getFullName();

    /**
     * @return type code of the party, for example "DD", "IB" or "RT"
     */
    String getType();
}
