// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.audittrail;

import com.sytavia.blueline.audittrail.IAuditRecord;

/** Base of the audit records of the server (the in-memory server records none). */
public abstract class BlAuditRecord implements IAuditRecord {
}
