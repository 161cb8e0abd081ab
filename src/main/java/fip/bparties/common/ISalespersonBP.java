package fip.bparties.common;

/**
 * Salesperson party.
 */
public interface ISalespersonBP extends IBusinessParty {

    long getDealingDeskId();

    /**
     * @return id of the introducing broker of the salesperson
     */
    long getiBrokerId();

    double getRebatePercentage();
}
