/*
 * Holds the scripting-side setup of a document window: which display items are shown or read-only,
 * which item opens first, which viewer renders the content and whether annotations appear. The
 * constructor fills four per-item maps with neutral values, resolves the viewer type and
 * annotation display, then applies session rights, server version and any stored display settings
 * as mandatory conditions. Scripts then adjust visibility, read-only modes, viewer and default
 * item through the setters. transferToGWTClientObject merges those script choices with the
 * mandatory conditions and writes the result into a client DocumentDisplay, so it reflects only
 * changes made before it is called.
 */
package com.sytavia.cube.server.scripting.document;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IStampDefinition;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.server.common.MimeTypes;
import com.sytavia.cube.server.dms.document.DocumentHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.document.IDocumentView;
import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;
import com.sytavia.evITAWeb.api.options.EnumDisplayAnnotations;
import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.components.archive.FileUploadProperties;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.external.application.ExternalConfigurationImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the {@link IDocumentView} interface.
 * Objekt zur Konfiguration der Standardansicht für das Dokumentenfenster.
 */
public class DocumentViewImpl implements IDocumentView
{
	/**
	 * Starts as CONTENT, may be replaced by the stored default in initializeDefaults, and is
	 * switched to DESCRIPTORS during transfer for index-only documents.
	 */
	private DocumentDisplayItem defaultDocumentDisplayItem = DocumentDisplayItem.CONTENT;
	private EnumDisplayAnnotations displayAnnotations = EnumDisplayAnnotations.DEFAULT;
	private IDocument document;
	private ExternalConfiguration externalConfiguration = new ExternalConfigurationImpl();
	private IFileUploadProperties fileUploadProperties;
	/**
	 * A true entry makes transfer report the item as read-only whatever readOnlyModeMap holds;
	 * only DESCRIPTOR_MODIFICATION is ever set to true here.
	 */
	private Map<DocumentDisplayItem, Boolean> mandatoryReadOnlyConditionsMap = new EnumMap<DocumentDisplayItem, Boolean>(DocumentDisplayItem.class);
	/**
	 * Gates visibility: transfer ANDs each entry with visibilityItemsMap, so a script cannot show
	 * an item whose condition is false.
	 */
	private Map<DocumentDisplayItem, Boolean> mandatoryVisibilityConditionsMap = new EnumMap<DocumentDisplayItem, Boolean>(DocumentDisplayItem.class);
	private Map<DocumentDisplayItem, EnumReadonlyMode> readOnlyModeMap = new EnumMap<DocumentDisplayItem, EnumReadonlyMode>(DocumentDisplayItem.class);
	private EnumViewerType viewerType = EnumViewerType.DEFAULT;
	/**
	 * Script-level visibility per item, false for every item until initializeDefaults or a setter
	 * changes it.
	 */
	private Map<DocumentDisplayItem, Boolean> visibilityItemsMap = new EnumMap<DocumentDisplayItem, Boolean>(DocumentDisplayItem.class);
	private WebSession webSession;
	/**
	 * getStampDefinitionsForReEnterPassword returns this same list instance, so callers that add
	 * to the returned list add to this field.
	 */
	private List<IStampDefinition> stampsForCheckPassword = new ArrayList<IStampDefinition>();
	/**
	 * Once set, refreshViewerTypeBasedData no longer resets the annotation display to
	 * SHOW_ANNOTATIONS, but it can still force HIDE_ANNOTATIONS for a web browser viewer.
	 */
	private boolean displayAnnotationsChangedByScripting = false;

	public DocumentViewImpl(WebSession webSession, IDocument document, IDocumentDisplay documentDisplay, String viewerType)
	{
		// The private constructor must run first so that every item has an entry in all four maps;
		// later get() calls unbox these Booleans, and DESCRIPTORS and DOCUMENT_DESCRIPTORS rely on
		// the mandatory value true left by it.
		this();
		this.webSession = webSession;
		this.document = document;
		// Without a document the upload properties stay null.
		if(document != null)
		{
			fileUploadProperties = FileUploadProperties.createFileUploadProperties(document, webSession, true);
		}
		// webSession is assigned above because refreshViewerTypeBasedData reads the user
		// preferences from it.
		this.viewerType = DocumentHelper.getEnumViewerType(viewerType);
		refreshViewerTypeBasedData(this.viewerType);
		initializeDefaults(documentDisplay);
	}

	/**
	 * Example: a web browser viewer with the preference for web viewer annotations turned off
	 * gives HIDE_ANNOTATIONS even after a script chose SHOW; any other viewer gives
	 * SHOW_ANNOTATIONS unless a script has set the display. Runs again in transfer once an
	 * automatic viewer choice is resolved.
	 */
	private void refreshViewerTypeBasedData(EnumViewerType viewerType)
	{
		if (viewerType.isWebBrowser() && !webSession.getUserPreferences().isShowAnnotationsForWebViewer())
		{
			displayAnnotations = EnumDisplayAnnotations.HIDE_ANNOTATIONS;
		}
		else if (!displayAnnotationsChangedByScripting)
		{
			displayAnnotations = EnumDisplayAnnotations.SHOW_ANNOTATIONS;
		}
	}

	private DocumentViewImpl()
	{
		// Each item starts with STANDARD mode, invisible, mandatory visibility true and no forced
		// read-only.
		for(DocumentDisplayItem documentDisplayItem : Arrays.asList(DocumentDisplayItem.values()))
		{
			readOnlyModeMap.put(documentDisplayItem, EnumReadonlyMode.STANDARD);
			visibilityItemsMap.put(documentDisplayItem, false);
			mandatoryVisibilityConditionsMap.put(documentDisplayItem, true);
			mandatoryReadOnlyConditionsMap.put(documentDisplayItem, false);
		}
	}
	
	/**
	 * 47 maps to DESCRIPTORS and 63 to DOCUMENT_DESCRIPTORS; every other context number yields
	 * DESCRIPTOR_MODIFICATION.
	 */
	public static DocumentDisplayItem convertDocumentDisplayFromKeyChangeContext(int keyChangeContext)
	{
		DocumentDisplayItem documentDisplayItem = DocumentDisplayItem.DESCRIPTOR_MODIFICATION;
		switch(keyChangeContext)
		{
			case 47: 
				documentDisplayItem = DocumentDisplayItem.DESCRIPTORS;
				break;
			case 63:
				documentDisplayItem = DocumentDisplayItem.DOCUMENT_DESCRIPTORS;
				break;
		}
		return documentDisplayItem;
	}
	
	/**
	 * Translates a stored default item number into the scripting enum; the numbers match those
	 * passed to isItemVisible in initializeDefaults, and any unlisted number, such as 4 or 7,
	 * falls back to CONTENT.
	 */
	private static DocumentDisplayItem convertDocumentDisplayFromBluelineToWebCubeScripting(int documentDisplayItem)
	{
		DocumentDisplayItem defaultDocumentDisplayItem = DocumentDisplayItem.CONTENT;
		switch(documentDisplayItem)
		{
			case 0:
				defaultDocumentDisplayItem = DocumentDisplayItem.CONTENT;
				break;
			case 5:
				defaultDocumentDisplayItem = DocumentDisplayItem.LINKS;
				break;
			case 6:
				defaultDocumentDisplayItem = DocumentDisplayItem.USAGE;
				break;
			case 1:
				defaultDocumentDisplayItem = DocumentDisplayItem.VERSIONLIST;
				break;
			case 8:
				defaultDocumentDisplayItem = DocumentDisplayItem.HISTORY;
				break;
			case 10:
				defaultDocumentDisplayItem = DocumentDisplayItem.DESCRIPTOR_MODIFICATION;
				break;
			case 2:
				defaultDocumentDisplayItem = DocumentDisplayItem.DESCRIPTORS;
				break;
			case 9:
				defaultDocumentDisplayItem = DocumentDisplayItem.OBJECT_PROPERTIES;
				break;
			case 11:
				defaultDocumentDisplayItem = DocumentDisplayItem.SUBSCRIPTIONS;
				break;	
			case 12:
				defaultDocumentDisplayItem = DocumentDisplayItem.NOTES;
				break;
			case 3:
				defaultDocumentDisplayItem = DocumentDisplayItem.DOCUMENT_DESCRIPTORS;
				break;
		}
		return defaultDocumentDisplayItem;
	}

	@Override
	public EnumDisplayAnnotations getAnnotationsDisplay()
	{
		return this.displayAnnotations;
	}

	public DocumentDisplayItem getDefaultDocumentDisplayItem()
	{
		return defaultDocumentDisplayItem;
	}

	@Override
	public ExternalConfiguration getExternalConfiguration()
	{
		return externalConfiguration;
	}

	@Override
	public IFileUploadProperties getFileUploadProperties()
	{
		return fileUploadProperties;
	}

	public EnumReadonlyMode getItemReadonlyMode(DocumentDisplayItem item)
	{
		return readOnlyModeMap.get(item);
	}

	public EnumViewerType getViewerType()
	{
		return viewerType;
	}

	/**
	 * Reports only the script-level flag; the mandatory condition is applied in transfer, so true
	 * here does not guarantee the item is shown.
	 */
	public boolean isItemVisible(DocumentDisplayItem item)
	{
		return visibilityItemsMap.get(item);
	}

	/**
	 * A null argument is ignored and leaves the scripting-change flag untouched.
	 */
	public void setAnnotationsDisplay(EnumDisplayAnnotations displayAnnotations)
	{
		if (displayAnnotations != null)
		{
			displayAnnotationsChangedByScripting = true;
			this.displayAnnotations = displayAnnotations;
		}
	}

	public void setDefaultDocumentDisplayItem(DocumentDisplayItem defaultDocumentDisplayItem)
	{
		this.defaultDocumentDisplayItem = defaultDocumentDisplayItem;
	}

	public void setItemReadonlyMode(DocumentDisplayItem item, EnumReadonlyMode readonlyMode)
	{
		readOnlyModeMap.put(item, readonlyMode);
	}

	public void setItemVisible(DocumentDisplayItem item, Boolean visible)
	{
		visibilityItemsMap.put(item, visible);
	}

	/**
	 * Requests for OCX are ignored silently, keeping the previous viewer type.
	 */
	public void setViewerType(EnumViewerType viewerType)
	{
		if (viewerType != EnumViewerType.OCX)
		{
			this.viewerType = viewerType;
		}
	}

	public void transferToGWTClientObject(DocumentDisplay documentDisplay)
	{
		if (documentDisplay != null)
		{
			// An index-only document that is not comments-only has no content to show, matching
			// the false CONTENT condition set in initializeDefaults, so a CONTENT default becomes
			// DESCRIPTORS; the field itself is changed, so the getter reports it afterwards.
			if (document.isIndexOnly() && !BluelineHelper.isCommentsOnly(document) && defaultDocumentDisplayItem == DocumentDisplayItem.CONTENT)
			{
				defaultDocumentDisplayItem = IDocumentView.DocumentDisplayItem.DESCRIPTORS;
			}
			
			// Client items are looked up by each enum's getValue(), so both sides must share the
			// same numeric values.
			Map<Integer, CubeDocumentDisplayItem> cubeDocumentDisplayItemMap = CubeDocumentDisplayItem.getValuesAsMap();
			documentDisplay.setDisplayItemDefault(cubeDocumentDisplayItemMap.get(defaultDocumentDisplayItem.getValue()));

			for (DocumentDisplayItem readonlyMapItem : readOnlyModeMap.keySet())
			{
				// Writes the effective read-only state, not the raw mode, for every item in the
				// map.
				documentDisplay.getReadOnlyMap().put(cubeDocumentDisplayItemMap.get(readonlyMapItem.getValue()), getReturnValueForReadonlyDisplayItems(readonlyMapItem));
			}

			for (DocumentDisplayItem visibilityItem : visibilityItemsMap.keySet())
			{				
				documentDisplay.getVisibilityItemsMap().put(cubeDocumentDisplayItemMap.get(visibilityItem.getValue()), getReturnValueForVisibilityOfDisplayItems(visibilityItem));
			}

			CubeViewerType cubeViewerType;
			// AUTOMATIC_SELECTION resolves the viewer from the document's MIME type and re-derives
			// annotation display for that concrete viewer; the viewerType field itself remains
			// AUTOMATIC_SELECTION.
			if (viewerType == EnumViewerType.AUTOMATIC_SELECTION)
			{
				cubeViewerType = MimeTypes.getMimeTypeViewer(webSession.getEvitaWebSession(), document);
				refreshViewerTypeBasedData(MimeTypes.getEnumViewerType(cubeViewerType));
			}
			else 
			{
				// Any explicit viewer type is looked up as a CubeViewerType by its value.
				cubeViewerType = CubeViewerType.valueOf(viewerType.getValue());
			}
			documentDisplay.setForcedViewerType(cubeViewerType);
		}
	}

	private boolean getReturnValueForReadonlyDisplayItems(DocumentDisplayItem key)
	{
		boolean returnValue = true;
		// When the mandatory read-only flag is set, true is reported regardless of the stored
		// mode. Only otherwise does READONLY translate to true.
		if (!(mandatoryReadOnlyConditionsMap.get(key)))
		{
			// Example: with no forced flag, STANDARD yields false and READONLY yields true.
			returnValue = (readOnlyModeMap.get(key) == EnumReadonlyMode.READONLY);
		}
		return returnValue;
	}
	
	private boolean getReturnValueForVisibilityOfDisplayItems(DocumentDisplayItem key)
	{
		boolean returnValue = false;
		// Example: a script sets HISTORY visible, but without audit trail permission its mandatory
		// condition is false, so false is sent.
		returnValue = mandatoryVisibilityConditionsMap.get(key) && visibilityItemsMap.get(key);
		return returnValue;
	}

	/*
	 * Sets up the mandatory visibility conditions, the initial visibility of
	 * the display items and the read-only state of the descriptor modification.
	 */
	private void initializeDefaults(IDocumentDisplay documentDisplay)
	{
		boolean isExternalFile = document.isExternal();
		boolean version030100orHigher = webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
		boolean showDocumentCommentsInWeb = webSession.checkRight("ID_ShowDocumentComments");

		// Comments need the archive class to allow them, a server of version 3.1 or higher and the
		// right to show document comments.
		boolean commentsAllowed = document.getArchiveClass().isAdditionalItemAllowed(AdditionalItemType.COMMENT)
				&& version030100orHigher && showDocumentCommentsInWeb;
		boolean ratingsAllowed = document.getArchiveClass().isAdditionalItemAllowed(AdditionalItemType.RATING)&& version030100orHigher;
		
		// Content is hidden only for index-only documents that are not comments-only.
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.CONTENT, !document.isIndexOnly() || BluelineHelper.isCommentsOnly(document));
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.DESCRIPTOR_MODIFICATION, webSession.checkRight("ID_ChangeDocumentKeys"));
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.HISTORY, !isExternalFile && webSession.getDMSSession().isSedna() && AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(webSession, document));
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.LINKS, !isExternalFile);
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.NOTES, !isExternalFile && commentsAllowed);
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.OBJECT_PROPERTIES, !isExternalFile && webSession.getDMSSession().isSedna() && webSession.checkRight("ID_ShowDocumentProperties"));
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.RATINGS, ratingsAllowed);
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.SUBSCRIPTIONS, webSession.getDMSSession().isSedna() && webSession.getDMSSession().getCubeSednaServerInfo().isVersion02_03OrHeigher());
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.USAGE, !isExternalFile);
		mandatoryVisibilityConditionsMap.put(DocumentDisplayItem.VERSIONLIST, !isExternalFile);
		
		//If the document display information is available, adjust the default document view based on the visibilities and mandatory visibility conditions
		if(documentDisplay != null)
		{
			// DESCRIPTORS and DOCUMENT_DESCRIPTORS receive no mandatory condition above, so their
			// constructor value true leaves them governed by the stored setting alone.
			visibilityItemsMap.put(DocumentDisplayItem.CONTENT, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.CONTENT));
			visibilityItemsMap.put(DocumentDisplayItem.DESCRIPTOR_MODIFICATION, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.DESCRIPTOR_MODIFICATION) && documentDisplay.isItemVisible(10));
			visibilityItemsMap.put(DocumentDisplayItem.DESCRIPTORS, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.DESCRIPTORS) && documentDisplay.isItemVisible(2));
			visibilityItemsMap.put(DocumentDisplayItem.DOCUMENT_DESCRIPTORS, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.DOCUMENT_DESCRIPTORS) && documentDisplay.isItemVisible(3));
			visibilityItemsMap.put(DocumentDisplayItem.HISTORY, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.HISTORY) && documentDisplay.isItemVisible(8));
			visibilityItemsMap.put(DocumentDisplayItem.LINKS, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.LINKS) && documentDisplay.isItemVisible(5));
			
			boolean isOriginalNotesVisible = documentDisplay.isItemVisible(12);
			//The notes tab is always shown when tabs are placed on the side
			if (webSession.getUserPreferences().ifPlaceTabsOnSide())
			{
				isOriginalNotesVisible = true;
			}
			visibilityItemsMap.put(DocumentDisplayItem.NOTES, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.NOTES) && isOriginalNotesVisible);
			visibilityItemsMap.put(DocumentDisplayItem.OBJECT_PROPERTIES, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.OBJECT_PROPERTIES) && documentDisplay.isItemVisible(9));
			// Ratings have no stored visibility flag and follow their mandatory condition
			// directly.
			visibilityItemsMap.put(DocumentDisplayItem.RATINGS, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.RATINGS));
			visibilityItemsMap.put(DocumentDisplayItem.SUBSCRIPTIONS, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.SUBSCRIPTIONS) && documentDisplay.isItemVisible(11));
			visibilityItemsMap.put(DocumentDisplayItem.USAGE, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.USAGE) && documentDisplay.isItemVisible(6));
			visibilityItemsMap.put(DocumentDisplayItem.VERSIONLIST, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.VERSIONLIST) && documentDisplay.isItemVisible(1));
			
			// The stored default item is taken as is, without checking that the item is visible.
			defaultDocumentDisplayItem = convertDocumentDisplayFromBluelineToWebCubeScripting(documentDisplay.getDefaultItem());
			setDefaultDocumentDisplayItem(defaultDocumentDisplayItem);
		}
		//Set the visible items in the document view to the mandatory visibility conditions
		else
		{
			// Only these three items are made visible; all others stay invisible from the
			// constructor, and DESCRIPTORS is visible because its mandatory condition is still
			// true.
			visibilityItemsMap.put(DocumentDisplayItem.CONTENT, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.CONTENT));
			visibilityItemsMap.put(DocumentDisplayItem.VERSIONLIST, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.VERSIONLIST));
			visibilityItemsMap.put(DocumentDisplayItem.DESCRIPTORS, mandatoryVisibilityConditionsMap.get(DocumentDisplayItem.DESCRIPTORS));
		}
		
		//Without right 16 on the document the descriptor modification is forced to read-only
		if(!document.hasRight(webSession.getDMSSession().getSession(), 16L))
		{
			// Setting both maps makes transfer report the item as read-only even if a script later
			// sets STANDARD, while getItemReadonlyMode also reports READONLY.
			mandatoryReadOnlyConditionsMap.put(DocumentDisplayItem.DESCRIPTOR_MODIFICATION, true);
			readOnlyModeMap.put(DocumentDisplayItem.DESCRIPTOR_MODIFICATION, EnumReadonlyMode.READONLY);
		}
	}

	public List<IStampDefinition> getStampDefinitionsForReEnterPassword()
	{
		return stampsForCheckPassword;
	}
}
