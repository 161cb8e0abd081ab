package fip.orders.common;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * The order deal sent to client.
 * It's result higher level information than bank's ClientDealInfo<br>
 * (Warning!!! If add any new field to this class, add it to
 *     CompressedClientInfoDeal.compress() !)
 * @todo abolish serializable
 */
public final class ClientDealInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Negative order ID in {@code coveringOrderId} field means that
   * the deal was done by our own covering order.
   */
  @Nullable
  private final Long coveringOrderId;

  private final double rate;

  /**
   * Absolute amount!
   */
  private final double amount;

  /**
   * If true, deal was executed "by match". Actually, only two additional fields
   * have different meaning in this case:
   * - coveringOrderId contains ID of other (real) order (which is now inactive)
   * - amount contains NOTIONAL amount dealt (1 mln per parent's 1 mln)
   */
  private final boolean isMatch;

  /**
   * Common constructor for normal (isMatch = false) deal:
   * when there were covering order executed on bank side.
   *
   * @param coveringOrderId (see {@link #getCoveringOrderId})
   * @param dealRate (see {@link #getRate})
   * @param dealAmount (see {@link #getAmount})
   */
  public ClientDealInfo(long coveringOrderId, double dealRate, double dealAmount) {
    // The primitive id is boxed here, so deals built this way always carry a non-null
    // coveringOrderId and isMatch false.
    this(Long.valueOf(coveringOrderId), dealRate, dealAmount, false);
  }

  /**
   * Higher order of deal was executed by normal covering. Not by match.
   *
   * @param rate the rate, for which our order was executed
   * @param amount executed amount
   */
  public ClientDealInfo(double rate, double amount) {
    // This constructor leaves coveringOrderId null, so getCoveringOrderId can return null and
    // callers must check before unboxing.
    this.amount = amount;
    this.coveringOrderId = null;
    this.rate = rate;
    this.isMatch = false;
  }

  /**
   * Shared by the public constructor and match(); null is accepted only because the two-argument
   * constructor path has no covering order.
   */
  private ClientDealInfo(@Nullable Long coveringOrderId, double dealRate, double dealAmount, boolean isMatch) {
    this.coveringOrderId = coveringOrderId;
    this.rate = dealRate;
    this.amount = dealAmount;
    this.isMatch = isMatch;
  }

  /**
   * Constructor for matched trades. When a real order matched to dealer order, so there are two losses.
   * Real order does not participate as covering in this case, so negative ID is not provided here.
   * There were no bank interaction for matched orders so bank connectors do not have information about such trades.
   *
   * @param matchedOrderId id of the order that was matched to our order, not covering
   * @param rate rate when match occurred
   * @param notionalAmountDealt executed NOTIONAL amount (1 mly per parent's 1 mln)
   * @return information about executed deal
   */
  public static ClientDealInfo match(long matchedOrderId, double rate, double notionalAmountDealt) {
    // The only path that sets isMatch true; the id here is the matched real order, and the amount
    // is notional rather than executed.
    return new ClientDealInfo(Long.valueOf(matchedOrderId), rate, notionalAmountDealt, true);
  }

  /**
   * The ID of executed covering order
   * (there is special field to indicate when instead of covering we have matching on parent's order).
   *
   * @return if negative, then quanto (dealer's) order was executed
   * (as opposed to bank orders used for covering)
   */
  @Nullable
  public Long getCoveringOrderId() {
    return coveringOrderId;
  }

  public double getRate() {
    return rate;
  }

  public double getAmount() {
    return amount;
  }

  /**
   * Get is match flag.
   *
   * @return True is deal was executed "by match", false otherwise
   */
  public boolean isMatch() {
    return isMatch;
  }

  @Override
  public String toString() {
    // Every field is printed, so a new field should be appended here as well as in the compression
    // noted above.
    return (new StringBuilder())
        .append("ClientDealInfo{")
        .append("coveringOrderId=").append(coveringOrderId)
        .append(", dealRate=").append(rate)
        .append(", dealAmount=").append(amount)
        .append(", isMatch=").append(isMatch)
        .append('}').toString();
  }

}
