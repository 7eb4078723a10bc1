/*
 * Provides a tab that wraps a FeedsPanel showing the comment feed of one base object inside a
 * full-size SimplePanel. The constructor builds the feed panel at once, but the panel is attached
 * and initialized only the first time the tab is shown; later shows just forward onShow. Incoming
 * feed updates reach the panel only when they belong to its base object. Comment counts are pushed
 * to the tab header notification, and subclasses supply the navigation icons.
 */
package com.sytavia.cube.client.comments;

import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.audittrail.TabWidgetNotificationStrategy;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.button.CustomMCETextAreaButton;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Map;

public abstract class CommentTab extends CubeTab implements FeedsTab
{
  private SimplePanel mainPanel = new SimplePanel();
  private FeedsPanel panel;
  /**
   * Records whether the feed panel has already been attached and initialized; nothing in this
   * class sets it back to false.
   */
  boolean init = false;

  public CommentTab(String baseObjectId, FeedsPanelInformation info, Map<String, CustomMCETextAreaButton> customMCETextAreaButtons, AdditionalElementsPanel.AdditionalElementsPanelSourceObject sourceObject)
  {
    super();
    // The tab session name must be stored in the info before the FeedsPanel is built, because the
    // panel receives this same info object.
    info.setTabSession(this.tabSessionName);
    panel = new FeedsPanel(tabSessionName, baseObjectId, info, customMCETextAreaButtons, sourceObject);
    LoginReturnObject ret = MainEntryPoint.get().getCache().getLoginReturnObject();
    // Without a cached login result the panel keeps its default picture display; only an explicit
    // disabled setting turns pictures off.
    if (ret != null)
    {
      if (!ret.isUserPictureDisplayEnabled())
      {
        panel.disableUserPictureDisplay();
      }
    }
    mainPanel.setSize("100%", "100%");
    setTabWidget(new TabWidget(Intl.getIntl().TXT_TAB_TITLE_COMMENT(), this, false, 69,"tabCommentInformationObject"));
    this.setWidget(mainPanel);
  }

  @Override
  public CubeTabInfo getTabInfo()
  {
    // Comment tabs provide no tab info, so callers receive null.
    return null;
  }

  @Override
  public void onShow()
  {
    super.onShow();
    if (!init)
    {
      // the feeds panel is attached and initialized only on first display
      mainPanel.setWidget(panel);
      init = true;
      panel.init();
    }
    // panel.onShow runs on every display, including the first one right after init.
    if (panel != null)
    {
      panel.onShow();
    }
    MainEntryPoint.hidePleaseWait();
  }

  @Override
  public abstract void showNavigationIcons();

  public FeedsPanel getFeedsPanel()
  {
    return this.panel;
  }

  @Override
  public void clear()
  {
    if (panel != null)
    {
      panel.clear();
    }

    super.clear();
  }

  @Override
  public void destroy()
  {
    if (null != mainPanel)
      mainPanel.setWidget(null);

    mainPanel = null;
    
    // The panel is detached first, then its references are cleared and both fields are nulled
    // before the superclass destroy runs; methods that use panel, such as updateFeedEntries, must
    // not be called afterwards.
    MemoryCleaner.clearReferences(panel);
    panel = null;

    super.destroy();
  }

  @Override
  public void updateFeedEntries(IFeedEntries feedEntries)
  {
    // Entries for other objects are ignored; feedEntries and its object id must be non-null
    // because equals is called on the id.
    if (feedEntries.getObjectId().equals(panel.getBaseObjectId()))
    {
      panel.updateFeedEntries(feedEntries);
    }
  }
  
  public void updateCountDisplay(int count)
  {
    TabWidgetNotificationStrategy.displayNewRecordsTabNotification(this, count);
  }
  
  public void updateCountDisplay(AdditionalElements elements)
  {
    // Only COMMENT items are counted, so a list with three comments and two other items displays
    // 3.
    int counter= 0;
    for(AdditionalElementItem item : elements.getFeedItemsList())
    {
      if (AdditionalElementItem.AdditionalElementType.COMMENT.equals(item.getAdditionalElementType()))
        counter++;
    }
    updateCountDisplay(counter);
  }
}
