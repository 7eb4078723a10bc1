package com.sytavia.cube.client.audittrail;

import java.util.HashSet;
import java.util.Set;

/**
 * This is generic data object for queries and tabs, regardless of the type of the query.
 * If you have some kind of query, it will be associated with a number of tabs.
 * 
 *
 */
public class QueryTabData {

   /**
    * Subsessions UNIX timestamp at creation time.
    */
   private int unixTimestamp = 0;
   /**
    * Tabsessions which are opened for the respective query. 
    */
   private Set<String> queryTabSessions = new HashSet<String>();
   
   public QueryTabData() {
      super();
   }
   
   /**
    * Records the subsession timestamp when the query was created; the default constructor leaves
    * it at zero.
    */
   public QueryTabData(int unixTimestamp) {
      super();
      this.unixTimestamp = unixTimestamp;
   }

   public int getUnixTimestamp() {
      return unixTimestamp;
   }

   public void setUnixTimestamp(int unixTimestamp) {
      this.unixTimestamp = unixTimestamp;
   }

   /**
    * Returns the live set, not a copy, so callers add and remove tab sessions directly; duplicate
    * tab sessions are stored only once.
    */
   public Set<String> getQueryTabSessions() {
      return queryTabSessions;
   }

}
