/*
 * Handles user interface actions for audit trail tabs. ACCESSRIBBON makes the owning audit trail
 * recompute which ribbon buttons are enabled, and any other action goes to the base handler.
 */
package com.sytavia.cube.client.audittrail;

import com.sytavia.cube.client.ui.table.BasicCubeTabUserInterfaceHandler;

/**
 * This class is the user interface handler for the audit trail result tab.
 *
 */
public class AuditTrailUserInterfaceHandler extends BasicCubeTabUserInterfaceHandler {
   
   public AuditTrailUserInterfaceHandler(AuditTrail auditTrail) {
      super(auditTrail);
   }

   public AuditTrailUserInterfaceHandler(AuditTrailSearchTab auditTrailSearchTab) {
      super(auditTrailSearchTab);
   }

   @Override
   public void execute(String action, String id, int x, int y) {
      if (action.compareTo("ACCESSRIBBON") == 0) {
         // AuditTrailSearchTab extends AuditTrail, so a search tab matches here too, and its own
         // updateAllowedOperations override runs.
         if (parent instanceof AuditTrail) {
            ((AuditTrail) parent).updateAllowedOperations();
         } else if (parent instanceof AuditTrailSearchTab) {
            ((AuditTrailSearchTab) parent).updateAllowedOperations();
         }
      } else {
         super.execute(action, id, x, y);
      }
   }
}
