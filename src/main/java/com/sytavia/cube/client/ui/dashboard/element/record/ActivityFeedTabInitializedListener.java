package com.sytavia.cube.client.ui.dashboard.element.record;

/**
 * Listener for the event that a new tab was initialized. Because e.g. to filter
 * the content of a tab the text filter has to be set in the
 * UserProfileObjectStorage of subsession this filtering has to be implemented
 * with a listener in the method onActivityFeedTabInitialized since more than
 * one RightActivityFeedTab can be created at page load
 */
public interface ActivityFeedTabInitializedListener {

    /**
     * Called once each time a view builds its activity feed tab, so several tabs created at page
     * load each trigger their own call.
     */
    public void onActivityFeedTabInitialized();

}
