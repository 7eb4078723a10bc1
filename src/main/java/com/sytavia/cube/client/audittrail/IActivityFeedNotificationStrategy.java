/*
 * Contract for activity-feed notifications: resetting a tab session's display, or telling the user
 * about query result changes.
 */
package com.sytavia.cube.client.audittrail;

import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;

public interface IActivityFeedNotificationStrategy {

   public void resetDisplay(final String tabSession);
   
   public void notifyUserAboutNewActivities(IQueryResultChanges queryResultChanges, QueryTabData queryTabData);
   
}
