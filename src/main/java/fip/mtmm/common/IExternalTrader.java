package fip.mtmm.common;

/**
 * External trader id with its STP mode.
 */
public interface IExternalTrader {

    String getExternalTraderId();

    String getStpMode();
}
