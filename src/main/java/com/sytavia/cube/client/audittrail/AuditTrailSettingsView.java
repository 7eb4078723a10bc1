package com.sytavia.cube.client.audittrail;

import com.sytavia.cube.client.objects.SettingsView;

/**
 * Product specific class that stores all settings what are shown in the
 * {@link AuditTrailSearchRibbon} of {@link AuditTrailSearchTab}.
 * 
 */
public class AuditTrailSettingsView extends SettingsView {

   private static final long serialVersionUID = -1352428368942025214L;
   /**
    * Use the start date of audit trail search results.
    */
   private boolean useStartDate;
   /**
    * Use the end date of audit trail search results.
    */
   private boolean useEndDate;
   /**
    * Zero is the default until a query ID is assigned.
    */
   private int queryId = 0;
   /**
    * Subsessions UNIX timestamp.
    */
   private int unixTimestamp = 0;
   /**
    * Null until set.
    */
   private String activityFeedId;

   public boolean isUseEndDate() {
      return useEndDate;
   }

   public void setUseEndDate(boolean useEndDate) {
      this.useEndDate = useEndDate;
   }

   public boolean isUseStartDate() {
      return useStartDate;
   }

   public void setUseStartDate(boolean useStartDate) {
      this.useStartDate = useStartDate;
   }

   public int getQueryId() {
      return queryId;
   }

   public void setQueryId(int queryId) {
      this.queryId = queryId;
   }

   public int getUnixTimestamp() {
      return this.unixTimestamp;
   }

   public void setUnixTimestamp(int unixTimestamp) {
      this.unixTimestamp = unixTimestamp;
   }

   public String getActivityFeedId() {
      return activityFeedId;
   }

   public void setActivityFeedId(String activityFeedId) {
      this.activityFeedId = activityFeedId;
   }
}
