/*
 * Extends the shared SmartGrid for result lists: it adds a context menu, opens documents and tasks
 * on double click or Enter, reads row facts, switches between tabular and graphical views, and
 * updates row icons and ids in place. Row facts such as mutability, version flags, type and icon
 * come from attributes of the rendered row elements, through getAttributeValue and
 * getInformationObjectType. Menus and opening need per-object data from the inherited information
 * transfer object cache. That data is loaded from the common service when the entry is missing or
 * the state turns caching off. Several methods use resultComponent without a null check, so
 * setResultComponent has to run first; destroy drops it and the context menu again. The view
 * switch is built once, on the first onGridLoaded, from the state's optResultListView bit mask and
 * its default grid view.
 */
package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.ThemeDefinitionHelper;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.ui.contextmenu.HeaderContextMenu;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskRefinementResultListContextMenu;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElementId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.sytavia.cube.client.common.GridMapping;

public class SmartResultGrid extends SmartGrid implements HasGridView,HasHierarchicalView{
	
		/**
		 * Attribute name of the numeric mutability that getMutability parses and compares with the
		 * constants RECONSTRUCTTABLE to MUTABLE below.
		 */
		public final static String MUTABILITY="mutability";
		public static final String VERSIONRIGHT = "versionright";
		/**
		 * Row attributes read by isLatestWorkingVersion and isLastVersion; only the exact string
		 * "1" counts as true.
		 */
		public static final String IS_LATEST_WORKING_VERSION = "isLatestWorkingVersion";
		public static final String LAST_VERSION = "lastVersion";
		/**
		 * Set by resetGridStateAndRefresh and cleared at the end of onGridLoaded, so it is true
		 * only while a state-reset refresh is pending.
		 */
		protected boolean isResetGridStateAndRefreshAction = false;
	  
	  /**doc class of doc can be changed*/
	  public static final String IS_DOC_CLASS_CHANGEABLE = "docclasschangeable";	  
	  /**checkout of doc can be revoked*/
	  public static final String IS_REVOKE_CHECKOUT_ABLE = "revokeCheckoutAble";	  
	  public static final String VERSION_LIST_USAGE = "versionlistusage";
		public static final String RESULT_LIST_ID = "resultlistid";
		/**
		 * Row attribute that getDocIdsForUuid matches to find every row sharing one uuid.
		 */
		public static final String UUID = "uuid";
		/**
		 * Query parameter appended as "=1" to the graphical view URL when the state shows
		 * shortcuts on hover.
		 */
		public static final String URL_RESULT_HOVER = "resultviewhover";
		/**
		 * Flag attributes checked by isExternal, isContentLink and isCommentsOnly; any value but
		 * "1", including a missing attribute, reads as false.
		 */
		public static final String EXTERNAL = "external";
		public static final String CONTENT_LINK = "contentlink";
		public static final String COMMENTS_ONLY = "commentsOnly";

		private boolean readOnly = false;
		/**
		 * Created lazily by createContentMenu on the first menu request and then reused; its
		 * hidden state decides whether a request shows it or hides it. destroy sets it back to
		 * null.
		 */
		private ResultListContextMenu contextMenu = null;
		private boolean isDeferredViewDisplayStateUpdateEnabled = true;
		/**
		 * Holds the switch icon; it is added to extraGridButtons only when thumbnails are not the
		 * sole view, and its widget is replaced on every setGraphicalViewSwitchState call.
		 */
		private SimplePanel graphicalViewSwitch = new SimplePanel();
		/**
		 * True while view mode 2 or 8 is shown; the switch click handler reads it, and so does
		 * updateRows, which then passes row updates on to the custom URL view.
		 */
		private boolean graphicalViewSwitchActive = false;
		/**
		 * Written as the batchLoad query parameter of the graphical view URL.
		 */
		private boolean graphicalViewBatchLoading = true;
		private ResultComponent resultComponent = null;
		private String formName = "mainForm";
		/**
		 * Guards onGridLoadedFirstTime so the view switch is built and the first view mode applied
		 * only once per grid instance.
		 */
		private boolean gridLoadedFirstTime;
		/**
		 * Kept so destroy can remove the click handler from the switch panel.
		 */
		private HandlerRegistration graphicalViewSwitchClickHandlerRegistration;
		/**
		 * Checked only by the portlet menu path; setReadOnly sets it together with readOnly.
		 */
		private boolean disableContextMenu;
		private CubeHandler primaryAction=null;

		/** mutability values of a document */
		public static final int RECONSTRUCTTABLE = 0;
		public static final int IMMUTABLE = 1;
		public static final int FIXED_CONTENT = 2;
		public static final int VERSIONABLE = 3;
		public static final int EXTENDABLE = 4;
		public static final int MUTABLE = 5;

		public SmartResultGrid(String name, int gridType,
				Map<String, String> listOptions, int frameBorder,
				int frameWidth, int frameHeight) {
			// Takes the cache's sub session name for a null tab session as the sub session.
			this(name, gridType, listOptions, frameBorder, frameWidth, frameHeight,MainEntryPoint.get().getCache().getSubSessionName(null));

		}
		public SmartResultGrid(String name, int gridType,
				Map<String, String> listOptions, int frameBorder,
				int frameWidth, int frameHeight, String subSession) {
			super(name, gridType, listOptions, frameBorder, frameWidth, frameHeight, subSession, null);
			// Turns on the base grid's fetching of information transfer objects, which the menu
			// and open paths read through getInformationTransferObjects.
			setFetchInformationTransferObjects(true);
			enableLayoutAction();
			// resultComponent is still null here, so canDisplayLayoutElement depends only on the
			// base check at this point.
			layoutDropDownElement.setVisible(canDisplayLayoutElement());
		}
		public ResultComponent getResultComponent() {
			return resultComponent;
		}
		@Override
		protected Navigation getNavigation() {
			// Null until setResultComponent has run, and again after destroy.
			if (getResultComponent() != null) {
				return getResultComponent().getNavigation();
			}
			return null;
		}

		@Override
		public BasicContextMenu.ContextMenuEventListener showContextMenu(String infoObjectId, int infoObjectType, int docX,
				int docY) {
			// Portal mode takes the portlet menu path, which positions the menu itself and does
			// not load the object's transfer data.
			if (MainEntryPoint.get().isPortal()) {
				return callContextMenuForPortlets(infoObjectType, docX, docY);
			}
			return callContextMenu(infoObjectId, infoObjectType, docX, docY);
		}

		@Override
		public boolean canDoKeyChange(CrossVector<String> rows) {
			// Delegates to the result component with the single key change ribbon element;
			// resultComponent must already be set.
			return resultComponent.canDoSingleKeyChanges(rows, GroupElementId.getGroupElementId("singleKeychange"));
		}

		@Override
		public boolean initHeaderContextMenu(String columnName) {
			// The menu is built only for what its constructor does; the instance is not kept, and
			// the method always reports the request as handled.
			new HeaderContextMenu(resultComponent, columnName);
			return true;
		}

		/**
		 * Replaces the content type icon of the given information object
		 */
		public void changePicture(String informationObjectId, int contentType, String picurl) {
			// Without a grid state the classic icons are used, because useMimeTypeIcons stays
			// false.
			boolean useMimeTypeIcons = false;
			if (cubeSmartGridState != null) {
				useMimeTypeIcons = cubeSmartGridState.isUseMimeTypeIcons();
			}
			// Matches every element in the rows whose id attribute is "id" plus the object id; a
			// null result returns without changes.
			JsArray elementsInRowsByAttribute = getElementsInRowsByAttribute("id", "id" + informationObjectId);
			if (elementsInRowsByAttribute == null) {
				return;
			}
			for (int i = 0; i < elementsInRowsByAttribute.length(); i++) {
				Element element = (Element) elementsInRowsByAttribute.get(i);
				// Elements with no or empty src are skipped, so only the image elements of the row
				// are changed.
				if (element.getAttribute("src") == null || element.getAttribute("src").isEmpty()) {// Handle only content type icons
					continue;
				}
				// The path depends only on the arguments, so it is the same for every matched
				// element.
				String imagePath = getImagePath(contentType, picurl, useMimeTypeIcons);
				element.setAttribute("src", imagePath);
				// The same path is also written as a CSS background image, next to the src
				// attribute.
				element.getStyle().setBackgroundImage("url(" + imagePath + ")");
			}
		}

		/**
		 * Builds contextPath/imagePath/imageName. Example: contentType 5 without mime icons gives
		 * contextPath + "/images/icons2015/grid/indexOnly.png", and contentType 1 with mime icons
		 * uses picurl under the 24 pixel type image path. An unlisted type leaves the name empty,
		 * so the path ends in a slash.
		 */
		private String getImagePath(int contentType, String picurl, boolean useMimeTypeIcons) {
			String imageName = "";
			String imagePath = "images/icons2015/grid";
			// Order matters: types 1 and 6 are tested with the mime flag before the fixed numbers.
			// Type 6 with mime icons gives DocumentHeld.png; type 1 or 6 without them gives
			// document.png.
			if (isMimeType(contentType, useMimeTypeIcons)) {
				imageName = picurl;
				imagePath = HitlistResource.getTypeImagePath(24);
			} else if (isDocRetentionOld(contentType, useMimeTypeIcons)) {
				imageName = "DocumentHeld.png";
			} else if (isDocOld(contentType, useMimeTypeIcons)) {
				imageName = "document.png";
			} else if (contentType == 3) {
				imageName = "DocCheckedOutSelf.png";
			} else if (contentType == 9) {
				imageName = "HeldDocCheckedOutSelf.png";
			} else if (contentType == 5) {
				imageName = "indexOnly.png";
			} else if (contentType == 12) {
				imageName = "HeldIndexOnly.png";
			} else if (contentType == 32) {
				imageName = "CommentsDoc.png";
			} else if (contentType == 31) {
				imageName = "CommentsDocRetentionhold.png";
			}
			return MainEntryPoint.get().getContextPath() + "/" + imagePath + "/" + imageName;
		}

		private boolean isMimeType(int contentType, boolean useMimeTypeIcons) {
			return contentType == 1 && useMimeTypeIcons;
		}

		private boolean isDocOld(int contentType, boolean useMimeTypeIcons) {
			return (contentType == 1 || contentType == 6)
					&& !useMimeTypeIcons;
		}

		private boolean isDocRetentionOld(int contentType, boolean useMimeTypeIcons) {
			return contentType == 6 && useMimeTypeIcons;
		}

		/**
		 * Works as a toggle: a shown menu is hidden, and a hidden one is filled and shown. Unlike
		 * callContextMenu it sets no object id and fetches no transfer data, and it honours
		 * disableContextMenu instead of the state's context menu flag.
		 */
		public BasicContextMenu.ContextMenuEventListener callContextMenuForPortlets(int infoObjectType, int docX, int docY) {
		    if (disableContextMenu) {
		        return null;
		    }
		    
			if (contextMenu == null) {
				contextMenu = createContentMenu();
			}
			if (contextMenu.isHidden()) {
				contextMenu.setInformationObjectType(infoObjectType);
				contextMenu.init();
				// Shown before it is measured, so getOffsetHeight and getOffsetWidth below return
				// its rendered size.
				contextMenu.show();

				int intContextMenuTop = getAbsoluteFrameTop() + docY;

				// Bottom edge of the menu; in portal mode the window scroll offset is subtracted,
				// so the edge is compared in viewport coordinates.
				int totalScreenHeight = contextMenu.getOffsetHeight() + getAbsoluteFrameTop() + docY;
				if (MainEntryPoint.get().isPortal()) {
					totalScreenHeight = getAbsoluteFrameTop() + docY - Window.getScrollTop() + contextMenu.getOffsetHeight();
				}
				// A menu that would run past the bottom is moved up by its height, less 40 pixels.
				// Example: frame top 100, docY 500, height 300 and client height 700 give a bottom
				// of 900 > 700, so the top becomes 100+500-300+40 = 340.
				if (totalScreenHeight > Window.getClientHeight()) {
					intContextMenuTop = getAbsoluteFrameTop() + docY - contextMenu.getOffsetHeight() + 40;
				}

				int intContextMenuLeft = getAbsoluteFrameLeft() + docX;
				// Flipped to the left of the pointer when it would overflow the right edge of the
				// window.
				if (intContextMenuLeft + contextMenu.getOffsetWidth() > Window.getClientWidth()) {
					intContextMenuLeft = getAbsoluteFrameLeft() + docX - contextMenu.getOffsetWidth();
				}

				contextMenu.setPosition(intContextMenuLeft, intContextMenuTop);

			} else {
			    contextMenu.hide();
			}
			// The listener is returned in both the show case and the hide case.
			return contextMenu.getContextMenuEventListener();
		}

		public BasicContextMenu.ContextMenuEventListener callContextMenu(String informationObjectId, int infoObjectType, int docX, int docY) {
		    // A grid state that hides the context menu blocks it here; with no state yet the menu
		    // is allowed.
		    if (cubeSmartGridState != null && !cubeSmartGridState.isContextMenuVisible()) {
		        return null;
		    }
		    
			if (contextMenu == null) {
				contextMenu = createContentMenu();
			}
			if (contextMenu.isHidden()) {
				// The menu shows at once only when the object's transfer data is cached and the
				// state allows use of the cache. Otherwise the data is loaded first and the menu
				// appears later, from the callback.
				if (getInformationTransferObjects().containsKey(informationObjectId) && getCubeSmartGridState().isUseInformationObjectCache()) {
					showContextMenuImpl(informationObjectId, infoObjectType, docX, docY);
				} else {
					List<SmartGridElement> informationObjects = new ArrayList<SmartGridElement>();
					informationObjects.add(new SmartGridElement(informationObjectId, infoObjectType));
					// Loads data for this one object only; the result is merged into the shared
					// cache so later requests can reuse it.
					Settings.getCommonService().getInformationTransferObjects(informationObjects, getGridType(), tabSession,
							MainEntryPoint.get().getCache().getSubSessionName(tabSession),
							new AsyncCallback<InformationTransferObjects>() {
						@Override
						public void onFailure(Throwable caught) {
							MainEntryPoint.showException(caught);
							// On failure the error is shown and the menu stays hidden.
							MainEntryPoint.hidePleaseWait();
						}

						@Override
						public void onSuccess(InformationTransferObjects result) {
							getInformationTransferObjects().putAll(result);
							showContextMenuImpl(informationObjectId, infoObjectType, docX, docY);
						}

					});
				}
			} else {
			    contextMenu.hide();
			}
			// Returned at once, even while the data request is still pending.
			return contextMenu.getContextMenuEventListener();
		}

		private ResultListContextMenu createContentMenu() {
			// The task refinement details list gets the task refinement variant of the menu.
			if (GridMapping.TASK_REFINEMENT_DETAILS_LIST == resultComponent.getTable().getGridType()) {
				return new TaskRefinementResultListContextMenu(resultComponent);
			}
			return new ResultListContextMenu(resultComponent);
		}
		
		private void showContextMenuImpl(String informationObjectId, int infoObjectType, int docX, int docY) {
			// Rechecked here because this method also runs from the asynchronous callback, after
			// the check in callContextMenu.
			if (cubeSmartGridState != null && !cubeSmartGridState.isContextMenuVisible()) {
				return;
			}
			// Object id and type are set before init, so the menu is initialised for this object.
			contextMenu.setInformationObjectId(informationObjectId);
			contextMenu.setInformationObjectType(infoObjectType);
			contextMenu.init();
			InformationTransferObject infoObject = getInformationTransferObjects().get(informationObjectId);
			// Extra script-defined menu entries come from the cached transfer object; without a
			// cached entry none are set here.
			if (infoObject != null) {
				CustomContextMenuInformation additionalContextMenuElements = infoObject.getAdditionalContextMenuElements();
				contextMenu.setAdditionalContextMenuElements(additionalContextMenuElements);
			}
			// Unlike the portlet path, no edge correction is made; the menu is placed at the
			// pointer position offset by the frame.
			int intContextMenuTop=getAbsoluteFrameTop() + docY;
			int intContextMenuLeft = getAbsoluteFrameLeft() + docX;
			contextMenu.setPosition(intContextMenuLeft, intContextMenuTop);
			contextMenu.show();
		}
		
		/**
		 * sets the visible state
		 */
		@Override
		public void clear() {
			// Does not call the base clear; it only makes the grid visible.
			setVisible(true);
		}

		/**
		 * Neither argument is used; a click only refreshes the navigation icons, the result ribbon
		 * tab and the ribbon rights.
		 */
		public void clickAction(String documentId, String piid) {
			if (resultComponent != null) {
				resultComponent.showNavigationIcons();
				selectResultRibbon();
				resultComponent.updateRibbonRights();
			}
		}

		@Override
		protected void openInformationObject(final String informationObjectId) {
			// Ignored while a drop, refresh or follow-search action runs, for a null or empty id,
			// and unless the current grid action is UNKNOWN.
			if(isOpenValidForCurrentAction() && informationObjectId!=null && !informationObjectId.isEmpty()){
				if(currentGridAction ==SmartGrid.GridActions.UNKNOWN){	
					// Same cache rule as callContextMenu: without cached data the transfer object
					// is loaded first, and the object is opened in the callback.
					if(getInformationTransferObjects().containsKey(informationObjectId) && getCubeSmartGridState().isUseInformationObjectCache()) {
						openInformationObjectImpl(informationObjectId);
					} else {
						List<SmartGridElement> informationObjects = new ArrayList<SmartGridElement>();
						// The request element is built from the row found by this id.
						informationObjects.add(createSmartGridElement(getRowElementByRowValue(informationObjectId)));
						Settings.getCommonService().getInformationTransferObjects(informationObjects, getGridType(), tabSession, subSession,
								new CubeAsyncCallback<InformationTransferObjects>() {

							@Override
							public void onSuccess(InformationTransferObjects result) {
								getInformationTransferObjects().putAll(result);
								openInformationObjectImpl(informationObjectId);
							}
						});
					}
				}
			}
		}

		/**
		 * @return true, if not a dropAction or refresh action
		 */
		private boolean isOpenValidForCurrentAction() {
			// Example: the action "refresh" gives false; null or any other action gives true.
			String action = resultComponent.getCurrentAction();
			boolean isDropOrRefresh="dropaction".equals(action)||"refresh".equals(action)||"followsearh".equals(action);
			boolean isNoActionSet=action==null;
			return isNoActionSet||!isDropOrRefresh;
		}

		private void openInformationObjectImpl(String informationObjectId) {			
			// Documents and folders open through openDocument with mode 1, tasks through openTask;
			// any other type does nothing.
			if (isDocument(informationObjectId) || isFolder(informationObjectId)) {
				ResultComponent.openDocument(informationObjectId, 1, getTabSession());
			} else if (isTask(informationObjectId)) {
				ResultComponent.openTask(informationObjectId, getTabSession());
			}
		}

		@Override
		protected void onEnter(Event event) {
			onOpenObjectsFromGrid(event);
		}
		
		/**
		 * Method for enter key handling that is used by legacy webresources
		 * @param gridName
		 * @param event
		 */
		public static void openSelectedDocumentsFromGridView(String gridName, Event event){
			// Looks up the grid in the cache by name and casts it, so the named grid has to be a
			// SmartResultGrid.
			SmartResultGrid resultGrid=(SmartResultGrid)MainEntryPoint.get().getCache().getGrid(gridName);
			resultGrid.onOpenObjectsFromGrid(event);
		}
		
		public CrossVector<String> getDocIdOfCheckedRows() {
			return getSelectedItemValue();
		}
		
		/**
		 * 
		 * @param documentId
		 * @return picurl for document id
		 */
		private String getPicURLForDocID(String documentId) {
			// The icon's src is also the input that getStatusForDocId maps to a status.
			return getAttributeValue(documentId, "src");
		}

		/**
		 * @return encoded query string
		 */
		public String getQueryString() {
			return getQueryString(name);
		}
		
		/**
		 * JSNI call to getQueryString on the window property stored under the grid's name.
		 */
		protected native String getQueryString(String name)/*-{
			return $wnd[name].getQueryString();
		}-*/;		

		/**
		 * @param documentId
		 * @return the mutability for the docId -1 if not set otherwise the number
		 *         representation as per cube values
		 */
		public int getMutability(String documentId) {
			// Example: the attribute "3" gives VERSIONABLE; a missing attribute or "abc" gives -1.
			String mutability = getAttributeValue(documentId, MUTABILITY);
			if (mutability != null) {
				try {
					return Integer.parseInt(mutability);
				} catch (NumberFormatException e) {
				}
			}
			return -1;
		}

		/**
		 * @param documentId
		 * @return true if mutability for the doc is neither versionable, extendable
		 *         nor mutable
		 */
		public boolean isDocumentFrozen(String documentId) {
			int mutability = getMutability(documentId);
			// Frozen means any value except 3, 4 or 5, so an unknown mutability of -1 counts as
			// frozen too.
			boolean canExamine = mutability == VERSIONABLE || mutability == EXTENDABLE
					|| mutability == MUTABLE;
			return !canExamine;
		}

		/**
		 * @param documentId
		 * @return true if mutability for the docId is set to extendable or mutable
		 */
		public boolean isDocumentExtendable(String documentId) {
			int mutability = getMutability(documentId);
			return mutability == MUTABLE || mutability == EXTENDABLE;
		}		
		/**
		 * @param documentId
		 * @return true if the attribute "islatestWorkingVersion" is set to 1 for the documentid
		 */
		public boolean isLatestWorkingVersion(final String documentId) {
			String lastworkingVersionofgivenDocID =getAttributeValue(documentId,IS_LATEST_WORKING_VERSION);
			// equals already covers null; only exactly "1" yields true.
			return lastworkingVersionofgivenDocID!=null &&"1".equals(lastworkingVersionofgivenDocID)?true:false;
		}
		
		/**
		 * @param documentId
		 * @return true if the attribute "lastVersion" is "1" for the documentid
		 */
		public boolean isLastVersion(final String documentId) {
			String lastVersionAttribute =getAttributeValue(documentId,LAST_VERSION);
			return lastVersionAttribute!=null &&"1".equals(lastVersionAttribute)?true:false;
		}
		
		public int getStatusForDocId(String documentId) {
			// Directory types 26 and 27 are answered before the icon is read: 23 for type 26 and
			// 22 for type 27. Every other row maps its icon URL to a status through
			// HitlistResource.
			String picurl = getPicURLForDocID(documentId);

			if (isDirectory(documentId)) {
				// it is a directory
				if (isPrivateDirectory(documentId)) {
					return 23;
				} else {
					return 22;
				}
			}

			return HitlistResource.getStatusForUrl(picurl);
		}
		
		/**
		 * Activates the result ribbon for selected items 
		 */				
		protected void selectResultRibbon() {
			if (resultComponent != null) {
				// Switches to the result ribbon tab only if that tab is not already selected, the
				// component shows its own result ribbon, and this is not its first action.
				if (!resultComponent.isDisableRibbon() && resultComponent.toolbar != null) {
					Navigation nav = resultComponent.getCubeTab().getNavigation();

					if (!nav.isSinkSelected(nav.getSinkId(resultComponent.toolbar.getName()))
							&& resultComponent.isShowOwnResultRibbon() && !resultComponent.isFirstAction()) {
						nav.setNavigationTab(resultComponent.toolbar.getName());
					}
				}
			}
		}
		
		public void setResultComponent(ResultComponent resultComponent) {
			this.resultComponent = resultComponent;
			// Also hands the component's main panel to the custom URL view for its layout, so the
			// argument must not be null.
			customUrlView.initCustomViewLayout(resultComponent.mainPanelContainer);
		}

		public void setResultView() {
			setVisible(true);
			try {
				// Runtime errors from the refresh are logged at debug level and not passed on.
				refresh(false);
			} catch (RuntimeException e) {
				MainEntryPoint.logError(LogLevel.DEBUG, "", e);
			}
		}
	
		public String getFormName() {
			return formName;
		}

		public void setFormName(String formName) {
			this.formName = formName;
		}	

		@Override
		public String getInputFormName() {
			return getFormName();
		}
		
		private void initGrapicalSwitchWidget(CubeSmartGridState state) {
			if (!isThumbnailViewOnlyActive(state)) {// Show graphical view switch only in non thumbnail view only mode
				extraGridButtons.add(graphicalViewSwitch);
			}

			// The registration is kept so destroy can remove the handler; clicking returns to the
			// state's default grid view, or, when the shown view is on the same side (graphical or
			// not) as the default, switches to the other side.
			graphicalViewSwitchClickHandlerRegistration = graphicalViewSwitch.addDomHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					// Example: default 1 with the switch active gives (false) == true, so viewMode
					// stays 1 and the default view returns. Default 8 with the switch active gives
					// true == true, so the fallback mode from the mask is used. Default 1 with the
					// switch inactive gives 2 if thumbnails are enabled, else 8.
					int viewMode = cubeSmartGridState.getDefaultGridView();
					if ((viewMode == 8 || viewMode == 2) == graphicalViewSwitchActive) {
						viewMode = graphicalViewSwitchActive ? getPossibleResultListModeForFallback(cubeSmartGridState)
								: (isThumbnailViewActive(cubeSmartGridState) ? 2 : 8);
					}
					setGraphicalViewSwitchState(cubeSmartGridState, viewMode);
				}
			}, ClickEvent.getType());
		}

		private boolean isThumbnailViewOnlyActive(CubeSmartGridState state) {
			// Thumbnail-only means the mask is exactly 2, with no other bit set.
			return state.getOptResultListView() == 2;
		}

		private boolean isThumbnailViewActive(CubeSmartGridState state) {
			// optResultListView is a bit mask read by these checks: 1 tabular, 2 thumbnails, 4
			// grouped tree, 8 adaptive cards, each paired below with the matching theme getter.
			return (state.getOptResultListView() & 2) == 2;
		}

		public boolean isThumbnailViewActive() {
			if (cubeSmartGridState != null) {
				// The view counts as active only when the state's bit and the selected theme both
				// allow it.
				return isThumbnailViewActive(cubeSmartGridState) && ThemeDefinitionHelper.getSelectedTheme().getResultListView().getThumbs();
			}
			return false;
		}

		@Override
		public boolean isGridViewActive() {
			if (cubeSmartGridState != null) {
				return isGridViewActive(cubeSmartGridState) && ThemeDefinitionHelper.getSelectedTheme().getResultListView().getTabular();
			}
			return false;
		}

		private boolean isGridViewActive(CubeSmartGridState state) {
			return (state.getOptResultListView() & 1) == 1;
		}

		private boolean isTreeViewActive(CubeSmartGridState state) {
			return (state.getOptResultListView() & 4) == 4;
		}

		@Override
		public boolean isTreeViewActive() {
			if (cubeSmartGridState != null) {
				return isTreeViewActive(cubeSmartGridState) && ThemeDefinitionHelper.getSelectedTheme().getResultListView().getGrouped();
			}
			return false;
		}
		
		private boolean isAdaptiveCardViewActive(CubeSmartGridState state) {
			boolean isResultViewActive = (state.getOptResultListView() & 8) == 8;
			// In Internet Explorer cards are always off, whatever the mask says.
			return isResultViewActive && !isAdaptiveCardsRestricted();
		}
		
		public static boolean isAdaptiveCardsRestricted() {
			return BrowserHelper.isIE();
		}

		public boolean isAdaptiveCardViewActive() {
			if (cubeSmartGridState != null) {
				return isAdaptiveCardViewActive(cubeSmartGridState) && ThemeDefinitionHelper.getSelectedTheme().getResultListView().getAdaptiveCards();
			}
			return false;
		}

		public void setGraphicalViewSwitchState(CubeSmartGridState state, int viewMode) {
			int activeViewMode = viewMode;
			// A card request in a restricted browser falls back to the first enabled view from the
			// mask, but graphicalViewSwitchActive still follows the requested mode.
			if (viewMode == 8 && isAdaptiveCardsRestricted()) {
				activeViewMode = getPossibleResultListModeForFallback(state);
			}
			setActiveResultListMode(activeViewMode);
			graphicalViewSwitchActive = viewMode == 8 || viewMode == 2;
			if (graphicalViewSwitchActive) {
				// Example: batch loading on, hover shortcuts on and mode 8 give
				// components/GridView/index.jsp?batchLoad=true&resultviewhover=1&showCards=1&verticalView=1.
				StringBuilder url = new StringBuilder("components/GridView/index.jsp?batchLoad=");
				url.append(graphicalViewBatchLoading);
				if (state != null && state.isShortcutsVisibleOnHover()) {
					url.append("&").append(URL_RESULT_HOVER).append("=1");
				}
				if (viewMode == 8) {
					url.append("&").append("showCards=1");
					url.append("&").append("verticalView=1");
				}
				// While a graphical view is shown, the switch offers the grid icon; otherwise it
				// offers the graphical icon, and the custom URL view is cleared.
				setCustomGridViewUrlByRibbonButton(url.toString(), true);
				Image image = MainEntryPoint.get().getImages().fontIconGridView().createImage();
				image.setTitle(Intl.getIntl().TXT_SWITCH_VIEW());
				GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_DEFAULT_VIEW());
				graphicalViewSwitch.setWidget(image);
			} else {
				setCustomGridViewUrlByRibbonButton(null, false);
				Image image = MainEntryPoint.get().getImages().fontIconGrapicalView().createImage();
				image.setTitle(Intl.getIntl().TXT_SWITCH_VIEW());
				GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_GRAPHICAL_VIEW());
				graphicalViewSwitch.setWidget(image);
			}
		}
		
		@Override
		public boolean canDisplayLayoutElement() {
			// Shown when the base allows it and either no component or grid state is known yet, or
			// the layout object allows adjusting columns, saving a layout or deleting one.
			return super.canDisplayLayoutElement()
					&& (resultComponent == null || resultComponent.getGridState() == null || isLayoutObjectActive());
		}

		private boolean isLayoutObjectActive() {
			boolean visible = false;
			if (resultComponent.getGridState().getLayoutObject() != null) {
				LayoutObject layoutObject = resultComponent.getGridState().getLayoutObject();
				visible = layoutObject.isAdjustColumnsEnabled() || layoutObject.isCanSaveLayout() 
						|| layoutObject.isCanDeleteLayout();
			}
			return visible;
		}

		public boolean isWikiDocument(String documentId) {
			return getInformationObjectType(documentId) == 24;
		}

		public boolean isDirectory(String documentId) {
			int informationObjectType = getInformationObjectType(documentId);
			// 26 and 27 are the two types that isPrivateDirectory and isPublicDirectory test for.
			return informationObjectType == 26 || informationObjectType == 27;
		}

		public boolean isDocumentOrFolder(String documentId) {
			int informationObjectType = getInformationObjectType(documentId);
			return GuiObjectHelper.isDocumentOrFolder(informationObjectType);
		}

		public boolean isDocument(String documentId) {
			int informationObjectType = getInformationObjectType(documentId);
			return GuiObjectHelper.isDocument(informationObjectType);
		}

		public boolean isFolder(String documentId) {
			int informationObjectType = getInformationObjectType(documentId);
			return GuiObjectHelper.isFolder(informationObjectType);
		}

		public boolean isPrivateDirectory(String documentId) {
			return getInformationObjectType(documentId) == 26;
		}

		public boolean isPublicDirectory(String documentId) {
			return getInformationObjectType(documentId) == 27;
		}

		@Override
		protected void onDblClick(Event event, Element row) {
			// Double click and Enter share one open path.
			onOpenObjectsFromGrid(event);
		}

		@Override
		public void refreshURL(int gridKind, Map<String, String> urlParams) {
			super.refreshURL(gridKind, urlParams);
			if (getResultComponent() != null) {
				// Clears the current action after a URL refresh, so isOpenValidForCurrentAction
				// allows opening again.
				getResultComponent().setCurrentAction(null);
			}
		}

		public List<String> getDocIdsForUuid(String uuid) {
			List<String> returnList = new ArrayList<>();

			// A null or empty uuid gives an empty list.
			if (null != uuid && !"".equals(uuid)) {
				final JsArray<Element> elementsInRowsByAttribute = getElementsInRowsByAttribute(UUID, uuid);

				if (null != elementsInRowsByAttribute) {
					for (int i = 0; i < elementsInRowsByAttribute.length(); i++) {
						String attribute = elementsInRowsByAttribute.get(i).getAttribute("id");

						if (null != attribute && !"".equals(attribute)) {
							// Element ids are "id" plus the object id, and the leading "id" is cut
							// off. Example: "id4711" gives "4711".
							returnList.add(attribute.replaceAll("^id", ""));
						}
					}
				}
			}
			return returnList;
		}

		@Override
		protected void onCustomGridViewStateChanged(boolean graphicalViewSwitchActive) {
			// hide or show the custom buttons in the result ribbon depending to the graphical view state
			resultComponent.updateRibbonRights();
		}
		
		@Override
		protected void callRibbon(String informationObjectId, Element row) {
			if (resultComponent != null) {
				resultComponent.showNavigationIcons();
				selectResultRibbon();
				resultComponent.updateRibbonRights();
			}
			if (row != null) {
				super.callRibbon(informationObjectId, row);
			}
		}

		public void changeLock(String action, String processInstanceId) {

			// Rows are found by process instance id, and every matching element is updated.
			JsArray<Element> elements = getElementsInRowsByAttribute("piid", processInstanceId);
			if (elements == null) {
				return;
			}
			for (int i = 0; i < elements.length(); i++) {
				Element element = elements.get(i);
				String imagePath = "";
				String tooltip = "";
				// "lock" sets the locked-by-self icon; "unlock" recomputes icon and tooltip from
				// the element's taskstatus attribute. Any other action leaves imagePath empty, so
				// the element is not changed.
				if ("lock".equals(action)) {
					imagePath = MainEntryPoint.get().getContextPath() + "/" + "images/icons2015/grid" + "/"
							+ "TaskLocked.png";
					tooltip = Intl.getIntl().TXT_TOOLTIP_TASK_LOCKED_SELF();
				} else if ("unlock".equals(action)) {
					final String taskStatus = element.getAttribute("taskstatus");
					imagePath = HitlistResource.getTaskImage(taskStatus);
					tooltip = HitlistResource.getTaskTooltip(taskStatus);
				}
				if (!imagePath.isEmpty()) {
					element.setAttribute("src", imagePath);
					updateTooltip(element, tooltip);
					element.getStyle().setBackgroundImage("url(" + imagePath + ")");
				}
			}
			// The transfer data of all matched rows is then refreshed through GridHelper,
			// whichever action was given.
			GridHelper.refreshInformationTransferObjectForGridRow(getTabSession(), getIds(elements));
		}

		private void updateTooltip(Element element, String tooltip) {
			// The tooltip goes on the first child of the enclosing table cell, not on the image
			// element itself.
			Element td = JQueryObject.$(element).closest("td").get(0);
			if (td != null && td.getFirstChildElement() != null) {
				td.getFirstChildElement().setTitle(tooltip);
			}
		}

		/**
		 * Collects the id attributes in element order; ids keep their "id" prefix.
		 */
		public static native JsArrayString getIds(JsArray<Element> elements) /*-{
			var ids = [];
			for (i = 0;i < elements.length;i++) {
				ids.push(elements[i].getAttribute('id'));
			}
			return ids;
		}-*/;

		@Override
		public void onGridLoaded(CubeSmartGridState cubeSmartGridState) {
			// First-load setup runs before the base handling, and the reset flag is cleared after
			// it, so the base still sees the flag set during a reset refresh.
			if (!gridLoadedFirstTime) {
				onGridLoadedFirstTime(cubeSmartGridState);
			}
			super.onGridLoaded(cubeSmartGridState);
			isResetGridStateAndRefreshAction = false;
		}

		protected void onGridLoadedFirstTime(CubeSmartGridState cubeSmartGridState) {
			// With thumbnails or cards enabled, the switch is built and the default view is
			// applied through it; otherwise the default mode is applied directly, with the same
			// card fallback.
			if (isThumbnailViewActive(cubeSmartGridState) || isAdaptiveCardViewActive(cubeSmartGridState)) {
				// Show or hide the graphical view switch
				initGrapicalSwitchWidget(cubeSmartGridState);
				setGraphicalViewSwitchState(cubeSmartGridState, cubeSmartGridState.getDefaultGridView());
			} else {
				int viewMode = cubeSmartGridState.getDefaultGridView();
				if (viewMode == 8 && isAdaptiveCardsRestricted()) {
					viewMode = getPossibleResultListModeForFallback(cubeSmartGridState);
				}
				setActiveResultListMode(viewMode);
			}
			gridLoadedFirstTime = true;
		}

		private int getPossibleResultListModeForFallback(CubeSmartGridState cubeSmartGridState) {
			// restricted view mode need to be changed for browser with missing
			// support
			int defaultViewMode = 0;
			int optResultListView = cubeSmartGridState.getOptResultListView();
			if ((optResultListView & 1) == 1) {
				defaultViewMode = 1;
			} else if ((optResultListView & 4) == 4) {
				defaultViewMode = 4;
			} else if ((optResultListView & 2) == 2) {
				defaultViewMode = 2;
			} else if (!isAdaptiveCardsRestricted()
					&& (optResultListView & 8) == 8) {
				defaultViewMode = 8;
			}
			return defaultViewMode;
		}

		@Override
		protected void updateRows(List<String> informationObjectIds) {
			super.updateRows(informationObjectIds);
			// While a graphical view is shown, its rows are updated as well.
			if (graphicalViewSwitchActive) {
				customUrlView.updateRows(informationObjectIds);
			}
		}

		public boolean isExternal(String documentId) {
			String external = getAttributeValue(documentId, EXTERNAL);
			return "1".equals(external);
		}

		public boolean isContentLink(String documentId) {
			return "1".equals(getAttributeValue(documentId, CONTENT_LINK));
		}

		public boolean isCommentsOnly(String documentId) {
			return "1".equals(getAttributeValue(documentId, COMMENTS_ONLY));
		}

		@Override
		public void destroy() {
			// The switch handler is removed and the references are dropped before the base destroy
			// runs.
			MemoryCleaner.clearReferences(graphicalViewSwitch);
			if (graphicalViewSwitchClickHandlerRegistration != null) {
				graphicalViewSwitchClickHandlerRegistration.removeHandler();
				graphicalViewSwitchClickHandlerRegistration = null;
			}
			resultComponent = null;
			contextMenu = null;
			super.destroy();
		}

		@Override
		public String getContextMenuNameForViewSelection() {
			String contextMenuNameForViewSelection = Intl.getIntl().TXT_GROUP_BY_PROCESS_OR_DOCUMENT();
			// Task-only results get the group-by-process text and document-only results the
			// group-by-document text; all others, or no component, keep the combined text.
			if (resultComponent != null) {
				ResultType resultType = resultComponent.getResultType();
				if (resultType.isTasksOnly()) {
					contextMenuNameForViewSelection = Intl.getIntl().TXT_GROUP_BY_PROCESS();
				} else if (resultType.isDocumentOnly()) {
					contextMenuNameForViewSelection = Intl.getIntl().TXT_GROUP_BY_DOCUMENT();
				}
			}
			return contextMenuNameForViewSelection;
		}

		public void changeDocumentId(String oldDocumentId, String newDocumentId) {
			// Rewrites the row's ids in place; if the old id was among the selected ids, the
			// stored selection values are refreshed too.
			Element row = getRowElementByRowValue(oldDocumentId);
			if (row != null) {
				changeDocumentIdImpl(row, oldDocumentId, newDocumentId);
				boolean contains = false;
				for (String selectedId : getSelectedItemValue()) {
					if (selectedId.equals(oldDocumentId)) {
						contains = true;
					}
				}
				if (contains) {
					updateSelectedRowValues();
				}
			}
		}

		private void changeDocumentIdImpl(Element element, String oldDocumentId, String newDocumentId) {
			// The icon entry under the old id is removed first. Then the value, id ("id" prefix)
			// and name attributes inside the row are rewritten, and the old id is replaced in the
			// rowselection hidden field.
			removeIconEntry(oldDocumentId);
			element.setAttribute("value", newDocumentId);
			JQueryObject query = JQueryObject.$(element);
			// The attribute selectors put the raw id inside single quotes.
			JsArray<Element> elements = query.find("[value='" + oldDocumentId + "']").get();
			for (int i = 0; i < elements.length(); i++) {
				elements.get(i).setAttribute("value", newDocumentId);
			}
			elements = query.find("[id='id" + oldDocumentId + "']").get();
			for (int i = 0; i < elements.length(); i++) {
				elements.get(i).setAttribute("id", "id" + newDocumentId);
			}
			elements = query.find("[name='id" + oldDocumentId + "']").get();
			for (int i = 0; i < elements.length(); i++) {
				elements.get(i).setAttribute("name", "id" + newDocumentId);
			}
			setValueOfHiddenField("rowselection", getValueOfHiddenField("rowselection").replace(oldDocumentId, newDocumentId));
		}

		public void updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(AlternativeResultDlg alternativeResultDlg) {
			// After the service stores the chosen alternative result dialog, the grid state is
			// reset and the grid refreshed.
			Settings.getCommonService().updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(MainEntryPoint.get().getCache().getSubSessionName(tabSession),
					tabSession, alternativeResultDlg, new CubeAsyncCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
					resetGridStateAndRefresh();
				}
			});
		}

		public void resetGridStateAndRefresh() {
			// The hidden field resetgridstates=1 goes out with the refresh, and the flag stays
			// true until onGridLoaded clears it.
			setValueOfHiddenField("resetgridstates", "1");
			isResetGridStateAndRefreshAction = true;
			refresh(true);
		}
		public boolean isReadOnly() {
			return readOnly;
		}
		public void setReadOnly(boolean readOnly) {
			this.readOnly = readOnly;
			// Read-only also turns off the portlet context menu; the normal menu path checks the
			// grid state instead.
			setDisableContextMenu(readOnly);
		}
		public void setDisableContextMenu(boolean disableContextMenu) {
			this.disableContextMenu = disableContextMenu;
		}
		/**
		 * Method to handle double click or enter action
		 * for displaying the selected Documents or Tasks
		 * @param event
		 */
		public void onOpenObjectsFromGrid(Event event) {
			if (resultComponent != null) {

				// In portal mode with a configured open type, the portlet action handles opening;
				// otherwise the selection decides.
				final PortletOpenType.DocumentOpenTypes defaultPortalDocumentOpenType = PortalUI
						.getDocumentOpenTypes(getTabSession());
				if (defaultPortalDocumentOpenType == null) {// Default behavior
					CrossVector<SmartGridElement> gridElements = this.getSelectedGridElements();
					boolean isAllDocuments = true;
					// Open settings apply only when every selected element is a document; a single
					// folder or task among them sends all elements to the document view. An empty
					// selection counts as all documents.
					for (SmartGridElement gridElement : gridElements) {
						if (!GuiObjectHelper.isDocument(gridElement.getInformationObjectType())) {
							isAllDocuments = false;
							break;
						}
					}
					if (isAllDocuments) {
						executeActionBasedOnOpenSetting(event, gridElements);
					} else {
						resultComponent.showDocumentsSeperately(gridElements, event.getCtrlKey(), true);
					}

				} else {// Portal open type has different behavior

					resultComponent.openPortletAction(defaultPortalDocumentOpenType);
				}
			}
		}
		/**
		 * Method to check the Open Settings and open the document accordingly
		 * @param event
		 * @param gridElements
		 */
		private void executeActionBasedOnOpenSetting(Event event, final CrossVector<SmartGridElement> gridElements) {
			// Setting 2 tries a key change and settings 3 and 4 try an export; any other value
			// shows the document view. Each path falls back to the document view when a right or
			// check fails.
			final int userOpenDocumentSetting = MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(tabSession)).getOpenDocumentBehaviour();
			final List<String> documentIds = new ArrayList<>();
			for (SmartGridElement gridElement : gridElements) {
				documentIds.add(gridElement.getInformationObjectId());
			}
			if(2 == userOpenDocumentSetting) {
				CrossVector<String> allSelectedObjectIds = new CrossVector<String>();
				allSelectedObjectIds.addAll(documentIds);
				// A key change needs the ID_ChangeDocumentKeys menu right and the component's key
				// change check to pass for all selected ids.
				if(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ChangeDocumentKeys") &&
						resultComponent.canDoKeyChanges(allSelectedObjectIds,resultComponent.getResultToolbar().getChangeDescriptor())) {
					//Change document/folder keys
					resultComponent.execute("keychange");
				} else {
					//when Change Document keys not possible show Document View
					resultComponent.showDocumentsSeperately(gridElements, event.getCtrlKey(), true);
				}
			} else if(4 == userOpenDocumentSetting || 3 == userOpenDocumentSetting) {
				final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
				//Open as Original or single pdf without annotations
				if(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ExportDocument")) {
					// The export needs document information first; the choice is made in
					// executeExportActionOnSuccess once the result arrives.
					Settings.getDMSService().getDocumentsInformations(documentIds, resultComponent.isSearchRetention(), tabSession, subSession, new CubeAsyncCallback<List<DocumentInformation>>() {
						@Override
						public void onSuccess(List<DocumentInformation> result) {
							executeExportActionOnSuccess(result, documentIds, userOpenDocumentSetting, event, gridElements);
						}});
				} else {
					resultComponent.showDocumentsSeperately(gridElements, event.getCtrlKey(), true);
				}
			}  else {
				//Show Document View
				resultComponent.showDocumentsSeperately(gridElements, event.getCtrlKey(), true);
			}
		}

		/**
		 * On Success method of getDocumentsInformations method of DMSService
		 * @param result : Document informations of selected documents
		 * @param documentIds : Document Ids of selected documents
		 * @param userOpenDocumentSetting : User's open document settings
		 */
		protected void executeExportActionOnSuccess(List<DocumentInformation> result, List<String> documentIds, 
														int userOpenDocumentSetting, Event event, CrossVector<SmartGridElement> gridElements) {
			boolean canExportAsPdf = true;
			int exportAsOriginalOrPdf = -1;
			// For several or zero documents, PDF is possible only if every type allows it. For one
			// document, setting 3 uses the default representation's PDF check and passes that
			// representation on, while setting 4 checks the document type.
			if(result.size() != 1) {
				for(DocumentInformation docInfo : result) {
					if(!docInfo.isDocumentTypeValidForPdf()) {
						canExportAsPdf = false;
						break;
					}
				}				
			} else {
				if(3 == userOpenDocumentSetting) {
					canExportAsPdf = result.get(0).isDefaultRepresentationTypeValidForPdf();
					exportAsOriginalOrPdf = result.get(0).getDefaultRepresentaion();
				} else {
					canExportAsPdf = result.get(0).isDocumentTypeValidForPdf();
				}
			}
			// Null means no export right fits, so the document view is shown instead.
			String exportAction = getExportActionBasedOnRights(documentIds, canExportAsPdf);
			if(exportAction != null) {
				// exportAsOriginalOrPdf stays -1 unless one document was requested with setting 3.
				ResultComponent.exportAction(tabSession, null, documentIds, resultComponent.isSearchRetention(), 
						subSession, exportAsOriginalOrPdf, -1, exportAction, Integer.valueOf(MainEntryPoint.get().getCache().getUserPreferences(subSession).getViewerType()), getNavigation());
			} else {
				resultComponent.showDocumentsSeperately(gridElements, event.getCtrlKey(), true);
			}
		}

		/**
		 * Returns the export action which is relevant for the right of the user
		 * @param documentIds : selected document ids
		 * @param exportAsPdf : if exportAsPdf is possible for the selected document ids
		 * @return export action which is relevant for the right of the user. e.g. ID_ExportDocumentInOriginalFormat etc.
		 */
		private String getExportActionBasedOnRights(List<String> documentIds, boolean exportAsPdf) {
			// When PDF is possible, the first allowed of PDF with annotations, plain single PDF
			// and original format is chosen; otherwise only original format is tried. Null results
			// if none is allowed.
			String exportAction = null;
			CrossVector<String> allSelectedObjectIds = new CrossVector<String>();
			allSelectedObjectIds.addAll(documentIds);
			if(exportAsPdf) {
				if(resultComponent.canExportDocuments(allSelectedObjectIds, resultComponent.getResultToolbar().getExportAsSinglePdfWithAnnotations())) {
					//Export as single pdf with annotations
					exportAction = "ID_ExportDocumentAsSinglePdfWithAnnotations";
				} else if(resultComponent.canExportDocuments(allSelectedObjectIds, resultComponent.getResultToolbar().getExportAsSinglePdf())) {
					//Export as single pdf
					exportAction = "ID_ExportDocumentAsSinglePdf";
				} else if(resultComponent.canExportDocuments(allSelectedObjectIds, resultComponent.getResultToolbar().getExportAsOrignalFormat())) {
					//Export as original document
					exportAction = "ID_ExportDocumentInOriginalFormat";
				}
			} else {
				if(resultComponent.canExportDocuments(allSelectedObjectIds, resultComponent.getResultToolbar().getExportAsOrignalFormat())) {
					//Export as original document
					exportAction = "ID_ExportDocumentInOriginalFormat";
				}
			}
			return exportAction;
		}
		
		@Override
		public boolean isContextMenuAllowed() {
			// True only with a grid state that shows the context menu; without a state it is
			// false.
			return cubeSmartGridState != null && cubeSmartGridState.isContextMenuVisible();
		}
		
}
