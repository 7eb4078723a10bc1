/*
 * Audit trail tab cache that also keeps the search client object next to the inherited
 * preferences. The search object is null until set.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;

public class AuditTrailSearchTabCacheObject extends AuditTrailTabCacheObject {
	private AuditTrailSearchClientObject auditTrailSearchClientObject;

	public AuditTrailSearchClientObject getAuditTrailSearchClientObject() {
		return this.auditTrailSearchClientObject;
	}

	public void setAuditTrailSearchClientObject(AuditTrailSearchClientObject auditTrailSearchClientObject) {
		this.auditTrailSearchClientObject = auditTrailSearchClientObject;
	}
}
