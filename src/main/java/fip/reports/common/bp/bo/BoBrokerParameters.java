/*
 * Mutable bean carrying a broker's name, code, email, ladder reference and commissions for
 * back-office use, filled through setters after the default constructor. Every field starts null
 * and the setters accept null, so readers must handle absent values.
 */
package fip.reports.common.bp.bo;

import fip.accountmgmt.common.Commission;

import java.io.Serializable;
import java.util.Collection;

import javax.annotation.Nullable;

/**
 * Wrapper broker parameters for back-office.
 */
@Nullable
public class BoBrokerParameters implements Serializable {
    private static final long serialVersionUID = 2L;

    private String name;
    private String brokerCode;
    private String email;
    private Long ladderId;
    private Collection<Commission> commissions;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(final String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public Long getLadderId() {
        return ladderId;
    }

    public void setLadderId(final Long ladderId) {
        this.ladderId = ladderId;
    }

    public Collection<Commission> getCommissions() {
        return commissions;
    }

    /**
     * The collection is stored by reference, so later changes the caller makes to it show through
     * getCommissions.
     */
    public void setCommissions(final Collection<Commission> commissions) {
        this.commissions = commissions;
    }
}
