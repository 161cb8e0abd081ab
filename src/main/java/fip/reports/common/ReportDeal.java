/*
 * Immutable, serializable view of one executed deal for reports. The constructor stores raw
 * values, and the getters turn the numeric and date fields into display strings through
 * SimpleFormat, while ids and text fields are returned as stored. The sign of amntBC carries the
 * direction: getDirection reads it, and the amount getters show only the magnitude. summary builds
 * a copy of this deal whose amntBC and rpl are totals over a list of deals.
 */
package fip.reports.common;

import com.google.common.base.MoreObjects;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReportDeal implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Long           dealId          ;
  private final Date           dateExecuted    ;
  private final Date           originDate      ;
  private final ICurrencyPair  currencyPair    ;
  private final Double         amntBC          ;
  private final Long           lotSize         ;
  private final Double         rate            ;
  private final Double         commissions     ;
  private final Date           valueDate       ;
  private final String         origin          ;
  private final Long           originId        ;
  private final Long           ocoId           ;
  private final String         originPlaced    ;
  private final Long           ibrokerId       ;
  private final String         ibrokerName     ;
  private final Long           marketTakerId    ;
  private final String         marketTakerShortName ;
  private final Long           accountId    ;
  private final String         rmGroup ;
  private final String         externalAccountId ;
  private final Double         rpl             ;
  private final String         externalOrderId ;
  private final String         source          ;
  private final String         comments        ;
  private final Long           ticketId        ;
  private final String         tradingMode     ;
  /**
   * The only primitive numeric field, and the only one that getAmountCC alone uses.
   */
  private final double         cfdMultiplier   ;

  /**
   * Parameter order differs from field order (rpl and externalOrderId follow originPlaced, and
   * tradingMode comes before ibrokerId), so positional calls such as the one in summary must
   * follow this list; values are stored without checks.
   */
  public ReportDeal(Long dealId, Date dateExecuted, Date originDate,
                    ICurrencyPair currencyPair, Double amntBC, Long lotSize, Double rate,
                    Double commissions, Date valueDate,
                    String origin, Long originId, Long ocoId, String originPlaced, Double rpl, String externalOrderId,
                    String source, String comments, Long ticketId, String tradingMode, Long ibrokerId, String ibrokerName,  Long marketTakerId, String marketTakerShortName,
                    Long accountId, String rmGroup, String externalAccountId, double cfdMultiplier  ) {

    this.dealId          = dealId            ;
    this.dateExecuted    = dateExecuted      ;
    this.originDate    = originDate;
    this.currencyPair    = currencyPair      ;
    this.amntBC          = amntBC            ;
    this.lotSize         = lotSize           ;
    this.rate            = rate              ;
    this.commissions     = commissions       ;
    this.valueDate       = valueDate         ;
    this.origin          = origin            ;
    this.originId        = originId          ;
    this.ocoId           = ocoId             ;
    this.originPlaced    = originPlaced      ;
    this.rpl             = rpl               ;
    this.externalOrderId = externalOrderId   ;
    this.source          = source            ;
    this.comments        = comments          ;
    this.ticketId        = ticketId          ;
    this.ibrokerId       = ibrokerId         ;
    this.ibrokerName     = ibrokerName       ;
    this.marketTakerId    = marketTakerId      ;
    this.marketTakerShortName = marketTakerShortName ;
    this.accountId       = accountId         ;
    this.rmGroup       = rmGroup           ;
    this.externalAccountId = externalAccountId  ;
    this.tradingMode = tradingMode;
    this.cfdMultiplier = cfdMultiplier;
  }

  public Long getDealId() {
    return dealId;
  }

  public String getDateExecuted(TimeZone timezone) {
    return SimpleFormat.date(dateExecuted, ReportConstants.REPORT_DATE_TIME_FORMAT, timezone);
  }

  public long getCurrencyPairId() {
    return currencyPair.getId();
  }

  public String getCurrencyPairAlias() {
    return currencyPair.getAlias();
  }

  /**
   * Returns the same value as getCurrencyPairAlias.
   */
  @Deprecated
  public String getCurrencuPairAlias() {
    return currencyPair.getAlias();
  }

  /**
   * Any positive amntBC gives BUY, while zero as well as a negative amount gives SELL; a null
   * amntBC throws NullPointerException when it is unboxed.
   */
  public String getDirection() {
    return amntBC > 0 ? "BUY" : "SELL";
  }

  /**
   * Drops the sign because getDirection reports it; -1000 and 1000 both format as 1000.
   */
  public String getAmntBC() {
    return SimpleFormat.amount(Math.abs(amntBC));
  }

  /**
   * Unlike getAmntBC, this keeps the sign, and it passes lotSize to SimpleFormat narrowed to int.
   */
  public String getAmountInLot() {
    return SimpleFormat.amount(amntBC.doubleValue(), lotSize.intValue());
  }

  public String getRate() {
    return SimpleFormat.rate(rate, currencyPair);
  }

  /**
   * Multiplies the signed amount by rate and cfdMultiplier, then drops the sign: amntBC -10000,
   * rate 1.25 and multiplier 1 give 12500 for amount8.
   */
  public String getAmountCC() {
    return SimpleFormat.amount8(Math.abs(cfdMultiplier * amntBC * rate));
  }

  /**
   * A null commission shows as 0, and a negative one loses its sign.
   */
  public String getCommission() {
    return SimpleFormat.amount(commissions == null ? 0 : Math.abs(commissions));
  }

  public String getValueDate(TimeZone timezone) {
    return SimpleFormat.date(valueDate, ReportConstants.REPORT_VALUE_DATE_FORMAT, timezone);
  }

  public String getOrigin() {
    return origin;
  }

  /**
   * No originId gives an empty string and an originId alone gives just that id; with both set,
   * originId 15 and ocoId 20 give "15 (OCO ID: 20)".
   */
  public String getOriginId() {

    if (originId == null) {
      return "";
    } else if (ocoId == null) {
      return String.valueOf(originId);
    } else {
      return originId + " (OCO ID: " + ocoId.toString() + ")";
    }
  }

  public String getOriginPlaced() {
    return originPlaced;
  }

  public Long getIBrokerId() {
    return ibrokerId;
  }

  public String getIBrokerName() {
    return ibrokerName;
  }

  public Long getMarketTakerId() {
    return marketTakerId;
  }

  public String getMarketTarerShortName() {
    return marketTakerShortName;
  }


  public Long getAccountId() {
    return accountId;
  }

  public String getRMGroup() {
    return rmGroup;
  }

  public String getExternalAccountId() {
    return externalAccountId;
  }

  /**
   * A null rpl formats as 0; unlike the amounts, its sign is kept.
   */
  public String getRpl() {
    return SimpleFormat.amount(rpl == null ? 0 : rpl);
  }

  public String getTradingMode() {
    return tradingMode;
  }

  public String getExternalOrderId() {
    return externalOrderId;
  }

  public String getSource() {
    return source;
  }

  public String getComments() {
    return comments;
  }

  public Long getTicketId() {
    return ticketId;
  }


  /**
   * Copies every field of this deal except amntBC and rpl, which become sums over the given list
   * with nulls counted as 0.0; this deal counts only if it is in the list. Amounts 1000 and -400
   * with rpl null and 5 give amntBC 600 and rpl 5, so the copy's direction is BUY. An empty list
   * gives 0 for both, which reads as SELL, and commissions stay this deal's own.
   */
  public ReportDeal summary(List<ReportDeal> deals) {
    double amntBC = 0;
    double rpl = 0;
    for(ReportDeal deal: deals) {
      amntBC += MoreObjects.firstNonNull(deal.amntBC, 0.0);
      rpl += MoreObjects.firstNonNull(deal.rpl, 0.0);
    }

    return new ReportDeal(dealId, dateExecuted, originDate, currencyPair, amntBC, lotSize, rate, commissions, valueDate, origin, originId,
            ocoId, originPlaced, rpl,  externalOrderId, source, comments, ticketId, tradingMode, ibrokerId, ibrokerName, marketTakerId, marketTakerShortName, accountId, rmGroup,
            externalAccountId, cfdMultiplier);
  }
}
