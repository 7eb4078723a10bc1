package com.sytavia.cube.client.audittrail;

import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;

/**
 * Notifies that there are record change events through the corresponding query tab.
 *
 *
 */
public class TabWidgetNotificationStrategy implements IActivityFeedNotificationStrategy {

  /**
   * A null queryTabData is ignored, so nothing is notified.
   */
  @Override
  public void notifyUserAboutNewActivities(final IQueryResultChanges queryResultChanges, final QueryTabData queryTabData) {
    if (queryTabData != null) {
      for (final String queryTabSession : queryTabData.getQueryTabSessions()) {
        // Resolves each registered session to its open tab, if one still exists.
        final CubeTab cubeTab = CubeTab.getCubeTab(queryTabSession);
        if (cubeTab != null) {
          embedNewRecords(cubeTab, queryResultChanges);
        } else if (IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES.equals(queryResultChanges.getActivityFeedType())) {
          ActivityFeedClientController.getInstance().removeQueryTabSession(queryResultChanges.getQueryId(), queryTabSession, IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES);
        }
      }
    }
  }

  /**
   * Embeds the new records to the tab pane.
   *
   * @param cubeTab
   *          The tab.
   * @param changeEvent
   *          The record change event.
   */
  private void embedNewRecords(final CubeTab cubeTab, final IQueryResultChanges changeEvent) {
    // Audit-trail data is passed on as raw text, while feed-entry data is deserialized first.
    if (IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL.equals(changeEvent.getActivityFeedType())) {
      final String changes = changeEvent.getData();
      // Updates are skipped for destroyed tabs and for tabs that are not audit trails.
      if (cubeTab != null && !cubeTab.isDestroyed() && cubeTab instanceof AuditTrail) {
        ((AuditTrail) cubeTab).getTable().updateUI(changes);
      }
    } else if (IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES.equals(changeEvent.getActivityFeedType())) {
      final IFeedEntries changes = deserializeFromJson(changeEvent.getData());
      // Feed-entry changes reach only feeds tabs; other tab types ignore them.
      if (cubeTab instanceof FeedsTab) {
        ((FeedsTab) cubeTab).updateFeedEntries(changes);
      }
    }
  }

  /**
   * Creates a new IFeedEntries object from the given Json object.
   *
   * @param toBeDeserialized
   *          the Json object which is to be deserialized.
   * @return The new IFeedEntries object.
   */
  private IFeedEntries deserializeFromJson(final String toBeDeserialized) {
    return WebSocketClientFactoryImpl.getJSONInstance(IFeedEntries.class, toBeDeserialized);
  }

  /**
   * Sets the given count to the tab as overlay text.
   *
   * @param cubeTab
   *          The cube tab.
   * @param count
   *          The count.
   */
  public static void displayNewRecordsTabNotification(final CubeTab cubeTab, final int count) {
    // A missing tab or tab widget leaves the display unchanged.
    if (cubeTab != null) {
      final TabWidget tabWidget = cubeTab.getTabWidget();
      if (tabWidget != null) {
        // A count of zero clears the overlay instead of showing "0".
        tabWidget.setCount(count == 0 ? "" : Integer.toString(count));
      }
    }
  }

  /**
   * Returns a new count by combining the existing count with the given new count.
   *
   * @param cubeTab
   *          The cube tab.
   * @param toBeAddedCount
   *          The new count.
   * @return A new count by combining the existing count with the given new count
   */
  public static int generateCountText(final CubeTab cubeTab, final int toBeAddedCount) {
    // cubeTab must not be null; there is no null check here.
    final TabWidget tabWidget = cubeTab.getTabWidget();
    if (tabWidget != null) {
      // Example: an existing count of 3 plus 2 new records gives 5; without a tab widget the
      // result is just 2.
      return tabWidget.getCount() + toBeAddedCount;
    }
    return toBeAddedCount;
  }

  /*
   * @see com.sytavia.cube.client.audittrail.IActivityFeedNotificationStrategy#resetDisplay(java.lang.String)
   */
  @Override
  public void resetDisplay(final String queryTabSession) {
    // Resetting means writing a count of zero, which clears the overlay.
    displayNewRecordsTabNotification(CubeTab.getCubeTab(queryTabSession), 0);
  }

}
