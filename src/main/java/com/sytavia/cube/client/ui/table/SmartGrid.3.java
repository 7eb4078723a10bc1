package com.sytavia.cube.client.ui.table;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.EffectAllowed;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.header.HeaderPanel;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cube.client.workflow.task.TaskOverviewTab;
import com.sytavia.cube.client.workflow.workitem.DocumentList;
import com.sytavia.cube.client.workflow.workitem.OverviewTab;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

import java.util.ArrayList;
import java.util.List;

public class SmartGrid extends BasicGrid implements CubeScrollHandler, ResizeListener, IsDestroyable  {

	protected String name = "";
	protected String tabSession = "";
	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();
	protected HeaderPanel headerPanel = new HeaderPanel(this);
	private Element lastElement = null;
	private boolean fetchInformationTransferObjects = false;
	private Element focusedRow = null;
	protected InformationTransferObjects informationTransferObjects = new InformationTransferObjects();
	protected String fetchAndUpadateItemStateLastAction = null;
	protected String fetchAndUpadateItemStateLastValues = null;
	
	private Element scrollElementForIEPositionFix = null;
	
	private boolean disableRibbon = false;
	
	/**
	 * Normales Click Event
	 */
	private void rowClickNormalClickEvent(Element element, boolean callSimpleRibbon, boolean force) {
		if(element != null) {
			// Readonly grids and rows marked nonselect ignore normal clicks unless force is set.
			if((getCubeSmartGridState().isReadonly() || element.hasClassName("nonselect")) && !force)
				return;
			// The DOM selection, the selected-values list and the hidden value are all reset, so
			// that exactly this row is selected afterwards.
			clearSelectionDomBased();
			if(!element.hasClassName("rowselected"))
				addRowSelectionStyle(element);
			resetSelectedValues();
			addSelectedElementInList(element);
			clearRowSelectionHiddenValue();
			addRowSelectionHiddenValue(getRowValueByRowElement(element));
			if(callSimpleRibbon) {
				callRibbon(element);
			}
			// This row becomes the anchor for later shift clicks.
			lastElement = element;
		}
	}

	public String getProperty(Element e, String key) {
		return e.getAttribute(key);
	}

	public void startGridDrag(String uniqueId, int type, String dragSource, String nodeId, int dragItemType, String tabSession) {
		CubeDOM.hideOpenPopUpPanel();
		// No drag is started in the portal. Open popups are closed before this check in either
		// case.
		if (MainEntryPoint.get().isPortal()) {
			return;
		}
		EffectAllowed effectsAllowed = getEffectAllowedForSmartGrid(dragSource, tabSession);
		switch (DragItemType.fromValue(dragItemType)) {
			case FOLDER:
				registerGridDragForFolder(tabSession);
    			   break;
			case WORKITEM:
			case DIRECTORY_PRIVATE:
			case DIRECTORY_PUBLIC:
				HTML5DragAndDropController.registerRefreshGrid(this);
				break;
			default:
				break;
		}
		// dnd for selected Values
		if (getSelectedValues().contains(uniqueId)) {
			// A copy is handed to the drag controller, so later changes to the selection do not
			// affect the running drag.
			CrossVector<String> selectedValues = new CrossVector<>();
			selectedValues.addAll(getSelectedValues());
			DragControler.startDrag(selectedValues, type, dragSource, nodeId, dragItemType, tabSession, effectsAllowed);
		} else {
			DragControler.startDrag(uniqueId, type, dragSource, nodeId, dragItemType, tabSession, effectsAllowed);
		}
	}

	/**
	 * Registers the given gridElement (record tab) for after update handling of the HTML5DnDController
	 *
	 * @param tabSession the tabsession of the record tab
	 */
	private void registerGridDragForFolder(String tabSession) {
		CubeTab cubeTab = CubeTab.getCubeTab(tabSession);
		if(cubeTab instanceof IRecordTab){
			IRecordTab recordTab = (IRecordTab) cubeTab;
			RecordComponent component = recordTab.getRecordComponent();

			HTML5DragAndDropController.registerUpdateSourceNode(component, component.getSelectedRecordNode().getNodeId());
		}else{
			HTML5DragAndDropController.registerRefreshGrid(this);
		}
	}

	/**
	 * Returns the effectAllowed for the given SmartGrid element
	 *
	 * @param source the source of the dragEvent
	 * @param tabSession the tabsession of the element
	 * @return the effectAllow for the smartGrid
	 */
	public EffectAllowed getEffectAllowedForSmartGrid(String source, String tabSession) {
		// COPY is the default and the fallback for tab types not listed below. Move effects are
		// allowed only when the tab's node or item allows moving or deleting.
		EffectAllowed effectsAllowed = EffectAllowed.COPY;
		if (source == null || source.isEmpty()) {
			return effectsAllowed;
		}

		CubeTab cubeTab = CubeTab.getCubeTab(tabSession);
		if (cubeTab instanceof RecordDocListTab) {
			RecordDocListTab recordDocListTab = (RecordDocListTab) cubeTab;
			// In record document tabs a move is considered only when the folder is locked or the
			// view is in parallel mode. Moving within the node needs the move right; moving to
			// another node also needs the delete right.
			if (recordDocListTab.getRecordComponent().isShowFolderLocked() ||
					recordDocListTab.getRecordComponent().getView().isParallelMode()) {
				boolean canMoveToOtherNode = recordDocListTab.getRecordComponent().canMoveAElementFromThisNode(recordDocListTab.getRecordComponent().getSelectedRecordNode());
				boolean canDeleteDocument = recordDocListTab.getRecordComponent().canDeleteDocument(recordDocListTab.getRecordComponent().getSelectedRecordNode());
				if (canMoveToOtherNode && canDeleteDocument) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME_AND_OTHER;
				} else if (canMoveToOtherNode) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME;
				} else if (canDeleteDocument) {
					effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
				} else {
					effectsAllowed = EffectAllowed.COPY;
				}
			} else {
				effectsAllowed = EffectAllowed.COPY;
			}
		} else if (cubeTab instanceof RecordWorkItemListTab) {
			RecordWorkItemListTab recordWorkItemListTab = (RecordWorkItemListTab) cubeTab;
			if (!recordWorkItemListTab.getRecordComponent().isShowFolderLocked() &&
					!recordWorkItemListTab.getRecordComponent().getView().isParallelMode()) {
				effectsAllowed = EffectAllowed.COPY;
			} else {
				boolean canMove = recordWorkItemListTab.getRecordComponent().canMoveAElementFromThisNode(recordWorkItemListTab.getRecordComponent().getSelectedRecordNode());
				boolean canDelete = recordWorkItemListTab.getRecordComponent().canDeleteProcess(recordWorkItemListTab.getRecordComponent().getSelectedRecordNode());
				if (canMove && canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME_AND_OTHER;
				} else if (canMove) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME;
				} else if (canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
				} else {
					effectsAllowed = EffectAllowed.COPY;
				}
			}
		} else if (cubeTab instanceof OverviewTab) {
			OverviewTab overviewTab = (OverviewTab) cubeTab;
			// For work item and task tabs, locking the item is enough to allow moving to another
			// target. Unlocked items keep COPY.
			if (overviewTab.getWorkItemTab().getWorkItem().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof DocumentList) {
			DocumentList itemList = (DocumentList) cubeTab;
			if (itemList.getWorkItemTab().getWorkItem().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof TaskOverviewTab) {
			TaskOverviewTab overviewTab = (TaskOverviewTab) cubeTab;
			if (overviewTab.getTaskClientObject().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof TaskInformationObjects) {
			TaskInformationObjects itemList = (TaskInformationObjects) cubeTab;
			if (itemList.getTaskTab().getTask().getLockingStatus().isLocked()) {
				effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
			}
		} else if (cubeTab instanceof DirectoryTab) {
			DirectoryTab directoryTab = (DirectoryTab) cubeTab;
			// Dynamic directory nodes only allow copying.
			if (directoryTab.getCurrentNode().isDynamic()) {
				effectsAllowed = EffectAllowed.COPY;
			} else {
				boolean canMove = directoryTab.canMoveAElementFromThisNode(directoryTab.getCurrentNode());
				boolean canDelete = directoryTab.canDeleteDocument(directoryTab.getCurrentNode());
				if (canMove && canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME_AND_OTHER;
				} else if (canMove) {
					effectsAllowed = EffectAllowed.COPY_MOVE_SAME;
				} else if (canDelete) {
					effectsAllowed = EffectAllowed.COPY_MOVE_OTHER;
				} else {
					effectsAllowed = EffectAllowed.COPY;
				}
			}
		}
		return effectsAllowed;
	}

	private int getRowElementIndexInGridRows(Element element) {
		return GridHelper.getRowElementIndexInGridRows(name, element);
	}

	/**
	 * Control and Shift
	 */
	private void rowClickCtrlAndShiftKey(Element element) {
		if(lastElement == null || element == null)
			return;
		int columnIndex = getRowElementIndexInGridRows(element);
		int lastElementIndex = getRowElementIndexInGridRows(lastElement);
		// Lower and upper index are sorted so that the range runs from top to bottom.
		if(lastElementIndex > columnIndex)
			selectForShiftEvent(columnIndex, lastElementIndex, lastElement);
		else
			selectForShiftEvent(lastElementIndex, columnIndex, element);
	}

	private void rowClickShiftEvent(Element element) {
		if (lastElement == null || element == null || getCubeSmartGridState().isReadonly() || element.hasClassName("nonselect"))
			return;
		int columnIndex = getRowElementIndexInGridRows(element);
		// Ctrl+Shift click extends the selection from the anchor row without deselecting rows
		// outside the range; the ribbon is called for whichever end of the range is lower in the
		// grid.
		int lastElementIndex = getRowElementIndexInGridRows(lastElement);
		// The anchor row is lastElement. Rows between the old and new end are deselected first, so
		// shrinking a range drops rows the earlier shift click had added.
		if(lastElementIndex > columnIndex){ // Selection nach oben
			deselectForShiftEvent(element, lastElement);
			selectForShiftEvent(columnIndex, lastElementIndex, lastElement);
		}else{
			deselectForShiftEvent(lastElement, element);
			selectForShiftEvent(lastElementIndex, columnIndex, element);
		}
	}


	@Deprecated
	private int getRowId(Element element){
		String id = element.getId();
		// The row number is read from the part of the id after "row_". An id without a number
		// there throws a NumberFormatException.
		return Integer.parseInt(id.substring(id.indexOf("row_") + "row_".length()));
		
	}

	private Element getScrollerElement() {
		// The element found first is cached for the lifetime of the grid. It is the nearest
		// ancestor, starting at the main panel, that is scrolled horizontally at that moment; if
		// none is, the main panel is used. Later scrolling of another ancestor is not picked up.
		if (scrollElementForIEPositionFix == null) {
			Element el = mainPanel.getElement();
			while (el != null) {
				if (el.getScrollLeft() > 0) {
					scrollElementForIEPositionFix = el;
					break;
				}
				el = el.getParentElement();
			}
			if (scrollElementForIEPositionFix == null)
				scrollElementForIEPositionFix = mainPanel.getElement();
		}
		return scrollElementForIEPositionFix;
	}

	private void focusElement(Element element, boolean isCellEditor, boolean setFocus) {
		Element fontFocusPanel = getElementOnDomOnly("gridFocusPanel");
		if (fontFocusPanel != null) {
			fontFocusPanel.blur();
        	if (isCellEditor) {
				addKeyEventsToIFrameElementForCell(this, fontFocusPanel, name);
        	} else {
				addKeyEventsToIFrameElement(this, fontFocusPanel, name);
			}
        	
        	Element scrollEl = getScrollerElement();
			// A scrollLeft of -1 means no scroll element was found. The horizontal position is
			// then never restored at the end.
			int scrollLeft = -1;
			if (scrollEl != null) {
				scrollLeft = scrollEl.getScrollLeft();
				// Moving the focus panel to the current horizontal scroll offset keeps it in view,
				// so focusing it does not make the browser scroll sideways.
				fontFocusPanel.getStyle().setLeft(scrollLeft, Style.Unit.PX);
			}
			
        	int rowHeight = GridHelper.getScrollTopPosForRowElement(name, element);
			int rowElementHeight = GridHelper.getRowElementHeight(name);
			boolean isFixedGridHeaderActive = MainEntryPoint.get().getCache().getGlobalPropertyAsBoolean("optFixGridHeader");
			// With a fixed header the row position is measured without the header height, and the
			// panel grows by that height so it still covers the row. For example, with a 30 px
			// header, row top 200 and row height 24, the panel gets top 170 and height 54.
			if (isFixedGridHeaderActive) {
				int offset = GridHelper.getHeaderRowHeight(name);
				rowElementHeight = rowElementHeight + offset;
				rowHeight = rowHeight - offset;
			}
			fontFocusPanel.getStyle().setTop(rowHeight, Style.Unit.PX);
			fontFocusPanel.getStyle().setHeight(rowElementHeight, Style.Unit.PX);
			if (CubeDOM.hasWindowFocus() && setFocus) {
				fontFocusPanel.focus();
				// Firefox with fixed header: if the row lies outside the visible area, shrink the
				// focus panel to one pixel at the row edge and focus it again
				if (isFixedGridHeaderActive && BrowserHelper.isFirefox()) {
					// The scroll position is reduced by the header height so it can be compared
					// with rowHeight, which is measured the same way.
					int initialScrollTop = getScrollTop() - headerPanel.getOffsetHeight();
					if (initialScrollTop >= rowHeight) {
						fontFocusPanel.getStyle().setHeight(1, Style.Unit.PX);
						fontFocusPanel.blur();
						fontFocusPanel.focus();
					} else {
						// The row ends below the visible area. The one-pixel panel is placed on
						// the row's last pixel (top + height - 1), so the focus scrolls the row
						// only just into view.
						if (mainPanel.getElement().getClientHeight() + initialScrollTop < rowHeight + rowElementHeight) {
							int neededHeightPlusMargin = rowElementHeight - 1;
							rowHeight = rowHeight + neededHeightPlusMargin;
							if (rowHeight >= 0) {
								fontFocusPanel.getStyle().setTop(rowHeight, Style.Unit.PX);
								fontFocusPanel.getStyle().setHeight(1, Style.Unit.PX);
								fontFocusPanel.blur();
								fontFocusPanel.focus();
							}
						}
					}
				}
			} else {
            	// Without focus, the grid scrolls by hand: rows above the view are aligned to the
            	// top, and rows below the view are aligned so their bottom edge meets the bottom
            	// of the client area.
            	if (scrollEl != null) {
            		int offset = 0;
            		if (isFixedGridHeaderActive)
            			offset = headerPanel.getOffsetHeight();
            		int scrollTop = getScrollTop() - offset;
            		int clientHeight = mainPanel.getElement().getClientHeight();
					if (rowHeight < scrollTop) {
						scrollEl.setScrollTop(rowHeight + offset);
					} else if (rowHeight + rowElementHeight > scrollTop + clientHeight) {
						scrollEl.setScrollTop(rowHeight + offset - clientHeight + rowElementHeight);
					}
				}
			}
			// Setting focus or scrollTop can shift the horizontal scroll, so the earlier value is
			// restored here.
			if (scrollLeft >= 0 && scrollEl != null && scrollEl.getScrollLeft() != scrollLeft) {
				scrollEl.setScrollLeft(scrollLeft);
			}
        }
	}

	protected void setFocusToElement(Element element) {
		setFocusToElement(element, true);
	}
	
	protected void setFocusToElement(final Element element, final boolean setFocus) {
		// focusedRow is set even when focusing fails, so the arrow keys still move from this row.
		focusedRow = element;
		if (focusedRow != null) {
			try {
				focusElement(element, false, setFocus);
			} catch (Exception e) {
				MainEntryPoint.logError(LogLevel.DEBUG, null, e);
				showGrid();
				Scheduler.get().scheduleDeferred(() -> {
					if (isAttached() && CubeDOM.isElementVisible(getElement())
							&& CubeDOM.isElementVisible(element)) {
						focusElement(element, false, setFocus);
					}
				});
			}
		}	
	}
	
	private void onKeyUpEvent(Event e) {
	    // While the please-wait overlay is up, keys are swallowed so they cannot change the
	    // selection or scroll.
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		// down arrow
		if (e.getKeyCode() == 40) {
			if (focusedRow != null)
				callRibbon(focusedRow);
		// up arrow
		} else if (e.getKeyCode() == 38) {
			if (focusedRow != null)
				callRibbon(focusedRow);
		}	
	}


	private void onKeyPressEvent(Event e) {
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		// select all
		if (e.getKeyCode() == 97 && e.getCtrlKey()) {
			selectAllRows();
			e.stopPropagation();
			DOM.eventCancelBubble(e, true);
			e.preventDefault();
		// enter
		} else if (e.getKeyCode() == 13) {
			onEnter(e);
		}	
	}
	
	private void onPageDown(Event e) {
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		Element el = mainPanel.getElement();
		// One page further is the current scroll top plus the visible height of the panel.
		int pos = el.getScrollTop() + mainPanel.getOffsetHeight();
		onScrollImpl(el.getScrollLeft(), pos, true);
	}

	public void executeScrollInitial() {
		onScrollImpl(mainPanel.getElement().getScrollLeft(), 0, false);
		refreshFrameSize();
	}

	private void onScrollToEnd() {
		// The full height of the content is used as the scroll target, so more rows are loaded up
		// to the end.
		int pos = mainPanel.getWidget().getOffsetHeight();
		onScrollImpl(mainPanel.getElement().getScrollLeft(), pos, true);
	}
	
	protected void onEnter(Event e) {
	}
	
	protected void onRefresh() {
	}
	
	private void onKeyDownEvent(Event e) {
	    if (PleaseWaitOverlay.isPleaseWaitActive()) {
	        e.preventDefault();
	        return;
	    }
		// end
     	if (e.getKeyCode() == 35) {
			onScrollToEnd();
		// page down
		} else if (e.getKeyCode() == 34) {
			onPageDown(e);
		// down arrow
		} else if (e.getKeyCode() == 40) {
			Element nextRowElement = getNextRowElement(focusedRow);
			if (nextRowElement != null) {
				rowClick(nextRowElement, e, false);
	        	e.stopPropagation();
	        	DOM.eventCancelBubble(e, true);
	            e.preventDefault();
			}
		// up arrow
		} else if (e.getKeyCode() == 38) {
			Element previousRowElement = getPreviousRowElement(focusedRow);
			if (previousRowElement != null) {
				rowClick(previousRowElement, e, false);
	        	e.stopPropagation();
	        	DOM.eventCancelBubble(e, true);
	            e.preventDefault();
			}
		// F5
		} else if (e.getKeyCode() == 116) {
			e.stopPropagation();
			DOM.eventCancelBubble(e, true);
            e.preventDefault();
			// The key code is overwritten so the browser does not also reload the page on F5.
			DOM.eventSetKeyCode(e, '0');
			onRefresh();
		}
	}

	/**
	 * Registers the key handlers of the grid on the focus panel
	 */
	private native void addKeyEventsToIFrameElement(SmartGrid grid, Element focusPanel, String gridName)/*-{
		$wnd.$(focusPanel).keypress(function (e) {
	    	grid.@com.sytavia.cube.client.ui.table.SmartGrid::onKeyPressEvent(Lcom/google/gwt/user/client/Event;)(e);
		});
		$wnd.$(focusPanel).keyup(function (e) {
	    	grid.@com.sytavia.cube.client.ui.table.SmartGrid::onKeyUpEvent(Lcom/google/gwt/user/client/Event;)(e);
		});
		$wnd.$(focusPanel).keydown(function (e) {
	    	grid.@com.sytavia.cube.client.ui.table.SmartGrid::onKeyDownEvent(Lcom/google/gwt/user/client/Event;)(e);
		});
	}-*/;

	/**
	 * All keypress, keyup and keydown handlers are removed from the element, including any that
	 * were not added by this grid.
	 */
	public native void removeKeyEventsFromIFrameElement(Element frame)/*-{
		if (frame != null) {
			var iframeObject = $wnd.$(frame);
			iframeObject.unbind("keypress");
			iframeObject.unbind("keyup");
			iframeObject.unbind("keydown");
		}
	}-*/;

	/**
	 * Selektiert die Zeilen zwischen startIndex und endIndex
	 */
	private void selectForShiftEvent(int startIndex, int endIndex, Element baseElement) {
		if (getCubeSmartGridState().isReadonly())
			return;
		JQueryObject jQueryObject = GridHelper.getRowElementsInRange(name, startIndex, endIndex);
		List<String> selectedRows = new ArrayList<String>();
		// Rows already marked as selected are not collected again for the marks, but their values
		// are still added to the selection.
		for(int i = 0 ; i < jQueryObject.size(); i++) {
			Element element = jQueryObject.get(i);
			if (element != null) {
				if (!element.hasClassName("nonselect")) {
					if (!element.hasClassName("rowselected")) {
						selectedRows.add(element.getId());
					}
					// resetSelectedValues runs inside the loop for every selectable row. Whether
					// the list keeps earlier rows therefore depends on that method.
					resetSelectedValues();
					addSelectedElementInList(element);
					addRowSelectionHiddenValue(getRowValueByRowElement(element));
				}
			}
		}
		addRowSelectionMarks(selectedRows);
		if(baseElement != null)
			callRibbon(baseElement);
	}

	/**
	 * Bittet den Server mittels Information Transfer Objekte, die selektierten
	 * Elemente in einem Callback zurückzuliefern.
	 * Ist fetchInformationTransferObjects nicht gesetzt, werden die Information
	 * Transfer Objekte vom Server nicht geholt und das Ribbon wie üblich gecallt.
	 */
	protected void callRibbon(Element ele) {
		if (disableRibbon)
			return;
		
		fetchAndUpdateItemStateInGrid(ele);
	}
	
	/**
	 * Builds the list of selected elements whose information object is not cached, or all of them
	 * when the cache is off. Elements with a null or empty information object id are never
	 * fetched.
	 */
	private void fetchAndUpdateItemStateInGrid(Element ele) {
		List<SmartGridElement> calculatedElementsList = new ArrayList<>();
		List<SmartGridElement> selectedGridElements = this.getSelectedGridElements();
		for (SmartGridElement element : selectedGridElements) {
			String calcMapKey = element.getInformationObjectId();	
			if (calcMapKey != null && !calcMapKey.isEmpty()) {
				if (!informationTransferObjects.containsKey(calcMapKey) || !this.getCubeSmartGridState().isUseInformationObjectCache() ) {
					calculatedElementsList.add(element);
				}
			}
		}
		
        // The string forms of both lists act as a fingerprint. If neither changed since the last
        // call, the method returns without calling the ribbon or the server, so repeated arrow
        // keys on the same selection do no work.
        String croppedMapKeysEl = calculatedElementsList.toString();
        String croppedMapKeysSel = selectedGridElements.toString();
        if (croppedMapKeysEl.equals(fetchAndUpadateItemStateLastAction) &&
        		croppedMapKeysSel.equals(fetchAndUpadateItemStateLastValues)) {
        	return;
        }
        fetchAndUpadateItemStateLastAction = croppedMapKeysEl;
        fetchAndUpadateItemStateLastValues = croppedMapKeysSel;
        
		// The server callback is used only when something has to be fetched and fetching is
		// enabled. Otherwise the ribbon is shown at once from the current values.
		if (calculatedElementsList.isEmpty() || !fetchInformationTransferObjects) {
			callRibbon(name, ele);	
			changeModifiedRibbonElements();
		} else {
			makeInformationTransferObjectsCallback(calculatedElementsList, ele, false);
		}
	}
	
	/**
	 * Ruft das Ribbon noch einmal auf, er erndet keinen neuen Server Call
	 */
	protected void callRibbon(String name, Element ele) {
		if (disableRibbon)
			return;
		
		if (ele != null)
			showRibbonForSmartGrid(getValue(ele, -1), tabSession);
	}

}
