package com.sytavia.evITAWeb.api.audittrail;

import com.sytavia.evITAWeb.api.components.IList;

/**
 * Scripting API view of the audit trail view.
 */
public interface IAuditTrailView extends IList {

}
