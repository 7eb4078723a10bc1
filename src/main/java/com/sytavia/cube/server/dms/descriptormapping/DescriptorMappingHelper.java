/*
 * Maps metadata of an uploaded file onto the descriptors of a document or filing mask, driven by a
 * descriptor mapping table from the upload properties or the archive class. The public entry
 * points work out the target from the session's tab and mask caches. They then build an unsaved
 * temporary document: mail and PDF files through the class factory's built-in mapping, Office Open
 * XML files through the Office template mapping plus file attributes, and any other file through
 * file attributes alone. The temporary values are copied into the real document or written into
 * mask controls, and the global scripting hook runs. Values are compared before and after that
 * hook to mark changed controls for refresh, and mask updates and any returned scripting action
 * are pushed to the client over the web socket. All shared state lives in the web session caches;
 * the class itself is stateless.
 */
package com.sytavia.cube.server.dms.descriptormapping;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentCreationParameters;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.compoundentities.FileProperty;
import com.sytavia.blueline.compoundentities.IAutoArchiveSettings;
import com.sytavia.blueline.metaDataComponents.DescriptorMappingAttributeType;
import com.sytavia.blueline.metaDataComponents.DescriptorMappingTrigger;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDescriptorMapping;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingAttribute;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.MailImportMode;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.archive.IArchiveDlg;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Helper for automated descriptor mapping
 */
public class DescriptorMappingHelper {

	/**
	 * File attribute names a FILE mapping attribute can carry; addFileProperties and
	 * fixFileProperty compare them case-insensitively, and getFileValues uses them as map keys
	 * after a type prefix.
	 */
	private static final String FILE_MAPPING_ATTRIBUTE_PATH = "Path";
	private static final String FILE_MAPPING_ATTRIBUTE_LAST_ACCESS_TIME_UTC = "LastAccessTimeUTC";
	private static final String FILE_MAPPING_ATTRIBUTE_LAST_ACCESS_TIME = "LastAccessTime";
	private static final String FILE_MAPPING_ATTRIBUTE_CREATION_TIME_UTC = "CreationTimeUTC";
	private static final String FILE_MAPPING_ATTRIBUTE_CREATION_TIME = "CreationTime";
	private static final String FILE_MAPPING_ATTRIBUTE_EXTENSION = "Extension";
	private static final String FILE_MAPPING_ATTRIBUTE_SIZE = "Size";
	private static final String FILE_MAPPING_ATTRIBUTE_MIME_TYPE = "MimeType";
	private static final String FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME_UTC = "LastWriteTimeUTC";
	private static final String FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME = "LastWriteTime";
	private static final String FILE_MAPPING_ATTRIBUTE_NAME = "Name";
	private static final String FILE_MAPPING_ATTRIBUTE_NAME_WITHOUT_EXTENSION = "NameWithoutExtension";
	private static final Logger log = Logger.getLogger(DescriptorMappingHelper.class);

	/**
	 * Only static methods are offered, so no instance is ever created.
	 */
	private DescriptorMappingHelper() {

	}

	/**
	 * Maps from metatdata of the file to the descriptors of an information object,
	 * if descriptor mapping is configured.
	 * 
	 * @param properties
	 * @param file
	 * @param info
	 * @param targetComponentId
	 * @param webSession
	 * @param viewerSession
	 * @throws EvitaWebException
	 */
	public static void mapDescriptor(IFileUploadProperties properties, File file, UploadInfo info,
			String targetComponentId, WebSession webSession, ViewerSessionObject viewerSession)
			throws EvitaWebException {
		// The three branches below each fill in some of these targets; which ones end up non-null
		// decides, further down, whether an existing document is updated or a filing mask is
		// filled.
		MaskWithDocumentValue targetMask = null;
		IArchiveClass targetArchiveClass = null;
		IDocument targetDocument = null;
		boolean ignoreEmptyValues = false;
		Map<FileProperty, String> fileProperties = null;
		// The tab cache for the target component tells a new filing (archive global object) apart
		// from a document viewer tab; any other case falls back to the mask cache.
		TabCacheObject dmsTabCache = webSession.getCache().getTabCache(targetComponentId);
		if (dmsTabCache != null && dmsTabCache.getObject() instanceof ArchiveGlobalObject) {
			// Filing of a new document
			ArchiveGlobalObject archiveGlobalObject = (ArchiveGlobalObject) dmsTabCache.getObject();
			// Batch and quick filing keep empty mapped descriptors, so
			// addMissingDescriptorMappings adds an empty descriptor for every mapping the file did
			// not fill.
			ignoreEmptyValues = archiveGlobalObject.getBatchEnabled() || archiveGlobalObject.isQuickFiling();
			// The mask here is the archive component, so the later ArchiveComponent check sends
			// this case down the filing path even when a document is set.
			targetMask = archiveGlobalObject.getArchive().getArchiveMasks().getArchiveComponent();
			targetArchiveClass = archiveGlobalObject.getArchive().getArchiveMasks().getArchiveComponent()
					.getArchiveClass();
			// Check file properties
			fileProperties = getArchiveFilePropertiesForDirectory(webSession, archiveGlobalObject, targetArchiveClass);
		} else if (dmsTabCache instanceof DocumentViewerTabCacheObject) {
			DocumentViewerTabCacheObject docViewerTabCache = (DocumentViewerTabCacheObject) dmsTabCache;
			Mask mask = webSession.getCache().getMaskById(targetComponentId);
			// A viewer tab may or may not hold a loaded document; when it does not, the mask or
			// the viewer session supplies both document and archive class.
			targetDocument = docViewerTabCache.getDocument();
			if (targetDocument != null) {
				// document is already loaded, check mask
				if (mask instanceof MaskWithDocumentValue) {
					targetMask = (MaskWithDocumentValue) mask;
				}
				targetArchiveClass = targetDocument.getArchiveClass();
			} else {
				// document is not loaded, check source
				if (mask instanceof MaskWithDocumentValue) {
					targetMask = (MaskWithDocumentValue) mask;
					targetArchiveClass = targetMask.getArchiveClass();
					targetDocument = targetMask.getDocument();
				} else if (viewerSession != null) {
					targetDocument = viewerSession.getDocument();
					targetArchiveClass = targetDocument.getArchiveClass();
				}
			}
		} else {
			Mask mask = webSession.getCache().getMaskById(targetComponentId);
			if (mask instanceof MaskWithDocumentValue) {
				targetMask = (MaskWithDocumentValue) mask;
				targetArchiveClass = targetMask.getArchiveClass();
				targetDocument = targetMask.getDocument();
			} else if (viewerSession != null) {
				targetDocument = viewerSession.getDocument();
				targetArchiveClass = targetDocument.getArchiveClass();
			}
		}
		IBasicAction basicAction = null;
		// Without an archive class no mapping table can be found, so nothing happens and no action
		// is sent.
		if (targetArchiveClass != null) {
			// An existing document is updated in place unless the mask is the filing component,
			// whose document is only a template for the new filing.
			if (targetDocument != null && !(targetMask instanceof ArchiveComponent)) {
				// check-in of a new version or any other update of an existing document
				basicAction = mapDescriptorForTargetDocument(properties, file, info, webSession, targetDocument,
						targetMask);
			} else if (targetMask != null) {
				// filing of new document
				IDocument tempDocument = getTempDocumentWithChangedDescriptors(file, info, targetArchiveClass,
						targetMask.getDatabaseId(), properties, webSession, ignoreEmptyValues,
						DescriptorMappingOrigin.DOCUMENT_CREATION);
				// Enrich temp document by active directory's file properties
				IDocument tempDocument2 = updateDirectoryFilePropertiesWhenActive(webSession, tempDocument, file, info,
						targetArchiveClass, targetMask.getDatabaseId(), fileProperties);
				// A null result means neither mapping nor directory properties applied, so the
				// mask is left as it is.
				if (tempDocument2 != null) {
					updateMaskFromTempInformationObject(tempDocument2, targetMask, webSession);
					if (webSession.getGlobalScripting() != null) {
						// a document is not available in this case, so we pass only the archive
						// component
						// the descriptors are already updated
						basicAction = executeScriptingOnDescriptorsMapped(webSession, properties, file, null,
								targetMask);
					}
					// The mask is sent after scripting so that controls changed by the hook are
					// already flagged for refresh.
					sendUpdateMaskToClient(targetMask);
				}
			}
			// Safe to call with a null action; sendBasicActionId then does nothing.
			sendBasicActionId(webSession, targetComponentId, basicAction);
		}
	}

	/**
	 * Maps descriptors for the document and executes scripting extensions.
	 * 
	 * @param properties
	 * @param file
	 * @param info
	 * @param webSession
	 * @param targetDocument
	 * @param targetMask
	 * @throws EvitaWebException
	 */
	private static IBasicAction mapDescriptorForTargetDocument(IFileUploadProperties properties, File file,
			UploadInfo info, WebSession webSession, IDocument targetDocument, MaskWithDocumentValue targetMask)
			throws EvitaWebException {
		IDocument tempDocument = null;
		IBasicAction basicAction = null;
		// The document's own archive class and database select the mapping table; empty values are
		// never forced here, and the origin depends on the check-in mask state.
		tempDocument = getTempDocumentWithChangedDescriptors(file, info, targetDocument, properties, webSession, false,
				getDescriptorMappingOrigin(targetMask, webSession));
		if (tempDocument != null) {
			// Mapped values overwrite the target document's descriptors before scripting runs, so
			// the hook sees the mapped state.
			copyDescriptors(tempDocument, targetDocument, webSession);
			// Filled by the scripting overload with the IDs of descriptors whose string value the
			// hook changed; stays empty when no global scripting exists.
			List<String> changedDescriptorIds = new ArrayList<>();
			if (webSession.getGlobalScripting() != null) {
				basicAction = executeScriptingOnDescriptorsMapped(webSession, properties, file, targetDocument,
						changedDescriptorIds);
			}
			// update only target mask
			if (targetMask instanceof CheckInComponent) {
				updateMaskFromTempDocumentAndSendToClient(tempDocument, targetDocument, targetMask, webSession,
						changedDescriptorIds);
			}
			// update other masks for the same document
			findAndUpdateMasksFromTempDocumentAndSendToClient(tempDocument, targetDocument, webSession,
					changedDescriptorIds);
		}
		return basicAction;
	}

	/**
	 * Determines the origin
	 * 
	 * @param targetMask
	 * @param webSession
	 * @return
	 * @throws EvitaWebException
	 */
	private static DescriptorMappingOrigin getDescriptorMappingOrigin(MaskWithDocumentValue targetMask,
			WebSession webSession) throws EvitaWebException {
		// Any mask other than a check-in component counts as a document update.
		DescriptorMappingOrigin origin;
		// default is document update
		if (targetMask instanceof CheckInComponent) {
			CheckInComponent checkInComponent = (CheckInComponent) targetMask;
			// Creating a new version counts as VERSION_CREATION only when the user cannot switch
			// to overwriting; if overwriting stays possible the upload is treated as an update.
			if (checkInComponent.getMakeNewVersionRadioButton().isChecked()) {
				boolean userCanChangeToOverwriteVersion = isChangeToOverwriteVersionPossible(checkInComponent,
						webSession);
				if (!userCanChangeToOverwriteVersion) {
					origin = DescriptorMappingOrigin.VERSION_CREATION;
				} else {
					origin = DescriptorMappingOrigin.DOCUMENT_UPDATE;
				}
			} else {
				origin = DescriptorMappingOrigin.DOCUMENT_UPDATE;
			}
		} else {
			origin = DescriptorMappingOrigin.DOCUMENT_UPDATE;
		}
		return origin;
	}

	/**
	 * Checks whether user could or could not change to overwrite version.
	 * 
	 * @param checkInComponent
	 * @param webSession
	 * @return
	 * @throws EvitaWebException
	 */
	private static boolean isChangeToOverwriteVersionPossible(CheckInComponent checkInComponent,
			WebSession webSession) throws EvitaWebException {
		// Switching is possible only for the edit-content variant showing the HTML5 viewer with
		// its overwrite radio button enabled; every other check-in component returns false.
		if (checkInComponent instanceof EditContentComponent) {
			EditContentComponent editComponent = (EditContentComponent) checkInComponent;
			return editComponent.isShowHtml5Viewer() && checkInComponent.getOverwriteRadionButton().isEnabled();
		}
		return false;
	}

	/**
	 * Finds related masks in dms tabs and updates them.
	 * 
	 * @param tempDocument
	 * @param targetDocument
	 * @param webSession
	 * @param changedDescriptorIds
	 * @throws EvitaWebException
	 */
	private static void findAndUpdateMasksFromTempDocumentAndSendToClient(IDocument tempDocument,
			IDocument targetDocument, WebSession webSession, List<String> changedDescriptorIds)
			throws EvitaWebException {
		// Scans every cached mask, so each open view of the same document receives the mapped
		// values; documents are matched with equals.
		for (Mask dmsMask : webSession.getCache().getMasks().values()) {
			if (dmsMask instanceof MaskWithDocumentValue) {
				MaskWithDocumentValue maskWithDocValue = (MaskWithDocumentValue) dmsMask;
				if (targetDocument.equals(maskWithDocValue.getDocument())) {
					updateMaskFromTempDocumentAndSendToClient(tempDocument, targetDocument, maskWithDocValue,
							webSession, changedDescriptorIds);
				}
			}
		}
	}

	/**
	 * Maps the descriptors, if the descriptor mapping is configured in the given
	 * archive class.
	 * 
	 * @param properties
	 * @param file
	 * @param info
	 * @param targetComponentId
	 * @param webSession
	 * @param targetDocument
	 * @param targetComponent
	 * @throws EvitaWebException
	 */
	public static void mapDescriptorOnCheckin(IFileUploadProperties properties, File file, UploadInfo info,
			String targetComponentId, WebSession webSession, IDocument targetDocument,
			CheckInComponent targetComponent) throws EvitaWebException {
		// A null document skips mapping entirely; the mask update to the client happens inside
		// mapDescriptorForTargetDocument.
		if (targetDocument != null) {
			IBasicAction basicAction = mapDescriptorForTargetDocument(properties, file, info, webSession,
					targetDocument, targetComponent);
			if (basicAction != null) {
				sendBasicActionId(webSession, targetComponentId, basicAction);
			}
		}
	}

	/**
	 * Update directory file properties in temp document if archive settings define
	 * this in descriptor mappings.
	 * 
	 * @param webSession
	 * @param tempDocument
	 * @param file
	 * @param info
	 * @param iac
	 * @param databaseId
	 * @param fileProperties
	 * @return
	 * @throws EvitaWebException
	 */
	private static IDocument updateDirectoryFilePropertiesWhenActive(WebSession webSession, IDocument tempDocument,
			File file, UploadInfo info, IArchiveClass iac, String databaseId,
			Map<FileProperty, String> fileProperties) throws EvitaWebException {
		// With no directory properties, the temporary document is passed through unchanged, even
		// when it is null.
		IDocument result = tempDocument;
		// update directory file properties in temp document if archive settings define
		// this in descriptor mappings
		if (fileProperties != null && !fileProperties.isEmpty()) {
			// A fresh document is created so directory properties still apply when descriptor
			// mapping produced nothing.
			if (tempDocument == null) {
				IDatabase database = webSession.getDMSSession().getSession().getDatabase(databaseId);
				ISerClassFactory dcf = webSession.getDMSSession().getDocumentServer().getClassFactory();
				result = dcf.getDocumentInstance(webSession.getDMSSession().getSession(), iac, database, new Date());
			}
			ISession session = webSession.getDMSSession().getSession();
			for (Entry<FileProperty, String> property : fileProperties.entrySet()) {
				// Each map value is a descriptor definition ID; IDs the document server cannot
				// resolve are skipped.
				IDescriptor dbDescriptor = session.getDocumentServer().getDescriptor(property.getValue(), session);
				if (dbDescriptor != null) {
					addFileProperty(webSession, result, info, file, dbDescriptor, property.getKey());
				}
			}
		}
		return result;
	}

	/**
	 * Adds this single file property.
	 * 
	 * @param webSession
	 * @param document
	 * @param info
	 * @param file
	 * @param descriptor
	 * @param property
	 * @throws EvitaWebException
	 */
	private static void addFileProperty(WebSession webSession, IDocument document, UploadInfo info, File file,
			IDescriptor descriptor, FileProperty property) throws EvitaWebException {
		// Every case removes the current value descriptor before adding, so the directory property
		// overwrites anything the mapping table produced; properties not handled here are ignored.
		switch (property) {
		case FILE_EXTENSION:
			// For example "Scan.TIF" gives "TIF", stored as ".tif"; a file without an extension
			// leaves the descriptor untouched.
			String extensionValue = FilenameUtils.getExtension(file.getAbsolutePath());
			if (StringUtils.isNotEmpty(extensionValue)) {
				extensionValue = "."+extensionValue.toLowerCase();
				document.removeDescriptor(descriptor);
				addValueDescriptor(extensionValue, descriptor, webSession, document);
			}
			break;
		case FILE_LAST_WRITE_TIME:
			// The modification date is turned into the descriptor's display format before being
			// stored.
			extensionValue = DescriptorFormatHelper.convertToDisplayFormat(webSession, null,
					descriptor.getDescriptorType(), descriptor.getType(), info.getLastModifiedDate(), false, null);
			document.removeDescriptor(descriptor);
			addValueDescriptor(extensionValue, descriptor, webSession, document);
			break;
		case FILE_MIME_TYPE:
			document.removeDescriptor(descriptor);
			addValueDescriptor(info.getMimeType(), descriptor, webSession, document);
			break;
		case FILE_NAME:
			document.removeDescriptor(descriptor);
			addValueDescriptor(info.getOriginalFileName(), descriptor, webSession, document);
			break;
		case FILE_SIZE:
			document.removeDescriptor(descriptor);
			addValueDescriptor(String.valueOf(info.getFileSize()), descriptor, webSession, document);
			break;
		default:
			break;
		}
	}

	/**
	 * Determines the file properties used in the directory archive settings.
	 * 
	 * @param webSession
	 * @param globalObject
	 * @param iac
	 * @return
	 */
	private static Map<FileProperty, String> getArchiveFilePropertiesForDirectory(WebSession webSession,
			ArchiveGlobalObject globalObject, IArchiveClass iac) {
		// An EnumMap keeps the properties in enum order, and the method returns an empty map
		// rather than null when nothing applies.
		Map<FileProperty, String> properties = new EnumMap<FileProperty, String>(FileProperty.class);
		// source operation type 9: filing from a directory
		if (iac != null && globalObject.getCubeFilingEnvironment() != null
				&& globalObject.getCubeFilingEnvironment().getSourceOperationType() == 9
				&& StringUtils.isNotEmpty(globalObject.getCubeFilingEnvironment().getSourceId())) {
			DirectorySessionObject dso = webSession.getCache()
					.getDirectory(globalObject.getCubeFilingEnvironment().getSourceId());
			// Every link of the chain to the auto-archive settings is null-checked; any gap yields
			// the empty map.
			if (dso != null && dso.getIDirectoryObject() != null
					&& dso.getIDirectoryObject().getDirectoryType() != null
					&& dso.getIDirectoryObject().getDirectoryType().getAutoArchiveSettings() != null) {
				IAutoArchiveSettings autoArchiveSettings = dso.getIDirectoryObject().getDirectoryType()
						.getAutoArchiveSettings();
				// Add file name
				addArchiveFileProperty(properties, iac, autoArchiveSettings, FileProperty.FILE_NAME);
				// Add MIME type
				addArchiveFileProperty(properties, iac, autoArchiveSettings, FileProperty.FILE_MIME_TYPE);
				// Add size
				addArchiveFileProperty(properties, iac, autoArchiveSettings, FileProperty.FILE_SIZE);
				// Add extension
				addArchiveFileProperty(properties, iac, autoArchiveSettings, FileProperty.FILE_EXTENSION);
				// Add last write time
				addArchiveFileProperty(properties, iac, autoArchiveSettings, FileProperty.FILE_LAST_WRITE_TIME);
			}
		}
		return properties;
	}

	/**
	 * Adds a single archive file property if it is assigned to the archive class.
	 * 
	 * @param properties
	 * @param iac
	 * @param autoArchiveSettings
	 * @param property
	 */
	private static void addArchiveFileProperty(Map<FileProperty, String> properties, IArchiveClass iac,
			IAutoArchiveSettings autoArchiveSettings, FileProperty property) {
		// A property is only taken when the settings name a descriptor for it and that descriptor
		// is also assigned to the archive class.
		String descId = autoArchiveSettings.getDescriptorDefinitionID(property);
		if (StringUtils.isNotEmpty(descId)) {
			boolean foundDescId = false;
			// Check if descriptor was assigned to archive class
			for (String assignedDescId : iac.getAssignedDescriptorIDs()) {
				if (assignedDescId.equals(descId)) {
					foundDescId = true;
				}
			}
			if (foundDescId) {
				properties.put(property, descId);
			}
		}
	}

	/**
	 * The scripting hook may change mask controls or the document; whatever differs afterwards is
	 * flagged so the next mask update redraws it. Requires global scripting to be present.
	 */
	public static IBasicAction executeScriptingOnDescriptorsMapped(WebSession webSession,
			IFileUploadProperties properties, File file, IDocument targetDocument, MaskWithDocumentValue targetMask)
			throws EvitaWebException {
		DescriptorsMappedProperties descriptorsMappedProperties = new DescriptorsMappedProperties();
		// Scripting receives the mapping table from the upload properties, or null when there are
		// none.
		descriptorsMappedProperties.setDescriptorMapping(properties != null ? properties.getDescriptorMapping() : null);
		if (targetDocument != null) {
			descriptorsMappedProperties.setDocument(targetDocument);
		}
		descriptorsMappedProperties.setFile(file);
		// Only archive dialogs are handed to scripting as a dialog; for them the comparison below
		// uses control values keyed by control ID.
		if (targetMask instanceof IArchiveDlg) {
			descriptorsMappedProperties.setDialog((IArchiveDlg) targetMask);
		}
		// Snapshots taken just before and after the hook; getValuesBeforeScripting and
		// getValuesAfterScripting build the same kind of map, so the two are directly comparable.
		Map<String, String> unchangedValues = getValuesBeforeScripting(targetDocument, targetMask);
		IBasicAction basicAction = webSession.getGlobalScripting().onDescriptorsMapped(descriptorsMappedProperties);
		Map<String, String> newValues = getValuesAfterScripting(targetDocument, targetMask);
		updateControlRefreshStateForChangedValues(unchangedValues, newValues, targetMask);
		return basicAction;
	}

	/**
	 * Variant for existing documents without a mask: compares descriptor values of the document
	 * around the hook and appends the IDs of changed descriptors to the caller's list.
	 */
	public static IBasicAction executeScriptingOnDescriptorsMapped(WebSession webSession,
			IFileUploadProperties properties, File file, IDocument targetDocument, List<String> changedDescriptorIds)
			throws EvitaWebException {
		DescriptorsMappedProperties descriptorsMappedProperties = new DescriptorsMappedProperties();
		descriptorsMappedProperties.setDescriptorMapping(properties != null ? properties.getDescriptorMapping() : null);
		if (targetDocument != null) {
			descriptorsMappedProperties.setDocument(targetDocument);
		}
		descriptorsMappedProperties.setFile(file);
		Map<String, String> unchangedValues = getValuesBeforeScripting(targetDocument, null);
		IBasicAction basicAction = webSession.getGlobalScripting().onDescriptorsMapped(descriptorsMappedProperties);
		Map<String, String> newValues = getValuesAfterScripting(targetDocument, null);
		// update checks
		for (Entry<String, String> unchangedEntry : unchangedValues.entrySet()) {
			String valueBefore = unchangedEntry.getValue();
			String valueAfter = newValues.get(unchangedEntry.getKey());
			if (!valueBefore.equals(valueAfter)) {
				changedDescriptorIds.add(unchangedEntry.getKey());
			}
		}
		return basicAction;
	}

	/**
	 * Returns document values or/and control values before scripting has been
	 * executed for comparision.
	 * 
	 * @param targetDocument
	 * @param targetMask
	 * @return
	 */
	private static Map<String, String> getValuesBeforeScripting(IDocument targetDocument,
			MaskWithDocumentValue targetMask) {
		// Keys are control IDs for archive dialogs and descriptor IDs otherwise; with neither a
		// dialog nor a document the map stays empty and no change is detected.
		Map<String, String> unchangedValues = new HashMap<String, String>();
		if (targetMask instanceof IArchiveDlg) {
			collectStringValuesFromControls(targetMask, unchangedValues);
		} else if (targetDocument != null) {
			collectStringValuesFromDescriptors(targetDocument, unchangedValues);
		}
		return unchangedValues;
	}

	/**
	 * Returns document values or/and control values after scripting has been
	 * executed.
	 * 
	 * @param targetDocument
	 * @param targetMask
	 * @return
	 */
	private static Map<String, String> getValuesAfterScripting(IDocument targetDocument,
			MaskWithDocumentValue targetMask) {
		Map<String, String> unchangedValues = new HashMap<String, String>();
		if (targetMask instanceof IArchiveDlg) {
			collectStringValuesFromControls(targetMask, unchangedValues);
		} else if (targetDocument != null) {
			collectStringValuesFromDescriptors(targetDocument, unchangedValues);
		}
		return unchangedValues;
	}

	/**
	 * Each control's values are joined without separator, so a control holding "A" and "B" is
	 * stored as "AB".
	 */
	private static void collectStringValuesFromControls(MaskWithDocumentValue targetMask,
			Map<String, String> unchangedValues) {
		for (Control dmsMaskControl : targetMask.getAllControlsAsList()) {
			unchangedValues.put(String.valueOf(dmsMaskControl.getId()),
					String.join("", dmsMaskControl.getControlValues()));
		}
	}

	/**
	 * Descriptors without values are left out, and multiple values are concatenated in order
	 * without separator.
	 */
	private static void collectStringValuesFromDescriptors(IDocument targetDocument, Map<String, String> unchangedValues) {
		IValueDescriptor[] descriptors = targetDocument.getDescriptorList();
		for (IValueDescriptor valueDescriptor : descriptors) {
			if (valueDescriptor.getValues().length >= 1) {
				StringBuilder sb = new StringBuilder();
				for (IValue value : valueDescriptor.getValues()) {
					sb.append(value.getStringRepresentation());
				}
				unchangedValues.put(valueDescriptor.getId(), sb.toString());
			}
		}
	}

	/**
	 * A key is matched against both control IDs and descriptor IDs, because the snapshot maps are
	 * keyed by one or the other depending on the mask type.
	 */
	private static void updateControlRefreshStateForChangedValues(Map<String, String> unchangedValues,
			Map<String, String> newValues, MaskWithDocumentValue targetMask) {
		for (Entry<String, String> unchangedEntry : unchangedValues.entrySet()) {
			String valueBefore = unchangedEntry.getValue();
			String valueAfter = newValues.get(unchangedEntry.getKey());
			if (!valueBefore.equals(valueAfter)) {
				for (Control dmsMaskControl : targetMask.getAllControlsAsList()) {
					if (unchangedEntry.getKey().equals(String.valueOf(dmsMaskControl.getId()))
							|| unchangedEntry.getKey().equals(dmsMaskControl.getDescriptorId())) {
						dmsMaskControl.setRefreshControl(true);
					}
				}
			}
		}
	}

	/**
	 * The list holds the IDs of descriptors changed by scripting; the matching controls are
	 * reloaded from the target document so the mask shows the scripted values.
	 */
	private static void updateDocumentControlStateForChangedValues(List<String> unchangedValues,
			MaskWithDocumentValue targetMask, IDocument targetDocument, WebSession webSession)
			throws EvitaWebException {
		IValueDescriptor[] descriptors = targetDocument.getDescriptorList();
		for (IValueDescriptor valueDescriptor : descriptors) {
			if (unchangedValues.contains(valueDescriptor.getId())) {
				for (IControl dmsMaskControl : targetMask.getFields()) {
					if (valueDescriptor.getId().equals(dmsMaskControl.getDescriptorId())) {
						setConvertedControlValue((Control) dmsMaskControl, valueDescriptor, webSession);
					}
				}
			}
		}
	}

	/**
	 * Copies the descriptors of the source document to the destination document.
	 * 
	 * @param sourceDocument
	 * @param destinationDocument
	 * @param webSession
	 */
	public static void copyDescriptors(IDocument sourceDocument, IDocument destinationDocument, WebSession webSession) {
		// A null source leaves the destination unchanged.
		if (sourceDocument != null) {
			ISession session = webSession.getDMSSession().getSession();
			// Copy server descriptors and add them to the information object
			for (IValueDescriptor valueDescriptor : sourceDocument.getDescriptorList()) {
				IDescriptor sourceDescriptor = valueDescriptor.getDescriptor();
				// The descriptor is looked up again on the server by ID, and the copy is built
				// from that server descriptor; unknown IDs are logged and skipped.
				IDescriptor descriptor = session.getDocumentServer().getDescriptor(sourceDescriptor.getId(), session);
				if (descriptor != null) {
					// Add attribute to the target document and overwrite any existing value
					copyDescriptor(session, destinationDocument, descriptor, valueDescriptor);
				} else {
					log.debug("SourceDescriptor with ID " + sourceDescriptor.getId() + " was not found.");
				}
			}
		}
	}

	/**
	 * Copies the single descriptor from the source to the destination document.
	 * 
	 * @param session
	 * @param destinationDocument
	 * @param descriptor
	 * @param sourceValueDescriptor
	 */
	private static void copyDescriptor(ISession session, IDocument destinationDocument, IDescriptor descriptor,
			IValueDescriptor sourceValueDescriptor) {
		// Builds a new value descriptor carrying the source values; when the factory returns null
		// the destination keeps its old value.
		IValueDescriptor valueDescriptor = session.getDocumentServer().getClassFactory()
				.getValueDescriptorInstance(descriptor, sourceValueDescriptor.getValues());
		if (valueDescriptor != null) {
			// The existing value is removed first so the destination holds one value descriptor
			// per descriptor.
			if (destinationDocument.getDescriptor(descriptor) != null) {
				destinationDocument.removeDescriptor(descriptor);
			}
			destinationDocument.addDescriptor(valueDescriptor);
		}
	}

	/**
	 * Updates the mask and sends the changes to the client.
	 * 
	 * @param tempDocument
	 * @param targetDocument
	 * @param targetMask
	 * @param webSession
	 * @param changedDescriptorIds
	 * @throws EvitaWebException
	 */
	private static void updateMaskFromTempDocumentAndSendToClient(IDocument tempDocument, IDocument targetDocument,
			MaskWithDocumentValue targetMask, WebSession webSession, List<String> changedDescriptorIds)
			throws EvitaWebException {
		// Order matters: mapped values go into the controls first, scripted changes then override
		// them, and only then is the mask sent.
		updateMaskFromTempInformationObject(tempDocument, targetMask, webSession);
		updateDocumentControlStateForChangedValues(changedDescriptorIds, targetMask, targetDocument, webSession);
		sendUpdateMaskToClient(targetMask);
	}

	/**
	 * Sends the refreshed mask to the web socket client.
	 * 
	 * @param targetMask
	 */
	private static void sendUpdateMaskToClient(MaskWithDocumentValue targetMask) {
		// A tab session ID with an underscore is cut to the part before the first one, e.g.
		// "tab7_2" becomes "tab7", which is the ID the web socket update is sent to.
		String dmsTabId = targetMask.getTabSession();
		if (dmsTabId.contains("_")) {
			dmsTabId = dmsTabId.split("_")[0];
		}
		WebSocketHelper.sendUpdateMaskToClient(dmsTabId, targetMask.getWebSession(), false);
	}

	/**
	 * Sends the basic action ID to the client.
	 * 
	 * @param webSession
	 * @param targetComponentId
	 * @param basicAction
	 * @throws EvitaWebException
	 */
	private static void sendBasicActionId(WebSession webSession, String targetComponentId, IBasicAction basicAction)
			throws EvitaWebException {
		// execute action on client side
		if (basicAction != null) {
			// The action view is stored in the session cache and only its cache key is sent, so
			// the client fetches the action by that key.
			ScriptingActionView scriptingActionView = CubeHelper.getScriptingActionView(webSession,
					targetComponentId, webSession.getGlobalScripting(), basicAction, null);
			if (scriptingActionView != null) {
				WebSocketHelper.sendBasicAction(
						webSession.getScriptingActionViewCache().addScriptionActionViewInCache(scriptingActionView),
						targetComponentId, webSession);
			}
		}
	}

	/**
	 * Gets an document with all relevant changed descriptor entries.
	 * 
	 * @param file
	 * @param info
	 * @param targetDocument
	 * @param properties
	 * @param webSession
	 * @param ignoreEmptyValues
	 * @param origin
	 * @return
	 * @throws EvitaWebException
	 */
	public static IDocument getTempDocumentWithChangedDescriptors(File file, UploadInfo info,
			IDocument targetDocument, IFileUploadProperties properties, WebSession webSession,
			boolean ignoreEmptyValues, DescriptorMappingOrigin origin) throws EvitaWebException {
		// Convenience overload that takes archive class and database from an existing document,
		// which therefore must not be null.
		return getTempDocumentWithChangedDescriptors(file, info, targetDocument.getArchiveClass(),
				targetDocument.getDatabaseID(), properties, webSession, ignoreEmptyValues, origin);
	}

	/**
	 * Gets an document with all relevant changed descriptor entries.
	 * 
	 * @param file
	 * @param info
	 * @param iac
	 * @param databaseId
	 * @param properties
	 * @param webSession
	 * @param ignoreEmptyValues
	 * @param origin
	 * @return
	 */
	private static IDocument getTempDocumentWithChangedDescriptors(File file, UploadInfo info, IArchiveClass iac,
			String databaseId, IFileUploadProperties properties, WebSession webSession, boolean ignoreEmptyValues,
			DescriptorMappingOrigin origin) {
		// Returns null when no table applies, the user lacks the right on the table, or mapping
		// threw a ParseException or EvitaWebException; those errors are only logged.
		IDocument result = null;
		try {
			IDescriptorMappingTable descriptorMappingTable = getDescriptorMappingTable(properties, iac, origin,
					webSession);
			if (descriptorMappingTable != null) {
				// ensure right of descriptor mapping table
				if (webSession.getDMSSession().getSecurityManager().hasRight(webSession.getDMSSession().getSession(),
						descriptorMappingTable, 4L)) {
					result = getTempDocumentWithChangedDescriptorsWithoutRightsCheck(file, info, iac, databaseId,
							webSession, descriptorMappingTable, ignoreEmptyValues);
				} else {
					log.info("User " + webSession.getUsername() + " has no right for descriptor mapping table: "
							+ descriptorMappingTable.getName() + "/" + descriptorMappingTable.getGUID());
				}
			}
		} catch (ParseException | EvitaWebException e) {
			log.error(e.getMessage());
		}
		return result;
	}

	/**
	 * Gets the descriptor mapping table from properties if given or from archive
	 * class.
	 * 
	 * @param properties
	 * @param iac
	 * @param origin
	 * @param webSession
	 * @return
	 */
	private static IDescriptorMappingTable getDescriptorMappingTable(IFileUploadProperties properties, IArchiveClass iac,
			DescriptorMappingOrigin origin, WebSession webSession) {
		// Upload properties take precedence: when they exist, the archive class table is never
		// consulted, even if the properties carry no table.
		IDescriptorMappingTable descriptorMappingTable = null;
		if (properties != null) {
			if (isDescriptorMappingSet(iac, properties.getDescriptorMapping(), origin)) {
				descriptorMappingTable = properties.getDescriptorMapping();
			}
		} else {
			// use descriptor mapping table referenced in archive class
			IDescriptorMappingTable archiveClassTable = webSession.getDMSSession().getDocumentServer()
					.getDescriptorMappingTable(webSession.getDMSSession().getSession(), iac.getDescriptorMappingID());
			if (isDescriptorMappingSet(iac, archiveClassTable, origin)) {
				descriptorMappingTable = archiveClassTable;
			}
		}
		return descriptorMappingTable;
	}

	/**
	 * Checks whether a descriptor mapping should be set, if a descriptor mapping
	 * table is given.
	 * 
	 * @param iac
	 * @param descriptorMappingTable
	 * @param origin
	 * @return
	 */
	private static boolean isDescriptorMappingSet(IArchiveClass iac,
			IDescriptorMappingTable descriptorMappingTable, DescriptorMappingOrigin origin) {
		boolean result = false;
		if (descriptorMappingTable != null) {
			// Creation always maps; an update maps only with trigger DOCUMENT_UPDATE; a new
			// version maps with trigger VERSION_CREATION or DOCUMENT_UPDATE; NONE never maps.
			switch (origin) {
			case DOCUMENT_CREATION:
				result = true;
				break;
			case DOCUMENT_UPDATE:
				result = DescriptorMappingTrigger.DOCUMENT_UPDATE.equals(iac.getDescriptorMappingTrigger());
				break;
			case VERSION_CREATION:
				result = DescriptorMappingTrigger.VERSION_CREATION.equals(iac.getDescriptorMappingTrigger())
						|| DescriptorMappingTrigger.DOCUMENT_UPDATE.equals(iac.getDescriptorMappingTrigger());
				break;
			default:
				result = false;
			}
		}
		return result;
	}

	/**
	 * Gets an document with all relevant changed descriptor entries. Do proper
	 * rights check before calling this.
	 * 
	 * @param file
	 * @param info
	 * @param iac
	 * @param databaseId
	 * @param webSession
	 * @param descriptorMappingTable
	 * @param ignoreEmptyValues
	 * @return
	 * @throws ParseException
	 * @throws EvitaWebException
	 */
	private static IDocument getTempDocumentWithChangedDescriptorsWithoutRightsCheck(File file, UploadInfo info,
			IArchiveClass iac, String databaseId, WebSession webSession,
			IDescriptorMappingTable descriptorMappingTable, boolean ignoreEmptyValues)
			throws ParseException, EvitaWebException {
		IDocument tempDocument = null;
		// FilenameUtils returns an empty string when there is no extension, so the extension is
		// normalised to a lower-case dotted form like ".pdf" or stays empty and falls through to
		// the plain file branch.
		String fileExtension = FilenameUtils.getExtension(file.getAbsolutePath());
		if (fileExtension != null) {
			if (!fileExtension.isEmpty()) {
				fileExtension = "." + fileExtension.toLowerCase();
			}
			if (isEmailOrPdf(fileExtension)) {
				// Mail and PDF files are mapped inside the class factory while the document is
				// created.
				tempDocument = getDocumentWithFixedJavaAPIMapping(webSession, info, iac, databaseId, file,
						descriptorMappingTable, fileExtension);
			} else if (isOpenXMLFormat(fileExtension)) {
				IDatabase database = webSession.getDMSSession().getSession().getDatabase(databaseId);
				ISerClassFactory dcf = webSession.getDMSSession().getDocumentServer().getClassFactory();
				tempDocument = dcf.getDocumentInstance(webSession.getDMSSession().getSession(), iac, database,
						new Date());
				handleFile(info, tempDocument, descriptorMappingTable, fileExtension, webSession);
				// Office Open XML files first get their FILE attributes, then the Office template
				// mapping fills the Office-specific attributes for the matching type list.
				Office2007DocTemplate.performMappingFromMsOfficeOpenXMLToControls(file, webSession,
						descriptorMappingTable, tempDocument, getTypeList(fileExtension.toLowerCase()), true);
			} else {
				IDatabase database = webSession.getDMSSession().getSession().getDatabase(databaseId);
				ISerClassFactory dcf = webSession.getDMSSession().getDocumentServer().getClassFactory();
				tempDocument = dcf.getDocumentInstance(webSession.getDMSSession().getSession(), iac, database,
						new Date());
				handleFile(info, tempDocument, descriptorMappingTable, fileExtension, webSession);
			}
			// Runs for every branch so mappings that produced no value can still get an empty
			// descriptor.
			addMissingDescriptorMappings(webSession, tempDocument, descriptorMappingTable, ignoreEmptyValues,
					fileExtension);
		}
		return tempDocument;
	}

	/**
	 * Because && binds tighter than ||, a missing descriptor is added when the caller forces empty
	 * values, or when the mapping keeps empty values and has an attribute type fitting this file.
	 */
	private static void addMissingDescriptorMappings(WebSession webSession, IDocument tempDocument,
			IDescriptorMappingTable descriptorMappingTable, boolean ignoreEmptyValues, String fileExtension) {
		// add descriptor mappings which have not been covered by mapping
		for (int i = 0; i < descriptorMappingTable.getCount(); i++) {
			IDescriptorMapping descriptorMapping = descriptorMappingTable.getItem(i);
			// get descriptor
			IDescriptor iDescriptor = webSession.getDMSSession().getDocumentServer()
					.getDescriptor(descriptorMapping.getDescriptorId(), webSession.getDMSSession().getSession());
			// add empty descriptor if it is missing and empty values are to be kept
			if (tempDocument.getDescriptor(iDescriptor) == null
					&& (ignoreEmptyValues || (!descriptorMapping.isIgnoreEmptyValues()) && isMappingTypeSet(descriptorMapping,fileExtension))) {
				tempDocument.addDescriptor(
						BluelineHelper.getValueDescriptorInstance(webSession.getDoxisServer(), iDescriptor));
			}
		}
	}

	/**
	 * Checks if the given mapping type is set in descriptor mapping table.
	 * 
	 * @param descriptorMapping
	 * @return
	 * @param fileExtension
	 */
	private static boolean isMappingTypeSet(IDescriptorMapping descriptorMapping, String fileExtension) {
		// Attributes are keyed by type; when a mapping has two attributes of the same type the
		// later one wins, which only matters for the presence check below.
		Map<DescriptorMappingAttributeType, IDescriptorMappingAttribute> mappingAttributeTypeMap = new EnumMap<DescriptorMappingAttributeType, IDescriptorMappingAttribute>(
				DescriptorMappingAttributeType.class);
		for (IDescriptorMappingAttribute mappingAttribute : descriptorMapping.getAttributes()) {
			mappingAttributeTypeMap.put(mappingAttribute.getType(), mappingAttribute);
		}
		List<DescriptorMappingAttributeType> checkTypes = new ArrayList<DescriptorMappingAttributeType>();
		// For ".msg" the mapping counts when it has a MAIL_MSG or MAIL attribute, for ".eml"
		// MAIL_EML or MAIL, for ".pdf" PDF; FILE attributes count only for other extensions.
		if (isEmailOrPdf(fileExtension)) {
			if(".msg".equalsIgnoreCase(fileExtension)){
				checkTypes.add(DescriptorMappingAttributeType.MAIL_MSG);
				checkTypes.add(DescriptorMappingAttributeType.MAIL);
			} else if(".eml".equalsIgnoreCase(fileExtension)){
				checkTypes.add(DescriptorMappingAttributeType.MAIL_EML);
				checkTypes.add(DescriptorMappingAttributeType.MAIL);
			} else if(".pdf".equalsIgnoreCase(fileExtension)){
				checkTypes.add(DescriptorMappingAttributeType.PDF);
			} else {
				checkTypes.add(DescriptorMappingAttributeType.FILE);
			}
		} else if (isOpenXMLFormat(fileExtension)) {
			// Office files count when any of the specific, the generic Open XML or the general
			// Office types is present.
			checkTypes = getTypeList(fileExtension.toLowerCase());
			if (checkTypes.isEmpty()) {
				checkTypes.add(DescriptorMappingAttributeType.FILE);
			}
		} else {
			checkTypes.add(DescriptorMappingAttributeType.FILE);
		}
		for (DescriptorMappingAttributeType type : checkTypes) {
			if (mappingAttributeTypeMap.containsKey(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles file mapping. In this case the mapping is not done by Java API but
	 * from within the framework.
	 * 
	 * @param info
	 * @param tempDocument
	 * @param descriptorMappingTable
	 * @param fileExtension
	 * @param webSession
	 * @throws EvitaWebException
	 * @throws ParseException
	 */
	private static void handleFile(UploadInfo info, IDocument tempDocument,
			IDescriptorMappingTable descriptorMappingTable, String fileExtension, WebSession webSession)
			throws EvitaWebException, ParseException {
		// Writes FILE attributes into the temporary document for files not handled by the class
		// factory.
		IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
		ISession session = webSession.getDMSSession().getSession();
		for (int i = 0; i < descriptorMappingTable.getCount(); i++) {
			IDescriptorMapping dm = descriptorMappingTable.getItem(i);
			for (IDescriptorMappingAttribute da : dm.getAttributes()) {
				// An attribute is applied when it is the mapping's only one, or when it is a FILE
				// attribute and the mapping either prefers non-empty values or has no Office type
				// for this extension; e.g. a ".docx" mapping with FILE and OFFICE_OPENXML_WORD
				// leaves the name to the Office mapping unless non-empty values are preferred.
				if (dm.getAttributes().size() == 1
						|| (DescriptorMappingAttributeType.FILE.equals(da.getType())
								&& (dm.isPreferNonEmptyValues() || !isOfficeTypeAvailable(fileExtension, dm)))) {
					// always get descriptor since descriptor may have changed, whereas descriptor in
					// attribute may be wrong
					IDescriptor documentDescriptor = ds.getDescriptor(dm.getDescriptorId(), session);
					// remove existing
					IValueDescriptor existingVd = tempDocument.getDescriptor(documentDescriptor);
					// The old value is removed so each mapped descriptor holds only the newly
					// added value.
					if (existingVd != null) {
						tempDocument.removeDescriptor(existingVd);
					}
					// Add value descriptor to document
					addFileProperties(info, tempDocument, fileExtension, webSession, da, documentDescriptor, dm);
				}
			}
		}
	}

	/**
	 * True when the mapping has an attribute of any Office type that fits the extension; always
	 * false for non-Office extensions because their type list is empty.
	 */
	private static boolean isOfficeTypeAvailable(String fileExtension, IDescriptorMapping dm) {
		final List<DescriptorMappingAttributeType> typeList = getTypeList(fileExtension.toLowerCase());
		Map<DescriptorMappingAttributeType, IDescriptorMappingAttribute> dmTypeList = new EnumMap<DescriptorMappingAttributeType, IDescriptorMappingAttribute>(
				DescriptorMappingAttributeType.class);
		for (IDescriptorMappingAttribute dma : dm.getAttributes()) {
			dmTypeList.put(dma.getType(), dma);
		}
		for (final DescriptorMappingAttributeType type : typeList) {
			if (dmTypeList.containsKey(type)) {
				return true;
			}
		}
		return false;
	}

	private static void addFileProperties(UploadInfo info, IDocument tempDocument, String fileExtension,
			WebSession webSession, IDescriptorMappingAttribute da, IDescriptor documentDescriptor,
			IDescriptorMapping dm) throws EvitaWebException, ParseException {
		// Writes only for FILE attributes; any other attribute type adds nothing.
		if (DescriptorMappingAttributeType.FILE.equals(da.getType())) {
			if (FILE_MAPPING_ATTRIBUTE_NAME.equalsIgnoreCase(da.getAttribute())) {
				addValueDescriptor(info.getOriginalFileName(), documentDescriptor, webSession, tempDocument);
			} else if (FILE_MAPPING_ATTRIBUTE_NAME_WITHOUT_EXTENSION.equalsIgnoreCase(da.getAttribute())) {
				addValueDescriptor(FilenameUtils.removeExtension(info.getOriginalFileName()), documentDescriptor,
						webSession, tempDocument);
			} else if (FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME.equalsIgnoreCase(da.getAttribute())) {
				addValueDescriptor(DescriptorFormatHelper.convertToDisplayFormat(webSession, null,
						documentDescriptor.getDescriptorType(), documentDescriptor.getType(),
						info.getLastModifiedDate(), false, null), documentDescriptor, webSession, tempDocument);
			} else if (FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME_UTC.equalsIgnoreCase(da.getAttribute())) {
				// The UTC variant shifts the modification date with transformToUTC before
				// formatting.
				addValueDescriptor(DescriptorFormatHelper.convertToDisplayFormat(webSession, null,
						documentDescriptor.getDescriptorType(), documentDescriptor.getType(),
						transformToUTC(info.getLastModifiedDate()), false, null), documentDescriptor, webSession,
						tempDocument);
			} else if (FILE_MAPPING_ATTRIBUTE_MIME_TYPE.equalsIgnoreCase(da.getAttribute())) {
				addValueDescriptor(info.getMimeType(), documentDescriptor, webSession, tempDocument);
			} else if (FILE_MAPPING_ATTRIBUTE_SIZE.equalsIgnoreCase(da.getAttribute())) {
				addValueDescriptor(String.valueOf(info.getFileSize()), documentDescriptor, webSession, tempDocument);
			} else if (FILE_MAPPING_ATTRIBUTE_EXTENSION.equalsIgnoreCase(da.getAttribute())) {
				// The extension is already lower-case with a leading dot, or empty when the file
				// had none.
				addValueDescriptor(fileExtension, documentDescriptor, webSession, tempDocument);
			} else {
				// Fall back to a plain value descriptor instance
				IValueDescriptor vd = BluelineHelper.getValueDescriptorInstance(webSession.getDoxisServer(),
						documentDescriptor);
				// set descriptor if it has values or ignoreEmptyValues is not set
				if (vd != null && (vd.getValues().length > 0 || !dm.isIgnoreEmptyValues())) {
					tempDocument.addDescriptor(vd);
				}
			}
		}
	}

	/**
	 * Builds the extra values passed to the class factory for mail and PDF mapping, keyed as the
	 * FILE type's string form, a colon and the attribute name; the last write time is stored as a
	 * Date, not formatted.
	 */
	private static Map<String, Object> getFileValues(UploadInfo info, String fileExtension) throws ParseException {
		Map<String, Object> result = new HashMap<>();
		String prefix = DescriptorMappingAttributeType.FILE.toString() + ":";
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_NAME, info.getOriginalFileName());
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_NAME_WITHOUT_EXTENSION,
				FilenameUtils.removeExtension(info.getOriginalFileName()));
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME, info.getLastModifiedDate());
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME_UTC,
				transformToUTC(info.getLastModifiedDate()));
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_MIME_TYPE, info.getMimeType());
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_SIZE, String.valueOf(info.getFileSize()));
		result.put(prefix + FILE_MAPPING_ATTRIBUTE_EXTENSION, fileExtension);
		return result;
	}

	/**
	 * Wraps a single value in a one-element list; a null value still ends up as a list containing
	 * null.
	 */
	public static void addValueDescriptor(String value, IDescriptor documentDescriptor, WebSession webSession,
			IDocument targetDocument) throws EvitaWebException {
		List<String> values = new ArrayList<>();
		values.add(value);
		addValueDescriptor(values, documentDescriptor, webSession, targetDocument);
	}

	/**
	 * All values go into one value descriptor, which is added once at the end; existing values are
	 * not removed here, so callers remove them beforehand. A null list adds an empty value
	 * descriptor.
	 */
	public static void addValueDescriptor(List<String> values, IDescriptor documentDescriptor, WebSession webSession,
			IDocument targetDocument) throws EvitaWebException {
		if (values != null) {
			final int descriptorType = documentDescriptor.getDescriptorType();
			final int valueType = documentDescriptor.getDescriptorFormat().getValueType();
			IValueDescriptor vd = BluelineHelper.getValueDescriptorInstance(webSession.getDoxisServer(),
					documentDescriptor);
			for (final String value : values) {
				// value types 9 and 1 and descriptor types 8 and 6 use the date server format
				if (valueType == 9 || valueType == 1
						|| descriptorType == 8
						|| descriptorType == 6) {
					// Date-like values are converted with the date server format; every other type
					// goes through the type-specific server format conversion.
					DescriptorFormatHelper.createDateValueServerFormat(webSession, vd, value, descriptorType,
							valueType);
				} else {
					DescriptorFormatHelper.createNewValueDescriptorServerFormatForType(webSession, documentDescriptor,
							vd, value, descriptorType, valueType);
				}
				if (log.isDebugEnabled()) {
					log.debug("Descriptor value was set! descriptorname:[" + documentDescriptor.getName()
							+ "] descriptorID:[" + documentDescriptor.getId() + "] value:[" + value + "]");
				}
			}
			targetDocument.addDescriptor(vd);
		} else {
			targetDocument.addDescriptor(
					BluelineHelper.getValueDescriptorInstance(webSession.getDoxisServer(), documentDescriptor));
		}
	}

	private static boolean isEmailOrPdf(String fileExtension) {
		// Case-sensitive, so callers pass the lower-cased extension; a null argument would throw
		// in the switch.
		switch (fileExtension) {
		case ".msg":
		case ".eml":
		case ".pdf":
			return true;
		}
		return false;
	}

	private static boolean isOpenXMLFormat(String fileExtension) {
		return isWordExtension(fileExtension) || isExcelExtension(fileExtension)
				|| isPowerPointExtension(fileExtension);
	}

	private static boolean isWordExtension(String fileExtension) {
		switch (fileExtension) {
		case ".docx":
		case ".docm":
		case ".dotx":
		case ".dotm":
			return true;
		}
		return false;
	}

	private static boolean isExcelExtension(String fileExtension) {
		switch (fileExtension) {
		case ".xlsx":
		case ".xlsm":
		case ".xltx":
		case ".xltm":
		case ".xlsb":
		case ".xlam":
			return true;
		}
		return false;
	}

	private static boolean isPowerPointExtension(String fileExtension) {
		switch (fileExtension) {
		case ".pptx":
		case ".pptm":
		case ".potx":
		case ".potm":
		case ".ppam":
		case ".ppsx":
		case ".ppsm":
		case ".sldx":
		case ".sldm":
		case ".thmx":
			return true;
		}
		return false;
	}

	/**
	 * Lists the attribute types that fit an Office extension from most to least specific; any
	 * other extension yields an empty list.
	 */
	private static List<DescriptorMappingAttributeType> getTypeList(String fileExtension) {
		final List<DescriptorMappingAttributeType> typeList = new ArrayList<>();
		if (isWordExtension(fileExtension)) {
			typeList.add(DescriptorMappingAttributeType.OFFICE_OPENXML_WORD);
			typeList.add(DescriptorMappingAttributeType.OFFICE_OPENXML);
			typeList.add(DescriptorMappingAttributeType.OFFICE);
		} else if (isExcelExtension(fileExtension)) {
			typeList.add(DescriptorMappingAttributeType.OFFICE_OPENXML_EXCEL);
			typeList.add(DescriptorMappingAttributeType.OFFICE_OPENXML);
			typeList.add(DescriptorMappingAttributeType.OFFICE);
		} else if (isPowerPointExtension(fileExtension)) {
			typeList.add(DescriptorMappingAttributeType.OFFICE_OPENXML_POWERPOINT);
			typeList.add(DescriptorMappingAttributeType.OFFICE_OPENXML);
			typeList.add(DescriptorMappingAttributeType.OFFICE);
		}

		return typeList;
	}

	/**
	 * Creates a document which uses the automated mapping from within the Java Api.
	 * 
	 * @param webSession
	 * @param info
	 * @param iac
	 * @param databaseId
	 * @param file
	 * @param descriptorMappingTable
	 * @param fileExtension
	 * @return
	 * @throws ParseException
	 * @throws EvitaWebException
	 */
	private static IDocument getDocumentWithFixedJavaAPIMapping(WebSession webSession, UploadInfo info,
			IArchiveClass iac, String databaseId, File file, IDescriptorMappingTable descriptorMappingTable,
			String fileExtension) throws ParseException, EvitaWebException {
		IDocument tempDocument;
		ISession session = webSession.getDMSSession().getSession();
		ISerClassFactory dcf = webSession.getDMSSession().getDocumentServer().getClassFactory();
		IDatabase database = webSession.getDMSSession().getSession().getDatabase(databaseId);
		// The creation parameters control how the factory reads mail and PDF files during mapping.
		IDocumentCreationParameters documentCreationParameters = dcf.createDocumentCreationParameters();
		// Mail attachments are not extracted
		documentCreationParameters.setExtractMailAttachments(false);
		// Use TXT mode as default!
		if (".msg".equals(fileExtension)) {
			documentCreationParameters.setMailImportMode(MailImportMode.MSG);
		} else if (".eml".equals(fileExtension)) {
			documentCreationParameters.setMailImportMode(MailImportMode.EML);
		} else {
			documentCreationParameters.setMailImportMode(MailImportMode.TXT);
		}
		Map<String, Object> values = getFileValues(info, fileExtension);
		// The factory both creates the document and applies the mapping table to the file, using
		// the file values map for FILE attributes.
		tempDocument = dcf.getDocumentInstance(session, iac, database, new Date(),
				file.getAbsolutePath(), descriptorMappingTable, documentCreationParameters, values);
		// The factory mapping may leave FILE attributes unset, so they are filled in afterwards.
		fixFileProperties(info, descriptorMappingTable, tempDocument, fileExtension, webSession);
		return tempDocument;
	}

	private static void fixFileProperties(UploadInfo info, IDescriptorMappingTable descriptorMappingTable,
			IDocument tempDocument, String fileExtension, WebSession webSession)
			throws ParseException, EvitaWebException {
		for (int i = 0; i < descriptorMappingTable.getCount(); i++) {
			IDescriptorMapping dm = descriptorMappingTable.getItem(i);
			// Check single properties which might not have been assigned during filing by
			// descriptor mapping
			Map<DescriptorMappingAttributeType, IDescriptorMappingAttribute> dmTypeList = new EnumMap<DescriptorMappingAttributeType, IDescriptorMappingAttribute>(
					DescriptorMappingAttributeType.class);
			for (IDescriptorMappingAttribute dma : dm.getAttributes()) {
				dmTypeList.put(dma.getType(), dma);
			}
			boolean fixFileProperty = false;
			// A mail or PDF mapping whose only usable source is a FILE attribute is completed
			// here, e.g. a ".pdf" mapping with FILE but no PDF attribute.
			if (".msg".equalsIgnoreCase(fileExtension) && !dmTypeList.containsKey(DescriptorMappingAttributeType.MAIL_MSG)
					&& !dmTypeList.containsKey(DescriptorMappingAttributeType.MAIL) && dmTypeList.containsKey(DescriptorMappingAttributeType.FILE)) {
				fixFileProperty = true;
			} else if (".eml".equalsIgnoreCase(fileExtension) && !dmTypeList.containsKey(DescriptorMappingAttributeType.MAIL_EML)
					&& !dmTypeList.containsKey(DescriptorMappingAttributeType.MAIL) && dmTypeList.containsKey(DescriptorMappingAttributeType.FILE)) {
				fixFileProperty = true;
			} else if (".pdf".equalsIgnoreCase(fileExtension) && !dmTypeList.containsKey(DescriptorMappingAttributeType.PDF)
					&& dmTypeList.containsKey(DescriptorMappingAttributeType.FILE)) {
				fixFileProperty = true;
			}
			final IDescriptor descriptor = webSession.getDMSSession().getDocumentServer()
					.getDescriptor(dm.getDescriptorId(), webSession.getDMSSession().getSession());
			IValueDescriptor valueDescriptor = tempDocument.getDescriptor(descriptor);
			// A FILE attribute also fills in when the factory produced no value and the mapping
			// prefers non-empty values.
			if(valueDescriptor==null && dmTypeList.containsKey(DescriptorMappingAttributeType.FILE) && dm.isPreferNonEmptyValues()){
				fixFileProperty = true;
			}
			if (fixFileProperty) {
				// Only the FILE attribute is applied; the condition above guarantees it exists.
				fixFileProperty(dmTypeList.get(DescriptorMappingAttributeType.FILE), tempDocument, info,
						dm.getDescriptorId(), webSession, fileExtension, dm);
			}
		}
	}

	private static void fixFileProperty(IDescriptorMappingAttribute descriptorMappingAttribute,
			IDocument tempDocument, UploadInfo info, String descriptorId, WebSession webSession,
			String fileExtension, IDescriptorMapping dm) throws ParseException, EvitaWebException {
		IDescriptor documentDescriptor = webSession.getDMSSession().getDocumentServer().getDescriptor(descriptorId,
				webSession.getDMSSession().getSession());
		IDescriptorMappingAttribute da = descriptorMappingAttribute;
		List<String> descriptorValues = new ArrayList<String>();
		descriptorValues.add(FILE_MAPPING_ATTRIBUTE_CREATION_TIME.toLowerCase());
		descriptorValues.add(FILE_MAPPING_ATTRIBUTE_CREATION_TIME_UTC.toLowerCase());
		descriptorValues.add(FILE_MAPPING_ATTRIBUTE_LAST_ACCESS_TIME.toLowerCase());
		descriptorValues.add(FILE_MAPPING_ATTRIBUTE_LAST_ACCESS_TIME_UTC.toLowerCase());
		descriptorValues.add(FILE_MAPPING_ATTRIBUTE_PATH.toLowerCase());
		List<String> fileValues = new ArrayList<String>();
		fileValues.add(FILE_MAPPING_ATTRIBUTE_NAME.toLowerCase());
		fileValues.add(FILE_MAPPING_ATTRIBUTE_NAME_WITHOUT_EXTENSION.toLowerCase());
		fileValues.add(FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME.toLowerCase());
		fileValues.add(FILE_MAPPING_ATTRIBUTE_LAST_WRITE_TIME_UTC.toLowerCase());
		fileValues.add(FILE_MAPPING_ATTRIBUTE_MIME_TYPE.toLowerCase());
		fileValues.add(FILE_MAPPING_ATTRIBUTE_SIZE.toLowerCase());
		fileValues.add(FILE_MAPPING_ATTRIBUTE_EXTENSION.toLowerCase());
		// Known attribute names, compared in lower case, first drop the existing value so the file
		// value replaces it; creation time, last access time and path have no file value, so they
		// are reset through addFileProperties' fallback.
		if (descriptorValues.contains(da.getAttribute().toLowerCase())
				|| fileValues.contains(da.getAttribute().toLowerCase())) {
			tempDocument.removeDescriptor(documentDescriptor);
		}
		addFileProperties(info, tempDocument, fileExtension, webSession, da, documentDescriptor, dm);
	}

	/**
	 * Transforms local date to UTC timezone.
	 * 
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static Date transformToUTC(Date date) throws ParseException {
		// Null passes through, so callers with no modification date get null rather than an
		// exception.
		if (date == null) {
			return null;
		}
		// Formats the instant's clock time in UTC and parses that text in the default time zone,
		// so the returned Date shows the UTC clock time when read locally; e.g. with a zone at
		// UTC+2, 10:00 local becomes a Date reading 08:00 local. Milliseconds are dropped by the
		// pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String s1 = sdf.format(date);
		sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
		date = sdf.parse(s1);
		return date;
	}

	/**
	 * Updates the controls in the mask with values from the temp information
	 * object.
	 * 
	 * @param iObj
	 * @param targetMask
	 * @param webSession
	 * @throws EvitaWebException
	 */
	public static void updateMaskFromTempInformationObject(IInformationObject iObj,
			MaskWithDocumentValue targetMask, WebSession webSession) throws EvitaWebException {
		// Descriptors are indexed by ID; controls whose descriptor is missing from the object keep
		// their current value.
		IValueDescriptor[] values = iObj.getDescriptorList();
		Map<String, IValueDescriptor> descriptors = new HashMap<String, IValueDescriptor>();
		for (int i = 0; i < values.length; i++) {
			descriptors.put(values[i].getDescriptor().getId(), values[i]);
		}
		for (IControl dmsMaskControl : targetMask.getFields()) {
			IValueDescriptor dv = descriptors.get(((Control) dmsMaskControl).getDescriptorId());
			if (dv != null) {
				setConvertedControlValue((Control) dmsMaskControl, dv, webSession);
			}
		}
	}

	private static void setConvertedControlValue(Control dmsMaskControl, IValueDescriptor dv, WebSession webSession) throws EvitaWebException {
		ISession session = webSession.getDMSSession().getSession();
		IDescriptor targetDescriptor = webSession.getDMSSession().getDocumentServer()
				.getDescriptor(dmsMaskControl.getDescriptorId(), session);
		// Controls whose descriptor ID the server cannot resolve are skipped.
		if (targetDescriptor != null) {
			List<String> newControlValues = new ArrayList<String>();
			// Indexed matrix controls take the raw string values; all others are converted to the
			// descriptor's display format.
			if (MaskWithDocumentValue.isGlobalValueStringMatrixWithIndex(dmsMaskControl)) {
				newControlValues.addAll(Arrays.asList(dv.getStringValues()));
			} else {
				for (String value : dv.getStringValues()) {
					newControlValues.add(DescriptorFormatHelper.convertToDisplayFormat(webSession, null,
							targetDescriptor.getDescriptorType(), targetDescriptor.getType(), value, false, null));
				}
			}
			dmsMaskControl.setControlValue(StringHelper.join(newControlValues));
			// The dirty-check baseline is replaced with the new values, and the control is flagged
			// so the next mask update sends it.
			dmsMaskControl.getValuesForDirtyCheck().clear();
			dmsMaskControl.getValuesForDirtyCheck().addAll(newControlValues);
			dmsMaskControl.setRefreshControl(true);
		}
	}

	/**
	 * NONE never triggers mapping, because isDescriptorMappingSet falls to its default case for
	 * it.
	 */
	public enum DescriptorMappingOrigin {
		DOCUMENT_CREATION, VERSION_CREATION, DOCUMENT_UPDATE, NONE
	}
}
