package com.sytavia.evITAWeb.framework;

import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.audittrail.AuditTrailItem;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.tasks.TaskItem;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.CopyScope;
import com.sytavia.blueline.DatabaseType;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IContentRepository;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IProperties;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.PrivilegedDeleteMode;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.compoundentities.DirectoryObjectType;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.blueline.metaDataComponents.DocumentDisplayFeedEntryCategory;
import com.sytavia.blueline.metaDataComponents.FolderDisplayFeedEntryCategory;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;
import com.sytavia.blueline.metaDataComponents.IObjectClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.ProcessDisplayFeedEntryCategory;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.client.audittrail.AuditRecordParameters;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.server.CubeSecurityException;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.dms.checkout.DocumentCheckoutVersionInfo;
import com.sytavia.cube.server.dms.document.ContentLinkHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.UserIconWithMessageDisplayItem;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.documents.TaskInformationObjectList;
import com.sytavia.evITAWeb.components.task.subtasks.SubTasksList;
import com.sytavia.evITAWeb.components.workflow.documentlist.CubeDocumentList;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.foldermanager.ConnectionFactory;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderConnection;
import com.sytavia.foldermanager.INode;
import com.sytavia.intuitivMetaData.implementation.Dictionary;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.bluelineimpl.SEDNABluelineAdapterFactory;
import com.sytavia.sedna.client.bluelineimpl.audittrail.BlAuditRecord;
import com.sytavia.sedna.client.bluelineimpl.bpm.Task;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.bluelineimpl.document.query.DocumentHitList;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryParameter;
import com.sytavia.sedna.client.bluelineimpl.exception.SEDNABlueLineException;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.InternalDescriptor;
import com.sytavia.sedna.client.bluelineimpl.security.GenericSecurityObject;
import com.sytavia.sedna.client.bluelineimpl.system.Database;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.Role;
import com.sytavia.sedna.client.orgaservice.OrgaServiceException;
import com.sytavia.sedna.client.sessionservice.SessionServiceException;

import de.serac.bluelineimpl.Document;
import de.serac.bluelineimpl.Folder;
import de.serac.bluelineimpl.SERACClassFactory;
import de.serac.bluelineimpl.interfaces.IInternalCommentItem;
import de.serac.bluelineimpl.interfaces.IInternalQueryParameter;
import de.serac.shared.archiv.Query;
import de.sst.ita.util.Base64;
import de.sst.ita.util.CipherException;
import de.sst.ita.util.FolderHandling;
import de.sst.ita.util.HashConverter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.owasp.html.HtmlPolicyBuilder;

/**
 * Helper class to reduce the dependencies to the bluline API
 * 
 */
public class BluelineHelper
{
	/*
	 * Please implement each method, that uses explicit class instances of the ISer-Interface, here instead.
	 * Beware that you must ensure that there is always the suitable instance/implementation of the interface
	 * used, which means that the suitable instance of the class factory must be used here.
	 */

	/* begin: types of servers */
	public static final int TYPE_ITA = 1;

	public static final int TYPE_SEDNA = 2;

	/* end: types of servers */

	/**
	 * The instance of the class factory for ITA specific method calls
	 */
	private static ISerClassFactory	itaFactory							= new SERACClassFactory();

	private static final Logger	log									= Logger.getLogger(BluelineHelper.class);

	/**
	 * A list of descriptor-IDs that are based on the ObjectClass-entity
	 */
	private static final Set<String>	OBJECT_CLASS_BASED_DESCRIPTORS		= new HashSet<String>();

	/**
	 * The instance of the class-factory for sedna-specific method calls
	 */
	private static ISerClassFactory	sednaFactory						= SEDNABluelineAdapterFactory.getInstance();

	/**
	 * A list of descriptor-IDs that are based on the User-entity
	 */
	private static final Set<String>	USER_BASED_DESCRIPTORS				= new HashSet<String>();

	/** constant for checked out from myself. */
	public static final int CHECKED_OUT_SELF = 1;

	/** constant for free (not checked out) documents, or all documents for non file management systems. */
	public static final int CHECKED_OUT_NONE = 0;

	/** constant for checked out from someone else. */
	public static final int CHECKED_OUT_OTHER = 2;

	static
	{
		// Searches use these sets to recognise descriptor IDs that are resolved through the object
		// class or through user data.
		OBJECT_CLASS_BASED_DESCRIPTORS.add("ClassDisplayString");
		OBJECT_CLASS_BASED_DESCRIPTORS.add("ClassName");
		OBJECT_CLASS_BASED_DESCRIPTORS.add("ClassID");

		USER_BASED_DESCRIPTORS.add("Owner");
		USER_BASED_DESCRIPTORS.add("OwnerForename");
		USER_BASED_DESCRIPTORS.add("OwnerFullName");
		USER_BASED_DESCRIPTORS.add("OwnerSurname");
		USER_BASED_DESCRIPTORS.add("OwnerID");

		USER_BASED_DESCRIPTORS.add("DocumentVersionCreator");
		USER_BASED_DESCRIPTORS.add("DocumentVersionCreatorID");
		USER_BASED_DESCRIPTORS.add("DocumentVersionCreatorForename");
		USER_BASED_DESCRIPTORS.add("DocumentVersionCreatorFullName");
		USER_BASED_DESCRIPTORS.add("DocumentVersionCreatorSurname");


	}

	/**
	 * Name of the rendering service, stripped from the end of configured imaging service URLs
	 */
	public static final String IMAGINGSERVICE_SERVICE_NAME = "RenderService";

	/** query dialog name.
	 * @category Constants
	 */
	public static final String DLG_TYPE_WEBCUBE_QUERY = "webCube-Query";
	/** query dialog name.
	 * @category Constants
	 */
	public static final String DLG_TYPE_EVITAWEB_QUERY = "evITAWeb-Query";
	
	/** archive dialog name.
	 * @category Constants
	 */
	public static final String DLG_TYPE_WEBCUBE_ARCHIVE = "webCube-Archive";

	/** archive dialog name.
	 * @category Constants
	 */
	public static final String DLG_TYPE_EVITAWEB_ARCHIVE = "evITAWeb-Archive";

	/** view dialog name. @category Constants 
	* */
	public static final String DLG_TYPE_WEBCUBE_VIEW = "webCube-View";

	/** view dialog name. @category Constants 
	* */
	public static final String DLG_TYPE_EVITAWEB_VIEW = "evITAWeb-View";

	/** key change dialog name.
	* @category Constants 
	* */
	public static final String DLG_TYPE_WEBCUBE_KEYCHANGE = "webCube-KeyChange";
	/** key change dialog name.
	 * @category Constants 
	 * */
	public static final String DLG_TYPE_EVITAWEB_KEYCHANGE = "evITAWeb-KeyChange";

	public static final String DLG_TYPE_WEBCUBE_QUICK_ARCHIVE = "webCube-QuickArchive";
	
	/** archive normal dialog name.
	 * @category Constants
	 */
	public static final String DLG_TYPE_DEFAULT = "default";

	private BluelineHelper()
	{
	}

	/**
	 * Converts the given byte array into a Base64-String.
	 * 
	 * @param data
	 *            the data to convert
	 * @return the Base64 encoded data
	 */
	public static String base64Encode(byte[] data)
	{
		return Base64.base64Encode(data);
	}

	/**
	 * Checks if the document can be checked out.
	 * @param webSession the web session
	 * @param doc the document object
	 * @return true if the document has a single part representation and is not checked out. false otherwise.
	 */
	public static boolean canCheckedOut(WebSession webSession, IDocument doc) 
	{
		if (doc == null)
		{
			return false;
		}

		int countOfDocuments = 0;
		IRepresentation[] representations = doc.getRepresentationList();
		// Only representations with exactly one part count. Documents whose representations all
		// have several parts, or none, cannot be checked out.
		for (int counter=0; counter < representations.length; counter++)
		{
			if (representations[counter].getPartDocumentCount() == 1)
			{
				countOfDocuments++;
			}
		}
		if (countOfDocuments == 0)
		{
			// no parts = checkout disabled
			return false;
		}
		// Checkout is refused once any lock exists, whether it is held by the user or by someone
		// else.
		int checkedOutByOtherCheckedOutBySelf = BluelineHelper.getCheckOutInfo(webSession, doc);
		if (BluelineHelper.CHECKED_OUT_OTHER == checkedOutByOtherCheckedOutBySelf || BluelineHelper.CHECKED_OUT_SELF == checkedOutByOtherCheckedOutBySelf)
		{
			// checked out (other or self)
			return false;
		}
		return true;
	}

	/**
	 * check availability of the find similar documents feature.
	 * @param session business logic session
	 * @param databaseIds string array with databaseIds to check
	 * @return true if at least one database uses fulltext engine 3 or 4.
	 */
	public static boolean canFindSimilarDocuments(WebSession session, String[] databaseIds)
	{
		boolean canShowHotspot = false;
		if (databaseIds != null)
		{
			for (int i = 0; i < databaseIds.length; i++) 
			{
				IDatabase database = session.getDMSSession().getSession().getDatabase(databaseIds[i]);
				// Only fulltext engines 3 and 4 count, and the first database using one of them
				// returns true. Unknown database IDs are skipped.
				if (database != null && (4 == database.getFulltextEngine() || 3 == database.getFulltextEngine()))
				{
					return true;
				}
			}
		}
		return canShowHotspot;
	}
	
	/**
	 * Raises an exception, if the calling user has no permission to display this information object.
	 * 
	 * @param informationObject	to be checked.
	 * @param webSession the web session of that user.
	 * @param forViewer for viewing purposes.
	 * @throws EvitaWebException if the user does not have the rights.
	 */
	public static void checkAbacReadRight(IInformationObject informationObject, WebSession webSession, boolean forViewer)
			throws EvitaWebException
	{
		if (BluelineHelper.isFolder(informationObject))
		{
			checkAbacReadForFolder(webSession, (IFolder)informationObject, forViewer ? "ERR_NO_VIEW_RIGHT_FOLDER" : "ERR_NORIGHTS_OP");
		}
		else if (informationObject instanceof IDocument && !BluelineHelper.isDirectory(informationObject)
				&& !(informationObject instanceof ITask))
		{
			checkAbacForDocument(webSession, (IDocument)informationObject, forViewer ? "ERR_NO_VIEW_RIGHT_DOCUMENT" : "ERR_NORIGHTS_OP");
		}
	}

	/**
	 * Checks whether the given document is allowed to create a new document version
	 * 
	 * @param document
	 *            the document
	 */
	public static void checkCreateDocumentVersion(IDocument document)
	{
		if (document instanceof Document)
		{
			((Document) document).getWatchDog().checkCreateDocumentVersion();
		}
	}

	/**
	 * In case of an invalid/wrong Document id
	 * @param webSession the web session
	 * @param cause the original exception
	 * @throws EvitaWebException in case of an wrong ID error.
	 */
	public static void checkExceptionLocalisationForWrongDocId(WebSession webSession,
			Exception cause) throws EvitaWebException
	{
		// cause must have a cause. The message is read from the inner exception.
		String msg = cause.getCause().getMessage();
		if (msg == null)
		{
			msg = "";
		}

		String lcMsg = msg.toLowerCase();
		// Matching is case-insensitive. Everything up to the last colon is removed before the
		// message is shown, so only the ID part appears. Example: "Invalid document ID: X1"
		// becomes " X1". If neither phrase matches, the method returns normally.
		if (lcMsg.contains("invalid ita document id"))
		{
			String displMsg = msg.replaceFirst("^.*:", "");
			String tmpl = Intl.getLocaleString(webSession.getLocalization(), "ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS");
			throw new EvitaWebException(MessageFormat.format(tmpl, displMsg));
		}
		else
		{
			if (lcMsg.contains("invalid document id"))
			{
				String displMsg = msg.replaceFirst("^.*:", "");
				String tmpl = Intl.getLocaleString(webSession.getLocalization(), "ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS");
				throw new EvitaWebException(MessageFormat.format(tmpl, displMsg));
			}
		}
	}

	/**
	 * Checks the instance rights for viewing a informationobject
	 * 
	 * @param webSession the web session
	 * @param id the IOBjectID of the information object
	 * @param informationObject	the information object
	 * @throws EvitaWebException if the object is missing or may not be viewed
	 */
	public static void checkInstanceRightsForViewing(WebSession webSession, String id,
			IInformationObject informationObject) throws EvitaWebException
	{
		String objId = id;
		// An empty or null ID is replaced by the object's own ID before validation.
		if ((objId == null || objId.isEmpty()) && informationObject != null)
		{
			objId = informationObject.getID();
		}
		// Parsing the ID only validates its format. A parse error is turned into "not found" only
		// when its message names an invalid document ID; other parse errors are logged and
		// checking continues.
		try
		{
			new DocumentID(objId);
		}
		catch (BlueLineException ble)
		{
			log.error("", ble);
			String errMsg = ble.getMessage() != null ? ble.getMessage().toLowerCase() : "";
			if (errMsg.contains("invalid ita document id") || errMsg.contains("invalid document id"))
			{
				String tmpl = webSession.getLocalization().getLocaleString("ERR_INFORMATION_OBJECT_NOT_FOUND");
				throw new EvitaWebException(tmpl);
			}
		}

		// A null object always ends in a "not found" error, after the format check has run.
		if (informationObject == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("informationObject with id [" + objId + "] not found");
			}
			throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_INFORMATION_OBJECT_NOT_FOUND"));
		}

		// Rights are checked in a fixed order: instance view right, then the primary-parent check,
		// then ABAC. Each check throws on failure.
		if (!hasInstanceRightsForViewing(webSession, informationObject))
		{
			if (isFolder(informationObject))
			{
				if (log.isDebugEnabled())
				{
					log.debug("no view right for folder with id [" + objId + "]");
				}

				throw new CubeSecurityException(webSession.getLocalization().getLocaleString("ERR_NO_VIEW_RIGHT_FOLDER"), webSession
						.getLocalization().getLocaleString("TXT_RIGHTS_SHOW_FOLDER_CONTENT"));
			}

			if (isDirectory(informationObject))
			{
				if (log.isDebugEnabled())
				{
					log.debug("no view right for directory with id [" + objId + "]");
				}
				throw new CubeSecurityException(webSession.getLocalization().getLocaleString("ERR_NO_VIEW_RIGHT_DIRECTORY"), webSession
						.getLocalization().getLocaleString("TXT_RIGHTS_SHOW_DIRECTORY"));

			}

			if (informationObject instanceof ITask)
			{
				if (log.isDebugEnabled())
				{
					log.debug("no view right for task with id [" + objId + "]");
				}

				throw new CubeSecurityException(webSession.getLocalization().getLocaleString("ERR_NO_VIEW_RIGHT_TASK"), webSession
						.getLocalization().getLocaleString("TXT_RIGHTS_VIEW_PROCESS_INSTANCE"));
			}

			if (log.isDebugEnabled())
			{
				log.debug("no view right for document with id [" + objId + "]");
			}

			throw new CubeSecurityException(webSession.getLocalization().getLocaleString("ERR_NO_VIEW_RIGHT_DOCUMENT"), webSession
					.getLocalization().getLocaleString("TXT_RIGHTS_SHOW_DOCUMENT_CONTENT"));
			
		}
		checkInstanceRightForViewingOnParent(webSession, objId, informationObject);
		checkAbacReadRight(informationObject, webSession, true);
	}

	/**
	 * Copies the overlays from <code>fromPart</code> to <code>toPart</code>
	 * 
	 * @param documentServer
	 *            Session owner
	 * @param fromPart
	 *            Source document part
	 * @param toPart
	 *            Detination document part
	 */
	public static void copyOverlays(IDocumentServer documentServer, IDocumentPart fromPart, IDocumentPart toPart)
	{
		for (int i = 0, n = fromPart.getCompleteOverlayLayerCount(); i < n; i++)
		{
			toPart.addOverlayLayer(fromPart.getOverlayLayer(i));
		}
	}

	/**
	 * Converts the given comment into an {@link CommentItem}
	 * 
	 * @param commentItem	the comment item.
	 * @param webSession	 the web session.
	 * @param logComment a flag if the original and converted comment are written to the debug log
	 * @return a commentitem element for the client
	 */
	public static CommentItem createCommentItem(ICommentItem commentItem, WebSession webSession,
			boolean logComment)
	{
		OrganizationCache orgaCache = webSession.getOrganizationCache();
		ISession session = webSession.getDMSSession().getSession();
		final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
		final CommentItem result = new CommentItem();
		
		result.setId(((IInternalCommentItem) commentItem).getTemporaryID());
		// An item number of -1 marks a comment that the server has not stored yet.
		if (commentItem.getItemNum() == -1L)
		{
			// mark as NEW first
			result.setState(AdditionalElementItem.ItemState.NEW);
		}
		
		result.setAdditionalElementType(AdditionalElementItem.AdditionalElementType.COMMENT);

		String comment = commentItem.getComment();
	    String contentType = commentItem.getContentType(); 
	    StringBuffer sb = new StringBuffer();
		sb.append("Content type=[").append(contentType).append("]");
		sb.append("\nComment(Original)=[").append(comment).append("]");
	    
	    // Any content type other than HTML is escaped completely. A null content type counts as
	    // HTML and is sanitized with the whitelist policy instead.
	    if (contentType != null && !contentType.toLowerCase().contains("text/html")) {
			comment = OWASPHelper.escapeHtml(comment);
			sb.append("\nComment escaped.....[").append(comment).append("]");
	    	result.setComment(comment);
	    }
	    else {
	    	comment = getSaveHTMLComment(comment);
	    	result.setComment(comment);
	    }

		if (logComment)
		{
			log.debug(sb);
		}

		// A comment with no creator ID has not been committed. It is attributed to the session
		// user and stamped with the current time, so the client can show it before saving.
		if (commentItem.getCreatorID() != null)
		{
			result.setCreatorID(commentItem.getCreatorID());

			String creatorName;
			final String creatorDn = commentItem.getCreatedByDescription();

			// A stored creator description takes priority. The user lookup and display-name
			// resolution run only when it is missing or empty.
			if (creatorDn != null && !creatorDn.isEmpty())
			{
				creatorName = creatorDn;
			}
			else
			{
				IUser creator = documentServer.getUser(session, commentItem.getCreatorID());
				
				creatorName = DisplayNameHelper.getDisplayName(webSession, creator);
				
				// Falls back to the login name when the display name is empty. If the user lookup
				// returned null, the name is empty.
				if (creatorName == null || creatorName.isEmpty())
				{
					creatorName = creator == null ? "" : creator.getName();
				}
			}
			result.setCreatorDisplayName(creatorName);

			result.setCreationDate(commentItem.getCreationDate());

			if (commentItem.getModificatorID() != null)
			{
				result.setModificatorID(commentItem.getModificatorID());

				String modificatorName;
				final String modificatorDn = commentItem.getModifiedByDescription();

				if (modificatorDn != null && !modificatorDn.isEmpty())
				{
					modificatorName = modificatorDn;
				}
				else
				{
					IUser modificator = documentServer.getUser(session, commentItem.getModificatorID());
					
					modificatorName = DisplayNameHelper.getDisplayName(webSession, modificator);
					
					if (modificatorName == null || modificatorName.isEmpty())
					{
						modificatorName = modificator.getName();
					}
				}
				result.setModificatorDisplayName(modificatorName);

				result.setModificationDate(commentItem.getModificationDate());
			}
		}
		else
		{
			result.setLocalModifiedItem(true);
			result.setCreatorID(session.getUser().getID());
			result.setModificatorID(session.getUser().getID());

			OrganizationalElement thisUserOrga = orgaCache.getOrganizationalElement(session.getUser());

			// If the user is not in the organisation cache, the display names stay unset.
			if (thisUserOrga != null)
			{
				String creator = thisUserOrga.getDisplayName();
				if (creator == null || creator.isEmpty())
				{
					creator = thisUserOrga.getName();
				}
				result.setCreatorDisplayName(creator);

				String modificator = thisUserOrga.getDisplayName();
				if (modificator == null || modificator.isEmpty())
				{
					modificator = thisUserOrga.getName();
				}
				result.setModificatorDisplayName(modificator);
			}

			final Date now = new Date();
			result.setCreationDate(now);
			result.setModificationDate(now);
		}

		return result;
	}

	/**
	 * Creates the content link information of a document.
	 * @param document IDocument.
	 * @return the {@link InformationObjectContentLink} for the document.
	 */
	public static InformationObjectContentLink createContentLinkObject(IDocument document)
	{
		InformationObjectContentLink result = new InformationObjectContentLink();
		
		if (isContentLink(document))
		{
			if (document.getDefaultRepresentation() >= 0)
			{
				IDocumentPart documentPart = document.getPartDocument(document.getDefaultRepresentation(), 0);
				if (documentPart.hasLinkedContent())
				{
					result.setContentLink(true);
					result.setContentLinkType(documentPart.getContentLinkType().name());
					result.setContentLink(documentPart.getContentLink());
					result.setValidContentLink(ContentLinkHelper.isValidContentLink(result));	
				}
			}
		}
		return result;
	}

	/**
	 * Create a local copy of a related document.
	 * 
	 * @param webSession the web session
	 * @param relatedDocument the related document
	 * @return the local copy
	 */
	public static IDocument createLocalRelatedDocument(WebSession webSession, IDocument relatedDocument)
	{
		final ISession session = webSession.getDMSSession().getSession();
		List<CopyScope> scopeList = new ArrayList<CopyScope>();
		scopeList.add(CopyScope.COPY_DESCRIPTORS);
		CopyScope[] scope = scopeList.toArray(new CopyScope[scopeList.size()]);
		return webSession.getDoxisServer().getDocumentServer().copyDocument(session, relatedDocument, null, null, scope);	
	}

	/**
	 * Check the existence of a right-string in the security object mapping.
	 * 
	 * @param rightString	Access-Control-List entry.
	 * @param session		current session to check for the rights.
	 * @param documentServer document server to check for the rights.
	 * @return true if a rightString could be found.
	 */
	public static boolean doesRightExist(String rightString, ISession session, final IDocumentServer documentServer)
	{
		GenericSecurityObject securityObject = new GenericSecurityObject("MenuItems", rightString);
		// This cast assumes a SEDNA security manager. With any other implementation it fails with
		// ClassCastException.
		String singleRightId = ((com.sytavia.sedna.client.bluelineimpl.security.SecurityManager) documentServer.getSecurityManager())
				.getSystemSecurityManager(session.getSystem()).getSecurityObjectIdMapper().getAccessControlledObjectId(securityObject);

		// The mapper returns the input string unchanged when no mapping exists. Getting the same
		// string back therefore means the right is not defined.
		if (rightString.equals(singleRightId))
		{
			return false;
		}
		return true;
	}
	/**
	 * Searches a folder display by searching in factory archive folder class and default folder display.
	 * @param archiveFolderClass the archive folder class
	 * @param webSession the web session
	 * @param isKeyChange a flag indicating if keychange dialog is preferred
	 * @return the {@link IFolderDisplay}
	 */
	public static IFolderDisplay findFolderDisplay(IArchiveFolderClass archiveFolderClass, WebSession webSession, boolean isKeyChange)
	{
		String dlgTypes[] = null;
		if (isKeyChange)
		{
			// The key-change dialogs come first. Archive dialogs and then the default dialog are
			// the fallbacks. The first non-null display wins.
			dlgTypes = new String[] {DLG_TYPE_WEBCUBE_KEYCHANGE, DLG_TYPE_EVITAWEB_KEYCHANGE,
					DLG_TYPE_WEBCUBE_ARCHIVE, DLG_TYPE_EVITAWEB_ARCHIVE, DLG_TYPE_DEFAULT };
		}
		else
		{
			dlgTypes = new String[] {DLG_TYPE_WEBCUBE_ARCHIVE, DLG_TYPE_EVITAWEB_ARCHIVE, DLG_TYPE_DEFAULT };
		}
		//
		// Getting folder display
		//
		IFolderDisplay folderDisplay = null;
		// A null folder class always gives null.
		if (archiveFolderClass != null)
		{
			for (int i=0;i < dlgTypes.length;i++)
			{
				folderDisplay = archiveFolderClass.getFolderDisplay(dlgTypes[i]);
				if (folderDisplay != null)
				{
					break;
				}			
			}
		}

		return folderDisplay;
	}

	/**
	 * find the IHitListInfo[] for the given document.
	 * @param tabID the tab in the webcube.
	 * @param document the given IDocument.
	 * @param webSession the webcube session.
	 * @return the hit list info array.
	 */
	public static IHitListInfo[] findHitListInfo(String tabID, IDocument document, WebSession webSession)
	{
		HitsMap hitsMap = findHitsMap(webSession.getTabFromCache(tabID));
		if (hitsMap != null)
		{
			if (document != null)
			{
				// Only the first hit list in the map is consulted, even if the tab holds several.
				Iterator<IDocumentHitList> itHits = hitsMap.getDocumentHitsMap().values().iterator();
				if(itHits.hasNext())
				{
					IDocumentHitList hits = itHits.next();	 
					return hits.getHitListInfos(document);
				}
			}
		}
		return null;
	}

	/**
	 * Find a {@link IDocumentDisplay} by searching in factory archive class and default document display
	 * @param informationObject IInformationObject
	 * @param webSession WebSession
	 * @return the IDocumentDisplay
	 */
	public static IDocumentDisplay findInformationObjectDisplay(IInformationObject informationObject, WebSession webSession)
	{
		IDocumentDisplay result = null;
		// Getting document display
		if (informationObject instanceof IDocument)
		{
			IDocument informationDocument = (IDocument)informationObject;
			// View dialogs are preferred over key-change and archive dialogs, and webCube over
			// evITAWeb. The archive class is searched before the global settings.
			String dlgTypes[] = { DLG_TYPE_WEBCUBE_VIEW, DLG_TYPE_WEBCUBE_KEYCHANGE, DLG_TYPE_WEBCUBE_ARCHIVE, DLG_TYPE_EVITAWEB_VIEW,
					DLG_TYPE_EVITAWEB_KEYCHANGE, DLG_TYPE_EVITAWEB_ARCHIVE, DLG_TYPE_DEFAULT };

			IArchiveClass svc = informationDocument.getArchiveClass();
			if (svc != null)
			{
				for (int i=0; i < dlgTypes.length; i++)
				{
					IDocumentDisplay dd = svc.getDocumentDisplay(dlgTypes[i]);
					if (dd != null)
					{
						return dd;
					}
				}
			}
			if (webSession != null)
			{
				IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
				ISession session = webSession.getDMSSession().getSession();
				if (ds != null && session != null)
				{
					IGlobalSettings globalSettings = ds.getGlobalSettings(session);
					if (globalSettings != null)
					{
						for (int i=0; i < dlgTypes.length; i++)
						{
							result = globalSettings.getDocumentDisplay(dlgTypes[i]);
							if (result != null)
							{
								return result;
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Finds a {@link IOrgaElement}by its ID
	 * 
	 * @param documentServer	Session owner
	 * @param session			the session
	 * @param orgaId			the id of the element as {@link OrganizationalElement}
	 * @return the element, if any. <code>Null</code> otherwise
	 */
	public static IOrgaElement findOrgaElementByID(IDocumentServer documentServer, ISession session, OrganizationalElement orgaId)
	{
		// SEDNA sessions resolve every kind of element from the session's orga cache. Other
		// sessions are dispatched on the element type code.
		if (session instanceof Session)
		{
			return ((Session) session).getOrgaCache().getOrgaElement(orgaId.getId());
		}

		switch (orgaId.getType())
		{
		// Type codes 1 and 5 both resolve as groups. Any code not listed gives null.
		case 1:
		case 5:
			return documentServer.getGroup(session, orgaId.getId());

		case 2:
			return documentServer.getRole(session, orgaId.getId());

		case 3:
			return documentServer.getUnit(session, orgaId.getId());

		case 4:
			return documentServer.getUser(session, orgaId.getId());
		}
		return null;
	}

	/**
	 * Returns the role for the passed id
	 * 
	 * @param documentServer	Session owner
	 * @param session			The server's session
	 * @param roleId			The id of the role
	 * @return The role {@link IRole} for a certain role id.
	 */
	public static IRole findRoleByInternalID(IDocumentServer documentServer, ISession session, String roleId)
	{
		// Only SEDNA and ITA sessions are handled. Other session types give null.
		if (session instanceof Session)
		{
			return ((Session) session).getOrgaCache().getRoleByInternalId(roleId);
		}
		if (session instanceof de.serac.bluelineimpl.Session)
		{
			return documentServer.getRole(session, roleId);
		}

		return null;
	}

	/**
	 * Returns the user for the passed id
	 * 
	 * @param documentServer	Session owner
	 * @param session			The server's session
	 * @param userId			The id of the user
	 * @return The user {@link IUser} for a certain user id.
	 */
	public static IUser findUserByInternalID(IDocumentServer documentServer, ISession session, String userId)
	{
		if (session instanceof Session)
		{
			return ((Session) session).getOrgaCache().getUserByInternalId(userId);
		}
		if (session instanceof de.serac.bluelineimpl.Session)
		{
			return documentServer.getUser(session, userId);
		}

		return null;
	}

	/**
	 * Creates a {@link RatingItem} out of an IRatingItem, filling in the logged in user for new items
	 * 
	 * @param webSession	 the webSession.
	 * @param ratingItem		the rating item
	 * @param informationObjectID the information object ID.
	 * @param ignoreDates true will use the current date as creation/modification date.(If creation date is null, it is always set!)
	 * @return the rating item element for a given rating item.
	 */
	public static RatingItem generateFromNewRatingItem(WebSession webSession, IRatingItem ratingItem,
			String informationObjectID, boolean ignoreDates)
	{
		RatingItem returnItem = generateRatingItem(webSession, ratingItem, informationObjectID);
		// The current time replaces both dates when ignoreDates is set or the item has no creation
		// date. Creation and modification then share one timestamp.
		if (ignoreDates || returnItem.getCreationDate() == null)
		{
			Date now = Calendar.getInstance().getTime();
			returnItem.setCreationDate(now);
			returnItem.setModificationDate(now);
		}

		// A missing creator marks a rating that has not been committed. The logged-in user is
		// recorded as both creator and modifier.
		if (returnItem.getCreatorID() == null)
		{
			String loggedInUserID = webSession.getLoginReturnObject().getUserId();
			returnItem.setCreatorID(loggedInUserID);
			returnItem.setModificatorID(loggedInUserID);
			String displayName = getUserDisplayNameSimple(loggedInUserID, webSession);

			// Falls back to the login name, and to "" when the user is unknown.
			if (displayName == null || displayName.isEmpty())
			{
				final IUser user = webSession.getDoxisServer().getDocumentServer().getUser(webSession.getDMSSession().getSession(), loggedInUserID);
				displayName = user == null ? "" : user.getName();
			}
			returnItem.setCreatorDisplayName(displayName);
			returnItem.setModificatorDisplayName(displayName);
		}
		return returnItem;
	}
	/**
	 * Generate a rating item.
	 * @param webSession the web session
	 * @param ratingItem the rating item object from bluline
	 * @param informationObjectID the informationobjectID
	 * @return the rating item for the client.
	 */
	public static RatingItem generateRatingItem(WebSession webSession, IRatingItem ratingItem, String informationObjectID)
	{
		RatingItem returnItem = new RatingItem();
		returnItem.setRatingForServer(ratingItem.getRating());
		returnItem.setTitle(ratingItem.getSubject());
		String comment =  ratingItem.getComment();
	    String contentType = ratingItem.getContentType(); 
	    if (contentType != null && !contentType.toLowerCase().contains("text/html")) {
			comment = OWASPHelper.escapeHtml(comment);
	    }
	    else {
	    	comment = getSaveHTMLComment(comment);
	    }

	    returnItem.setAdditionalElementType(AdditionalElementItem.AdditionalElementType.RATING);
		returnItem.setComment(comment);
		returnItem.setCreationDate(ratingItem.getCreationDate());
		String creatorID = ratingItem.getCreatorID();
		returnItem.setCreatorID(creatorID);
		// A null or empty creator ID marks the item as locally modified, meaning not yet
		// committed.
		if (creatorID == null || creatorID.isEmpty())
		{
			returnItem.setLocalModifiedItem(true);
		}
		String creatorName = "";
		String displayName = getUserDisplayNameSimple(creatorID, webSession);
		IDocumentServer documentServer = webSession.getDoxisServer().getDocumentServer();
		if (displayName == null || displayName.isEmpty())
		{
			final IUser user = documentServer.getUser(webSession.getDMSSession().getSession(), creatorID);
			displayName = user == null ? "" : user.getName();
		}
		returnItem.setCreatorDisplayName(displayName);
		String modificatorName = "";
		String modificatorID = ratingItem.getModificatorID();
		displayName = getUserDisplayNameSimple(modificatorID, webSession);
		if (displayName == null || displayName.isEmpty())
		{
			final IUser user = documentServer.getUser(webSession.getDMSSession().getSession(), modificatorID);
			displayName = user == null ? "" : user.getName();
		}
		returnItem.setModificatorDisplayName(displayName);
		returnItem.setModificationDate(ratingItem.getModificationDate());
		returnItem.setModificatorID(modificatorID);
		// The ID is built by string concatenation. Example: internal ID "abc" and item number 3
		// give "abc3".
		returnItem.setId(ratingItem.getInternalID() + ratingItem.getItemNum());

		// A null object ID suppresses the user icon. An empty string still adds it.
		if (informationObjectID != null)
		{
			checkAndAddUserIconToAdditionalElement(webSession, creatorID, returnItem, informationObjectID);
		}

		returnItem.setReferenceInformationObjectId(ratingItem.getInformationObjectID());
		returnItem.setHasReference(true);
		return returnItem;
	}
	/**
	 * Generates a AdditionalElementItem for a task (feedentry)
	 * @param informationObjectId the information object ID for which the task item is created
	 * @param feedEntry the feed entry storing the task entry.
	 * @param webSession the web session.
	 * @return the additional element item.
	 */
	public static AdditionalElementItem createTaskItem(String informationObjectId, IFeedEntry feedEntry, WebSession webSession)
	{
		// The related object must be a task; the cast assumes it. Tasks without a user are
		// attributed to the system workbasket.
		ITask task = (ITask)feedEntry.getRelatedObject();
		TaskItem item = new TaskItem();
		item.setComment(OWASPHelper.escapeHtml(feedEntry.getSummary()));
		item.setModificationDate(feedEntry.getTimestamp());
		item.setCreationDate(feedEntry.getTimestamp());
		item.setAdditionalElementType(AdditionalElementItem.AdditionalElementType.TASK);
		String creatorDisplayName = "";
		String creatorId = null;
		IUser systemUser = feedEntry.getUser();
		if (systemUser != null)
		{
			creatorDisplayName = DisplayNameHelper.getDisplayName(webSession, systemUser);
			creatorId = systemUser.getID();
		}
		else
		{
			final IWorkbasket workbasket = webSession.getWorkflowSessionCSB().getWorkflowService().getSystemWorkbasket();
			creatorDisplayName = DisplayNameHelper.getDisplayName(webSession, workbasket);
			if (workbasket.getAssociatedOrgaElement() != null)
			{
				creatorId = workbasket.getAssociatedOrgaElement().getID();
			}	
		}
		item.setCreatorID(creatorId);
		item.setCreatorDisplayName(creatorDisplayName);
		item.setId(task.getID());
		checkAndAddUserIconToAdditionalElement(webSession, creatorId, item, "");
		// A reference is set only when the user may view the task and the task is not the object
		// currently shown.
		if (hasInstanceRightsForViewing(webSession, task) && !task.getID().equals(informationObjectId))
		{
			item.setReferenceInformationObjectId(task.getID());
			item.setHasReference(true);
		}
		return item;
	}
	
	/**
	 * Generate an additional element item for audittrail task.
	 * @param objID the current informationobjectID
	 * @param feedEntry the feed entry
	 * @param auditTaskTypes the categories.
	 * @param webSession the web session
	 * @return the additional element.
	 */
	public static AdditionalElementItem createAuditTrailItemForTask(String objID, IFeedEntry feedEntry,
			List<ProcessDisplayFeedEntryCategory> auditTaskTypes, WebSession webSession)
	{
		BlAuditRecord record = (BlAuditRecord)feedEntry.getRelatedObject();
		AuditTrailItem item = null;
		// Unsupported records produce no item. Callers must expect null.
		if (!FeedEntryHelper.isSupportedAuditTrailEntry(record))
		{
			return null;
		}
		item = new AuditTrailItem();
		fillBasicAuditTrailItemValues(item, feedEntry, record, webSession);
		
		// The type checks run in order and the first match wins. If none matches, the type stays
		// unset.
		if (FeedEntryHelper.isAuditTrailItemTypeGeneral(feedEntry, auditTaskTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.GENERAL);
		}
		else if (FeedEntryHelper.isAuditTrailItemTypeRead(feedEntry, auditTaskTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.READ);
		}
		else if (FeedEntryHelper.isAuditTrailItemTypeTask(feedEntry, auditTaskTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.TASK);
		}
		else if (FeedEntryHelper.isAuditTrailItemTypeMainDocumentGeneral(feedEntry, auditTaskTypes))
		{
				item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.MAIN_DOCUMENT_GENERAL);
		}
		else if (FeedEntryHelper.isAuditTrailItemTypeMainDocumentRead(feedEntry, auditTaskTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.MAIN_DOCUMENT_READ);
		}
		fillAuditRecordParameters(objID, item, record, webSession);
		return item;
	}

	/**
	 * Fills the reference information of the audit trail item, unless the record refers to the current object.
	 * @param objID the current informationobjectID
	 * @param item the audit trail item
	 * @param record the audit record
	 * @param webSession the web session
	 */
	private static void fillAuditRecordParameters(String objID, AuditTrailItem item, BlAuditRecord record,
			WebSession webSession)
	{
		AuditRecordParameters parameter = AuditTrailComponent.createAuditRecordParameters(record, webSession);
		boolean isRefToCurrent = isReferenceToCurrentObject(objID,parameter);
		// Self-references get no navigation data. The client uses hasReference to decide whether
		// the entry links elsewhere.
		if (!isRefToCurrent)
		{
			item.setHasReference(true);
			item.setReferenceObjectId(parameter.getReferenceObjectId());
			item.setNodeId(parameter.getNodeId());
			item.setSearchAuditTrailMainReferenceId(parameter.getSearchAuditTrailMainReferenceId());
			item.setSearchAuditTrailMainReferenceType(parameter.getSearchAuditTrailMainReferenceType());
			item.setSearchAuditTrailMainReferenceVersionState(parameter.getSearchAuditTrailMainReferenceVersionState());
			item.setReferenceType(parameter.getReferenceType());
			item.setReferencedObjectType(parameter.getReferencedObjectType().getValue());
			item.setUuid(parameter.getMainUUID());
		}
		else
		{
			item.setHasReference(false);
		}
	}
	
	/**
	 * Checks if the referenced object is the current object
	 * @param objID the informationobject ID
	 * @param parameter the reference parameters
	 * @return true if referencing itself.
	 */
	private static boolean isReferenceToCurrentObject(String objID, AuditRecordParameters parameter)
	{
		boolean isReferenceToCurrent = false;
		int auditRecordId = 0;
		String mainUUID = parameter.getMainUUID();
		// A task reference counts as self-referencing when its reference ID contains the main
		// UUID. Every other reference type counts as self only when it is OPEN_SELF,
		// REP_CONTENT_OBJECT or UNKNOWN.
		if(AuditTrail.AuditReferencedObjectType.TASK.equals(parameter.getReferencedObjectType()) && !
				parameter.getReferenceObjectId().isEmpty() && 
				parameter.getReferenceObjectId().contains(mainUUID))
		{
			isReferenceToCurrent = true;
		}
		else
		{
			Set<AuditTrail.AuditReferencedObjectType> noReferenceSet = new HashSet<AuditTrail.AuditReferencedObjectType>();
			noReferenceSet.add(AuditTrail.AuditReferencedObjectType.OPEN_SELF);
			noReferenceSet.add(AuditTrail.AuditReferencedObjectType.REP_CONTENT_OBJECT);
			noReferenceSet.add(AuditTrail.AuditReferencedObjectType.UNKNOWN);
	    	isReferenceToCurrent = noReferenceSet.contains(parameter.getReferencedObjectType());
		}
		
		// Both checks must pass: the object-type check above, and the current object ID containing
		// a non-empty main UUID. An empty main UUID never matches, so such records always get a
		// reference.
		if (!mainUUID.isEmpty() && objID.contains(mainUUID) && isReferenceToCurrent )
		{
			return true;
		}
		return false;
	}

	/**
	 * Generate an additional element item for audittrail entries of document
	 * @param objID the current informationobjectID
	 * @param feedEntry the feed entry
	 * @param entryTypes the categories.
	 * @param webSession the web session
	 * @return the additional element.
	 */
	public static AdditionalElementItem createAuditTrailItemForDocument(String objID, IFeedEntry feedEntry,
			List<DocumentDisplayFeedEntryCategory> entryTypes, WebSession webSession)
	{
		BlAuditRecord record = (BlAuditRecord)feedEntry.getRelatedObject();
		AuditTrailItem item = null;
		if (!FeedEntryHelper.isSupportedAuditTrailEntry(record))
		{
			return null;
		}
		item = new AuditTrailItem();
		fillBasicAuditTrailItemValues(item, feedEntry, record, webSession);
		
		if (FeedEntryHelper.isAuditTrailItemTypeGeneralForDocument(feedEntry, entryTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.GENERAL);
		}
		else if (FeedEntryHelper.isAuditTrailItemTypeReadForDocument(feedEntry, entryTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.READ);
		}
		
		fillAuditRecordParameters(objID, item, record, webSession);
		return item;
	}
	
	/**
	 * Generate an additional element item for audittrail entries of folder
	 * @param objID the current informationobjectID
	 * @param feedEntry the feed entry
	 * @param entryTypes the categories.
	 * @param webSession the web session
	 * @return the additional element.
	 */
	public static AdditionalElementItem createAuditTrailItemForFolder(String objID, IFeedEntry feedEntry,
			List<FolderDisplayFeedEntryCategory> entryTypes, WebSession webSession)
	{
		BlAuditRecord record = (BlAuditRecord)feedEntry.getRelatedObject();
		AuditTrailItem item = null;
		if (!FeedEntryHelper.isSupportedAuditTrailEntry(record))
		{
			return null;
		}
		item = new AuditTrailItem();
		fillBasicAuditTrailItemValues(item, feedEntry, record, webSession);
		
		if (FeedEntryHelper.isAuditTrailItemTypeGeneralForFolder(feedEntry, entryTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.GENERAL);
		}
		else if (FeedEntryHelper.isAuditTrailItemTypeReadForFolder(feedEntry, entryTypes))
		{
			item.setAuditTrailItemType(com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType.READ);
		}
		fillAuditRecordParameters(objID, item, record, webSession);
		return item;
	}
	
	/**
	 * Fill basic audit trail values.
	 * @param item the audit trail item.
	 * @param feedEntry the entry
	 * @param record the audit record
	 * @param webSession the web session.
	 */
	private static void fillBasicAuditTrailItemValues(AuditTrailItem item, IFeedEntry feedEntry, BlAuditRecord record, WebSession webSession)
	{
		// Summaries are escaped because they are shown as HTML.
		item.setComment(OWASPHelper.escapeHtml(feedEntry.getSummary()));
		item.setModificationDate(feedEntry.getTimestamp());
		IUser systemUser = feedEntry.getUser();
		item.setCreatorDisplayName(DisplayNameHelper.getDisplayName(webSession, systemUser));
		item.setCreationDate(feedEntry.getTimestamp());
		// With no user, the icon is looked up with an empty user ID and no creator ID is stored.
		String userID = "";
		if (systemUser != null)
		{
			userID = systemUser.getID(); 
			item.setCreatorID(userID);
		}
		item.setId(record.getId());
		checkAndAddUserIconToAdditionalElement(webSession, userID, item, "");
		item.setAdditionalElementType(AdditionalElementItem.AdditionalElementType.AUDITTRAIL);
	}
	
	
	/**
	 * Returns the rating items for the relevant information entity; for tasks those of the process instance.
	 * @param informationObject	The information object.
	 * @return the additional elements
	 */
	public static IAdditionalItems<IRatingItem> getAdditionalItems(IInformationObject informationObject)
	{
		// Ratings of a task are stored on its process instance, not on the task itself.
		if (informationObject instanceof Task)
		{
			return ((Task) informationObject).getProcessInstance().getRatingItems();
		}
		return informationObject.getRatingItems();

	}

	/**
	 * 
	 * @param webSession  the web session
	 * @param svcID archive class Id
	 * @return archive class name from DMS server or an empty string if no data found 
	 */
	
	public static String getArchiveClassName(WebSession webSession, String svcID)
	{
		String svcName = "";

		if (webSession != null)
		{
			IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();
			IArchiveClass archiveClass = ds.getArchiveClass(svcID, session);
			if (archiveClass != null)
			{
				svcName = archiveClass.getDisplayString(session);
				if (null == svcName || "".equals(svcName))
				{
					svcName = archiveClass.getName();
				}
			}
		}

		return svcName;
	}

	/**
	 * 
	 * @param webSession  the web session
	 * @param afcID archive folder class Id
	 * @return archive folder class name from DMS server or an empty string if no data found 
	 */
	
	public static String getArchiveFolderClassName(WebSession webSession, String afcID)
	{
		String afcName = "";

		if (webSession != null)
		{
			IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();
			IArchiveFolderClass archiveFolderClass = ds.getArchiveFolderClass(afcID, session);
			if (archiveFolderClass != null)
			{
				afcName = archiveFolderClass.getDisplayString(session);
				if (null == afcName || "".equals(afcName))
				{
					afcName = archiveFolderClass.getName();
				}
			}
		}

		return afcName;
	}	
	/**
	 * Returns the dictionary language to a certain local id
	 * 
	 * @param localeID	the locale id
	 * @return the LCID for the locale id.
	 */
	public static String getBluelineDictionaryLanguageId(String localeID)
	{
		return Dictionary.getLCIDForLocaleID(localeID);
	}

	/**
	 * Returns the blueline version identifier identifier.
	 * 
	 * @param webSession	 the current web session.
	 * @return blue line version identify (exact/newest.. etc)
	 */
	public static VersionIdentifier getBluelineVersionIdentifier(WebSession webSession)
	{
		int versionInfo = webSession.getUserPreferences().getVersionUsageInFavorites();
		return getBluelineVersionIdentifier(versionInfo);
	}

	/**
	 * Gets the blueline version identify for a certain type of request @param value	the code. 
	 * @return the blueline version identify for a certain type of request
	 */
	public static VersionIdentifier getBluelineVersionIdentifier(int value)
	{
		// Codes 2 and 3 map to current and newest version. Every other code, including unknown
		// ones, means the exact version.
		switch (value)
		{
		case 2:
			return VersionIdentifier.CURRENT_VERSION;
		case 3:
			return VersionIdentifier.NEWEST_VERSION;
		}
		return VersionIdentifier.EXACT_VERSION;
	}

	/**
	 * Returns the checked out version information of the given document.
	 * If the document is equal to a version document, the same document is returned in newest and/or exact-Version-info
	 * If the given document is the checked out working version, the information from the descriptors are used to identify the at least the newest version. 
	 * @param document		the given document
	 * @param webSession		the web session
	 * @return the version information {@link DocumentCheckoutVersionInfo}
	 */
	public static DocumentCheckoutVersionInfo getCheckedOutVersion(IDocument document, WebSession webSession)
	{
		DocumentCheckoutVersionInfo result = new DocumentCheckoutVersionInfo();
		try
		{
			// The newest and exact version numbers both come from the lock description. They are
			// non-null only for locked SEDNA documents.
			String checkedOutNewestVersionNumber = getNewestCheckedOutVersionNumberForDocument(document);
			if (document.getVersionNo().equals(checkedOutNewestVersionNumber))
			{
				result.setNewestCheckedOutVersion(document);
			}
			String checkedOutExactVersionNumber = getExactCheckedOutVersionNumberForDocument(document);
			if (document.getVersionNo().equals(checkedOutExactVersionNumber))
			{
				result.setExactCheckedOutVersion(document);
			}

			// The full version search runs only if the given document did not match both numbers.
			if (result.getNewestCheckedOutVersion() == null || result.getExactCheckedOutVersion() == null)
			{
				fillDocumentCheckoutVersionInfoFromAllVersions(webSession, document, result);
			}
		}
		catch (BlueLineException e)
		{
			log.error("", e);
		}		
		return result;
	}

	/**
	 * Returns the checkout info. @param session ISession.
	 * @param document	the document
	 * @return {@value #CHECKED_OUT_OTHER}, {@value #CHECKED_OUT_SELF} or {@value #CHECKED_OUT_NONE} for not checked out
	 */
	public static int getCheckOutInfo(ISession session, IDocument document)
	{
		ILockInfo lockInfo = null;
		try
		{
			lockInfo = document.getCheckOutInfo();
		}
		catch (BlueLineException bluelineException)
		{
			log.error("", bluelineException);
		}
		// A null lock info means the document is not checked out. This includes the case where
		// reading the lock info threw and was only logged, so a read failure is reported as
		// CHECKED_OUT_NONE.
		if (lockInfo == null)
		{
			return CHECKED_OUT_NONE;
		}

		final String userId = session.getUser().getID();
		final IRole activeRole = session.getCurrentRole();

		final String lockerID = lockInfo.getOwnerID();
		final String lockerRoleID = lockInfo.getOwnerRoleID();
		boolean bLockedByActiveRole = false;

		// The lock counts as held by the active role in two cases: both role IDs are present and
		// equal, or neither the lock nor the session carries a role. A role on only one side
		// counts as a mismatch.
		if (lockerRoleID != null && activeRole != null)
		{
			bLockedByActiveRole = lockerRoleID.equals(activeRole.getID());
		}
		else if (lockerRoleID == null && activeRole == null)
		{
			bLockedByActiveRole = true;
		}
		// The result is CHECKED_OUT_SELF only when three conditions all hold: the lock owner is
		// the session user, the lock role matches the active role, and the lock was set through
		// blueline. If the same user holds the lock under another role, or the lock was set
		// outside blueline, the result is CHECKED_OUT_OTHER.
		if (lockerID.equals(userId))
		{
			if (bLockedByActiveRole)
			{
				if (lockInfo.isLockedByBlueline())
				{
					return CHECKED_OUT_SELF;
				}
			}
		}

		return CHECKED_OUT_OTHER;
	}

	/**
	 * Returns the checkout info.
	 * @param webSession WebSession.
	 * @param document	the document
	 * @return {@value #CHECKED_OUT_OTHER}, {@value #CHECKED_OUT_SELF} or {@value #CHECKED_OUT_NONE} for not checked out
	 */
	public static int getCheckOutInfo(WebSession webSession, IDocument document)
	{
		return getCheckOutInfo(webSession.getDMSSession().getSession(), document);
	}

	/**
	 * Returns the class factory instance dependent on the server.
	 * @param server the document server.
	 * @return the classfactory {@link ISerClassFactory}
	 */
	public static ISerClassFactory getClassFactory(IDocumentServer server)
	{
		return isSednaServer(server) ? sednaFactory : itaFactory;
	}

	/**
	 * Returns the class factory instance dependent on the server.
	 * @param doxisServer the doxis server.
	 * @return the classfactory {@link ISerClassFactory}
	 */
	public static ISerClassFactory getClassFactory(IDoxisServer doxisServer)
	{
		return isSednaServer(doxisServer.getDocumentServer()) ? sednaFactory : itaFactory;
	}

	/**
	 * Returns the class factory instance dependent on the given server type.
	 * 
	 * @param serverType	Specifies the type of server ({@value BluelineHelper#TYPE_ITA} or {@value BluelineHelper#TYPE_SEDNA})
	 * @return the classfactory {@link ISerClassFactory}
	 */
	public static ISerClassFactory getClassFactory(int serverType)
	{
		return serverType == TYPE_SEDNA ? sednaFactory : itaFactory;
	}

	/**
	 * Translates the given mutability into a human-readable form
	 * 
	 * @param mutability	the mutability
	 * @return the translated mutability
	 */
	public static Mutability getClientMutability(int mutability)
	{
		// This is the inverse of getServerMutability below. Unknown codes map to IMMUTABLE, while
		// unknown enums map back to -1.
		switch (mutability)
		{
		case 4:
			return Mutability.EXTENDABLE;
		case 2:
			return Mutability.FIXED_CONTENT;
		case 1:
			return Mutability.IMMUTABLE;
		case 5:
			return Mutability.MUTABLE;
		case 0:
			return Mutability.RECONSTRUCTTABLE;
		case 3:
			return Mutability.VERSIONABLE;
		}

		return Mutability.IMMUTABLE;
	}

	/**
	 * Creates the comments from an information entity
	 * 
	 * @param informationObject	the information entity
	 * @param webSession the web session.
	 * @return the list of creates AdditionalElementItem comments
	 */
	public static List<AdditionalElementItem> getComments(IInformationObject informationObject, WebSession webSession)
	{
		List<AdditionalElementItem> commentList = new ArrayList<AdditionalElementItem>();
		IAdditionalItems<ICommentItem> additionalItems = informationObject.getCommentItems();
		// getCount determines how many items are read. getItems is fetched again for each index.
		for (int i = 0; i < additionalItems.getCount(); i++)
		{
			commentList.add(createCommentItem(additionalItems.getItems().get(i), webSession, true));
		}
		return commentList;
	}

	/**
	 * Returns the database display name for the given database id @param webSession	the web session
	 * @param dbid the databaseId (partID.databaseID) @return the database display name.
	 */
	public static String getDataBaseDisplayName(WebSession webSession, String dbid)
	{
		// Null and empty IDs give "". An unknown ID is returned as it stands, as its own name.
		if (dbid != null && 0 != dbid.compareTo(""))
		{
			IDatabase database = webSession.getDMSSession().getSession().getDatabase(dbid);
			if (database != null)
			{
				return database.getDisplayName();
			}
			return dbid;
		}
		return "";
	}

	/**
	 * Returns the database ID for the given IDocument @param webSession the webSession.
	 * @param doc	the document @return the database id.
	 */
	public static String getDataBaseId(WebSession webSession, IDocument doc)
	{
		if (doc != null)
		{
			IDocumentID docID = doc.getDocumentID();
			String databaseName = docID.getDatabaseName();
			IDatabase database = webSession.getDMSSession().getSession().getDatabaseByName(databaseName);
			String databaseId = "";
			if (database != null)
			{
				databaseId = database.getDatabaseID();
			}
			return databaseId;
		}
		return "";
	}
	
	/**
	 * Returns the database for the given IDocument.
	 * @param webSession the webSession.
	 * @param doc	the document
	 * @return the database.
	 */
	public static IDatabase getDatabase(WebSession webSession, IDocument doc)
	{
		if (doc != null)
		{
			IDocumentID docID = doc.getDocumentID();
			String databaseName = docID.getDatabaseName();
			return webSession.getDMSSession().getSession().getDatabaseByName(databaseName);
		}
		return null;
	}
	
	/**
	 * Checks if a IDescriptor.getID() is equal to one of the given descriptor ids.
	 *  
	 * @param descriptor the IDescriptor to check.
	 * @param descriptorIDs check if the IDescriptor id is one of the id in the array. @return true descriptor id is available in list of descriptor ids.
	 */
	public static boolean isDescriptorId(IDescriptor descriptor, String... descriptorIDs)
	{
		if (descriptor != null)
		{
			return isDescriptorId(descriptor.getId(),descriptorIDs);
		}		
		return false;
	}
	
	
	/**
	 * Checks if the strDescriptorID is equal to one of the descriptor ids in the array.
	 *  
	 * @param strDescriptorID the descriptorID to check
	 * @param descriptorIDs check if the IDescriptor id is one of the id in the array. @return true descriptor id is available in list of descriptor ids.
	 */
	public static boolean isDescriptorId(String strDescriptorID, String... descriptorIDs)
	{
		boolean returnValue = false;
		if (descriptorIDs != null)
		{
			for(String strDescID:descriptorIDs)
			{
				if (strDescriptorID != null)
				{
					if (strDescriptorID.equals(strDescID))
					{
						returnValue = true;
						break;
					}
				}
			}
		}
		return returnValue;
	}
	

	public static String[] getDatabaseIdsForDatabaseNames(String[] databaseNames, WebSession webSession)
	        throws EvitaWebException
	{

		String databaseIds[] = null;
		ISession session = webSession.getDMSSession().getSession();
		List<String> ids = new ArrayList<String>();
		// Fails on the first unknown name. The IDs keep the order of the input names.
		for (String dbName : databaseNames)
		{
			IDatabase db = session.getDatabaseByName(dbName);
			if (db == null)
			{
				throw new EvitaWebException("Database " + dbName + " not found!");
			}
			ids.add(db.getDatabaseID());
		}

		databaseIds = ids.toArray(new String[ids.size()]);

		return databaseIds;
	}
	
	/**
	 * Returns the database ID for the given IDocument.
	 * @param webSession the webSession
	 * @param inftxt IInformationObject.
	 * @return the database ID
	 */
	public static String getDataBaseInternalId(WebSession webSession, IInformationObject inftxt)
	{
		String databaseId = "";
		if (inftxt != null)
		{
			IDocumentID docID = inftxt.getDocumentID();
			String databaseName = docID.getDatabaseName();
			ISession session = webSession.getDMSSession().getSession();
			IDatabase database = session.getDatabaseByName(databaseName);
			if (database != null)
			{
				databaseId = database.getDatabaseID();
			}
			// IDs shorter than six characters are replaced by the matching SEDNA database's
			// internal ID. Longer IDs, or IDs with no matching Database, are returned unchanged.
			if (databaseId != null && databaseId.length() < 6)
			{
				IDatabase[] databases = session.getDatabases();
				if (databases != null)
				{
					for (int i = 0; i < databases.length; i++)
					{
						IDatabase db = databases[i];
						if (db instanceof Database)
						{
							Database sdnaDb = (Database) db;
							String dbID = sdnaDb.getDatabaseID();
							String idInService = sdnaDb.getInternalID();
							String dbName = sdnaDb.getDatabaseName();
							// The loop stops at the first SEDNA database whose ID equals the short
							// ID.
							if (dbID.compareTo(databaseId) == 0)
							{
								databaseId = idInService;
								log.info("Datbase[" + dbName + ":" + dbID + "]");
								break;
							}
						}
					}
				}
			}
		}
		return databaseId;
	}

	/**
	 * Returns the database name for the given database id.	@param webSession 	the web session	
	 * @param dbid the databaseId (partID.databaseID)
	 * @return the database name	
	 */
	public static String getDataBaseName(WebSession webSession, String dbid)
	{
		if (dbid != null && 0 != dbid.compareTo(""))
		{
			IDatabase database = webSession.getDMSSession().getSession().getDatabase(dbid);
			if (database != null)
			{
				return database.getDatabaseName();
			}
			return dbid;
		}
		return "";
	}
	
	/**
	 * Determines the name of the default database for the archive class/archive folder class
	 * @param webSession	web session
	 * @param archiveClass	the archive class/archive folder class
	 * @return the default database name
	 */
	public static String getDefaultDatabaseName(WebSession webSession, IObjectClass archiveClass)
	{
		String defaultDatabase = null;
		
		if (webSession != null)
		{
			if (archiveClass != null)
			{
				String databaseID = archiveClass.getDefaultDatabaseID();
				
				// A configured default database wins. Otherwise the first assigned database is
				// used. The result is null when neither exists.
				if (databaseID != null && !"".equals(databaseID))
				{
					IDatabase database = webSession.getDMSSession().getSession().getDatabase(databaseID);
					defaultDatabase = database.getDatabaseName();
					if (log.isDebugEnabled())
					{
						log.debug("Default Database [" + defaultDatabase + "] configured for " + "ArchiveClass/ArchiveFolderClass/" + "[" + archiveClass + "]");
					}
				}
				else
				{
					String[] assignedDatabaseIDs = archiveClass.getAssignedDatabaseIDs();
					
					if (null != assignedDatabaseIDs)
					{
						for (String assignedDatabaseID : assignedDatabaseIDs)
						{
							IDatabase assignedDatabase =  webSession.getDMSSession().getSession().getDatabase(assignedDatabaseID);
							defaultDatabase = assignedDatabase.getDatabaseName();
							if (log.isDebugEnabled())
							{
								log.debug("Using Database [" +  defaultDatabase + "] as default database for " +
										"ArchiveClass/ArchiveFolderClass/" + "[" + archiveClass + "]");
							}
							break;
						}
					}
				}
			}			
		}
		
		return defaultDatabase;
	}

	/**
	 * @param server the document server
	 * @return the fulltext engine used by default
	 */
	public static int getDefaultFulltextEngine(IDocumentServer server)
	{
		// The default fulltext engine is 3 for SEDNA and 1 for ITA.
		return isSednaServer(server) ? 3 : 1;
	}

	/**
	 * 
	 * @param webSession the web session
	 * @param dirID Directory Type Id
	 * @return Directory Type name from DMS server or an empty string if no data found 
	 */
	public static String getDirectoryClassName(WebSession webSession, String dirID)
	{
		String dirName = "";

		if (webSession != null)
		{
			IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();
			IDirectoryType dirType = ds.getDirectoryType(session, dirID);
			if (dirType != null)
			{
				dirName = dirType.getDisplayString(session);
				if (null == dirName || "".equals(dirName))
				{
					dirName = dirType.getName();
				}
			}
		}

		return dirName;
	}

	/**
	 * Finds out if a document is private or public directory.
	 * @param data	the directory object
	 * @return 23 for a private (favorite) directory, 22 for a public directory, -1 otherwise
	 */
	public static int getDirectoryState(IInformationObject data)
	{
		if (isDirectory(data))
		{
			IDirectoryObject directoryObject = (IDirectoryObject)data;
			// Favorite directories are private (23). Every other directory type is public (22).
			if(directoryObject.getDirectoryObjectType() == DirectoryObjectType.FAVORITE)
			{
				return 23;
			}
			else
			{
				return 22;
			}
		}
		return -1;
	}

	/**
	 * Gets a document from the given session
	 * 
	 * @param webSession	the web session
	 * @param tabID the id of the tab, the search is done
	 * @param id	the document id
	 * @return the document or <code>null</code>.
	 */
	public static IDocument getDocument(WebSession webSession, String tabID, String id)
	{
		// The requested type code is 1; the result is narrowed to documents here.
		IInformationObject informationObject = getInformationObject(webSession, tabID, id, 1);
		if (informationObject instanceof IDocument)
		{
			return (IDocument) informationObject;
		}
		return null;
	}

	/**
	 * Creates a {@link IDocumentID} from the passed id
	 * 
	 * @param fromDoxisServer The doxis server instance to get the DocID for
	 * @param id				The ITA document id
	 * @return a document id
	 */
	public static IDocumentID getDocumentID(IDoxisServer fromDoxisServer, String id)
	{
		return getClassFactory(fromDoxisServer).getDocumentIdInstance(id);
	}

	/**
	 * Creates a document instance for an archive and database
	 * 
	 * @param webSession	the web session
	 * @param ac			the archive
	 * @param databaseName the database name @return a IDocument.
	 */
	public static IDocument getDocumentInstance(WebSession webSession, IArchiveClass ac, String databaseName)
	{
		ISession session = webSession.getDMSSession().getSession();
		
		String databaseIDToUse = null;
		
		// The argument, like the class default used when it is blank, is a database name: the
		// document gets the id of that database.
		if (databaseName != null && databaseName.trim().length() > 0)
		{
			databaseIDToUse = databaseName;
		}
		else
		{
			databaseIDToUse = getDefaultDatabaseName(webSession, ac);
		}
		IDatabase database = databaseIDToUse == null ? null : session.getDatabaseByName(databaseIDToUse);
		
		return getClassFactory(webSession.getDoxisServer()).getDocumentInstance(database == null ? null : database.getDatabaseID(), new Date(), ac.getID(), null, session);
	}

	/**
	 * Loads the documents with the given ids
	 * 
	 * @param webSession	the web session
	 * @param docIds		the document ids
	 * @param getHistoryInfoObjects whether history information objects are requested (SEDNA only)
	 * @param vi			the version identifier
	 * @return the IDocumentHitList from the server.
	 */
	public static IDocumentHitList getDocumentsByIds(WebSession webSession, List<String> docIds, boolean getHistoryInfoObjects, VersionIdentifier vi)
	{
		// Options are a bit sum. Option 1 is always sent; 2 is added only for SEDNA sessions that
		// ask for history objects. Example: SEDNA plus history gives 3; ITA always gives 1.
		int options = 1;
		if (webSession.getDMSSession().isSedna())
		{
			if (getHistoryInfoObjects)
			{
				options += 2;
			}
		}
		return webSession.getDMSSession().getDocumentServer().getDocumentsByIds(docIds, webSession.getDMSSession().getSession(), vi, options);
	}

	/**
	 * Provides a document server instance
	 * 
	 * @param serverType	the server type
	 * @param properties	the server properties
	 * @param login			should the server request a login
	 * @return a document server {@link IDocumentServer}
	 */
	public static IDocumentServer getDocumentServerInstance(int serverType, IProperties properties, boolean login)
	{
		log.debug("Creating IDocumentServer instance" + properties);

		return getClassFactory(serverType).getDocumentServerInstance(properties, login);
	}

	/**
	 * Returns the document object for the given version id and version type: {@link IDocumentServer#getDocumentsByIds(List, ISession, VersionIdentifier)}
	 * @param webSession WebSession
	 * @param versionID the id of the version
	 * @param type the type
	 * @return the document object.
	 */
	public static IDocument getDocumentVersion(WebSession webSession, String versionID, VersionIdentifier type)
	{
		IDocument returnDocument = null;
		IDocumentServer server = webSession.getDMSSession().getDocumentServer();
		ISession session = webSession.getDMSSession().getSession();
		List <String> idList = new ArrayList<String>();
		idList.add(versionID);
		IDocumentHitList returnList = server.getDocumentsByIds(idList, session, type);
		// Exactly one hit is required. No hit, or several, gives null.
		if (returnList.getDocuments() != null && returnList.getDocuments().length == 1)
		{
			returnDocument = returnList.getDocuments()[0]; 
		}
		return returnDocument;
	}

	/**
	 * Returns the document id for the given version id and version type: {@link IDocumentServer#getDocumentsByIds(List, ISession, VersionIdentifier)}
	 * @param webSession WebSession
	 * @param versionID the id of the version
	 * @param type the type
	 * @return the document id.
	 */
	public static String getDocumentVersionId(WebSession webSession, String versionID, VersionIdentifier type)
	{
		IDocument resultDocument = getDocumentVersion(webSession, versionID, type);

		return resultDocument != null ? resultDocument.getDocumentID().getID() : null;
	}

	/**
	 * Gets the version of the given document
	 * 
	 * @param document	the document
	 * @return the version
	 */
	public static String getDocumentVersionNumber(IDocument document)
	{
		String result = "";

		if (document != null)
		{
			// SEDNA documents without a version object return "". Records take the version string
			// as it stands.
			if (document instanceof com.sytavia.sedna.client.bluelineimpl.document.Document)
			{
				if (((com.sytavia.sedna.client.bluelineimpl.document.Document) document).getVersion() != null)
				{
					result = ((com.sytavia.sedna.client.bluelineimpl.document.Document) document).getVersion().getVersionNumber();
				}
			}
			else if (document instanceof Record)
			{
				result = document.getVersionNo();
			}
			else
			{
				// ITA version numbers are zero-padded to five digits. Example: 7 becomes "00007".
				// This keeps them comparable with the strings that isLastVersion compares.
				DecimalFormat format = new DecimalFormat("00000");
				result = "" + format.format(document.getVersionNumber());
			}
		}

		return result;
	}

	/**
	 * @param session the ITA IDoc session.
	 * @return Returns an encrypted session id. (Only ITA specific!)
	 */
	public static String getEncryptedSessionId(ISession session) throws CipherException
	{
		// Non-ITA sessions always return "0" without hashing.
		String sessionID = "0";
		if (session instanceof de.serac.bluelineimpl.Session)
		{
			String strDocServerSessionID = Integer.toString(((de.serac.bluelineimpl.Session) session).getClientID());
			if (strDocServerSessionID.length() < 5)
			{
				// Left-pads the client ID with zeros before hashing. Example: "42" becomes
				// "00042". The prefix comes from a five-character string, so the padded length is
				// five.
				strDocServerSessionID = "00000".substring(strDocServerSessionID.length()) + strDocServerSessionID;
			}
			sessionID = HashConverter.i(strDocServerSessionID);
		}
		return sessionID;
	}

	/**
	 * Returns an expression instance for a certain query
	 * 
	 * @param doxisServer the server to get the expression instance for
	 * @param query the query
	 * @return the expression instance
	 */
	public static IQueryExpression getExpressionInstance(IDoxisServer doxisServer, String query)
	{
		return getClassFactory(doxisServer).getExpressionInstance(query);
	}

	/**
	 * Retrieve file extension
	 * 
	 * @param fileName	the file name
	 * @return the file extension
	 */
	public static String getFileExtension(String fileName)
	{
		if (fileName != null)
		{
			// The extension is the text after the last dot. Example: "a.tar.gz" gives "gz". Names
			// without a dot give "".
			int index = fileName.lastIndexOf('.');
			if (index > -1)
			{
				return fileName.substring(index + 1);
			}
			return "";
		}

		return "";
	}

	/**
	 * Creates a folder connection depending on the server type
	 * @param documentServer the document server object.
	 * @param serviceName the service name
	 * @return the folder connection.
	 */
	public static IFolderConnection getFolderConnection(IDocumentServer documentServer, String serviceName)
	{
		IFolderConnection folderConnection;

		// Only ITA connections need the server and service to be set. SEDNA connections are used
		// as they come.
		if (isSednaServer(documentServer))
		{
			folderConnection = ConnectionFactory.getSednaFolderConnection();
		}
		else
		{
			folderConnection = ConnectionFactory.getItaFolderConnection();

			folderConnection.setServer(documentServer, serviceName);
		}

		return folderConnection;
	}

	/**
	 * Gets the ID used in the secured ACL for a folder node
	 * 
	 * @param node	the node in a folder
	 * @return the ID
	 */
	public static String getFolderNodeSecurityObjectID(INode node)
	{
		return node.getID();
	}

	/**
	 * Gets the full descriptor name including archive and application name
	 * 
	 * @param descriptor	the descriptor
	 * @return the full descriptor name
	 */
	public static String getFullyQualifiedDescriptorName(IDescriptor descriptor)
	{
		String fullname = "";

		if (descriptor != null)
		{
			fullname = descriptor.getName();
			// SEDNA descriptors use the short name of their underlying object when they have one.
			if (descriptor instanceof Descriptor)
			{
				Descriptor sednaDescriptor = (Descriptor) descriptor;
				if (sednaDescriptor.getSednaObject() != null)
				{
					fullname = sednaDescriptor.getSednaObject().getShortName();
				}
			}
		}

		return fullname;
	}
	
	/**
	 * Returns the higlighted text from a SEDNA document list.
	 * Returns an empty string array if called on the ita server.
	 * @param hitList list
	 * @param informationObject IDocument.
	 * @return the hightlighted words @see {@link DocumentHitList#getHighlightInformation2(IInformationObject)}
	 */
	public static String[] getHighlightedWordsForResultList(IDocumentHitList hitList, IInformationObject informationObject)
	{
		// Only SEDNA hit lists supply highlighting. Everything else gives an empty array.
		if (hitList instanceof DocumentHitList)
		{
			return	((DocumentHitList)hitList).getHighlightInformation2(informationObject);
		}
		return new String[]{};
	}

	/**
	 * Finds a comment by its item number
	 * 
	 * @param itemNumber	the item number
	 * @param additionalItems	the list of comments of one information object
	 * @return the comment item
	 */
	public static ICommentItem getICommentItemByItemNum(String itemNumber, IAdditionalItems<ICommentItem> additionalItems)
	{
		for (ICommentItem commentItem : additionalItems.getItems())
		{
			// Items are matched by their temporary ID, not by their stored item number.
			String currentComment = ((IInternalCommentItem) commentItem).getTemporaryID();
			if (currentComment != null)
			{
				if (currentComment.equals(itemNumber))
				{
					return commentItem;
				}
			}
		}

		return null;
	}

	/**
	 * @category InformationObject Gets the information object from the current selection od selection.
	 * @param webSession	the web session
	 * @param activeID	the id of the tab, where the document is searched
	 * @param informationObjectID	the information object id
	 * @param type	the requested object type
	 * @return an information object or <code>null</code>
	 */
	public static IInformationObject getInformationObject(WebSession webSession, String activeID, String informationObjectID, int type)
	{
		// Null or empty IDs, IDs starting with "new", and local process instances are never looked
		// up. None of them exists on the server yet.
		if (informationObjectID != null && !"".equals(informationObjectID))
		{
			if (isNewIDocument(informationObjectID) || isNewProcessInstance(informationObjectID, webSession))
			{
				return null;
			}

			if (webSession == null)
			{
				return null;
			}
			IInformationObject returnInformationObject = null;
	
			TabCacheObject tabInfo = null;
			// The tab cache is searched first, so objects already loaded in the tab are reused.
			// The server is called only if nothing is found.
			if (webSession.getCache() != null && activeID != null && !activeID.isEmpty())
			{
				tabInfo = webSession.getCache().getTabCache().get(activeID);
			}
	
			if (tabInfo != null)
			{
				HitsMap hitsMap = findHitsMap(tabInfo);
				if (hitsMap != null)
				{
					Collection<IDocumentHitList> hitsLists = hitsMap.getDocumentHitsMap().values();
	
					// Iterate over all tabs
					for (final IDocumentHitList hits : hitsLists)
					{
						IInformationObject[] informationObjectList = hits.getInformationObjects();
	
						if (informationObjectList != null)
						{
							for (int i = 0; i < informationObjectList.length; i++)
							{
								IInformationObject tmpObject = informationObjectList[i];
								if (tmpObject.getID().equals(informationObjectID))
								{
									returnInformationObject = tmpObject;
									break;
								}
								else if (tmpObject instanceof IProcessInstance)
								{
									ITask rootTask = ((IProcessInstance) tmpObject).getLoadedRootTask();
									if (rootTask != null)
									{
										if (rootTask.getID().equals(informationObjectID))
										{
											returnInformationObject = tmpObject;
											break;
										}
									}
								}							
							}
	
							// Stops at the first hit list that contains the ID.
							if (returnInformationObject != null)
							{
								break;
							}
						}
					}
				}
				// Document not found in a tab with hitlist, check other tab types:
				// Task-Tab
				if (returnInformationObject == null)
				{
					if (tabInfo instanceof TaskInformationObjectList.TaskInformationObjectsTabCacheObject)
					{
						CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, ((TaskInformationObjectList.TaskInformationObjectsTabCacheObject) tabInfo).getTaskId());
						
						if (cubeTaskObject != null)
						{
							returnInformationObject = cubeTaskObject.getInformationObjects().get(informationObjectID);
						}
					}
				}
				
				if (returnInformationObject == null)
				{
					// Document-Viewer Tab
					if (tabInfo instanceof DocumentViewerTabCacheObject)
					{
						DocumentViewerTabCacheObject documentViewerTabCacheObject = (DocumentViewerTabCacheObject) tabInfo;
						if (documentViewerTabCacheObject != null && documentViewerTabCacheObject.getDocument() != null)
						{
							if (documentViewerTabCacheObject.getDocument().getDocumentID().getID().equals(informationObjectID))
							{
								returnInformationObject = documentViewerTabCacheObject.getDocument();
							}
						}
					}
				}				
				
				if (returnInformationObject == null)
				{
					// Document-Overview Tab
					if (tabInfo instanceof DocumentsOverviewTabCacheObject)
					{
						returnInformationObject = ((DocumentsOverviewTabCacheObject) tabInfo).getDocument(informationObjectID);
					}
				}
	
				// The grid lookup is the last tab-based fallback. It applies only to document
				// lists and subtask lists.
				if (returnInformationObject == null)
				{
					if (null != tabInfo.getTable())
					{
						final Grid tableGrid = tabInfo.getTable().getComponent();
						if (tableGrid instanceof CubeDocumentList)
						{
							IDocument document = ((CubeDocumentList) tableGrid).getDocument(informationObjectID);
							if (document != null)
							{
								returnInformationObject = document;
							}
						}
						else if (tableGrid instanceof SubTasksList)
						{
							returnInformationObject = (IInformationObject) ((SubTasksList) tableGrid).getSubTasks().get(informationObjectID);
						}
					}
				}
			}
	
			try
			{
				if (returnInformationObject == null)
				{
					returnInformationObject = webSession.getDMSSession().getDocumentServer().getInformationObjectByID(informationObjectID,
							webSession.getDMSSession().getSession());
				}
	
				// If the generic lookup finds nothing, IDs whose type identifier is "D" get a
				// second attempt through getDocument4ID. An ID that cannot be parsed throws
				// BlueLineException, which is only logged, and the method returns null.
				if (returnInformationObject == null)
				{
					final DocumentID temp = new DocumentID(informationObjectID);
					final String infoObjectTypeIdentifier = temp.getInformationObjectTypeIdentifier();
	
					if ("D".equals(infoObjectTypeIdentifier))
					{
						returnInformationObject = webSession.getDMSSession().getDocumentServer().getDocument4ID(
								webSession.getDMSSession().getSession(), informationObjectID, 2);
					}
				}
			}
			catch (BlueLineException e)
			{
				log.error("", e);
			}
		
			return returnInformationObject;		
		}
		return null;
	}
	
	/**
	 * get information about query parameter.
	 * @param webSession the current webSession.
	 * @param queryParameter the given query parameter.
	 * @return StringBuffer with query parameter info.
	 */
	public static StringBuffer getIQueryParameterInformation(WebSession webSession, IQueryParameter queryParameter)
	{		
		StringBuffer sb = new StringBuffer();
		if (webSession != null && queryParameter != null)
		{
			sb.append("\nQuery:>").append(queryParameter.getQueryText()).append("<");
			String databasesIDs[] = queryParameter.getDatabaseNames();
			// A null database list is logged as empty.
			String databaseNames = databasesIDs!=null?String.join(",",databasesIDs):"";
			sb.append("\nDatabase(s):>").append(databaseNames).append("<");
			sb.append("\nFromDate:>").append(queryParameter.getStartDate()).append("<");
			sb.append("\nToDate:>").append(queryParameter.getEndDate()).append("<");
			sb.append("\nHitLimit:>").append(queryParameter.getHitLimit()).append("<");
			sb.append("\nHitLimitThreshold:>").append(queryParameter.getHitLimitThreshold()).append("<");
			sb.append("\nMaximumHits:>").append(queryParameter.getMaxHits()).append("<");
			sb.append("\nRetentionState:>").append(queryParameter.getRetentionState()).append("<");
			sb.append("\nShowHotspot:>").append(queryParameter.isShowHotSpot()).append("<");
			sb.append("\nRootTaskOnly:>").append(queryParameter.isRootTaskOnly()).append("<");
			sb.append("\nCurrentVersionOnly:>").append(queryParameter.isCurrentVersionOnly()).append("<");
			sb.append("\nTimeLimit:>").append(queryParameter.getTimeLimit()).append("<");
			sb.append("\nMaximumHits:>").append(queryParameter.getMaxHits()).append("<");
			if (queryParameter instanceof IInternalQueryParameter)
			{
				IInternalQueryParameter iqp = (IInternalQueryParameter)queryParameter;
				sb.append("\nExtended where:>").append(iqp.getExtendedWhere()).append("<");
			}
			String query = queryParameter.getQueryToExecute();
			sb.append("\nQuery sent to server:>").append(query).append("<");
		}
		else
		{
			sb.append("\nQueryParameter:>").append(queryParameter).append("<");
		}
		return sb;
	}
	/**
	 * Returns the {@link IRatingItem} for the item where the given current logged in user is the creator.
	 * @param userId the current logged in login id.
	 * @param ratingItems the list of rating items.
	 * @return the rating item or null.
	 */
	public static IRatingItem getIRatingItemByCreatorId(String userId, IAdditionalItems<IRatingItem> ratingItems)
	{
		for (final IRatingItem ratingItem : ratingItems.getItems())
		{
			final String user = ratingItem.getCreatorID();
			// A null userId never matches, because the creator must be non-null.
			if (user != null && user.equals(userId))
			{
				return ratingItem;
			}
		}
		return null;
	}

	/**
	 * Returns the {@link IRatingItem} 
	 * for the item where the given current logged in user is the creator - or -
	 * for the first item without creator.
	 * @param userId the current logged in login id.
	 * @param ratingItems the list of rating items.
	 * @return the rating item or null.
	 */
	public static IRatingItem getIRatingItemByCreatorIdBeforeCommit(String userId, IAdditionalItems<IRatingItem> ratingItems)
	{
		for (final IRatingItem ratingItem : ratingItems.getItems())
		{
			final String user = ratingItem.getCreatorID();
			// Items without creator have not been committed yet.
			if (user == null || (user != null && user.equals(userId)))
			{
				return ratingItem;
			}
		}
		return null;
	}

	/**
	 * Get the latest version of the document.
	 * 
	 * @param webSession	the web session
	 * @param document	the Document
	 * @return the version
	 */
	public static String getLastVersionForDocument(WebSession webSession, IDocument document)
	{
		String result = "";
		// SEDNA documents report their last version directly. ITA documents return the first
		// version found with a higher number, which is not necessarily the highest. If none is
		// found, the result is "".
		if (document instanceof com.sytavia.sedna.client.bluelineimpl.document.Document)
		{
			result = ((com.sytavia.sedna.client.bluelineimpl.document.Document) document).getSEDNADocument().getLastVersion();
		}
		else if (document instanceof Document)
		{
			int thisVersionNumber = document.getVersionNumber();
			IDocumentHitList versions = null;
			try
			{
				versions = webSession.getDoxisServer().getDocumentServer().searchAllVersions(document, webSession.getDoxisServer().getITASession());
			}
			catch (BlueLineException e)
			{
				log.error("Exception searching all versions", e);
				versions = null;
			}

			if (versions != null)
			{
				IDocument[] versionDocuments = versions.getDocuments();
				for (int i = 0; i < versionDocuments.length; i++)
				{
					if (versionDocuments[i].getVersionNumber() > thisVersionNumber)
					{
						result = "" + versionDocuments[i].getVersionNumber();
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Gets the mime type of an file name
	 * 
	 * @param session	the session
	 * @param fileName	the file name
	 * @return the mime type
	 */
	public static String getMimeTypeForExtension(ISession session, String fileName)
	{
		if (session != null)
		{
			if (fileName != null)
			{
				return session.getMimeTypeForExtension(getFileExtension(fileName));
			}
		}
		return null;
	}
	
	/**
	 * Returns the version of the working version stored in the lock info of the document.
	 * @param document the document to get the working version for.
	 * @return the version of the working version stored in the lock info.
	 */
	public static String getNewestCheckedOutVersionNumberForDocument(IDocument document)
	{
		String checkedOutNewestVersionNumber = null;
		// Only SEDNA documents are checked. For all others the result is null.
		if (document instanceof com.sytavia.sedna.client.bluelineimpl.document.Document)
		{
			try
			{
				checkedOutNewestVersionNumber = checkLockInfoAndGetVersionNumber(document, true);
			}
			catch (BlueLineException e)
			{
				log.error("getCheckedOutVersionNumberForDocument error: ", e);
			}
		}
		return checkedOutNewestVersionNumber;
	}
	
	/**
	 * Gets the order id from the query
	 * @param queryParameter the query parameter
	 * @return the order id.
	 * @see Query#getOrderID()
	 */
	public static long getOrderID(IQueryParameter queryParameter)
	{
		return ((Query)queryParameter).getOrderID();
	}
	
	/**
	 * Creates a properties instance dependent from the server type
	 * 
	 * @param serverType	the server type
	 * @return the properties instance
	 */
	public static IProperties getPropertiesInstance(int serverType)
	{
		return getClassFactory(serverType).getPropertiesInstance();
	}

	/**
	 * Creates a properties instance dependent from the server type, initialized with the values of from
	 * 
	 * @param serverType	the server type
	 * @param from	the property source
	 * @return the properties instance
	 */
	public static IProperties getPropertiesInstance(int serverType, IProperties from)
	{
		return getClassFactory(serverType).getPropertiesInstance(from);
	}

	/**
	 * Loads a properties file dependent from the server type
	 * 
	 * @param serverType	the server type
	 * @param filePath	the property filename
	 * @return the properties instance
	 * @throws IOException if an IO error occurs reading the file
	 */
	public static IProperties getPropertiesInstance(int serverType, String filePath) throws IOException
	{
		return getClassFactory(serverType).getPropertiesInstance(filePath);
	}
	
	/**
	 * 
	 * @param webSession  the web session
	 * @param qryClassID Query Class Id
	 * @return Query Class name from DMS server or an empty string if no data found 
	 */
	
	public static String getQueryClassName(WebSession webSession, String qryClassID)
	{
		String qDlgName = "";

		if (webSession != null)
		{
			IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
			IQueryClass queryClass = ds.getQueryClass(qryClassID, webSession.getDMSSession().getSession());
			if (queryClass != null)
			{
				qDlgName = queryClass.getDisplayString(webSession.getDMSSession().getSession());
				if (null == qDlgName || "".equals(qDlgName))
				{
					qDlgName = queryClass.getName();
				}
			}
		}

		return qDlgName;
	}

	/**
	 * Finds the query dialog for the query class
	 * @param queryClass	the query class
	 * @return a query dialog or <code>null</code>, if none found
	 */
	public static IQueryDlg getQueryDialog(IQueryClass queryClass)
	{
		IQueryDlg webqueryDialog = null;
		IQueryDlg defaultQueryDialog = null;

		// A webCube or evITAWeb query dialog wins as soon as it is found. The default dialog is
		// used only if neither exists.
		for (IQueryDlg queryDlg : queryClass.getQueryDlgs())
		{
			if (DLG_TYPE_DEFAULT.equals(queryDlg.getType()))
			{
				defaultQueryDialog = queryDlg;
				continue;
			}
			else if (DLG_TYPE_WEBCUBE_QUERY.equals(queryDlg.getType()))
			{
				webqueryDialog = queryDlg;
				break;
			}
			else if (DLG_TYPE_EVITAWEB_QUERY.equals(queryDlg.getType()))
			{
				webqueryDialog = queryDlg;
				break;
			}
		}
		if (webqueryDialog == null)
		{
			webqueryDialog = defaultQueryDialog;
		}
		return webqueryDialog;
	}

	/**
	 * Creates a query literal for the descriptor name @param documentServer the document server @param session the session
	 * @param name	the descriptor name
	 * @return the query literal
	 */
	public static String getQueryLiteral(IDocumentServer documentServer, ISession session, String name)
	{
		if (name == null)
		{
			return "";
		}
		// For SEDNA, regular descriptors are tried first and internal ones second. If neither is
		// found, the result is "".
		if (isSednaServer(documentServer))
		{
			IDescriptor descriptor = documentServer.getDescriptor(name, session);
			if (descriptor == null)
			{
				descriptor = documentServer.getInternalDescriptor(session, name);
			}

			if (descriptor != null)
			{
				if (descriptor.isInternal())
				{
					return ((InternalDescriptor) descriptor).getQueryLiteral();
				}
				else
				{
					return ((Descriptor) descriptor).getSednaObject().getShortName();
				}
			}

			return "";
		}
		// ITA literals are the trimmed name behind a fixed prefix.
		return "0200:" + name.trim(); // ITA
	}

	/**
	 * Returns a query descriptor value for a certain value type
	 * 
	 * @param doxisServer the doxis server
	 * @param valueDescriptor	the value descriptor
	 * @param comparisonType specifies how the fields of the query value descriptor will be interpreted.
	 * @return the query descriptor value
	 */
	public static IQueryValueDescriptor getQueryValueDescriptorInstance(IDoxisServer doxisServer, IDescriptor valueDescriptor, int comparisonType)
	{
		return getClassFactory(doxisServer).getQueryValueDescriptorInstance(valueDescriptor, comparisonType);
	}

	/**
	 * Gets the {@link IRatingItem} items for the given information element.
	 * 
	 * @param informationElement	the information element
	 * @return the list of items
	 */
	public static List<IRatingItem> getRatingItems(IInformationObject informationElement)
	{
		IAdditionalItems<IRatingItem> ratingItems = BluelineHelper.getAdditionalItems(informationElement);
		return ratingItems.getItems();
	}

	/**
	 * Gets the bluline id of an information object
	 * 
	 * @param documentServer	Session owner
	 * @param session the session for the document server.
	 * @param io	the information object
	 * @return the blueline id of the underlying document
	 */
	public static String getRecordId(IDocumentServer documentServer, ISession session, IInformationObject io)
	{
		String recordID = "";

		// Records and folders use their own ID. Other documents use their null version's ID when
		// one exists.
		if (io instanceof Record)
		{
			recordID = ((Record) io).getDocumentID().getID();
		}
		else if (io instanceof Folder)
		{
			recordID = ((Folder) io).getDocumentID().getID();
		}
		else if (io instanceof IDocument)
		{
			IDocument document = documentServer.getDocumentNullVersion((IDocument) io, session);
			if (document != null)
			{
				recordID = document.getDocumentID().getID();
			}
			else
			{
				recordID = io.getDocumentID().getID();
			}
		}

		return recordID;
	}
	
	/**
	 * Determins the record ID of an information object
	 * @param webSession WebSession
	 * @param io an IDocument
	 * @return the record id.
	 */
	public static String getRecordId(WebSession webSession,  IDocument io)
	{
		return getRecordId(webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession(), io);
	}
	

	/**
	 * Returns the entities referenced by the document (SEDNA document server only). @param doc	The document
	 * @param webSession the web session object.
	 * @return the referenced entities or null if not available
	 */
	public static IDocumentHitList getReferencedEntities(WebSession webSession, IDocument doc)
	{
		// Only the SEDNA document server supports referenced entities. Everything else gives null.
		if (webSession.getDMSSession().getDocumentServer() instanceof DocumentServer)
		{
			return ((DocumentServer) webSession.getDMSSession().getDocumentServer()).getReferencedEntities(webSession.getDMSSession().getSession(), doc);
		}
		return null;
	}

	/**
	 * Gets the imaging service url from the session properties
	 * 
	 * @param	session the session properties
	 * @return the imaging service url
	 */
	public static String getRenderingServiceURL(ISession session)
	{
		return session.getImagingServiceURL();
	}

	/**
	 * Gets the version of the imaging service
	 * 
	 * @param	session the session properties
	 * @return the version info.
	 */
	public static String getRenderingServiceVersionInfo(ISession session)
	{
		return session.getImagingServiceVersionInfo();
	}

	/**
	 * Gets a result dialog for a given search dialog id
	 * @param qryClassID the query class Id
	 * @param webSession WebSession
	 * @return the result dialog.
	 */
	public static IResultDlg getResultDialogFromSearchDialogId(String qryClassID, WebSession webSession)
	{
		IQueryDlg qryDlg = getQueryDialogFromSearchDialogId(qryClassID, webSession);
		if(qryDlg != null)
		{
			return qryDlg.getResultDlg();
		}
		return null;
	}
	/**
	 * Gets a query dialog for a given search dialog id
	 * @param qryClassID the query class Id
	 * @param webSession WebSession
	 * @return the query dialog.
	 */
	public static IQueryDlg getQueryDialogFromSearchDialogId(String qryClassID, WebSession webSession)
	{
		ISession iSession = webSession.getDMSSession().getSession();

		IQueryClass queryClass = webSession.getDMSSession().getDocumentServer().getQueryClass(qryClassID, iSession);
		if (queryClass != null)
		{
			return BluelineHelper.getQueryDialog(queryClass);
		}
		return null;
	}
	
	/**
	 * Gets the document type of the result
	 * 
	 * @param webSession	the web session
	 * @param resultDlg	the result the result dialog
	 * @param databases	the result database
	 * @return the document type
	 */
	public static ResultType getResultType(WebSession webSession, IResultDlg resultDlg, String[] databases)
	{
		StringBuffer sb = new StringBuffer();
		ResultType type = ResultType.RESULT_TYPE_ANY;
		sb.append("Database ids=["+databases+"];Resultdlg=["+resultDlg+"]");
		if (resultDlg != null)
		{
			// Without a result dialog, the type starts as ANY.
			type = ResultType.getResultType(resultDlg.getResultType());
			sb.append("\nDefault resulttype form resultlist definition[" + resultDlg.getName() + "]=[" + type+"]");
		}
		if (webSession != null)
		{
			if (webSession.getWorkflowSessionCSB() != null && webSession.getWorkflowSessionCSB().getWorkflowService() != null)
			{
				if (databases != null && databases.length > 0)
				{
					IDatabase busyDatabase = null;
					int busy = 0;
					for (int i = 0; i < databases.length; i++)
					{
						try
						{
							busyDatabase = webSession.getDMSSession().getSession().getDatabase(databases[i]);
							if (busyDatabase != null)
							{
								sb.append("\nDatabase " +(i+1)+":["+busyDatabase+"];resultype=["+busyDatabase.getDatabaseType()+"]");
							}
						}
						catch (BlueLineException e)
						{
							log.debug("",e);
						}
						// busyDatabase keeps its previous value if the lookup throws, so that
						// earlier database may be counted twice.
						if (busyDatabase != null)
						{
							if (busyDatabase.getDatabaseType() == DatabaseType.WFL_RUNTIME)
							{
								busy++;
							}
						}
					}
					// The result type is adjusted only when a workflow service exists. With no
					// workflow databases selected, TASK and ANY both become ANY. When every
					// selected database is a workflow runtime database, the type is forced to
					// TASK. A mix keeps the dialog's type.
					if (busy == 0)
					{
						sb.append("\nOverwriting  as only Non-WF databases are configured");
						if (type == ResultType.RESULT_TYPE_TASK || type == ResultType.RESULT_TYPE_ANY)
						{
							type = ResultType.RESULT_TYPE_ANY;
						}
					}
					else if (busy == databases.length)
					{
						sb.append("\nOverwriting as only WF databases are configured");
						type = ResultType.RESULT_TYPE_TASK;
					}
				}
			}
		}
		if (log.isDebugEnabled())
		{
			log.debug(sb.toString());
		}
		return type;
	}

	/**
	 * Checks whether the retention settings of the given document allow its deletion/removal.
	 * @param document the document.
	 * @param webSession the web session.
	 * @return true if deletion/removal is allowed.
	 */
	public static boolean getRetentionExpiredValue(IDocument document, WebSession webSession)
	{
		StringBuilder message = new StringBuilder();
		// The defaults are: expired, rule present, mode 0. If no content repository or descriptor
		// is found, these values decide the outcome.
		boolean retentionExpired = true;
		boolean retentionExpireDateIsSet = false;
		boolean retentionRuleIsSet = true;
        int retentionStrength = 0;
        boolean isStrongOrIndefinitely = false;
		try
		{
			if (webSession.getDMSSession().isSedna() && document != null)
			{
				IContentRepository cr = getContenRepository(document, webSession);
				if (cr != null)
				{
					message.append("\n").append("Content repository ID=[").append(cr.getId()).append("]");
					message.append("\n").append("Content repository name=[").append(cr.getName()).append("]");
					retentionStrength = cr.getRetentionMode();
					message.append("\n").append("Content repository retention mode=[").append(retentionStrength).append("]");
				}
				else
				{
					message.append("\n").append("Content repository not found!!!]");
				}
				// A null rule ID and an empty rule ID both count as "no rule".
				retentionRuleIsSet = document.getRetentionRuleId() != null && ! document.getRetentionRuleId().isEmpty();
				message.append("\n").append("Retention rule=[").append( document.getRetentionRuleId()).append("]");

				//
				// Loop over internal descriptors:
				//	  Retention rule ID, retention expiration date, internal descriptor "RetentionExpired"

				for (IValueDescriptor valueDescriptor : document.getInternalDescriptorList())
				{
					String descrName = valueDescriptor.getName();
                    IValue[] valueWrappers = valueDescriptor.getValues();
                    switch (descrName)
                    {
                    case "RetentionRule":
                    case "RetentionRuleID":
                    case "RetentionBaseDate":
                    case "RetentionMinExpireDate":
                    case "RetentionMaxExpireDate":
                    case "RetentionHold":
                    	message.append("\n").append("Retention [").append(descrName).append("] Value= [").append(valueDescriptor).append("]");
                   	    break;
                    case "RetentionExpired":
                    	message.append("\n").append("Retention [").append(descrName).append("] Value= [").append(valueDescriptor).append("]");
                        if (valueWrappers.length > 0)
                        {
                            IValue value = valueWrappers[0];
                            if (value instanceof IBooleanValue)
                            {
                               // Only the first value is read, and only if it is boolean. A
                               // descriptor with no values or a non-boolean value leaves both the
                               // expired flag and the found flag unchanged.
                               retentionExpired = ((IBooleanValue) value).getValue();
                               // remember that the expired flag was found
                               retentionExpireDateIsSet = true;
                            }
                        }
                        break;
                    }
                }
                
                //
                // Depending on the retention strength, retentionExpired is used to allow for the deletion function
                //
                if (3 == retentionStrength)
                {
                	// Indefinite: always to protect (retention expired won't do)
                	isStrongOrIndefinitely = true;
                	message.append("\n").append("Indefinite retention does not allow for deletion/removal");
                }
                // Mode 2 with no retention rule ID blocks deletion. Mode 2 with a rule ID falls
                // through to the expired-flag checks below.
                if (! isStrongOrIndefinitely && 2 == retentionStrength && ! retentionRuleIsSet)
                	{
                		// strong retention and rule "" => disallow deletion
                		isStrongOrIndefinitely = true;
                		message.append("\n").append("Strong retention and no retention rule does not allow for deletion/removal");
                	}
                // Only documents with a retention rule reach this point. A found flag of false
                // blocks deletion. For any mode other than 1, a missing flag also blocks deletion.
                if (! isStrongOrIndefinitely && retentionRuleIsSet)
                {
                	message.append("\n").append("Retention expired defined=[").append(retentionExpireDateIsSet).append("]");
                	if (! retentionExpired)
                	{
                        message.append("\n").append("If the retention period is not expired, deletion/removal is not allowed");
                        isStrongOrIndefinitely = true;
               	    	
                	}
                	if (! isStrongOrIndefinitely && ! retentionExpireDateIsSet && 1 != retentionStrength)
                	{
                        message.append("\n").append("Optional retention and no base/instance date allows for deletion/removal.");
                        isStrongOrIndefinitely = true;
                	}
                }
			}
		}
		finally
		{
			if (log.isDebugEnabled())
			{
				log.debug(message);
			}
		}
		// The method returns true unless one of the checks above set the block. Non-SEDNA sessions
		// and null documents skip every check and therefore always return true. Example: mode 0,
		// rule set, RetentionExpired=true gives true.
		return ! isStrongOrIndefinitely;
	}
	
	/**
	 * Finds out the privileged delete mode.
	 * @param document the document check if privleged delete option is allowed
	 * @param webSession the web session
	 * @return the privileged delete mode of the document's content repository, or null
	 */
	public static PrivilegedDeleteMode getPrivilegedDeleteMode(IDocument document, WebSession webSession)
	{
		StringBuilder message = new StringBuilder();
		PrivilegedDeleteMode retVal = null;
		try
		{
			if (webSession.getDMSSession().isSedna() && document != null)
			{
				IContentRepository cr = getContenRepository(document, webSession);
				if (cr != null)
				{
					message.append("\n").append("Content repository ID=[").append(cr.getId()).append("]");
					message.append("\n").append("Content repository name=[").append(cr.getName()).append("]");
					retVal = cr.getPrivilegedDeleteMode();
					message.append("\n").append("Content repository privileged delete mode=[").append(retVal).append("]");
				}
				else
				{
					message.append("\n").append("Content repository not found!!!]");
				}
			}
		}
		finally
		{
			if (log.isDebugEnabled())
			{
				log.debug(message);
			}
		}
		return retVal;
	}
	
	
	/**
	 * Determins the query sql for the {@link QueryParameter} {@link QueryParameter#getSEDNAQuery()}
	 * @param doxisServer the doxis server
	 * @param queryParameter the query parameter.
	 * @return the sedna query.
	 */
	public static String getSednaQuery(IDoxisServer doxisServer, IQueryParameter queryParameter)
	{
		String result = "";
		if (queryParameter != null)
		{
			// Only SEDNA parameters produce SQL; a failure gives "". Other parameters return their
			// raw query text.
			if (queryParameter instanceof QueryParameter)
			{
				QueryParameter sednaQueryParameter = (QueryParameter)queryParameter;
				try
				{
					result = sednaQueryParameter.getSEDNAQuery();
				}
				catch (SEDNABlueLineException e)
				{
					result = "";
					log.error("Calculating search statement has failed",e);
				}
			}
			else
			{
				result = queryParameter.getQueryText();
			}
			
		}
		return result;
	}
	
	/**
	 * Converts the client mutability to the server mutability
	 * 
	 * @param mutability	the client mutability
	 * @return the server mutability
	 */
	public static int getServerMutability(Mutability mutability)
	{
		// Keep this in line with getClientMutability. Each enum maps to the same code that is read
		// there.
		switch (mutability)
		{
		case EXTENDABLE:
			return 4;
		case FIXED_CONTENT:
			return 2;
		case IMMUTABLE:
			return 1;
		case MUTABLE:
			return 5;
		case RECONSTRUCTTABLE:
			return 0;
		case VERSIONABLE:
			return 3;
		}

		// Reached only for values not covered above. A null argument throws before it gets here.
		return -1;
	}

	/**
	 * @category WorkbasketList
	 * Gets the task from a session
	 * 
	 * @param webSession	the web session
	 * @param activeID		the id of the active tab
	 * @param taskID	the task id
	 * @return the task
	 */
	public static ITask getTask(WebSession webSession, String activeID, String taskID)
	{
		IInformationObject informationObject = getInformationObject(webSession, activeID, taskID, 30);
	
		// A process instance found under a task ID is resolved to its loaded root task.
		if (informationObject instanceof ITask)
		{
			return (ITask) informationObject;
		}
		else if (informationObject instanceof IProcessInstance)
		{
			return ((IProcessInstance) informationObject).getLoadedRootTask();
		}
		return null;
	}

	/**
	 * Get an updated comment item with new values from server
	 * 
	 * @param webSession	the web session
	 * @param additionalItems	the list with updated items
	 * @param itemId	the temporary id of the comment item
	 * @return the comment item
	 */
	public static CommentItem getUpdatedCommentItem(WebSession webSession, IAdditionalItems<ICommentItem> additionalItems, String itemId)
	{
		ICommentItem commentItem = getICommentItemByItemNum(itemId, additionalItems);
		if (commentItem != null)
		{
			return createCommentItem(commentItem, webSession, true);
		}

		return null;
	}

	/**
	 * Returns the user's display name, taken from global scripting if available,
	 * otherwise built from last name, first name and login.
	 * 
	 * @param user the user.
	 * @param webSession	the web session
	 * @return "lastname, firstname (login)", or the login name if both names are absent
	 * @throws EvitaWebException 
	 */
	public static String getUserDisplayName(IUser user, WebSession webSession) throws EvitaWebException
	{
		String name = "";

		if (user != null)
		{
			// try to fetch user display name using GlobalIScripting
	    	GlobalScripting globalScripting = webSession.getGlobalScripting();

			// A non-null global-scripting name overrides the built name, even when it is empty.
			if (globalScripting != null)
			{
				String returnName = globalScripting.getDisplayName(user);

				if (returnName != null)
				{
					return returnName;
				}
			}

			// Example: "Doe", "Jane", login "jd" gives "Doe, Jane (jd)". If both names are empty,
			// the result is just "jd". A first name alone gives ", Jane (jd)".
			if (user.getLastName() != null && !"".equals(user.getLastName()))
			{
				name = name + "" + user.getLastName();
			}

			if (user.getFirstName() != null && !"".equals(user.getFirstName()))
			{
				name = name + ", " + user.getFirstName();
			}
			if (!"".equals(name))
			{
				name = name + " (" + user.getLogin() + ")";
			}
			else
			{
				name = user.getLogin();
			}

		}
		return name;
	}

	/**
	 * Returns the display name of the user with the given id, see {@link #getUserDisplayName(IUser, WebSession)}
	 * 
	 * @param userId the user id.
	 * @param webSession	the web session
	 * @return the display name, or an empty string if the user is not found
	 * @throws EvitaWebException 
	 */
	public static String getUserDisplayName(String userId, WebSession webSession)
			throws EvitaWebException
	{
		IUser user = OrganizationalHelper.getUser(webSession, userId);
		
		if (user != null)
		{
			return getUserDisplayName(user, webSession);
		}
		
		return "";
	}
	
	/**
	 * Gets simplified user display name from CUBE cache.
	 * 
	 * @param userId
	 *            the userid
	 * @param webSession
	 *            	WebSession
	 * @return User display name as String
	 * 
	 */
	public static String getUserDisplayNameSimple(String userId, WebSession webSession)
	{
		IUser user = OrganizationalHelper.getUser(webSession, userId);
		
		if (user != null)
		{
			return getUserNameString(user, webSession);
		}
		
		return "";
	}
	
	/**
	 * @category Serverapi
	 * Gets the user id
	 * 
	 * @param webSession	the web session
	 * @return the user id
	 */
	public static String getUserId(WebSession webSession)
	{
		String userId = "";
		// SEDNA returns the SEDNA user ID. If reading it fails, the method logs and returns "".
		if (isSednaServer(webSession.getDMSSession().getDocumentServer()))
		{
			try
			{
				userId = webSession.getDMSSession().getSednaSession().getUser().getSednaId();
			}
			catch (OrgaServiceException | RPCException e)
			{
				userId = "";
				log.error("",e);
			}
		}
		else
		{
			userId = webSession.getDMSSession().getSession().getUser().getID();
		}
		return userId;
	}

	/**
	 * Combines the name of the user <code>user</code> as
	 * 
	 * lastname, firstname
	 * 
	 * or an empty string if lastname and firstname are null
	 * 
	 * @param user	the user
	 * @param webSession 	WebSession
	 * @return the name
	 */
	public static String getUserNameString(IUser user, WebSession webSession)
	{
		String name = "";

		// Unlike getUserDisplayName, empty strings are kept and no login is appended. Example:
		// "Doe" and "Jane" give "Doe, Jane".
		if (user.getLastName() != null)
		{
			name = name + user.getLastName();
		}

		if (user.getFirstName() != null)
		{
			name = name + ", " + user.getFirstName();
		}

		return name;
	}

	/**
	 * Gets a value descriptor object for the given system and value descriptor extracted from the underlying database scheme
	 * 
	 * @param doxisServer	Session owner
	 * @param descriptor	the descriptor
	 * @return the descriptor object
	 */
	public static IValueDescriptor getValueDescriptorInstance(IDoxisServer doxisServer, IDescriptor descriptor)
	{
		return getClassFactory(doxisServer).getValueDescriptorInstance(descriptor);
	}

	/**
	 * Creates a value instance
	 * 
	 * @param doxisServer	the doxis server
	 * @param type	the value type
	 * @return a value instance stub
	 */
	public static IValue getValueInstance(IDoxisServer doxisServer, int type)
	{
		return getClassFactory(doxisServer).getValueInstance(type);
	}

	/**
	 * Gets the value of the internal descriptor
	 * 
	 * @param document	the document
	 * @param descriptorName	the descriptor name
	 * @param webSession	the web session
	 * @return the value of the descriptor
	 */
	public static String getValueOfInternalDescriptor(IDocument document, String descriptorName, WebSession webSession)
	{
		if (null != document)
		{
			for (IValueDescriptor valueDescriptor : document.getInternalDescriptorList())
			{
				// Matches on the query literal, not the ID. A non-null empty values array would
				// throw here.
				if (null != valueDescriptor.getQueryLiteral() && valueDescriptor.getQueryLiteral().equals(descriptorName))
				{
					IValue[] values = valueDescriptor.getValues();
	
					if (null != values)
					{
						return values[0].toString();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Gets the name of the given workflow query class.
	 * 
	 * @param webSession	the web session
	 * @param qryClassID	the query class id
	 * @return the workflow query class name or an empty string if not found.
	 */
	public static String getWFQueryClassName(WebSession webSession, String qryClassID)
	{
		String qDlgName = "";

		if (webSession != null)
		{
			IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();
			IWFQueryClass wfqcClass = ds.getWFQueryClass(qryClassID, session);
			if (wfqcClass != null)
			{
				qDlgName = wfqcClass.getDisplayString(session);
				if (null == qDlgName || "".equals(qDlgName))
				{
					qDlgName = wfqcClass.getName();
				}
			}
		}

		return qDlgName;
	}	

	/**
	 * Checks if it is allowed for the logged in user to change the archive class of the document
	 * 
	 * @param webSession the web session.
	 * @param data	The document to modify
	 * @return <code>true</code>, if it is possible.
	 */
	public static boolean hasInstanceRightsForChangingDocumentClass(WebSession webSession, IDocument data)
	{
		if (data == null)
		{
			return false;
		}
		
		// Folders can never change their class.
		if (isFolder(data))
		{
			return false;
		}
		
		
		// Both rights are required.
		return data.hasRight(webSession.getDMSSession().getSession(), 16L) &&
				data.hasRight(webSession.getDMSSession().getSession(), 4194304L);
	}

	/**
	 * Checks if it is allowed for the logged in user to create a version of the document.
	 * 
	 * @param webSession the web session.
	 * @param data	The document to modify
	 * @return <code>true</code>, if it is possible.
	 */
	public static boolean hasInstanceRightsForCreatingVersion(WebSession webSession, IDocument data)
	{
		if (data == null)
		{
			return false;
		}
		
		return data.hasRight(webSession.getDMSSession().getSession(), 64L);
	}
	
	/**
	 * Checks if it is allowed for the logged in user to create a working version of the document.
	 * 
	 * @param webSession the web session.
	 * @param data	The document to modify
	 * @return <code>true</code>, if it is possible.
	 */
	public static boolean hasInstanceRightsForCreatingWorkingVersion(WebSession webSession, IDocument data)
	{
		if (data == null)
		{
			return false;
		}
		
		return data.hasRight(webSession.getDMSSession().getSession(), 16777224L);
	}

	/**
	 * Checks if it is allowed for the logged in user to revoke the check out
	 * @param webSession the web session.
	 * @param document the document to check
	 * @return true if it is allowed for the logged in user to revoke the check out
	 */
	public static boolean hasInstanceRightsForRevokeCheckOut(WebSession webSession, IDocument document)
	{
		if (document == null)
		{
			return false;
		}
		return document.hasRight(webSession.getDMSSession().getSession(), 1024L);
	}

	/**
	 * Checks if it is allowed for the logged in user to retrieve the information object
	 * 
	 * @param webSession the web session.
	 * @param informationObject	The information object
	 * @return <code>true</code>, if it is possible.
	 */
	public static boolean hasInstanceRightsForViewing(WebSession webSession, final IInformationObject informationObject)
	{
		StringBuilder message = new StringBuilder();
		
		try
		{
			message.append("informationobject=" + informationObject);
			
			if (informationObject == null)
				return false;
			
			// Tasks need both the READ process permission and the view-instance right. The second
			// right is checked only if the first one passed.
			if (informationObject instanceof ITask)
			{
				final ITask task = (ITask) informationObject;
				boolean right = task.hasPermission(ProcessPermission.READ);
				message.append("\n").append("Task ProcessPermission.READ=" + right);
				if (right)
				{
					right = task.hasRight(webSession.getDMSSession().getSession(), 16L);
					message.append("\n").append("Task IProcessTypeRights.VIEW_PROCESS_INSTANCE=" + right);
				}
				
				return right;
			}
			
			IDocument document = null;
			if (informationObject instanceof IDocument)
			{
				document = (IDocument) informationObject;
			}
			// isFolder and isDirectory accept null, so a non-document object reaches the null
			// check below and returns false.
			if (isFolder(document))
			{
				boolean right = document.hasRight(webSession.getDMSSession().getSession(), 16L);
				message.append("\n").append("Folder IArchiveFolderClassRights.VIEW_FOLDER_CONTENTS=" + right);
				return right;
			}
			if (isDirectory(document))
			{
				boolean right = ((IDirectoryObject) document).hasRight(webSession.getDMSSession().getSession(), 8L);
				message.append("\n").append("Directory IDirectoryTypeRights.VIEW_DIRECTORY=" + right);
				return right;
			}
			
			if (document == null)
			{
				return false;
			}
			// A document must pass up to three checks in order: view contents, then the
			// working-version read right for working versions, then database READ. The first
			// failure ends the chain.
			boolean right = document.hasRight(webSession.getDMSSession().getSession(), 32L);
			message.append("\n").append("Document IArchiveDocClassRights.VIEW_DOCUMENT_CONTENTS=" + right);
			if (right)
			{
				if (BluelineHelper.isWorkingVersionForDocument(webSession, document))
				{
					// The working-version read right is required in addition to view contents.
					right = document.hasRight(webSession.getDMSSession().getSession(), 16777220L);
					message.append("\n").append("Document IArchiveDocClassRights.READ_WORKING_VERSION=" + right);
				}
			}
			if (right)
			{
				right = BluelineHelper.hasRightsOnDatabase(webSession, document, 1L);
				message.append("\n").append("Document IDataBaseRights.READ=" + right);
			}
			return right;
		}
		finally
		{
			log.debug(message);
		}
	}
	
	/**
	 * Checks rights for a certain database name
	 * 
	 * @param webSession	the web session
	 * @param informationObject	the information object
	 * @param rights the rights for a database.
	 * @return <code>true</code>, if the rights fit
	 */
	public static boolean hasRightsOnDatabase(WebSession webSession, IInformationObject informationObject, long rights)
	{
		try 
		{
			if (informationObject == null)
			{
				return false;
			}
			if (informationObject.getDocumentID() == null)
			{
				return false;
			}
			String databaseName = informationObject.getDocumentID().getDatabaseName();
			if (log.isDebugEnabled())
			{
				log.debug("Checking rights[" + rights + "] for infoObj[" + informationObject + " on database name=[" + databaseName + "]");
			}
			IDatabase database = webSession.getDMSSession().getSession().getDatabaseByName(databaseName);
			
			// An unknown database name counts as no right.
			if (database != null)
			{
				boolean returnValue =  webSession.getDMSSession().getDocumentServer().getSecurityManager().
						hasRight(webSession.getDMSSession().getSession(), database, rights);
				if (log.isDebugEnabled())
				{
					log.debug("Return value=[" + returnValue + "] after checking rights["+rights+"] for infoObj[" + informationObject + " on database name=[" + databaseName + "]");
				}
				return returnValue;
			}
			else if (log.isDebugEnabled())
			{
				log.debug("Database ["+databaseName+"] not found....");
			}
		}
		catch (RuntimeException e) 
		{
			log.error("", e);
		}

		return false;
	}
	/**
	 * Determines if wf runtime databases are selected for a query.
	 * 
	 * @param webSession	the web session
	 * @param databaseIds	the databases used for querying
	 * @param retVal	the message buffer
	 * @return <code>true</code>, if at least one database if a WFL runtime db.
	 */
	public static boolean hasWflRuntimeDatabases(WebSession webSession, String databaseIds[], StringBuilder retVal)
	{
		// Returns at the first workflow runtime database found. Each database ID and type is
		// appended to retVal for the caller's diagnostics.
		if (webSession != null)
		{
			if (webSession.getWorkflowSessionCSB() != null && webSession.getWorkflowSessionCSB().getWorkflowService() != null)
			{
				if (databaseIds != null && databaseIds.length > 0)
				{
					IDatabase busyDatabase = null;
					for (int i = 0; i < databaseIds.length; i++)
					{
						try
						{
							String dbId = databaseIds[i];
							retVal.append( "\n").append("Database ID=[").append(dbId).append("]");
							busyDatabase = webSession.getDMSSession().getSession().getDatabase(dbId);
						}
						catch (BlueLineException e)
						{
							log.debug("",e);
						}
						retVal.append("\n").append("Database=[").append(	busyDatabase).append("]");
						if (busyDatabase != null)
						{
							retVal.append("\n").append("Database type=[").append(busyDatabase.getDatabaseType()).append("]");
							if (busyDatabase.getDatabaseType() == DatabaseType.WFL_RUNTIME)
							{
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Highlights "clickable hits" in a text string.
	 * Each key is matched case insensitively, e.g. the key Kat turns the text
	 * "Die aufgeregte Katze" into "Die aufgeregte <b>Kat</b>ze".
	 * @param description where the clickable hits should be highlighted
	 * @param clickableHits the clickable hits to match
	 * @return the highlighted description.
	 */
	public static String highLightHotSpotKeys(String description, String[] clickableHits)
	{
		String output = description;
		if (clickableHits != null && output != null)
		{
			for (int i = 0; i < clickableHits.length; i++)
			{
				
				// Each key is quoted so that regex characters in it are matched literally.
				// Matching ignores case.
				String quotedKey =  Pattern.quote(clickableHits[i]);
				Pattern pattern = Pattern.compile("(?i)" + quotedKey + "(?-i)");
				Matcher matcher = pattern.matcher(output);
				while (matcher.find())
				{
					// matched text as it occurs in the string
					String word = matcher.group();
				
					// wrap all occurrences in bold tags
					output = matcher.replaceAll(Matcher.quoteReplacement("<b>" + word + "</b>"));
				}
			}
		}
		return output;
	}

	/**
	 * Returns if the document has the checked out remark set.
	 * @param document the document to check for the checked out remark.
	 * @param session the current session.
	 * @return true if checked out.
	 */
	public static boolean isCheckedOut(IDocument document, ISession session)
	{
		return BluelineHelper.getCheckOutInfo(session, document) != CHECKED_OUT_NONE;
	}

	/**
	 * Checks if the document has a checkout set from an other user.
	 * 
	 * @param document	document to check
	 * @param session	current session
	 * @return true if a check out is set
	 */
	public static boolean isCheckedOutOther(IDocument document, ISession session)
	{
		return BluelineHelper.getCheckOutInfo(session, document) == CHECKED_OUT_OTHER;
	}

	/**
	 * Checks if the document has a checkout set from user.
	 * 
	 * @param document	document to check
	 * @param session	current session
	 * @return true if a check out is set
	 */
	public static boolean isCheckedOutSelf(IDocument document, ISession session)
	{
		return BluelineHelper.getCheckOutInfo(session, document) == CHECKED_OUT_SELF;
	}

	/**
	 * Checks if a information object is a container
	 * 
	 * @param informationObject	the information object
	 * @return <code>true</code>, if its a container
	 */
	public static boolean isContainer(IInformationObject informationObject)
	{
		if(informationObject instanceof Document)
		{
			return FolderHandling.isContainer((Document)informationObject);
		}
		return false;
	}
	
	/**
	 * Checks if the document is a link to an external content.
	 * @param document the document.
	 * @return true if the document is a content link.
	 */
	public static boolean isContentLink(IDocument document)
	{
		return document.hasLinkedContent();
	}
	
	/**
	 * Checks if the Aktenfach is a Document archive (false) or only a comments container (true).
	 * 
	 * @param aktenfachDoc	the document from the Akteufach archives
	 * @return <code>false</code>, if its a document archive
	 */
	public static boolean isCommentsOnly(IDocument aktenfachDoc)
	{
		IArchiveClass ac = aktenfachDoc.getArchiveClass();
		if(ac != null)
		{
			// Preferred content type 3 marks a comments-only archive. Documents without an archive
			// class return false.
			return ac.getPreferredContentType() == 3;
		}
		return false;
	}

	/**
	 * Checks the document is a current version @param informationObject the information object to check
	 * @param webSession the web session.
	 * @return true is current version.
	 */
	public static boolean isCurrentVersionForDocument(WebSession webSession, IDocument informationObject)
	{
		// Documents that are not archived always count as current, and so do Records.
		if (!informationObject.isArchived())
		{
			return true;
		}
		boolean currentVersion = true;
		// Internal SEDNA documents compare their version string with the document's last version.
		// External ones fall through to the version search.
		if (informationObject instanceof com.sytavia.sedna.client.bluelineimpl.document.Document && !informationObject.isExternal())
		{
			com.sytavia.sedna.client.model.Document sednaDocument = ((com.sytavia.sedna.client.bluelineimpl.document.Document) informationObject).getSEDNADocument();
			return informationObject.getVersionNo().equals(sednaDocument.getLastVersion());
		}
		
		if (informationObject instanceof Record)
		{
			return true;
		}

		if (!informationObject.isExternal() )
		{

			int thisVersionNumber = informationObject.getVersionNumber();
			IDocumentHitList versions = null;
			try
			{
				versions = webSession.getDoxisServer().getDocumentServer().searchAllVersions(informationObject, webSession.getDoxisServer().getSession());
			}
			catch (BlueLineException e)
			{
				log.error("Exception searching all versions", e);
				// A failed version search marks the document as not current.
				currentVersion = false;
			}

			if (currentVersion)
			{
				IDocument[] versionDocuments = versions.getDocuments();
				for (int i = 0; currentVersion && i < versionDocuments.length; i++)
				{
					if (versionDocuments[i].getVersionNumber() > thisVersionNumber)
					{
						currentVersion = false;
					}
				}
			}
		}
		return currentVersion;
	}
	
	/**
	 * Checks if a information object is a folder structure
	 * 
	 * @param informationObject	the information object
	 * @return <code>true</code>, if its a directory
	 */
	public static boolean isDirectory(IInformationObject informationObject)
	{
		if (informationObject == null)
		{
			return false;
		}

		if (informationObject instanceof IDirectoryObject) 
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Flags a document extendable (if IDocument.getMutability() >= 4). @param document the document to check if extendable
	 * @return true if document extendable
	 */
	public static boolean isDocumentExtendable(IDocument document)
	{

		if (null != document)
		{
			// Codes 4 and 5 (EXTENDABLE and MUTABLE in getClientMutability) count as extendable.
			if (4 <= document.getMutability())
				return true;
		}
		return false;
	}

	/**
	 * Flags a document frozen (if IDocument.getMutability() == 1)
	 * @param document IDocument.
	 * @return true if document frozen
	 */
	public static boolean isDocumentFrozen(IDocument document)
	{

		if (null != document)
		{
			if (1 == document.getMutability())
				return true;
		}
		return false;
	}

	/**
	 * Checks if a descriptor is an descriptor related to emails.
	 * 
	 * @param descriptor	the descriptor
	 * @return true if table is listed below
	 */
	public static boolean isEMailDescriptor(IDescriptor descriptor)
	{
		if (descriptor != null)
		{
			if (descriptor.getDescriptorType() == 10)
			{
				switch (descriptor.getType())
				{
				case 0:
				case 2:
				case 3:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 20:
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks if a information object is a folder structure
	 * 
	 * @param informationObject	the information object
	 * @return <code>true</code>, if its a folder
	 */
	public static boolean isFolder(IInformationObject informationObject)
	{
		if (informationObject == null)
		{
			return false;
		}
		return informationObject.getInformationObjectType() == InformationObjectType.FOLDER;
	}

	/**
	 * Checks if the document is a folder definition
	 * 
	 * @param document	the document
	 * @return <code>true</code>, if document is a folder definition
	 */
	public static boolean isFolderDefinition(IDocument document)
	{
		if(document instanceof Document)
		{
			return FolderHandling.isFolderDefinition(document);
		}
		return false;
	}

	/**
	 * Checks if an information object is considered to be marked for deletion, thus
	 * removed during the next end remote session call.
	 * A null information object counts as removed.
	 * @param informationObject the information object
	 * @return true if information object is marked as removed.
	 */
	public static boolean isInformationObjectRemoved(IInformationObject informationObject)
	{
		boolean returnValue = false;
		// A null object counts as removed. Non-document objects never do.
		if (informationObject == null)
		{
			returnValue = true;
		}
		else if (informationObject instanceof IDocument) 
		{
			returnValue = ((IDocument)informationObject).isRemoved();
		}
		return returnValue;
	}

	/**
	 * Checks if a version is the last one
	 * 
	 * @param document	the document
	 * @param webSession	the web session
	 * @return <code>true</code>, if document is the last version
	 */
	public static boolean isLastVersion(IDocument document, WebSession webSession)
	{
		String lastVersionForDocument = getLastVersionForDocument(webSession, document);
		String versionForDocument = getDocumentVersionNumber(document);
		// Both sides must be in the same format. For ITA documents, getLastVersionForDocument
		// returns "" when no higher version exists, so an empty value means this is the last
		// version.
		if (document instanceof Document && "".equals(lastVersionForDocument))
		{
			return true;
		}
		if (lastVersionForDocument != null && lastVersionForDocument.equals(versionForDocument))
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks if the document is the last version
	 * 
	 * @param document	the document
	 * @return <code>true</code>, if document is the last version
	 */
	public static boolean isLatestDocumentVerstion(IDocument document)
	{
		IValueDescriptor lastVerIntDescr = null;
		IValueDescriptor[] internalDescriptorList = document.getInternalDescriptorList();

		boolean isLastVersion = true;
		for (IValueDescriptor valueDescriptor : internalDescriptorList)
		{
			if ("LastVersion".equals(valueDescriptor.getId()))
			{
				lastVerIntDescr = valueDescriptor;
				break;
			}
		}

		if (lastVerIntDescr != null)
		{
			// Only the first value is read. Without a boolean LastVersion descriptor, the document
			// counts as the latest version.
			IValue value = lastVerIntDescr.getValues()[0];
			if (value instanceof IBooleanValue)
			{
				isLastVersion = ((IBooleanValue) value).getValue();
				
			}
		}

		return isLastVersion;
	}

	/**
	 * Checks if the logged in user is member of admin. 
	 * @param webSession the web session. 
	 * @return true if member of admin
	 * @throws RPCException 
	 */
	public static boolean isLoggedInUserMemberOfAdmin(WebSession webSession) throws RPCException
	{
		boolean isMemberOfAdmin = false;
		if (BluelineHelper.isSednaServer(webSession.getDMSSession().getDocumentServer()))
		{
			SEDNASession sednaSession = webSession.getDMSSession().getSednaSession();
			try 
			{
				if (sednaSession != null && sednaSession.getUser() != null)
				{
					Role role = sednaSession.getSessionService().getRoleUserIsLoggedIn();
					// Admin membership is decided by comparing the role the user logged in with
					// against one fixed role ID. ITA sessions always give false.
					if (role != null && "00000004-0007-9000-0000-000000000002".equals(role.getSednaId()))
					{
						isMemberOfAdmin = true;
					}
				}
			}	
			catch (OrgaServiceException | SessionServiceException e) 
			{
				log.error("", e);
			}
		}
		return isMemberOfAdmin;
	}
	
	/**
	 * Checks if it is a new IDocument, which was not stored on server. @param iDocumentID the ID
	 * @return true if it is a new IDocument, which was not stored on server.  
	 */
	public static boolean isNewIDocument(String iDocumentID)
	{
		// Client-created documents carry IDs starting with "new" until they are stored.
		return iDocumentID != null && iDocumentID.startsWith("new");
	}

	/**
	 * Checks if it is a new process instance, which was not stored on server.
	 * @param processInstanceID the ID of the task/process
	 * @param webSession the web session
	 * @return true if it is a new process instance. 
	 */
	public static boolean isNewProcessInstance(String processInstanceID, WebSession webSession)
	{
		// Process instances that exist only locally are kept in the workflow session's local task
		// map.
		return (webSession.getWorkflowSessionCSB() != null && 
				webSession.getWorkflowSessionCSB().getLocalTasks() != null && 
				webSession.getWorkflowSessionCSB().getLocalTasks().containsKey(processInstanceID));
	}

	/**
	 * Checks if a descriptor id is based on the ObjectClass-entity
	 * 
	 * @param valueDescriptorId	the id of the descriptor used in a search
	 * @return <code>true</code>, if it is object-class related
	 */
	public static boolean isObjectClassBasedDescriptor(String valueDescriptorId)
	{
		return OBJECT_CLASS_BASED_DESCRIPTORS.contains(valueDescriptorId);
	}
	
	/**
	 * Checks whether the particular IInformationObject is a private directory
	 * @param io	the information object
	 * @return <code>true</code> if it is a private directory
	 */
	public static boolean isPrivateDirectory(IInformationObject io)
	{
		if (isDirectory(io))
		{
			IDirectoryObject directoryObject = (IDirectoryObject)io;
			if(directoryObject.getDirectoryObjectType() == DirectoryObjectType.FAVORITE)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether the particular IInformationObject is a public directory
	 * @param io	the information object
	 * @return <code>true</code> if it is a public directory
	 */	
	public static boolean isPublicDirectory(IInformationObject io)
	{
		if (isDirectory(io))
		{
			IDirectoryObject directoryObject = (IDirectoryObject)io;
			if(directoryObject.getDirectoryObjectType() != DirectoryObjectType.FAVORITE)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Answers the question whether retention management is active for a certain document or database
	 * 
	 * @param webSession	the web session
	 * @param document	the document, the database is extracted from the document
	 * @return <code>true</code>, if the retention management is active
	 */
	public static boolean isRetentionManagementActive(WebSession webSession, IDocument document)
	{
		if (webSession != null && document != null)
		{
			if (webSession.getDMSSession().isSedna())
			{
				return true;
			}
			String databaseName = document.getDocumentID().getDatabaseName();
			IDatabase database = webSession.getDMSSession().getSession().getDatabaseByName(databaseName);
			if (database != null)
			{
				return database.isRetentionManagementActive();
			}
		}
		return false;
	}

	/**
	 * Returns true for the search type rootTask option depending on workflow or query request @param webSession WebSession
	 * @param databaseIds the databases.
	 * @return true if option is available.
	 */
	public static boolean isRootTaskSearchOptionAvailable(WebSession webSession, String[] databaseIds)
	{
		if (webSession != null)
		{
			if (webSession.getWorkflowSessionCSB().getWorkflowService() != null)
			{
				// databaseIds must not be null here; the loop does not guard against it. It also
				// requires the workflow session to exist.
				for (int i = 0; i < databaseIds.length; i++)
				{
					IDatabase busyDatabase = null;
					try
					{
						busyDatabase = webSession.getDMSSession().getSession().getDatabase(databaseIds[i]);
					}
					catch (BlueLineException e)
					{
						log.debug("",e);
					}
					if (busyDatabase != null)
					{
						if (busyDatabase.getDatabaseType() == DatabaseType.WFL_RUNTIME)
						{
							return true;
						}
					}
				}
				return false;
				
			}
		}
		return false;
	}

	/**
	 * Checks if on the given server the server is a sedna server.
	 * @param server the server to check.
	 * @return true if is a sedna server.
	 */
	public static boolean isSednaServer(IDocumentServer server)
	{
		// Anything that is not the ITA document server counts as SEDNA.
		return !(server instanceof de.serac.bluelineimpl.DocumentServer);
	}

	/**
	 * Checks if a information object is a task
	 * 
	 * @param informationObject	the information object
	 * @return <code>true</code>, if its a task
	 */
	public static boolean isTask(IInformationObject informationObject)
	{
		if (informationObject == null)
		{
			return false;
		}
		return informationObject.getInformationObjectType() == InformationObjectType.TASK;
	}

/**
	 * Checks if a descriptor id is based on the User-entity
	 * 
	 * @param valueDescriptorId	the id of the descriptor used in a search
	 * @return <code>true</code>, if it is user related
	 */
	public static boolean isUserBasedDescriptor(String valueDescriptorId)
	{
		return USER_BASED_DESCRIPTORS.contains(valueDescriptorId);
	}
	
	/**
	 * Determines whether SSL is used or not depending on the server.
	 * @param doxisServer doxis server
	 * @return true is SSL is used.
	 */
	public static boolean isUseSSL(DoxisServer doxisServer)
	{
		IDocumentServer docServer = doxisServer.getDocumentServer();
		boolean isSSL = doxisServer.isSSl();
		if (isSednaServer(docServer))
		{
			log.debug("OCX Viewer/CSB Server [SSl=:"+isSSL+"]");
			return isSSL;
		}
		log.debug("OCX Viewer/ITA Server [SSl=:"+isSSL+"]");
		String seratioServerName = doxisServer.getSeratioServerName();
		String seratioPort = doxisServer.getSeratioPort();
		int port;
		try
		{
			// An unparseable port is logged and replaced by 0.
			port = Integer.parseInt(seratioPort);
		}
		catch (NumberFormatException e)
		{
			port = 0;
			log.error("",e);
		}
		return de.sst.ita.net.ConnectionFactory.getInstance().isUseSSL(seratioServerName ,port);
	}

	/**
	 * should the versions value in the simple search dialog be enabled?
	 * 
	 * @param webSession	the web session
	 * @param databaseIds	the database that should participate in the query
	 * @return <code>true</code>, if the option should be enabled
	 */
	public static boolean isVersionOptionAvailable(WebSession webSession, String[] databaseIds)
	{
		if (webSession != null)
		{
			// Any standard database enables the version option. databaseIds must not be null.
			for (int i = 0; i < databaseIds.length; i++)
			{
				IDatabase busyDatabase = null;
				try
				{
					busyDatabase = webSession.getDMSSession().getSession().getDatabase(databaseIds[i]);
				}
				catch (BlueLineException e)
				{
					log.debug("",e);
				}
				if (busyDatabase != null)
				{
					if (busyDatabase.getDatabaseType() == DatabaseType.STANDARD)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks the document is a working version @param informationObject the information object to check
	 * 
	 * @param webSession	the web session
	 * @return true is working version.
	 */
	public static boolean isWorkingVersionForDocument(WebSession webSession, IDocument informationObject)
	{
		boolean isWorkingVersion = false;
		if (informationObject != null)
		{
			// Release status 1 marks a working version. Null gives false.
			if (informationObject.getReleaseStatus() == 1)
			{
				isWorkingVersion = true;
			}
		}
		return isWorkingVersion;
	}

	/**
	 * parses the SQL Query, string to fetch the hot spot keys.
	 * @param queryTxt the query Text.
	 * @return the array of hot spot keys.
	 */
	public static String[] parseQuerySQLForHotSpotKeys(String queryTxt)
	{
		// Hotspot keys are taken from the quoted literal of the first FULLTEXT ... CONTENT clause,
		// up to "')", and split on single spaces. The result is null when either marker is
		// missing.
		Pattern pattern = Pattern.compile("(?i)FULLTEXT [a-zA-Z_0-9(]*CONTENT, '(i?)");
		Matcher matcher = pattern.matcher(queryTxt);
		
		if (matcher.find())
		{
			String restString = queryTxt.substring(matcher.end());
			Pattern stopPattern = Pattern.compile("['][)]");
			Matcher stopMatcher = stopPattern.matcher(restString);
			if (stopMatcher.find())
			{
				
				String hotSpotKeys = restString.substring(0, stopMatcher.start());
				return  hotSpotKeys.split(" ");
			}
		}
		return null;
	}
	
	/**
	 * After the archive class of a document has changed, the document may still carry descriptors
	 * that are not assigned to the new archive class.
	 *
	 * These descriptors are removed from the document so that it can be uploaded.
	 * @param document the IDocument
	 * @param newArchiveClass the new {@link IArchiveClass}
	 */
	public static void removeNonBelongingDocumentDescriptorsAfterChangedArchiveClass(IDocument document, IArchiveClass newArchiveClass)
	{
		// Descriptors are collected first and removed afterwards, so the list being iterated is
		// never modified.
		String strRemovedDescriptorids = "";
		//1.need assignedDescriptors of the new archive class, which are used as belonging filter to determine the diff
		String[] assignedDecriptors = newArchiveClass.getAssignedDescriptorIDs();
		//2.list of illegal descriptors to get removed from document. needs to be removed after looping the document desciptors. (to prevent concurrent modification)
		List<IDescriptor> descriptorsToRemove = new ArrayList<IDescriptor>();
		//3.loop over document descriptors, check if value descriptor belongs to new archive class. if not, remember the descriptor
		for (IValueDescriptor iValueDescr : document.getDescriptorList())
		{
			String docDescrId = iValueDescr.getDescriptor().getId();
			boolean isDescrOfAC = false;
			
			for (String descrOfAc : assignedDecriptors)
			{
				if (descrOfAc.equals(docDescrId))
				{
					isDescrOfAC = true;
					break;
				}
			}
			//4.collect all descriptors, which do not belong to the new archive class.
			if (!isDescrOfAC)
			{
				descriptorsToRemove.add(iValueDescr.getDescriptor());
				strRemovedDescriptorids += iValueDescr.toString() +";";				
			}
		}
		//5.remove the illegal descriptors from the document.
		for (IDescriptor descriptor : descriptorsToRemove)
		{
			document.removeDescriptor(descriptor);
		}
		
		if (!descriptorsToRemove.isEmpty() && log.isDebugEnabled())
		{
			log.debug("removed descriptors of origin archive class after archive class change: [" + strRemovedDescriptorids + "]");	
		}
	}

	/**
	 * Sets a new query expression for the search dialog and print it
	 * 
	 * @param activeDoxisServer the active doxis server
	 * @param queryParameter	the query parameter
	 * @param newQueryText	the new query text
	 */
	public static void setQueryText(IDoxisServer activeDoxisServer, IQueryParameter queryParameter, String newQueryText)
	{
		if (newQueryText != null)
		{
			IQueryExpression queryExpression = getExpressionInstance(activeDoxisServer, newQueryText);

			/*
			 * query parameter has to reset the order by expression.
			 */
			queryParameter.setOrderByExpression(null);
			queryParameter.setExpression(queryExpression);
			log.info("SQL QUERY modified:" + getSednaQuery(null, queryParameter));
			
		}
	}

	/**
	 * Stores a new imaging service URLs
	 * 
	 * @param renderingServiceURLs	the imaging service URLs
	 * @param sessionPortProperties	the session properties
	 */
	public static void setRenderingServiceURL(List<ValueWithActiveState> renderingServiceURLs, ISession sessionPortProperties)
	{
		if (renderingServiceURLs != null && !renderingServiceURLs.isEmpty())
		{
			List<String> newServiceURLs = new ArrayList<String>();
			for (ValueWithActiveState url : renderingServiceURLs)
			{
				if (url.isActive())
				{
					String val = url.getValue();
					if (val.endsWith(IMAGINGSERVICE_SERVICE_NAME))
					{
						newServiceURLs.add(val.substring(0, val.length() - IMAGINGSERVICE_SERVICE_NAME.length() - 1));
					}
					else
					{
						newServiceURLs.add(val);
					}
				}
			}
			// The session keeps its current URL when no active entry remains.
			if (!newServiceURLs.isEmpty())
			{
				sessionPortProperties.setImagingServiceURL(StringHelper.join(newServiceURLs));
			}
		}
	}

	/**
	 * Sets the retention base date of the document. @param iod the document server
	 * @param doc the {@link IDocument} to set the date on
	 * @param retentionDate the new retention base date
	 */
	public static void setRetentionBaseDate(IDocumentServer iod, IDocument doc, Date retentionDate)
	{
		doc.setRetentionBaseDate(retentionDate);
	}

	/**
	 * Sets the retrieval profile with the given name on the session
	 * @param profileName Name of the profile
	 * @param seraTiOsession session object
	 * @param documentServer the document server providing the profile
	 */
	public static void setRetrievalProfile(String profileName, ISession seraTiOsession, IDocumentServer documentServer)
	{
		// Blank profile names and a null session leave the profile unchanged.
		if ((null != profileName) && (!"".equals(profileName)))
			if (null != seraTiOsession)
			{
				seraTiOsession.setRetrievalProfile(documentServer.getRetrievalProfile(seraTiOsession, profileName));
			}

	}

	/**
	 * Sets the ssl flag for the seratio connection @param serverName the server name to set the ssl flag for.
	 * @param port the port to set the ssl flag for
	 * @param useSSL a flag if SSL should be used
	 * 
	 */
	public static void setUseSSL(String serverName, int port, boolean useSSL)
	{
		de.sst.ita.net.ConnectionFactory seratioConnectionFactory = de.sst.ita.net.ConnectionFactory.getInstance();
		seratioConnectionFactory.setUseSSL(serverName,port,useSSL);
	}

	/**
	 * Updates the comment item with the current item number located at the server.
	 * 
	 * @param webSession	the web session
	 * @param additionalItems	the additional items
	 * @param item	the item to update @return the updated item
	 * @throws EvitaWebException
	 *             an exception
	 */
	public static CommentItem updateCommentItem(WebSession webSession, IAdditionalItems<ICommentItem> additionalItems, CommentItem item)
			throws EvitaWebException
	{
		ISession session = webSession.getDMSSession().getSession();
		IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();

		// MODIFIED items, and NEW items that already carry an ID, are updated in place by their
		// temporary ID. If the ID is not found, an exception is thrown instead of creating a
		// duplicate.
		if (item.getState() == AdditionalElementItem.ItemState.MODIFIED || (item.getState() == AdditionalElementItem.ItemState.NEW && item.getId() != null))
		{
			ICommentItem commentItem = getICommentItemByItemNum(item.getId(), additionalItems);
			{
				if (commentItem != null)
				{
					commentItem.setComment(item.getComment());
					return createCommentItem(commentItem, webSession, true);
				}
				else
				{
					throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_COMMENT_NOT_AVAILABLE"));
				}
			}
		}
		else if (item.getState() == AdditionalElementItem.ItemState.NEW)
		{
			ICommentItem commentItem = documentServer.createCommentItem(session, item.getComment(), "text/html");
			additionalItems.addItem(commentItem);
			return createCommentItem(commentItem, webSession, true);
		}
		else if (item.getState() == AdditionalElementItem.ItemState.DELETED)
		{
			ICommentItem commentItem = getICommentItemByItemNum(item.getId(), additionalItems);
			if (commentItem != null)
			{
				additionalItems.removeItem(commentItem);
			}
		}
		return null;
	}
	
	/**
	 * Checks the ABAC rights for the document. Throws EvitaWebException if abac is not granted.
	 * @param currentWebSession the webSession
	 * @param document		the document to check for ABAC rights
	 * @param securityErrorKey the key of the error message.
	 * @throws EvitaWebException if no ABAC rights on the document exits
	 */
	private static void checkAbacForDocument(WebSession currentWebSession, IDocument document, String securityErrorKey)  throws EvitaWebException
	{
		IRepresentation representation = null;
		// Documents without representations pass the ABAC check without any server call.
		if (document.getRepresentationCount() > 0)
		{
			representation = document.getRepresentation(document.getDefaultRepresentation());
			if (representation != null)
			{
				try
				{
					// The call is made only to trigger the server's ABAC check. Its return value
					// is not used.
					representation.getExtendedType();
				}
				catch (BlueLineException e)
				{
					// Only a message containing the ABAC denial code becomes a localized "no
					// right" error. Every other BlueLineException is rethrown unchanged.
					if (e.getMessage().contains("SECU0015I"))
					{
						if (log.isDebugEnabled())
						{
							log.debug("no abac view right for document with id [" + document.getID() + "]");
						}
						throw new EvitaWebException(currentWebSession.getLocalization().getLocaleString(securityErrorKey),e);
					}
					else
					{
						throw e;
					}
					
				}
			}
		}
	}

	/**
	 * check abac view right on folder. 
	 * @param currentWebSession the beans for the current websession.
	 * @param folder the folder to check.
	 * @param errorLocaleKey the key to choose a meaningful error message.
	 * @throws EvitaWebException if no ABAC rights on the folder exist.
	 */
	private static void checkAbacReadForFolder(WebSession currentWebSession, IFolder folder, String errorLocaleKey) throws EvitaWebException
	{
		try
		{
			// As above: the nodes are loaded only so that a missing ABAC right raises an
			// exception.
			folder.getNodes2();
		}
		catch (BlueLineException e)
		{
			if (e.getMessage().contains("SECU0015I"))
			{
				if (log.isDebugEnabled())
				{
					log.debug("no abac view right for folder with id [" + folder.getID() + "]");
				}
				throw new EvitaWebException(currentWebSession.getLocalization().getLocaleString(errorLocaleKey),e);
			}
			else
			{
				throw e;
			}
			
		}
	}

	/**
	 * Skipped for CSB server version 4 and higher.
	 * 
	 * If the class of the object inherits the permissions of the primary parent and the user has no
	 * view rights on the primary parent, an exception is thrown.
	 * @param session the web session
	 * @param infoObjId the id of the information object
	 * @param informationObject the information object
	 * @throws CubeSecurityException if the primary parent may not be viewed
	 */
	private static void checkInstanceRightForViewingOnParent(WebSession session, String infoObjId, IInformationObject informationObject) throws CubeSecurityException
	{
		boolean hasParent = false;
		if (informationObject != null)
		{
			if (informationObject != null && informationObject.getPrimaryParent() != null)
			{
				hasParent = true;
			}
		}

		if (log.isDebugEnabled())
		{
			StringBuilder sb = new StringBuilder();
			sb.append("Checking InstanceRightsForViewing on Primary parent  for");
			sb.append("\nInformationobject ID[=").append(infoObjId).append("]");
			// informationObject is dereferenced here without a null guard. This only happens when
			// debug logging is on.
			sb.append("\nInformationobject [=").append(informationObject.toString()).append("]");
			if (hasParent)
			{
				IInformationObject parent = informationObject.getPrimaryParent();
				sb.append("\nparentID[=").append(parent.getID()).append("]");
				sb.append("\nparent[=").append(parent.toString()).append("]");
			}
			log.debug(sb.toString());
		}

		// On server version 4 or higher, the parent check is skipped entirely. The check runs only
		// when the object has a primary parent.
		if (hasParent && session.getDoxisServer().getCubeSednaServerInfo() != null
				&& session.getDoxisServer().getCubeSednaServerInfo().isVersion04OrHigher())
		{
			if (log.isDebugEnabled())
			{
				log.debug("CSB Server version 4+. No check on Primary parent required.]");
			}
			return;
		}

		IInformationObject parent = informationObject.getPrimaryParent();
		if (hasParent)
		{
			IObjectClassBase oc = informationObject.getObjectClassBase();
			boolean isInherit = false;
			// Only three kinds of object class decide inheritance: archive folder classes, process
			// instances (through their process type) and archive classes. Any other class never
			// inherits, and the parent check passes.
			if (oc instanceof IArchiveFolderClass)
			{
				isInherit = ((IArchiveFolderClass)oc).isInheritPrimaryParentPermissions();
			}
			else if (oc instanceof IProcessInstance)
			{
				isInherit = ((IProcessInstance)oc).getProcessType().isInheritPrimaryParentPermissions();
			}
			else if (oc instanceof IArchiveClass)
			{
				isInherit = ((IArchiveClass)oc).isInheritPrimaryParentPermissions();
			}
			
			boolean hasInstanceRightsForViewingOnPrimaryParent = true;
			if (isInherit)
			{
				hasInstanceRightsForViewingOnPrimaryParent = BluelineHelper.hasInstanceRightsForViewing(session,parent);
			}

			if (log.isDebugEnabled())
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append("\nhasInstanceRightsForViewingOnPrimaryParent[=").append(hasInstanceRightsForViewingOnPrimaryParent).append("]");
				log.debug(sb);
			}
			// The exception message depends on the parent's type. Folder, directory and task are
			// checked in that order; everything else is reported as a document.
			if (! hasInstanceRightsForViewingOnPrimaryParent)
			{
				if (BluelineHelper.isFolder(parent))
				{
					throw new CubeSecurityException(session.getLocalization().getLocaleString("ERR_NO_PARENT_VIEW_RIGHT_FOLDER"), session.getLocalization().getLocaleString(
							"TXT_RIGHTS_SHOW_FOLDER_CONTENT"));
				}
				if (BluelineHelper.isDirectory(parent))
				{
					throw new CubeSecurityException(session.getLocalization().getLocaleString("ERR_NO_PARENT_VIEW_RIGHT_DIRECTORY"), session.getLocalization().getLocaleString(
							"TXT_RIGHTS_SHOW_DIRECTORY"));
				}
				if (parent instanceof ITask)
				{
					throw new CubeSecurityException(session.getLocalization().getLocaleString("ERR_NO_PARENT_VIEW_RIGHT_TASK"), session.getLocalization().getLocaleString(
							"TXT_RIGHTS_VIEW_PROCESS_INSTANCE"));
				}
				throw new CubeSecurityException(session.getLocalization().getLocaleString("ERR_NO_PARENT_VIEW_RIGHT_DOCUMENT"), session.getLocalization().getLocaleString(
						"TXT_RIGHTS_SHOW_DOCUMENT_CONTENT"));
			}
		}
	}

	
	/**
	 * Returns the internal version string. @param doc the document to get the version from.
	 * @param newestVersion get newest version
	 * @return the internal version string.
	 */
	private static String checkLockInfoAndGetVersionNumber(IDocument doc, boolean newestVersion)
	{
		String checkedOutNewestVersionNumber = null;
		ILockInfo lockInfo = doc.getCheckOutInfo();
		if (lockInfo != null)
		{
			String strInfoText = lockInfo.getDescription();
			if (strInfoText != null && !strInfoText.isEmpty())
			{
				// The description must contain "#". The version is the text after its last "#",
				// for example "user#00003" gives "00003". In newest mode, the LastVersionNumber
				// descriptor takes precedence when it is present.
				if (strInfoText.contains("#"))
				{
					if (newestVersion)
					{
						checkedOutNewestVersionNumber = getNewestVersionNumberFromInternalDescriptors(doc);
					}
					if (!newestVersion || checkedOutNewestVersionNumber == null)
					{
						checkedOutNewestVersionNumber = strInfoText.substring(strInfoText.lastIndexOf('#') + 1);
					}
				}
			}
		}
		return checkedOutNewestVersionNumber;
	}
	
	/**
	 * Fills the {@code DocumentCheckoutVersionInfo} with the informations with the exact and the newest checked out document out of checked out document.
	 * The referenced argument will be changed.
	 * @param webSession the web session
	 * @param mainDocumentVersion the document on which to apply the search functionallity
	 * @param documentVersionInfo the information object to apply the values
	 */
	private static void fillDocumentCheckoutVersionInfoFromAllVersions(WebSession webSession, IDocument mainDocumentVersion,
			DocumentCheckoutVersionInfo documentVersionInfo)
	{
		IDocumentHitList checkedOutVersions = null;

		checkedOutVersions = webSession.getDMSSession().getDocumentServer().searchAllVersions(mainDocumentVersion, webSession
				.getDMSSession().getSession());

		if (checkedOutVersions != null)
		{
			// The last element of the version list is taken as the source of the lock information.
			// An empty array would throw here.
			IDocument[] checkedOutDocumentArray = checkedOutVersions.getDocumentObjects();
			if (null != checkedOutDocumentArray)				
			{				
				String checkedOutNewestVersionNumber = BluelineHelper.getNewestCheckedOutVersionNumberForDocument(checkedOutDocumentArray[checkedOutDocumentArray.length-1]);
				String checkedOutExactVersionNumber = BluelineHelper.getExactCheckedOutVersionNumberForDocument(checkedOutDocumentArray[checkedOutDocumentArray.length-1]);
				for (int i = 0; i < checkedOutDocumentArray.length; i++)
				{
					IDocument doc = checkedOutDocumentArray[i];
					// Comparison ignores case. A null version number never matches.
					if (isVersionEqual(doc, checkedOutNewestVersionNumber ))
					{
						documentVersionInfo.setNewestCheckedOutVersion(doc);
					}
					if (isVersionEqual(doc, checkedOutExactVersionNumber ))
					{
						documentVersionInfo.setExactCheckedOutVersion(doc);						
					}
				}
			}
		}
	}

	/**
	 * Finds the hits map of a tab holding a hit list.
	 * @param tabInfo the tab cache object
	 * @return the hits map or null
	 */
	private static HitsMap findHitsMap(TabCacheObject tabInfo)
	{
		HitsMap hitsMap = null;
		if (tabInfo instanceof DocumentListSessionObject)
		{
			// When a document list tab has an empty hits map, the grid's hits list is used
			// instead.
			hitsMap = ((DocumentListSessionObject) tabInfo).getHitsList();
			if ((hitsMap == null || hitsMap.size() == 0) && tabInfo.getTable() != null
					&& tabInfo.getTable().getComponent() instanceof CubeInformationObjectsGrid)
			{
				hitsMap =  ((CubeInformationObjectsGrid) tabInfo.getTable().getComponent()).getHitsList();
			}
		}
		else if (tabInfo instanceof WorkbasketTabCacheObject)
		{
			hitsMap =  ((WorkbasketTabCacheObject) tabInfo).getHitsList();
		}
		return hitsMap;
	}
	
	/**
	 * Finds the content repository of the document's database.
	 * @param document the document
	 * @param webSession the web session.
	 * @return the {@link IContentRepository} for the document's database.
	 */
	private static IContentRepository getContenRepository(IDocument document, WebSession webSession)
	{
		IContentRepository cr = null;
		if (document != null && document.getDocumentID() != null)
		{
			String databaseName = document.getDocumentID().getDatabaseName();
			ISession session = webSession.getDMSSession().getSession();
			// The repository is looked up by the fully qualified name of the document's database.
			// An unknown database gives null.
			IDatabase db = session.getDatabaseByName(databaseName);
			if (db != null)
			{
				cr = webSession.getDMSSession().getDocumentServer().getMetaDataConnector(session)
						.getContentRepositoryByName(db.getFullyQualifiedName());
			}
		}
		return cr;
	}

	/**
	 * Gets the exact version checked out number dependent on its lockinformation @param doc the document to get the version from.
	 * @return  The exact string checked out version or null!
	 */
	private static String getExactCheckedOutVersionNumberForDocument(IDocument doc)
	{
		String checkedOutNewestVersionNumber = null;
		if (doc instanceof com.sytavia.sedna.client.bluelineimpl.document.Document)
		{
			try
			{
				checkedOutNewestVersionNumber = checkLockInfoAndGetVersionNumber(doc, false);
			}
			catch (BlueLineException e)
			{
				log.error("getCheckedOutVersionNumberForDocument error: ", e);
			}
		}
		return checkedOutNewestVersionNumber;
	}

	/**
	 * Find an {@link ISystem} instance based on its name or id
	 * @param documentServer the {@link IDocumentServer} to ask for systems.
	 * @param systemNameOrId System Name or Id
	 * @return the {@link ISystem} instance for a given ID or Name.
	 */
	public static ISystem findISystemByNameOrId(IDocumentServer documentServer, String systemNameOrId)
	{		
		
		StringBuilder sb = new StringBuilder();
		sb.append("Input System ID or Name=[").append(systemNameOrId).append("]");
		ISystem foundSystem = null;
		
		ISystem[] allAvailableSystems = null;
		if (documentServer != null)
		{
			allAvailableSystems = documentServer.getSystems();
		}
		if (allAvailableSystems != null)
		{
			String strSystemId = null;
			String strSystemName = null;
			String strDisplayString = null;
			for (int i = 0; i < allAvailableSystems.length; i++)
			{
				ISystem iSystem = allAvailableSystems[i];
				strSystemId = iSystem.getId();
				strSystemName = iSystem.getName();
				strDisplayString = iSystem.getDisplayString();
				sb.append("\n");
				sb.append("System/Mandant/Organization Id=[").append(strSystemId);
				sb.append("], Name=[").append(strSystemName);
				sb.append("], Display name=[").append(strDisplayString).append("]");
				
				// Matching ignores case and checks name, display string and ID, in that order. The
				// first system that matches is returned.
				if (systemNameOrId.equalsIgnoreCase(strSystemName) || systemNameOrId.equalsIgnoreCase(strDisplayString) || systemNameOrId.equalsIgnoreCase(strSystemId))
				{
					foundSystem = iSystem;
					break;
				}
			}
		}
		
		if (log.isDebugEnabled())
		{
			log.debug(sb.toString());
		}

		return foundSystem;
	}
	
	/**
	 * fetches internal descriptor LastVersionNumber of your document, if present. @param doc the document to get the version from.
	 * @return the value of the internal descriptor LastVersionNumber
	 */
	private static String getNewestVersionNumberFromInternalDescriptors(IDocument doc)
	{
		IValueDescriptor[] internalDescriptorList = doc.getInternalDescriptorList();
		String checkedOutNewestVersionNumber = null;
		for (IValueDescriptor valueDescriptor : internalDescriptorList)
		{
			String descrID = valueDescriptor.getId();
			if ("LastVersionNumber".equals(descrID))
			{
				// Only the first value is read, and only if it is a string value. A later
				// LastVersionNumber entry overwrites an earlier one.
				IValue value = valueDescriptor.getValues()[0];
				if (value instanceof IStringValue)
				{
					checkedOutNewestVersionNumber = ((IStringValue) value).getValue();					
				}
			}
		}
		return checkedOutNewestVersionNumber;
	}

	/**
	 * Allows following tags: p,font,strong,em,u,strike,br,span
	 * 
	 * Allows font tags with following attributes: face,color,size
	 * 
	 * Allows p tags with following attributes: align
	 * 
	 * Allows all tags styles
	 * @param comment the comment to modify
	 * @return the html string, which must be save
	 */
	private static String getSaveHTMLComment(String comment)
	{
		// The whitelist has three parts. Eight formatting tags are allowed. font may carry face,
		// color and size; p may carry align; every whitelisted tag may carry style. Any other tag
		// or attribute is removed by the sanitizer.
		String [] htmlCommentTagsNormal = new String[] {"p","font", "strong", "em", "u", "strike", "br", "span"};
		String [] htmlCommentTagsAttr = new String[] {"face", "color", "size"};
		String [] htmlCommentTagsAttr2 = new String[] {"align"};
		String [] htmlCommentTagsAttrFont = new String[] {"font"};
		String [] htmlCommentTagsAttrP = new String[] {"p"};
		String [] htmlCommentTagsAttr3 = new String[] {"style"};
		// This is the same array as the tag list, so the style attribute is allowed exactly on the
		// whitelisted tags.
		String [] htmlCommentTagsAttrAll = htmlCommentTagsNormal;

		HtmlPolicyBuilder builder = new HtmlPolicyBuilder().
				allowAttributes(htmlCommentTagsAttr).onElements(htmlCommentTagsAttrFont).allowAttributes(htmlCommentTagsAttr2).onElements(htmlCommentTagsAttrP).allowAttributes(htmlCommentTagsAttr3).onElements(htmlCommentTagsAttrAll).
				allowElements(htmlCommentTagsAttrAll);

		return builder.toFactory().sanitize(comment);
	}
	
	/**
	 * Compares the version of the document with the given version, ignoring case
	 * 
	 * @param doc	the document
	 * @param strVer	the version to compare with
	 * @return true if the versions are equal
	 */
	private static boolean isVersionEqual(IDocument doc, String strVer)
	{
		String docVer = doc.getVersionNo();
		return docVer!= null && docVer.equalsIgnoreCase(strVer);
	}

	/**
	 * @param informationObject the {@link IInformationObject} to read the number of comment items from.
	 * @return the value of the internal descriptor NumberOfCommentItems, 0 if missing or not a number.
	 */
	public static int getNumberCommentItems(IInformationObject informationObject)
	{
		int numberOfComments = 0;
		for ( IValueDescriptor iValueDescriptor : informationObject.getInternalDescriptorList())
		{
			String descrName = iValueDescriptor.getName();
			if ("NumberOfCommentItems".equals( descrName))
			{
				IValue[] values = iValueDescriptor.getValues();
				// Only a single value is parsed. A missing or unparseable value gives 0.
				if (values.length == 1)
				{
					IValue iValue2 = values[0];
					String intValue = iValue2.getStringRepresentation();
					try
					{
						numberOfComments = Integer.parseInt(intValue);
					}
					catch (NumberFormatException nfe)
					{
						log.error("exception in getNumberCommentItems",nfe);
					}
				}
				break;
			}
		}

		return numberOfComments;
	}
	/**
	 * Helper method to set useravatar information.
	 * @param webSession the web session.
	 * @param creatorID the user Id
	 * @param item the additional element
	 * @param currentObjectId the current information object Id
	 */
	private static void checkAndAddUserIconToAdditionalElement(WebSession webSession, String creatorID, AdditionalElementItem item, String currentObjectId)
	{
    	// Icons are added only when user pictures are enabled. Without a creator, the icon is set
    	// to "".
    	if (webSession.isUserPictureDisplayEnabled())
    	{
    		String userIcon = "";
	    	if (creatorID != null)
	    	{
	    		userIcon = UserIconWithMessageDisplayItem.getAsHtml(webSession, creatorID, currentObjectId);
	    	}
	    	item.setUserIcon(userIcon);
    	}		
	}
	/**
	 * Providing the sessionticket for the infoError
	 * @param webSession WebSession
	 * @return Session Ticket
	 */
	public static String getSessionTicket(WebSession webSession)
	{
		ISession iSession = webSession.getDMSSession().getSession();
		IDocumentServer iDServer = webSession.getDMSSession().getDocumentServer();
		return iDServer.getSessionTicket(iSession);
	}

}
