package fip.orders.common;

import java.io.Serializable;

/**
 * A trade done outside the platform and registered in it as an executed order.
 */
public interface IExternalTrade extends Serializable {

    /** Id of the trade in the external system. */
    String getExternalTradeId();

    /** Rate at which the trade was executed. */
    double getRate();

    /** Time the trade was registered as executed. */
    long getTradeExecutionDate();

    /** Time the trade was executed in the external system. */
    long getOriginalTradeExecutionDate();

    String getSource();

    String getComments();
}
