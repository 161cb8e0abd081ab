/*
 * Joins an account holder with personal contact details. The id, names, type and creation time are
 * forwarded to the wrapped IAccountHolder on each call. Title, person names, email, dealing desk
 * id and country are kept in this object's own final fields, and country is exposed only through
 * an Optional.
 */
package fip.bparties.common;

import fip.base.common.country.ICountry;

import java.io.Serializable;
import java.util.Date;
import java.util.Optional;

public class AccountHolderInfo implements IAccountHolderInfo, Serializable {

    private static final long serialVersionUID = -2254398435468167018L;

    /**
     * Every identity getter reads from this holder, and the constructor does not check it for
     * null, so it must be set for getId and the other forwarding getters to work.
     */
    private final IAccountHolder accountHolder;
    private final String title;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String email;
    /**
     * A primitive, so it cannot be absent; the seven-argument constructor fills it with 0.
     */
    private final long dealingDeskID;

    private final ICountry country;

    public AccountHolderInfo(IAccountHolder accountHolder, String title, String firstName, String lastName, String middleName, String email, ICountry country) {
        this(accountHolder, title, firstName, lastName, middleName, email, country, 0);
    }

    public AccountHolderInfo(IAccountHolder accountHolder, String title, String firstName, String lastName,
                             String middleName, String email, ICountry country, long dealingDeskId) {
        this.accountHolder = accountHolder;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.email = email;
        this.dealingDeskID = dealingDeskId;
        this.country = country;
    }

    @Override
    public long getId() {
        return accountHolder.getId();
    }

    @Override
    public String getShortName() {
        return accountHolder.getShortName();
    }

    @Override
    public String getFullName() {
        return accountHolder.getFullName();
    }

    @Override
    public String getType() {
        return accountHolder.getType();
    }

    @Override
    public Date getCreationTimestamp() {
        return accountHolder.getCreationTimestamp();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public long getDealingDeskID() {
        return dealingDeskID;
    }

    @Override
    public Optional<ICountry> getCountry() {
        // A null country becomes Optional.empty(), so this getter never hands null to callers.
        return Optional.ofNullable(country);
    }

    @Override
    public String toString() {
        // Shows the id and the name and email fields only; country and dealing desk id are left
        // out.
        return "AccountHolderInfo(" +
                "id => " + getId() +
                ", title => " + getTitle() +
                ", firstName => " + getFirstName() +
                ", lastName => " + getLastName() +
                "middleName => " + getMiddleName() +
                "email() => " + getEmail() +
                ')';
    }
}
