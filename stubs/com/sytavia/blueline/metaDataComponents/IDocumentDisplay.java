// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * DocumentDisplay of the document server.
 */
public interface IDocumentDisplay
{
	/**
	 * Returns the audit trail scope.
	 * @return the audit trail scope
	 */
	DocumentDisplayAuditTrailScope getAuditTrailScope();

	/**
	 * Returns the default item.
	 * @return the default item
	 */
	int getDefaultItem();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the item definition id.
	 * @param number the number
	 * @return the item definition id
	 */
	String getItemDefinitionId(int number);

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the visible feed entry categories.
	 * @return the visible feed entry categories
	 */
	List<DocumentDisplayFeedEntryCategory> getVisibleFeedEntryCategories();

	/**
	 * Tells whether item visible.
	 * @param number the number
	 * @return the item visible
	 */
	boolean isItemVisible(int number);

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the title.
	 * @param session the session
	 * @return the title
	 */
	String getTitle(ISession session);

	/**
	 * Tells whether show breadcrumb.
	 * @return the show breadcrumb
	 */
	boolean isShowBreadcrumb();
}
