// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * ClassificationSchemeView of the document server.
 */
public interface IClassificationSchemeView extends IControl
{
	/** Shown on the dialog. */
	int POS_ON_DIALOG = 0;

	/** Shown before the dialog. */
	int POS_BEFORE_DIALOG = 1;

	/** Shown after the dialog. */
	int POS_AFTER_DIALOG = 2;

	/**
	 * Returns the auto numerate delimiter.
	 * @return the auto numerate delimiter
	 */
	String getAutoNumerateDelimiter();

	/**
	 * Returns the classification schemeid.
	 * @return the classification schemeid
	 */
	String getClassificationSchemeID();

	/**
	 * Returns the code delimiter.
	 * @return the code delimiter
	 */
	String getCodeDelimiter();

	/**
	 * Returns the code edit width.
	 * @return the code edit width
	 */
	int getCodeEditWidth();

	/**
	 * Returns the control pos.
	 * @return the control pos
	 */
	int getControlPos();

	/**
	 * Returns the default values.
	 * @return the default values
	 */
	List<String> getDefaultValues();

	/**
	 * Returns the dialog caption.
	 * @return the dialog caption
	 */
	String getDialogCaption();

	/**
	 * Returns the factor.
	 * @return the factor
	 */
	double getFactor();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the relationship operator.
	 * @return the relationship operator
	 */
	int getRelationshipOperator();

	/**
	 * Returns the splitter size.
	 * @return the splitter size
	 */
	int getSplitterSize();

	/**
	 * Returns the start nodeid.
	 * @return the start nodeid
	 */
	String getStartNodeID();

	/**
	 * Tells whether auto numerate.
	 * @return the auto numerate
	 */
	boolean isAutoNumerate();

	/**
	 * Tells whether compact mode.
	 * @return the compact mode
	 */
	boolean isCompactMode();

	/**
	 * Tells whether enabled.
	 * @return the enabled
	 */
	boolean isEnabled();

	/**
	 * Tells whether mandatory.
	 * @return the mandatory
	 */
	boolean isMandatory();

	/**
	 * Tells whether multi value.
	 * @return the multi value
	 */
	boolean isMultiValue();

	/**
	 * Tells whether retention base date.
	 * @return the retention base date
	 */
	boolean isRetentionBaseDate();

	/**
	 * Tells whether show code.
	 * @return the show code
	 */
	boolean isShowCode();

	/**
	 * Tells whether show code edit.
	 * @return the show code edit
	 */
	boolean isShowCodeEdit();

	/**
	 * Tells whether use check boxes.
	 * @return the use check boxes
	 */
	boolean isUseCheckBoxes();

	/**
	 * Tells whether write protected.
	 * @return the write protected
	 */
	boolean isWriteProtected();

	/**
	 * Returns the tool tip text.
	 * @param session the session
	 * @return the tool tip text
	 */
	String getToolTipText(ISession session);

	/**
	 * Returns the dialog caption.
	 * @param session the session
	 * @return the dialog caption
	 */
	String getDialogCaption(ISession session);
}
