/*
 * Turns numeric codes, enum values and server objects from the audit trail, document, login and
 * workflow layers into display texts in the session's language. Nearly every method picks a
 * resource key in a switch and reads it through session.getLocalization(). When the key gives
 * nothing usable, it falls back to a cached server description, the raw input or an empty string.
 * The four audit-record methods share one lookup: the operation number is appended to a fixed
 * prefix to fetch the OperationType from the session's audit trail cache, AuditTrailHelper derives
 * the category, and category plus the operation's sub number choose the text. The class keeps no
 * state besides its logger, so its methods can be called in any order.
 */
package com.sytavia.evITAWeb;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.audittrail.AuditTrailStringProperty;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.audittrail.IAuditTargetReference;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.sedna.client.model.AuditCategory;
import com.sytavia.sedna.client.model.OperationType;

import org.apache.log4j.Logger;

/**
 * Holder of static lookups only; every method takes the WebSession that supplies both the
 * localization and the audit trail cache.
 */
public class LocalizationHelper {

	/**
	 * Receives the debug line for every audit operation that falls through to the generic key, and
	 * errors raised while resolving BPM process types.
	 */
	private static final Logger LOG = Logger.getLogger(LocalizationHelper.class);
	
	private LocalizationHelper() {
		// no instance of helper allowed
	}
	
	/**
	 * Resolves an audit category given as a decimal string in four steps. First a fixed key for
	 * the listed codes, or "TXT_AUDIT_TRAIL_CATEGORY_" plus the number for any other code. If that
	 * text is null, empty or starts with "Resource Not Found", the description of the cached
	 * AuditCategory is used. If the result is still null or empty, the input string itself is
	 * returned. Example: "1234" builds TXT_AUDIT_TRAIL_CATEGORY_1234; with no resource and no
	 * cache entry the result is "1234".
	 */
	public static String getLocalizedAuditRecordCategory(WebSession session, String category) {
		String localizedCategory = "";
		int nCategory = 0;
		// Unparsable input, including null because Integer.parseInt(null) throws
		// NumberFormatException, leaves nCategory at 0. Zero matches no case, so the default key
		// becomes TXT_AUDIT_TRAIL_CATEGORY_0 and the cache is asked for category 0.
		try {
			nCategory = Integer.parseInt(category);
		} catch (NumberFormatException nfEx) {
			//if exception parsing also no match for switch grouping in following code
		}
		// Each listed code has its own fixed key whose name does not follow the numeric pattern of
		// the default branch, so adding a code here means adding its resource under that exact
		// name.
		switch(nCategory) {
			case 1010: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_AUDITTRAIL");
				break;
			case 1020: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_SESSIONSERVICE");
				break;
			case 1025: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE");
				break;
			case 1030: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_ORGASERVICE");
				break;
			case 1040: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_SECURITYSERVICE");
				break;
			case 1045: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE");
				break;
			case 1050: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_SCHEMASERVICE");
				break;
			case 1060: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_RETENTIONSERVICE");
				break;
			case 1080: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_DOCUMENTSERVICE");
				break;
			case 1085: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT");
				break;
			case 1090: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_RELATIONSHIPSERVICE");
				break;
			case 1092: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS");
				break;
			case 1095: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ");
				break;
			case 1100: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_FULLTEXTSERVICE");
				break;
			case 1105: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED");
				break;
			case 1110: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_LICENCESERVICE");
				break;
			case 1120: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_INSTANCESERVICE");
				break;
			case 1130: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_WORKBASKETSERVICE");
				break;
			case 1140: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_APPLICATIONMETADATA");
				break;
			case 1150: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE");
				break;
			case 1160: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_BPMPROCESSINSTANCES");
				break;
			case 1170: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_BPMCORETASKACTIONS");
				break;
			case 1180: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_BPMADDITIONALTASKACTIONS");
				break;
			case 1190: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS");
				break;
			case 1200: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_BPMRECEIVERRULECHANGED");
				break;
			case 1210: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_BPMMARKEDASSEENACTIONS");
				break;
			case 8000: 
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_EXTERNAL_GLOBAL");
				break;
			case 9000:
				localizedCategory = session.getLocalization().getLocaleString("TXT_CATEGORY_EXTERNAL");
				break;

			default : 
				// The key is built from the parsed int, not from the raw string, so "01234" and
				// "1234" both look up TXT_AUDIT_TRAIL_CATEGORY_1234.
				String key = "TXT_AUDIT_TRAIL_CATEGORY_" + nCategory;
				localizedCategory = session.getLocalization().getLocaleString(key); 
				break;
		}
		// A text starting with "Resource Not Found" is treated as a missing resource. The check
		// also covers the fixed keys above, so a listed code whose resource is absent still
		// reaches the cache description.
		if (localizedCategory == null || localizedCategory.isEmpty() || localizedCategory.startsWith("Resource Not Found")) {
			// The cache is asked with the parsed number; when it has no entry, the value from the
			// localization step is kept.
			AuditCategory ac = session.getAuditTrailCache().getCategory(nCategory);
			if (ac != null) {
				localizedCategory = ac.getDescription();
			}

		}
			
		// Last fallback is the caller's own string, so a category with neither a resource nor a
		// cache entry is shown as its code; if the input was null, null is returned.
		if (localizedCategory == null || localizedCategory != null && "".equals(localizedCategory)) {
			localizedCategory = category;
		}
		return localizedCategory;
	}
	
	/**
	 * Resolves the display text of an audit operation. The cache key is the fixed prefix followed
	 * by the decimal operationTypeNr. Without a cached OperationType, that key itself is returned.
	 * Otherwise the category from AuditTrailHelper selects an inner switch on the operation's sub
	 * number, and any pair not listed goes to getLocalizedAuditRecordOperationDefaultString.
	 * Categories 8000 and 9000 are handled specially and never reach that helper.
	 */
	public static String getLocalizedAuditRecordOperation(WebSession session, int operationTypeNr) {
		String localizedOperation = "";
		// The category comes from the operation number, while the sub number comes from the cached
		// OperationType; a fixed key is used only when both land on a listed case.
		String cat = AuditTrailHelper.getCategoryId(operationTypeNr);
		// The same prefix and concatenation are repeated in the reference-name and meta-type
		// methods below; a change to the key format must be made in all three, or the cache
		// lookups stop matching.
		String operationKey = "00000014-0015-9000-0000-0000";
		operationKey += operationTypeNr;
		OperationType ot = session.getAuditTrailCache().getOperation(operationKey);
		if (ot != null) {
			int nSubNr = ot.getSubNr();
			// This number, read from the cached object rather than the parameter, is what the
			// default helper builds its key from and what categories 8000 and 9000 compare against
			// the session's invite and sharing numbers.
			int nOperationType = ot.getOperationTypeNr();
			int nCategory = 0;
			String desc = ot.getDescription();
			try {
				nCategory = Integer.parseInt(cat);
			} catch (NumberFormatException nfEx) {
				//if exception parsing also no match for switch grouping in following code
			}
			// The parse mirrors the category method: a category string that is not a number leaves
			// 0, which lands in the outer default.
			switch(nCategory) {
				case 1010: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_OP_UPDATE_CAT"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_OP_CREATE_OP_TYPE"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_OP_UPDATE_OP_TYPE"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_OP_ARCHIVE_ENTRIES"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_OP_DELETE_ENTRIES"); break;
						default: 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					// Each inner switch only leaves itself on break; this outer break stops
					// execution from falling into the next category's inner switch, which would
					// overwrite localizedOperation.
					break;
					
				case 1020: 
					switch(nSubNr) {
						case 1:
							localizedOperation = session.getLocalization().getLocaleString("TXT_SESSION_OP_LOGIN"); break;
						case 2:
							localizedOperation = session.getLocalization().getLocaleString("TXT_SESSION_OP_LOGIN_AS_DEPUTY"); break;
						case 3:
							localizedOperation = session.getLocalization().getLocaleString("TXT_SESSION_OP_LOGOUT"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1025: 
					switch(nSubNr) {
						case 1:
							localizedOperation = session.getLocalization().getLocaleString("TXT_SESSION_OP_LOGIN_FAILURE"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				// Sub number 17 has no case here, so it is resolved by the default helper like any
				// other unlisted value.
				case 1030: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CREATE_USER"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CHANGE_USER_METATDATA"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_DELETE_USER"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CREATE_GROUP"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CHANGE_GROUP_METATDATA"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_DELETE_GROUP"); break;
						case 7: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CREATE_ROLE"); break;
						case 8: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CHANGE_ROLE_METADATA"); break;
						case 9: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_DELETE_ROLE"); break;
						case 10: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_ADD_ORGA_TO_GROUP"); break;
						case 11: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_REMOVE_ORGA_FROM_GROUP"); break;
						case 12: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_ADD_USER_TO_RULE"); break;
						case 13: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_REMOVE_USER_FROM_ROLE"); break;
						case 14: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_ADD_DEPUTY_TO_USER"); break;
						case 15: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_REMOVE_DEPUTY_FROM_USER"); break;
						case 16: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_SET_USER_STANDARD_PROP"); break;
						case 18: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CHANGE_PASSWORD"); break;
						case 19:
							localizedOperation = session.getLocalization().getLocaleString("TXT_ORGA_CHANGE_USER_ROLE"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				// Sub numbers 19 to 21 and anything above 31 have no fixed key and go to the
				// default helper.
				case 1040: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_GRANT_ENTRY"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_GRANT_ENTRY"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_DENY_ENTRY"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_DENY_ENTRY"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_DELEG_DENY_ENTRY"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_DELEG_GRANT_ENTRY"); break;
						case 7: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_DELEG_DENY_ENTRY"); break;
						case 8: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_DELEG_DENY_ENTRY"); break;
						case 9: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_DENY_DELEG_ADMIN"); break;
						case 10: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_DENY_DELEG_ADMIN"); break;
						case 11: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_DENY_CHANGE_OWNER"); break;
						case 12: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_DENY_CHANGE_OWNER"); break;
						case 13: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ACTI_INS_LEVELRIGHTS"); break;
						case 14: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_DEACTIV_INS_RIGHTS"); break;
						case 15: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_SHARED_ACL"); break;
						case 16: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_SHARED_ACL"); break;
						case 17: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REG_NONINFO_OBJECT"); break;
						case 18: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_UNREG_OBJ"); break;
						case 22: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CHANGE_OWNER"); break;
						case 23: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CHANGE_SECOBJ_TYPE"); break;
						case 24: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CHANGE_SECOBJ_TYPE_METADATA"); break;
						case 25: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_DELETE_SECOBJ_TYPE"); break;
						case 26: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CREATE_PERM"); break;
						case 27: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CHANGE_PERM_METADATA"); break;
						case 28: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_DELETE_PERM"); break;
						case 29: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_ADD_PERM_TO_SECOBJTYPE"); break;
						case 30: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_REMOVE_PERM_FROM_SECOBJ"); break;
						case 31: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_SET_SEC_OBJ_CREATE_PERM"); break;
						default: 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1045: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CHECK_PERM_FAILED"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CREATE_PERM_FAILED"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_DELEGATE_PERM_FAILED"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SEC_OP_CHECK_PERM_FOR_DOC_TREE_FAILED"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1050: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_CREATE_INFO_OBJ"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_UPDATE_INFO_OBJ"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DELETE_INFO_OBJ"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_CREATE_ATTR_DEFN"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_UPDATE_ATTR_DEFN"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DELETE_ATTR_DEFN"); break;	
						case 7: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_CREATE_ATTR_PROF"); break;
						case 8: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_UPDATE_ATTR_PROF"); break;			
						case 9: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DELETE_ATTR_PROF"); break;
						case 10: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_CREATE_ENUM"); break;
						case 11: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_UPDATE_ENUM"); break;
						case 12: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DEL_ENUM"); break;
						case 13: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_CREATE_MIMETYPE"); break;
						case 14: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DELETE_MIMETYPE"); break;
						case 15: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DELETE_MIMETYPE"); break;
						case 16: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_CREATE_NAMESPACE"); break;
						case 17: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_UPDATE_NAMESPACE"); break;
						case 18: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_SCHEMA_DELETE_NAMESPACE"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1060: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_RETENTION_OP_ADD_RULE"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_RETENTION_OP_CHANGE_RULE"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_RETENTION_OP_DELETE_RULE"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				// Sub numbers 6 to 14, 25 and 26 have no fixed key here and are resolved through
				// TXT_AUDIT_TRAIL_OP_TYPE_ plus the operation number, or the cached description.
				case 1080: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CREATE_DOC"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHANGE_DOC_METADATA"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_DELETE_DOC"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHECKIN"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHECKOUT"); break;
						case 15: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHANGE_VERSION_METADATA"); break;	
						case 16: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_ADD_CONTENT"); break;
						case 17: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHANGE_CONTENT"); break;			
						case 18: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_ADD_ANNO"); break;
						case 19: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHANGE_ANNO"); break;
						case 20: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_DELETE_ANNO"); break;
						case 21: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_ADD_SIG_LYR"); break;
						case 22: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_CHANGE_SIG_LYR"); break;
						case 23: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_DELETE_SIG_LYR"); break;
						case 24: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_CHANGE_DOCTYPE"); break;
						case 27: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_DOC_OP_DELETE_CONTENT"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1085: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_RETRIEVE_DOC_CONTENT"); break; 
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				// Sub numbers 11 to 14 fall to the default helper.
				case 1090: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CREATE_COMP_ENTITY"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CHANGE_COMP_ENTITY_METADATA"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_DELETE_COMP_ENTITY"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_READ_COMP_ENTITY"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CREATE_LOCALNODE"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_OP_CHANGE_LOCALNODE_METADATA"); break;
						case 7: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_DELTE_LOCALNODE"); break;			
						case 8: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CREATE_REL"); break; 
						case 9: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_UPDATE_REL"); break; 
						case 10: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_DELETE_REL"); break;
						case 15: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_MOVE_LOCALNODE"); break;
						case 16: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_DELETE_RELS_BY_SRC"); break;	
						case 17: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY"); break;	
						case 18: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY"); break;	
						case 19: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY"); break;	
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1092: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_READ_ROOT_NODE"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1095: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CREATE_COMP_STRUC_DEF"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_UPDATE_COMP_STRUC_DEF"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_DELETE_COMP_STRUC_DEF"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CREATE_GLOBAL_FOLDER_NODE"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_DELETE_GLOBAL_FOLDER_NODE"); break;			
						case 7: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_REL_MOVE_GLOBAL_FOLDER_NODE"); break;	
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1110: 
					switch(nSubNr) {
						case 1:
							localizedOperation = session.getLocalization().getLocaleString("TXT_LICENCE_IMPORT"); break; 
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1120: 
					switch(nSubNr) {

						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_CREATE_CONTENTREP"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_UPDATE_CONTENTREP"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_DELETE_CONTENTREP"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_CREATE_CONTENTREP_PART"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_UPDATE_CONTENTREP_PART"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_DELETE_CONTENTREP_PART"); break;
						case 7: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_CREATE_DATASTORE"); break;
						case 8: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_UPDATE_DATASTORE"); break;
						case 9: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_DELETE_DATASTORE"); break;
						case 10: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_CREATE_STORAGESYSTEM"); break;
						case 11: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_UPDATE_STORAGESYSTEM"); break;
						case 12: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_INS_OP_DELETE_STORAGESYSTEM"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1130: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_WBS_CREATE_WB"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_WBS_DELETE_WB"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1140: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_APP_OP_DEL_APP_METADATA"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_APP_OP_UPDATE_APP_METADATA"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_APP_OP_CREATE_APP_METADATA"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				// Besides 1 to 3, this category uses the sub numbers 101 to 103; others go to the
				// default helper.
				case 1160: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_PROCESS_INSTANCE_CREATED"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_PROCESS_INSTANCE_FINISHED"); break;
						case 101: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED"); break;
						case 102: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED"); break;
						case 103: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				case 1170: 
					switch(nSubNr) {
						case 1: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_TASK_READY"); break;
						case 2: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_TASK_STARTED"); break;
						case 3: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_TASK_COMPLETED"); break;
						case 4: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_TASK_SKIPPED"); break;
						case 5: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_TASK_CREATED"); break;
						case 6: 
							localizedOperation = session.getLocalization().getLocaleString("TXT_BPM_FYI_TASK_CREATED"); break;
						default : 
							localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
							break;
					}
					break;

				// Three-way choice: the invite text when the operation number equals the number
				// configured in the session, else the cached description when it is non-empty,
				// else a generic text.
				case 8000:
					if (nOperationType == session.getEvitaWebSession().getAuditTrailOperationNumberForInvite()) {
						localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED");
					} else if (desc != null && !"".equals(desc)) { 
						localizedOperation = desc;
					} else {
						localizedOperation = session.getLocalization().getLocaleString("TXT_OP_GLOBAL_USER_DEFINED");
					}
					break;

				// Same three-way choice as 8000, keyed on the session's sharing operation number
				// and using the other generic text.
				case 9000:
					if (nOperationType == session.getEvitaWebSession().getAuditTrailOperationNumberForSharing()) {
						localizedOperation = session.getLocalization().getLocaleString("TXT_AUDIT_TRAIL_LINK_SEND");
					} else if (desc != null && !"".equals(desc)) { 
						localizedOperation = desc;
					} else {
						localizedOperation = session.getLocalization().getLocaleString("TXT_OP_USER_DEFINED");
					}
					break;

				// Any category without an inner switch here, including 1100, 1105, 1150 and 1180
				// to 1210 that do have fixed names in the category method, is resolved only
				// through the default helper.
				default : 
					localizedOperation = getLocalizedAuditRecordOperationDefaultString(session, nOperationType, ot, nSubNr, desc);
					break;
			}
		} else {	// no OperationType found; show the operation key
			// The caller still gets an identifier for the record, the prefixed key, even when the
			// operation type is unknown to the cache.
			localizedOperation = operationKey;
		}
		return localizedOperation;
	}

	/**
	 * Returns the display name for the reference at the 1-based position referenceNr; references
	 * must hold at least referenceNr entries. For category 1160 with sub number 1, only position 2
	 * is filled, with the resolved process type. For every other category, only position 1 is
	 * filled, from the record's OBJECT_NAME property. All other positions, other 1160 sub numbers
	 * and records whose operation is not cached yield "".
	 */
	public static String getLocalizedAuditRecordReferenceName(WebSession session, int referenceNr, IAuditTargetReference[] references, IAuditRecord ar) {
		boolean first = (referenceNr == 1);
		boolean second = (referenceNr == 2);
		String toReferenceRep = "";
		// The index is referenceNr minus one, so 0 or a value above references.length throws
		// ArrayIndexOutOfBoundsException before any lookup.
		String refid = references[referenceNr-1].getReferenceId();
		int operationTypeNr = ar.getOperationTypeNr();
		String cat = AuditTrailHelper.getCategoryId(operationTypeNr);
		String operationKey = "00000014-0015-9000-0000-0000";
		operationKey += operationTypeNr;
		// Without a cached operation the method skips the switch and returns "" for every
		// position.
		OperationType ot = session.getAuditTrailCache().getOperation(operationKey);
		if (ot != null) {
			int nSubNr = ot.getSubNr();
			int nCategory = 0;
			try {
				nCategory = Integer.parseInt(cat);
			} catch (NumberFormatException nfEx) {
				//if exception parsing also no match for switch grouping in following code
			}
			switch(nCategory) {

			case 1160: 
				switch(nSubNr) {
				// Positions 1 and 3 stay empty for this sub number; only the second reference is
				// turned from an id into a name.
				case 1: 
					// die ReferenceEinträge enthalten bei den BPM-Nachrichten die ID und nicht den Namen. 
					// Entsprechend sind diese nachträglich aufzulösen und der Name oder dergleichen anzuhängen.
					if (second) {
						// The marker-prefixed id is assigned before the lookup, so it stays the
						// result when the process type is not found or when the workflow call
						// throws; the BlueLineException is logged, not passed on.
						try {
							// "#####" vorangestellt, damit der webCube Code im
							// AuditTrailDialog das Mapping vornehmen kann.
							toReferenceRep = "#####" + refid;
							//recherchiere ProzessType und nimm dann DisplayString dieses Objekts
							IProcessType pt = session.getWorkflowSessionCSB().getWorkflowService().getProcessType(refid);
							// The display string is computed with the underlying DMS session and
							// replaces the marker only when a process type was returned.
							if (pt != null) {
								toReferenceRep = pt.getDisplayString(session.getDMSSession().getSession());
							}
						} catch (BlueLineException ex) {
							LOG.error("", ex);
						}
					}
					break;
				default : 
					break;
				}
				break;

			default : 
				// A null or empty OBJECT_NAME leaves the result as "", so the first reference
				// never shows a blank placeholder from the record.
				if (first) {
					// die StringProperty OBJECT_NAME des ARs enthält den Namen des Objekts, auf das sich die Nachricht bezieht
					String toReferenceRepX = ar.getStringProperty(AuditTrailStringProperty.OBJECT_NAME);
					if (toReferenceRepX != null && !"".equals(toReferenceRepX)) {
						toReferenceRep = toReferenceRepX;
					}
				}
				break;
			}
		}
		return toReferenceRep;
	}

	/**
	 * Maps a reference's meta type description to a label. A null reference, a null description or
	 * any value not listed gives "". Example: "FOLDER" yields "REC-" followed by the TXT_NODE
	 * text, and "RECORD" yields the TXT_FOLDER text.
	 */
	public static String getLocalizedAuditRecordSchemaMetaNativeType(WebSession session,
			IAuditTargetReference iTargetReference) {
		
		if (iTargetReference == null) {
			return "";
		}
		
		String metaTypeDescription = iTargetReference.getMetaTypeDescription();
		
		// This check is required, because a switch on a null String throws NullPointerException.
		if (metaTypeDescription == null) {
			return "";
		}
		
		// A String switch compares with equals, so matching is case-sensitive: "document" falls to
		// the default and yields "".
		switch (metaTypeDescription) {
		case "DOCUMENT":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_DOCUMENT");
		case "RECORD":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_FOLDER");
		case "FOLDER":
			return "REC-" + EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_NODE");
		case "TASK":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_TASK");
		case "PROCESS":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_PROCESS");
		case "WORK_BASKET":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_WORKBASKET");
		case "DIRECTORY":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_DIRECTORY");
		case "FAVORITE":
			return EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_FAVORITES");
		default:
			return "";
		}
	
	}

	/**
	 * Returns the type label for the reference at the 1-based position nSchemaMetaType. It starts
	 * from that reference's native label and then overrides it for certain category and sub number
	 * pairs. Positions and pairs not handled below keep the native label, as do records whose
	 * operation is not in the cache.
	 */
	public static String getLocalizedAuditRecordSchemaMetaType(WebSession session, int nSchemaMetaType, IAuditTargetReference[] references, IAuditRecord ar) {
		boolean first = (nSchemaMetaType == 1);
		boolean second = (nSchemaMetaType == 2);
		boolean third = (nSchemaMetaType == 3);
		// references must hold at least nSchemaMetaType entries; position 0 or beyond the end
		// throws before the operation lookup.
		String toReferenceRep = LocalizationHelper.getLocalizedAuditRecordSchemaMetaNativeType(session, references[nSchemaMetaType-1]);
		int operationTypeNr = ar.getOperationTypeNr();
		String cat = AuditTrailHelper.getCategoryId(operationTypeNr);
		String operationKey = "00000014-0015-9000-0000-0000";
		operationKey += operationTypeNr;
		OperationType ot = session.getAuditTrailCache().getOperation(operationKey);
		if (ot != null) {
			int nSubNr = ot.getSubNr();
			int nCategory = 0;
			try {
				nCategory = Integer.parseInt(cat);
			} catch (NumberFormatException nfEx) {
				//if exception parsing also no match for switch grouping in following code
			}
			switch(nCategory) {

			// For this category the sub number is ignored: position 2 gets the user label,
			// position 3 the rights label, and every other position, including 1, is cleared to
			// "".
			case 1040: 
				// beim Security-Service sind die referenzierten Ziele nur grob klassifiziert
				if (second) {
					toReferenceRep = session.getLocalization().getLocaleString("TXT_BENUTZER");
				} else
				if (third) {
					toReferenceRep = session.getLocalization().getLocaleString("TXT_TITLE_RIGHTS_DLG");
				} else {
					toReferenceRep = "";
				}
				break;

			// Sub numbers 16, 17 and 27 share one mapping: position 2 becomes the representation
			// label and position 3 the part document label, while position 1 keeps its native
			// label.
			case 1080: 
				switch(nSubNr) {
				case 16: 
				case 17: 
				case 27: 
					if (second) {
						toReferenceRep = EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_REPRESENTATION");
					} else
					if (third) {
						toReferenceRep = EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_EXPORTVIEW_PARTDOC");
					}
					break;

				default: break;
				}
				break;

			// Same mapping as the three content sub numbers of 1080.
			case 1085: 
				switch(nSubNr) {
				case 1: 
					if (second) {
						toReferenceRep = EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_REPRESENTATION");
					} else
					if (third) {
						toReferenceRep = EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_EXPORTVIEW_PARTDOC");
					}
					break;

				default: break;
				}
				break;

			case 1090: 
				switch(nSubNr) {
				// Position 1 becomes the folder label, position 2 "REC - " with spaces plus the
				// node label, and position 3 is cleared; positions above 3 keep the native label.
				case 5: 
					if (first) {
						// the target is a folder
						toReferenceRep = EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_FOLDER");
					} else
					if (second) {
						toReferenceRep = "REC - " + EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_NODE");
					} else
					if (third) {
						// the link is untyped ...
						toReferenceRep = "";
					}
					break;
				case 8: 
				case 9: 
				case 10: 
					// Positions 3 and above get the link label; positions 1 and 2 keep their
					// native labels. The "REC-" prefix is added only when the first reference is a
					// RECORD and the record has a non-empty description. Example: first reference
					// RECORD, description "x" gives "REC-" plus the TXT_LINK text; with an empty
					// description only the TXT_LINK text is returned.
					if (first == false && second == false) {
						// the target are documents or records
						toReferenceRep = "";
						if ("RECORD".equals(references[0].getMetaTypeDescription()) &&
								ar.getDescription() != null && !ar.getDescription().isEmpty()
								) {
							toReferenceRep += "REC-";
						}
						toReferenceRep += EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_LINK");
					}
					break;

				default: break;
				}
				break;

			default:
				break;
			}
		}
		
		return toReferenceRep;
	}

	/**
	 * Tells whether a document has fulltext. A null document gives "", and a document without a
	 * representation list gives the TXT_NO text. Otherwise representations are scanned in order,
	 * and the first hit returns at once. A representation flagged as fulltext gives
	 * TXT_FULLTEXT_REP1. Failing that, and only for users with viewing rights, a fulltext part
	 * document gives TXT_FULLTEXT_REP2. Both texts are formatted with the representation's
	 * position.
	 */
	public static String getLocalizedFulltextContentString(WebSession session, IDocument doc) {
		String result = "";
		if (doc == null) {
			return result;
		}
		result = session.getLocalization().getLocaleString("TXT_NO");
		IRepresentation[] representations = doc.getRepresentationList();
		if (representations == null) {
			return result;
		}
		// Checked once before the loop; without these rights part documents are never inspected,
		// so only the representation-level flag can produce a hit.
		boolean hasRightsToRetrieveDocuments = BluelineHelper.hasInstanceRightsForViewing(session, doc);
		for (int indexOfRepresentation = 0; indexOfRepresentation < representations.length; indexOfRepresentation++) {
			IRepresentation representation = representations[indexOfRepresentation];
			if (representation.isFulltext()) {
				// The position is 1-based for display: a fulltext second representation, index 1,
				// is formatted with 2.
				result = MessageFormat.format(session.getLocalization().getLocaleString("TXT_FULLTEXT_REP1"), indexOfRepresentation + 1);
				return result;
			} else if (hasRightsToRetrieveDocuments) {
				int countOfSNO = representation.getPartDocumentCount();
				// Part documents are scanned only for a representation that is not itself
				// fulltext, so a representation's own flag always takes precedence over its parts.
				for (int indexOfSNO = 0; indexOfSNO < countOfSNO; indexOfSNO++) {
					if (representation.getPartDocument(indexOfSNO).isFulltext()) {
						result = MessageFormat.format(session.getLocalization().getLocaleString("TXT_FULLTEXT_REP2"), indexOfRepresentation + 1);
						return result;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds the login feedback text from the ticket's state and server error code. ticket must be
	 * non-null. State -1 is examined through the error code, the other listed states each map to
	 * one key, and any state not listed, such as 0 or 13, gives "". For server-side calls, failure
	 * branches append the contact-admin text.
	 */
	public static String getLocalizedLoginMessage(String username, WebSession session, boolean hasClientCertificate, boolean hasJavaSmartCardInterface, boolean isClientSide, ITicket ticket) {
		String message = "";
		boolean isFailed = false;
		int ticketState = ticket.getState();
		String serverErrorCode = ticket.getServerErrorCode();
		String serverErrorMessage = ticket.getServerErrorMessage();
		Intl intl = session.getLocalization();

		// A -1 ticket from an attempt with no username and neither a client certificate nor a
		// smart card interface is rewritten to state 5 before the main branch, so it shows the
		// unknown-user-or-password text and its error code is ignored.
		if (ticketState == -1) {
			if (username != null && !username.isEmpty()) {
				// nothing to do
			} else if (hasClientCertificate || hasJavaSmartCardInterface) {
				// nothing to do
			} else {
				ticketState = 5;
			}
		}
		if (ticketState == -1) {
			// Each code is compared with equals on the constant, so a null serverErrorCode simply
			// fails every test. The order matters: the seven ORGA codes first, then the JCE check
			// for client-side calls, then the SESSN0038 prefix, then the raw server message. A
			// client without JCE therefore sees the JCE text even for a SESSN0038 code.
			if ("ORGA0100I".equals(serverErrorCode)) {
				message = intl.getLocaleString("TXT_ORGA_LOGIN_FAILED_WRONG_PWD");
				isFailed = true;
			} else if ("ORGA0101I".equals(serverErrorCode)) {
				message = intl.getLocaleString("TXT_ORGA_ACCOUNT_LOGIN_DISALLOWED");
				isFailed = true;
			} else if ("ORGA0102I".equals(serverErrorCode)) {
				message = intl.getLocaleString("TXT_ORGA_ACCOUNT_MAX_FAILED_LOGINS_REACHED");
				isFailed = true;
			} else if ("ORGA0104I".equals(serverErrorCode)) {
				message = intl.getLocaleString("TXT_ORGA_ACCOUNT_INACTIVE");
				isFailed = true;
			} else if ("ORGA0106I".equals(serverErrorCode)) {
				message = intl.getLocaleString("TXT_ORGA_ACCOUNT_EXPIRED");
				isFailed = true;
			} else if ("ORGA0107I".equals(serverErrorCode)) {
				message = intl.getLocaleString("TXT_ORGA_ACCOUNT_LOGIN_DISABLED");
				isFailed = true;
			} else if ("ORGA0109I".equals(serverErrorCode)) {
				message = intl.getLocaleString("ERR_ORGA_LOGIN_BY_RESET_PASSWORT_TOKEN_FAILED");
				isFailed = true;
			} else if (isClientSide && !session.isJavaCryptographyExtensionAvailable()) {
				message = intl.getLocaleString("TXT_STATE_UNKNOWN_JCE_MISSING");
			} else if (serverErrorCode != null && serverErrorCode.startsWith("SESSN0038")) {
				message = intl.getLocaleString("TXT_SERVER_LOGIN_FAILED");
				isFailed = true;
			} else {
				// The server's message is passed through untranslated and is null when the ticket
				// carries none; isFailed stays false, so nothing is appended to it.
				message = serverErrorMessage;
			}
		} else if (ticketState == 5) {
			message = intl.getLocaleString("TXT_STATE_UNKNOWN_USER_OR_PW");
		} else if (ticketState == 9) {
			message = intl.getLocaleString("TXT_STATE_USER_IS_LOCKED");
			isFailed = true;
		} else if (ticketState == 11) {
			message = intl.getLocaleString("TXT_STATE_PASSWORD_INVALID");
		} else if (ticketState == 1) {
			message = intl.getLocaleString("TXT_STATE_PASSWORD_EMPTY");
		} else if (ticketState == 2) {
			message = intl.getLocaleString("TXT_STATE_PASSWORD_EXPIRED");
		} else if (ticketState == 3) {
			message = intl.getLocaleString("TXT_STATE_PASSWORD_EXISTS_IN_HISTORY");
		} else if (ticketState == 4) {
			// checkpasswordformat
			message = EvitaWebHelper.getErrorMessageOnPasswordInvalidFormat(serverErrorCode, intl, intl.getLocaleString("TXT_STATE_PASSWORD_VALIDATES_RULES"));
		}  else if (ticketState == 6) {
			message = intl.getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS");
		}  else if (ticketState == 7) {
			message = intl.getLocaleString("TXT_STATE_ENCRYPTIONMETHOD_NOT_SUPPORTED");
		} else if (ticketState == 8) {
			message = intl.getLocaleString("TXT_STATE_CHANGE_AT_FIRST_LOGIN");
		} else if (ticketState == 10) {
			message = intl.getLocaleString("TXT_STATE_NO_PASSWORD_SET");
		} else if (ticketState == 12) {
			message = intl.getLocaleString("TXT_STATE_ACCOUNT_EXPIRED");
		} else if (ticketState == 14) {
			message = intl.getLocaleString("TXT_STATE_MAXNO_USERS_REACHED");
		} else if (ticketState == 101) {
			message = intl.getLocaleString("TXT_STATE_USER_NOT_MEMBER_OF_ROLE");
		}
		// The hint is added only when the call is not client-side and a failure branch ran: the
		// seven ORGA codes, the SESSN0038 prefix or state 9. Example: ORGA0104I on the server
		// gives the inactive-account text, a space, then the TXT_CONTACT_ADMIN text.
		if (!isClientSide && isFailed) {
			message = message + " " + intl.getLocaleString("TXT_CONTACT_ADMIN");
		}
		return message;
	}

	/**
	 * A null document gives ""; otherwise the document's mutability value is passed to the int
	 * overload.
	 */
	public static String getLocalizedMutabilityString(WebSession session, IDocument doc) {
		String result = "";
		if (doc != null) {
			result = getLocalizedMutabilityString(session, doc.getMutability());
		}
		return result;
	}

	/**
	 * Values 0 to 5 each have their own key; any other value, such as -1 or 6, shows the
	 * TXT_MUTABLE_STATE_NOT_SPECIFIED text.
	 */
	public static String getLocalizedMutabilityString(WebSession session, int mutabilityValue) {
		String result = "";
		switch (mutabilityValue) {
		case 0: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_RECONSTRUCTABLE"); break;
		case 1: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_FROZEN"); break;
		case 2: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_CONTENT_FROZEN"); break;
		case 3: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_VERSIONABLE"); break;
		case 4: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_EXTENDABLE"); break;
		case 5: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_MUTABLE"); break;
		default:
			result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_NOT_SPECIFIED");
			break;
		}
		return result;
	}

	/**
	 * A null document gives ""; otherwise the release status is passed to the int overload.
	 */
	public static String getLocalizedReleaseStateString(WebSession session, IDocument doc) {
		String result = "";
		if (doc == null) {
			return result;
		}
		result = getLocalizedReleaseStateString(session, doc.getReleaseStatus());
		return result;
	}

	/**
	 * Values 0 to 4 each have a key, and value 4 reuses the key that mutability value 4 uses. Any
	 * other value shows the same text as 0.
	 */
	public static String getLocalizedReleaseStateString(WebSession session, int releaseStateValue) {
		String result = "";
		switch (releaseStateValue) {
		case 0: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_RELEASED"); break;
		case 1: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_BEINGPROCESSED"); break;
		case 2: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_SNAPSHOT"); break;
		case 3: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_HIDDEN"); break;
		case 4: result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_EXTENDABLE"); break;
		default:
			result = session.getLocalization().getLocaleString("TXT_MUTABLE_STATE_RELEASED");
			break;
		}
		return result;
	}

	/**
	 * Two outcomes for a non-null document, the no-hold text by default and the hold text when
	 * isRetentionHold() is true; a null document gives "".
	 */
	public static String getLocalizedRetentionHoldString(WebSession session, IDocument doc) {
		String result = "";
		if (doc == null) {
			return result;
		}
		result =session.getLocalization().getLocaleString("TXT_NO_RET_HOLD_DESCRIPTION");
		if (doc.isRetentionHold()) {
			result = session.getLocalization().getLocaleString("TXT_RET_HOLD_DESCRIPTION");
		}
		return result;
	}

	/**
	 * Unlike the document methods, this returns null, not "", when the task or its status is
	 * missing, so callers must check for null.
	 */
	public static String getLocalizedTaskStatus(WebSession session, ITask task) {
		if (task == null || task.getStatus() == null) {
			return null;
		}
		return getLocalizedTaskStatus(session, task.getStatus());
	}

	/**
	 * Each listed constant has a fixed key; a constant not listed is shown as its toString() text
	 * instead of a localized one.
	 */
	public static String getLocalizedTaskStatus(WebSession session, TaskStatus taskStatus) {
		switch (taskStatus) {
		case ACTIVE:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_ACTIVE");
		case AGENT_FAILED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_AGENT_FAILED");
		case CANCELED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_CANCELED");
		case COMPLETED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_COMPLETED");
		case COMPLETED_WITH_ERROR:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_COMPLETED_WITH_ERROR");
		case DISABLED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_DISABLED");
		case IGNORED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_IGNORED");
		case NOT_EXECUTABLE:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_NOT_EXECUTABLE");
		case NOT_EXECUTABLE_COMPLETED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED");
		case READY:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_READY");
		case READY_WITH_MISSING_RECEIVER:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_WITH_MISSING_RECEIVER");
		case SKIPPED:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_SKIPPED");
		case WAITING:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_WAITING");
		case WAITING_FOR_SUBTASK_COMPLETION:
			return session.getLocalization().getLocaleString("TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION");
		default:
			return taskStatus.toString();
		}
	}

	/**
	 * A null task or a null workflow type gives null; six constants have keys, and any other
	 * constant is shown through toString().
	 */
	public static String getLocalizedWorkflowType(WebSession session, ITask task) {
		if (task == null) {
			return null;
		}
		WorkflowType workflowType = task.getWorkflowType();
		if (workflowType == null) {
			return null;
		}
		switch (workflowType) {
		case AGENT:
			return session.getLocalization().getLocaleString("TXT_WORKFLOW_TYPE_AGENT");
		case BPMN2:
			return session.getLocalization().getLocaleString("TXT_WORKFLOW_TYPE_BPMN2");
		case DEPENDENCY:
			return session.getLocalization().getLocaleString("TXT_WORKFLOW_TYPE_DEPENDENCY");
		case HUMAN_TASK:
			return session.getLocalization().getLocaleString("TXT_WORKFLOW_TYPE_HUMAN_TASK");
		case REFERENCED:
			return session.getLocalization().getLocaleString("TXT_WORKFLOW_TYPE_REFERENCED");
		case STATECHART:
			return session.getLocalization().getLocaleString("TXT_WORKFLOW_TYPE_STATECHART");
		default:
			return workflowType.toString();
		}
	}

	/**
	 * Shared fallback for audit operations without a fixed key. It logs the operation at debug
	 * level and looks up "TXT_AUDIT_TRAIL_OP_TYPE_" plus the operation number. Only a text
	 * starting with "Resource Not Found" switches to the cached description, so an empty resource
	 * text is returned as is. Example: operation 1234 reads TXT_AUDIT_TRAIL_OP_TYPE_1234. ot must
	 * be non-null because getSednaId() is called on it; every caller is inside the ot != null
	 * branch.
	 */
	private static String getLocalizedAuditRecordOperationDefaultString(WebSession session, int operationTypeNr, OperationType ot, int nSubNr, String desc) {
		LOG.debug("Not explicitly localized by webCube:" + ot.getSednaId() + " : " + operationTypeNr + "  :   " + nSubNr + "  :  " + desc);
		String key = "TXT_AUDIT_TRAIL_OP_TYPE_" + operationTypeNr;
		String text = session.getLocalization().getLocaleString(key);
		if (text.startsWith("Resource Not Found")) {
			text = desc;
		}
		return text; 
	}
	
}
