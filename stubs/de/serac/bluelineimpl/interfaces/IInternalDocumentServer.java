// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.IValueDescriptor;

/** Implementation side of a document server. */
public interface IInternalDocumentServer extends IDocumentServer {
	/** @return the host name of the server */
	String getSeratioServerName();

	/** @return the Kerberos service principal name of the server, or null */
	String getServicePrincipalName();

	/** @return a ticket for an existing server session */
	ITicket loginBySessionTicket(ISystem system, String sessionID, boolean renew);

	/** @return a value descriptor holding the display values of the ids */
	IValueDescriptor resolveDescriptorValues(ISession session, IDescriptor descriptor, String[] ids);
}
