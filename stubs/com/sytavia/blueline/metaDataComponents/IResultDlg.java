// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * ResultDlg of the document server.
 */
public interface IResultDlg
{
	/**
	 * Tells whether aggregation summaryid.
	 * @return the aggregation summaryid
	 */
	String getAggregationSummaryID();

	/**
	 * Returns the alternative result dlg definitioni ds.
	 * @return the alternative result dlg definitioni ds
	 */
	List<String> getAlternativeResultDlgDefinitionIDs();

	/**
	 * Returns the auto expand group depth.
	 * @return the auto expand group depth
	 */
	int getAutoExpandGroupDepth();

	/**
	 * Returns the color mappings.
	 * @return the color mappings
	 */
	IColorMapping[] getColorMappings();

	/**
	 * Returns the controls.
	 * @return the controls
	 */
	IResultControl[] getControls();

	/**
	 * Returns the default adaptive cardid.
	 * @return the default adaptive cardid
	 */
	String getDefaultAdaptiveCardID();

	/**
	 * Returns the hot spot line count.
	 * @return the hot spot line count
	 */
	int getHotSpotLineCount();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the label.
	 * @return the label
	 */
	String getLabel();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the result type.
	 * @return the result type
	 */
	int getResultType();

	/**
	 * Returns the row footnote format string.
	 * @return the row footnote format string
	 */
	String getRowFootnoteFormatString();

	/**
	 * Returns the row footnote line count.
	 * @return the row footnote line count
	 */
	int getRowFootnoteLineCount();

	/**
	 * Returns the version list determination.
	 * @return the version list determination
	 */
	ResultDlgVersionListDetermination getVersionListDetermination();

	/**
	 * Tells whether auto extend version attributes.
	 * @return the auto extend version attributes
	 */
	boolean isAutoExtendVersionAttributes();

	/**
	 * Tells whether offer type specific adaptive cards.
	 * @return the offer type specific adaptive cards
	 */
	boolean isOfferTypeSpecificAdaptiveCards();

	/**
	 * Tells whether optimize view for fulltext.
	 * @return the optimize view for fulltext
	 */
	boolean isOptimizeViewForFulltext();

	/**
	 * Tells whether override breadcrumb databases.
	 * @return the override breadcrumb databases
	 */
	boolean isOverrideBreadcrumbDatabases();

	/**
	 * Tells whether override breadcrumb search range.
	 * @return the override breadcrumb search range
	 */
	boolean isOverrideBreadcrumbSearchRange();

	/**
	 * Tells whether show breadcrumb.
	 * @return the show breadcrumb
	 */
	boolean isShowBreadcrumb();

	/**
	 * Tells whether show column lines.
	 * @return the show column lines
	 */
	boolean isShowColumnLines();

	/**
	 * Tells whether show counter column.
	 * @return the show counter column
	 */
	boolean isShowCounterColumn();

	/**
	 * Tells whether show hot spots.
	 * @return the show hot spots
	 */
	boolean isShowHotSpots();

	/**
	 * Tells whether show row lines.
	 * @return the show row lines
	 */
	boolean isShowRowLines();

	/**
	 * Tells whether single value descriptors only.
	 * @return the single value descriptors only
	 */
	boolean isSingleValueDescriptorsOnly();

	/**
	 * Tells whether use alternating row colors.
	 * @return the use alternating row colors
	 */
	boolean isUseAlternatingRowColors();

	/**
	 * Tells whether use mime type icon.
	 * @return the use mime type icon
	 */
	boolean isUseMimeTypeIcon();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}
