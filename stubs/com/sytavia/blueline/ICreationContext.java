// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Where a new document is created: the folder node or process it is filed into on archiving. */
public interface ICreationContext {
	/** Files the new document into the folder (record) on archiving. */
	void initLink(String folderId, String nodeId);

	/** Adds the new document to the process instance on archiving. */
	void initLinkFromProcessInstance(String processInstanceId);
}
