// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.ProcessDisplayOverviewItem;
import com.sytavia.blueline.metaDataComponents.CommentsPaneLocation;
import com.sytavia.blueline.metaDataComponents.ProcessDisplayFeedEntryCategory;
import java.util.List;

/**
 * ProcessDisplay of the document server.
 */
public interface IProcessDisplay
{
	/**
	 * Returns the audit trail scope.
	 * @return the audit trail scope
	 */
	ProcessDisplayAuditTrailScope getAuditTrailScope();

	/**
	 * Returns the default process display item.
	 * @return the default process display item
	 */
	ProcessDisplayItem getDefaultProcessDisplayItem();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the refinement result dlg definitionid.
	 * @return the refinement result dlg definitionid
	 */
	String getRefinementResultDlgDefinitionID();

	/**
	 * Returns the visible feed entry categories.
	 * @return the visible feed entry categories
	 */
	List<ProcessDisplayFeedEntryCategory> getVisibleFeedEntryCategories();

	/**
	 * Returns the definitionid.
	 * @param processDisplayItem the process display item
	 * @return the definitionid
	 */
	String getDefinitionID(ProcessDisplayItem processDisplayItem);

	/**
	 * Tells whether item visible.
	 * @param processDisplayItem the process display item
	 * @return the item visible
	 */
	boolean isItemVisible(ProcessDisplayItem processDisplayItem);

	/**
	 * Tells whether overview item visible.
	 * @param processDisplayOverviewItem the process display overview item
	 * @return the overview item visible
	 */
	boolean isOverviewItemVisible(ProcessDisplayOverviewItem processDisplayOverviewItem);

	/**
	 * Returns the comments pane location.
	 * @return the comments pane location
	 */
	CommentsPaneLocation getCommentsPaneLocation();

	/**
	 * Returns the refinement method.
	 * @return the refinement method
	 */
	String getRefinementMethod();
}
