// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * MaskedEdit of the document server.
 */
public interface IMaskedEdit
{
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
	 * Tells whether show proposals.
	 * @return the show proposals
	 */
	boolean isShowProposals();
}
