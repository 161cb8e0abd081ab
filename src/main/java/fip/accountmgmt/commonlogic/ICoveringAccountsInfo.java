package fip.accountmgmt.commonlogic;

/**
 * A covering account of a market maker: the account, its manager and the market maker with its
 * names.
 */
public interface ICoveringAccountsInfo {

    long getAccountId();

    long getManagerId();

    long getMarketMakerId();

    String getMarketMakerFullName();

    String getMarketMakerShortName();

    /**
     * Returns the text shown for this account in a list.
     */
    String getListItem();
}
