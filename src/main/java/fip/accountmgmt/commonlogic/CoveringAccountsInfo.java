/*
 * Holds the ids and market maker names of one covering account behind the ICoveringAccountsInfo
 * getters. Its fields are set only in the constructor, and it is Serializable so it can cross
 * remote calls. Equality and hashing use only the account, manager and market maker ids, so the
 * two names never affect set or map membership. getListItem and toString build text for display
 * and logging.
 */
package fip.accountmgmt.commonlogic;

import java.io.Serializable;

public class CoveringAccountsInfo implements ICoveringAccountsInfo, Serializable {

    private static final long serialVersionUID = -911725244676179828L;
    
	private long accountId;
    private long managerId;
    private long marketMakerId;
    private String marketMakerFullName;
    private String marketMakerShortName;

    public CoveringAccountsInfo(
    		long accountId, 
    		long managerId, 
    		long marketMakerId, 
    		String marketMakerFullName, 
    		String marketMakerShortName) {

        this.accountId = accountId;
        this.managerId = managerId;
        this.marketMakerId = marketMakerId;
        this.marketMakerFullName = marketMakerFullName;
        this.marketMakerShortName = marketMakerShortName;
    }

    @Override
	public long getAccountId() {
		return accountId;
	}

    @Override
	public long getManagerId() {
		return managerId;
	}

    @Override
	public long getMarketMakerId() {
		return marketMakerId;
	}

    @Override
	public String getMarketMakerFullName() {
		return marketMakerFullName;
	}

    @Override
	public String getMarketMakerShortName() {
		return marketMakerShortName;
	}

	@Override
    public String getListItem() {
        // For accountId 12 and full name Alpha this yields "ID: 12, Name: Alpha"; a null full name
        // prints as "null".
        return "ID: " + accountId + ", Name: " + marketMakerFullName;
    }

    @Override
    public int hashCode() {
    	// Each long is folded to an int by XORing its high and low 32 bits, then combined with
    	// multiplier 29; names are left out so objects that are equal always hash alike.
    	int result = (int)(accountId ^ (accountId >>> 32));
    	result = 29 * result + (int)(managerId ^ (managerId >>> 32));
    	result = 29 * result + (int)(marketMakerId ^ (marketMakerId >>> 32));
    	return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Any ICoveringAccountsInfo implementation can be equal to this one, compared through its
        // getters; null fails the instanceof test and yields false.
        return ((obj instanceof ICoveringAccountsInfo) &&
            (((ICoveringAccountsInfo) obj).getAccountId() == accountId) &&
            (((ICoveringAccountsInfo) obj).getManagerId() == managerId) &&
            (((ICoveringAccountsInfo) obj).getMarketMakerId() == marketMakerId));
    }

    @Override
	public String toString() {
		return "CoveringAccountsInfo(" +
				"accountId => " + accountId + ", " +
				"managerId => " + managerId + ", " +
				"marketMakerId => " + marketMakerId + ", " +
				"marketMakerFullName => " + marketMakerFullName + ", " +
				"marketMakerShortName => " + marketMakerShortName + ")";
	}
}
