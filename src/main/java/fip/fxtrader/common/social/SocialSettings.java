package fip.fxtrader.common.social;

import java.io.Serializable;

/**
 * Social trading settings of an account.
 */
public class SocialSettings implements Serializable {

    private static final long serialVersionUID = 1L;
}
