/*
 * Shows a scrollable strip of page thumbnails for each part of the current representation, or a
 * single symbol per part when symbols-only mode is configured. Page thumbnails start as
 * placeholder widgets, created by addThumbnailLoader and addThumbnailHolders and cached by part
 * and page. Their images are requested from the server in page ranges: fillPageRangeMap picks the
 * ranges, loadThumbnailImages waits until fewer than MAX_PARALLEL_SERVER_CALLS requests are
 * running and then calls the service, and updateThumbnailImage fills in the results. When a result
 * batch reports a finished page count, fillPageRangeMap runs again for the next range, so loading
 * continues as a chain. All methods share the caches, the running-call counter and the
 * deleted-part list, and most of them stop early for a part that deletePart has removed.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.ThumbnailRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.ThumbnailRenderReturnObject;
import com.sytavia.viewer.html5viewer.client.ui.Thumbnail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

public class ThumbnailPanel extends Composite implements IsDestroyable {

  /**
   * Upper bound on thumbnail service requests in flight at once. It is also the divisor for range
   * size and the number of ranges that loadThumbnails requests in its first pass.
   */
  public static final int MAX_PARALLEL_SERVER_CALLS = 3;
  private ViewerEntryPoint viewerEntryPoint;
  /**
   * Tab index for the first page thumbnail of part 0 and for the first part symbol. Every later
   * thumbnail counts upward from it.
   */
  private static final int THUMB_TAB_INDEX = 10000;
  /**
   * checkLoadingNextPart reports true once the highest cached page is greater than the part's page
   * list size minus this value. For example, with 100 pages, a last cached page of 81 gives 81 >
   * 80, so it returns true.
   */
  private static final int PAGES_LEFT_TO_STARTING_WITH_NEXT_PART = 20;
  private ScrollPanel container = new ScrollPanel();
  private FlowPanel thumbnailsPanel = new FlowPanel();
  private FlowPanel thumbnailPartSymbolPanel = new FlowPanel();
  /**
   * Highest tab index assigned so far. updateTabIndex(Part) starts counting just above it, so
   * parts renumbered in order get one continuous sequence. cleanUpThumbnails resets it to
   * THUMB_TAB_INDEX.
   */
  private Integer firstTabIndexProPart = THUMB_TAB_INDEX;
  /**
   * Raised just before each service call and lowered in both the success and the failure callback.
   * The polling task in loadThumbnailImages compares it with MAX_PARALLEL_SERVER_CALLS.
   */
  private int currentServerCalls = 0;
  private List<Integer> currentCalls = new ArrayList<Integer>();
  /**
   * Set true by fillPageRangeMap once the final page of a part has a rendered image, and set back
   * to false whenever a new service call starts.
   */
  private boolean finished = false;
  /**
   * Parts removed through deletePart. The list is created lazily and is never cleared by
   * cleanUpThumbnails, so a deleted part stays blocked for every later call.
   */
  private List<Part> cachedDeletedParts = null;
  /**
   * Per part, page number to thumbnail widget. The sorted map makes lastKey the highest page
   * created so far.
   */
  private Map<Part, SortedMap<Integer, Thumbnail>> cachedThumbnails = new HashMap<Part, SortedMap<Integer, Thumbnail>>();
  /**
   * Per part, the start page and end page of each range already requested from the server, keyed
   * by start page.
   */
  private Map<Part, SortedMap<Integer, Integer>> pageRangeMap = new HashMap<Part, SortedMap<Integer, Integer>>();
  /**
   * Per part, the end pages up to which placeholders have been created. last() gives the highest
   * one, and the next batch of holders starts after it.
   */
  private Map<Part, TreeSet<Integer>> loadedThumbHolders = new HashMap<Part, TreeSet<Integer>>();
  private Map<Part, Thumbnail> cachedPartSymbols = new HashMap<Part, Thumbnail>();
  /**
   * Thumbnails rendered at 90 or 270 degrees, mapped to their rendered height. A resize gives
   * these a different inner width.
   */
  private Map<Thumbnail, Integer> rotatedThumbnails = new HashMap<Thumbnail, Integer>();
  /**
   * Runs at most once, when the running-call count drops to zero while loading is stopped. It is
   * then discarded.
   */
  private CubeHandler stopLoadingFinishedHandler = null;
  /**
   * Thumbnail that currently carries the selected style, so that the next selection can remove it.
   */
  private Thumbnail lastSelectedPage = null;

  /**
   * Both panels get the same style, but neither is placed in the scroll container until init
   * chooses one.
   */
  public ThumbnailPanel(ViewerEntryPoint viewerEntryPoint) {
    this.viewerEntryPoint = viewerEntryPoint;

    thumbnailsPanel.setStyleName("thumbnail-panel");
    thumbnailPartSymbolPanel.setStyleName("thumbnail-panel");

    initWidget(container);
    setWidth("100%");
    setHeight("100%");
  }

  /**
   * Puts either the page panel or the symbol panel into the scroll container, according to the
   * symbols-only parameter, and then applies the CSS sizing rules.
   */
  public void init() {
    if (!viewerEntryPoint.getViewerInitializationParamerters().isThumbnailShowOnlySymbols()) {
      container.setWidget(thumbnailsPanel);
    } else {
      container.setWidget(thumbnailPartSymbolPanel);
    }
    setThumbnailsLayout();
  }

  /**
   * Builds the initial view for each part: a symbol in symbols-only mode, otherwise only a
   * placeholder for page 0. Further pages come later through addThumbnailHolders.
   */
  public void initThumbnails() {
    for (Part part : viewerEntryPoint.getRepresentation().getPart()) {
      if (viewerEntryPoint.getViewerInitializationParamerters().isThumbnailShowOnlySymbols()) {
        generatePartSymbolsView(part);
      } else {
        addThumbnailLoader(part, 0);
      }
    }
  }

  /**
   * Creates a placeholder with no image URL, at the viewer's current thumbnail size.
   */
  public void addThumbnailLoader(Part part, int pageNo) {
    addThumbnailLoader(part, pageNo, null, viewerEntryPoint.getThumbnailWidth(), viewerEntryPoint.getThumbnailHeight());
  }

  /**
   * Does nothing if the page already has a cached thumbnail or the part is deleted, so calling it
   * again for the same page is harmless.
   */
  public void addThumbnailLoader(Part part, int pageNo, String mimeProxyUrl, long width, long height) {
    Thumbnail thumbObj = getThumbObjFromCache(part, pageNo);
    if (thumbObj == null && !isPartDeleted(part)) {
      Thumbnail thumb = new Thumbnail(viewerEntryPoint.getViewerInitializationParamerters().getRepresentationNo(),
              part, pageNo, mimeProxyUrl);

      // A single click and a double click both open the thumbnail's page in the viewer.
      thumb.addClickHandler(event -> {
        viewerEntryPoint.showPage(
                thumb.getPart().getPartNumber(),
                thumb.getPageNo());
      });
      thumb.addDoubleClickHandler(event -> {
        viewerEntryPoint.showPage(
                thumb.getPart().getPartNumber(),
                thumb.getPageNo());
      });

      // Turns off native HTML drag on both the wrapper and the image, so a drag gesture does not
      // pull the image out of the panel.
      thumb.getElement().setAttribute("draggable", "false");
      thumb.getElement().setAttribute("ondragstart", "return false");
      if (thumb.getThumbnailImage() != null) {
        thumb.getThumbnailImage().getElement().setAttribute("draggable", "false");
        thumb.getThumbnailImage().getElement().setAttribute("ondragstart", "return false");
      }

      // A page after 0 is added to the panel only when page pageNo - 1 is cached, and it goes
      // directly after that page's widget. This keeps the pages of a part in order, even when
      // another part's thumbnails follow in the panel.
      if (pageNo > 0) {
        Thumbnail preObj = getThumbObjFromCache(part, pageNo - 1);
        if (preObj != null) {
          int preIndex = thumbnailsPanel.getWidgetIndex(preObj);
          thumbnailsPanel.insert(thumb, preIndex + 1);

          // Only part 0 gets its tab index here, one above its predecessor. Other parts are
          // numbered later through updateTabIndex.
          if (part.getPartNumber() == 0) {
            int tabIndex = preObj.getElement().getTabIndex();
            thumb.getElement().setTabIndex(tabIndex + 1);
            if (firstTabIndexProPart < tabIndex + 1) {
              firstTabIndexProPart = tabIndex + 1;
            }
          }
        }
      } else {
        // Page 0 of each part is appended at the end of the panel. Because initThumbnails walks
        // the parts in order, each part's run of pages begins after the previous part's run.
        thumbnailsPanel.add(thumb);
        if (firstTabIndexProPart != null && part.getPartNumber() == 0 && pageNo == 0) {
          thumb.getElement().setTabIndex(THUMB_TAB_INDEX);
        }
      }

      // If no map exists yet for this part, a new one is created here. It only enters the cache
      // through the put below.
      SortedMap<Integer, Thumbnail> thumbNailsMap = getThumbMapFromCache(part);
      if (thumbNailsMap != null) {
        thumbNailsMap.put(pageNo, thumb);
      } else {
        thumbNailsMap = new TreeMap<>();
        thumbNailsMap.put(pageNo, thumb);
      }

      // Stores the map and gives the new thumbnail the part-selected state when its part matches
      // the part of the currently selected document.
      if (!isPartDeleted(part)) {
        cachedThumbnails.put(part, thumbNailsMap);
        if (viewerEntryPoint.getSelectedDocument() != null) {
          thumb.setPartThumbnailsSelected(part.equals(viewerEntryPoint.getSelectedDocument().getPage().getPart()));
        }
      }
    }
  }

  /**
   * Adds a batch of placeholders for a part. The batch runs from just past the last holder, or
   * past the last cached page, for three times the client load count, and reaches at least
   * selectedPage + 1.
   */
  public void addThumbnailHolders(Part part, int selectedPage) {
    if (isPartDeleted(part)) {
      return;
    }
    // For example, with a load count of 10 and holders ending at page 29, the batch covers pages
    // 30 to 60. If the part has 50 pages, the clamp below lowers the end to 49.
    int increment = ((int) viewerEntryPoint.getThumbnailLoadCountClient()) * 3;
    int fromPage;
    int lastPage = getLastPageForPartFromCache(part);
    // No cached thumbnails yet, so the batch runs from page 0 to the page after the selected page.
    if (lastPage < 0) {
      fromPage = 0;
      lastPage = selectedPage + 1;
    } else {
      if (loadedThumbHolders != null && !loadedThumbHolders.isEmpty() && loadedThumbHolders.containsKey(part)) {
        fromPage = loadedThumbHolders.get(part).last() + 1;
      } else {
        fromPage = lastPage + 1;
      }
      lastPage = fromPage + increment;
      if (lastPage < selectedPage) {
        lastPage = selectedPage + 1;
      }
    }
    // Stops once the batch would start at or beyond the final page and holders for this part
    // already exist.
    if (fromPage >= (int) part.getPageCount().getPageCount() - 1 && loadedThumbHolders != null && loadedThumbHolders.containsKey(part)) {
      return;
    }
    if (lastPage > (int) part.getPageCount().getPageCount() - 1) {
      lastPage = (int) part.getPageCount().getPageCount() - 1;
    }
    // Records the end of this batch, so the next call starts after it.
    if (loadedThumbHolders != null) {
      if (loadedThumbHolders.containsKey(part)) {
        loadedThumbHolders.get(part).add(lastPage);
      } else {
        TreeSet<Integer> pageNos = new TreeSet();
        pageNos.add(lastPage);
        loadedThumbHolders.put(part, pageNos);
      }
    }
    // Pages that already have placeholders are skipped inside addThumbnailLoader.
    for (int holderPage = fromPage; holderPage <= lastPage; holderPage++) {
      addThumbnailLoader(part, holderPage);
    }

    // All parts get their tab indexes renumbered once the last part, by part number, is complete.
    // That means its page count is finished and its holders have reached its final page.
    if (part.getPartNumber() == viewerEntryPoint.getRepresentation().getPart().size() - 1 && !viewerEntryPoint.getRepresentation().getPart().isEmpty()) {
      if (part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_FINISHED) {
        if (lastPage == (int) part.getPageCount().getPageCount() - 1) {
          for (Part partItem : viewerEntryPoint.getRepresentation().getPart()) {
            updateTabIndex(partItem);
          }
        }
      }
    }
  }

  /**
   * In symbols-only mode this always returns true. If thumbnail loading is stopped, it returns
   * false. Otherwise it returns true once the highest cached page is within
   * PAGES_LEFT_TO_STARTING_WITH_NEXT_PART of the end of the part's page list.
   */
  protected boolean checkLoadingNextPart(Part part) {
    if (viewerEntryPoint.isThumbShowOnlySymbols() || viewerEntryPoint.isStopLoadingThumbnails()) {
      return viewerEntryPoint.isThumbShowOnlySymbols();
    } else {
      if (getLastPageForPartFromCache(part) > part.getPages().size() - PAGES_LEFT_TO_STARTING_WITH_NEXT_PART) {
        return true;
      }
    }
    return false;
  }

  /**
   * For each returned page, it updates the cached thumbnail, or creates one that already has its
   * image URL. After the last entry of the list, it runs only the first result handler, and only
   * if the page count is finished and the part is not deleted.
   */
  public void updateThumbnailImage(List<ThumbnailRenderReturnObject> thumbnails, PageCount pageCount, CubeHandler... resultHandlers) {
    if (thumbnails != null && !thumbnails.isEmpty()) {
      for (ThumbnailRenderReturnObject returnObj : thumbnails) {
        if (returnObj != null) {
          String mimeProxyUrl;
          // A stream id means a rendered image is served by the document servlet. Without one, the
          // part's mime-type image is used instead.
          if (returnObj.getEncodedStreamUuid() != null && !returnObj.getEncodedStreamUuid().isEmpty()) {
            // The current time in milliseconds is appended, so each URL is new and the browser
            // does not serve an older cached image.
            mimeProxyUrl = "./viewerdocument?thumbnail=1&id=" + returnObj.getEncodedStreamUuid() + "&ticketid="
                    + viewerEntryPoint.getTicketId() + "&" + System.currentTimeMillis();
          } else {
            mimeProxyUrl = viewerEntryPoint.findPartByPartId(returnObj.getPartId()).getMimeTypeImageForThumbnail();
          }

          if (viewerEntryPoint.getRepresentation().getPart() != null) {
            Part part = viewerEntryPoint.findPartByPartId(returnObj.getPartId());
            if (part != null && !isPartDeleted(part)) {
              Thumbnail thumbObj = getThumbObjFromCache(part, (int) returnObj.getPageNo());
              if (thumbObj != null) {
                thumbObj.updateThumbnailImage(mimeProxyUrl, returnObj.getPageRotation(), returnObj.getRenderedHeight());
                if (thumbObj.getThumbnailImage() != null) {
                  thumbObj.getThumbnailImage().getElement().setAttribute("draggable", "false");
                  thumbObj.getThumbnailImage().getElement().setAttribute("ondragstart", "return false");
                  // Sideways pages are remembered, so that updateThumbnailView can adjust their
                  // inner width when resizing.
                  if (returnObj.getPageRotation() == 90 || returnObj.getPageRotation() == 270) {
                    rotatedThumbnails.put(thumbObj, (int) returnObj.getRenderedHeight());
                  }
                }
              } else {
                addThumbnailLoader(part, (int) returnObj.getPageNo(), mimeProxyUrl,
                        (int) viewerEntryPoint.getThumbnailWidth(),
                        (int) viewerEntryPoint.getThumbnailHeight());
              }

              // Identifies the last entry of the batch by equality with the list's last element.
              // Only there is the page count checked.
              if (returnObj.equals(thumbnails.get(thumbnails.size() - 1))) {
                // With no page count in the response, the part's own page count is used.
                if (pageCount == null) {
                  pageCount = part.getPageCount();
                }
                if (pageCount.getPageCountInfo() == PageCount.PageCountInfo.PCP_FINISHED && resultHandlers != null && resultHandlers.length > 0 && !isPartDeleted(part)) {
                  resultHandlers[0].executeHandler();
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * When the part changes, it clears the part-selected state of the previous part, sets it on the
   * new part and records the new part in the entry point. The page highlight is applied in every
   * case, even for the same part.
   */
  public void setPartThumbnailsSelected(Part Part, int selectedPageNo) {
    if (Part != null && !Part.equals(viewerEntryPoint.getCurrentThumbnailsPartSelected()) && !isPartDeleted(Part)) {
      if (viewerEntryPoint.getCurrentThumbnailsPartSelected() != null) {
        setPartThumbnailsSelected(viewerEntryPoint.getCurrentThumbnailsPartSelected(), selectedPageNo, false);
      }
      setPartThumbnailsSelected(Part, selectedPageNo, true);
      viewerEntryPoint.setCurrentThumbnailsPartSelected(Part);
    }
    selectPage(Part, selectedPageNo);
  }

  /**
   * Sets or clears the part-selected state on every cached thumbnail of the part, and on its
   * symbol. It scrolls to the selected page in page mode, or to the part symbol in symbols-only
   * mode.
   */
  private void setPartThumbnailsSelected(Part Part, int selectedPageNo, boolean partThumbnailsSelected) {
    if (isPartDeleted(Part)) {
      return;
    }
    SortedMap<Integer, Thumbnail> thumbMap = getThumbMapFromCache(Part);
    if (thumbMap != null && !thumbMap.isEmpty()) {
      for (Thumbnail element : thumbMap.values()) {
        if (!viewerEntryPoint.isThumbShowOnlySymbols()) {
          if (partThumbnailsSelected && element.getPageNo() == selectedPageNo) {
            scrollToSelectedElement(element);
          }
        }
        element.setPartThumbnailsSelected(partThumbnailsSelected);
      }
    }
    if (cachedPartSymbols != null) {
      Thumbnail partThumb = cachedPartSymbols.get(Part);
      if (partThumb != null) {
        partThumb.setPartThumbnailsSelected(partThumbnailsSelected);
        if (viewerEntryPoint.isThumbShowOnlySymbols()) {
          if (partThumbnailsSelected) {
            scrollToSelectedElement(partThumb);
          }
        }
      }
    }
  }

  /**
   * Removes the old highlight first, then finds the thumbnail to mark: the matching page in page
   * mode, or the part's symbol in symbols-only mode. If neither exists, nothing stays highlighted.
   */
  public void selectPage(Part part, int selectedPageNo) {
    if (lastSelectedPage != null) {
      lastSelectedPage.removeStyleName("thumbnail-div-selected");
      lastSelectedPage = null;
    }
    SortedMap<Integer, Thumbnail> thumbMap = getThumbMapFromCache(part);
    if (thumbMap != null && !thumbMap.isEmpty()) {
      mainLoop:
      for (Thumbnail thumbnail : thumbMap.values()) {
        if (!viewerEntryPoint.isThumbShowOnlySymbols()) {
          if (thumbnail.getPageNo() == selectedPageNo) {
            lastSelectedPage = thumbnail;
            break mainLoop;
          }
        }
      }
    }
    if (cachedPartSymbols != null) {
      if (viewerEntryPoint.isThumbShowOnlySymbols()) {
        Thumbnail thumbPartSymbol = cachedPartSymbols.get(part);
        if (thumbPartSymbol != null) {
          lastSelectedPage = thumbPartSymbol;
        }
      }
    }
    if (lastSelectedPage != null) {
      lastSelectedPage.addStyleName("thumbnail-div-selected");
      scrollToSelectedElement(lastSelectedPage);
    }
  }

  /**
   * Scrolls the surrounding scrollable area vertically, so the given thumbnail becomes visible.
   */
  private void scrollToSelectedElement(Thumbnail element) {
    CubeDOM.scrollIntoVerticalView(element.getElement());
  }

  /**
   * Empties both panels and all caches and resets the tab counter, the selected part, the call
   * counter and the stop handler. The deleted-part list, rotatedThumbnails and finished are left
   * as they are.
   */
  public void cleanUpThumbnails() {
    if (thumbnailsPanel != null && thumbnailsPanel.getWidgetCount() > 0) {
      thumbnailsPanel.removeFromParent();
      thumbnailsPanel.clear();
    }
    if (thumbnailPartSymbolPanel != null && thumbnailPartSymbolPanel.getWidgetCount() > 0) {
      thumbnailPartSymbolPanel.clear();
    }
    if (getCachedThumbnails() != null) {
      getCachedThumbnails().clear();
    }
    if (pageRangeMap != null) {
      pageRangeMap.clear();
    }
    if (loadedThumbHolders != null) {
      loadedThumbHolders.clear();
    }
    if (cachedPartSymbols != null) {
      cachedPartSymbols.clear();
    }
    firstTabIndexProPart = THUMB_TAB_INDEX;
    viewerEntryPoint.setCurrentThumbnailsPartSelected(null);
    currentServerCalls = 0;
    stopLoadingFinishedHandler = null;
  }

  /**
   * Decides which page ranges of a part to request next and how many of them. deep is the number
   * of ranges sent in this pass: MAX_PARALLEL_SERVER_CALLS from loadThumbnails, 1 when it
   * continues from a finished batch.
   */
  private void fillPageRangeMap(final Part part, Integer deep) {
    if (isPartDeleted(part)) {
      return;
    }
    int maxRangeTo = (int) part.getPageCount().getPageCount() - 1;
    int startRangeFrom = 0;
    // When the highest rendered page is the final page, the part is complete. Unless an upload is
    // running, it scrolls to the selected page and refreshes rights, and no further range is
    // requested.
    if (maxRangeTo == getLastRenderdPageForPartFromCache(part)) {
      finished = true;
      if (!viewerEntryPoint.isUploadInProgress()) {
        if (viewerEntryPoint.getSelectedDocument() != null && !viewerEntryPoint.isThumbShowOnlySymbols() && cachedThumbnails != null) {
          SortedMap<Integer, Thumbnail> thumbMapFromCache = cachedThumbnails.get(viewerEntryPoint.getSelectedDocument().getPage().getPart());
          if (thumbMapFromCache != null) {
            Thumbnail selectedThumb = thumbMapFromCache.get((int) viewerEntryPoint.getSelectedDocument().getPage().getPageNo());
            if (selectedThumb != null) {
              scrollToSelectedElement(selectedThumb);
            }
          }
        }
        viewerEntryPoint.updateRights();
      }
      return;
    } else if (pageRangeMap != null && pageRangeMap.containsKey(part)) {
      if (pageRangeMap.get(part).containsKey(maxRangeTo) || pageRangeMap.get(part).containsValue(maxRangeTo)) {
        return;
      }
      if (!pageRangeMap.isEmpty()) {
        int lastPageNoInserted = pageRangeMap.get(part).lastKey();
        int toRanged = pageRangeMap.get(part).get(lastPageNoInserted);
        startRangeFrom = toRanged + 1;
      }
    }

    if (startRangeFrom > maxRangeTo) {
      startRangeFrom = maxRangeTo;
    }

    // Range width: with a client load count of 10, this gives ceil(9 / 3) = 3, so each range spans
    // 4 pages, such as 0-3, 4-7 and 8-11.
    double pageRangeLoaded = (int) viewerEntryPoint.getThumbnailLoadCountClient() - 1;
    int currentMaxRange = (int) Math.ceil(pageRangeLoaded / (double) ThumbnailPanel.MAX_PARALLEL_SERVER_CALLS);

    int endRangeTo = currentMaxRange;
    // When the next start lies past the default end, the range is moved along. For example, a
    // start of 12 with a width of 3 gives the range 12-15.
    if (endRangeTo < startRangeFrom) {
      endRangeTo = startRangeFrom + currentMaxRange;
    }

    if (endRangeTo > maxRangeTo) {
      endRangeTo = maxRangeTo;
    }
    // Skips a range whose start and end have already been recorded, so the same pages are not
    // requested twice.
    if (pageRangeMap != null && !pageRangeMap.isEmpty() && pageRangeMap.containsKey(part)
            && pageRangeMap.get(part).containsKey(startRangeFrom) && pageRangeMap.get(part).containsValue(endRangeTo)) {
      return;
    }
    // For example, with a width of 3 and a final page of 13, a pass of 3 requests 0-3, 4-7 and
    // 8-11. The next pass finds the end still at 11, below the start of 12, so the branch below
    // requests 12-13 and stops.
    for (int i = 0; i < deep; i++) {
      if (endRangeTo >= maxRangeTo || endRangeTo < startRangeFrom) {
        loadThumbnailImages(part, startRangeFrom, maxRangeTo);
        addToPageMap(part, startRangeFrom, maxRangeTo);
        break;
      }
      loadThumbnailImages(part, startRangeFrom, endRangeTo);
      addToPageMap(part, startRangeFrom, endRangeTo);
      startRangeFrom = startRangeFrom + currentMaxRange + 1;
      if (endRangeTo + currentMaxRange <= maxRangeTo) {
        endRangeTo = endRangeTo + currentMaxRange + 1;
      }
    }
    // Makes sure placeholders exist up to the last range end, so the images that arrive have
    // widgets to fill.
    if (loadedThumbHolders == null || loadedThumbHolders.isEmpty() || !loadedThumbHolders.containsKey(part)
            || endRangeTo > loadedThumbHolders.get(part).last()) {
      addThumbnailHolders(part, endRangeTo);
    }
  }

  /**
   * Records a requested range for the part. An existing entry with the same start page is kept and
   * not overwritten.
   */
  private void addToPageMap(Part part, int startRangeFrom, int endRangeTo) {
    if (pageRangeMap != null && !isPartDeleted(part)) {
      if (pageRangeMap.containsKey(part)) {
        if (!pageRangeMap.get(part).containsKey(startRangeFrom)) {
          pageRangeMap.get(part).put(startRangeFrom, endRangeTo);
        }
      } else {
        SortedMap<Integer, Integer> map = new TreeMap();
        map.put(startRangeFrom, endRangeTo);
        pageRangeMap.put(part, map);
      }
    }
  }

  /**
   * Builds the render request for pages startRangeFrom to endRangeTo, passed as a two-element
   * from-to list. Sending waits until a call slot is free, and nothing is scheduled if loading is
   * stopped or the part belongs to another representation.
   */
  private void loadThumbnailImages(final Part part, final int startRangeFrom, final int endRangeTo, final CubeHandler... otherResultHandlers) {
    if (viewerEntryPoint.getRepresentation().getPart().contains(part)) {
      if (!isPartDeleted(part)) {

        final ThumbnailRenderObject trObj = new ThumbnailRenderObject();
        trObj.setTicketId(viewerEntryPoint.getTicketId());
        trObj.setRepNo(viewerEntryPoint.getViewerInitializationParamerters().getRepresentationNo());
        trObj.setPartId(part.getPartId());
        trObj.setPartNo(part.getPartNumber());
        trObj.getRenderPagesFromTo().add(startRangeFrom);
        trObj.getRenderPagesFromTo().add(endRangeTo);
        trObj.setHeight(viewerEntryPoint.getThumbnailHeight());
        trObj.setWidth(viewerEntryPoint.getThumbnailWidth());
        trObj.setRenderLibrary(part.getRenderLibrary());

        currentCalls.add(endRangeTo);

        if (!viewerEntryPoint.isStopLoadingThumbnails() && part.getRepresentation().getRepresentationNo() == viewerEntryPoint.getRepresentation().getRepresentationNo()) {
          // retry every 500 ms until a server call slot is free
          Scheduler.get().scheduleFixedDelay(() -> {
            // Returning false ends the repeating task, and returning true runs it again 500 ms
            // later.
            if (currentServerCalls < MAX_PARALLEL_SERVER_CALLS) {
              loadThumbnailImages(trObj, part);
              return false;
            } else {
              return true;
            }
          }, 500);
        }
      }
    }
  }

  public boolean isFinished() {
    return finished;
  }

  /**
   * When the count drops to zero, the stop handler runs only if loading is actually stopped. It is
   * cleared either way, so it never runs twice.
   */
  private void changeCurrentServerCalls(boolean add) {
    if (add) {
      currentServerCalls++;
    } else {
      currentServerCalls--;
    }
    if (currentServerCalls == 0 && stopLoadingFinishedHandler != null) {
      if (viewerEntryPoint.isStopLoadingThumbnails()) {
        stopLoadingFinishedHandler.execute();
      }
      stopLoadingFinishedHandler = null;
    }
  }

  /**
   * Checks deletion, the stop flag and the ticket again, because the request may have waited in
   * the scheduler while any of them changed. The call slot is taken before the service call and
   * released in whichever callback fires.
   */
  private void loadThumbnailImages(final ThumbnailRenderObject trObj, final Part part) {
    if (isPartDeleted(part) || viewerEntryPoint.isStopLoadingThumbnails() || !trObj.getTicketId().equals(viewerEntryPoint.getTicketId())) {
      return;
    }

    changeCurrentServerCalls(true);
    finished = false;
    ViewerEntryPoint.getService().loadThumbnailImages(trObj, viewerEntryPoint.getGUID(), new ViewerCallback<Map<List<ThumbnailRenderReturnObject>, PageCount>>(false, viewerEntryPoint.getTicketId(), viewerEntryPoint) {
      @Override
      public void onFailure(Throwable caught) {
        changeCurrentServerCalls(false);
        super.onFailure(caught);
      }

      @Override
      public void onSucceeded(Map<List<ThumbnailRenderReturnObject>, PageCount> thumbnailMap) {
        changeCurrentServerCalls(false);
        if (thumbnailMap == null || viewerEntryPoint.isStopLoadingThumbnails()) {
          return;
        }
        // Continues loading the part one range at a time, but only while the part still belongs to
        // the current representation and loading is not stopped.
        CubeHandler resultHandler = new CubeHandler() {
          @Override
          public void execute() {
            if (viewerEntryPoint.getRepresentation().getPart().contains(part) &&
                    part.getRepresentation().getRepresentationNo() == viewerEntryPoint.getRepresentation().getRepresentationNo() && !viewerEntryPoint.isStopLoadingThumbnails()) {
              fillPageRangeMap(part, 1);
            }
          }
        };
        // Uses the current representation's number when one is set, and falls back to the
        // initialization parameter otherwise. Results for parts of any other representation are
        // dropped.
        int truthRepNo = viewerEntryPoint.getViewerInitializationParamerters().getRepresentationNo();
        if (viewerEntryPoint.getRepresentation() != null) {
          truthRepNo = viewerEntryPoint.getRepresentation().getRepresentationNo();
        }
        if (part.getRepresentation().getRepresentationNo() == truthRepNo && !isPartDeleted(part)) {
          Set<List<ThumbnailRenderReturnObject>> returnListSet = thumbnailMap.keySet();
          if (returnListSet != null && !returnListSet.isEmpty()) {
            // Only the first key and the first value of the returned map are used, as the page
            // list and its page count.
            List<ThumbnailRenderReturnObject> returnList = returnListSet.iterator().next();
            PageCount pageCount = thumbnailMap.values().iterator().next();
            updateThumbnailImage(returnList, pageCount, resultHandler);
          }
        }
      }
    });
  }


  /**
   * Creates one symbol per part, at most once, always for page 0 and showing the part's mime-type
   * image. It has the same click, double-click and drag behaviour as page thumbnails.
   */
  public void generatePartSymbolsView(Part part) {
    if (cachedPartSymbols != null && !cachedPartSymbols.containsKey(part) && !isPartDeleted(part)) {
      Thumbnail partSymbol = new Thumbnail(viewerEntryPoint.getViewerInitializationParamerters().getRepresentationNo(),
              part, 0, part.getMimeTypeImageForThumbnail(), true);

      partSymbol.addClickHandler(event -> {
        viewerEntryPoint.showPage(
                partSymbol.getPart().getPartNumber(),
                partSymbol.getPageNo());
      });
      partSymbol.addDoubleClickHandler(event -> {
        viewerEntryPoint.showPage(
                partSymbol.getPart().getPartNumber(),
                partSymbol.getPageNo());
      });

      partSymbol.getElement().setAttribute("draggable", "false");
      partSymbol.getElement().setAttribute("ondragstart", "return false");
      if (partSymbol.getThumbnailImage() != null) {
        partSymbol.getThumbnailImage().getElement().setAttribute("draggable", "false");
        partSymbol.getThumbnailImage().getElement().setAttribute("ondragstart", "return false");
      }

      thumbnailPartSymbolPanel.add(partSymbol);
      // The tab index follows the symbol at panel position partNumber - 1. This relies on symbols
      // being added in part-number order, so that position holds the previous part's symbol.
      if (part.getPartNumber() == 0) {
        partSymbol.getElement().setTabIndex(THUMB_TAB_INDEX);
      } else {
        Widget backward = thumbnailPartSymbolPanel.getWidget(part.getPartNumber() - 1);
        int tabIndex = backward.getElement().getTabIndex();
        partSymbol.getElement().setTabIndex(tabIndex + 1);
      }
      cachedPartSymbols.put(part, partSymbol);
    }
  }

  public void loadAndShowThumbnails(final Part part) {
    if (part != null) {
      loadThumbnails(part);
    }
  }

  /**
   * The first pass for a part requests up to MAX_PARALLEL_SERVER_CALLS ranges at once. Later
   * ranges come one at a time from the result handler.
   */
  public void loadThumbnails(Part part) {
    fillPageRangeMap(part, MAX_PARALLEL_SERVER_CALLS);
  }

  /**
   * Numbers the part's thumbnails, or its symbol, upward from firstTabIndexProPart + 1. For
   * example, with the counter at 10000 and three pages, the pages get 10001 to 10003 and the next
   * part starts at 10004.
   */
  public void updateTabIndex(Part updatePart) {
    if (isPartDeleted(updatePart)) {
      return;
    }
    int tabIndex = firstTabIndexProPart;
    if (!viewerEntryPoint.isThumbShowOnlySymbols()) {
      if (getThumbMapFromCache(updatePart) != null) {
        for (Thumbnail thumbObj : getThumbMapFromCache(updatePart).values()) {
          tabIndex++;
          updateTabIndex(thumbObj, tabIndex);
        }
      }
    } else {
      if (cachedPartSymbols != null && cachedPartSymbols.containsKey(updatePart)) {
        tabIndex++;
        updateTabIndex(cachedPartSymbols.get(updatePart), tabIndex);
      }
    }
  }

  /**
   * Also raises the shared counter, so that the next part's numbering continues from here.
   */
  private void updateTabIndex(Thumbnail thumbObj, int tabIndex) {
    thumbObj.getElement().setTabIndex(tabIndex);
    if (firstTabIndexProPart < tabIndex) {
      firstTabIndexProPart = tabIndex;
    }
  }

  /**
   * Handles changes of mode and size. A switch to symbols-only mode shows the symbol panel, if
   * symbols are cached. A switch back to pages shows the page panel and resumes loading. resize
   * rewrites the global size rules, and the current selection is applied again at the end.
   */
  public void updateThumbnailView(boolean resize) {
    boolean doContinueLoading = true;
    boolean buildInitThumbnails = true;
    if (viewerEntryPoint.isThumbShowOnlySymbols()) {
      if (thumbnailsPanel.isAttached() && thumbnailsPanel.isVisible()) {
        viewerEntryPoint.setCurrentThumbnailsPartSelected(null);
        if (thumbnailPartSymbolPanel != null && cachedPartSymbols != null && !cachedPartSymbols.isEmpty()) {
          container.setWidget(thumbnailPartSymbolPanel);
          buildInitThumbnails = false;
        }
      }
    } else {
      if (thumbnailPartSymbolPanel.isAttached() && thumbnailPartSymbolPanel.isVisible()) {
        viewerEntryPoint.setCurrentThumbnailsPartSelected(null);
        if (thumbnailsPanel != null) {
          container.setWidget(thumbnailsPanel);
          doContinueLoading = false;
        }
      }
    }
    if (buildInitThumbnails || doContinueLoading) {
      setThumbnailsLayout();
      if (!doContinueLoading && !viewerEntryPoint.isThumbShowOnlySymbols()) {
        continueThumbnailLoading();
      }
      if (resize) {
        Styles.setGlobalCustomCssAttribute(".thumb-img", "width", viewerEntryPoint.getThumbnailWidth() + "px");
        Styles.setGlobalCustomCssAttribute(".thumb-img", "max-height", viewerEntryPoint.getThumbnailHeight() + "px");
        Styles.setGlobalCustomCssAttribute(".thumb-table-inner-div", "width", viewerEntryPoint.getThumbnailWidth() + "px");

        if (rotatedThumbnails != null && !rotatedThumbnails.isEmpty()) {
          // Rotated thumbnails are turned sideways, so their inner div takes the thumbnail height
          // as its width.
          for (Thumbnail rotThumb : rotatedThumbnails.keySet()) {
            if (rotThumb != null && rotThumb.getThumbInnerTableDiv() != null) {
              rotThumb.getThumbInnerTableDiv().setWidth(viewerEntryPoint.getThumbnailHeight() + "px");
            }
          }
        }
      }
    } else {
      init();
      initThumbnails();
      if (doContinueLoading && !viewerEntryPoint.isThumbShowOnlySymbols()) {
        continueThumbnailLoading();
      }
    }
    // Without a selected document, page 0 of the first part is selected.
    if (viewerEntryPoint.getSelectedDocument() != null) {
      setPartThumbnailsSelected(viewerEntryPoint.getSelectedDocument().getPage().getPart(), (int) viewerEntryPoint.getSelectedDocument().getPage().getPageNo());
    } else if (!viewerEntryPoint.getRepresentation().getPart().isEmpty()) {
      setPartThumbnailsSelected(viewerEntryPoint.getRepresentation().getPart().getFirst(), 0);
    }

  }

  /**
   * Walks the parts in order and starts rendering each part whose page count is finished. At the
   * first part whose count is missing or unfinished, it asks for a count update and stops, so the
   * parts after it wait for that count.
   */
  private void continueThumbnailLoading() {
    for (Part part : viewerEntryPoint.getRepresentation().getPart()) {
      if (isPartDeleted(part)) {
        continue;
      }
      if (part.getPageCount() == null || part.getPageCount().getPageCountInfo() != PageCount.PageCountInfo.PCP_FINISHED) {
        viewerEntryPoint.updateCount(part.getRepresentation(), part);
        break;
      } else {
        viewerEntryPoint.startLoadAndRenderThumbnails(part);
      }
    }
  }

  /**
   * Writes global CSS rules from the current thumbnail size, title visibility and spacing. The
   * selected style's margin is one pixel smaller on each side than the normal margin.
   */
  private void setThumbnailsLayout() {
    Styles.setGlobalCustomCssAttribute(".thumb-table", "height", viewerEntryPoint.getThumbnailHeight() + "px");
    Styles.setGlobalCustomCssAttribute(".thumb-table", "width", viewerEntryPoint.getThumbnailWidth() + "px");
    Styles.setGlobalCustomCssAttribute(".thumb-img-label", "display", viewerEntryPoint.isThumbShowTitle() ? "inline-block" : "none");
    Styles.setGlobalCustomCssAttribute(".thumb-img-label", "width", viewerEntryPoint.getThumbnailWidth() + "px");
    Styles.setGlobalCustomCssAttribute(".thumbnail-div", "margin", viewerEntryPoint.getThumbnailVerticalFit() + "px " + viewerEntryPoint.getThumbnailHorizontalFit() + "px");
    Styles.setGlobalCustomCssAttribute(".thumbnail-div-selected", "margin", (viewerEntryPoint.getThumbnailVerticalFit() - 1) + "px " + (viewerEntryPoint.getThumbnailHorizontalFit() - 1) + "px");
  }

  public Thumbnail getThumbObjFromCache(Part part, int pageNo) {
    if (part != null && cachedThumbnails != null && !cachedThumbnails.isEmpty() && cachedThumbnails.containsKey(part) && cachedThumbnails.get(part).containsKey(pageNo)) {
      return cachedThumbnails.get(part).get(pageNo);
    }
    return null;
  }

  public SortedMap<Integer, Thumbnail> getThumbMapFromCache(Part part) {
    if (part != null && cachedThumbnails != null && !cachedThumbnails.isEmpty() && cachedThumbnails.containsKey(part)) {
      return cachedThumbnails.get(part);
    }
    return null;
  }

  /**
   * Returns -1 when the part has no cached thumbnails, and addThumbnailHolders reads that as
   * starting from page 0.
   */
  public Integer getLastPageForPartFromCache(Part part) {
    if (part != null && cachedThumbnails != null && !cachedThumbnails.isEmpty() && cachedThumbnails.containsKey(part)) {
      return cachedThumbnails.get(part).lastKey();
    }
    return -1;
  }

  /**
   * Scans down from the highest cached page for the first thumbnail that has a non-empty image URL
   * and no loader shown. It returns -1 if none qualifies. fillPageRangeMap compares the result
   * with the final page index to detect completion.
   */
  public Integer getLastRenderdPageForPartFromCache(Part part) {
    if (part != null && cachedThumbnails != null && !cachedThumbnails.isEmpty() && cachedThumbnails.containsKey(part)) {
      if (cachedThumbnails.get(part).lastKey() >= 0) {
        for (int i = cachedThumbnails.get(part).lastKey(); i >= 0; i--) {
          if (cachedThumbnails.get(part).get(i).getImgURL() != null && !cachedThumbnails.get(part).get(i).getImgURL().equals("") && !cachedThumbnails.get(part).get(i).isShowLoader()) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * Returns the live map, so changes made by the caller affect this panel's cache.
   */
  public Map<Part, SortedMap<Integer, Thumbnail>> getCachedThumbnails() {
    return cachedThumbnails;
  }

  public int getCurrentServerCalls() {
    return currentServerCalls;
  }

  public Map<Part, SortedMap<Integer, Integer>> getPageRangeMap() {
    return pageRangeMap;
  }

  public Map<Part, Thumbnail> getCachedPartSymbols() {
    return cachedPartSymbols;
  }

  public FlowPanel getThumbnailPartSymbolPanel() {
    return thumbnailPartSymbolPanel;
  }

  /**
   * Removes the part's widgets and cached entries and then adds the part to the deleted list.
   * After that, pending requests and callbacks for the part are ignored.
   */
  public void deletePart(Part part) {
    if (cachedThumbnails != null) {
      SortedMap<Integer, Thumbnail> thumbMap = cachedThumbnails.get(part);
      if (thumbMap != null) {
        for (Thumbnail element : thumbMap.values()) {
          element.removeFromParent();
        }
      }
      cachedThumbnails.remove(part);
    }
    if (cachedPartSymbols != null) {
      Thumbnail symbol = cachedPartSymbols.get(part);
      if (symbol != null) {
        symbol.removeFromParent();
      }
      cachedPartSymbols.remove(part);
    }
    pageRangeMap.remove(part);
    loadedThumbHolders.remove(part);
    if (cachedDeletedParts == null) {
      cachedDeletedParts = new ArrayList<>();
    }
    cachedDeletedParts.add(part);
  }

  /**
   * Acts only when partNo is less than increment, and only in symbols-only mode or after loading
   * has finished. For every cached part numbered partNo or higher, it resets each image's resource
   * id and renumbers the tab indexes.
   */
  public void updateGuidRessourceId(int partNo, int increment) {
    if (partNo < increment) {
      if (viewerEntryPoint.isThumbShowOnlySymbols() || isFinished()) {
        Set<Part> keySet = cachedThumbnails.keySet();
        if (viewerEntryPoint.isThumbShowOnlySymbols()) {
          keySet = cachedPartSymbols.keySet();
        }
        if (keySet != null && !keySet.isEmpty()) {
          for (Part part : keySet) {
            if (part.getPartNumber() >= partNo) {
              Collection<Thumbnail> thumbnails = new ArrayList<>();
              if (viewerEntryPoint.isThumbShowOnlySymbols()) {
                thumbnails.add(cachedPartSymbols.get(part));
              } else {
                thumbnails = cachedThumbnails.get(part).values();
              }
              for (Thumbnail updateItem : thumbnails) {
                // For example, representation 1, part 2 and page 0 give the prefix followed by
                // "_rep1_part2_page0".
                String guidResourceId = GUIResourceIDHelper.getGUIResourceIDs().THUMBNAIL_OVERVIEW_PREFIX() + "_rep" + part.getRepresentation().getRepresentationNo() + "_part" + part.getPartNumber() + "_page" + updateItem.getPageNo();
                GUIResourceIDHelper.setImageId(updateItem.getThumbnailImage(), guidResourceId);
              }
              updateTabIndex(part);
            }
          }
        }
      }
    }
  }

  /**
   * Depends on the equality of Part objects, because it uses List.contains.
   */
  public boolean isPartDeleted(Part part) {
    return cachedDeletedParts != null && cachedDeletedParts.contains(part);
  }

  public void setStopLoadingFinishedHandler(CubeHandler stopLoadingFinishedHandler) {
    this.stopLoadingFinishedHandler = stopLoadingFinishedHandler;
  }

  /**
   * Clears the collections and drops the references. After this, any method that touches the
   * container, the panels or viewerEntryPoint throws a NullPointerException.
   */
  @Override
  public void destroy() {
    MemoryCleaner.clearReferences(thumbnailsPanel, thumbnailPartSymbolPanel, currentCalls, cachedDeletedParts, cachedThumbnails, pageRangeMap, loadedThumbHolders, cachedPartSymbols, rotatedThumbnails);
    viewerEntryPoint = null;
    container.setWidget(null);
    container = null;
    thumbnailsPanel = null;
    thumbnailPartSymbolPanel = null;
    cachedDeletedParts = null;
    stopLoadingFinishedHandler = null;
  }
}
