/*
 * Carries the parameters a viewer instance starts with as one mutable bean: document identity,
 * session ids, read-only flags, the layout of the annotation, thumbnail and comment panels, feed
 * paging, ribbon changes and user info. It also describes file drops, answering maximum size and
 * allowed extensions through its IFileDropPossibility overrides. No method validates, derives or
 * cross-checks a value. Each getter returns exactly what its setter stored, or the field's default
 * when nothing was set. Defaults are Java's zero values unless a field has an initializer.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.filedrop.IFileDropPossibility;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements IsCubeSerializable so it can be moved as a transfer object, and IFileDropPossibility
 * so file-drop code can read the size and extension limits from this same instance.
 */
public class ViewerInitializationParamerters extends Object implements IsCubeSerializable, IFileDropPossibility
{

  private static final long serialVersionUID = 8726720324085095840L;

  private boolean           integratedInExternalApplication;

  private boolean           showAnnotations;

  private boolean           readOnly;

  /**
   * Kept apart from readOnly: setReadOnly never touches this field, so the starting state can
   * still be read after readOnly changes.
   */
  private boolean           initialReadOnlyState;

  private boolean           showActionToolbar;

  private boolean           showAnnoList;

  /**
   * These numbers start at 0 and are stored with no bounds check, so negative values pass through
   * unchanged.
   */
  private int               representationNo;

  private int               partNo;

  private int               preloadThreshold;

  /**
   * Four independent session identifiers, each null until set. getTabSessionId and setTabSessionId
   * read and write this field even though the field name has no Id suffix. Nothing here relates it
   * to subsession, parentTabSession or viewerTabSessionId.
   */
  private String            tabSession;
  private String            subsession;

  private String            parentTabSession;
  private String            viewerTabSessionId;

  /**
   * Null until set and stored as given; no format or emptiness check is made.
   */
  private String            docId;

  private String            documentDisplayText;
  
  private String                contextPath;

  /**
   * Null until set, whereas ViewerSettings starts its own annotationListPosition at TOP. This
   * class never copies a value between the two, so a caller reading positions must decide which
   * one applies.
   */
  private ScreenPosition    annotationListPosition;

  private boolean           showThumbnails;

  private boolean           thumbnailShowOnlySymbols;

  private boolean           thumbShowTitle;

  private int               partDocCount;

  private long              thumbnailLoadCountClient;

  /**
   * These thumbnail values start at 0 here, while ViewerSettings starts them at 53 wide, 75 high
   * and a fit of 4 by 4. Setting one object leaves the other unchanged.
   */
  private long              thumbnailHorizontalFit;

  private long              thumbnailVerticalFit;

  private long              thumbnailWidth;

  private long              thumbnailHeight;

  private ScreenPosition    thumbScreenPosition;

  private boolean           showCommentsEditor;

  private boolean           showCommentsCollapsed;

  private boolean           showRatingsCollapsed;

  private boolean           showCommentsPanel;

  private ScreenPosition    commentsPosition;

  private boolean           showDocumentComments;
  
  /**
   * Independent of readOnly and initialReadOnlyState; no method here sets one from the other.
   */
  private boolean           minimalContentReadonlyDisplay;
  
  

  /**
   * Starts true, so a freshly built instance reports isUpdateSettings() as true until a caller
   * turns it off.
   */
  private boolean           updateSettings                = true;

  private boolean           highlightingActive;

  /**
   * A third annotation-list flag, separate from showAnnoList and showAnnotations; its getter uses
   * the get prefix rather than is.
   */
  private boolean           showAnnoListIfAvaiblabeSetting;

  private String            showFeedsRelativeDate;

  private int               feedPageLimit;

  /**
   * Null until setViewerSettings is called. The getter returns the stored object itself, so
   * changes made through it are seen by everyone holding this instance.
   */
  private IViewerSettings   viewerSettings;

  private String            fileNameForInstantViewer;

  /**
   * Null until set. The getter returns the stored map, not a copy, so edits through it change this
   * instance's state.
   */
  private Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements;

  /**
   * Starts true, so user pictures count as enabled until a caller turns them off.
   */
  private boolean           userPictureDisplayEnabled     = true;

  /**
   * Starts at 0. setMaximumFileSize stores any long as given, so zero or negative values reach
   * file-drop consumers unchanged.
   */
  private long              maximumFileSize               = 0;

  /**
   * Created once and never replaced, because there is no setter. Callers fill it through
   * getAllowedFileExtensions, which returns this live set, so it is never null. A repeated
   * extension collapses into one entry, and strings are compared exactly, so different letter
   * cases stay distinct.
   */
  private Set<String>       allowedFileExtensions         = new HashSet<>();

  public boolean isIntegratedInExternalApplication()
  {
    return this.integratedInExternalApplication;
  }

  public void setIntegratedInExternalApplication(boolean integratedInExternalApplication)
  {
    this.integratedInExternalApplication = integratedInExternalApplication;
  }

  public boolean isShowAnnotations()
  {
    return this.showAnnotations;
  }

  public void setShowAnnotations(boolean showAnnotations)
  {
    this.showAnnotations = showAnnotations;
  }

  public boolean isReadOnly()
  {
    return this.readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  public boolean isInitialReadOnlyState()
  {
    return this.initialReadOnlyState;
  }

  public void setInitialReadOnlyState(boolean initialReadOnlyState)
  {
    this.initialReadOnlyState = initialReadOnlyState;
  }

  public boolean isShowActionToolbar()
  {
    return this.showActionToolbar;
  }

  public void setShowActionToolbar(boolean showActionToolbar)
  {
    this.showActionToolbar = showActionToolbar;
  }

  public boolean isShowAnnoList()
  {
    return this.showAnnoList;
  }

  public void setShowAnnoList(boolean showAnnoList)
  {
    this.showAnnoList = showAnnoList;
  }

  public int getRepresentationNo()
  {
    return this.representationNo;
  }

  public void setRepresentationNo(int representationNo)
  {
    this.representationNo = representationNo;
  }

  public int getPartNo()
  {
    return this.partNo;
  }

  public void setPartNo(int partNo)
  {
    this.partNo = partNo;
  }

  public int getPreloadThreshold()
  {
    return this.preloadThreshold;
  }

  public void setPreloadThreshold(int preloadThreshold)
  {
    this.preloadThreshold = preloadThreshold;
  }

  public String getTabSessionId()
  {
    return this.tabSession;
  }

  public void setTabSessionId(String tabSession)
  {
    this.tabSession = tabSession;
  }

  public String getParentTabSessionId()
  {
    return this.parentTabSession;
  }

  public void setParentTabSessionId(String parentTabSession)
  {
    this.parentTabSession = parentTabSession;
  }

  public String getDocumentDisplayText()
  {
    return this.documentDisplayText;
  }

  public void setDocumentDisplayText(String documentDisplayText)
  {
    this.documentDisplayText = documentDisplayText;
  }

  public ScreenPosition getAnnotationListPosition()
  {
    return this.annotationListPosition;
  }

  public void setAnnotationListPosition(ScreenPosition annotationListPosition)
  {
    this.annotationListPosition = annotationListPosition;
  }

  public boolean isShowThumbnails()
  {
    return this.showThumbnails;
  }

  public void setShowThumbnails(boolean showThumbnails)
  {
    this.showThumbnails = showThumbnails;
  }

  public boolean isThumbnailShowOnlySymbols()
  {
    return this.thumbnailShowOnlySymbols;
  }

  public void setThumbnailShowOnlySymbols(boolean thumbnailShowOnlySymbols)
  {
    this.thumbnailShowOnlySymbols = thumbnailShowOnlySymbols;
  }
  
  public boolean isThumbShowTitle()
  {
    return this.thumbShowTitle;
  }

  public void setThumbShowTitle(boolean thumbShowTitle)
  {
    this.thumbShowTitle = thumbShowTitle;
  }

  public int getPartDocCount()
  {
    return this.partDocCount;
  }

  public void setPartDocCount(int partDocCount)
  {
    this.partDocCount = partDocCount;
  }

  public long getThumbnailLoadCountClient()
  {
    return this.thumbnailLoadCountClient;
  }

  public void setThumbnailLoadCountClient(long thumbnailLoadCountClient)
  {
    this.thumbnailLoadCountClient = thumbnailLoadCountClient;
  }

  public long getThumbnailHorizontalFit()
  {
    return this.thumbnailHorizontalFit;
  }

  public void setThumbnailHorizontalFit(long thumbnailHorizontalFit)
  {
    this.thumbnailHorizontalFit = thumbnailHorizontalFit;
  }

  public long getThumbnailVerticalFit()
  {
    return this.thumbnailVerticalFit;
  }

  public void setThumbnailVerticalFit(long thumbnailVerticalFit)
  {
    this.thumbnailVerticalFit = thumbnailVerticalFit;
  }

  public long getThumbnailWidth()
  {
    return this.thumbnailWidth;
  }

  public void setThumbnailWidth(long thumbnailWidth)
  {
    this.thumbnailWidth = thumbnailWidth;
  }

  public long getThumbnailHeight()
  {
    return this.thumbnailHeight;
  }

  public void setThumbnailHeight(long thumbnailHeight)
  {
    this.thumbnailHeight = thumbnailHeight;
  }

  public ScreenPosition getThumbScreenPosition()
  {
    return this.thumbScreenPosition;
  }

  public void setThumbScreenPosition(ScreenPosition thumbScreenPosition)
  {
    this.thumbScreenPosition = thumbScreenPosition;
  }
  
  public String getContextPath(){
    return this.contextPath;
  }
  
  public void setContextPath(String contextPath){
    this.contextPath = contextPath;
  }
  
  
  public boolean isShowCommentsEditor()
  {
    return showCommentsEditor;
  }


  public void setShowCommentsEditor(boolean showCommentsEditor)
  {
    this.showCommentsEditor = showCommentsEditor;
  }


  public boolean isShowCommentsCollapsed()
  {
    return showCommentsCollapsed;
  }


  public void setShowCommentsCollapsed(boolean showCommentsCollapsed)
  {
    this.showCommentsCollapsed = showCommentsCollapsed;
  }

  public boolean isShowRatingsCollapsed()
  {
    return showRatingsCollapsed;
  }


  public void setShowRatingsCollapsed(boolean showRatingsCollapsed)
  {
    this.showRatingsCollapsed = showRatingsCollapsed;
  }

  public boolean isShowCommentsPanel()
  {
    return showCommentsPanel;
  }


  public void setShowCommentsPanel(boolean showCommentsPanel)
  {
    this.showCommentsPanel = showCommentsPanel;
  }


  public ScreenPosition getCommentsPosition()
  {
    return commentsPosition;
  }


  public void setCommentsPosition(ScreenPosition commentsPosition)
  {
    this.commentsPosition = commentsPosition;
  }


  public String getDocId()
  {
    return docId;
  }


  public void setDocId(String docId)
  {
    this.docId = docId;
  }


  public boolean isShowDocumentComments()
  {
    return showDocumentComments;
  }


  public void setShowDocumentComments(boolean showDocumentComments)
  {
    this.showDocumentComments = showDocumentComments;
  }

  public void setFileNameForInstantViewer(String fileNameForInstantViewer)
  {
    this.fileNameForInstantViewer = fileNameForInstantViewer;
  }

  public String getFileNameForInstantViewer()
  {
    return this.fileNameForInstantViewer;
  }
  
  public Map<String, ArrayList<ICubeRibbonElement>> getChangedRibbonElements()
  {
    return changedRibbonElements;
  }

  public void setChangedRibbonElements(Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements)
  {
    this.changedRibbonElements = changedRibbonElements;
  }

  public boolean isMinimalContentReadonlyDisplay()
  {
    return minimalContentReadonlyDisplay;
  }

  public void setMinimalContentReadonlyDisplay(boolean minimalContentReadonlyDisplay)
  {
    this.minimalContentReadonlyDisplay = minimalContentReadonlyDisplay;
  }

  public boolean isUserPictureDisplayEnabled()
  {
    return userPictureDisplayEnabled;
  }

  public void setUserPictureDisplayEnabled(boolean userPictureDisplayEnabled)
  {
    this.userPictureDisplayEnabled = userPictureDisplayEnabled;
  }

  public IViewerSettings getViewerSettings()
  {
    return viewerSettings;
  }

  public void setViewerSettings(IViewerSettings viewerSettings)
  {
    this.viewerSettings = viewerSettings;
  }

  public boolean isUpdateSettings()
  {
    return updateSettings;
  }

  public void setUpdateSettings(boolean updateSettings)
  {
    this.updateSettings = updateSettings;
  }

  @Override
  public long getMaximumFileSize()
  {
    return maximumFileSize;
  }

  @Override
  public void setMaximumFileSize(long maximumFileSize)
  {
    this.maximumFileSize = maximumFileSize;
  }

  @Override
  public Set<String> getAllowedFileExtensions()
  {
    return allowedFileExtensions;
  }

  /**
   * Null until setShowDocumentInNativeApplication is called.
   */
  private ExternalApplicationViewing showDocumentInNativeApplication;

  /**
   * Like allowedFileExtensions, it has no setter and is filled through the live list that
   * getStampsForCheckPassword returns. Unlike the set, it keeps insertion order and duplicates.
   */
  private List<String>               stampsForCheckPassword               = new ArrayList<>();

  /**
   * Defaults to 30. The setter accepts any int, including zero or negative.
   */
  private int                        timeForRetryingImagingServiceConnection = 30;

  public void setShowDocumentInNativeApplication(ExternalApplicationViewing showDocumentInNativeApplication)
  {
    this.showDocumentInNativeApplication = showDocumentInNativeApplication;
  }

  public ExternalApplicationViewing getShowDocumentInNativeApplication()
  {
    return showDocumentInNativeApplication;
  }

  public boolean isHighlightingActive()
  {
    return highlightingActive;
  }

  public void setHighlightingActive(boolean highlightingActive)
  {
    this.highlightingActive = highlightingActive;
  }

  public String getSubsession()
  {
    return subsession;
  }

  public void setSubsession(String subsession)
  {
    this.subsession = subsession;
  }

  public String getViewerTabSessionId()
  {
    return this.viewerTabSessionId;
  }

  public void setViewerTabSessionId(String viewerTabSessionId)
  {
    this.viewerTabSessionId = viewerTabSessionId;
  }

  public String isShowFeedsRelativeDate()
  {
    return showFeedsRelativeDate;
  }

  public void setShowFeedsRelativeDate(String showFeedsRelativeDate)
  {
    this.showFeedsRelativeDate = showFeedsRelativeDate;
  }

  public int getFeedPageLimit()
  {
    return feedPageLimit;
  }

  public void setFeedPageLimit(int feedPageLimit)
  {
    this.feedPageLimit = feedPageLimit;
  }

  public List<String> getStampsForCheckPassword()
  {
    return stampsForCheckPassword;
  }

  public int getTimeForRetryingImagingServiceConnection()
  {
    return timeForRetryingImagingServiceConnection;
  }

  public void setTimeForRetryingImagingServiceConnection(int timeForRetryingImagingServiceConnection)
  {
    this.timeForRetryingImagingServiceConnection = timeForRetryingImagingServiceConnection;
  }

  public boolean getShowAnnoListIfAvaiblabeSetting()
  {
    return showAnnoListIfAvaiblabeSetting;
  }

  public void setShowAnnoListIfAvaiblabeSetting(boolean showAnnoListIfAvaiblabeSetting)
  {
    this.showAnnoListIfAvaiblabeSetting = showAnnoListIfAvaiblabeSetting;
  }

  /**
   * Starts as a new UserInfo, so getUserInfo returns non-null unless setUserInfo is given null.
   */
  private UserInfo userInfo = new UserInfo();

  public UserInfo getUserInfo()
  {
    return userInfo;
  }

  public void setUserInfo(UserInfo userInfo)
  {
    this.userInfo = userInfo;
  }
  

  
}
