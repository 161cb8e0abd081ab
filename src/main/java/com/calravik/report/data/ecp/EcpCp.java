/*
 * Describes one product by a numeric code, base and counter currency codes and a pip price. Both
 * currencies must be non-null. The code and pip price are primitives stored without range checks,
 * so zero or negative values pass.
 */
package com.calravik.report.data.ecp;

import static com.google.common.base.Preconditions.checkNotNull;

import java.io.Serializable;

public class EcpCp implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final long productCode;
  private final String baseCurrency;
  private final String counterCurrency;
  /**
   * A double, so this value carries binary floating-point rounding, unlike the BigDecimal amounts
   * in Balance.
   */
  private final double pipPrice;
  
  public EcpCp(long productCode, String baseCurrency, String counterCurrency, double pipPrice) {
    this.productCode = productCode;
    this.baseCurrency = checkNotNull(baseCurrency, "baseCurrency");
    this.counterCurrency = checkNotNull(counterCurrency, "counterCurrency");
    this.pipPrice = pipPrice;
  }
  
  public long getProductCode() {
    return productCode;
  }
  
  public String getBaseCurrency() {
    return baseCurrency;
  }
  
  public String getCounterCurrency() {
    return counterCurrency;
  }
  
  public double getPipPrice() {
    return pipPrice;
  }
}
