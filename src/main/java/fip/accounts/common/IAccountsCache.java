package fip.accounts.common;

/**
 * Cache of accounts by id.
 */
public interface IAccountsCache {

    IAccount getAccountById(long accountId);
}
