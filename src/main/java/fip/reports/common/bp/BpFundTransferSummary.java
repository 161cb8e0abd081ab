/*
 * Holds a transfer count and amounts keyed by currency string, and answers lookups with 0.0 for
 * any currency the map lacks.
 */
package fip.reports.common.bp;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Map;

public class BpFundTransferSummary implements Serializable {
   private static final long serialVersionUID = 1L;
   private final int count;
   private final Map<String, Double> amounts;

   public BpFundTransferSummary(int count, Map<String, Double> amounts) {
      // The map is checked and then stored by reference, so later changes by the caller show in
      // getAmount; count is not validated.
      Preconditions.checkNotNull(amounts, "amounts");
      this.count = count;
      this.amounts = amounts;
   }

   public int getCount() {
      return count;
   }

   /**
    * A missing currency yields 0.0, so absent and zero amounts look the same.
    */
   public double getAmount(String currency) {
      // A key mapped to a null value also yields 0.0, because get returns null and firstNonNull
      // falls back to the default.
      return MoreObjects.firstNonNull(amounts.get(currency), 0.0);
   }
}
