/*
 * Bundles the lists and consolidated summary that make up one account statement, so they can be
 * serialized and passed around as a unit. The constructor checks every argument for null and keeps
 * the lists it is given. Each list getter wraps the stored list in a new unmodifiable view on
 * every call.
 */
package fip.reports.common.bp;

import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.AccountPosition;
import com.calravik.report.data.basic.CloseTicket;
import com.calravik.report.data.basic.ConsolidatedSummary;
import com.calravik.report.data.basic.Deal;
import com.calravik.report.data.basic.OpenTicket;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class AccountStatementCurrentReport implements Serializable {
   private static final long serialVersionUID = 1L;

   private final List<CloseTicket> closeTickets;
   private final List<OpenTicket> openTickets;
   private final List<AccountPosition> positions;
   private final List<Deal> deals;
   private final List<AccountOperation> operations;
   private final ConsolidatedSummary summary;

   /**
    * Parameter order differs from field order, since operations and deals come before positions
    * here; callers must follow this signature, not the field layout.
    */
   public AccountStatementCurrentReport(List<CloseTicket> closeTickets, List<OpenTicket> openTickets,
       List<AccountOperation> operations, List<Deal> deals,
       List<AccountPosition> positions, ConsolidatedSummary summary) {
      // The lists are stored by reference, not copied, so changes the caller makes to them
      // afterwards show through the getters.
      this.closeTickets = Preconditions.checkNotNull(closeTickets, "closeTickets");
      this.openTickets = Preconditions.checkNotNull(openTickets, "openTickets");
      this.positions = Preconditions.checkNotNull(positions, "positions");
      this.deals = Preconditions.checkNotNull(deals, "deals");
      this.operations = Preconditions.checkNotNull(operations, "operations");
      this.summary = Preconditions.checkNotNull(summary, "summary");
   }

   public List<CloseTicket> getCloseTickets() {
      // The view blocks add and remove through this getter but still reflects the underlying list;
      // a fresh wrapper is created on each call.
      return Collections.unmodifiableList(closeTickets);
   }

   public List<OpenTicket> getOpenTickets() {
      return Collections.unmodifiableList(openTickets);
   }

   public List<AccountPosition> getPositions() {
      return Collections.unmodifiableList(positions);
   }

   public List<Deal> getDeals() {
      return Collections.unmodifiableList(deals);
   }

   public List<AccountOperation> getOperations() {
      return Collections.unmodifiableList(operations);
   }

   public ConsolidatedSummary getSummary() {
      // Returned directly, so whether it can be changed depends on ConsolidatedSummary itself.
      return summary;
   }
}
