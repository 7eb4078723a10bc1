/*
 * Shows one or more DMS documents in a GWT panel and keeps the chosen viewer in step with the
 * selected representation and part document. There are three viewers: the OCX viewer, driven
 * through global JavaScript functions; the HTML5 viewer, reached through a lazily created
 * ViewerWrapper; and a plain frame that loads ShowDocumentServlet URLs built by createURL. The
 * constructor resolves the viewer type and the sessions, builds the ribbon and the panel layout,
 * and registers the component in the cache under its tab session. onShow then either fetches the
 * server view with getDocComponentView or loads the frame, and changeDocument runs the old
 * document through a dirty check with save, rollback or cancel before the new one is loaded. The
 * same class also shows content links, lays out the comments (feeds) panel, inserts mail headers,
 * and tears everything down through clear and then destroy.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.http.client.URL;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.additionalelements.client.AdditionalElementsHelper;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.dms.breadcrumb.BreadCrumb;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab;
import com.sytavia.cube.client.dms.document.ribbon.DocComponentRibbon;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.mail.MailHeaderViewer;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cube.client.dms.objects.PartDocuments;
import com.sytavia.cube.client.dms.objects.Representation;
import com.sytavia.cube.client.dms.objects.Representations;
import com.sytavia.cube.client.dms.objects.mail.MailDocumentPart;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.KeyChangeToolbar;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.JSConnectableViewer;
import com.sytavia.viewer.html5viewer.client.ViewerClientFactoryImpl;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerWrapper;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.ViewingService;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.DocumentViewingSettingsDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Komponente zur Darstellung eines Dokuments.
 * 
 */
public class DocComponent extends SimplePanel implements HasInformationTransferObject, IsDestroyable {
	/**
	 * Prefix für die automatisch erzeugten Viewertabsessions.
	 */
	public static final String AUTOGENERATED_TABSESSION_PREFIX = "autogenerated_";
	
	/**
	 * CSS classes for the web browser viewer: clearDisplay adds fadeOut when the document is
	 * emptied, and documentFadeInIfFadeOut replaces it with fadeIn once a new URL or content link
	 * is shown.
	 */
	private static final String STYLE_FADE_OUT = "fadeOut";
	private static final String STYLE_FADE_IN = "fadeIn";

	/**
	 * historyBack and historyForward set these flags, and the next addHistory reads them: it keeps
	 * the forward entries and does not add again the entry just navigated to. addHistory sets both
	 * back to false at its end.
	 */
	private boolean historyBackPressed = false; // Variable für History-Buttons
	// (de-)aktivieren
	private boolean historyForwardPressed = false; // Variable für
	// History-Buttons
	// (de-)aktivieren
	private boolean bDocComponentInitialized = false; // Variable für nachladen
	// alle
	// "DocComponent"-Daten

	private BreadCrumb breadCrumb = null;
	/**
	 * The header currently inserted above documentPanel for a mail part, or null;
	 * decorateWithMailHeaderOrHide replaces it and hideMailHeader removes it together with the
	 * mail CSS classes.
	 */
	private MailHeaderViewer mailHeader = null;
	/**
	 * Counts the ticks of the polling timer in waitForGitInit; the timer stops at 100 ticks, which
	 * at one tick per 300 ms is about 30 seconds. The counter is not set back to 0 when a new wait
	 * starts, so ticks from earlier waits count toward the same limit.
	 */
	private int counterToCheckInitializationOfGit = 0;
	/**
	 * -1 means no part document or representation has been chosen yet. createURL adds the rep,
	 * partdoc and partdoccount parameters only when the representation number is 0 or more, and
	 * executeChangeDocument sets both numbers back to -1 for every new document.
	 */
	private int displayedPartDocumentNumber = -1;
	private int displayedRepresentationNumber = -1;
	/**
	 * View data for the shown documents as answered by getDocComponentView. It is null until then,
	 * which is why getInformationTransferObject, canShowFeeds callers and
	 * showCustomRibbonElementsFromScripting check it or its display before use.
	 */
	protected DocComponentView docComponentView;
	/**
	 * Holds the first entry of docIds; getDocId returns an empty string instead while docIdEmpty
	 * is true, so callers never see a stale id for a component started without a document.
	 */
	private String docId = "";
	private boolean docIdEmpty = false; // wenn ohne Dokument gestartet wurde
	/**
	 * Ids sent to getDocComponentView. More than one entry makes this a multi-document view: the
	 * part document panel is skipped and onShow1 reloads instead of checking for a newer state.
	 */
	private List<String> docIds = null;
	/**
	 * The left side holds partDocPanel and the right side holds the frame; the left side is hidden
	 * until changePartDocumentPanelVisibility shows it.
	 */
	private CubeHorizontalSplitPanel documentPanel = new CubeHorizontalSplitPanel(true, false);
	/**
	 * When set, the frame shows this URL instead of a servlet URL and fetchDocComponentView makes
	 * no server call; createURL still appends the annotation, read-only and session parameters to
	 * it.
	 */
	private String documentUrl = null;
	/**
	 * Hosts the web browser viewer and the servlet page; unloadFrame empties it by loading
	 * about:blank after detaching it.
	 */
	private Frame frame = new Frame();
	/**
	 * Maps each part document number to its entry in partDocPanel, so changePartDocument can mark
	 * only the chosen part as active.
	 */
	Map<Integer, GroupElement> groupElementsMapPartDocuments = new HashMap<>();
	/**
	 * Sent as the hl parameter; setViewerBasedData forces it on for the HTML5 viewer, and
	 * toggleHighlight changes it at run time.
	 */
	private boolean highlightActive = false;
	/**
	 * Visited document references, with historyPointer on the current one; -1 means the list is
	 * still empty.
	 */
	private ArrayList<String> history = new ArrayList<>();
	private int historyPointer = -1;
	/**
	 * Set by showFrame once the frame has its first URL. changeDocument does nothing until this or
	 * initBySpecialContent is true, and onShow1 uses it to choose between first load and refresh.
	 */
	private boolean init = false;
	/**
	 * Vertical stack inside outerMainPanel: an optional viewing message, content link or mail
	 * header on top, and documentPanel below as the full-sized widget.
	 */
	CubeVerticalDivPanel mainPanel = new CubeVerticalDivPanel();
	/**
	 * "a" followed by the current time in milliseconds. The same value is the frame's name and id,
	 * the key passed to every global OCX function, and the window name given to the ViewerWrapper.
	 */
	private String name = "a" + System.currentTimeMillis();
	/**
	 * Lists the part documents of the selected representation for the web browser viewer; filled
	 * by addPartDocumentsForSelectedRepresentation.
	 */
	private VerticalPanel partDocPanel = new VerticalPanel();
	/**
	 * Sent as readonlymode, together with minimalContentReadonlyDisplay; isCurrentReadOnly also
	 * reads it.
	 */
	private boolean readOnlyMode = false;
	/**
	 * Sent to the HTML5 viewer as showactionbuttons; setEmbedded also turns comments off for
	 * embedded non-HTML5 views.
	 */
	private boolean embedded = false;
	private Representations representations = null;
	private DocComponentRibbon ribbon;
	/**
	 * Passed unchanged as the rmdb servlet parameter; isRetentionDocument tests it for the value
	 * 1.
	 */
	private int rmdb;
	/**
	 * createURL sends showAnnotationForWebViewer for the web browser viewer and showAnnotation for
	 * all others; the constructor derives the web viewer value from showAnnotation and the user's
	 * preference.
	 */
	private boolean showAnnotation = true;
	private boolean showAnnotationForWebViewer = true;
	/**
	 * Key under which the component sits in the cache; static entry points such as
	 * showViewerSettingsDlg and addFilesWithParentApplication find the component again by this
	 * value.
	 */
	private String tabSession = "";
	/**
	 * Added to URLs as parenttabsession only when it is not empty, and used to refresh the grid
	 * row after a save.
	 */
	private String parentTabSession= "";
	/**
	 * Derived from tabSession in the constructor; every user preference lookup and service call of
	 * this class uses it.
	 */
	private String subSession = "";
	/**
	 * Repeating timer that polls the server until GIT reports ready; null when no wait is running,
	 * which also stops late answers from showing the frame twice.
	 */
	private Timer timerToCheckInitializationOfGit;
	/**
	 * The viewer type actually in use; changeRepresentation and onViewingNotPossible replace it
	 * through setViewerBasedData.
	 */
	private CubeViewerType viewerType = null;
	/**
	 * The type the constructor resolved. The public changeRepresentation goes back to it, for
	 * example after onViewingNotPossible switched to the web browser viewer.
	 */
	private CubeViewerType viewerTypeInital = null;
	/**
	 * Also serves as the destroyed marker: destroy sets it to null and isDestroyed tests only this
	 * field.
	 */
	private DocComponentVersionInfoBar docComponentVersionBar = new DocComponentVersionInfoBar(this);
	/**
	 * Created lazily by getViewerWrapper and only for the HTML5 viewer, so it stays null for the
	 * OCX and web browser viewers.
	 */
	private ViewerWrapper viewer;
	/**
	 * Identifies the viewer's tab object on the server; sent with saves, dirty checks and
	 * rollbacks, and used by checkDirtyStateOnServerForContentCleanupAsyncImpl to match cleanup
	 * tabs.
	 */
	private String viewerTabSession = null;
	/**
	 * Links the component to a workitem tab; getTabSessionForContentCleanUp then uses that tab's
	 * session instead of viewerTabSession.
	 */
	private String workitemid = null;

	/**
	 * Read once at construction; the part document double click checks it before opening the
	 * native application.
	 */
	private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
	/**
	 * Navigation entry of the ribbon; its ribbon type TASK switches comment positions and viewer
	 * settings to their in-task variants.
	 */
	private NavigationTabInfo tabinfo;
	private boolean indexOnly;
	private boolean findSimilardocuments;
	private boolean wikiDocument;	
	/**
	 * Inserted at the top of mainPanel by onViewingNotPossible and removed again by
	 * restoreViewerType.
	 */
	private InlineMessageBox html5messagePanel = new InlineMessageBox();	
	/**
	 * Ensures a documentUrl is loaded into the frame only once per URL; setDocumentUrl sets it
	 * back to false.
	 */
	private boolean urlFrameLoaded = false;
	/**
	 * Run by updateRights after the HTML5 action toolbar has been repainted.
	 */
	private CubeHandler documentTemplateRibbonHandler = null;	
	private CubeHandler documentTemplateDeletePartHandler = null;
	/**
	 * The tab that contains this component; it supplies the navigation for scripting, the HTML5
	 * connector and the KeyChangeTab toolbar.
	 */
	private CubeTab parentSourceTab = null;

	/**
	 * The first widget is the comments feedsPanel and the second is mainPanel; the split is kept
	 * in percent and its orientation follows the user's comment position.
	 */
	private CubeSplitPanelDynamicOrientation outerMainPanel = new CubeSplitPanelDynamicOrientation();
	private FeedsPanel feedsPanel;
	/**
	 * Sent as partdoccount next to rep and partdoc in servlet URLs.
	 */
	private int partDocCountOnSelectedRepresentation;
	/**
	 * A non-empty value marks a document change in progress. changeDocument only records a further
	 * id here while one is running, and resetDocIdForDocumentChange clears it at the end, on
	 * cancel or on failure.
	 */
	private String documentIdForNextView = null;
	/**
	 * Preview mode changes several paths: clear releases the server tab object, the ribbon is
	 * rebuilt on document change, onShow1 does no reload, and onViewingNotPossible offers a button
	 * instead of switching viewers.
	 */
	private boolean previewMode;
	/**
	 * Zähler für Aufrufe von changeDocument.
	 */
	private int changeDocCount = 0;
	/**
	 * Wenn aktiv, wird nur die Mindestmenge an Information schreibgeschützt angezeigt.
	 */
	private boolean minimalContentReadonlyDisplay = false;

	/**
	 * Die Versionsinfo kann im Vorschaumodus deaktiviert werden.
	 */
	private boolean loadVersionInfoInPreviewMode = false;
	/**
	 * Funktion für Dialog-Save-Button
	 */
	private SaveHandler saveHandler = null;
	/**
	 * When false, clear does not call fireOnClose on the HTML5 viewer.
	 */
	private boolean showDocument = true;
	/**
	 * When true, canShowFeeds returns false whatever the document display allows.
	 */
	private boolean forceCommentDisabled = false;
	/**
	 * Set when the state lookup in executeChangeDocument fails; onShow then does nothing, and
	 * executeChangeDocument sets it back to false for the next document.
	 */
	private boolean loadedWithError = false;
	/**
	 * contentLink and commentsOnly make the component show a link panel or only comments; the view
	 * callback in executeChangeDocumentAfterRightsCheck then loads nothing into the viewer.
	 */
	private boolean contentLink = false;
	private boolean commentsOnly = false;
	/**
	 * Shown at the top of mainPanel instead of documentPanel while a content link is displayed.
	 */
	private SimplePanel contentLinkPanel = new SimplePanel();
	/**
	 * Set when a content link or the comments-only view was shown before any frame load, so
	 * changeDocument works even though init is still false.
	 */
	private boolean initBySpecialContent = false;	
	/**
	 * Last part resolved for the mail header, so repeated load notices for the same part id skip
	 * the server lookup.
	 */
	private PartDocument lastLoadedPart;

	/**
	 * Kept so setViewerBasedData can recompute highlighting from the original properties when the
	 * viewer type changes later.
	 */
	private DocComponentPropertyObject docComponentPropertyObject = null;
	/**
	 * True when the resolved initial type equals the type requested by the properties or by the vt
	 * URL parameter; fetchDocComponentView then sends that type to the server.
	 */
	boolean initialViewerTypeForced;
	
	
	/**
	 * The order matters: indexOnly, wikiDocument and subSession must be set before
	 * setViewerBasedData, because the viewer type lookup reads the subsession's preferences and
	 * isHTML5Viewer reads those flags. The viewer wrapper is then created for the resolved type,
	 * and docIds must be known before the viewer tab session id is generated from them.
	 */
	public DocComponent(DocComponentPropertyObject docComponentPropertyObject) {
		this.docComponentPropertyObject = docComponentPropertyObject;
		
		this.indexOnly = docComponentPropertyObject.isIndexOnly();
		this.wikiDocument = docComponentPropertyObject.isWikiDocument();
		this.contentLink = docComponentPropertyObject.isContentLink();
		this.commentsOnly = docComponentPropertyObject.isCommentsOnly();
		this.rmdb = docComponentPropertyObject.getRmdb();
		String tabsession = docComponentPropertyObject.getTabSession();
		
		// A missing or empty tab session falls back to the current time in milliseconds, which
		// gives each such component its own cache key.
		if(tabsession != null && !tabsession.isEmpty()){
			this.tabSession = tabsession;
		}else{
			this.tabSession = String.valueOf(System.currentTimeMillis());
		}
		this.parentTabSession = docComponentPropertyObject.getParentTabSession();
		this.subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);	
		
		CubeViewerType forcedViewerType = CubeViewerType.convert(this.docComponentPropertyObject.getForcedViewerType());
		setViewerBasedData(forcedViewerType, this.docComponentPropertyObject, false);
		viewerTypeInital = getViewerType();
		// The initial type counts as forced only if preference and availability checks left the
		// requested type unchanged; for example, an HTML5 request on a system without the HTML5
		// viewer resolves to WEBBROWSER, and the flag stays false.
		if(((forcedViewerType == viewerTypeInital) || (getForcedViewerTypeFromUrl() == viewerTypeInital))){
			initialViewerTypeForced = true;
		}
		viewer = getViewerWrapper();
		this.documentUrl = docComponentPropertyObject.getUrl();
		this.docIds = docComponentPropertyObject.getDocIds();
		// A null list, an empty list or an empty first id all count as "started without a
		// document".
		this.docIdEmpty = docIds == null || docIds.isEmpty() || "".equals(docIds.get(0));
		this.readOnlyMode = docComponentPropertyObject.isReadOnlyMode();
		this.showAnnotation = docComponentPropertyObject.isShowAnnotation();
		
		if(docComponentPropertyObject.getViewerTabSession() != null && !docComponentPropertyObject.getViewerTabSession().isEmpty()){
			this.viewerTabSession = docComponentPropertyObject.getViewerTabSession();
		}else{
			this.viewerTabSession = AUTOGENERATED_TABSESSION_PREFIX + generateTicketId(docIds);
		}
		this.workitemid = docComponentPropertyObject.getWorkItemId();
		
		initAdditionalMembers();
		
		// Ribbongruppe für aktuelle TabSession erstellen
		this.showAnnotationForWebViewer = MainEntryPoint.get().getCache().getUserPreferences(this.subSession).isShowAnnotationsForWebViewer() && this.showAnnotation;
		// DocComponentRibbon.init receives this component and returns the tab info whose
		// createInstance yields the ribbon; the ribbon must exist before
		// fillRepresentationsGroupInRibbon or changeRepresentation use it.
		this.tabinfo = DocComponentRibbon.init(this);
		this.ribbon = (DocComponentRibbon) this.tabinfo.createInstance();
		initDocComponent();
		// clear removes this cache entry again; the dirty-check loops and the static entry points
		// iterate or look up this map.
		MainEntryPoint.get().getCache().addDocComponent(this.tabSession, this);
		this.frame.addStyleName("docComponent-iframe");
		// Named before it is attached: the browser names the frame's window only when it creates it,
		// and the viewer wrapper finds the viewer's window by this name.
		this.frame.getElement().setAttribute("name", this.name);
	}

	/**
	 * With resetInitialViewerType the given type is taken as it is; otherwise it passes through
	 * getViewerType, which applies the URL, preference and availability fallbacks. highlightActive
	 * is recomputed each time, so a switch to HTML5 always turns highlighting on.
	 */
	final void setViewerBasedData(CubeViewerType viewerType, DocComponentPropertyObject propertyObject, boolean resetInitialViewerType) {
		this.viewerType = resetInitialViewerType ? viewerType : getViewerType(viewerType, this.subSession);
		this.highlightActive = isHTML5Viewer() || propertyObject.isHighlightActive();
	}

	/**
	 * @param docComponentPropertyObject Objekt mit den Viewerdaten
	 * @param saveHandler Handler der vom Save-Button des Dialogs ausgeführt werden soll
	 * @see #setSaveHandler(SaveHandler)
	 */
	public DocComponent(DocComponentPropertyObject docComponentPropertyObject, SaveHandler saveHandler) {
		this(docComponentPropertyObject);
		setSaveHandler(saveHandler);
	}

	/**
	 * Returns the viewertype to use for displaying the documents.
	 * If no explicit viewer type is passed and viewer type in URL exists, URL viewer type will be returned.
	 * If parameter is not passed and no URL viewer type exists, the users viewer type will be returned.
	 * If user has ocx and it is not available, web browser viewer will be returned.
	 * If user has html5 and it is not available, web browser viewer will be returned
	 * @param viewerType Explicit viewer type or <code>null</code>
	 * @param session Session name
	 * @return Current valid viewer type
	 */
	public static CubeViewerType getViewerType(CubeViewerType viewerType, String session) {
		// Example: with a null argument, no vt parameter and an HTML5 preference, the result is
		// HTML5 if the cache reports the HTML5 viewer available and WEBBROWSER if not; an OCX
		// choice outside Internet Explorer also becomes WEBBROWSER.
		if(viewerType == null || viewerType.isDefault()){
			viewerType = getForcedViewerTypeFromUrl();
		}
		if(viewerType.isDefault()){
			viewerType = CubeViewerType.convert(MainEntryPoint.get().getCache().getUserPreferences(session).getViewerType());
		}
		// && binds tighter than ||, so this reads (OCX and not Internet Explorer) or (HTML5 and
		// not available).
		if(viewerType.isOCX() && !BrowserHelper.isIE() || viewerType.isHTML5() && !MainEntryPoint.get().getCache().isHTML5ViewerAvailable()){
			viewerType = CubeViewerType.WEBBROWSER;
		}
		return viewerType;
	}
	
	/**
	 * Gets the forced viewer type from URL.
	 * @return Forced viewer type or the default viewer type if not set.
	 */
	private static CubeViewerType getForcedViewerTypeFromUrl() {
		// The vt request parameter goes through the same conversion as the stored preference
		// value.
		return CubeViewerType.convert(PostLoginControler.getRequestParameter("vt"));
	}

	/**
	 * Resolves the type as if nothing were forced, so URL, preference and availability alone
	 * decide.
	 */
	public static boolean isHtml5ViewerMainViewer(String session){
		return getViewerType(null, session).isHTML5();
	}
	
	/**
	 * Only removes the message inserted by onViewingNotPossible; the viewer type itself is
	 * restored by setViewerBasedData in changeRepresentation.
	 */
	private void restoreViewerType() {
		this.html5messagePanel.removeFromParent();
	}

	/**
	 * Adds a reference to history.
	 * 
	 * @param hid
	 */
	public void addHistory(String hid) {
		// True when the pointer is not on the last entry, i.e. the user went back. Example:
		// history [A,B,C] with pointer 1 after historyBack. addHistory(B) keeps all three entries
		// and adds nothing, while addHistory(D) without a button press first drops C and then
		// appends D, giving [A,B,D] with pointer 2.
		if (history.size() - 1 > historyPointer) {
			if (!(historyBackPressed || historyForwardPressed)) {
				for (int i = history.size() - 1; i > historyPointer; i--) {
					history.remove(i);
				}
			}
			// Adds the reference only when it differs from the current entry, so reloading the
			// current document does not duplicate it.
			if (!hid.equals(history.get(historyPointer))) {
				history.add(hid);
				historyPointer++;
			}
		} else {
			// At the end of the list, a forward press has just moved onto this entry, so only
			// other calls append; with an empty list this turns the pointer from -1 into 0.
			if (!historyForwardPressed) {
				history.add(hid);
				historyPointer++;
			}
		}
		historyBackPressed = false;
		historyForwardPressed = false;
	}

	/**
	 * Add the documents to the part document panel for the selected
	 * representation.
	 * 
	 * @param representation
	 */
	public void addPartDocumentsForSelectedRepresentation(Representation representation) {
		// The view can turn the part document panel off completely; then neither the panel nor the
		// visibility preference is touched.
		if((docComponentView != null) && !docComponentView.ifShowPartDocumentPanel()) {
			return;
		}
		
		// part document panel only for a single document outside of OCX and HTML5 viewer
		if ((docIds.size() == 1) && !isOCXViewer() && !isHTML5Viewer()) {
			// A null representation, as passed after GIT initialization, falls back to the default
			// representation, but only once the view data has been loaded.
			if ((null == representation) && this.bDocComponentInitialized && (this.representations != null)) {
				representation = this.representations.getDefaultRepresentation();
			}
			// The panel is emptied before the null check, so a missing representation leaves an
			// empty panel.
			this.partDocPanel.clear();

			if (representation == null) {
				return;
			}

			// Part documents and their count are taken from the list meant for the PDF viewer.
			PartDocuments partDocuments = representation.getPartDocumentsForPdfViewer();
			int partDocumentCountNonOCXOnly = partDocuments.getPartDocumentCount();

			@SuppressWarnings("unchecked")
			Map<Integer, PartDocument> documents = partDocuments.getPartDocuments();
			try {
				if (documents != null) {
					Iterator<PartDocument> iterator = documents.values().iterator();
					boolean firstPart = true;

					while (iterator.hasNext()) {
						PartDocument partDocument = iterator.next();
						int pdNumber = partDocument.getPartDocumentNumber();
						String name = partDocument.getName();
						if (name == null) {
							name = Intl.getIntl().TXT_REP_UNKNOWN();
						}
						String description = name;
						if (!(isOCXViewer() || isHTML5Viewer()) || (pdNumber != -1)) {

							// With exactly one part document, that part becomes the displayed one,
							// so createURL requests it directly.
							if (partDocumentCountNonOCXOnly == 1) {
								this.displayedPartDocumentNumber = pdNumber;
							}

							AbstractImagePrototype fileTypeImage = MainEntryPoint.get().getImages().createFileTypeImage(partDocument.getFileTypeImage());

							GroupIcon32 groupIcon = new GroupIcon32(name, fileTypeImage, true, true);

							// Final copy, so each entry's click handlers refer to the
							// representation this list was built for.
							final Representation selectedRepresentation = representation;
							GroupElement groupElement = new GroupElement(groupIcon, description, "partdocumentimage") {

								/**
								 * Change part document.
								 */
								@Override
								public void onClick() {
									DocComponent.this.changePartDocument(selectedRepresentation, partDocument);
								}

								@Override
								public void onDblClick() {
									// A double click opens the part in the native application only
									// when the cached menu rights allow it.
									if (DocComponent.this.menuRights.canOpenInExternalApplication()) {
										MainEntryPoint.get().showDocumentInNativeApplication(docId, selectedRepresentation.getRepresentationNumber(), partDocument.getPartDocumentNumber(), tabSession);
									}
								}
							};

							// The first entry starts active to match the part the frame shows
							// first.
							if (firstPart) {
								groupElement.setActivated(true);
								firstPart = false;
							}

							// Entries are keyed by part number; changePartDocument walks this map
							// to move the active mark.
							this.groupElementsMapPartDocuments.put(pdNumber, groupElement);
							this.partDocPanel.add(groupElement);					
						}else{
							// If OCX viewer and part docoument panel is displayed, then default document part must be set to 0
							this.displayedPartDocumentNumber = 0;
						}
					}
				}
			} catch (Exception e) {
				// Any error while building the entries is shown to the user instead of breaking
				// the representation change.
				MainEntryPoint.showException(e);
			}
		}

		// This preference check runs for every viewer type, after the panel has been built: 0 and
		// 1 hide the panel and 2 shows it.
		int showPartDocumentsPanelIs = MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(this.tabSession)).getShowPartDocumentsPanel();	
		if (showPartDocumentsPanelIs == 1 || showPartDocumentsPanelIs == 0) {
			// part document panel must be hidden:
			changePartDocumentPanelVisibility(false);
		}
		
		if (showPartDocumentsPanelIs == 2) {
			// part document panel must be shown:
			changePartDocumentPanelVisibility(true);
		}
		
	}

	/**
	 * Fills the list of available representations.
	 */
	final void fillRepresentationsGroupInRibbon(boolean defaultRepresentation, boolean doNotDisplayDoc) {
		// Chooses between the plain representation group and the selector group, and for the
		// selector also switches the viewer to the chosen representation.
		Representation representation = null;
		boolean keepPanel = true;

		// Without view data, without the representation panel or without representations, only the
		// plain group is shown and nothing is switched.
		if ((docComponentView == null || !docComponentView.ifShowRepresentationPanel()) || representations == null || representations.getRepresentations() == null || representations.getRepresentations().size() == 0) {
			ribbon.fillRepresentationGroup();
		} else {
			ribbon.fillRepresentationSelectorGroup();
			// The default representation is selected in the selector first; the chosen one is
			// selected again after the switch below.
			this.ribbon.getSelector().selectRepresentation(representations.getDefaultRepresentation().getRepresentationNumber());
			// Asking for the default sets keepPanel to false, so the web browser viewer reloads
			// the frame for it.
			if (defaultRepresentation) {
				representation = representations.getDefaultRepresentation();
				keepPanel = false;
			} else {
				// With nothing displayed yet, the server's selected representation wins; otherwise
				// the representation already on screen is kept, looked up by its number.
				if ((this.displayedRepresentationNumber < 0) && (representations.getSelectedRepresentation() != null)) {
					representation = representations.getSelectedRepresentation();
				} else {
					representation = this.representations.getRepresentations().get(Integer.valueOf(this.displayedRepresentationNumber));
				}
			}
			if (representation != null) {
				// The switch keeps the current viewer type, since the last argument is false. The
				// part documents are added again afterwards, because changeRepresentation returns
				// early when the number is already displayed and would otherwise leave the panel
				// unbuilt.
				changeRepresentation(representation, keepPanel, doNotDisplayDoc, false);
				addPartDocumentsForSelectedRepresentation(representation);
				this.ribbon.getSelector().selectRepresentation(representation.getRepresentationNumber());
			}
		}
	}

	/**
	 * Only replaces the ids; no view is fetched and nothing is reloaded here.
	 */
	public void changeWikiDocument(String docid) {
		List<String> l = new ArrayList<>();
		l.add(docid);
		this.docIds = l;
		this.docId = docid;
	}

	/**
	 * Only the HTML5 viewer is told about a document change in progress; the other viewers ignore
	 * this.
	 */
	public void setChangeDocClassActive(boolean active) {
		if (isHTML5Viewer()){
			getViewerWrapper().setChangeDocClassActive(active);
		}
	}

	/**
	 * This method changes the document which is loaded into the viewer for new
	 * documents.
	 * 
	 * @param id
	 */
	public void changeDocument(String id) {
		// Keeps the current index-only, wiki, content link, comments-only and read-only flags and
		// changes only the id.
		DocumentStateProperties documentStateProperties = getDocumentStateProperties();
		documentStateProperties.setDocId(id);
		changeDocument(documentStateProperties, null, false, true);
	}

	
	/**
	 * Takes a snapshot of the current flags; changing the returned object does not affect the
	 * component until it is passed to changeDocument.
	 */
	public DocumentStateProperties getDocumentStateProperties(){
		DocumentStateProperties documentStateProperties = new DocumentStateProperties();
		documentStateProperties.setDocId(docId);
		documentStateProperties.setCommentsOnly(commentsOnly);
		documentStateProperties.setContentLink(contentLink);
		documentStateProperties.setIndexOnly(indexOnly);
		documentStateProperties.setReadOnly(readOnlyMode);
		documentStateProperties.setWikiDocument(wikiDocument);
		return documentStateProperties; 		
	}
	
	/**
	 * Wird aufgerufen, wenn beim Laden des Dokuments ein Fehler auftritt.
	 */
	protected void onViewingError() {
		//Hook für abgeleitete Klassen
	}
	/**
	 * Dokument ändern.
	 */
	public void changeDocument(DocumentStateProperties documentStateProperties, final CubeHandler afterConfirmDialogHandler, final boolean suppressCancel, final boolean showPleaseWait) {
		// Before the first frame load or special content there is nothing to change, and the call
		// is ignored.
		if (this.init || this.initBySpecialContent) { 
			String id = documentStateProperties.getDocId();
			// Asking for the document already shown does nothing, unless the component is empty.
			if (id != null && id.equals(getDocId()) && !this.docIdEmpty){
				return;
			}
			// Counts every change attempt that passed the same-id check, including those that only
			// record a pending id.
			this.changeDocCount++;
			// While a change is running, a further call only stores its id in
			// documentIdForNextView and returns without starting a second change.
			boolean hadPendingViewCall = this.documentIdForNextView != null && !this.documentIdForNextView.isEmpty();
			this.documentIdForNextView =  id;
			if (hadPendingViewCall) {
				//es läuft bereits ein Dokumentwechsel
				return;
			}
		
			// Panel visibility, the error flag and the version bar are reset before the dirty
			// check, so a cancelled change still finds the document panel visible.
			reinitializePanelVisibilityOnChange();
			this.loadedWithError=false;
			this.docComponentVersionBar.clear();
			setChangeDocClassActive(true);
			// Runs once the old document has been saved or rolled back; on cancel the pending
			// marker is cleared so a later change can start.
			final CubeHandler clearHandler = new CubeHandler() {
				@Override
				public void execute() {
					executeChangeDocument(documentStateProperties, afterConfirmDialogHandler, showPleaseWait);
				}
	
				@Override
				public void executeOnCancel() {
					resetDocIdForDocumentChange();
					if (afterConfirmDialogHandler != null) {
						afterConfirmDialogHandler.executeOnCancel();
					}
				}
			};
			
			// Otherwise the old document goes through the dirty check first; the dialog gets a
			// cancel button only when no caller handler is given and suppressCancel is false, and
			// the component is not cleared afterwards.
			if(this.docIdEmpty) {
				//keine Dokumentänderung notwendig
				clearHandler.execute();
			} else {
				//Änderungen am alten Dokument speichern
				onCloseRequested(clearHandler, afterConfirmDialogHandler == null && !suppressCancel, false);
			}			
		}
	}

	/**
	 * Führt den eigentlichen Dokumentwechsel für {@link #changeDocument(DocumentStateProperties, CubeHandler, boolean, boolean)} aus
	 * 
	 * @param documentStateProperties
	 * @param afterConfirmDialogHandler
	 * @param showPleaseWait 
	 */
	protected void executeChangeDocument(DocumentStateProperties documentStateProperties, CubeHandler afterConfirmDialogHandler, final boolean showPleaseWait) {
		// Runs after the dirty check; the caller's handler runs first, before any state of this
		// component changes.
		String id = documentStateProperties.getDocId();
		
		if (afterConfirmDialogHandler != null) {
			afterConfirmDialogHandler.execute();
		}
		
		// The new document's flags are applied before the view is fetched, because isHTML5Viewer
		// and the view callback read them.
		setIndexOnly(documentStateProperties.isIndexOnly());
		setWikiDocument(documentStateProperties.isWikiDocument());
		setContentLink(documentStateProperties.isContentLink());
		setCommentsOnly(documentStateProperties.isCommentsOnly());
		// An empty or null id marks the component as showing no document.
		this.docIdEmpty = "".equals(id)	|| id == null;
		
		// An empty id only clears the display when there is no documentUrl; with a documentUrl the
		// else branch stores the empty id and refetches.
		if (this.docIdEmpty && this.documentUrl == null) {
			clearDisplay(id);
		} else {		
			List<String> lids = new ArrayList<>();
			lids.add(id);
			this.docIds = lids;
			this.docId = id;
			// The new document starts with no representation or part chosen, so createURL omits
			// rep and partdoc until the view data selects them.
			this.displayedPartDocumentNumber = -1;
			this.displayedRepresentationNumber = -1;
			
			// Non-HTML5 viewers are marked as not initialized, so a later onShow fetches the view
			// data again instead of only refreshing.
			if(!isHTML5Viewer()){
				this.bDocComponentInitialized = false;
			}
			// The state lookup is only awaited for success or failure; its result is not used. On
			// failure the pending marker is cleared, the onViewingError hook runs, and the
			// component is marked as loaded with an error.
			Settings.getDMSService().getInformationObjectCurrentState(id, MainEntryPoint.get().getCache().getSubSessionName(this.tabSession), false, true, new AsyncCallback<InformationObjectInfo>() {
				@Override
				public void onFailure(Throwable caught) {
					resetDocIdForDocumentChange();
					onViewingError();
					loadedWithError= true;
					ribbon.updateRights();
					MainEntryPoint.showException(caught);
				}
	
				@Override
				public void onSuccess(InformationObjectInfo info) {
					executeChangeDocumentAfterRightsCheck(id, showPleaseWait);
				}
			});
	
			// These steps run right away, not after the state answer: the HTML5 viewer and the
			// comments panel are emptied while the request is still pending.
			if (isHTML5Viewer()) {
				getViewerWrapper().clearDisplayedData();
			}
	
			removeCommentsPanel();
			
			// In preview mode the ribbon is cleared and its panels built again for the next
			// document.
			if ((getRibbon() != null) && this.previewMode) {	
				this.getRibbon().clear();
				this.getRibbon().initPanels(true);				
			}
			restoreViewerType();
		}
	}

	/**
	 * Führt body für {@link #executeChangeDocument(DocumentStateProperties, CubeHandler, boolean)} nach
	 * Überprüfung der Rechte aus.
	 * 
	 * @param id Die id des zu ändernden Dokuments
	 */
	protected void executeChangeDocumentAfterRightsCheck(final String id, final boolean showPleaseWait) {
		// The pending marker is cleared before the fetch, so a changeDocument arriving during the
		// fetch starts a new change.
		resetDocIdForDocumentChange();
		// Fetches fresh view data without refreshing, keeps the representation panel and fills the
		// representation group, then loads the document into the viewer.
		fetchDocComponentView(false, true, new CubeAsyncCallback<DocComponentView>() {

			@Override
			public void onSuccess(DocComponentView result) {
				// A component destroyed during the fetch, or one now showing a content link or
				// only comments, loads nothing into the viewer.
				if ((DocComponent.this.isDestroyed())  || DocComponent.this.contentLink || DocComponent.this.commentsOnly){
					return;
				}				
														
				// changeDocumentJSWithoutOCX does nothing for the HTML5 viewer, so only the web
				// browser frame is reloaded here; the OCX viewer gets the new id through the
				// global function.
				if(!isOCXViewer()){
					changeDocumentJSWithoutOCX(createURL(true));
				}else{
					JSDocConnect.changeDocumentJSWithOCX(name, id);
				}
				// The please-wait overlay is left showing here for the HTML5 viewer.
				if(!isHTML5Viewer()){
					MainEntryPoint.hidePleaseWait();		
				}
			}
			
		}, showPleaseWait, true, true);
	}

	/**
	 * Undoes displayContentLink: documentPanel becomes visible and full-sized again, and any link
	 * frame is unloaded.
	 */
	private void reinitializePanelVisibilityOnChange() {
		this.documentPanel.setVisible(true);
		this.mainPanel.remove(this.contentLinkPanel);
		this.mainPanel.setFullSizedWidget(this.documentPanel, false);
		mainPanel.resize();
		resetContentLinkPanel();
	}
	
	/**
	 * Replaces the document area with a content link panel and empties whichever viewer was
	 * active.
	 */
	public void displayContentLink(InformationObjectContentLink info) {
		if(isHTML5Viewer()){
			getViewerWrapper().clearDisplayedData();
		}else if(isOCXViewer()){
			JSDocConnect.changeDocumentJSWithOCX(name, docId);
		}
		// The change is finished at this point, so the pending marker is cleared.
		this.documentIdForNextView = null;
		this.documentPanel.setVisible(false);
		createContentLink(info, this.contentLinkPanel);
		this.mainPanel.insert(this.contentLinkPanel, 0);
		this.mainPanel.setFullSizedWidget(this.contentLinkPanel, false);
		if(isWebbrowserViewer()) {
			documentFadeInIfFadeOut();
		}
		mainPanel.resize();
		// A content link shown before any frame load counts as initialization, so changeDocument
		// works afterwards.
		if (!init) {
			initBySpecialContent = true;
		}
		MainEntryPoint.hidePleaseWait();
	}

	/**
	 * Entfernt alle Elemente des {@link #contentLinkPanel}.
	 */
	public void resetContentLinkPanel() {
		// Called on every document change, so a link frame does not keep loading in the
		// background.
		resetContentLinkPanel(this.contentLinkPanel);
	}

	/**
	 * Leert das übergebene Panel.
	 * <ul>
	 * <li>Entlädt einen enthaltenen {@link Frame}</li>
	 * <li>Leert das übergebene {@link SimplePanel}.
	 * </ul>
	 * @param panel Das zu leerende SimplePanel
	 */
	public static void resetContentLinkPanel(SimplePanel panel) {
		// A link frame is unloaded before the panel is cleared, so the external page stops
		// loading.
		Widget widget = panel.getWidget();
		if(widget instanceof Frame){
			unloadFrame((Frame) widget);
		}
		panel.clear();
	}	
	
	/**
	 * Entfernt den übergebenen {@link Frame} und entlädt dessen Inhalt.
	 * 
	 * @param frame Der zu entleerende <code>Frame</code>
	 */
	private static void unloadFrame(Frame frame) {
		// Detaching comes first, then about:blank stops the previous page.
		frame.removeFromParent();
		frame.setUrl("about:blank");
	}
	
	/**
	 * Wird intern verwendet, um {@link #frame} zu entleeren und neu anzuhängen.
	 */
	final void reattachFrameWithEmptyContent() {
		// changeDocumentJSWithoutOCX sets the new URL on a freshly reattached, empty frame, so the
		// previous document does not show during loading.
		unloadFrame(this.frame);
		attachFrame();
	}

	/**
	 * Builds either an external frame or an information panel into the given panel. Two forms of
	 * the link are used: the HTML-escaped text for display, and the URL with protocol prefix for
	 * opening.
	 */
	public static void createContentLink(InformationObjectContentLink info, SimplePanel panel) {
		resetContentLinkPanel(panel);
		panel.setVisible(true);
		String contentLink = getContentLinkUrlSafe(info);
		String contentLinkString = createContentLinkUrlForExternalDisplay(info);
		// The link is embedded in a frame only when the cache allows external display and the link
		// is a URL, or a UNC path in Internet Explorer, and is valid.
		if(MainEntryPoint.get().getCache().isShowContentLinkExternal() && isContentLinkExternalDisplay(info)){
			//Anzeige in Frame
			panel.setStyleName("content-link-external-panel");
			Frame frame = new Frame(contentLinkString);
			frame.setStyleName("content-link-external-frame");
			panel.setWidget(frame);
		}else{
			//Anzeige als Infopanel
			panel.setStyleName("content-info-panel");
			FlowPanel info1 = new FlowPanel();
			info1.setStyleName("image-text-panel");		
			String contentLinkHeadlineString = getContentLinkHeadlineString(info);
			Label headerLabel = new Label(contentLinkHeadlineString);
			headerLabel.setStyleName("content-text-headline-label");
			info1.add(headerLabel);

			FlowPanel headerPanel = new FlowPanel();
			headerPanel.setStyleName("spacer");
			info1.add(headerPanel);
			
			// The information panel shows a link icon next to a read-only text box holding the
			// escaped link text.
			Image fileTypeImage = new Image("images/icons2015/link.png", true);
			fileTypeImage.setStyleName("file-image");
			CubeHorizontalDivPanel divPanel = new CubeHorizontalDivPanel();
			TextBox textArea = new TextBox();
			textArea.setText(contentLink);
			textArea.setReadOnly(true);
			textArea.addStyleName("content-textbox");			
			//automatisch Text im TextBox selektieren
			textArea.addClickHandler(event -> textArea.selectAll());
			
			
			textArea.setTitle(contentLink);			
			divPanel.add(fileTypeImage);			
			divPanel.add(textArea);
			divPanel.setFullSizedWidget(textArea, false);
			info1.add(divPanel);

			FlowPanel headerFlowPanel = new FlowPanel();
			headerFlowPanel.setStyleName("spacer");
			info1.add(headerFlowPanel);
			
			// The open button appears only when the cache enables it and the link is valid; it
			// opens the prefixed URL in a new window.
			if(MainEntryPoint.get().getCache().isShowContentLinkOpenButton() && info.isValidContentLink()) {
				InlineLabel openLink = new InlineLabel();
				openLink.setText(Intl.getIntl().TOOLTIP_VIEW_NEW_WINDOW());
				openLink.addClickHandler((event) -> {
					MainEntryPoint.get().openWindow(contentLinkString, "_blank", "scrollbars=yes,status=yes,location=no,menubar=no,toolbar=no,resizable=yes", false);
				});
				openLink.setStyleName("linktext");
				SimplePanel lPanel = new SimplePanel(openLink);
				lPanel.setStyleName("linktextpanel");
				info1.add(lPanel);
			}
			
			panel.setWidget(info1);
		}
	}
	
	/**
	 * Gibt eine URL für die Anzeige in einem {@link Frame} zurück.<br>
	 * Der nötige Protokollheader wird vorangestellt, falls dieser nicht existiert.
	 * @param info InformationObjectContentLink
	 * @return Die für Frames modifizierte URL
	 */
	public static String createContentLinkUrlForExternalDisplay(InformationObjectContentLink info) {
		String contentLinkString = getContentLinkUrlSafe(info);
		if(!contentLinkString.contains("://") && info.isContentLinkTypeURL()){
			String prefix = CubeURL.getProtocol().startsWith("https") ? "https://" : "http://";
			contentLinkString = prefix + contentLinkString;
		}
		return contentLinkString;
	}
	
	/**
	 * @param info Objekt mit den Daten zum Content Link
	 * @return HTML-Encodierte URL, die den Text des Content Links enthält
	 */
	public static String getContentLinkUrlSafe(InformationObjectContentLink info) {
		// SafeHtmlUtils.fromString escapes HTML characters, so "a&b" comes back as "a&amp;b"; the
		// escaped text is what the text box and the frame URL get.
		return SafeHtmlUtils.fromString(info.getContentLink()).asString();
	}

	/**
	 * Prüft, ob der Link in einem <code>Frame</code> angezeigt werden kann.
	 * 
	 * @param informationObjectContentLink Objekt mit den Daten zum Content Link
	 * @return <code>true</code> wenn der Link angezeigt werden kann, sonst <code>false</code>
	 */
	public static boolean isContentLinkExternalDisplay(InformationObjectContentLink informationObjectContentLink) {
		// Invalid links are never framed, whatever their type.
		return (informationObjectContentLink.isContentLinkTypeURL() || isDisplayUNC(informationObjectContentLink)) && informationObjectContentLink.isValidContentLink() ;
	}

	/**
	 * Prüft, ob ein UNC-Link (Serverpfad) in einem externen <code>Frame</code> angezeigt werden kann.
	 * @param informationObjectContentLink Objekt mit den Daten zur Contentlink
	 * @return <code>true</code> wenn der Link im <code>Frame</code> angezeigt werden kann, sonst <code>false</code> 
	 */
	private static boolean isDisplayUNC(InformationObjectContentLink informationObjectContentLink) {
		// UNC paths are framed only in Internet Explorer.
		return informationObjectContentLink.isContentLinkTypeUNC() && BrowserHelper.isIE();
	}

	/**
	 * Ermittelt den String für den passenden Kontext der Contentlink.
	 * @param informationObjectContentLink
	 * @return String für die Headerzeile des Content Information Panels.
	 */
	private static String getContentLinkHeadlineString(InformationObjectContentLink informationObjectContentLink) {
		// Returns an empty headline when the link is neither a URL nor a UNC path.
		String headLine = "";
		
		// Archived links use the plain URL and UNC texts, while links not archived use the
		// _ARCHIVE variants.
		if(informationObjectContentLink.isArchived()){
			if (informationObjectContentLink.isContentLinkTypeURL()) {
				headLine = Intl.getIntl().TXT_CONTENT_LINK_HEADLINE_URL();
			} else if (informationObjectContentLink.isContentLinkTypeUNC()) {
				headLine = Intl.getIntl().TXT_CONTENT_LINK_HEADLINE_UNC();
			}
		}else{
			if (informationObjectContentLink.isContentLinkTypeURL()) {
				headLine = Intl.getIntl().TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE();
			} else if (informationObjectContentLink.isContentLinkTypeUNC()) {
				headLine = Intl.getIntl().TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE();
			}
		}

		return headLine;
	}
	
	/**
	 * Empties the active viewer when the new id is empty: the OCX viewer gets the empty id, the
	 * HTML5 viewer clears its data, and the web browser frame fades out.
	 */
	protected void clearDisplay(String docId) {
		if (isOCXViewer()) {
			JSDocConnect.changeDocumentJSWithOCX(this.name, docId);
		} else if (isHTML5Viewer()) {
			getViewerWrapper().clearDisplayedData();
		} else if(isWebbrowserViewer()) {
			addStyleName(STYLE_FADE_OUT);
			
			// In Internet Explorer the plugin frame is hidden through CubeDOM and its inline
			// display style is then cleared again.
			if (BrowserHelper.isIE()) {
				Element plugin = this.frame.getElement();
				CubeDOM.hidePluginFrame(plugin);
				plugin.getStyle().clearDisplay();
			}
		}
		
		removeCommentsPanel();
	}

	/**
	 * Entfernt das {@link #feedsPanel} (falls vorhanden).
	 */
	final void removeCommentsPanel() {
		// Destroys the comments panel and relayouts outerMainPanel so the document takes the freed
		// space.
		if (this.feedsPanel != null) {
			this.feedsPanel.removeFromParent();
			this.feedsPanel.destroy();
			this.feedsPanel = null;
			updateCommentLayout();
		}
	}
	
	/**
	 * Does nothing for the HTML5 viewer; the web browser frame is emptied, given the new URL, gets
	 * its mail header updated and fades in.
	 */
	protected void changeDocumentJSWithoutOCX(String url) {
		if (!isHTML5Viewer()) {
			reattachFrameWithEmptyContent();
			this.frame.setUrl(url);			
			updateMailHeaderForCurrentPartDocument();
			documentFadeInIfFadeOut();
		}
	}
	
	/**
	 * fadeIn is added only when the component had faded out, so a first load does not animate.
	 */
	final void documentFadeInIfFadeOut() {
		if(getStyleName().contains(STYLE_FADE_OUT)) {
			removeStyleName(STYLE_FADE_OUT);
			addStyleName(STYLE_FADE_IN);
			
		}
	}
	/**
	 * Change part document.
	 * 
	 * @param representation
	 *            Representation.
	 * @param partDocument
	 *            Part document
	 */
	protected void changePartDocument(Representation representation, PartDocument partDocument) {
		// Choosing the part already shown does nothing.
		int partDocumentNumber = partDocument.getPartDocumentNumber();
		if (this.displayedPartDocumentNumber == partDocumentNumber) {
			return;
		}
		this.displayedPartDocumentNumber = partDocumentNumber;
		
		// A part chosen before any representation switch keeps the representation it was listed
		// under.
		if (this.displayedRepresentationNumber < 0) {
			this.displayedRepresentationNumber = representation.getRepresentationNumber();
		}		
		restoreViewerType();
		
		// The OCX viewer gets the representation and part numbers through the global function.
		if (isOCXViewer())
			JSDocConnect.changePartDocumentJSWithOCX(name, this.displayedRepresentationNumber, this.displayedPartDocumentNumber);
		else if (isHTML5Viewer()) {
			// If the HTML5 viewer fails to switch parts, the frame is loaded with the servlet URL
			// for the chosen part instead.
			try{
				getViewerWrapper().changePartDocument(this.displayedPartDocumentNumber);
			}catch(Exception e){
				changeDocumentJSWithoutOCX(createURL(true));
			}
		} else{
			changeDocumentJSWithoutOCX(createURL(true));
		}

		// Exactly the entry for the chosen part ends up active; all others are deactivated.
		for (Integer key : this.groupElementsMapPartDocuments.keySet()) {
			GroupElement element = this.groupElementsMapPartDocuments.get(key);
			if (null != element)
				element.setActivated(partDocumentNumber == key.intValue());
		}
	}

	/**
	 * Holt sich aktuelle Version des DocComponent.
	 * Aber nicht wenn ein TabCleanUp-Vorgang läuft oder das Objekt noch nicht initialisiert ist.
	 */
	final void checkForNewerState() {
		// The answer only feeds the version bar, which decides whether to show a newer-version
		// message.
		if(this.bDocComponentInitialized && !ContentCleanUpController.hasTabCleanUpOperation()) {
			Settings.getDMSService().getInformationObjectCurrentState(
					this.docId,
					this.subSession,
					false,
					true,
					new CubeAsyncCallback <InformationObjectInfo>() {
						@Override
						public void onSuccess(InformationObjectInfo info) {
							if(info != null && DocComponent.this.docComponentVersionBar != null){
								DocComponent.this.docComponentVersionBar.checkForVersionMessage(info.getDocumentState());
							}										
						}
			});
		}
	}
	
	
	/**
	 * Change part document panel visibility. Must be executed right after
	 * document panel has been created and the part documents for the selected
	 * representation have been loaded to the panel, because otherwise the size
	 * calculation for this panel is not correct.
	 * 
	 * @param visbility
	 *            New panel visibility
	 */
	public void changePartDocumentPanelVisibility(boolean visbility) { 
		// Reads the user's panel preference and the viewer type and hides or shows the part
		// document panel accordingly.
		ClientUserPreferences preferences = MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(this.tabSession));
		boolean visbilityIs = visbility;
		
		// The OCX and HTML5 viewers never show this panel.
		if (isOCXViewer() || isHTML5Viewer()) {
			visbilityIs = false;
		}
		
		// Only a request to show is overridden by the preference: 1 hides the panel; 2 keeps it
		// shown.
		int hidePartDocuments = preferences.getShowPartDocumentsPanel();
		if (visbilityIs) {
			if (hidePartDocuments == 1) {
				// part document panel must ALWAYS BE hidden:
				visbilityIs = false;
			}
			if (hidePartDocuments == 2) {
				// part document panel must ALWAYS BE shown:
				visbilityIs = true;
			}
		}

		if (!visbilityIs) {
			this.documentPanel.hideLeftWidget();
		} else if (!this.documentPanel.isShowingBothWidgets()) {
			this.documentPanel.showLeftAndRightWidget();
			// The split is the panel's width plus 2 pixels, at most 130: a 90-pixel list gives
			// 92px and a 200-pixel list gives 130px.
			int w = this.partDocPanel.getOffsetWidth() + 2;
			if (w > 130) {
				w = 130;
			}
			this.documentPanel.setSplitPosition(String.valueOf(w) + "px");
		}
	}

	/**
	 * Ändert die Repräsentation.
	 * @param documentindex Nummer der neuen Repräsentation.
	 */
	public void changeRepresentation(int documentindex) {
		// Looks the representation up by its number, does not keep the frame and passes
		// doNotDisplayDoc as true.
		this.changeRepresentation(this.representations.getRepresentations().get(Integer.valueOf(documentindex)), false, true);
	}

	/**
	 * Ändert die Repräsentation.
	 * @param representation Repräsentation
	 * @param keepPanel The document is not reloaded in the web browser viewer
	 * @param doNotDisplayDoc Passed on to the HTML5 viewer when changing the representation
	 */
	public void changeRepresentation(Representation representation, boolean keepPanel, boolean doNotDisplayDoc) {
		// The public variants always return to the initial viewer type before switching.
		changeRepresentation(representation, keepPanel, doNotDisplayDoc, true);
	}

	private void changeRepresentation(Representation representation, boolean keepPanel, boolean doNotDisplayDoc, boolean resetInitialViewerType) {
		
		if(this.init) {
			// Once initialized, viewer data is recomputed with the initial type or the current
			// type taken as it is, without the preference fallbacks, so a switch after
			// onViewingNotPossible can bring back the HTML5 viewer.
			setViewerBasedData(resetInitialViewerType ? this.viewerTypeInital : this.viewerType, this.docComponentPropertyObject, true);
		}		
		int representationNumber = representation.getRepresentationNumber();

		// Switching to the representation already shown does nothing, not even a part document
		// panel update.
		if (this.displayedRepresentationNumber == representationNumber) {
			return;
		}

		// The part number is reset, so the new representation starts with its own first or only
		// part.
		this.displayedPartDocumentNumber = -1;
		this.displayedRepresentationNumber = representationNumber;
		
		restoreViewerType();
		
		// Each viewer is told in its own way; the web browser frame is reloaded only when
		// keepPanel is false.
		if (isOCXViewer()) {
			JSDocConnect.changeRepresentationJSWithOCX(this.name, representationNumber);
		} else if (isHTML5Viewer()) {
			// A failing HTML5 switch falls back to loading the servlet URL into the frame.
			try{
				getViewerWrapper().changeRepresentation(representationNumber, doNotDisplayDoc);
			}catch(Exception e){
				changeDocumentJSWithoutOCX(createURL(true));
			}
			
		} else if (!keepPanel) {
			changeDocumentJSWithoutOCX(createURL(true));
		}
		// The selector exists only when the representation selector group is shown.
		if(this.ribbon.getSelector()!=null){
			this.ribbon.getSelector().selectRepresentation(representationNumber);
		}
		addPartDocumentsForSelectedRepresentation(representation);
	}

	/**
	 * Clear document components.
	 */
	@Override
	public void clear() {
		// While clearing content is disabled, the component keeps its cache entry and viewer
		// state.
		if(ContentCleanUpController.isClearContentDisabled()){
			return;
		}
		// Removes the cache entry first, so the static lookups no longer find this component while
		// it closes.
		MainEntryPoint.get().getCache().removeDocComponent(this.tabSession);
		// The OCX viewer is destroyed through the global function, and the HTML5 viewer is told
		// about the close only when a document is shown.
		if (isOCXViewer()) {
			JSDocConnect.destroyOCX(this.name);
		} else if(isHTML5Viewer() && this.viewer != null && this.showDocument){
			// A component that shows no document (a descriptor tab's) has no viewer window to tell.
			this.viewer.fireOnClose();
		}
		// Releases the server tab object only in preview mode.
		clearTabCacheObjectOnServer();
		if (this.feedsPanel != null) {
			this.feedsPanel.clear();
		}
	}

	@Override
	public void destroy() {
		// The timer is cancelled first so no GIT callback shows a frame after teardown.
		if (this.timerToCheckInitializationOfGit != null) {
			this.timerToCheckInitializationOfGit.cancel();
			this.timerToCheckInitializationOfGit = null;
		}
		// MemoryCleaner releases the references of the main widgets before the fields are set to
		// null.
		MemoryCleaner.clearReferences(this.outerMainPanel, this.ribbon, this.feedsPanel, this.groupElementsMapPartDocuments, this.documentPanel);
		unloadFrame(this.frame);
		this.frame = null;
		this.parentSourceTab = null;
		this.outerMainPanel = null;
		// Setting this field to null is what isDestroyed reports; async callbacks such as the mail
		// header lookup and the view callback check it.
		this.docComponentVersionBar = null;
		this.ribbon = null;// Referenzen und Events freigeben
		this.tabinfo = null;
		this.feedsPanel = null;
		this.docComponentView = null;
		this.viewer = null;
		this.breadCrumb = null;
		this.documentTemplateRibbonHandler = null;
		this.documentTemplateDeletePartHandler = null;
		this.menuRights = null;
		this.saveHandler = null;
		this.representations = null;
		this.partDocPanel = null;
		this.groupElementsMapPartDocuments = null;
		this.documentPanel = null;
		// The link panel is emptied before its field is set to null, because resetContentLinkPanel
		// reads the field.
		resetContentLinkPanel();
		this.contentLinkPanel = null;
		setWidget(null);
	}
	
	/**
	 * @see #destroy()
	 */
	public boolean isDestroyed(){
		return this.docComponentVersionBar == null;
	}

	/**
	 * Create URL to call document view servlet.
	 * 
	 * @param showDocumentInDocComponentTab True, if the document should be shown in document component tab.
	 * @return URL
	 */
	public String createURL(boolean showDocumentInDocComponentTab) {
		// For servlet URLs, ymiss holds a file name path such as "/name.pdf" for the web browser
		// viewer and is empty for the other viewers.
		String ymiss = "";
		String url;
		if (this.documentUrl == null) {
			ymiss = getFileNameForPdfViewer();
			// Base servlet URL: subsession, rmdb, tab session and tid, then hl, intab and vt as
			// 1/0 flags or type string, e.g. ...&hl=1&intab=1&vt=....
			String servletUrl = MainEntryPoint.get().getContextPath() + "/ShowDocumentServlet?subsession=" + this.subSession + "&rmdb=" + this.rmdb + "&tabsession=" + this.tabSession + "&tid=true";
			servletUrl += ("&hl=" + boolToString(this.highlightActive));
			servletUrl += ("&intab=" + boolToString(showDocumentInDocComponentTab));
			servletUrl += ("&vt=" + getViewerType().getValueAsString());
			// Representation and part parameters are sent only once a representation has been
			// chosen.
			if (this.displayedRepresentationNumber >= 0) {
				url = servletUrl + "&rep=" + this.displayedRepresentationNumber + "&" + "partdoc" + "=" + this.displayedPartDocumentNumber + "&partdoccount" + "="
						+ this.partDocCountOnSelectedRepresentation;
			} else
				url = servletUrl;
		} else {
			// A documentUrl is used as given; with a documents overview, intab is appended.
			url = this.documentUrl;
			if(isDocumentsOverviewShow()){
				url = url + "&intab=" + boolToString(showDocumentInDocComponentTab);
			}
		}

		// The web browser viewer gets the annotation preference for the web viewer and, with a
		// documents overview, hl again; all other viewers get showAnnotation.
		if (getViewerType().isWebBrowser()) {
			url = url + "&annotations=" + boolToString(this.showAnnotationForWebViewer);
			if(isDocumentsOverviewShow()){
				url = url + "&hl=" + boolToString(this.highlightActive);
			}
		} else {
			url = url + "&annotations=" + boolToString(this.showAnnotation);
		}

		// Read-only is sent as 1 when the document is read-only or minimalContentReadonlyDisplay
		// is set.
		url = url + "&readonlymode=" + boolToString(this.readOnlyMode || minimalContentReadonlyDisplay);
		if (this.parentTabSession != null && !"".equals(this.parentTabSession))
			url = url + "&parenttabsession=" + this.parentTabSession;

		// The viewertabsession parameter is always present, with an empty value when there is no
		// viewer tab session.
		if (this.viewerTabSession != null && !"".equals(this.viewerTabSession))
			url = url + "&viewertabsession=" + this.viewerTabSession;
		else {
			url = url + "&viewertabsession=";
		}
		// The frame name lets the servlet page and the global functions address this component's
		// frame.
		url = url + "&framename=" + this.name;
		
					
		boolean isHTML5Viewer = isHTML5Viewer();
		
		// The HTML5 viewer additionally gets showactionbuttons from embedded, the id for an
		// overview, and embeddedInTask=1 when shown in a task ribbon.
		if(isHTML5Viewer){
			url = url + "&showactionbuttons=" + this.embedded;
		
			if(isDocumentsOverviewShow()){
				url = url + "&id=" +this.docId;
			}
			if (showDocumentInDocComponentTab && getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
				url = url + "&embeddedInTask=1";
			}	
		}
		// minireadonly=1 is sent only to the HTML5 and OCX viewers.
		if((isHTML5Viewer || isOCXViewer()) && minimalContentReadonlyDisplay){
			url = url + "&minireadonly=1";
		}
				
		// The whole URL is encoded once, including the code server suffix; the query separators
		// are left as they are.
		url = URL.encode(url + JsMethodsHelper.getGwtCodeSvr());

		// The file name is inserted after encoding, because getFileNameForPdfViewer already
		// encoded it as a path segment. Example: ".../ShowDocumentServlet?subsession=..." becomes
		// ".../ShowDocumentServlet/name.pdf?subsession=...".
		if (!("".equals(ymiss)) && getViewerType().isWebBrowser()) {
			if (url.contains("ShowDocumentServlet?")) {
				url = url.replace("ShowDocumentServlet", "ShowDocumentServlet" + ymiss);
			}
		}

		return url;
	}

	
	/**
	 * URL flags are sent as 1 and 0.
	 */
	private String boolToString(boolean b) {
		return b ? "1" : "0";
	}

	/**
	 * Clears the pending marker, so changeDocument can start a new change.
	 */
	final void resetDocIdForDocumentChange() {
		this.documentIdForNextView = null;
	}

	
	/**
	 * Clear cache object on server.
	 */
	public void clearTabCacheObjectOnServer() {
		// Only components in preview mode release their viewer tab object here.
		if(this.viewerTabSession != null  &&  this.previewMode){
			clearTabCacheObjectOnServerImpl(this.viewerTabSession);
			return;
		}				
	}
	
	/**
	 * Method for clearing the cache object on the server which works outside of
	 * the object
	 * 
	 * @param viewerTabSession
	 */
	public void clearTabCacheObjectOnServerImpl(String viewerTabSession) {
		// The service releases the object named by the given viewer tab session in this
		// component's subsession; errors go to CubeAsyncCallback's own failure handling.
		Settings.getCommonService().clearTabSessionObject(this.subSession, viewerTabSession, new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void v) {
				// ok
			}
		});
	}

	/**
	 * Aktualisiert das {@link #feedsPanel} anhand der Settings des Benutzers.
	 */
	protected void updateCommentLayout() {
		// Task ribbons use the in-task comment position; all other ribbons use the general
		// document comment position.
		ScreenPosition documentCommentsPosition;
		if (getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
			documentCommentsPosition = MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getCommentOptions().getDocumentInTaskCommentsPosition();
		} else {
			documentCommentsPosition = MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getCommentOptions().getDocumentCommentsPosition();
		}
		
		// The feeds panel, which may be null, becomes the first widget before deciding what to
		// show.
		this.outerMainPanel.setFirstWidget(this.feedsPanel);
		// Comments-only hides the document side; without a position or a feeds panel the comment
		// side is hidden; otherwise both sides are shown in the chosen orientation.
		if (this.commentsOnly){
			this.outerMainPanel.hideSecondWidget();			
		}else if (documentCommentsPosition == null || this.feedsPanel == null) {
			this.outerMainPanel.hideFirstWidget();
		} else {		    
			setOrientation(documentCommentsPosition);
		}
	}
	
	public void setOrientation(ScreenPosition documentCommentsPosition) {
		// Comments always take 25 percent: from the first side for top and left, and from the
		// opposite side for right and bottom.
		this.outerMainPanel.showBothWidgets();
		
		switch(documentCommentsPosition){
			case TOP:
			case LEFT:
				this.outerMainPanel.setSplitPosition("25%");
				break;
			case RIGHT:
			case BOTTOM:
				this.outerMainPanel.setSplitPositionByOtherWayAroundSide("25%");
				break;
			default:
				break;
		}
		this.outerMainPanel.setOrientation(documentCommentsPosition);
		
		if (this.feedsPanel != null) {
			this.feedsPanel.updateCommentSplitter();
		}
	}

	/**
	 * Lädt die Daten für die Komponente vom Server.
	 */
	private void fetchDocComponentView(boolean refreshData, boolean keepRepPanel, final AsyncCallback<DocComponentView> afterCall, boolean showPleaseWait, boolean fillRepresentationGroup, final boolean afterValidateContentLink) {		
		// With a documentUrl, the view data is never fetched and afterCall is not invoked: the
		// frame loads the URL once and the method returns.
		if(this.documentUrl != null && !this.documentUrl.isEmpty()){
			if(!this.urlFrameLoaded){
				forceFrameLoad();
			}
			return;
		}	
		// outerMainPanel is attached only on the first fetch; destroy sets the widget back to
		// null.
		if(getWidget() == null) {
			setWidget(this.outerMainPanel);
		}
		if (showPleaseWait) {
			MainEntryPoint.showPleaseWait(0);
		}
		
		// Version information is requested except in preview mode, where
		// loadVersionInfoInPreviewMode has to ask for it.
		boolean validValueToGetVersionInfo = !this.previewMode || this.loadVersionInfoInPreviewMode;		
		// The viewer type is sent only when the initial type was forced; otherwise the server
		// receives null.
		String forcedViewerType = this.initialViewerTypeForced ? getViewerType().getValueAsString() : null;
		// DocComponentViewCallback receives this component and the flags, and handles the answer.
		Settings.getDMSService().getDocComponentView(this.docIds, this.tabSession, this.subSession, this.viewerTabSession, this.workitemid, validValueToGetVersionInfo, forcedViewerType,
				new DocComponentViewCallback(this, refreshData, fillRepresentationGroup, keepRepPanel, afterCall, showPleaseWait, afterValidateContentLink));
	}

	/**
	 * Loads documentUrl into the frame through showFrame and marks it loaded, so later fetches do
	 * not reload it.
	 */
	private void forceFrameLoad() {
		showFrame();
		if(getWidget() == null) {
			setWidget(this.outerMainPanel);
		}
		this.urlFrameLoaded = true;
	}

	@Override
	public int getAbsoluteLeft() {
		return this.frame.getAbsoluteLeft();
	}

	@Override
	public int getAbsoluteTop() {
		return this.documentPanel.getAbsoluteTop();
	}

	/**
	 * Returns the currently displayed part document number.
	 * 
	 * @return
	 */
	public int getDisplayedPartDocumentNumber() {
		return this.displayedPartDocumentNumber;
	}

	/**
	 * Returns the currently displayed representation number.
	 * 
	 * @return
	 */
	public int getDisplayedRepresentationNumber() {
		return this.displayedRepresentationNumber;
	}

	/**
	 * Returns an empty string while no document is shown, even if docId still holds an older
	 * value.
	 */
	public String getDocId() {
		return this.docIdEmpty ? "" : this.docId;
	}

	public String getName() {
		return this.name;
	}

	public Representations getRepresentations() {
		return this.representations;
	}

	/**
	 * Ribbon component for DocComponent.
	 * 
	 * @return
	 */
	public DocComponentRibbon getRibbon() {
		return this.ribbon;
	}

	/**
	 * Returns a reference from history --> previous document.
	 * 
	 * @return
	 */
	public String historyBack() {
		// Moves back one entry and marks the move, so the following addHistory keeps the forward
		// entries.
		if (this.historyPointer > 0) {
			this.historyPointer--;
			String hid = this.history.get(this.historyPointer);
			this.historyBackPressed = true;
			return hid;
		}

		return null;
	}

	/**
	 * Returns a reference from history --> next document.
	 * 
	 * @return
	 */
	public String historyForward() {
		// Moves forward one entry; null means the pointer is already on the last entry.
		if (this.historyPointer < this.history.size() - 1) {
			this.historyPointer++;
			String hid = this.history.get(this.historyPointer);
			this.historyForwardPressed = true;
			return hid;
		}

		return null;
	}

	/**
	 * Builds the fixed layout once: mainPanel with the full-sized documentPanel, the part list
	 * left and frame right, and outerMainPanel with the comment side hidden and the split in
	 * percent.
	 */
	private void initDocComponent() {
		getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
		this.partDocPanel.getElement().getStyle().setPadding(1.0D, Style.Unit.PX);

		setSize("100%", "100%");

		this.mainPanel.add(this.documentPanel);	
		this.mainPanel.setFullSizedWidget(this.documentPanel, false);
		this.mainPanel.setExpandToParentStyle(true);
		
		CubeDOM.setFrameBorder(this.frame, 0);
		this.documentPanel.setLeftWidget(this.partDocPanel);
		// The frame is attached before the part list is hidden, so the right side holds the
		// document from the start.
		attachFrame();
		this.documentPanel.hideLeftWidget();
		
		this.outerMainPanel.setSecondWidget(this.mainPanel);
		this.outerMainPanel.hideFirstWidget();
		this.outerMainPanel.setSplitPositionMode(SplitPositionMode.Percent);
		// One stored split name per side, so each comment position keeps its own split.
		this.outerMainPanel.setTopCookieName("topPanelDocumentCommentSplitter");
		this.outerMainPanel.setLeftCookieName("leftPanelDocumentCommentSplitter");
		this.outerMainPanel.setRightCookieName("rightPanelDocumentCommentSplitter");
		this.outerMainPanel.setBottomCookieName("bottomPanelDocumentCommentSplitter");
		this.outerMainPanel.addStyleName("docComponent");
	}

	/**
	 * Hängt den internen {@link Frame} an das {@link #documentPanel} an.
	 */
	private void attachFrame() {
		// The frame always sits on the right side of documentPanel; reattachFrameWithEmptyContent
		// uses this after an unload.
		this.documentPanel.setRightWidget(this.frame);
	}

	/**
	 * Initialisiert das Attribut {@link #docId} aus {@link #docIds}.
	 */
	private void initAdditionalMembers() {
		// Leaves docId unchanged when there are no ids.
		if ((this.docIds != null) && !this.docIds.isEmpty()) {
			this.docId = (this.docIds.get(0));
		}	
	}

	/**
	 * @return <code>true</code>, wenn diese Komponente für mehr als 1 Dokument gedacht ist.
	 */
	public boolean isMulti() {
		return this.docIds != null && this.docIds.size() > 1;
	}

	/**
	 * Called when document view is made the visible.
	 */
	public void onShow() {
		// A failed state lookup blocks showing until the next document change.
		if (this.loadedWithError){	
			return;
		}
		// Once initialized, the call only refreshes; otherwise the view data is fetched without a
		// callback and with the please-wait overlay.
		if (this.bDocComponentInitialized) {
			onShow1(true, false);
		} else {
			fetchDocComponentView(false, false, null, true, false, false);
		}
	}

	/**
	 * Wenn skipReload true ist, wird gar kein Reload des IFrames ausgeführt
	 * 
	 * @param skipReload
	 */
	public void onShow1(boolean checkForNewerState, boolean skipReload) {
		// Nothing happens while the component is detached or hidden.
		if (isAttached() && isVisible()) {
			// First show: the OCX viewer waits for GIT, and other viewers load the frame right
			// away.
			if (!this.init && !this.contentLink && !this.commentsOnly) {
				MainEntryPoint.showPleaseWait(0);
				if (isOCXViewer()) {
					waitForGitInit();
				}
				else {
					showFrame();
				}
			} else {
				// A single document only checks for a newer state, while multi-document views
				// reload through the global function when isReloadDocument allows it.
				if (checkForNewerState && !isMulti()) {
					checkForNewerState();
				} else if(isReloadDocument() && !skipReload) {
					//Reload nicht für HTML5-Viewer und nicht im IE
					JSDocConnect.reloadDocument(this.name);
				}
					
				// The comments panel is told about the show on every refresh.
				if (this.feedsPanel != null){
					this.feedsPanel.onShow();
				}								
			}	
			// Viewer setzen!						
			if (isHTML5Viewer()) {
				// Viewer je nach Tab setzen; on the first show the viewer's frame is only just loading
				if (getViewerWrapper().getViewerWindowWithInitCheck() != null) {
					getViewerWrapper().fireOnShow();
				}
				// The parent tab's HTML5 connector is pointed at this component's viewer, so
				// scripting reaches the viewer of the tab being shown.
				if((getParentSourceTab() != null)){
					getParentSourceTab().getHtml5ViewerConnector().getInternal().setViewer(this.viewer);
				}	
			}
		}
	}

	/**
	 * Reload is skipped in Internet Explorer, for the HTML5 viewer, in preview mode and for
	 * content links.
	 */
	private boolean isReloadDocument() {
		return !BrowserHelper.isIE() && !this.isHTML5Viewer()&& !this.previewMode && !this.contentLink;
	}

	@Override
	protected void onUnload() {
		// Detaching the component hides its plugin frame by name.
		JSDocConnect.hideFrame(this.name);
	}

	public void refreshRepresentationPanel(boolean keepPanel) {
		// The view data is refetched with refresh only while the representation group is visible.
		if (this.ribbon.getRepresentationsGroup().isVisible()) {
			fetchDocComponentView(true, keepPanel, null, true, false, false);
		}
	}

	public void setFrameHeight(int height) {
		this.frame.setHeight(String.valueOf(height) + "px");
	}

	public void setFrameWidth(int width) {
		this.frame.setWidth(String.valueOf(width) + "px");
	}

	@Override
	public void setPixelSize(int width, int height) {
		// Sizes only the frame; the panels keep their own size.
		setFrameHeight(height);
		setFrameWidth(width);
	}

	/**
	 * Show the document in the frame object.
	 */
	private void showFrame() {
		// Loads the current servlet or document URL into the frame and marks the component as
		// initialized.
		MainEntryPoint.showPleaseWait(0);
		String url = createURL(true);
		this.frame.setUrl(url);
		updateMailHeaderForCurrentPartDocument();
		// Id and name are set again after the URL, so the frame keeps being found by name.
		this.frame.getElement().setId(this.name);
		this.frame.getElement().setAttribute("name", this.name);

		// From here on changeDocument is allowed.
		this.init = true;
		// Wiki documents and the HTML5 viewer keep the please-wait overlay; the other viewers hide
		// it here, and Edge and Internet Explorer get a positioning class on the frame.
		if (!this.wikiDocument && !(isHTML5Viewer())) {
			if(BrowserHelper.isEdge() || BrowserHelper.isIE()){
				this.frame.addStyleName("fix-pos-on-splitter-move");
			}
			MainEntryPoint.hidePleaseWait();
		}
	}

	/**
	 * Wait for the GIT initialization and then show the document frame.
	 */
	private void waitForGitInit() {
		// Only one polling timer runs at a time; further calls while it runs do nothing.
		if (this.timerToCheckInitializationOfGit == null) {
			this.timerToCheckInitializationOfGit = new Timer() {
				@Override
				public void run() {
					DocComponent.this.counterToCheckInitializationOfGit++;
					// After 100 ticks the timer stops without showing the frame.
					if (DocComponent.this.counterToCheckInitializationOfGit >= 100) {
						if (DocComponent.this.timerToCheckInitializationOfGit != null) {
							DocComponent.this.timerToCheckInitializationOfGit.cancel();
							DocComponent.this.timerToCheckInitializationOfGit = null;
						}
						return;
					}

					// Every tick asks the server again, even while earlier answers are
					// outstanding.
					CommonService.Instance.getInstance().isGITInitialized(MainEntryPoint.get().getCache().getSubSessionName(DocComponent.this.tabSession), new AsyncCallback<Boolean>() {

						@Override
						public void onFailure(Throwable caught) {
							MainEntryPoint.showException(caught);
						}

						@Override
						public void onSuccess(Boolean result) {
							// Only the first positive answer while the timer still exists builds
							// the part list and shows the frame; later answers find the timer
							// null.
							if (result != null && result.booleanValue())
								if (DocComponent.this.timerToCheckInitializationOfGit != null) {
									
									DocComponent.this.timerToCheckInitializationOfGit.cancel();
									DocComponent.this.timerToCheckInitializationOfGit = null;
									DocComponent.this.addPartDocumentsForSelectedRepresentation(null);
									DocComponent.this.showFrame();
								}
						}
					});
				}
			};
			// Polls every 300 milliseconds.
			this.timerToCheckInitializationOfGit.scheduleRepeating(300);
		}
	}

	public void setSaveHandler(SaveHandler save) {
		this.saveHandler = save;		
	}
		
	public void onSave() {
		// Pending comment text is applied first, so the document save does not leave an unsaved
		// comment behind.
		checkAndSaveCommentsEditor(new ExecuteHandler() {
			@Override
			public void execute() {
				// Without a save handler, or when the handler's key change tab has no loaded mask,
				// only the viewer is saved; with a loaded mask, the dialog handler runs instead.
				if(DocComponent.this.saveHandler == null){
					saveDocumentViewerOnly();
				}else if (DocComponent.this.saveHandler.getKeyChangeTab() != null && DocComponent.this.saveHandler.getKeyChangeTab().isMaskLoaded()) {
					//Dialog case
					DocComponent.this.saveHandler.executeHandler();
				}else{
					saveDocumentViewerOnly();
				}
			}
		});		
	}

	public void saveDocumentViewerOnly() {
		// The HTML5 path needs a viewer ticket; without one, the generic server save below runs.
		if (isHTML5Viewer() && this.viewer.getTicketId() != null) {
			// html5Viewer
			MainEntryPoint.showPleaseWait(0);
			// With an active web socket, annotations not owned by the user are discarded before
			// saving.
			if(ViewerEntryPoint.isWebSocketActive()){
				getViewerWrapper().discardNotPossesingAnnotations();
			}
			final String ticketId = getViewerWrapper().getTicketId();
			// The ticket is read once and handed to the success handler, so the viewer update uses
			// the ticket that was saved.
			ViewingService.Instance.getInstance().save(ticketId, getViewerTabSession(), getSubSession(),
					new ViewerCallback<SaveReturnObject>(false, getViewerWrapper().getTicketId(), getViewerWrapper()) {						
						@Override
						public void onSucceeded(SaveReturnObject result) {
							handleSaveDocumentViewerOnSuccess(result, ticketId);
						}
						@Override
						public void onFailure(Throwable caught) {
							MainEntryPoint.hidePleaseWait();
							handleSaveDocumentViewerOnFailure(caught);
						}
					});
		} else {
			if(isOCXViewer()) {
				// A dirty OCX viewer is saved through the global function before the server save
				// is requested.
				if(JSDocConnect.isOCXDirty(this.name)){
					JSDocConnect.saveOCX(this.name);
				}
			}
			// ordinary viewer
			PleaseWaitOverlay.showPleaseWait(0);
			// The server save uses the document, parent, viewer and tab sessions of this
			// component.
			Settings.getDMSService().saveInformationObject(this.docId, this.parentTabSession, this.viewerTabSession, this.tabSession,
					this.subSession, new CubeAsyncCallback<SaveReturnObject>() {
						@Override
						public void onSuccess(final SaveReturnObject result) {
							PleaseWaitOverlay.hidePleaseWait();
							// After scripting has run, comments, rating windows and the grid row
							// are refreshed.
							executeOperationWithScriptingHandling(result, scriptingActionView -> {
								if(DocComponent.this.feedsPanel != null) {
									FeedsController.fullUpdateComments(DocComponent.this.docId);
								}
								RatingsController.fullUpdateAllRatingWindows(DocComponent.this.docId);
								GridHelper.refreshInformationTransferObjectsForGridRow(DocComponent.this.parentTabSession, DocComponent.this.docId);
							});
						}
					});
		}
	}
	
	


	protected void handleSaveDocumentViewerOnSuccess(final SaveReturnObject result, final String ticketId) {
		// Once scripting has run, the viewer is updated with -2 arguments, comments, rating
		// windows and the grid row are refreshed, and the please-wait overlay is hidden.
		executeOperationWithScriptingHandling(result, scriptingActionView -> {
			// Server OK, der Viewer muss nur noch das neue Dirty Flag verarbeiten
			JSConnectableViewer.updateViewer(ticketId, -2, -2, -2);	
			if(DocComponent.this.feedsPanel != null) {
				FeedsController.fullUpdateComments(DocComponent.this.docId);
			}
			RatingsController.fullUpdateAllRatingWindows(DocComponent.this.docId);
			GridHelper.refreshInformationTransferObjectsForGridRow(DocComponent.this.parentTabSession,
					DocComponent.this.docId);
			
			MainEntryPoint.hidePleaseWait();
		});
		
	}

	protected void handleSaveDocumentViewerOnFailure(Throwable caught) {
		// An RPCException with error code 10 asks for confirmation and reloads the viewer; any
		// other error is shown.
		if (caught instanceof RPCException && ((RPCException) caught).getErrorCode() == 10){
			final ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_DOCUMENT_CHANGED_REFRESH()) {
				@Override
				public void onConfirm() { 
					DocComponent.this.viewer.reload();
					if (DocComponent.this.feedsPanel != null) {
						FeedsController.fullUpdateComments(DocComponent.this.docId);
					}
					RatingsController.fullUpdateAllRatingWindows(DocComponent.this.docId);
				}
			};
			confirmDialog.center();
			confirmDialog.show();
			return;
		}
		MainEntryPoint.showException(caught);
	}
	
	/**
	 * Returns the ribbon of the navigation tab currently selected in the parent tab, or null when
	 * any step is missing.
	 */
	protected NavigationIcons getRibbonForCustomRibbonActionHandler(){
		if (getParentSourceTab() != null) {
			Navigation navi = getParentSourceTab().getNavigation();
			if (navi != null) {
				NavigationTabInfo selectedTabInfo = navi.getSelectedNavigationTabInfo();
				if (selectedTabInfo != null) {
					return selectedTabInfo.getInstance();
				}
			}
		}
		return null;
	}
	
	/**
	 * Passes the scripting view of the save result, or null, to CustomRibbonActionHandler; its
	 * last handler calls saveDocumentViewerOnly again.
	 */
	private void executeOperationWithScriptingHandling(SaveReturnObject result, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterOperation ) {
		CustomRibbonActionHandler.executeOperationWithScriptingHandling(
				((result != null && result.getScriptingActionView() != null) ? result.getScriptingActionView() : null), 
				getRibbonForCustomRibbonActionHandler(), getParentSourceTab(), afterOperation,
				scriptingActionView -> saveDocumentViewerOnly());
	}

	public ViewerWrapper getViewerWrapper() {
		// Only the HTML5 viewer gets a wrapper; for other viewers this returns the field, which
		// stays null.
		if(this.viewer == null && isHTML5Viewer() ) {
			createViewerWrapperInstance();	
			
		}
		return this.viewer;
	}

	private void createViewerWrapperInstance() {
		// Files dropped earlier are handed to the new wrapper once and then cleared, so a second
		// wrapper does not get them again.
		final FileList files = HTML5DragAndDropController.getDroppedFiles();
		HTML5DragAndDropController.clearDroppedFiles();										
		this.viewer = new ViewerWrapper(this.name, files) {
		
			@Override
			public void showExternalPleaseWait(int delay) {MainEntryPoint.showPleaseWait(delay);}

			@Override
			public void hideExternalPleaseWait() {MainEntryPoint.hidePleaseWait();}

			@Override
			public void showException(Throwable e) {MainEntryPoint.showException(e);}

			@Override
			public void addFiles(final FileList list) {
				// Scripting status of the masks must be saved to the Server
				final CubeTab cubeTab = CubeTab.getCubeTab(DocComponent.this.tabSession);
				// Tabs with a mask store it on the server before files are added or parts deleted,
				// so mask scripting sees the stored state.
				if(cubeTab instanceof HasMaskRenderer) {
					((HasMaskRenderer)cubeTab).getMaskRenderer().storeMaskOnServer(new CubeHandler() {
						@Override
						public void execute() {
							if(cubeTab instanceof Filing) {
								//check if templates are available
								final Filing filing = (Filing)cubeTab;
								// A single dropped file of a template MIME type in a Filing tab
								// with templates is first uploaded as a template; the files are
								// added only after that.
								if ((list.getLength() == 1) && MainEntryPoint.get().getCache().getDocumentTemplateMimeTypes().contains(list.getItem(0).getMimeType())	&& !filing.getToolbar().getDocumentsTemplates().isEmpty()) {								
									DocumentTemplatesHelper.uploadTemplate(filing, list, new CubeHandler() {
										@Override
										public void execute() {
											executeSuperAddFiles(list);
										}
									});
									return;
								}
							}
							executeSuperAddFiles(list);
						}
					});
				}
				else {
					executeSuperAddFiles(list);
				}
			}
			
			@Override
			public void deleteSelectedPart() {
				final CubeTab cubeTab = CubeTab.getCubeTab(DocComponent.this.tabSession);
				// Deleting a part follows the same mask-first order as adding files.
				if(cubeTab instanceof HasMaskRenderer) {
					((HasMaskRenderer)cubeTab).getMaskRenderer().storeMaskOnServer(new CubeHandler() {
						@Override
						public void execute() {
							executeSuperDeleteSelectedPart();
						}
					});
				}
				else {
					executeSuperDeleteSelectedPart();
				}
			}
			
			// These helpers reach the ViewerWrapper methods from inside the callbacks, where super
			// would refer to the handler.
			private void executeSuperDeleteSelectedPart() {
				super.deleteSelectedPart();
			}
			
			private void executeSuperAddFiles(FileList list) {
				super.addFiles(list);
			}
			@Override
			public void onFileDroppedHandleScripting(String eventName,
					JavaScriptHandlerWrapper jsWrapper) {
				// Scripting runs only for drop events that carry a name.
				if(eventName != null) {
					onFileAddHandleScripting(eventName, jsWrapper);					
				}
			}
		};		
	}
	
	public boolean isHTML5Viewer() {
		// Index-only and wiki documents never use the HTML5 viewer, even when their viewer type
		// says HTML5.
		return  !this.indexOnly && !isWikiDocument() && MainEntryPoint.get().getCache().isHTML5ViewerAvailable() && getViewerType().isHTML5();
	}
	
	public boolean isRetentionDocument() {
		return rmdb == 1;
	}

	public String getTabSession() {
		return this.tabSession;
	}

	public String getSubSession() {
		return this.subSession;
	}

	public DocComponentView getDocComponentView() {
		return this.docComponentView;
	}

	public boolean isMultiDocumentView() {
		return (this.docIds != null) && (this.docIds.size() > 1);
	}

	public boolean isSingleDocumentView() {
		return !isMultiDocumentView();
	}

	/**
	 * @return Mutability of the document item.
	 */
	public int getMutability() {
		return this.docComponentView.getMutability();
	}

	/**
	 * Returns true, if it is an import manager component.
	 * 
	 * @return
	 */
	public boolean isIndexOnly() {
		return this.indexOnly;
	}

	
	public NavigationTabInfo getNavigationTabInfo() {
		return this.tabinfo;
	}

	public boolean canFindSimilarDocuments() {
		return this.findSimilardocuments;
	}

	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
	}

	public boolean isWikiDocument() {
		return this.wikiDocument;
	}

	public void setWikiDocument(boolean wikiDocument) {
		this.wikiDocument = wikiDocument;
	}	
	
	public boolean isContentLink() {
		return this.contentLink;
	}

	public void setContentLink(boolean contentLink) {
		this.contentLink = contentLink;
	}
	
	public boolean isCommentsOnly() {
		return this.commentsOnly;
	}

	public void setCommentsOnly(boolean commentsOnly) {
		this.commentsOnly = commentsOnly;
	}	

	public CubeViewerType getViewerType() {
		return this.viewerType;
	}

	public CubeHandler getSaveHandler() {
		return this.saveHandler;
	}

	public void setShowDocument(boolean b) {
		this.showDocument = b;
	}
		
	public boolean isShowDocument() {
		return this.showDocument;
	}
	
	/**
	 * Initialisiert den Viewer und aktualisiert die Rechte im Ribbon, wenn das Tab selektiert ist.
	 */
	public void performViewerInitializationSucceded() {
		// Creates the wrapper if it is missing, initializes it, and updates the ribbon only when
		// this component's tab is selected.
		if (getViewerWrapper() != null) {
			this.viewer.init();
			if (this.tabSession != null) {

				CubeTab tab = CubeTab.getCubeTab(this.tabSession);
				if (tab != null && tab.isTabSelected()) {
					this.ribbon.updateRights();
				}
			}
		}
	}
	
	public String getViewerTabSession() {
		return this.viewerTabSession;
	}
	
	/**
	 * Ruft {@link #onCloseRequested(CubeHandler, boolean, boolean)} mit Cancel-Button auf.
	 * @param subActionHandler Weitere Aktionen die nach dem Speichern/Rollback ausgeführt werden. Kann <code>null</code> sein.
	 * @see #onCloseRequested(CubeHandler, boolean, boolean)
	 */
	public void onCloseRequested(CubeHandler subActionHandler) {
		// Clears the component after the check unless content clearing is disabled.
		onCloseRequested(subActionHandler, true, !ContentCleanUpController.isClearContentDisabled());
	}
	
	/**
	 * Dokumentenänderungen prüfen und wenn nötig speichern/rollback ausführen
	 * 
	 * @param subActionHandler Handler, der nach dem Speichern oder Abbrechen aufgerufen wird
	 * @param clearDirty Im JS-Viewer: Wenn gesetzt wird clear, mit dem korrekten Ticket, ausgeführt
	 * @param hasCancelButton OnCanceled ausführen, wenn Dialog abgebrochen wird
	 */
	public void onCloseRequested(CubeHandler subActionHandler, boolean hasCancelButton, boolean clearDirty) {		
		// Pending comment text is applied before the dirty check, so the check sees the final
		// state.
		checkAndSaveCommentsEditor(new ExecuteHandler() {
			@Override
			public void execute() {
				onCloseRequestedImpl(subActionHandler, hasCancelButton, clearDirty);
			}
		});		
	}
	
	public void documentDirtyCheck(CubeHandler subActionHandler, boolean hasCancelButton, boolean clearDirty, boolean closeRequest) {
		// HTML5 viewers with a ticket are checked through the viewer service; other viewers ask
		// the DMS service, and if server calls are skipped the handler runs directly.
		if(isServerDirtyCheckNeeded()){
			viewerDirtyCheckExecution(subActionHandler, hasCancelButton, clearDirty);				
		} else if (!ContentCleanUpController.isSeverCallsSkipped()){
			Settings.getDMSService().isDocumentDirty(
					this.docId,
					this.parentTabSession,
					this.viewerTabSession,
					this.tabSession,
					this.subSession, new CubeAsyncCallback<Boolean>() {
													
						@Override
						public void onSuccess(Boolean isDirty) {							
							// A dirty document opens the save dialog; a clean one runs the handler
							// at once.
							if(isDirty != null && isDirty) {
								showIsDirtyDialog(hasCancelButton, subActionHandler, closeRequest);								
							} else if(subActionHandler != null) {
								subActionHandler.executeHandler();
							}
						}
					});						
		} else {
			subActionHandler.executeHandler();
		}
	}
	
	/**
	 * Implementierung für {@link #onCloseRequested(CubeHandler)}
	 * @param subActionHandler
	 * @param hasCancelButton
	 * @param clearDirty
	 * @see #onCloseRequested(CubeHandler)
	 */
	private void onCloseRequestedImpl(CubeHandler subActionHandler, boolean hasCancelButton, boolean clearDirty) {
		// Passes closeRequest as true, which makes a rollback from the dialog also clear the
		// component.
		documentDirtyCheck(subActionHandler, hasCancelButton, clearDirty, true);
	}

	private void showIsDirtyDialog(boolean hasCancelButton, final CubeHandler subActionHandler, final boolean closeRequest) {	

		// Yes saves and then runs the handler; No rolls back; Cancel reaches the handler's cancel
		// path.
		ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB()) {
			@Override
			public void onConfirm() {
				PleaseWaitOverlay.showPleaseWait(0);
				Settings.getDMSService().saveInformationObject(DocComponent.this.docId, DocComponent.this.parentTabSession, DocComponent.this.viewerTabSession,
						DocComponent.this.tabSession, DocComponent.this.subSession, new CubeAsyncCallback<SaveReturnObject>() {									

					@Override
					public void onSuccess(SaveReturnObject result) {
						PleaseWaitOverlay.hidePleaseWait();
						GridHelper.refreshInformationTransferObjectsForGridRow(DocComponent.this.parentTabSession, DocComponent.this.docId);
						if(subActionHandler != null) {
							subActionHandler.executeHandler();
						}
					}
				});
				// The dialog closes right away, while the save continues in the background.
				hide();
			}

			@Override
			public void onNo() {
				hide();
				// closeRequest is passed as rollbackViewer's clearDirty argument, so a rollback
				// from a close request also clears the component.
				rollbackViewer(subActionHandler, closeRequest);	
			}
			
			@Override
			public void onCancel() {
				super.onCancel();
				if (subActionHandler != null) {
					subActionHandler.executeOnCancel();
				}
			}
		};
		
		// Wenn der DialogBox aufkommt, sollte dieses Tab am Vordergrund sein.
		ContentCleanUpController.selectReferencedTab(this);
		
		// Without hasCancelButton the dialog keeps the confirm dialog's default format.
		if(hasCancelButton) {
			confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);		
		}
		confirmDialog.center();	
	}

	/**
	 * viewerDirtyCheckExecution and documentDirtyCheck call each other only under opposite results
	 * of isServerDirtyCheckNeeded, so the two never loop.
	 */
	public void viewerDirtyCheckExecution(final CubeHandler subActionHandler, final boolean hasCancelButton, final boolean clearDirty) {
		// Needs an HTML5 wrapper with a ticket; while its viewer window does not exist yet, the
		// document is checked as with the other viewers.
		if (!isServerDirtyCheckNeeded()) {
			documentDirtyCheck(subActionHandler, hasCancelButton, clearDirty, false);
			return;
		}
		// The dirty state comes from the content cleanup cache when it is ready, and from the
		// viewer service otherwise.
		executeServerDirtyCheck(new ViewerCallback<Boolean>(false, getViewerWrapper().getTicketId(), getViewerWrapper()) {
			@Override
			public void onSucceeded(Boolean isDirty) {
				if (isDirty) {
					// Objekt wurde verändert
					ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB()) {
						@Override
						public void onConfirm() {

							hide();
							// Saving mirrors saveDocumentViewerOnly: foreign annotations are
							// discarded first with an active web socket.
							if(ViewerEntryPoint.isWebSocketActive()){
								getViewerWrapper().discardNotPossesingAnnotations();
							}
							
							// OK gewählt, Dokument wird gespeichert
							ViewingService.Instance.getInstance().save(getViewerWrapper().getTicketId(), getViewerTabSession(), getSubSession(),
									new ViewerCallback<SaveReturnObject>(false, getViewerWrapper().getTicketId(), getViewerWrapper()) {
										@Override
										public void onSucceeded(SaveReturnObject result) {
											// After the save, the viewer threads are stopped, the
											// grid row is refreshed and the handler runs before
											// the viewer is updated with -2 arguments.
											JSConnectableViewer.stopViewerThreads(getViewerWrapper().getTicketId(), getViewerWrapper().getViewerGuid());
											GridHelper.refreshInformationTransferObjectsForGridRow(DocComponent.this.parentTabSession, DocComponent.this.docId);
											subActionHandler.executeHandler();
											JSConnectableViewer.updateViewer(getViewerWrapper().getTicketId(), -2, -2, -2);
										}
										@Override
										public void onFailure(Throwable caught) {
											MainEntryPoint.showException(caught);
										}
									});

						}
						@Override
						public void onNo() {
							hide();
							// rollback auf das letzte TicketId muss ausgeführt werden
							rollbackViewer(subActionHandler, clearDirty);
						}
						@Override
						public void onCancel() {
							super.onCancel();
							DocComponent.this.setChangeDocClassActive(false);
							if (subActionHandler != null) {
								subActionHandler.executeOnCancel();
							}
						}
					};
					// Wenn der DialogBox aufkommt, sollte dieses Tab am Vordergrund sein.
					ContentCleanUpController.selectReferencedTab(DocComponent.this);
					if (hasCancelButton) {
						confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
					}
					confirmDialog.center();
				} else {
					// A clean viewer also has its threads stopped before the handler runs.
					JSConnectableViewer.stopViewerThreads(getViewerWrapper().getTicketId(), getViewerWrapper().getViewerGuid());
					// OK,
					subActionHandler.executeHandler();
				}
			}

			@Override
			public void onFailure(Throwable caught) {
				// Wenn der DialogBox aufkommt, sollte dieses Tab am Vordergrund sein.
				ContentCleanUpController.selectReferencedTab(DocComponent.this);
				MainEntryPoint.showException(caught);
			}
		});
	}

	public void rollbackViewer(final CubeHandler subActionHandler, final boolean clearDirty) {		
		// The HTML5 viewer rolls back its ticket, and other viewers roll back through the DMS
		// service; both clear the cleanup dirty state first.
		if (isHTML5Viewer()) {
			ViewingService.Instance.getInstance().rollbackViewer(getViewerWrapper().getTicketId(),
					new ViewerCallback<String>(false, getViewerWrapper().getTicketId(), getViewerWrapper()) {
						@Override
						public void onSucceeded(String result) {
							ContentCleanUpController.clearContentDirtyState(DocComponent.this);
							if(clearDirty) {
								DocComponent.this.clear();
							}
							
							if (subActionHandler != null) {
								subActionHandler.executeHandler();
							}
							// After the handler, the viewer is updated with -1 arguments and the
							// comments are reloaded.
							JSConnectableViewer.updateViewer(getViewerWrapper().getTicketId(), -1, -1, -1);
							FeedsController.fullUpdateComments(DocComponent.this.docId);									
						}
						@Override
						public void onFailure(Throwable caught) {
							// Wenn der DialogBox aufkommt, sollte dieses Tab am Vordergrund sein.
							ContentCleanUpController.selectReferencedTab(DocComponent.this);
							MainEntryPoint.showException(caught);
						}
					});
		} else {
			// The non-HTML5 rollback refreshes all additional elements of the document instead of
			// the viewer.
			Settings.getDMSService().rollbackDocument(getDocId(), getParentTabSession(), getViewerTabSession(), getTabSession(), getSubSession(), new CubeAsyncCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
					ContentCleanUpController.clearContentDirtyState(DocComponent.this);
					AdditionalElementsHelper.fireFullUpdate(DocComponent.this.docId);
					if(clearDirty) {
						DocComponent.this.clear();
					}
					
					if (subActionHandler != null) {
						subActionHandler.executeHandler();
					}
				}
			});
		}
	}

	/**
	 * Prüft, ob die Daten dieses DocComponents womöglich nicht mit den Daten auf dem Server übereinstimmen.<br>
	 * Die Methode liefert auch <code>false</code>, wenn das Dirty-Flag auf Serverseite <b>nicht</b> geprüft werden kann.
	 * 
	 * @return <code>true</code>, wenn keine Garantie vorliegt, dass die Daten des DocComponent mit denen des Servers übereinstimmen.
	 */
	public boolean isServerDirtyCheckNeeded(){
		// True only for an available HTML5 viewer type whose wrapper has a ticket, while server
		// calls are allowed and the component does not show only comments.
		return MainEntryPoint.get().getCache().isHTML5ViewerAvailable() && getViewerType().isHTML5() && getViewerWrapper() != null && getViewerWrapper().getTicketId() != null && !ContentCleanUpController.isSeverCallsSkipped() && !this.commentsOnly;
	}
			
	/**
	 * Called when the HTML5 viewer cannot show the format; it inserts a message above the
	 * document.
	 */
	public void onViewingNotPossible() {		
		PleaseWaitOverlay.hidePleaseWait();
		this.mainPanel.insert(this.html5messagePanel, 0);

		final CubeViewerType cubeViewerType = CubeViewerType.WEBBROWSER;
		
		// In preview mode the message offers a button that opens the document with the web browser
		// viewer type; the viewer type of this component stays as it is.
		if (this.previewMode) {
			SmallButton button = new SmallButton();
			button.setText(Intl.getIntl().TXT_SHOW_DOCUMENT_VIA_PLUGIN());			
			button.setClickHandler(event -> ResultComponent.openDocument(DocComponent.this.docId, 1, cubeViewerType.getValueAsString(), DocComponent.this.parentTabSession, event.isControlKeyDown(), null));
			this.html5messagePanel.render(Intl.getIntl().ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1(), button);
		}else{
			this.html5messagePanel.render(Intl.getIntl().ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO());

			// Outside preview mode, the component switches itself to the web browser viewer
			// without fallbacks, closes the HTML5 viewer and loads the servlet URL into the frame.
			setViewerBasedData(cubeViewerType, this.docComponentPropertyObject, true);
			this.viewer.fireOnClose();
			updateMailHeaderForCurrentPartDocument();

			this.frame.setUrl(createURL(true));
			updateMailHeaderForCurrentPartDocument();
		}
		
		// Asks for the part document panel; changePartDocumentPanelVisibility still applies the
		// viewer type and the preference.
		changePartDocumentPanelVisibility(true);
		
		this.ribbon.updateRights(); // Rechte aktualisieren
		this.mainPanel.resize();
	}

	
	public void setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation location) {
		
		// Stores the location as scripting data under rbnDocument in the navigation tab info.
		getNavigationTabInfo().setScriptingData("rbnDocument", location);
	}

	/**
	 * Static function for calling the web viewer in a document component in a new window.
	 * @param viewerType
	 * @param showannotation
	 * @param readonly
	 * @param docid
	 * @param tabSession
	 */
	public static void openInNewWindow(CubeViewerType viewerType, boolean showannotation, boolean readonly, String docid, String tabSession) {
		// Builds the parameters for opening the document in a new browser window.
		HashMap<String, String> parameters = new HashMap<String, String>();
		
		String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		String docViewInWindowMode = MainEntryPoint.get().getCache().getUserPreferences(subSession).getDocViewInWindowMode();
		
		// Mode 1 adds no layout parameters, mode 3 adds only vm=2, and every other mode adds the
		// view, navigation and display mode parameters.
		if(!"1".equals(docViewInWindowMode)) {
			if ("3".equals(docViewInWindowMode)) {
				parameters.put("vm", "2");
			} else {
				parameters.put("view", "1");        //Geometrie für das Dokument öffnen
				parameters.put("sidenav", "1");        //Navigation links anzeigen
				parameters.put("rview", "3"); //Dokumentansicht
				parameters.put("vm", String.valueOf(CubeViewMode.SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB.getValue())); //Darstellungsmodus
			}
		}
		
		// Viewer type, annotations and read-only are always sent, and topbar is always 0.
		parameters.put("vt", String.valueOf(viewerType.getValue()));
		parameters.put("annotations", showannotation ? "1" : "0"); //Annotationen anzeigen
		parameters.put("readonlymode", readonly ? "1" : "0");
		parameters.put("topbar", "0");
		
		CubeTabPanelRoot.openWebCubeLinkInWindow("showdocument", docid, tabSession, parameters);
	}

	/**
	 * Calls {@link #openInNewWindow(CubeViewerType, boolean, boolean, String, String)} with the corresponding properties of the current DocComponent.
	 */
	public void openInNewWindow() {
		openInNewWindow(this.getViewerType(), this.showAnnotation, this.readOnlyMode, this.docId, this.tabSession);
	}

	/**
	 * Creates a window name for window.open() to dock out documents.
	 * @param windowNamePrefix
	 * @param windowName
	 * @return windowName 
	 */
	public static String createWindowNameForDockOutWindow(String windowNamePrefix, String windowName) {
		// The window name is cleaned by CubeWindow and then prefixed, so focusDockedOutDocument
		// finds the same window.
		return windowNamePrefix + CubeWindow.getClearWindowName(windowName);
	}
	
	/**
	 * Hebt ein docked out window mit einem Dokument hervor.
	 * @param windowNamePrefix
	 * @param windowName Name des geöffneten Fensters
	 * @return Ergebnis von {@link CubeWindow#focusWindowByName(String)}
	 */
	public static boolean focusDockedOutDocument(String windowNamePrefix, String windowName) {
		return CubeWindow.focusWindowByName(createWindowNameForDockOutWindow(windowNamePrefix, windowName));
	}
	
	public void setEmbedded(boolean b) {
		this.embedded = b;
		// Embedding a view that uses neither the HTML5 viewer nor comments-only turns comments off
		// for good; embedding is never undone here.
		if(b && !isHTML5Viewer() && !this.commentsOnly){
			setForceCommentDisabled(true);
		}
	}

	/** 
	 * Aktualisiert die Aktionsleiste des HTML5-Viewers und die davon abhängigen Rechte.
	 */ 
	public void updateRights() { 
		// Runs only once the HTML5 viewer window exists; other viewers have no action toolbar.
		if (isHTML5Viewer() && getViewerWrapper() != null && getViewerWrapper().getViewerWindowWithInitCheck() != null) { 
			getViewerWrapper().repaintActionToolbar();
			updateFilingContentLinkRightsForHTLM5Viewer();
			if (this.documentTemplateRibbonHandler != null) {
				this.documentTemplateRibbonHandler.executeHandler();
			}
		}
	}

	/**
	 * Aktiviert bzw. deaktiviert das Importieren von Content Links im
	 * Archivieren-Dokumente-Tab, abhängig davon, ob der HTML5-Viewer Inhalt hat.
	 */
	private void updateFilingContentLinkRightsForHTLM5Viewer() {
		// Importing content links in a Filing tab is allowed only while the HTML5 viewer is empty.
		CubeTab cubeTab = CubeTab.getCubeTab(this.tabSession);
		if (cubeTab instanceof Filing) {
			((Filing) cubeTab).getArchiveDocumentsTab().updateImportContentLinkRights(!getViewerWrapper().hasContent());
		}
	}
	
	public void updateViewers(boolean resetZoom) {
		// The settings come from the cached user preferences of this subsession.
		DocumentViewingSettingsData docData = MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getDocumentViewingSettingsData();
		
		if (getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK){
			// For task ribbons the settings bean is encoded and decoded to get a separate copy,
			// which then takes the in-task values; the cached preferences keep their general
			// values, and only this viewer is updated.
			AutoBean<IViewerSettings> bean = AutoBeanCodex.decode(ViewerClientFactoryImpl.getClientFactory(), IViewerSettings.class, AutoBeanCodex.encode(ViewerClientFactoryImpl.getClientFactory().createViewerSettingsBean(docData.getViewerSettings())).getPayload());
			IViewerSettings bean0 = bean.as(); 
			bean0.setAnnotationListPosition(docData.getDocumentInTaskAnnotationListPosition());
			bean0.setShowAnnotationList(docData.isShowAnnotationListInTask());
			bean0.setShowThumbnailPanel(docData.isShowDocumentInTaskThumbnailPanel());
			bean0.setThumbnailListPosition(docData.getDocumentInTaskThumbnailListPosition());
			bean0.setCommentsPosition(docData.getDocumentInTaskCommentsPosition());
			bean0.setShowComments(docData.isShowDocumentInTaskComments());
			
			AutoBean<IViewerSettings> settings = ViewerClientFactoryImpl.getClientFactory().createViewerSettingsBean(bean0);
			
			getViewerWrapper().updateViewerSettings(getViewerWrapper().getTicketId(), AutoBeanCodex.encode(settings).getPayload(), resetZoom);
		}
		else{				
			// Other ribbons send the general settings to the viewers in other windows.
			AutoBean<IViewerSettings> settings = ViewerClientFactoryImpl.getClientFactory().createViewerSettingsBean(docData.getViewerSettings());
			getViewerWrapper().updateViewerSettingsInOtherWindows(getViewerWrapper().getTicketId(), AutoBeanCodex.encode(settings).getPayload(), resetZoom);
		}
	}
	
	/**
	 * Speichert auch die Einstellungen aus dem DocumentViewingSettingsDialog in den Benutzerpräferenzen 
	 */
	public void showSettingsDialog() {

		DocumentViewingSettingsDialog  dlg = new DocumentViewingSettingsDialog() {
			@Override
			public void onOK() {
				// Saves only when the dialog reports its data as valid and changed.
				if ( updateSettingsData() ) {
					MainEntryPoint.showPleaseWait(0);				
					final DocumentViewingSettingsData docData = MainEntryPoint.get().getCache().getUserPreferences(DocComponent.this.subSession).getDocumentViewingSettingsData();
					IViewerSettings settings = getViewerSettings();
					// For task ribbons the dialog values go into the in-task fields, and the
					// settings object gets the general values back, so the general viewer settings
					// stay unchanged.
					if (getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK){						
						docData.setDocumentInTaskAnnotationListPosition(settings.getAnnotationListPosition());
						docData.setShowDocumentAnnotationListInTask(settings.isShowAnnotationList());
						docData.setShowDocumentThumbnailPanelInTask(settings.isShowThumbnailPanel());
						docData.setDocumentInTaskThumbnailListPosition(settings.getThumbnailListPosition());
						docData.setShowDocumentInTaskComments(settings.isShowComments());
						docData.setDocumentInTaskCommentsPosition(settings.getCommentsPosition());
						
						settings.setAnnotationListPosition(docData.getViewerSettings().getAnnotationListPosition());
						settings.setShowAnnotationList(docData.getViewerSettings().isShowAnnotationList());												
						settings.setShowThumbnailPanel(docData.getViewerSettings().isShowThumbnailPanel());
						settings.setThumbnailListPosition(docData.getViewerSettings().getThumbnailListPosition());
						settings.setCommentsPosition(docData.getViewerSettings().getCommentsPosition());
						settings.setShowComments(docData.getViewerSettings().isShowComments());
					}
					
					docData.setViewerSettings(settings);
					
			
					// The server answer replaces the cached settings; comment position and
					// visibility are then applied to the ribbon and the layout.
					Settings.getCommonService().saveDocumentViewingSettings(docData, getViewerWrapper().getTicketId(), DocComponent.this.subSession, new AsyncCallback<DocumentViewingSettingsData>() {

						@Override
						public void onFailure(Throwable caught) {
							MainEntryPoint.showException(caught);
						}

						@Override
						public void onSuccess(DocumentViewingSettingsData result) {
							MainEntryPoint.get().getCache().getUserPreferences(DocComponent.this.subSession).setDocumentViewingSettingsData(result);

							ScreenPosition docInTaskCommentsPosition;
							boolean showCommentPanel;
							
							// A hidden comment panel is stored as a null position in the comment
							// options.
							if (DocComponent.this.tabinfo.getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
								docInTaskCommentsPosition = result.getDocumentInTaskCommentsPosition();
								showCommentPanel = result.isShowDocumentInTaskComments();
								MainEntryPoint.get().getCache().getUserPreferences(DocComponent.this.subSession).getCommentOptions().setDocumentInTaskCommentsPosition(showCommentPanel ? docInTaskCommentsPosition : null);																
							} else {
								docInTaskCommentsPosition = result.getViewerSettings().getCommentsPosition();
								showCommentPanel = result.getViewerSettings().isShowComments();	
								MainEntryPoint.get().getCache().getUserPreferences(DocComponent.this.subSession).getCommentOptions().setDocumentCommentsPosition(showCommentPanel ? docInTaskCommentsPosition : null);								
							}
							// Comments are shown only when the user wants them and canShowFeeds
							// allows them; otherwise the position becomes null and the comment
							// side is hidden.
							showCommentPanel = showCommentPanel & canShowFeeds(DocComponent.this.docComponentView);
							docInTaskCommentsPosition = showCommentPanel ? docInTaskCommentsPosition : null;	
							updateRibbonCommentsPosition(docInTaskCommentsPosition);
							
							if (!showCommentPanel) {
								DocComponent.this.outerMainPanel.hideFirstWidget();
							} else {
								setOrientation(docInTaskCommentsPosition);								
							}					
							
							updateViewers(true);							
							MainEntryPoint.hidePleaseWait();							
						}
					});
					
					super.onOK();
				}
				
			}
		};
		
		MainEntryPoint.showPleaseWait(0);
		// The dialog is filled from the server, not the cache, and a copy of the answer is cached
		// first.
		Settings.getCommonService().getDocumentViewingSettingsData(this.subSession, new CubeAsyncCallback<DocumentViewingSettingsData>() {
			@Override
			public void onSuccess(DocumentViewingSettingsData result) {
				MainEntryPoint.hidePleaseWait();
				if (result != null) {	
					MainEntryPoint.get().getCache().getUserPreferences(DocComponent.this.subSession).setDocumentViewingSettingsData(result.copyObject()); // Settings 1:1 in lokalen Speicher legen
					// For task ribbons the dialog shows the in-task values in place of the general
					// ones.
					if (getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
						result.getViewerSettings().setAnnotationListPosition(result.getDocumentInTaskAnnotationListPosition());
						result.getViewerSettings().setShowAnnotationList(result.isShowAnnotationListInTask());
						result.getViewerSettings().setCommentsPosition(result.getDocumentInTaskCommentsPosition());
						result.getViewerSettings().setShowComments(result.isShowDocumentInTaskComments());						
						result.getViewerSettings().setShowThumbnailPanel(result.isShowDocumentInTaskThumbnailPanel());
						result.getViewerSettings().setThumbnailListPosition(result.getDocumentInTaskThumbnailListPosition());
					}
					// Tells the dialog whether the comment options may be offered at all.
					result.getViewerSettings().setRightToShowFeeds(canShowFeeds(DocComponent.this.docComponentView));
					dlg.showSettings(result.getViewerSettings());
				}
			}
			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
		
	}

	public String getAnnotationListPosition() {
		return getViewerWrapper().getAnnotationListPosition();
	}

	public boolean isShowAnnotationList() {
		return getViewerWrapper().isShowAnnotationList();
	}

	public boolean isShowThumbnails() {
		return getViewerWrapper().isShowThumbnails();
	}

	public void showThumbnails(boolean bShow) {
		getViewerWrapper().setShowThumbnails(bShow);
		showThumbnailsList();
	}

	public void showThumbnailsList() {
		getViewerWrapper().setShowThumbnailList();
	}

	public boolean isHighlightActive() {
		return this.highlightActive;
	}

	public void toggleHighlight(boolean activate) {
		// The HTML5 viewer switches highlighting directly, and other viewers reload the frame with
		// the new hl parameter.
		this.highlightActive = activate;
		if (isHTML5Viewer())
			getViewerWrapper().setHighlighting(activate);
		else
			changeDocumentJSWithoutOCX(createURL(true));
	}

	public boolean isOCXViewer() {
		// Wiki documents never count as OCX or web browser views, whatever their viewer type.
		return  !isWikiDocument() && getViewerType().isOCX();
	}

	public boolean isWebbrowserViewer() {
		return  !isWikiDocument() && getViewerType().isWebBrowser();
	}
	
	public boolean isDocumentsOverviewShow() {
		// getValidSelectedIds returns null in this class, so this is false unless a subclass
		// returns selected ids.
		return (getValidSelectedIds() != null && (isWebbrowserViewer() || isHTML5Viewer()));
	}

	public CrossVector<String> getValidSelectedIds() {
		return null;
	}

	public String getTabSessionForContentCleanUp() {
		// With a workitem the cleanup key is the workitem tab's session, or null when that tab is
		// not open; otherwise it is the viewer tab session.
		if(this.workitemid != null){
			WorkitemTab task = WorkitemTab.getWorkItemTab(this.workitemid);
			if(task != null){
				return task.getTabSessionName();
			}			
			return null;
		}				
		return this.viewerTabSession;
	}

	/**
	 * @return Die id des Tabs, welches beim Tabcleanup selektiert werden kann.<br>
	 * Standard-Implementierung gibt {@link #getTabSessionForContentCleanUp()} zurück.
	 */
	public  String getTabSessionOfReferencedTab() {
		return getTabSessionForContentCleanUp();
	}

	public void executeServerDirtyCheck(final ViewerCallback<Boolean> callback) {				
		// A ready cleanup state answers at once, without a server call.
		ContentCleanUpController.ContentState contentState = ContentCleanUpController.getContentState(getTabSessionForContentCleanUp());
		if(contentState != null && contentState.isReady()) {	
			callback.onSuccess(contentState.isDirty());						
		} else {
			ViewingService.Instance.getInstance().isDirty(getViewerWrapper().getTicketId(), callback);			
		}								
	}
													
	/**
	 * Löst die Prüfung auf das Dirty-Flag für die DocComponents des übergebenen Tabs aus.
	 * 
	 * @param tab Tab, das abgefragt wird, ob es dirty ist
	 * @return <code>true</code>, wenn eine Prüfung auf dem Server gestartet wurde.
	 */
	public static boolean checkDirtyStateOnServerForContentCleanupAsync(DocumentViewerTab tab) {		
		// These overloads all return true as soon as one matching component has started a server
		// dirty check.
		return checkDirtyStateOnServerForContentCleanupAsyncImpl(tab);
	}

	/**
	 * Löst die Prüfung auf das Dirty-Flag aus.
	 * 
	 * @param tab Enthält den Container dieses DocComponent
	 * @return <code>true</code>, wenn eine Prüfung auf dem Server gestartet wurde.
	 */
	public static boolean checkDirtyStateOnServerForContentCleanupAsync(DocumentsOverviewTab tab) {
		return checkDirtyStateOnServerForContentCleanupAsyncImpl(tab);
	}
	
	/**
	 * Run the asynchronous check whether the key change is dirty.
	 * @param tab Tab, das abgefragt wird, ob es dirty ist
	 * @return <code>true</code>, wenn eine Prüfung auf dem Server gestartet wurde.
	 */	
	public static boolean checkDirtyStateOnServerForContentCleanupAsync(KeyChangeTab tab) {
		return checkDirtyStateOnServerForContentCleanupAsyncImpl(tab);
	}

	/**
	 * Prüft, ob ein Archivieren-Dokumente-Tab einen offenen Vorschau-DocComponent enthält<br>
	 * und führt im Erfolgsfall {@link #checkDirtyStateOnServerForContentCleanupAsyncImpl(DocComponent, CubeTab)} aus.<br>
	 * 
	 * @param tab Tab, für das eine {@link ResultComponentWithPreview} aufgebaut wurde
	 * @param preview Preview, in dem ggfs. eine {@link DocComponent} ist.
	 * @return immer <code>false</code>
	 */
	public static boolean checkDirtyStateOnServerForContentCleanupAsync(CubeTab tab, ResultComponentWithPreview preview){
		// Starts a check for the preview component if there is one, but always reports false.
		DocComponent docComp = preview.getPreviewDocDocument();
		if(docComp != null	){			
			checkDirtyStateOnServerForContentCleanupAsyncImpl(docComp, tab);
		}
		return false;
	}
	
	/**
	 * Prüft alle im Cache geladenen {@link DocComponent}s mit der Viewertabsession des Tabs.
	 */
	private static boolean checkDirtyStateOnServerForContentCleanupAsyncImpl(CubeTab tab) {
		// Components are matched by viewer tab session; the loop stops at the first one that needs
		// a server check.
		for (DocComponent comp : MainEntryPoint.get().getCache().getDocComponents().values()) {
			if(tab.getTabSessionName().equals(comp.getViewerTabSession())){
				if(checkDirtyStateOnServerForContentCleanupAsyncImpl(comp, tab)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Prüft alle im Cache geladenen {@link DocComponent}s mit der Workitem-Id des Tabs.
	 * 
	 * @return <code>true</code> wenn eine Prüfung auf dem Server gestartet wurde.
	 */
	public static boolean checkDirtyStateOnServerForContentCleanupAsync(WorkitemTab tab) {
		// Components are matched by workitem id.
		for (DocComponent comp : MainEntryPoint.get().getCache().getDocComponents().values()) {
			if(tab.getWorkItemId().equals(comp.workitemid)){
				if(checkDirtyStateOnServerForContentCleanupAsyncImpl(comp, tab)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Fragt ab, ob der {@link DocComponent} ({@link #getViewerWrapper()}) auf der Serverseite prüfen soll, ob Änderungen bestehen.
	 * 
	 * @param doc Der DocComponent, von dem ausgegangen wird
	 * @param referencedTab Bei Ergebnissen des Servers wird dieses Tab selektiert
	 * @return <code>true</code> wenn das Prüfen auf das Dirty Flag nötig ist.
	 */
	private static boolean checkDirtyStateOnServerForContentCleanupAsyncImpl(final DocComponent doc, final CubeTab referencedTab) {
		// Only components that need a server dirty check start one; the answer is stored in the
		// cleanup state and then the referenced tab gets its ready event.
		if (doc.isServerDirtyCheckNeeded()) {
			ViewingService.Instance.getInstance().isDirty(doc.getViewerWrapper().getTicketId(), new CubeAsyncCallback<Boolean>() {
				@Override
				public void onSuccess(Boolean isDirty) {
					ContentCleanUpController.getContentState(doc.getTabSessionForContentCleanUp()).setDirty(isDirty);
					ContentCleanUpController.fireContentReadyEvent(referencedTab);
				}
				@Override
				public void onFailure(Throwable throwable) {
					//Wenn der DialogBox aufkommt, sollte dieses Tab am Vordergrund sein. 
					ContentCleanUpController.selectReferencedTab(doc);
					super.onFailure(throwable);
				}
			});
			return true;
		}
		return false;
	}
	
	public CubeHandler getDocumentTemplateRibbonHandler() {
		return this.documentTemplateRibbonHandler;
	}
		
	public void setDocumentTemplateRibbonHandler(CubeHandler documentTemplateHandler) {
		this.documentTemplateRibbonHandler = documentTemplateHandler;		
	}

	public void showCommentPanel(boolean bInsert) {
		// Comments-only hides the document side entirely and counts as initialization for
		// changeDocument.
		if (this.commentsOnly){	
			this.outerMainPanel.hideSecondWidget();
			if(isWebbrowserViewer()) {
				documentFadeInIfFadeOut();
			}
			if(!init){
				initBySpecialContent = true;
			}
		}
		else if (bInsert) {
			this.outerMainPanel.showBothWidgets();
		} else {
			this.outerMainPanel.hideFirstWidget();
		}
	}

	public FeedsPanel getFeedsPanel() {
		return this.feedsPanel;
	}
	
	/**
	 * Builds the file name path that createURL inserts after the servlet name, and only for the
	 * web browser viewer.
	 */
	private String getFileNameForPdfViewer() {
		String ymiss = "";

		if (getViewerType().isWebBrowser()) {

			// An overview without representations is named after the overview text, e.g.
			// "/Overview.pdf".
			if (isDocumentsOverviewShow() && representations == null) {
				ymiss = "/" + URL.encodePathSegment(Intl.getIntl().TXT_OVERVIEW()) + ".pdf";
			} else {
				// wenn es nicht die Übersicht ist
				if (representations != null && displayedRepresentationNumber >= 0) {

					if ((representations.getRepresentations() != null) && representations.getRepresentations().containsKey(displayedRepresentationNumber)) {
						Representation representation = representations.getRepresentations().get(displayedRepresentationNumber);

						if (representation != null) {

							if ((representation.getPartDocumentsForPdfViewer() != null) && (representation.getPartDocumentsForPdfViewer().getPartDocuments() != null)) {
								// Aktuelle Part doc Nummer aus der Liste holen
								int partDocNr = displayedPartDocumentNumber;
								// Wenn noch keine verwendet wurde, dann die erste part doc number bestimmen
								if (partDocNr < 0 && representation.getPartDocumentsForPdfViewer().getPartDocumentCount()>0 && representation.getFileTypeImage() != null) {
									// With no part chosen yet, part 0 is used if the
									// representation has parts and a file type image.
									partDocNr = 0;
								}

								if (representation.getPartDocumentsForPdfViewer().getPartDocuments().containsKey(partDocNr)) {
									PartDocument partdoc = representation.getPartDocumentsForPdfViewer().getPartDocuments().get(partDocNr);
									if (partdoc != null) {
										ymiss = partdoc.getFileNameForPdfViewer();
									} 
								}
							}
							// An empty or bare "/" name falls back to the document text, e.g.
							// "/Document.pdf".
							if ("".equals(ymiss) || "/".equals(ymiss)) {
								ymiss = "/" + URL.encodePathSegment(Intl.getIntl().TXT_DOCUMENT()) + ".pdf";
							}
						}
					}
				}
			}
		}
		return ymiss;
	}

	/**
	 * Connects the DocComponent with its parent.
	 * @param tab CubeTab to connect to.
	 */
	public void setParentSourceTab(CubeTab tab) {
		this.parentSourceTab = tab;
	}

	public void setParentTabSession(String parentTabSessionInput) {
		this.parentTabSession = parentTabSessionInput;		
	}

	public CubeTab getParentSourceTab() {
		return this.parentSourceTab;
	}

	public static boolean checkDirtyStateOnServerForContentCleanupAsync(TaskTab tab) {
		for (DocComponent  comp : MainEntryPoint.get().getCache().getDocComponents().values()) {
			// Task tabs are matched by the component's parent tab.
			if(tab.equals(comp.getParentSourceTab())){
				if(checkDirtyStateOnServerForContentCleanupAsyncImpl(comp, tab)){
					return true;
				}
			}
		}	
		return false;
	}

	public String getParentTabSession(){
		return this.parentTabSession;
	}

	/**
	 * Prüft, ob "das Dokument" geöffnet ist und als ReadOnly angezeigt wird.
	 * @return <code>true</code> wenn ReadOnly.
	 */
	public boolean isCurrentReadOnly() {
		//Dokumentkonfiguration readonly 
		return this.readOnlyMode 
				//oder minimal readonly			    
				|| this.minimalContentReadonlyDisplay
				//oder Viewer aktuell schreibgeschützt
				|| this.viewer != null && this.viewer.getViewerWindowWithInitCheck() != null && this.viewer.isCurrentReadOnly()
				//oder von anderem Benutzer ausgecheckt
				|| getDocComponentView() != null && getDocComponentView().isChecktoutOther();
	}
	
	/**
	 * Only the mutability values listed here count as read-only; all others do not.
	 */
	public static boolean isReadOnly(int mutability) {
		switch (mutability) {
			case 2:
			case 7:
			case 8:
			case 10:
			case 13:
			case 14:
			case 24:
				return true;
			default:
				return false;
		}
	}

	@Override
	public InformationTransferObject getInformationTransferObject() {
		// The first available source wins: the view's document display, then the document viewer
		// of a DocumentViewerTab, then a KeyChangeTab; null if none applies.
		InformationTransferObject informationTransferObject = null;
		if((getDocComponentView() != null) && (getDocComponentView().getDocumentDisplay() != null)){
			return getDocComponentView().getDocumentDisplay().getInformationTransferObject();				
		}
		// add special handling for the DocumentViewerTab to get the right selected row
		if (this.parentSourceTab instanceof DocumentViewerTab) {
			DocumentViewer documentViewer = ((DocumentViewerTab) this.parentSourceTab).getDocumentViewer();
			if(documentViewer!=null){
				DocumentDisplay documentDisplay = documentViewer.getDocumentDisplay();
				if(documentDisplay!=null){
					return documentDisplay.getInformationTransferObject();
				}
			}
		}
		if (this.parentSourceTab instanceof KeyChangeTab) {
			return ((KeyChangeTab) this.parentSourceTab).getInformationTransferObject();			
		}
		
		return informationTransferObject;
	}

	public void setInformationTransferObject(InformationTransferObject informationTransferObject) {
		// Unlike the getter, every applicable holder is updated, not only the first.
		if((getDocComponentView() != null) && (getDocComponentView().getDocumentDisplay() != null)){
			getDocComponentView().getDocumentDisplay().setInformationTransferObject(informationTransferObject);
		}
		// add special handling for the DocumentViewerTab to get the right selected row
		if (this.parentSourceTab instanceof DocumentViewerTab) {
			DocumentViewer documentViewer = ((DocumentViewerTab) this.parentSourceTab).getDocumentViewer();
			if(documentViewer!=null){
				DocumentDisplay documentDisplay = documentViewer.getDocumentDisplay();
				if(documentDisplay!=null){
					documentDisplay.setInformationTransferObject(informationTransferObject);
				}
			}
		}
		if(this.parentSourceTab instanceof KeyChangeTab) {
			((KeyChangeTab) this.parentSourceTab).setInformationTransferObject(informationTransferObject);
		}
		
	}
		
	public void setPreviewMode(boolean previewMode){
		this.previewMode = previewMode;
	}

	public void setLoadVersionInfoInPreviewMode(boolean loadVersionInfo){
		this.loadVersionInfoInPreviewMode = loadVersionInfo;
	}

	public int getChangeDocCount() {
		return this.changeDocCount;
	}

	public void setMinimalContentReadonlyDisplay(boolean minimalContentReadonlyDisplay) {
		this.minimalContentReadonlyDisplay = minimalContentReadonlyDisplay;		
	}
	
	/**
	 * Hooks for subclasses; this class offers no custom actions.
	 */
	public boolean canExecuteCustomAction(String actionName){
		return false;
	}
	
	public void excuteCustomAction(String actionName){
		//Hook here
	}

	public void updateHtml5ViewerPagingButtons() {
		if(this.viewer != null) {
			this.viewer.updateHtml5ViewerPagingButtons();
		}		
	}
	
	public void setDocumentUrl(String url){
		// The new URL is loaded on the next fetchDocComponentView.
		this.urlFrameLoaded = false;
		this.documentUrl = url;		
	}
	

	private String generateTicketId(List<String> id) {
		// A single non-empty id gives a readable ticket; anything else gets a generated suffix.
		if(id != null && id.size() == 1 && id.get(0) != null && !id.get(0).isEmpty()) {
			return MainEntryPoint.get().getCache().getSubSessionName(this.tabSession) + "-tic-" + id.get(0);
		}
		return MainEntryPoint.get().getCache().getSubSessionName(this.tabSession) + "-tic-" + "dc" + UniqueIdGenerator.generateId(3);
	}

	@Override
	public String getInformationObjectId() {
		return getDocId();
	}

	/**
	 * Save Comment input box content and execute the special handler.
	 * 
	 * @param specialHandler
	 *            used after saving the comments or if no comments have to be
	 *            saved
	 */
	public void checkAndSaveCommentsEditor(final CubeHandler specialHandler) {
		// Dirty comment text is applied first and the handler runs after it; otherwise the handler
		// runs at once when given.
		if (this.feedsPanel != null && this.feedsPanel.isEditorDirty()) {			
			this.feedsPanel.getEditor().onApply(specialHandler);
		} else if(specialHandler != null) {
			specialHandler.executeHandler();
		}
	}

	/**
	 * Führt den bei {@link #setDocumentTemplateDeletePartHandler(CubeHandler)} gesetzten Handler
	 * des DocComponent zur übergebenen TabSession aus.
	 * @param docViewerTabSession
	 */
	public static void onDeletedPartFromHtml5Viewer(String docViewerTabSession) {
		// Finds the component by tab session and runs its delete-part handler if one is set.
		DocComponent docComponent = MainEntryPoint.get().getCache().getDocComponent(docViewerTabSession);
		if (docComponent != null && docComponent.getDocumentTemplateDeletePartHandler() != null){
			docComponent.getDocumentTemplateDeletePartHandler().executeHandler();
		}
	}

	private CubeHandler getDocumentTemplateDeletePartHandler() {
		return this.documentTemplateDeletePartHandler;
	}

	public void setDocumentTemplateDeletePartHandler(CubeHandler documentTemplateDeletePartHandler) {
		this.documentTemplateDeletePartHandler = documentTemplateDeletePartHandler;		
	}
	
	/** 
	 * Prüft ob das Anzeigen von Kommentarpanels erlaubt ist.
	 * <code>true</code> wenn {@link #isForceCommentDisabled()} inaktiv ist und im DocumentDisplay aktiviert ist, sonst <code>false</code>
	 * @return <code>true</code> wenn das Panel angezeigt werden darf, <code>false</code> falls nicht
	 */
	protected boolean canShowFeeds(DocComponentView result) {		
		// The forced switch wins; otherwise the document display of the given view decides.
		if(isForceCommentDisabled()) {
			return false;
		}
		return result.getDocumentDisplay().isCanShowFeeds();
	}
	
	public void setForceCommentDisabled(boolean disabled){
		this.forceCommentDisabled = disabled;
	}
	
	public boolean isForceCommentDisabled(){
		return this.forceCommentDisabled;	
	}
	
	public CubeSplitPanelDynamicOrientation getOuterMainPanel() {
		return this.outerMainPanel;
	}

	/**
	 * Fügt die übergebenen Dateien dem Viewer des DocComponent hinzu.
	 * @param tabSession TabSession des DocComponent
	 * @param filelist Nachbildung des nativen Pendants eines HTML5-Arrays
	 */
	public static void addFilesWithParentApplication(String tabSession, FileList filelist) {
		DocComponent comp = MainEntryPoint.get().getCache().getDocComponent(tabSession);
		if (comp != null) {
			// Files reach the viewer only when the component exists and has an HTML5 wrapper.
			if (comp.getViewerWrapper() != null ) {
				comp.getViewerWrapper().addFiles(filelist);
			}
		}
	}
	public void updateMutability(int mutability){
		// Updates both the transfer object and the view, each only when present.
		if(getInformationTransferObject() != null) {
			getInformationTransferObject().setMutability(Mutability.valueOf(mutability));
		}
		if(this.docComponentView != null){
			this.docComponentView.setMutability(mutability);
		}
	}

	/**
	 * Aktualisiert den Auscheck-Zustand der Ansicht.
	 * @param isCheckout
	 * @param isReadOnly
	 * @param bIsCheckoutSelf
	 */
	public void updateCheckoutState(boolean isCheckout, boolean isReadOnly, boolean bIsCheckoutSelf) {
		// Checked out by this user sets the own flag. Read-only clears the other-user flag.
		// Checked out by someone else sets it. Example: checkout true, read-only false, self false
		// gives own false and other true.
		this.docComponentView.setChecktoutSelf(isCheckout && bIsCheckoutSelf);
		if (isReadOnly) {
			this.docComponentView.setChecktoutOther(false);
		}else if (isCheckout && !bIsCheckoutSelf){
			this.docComponentView.setChecktoutOther(true);
		}
	}

	public boolean isLoadedWithError() {
		return this.loadedWithError;
	}
	
	public void onFileAddHandleScripting(String eventName, JavaScriptHandlerWrapper jsWrapper) {
		CubeTab parentSourceTab = getParentSourceTab();
		// Without a parent tab the tab is looked up by this component's tab session.
		if(parentSourceTab == null) {
			parentSourceTab = CubeTab.getCubeTab(this.tabSession);
		}
		
		NavigationIcons ribbon = CubeTab.getNavigationIcons(parentSourceTab);
		
		// Runs the named scripting event with the ribbon of that tab and the JavaScript handler as
		// a CubeHandler.
		CustomRibbonActionHandler.executeBasicAction(getSubSession(), parentSourceTab, ribbon, eventName, jsWrapper.toCubeHandler());
	}

	public int getViewerTypeAsInt() {
		return getViewerType().getValue();
	}

	/**
	 * Zeigt notifizierte Kommentaränderungen im Kommentarpanel an.
	 * @param entries Einträge die dem aktuell im Viewer geladenen Dokument entsprechen
	 * @return Ergebnis von {@link FeedsPanel#updateFeedEntries(IFeedEntries)}, sonst 0
	 */
	public int updateFeedEntries(IFeedEntries entries) {
		// Returns 0 when there is no comments panel.
		if (this.feedsPanel != null) {
			return this.feedsPanel.updateFeedEntries(entries);
		}
		return 0;
	}
	
	/**
	 * Übernimmt die per Scripting modifizierten Ribbon-Zustände des DocumentDisplay.
	 */
	public void showCustomRibbonElementsFromScripting(){
		if(getDocComponentView() == null){
			return ;
		}
		
		DocumentDisplay documentDisplay = getDocComponentView().getDocumentDisplay();
		if(documentDisplay == null){
			return ;
		}
			
		// KeyChangeTab braucht spezielle Behandlung
			
		RibbonState ribbonStateModify = documentDisplay.getRibbonStates().get(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION);
		
		// im KeyChangeTab nur die zweite Zeile anwenden
		if((ribbonStateModify != null) && (this.parentSourceTab != null) && (this.parentSourceTab instanceof KeyChangeTab)){
			KeyChangeToolbar keyChangeToolbar = ((KeyChangeTab)this.parentSourceTab).getKeyChangeToolbar();
			
			if(keyChangeToolbar != null){
				keyChangeToolbar.setRibbonState(ribbonStateModify);
				keyChangeToolbar.refresh();
				return ;
			}
		}
		
		// Für den Rest wird der allgemeine RibbonState übernommen, falls vorhanden
		RibbonState ribbonStateContent = documentDisplay.getRibbonStates().get(CubeDocumentDisplayItem.CONTENT);
		
		// Outside a KeyChangeTab, or when its toolbar is missing, the content state is applied to
		// this component's ribbon.
		if((ribbonStateContent != null) && (getRibbon() != null)){
			getRibbon().setRibbonState(ribbonStateContent);
			getRibbon().refresh();
		}
	}
	
	/**
	 * Überträgt die modifizierten Ribbon-Elemente an die Toolbar des KeyChangeTab.
	 * @param documentDisplay Das aktuelle Display des im Viewer geöffneten Dokuments
	 */
	public void updateModifiedRibbonElementsInKeyChangeTab(DocumentDisplay documentDisplay) {
		if (this.parentSourceTab instanceof KeyChangeTab) {
			KeyChangeToolbar keyChangeToolbar = ((KeyChangeTab) this.parentSourceTab).getKeyChangeToolbar();
			if (keyChangeToolbar != null) {
				keyChangeToolbar.setModifiedRibbonElements(documentDisplay.getInformationTransferObject().getModifiedRibbonElements());
				keyChangeToolbar.repaint();
			}
		}
	}

	/**
	 * Aktualisiert den Mail-Header für den im HTML5-Viewer geladenen Teil.
	 * @param partId
	 */
	public void onPartLoadedInHTML5Viewer(String partId) {
		// Mail headers are updated only when the cache enables the mail viewer.
		if(isUseMailHeaderViewer()){		
			updateMailHeader(partId);
		}
	}

	private void updateMailHeaderForCurrentPartDocument() {
		updateMailHeader(this.displayedPartDocumentNumber);		
	}

	private void updateMailHeader(int partDocumentNumber){
		if(isUseMailHeaderViewer()){
			// Looks the part up by number in the selected representation; an unknown number yields
			// null, and decorateWithMailHeaderOrHide then hides the header.
			Map<Integer,PartDocument> documents = getDocumentPartsForSelectedRepresenation();
			if(documents != null) {
				decorateWithMailHeaderOrHide(documents.get(partDocumentNumber));		
			} else {
				hideMailHeader();
			}
		}
	}

	private Map<Integer,PartDocument> getDocumentPartsForSelectedRepresenation() {
		Representations representations = getRepresentations();
		// Any missing level in the chain yields null instead of an error.
		Representation representation = representations == null ? null : representations.getSelectedRepresentation();
		PartDocuments partDocuments = representation == null ? null : representation.getPartDocumentsForPdfViewer();
		return partDocuments == null ? null : partDocuments.getPartDocuments();
	}
	
	private static boolean isUseMailHeaderViewer(){
		return MainEntryPoint.get().getCache().isUseMailViewer();
	}

	private void updateMailHeader(String partId) {
		// An empty or null part id hides the header.
		if(partId != null && !partId.isEmpty()) {
			PartDocument part = checkIsPartDocumentLoadedInDocComponent(partId);
			
			// An unknown part hides the old header first, then asks the server and shows the
			// header only if the component has not been destroyed meanwhile.
			if(part == null) { // remove header if part is not loaded yet
				hideMailHeader();
				Settings.getDMSService().getPartDocumentForInternalId(partId, getDisplayedRepresentationNumber(), getTicketId() , this.subSession, this.tabSession, this.viewerTabSession,
						new CubeAsyncCallback<PartDocument>() {
							@Override
							public void onSuccess(PartDocument result) {
								if(result != null && !isDestroyed()) {
									DocComponent.this.lastLoadedPart = result;
									decorateWithMailHeaderOrHide(DocComponent.this.lastLoadedPart);
								} 
							}
						});
			} else {
				this.lastLoadedPart = part;
				decorateWithMailHeaderOrHide(part);
			}				
		}else{
			hideMailHeader();
		}
	}

	protected void hideMailHeader() {
		if(this.mailHeader != null) {
			this.mainPanel.remove(this.mailHeader);
			this.mailHeader = null;
		}
		updateMailViewStyles(false);
	}

	protected void decorateWithMailHeaderOrHide(PartDocument part) {
		// The old header is removed before a new one is built, so at most one header is in
		// mainPanel.
		if(this.mailHeader != null) {
			this.mainPanel.remove(this.mailHeader);
		}	
		if(part instanceof MailDocumentPart ) {
			this.mailHeader = new MailHeaderViewer((MailDocumentPart)part, this.viewerTabSession, this.docId);
			// The header goes directly above documentPanel, or at the top when documentPanel is
			// not in mainPanel.
			int index = this.mainPanel.getWidgetIndex(this.documentPanel);
			if(index == -1) { index = 0;}
			this.mainPanel.insert(this.mailHeader, index);		
			// The parent element gets a container class for styling.
			Element parent = this.mailHeader.getElement().getParentElement();
			if(parent != null ) {
				parent.addClassName("mail-header-container");
			}
			updateMailViewStyles(true);
	
		}else{
			hideMailHeader();
		}
	}

	private PartDocument checkIsPartDocumentLoadedInDocComponent(String partId) {
		if(partId != null && !partId.isEmpty()) {
			// The cached part is reused when its id matches; otherwise the parts of the selected
			// representation are searched.
			if(this.lastLoadedPart != null && this.lastLoadedPart.getPartDocumentId() != null && this.lastLoadedPart.getPartDocumentId().equals(partId)) {
				return this.lastLoadedPart;
			}
			Representations representations = getRepresentations();
			Representation representation = representations == null ? null : representations.getSelectedRepresentation();
			if (representation != null){
				PartDocuments partDocuments = representation.getPartDocumentsForPdfViewer();
				Map<Integer, PartDocument> map = partDocuments == null ? null : partDocuments.getPartDocuments();
				Collection<PartDocument> part = map == null ? null : map.values();	
				if (part != null) {
					for (PartDocument partDocument : part) {
						if(partDocument!= null && partId.equals(partDocument.getPartDocumentId())){
							return partDocument;
						}		
					}
				}
			}										
		}
		return null;
	}
	
	protected void updateMailViewStyles(boolean visible){
		// The mail classes are switched on mainPanel and, while it still exists, on
		// outerMainPanel.
		if(visible){
			this.mainPanel.addStyleName("mail-viewer");
			if(this.outerMainPanel != null){
				this.outerMainPanel.addStyleName("cube-overflow-widget");
			}
		}else{
			this.mainPanel.removeStyleName("mail-viewer");
			if(this.outerMainPanel != null){
				this.outerMainPanel.removeStyleName("cube-overflow-widget");
			}
		}
	}

	public String getTicketId() {
		// Only the HTML5 viewer has tickets; other viewers return an empty string.
		if(isHTML5Viewer()) {
			return getViewerWrapper().getTicketId();
		}
		return "";
	}

	/**
	 * Bei <code>null</code>-Übergabe wird das Feedpanel versteckt und nicht
	 * aktualisiert
	 * 
	 * @param selectedScreenPositon
	 */
	public void updateSelectedFeedsPosition(final ScreenPosition selectedScreenPositon) {
		// A null position only stores "comments hidden"; a position is stored first and visibility
		// afterwards.
		if (selectedScreenPositon == null) {
			updateFeedsVisibilityState(selectedScreenPositon);
		} else {
			// erst die Position, dann die Sichtbarkeit aktualisieren
			String key;
			// The preference key depends on whether the ribbon is a task ribbon.
			if (this.tabinfo.getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
				key = "documentInTaskCommentsPosition";
			} else {
				key = "documentCommentsPosition";
			}
			CommonService.Instance.getInstance().updateOneUserPreference(key, selectedScreenPositon.toString(), this.subSession, new CubeAsyncCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					updateFeedsVisibilityState(selectedScreenPositon);
					afterFeedsPositionChanged(selectedScreenPositon);
				}

				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}
			});
		}
	}

	private void updateFeedsVisibilityState(final ScreenPosition selectedScreenPositon) {
		String key;
		if (this.tabinfo.getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
			key = "showDocumentCommentsInTask";
		} else {
			key = "showDocumentComments";
		}
		// Visibility is stored as 1 for a position and 0 for null, and the layout is applied once
		// the server confirms.
		String value = (selectedScreenPositon != null) ? "1" : "0";
		CommonService.Instance.getInstance().updateOneUserPreference(key, value, this.subSession, new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				afterFeedsPositionChanged(selectedScreenPositon);
			}

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
	}

	private void afterFeedsPositionChanged(ScreenPosition position) {
		// Mirrors the stored preferences in the cache, task or general variant, and keeps the last
		// position when comments are hidden.
		if (this.tabinfo.getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
			MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getCommentOptions().setDocumentInTaskCommentsPosition(position);
			MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getDocumentViewingSettingsData().setShowDocumentInTaskComments(position != null);
			if(position != null) {
				MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getDocumentViewingSettingsData().setDocumentInTaskCommentsPosition(position);
			}
		} else {
			MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getCommentOptions().setDocumentCommentsPosition(position);
			MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getDocumentViewingSettingsData().getViewerSettings().setShowComments(position != null);
			if(position != null) {
				MainEntryPoint.get().getCache().getUserPreferences(this.subSession).getDocumentViewingSettingsData().getViewerSettings().setCommentsPosition(position);
			}
		}
		// The ribbon selection and the layout follow the cache.
		updateRibbonCommentsPosition(position);
		if (position == null) {
			this.outerMainPanel.hideFirstWidget();
		} else {
			setOrientation(position);
		}
	}

	/**
	 * Statischer Einstieg für native Scripts, der den Aufruf an den DocComponent der TabSession delegiert.
	 * @param tabSession Jeder DocComponent besitzt ein Tabsession-Feld mit dem er eindeutig verlinkt wird
	 */
	public static void showViewerSettingsDlg(String tabSession) {		
		// Called by native scripts; unknown tab sessions are ignored.
		DocComponent docComponent = MainEntryPoint.get().getCache().getDocComponents().get(tabSession);
		if (docComponent != null) {
			docComponent.showSettingsDialog();
		}
	}

	/**
	 * Synchronisiert die Ribbon-Auswahl für die Position der Kommentare.
	 */
	public void updateRibbonCommentsPosition(ScreenPosition screenPosition) {
		// Only sets the selection shown in the ribbon; the layout is not changed here.
		getRibbon().getShowCommentPanel().setSelectedScreenPosition(screenPosition);
	}
	
	/**
	 * Selektiert den Navigationstab dieses DocComponent, falls er noch nicht selektiert ist.
	 */
	private void fireViewerActivated() {
		// Selects this component's navigation tab only when it is not selected yet, so repeated
		// activations do not reselect.
		Navigation navigation = getRibbon().getNavigation();
		if(navigation != null && this.tabinfo != null && !navigation.isSinkSelected(navigation.getSinkId(this.tabinfo.getName()))){
			navigation.setNavigationTab(this.tabinfo.getName());
		}
	}
	
	/**
	 * Statischer Einstieg, der {@link #fireViewerActivated()} am DocComponent der TabSession aufruft.
	 * @param tabSession Jeder DocComponent besitzt ein Tabsession-Feld
	 */
	public static void fireViewerActivated(String tabSession) {
		DocComponent docComponent = MainEntryPoint.get().getCache().getDocComponents().get(tabSession);
		if (docComponent != null) {
			docComponent.fireViewerActivated();
		}
	}

	/**
	 * @return <code>true</code>
	 */
	public boolean isReusePrevSaveState() {
		return true;
	}
	
	public GroupElement fetchActionToolbarGroupElement(String id) {
		// A component whose viewer is not shown (yet) has no viewer window to ask.
		if(isHTML5Viewer()&& getViewerWrapper().getViewerWindowWithInitCheck() != null && getViewerWrapper().isActionToolbarElementAvailable(id)){
			// An action toolbar element becomes a ribbon element only while the HTML5 viewer
			// window exists and offers that id; otherwise the result is null.
			final GroupIcon groupIcon = new GroupIcon(id, MainEntryPoint.get().getImages().transparentPixel());
			
			final String ribbonElementName = id;
			
			// Every click path forwards the element name to the viewer's action toolbar, with the
			// hardware and ctrl flags where known.
			GroupElement groupElement = new GroupElement(groupIcon, ribbonElementName, id) {
				@Override
				public void onClick() {
					getViewerWrapper().fireClickEventActionToolbarElement(ribbonElementName, false, false);
				}
				@Override
				public void onClick(boolean ctrlKey) {
					getViewerWrapper().fireClickEventActionToolbarElement(ribbonElementName, false, ctrlKey);
				}

				@Override
				public void fireClickEvent(boolean isHardwareEvent, boolean ctrlKey) {
					getViewerWrapper().fireClickEventActionToolbarElement(ribbonElementName, isHardwareEvent, ctrlKey);
				}
			};
				
			return groupElement;
		}
		return null;

	}

	/**
	 * Static accessors for the private fields, for classes that cannot reach them directly; the
	 * set...Of methods set the field and return the new value.
	 */
	static String getDocIdOf(DocComponent component) {
		return component.docId;
	}

	static String getTabSessionOf(DocComponent component) {
		return component.tabSession;
	}

	static DocComponentRibbon getRibbonOf(DocComponent component) {
		return component.ribbon;
	}

	static boolean getContentLinkOf(DocComponent component) {
		return component.contentLink;
	}

	static boolean getCommentsOnlyOf(DocComponent component) {
		return component.commentsOnly;
	}

	static DocComponentVersionInfoBar getDocComponentVersionBarOf(DocComponent component) {
		return component.docComponentVersionBar;
	}

	/**
	 * Sets the flag that makes onShow only refresh instead of fetching the view data.
	 */
	static boolean setDocComponentInitializedOf(DocComponent component, boolean bDocComponentInitialized) {
		component.bDocComponentInitialized = bDocComponentInitialized;
		return bDocComponentInitialized;
	}

	static boolean setContentLinkOf(DocComponent component, boolean contentLink) {
		component.contentLink = contentLink;
		return contentLink;
	}

	static String getViewerTabSessionOf(DocComponent component) {
		return component.viewerTabSession;
	}

	static String setViewerTabSessionOf(DocComponent component, String viewerTabSession) {
		component.viewerTabSession = viewerTabSession;
		return viewerTabSession;
	}

	/**
	 * Sets the flag that allows changeDocument and makes onShow1 treat the next show as a refresh.
	 */
	static boolean setInitOf(DocComponent component, boolean init) {
		component.init = init;
		return init;
	}

	static boolean setShowAnnotationOf(DocComponent component, boolean showAnnotation) {
		component.showAnnotation = showAnnotation;
		return showAnnotation;
	}

	static boolean getMinimalContentReadonlyDisplayOf(DocComponent component) {
		return component.minimalContentReadonlyDisplay;
	}

	static CubeTab getParentSourceTabOf(DocComponent component) {
		return component.parentSourceTab;
	}

	static String getParentTabSessionOf(DocComponent component) {
		return component.parentTabSession;
	}

	static boolean getPreviewModeOf(DocComponent component) {
		return component.previewMode;
	}

	static FeedsPanel setFeedsPanelOf(DocComponent component, FeedsPanel feedsPanel) {
		component.feedsPanel = feedsPanel;
		return feedsPanel;
	}

	static FeedsPanel getFeedsPanelOf(DocComponent component) {
		return component.feedsPanel;
	}

	static BreadCrumb getBreadCrumbOf(DocComponent component) {
		return component.breadCrumb;
	}

	static BreadCrumb setBreadCrumbOf(DocComponent component, BreadCrumb breadCrumb) {
		component.breadCrumb = breadCrumb;
		return breadCrumb;
	}

	static List getDocIdsOf(DocComponent component) {
		return component.docIds;
	}

	static int setPartDocCountOnSelectedRepresentationOf(DocComponent component, int partDocCountOnSelectedRepresentation) {
		component.partDocCountOnSelectedRepresentation = partDocCountOnSelectedRepresentation;
		return partDocCountOnSelectedRepresentation;
	}

	static CubeViewerType getViewerTypeInitalOf(DocComponent component) {
		return component.viewerTypeInital;
	}

	static DocComponentPropertyObject getDocComponentPropertyObjectOf(DocComponent component) {
		return component.docComponentPropertyObject;
	}

	static boolean getInitOf(DocComponent component) {
		return component.init;
	}

	static String getSubSessionOf(DocComponent component) {
		return component.subSession;
	}

	/**
	 * Replaces the representations that createURL, the mail header and
	 * fillRepresentationsGroupInRibbon read.
	 */
	static Representations setRepresentationsOf(DocComponent component, Representations representations) {
		component.representations = representations;
		return representations;
	}

	static int setDisplayedRepresentationNumberOf(DocComponent component, int displayedRepresentationNumber) {
		component.displayedRepresentationNumber = displayedRepresentationNumber;
		return displayedRepresentationNumber;
	}

	static Representations getRepresentationsOf(DocComponent component) {
		return component.representations;
	}

	static int getChangeDocCountOf(DocComponent component) {
		return component.changeDocCount;
	}
	
	/**
	 * Klasse für JSNI-Aufrufe auf native globale Funktionen.
	 */
	private static class JSDocConnect {
		/**
		 * Each wrapper calls the global function of the same name on the host window through JSNI;
		 * the page must define these functions, keyed by the frame name.
		 */
		public static void changeDocumentJSWithOCX(String name, String id) {
			changeDocumentJSWithOCXNative(name, id);
		}

		public static void changePartDocumentJSWithOCX(String name, int displayedRepresentationNumber, int partCountNonOCXOnly) {
			changePartDocumentJSWithOCXNative(name, displayedRepresentationNumber, partCountNonOCXOnly);
		}

		public static void changeRepresentationJSWithOCX(String name, int representationNumber) {
			changeRepresentationJSWithOCXNative(name, representationNumber);
		}

		public static void hideFrame(String name) {
			CubeDOM.hidePluginFrame(name);			
		}

		public static void reloadDocument(String name) {
			reloadDocumentNative(name);			
		}

		public static void destroyOCX(String name) {
			destroyOCXNative(name);			
		}
		
		public static void saveOCX(String name) {
			saveOCXNative(name);			
		}
		
		public static boolean isOCXDirty(String name) {
			return isOCXDirtyNative(name);
		}
		
		/**
		 * Passes the frame name and the document id, which is empty when clearDisplay empties the
		 * OCX viewer.
		 */
		private static native void changeDocumentJSWithOCXNative(String name, String id) /*-{
			$wnd.changeDocumentJSWithOCX(name, id);
		}-*/;
		
		private static native void changePartDocumentJSWithOCXNative(String name, int displayedRepresentationNumber, int partCountNonOCXOnly) /*-{
			$wnd.changePartDocumentJSWithOCX(name, displayedRepresentationNumber, partCountNonOCXOnly);
		}-*/;
		
		private static native void changeRepresentationJSWithOCXNative(String name, int representationNumber) /*-{
			$wnd.changeRepresentationJSWithOCX(name, representationNumber);
		}-*/;
		
		private static native void reloadDocumentNative(String name) /*-{
			$wnd.reloadDocument(name);
		}-*/;
		
		private static native void destroyOCXNative(String name) /*-{
			$wnd.destroyOCX(name);
		}-*/;

		private static native void saveOCXNative(String name) /*-{
			$wnd.saveOCX(name);
		}-*/;

		private static native boolean isOCXDirtyNative(String name) /*-{
			return $wnd.isOCXDirty(name);
		}-*/;

	}
}
