package fip.accounts.common;

import java.io.Serializable;

/**
 * Settings of the score-based auto good/bad rate, as the account management bean hands them out.
 */
public class AutoRateParams implements Serializable {

    private static final long serialVersionUID = -2367041209925412508L;
}
