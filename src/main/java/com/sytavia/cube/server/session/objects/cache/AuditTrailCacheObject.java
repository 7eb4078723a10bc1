/*
 * Mutable holder for a single audit category, which is null until set.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.sedna.client.model.AuditCategory;

public class AuditTrailCacheObject {
	private AuditCategory auditCategory = null;
	
	public AuditCategory getAuditCategory() {
		return auditCategory;
	}
	
	public void setAuditCategory(AuditCategory auditCategory) {
		this.auditCategory = auditCategory;
	}
}
