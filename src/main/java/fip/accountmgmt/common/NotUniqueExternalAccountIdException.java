package fip.accountmgmt.common;

/**
 * Another account already uses the external account id.
 */
public class NotUniqueExternalAccountIdException extends Exception {
    private static final long serialVersionUID = 6967546301262561656L;
}
