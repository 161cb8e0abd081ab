package fip.bparties.common;

/**
 * Sales associate party, working under a salesperson.
 */
public interface ISalesAssociateBP extends IBusinessParty {

    long getDealingDeskId();

    long getSalespersonId();

    double getRebatePercentage();

    /**
     * @return id of the introducing broker of the sales associate
     */
    long getiBrokerId();
}
