// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * ArchiveDlg of the document server.
 */
public interface IArchiveDlg extends IDialog
{
	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the label.
	 * @return the label
	 */
	ILabel getLabel();

	/**
	 * Returns the title.
	 * @return the title
	 */
	String getTitle();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the type.
	 * @return the type
	 */
	String getType();
}
