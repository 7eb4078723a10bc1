// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.audittrailservice;

import java.util.LinkedHashSet;
import java.util.Set;

import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.model.ActivationMode;
import com.sytavia.sedna.client.model.AuditCategory;
import com.sytavia.sedna.client.model.OperationType;

/**
 * The audit trail catalogue of the in-memory server: the categories of the definitions file
 * (audit.&lt;number&gt;), audited per content repository, and their operations ("sub number:name"),
 * whose numbers are the category's number times 10000 plus the sub number.
 */
public class AuditTrailService {
	private static final String CATEGORY_ID = "00000014-0016-9000-0000-00000000";
	private static final String OPERATION_ID = "00000014-0015-9000-0000-0000";

	/** Returns the audit categories. */
	public Set<AuditCategory> findAllAuditCategories() {
		Set<AuditCategory> s = new LinkedHashSet<AuditCategory>();
		for (String nr : Definitions.ids("audit")) {
			s.add(new AuditCategory(CATEGORY_ID + nr, Definitions.get("audit." + nr + ".name"), Integer.parseInt(nr), ActivationMode.CONTENT_REPOSITORY));
		}
		return s;
	}

	/** Returns the operation types of a category. */
	public Set<OperationType> findAllOperationTypes(String categoryId) {
		Set<OperationType> s = new LinkedHashSet<OperationType>();
		String nr = categoryId.startsWith(CATEGORY_ID) ? categoryId.substring(CATEGORY_ID.length()) : categoryId;
		for (String operation : Definitions.list("audit." + nr + ".operations")) {
			int colon = operation.indexOf(':');
			int sub = Integer.parseInt(operation.substring(0, colon).trim());
			int number = Integer.parseInt(nr) * 10000 + sub;
			s.add(new OperationType(OPERATION_ID + number, operation.substring(colon + 1).trim(), number, sub, CATEGORY_ID + nr));
		}
		return s;
	}

	/** Returns the operation type with that number, or null. */
	public OperationType findOperationTypeByNr(Integer nr) {
		for (OperationType t : findAllOperationTypes(String.valueOf(nr / 10000))) {
			if (t.getOperationTypeNr() == nr) {
				return t;
			}
		}
		return null;
	}
}
