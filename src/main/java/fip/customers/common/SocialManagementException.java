package fip.customers.common;

/**
 * Thrown when a social trading request is refused; the error code tells why.
 */
public class SocialManagementException extends Exception {

    private static final long serialVersionUID = -8645092147350964925L;

    private final SocialTradingErrorCode errorCode;

    public SocialManagementException(SocialTradingErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public SocialTradingErrorCode getErrorCode() {
        return errorCode;
    }
}
