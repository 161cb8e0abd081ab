/*
 * Immutable, serializable carrier of the agent and broker buy and sell markups of one currency
 * pair, in quote currency units, together with the pair's pip price. Apart from the unit it
 * matches CurrencyPairMarkup field for field. Values are stored exactly as given, with no check of
 * sign or range. No equals or hashCode is defined, so instances compare by identity.
 */
package fip.quotes.common.markup;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * Markups of one currency pair, in quote currency units (see {@link MarkupUtil#toPips} for pips).
 */
public class Markup implements Serializable {
    /**
     * Because the UID stays 1L while fields change, a stream written before a field existed still
     * deserializes, and that field comes back as 0.0 or 0.
     */
    private static final long serialVersionUID = 1L;

    private final long cpId;
    private final double agentBuyMarkup;
    private final double agentSellMarkup;
    private final double brokerBuyMarkup;
    private final double brokerSellMarkup;
    private final double pipPrice;

    public Markup(long cpId, double agentBuyMarkup, double agentSellMarkup,
                  double brokerBuyMarkup, double brokerSellMarkup, double pipPrice) {
        // The constructor takes agent buy, agent sell, broker buy and broker sell in that order.
        // All five arguments are doubles, so a misordered call compiles.
        this.cpId = cpId;
        this.agentBuyMarkup = agentBuyMarkup;
        this.agentSellMarkup = agentSellMarkup;
        this.brokerBuyMarkup = brokerBuyMarkup;
        this.brokerSellMarkup = brokerSellMarkup;
        this.pipPrice = pipPrice;
    }

    public long getCpId() {
        return cpId;
    }

    public double getAgentBuyMarkup() {
        return agentBuyMarkup;
    }

    public double getAgentSellMarkup() {
        return agentSellMarkup;
    }

    public double getBrokerBuyMarkup() {
        return brokerBuyMarkup;
    }

    public double getBrokerSellMarkup() {
        return brokerSellMarkup;
    }

    /**
     * Price of one pip of the currency pair.
     */
    public double getPipPrice() {
        return pipPrice;
    }

    @Override
    public String toString() {
        // Guava's helper prints the runtime class's simple name, so a subclass instance shows its
        // own name before the six fields.
        return MoreObjects.toStringHelper(this)
                .add("cpId", cpId)
                .add("agentBuyMarkup", agentBuyMarkup)
                .add("agentSellMarkup", agentSellMarkup)
                .add("brokerBuyMarkup", brokerBuyMarkup)
                .add("brokerSellMarkup", brokerSellMarkup)
                .add("pipPrice", pipPrice)
                .toString();
    }
}
