package com.sytavia.evITAWeb.api.audittrail;

/**
 * Scripting API view of the audit trail search dialog.
 */
public interface IAuditTrailSearchDialog {

}
