/*
 * Serializable carrier for one account's back-office details: id, fund flag, amount, deposit
 * currency, autosweep flag, the account holder and the users allowed to view its reports. The
 * constructor sets every field, and only the holder and the viewer collection can be replaced
 * later.
 */
package fip.accounts.common;

import fip.bparties.common.IAccountHolderInfo;
import fip.customers.common.IUserInfo;

import java.io.Serializable;
import java.util.Collection;

public class AccountInfoForBO implements Serializable
{
    /**
     * Fixed serialization id; changing it makes streams written under the old value unreadable by
     * this class.
     */
    private static final long serialVersionUID = 0xFFFFFFFFFFFFFFD6L;
    private final long accountId;
    private final boolean isFundAccount;
    /**
     * Plain double, so the amount carries binary floating-point rounding.
     */
    private final double amount;
    private final String depositCurrency;
    private IAccountHolderInfo accountHolderInfo;
    /**
     * Stored and returned as the same collection object, not copied, so changes a caller makes
     * through it are visible here.
     */
    private Collection<IUserInfo> reportViewerCollection;
    private final boolean autosweep;

    public AccountInfoForBO(final long accountId,
                            final boolean isFundAccount,
                            final double amount,
                            final String depositCurrency,
                            final IAccountHolderInfo accountHolderInfo,
                            final Collection<IUserInfo> reportViewerCollection,
                            final boolean autosweep)
    {
        this.accountId = accountId;
        this.isFundAccount = isFundAccount;
        this.amount = amount;
        this.depositCurrency = depositCurrency;
        this.accountHolderInfo = accountHolderInfo;
        this.reportViewerCollection = reportViewerCollection;
        this.autosweep = autosweep;
    }

    public long getAccountId()
    {
        return accountId;
    }

    public boolean isFundAccount()
    {
        return isFundAccount;
    }

    public double getAmount()
    {
        return amount;
    }

    public String getDepositCurrency()
    {
        return depositCurrency;
    }

    public IAccountHolderInfo getAccountHolderInfo()
    {
        return accountHolderInfo;
    }

    public void setAccountHolderInfo(final IAccountHolderInfo accountHolderInfo)
    {
        this.accountHolderInfo = accountHolderInfo;
    }

    public Collection<IUserInfo> getReportViewerCollection()
    {
        return reportViewerCollection;
    }

    public void setReportViewerCollection(final Collection<IUserInfo> reportViewerCollection)
    {
        this.reportViewerCollection = reportViewerCollection;
    }

    public boolean isAutosweep()
    {
        return autosweep;
    }
}
