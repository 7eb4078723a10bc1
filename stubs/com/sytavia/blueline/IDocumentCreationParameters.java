// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.metaDataComponents.MailImportMode;

/** Stand-in for IDocumentCreationParameters. */
public interface IDocumentCreationParameters {
	/** Sets the extract mail attachments. */
	void setExtractMailAttachments(boolean flag);

	/** Sets the mail import mode. */
	void setMailImportMode(MailImportMode mailImportMode);
}
