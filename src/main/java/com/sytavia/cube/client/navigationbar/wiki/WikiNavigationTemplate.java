/*
 * Builds the wiki sidebar entry of the navigation bar. It first asks the common service to load
 * wiki navigation for the current sub-session. On success it embeds a borderless, full-size frame
 * that points at the configured "wiki.sidebar" path under the context path's /wiki/ folder.
 * Failures go to the shared exception display.
 */
package com.sytavia.cube.client.navigationbar.wiki;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;

/**
 * Shows the wiki sidebar embedded in a frame.
 */
public class WikiNavigationTemplate extends NavigationBarEntry {
  @Override
  protected boolean isEntryLoaderShowed() {
    return false;
  }

  @Override
  protected void buildEntryImpl() {
    String sessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
    Settings.getCommonService().loadWikiNavigation(sessionName, new AsyncCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        String wikiPath = MainEntryPoint.get().getCache().getGlobalProperties().get("wiki.sidebar");
        // The sub-session is read again here, after the call returns. For example, a property
        // "Sidebar" and sub-session "s1" give "Sidebar?subsession=s1&embedSidebar=1".
        wikiPath += "?subsession=" + MainEntryPoint.get().getCache().getSubSessionName(null) + "&embedSidebar=1";
        Frame frame = new Frame(MainEntryPoint.get().getContextPath() + "/wiki/" + wikiPath);
        frame.getElement().getStyle().setBorderWidth(0, Style.Unit.PX);
        frame.setSize("100%", "100%");
        // setWidget replaces any frame from an earlier build, so rebuilding does not stack frames.
        outer.setWidget(frame);
        outer.setHeight("100%");
        outer.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
      }

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }
    });
  }

  public void updateWikiNavigation() {
    // Each call sends a new load request and swaps in a fresh frame once it succeeds.
    buildEntryImpl();
  }
}
