package fip.fxdeals.common;

/**
 * A spot deal done by a social trader.
 */
public class SocialFxSpotDeal extends FxSpotDeal {

    private static final long serialVersionUID = 1L;
}
