/*
 * Stores one end user's client preferences as a serializable set of fields, each with a getter and
 * setter, alongside constants that name the values some of those fields accept. Most methods only
 * store and return a field. A few derive an answer: the viewer checks compare the numeric second
 * viewer id or the string primary viewer type against the VIEWER_TYPE_ID constants, the work item
 * checks test single bits of a mask, and the new-record check maps the save behavior to whether
 * the filing tab closes. The nested enums turn stored strings into options and fall back to a
 * default for null or unknown input. Setters do no validation, so callers must pass one of the
 * matching constants.
 */
package com.sytavia.cube.client.common;

import com.sytavia.cube.client.comments.CommentOptions;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.common.transfer.EditDocumentOption;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewSettingsData;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Handles all the end user preferences
 *
 */
public class ClientUserPreferences implements IsCubeSerializable, IClientUserPreferences {

   /**
    * Fixed stream identifier for Java serialization; changing it stops instances serialized under
    * the old value from being read back into this class.
    */
   private static final long serialVersionUID = 8070260975890170025L;

   /** The format like dd.mm.yyyy. */
   public static final String DATE_FORMAT_DDMMYYYY1 = "dd.MM.yyyy";

   /** The format like dd/mm/yyyy. */
   public static final String DATE_FORMAT_DDMMYYYY2 = "dd/MM/yyyy";

   /** The format like dd-mm-yyyy */
   public static final String DATE_FORMAT_DDMMYYYY3 = "dd-MM-yyyy";

   /** The format like mm.dd.yyyy. */
   public static final String DATE_FORMAT_MMDDYYYY1 = "MM.dd.yyyy";

   /** The format like mm/dd/yyyy. */
   public static final String DATE_FORMAT_MMDDYYYY2 = "MM/dd/yyyy";

   /** The format like mm-dd-yyyy. */
   public static final String DATE_FORMAT_MMDDYYYY3 = "MM-dd-yyyy";

   /** The format like yyyy.mm.dd. */
   public static final String DATE_FORMAT_YYYYMMDD1 = "yyyy.MM.dd";

   /** The format like yyyy/mm/dd. */
   public static final String DATE_FORMAT_YYYYMMDD2 = "yyyy/MM/dd";

   /** The format like yyyy-mm-dd. */
   public static final String DATE_FORMAT_YYYYMMDD3 = "yyyy-MM-dd";

   /**
    * Show the infoobject in a tab on the existing window.
    */
   public static final int SHOW_INFOOBJECT_IN_TAB	 = 1;

   /**
    * Show the infoobject in a new window. The left tab bar will not be shown in that window.
    */
   public static final int SHOW_INFOOBJECT_IN_NEW_WINDOW = 2;

   /**
    * Show the infoobject in a new window. The left tab bar will also be shown in the new window.
    */
   public static final int SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB = 3;

   /**Open the document in the existing window in a tab.*/
   public static final String DOC_VIEW_IN_WINDOW_MODE_IN_TAB = "1";

   /**Open the document in the existing window but the headers and navigation will not be shown.*/
   public static final String DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED  = "2";

   /**Open the document for viewing in a new window with viewer mode as content only.*/
   public static final String DOC_VIEW_IN_WINDOW_MODE_CONTENT_ONLY = "3";

   /** Value for starting with the filing mask.*/
   public static final String START_WITH_FILING_MASK 		= "2";

   /** Value which denotes that the file mask to be shown on startup would be the query mask.*/
   public static final String START_WITH_QUERY_MASK	 		= "1";

   /** Value for starting with workbasket. */
   public static final String START_WITH_WORKBASKET	 		= "3";

   /** This is the default value.*/
   public static final int VIEWER_TYPE_ID_APPLET_ONLY  = 0;

   /** This is if no viewer is to be shown.*/
   public static final int VIEWER_TYPE_ID_NO_VIEWER  = 3;

   /**
    * Option keys as plain strings; they are separate from the boolean fields that hold each
    * option's value, so renaming a field leaves these keys unchanged.
    */
   public static final String OPT_SHOW_SEARCH_TRUNCATED_MESSAGE = "searchTruncatedMessage";

   public static final String OPT_SHOW_LOGOUT_DIALOG = "showLogoutDialog";

   public static final String OPT_SHOW_NO_RESULT_DIALOG = "showNoResultDialog";

   public static final String OPT_OPEN_SINGLE_RESULT_AUTOMATICALLY = "openSingleResultAutomatically";

   /** This is for using the ocx viewer.*/
   public static final int VIEWER_TYPE_ID_OCX_VIEWER = 2;

   /** This is for using the browser-plugin viewers.*/
   public static final int VIEWER_TYPE_ID_REG_VIEWERS_ONLY  = 1;

   /** This is for using the HTML5 viewer.*/
   public static final int VIEWER_TYPE_ID_HTML5_VIEWER  = 4;

   /** This is to be shown when exact version is to be used from the favorites.*/
   public static final int EXACT_VERSION = 1;

   /** This is to be shown when current version is to be used from the favorites.*/
   public static final int CURRENT_VERSION = 2;

   /** This is to be shown when newest version is to be used from the favorites.*/
   public static final int NEWEST_VERSION = 3;

   /** Show the part document-panel when PDF conversion fails */
   public static final int PART_DOCS_WHEN_PDF_CONVERSION_FAILS = 0;

   /** Do not show the part document-panel at all */
   public static final int PART_DOCS_NEVER = 1;

   /** Always show the part document-panel */
   public static final int PART_DOCS_ALWAYS = 2;

   /** Keep tab open after pressing the save key */
   public static final int KEY_CHANGE_CLOSE_ON_SAVE_NO = 0;

   /** Close tab after pressing the save key */
   public static final int KEY_CHANGE_CLOSE_ON_SAVE_YES = 1;
   ////////////////////////////////////////////////////////

   /** CSV delimiter as comma */
   public static final String CSV_COMMA_DELIMITER = ",";

   /** select csv delimiter as semicolon */
   public static final String CSV_SEMICOLON_DELIMITER = ";";

   /**
    * Each flag is a distinct power of two, so flags combine with bitwise OR into
    * workItemCountDisplay without colliding; for example WI_COUNT_NEW | WI_COUNT_SUSPENDED gives
    * 0x03.
    */
   public static final int WI_COUNT_NEW = 0x01;
   public static final int WI_COUNT_SUSPENDED = 0x02;
   public static final int WI_COUNT_NOT_SUSPENDED = 0x04;
   /**
    * This is a bit of its own, not the union of the three flags above; a mask of 0x07 does not set
    * it.
    */
   public static final int WI_COUNT_ALL = 0x08;

   /**
    * Key string for the wiki content type option; the three ints below are the values held in
    * wikiDefaultContentType.
    */
   public static final String WIKI_DEFAULT_CONTENT_TYPE = "wikiDefaultContentType";
   public static final int WIKI_CONTENT = 1;
   public static final int HTML_CONTENT = 2;
   /**
    * The three content type codes run 1 to 3, and the field defaults to WIKI_CONTENT.
    */
   public static final int FORMDATA_CONTENT = 3;

   /** Leave the filing open after saving a new record */
   public static final int NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN = 0;

   /** Close the filing after saving a new record */
   public static final int NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING = 1;

   /** Close the filing and open the record in a new tab after saving a new record */
   public static final int NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING_AND_OPEN_RECORD = 2;
   
   /** Leave the filing open and open the record in a new tab after saving a new record */
   public static final int NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN_AND_OPEN_RECORD = 3;
   
   /** just open document */
   public static final int OPEN_DOCUMENT_BEHAVIOUR_OPEN = 1;

   /** check out document while opening */
   public static final int OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE = 2;

   /** export document while opening, file support from user session*/
   public static final int OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT = 3;

   /** export document while opening */
   public static final int OPEN_DOCUMENT_BEHAVIOUR_EXPORT = 4;

   /** Default size of new window */
   public static final int NEW_WINDOW_SIZE_DEFAULT_WIDTH = 1024;

   /** Default size of new window */
   public static final int NEW_WINDOW_SIZE_DEFAULT_HEIGHT = 768;
   ////////////////////////////////////////////////////////

   private boolean mruEnabled;
   /**
    * Plain flag with no link to secondViewerTypeId or viewerType; the viewer checks below do not
    * read it.
    */
   private boolean ocxViewerEnabled;
   /**
    * Stored and returned exactly as passed in; no method of this class encrypts or decrypts it.
    */
   private String encryptedCheckoutPath;
   /**
    * Meant to hold one entry of getSupportedDateFormats, but the setter does not check this, and
    * the field is null until set.
    */
   private String dateFormat;
   private boolean favoritesEnabled;
   private String helpLanguage;
   private boolean recordToBeOpenedExclusively;
   private String roleOnStartup;
   /**
    * Kept apart from secondViewerTypeId; the isSecondViewer checks read only the int id, so a
    * caller that changes one of the two must update the other to keep them in step.
    */
   private String secondViewerType;
   private int secondViewerTypeId;
   /**
    * Intended to hold a SHOW_INFOOBJECT constant (1 to 3); its default of 0 matches none of them
    * until a value is set.
    */
   private int infoObjectViewModeId;
   private int infoObjectFollowingTabViewModeId;
   /**
    * Starts as an empty string from the constructor rather than null.
    */
   private String startUpId;
   /**
    * Holds one of the START_WITH constants, "1" to "3"; it stays null until set.
    */
   private String startWith;
   /**
    * String form of a VIEWER_TYPE_ID constant, for example "4" for HTML5; isPrimaryViewerOCX and
    * isPrimaryViewerHTML5 compare against it as text.
    */
   private String viewerType;
   private String metadataLanguageId;
   private int maxAutostartLimit;
   private int maxExpandNavigationEntries;
   /**
    * Null until a settings object is set; getters return the stored reference itself, not a copy.
    */
   private DocumentViewingSettingsData documentViewingSettingsData;
   private DocumentsOverviewSettingsData documentsOverviewSettingsData;
   private boolean wikiNaviEnabled;
   private boolean isFeedsEnabled;
   private boolean useDashboards;
   /**
    * Defaults to true, unlike most flags here, which default to false.
    */
   private boolean fileAutoUploadEnabled = true;

   private boolean optInfoObjectSubTabSidePosition;

   // Values: 1=default, 2=fullscreen, 3=custom
   private String newBrowserWindowBehavoiur = BrowserWindowSizeBehavoiur.FULLSCREEN.getValue();
   /**
    * Boxed Integer fields: width and height start at 1024 by 768, but a setter can store null, and
    * unboxing null would then throw.
    */
   private Integer newBrowserWindowWidth = NEW_WINDOW_SIZE_DEFAULT_WIDTH;
   private Integer newBrowserWindowHeight = NEW_WINDOW_SIZE_DEFAULT_HEIGHT;
   /**
    * Left and top have no initializer, so they stay null until set.
    */
   private Integer newBrowserWindowLeft;
   private Integer newBrowserWindowTop;

   /**
    * Port text and its enabled flag are stored separately; nothing here ties one to the other.
    */
   private String smartCubePort;
   private boolean smartCubePortEnabled;


   /**
    * Each preferences object gets its own CommentOptions instance; setCommentOptions replaces the
    * reference and accepts null.
    */
   private CommentOptions commentOptions = new CommentOptions();

   private boolean showCommentsEditor = true;

   private boolean showCommentsCollapsed = false;

   private boolean showRatingsCollapsed = false;

   private boolean taskOverviewShowMetaData;

   private boolean taskOverviewShowDocList;

   private boolean taskOverviewShowDocument;

   private boolean workItemToBeOpenedExclusively;

   /**
    * Bit mask built from the WI_COUNT flags; the default 0 makes all four ifShow checks return
    * false.
    */
   private int workItemCountDisplay;

   /**
    * The search-truncated and logout dialogs are shown by default, while the no-result dialog and
    * auto-open of a single result start off.
    */
   private boolean showSearchTruncatedMessage = true;

   private boolean showLogoutDialog = true;

   private boolean showNoResultsDialog = false;

   private boolean openSingleResultAutomatically = false;

   private boolean showAnnotationsForWebViewer = true;

   /**
    * Independent of optEditDocuments; isCheckOutAppletEnabled and isCheckoutSmartCubeEnabled do
    * not read this flag.
    */
   private boolean checkoutEnabled;

   /**
    * Defaults to NEWEST_VERSION (3); EXACT_VERSION and CURRENT_VERSION are the other accepted
    * values.
    */
   private int versionUsageInFavorites = NEWEST_VERSION;

   /**
    * Default 0 is PART_DOCS_WHEN_PDF_CONVERSION_FAILS.
    */
   private int showPartDocumentsPanel = PART_DOCS_WHEN_PDF_CONVERSION_FAILS;

   private String globalQuickSearchShortcutDefinitionId;

   private int  wikiDefaultContentType = WIKI_CONTENT;

   /**
    * One string per toolbar type, kept in a HashMap; setting the same type again replaces the
    * previous value.
    */
   private Map<WebCubeCollaborationParameters.QuickAccessToolbarType, String> quickaccessSettings = new HashMap<>();

   /**
    * Null means no delimiter has been chosen; otherwise the value is expected to be
    * CSV_COMMA_DELIMITER or CSV_SEMICOLON_DELIMITER.
    */
   private String csvDelimiter = null;

   /** use separators (lines between entries) in navigation entries like for web parts in dashboard */
   private boolean showGroupingLine = false;

   private boolean showHighlightsAsDefault = false;

   /**
    * All task behavior flags from here to closeOnTaskUnaccept default to false.
    */
   private boolean startTaskExclusiveOnly;

   private boolean setTaskAsReadOnStartOnly;

   private boolean taskRefinementOnClose;

   private boolean closeOnTaskComplete;

   private boolean closeOnTaskAssign;

   private boolean closeOnTaskRefinementStart;

   private boolean closeOnNewTaskSave;

   private boolean closeOnTaskUnaccept;

   /**
    * Default is CLOSE_FILING_AND_OPEN_RECORD (2), so hasSaveModeForNewRecordTabClosing returns
    * true on a fresh instance.
    */
   private int newRecordSaveBehavior = NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING_AND_OPEN_RECORD;

   /**
    * Default 0 lies outside the OPEN_DOCUMENT_BEHAVIOUR constants, which start at 1.
    */
   private int openDocumentBehaviour;

   /**
    * Default 0 equals KEY_CHANGE_CLOSE_ON_SAVE_NO, so the tab stays open after saving until this
    * is set to 1.
    */
   private int closeKeyChangeTabOnSave;

   /**
    * The three document options start at UNKNOWN rather than null, so equals checks against them
    * do not hit a null field on a fresh instance.
    */
   private DocumentTemplateOption optDocumentTemplateEditing = DocumentTemplateOption.UNKNOWN;

   private EditDocumentOption optEditDocuments = EditDocumentOption.UNKNOWN;

   private DisplayDocumentNativeOption optDisplayDocumentInNativeApplication = DisplayDocumentNativeOption.UNKNOWN;

   private boolean optViewerModeAutomaticSelect;

   /**
    * The four dashboard options stay null until set; the enums' getDefault values are not applied
    * to these fields automatically.
    */
   private AutoOpenPublicDashboards autoOpenPublicDashboards;

   private AutoOpenNavigationDashboard autoOpenNavigationDashboard;

   private ShowToolbarsInPublicDashboards showToolbarsInPublicDashboards;

   private ShowToolbarsInPrivateDashboards showToolbarsInPrivateDashboards;

   /** Holds the flag for opening infoobject in viewer mode in a new window. */
   private String docViewInWindowMode  = DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED;

   /**
    * Field initializers have already run before this body, so only startUpId and mruEnabled get
    * values here; mruEnabled is true by default.
    */
   public ClientUserPreferences() {
      super();
      this.startUpId = "";
      this.mruEnabled = true;
   }

   public boolean isMRUEnabled() {
      return this.mruEnabled;
   }

   public void setMRUEnabled(boolean flag) {
      this.mruEnabled = flag;
   }

   public boolean isOCXViewerEnabled() {
      return this.ocxViewerEnabled;
   }

   public String getEncryptedCheckoutPath() {
      return this.encryptedCheckoutPath;
   }

   public String getDateFormat() {
      return this.dateFormat;
   }

   public String getHelpLanguage() {
      return this.helpLanguage;
   }

   public String getRoleOnStartup() {
      return this.roleOnStartup;
   }

   public String getSecondViewerType()
   {
       return this.secondViewerType;
   }

   public int getSecondViewerTypeId() {
      return this.secondViewerTypeId;
   }

   public int getInfoObjectViewModeId() {
      return this.infoObjectViewModeId;
   }

   public String getStartUpId() {
      return this.startUpId;
   }

   public String getStartWith() {
      return this.startWith;
   }

   public String getViewerType() {
      return this.viewerType;
   }

   public boolean isFavoritesEnabled() {
      return this.favoritesEnabled;
   }

   public boolean isRecordToBeOpenedExclusively() {
      return this.recordToBeOpenedExclusively;
   }

   /**
    * Indicates, if the second viewer shall be the cube HTML5 viewer.
    */
   public boolean isSecondViewerHTML5()
   {
       // Reads the int id, not the string secondViewerType; an id of 4 gives true here and false
       // in the OCX and browser-plugin checks.
       return (VIEWER_TYPE_ID_HTML5_VIEWER == getSecondViewerTypeId());
   }

   /**
    * True only for id 2.
    */
   public boolean isSecondViewerOCX()
   {
       return (VIEWER_TYPE_ID_OCX_VIEWER == getSecondViewerTypeId());
   }

   /**
    * True only for id 1; ids 0 and 3 make all three second-viewer checks return false.
    */
   public boolean isSecondViewerBrowserPlugin()
   {
       return (VIEWER_TYPE_ID_REG_VIEWERS_ONLY == getSecondViewerTypeId());
   }

   public boolean isWorkItemToBeOpenedExclusively() {
      return this.workItemToBeOpenedExclusively;
   }

   public void setEncryptedCheckoutPath(final String path) {
      this.encryptedCheckoutPath = path;
   }

   public void setDateFormat(final String dateFormat) {
      this.dateFormat = dateFormat;
   }

   public void setFavoritesEnabled(final boolean enableFavorites) {
      this.favoritesEnabled = enableFavorites;
   }

   public void setHelpLanguage(final String helpLanguage) {
      this.helpLanguage = helpLanguage;
   }

   public void setOCXViewerEnabled(final boolean enable) {
      this.ocxViewerEnabled = enable;
   }

   public void setRecordToBeOpenedExclusively(final boolean onlyExclusively) {
      this.recordToBeOpenedExclusively = onlyExclusively;
   }

   public void setRoleOnStartup(final String roleId) {
      this.roleOnStartup = roleId;
   }

   public void setSecondViewerType(final String viewerId)
   {
       this.secondViewerType = viewerId;
   }

   public void setSecondViewerTypeId(final int secondViewerTypeId)
   {
       this.secondViewerTypeId = secondViewerTypeId;
   }

   public void setInfoObjectViewModeId(final int id) {
      this.infoObjectViewModeId = id;
   }

   public void setStartUpId(final String startUpId) {
      this.startUpId = startUpId;
   }

   public void setStartWith(final String switchToTask) {
      this.startWith = switchToTask;
   }

   public void setViewerType(final String viewerId) {
      this.viewerType = viewerId;
   }

   public void setWorkItemToBeOpenedExclusively(final boolean onlyExclusively) {
      this.workItemToBeOpenedExclusively = onlyExclusively;
   }

   /**
    * Turns the constant 2 into "2" and calls equals on it, so a null viewerType gives false
    * instead of throwing.
    */
   public boolean isPrimaryViewerOCX() {
      return String.valueOf(VIEWER_TYPE_ID_OCX_VIEWER).equals(this.getViewerType());
   }

   /**
    * Same comparison against "4"; a viewerType such as " 4" with extra characters does not match.
    */
   public boolean isPrimaryViewerHTML5() {
      return String.valueOf(VIEWER_TYPE_ID_HTML5_VIEWER).equals(this.getViewerType());
   }

   public String getMetadataLanguageId() {
      return metadataLanguageId;
   }

   public void setMetadataLanguageId(final String localeId) {
      this.metadataLanguageId = localeId;
   }

   public void setShowSearchTruncatedMessage(boolean show) {
      this.showSearchTruncatedMessage = show;
   }

   /**
    * Getter without an is prefix; it returns the stored flag, which defaults to true.
    */
   public boolean showSearchTruncatedMessage() {
      return this.showSearchTruncatedMessage;
   }

   public void setShowLogoutDialog(boolean show) {
      this.showLogoutDialog = show;
   }

   public boolean showLogoutDialog() {
      return this.showLogoutDialog;
   }

   public void setCheckoutEnabled(boolean checkoutEnabled) {
      this.checkoutEnabled = checkoutEnabled;
   }

   public boolean isCheckoutEnabled() {
      return this.checkoutEnabled;
   }

   public int getVersionUsageInFavorites() {
      return this.versionUsageInFavorites;
   }

   public void setVersionUsageInFavorites(int versionUsageInFavorites) {
      this.versionUsageInFavorites = versionUsageInFavorites;
   }

   public int getShowPartDocumentsPanel() {
      return this.showPartDocumentsPanel;
   }

   public void setShowPartDocumentsPanel(int showPartDocumentsPanel) {
      this.showPartDocumentsPanel = showPartDocumentsPanel;
   }

   /**
    * Defaults to false.
    */
   public boolean showNoResultsDialog() {
      return this.showNoResultsDialog;
   }

   public void setShowNoResultsDialog(boolean showNoResultsDialog) {
      this.showNoResultsDialog = showNoResultsDialog;
   }

   public boolean isOpenSingleResultAutomatically() {
      return this.openSingleResultAutomatically;
   }

   public void setOpenSingleResultAutomatically(boolean openSingleResultAutomatically) {
      this.openSingleResultAutomatically = openSingleResultAutomatically;
   }

   public void setGlobalQuickSearchShortcutDefinitionId(String shortcutId) {
      this.globalQuickSearchShortcutDefinitionId = shortcutId;
   }

   public String getGlobalQuickSearchShortcutDefinitionId() {
      return this.globalQuickSearchShortcutDefinitionId;
   }

   public int getWorkItemCountDisplay() {
      return workItemCountDisplay;
   }

   public void setWorkItemCountDisplay(int workItemCountDisplay) {
      this.workItemCountDisplay = workItemCountDisplay;
   }

   /**
    * The AND keeps only the tested bit; with a mask of 0x05, 0x05 & 0x01 is 0x01, so this returns
    * true.
    */
   public boolean ifShowNewWorkItemCountInNavigation() {
      return (this.getWorkItemCountDisplay() & WI_COUNT_NEW) == WI_COUNT_NEW;
   }

   /**
    * With a mask of 0x05, 0x05 & 0x02 is 0, so this returns false.
    */
   public boolean ifShowSuspendedWorkItemCountInNavigation() {
      return (this.getWorkItemCountDisplay() & WI_COUNT_SUSPENDED) == WI_COUNT_SUSPENDED;
   }

   /**
    * With a mask of 0x05, 0x05 & 0x04 is 0x04, so this returns true.
    */
   public boolean ifShowNotSuspendedWorkItemCountInNavigation() {
      return (this.getWorkItemCountDisplay() & WI_COUNT_NOT_SUSPENDED) == WI_COUNT_NOT_SUSPENDED;
   }

   /**
    * Tests bit 0x08 only; a mask of 0x07 with the other three bits set still returns false.
    */
   public boolean ifShowAllWorkItemCountInNavigation() {
      return (this.getWorkItemCountDisplay() & WI_COUNT_ALL) == WI_COUNT_ALL;
   }

   public int getWikiDefaultContentType() {
      return this.wikiDefaultContentType;
   }

   public void setWikiDefaultContentType(int type) {
      this.wikiDefaultContentType = type;
   }

   public boolean isShowAnnotationsForWebViewer() {
      return showAnnotationsForWebViewer;
   }

   public void setShowAnnotationsForWebViewer(boolean showAnnotationsForWebViewer) {
      this.showAnnotationsForWebViewer = showAnnotationsForWebViewer;
   }

   /**
    * Returns the held object, so changes a caller makes through it show up in these preferences.
    */
   public DocumentViewingSettingsData getDocumentViewingSettingsData() {
      return documentViewingSettingsData;
   }

   public void setDocumentViewingSettingsData(DocumentViewingSettingsData documentViewingSettingsData) {
      this.documentViewingSettingsData = documentViewingSettingsData;
   }

   public DocumentsOverviewSettingsData getDocumentsOverviewSettingsData() {
      return documentsOverviewSettingsData;
   }

   public void setDocumentsOverviewSettingsData(DocumentsOverviewSettingsData documentsOverviewSettingsData) {
      this.documentsOverviewSettingsData = documentsOverviewSettingsData;
   }

   public int getMaxAutostartLimit() {
      return this.maxAutostartLimit;
   }

   public void setMaxAutostartLimit(int limit) {
      this.maxAutostartLimit = limit;
   }

   public boolean isWikiNaviEnabled() {
      return this.wikiNaviEnabled;
   }

   public void setWikiNaviEnabled(boolean flag) {
      this.wikiNaviEnabled = flag;
   }

   public boolean isFeedsEnabled() {
      return this.isFeedsEnabled;
   }

   public void setFeedsEnabled(boolean flag) {
      this.isFeedsEnabled = flag;
   }

   public boolean isUseDashboards() {
      return useDashboards;
   }

   public void setUseDashboards(boolean useDashboards) {
      this.useDashboards = useDashboards;
   }

   public int getInfoObjectFollowingTabViewModeId() {
      return this.infoObjectFollowingTabViewModeId;
   }

   public void setInfoObjectFollowingTabViewModeId(int mode) {
      this.infoObjectFollowingTabViewModeId = mode;
   }

   /**
    * Returns the held instance itself; it is null only if setCommentOptions was given null.
    */
   public CommentOptions getCommentOptions() {
      return commentOptions;
   }

   public void setCommentOptions(CommentOptions commentOptions) {
      this.commentOptions = commentOptions;
   }

   public boolean isTaskOverviewShowMetaData() {
      return this.taskOverviewShowMetaData;
   }

   public void setTaskOverviewShowMetaData(boolean taskOverviewShowMetaData) {
      this.taskOverviewShowMetaData = taskOverviewShowMetaData;
   }

   public boolean isTaskOverviewShowDocList() {
      return this.taskOverviewShowDocList;
   }

   public void setTaskOverviewShowDocList(boolean taskOverviewShowDocList) {
      this.taskOverviewShowDocList = taskOverviewShowDocList;
   }

   public boolean isTaskOverviewShowDocument() {
      return this.taskOverviewShowDocument;
   }

   public void setTaskOverviewShowDocument(boolean taskOverviewShowDocument) {
      this.taskOverviewShowDocument = taskOverviewShowDocument;
   }

   public boolean isShowCommentsEditor() {
      return this.showCommentsEditor;
   }

   public void setShowCommentsEditor(boolean showCommentsEditor) {
      this.showCommentsEditor = showCommentsEditor;
   }

   public boolean isShowCommentsCollapsed() {
      return this.showCommentsCollapsed;
   }

   public void setShowCommentsCollapsed(boolean showCommentsCollapsed) {
      this.showCommentsCollapsed = showCommentsCollapsed;
   }

   public boolean isShowRatingsCollapsed() {
      return showRatingsCollapsed;
   }

   public void setShowRatingsCollapsed(boolean showRatingsCollapsed) {
      this.showRatingsCollapsed = showRatingsCollapsed;
   }

   public boolean isStartTaskExclusiveOnly() {
      return this.startTaskExclusiveOnly;
   }

   public void setStartTaskExclusiveOnly(boolean startTaskExclusiveOnly) {
      this.startTaskExclusiveOnly = startTaskExclusiveOnly;
   }

   public boolean isSetTaskAsReadOnStartOnly() {
      return this.setTaskAsReadOnStartOnly;
   }

   public void setSetTaskAsReadOnStartOnly(boolean setTaskAsReadOnStartOnly) {
      this.setTaskAsReadOnStartOnly = setTaskAsReadOnStartOnly;
   }

   public boolean isTaskRefinementOnClose() {
      return this.taskRefinementOnClose;
   }

   public void setTaskRefinementOnClose(boolean taskRefinementOnClose) {
      this.taskRefinementOnClose = taskRefinementOnClose;
   }

   public boolean isCloseOnTaskComplete() {
      return this.closeOnTaskComplete;
   }

   public void setCloseOnTaskComplete(boolean closeOnTaskComplete) {
      this.closeOnTaskComplete = closeOnTaskComplete;
   }

   public boolean isCloseOnTaskAssign() {
      return this.closeOnTaskAssign;
   }

   public void setCloseOnTaskAssign(boolean closeOnTaskAssign) {
      this.closeOnTaskAssign = closeOnTaskAssign;
   }

   public boolean isCloseOnTaskRefinementStart() {
      return closeOnTaskRefinementStart;
   }

   public boolean isCloseOnTaskUnaccept() {
      return closeOnTaskUnaccept;
   }

   public void setCloseOnTaskRefinementStart(boolean closeOnTaskRefinementStart) {
      this.closeOnTaskRefinementStart = closeOnTaskRefinementStart;
   }

   public boolean isCloseOnNewTaskSave() {
      return closeOnNewTaskSave;
   }

   public void setCloseOnNewTaskSave(boolean closeOnNewTaskSave) {
      this.closeOnNewTaskSave = closeOnNewTaskSave;
   }

   public void setCloseOnTaskUnaccept(boolean closeOnTaskUnaccept) {
      this.closeOnTaskUnaccept = closeOnTaskUnaccept;
   }

   public boolean isFileAutoUploadEnabled() {
      return fileAutoUploadEnabled;
   }

   public void setFileAutoUploadEnabled(boolean fileAutoUploadEnabled) {
      this.fileAutoUploadEnabled = fileAutoUploadEnabled;
   }

   public boolean showHighlightsAsDefault() {
      return showHighlightsAsDefault;
   }

   public void setShowHighlightsAsDefault(boolean showHighlightsAsDefault) {
      this.showHighlightsAsDefault = showHighlightsAsDefault;
   }

   /**
    * HashMap.put replaces any earlier value for the same type and also accepts a null type or
    * value.
    */
   public void setQuickaccessSetting(WebCubeCollaborationParameters.QuickAccessToolbarType type, String value) {
      this.quickaccessSettings.put(type, value);
   }

   /**
    * Returns null for a type that was never set, the same result as a type explicitly set to null.
    */
   public String getQuickaccessSetting(WebCubeCollaborationParameters.QuickAccessToolbarType type) {
      return this.quickaccessSettings.get(type);
   }

   public String getCsvDelimiter() {
      return csvDelimiter;
   }

   public void setCsvDelimiter(String csvDelimiter) {
      this.csvDelimiter = csvDelimiter;
   }

   public int getMaxExpandNavigationEntries() {
      return maxExpandNavigationEntries;
   }

   public void setMaxExpandNavigationEntries(int maxExpandNavigationEntries) {
      this.maxExpandNavigationEntries = maxExpandNavigationEntries;
   }

   public boolean isShowGroupingLine() {
      return showGroupingLine;
   }

   public void setShowGroupingLine(boolean showGroupingLine) {
      this.showGroupingLine = showGroupingLine;
   }

   public int getNewRecordSaveBehavior() {
      return newRecordSaveBehavior;
   }

   /**
    * @param newRecordSaveBehavior see {@link ClientUserPreferences#NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING_AND_OPEN_RECORD}, etc.
    */
   public void setNewRecordSaveBehavior(int newRecordSaveBehavior) {
      this.newRecordSaveBehavior = newRecordSaveBehavior;
   }

   /**
    * Applies the static rule below to this instance's stored behavior.
    */
   public boolean hasSaveModeForNewRecordTabClosing() {
      return hasSaveModeForNewRecordTabClosing(getNewRecordSaveBehavior());
   }

   /**
    * Check whether <code>newRecordSaveBehavior</code> will cause the tab of the upload form to be closed after saving 
    * or not. Unlike {@link #hasSaveModeForNewRecordTabClosing()} this static method is available.
    * @param newRecordSaveBehavior see {@link ClientUserPreferences#NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING_AND_OPEN_RECORD}, etc.
    */
   public static boolean hasSaveModeForNewRecordTabClosing(int newRecordSaveBehavior) {
      // True for 1 and 2, which close the filing, and false for 0 and 3, which leave it open; for
      // example the default 2 gives true, and 3 gives false even though it also opens the record.
      return newRecordSaveBehavior == NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING ||
            newRecordSaveBehavior == NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING_AND_OPEN_RECORD;
   }

   public int getCloseKeyChangeTabOnSave() {
      return closeKeyChangeTabOnSave;
   }

   public void setCloseKeyChangeTabOnSave(int closeKeyChangeTabOnSave) {
      this.closeKeyChangeTabOnSave = closeKeyChangeTabOnSave;
   }

   public DocumentTemplateOption getOptDocumentTemplateEditing() {
      return optDocumentTemplateEditing;
   }

   public void setOptDocumentTemplateEditing(DocumentTemplateOption optDocumentTemplateEditing) {
      this.optDocumentTemplateEditing = optDocumentTemplateEditing;
   }

   public EditDocumentOption getOptEditDocuments() {
      return optEditDocuments;
   }

   public void setOptEditDocuments(EditDocumentOption optEditDocuments) {
      this.optEditDocuments = optEditDocuments;
   }

   public DisplayDocumentNativeOption getOptDisplayDocumentInNativeApplication() {
      return optDisplayDocumentInNativeApplication;
   }

   public void setOptDisplayDocumentInNativeApplication(DisplayDocumentNativeOption optDisplayDocumentInNativeApplication) {
      this.optDisplayDocumentInNativeApplication = optDisplayDocumentInNativeApplication;
   }

   /**
    * Calls equals on the constant, so a null option gives false; the UNKNOWN default also gives
    * false.
    */
   public boolean isCheckOutAppletEnabled() {
      return EditDocumentOption.USE_APPLET.equals(getOptEditDocuments());
   }

   /**
    * True only when the edit option is USE_SMART_CUBE; the checkoutEnabled flag is not consulted.
    */
   public boolean isCheckoutSmartCubeEnabled() {
      return EditDocumentOption.USE_SMART_CUBE.equals(getOptEditDocuments());
   }

   public boolean isOptInfoObjectSubTabSidePosition() {
      return optInfoObjectSubTabSidePosition;
   }

   public void setOptInfoObjectSubTabSidePosition(boolean optInfoObjectSubTabSidePosition) {
      this.optInfoObjectSubTabSidePosition = optInfoObjectSubTabSidePosition;
   }

   /**
    * Holds a BrowserWindowSizeBehavoiur code such as "2", not the enum itself;
    * BrowserWindowSizeBehavoiur.valueOfString turns it back into the enum.
    */
   public String getNewBrowserWindowBehavoiur() {
      return newBrowserWindowBehavoiur;
   }

   public void setNewBrowserWindowBehavoiur(String newBrowserWindowBehavoiur) {
      this.newBrowserWindowBehavoiur = newBrowserWindowBehavoiur;
   }

   /**
    * May return null if null was set, so callers that need an int must check before unboxing.
    */
   public Integer getNewBrowserWindowWidth() {
      return newBrowserWindowWidth;
   }

   public void setNewBrowserWindowWidth(Integer newBrowserWindowWidth) {
      this.newBrowserWindowWidth = newBrowserWindowWidth;
   }

   public Integer getNewBrowserWindowHeight() {
      return newBrowserWindowHeight;
   }

   public void setNewBrowserWindowHeight(Integer newBrowserWindowHeight) {
      this.newBrowserWindowHeight = newBrowserWindowHeight;
   }

   public Integer getNewBrowserWindowLeft() {
      return newBrowserWindowLeft;
   }

   public void setNewBrowserWindowLeft(Integer newBrowserWindowLeft) {
      this.newBrowserWindowLeft = newBrowserWindowLeft;
   }

   public Integer getNewBrowserWindowTop() {
      return newBrowserWindowTop;
   }

   public void setNewBrowserWindowTop(Integer newBrowserWindowTop) {
      this.newBrowserWindowTop = newBrowserWindowTop;
   }

   public String getSmartCubePort() {
      return smartCubePort;
   }

   public void setSmartCubePort(String smartCubePort) {
      this.smartCubePort = smartCubePort;
   }

   public boolean isSmartCubePortEnabled() {
      return smartCubePortEnabled;
   }

   public void setSmartCubePortEnabled(boolean smartCubePortEnabled) {
      this.smartCubePortEnabled = smartCubePortEnabled;
   }

   /**
    * May return null; AutoOpenPublicDashboards.getDefault gives NO when a caller needs a value.
    */
   public AutoOpenPublicDashboards getAutoOpenPublicDashboards() {
      return autoOpenPublicDashboards;
   }

   public void setAutoOpenPublicDashboards(AutoOpenPublicDashboards autoOpenPublicDashboards) {
      this.autoOpenPublicDashboards = autoOpenPublicDashboards;
   }

   public AutoOpenNavigationDashboard getAutoOpenNavigationDashboard() {
      return autoOpenNavigationDashboard;
   }

   public void setAutoOpenNavigationDashboard(AutoOpenNavigationDashboard autoOpenNavigationDashboard) {
      this.autoOpenNavigationDashboard = autoOpenNavigationDashboard;
   }

   /**
    * May return null until set; ShowToolbarsInPrivateDashboards.getDefault gives ALWAYS.
    */
   public ShowToolbarsInPrivateDashboards getShowToolbarsInPrivateDashboards() {
      return showToolbarsInPrivateDashboards;
   }

   public void setShowToolbarsInPrivateDashboards(ShowToolbarsInPrivateDashboards showToolbarsInPrivateDashboards) {
      this.showToolbarsInPrivateDashboards = showToolbarsInPrivateDashboards;
   }

   /**
    * May return null until set; ShowToolbarsInPublicDashboards.getDefault gives AUTO.
    */
   public ShowToolbarsInPublicDashboards getShowToolbarsInPublicDashboards() {
      return showToolbarsInPublicDashboards;
   }

   public void setShowToolbarsInPublicDashboards(ShowToolbarsInPublicDashboards showToolbarsInPublicDashboards) {
      this.showToolbarsInPublicDashboards = showToolbarsInPublicDashboards;
   }

   /**
    * Builds a new mutable list on each call, so a caller can change its copy without affecting
    * other callers.
    */
   public static List<String> getSupportedDateFormats() {
      final List<String> list = new ArrayList<String>();

      // Nine entries in fixed order: day-first, month-first, then year-first, each with dot, slash
      // and dash separators.
      list.add(DATE_FORMAT_DDMMYYYY1);
      list.add(DATE_FORMAT_DDMMYYYY2);
      list.add(DATE_FORMAT_DDMMYYYY3);

      list.add(DATE_FORMAT_MMDDYYYY1);
      list.add(DATE_FORMAT_MMDDYYYY2);
      list.add(DATE_FORMAT_MMDDYYYY3);

      list.add(DATE_FORMAT_YYYYMMDD1);
      list.add(DATE_FORMAT_YYYYMMDD2);
      list.add(DATE_FORMAT_YYYYMMDD3);

      return list;
   }

   /**
    * Compare the result with the OPEN_DOCUMENT_BEHAVIOUR constants; the default 0 matches none of
    * them.
    */
   public int getOpenDocumentBehaviour() {
      return openDocumentBehaviour;
   }

   public void setOpenDocumentBehaviour(int openDocumentBehaviour) {
      this.openDocumentBehaviour = openDocumentBehaviour;
   }

   public boolean isViewerModeAutomaticSelect() {
      return optViewerModeAutomaticSelect;
   }

   public void setViewerModeAutomaticSelect(boolean optViewerModeAutomaticSelect) {
      this.optViewerModeAutomaticSelect = optViewerModeAutomaticSelect;
   }

   /**
    * Expects one of the DOC_VIEW_IN_WINDOW_MODE strings; the field defaults to "2", the optimized
    * mode.
    */
   public void setDocViewInWindowMode(String docViewInWindowMode) {
      this.docViewInWindowMode = docViewInWindowMode;
   }

   public String getDocViewInWindowMode() {
      return docViewInWindowMode;
   }

   /**
    * how to behave on opening a document in a new window
    */
   public static enum BrowserWindowSizeBehavoiur implements IsCubeSerializable {
      /**
       * Each constant carries the string code that newBrowserWindowBehavoiur stores, so the codes
       * must stay stable for stored values to map back.
       */
      DEFAULT("1"),
      FULLSCREEN("2"),
      CUSTOM("3");

      /**
       * The string code passed to the constructor, returned by getValue and matched by
       * valueOfString.
       */
      private final String value;

      private BrowserWindowSizeBehavoiur(String value) {
         this.value = value;
      }

      public String getValue() {
         return value;
      }
      /**
       * Matches by code, not by name: "3" gives CUSTOM, but "CUSTOM" finds no match.
       */
      public static BrowserWindowSizeBehavoiur valueOfString(String value) {
         // A null value skips the loop and falls through to the FULLSCREEN default instead of
         // throwing.
         if (value != null) {
            for (BrowserWindowSizeBehavoiur indicator : values()) {
               if (value.equals(indicator.value)) {
                  return indicator;
               }
            }
         }

         // Reached for null or any code without a match; for example "4" gives FULLSCREEN, the
         // same default as the field initializer.
         return FULLSCREEN;
      }
   }

   /**
    * Stored by enum name, with NO as the fallback.
    */
   public static enum AutoOpenPublicDashboards implements IsCubeSerializable {
      YES,
      NO;

      /**
       * Matches the exact, case-sensitive name, and Objects.equals lets a null value simply fail
       * to match; "YES" gives YES, while "yes" or null gives NO, with no exception as Enum.valueOf
       * would raise.
       */
      public static AutoOpenPublicDashboards valueOfString(String value) {
         return Arrays.stream(values())
               .filter(utils -> Objects.equals(value, utils.name()))
               .findFirst().orElseGet(AutoOpenPublicDashboards::getDefault);
      }

      public static AutoOpenPublicDashboards getDefault() {
         return NO;
      }
   }

   /**
    * Same name matching and NO fallback as AutoOpenPublicDashboards.
    */
   public static enum AutoOpenNavigationDashboard implements IsCubeSerializable {
      YES,
      NO;

      /**
       * "NO", null or any unknown text gives NO; only "YES" gives YES.
       */
      public static AutoOpenNavigationDashboard valueOfString(String value) {
         return Arrays.stream(values())
               .filter(utils -> Objects.equals(value, utils.name()))
               .findFirst().orElseGet(AutoOpenNavigationDashboard::getDefault);
      }

      public static AutoOpenNavigationDashboard getDefault() {
         return NO;
      }
   }

   /**
    * Three levels, with AUTO as the fallback.
    */
   public static enum ShowToolbarsInPublicDashboards implements IsCubeSerializable {
      NEVER,
      AUTO,
      ALWAYS;

      /**
       * For example "ALWAYS" gives ALWAYS, while "always" or null falls back to AUTO.
       */
      public static ShowToolbarsInPublicDashboards valueOfString(String value) {
         return Arrays.stream(values())
               .filter(utils -> Objects.equals(value, utils.name()))
               .findFirst().orElseGet(ShowToolbarsInPublicDashboards::getDefault);
      }

      public static ShowToolbarsInPublicDashboards getDefault() {
         return AUTO;
      }
   }

   /**
    * Unlike the public variant this has no AUTO, and the fallback is ALWAYS.
    */
   public static enum ShowToolbarsInPrivateDashboards implements IsCubeSerializable {
      NEVER,
      ALWAYS;

      /**
       * "AUTO" has no match here and so gives ALWAYS, the same as null or unknown text.
       */
      public static ShowToolbarsInPrivateDashboards valueOfString(String value) {
         return Arrays.stream(values())
               .filter(utils -> Objects.equals(value, utils.name()))
               .findFirst().orElseGet(ShowToolbarsInPrivateDashboards::getDefault);
      }

      public static ShowToolbarsInPrivateDashboards getDefault() {
         return ALWAYS;
      }
   }
}
