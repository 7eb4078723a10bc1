/*
 * Publishes the client's Java entry points as named functions on the host page window, so that
 * script in grids, frames, viewers, applets and other windows can call into the compiled client.
 * createJSMethods looks up the main entry point once and runs the binders. Each binder assigns one
 * or a few window globals. It either wraps a static method directly, or wraps a closure that calls
 * an instance method on that entry point. Most bindings go through $entry, so GWT's
 * uncaught-exception handling and scheduled work also apply to calls that start in plain script.
 * The public natives work the other way: they call, or lazily define, page-level script for
 * downloads, applet URLs, status text, filter submission and URL parameters.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.UnsafeNativeLong;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.handler.keyhandler.ApplicationKeyControler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.svg.CubeAwesomeIconJsBridge;

/**
 * Holds no fields. All registration state lives as properties on $wnd, which in GWT is the host
 * page window rather than the module's own iframe window, so every frame or window that can reach
 * the page can reach these names.
 */
public class JsMethodsHelper {

	/**
	 * Private, so the class is used only through its static members.
	 */
	private JsMethodsHelper() {
		super();

	}

	// alle benötigten Javascript Methoden global als Javascript Funktionen anlegen
	public static void createJSMethods() {

		// Looked up once and passed to the creators; the natives for what only the main entry
		// point's instance offers (history, viewer, result list, messages) call it on this object.
		MainEntryPoint mep = MainEntryPoint.get();

		// Within this class each binder assigns its own global names, so the order of calls does
		// not decide which function a name ends up with. The whole pass must finish before frames,
		// viewers, applets or other windows call any of these names, because until then they are
		// undefined on the window.
		JsMethodsHelper.createMethodToRefreshResultList(mep);

		// Methoden
		createMethodToOpenWorkItem(mep);
		createMethod4ResultRibbonCall(mep);

		// The context-menu globals hand the clicked element or ids and the browser event on to
		// SmartGrid or GridViewMenuHelper unchanged.
		createMethodToShowContextMenu(mep);

		createMethodToShowContextMenuGridView(mep);

		createMethodToShowContextMenuGridViewAtClickPos(mep);
		createMethodToShowHeaderContextMenu(mep);
		createMethodToShowGroupContextMenu(mep);

		createMethodToShowTreeGroupContextMenu(mep);

		createMethodToShowErrorMessage(mep);
		createMethodToShowInfoMessage4Wiki(mep);
		createMethodToShowDocumentChooser4Wiki();
		createMethodToShowNewestVersionChooser4Wiki();

		// Row click and row double click are registered separately, and the first of these also
		// registers the single-cell click.
		createMethod4RowClick(mep);
		createMethod4RowDblClick(mep);
		createMethod4UpdateHeader(mep);
		createMethod4OpenUrlFromUrlList(mep);
		createMethodToUpdateRecordAttribute(mep);
		createMethodToDeleteRecordDocumentReference(mep);
		createMethodToRenameRecordAttribute(mep);
		createMethodToCloseCubeDialogBox(mep);
		createMethodToOpenRibbon(mep);
		createMethodToInvalidate(mep);
		createMethodToOpenCustomFilter(mep);
		createMethodToUpdateRibbon(mep);
		createMethodShowgrid(mep);

		//dnd
		createStartDrag(mep);
		createStartDragFromSmartGrid(mep);
		createStartBrowserDragAndDropFromSmartGrid(mep);
		createEndBrowserDragAndDropFromSmartGrid(mep);
		createOnDropBrowserDragAndDropFromSmartGrid(mep);
		createOnDragOverBrowserDragAndDropFromSmartGrid(mep);
		createOnDragLeaveBrowserDragAndDropFromSmartGrid(mep);
		createStartColumnDrag(mep);
		createStopDrag(mep);
		createMethodToOpenRecord(mep);
		createMethodToOpenDocument(mep);
		createDragMove(mep);
		createMethod4ShowKeyChange(mep);

		createMethodToExecuteFunctionCalledFromJSMethod(mep);
		createMethodToSetControlValuesFromJSMethod(mep);
		createMethodToModifyDocumentViewer(mep);
		createMethodToOpenCheckinDialog(mep);
		createMethodToRefreshCheckInList(mep);
		createMethodToChangeDocumentIdForNewVersionCheckin(mep);
		createMethodToShowCheckedInScriptingAction(mep);
		createMethodToShowConfirmDialog(mep);
		createMethodToShowCustomErrorDialog(mep);
		createMethodToShowInstallJREConfirmDialog(mep);
		createMethodToShowAppletDialog(mep);

		createMethodToShowFilterValues(mep);

		createMethodForColumnResize(mep);
		createMethodForResizeSplitterMove(mep);
		createMethodForResizeSplitterStop(mep);
		createMethodeForResizeSplitterDblClick(mep);
		createMethodeForIsColumnResize(mep);
		createMethodeForColumnSort(mep);
		createShowMultiValueCell(mep);

		createMethodeForIsColumnDrag(mep);
		createMethodeForColumnDragOver(mep);
		createMethodeForColumnDragOut(mep);
		createMethodeForColumnDrop(mep);

		createMethodeForUnlockWikiPage(mep);

		createMethodeForHistroyBack(mep);

		createShowDocumentInNativeApplication(mep);

		createMethodeForHistroyForward(mep);
		createMethodeForAddingHistroy(mep);

		createMethodeForUpdateWebCubeUiFromApplet(mep);
		createMethodeForShowPleaseWait();
		createMethodeForHidePleaseWait();
		createMethodeForShowPleaseWaitWithWaitContext();
		createMethodeForAppletInitialized();
		createMethodeForShowingAppletExceptions(mep);
		createMethodeForJavaPlugInMessage();
		createMethodeForExecuteAppletAllowed();

		createIsDragActive();

		createMethodeForUpdateFrameWidth(mep);
		createMethodeForUpdateFrameHeight(mep);
		createMethodeForUpdateFrameSizeOnShow(mep);

		// Other classes register their own globals in the same pass. ApplicationKeyControler is
		// reached through its get() instance rather than statically.
		BrowserHelper.createJSNIMethodes();
		ApplicationKeyControler.get().createMethodToHandleKey();

		CubeAwesomeIconJsBridge.init();

		createMethodeGridCustomElementClicked();

		createArrayMethode();

		createMethodeForUnloadViewer(mep);
		createMethodeForRestoreViewer(mep);

		createMethodeForViewerInitializationSucceded(mep);
		createMethodeForViewerOnPartLoaded(mep);
		createMethodeForViewingNotPossible(mep);

		createMethodeForRequestedWindowClosed(mep);
		createMethodeForChangeRepresentationViaParent(mep);
		createMethodeForFireUpdateRights(mep);

		createMethodToUpdateDocumentViewer(mep);

		createMethodeShowWikiDocument(mep);
		createMethodeUpdateTabWithNewDocId(mep);
		createMethodeReloadNavigation(mep);
		createMethodeFocusTabByExternal();
		createUpdateClientUserPreferences(mep);
		createStartContentCleanUpProcessByOpener();

		createUpdateGuiObject();
		createWorkbasketBridgeMethods();
		createWorkbasketTabActionMethods();
		createWindowMethods(mep);

		// getGlobalProperty is bound with mep, but the cache it reads is looked up again on every
		// call.
		createGetGlobalProperty(mep);

		createMethodInitWebSocketConnection();
		createMethodGetWebSocketReadyState();
		createMethodForwardWebSocketMessages();

		createDocComponentBridgeMethods(mep);
		createMethodToChangeDocumentImgOnDocOverview(mep);
		createMethodToUpdateRbnShowCommentsBtn(mep);

		createMethodGetIconDataUri();

		createMethodForExportingInOriginalFormat();

		createMethodToOpenSelectedItems();

		createMethodToOpenTask();
		createMethodToGetContextPath();
		createSynchronizeLoadedObjectsWithSmartGrid();
		createFetchMissingInformationTransferObjects();
		createMethodToCheckDropPossibility();
		createMethodToSwitchView();
		createMethodsToSaveGridViewLayout();

		createEventHelpMethods();

		createMethodeForRowUpdate();

		createMethodToOpenRatingsTab();
		createMethodFocusEditContentSubtabIfExists();

		createMethodToUpdateDocumentCheckoutState();

		createRatingsTranslationObject();

		createMethodToStartEditContent();

		createHideOpenPopUpPanel();

		createMethodToSelectNodeAndReferenceObjects();
		createMethodToSelectTaskReferenceObject();

		createMethodeForStyleInjection();

		createMethodToGetLinkSelectionMap();
		createMethodToSelectDocumentLinkReferenceObject();

		createTouchEventsFromSmartGrid();

		createRtlCheck();

		createOnDeletedPartFromHtml5Viewer();
		createMethodeAddFilesWithParentApplication();

		createPostHtml5ViewerSaveAction(mep);

		createMethodHandleScriptingFromAppletCheckinServletResponse();

		createMethodToOpenInformationObject(mep);

		createHTML5ViewerConnector();

		createMethodForCurrentViewerType(mep);

        //auto open task
        createTaskAutoOpenClientQueueExecution();
        createTaskAutoOpenCancle();
        createMethodToUpdateTaskAutoOpenQueue();
        createTaskAutoOpenRemove();

        createMethodsToLoadBundles();

		//adaptive cards
		createMethodToManageAdaptiveCards();
		createMethodToUpdateInformationObjectState(mep);

        createMethodShowViewerSettingsDlg();

        createMethodToUpdateFavoriteDisplay();
        createMethodToShowCheckinKeychange();
        createMethodToFireViewerActivated();
        createMethodToTriggerCustomTabInMainWindow(mep);

    }

    /**
     * A static method can be bound directly: the JSNI reference becomes a plain function, and
     * script arguments arrive positionally. Here the order is a string, a number taken as int (I),
     * then two booleans (Z).
     */
    private static native void createMethodToUpdateFavoriteDisplay() /*-{
		$wnd.updateFavoriteDisplay = $entry(@com.sytavia.cube.client.common.CubeFavoriteHelper::refreshFavorites(Ljava/lang/String;IZZ));
    }-*/;

    /**
     * On every call, looks the tab up by its session string and returns that tab's HTML5 viewer
     * connector to the caller. The connector call is made on whatever getCubeTab returns, so the
     * session string must name an open CubeTab.
     */
    private static native void createHTML5ViewerConnector() /*-{
		$wnd.getHtml5ViewerConnector = $entry(function(tabSession) { return @com.sytavia.cube.client.CubeTab::getCubeTab(Ljava/lang/String;)(tabSession).@com.sytavia.cube.client.CubeTab::getHtml5ViewerConnector()(); });
    }-*/;

    /**
     * Instance methods need a closure: the function captures mep, forwards the argument and
     * returns the method's result to the calling script.
     */
    private static native void createMethodForCurrentViewerType(MainEntryPoint mep) /*-{
		$wnd.onCurrentViewerTypeChanged = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::getCurrentViewerType(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * injectStyle takes exactly three strings, which are passed in order to
	 * Styles.setGlobalCustomCssAttribute.
	 */
	private static native void createMethodeForStyleInjection() /*-{
		$wnd.injectStyle = $entry(@com.sytavia.cubeHelper.client.ui.Styles::setGlobalCustomCssAttribute(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Takes no arguments. The same CubeDOM call is also reached from gridCustomElementClicked for
	 * states "7" and "8".
	 */
	private static native void createHideOpenPopUpPanel() /*-{
		$wnd.hideOpenPopUpPanel = $entry(@com.google.gwt.user.client.CubeDOM::hideOpenPopUpPanel());
	}-*/;

	/**
	 * Argument order is string, number, number, string. The two numbers are taken as Java ints.
	 */
	private static native void createShowDocumentInNativeApplication(MainEntryPoint mep) /*-{
		$wnd.showDocumentInNativeApplication = $entry(function(a0,a1,a2,a3) { return mep.@com.sytavia.cube.client.MainEntryPoint::showDocumentInNativeApplication(Ljava/lang/String;IILjava/lang/String;)(a0,a1,a2,a3); });
	}-*/;

	/**
	 * Static binding: applet script passes two strings straight to
	 * MainEntryPoint.showAppletExceptions.
	 */
	private static native void createMethodeForShowingAppletExceptions(MainEntryPoint mep) /*-{
		$wnd.showAppletExceptions = $entry(@com.sytavia.cube.client.MainEntryPoint::showAppletExceptions(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Bound to the variant without a timeout. It is paired with hidePleaseWait below, which
	 * removes the overlay again.
	 */
	private static native void createMethodeForShowPleaseWait() /*-{
		$wnd.showPleaseWait = $entry(@com.sytavia.cube.client.MainEntryPoint::showPleaseWaitWithoutTimeout());
	}-*/;

	/**
	 * Counterpart to showPleaseWait. It takes no arguments.
	 */
	private static native void createMethodeForHidePleaseWait() /*-{
		$wnd.hidePleaseWait = $entry(@com.sytavia.cube.client.MainEntryPoint::hidePleaseWait());
	}-*/;

	/**
	 * A closure is needed because the overlay method takes a time-out and a context string, while
	 * script supplies only the context. The closure returns nothing to the caller.
	 */
	private static native void createMethodeForShowPleaseWaitWithWaitContext() /*-{
		// Stays until the server reports the waiting context, at most the initial default time, not the one set at login.
		$wnd.showPleaseWaitWithWaitContext = $entry(function(a0) { @com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay::showPleaseWait(ILjava/lang/String;)(@com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay::DEFAULT_INITIAL_TIME_OUT, a0); });
	}-*/;

	/**
	 * Despite the question-like global name, script calls isAppletInitialized with a boolean,
	 * which is handed to AppletHelper.documentHandlerAppletReady.
	 */
	private static native void createMethodeForAppletInitialized() /*-{
		$wnd.isAppletInitialized = $entry(@com.sytavia.cube.client.applets.AppletHelper::documentHandlerAppletReady(Z));
	}-*/;

	/**
	 * The single argument is a number, taken as a Java int message code.
	 */
	private static native void createMethodeForJavaPlugInMessage() /*-{
		$wnd.showJavaPlugInMessage = $entry(@com.sytavia.cube.client.applets.AppletHelper::javaPlugInMessage(I));
	}-*/;

	/**
	 * The single argument is a boolean, passed to AppletHelper.executeAppletAllowed.
	 */
	private static native void createMethodeForExecuteAppletAllowed() /*-{
		$wnd.executeAppletsAllowed = $entry(@com.sytavia.cube.client.applets.AppletHelper::executeAppletAllowed(Z));
	}-*/;

	/**
	 * Closure over mep. The two strings come from applet script, and the method's result is
	 * returned to it.
	 */
	private static native void createMethodeForUpdateWebCubeUiFromApplet(MainEntryPoint mep) /*-{
		$wnd.updateWebCubeUiFromApplet = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::updateWebCubeUiFromApplet(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * The global name modifyDocumentFromApplet maps to
	 * MainEntryPoint.modifyDocumentInViwerFromJSMethod, which takes three strings.
	 */
	private static native void createMethodToModifyDocumentViewer(MainEntryPoint mep) /*-{
		$wnd.modifyDocumentFromApplet = $entry(function(a0,a1,a2) { return mep.@com.sytavia.cube.client.MainEntryPoint::modifyDocumentInViwerFromJSMethod(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)(a0,a1,a2); });
	}-*/;

	/**
	 * Forwards exactly five string arguments to the entry point. Any further arguments from script
	 * are dropped by the closure.
	 */
	private static native void createMethodToExecuteFunctionCalledFromJSMethod(MainEntryPoint mep) /*-{
		$wnd.executeFunctionCalledFromJSMethod = $entry(function(a0,a1,a2,a3,a4) { return mep.@com.sytavia.cube.client.MainEntryPoint::executeFunctionCalledFromJSMethod(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)(a0,a1,a2,a3,a4); });
	}-*/;

	/**
	 * The first argument is any JavaScript object, handed over as a JavaScriptObject without
	 * conversion. Three strings follow it.
	 */
	private static native void createMethodToSetControlValuesFromJSMethod(MainEntryPoint mep) /*-{
		$wnd.setControlValuesFromJSMethod = $entry(function(a0,a1,a2,a3) { return mep.@com.sytavia.cube.client.MainEntryPoint::setControlValuesFromJSMethod(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)(a0,a1,a2,a3); });
	}-*/;

	/**
	 * Each call redefines window.getParam with a closure over this call's param, then invokes it
	 * with param as its url argument. It returns the property named param on the object that the
	 * page's getUrlParams gives back, or null in Java when that property is undefined.
	 */
	public static native String getParam(String param) /*-{
		$wnd.getParam = $entry(function(url) {
			var obj = $wnd.getUrlParams(url);
			return obj[param];
		});
		return $wnd.getParam(param);
	}-*/;

	/**
	 * Tree-list drags use SmartGrid.startDrag with a string, an int and a string.
	 */
	private static native void createStartDrag(MainEntryPoint mep) /*-{
		$wnd.startDragFromTreeList = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::startDrag(Ljava/lang/String;ILjava/lang/String;));
	}-*/;

	// TODO: bessere Variable für Objekt (referenzobjekte ?)
	private static native void createStartDragFromSmartGrid(MainEntryPoint mep) /*-{
		$wnd.startDragAndDropFromSmartGrid = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::startDragEventFromSmartGrid(Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;ILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Bound to the same HTML5DragAndDropController.startDragEventFromSmartGrid as
	 * startDragAndDropFromSmartGrid. Both names therefore take the same seven arguments, ending
	 * with the browser event.
	 */
	private static native void createStartBrowserDragAndDropFromSmartGrid(MainEntryPoint mep) /*-{
		$wnd.startBrowserDragAndDropFromSmartGrid = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::startDragEventFromSmartGrid(Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;ILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Drag-over from the grid: a string id and the browser event.
	 */
	private static native void createOnDragOverBrowserDragAndDropFromSmartGrid(MainEntryPoint mep) /*-{
		$wnd.onDragOverBrowserDragAndDropFromSmartGrid = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::dragOverEventFromSmartGrid(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
		}-*/;

	/**
	 * Drag-leave uses the same argument shape as drag-over.
	 */
	private static native void createOnDragLeaveBrowserDragAndDropFromSmartGrid(MainEntryPoint mep) /*-{
		$wnd.onDragLeaveBrowserDragAndDropFromSmartGrid = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::dragLeaveEventFromSmartGrid(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
		}-*/;

	/**
	 * Registers two names for the drag-end handler. The first takes only the event. The second
	 * takes four arguments, ignores id, dragMode and namespace, and forwards just the event.
	 */
	private static native void createEndBrowserDragAndDropFromSmartGrid(MainEntryPoint mep) /*-{
		$wnd.endBrowserDragAndDropFromSmartGrid = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::dragEndFromSmartGrid(Lcom/google/gwt/user/client/Event;));
		$wnd.dragEndFromSmartGrid = $entry(function(id, dragMode, namespace, event) { return @com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::dragEndFromSmartGrid(Lcom/google/gwt/user/client/Event;)(event); });
		}-*/;

	/**
	 * Drop from the grid: a string and the browser event go to dropEventFromSmartGrid.
	 */
	private static native void createOnDropBrowserDragAndDropFromSmartGrid(MainEntryPoint mep) /*-{
		$wnd.onDropBrowserDragAndDropFromSmartGrid = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::dropEventFromSmartGrid(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
		}-*/;

	/**
	 * The cell data arrives as a plain JavaScript object, followed by a string and the triggering
	 * event.
	 */
	private static native void createShowMultiValueCell(MainEntryPoint mep) /*-{
		$wnd.showMultiValueCell = $entry(@com.sytavia.cube.client.ui.table.SmartGridPopupPanel::showMultiValueCell(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Column drag start takes seven arguments: int, string, string, int, int, string and the
	 * event, in that order.
	 */
	private static native void createStartColumnDrag(MainEntryPoint mep) /*-{
		$wnd.startColumnDrag = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::startColumnDrag(ILjava/lang/String;Ljava/lang/String;IILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Returns DragControler's current drag flag to script as a boolean.
	 */
	private static native void createIsDragActive() /*-{
		$wnd.isDragActive = $entry(@com.sytavia.cube.client.dragndrop.DragControler::isDragActive());
	}-*/;

	/**
	 * Ends a grid drag with a string id and the event.
	 */
	private static native void createStopDrag(MainEntryPoint mep) /*-{
		$wnd.stopDrag = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::stopDrag(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Arguments are string, int, string, string for RecordComponent.renameAttribute.
	 */
	private static native void createMethodToRenameRecordAttribute(MainEntryPoint mep) /*-{
		$wnd.renameRecordAttribute = $entry(@com.sytavia.cube.client.recordsmanager.RecordComponent::renameAttribute(Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * The ribbon update takes one string and is handled by TaskActionsHelper.
	 */
	private static native void createMethodToUpdateRibbon(MainEntryPoint mep) /*-{
		$wnd.updateRibbon = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::updateRibbon(Ljava/lang/String;));
	}-*/;

	/**
	 * The global name is all lowercase, showgrid, and takes one string id.
	 */
	private static native void createMethodShowgrid(MainEntryPoint mep) /*-{
		$wnd.showgrid = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showSmartGrid(Ljava/lang/String;));
	}-*/;

	/**
	 * The three strings come first and the number comes last, taken as int.
	 */
	private static native void createMethodToUpdateRecordAttribute(MainEntryPoint mep) /*-{
		$wnd.updateRecordAttribute = $entry(@com.sytavia.cube.client.recordsmanager.RecordComponent::updateRecordAttribute(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I));
	}-*/;

	/**
	 * Three strings identify the record and the document reference to remove.
	 */
	private static native void createMethodToDeleteRecordDocumentReference(MainEntryPoint mep) /*-{
		$wnd.deleteRecordDocumentReference = $entry(@com.sytavia.cube.client.recordsmanager.RecordComponent::deleteRecordDocumentReference(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Closure over mep, because refreshResultList is an instance method.
	 */
	private static native void createMethodToRefreshResultList(MainEntryPoint mep) /*-{
		$wnd.refreshResultList = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::refreshResultList(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * A message string and a number, taken as a Java int.
	 */
	private static native void createMethodToShowErrorMessage(MainEntryPoint mep) /*-{
		$wnd.showErrorMessage = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::showErrorMessage(Ljava/lang/String;I)(a0,a1); });
	}-*/;

	/**
	 * The global name showDocumentStatus maps to showInfoMessage4wiki. The third argument may be
	 * any JavaScript value, since it is typed Object.
	 */
	private static native void createMethodToShowInfoMessage4Wiki(MainEntryPoint mep) /*-{
		$wnd.showDocumentStatus = $entry(function(a0,a1,a2) { return mep.@com.sytavia.cube.client.MainEntryPoint::showInfoMessage4wiki(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;)(a0,a1,a2); });
	}-*/;

	/**
	 * No entry-point instance is needed because WikiHelper is called statically. The last argument
	 * is the event.
	 */
	private static native void createMethodToShowDocumentChooser4Wiki() /*-{
		$wnd.showDocumentChooser4Wiki = $entry(@com.sytavia.cube.client.wiki.WikiHelper::showDocumentChooser4Wiki(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Takes an arbitrary value, typed Object, and a string.
	 */
	private static native void createMethodToShowNewestVersionChooser4Wiki() /*-{
		$wnd.showNewestVersionChooser4Wiki = $entry(@com.sytavia.cube.client.wiki.WikiHelper::showNewestVersionChooser4Wiki(Ljava/lang/Object;Ljava/lang/String;));
	}-*/;

	/**
	 * Static and without arguments. mep is not captured.
	 */
	private static native void createMethodToCloseCubeDialogBox(MainEntryPoint mep) /*-{
		$wnd.closeCubeDialogBox = $entry(@com.sytavia.cube.client.MainEntryPoint::closeCubeDialogBox());
	}-*/;

	/**
	 * Pointer movement arrives as two numbers, taken as int coordinates.
	 */
	private static native void createDragMove(MainEntryPoint mep) /*-{
		$wnd.moveDrag = $entry(@com.sytavia.cube.client.dragndrop.DragControler::dragMove(II));
	}-*/;

	/**
	 * The global name updateRibbonFromMainContentGrid maps to SmartGrid.updateRibbonForSmartGrid
	 * with two strings.
	 */
	private static native void createMethod4ResultRibbonCall(MainEntryPoint mep) /*-{
		$wnd.updateRibbonFromMainContentGrid = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::updateRibbonForSmartGrid(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Four strings are passed to the static DocumentViewerTab.updateDocumentViewer.
	 */
	private static native void createMethodToUpdateDocumentViewer(MainEntryPoint mep) /*-{
		$wnd.updateDocumentViewer = $entry(@com.sytavia.cube.client.dms.document.DocumentViewerTab::updateDocumentViewer(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Two globals toggle a CSS class on the document component, one adding it and one removing it.
	 * Each takes one string.
	 */
	private static native void createDocComponentBridgeMethods(MainEntryPoint mep) /*-{
		$wnd.addClassToDocComponent = $entry(@com.sytavia.cube.client.component.DocChooserComponentJs::addClassToDocComponent(Ljava/lang/String;));
		$wnd.removeClassFromDocComponent = $entry(@com.sytavia.cube.client.component.DocChooserComponentJs::removeClassFromDocComponent(Ljava/lang/String;));
	}-*/;

	/**
	 * Updates the first-page image on the documents overview from two strings.
	 */
	private static native void createMethodToChangeDocumentImgOnDocOverview(MainEntryPoint mep) /*-{
		$wnd.changeDocumentImgOnDocOverview = $entry(@com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab::updateFirstPageImage(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Closure over mep. Its result is returned to the viewer script.
	 */
	private static native void createMethodToUpdateRbnShowCommentsBtn(MainEntryPoint mep) /*-{
		$wnd.updateRbnShowCommentsBtn = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::onViewerRequestsUpdateRbnShowCommentsBtn(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * Two strings, then three booleans, in that order.
	 */
	private static native void createMethod4ShowKeyChange(MainEntryPoint mep) /*-{
		$wnd.showKeyChange = $entry(@com.sytavia.cube.client.dms.keyChange.KeyChangeTab::showKeyChangeTab(Ljava/lang/String;Ljava/lang/String;ZZZ));
	}-*/;

	/**
	 * The global is named refreshResultGrid. Its second argument must be a plain array of strings,
	 * received as a JsArrayString.
	 */
	private static native void createMethodToInvalidate(MainEntryPoint mep) /*-{
		$wnd.refreshResultGrid = $entry(@com.sytavia.cube.client.ui.table.moderngrid.GridHelper::refreshInformationTransferObjectsFromOtherWindow(Ljava/lang/String;Lcom/google/gwt/core/client/JsArrayString;));
	}-*/;

	/**
	 * Four strings for the custom filter of a grid.
	 */
	private static native void createMethodToOpenCustomFilter(MainEntryPoint mep) /*-{
		$wnd.openCustomFilter = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showCustomFilterForSmartGrid(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * The arguments are string, boolean, boolean, string.
	 */
	private static native void createMethodToOpenRecord(MainEntryPoint mep) /*-{
		$wnd.openRecord = $entry(@com.sytavia.cube.client.recordsmanager.RecordActionsHelper::openRecord(Ljava/lang/String;ZZLjava/lang/String;));
	}-*/;

	/**
	 * Opens a document from a string, a number taken as int, and a string.
	 */
	private static native void createMethodToOpenDocument(MainEntryPoint mep) /*-{
		$wnd.openDocument = $entry(@com.sytavia.cube.client.common.list.ResultComponent::openDocument(Ljava/lang/String;ILjava/lang/String;));
	}-*/;

	/**
	 * Opens the ribbon for a grid from two strings.
	 */
	private static native void createMethodToOpenRibbon(MainEntryPoint mep) /*-{
		$wnd.openRibbon = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showRibbonForSmartGrid(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * The arguments are string, int, boolean, boolean for WorkitemTab.openWorkItem.
	 */
	private static native void createMethodToOpenWorkItem(MainEntryPoint mep) /*-{
		$wnd.openWorkItem = $entry(@com.sytavia.cube.client.workflow.workitem.WorkitemTab::openWorkItem(Ljava/lang/String;IZZ));
	}-*/;

	/**
	 * The first argument is a DOM element, followed by an int, two strings and the event.
	 */
	private static native void createMethodToShowContextMenu(MainEntryPoint mep) /*-{
		$wnd.showContextMenu = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showContextMenuForSmartGrid(Lcom/google/gwt/dom/client/Element;ILjava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * The global showContextMenu4GridView maps to GridViewMenuHelper.displayContextMenuSilent. Its
	 * last two numbers are taken as ints.
	 */
	private static native void createMethodToShowContextMenuGridViewAtClickPos(MainEntryPoint mep) /*-{
		$wnd.showContextMenu4GridView = $entry(@com.sytavia.cube.client.ui.table.GridViewMenuHelper::displayContextMenuSilent(Ljava/lang/String;ILjava/lang/String;Lcom/google/gwt/user/client/Event;II));
	}-*/;

	/**
	 * The global showContextMenu4GridViewToCoordiantes maps to
	 * GridViewMenuHelper.showContextMenuAtClickPos, with the same six-argument shape as the
	 * previous binding.
	 */
	private static native void createMethodToShowContextMenuGridView(MainEntryPoint mep) /*-{
		$wnd.showContextMenu4GridViewToCoordiantes = $entry(@com.sytavia.cube.client.ui.table.GridViewMenuHelper::showContextMenuAtClickPos(Ljava/lang/String;ILjava/lang/String;Lcom/google/gwt/user/client/Event;II));
	}-*/;

	/**
	 * Header menus take three strings and the event.
	 */
	private static native void createMethodToShowHeaderContextMenu(MainEntryPoint mep) /*-{
		$wnd.showHeaderContextMenu = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showHeaderContextMenuForSmartGrid(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Group menus take two strings and the event.
	 */
	private static native void createMethodToShowGroupContextMenu(MainEntryPoint mep) /*-{
		$wnd.showGroupContextMenu = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showGroupContextMenuForSmartGrid(Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Tree-group menus take one string and the event.
	 */
	private static native void createMethodToShowTreeGroupContextMenu(MainEntryPoint mep) /*-{
		$wnd.showTreeGroupContextMenu = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showTreeGroupContextMenuForSmartGrid(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Registers passRowToParent, which takes an element, a string and the event, and
	 * cellClickForSmartGrid, which takes three strings and the event.
	 */
	private static native void createMethod4RowClick(MainEntryPoint mep) /*-{
		$wnd.passRowToParent = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::rowClickForSmartGrid(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
		$wnd.cellClickForSmartGrid = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::cellClickForSmartGrid(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * The global name openGridFile is the double-click handler for grid rows.
	 */
	private static native void createMethod4RowDblClick(MainEntryPoint mep) /*-{
		$wnd.openGridFile = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::rowDblClickForSmartGrid(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * The global name updateDocument reaches SmartGrid.updateHeaderForSmartGrid.
	 */
	private static native void createMethod4UpdateHeader(MainEntryPoint mep) /*-{
		$wnd.updateDocument = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::updateHeaderForSmartGrid(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * One string is passed to RecordComponent.openUrlFromUrlList.
	 */
	private static native void createMethod4OpenUrlFromUrlList(MainEntryPoint mep) /*-{
		$wnd.openUrlFromUrlList = $entry(@com.sytavia.cube.client.recordsmanager.RecordComponent::openUrlFromUrlList(Ljava/lang/String;));
	}-*/;

	/**
	 * Defines window.openUrl only if it is absent. That function creates, at most once, an iframe
	 * with id downloadifrm on the body and then only sets its src, so the URL loads without
	 * navigating the page.
	 */
	public static native void openUrlInHiddenFrame(String url) /*-{
		if (!$wnd.openUrl) {
			$wnd.openUrl = function(url) {
				var e = $doc.getElementById('downloadifrm');
				if (e == null) {
					e = $doc.createElement("iframe");
					e.setAttribute("id", "downloadifrm");
					$doc.body.appendChild(e);
				}
				e.src = url;
			}
		}
		$wnd.openUrl(url);
	}-*/;

	/**
	 * Uses the same global openUrl name. Whichever of the two helpers runs first fixes the frame
	 * id for both: after openUrlInHiddenFrame has run, calling this helper with a URL loads it
	 * into downloadifrm.
	 */
	public static native void openUrlInOCXDownloadFrame(String url) /*-{
		if (!$wnd.openUrl) {
			$wnd.openUrl = function(url) {
				var e = $doc.getElementById('downloadiframe');
				if (e == null) {
					e = $doc.createElement("iframe");
					e.setAttribute("id", "downloadiframe");
					$doc.body.appendChild(e);
				}
				e.src = url;
			}
		}
		$wnd.openUrl(url);
	}-*/;

	/**
	 * Only defines window.appletLoaded, once; this call creates no frame. When something later
	 * calls appletLoaded, it appends an iframe with id activate if none exists.
	 */
	public static native void isAppletLoaded()/*-{
		if (!$wnd.appletLoaded) {
			$wnd.appletLoaded = function() {
				var e = $doc.getElementById("activate");
				if (e == null) {
					e = $doc.createElement("iframe");
					e.setAttribute("id", "activate");
					$doc.body.appendChild(e);
				}

			}

		}
	}-*/;

	/*
	 * Opens a url through the applet's jsOpenUrlofApplet function, if the
	 * applet is ready.
	 */
	public static native void openUrlInAppletFrame(String url)/*-{
		if (!$wnd.openUrlInAppletFrame) {
			$wnd.openUrlInAppletFrame = function(url) {
				var f = $wnd.jsOpenUrlofApplet;
				if (typeof f == "function") {
					$wnd.jsOpenUrlofApplet(url);
				} else {
					alert('Applet not ready. Cannot open Url');
				}

			}

		}
		$wnd.openUrlInAppletFrame(url);
	}-*/;

	/**
	 * Sets the browser window's status text.
	 */
	public static native void setStatusInfo(String info)/*-{
		$wnd.status = info;
	}-*/;

	/**
	 * Clears the status text by assigning an empty string.
	 */
	public static native void setStatusInfoAsBlank()/*-{
		$wnd.status = '';
	}-*/;

	/**
	 * With a live opener, only a window named cubeprogressiveleft acts: it passes all seven values
	 * to the opener's jsLeftFrameSubmitFilter and closes itself. With no opener, or a closed one,
	 * only a window named cubeprogressivemain acts, calling its own jsOpenProgressiveSearch with
	 * the first three values.
	 */
	public static native void submitFilter(String userFilter, String workBasket, String workBasketObject,
			String userFilterName, String workBasketObjectName, String spsContent, String dateValues)
	/*-{
		var winShortName = $wnd.name;
		var targetWindow = $wnd.opener;

		if (targetWindow && !targetWindow.closed) {
			if (winShortName == 'cubeprogressiveleft') {
				targetWindow.jsLeftFrameSubmitFilter(userFilter,
						workBasket, workBasketObject, userFilterName,
						workBasketObjectName, spsContent, dateValues);
				$wnd.close(); // Fenster schließen
			}
		} else {
			if (winShortName == 'cubeprogressivemain') {
				$wnd.jsOpenProgressiveSearch(userFilter, workBasket,
						workBasketObject);
			}
		}
	}-*/;

	/**
	 * Returns the host window's navigator.userAgent string.
	 */
	public static native String getUserAgent()
	/*-{
		return $wnd.navigator.userAgent;
	}-*/;

	/**
	 * Opens the check-in dialog from two strings.
	 */
	private static native void createMethodToOpenCheckinDialog(MainEntryPoint mep) /*-{
		$wnd.openCheckinDialog = $entry(@com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog::openCheckInDialog(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * One string is passed to
	 * DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids.
	 */
	private static native void createMethodToRefreshCheckInList(MainEntryPoint mep) /*-{
		$wnd.refreshCheckInList = $entry(@com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler::updateCheckoutStateForAllDocumentsAndGrids(Ljava/lang/String;));
	}-*/;

	/**
	 * Three strings are passed to onCheckedInScriptingAction.
	 */
	private static native void createMethodToShowCheckedInScriptingAction(MainEntryPoint mep) /*-{
		$wnd.showCheckedInScriptingAction = $entry(@com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler::onCheckedInScriptingAction(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Applet dialogs go through AppletHelper. This one takes three strings.
	 */
	private static native void createMethodToShowConfirmDialog(MainEntryPoint mep) /*-{
		$wnd.showConfirmDialog = $entry(@com.sytavia.cube.client.applets.AppletHelper::openConfirmDialog(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * The custom error dialog takes two strings.
	 */
	private static native void createMethodToShowCustomErrorDialog(MainEntryPoint mep) /*-{
		$wnd.showCustomErrorDialog = $entry(@com.sytavia.cube.client.applets.AppletHelper::openCustomErrorDialog(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * The JRE install prompt takes one string.
	 */
	private static native void createMethodToShowInstallJREConfirmDialog(MainEntryPoint mep) /*-{
		$wnd.showInstallJREConfirmDialog = $entry(@com.sytavia.cube.client.applets.AppletHelper::openJREInstallConfirmDialog(Ljava/lang/String;));
	}-*/;

	/**
	 * The applet dialog takes one string.
	 */
	private static native void createMethodToShowAppletDialog(MainEntryPoint mep) /*-{
		$wnd.showAppletDialog = $entry(@com.sytavia.cube.client.applets.AppletHelper::showAppletDialog(Ljava/lang/String;));
	}-*/;

	/**
	 * Same target as gridCustomElementClicked's state "6". The first argument is taken as an int.
	 */
	private static native void createMethodToShowFilterValues(MainEntryPoint mep) /*-{
		$wnd.setFilterValuesInRibbon = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::showFilterValues(ILjava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * JavaScript names are case-sensitive, so window.onResize is an ordinary property that grid
	 * script calls, not the browser's onresize handler.
	 */
	private static native void createMethodForColumnResize(MainEntryPoint mep) /*-{
		$wnd.onResize = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::onColumnResize(ILjava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Splitter moves pass a string id and the event.
	 */
	private static native void createMethodForResizeSplitterMove(MainEntryPoint mep) /*-{
		$wnd.onResizeSplitterMove = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::resizeSplitterMove(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Splitter stop uses the same shape as splitter move.
	 */
	private static native void createMethodForResizeSplitterStop(MainEntryPoint mep) /*-{
		$wnd.onResizeSplitterStop = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::resizeSplitterStop(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * A double click on the splitter adds an int before the id.
	 */
	private static native void createMethodeForResizeSplitterDblClick(MainEntryPoint mep) /*-{
		$wnd.onResizeSplitterDblClick = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::resizeSplitterDblClick(ILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Returns SmartGrid's column-resize flag for the given grid id.
	 */
	private static native void createMethodeForIsColumnResize(MainEntryPoint mep) /*-{
		$wnd.isColumnResizeActive = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::isColumnResize(Ljava/lang/String;));
	}-*/;

	/**
	 * Sorting takes three strings and the event.
	 */
	private static native void createMethodeForColumnSort(MainEntryPoint mep) /*-{
		$wnd.onSortColumn = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::sort(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Returns whether a column drag is running for that grid and event.
	 */
	private static native void createMethodeForIsColumnDrag(MainEntryPoint mep) /*-{
		$wnd.isColumnDragging = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::isColumnDrag(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * The arguments are int, string, int, string and the event.
	 */
	private static native void createMethodeForColumnDragOver(MainEntryPoint mep) /*-{
		$wnd.onDragColumnOver = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::columnDragOver(ILjava/lang/String;ILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Drag-out takes a string and the event.
	 */
	private static native void createMethodeForColumnDragOut(MainEntryPoint mep) /*-{
		$wnd.onDragColumnOut = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::columnDragOut(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * A drop takes an int, a string and the event.
	 */
	private static native void createMethodeForColumnDrop(MainEntryPoint mep) /*-{
		$wnd.onDropColumn = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::columnDrop(ILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * The global name unlockDocument maps to MainEntryPoint.unlockWikiPage with two strings.
	 */
	private static native void createMethodeForUnlockWikiPage(MainEntryPoint mep) /*-{
		$wnd.unlockDocument = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::unlockWikiPage(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * Script must call the global as spelled, addHistroy. It reaches MainEntryPoint.addHistory
	 * with three strings.
	 */
	private static native void createMethodeForAddingHistroy(MainEntryPoint mep) /*-{
		$wnd.addHistroy = $entry(function(a0,a1,a2) { return mep.@com.sytavia.cube.client.MainEntryPoint::addHistory(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)(a0,a1,a2); });
	}-*/;

	/**
	 * histroyBack reaches historyBack with two strings.
	 */
	private static native void createMethodeForHistroyBack(MainEntryPoint mep) /*-{
		$wnd.histroyBack = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::historyBack(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * histroyForward reaches historyForward with two strings.
	 */
	private static native void createMethodeForHistroyForward(MainEntryPoint mep) /*-{
		$wnd.histroyForward = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::historyForward(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * A frame id string and a width, taken as int.
	 */
	private static native void createMethodeForUpdateFrameWidth(MainEntryPoint mep) /*-{
		$wnd.hostedModeUpdateDialogWidth = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::updateFrameWidth(Ljava/lang/String;I));
	}-*/;

	// Automatic height update of modal dialogs
	private static native void createMethodeForUpdateFrameHeight(MainEntryPoint mep) /*-{
		$wnd.hostedModeUpdateDialogHeight = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::updateFrameHeight(Ljava/lang/String;I));
	}-*/;

	/**
	 * Resizes the frame when it is shown. It takes only the id string.
	 */
	private static native void createMethodeForUpdateFrameSizeOnShow(MainEntryPoint mep) /*-{
		$wnd.hostedModeFrameSizeUpdateOnShow = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::updateFrameSizeOnShow(Ljava/lang/String;));
	}-*/;

	/**
	 * Not wrapped in $entry. The == comparisons also match numbers. For example, ("g1", "4", "6")
	 * calls showFilterValues(4, "g1", "6"), and "7" or "8" hides the open popup. Any other state
	 * does nothing.
	 */
	public static native void createMethodeGridCustomElementClicked() /*-{
		$wnd.gridCustomElementClicked = function(idGrid, visibleColumnCount,
				idState) {
			if (idState == "6") {
				// customFilterField erzeugen
				@com.sytavia.cube.client.ui.table.SmartGrid::showFilterValues(ILjava/lang/String;Ljava/lang/String;)(parseInt(visibleColumnCount),
						idGrid, idState);
			} else {
				//spsSelectEdit | spsDateFilterEdit
				if (idState == "7" || idState == "8") {
					//customFilterInfoRow verstecken
					@com.google.gwt.user.client.CubeDOM::hideOpenPopUpPanel()();
				}
			}

		}
	}-*/;

	/**
	 * Takes two JavaScript arrays and returns HistroyUtil's result to the caller.
	 */
	public static native void createArrayMethode() /*-{
		$wnd.retrieveUpdatedJsArray = $entry(@com.sytavia.cube.historyJs.util.HistroyUtil::retrieveUpdatedJsArray(Lcom/google/gwt/core/client/JsArray;Lcom/google/gwt/core/client/JsArray;));
	}-*/;

	/**
	 * The viewer lifecycle globals are closures over mep, each passing the viewer's string
	 * through.
	 */
	private static native void createMethodeForUnloadViewer(MainEntryPoint mep) /*-{
		$wnd.onUnloadViewer = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::unloadViewer(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * Counterpart of onUnloadViewer.
	 */
	private static native void createMethodeForRestoreViewer(MainEntryPoint mep) /*-{
		$wnd.onRestoreViewer = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::restoreViewer(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * Reports with one string that a document cannot be viewed.
	 */
	private static native void createMethodeForViewingNotPossible(MainEntryPoint mep) /*-{
		$wnd.viewingNotPossible = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::onViewingNotPossible(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * The HTML5 viewer reports a deleted part with one string.
	 */
	private static native void createOnDeletedPartFromHtml5Viewer() /*-{
		$wnd.onDeletedPartFromHtml5Viewer = $entry(@com.sytavia.cube.client.dms.document.DocComponent::onDeletedPartFromHtml5Viewer(Ljava/lang/String;));
	}-*/;

	/**
	 * The second argument is received as a FileList, so the caller passes that browser-side
	 * object.
	 */
	private static native void createMethodeAddFilesWithParentApplication() /*-{
		$wnd.addFilesWithParentApplication = $entry(@com.sytavia.cube.client.dms.document.DocComponent::addFilesWithParentApplication(Ljava/lang/String;Lcom/sytavia/cubeHelper/client/ui/filedrop/FileList;));
	}-*/;

	/**
	 * Closure forwarding two strings after the HTML5 viewer saves.
	 */
	private static native void createPostHtml5ViewerSaveAction(MainEntryPoint mep) /*-{
		$wnd.postHtml5ViewerSaveAction = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::onPostSaveActionFromHtml5Viewer(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * The global keeps the method's spelling, onViewerInitializationSucceded.
	 */
	private static native void createMethodeForViewerInitializationSucceded(MainEntryPoint mep) /*-{
		$wnd.onViewerInitializationSucceded = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::onViewerInitializationSucceded(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * The global name onViewerOnPartLoaded maps to onViewerPartLoaded.
	 */
	private static native void createMethodeForViewerOnPartLoaded(MainEntryPoint mep) /*-{
		$wnd.onViewerOnPartLoaded = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::onViewerPartLoaded(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * The viewer asks the entry point to refresh rights for one string.
	 */
	private static native void createMethodeForFireUpdateRights(MainEntryPoint mep) /*-{
		$wnd.fireUpdateRights = $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::onViewerRequestsUpdateRights(Ljava/lang/String;)(a0); });
	}-*/;

	/**
	 * A string and a number, taken as int.
	 */
	private static native void createMethodeForChangeRepresentationViaParent(MainEntryPoint mep) /*-{
		$wnd.changeRepresentationViaParent = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::changeRepresentationViaParent(Ljava/lang/String;I)(a0,a1); });
	}-*/;

	/**
	 * Static, with no arguments, and handled by ContentCleanUpController.
	 */
	private static native void createMethodeForRequestedWindowClosed(MainEntryPoint mep) /*-{
		$wnd.onRequestedWindowClosed = $entry(@com.sytavia.cube.client.ContentCleanUpController::requestedWindowClosed());
	}-*/;

	/**
	 * Builds a URL fragment that carries the code-server parameter on. For example, a value "abc"
	 * gives "&gwt.codesvr=abc". A null or empty value gives "".
	 */
	public static String getGwtCodeSvr() {

		String codeServerParam = JsMethodsHelper.getParam("gwt.codesvr");
		if (codeServerParam != null && codeServerParam.length() > 0) {
			return "&gwt.codesvr=" + codeServerParam;
		} else {
			return "";
		}
	}

	/**
	 * Closure over mep, with two strings.
	 */
	private static native void createMethodeShowWikiDocument(MainEntryPoint mep) /*-{
		$wnd.showWikiDocument = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::showWikiDocument(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * Two strings are passed to updateTabWithNewDocId.
	 */
	private static native void createMethodeUpdateTabWithNewDocId(MainEntryPoint mep) /*-{
		$wnd.updateTabWithNewDocId = $entry(function(a0,a1) { return mep.@com.sytavia.cube.client.MainEntryPoint::updateTabWithNewDocId(Ljava/lang/String;Ljava/lang/String;)(a0,a1); });
	}-*/;

	/**
	 * The global name reloadNavigationTabById takes no arguments.
	 */
	private static native void createMethodeReloadNavigation(MainEntryPoint mep) /*-{
		$wnd.reloadNavigationTabById = $entry(function() { return mep.@com.sytavia.cube.client.MainEntryPoint::reloadNavigation()(); });
	}-*/;

	/**
	 * The arguments are string, boolean, string for CubeTabPanelRoot.focusTabByExternal.
	 */
	private static native void createMethodeFocusTabByExternal() /*-{
		$wnd.focusTabByExternal = $entry(@com.sytavia.cube.client.CubeTabPanelRoot::focusTabByExternal(Ljava/lang/String;ZLjava/lang/String;));
	}-*/;

	/**
	 * Takes no arguments and calls the captured entry point.
	 */
	private static native void createUpdateClientUserPreferences(MainEntryPoint mep) /*-{
		$wnd.updateClientUserPreferences = $entry(function() { return mep.@com.sytavia.cube.client.MainEntryPoint::updateClientUserPreferences()(); });
	}-*/;

	/**
	 * Static and without arguments.
	 */
	private static native void createStartContentCleanUpProcessByOpener() /*-{
		$wnd.startContentCleanUpProcessByOpener = $entry(@com.sytavia.cube.client.ContentCleanUpController::startContentCleanUpProcessByOpener());
	}-*/;

	/**
	 * Its single argument is handed over as an UpdateControllerObject.
	 */
	private static native void createUpdateGuiObject() /*-{
		$wnd.updateGuiObject = $entry(@com.sytavia.cube.client.ui.guiObjects.GuiObjectControler::updateControllerObject(Lcom/sytavia/cube/client/ui/guiObjects/UpdateControllerObject;));
	}-*/;

	/**
	 * getCache() runs on every call rather than once at binding, so a cache replaced after startup
	 * is still the one read.
	 */
	private static native void createGetGlobalProperty(MainEntryPoint mep) /*-{
		$wnd.getGlobalProperty = $entry(function(key) { return mep.@com.sytavia.cube.client.MainEntryPoint::getCache()().@com.sytavia.cube.client.cache.ClientCache::getGlobalProperty(Ljava/lang/String;)(key); });
	}-*/;

	/**
	 * Sets up the socket from one string.
	 */
	private static native void createMethodInitWebSocketConnection() /*-{
		$wnd.initWebSocketConnectionFromWebCube = $entry(@com.sytavia.cube.client.MainEntryPoint::establishWebSocketConnection(Ljava/lang/String;));
	}-*/;

	/**
	 * Takes no arguments; it calls announceWebSocketReadyState.
	 */
	private static native void createMethodGetWebSocketReadyState() /*-{
		$wnd.getWebSocketReadyState = $entry(@com.sytavia.cube.client.MainEntryPoint::announceWebSocketReadyState());
	}-*/;

	/**
	 * Forwards one string to sendWebSocketMessages.
	 */
	private static native void createMethodForwardWebSocketMessages() /*-{
		$wnd.forwardWebSocketMessagesToWebCube = $entry(@com.sytavia.cube.client.MainEntryPoint::sendWebSocketMessages(Ljava/lang/String;));
	}-*/;

	/**
	 * Takes two strings and returns the icon data URL to script.
	 */
	private static native void createMethodGetIconDataUri() /*-{
		$wnd.getIconDataUri = $entry(@com.sytavia.cube.client.images.Images::getIconDataUrl(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Three strings are passed to exportDocumentInOriginalFormat.
	 */
	private static native void createMethodForExportingInOriginalFormat() /*-{
		$wnd.exportInOriginalFormat = $entry(@com.sytavia.cube.client.ui.table.GridViewMenuHelper::exportDocumentInOriginalFormat(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * A string and the event are passed to openSelectedDocumentsFromGridView.
	 */
	private static native void createMethodToOpenSelectedItems() /*-{
		$wnd.openSelectedItems = $entry(@com.sytavia.cube.client.common.list.SmartResultGrid::openSelectedDocumentsFromGridView(Ljava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Takes two strings.
	 */
	private static native void createMethodToOpenTask() /*-{
		$wnd.openTaskFromJsArray = $entry(@com.sytavia.cube.client.ui.table.GridViewMenuHelper::openTask(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Returns GridViewBatchLoadHelper's main context path string to script.
	 */
	private static native void createMethodToGetContextPath() /*-{
		$wnd.getContextPath = $entry(@com.sytavia.cube.client.ui.table.GridViewBatchLoadHelper::getMainContextPath());
	}-*/;

	/**
	 * Takes one string.
	 */
	private static native void createSynchronizeLoadedObjectsWithSmartGrid() /*-{
		$wnd.synchronizeLoadedObjectsWithSmartGrid = $entry(@com.sytavia.cube.client.ui.table.GridViewBatchLoadHelper::synchronizeLoadedElementsWithSmartGrid(Ljava/lang/String;));
	}-*/;

	/**
	 * A plain object and a string.
	 */
	private static native void createFetchMissingInformationTransferObjects() /*-{
		$wnd.fetchMissingInformationTransferObjects = $entry(@com.sytavia.cube.client.ui.table.GridViewBatchLoadHelper::fetchMissingInformationTransferObjects(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;));
	}-*/;

	private static native void createMethodToCheckDropPossibility() /*-{
		$wnd.checkDropPossibility = $entry(@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::isDropPossible());
	}-*/;

	/**
	 * The J in the signature makes the first parameter a Java long. GWT rejects long in JSNI
	 * because longs are not plain JavaScript numbers, and this annotation lifts that restriction.
	 */
	@UnsafeNativeLong
	private static native void createMethodToSwitchView() /*-{
		$wnd.switchView = $entry(@com.sytavia.cube.smartgrid.CubeWindow::switchView(JSI));
	}-*/;

	/**
	 * Registers two globals, both without arguments, on CubeWindow.
	 */
	private static native void createMethodsToSaveGridViewLayout() /*-{
		$wnd.refreshLayoutProperties = $entry(@com.sytavia.cube.smartgrid.CubeWindow::refreshLayoutProperties());
		$wnd.gridViewSaveUserPermissions = $entry(@com.sytavia.cube.smartgrid.CubeWindow::gridViewSaveUserPermissions());
	}-*/;

	// workbasket start
	private static native void createWorkbasketBridgeMethods() /*-{
		$wnd.addClassToWorkbasketIframeElement = $entry(@com.sytavia.cube.client.component.WorkbasketBridge::addClassToWorkbasketIframeElement(Ljava/lang/String;));
		$wnd.removeClassFromWorkbasketIframeElement = $entry(@com.sytavia.cube.client.component.WorkbasketBridge::removeClassFromWorkbasketIframeElement(Ljava/lang/String;));
	}-*/;

	/**
	 * The globals that the functions run in all windows call in each window (see
	 * WorkbasketTab.executeCustomFunctionInAllWindows).
	 */
	private static native void createWorkbasketTabActionMethods() /*-{
		$wnd.executeWorkbasketTabActionImpl = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::executeWorkbasketTabActionImpl(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
		$wnd.executeWorkbasketCloseTabActionImpl = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::executeWorkbasketCloseTabActionImpl(Lcom/google/gwt/core/client/JsArrayString;Lcom/google/gwt/core/client/JsArrayString;));
		$wnd.executeWorkbasketWorkItemTabActionImpl = $entry(@com.sytavia.cube.client.workflow.workbasket.WorkbasketTab::executeWorkbasketTabActionImpl(Ljava/lang/String;Ljava/lang/String;ZZ));
		$wnd.invokeShowNextFreeWorkitemImpl = $entry(@com.sytavia.cube.client.workflow.workbasket.WorkbasketTab::invokeShowNextFreeWorkitemImpl(Ljava/lang/String;Lcom/google/gwt/core/client/JsArrayString;));
	}-*/;

	// workbasket end

	/**
	 * The globals other windows use to find this window: getAllOpenCubeWindows lists this window
	 * (under "self": CubeTabInfo skips the key equal to the asking window's name) and the cube windows it
	 * opened (kept by window name, see CubeWindow.open) or was opened by, only top-level windows: a
	 * portlet's frame in a portal page (no tabbed workspace) is none.
	 */
	private static native void createWindowMethods(MainEntryPoint mep) /*-{
		$wnd.getMainEntryPoint = function() { return mep; };
		$wnd.checkIfThisWindowIsIdentifiedByName = $entry(function(windowName, select) {
			if ($wnd.name != windowName) {
				return false;
			}
			if (select) {
				$wnd.focus();
			}
			return true;
		});
		$wnd.getAllOpenCubeWindows = function() {
			var wins = {};
			wins.self = $wnd;
			for (var id in $wnd) {
				try {
					var win = $wnd[id];
					if (win && win !== $wnd && win.top === win && !win.closed && win.getMainEntryPoint) {
						wins[id] = win;
					}
				} catch (e) {
				}
			}
			return wins;
		};
	}-*/;

	// Exposed to JavaScript as isRightButton
	private static boolean isRightButtonImpl(Event e) {
		// Only the right button returns true. Left, middle or no button returns false.
		if (e.getButton() == Event.BUTTON_RIGHT) {
			return true;
		}

		return false;
	}

	/**
	 * Script passes a browser event and gets back a boolean.
	 */
	private static native void createEventHelpMethods() /*-{
		$wnd.isRightButton = $entry(@com.sytavia.cube.client.JsMethodsHelper::isRightButtonImpl(Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Takes one string.
	 */
	private static native void createMethodeForRowUpdate() /*-{
		$wnd.rowViewFilterUpdate = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::updateRowInGrids(Ljava/lang/String;));
	}-*/;

	/**
	 * Registers two globals. One takes string, string, boolean, boolean. The other returns the
	 * open document ids.
	 */
	private static native void createMethodToUpdateDocumentCheckoutState() /*-{
		$wnd.updateDocumentCheckoutState = $entry(@com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler::updateDocumentCheckoutState(Ljava/lang/String;Ljava/lang/String;ZZ));
		$wnd.getOpenDocumentIds = $entry(@com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler::getOpenDocumentIds());
	}-*/;

	/**
	 * The arguments are string, string, int, string.
	 */
	private static native void createMethodToOpenRatingsTab() /*-{
		$wnd.openRatingsTab = $entry(@com.sytavia.cube.client.ratings.RatingsActionHelper::openRatingsTab(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;));
	}-*/;

	/**
	 * The arguments are string, int, string.
	 */
	private static native void createMethodFocusEditContentSubtabIfExists() /*-{
		$wnd.focusEditContentSubtabIfExists = $entry(@com.sytavia.cube.client.dms.document.editcontent.EditContentHandler::focusEditContentSubtabIfExists(Ljava/lang/String;ILjava/lang/String;));
	}-*/;

	/**
	 * The arguments are string, string, int, string.
	 */
	private static native void createMethodToStartEditContent() /*-{
		$wnd.startInlineEditContent = $entry(@com.sytavia.cube.client.dms.document.editcontent.EditContentHandler::startEditContentAfterUpload(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;));
	}-*/;

	/**
	 * Static and without arguments; it returns the link selection.
	 */
	private static native void createMethodToGetLinkSelectionMap() /*-{
		$wnd.getLinkSelectionMap = $entry(@com.sytavia.cube.client.MainEntryPoint::getDocumentLinkSelection());
	}-*/;

	/**
	 * The third argument is received as a java.util.Map.
	 */
	private static native void createMethodToSelectNodeAndReferenceObjects() /*-{
		$wnd.selectNodeAndReferenceObjects = $entry(@com.sytavia.cube.client.recordsmanager.RecordTab::selectNodeAndReferenceObjects(Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;));
	}-*/;

	/**
	 * The arguments are string, string, int.
	 */
	private static native void createMethodToSelectTaskReferenceObject() /*-{
		$wnd.selectTaskReferenceObject = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::selectReferenceObject(Ljava/lang/String;Ljava/lang/String;I));
	}-*/;

	/**
	 * Same shape as selectTaskReferenceObject, but DocumentViewerTab handles it.
	 */
	private static native void createMethodToSelectDocumentLinkReferenceObject() /*-{
		$wnd.selectDocumentLinkReferenceObject = $entry(@com.sytavia.cube.client.dms.document.DocumentViewerTab::selectDocumentLinkReferenceObject(Ljava/lang/String;Ljava/lang/String;I));
	}-*/;

	/**
	 * Returns the ratings translations to script.
	 */
	private static native void createRatingsTranslationObject() /*-{
		$wnd.getRatingsTranslations = $entry(@com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::initTranslationForRatings());
	}-*/;

	/**
	 * Eight arguments: element, string, int, string, string, int, string and the event.
	 */
	private static native void createTouchEventsFromSmartGrid() /*-{
		$wnd.handleUITouchEvent = $entry(@com.sytavia.cube.client.ui.table.SmartGrid::touchEventForSmartGrid(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;ILjava/lang/String;Lcom/google/gwt/user/client/Event;));
	}-*/;

	/**
	 * Returns RTLController's view-mode flag to script.
	 */
	private static native void createRtlCheck() /*-{
		$wnd.isSupportRtl = $entry(@com.sytavia.cubeHelper.client.rtl.RTLController::isRTLViewMode());
	}-*/;

	/**
	 * Five strings from the applet check-in response.
	 */
	private static native void createMethodHandleScriptingFromAppletCheckinServletResponse() /*-{
		$wnd.handleScriptingFromAppletCheckinServletResponse = $entry(@com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler::handleScriptingFromAppletCheckinServletResponse(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * Two strings are passed to the checkout-state handler.
	 */
	private static native void createMethodToChangeDocumentIdForNewVersionCheckin(MainEntryPoint mep) /*-{
		$wnd.changeDocumentIdForNewVersionCheckin= $entry(@com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler::changeDocumentIdForNewVersionCheckinAndUpdateDocumentState(Ljava/lang/String;Ljava/lang/String;));
	}-*/;

	/**
	 * A string and a boolean.
	 */
	private static native void createMethodToOpenInformationObject(MainEntryPoint mep) /*-{
		$wnd.openInformationObject= $entry(@com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler::openInformationObject(Ljava/lang/String;Z));
	}-*/;

    /**
     * The second argument is received as an AutoOpenClientQueue.
     */
    private static native void createMethodToUpdateTaskAutoOpenQueue() /*-{
		$wnd.updateTaskAutoOpenQueue= $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::updateTaskAutoOpenQueue(Ljava/lang/String;Lcom/sytavia/cube/client/workflow/task/AutoOpenClientQueue;));
    }-*/;

    /**
     * The arguments are string, int, int, string.
     */
    private static native void createTaskAutoOpenClientQueueExecution() /*-{
		$wnd.taskAutoOpenClientQueueExecution = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::taskAutoOpenClientQueueExecution(Ljava/lang/String;IILjava/lang/String;));
    }-*/;

	/**
	 * Cancels the auto-open queue run from two strings.
	 */
	private static native void createTaskAutoOpenCancle() /*-{
		$wnd.taskAutoOpenCancle = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::cancleAutoOpenQueueExecution(Ljava/lang/String;Ljava/lang/String;));
    }-*/;

	/**
	 * The arguments are string, int, string.
	 */
	private static native void createTaskAutoOpenRemove() /*-{
		$wnd.taskAutoOpenRemoveItem = $entry(@com.sytavia.cube.client.workflow.task.TaskActionsHelper::removeAutoOpenQueueElement(Ljava/lang/String;ILjava/lang/String;));
    }-*/;

	/**
	 * Takes one string.
	 */
	private static native void createMethodsToLoadBundles() /*-{
		$wnd.loadAllBundles = $entry(@com.sytavia.cube.client.JsBundleLoader::importBundle(Ljava/lang/String;));
	}-*/;

	/**
	 * A plain object and a string.
	 */
	private static native void createMethodToManageAdaptiveCards() /*-{
		$wnd.manageAdaptiveCards= $entry(@com.sytavia.cube.client.adaptiveCards.AdaptiveCardUtil::manageAdaptiveCards(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;));
    }-*/;

	/**
	 * Closure over mep, with one string.
	 */
	private static native void createMethodToUpdateInformationObjectState(MainEntryPoint mep) /*-{
		$wnd.updateInformationObjectState= $entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::updateInformationObjectState(Ljava/lang/String;)(a0); });
 	}-*/;

	/**
	 * Takes one string.
	 */
	private static native void createMethodShowViewerSettingsDlg() /*-{
		$wnd.showViewerSettingsDlg = $entry(@com.sytavia.cube.client.dms.document.DocComponent::showViewerSettingsDlg(Ljava/lang/String;));
 	}-*/;

	/**
	 * Takes two strings.
	 */
	private static native void createMethodToShowCheckinKeychange() /*-{
		$wnd.showCheckinKeychange = $entry(@com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog::showCheckinKeychange(Ljava/lang/String;Ljava/lang/String;));
 	}-*/;

    /**
     * Takes one string.
     */
    private static native void createMethodToFireViewerActivated() /*-{
		$wnd.fireViewerActivated = $entry(@com.sytavia.cube.client.dms.document.DocComponent::fireViewerActivated(Ljava/lang/String;));
	}-*/;

	/**
	 * Closure over mep, with one string.
	 */
	private static native void createMethodToTriggerCustomTabInMainWindow(MainEntryPoint mep) /*-{
		$wnd.triggerCustomTabInMainWindow=$entry(function(a0) { return mep.@com.sytavia.cube.client.MainEntryPoint::triggerCustomTabInMainWindow(Ljava/lang/String;)(a0); });
	}-*/;
}
