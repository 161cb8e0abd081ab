/*
 * Holds the state of one trading order as a mutable, serializable bean. It stores identifiers, an
 * amount whose sign gives the direction, a type, a duration, a one-character status, rates,
 * timestamps and optional groups of fields for MT, social and contingent orders. Status predicates
 * compare the stored status string against the ids of OrderStatus, and type predicates delegate to
 * OrderType. Setters for ids, status, type, duration and the two string ids check their argument
 * and throw on bad input, while most other setters accept any value. Equality and hashing use only
 * orderId, and the transient fields come back as null, zero or false after serialization.
 */
package fip.orders.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nullable;

public class Order implements Serializable {

  private static final long serialVersionUID = -8598376225705328023L;

  private long ticketId = 0;
  private long orderId;
  private long accountId;
  private long currencyPairId;
  private double amount;
  private OrderType orderType = OrderType.UNDEFINED;
  private Duration duration = Duration.FOK;
  private String status; //Enum<OrderStatus>
  private double orderRate;
  private long ocoGroupId;
  private long masterOrderId; //non-zero for contingent orders, 0 for all others
  private long issuerId;
  private long placeTime;
  private double trailingPips;
  private boolean isOffline;

  private long activationTime;
  private double execRate; //non-zero for activated (executed) orders only;
  /**
   * NaN means no executed amount has been recorded yet; toString prints this field only once it
   * holds a finite value.
   */
  private double executedAmount = Double.NaN;
  private long quoteId;
  private long respUserId;
  private long rdoId;
  private long closeTime;
  private Order[] contingentPart = new Order[0]; //empty array by default to avoid NP
  private String externalOrderId;
  private String externalTraderId;
  private String requestId;
  private boolean isOpenTicketOrder;

  private long ticketIdPair;
  private TicketCloseReason ticketCloseReason;

  //fields for MT-orders
  private long rdealId;
  private double sd; //standard deviation for MT
  private double mtPipPrice;
  private double requestedPrice; // rate requested for MT4 order
  private String mtTicketId;
  private String mtGroupName;
  private String mtLogin;
  private int mt4AgentMarkup;

  private String comments;  // order comment

  //fields for social order
  private long leaderDealId;
  private long leaderTicketId;
  private long socialSessionId;
  private SignalType signalType;

  /**
   * Defaults to 0, so toString prints it unless it has been set to NaN, which is the value
   * toString treats as absent.
   */
  protected double plDiffDelta;

  /**
   * Null means no broker price is known; toString omits it in that case, and being transient it
   * reads back as null after deserialization.
   */
  @Nullable
  private transient Double brokerPrice;
  private transient double rateImprovementLimit;  //transient
  private transient boolean isSplit = false;  //transient
  private transient double currentMarketRate;  //transient
  private transient double remainingAmount;   //transient

  public Order() {
  }

  /**
   * Builds a newly placed order by delegating to the full constructor with activationTime,
   * quoteId, respUserId, rdoId and closeTime set to 0 and execRate to 0.0, so the same argument
   * checks apply.
   */
  public Order(long orderId, long accountId, long currencyPairId, double amount, OrderType orderType,
      Duration duration, String status, double orderRate, long ocoGroupId, long issuerId, long placeTime,
      double trailingPips, boolean isOffline, String externalOrderId, String requestId, boolean isOpenTicketOrder) {
    this(
        orderId, accountId, currencyPairId,
        amount, orderType, duration,
        status, orderRate, ocoGroupId,
        issuerId, placeTime, trailingPips,
        isOffline, 0, 0d,
        0, 0, 0, 0,
        externalOrderId, requestId, isOpenTicketOrder);
  }

  /**
   * A null orderType or duration throws NullPointerException, and a status that is null or not
   * exactly one character throws IllegalArgumentException. Ids are not range-checked here, unlike
   * setOrderId and setAccountId. The external order id and request id are trimmed, and null or
   * blank values become "", so both are non-null after this constructor. Fields not passed in,
   * such as masterOrderId, ticketId and externalTraderId, keep their defaults.
   */
  public Order(long orderId, long accountId, long currencyPairId, double amount, OrderType orderType,
      Duration duration, String status, double orderRate, long ocoGroupId, long issuerId, long placeTime,
      double trailingPips, boolean isOffline, long activationTime, double execRate, long quoteId,
      long respUserId, long rdoId, long closeTime, String externalOrderId, String requestId, boolean isOpenTicketOrder) {
    super();
    this.orderId = orderId;
    this.accountId = accountId;
    this.currencyPairId = currencyPairId;
    this.amount = amount;
    Preconditions.checkNotNull(orderType, "OrderType is null");
    this.orderType = orderType;
    this.duration = Objects.requireNonNull(duration, "Argument 'duration' shouldn't be null");
    Preconditions.checkArgument(status != null && status.length() == 1, "Invalid status symbol %s", status);
    this.status = status;
    this.orderRate = orderRate;
    this.ocoGroupId = ocoGroupId;
    this.issuerId = issuerId;
    this.trailingPips = trailingPips;
    this.placeTime = placeTime;
    this.isOffline = isOffline;
    this.activationTime = activationTime;
    this.execRate = execRate;
    this.quoteId = quoteId;
    this.respUserId = respUserId;
    this.rdoId = rdoId;
    this.closeTime = closeTime;
    this.externalOrderId = (externalOrderId == null || externalOrderId.trim().isEmpty()) ? "" : externalOrderId.trim();
    this.requestId = (requestId == null || requestId.trim().isEmpty()) ? "" : requestId.trim();
    this.isOpenTicketOrder = isOpenTicketOrder;
  }

  /**
   * Sets only orderId, without the positive check that setOrderId applies. Status, requestId and
   * externalOrderId stay null, type stays UNDEFINED and duration stays FOK.
   */
  public Order(long orderId) {
    this.orderId = orderId;
  }

  /**
   * Appends each optional part only when it is present. Zero or negative group and deal ids are
   * skipped, and so are null or blank external ids. Example: ordId 15, ocoGroupId 7, dealId 0 and
   * externalOrderId "X1" give "15 (OCO 7) (extOrdId# X1)". The external id is appended as passed,
   * without trimming.
   */
  public static String getOrderIdString(long ordId, long ocoGroupId, long dealId, String externalOrderId) {
    StringBuilder result = new StringBuilder();
    result.append(ordId);
    if (ocoGroupId > 0) {
      result.append(" (OCO ").append(ocoGroupId).append(")");
    }
    if (dealId > 0) {
      result.append(" / ").append(dealId);
    }
    if ((externalOrderId != null) && !externalOrderId.trim().isEmpty()) {
      result.append(" (extOrdId# ").append(externalOrderId).append(")");
    }
    return result.toString();
  }

  public String getExternalTraderId() {
    return externalTraderId;
  }

  public void setExternalTraderId(String externalTraderId) {
    this.externalTraderId = externalTraderId;
  }

  public long getTicketId() {
    return ticketId;
  }

  public void setTicketId(long ticketId) {
    this.ticketId = ticketId;
  }

  public long getOrderId() {
    return orderId;
  }

  public void setOrderId(long orderId) {
    // Rejects zero and negative ids with IllegalArgumentException. The constructors store any
    // value without this check.
    Preconditions.checkArgument(orderId > 0, "Impossible orderId=%s", orderId);
    this.orderId = orderId;
  }

  public long getAccountId() {
    return accountId;
  }

  public void setAccountId(long accountId) {
    Preconditions.checkArgument(accountId > 0, "Impossible accountId=%s", accountId);
    this.accountId = accountId;
  }

  public long getCurrencyPairId() {
    return currencyPairId;
  }

  public void setCurrencyPairId(long aCurrencyPairId) {
    currencyPairId = aCurrencyPairId;
  }

  public OrderType getOrderType() {
    return orderType;
  }

  public void setOrderType(OrderType orderType) {
    Preconditions.checkNotNull(orderType, "OrderType is null");
    this.orderType = orderType;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    // Only the length is checked. Any single character passes, including one that matches no
    // OrderStatus id, and such a status makes every status predicate return false.
    Preconditions.checkArgument(
        status != null && status.length() == 1, "Impossible status=%s", status
    );
    this.status = status;
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(double aAmount) {
    amount = aAmount;
  }

  public double getExecRate() {
    return execRate;
  }

  public void setExecRate(double aExecRate) {
    execRate = aExecRate;
  }

  public double getExecutedAmount() {
    return executedAmount;
  }

  public void setExecutedAmount(double executedAmount) {
    this.executedAmount = executedAmount;
  }

  public long getOcoGroupId() {
    return ocoGroupId;
  }

  public void setOcoGroupId(long ocoGroupId) {
    this.ocoGroupId = ocoGroupId;
  }

  public long getMasterOrderId() {
    return masterOrderId;
  }

  public void setMasterOrderId(long masterOrderId) {
    this.masterOrderId = masterOrderId;
  }

  public double getTrailingPips() {
    return trailingPips;
  }

  public void setTrailingPips(double trailingPips) {
    this.trailingPips = trailingPips;
  }

  public long getQuoteId() {
    return quoteId;
  }

  public void setQuoteId(long aQuoteId) {
    quoteId = aQuoteId;
  }

  public double getOrderRate() {
    return orderRate;
  }

  public void setOrderRate(double aOrderRate) {
    orderRate = aOrderRate;
  }

  /**
   * execRate is positive only once the order has executed. Example: orderRate 1.1 with execRate 0
   * returns 1.1, and after execRate is set to 1.105 it returns 1.105.
   */
  public double getActualRate() {
    return (execRate > 0) ? execRate : orderRate;
  }

  public long getPlaceTime() {
    return placeTime;
  }

  public void setPlaceTime(long aPlaceTime) {
    placeTime = aPlaceTime;
  }

  public long getActivationTime() {
    return activationTime;
  }

  public void setActivationTime(long aActivationTime) {
    activationTime = aActivationTime;
  }

  public long getCloseTime() {
    return closeTime;
  }

  public void setCloseTime(long aCloseTime) {
    closeTime = aCloseTime;
  }

  public long getRdoId() {
    return rdoId;
  }

  public void setRdoId(long aRdoId) {
    rdoId = aRdoId;
  }

  public long getRespUserId() {
    return respUserId;
  }

  public void setRespUserId(long aRespUserId) {
    respUserId = aRespUserId;
  }

  public long getIssuerId() {
    return issuerId;
  }

  public void setIssuerId(long issuerId) {
    this.issuerId = issuerId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison means an instance of a subclass never equals a plain Order, even with
    // the same orderId.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Order order = (Order) o;

    // Only orderId is compared, so two orders with the same id but different status or amount are
    // equal, for example in sets or as map keys.
    return orderId == order.orderId;

  }

  @Override
  public int hashCode() {
    // The cast keeps the low 32 bits of orderId, so ids that differ only above bit 31 share a hash
    // code. This still agrees with equals.
    return (int) orderId;
  }

  public boolean isOffline() {
    return isOffline;
  }

  public void setOffline(boolean offline) {
    isOffline = offline;
  }

  /**
   * Executed here includes SPLITTED. Pending, active, waiting, locked, an unknown status and a
   * null status all count as not closed.
   */
  public boolean isClosed() {
    return isExecuted()
        || isCanceled()
        || isRejected()
        || isNotAccepted();
  }

  public boolean isCanceled() {
    // Calling equals on the constant's id lets a null status return false instead of throwing.
    return OrderStatus.CANCELED.getId().equals(status);
  }

  public boolean isRejected() {
    return OrderStatus.REJECTED.getId().equals(status);
  }

  public boolean isNotAccepted() {
    return OrderStatus.NOT_ACCEPTED.getId().equals(status);
  }

  public boolean isWaiting() {
    return OrderStatus.WAITING.getId().equals(status);
  }

  /**
   * The sign of amount gives the direction, so an amount of zero is neither buy nor sell.
   */
  public boolean isBuyDirection() {
    return amount > 0;
  }

  public boolean isSellDirection() {
    return amount < 0;
  }

  public boolean isActive() {
    return OrderStatus.ACTIVE.getId().equals(status);
  }

  public boolean hasPendingStatus() {
    return OrderStatus.PENDING.getId().equals(status);
  }

  public boolean isExecuted() {
    // A split order is treated as executed, so isClosed is true for it as well.
    return OrderStatus.EXECUTED.getId().equals(status)
        || OrderStatus.SPLITTED.getId().equals(status);
  }

  public boolean isLocked() {
    return OrderStatus.LOCKED.getId().equals(status);
  }

  public boolean isStopOrder() {
    return orderType.isStop();
  }

  public boolean isLimitOrder() {
    return orderType.isLimit();
  }

  public boolean isMarketOrder() {
    return orderType.isMarket();
  }

  /**
   * Covers limit, stop, OCO, XO limit, XO stop, XO MIT, MIT and both GTC limit types. Market types
   * return false unless OrderType also flags them as one of these.
   */
  public boolean isPendingOrder() {
    return isLimitOrder() || isStopOrder() || orderType.isOCO() ||
        orderType.isXoLimit() || orderType.isXoStop() || orderType.isXoMit() ||
        orderType.isMit() || orderType.isLimitGtc() || orderType.isXoLimitGtc();
  }

  public boolean isOCOOrder() {
    return orderType.isOCO();
  }

  /**
   * Depends only on a positive ocoGroupId, independent of isOCOOrder, which checks the order type.
   */
  public boolean isOCOPart() {
    return ocoGroupId > 0;
  }

  public boolean isTrailingStopOrder() {
    // Requires both a stop type and a positive trailing distance; a stop order with zero trailing
    // pips is a plain stop.
    return isStopOrder() && (trailingPips > 0);
  }

  public boolean isContingentPart() {
    return masterOrderId > 0;
  }

  public boolean isOpenTicketOrder() {
    // A contingent part, one with a positive masterOrderId, always reports false whatever flag is
    // stored. toString prints the raw flag instead.
    if (isContingentPart()) {
      return false;
    }
    return isOpenTicketOrder;
  }

  public void setOpenTicketOrder(boolean openTicketOrder) {
    isOpenTicketOrder = openTicketOrder;
  }

  @SuppressWarnings("ReturnOfCollectionOrArrayField")
  public Order[] getContingentPart() {
    return contingentPart;
  }

  /**
   * A null array is ignored, and each element goes through the single-order overload, which skips
   * null elements.
   */
  public void addContingentPart(Order[] orders) {
    if (orders == null) {
      return;
    }
    for (Order order : orders) {
      addContingentPart(order);
    }
  }

  public double getSd() {
    return sd;
  }

  public void setSd(double sd) {
    this.sd = sd;
  }

  public double getMtPipPrice() {
    return mtPipPrice;
  }

  public void setMtPipPrice(double mtPipPrice) {
    this.mtPipPrice = mtPipPrice;
  }

  public double getRequestedPrice() {
    return requestedPrice;
  }

  public void setRequestedPrice(double requestedPrice) {
    this.requestedPrice = requestedPrice;
  }

  /**
   * A null order is ignored. Each call allocates an array one longer and copies the old parts into
   * it, so adding n parts one by one copies about n squared over two references. Arrays previously
   * returned by getContingentPart do not see later additions.
   */
  public void addContingentPart(Order order) {
    if (order == null) {
      return;
    }
    Order[] newContingentPart = new Order[contingentPart.length + 1];
    System.arraycopy(contingentPart, 0, newContingentPart, 0, contingentPart.length);
    newContingentPart[contingentPart.length] = order;
    contingentPart = newContingentPart;
  }

  public boolean hasContingentPart() {
    return (contingentPart != null) && (contingentPart.length > 0);
  }

  public String getExternalOrderId() {
    return externalOrderId;
  }

  public void setExternalOrderId(String externalOrderId) {
    // Unlike the constructor, a null argument throws NullPointerException instead of becoming "".
    // The value is trimmed, so a blank string is stored as "".
    Preconditions.checkNotNull(externalOrderId, "externalOrderId must not be null");
    this.externalOrderId = externalOrderId.trim();
  }

  public String getOrderIdString() {
    // rdoId fills the dealId argument, so a positive rdoId appears after " / ".
    return getOrderIdString(orderId, ocoGroupId, rdoId, externalOrderId);
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    // A null argument throws NullPointerException. The value is stored untrimmed, unlike in the
    // constructor.
    Preconditions.checkNotNull(requestId, "requestId must not be null");
    this.requestId = requestId;
  }

  @Override
  public String toString() {
    // Optional parts appear only when set: execRate and masterOrderId when positive, and
    // mtPipPrice with sd when mtPipPrice is positive, otherwise mt4AgentMarkup. The rate limit
    // appears when canRateBeImproved holds, and contingent parts are printed through their own
    // toString.
    return "fip.orders.common.Order{"
        + "orderId=" + orderId
        + ", cpId=" + currencyPairId
        + ", accId=" + accountId
        + ", type= " + orderType
        + ", duration= " + duration
        + ", amount=" + amount
        + (Double.isFinite(executedAmount) ? (", executedAmount=" + executedAmount) : "")
        + ", orderRate=" + orderRate
        + ((execRate > 0) ? (", execRate=" + execRate) : "")
        + ", rdoId=" + rdoId
        + ", status=" + status
        + ", externalOrderId=" + externalOrderId
        + ((masterOrderId > 0) ? (", masterOrderId=" + masterOrderId) : "")
        + ", isOpenTicketOrder=" + isOpenTicketOrder
        + ", ticketId=" + ticketId
        + ", quoteId=" + quoteId
        + ((ticketCloseReason == null) ? "" : (", ticketCloseReason=" + ticketCloseReason))
        + ((ticketIdPair == 0) ? "" : (", ticketIdPair=" + ticketIdPair))
        + ", positionId=" + rdealId
        + ((mtPipPrice > 0) ? (", mtPrice=" + mtPipPrice + ", sd=" + sd) :
        (", mt4agentMarkup=" + mt4AgentMarkup))
        + ((mtTicketId != null) ? " mtTicketId = " + mtTicketId : "")
        + ((mtGroupName != null) ? " mtGroupName = " + mtGroupName : "")
        + ((requestedPrice > 0) ? " requestedPrice= " + requestedPrice : "")
        + ((brokerPrice != null) ? " brokerPrice= " + brokerPrice : "")
        + ((comments != null) ? " comments= " + comments : "")
        + ((leaderDealId > 0) ? ", leaderDealId= " + leaderDealId : "")
        + ((leaderTicketId > 0) ? ", leaderTicketId= " + leaderTicketId : "")
        + (Double.isNaN(plDiffDelta) ? "" : (", plDiffDelta= " + plDiffDelta))
        + (canRateBeImproved() ? ", rateImprovementLimit= " + rateImprovementLimit : "")
        + toStringContingent()
        + '}';
  }

  private String toStringContingent() {
    // When parts exist, Arrays.toString already adds brackets, so the output reads like "
    // contingent=[[...]]".
    if (getContingentPart() == null || getContingentPart().length == 0) {
      return "";
    }
    return " contingent=[" + Arrays.toString(getContingentPart()) + "]";
  }

  public long getTicketIdPair() {
    return ticketIdPair;
  }

  public void setTicketIdPair(long ticketIdPair) {
    this.ticketIdPair = ticketIdPair;
  }

  public long getLeaderDealId() {
    return leaderDealId;
  }

  public void setLeaderDealId(long leaderDealId) {
    this.leaderDealId = leaderDealId;
  }

  public void setLeaderTicketId(long leaderTicketId) {
    this.leaderTicketId = leaderTicketId;
  }

  public long getLeaderTicketId() {
    return leaderTicketId;
  }

  public long getSocialSessionId() {
    return socialSessionId;
  }

  public void setSocialSessionId(long socialSessionId) {
    this.socialSessionId = socialSessionId;
  }

  public SignalType getSignalType() {
    return signalType;
  }

  public void setSignalType(SignalType signalType) {
    this.signalType = signalType;
  }

  public TicketCloseReason getTicketCloseReason() {
    return ticketCloseReason;
  }

  public void setTicketCloseReason(TicketCloseReason ticketCloseReason) {
    this.ticketCloseReason = ticketCloseReason;
  }

  public long getRdealId() {
    return rdealId;
  }

  public void setRdealId(long rdealId) {
    this.rdealId = rdealId;
  }

  public String getMtTicketId() {
    return mtTicketId;
  }

  public void setMtTicketId(String mtTicketId) {
    this.mtTicketId = mtTicketId;
  }

  public String getMtGroupName() {
    return mtGroupName;
  }

  public void setMtGroupName(String mtGroupName) {
    this.mtGroupName = mtGroupName;
  }

  public String getMtLogin() {
    return mtLogin;
  }

  public void setMtLogin(String mtLogin) {
    this.mtLogin = mtLogin;
  }

  public int getMt4AgentMarkup() {
    return mt4AgentMarkup;
  }

  public void setMt4AgentMarkup(int mt4AgentMarkup) {
    this.mt4AgentMarkup = mt4AgentMarkup;
  }

  /**
   * True when any of the five checked MT fields differs from its default. mtLogin and
   * requestedPrice are not considered.
   */
  public boolean isNotEmptyMtParams() {
    return (mt4AgentMarkup != 0) || (mtGroupName != null) ||
        (mtTicketId != null) || (mtPipPrice != 0) || (sd != 0);
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public boolean isTrueMarket() {
    // Matches only the TRUE_MARKET type, unlike isMarketOrder, which asks OrderType.
    return OrderType.TRUE_MARKET.equals(orderType);
  }

  public double getPlDiffDelta() {
    return plDiffDelta;
  }

  public void setPlDiffDelta(double plDiffDelta) {
    this.plDiffDelta = plDiffDelta;
  }

  public boolean isSplit() {
    return isSplit;
  }

  public void setSplit(boolean split) {
    isSplit = split;
  }

  public void setRateImprovementLimit(double rateImprovementLimit) {
    this.rateImprovementLimit = rateImprovementLimit;
  }

  public double getRateImprovementLimit() {
    return rateImprovementLimit;
  }

  /**
   * Overwrites execRate with the limit only when the limit is positive, otherwise nothing changes.
   * Example: with a limit of 1.2, execRate becomes 1.2. The limit is transient, so after
   * deserialization it is 0 and nothing is applied.
   */
  public void applyRateImprovement() {
    if (canRateBeImproved()) {
      setExecRate(rateImprovementLimit);
    }
  }

  public boolean canRateBeImproved() {
    // Zero or a negative limit means no improvement is allowed.
    return rateImprovementLimit > 0;
  }

  public boolean isRequestedPriceSet() {
    // A zero or negative requestedPrice counts as not set.
    return requestedPrice > 0d;
  }

  public double getCurrentMarketRate() {
    return currentMarketRate;
  }

  public void setCurrentMarketRate(double currentMarketRate) {
    this.currentMarketRate = currentMarketRate;
  }

  public boolean isCurrentMarketRateSet() {
    // A zero or negative rate counts as not set. The field is transient and reads back as 0 after
    // deserialization.
    return currentMarketRate > 0;
  }

  public void setDuration(Duration duration) {
    // A null duration throws NullPointerException, so duration stays non-null through this setter.
    this.duration = Objects.requireNonNull(duration, "Argument 'duration' shouldn't be null");
  }

  public Duration getDuration() {
    return duration;
  }

  @Nullable
  public Double getBrokerPrice() {
    return brokerPrice;
  }

  public void setBrokerPrice(@Nullable Double brokerPrice) {
    this.brokerPrice = brokerPrice;
  }

  public boolean isXo() {
    return orderType.isXo();
  }

  public double getRemainingAmount() {
    // Transient, so it reads back as 0 after deserialization.
    return remainingAmount;
  }

  public void setRemainingAmount(double remainingAmount) {
    this.remainingAmount = remainingAmount;
  }
}
