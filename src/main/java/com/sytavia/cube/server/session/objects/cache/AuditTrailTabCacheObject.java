/*
 * Keeps audit trail preferences as the inherited grid state, starting with a fresh instance.
 * getPreferences casts, so a grid state of another type set through the parent would throw
 * ClassCastException.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.client.audittrail.AuditTrailPreferences;

public class AuditTrailTabCacheObject extends TabCacheObject {
	public AuditTrailTabCacheObject() {
		setGridState(new AuditTrailPreferences());
	}

	public AuditTrailPreferences getPreferences() {
		return (AuditTrailPreferences) getGridState();
	}

	public void setPreferences(AuditTrailPreferences preferences) {
		setGridState(preferences);
	}
}
