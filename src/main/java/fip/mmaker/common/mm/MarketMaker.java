/*
 * Market maker record built around a business party, which supplies the id, names and type, while
 * country, currency, forex day start offset, online flag, subsystem and backend are stored here.
 * The kind checks test which business party interfaces the party implements, so more than one may
 * be true at once. Only the online flag has a setter.
 */
package fip.mmaker.common.mm;

import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IDealingDeskBP;
import fip.bparties.common.IIntegratedMarketMakerBP;
import fip.bparties.common.IRegistationMarketMakerBP;

import java.io.Serializable;
import java.util.Objects;

/**
 * Информация о маркет мейкере.
 */
public class MarketMaker implements IMarketMaker, Serializable {
    private static final long serialVersionUID = -5653948396798436604L;

    private final String subsystemName;

    private IBusinessParty businessParty;

    private long countryId;

    private String currencyId;

    private double fxDayStartOffset;

    private boolean isOnline; // если true - запущена торговля

    private final Backend backend;

    public MarketMaker(IBusinessParty businessParty,
                       long countryId, String currencyId,
                       double fxDayStartOffset,
                       boolean isTradingON, String subsystemName, Backend backend) {
        // businessParty is not checked for null, though every identity getter calls it.
        this.businessParty = businessParty;
        this.countryId = countryId;
        this.currencyId = currencyId;
        this.fxDayStartOffset = fxDayStartOffset;
        this.isOnline = isTradingON;
        this.subsystemName = subsystemName;
        // A null backend throws NullPointerException with the given message at construction, so
        // getBackend never returns null.
        this.backend = Objects.requireNonNull(backend, "Argument 'backend' shouldn't be null");
    }

    @Override
    public IBusinessParty getBusinessParty() {
        return businessParty;
    }

    @Override
    public long getId() {
        return businessParty.getId();
    }

    @Override
    public String getShortName() {
        return businessParty.getShortName();
    }

    @Override
    public String getFullName() {
        return businessParty.getFullName();
    }

    @Override
    public String getType() {
        return businessParty.getType();
    }

    @Override
    public boolean isDealingDesk() {
        // Decided by the party's runtime type, not by getType; a party implementing none of the
        // three interfaces reports false for all.
        return businessParty instanceof IDealingDeskBP;
    }

    @Override
    public boolean isIntegratedMM() {
        return businessParty instanceof IIntegratedMarketMakerBP;
    }

    @Override
    public boolean isRegistratedMM() {
        return businessParty instanceof IRegistationMarketMakerBP;
    }

    @Override
    public long getCountryId() {
        return countryId;
    }

    @Override
    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public double getFxDayStartOffset() {
        return fxDayStartOffset;
    }

    @Override
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public String getSubsystemName() {
        return subsystemName;
    }

    @Override
    public String toDisplayName() {
        // Example: short name "ABC" and id 15 give "ABC[MMId=15]".
        return getShortName() + "[MMId=" + businessParty.getId() + "]";
    }

    @Override
    public Backend getBackend() {
        return backend;
    }

    @Override
    public String toString() {
        return "Name=" + businessParty.getShortName() + ", id=" + businessParty.getId();
    }

    @Override
    public int hashCode() {
        // Hashes the business party while equals compares only ids, and any IMarketMaker whose
        // getId matches counts as equal.
        return businessParty.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return (obj instanceof IMarketMaker && ((IMarketMaker)obj).getId() == businessParty.getId());
    }
}
