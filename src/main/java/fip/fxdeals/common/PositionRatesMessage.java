/*
 * Immutable, serializable message that pairs a resulting RDeal position with an operation ID.
 */
package fip.fxdeals.common;

import java.io.Serializable;
import java.util.Objects;

public class PositionRatesMessage implements Serializable {
    private static final long serialVersionUID = -1L;
    private final RDeal resultedPosition;
    private final String operationId;
    /**
     * Both arguments are required; a null throws NullPointerException naming the argument, so both
     * getters never return null.
     */
    public PositionRatesMessage(RDeal position, String operationId)
    {
        this.resultedPosition = Objects.requireNonNull(position,"Argument 'position' shouldn't be null");
        this.operationId = Objects.requireNonNull(operationId, "Argument 'operationId' shouldn't be null");
    }

    public RDeal getResultedPosition() {
        return resultedPosition;
    }

    public String getOperationId() {
        return operationId;
    }

    /**
     * The operation ID is printed in single quotes, the position through its own toString.
     */
    @Override
    public String toString() {
        return "PositionRatesMessage{" +
                "resultedPosition=" + resultedPosition +
                ", operationId='" + operationId + '\'' +
                '}';
    }
}
