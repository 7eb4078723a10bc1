// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client;

import com.sytavia.sedna.client.audittrailservice.AuditTrailService;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.sedna.client.bluelineimpl.system.ReportingService;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.documentservice.DocumentService;
import com.sytavia.sedna.client.metadataservice.ApplicationMetadataService;
import com.sytavia.sedna.client.model.Identifiable;
import com.sytavia.sedna.client.model.Node;
import com.sytavia.sedna.client.relationshipservice.RelationshipService;
import com.sytavia.sedna.client.schemaservice.SchemaService;
import com.sytavia.sedna.client.searchservice.SearchService;
import com.sytavia.sedna.client.securityservice.SecurityManagementService;
import com.sytavia.sedna.client.securityservice.SecurityService;
import com.sytavia.sedna.client.sessionservice.SessionService;

/** The server-side view of a user's session: its services. */
public class SEDNASession {
	private final Session session;

	/** Creates the view of a session. */
	public SEDNASession(Session session) {
		this.session = session;
	}

	/** Returns the session. */
	public Session getSession() {
		return session;
	}

	/** Returns the service for application metadata types. */
	public ApplicationMetadataService getApplicationMetadataManagementService() {
		return new ApplicationMetadataService();
	}

	/** Returns the service for application metadata. */
	public ApplicationMetadataService getApplicationMetadataService() {
		return new ApplicationMetadataService();
	}

	/** Returns the audit trail service. */
	public AuditTrailService getAuditTrailService() {
		return new AuditTrailService();
	}

	/** Returns the server node the session is connected to. */
	public Node getCurrentNode() {
		DocumentServer s = (DocumentServer) session.getDocumentServer();
		return new Node(s.getHost(), s.getPort());
	}

	/** Returns the customer (the system's id). */
	public String getCustomer() {
		return session.getSystem().getId();
	}

	/** Returns the document service. */
	public DocumentService getDocumentService() {
		return new DocumentService(session);
	}

	/** Returns the relationship service. */
	public RelationshipService getRelationshipService() {
		return new RelationshipService(session);
	}

	/** Returns the reporting service. */
	public ReportingService getReportingService() {
		return new ReportingService(session);
	}

	/** Returns the schema service. */
	public SchemaService getSchemaService() {
		return new SchemaService();
	}

	/** Returns the search service. */
	public SearchService getSearchService() {
		return new SearchService(session);
	}

	/** Returns the security management service. */
	public SecurityManagementService getSecurityManagementService() {
		return new SecurityManagementService();
	}

	/** Returns the security service. */
	public SecurityService getSecurityService() {
		return new SecurityService(session);
	}

	/** Returns the server the session is connected to. */
	public SEDNASession getSednaServer() {
		return this;
	}

	/** Whether the server runs processes for the customer (the in-memory server does for all). */
	public boolean isBpmSupported(String customer) {
		return session.isBpmServiceSupported();
	}

	/** Returns a property of the session's connection; the in-memory server is reached without SSL. */
	public String getSessionProperty(String name) {
		return name.endsWith(".usessl") ? "false" : null;
	}

	/** Returns the session service. */
	public SessionService getSessionService() {
		return new SessionService(session);
	}

	/** Returns the session's user in the server's model. */
	public Identifiable getUser() {
		return new Identifiable(session.getStoredUser().login, session.getStoredUser().name);
	}
}
