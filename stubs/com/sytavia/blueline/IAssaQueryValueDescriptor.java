// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IAssaQueryValueDescriptor. */
public interface IAssaQueryValueDescriptor extends IQueryValueDescriptor {
	/** Sets the depth. */
	void setDepth(int number);

	/** Sets the minus words. */
	void setMinusWords(String[] texts);

	/** Sets the plus words. */
	void setPlusWords(String[] texts);

	/** Sets the relevance. */
	void setRelevance(int number);

	/** Sets the search text. */
	void setSearchText(String text);

	/** Sets the search type. */
	void setSearchType(boolean flag);
}
