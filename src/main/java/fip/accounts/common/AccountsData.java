package fip.accounts.common;

import java.io.Serializable;

/**
 * The accounts of one market maker as the account management bean hands them out.
 */
public class AccountsData implements Serializable {

    private static final long serialVersionUID = 6460395514163027153L;
}
