// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * MultiValueEdit of the document server.
 */
public interface IMultiValueEdit
{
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
	 * Returns the minimum input length.
	 * @return the minimum input length
	 */
	int getMinimumInputLength();

	/**
	 * Returns the minimum proposal filter length.
	 * @return the minimum proposal filter length
	 */
	int getMinimumProposalFilterLength();

	/**
	 * Returns the relationship operator.
	 * @return the relationship operator
	 */
	int getRelationshipOperator();

	/**
	 * Tells whether compact mode.
	 * @return the compact mode
	 */
	boolean isCompactMode();

	/**
	 * Tells whether show edit.
	 * @return the show edit
	 */
	boolean isShowEdit();

	/**
	 * Tells whether show proposals.
	 * @return the show proposals
	 */
	boolean isShowProposals();

	/**
	 * Returns the dialog caption.
	 * @param session the session
	 * @return the dialog caption
	 */
	String getDialogCaption(ISession session);
}
