package fip.vendorapi.common;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Why a vendor rejected a deal, as text.
 */
public final class RejectReason implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String reason;

    private RejectReason(String reason) {
        this.reason = reason;
    }

    /**
     * Builds the reason from the error explanation and the exception, in that order, joined by
     * "; ". The exception gives its message, or its class name when it has no message. For example,
     * an explanation "No liquidity" with an IllegalStateException("timeout") gives
     * "No liquidity; timeout". With neither the reason is "unknown".
     */
    public static RejectReason from(@Nullable Throwable exception, @Nullable String errorExplanationMsg) {
        StringBuilder sb = new StringBuilder();
        if (errorExplanationMsg != null && !errorExplanationMsg.trim().isEmpty()) {
            sb.append(errorExplanationMsg.trim());
        }
        if (exception != null) {
            String message = exception.getMessage();
            String text = (message != null && !message.trim().isEmpty()) ? message.trim() : exception.getClass().getName();
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(text);
        }
        return new RejectReason(sb.length() > 0 ? sb.toString() : "unknown");
    }

    public String getReason() {
        return reason;
    }
}
