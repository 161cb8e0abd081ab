package fip.bparties.common;

/**
 * Thrown by the introducing broker cache when loading through its provider fails.
 */
public class IntroducingBrokerCacheRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -1906312264771580873L;

    public IntroducingBrokerCacheRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
