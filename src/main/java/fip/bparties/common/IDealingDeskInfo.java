package fip.bparties.common;

/**
 * Dealing desk party with its display texts and currency.
 */
public interface IDealingDeskInfo extends IDealingDeskBP {

    /**
     * @return human readable type name
     */
    String getDecodedType();

    /**
     * @return label for a list entry
     */
    String getListItem();

    /**
     * @return currency of the dealing desk
     */
    String getDDCurrency();
}
