package com.sytavia.cube.server.sedna.audittrail;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.audittrail.IAuditTargetReference;
import com.sytavia.blueline.audittrail.IAuditTrailAttribute;
import com.sytavia.blueline.audittrail.IAuditTrailFactory;
import com.sytavia.blueline.audittrail.IAuditTrailService;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.collaboration.transfer.InviteUserTransferObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailSearchTabCacheObject;
import com.sytavia.cube.server.session.objects.cache.AuditTrailTabCacheObject;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.INode;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.model.AuditRecord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * A helper class for Audit trail functionality
 * 
 */
public class AuditTrailHelper {

	/**
	 * Key used to search AuditRecord custom attribute on the user email to whom
	 * object is shared with. <br />
	 * Custom Attribute is contained within a List<IAuditTrailAttribute>
	 * object.
	 */
	public static final String SHARED_WITH_EMAIL_ADDRESS = "OBJECT_SHARED_WITH_EMAILS";
	/**
	 * Logger
	 */
	private static Logger log = Logger.getLogger(AuditTrailHelper.class);

	/**
	 * Private constructor to disallow instance creation.
	 */
	private AuditTrailHelper() {
	}

	/**
	 * Get audit trail tab object from cache. If object don't exist, new object is created and
	 * put in to cache.
	 * @param webSession web session
	 * @param tabSessionName key of the tab in the tab cache
	 * @param searchTab True for a search tab, otherwise false
	 * @return Audit trail tab cache object
	 */ 
	public static AuditTrailTabCacheObject getAuditTrailTabFromCache(WebSession webSession, String tabSessionName, boolean searchTab) {
		// Returns null only when webSession is null; otherwise a cached or newly created tab
		// object is returned.
		AuditTrailTabCacheObject result = null;
		if (webSession != null) {
			SessionCache cache = webSession.getCache();
			// An existing entry wins over searchTab, so a key first cached as a plain tab stays a
			// plain tab even when a search tab is asked for.
			if (cache.getTabCache().containsKey(tabSessionName)) {
				TabCacheObject tabCacheObj = cache.getTabCache().get(tabSessionName);
				
				// The search-tab check comes first because it is tested before the general type; a
				// cached entry of any other tab type leaves result null.
				if(tabCacheObj instanceof AuditTrailSearchTabCacheObject) {
					result = (AuditTrailSearchTabCacheObject) tabCacheObj;
				}
				else if (tabCacheObj instanceof AuditTrailTabCacheObject) {
					result = (AuditTrailTabCacheObject) tabCacheObj;
				}
				
				
			} else {
				//Create new cache entry depending on the needs
				if(searchTab) {
					 result = new AuditTrailSearchTabCacheObject();
				}
				else {
					 result = new AuditTrailTabCacheObject();
				}
				// Storing the new object under the key makes later calls with the same
				// tabSessionName return this same instance.
				cache.getTabCache().put(tabSessionName, result);
			}
		}
		return result;
	}

	/**
	 * Get category ID
	 *
	 * @param auditRecord
	 *            record
	 * @return ID of audit trail category
	 */
	public static String getCategoryId(final IAuditRecord auditRecord) {
		String result = StringUtils.EMPTY;
		if (auditRecord != null) {
			result = AuditTrailHelper.getCategoryId(auditRecord.getOperationTypeNr());
		}
		return result;
	}
	
	/**
	 * Get category ID
	 * 
	 * @param operationNumber operation number 
	 * @return ID of audit trail category
	 */
	public static String getCategoryId(final int operationNumber) {
		// The category ID is the first four decimal digits of the operation number, e.g. 12345678
		// gives "1234"; numbers with fewer than four digits give "".
		String result = "";
		final String value = Integer.toString(operationNumber);
		// A negative number counts its minus sign as a digit here, so -1234 gives "-123".
		if (value.length() >= 4) {
			result = value.substring(0, 4);
		}
		return result;
	}
	
	/**
	 * Get category ID as int
	 * 
	 * @param operationNumber operation number
	 * @return ID of audit trail category for a given operation number
	 */
	public static int getCategoryIdAsInt(final int operationNumber) {
		int result = 0;
		try {
			// An empty category ID fails to parse, so operation numbers shorter than four digits
			// yield 0.
			result = Integer.parseInt(getCategoryId(operationNumber));
		}catch(NumberFormatException e) {
			if (log.isDebugEnabled()) {
				log.debug("", e);
			}
		}
		return result;
	}

	/**
	 * Get Id of audit record
	 *
	 * @param auditRecord
	 *            record
	 * @return operation ID of the audit record
	 */
	public static String getOperationId(final AuditRecord auditRecord) {
		String result = StringUtils.EMPTY;
		if (auditRecord != null) {
			result = getOperationId(auditRecord.getOperationTypeNr());
		}
		return result;
	}
	
	/**
	 * Get Id of audit record by given operation number
	 *
	 * @param operationNumber operation number
	 * @return operation ID for the given operation number
	 */
	public static String getOperationId(final int operationNumber) {
		// The operation ID is digits five to eight, e.g. 12345678 gives "5678"; fewer than eight
		// digits give "" and any digits past the eighth are ignored.
		String result = "";
		final String value = Integer.toString(operationNumber);
		if (value.length() >= 8) {
			result = value.substring(4, 8);
		}
		return result;
	}

	/**
	 * Check current user session has audit trail permissions on given
	 * information object
	 *
	 * @param webSession
	 *            web session
	 * @param informationObject
	 *            information object
	 * @return <code>true</code> if current user has audit trail permissions on
	 *         information object, <code>false</code> otherwise
	 */
	public static boolean hasAuditTrailPermissionsOnDatabase(final WebSession webSession,
			final IInformationObject informationObject) {
		// Any runtime failure, including a null session, is logged and reported as no permission.
		try {
			// check if current repository is sedna
			if (!webSession.getDMSSession().isSedna()) {
				return false;
			}
			// The right is checked with the fixed value 512 against the database of the given
			// object.
			return BluelineHelper.hasRightsOnDatabase(webSession, informationObject, 512L);
		} catch (RuntimeException e) {
			log.error("Audit trial permissions problem", e);
		}
		return false;
	}

	/**
	 * Check if current user session has audit trail permissions on system
	 *
	 * @param webSession
	 *            web session
	 * @return <code>true</code> if current user session has audit trail
	 *         permissions on system, <code>false</code> otherwise
	 */
	public static boolean hasAuditTrailPermissionsOnSystem(final WebSession webSession) {
		try {
			final ISystem system = webSession.getDMSSession().getSession().getSystem();
			final ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
			// Both rights must be held; failing either one, or any runtime error, returns false.
			final boolean canDeleteAudits = securityManager.hasRight(webSession.getDMSSession().getSession(), system,
					16777224L);
			final boolean canMonitorLogRead = securityManager.hasRight(webSession.getDMSSession().getSession(), system,
					16777232L);
			return canDeleteAudits && canMonitorLogRead;
		} catch (RuntimeException e) {
			log.error("Audit trial permissions problem", e);
		}
		return false;
	}

	/**
	 * Check if current user session has global audit trail permission
	 * 
	 * @param webSession
	 *            web session
	 * @return <code>true</code> audit trail is enabled for the user,
	 *         <code>false</code> otherwise
	 */
	public static boolean hasGlobalAuditTrailPermission(final WebSession webSession) {
		// Unlike the system check above, runtime errors here are not caught and reach the caller.
		final ISystem system = webSession.getDMSSession().getSession().getSystem();
		final boolean auditTrailEnabled = webSession.getDMSSession().getDocumentServer().getSecurityManager()
				.hasRight(webSession.getDMSSession().getSession(), system, 16777224L);
		return auditTrailEnabled;
	}

	/**
	 * Logging events from the webclient to the auditrail
	 *
	 * @param webSession
	 *            current web session
	 * @param msg
	 *            message to be logged
	 * @param auditTrailOperationNr
	 *            operation number used for logging
	 */
	public static void logExternalOperationInAuditTrail(final WebSession webSession, final String msg,
			final int auditTrailOperationNr) {
		String message = msg;

		// A non-positive operation number means logging is switched off, so the method returns
		// before touching the audit trail service.
		if (auditTrailOperationNr <= 0) {
			if (log.isDebugEnabled()) {
				log.debug("NO Auditrail entry. Operation number=[" + auditTrailOperationNr + "] , Description=[" + message + "]");
			}
			return;
		}

		// Obtain Audit Trail for Log Entry
		final IAuditTrailService auditTrailService = webSession.getDMSSession().getDocumentServer()
				.getAuditTrailService(webSession.getDMSSession().getSession());

		if (message == null) {
			// String concatenation turns null into the text "null", so a null message is logged as
			// "null" rather than as an empty description.
			message += "";
		}

		// With no audit trail service nothing is logged and no error is raised.
		if (auditTrailService != null) {
			final IAuditRecord logEntry = auditTrailService.getFactory().createAuditRecord(message, auditTrailOperationNr,
					null);
			if (log.isDebugEnabled()) {
				log.debug("Auditrail logging: Operation number=[" + auditTrailOperationNr + "] , Description=[" + message + "]");
			}

			auditTrailService.log(logEntry);
		}
	}

	/**
	 * Create an audit trail to log actions during invitation of users
	 *
	 * @param webSession
	 *            current web session
	 * @param inviteUserList
	 *            list of User information for which invitation is done
	 * @throws CryptoException
	 *             if there is problem in decrypting 'EmailAddress'
	 */
	public static void logInviteOperationInAuditTrail(final WebSession webSession,
			final List<InviteUserTransferObject> inviteUserList) throws CryptoException {

		// getting the audit trail operation number for logging the Invitation
		// activities from global settings
		final int auditTrailOperationNr = webSession.getGlobalSettings().getAuditTrailOperationNumberForInviteUsers();
		// The same non-positive check as in logExternalOperationInAuditTrail, done once before the
		// loop instead of per user.
		if (auditTrailOperationNr <= 0) {
			if (log.isDebugEnabled()) {
				log.debug("NO Auditrail entry possible. Operation number=[" + auditTrailOperationNr + "] incorrect");
			}

			return;
		}

		if (inviteUserList != null) {
			// One audit record is written per list entry; a null entry or one without data still
			// writes a record with an empty message.
			for (final InviteUserTransferObject inviteUserTO : inviteUserList) {
				final StringBuilder msgBuilder = new StringBuilder();

				if (inviteUserTO != null && inviteUserTO.getData() != null) {
					// Decryption failures propagate as CryptoException and stop the loop, so users
					// after the failing one are not logged.
					msgBuilder.append(webSession.getCubeCrypto(null).decrypt(inviteUserTO.getData().getEmailAddress()));
				}
				logExternalOperationInAuditTrail(webSession, msgBuilder.toString(), auditTrailOperationNr);
			}
		}
	}

	/**
	 * Sets sharing related audit trail record
	 * 
	 * @param webSession
	 *            web session
	 * @param informationObject
	 *            shared object
	 * @param subNode
	 *            shared sub node of the folder, may be <code>null</code>
	 * @param sharedWithList 
	 *            List<Object> user's mail addresses
	 */
	public static void logSharingOperationInAuditTrail(final WebSession webSession, final IInformationObject informationObject,
			final INode subNode, List<Object> sharedWithList) {

		// getting the audit trail operation number for logging the sharing
		// activities from global settings
		final int auditTrailOperationNr = webSession.getGlobalSettings().getAuditTrailOperationNumberForSharing();

		// A non-positive operation number from global settings disables sharing audit records.
		if (auditTrailOperationNr <= 0) {
			if (log.isDebugEnabled()) {
				log.debug("NO Auditrail entry possible. Operation number=[" + auditTrailOperationNr + "] incorrect");
			}

			return;
		}

		// Obtain Audit Trail for Log Entry
		final IAuditTrailService auditTrailService = webSession.getDMSSession().getDocumentServer()
				.getAuditTrailService(webSession.getDMSSession().getSession());
		if (auditTrailService != null) {
			final IAuditTrailFactory factory = auditTrailService.getFactory();
			// The message is built in two parts: the sub node suffix first, then the shared-with
			// list is prepended.
			String message = "";

			// target reference array for parent and sub node
			final List<IAuditTargetReference> targetReferenceList = new ArrayList<>();

			// if the shared object is a folder
			if (BluelineHelper.isFolder(informationObject)) {

				// add reference for parent node in list
				targetReferenceList.add(factory.createReferenceForDocument((IDocument) informationObject));
				if (subNode != null) {
					// The leading " ," keeps the suffix separated once the address list is
					// prepended, e.g. "a@x, b@x ,subNode=N".
					message += " ,subNode=" + subNode.getID();

					// add sub node reference in list
					final Record subReference = (Record) informationObject;
					final String repositoryId = subReference.getSednaCompoundEntity().getSednaId();
					final IAuditTargetReference subNodeTargetReference = factory.createTargetReference(
							subReference.getSednaCompoundEntity().getContentRepositoryId(), repositoryId,
							subReference.getDocumentID().getDocumentDate(), "FOLDER");
					targetReferenceList.add(subNodeTargetReference);
				}
			} else if (BluelineHelper.isTask(informationObject)) {
				targetReferenceList.add(factory.createReferenceForTask((ITask) informationObject));
			} else if ((informationObject instanceof IDocument)) {
				targetReferenceList.add(factory.createReferenceForDocument((IDocument) informationObject));
			}

			// An object that is neither folder, task nor document leaves the list empty, so the
			// record is created with a null reference array.
			IAuditTargetReference[] targetReferences = null;
			if (!targetReferenceList.isEmpty()) {
				targetReferences = new IAuditTargetReference[targetReferenceList.size()];
				targetReferenceList.toArray(targetReferences);
			}

			List<IAuditTrailAttribute> customAuditAttributes = null;
			if (sharedWithList != null && !sharedWithList.isEmpty()) {
				// The shared-with values are stored both as a custom attribute under
				// SHARED_WITH_EMAIL_ADDRESS and as text in the message.
				IAuditTrailAttribute customAuditAttribute = factory.createAuditTrailAttribute(AuditTrailHelper.SHARED_WITH_EMAIL_ADDRESS,
						sharedWithList);
				message = StringUtils.join(sharedWithList, ", ") + message;

				if (customAuditAttribute != null) {
					customAuditAttributes = new ArrayList<IAuditTrailAttribute>();
					customAuditAttributes.add(customAuditAttribute);
				}
			}

			final IAuditRecord logEntry = factory.createAuditRecord(message, auditTrailOperationNr, targetReferences);
			// Custom attributes are always set, possibly with a null list, and the installation ID
			// is passed for both leading arguments.
			logEntry.setCustomAttributes(CubeHelper.getClientInstallationId(false),
					CubeHelper.getClientInstallationId(false), customAuditAttributes);
			if (log.isDebugEnabled()) {
				log.debug("Auditrail logging: Operation number=[" + auditTrailOperationNr + "] , Description=[" + message + "]");
			}

			auditTrailService.log(logEntry);
		}
	}
}
