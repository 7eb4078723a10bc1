// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.IContentRepository;

/**
 * MetaDataConnector of the document server.
 */
public interface IMetaDataConnector
{
	/**
	 * Returns the content repository.
	 * @param value the value
	 * @return the content repository
	 */
	IContentRepository getContentRepository(String value);

	/**
	 * Returns the dictionaries.
	 * @return the dictionaries
	 */
	IDictionary[] getDictionaries();

	/**
	 * Returns the quick search definition.
	 * @param value the value
	 * @return the quick search definition
	 */
	IQuickSearchDefinition getQuickSearchDefinition(String value);

	/**
	 * Returns the quick search definitions.
	 * @return the quick search definitions
	 */
	IQuickSearchDefinition[] getQuickSearchDefinitions();

	/**
	 * Returns the quick search shortcut definition.
	 * @param value the value
	 * @return the quick search shortcut definition
	 */
	IQuickSearchShortcutDefinition getQuickSearchShortcutDefinition(String value);

	/**
	 * Returns the quick search shortcut definitions.
	 * @return the quick search shortcut definitions
	 */
	IQuickSearchShortcutDefinition[] getQuickSearchShortcutDefinitions();

	/**
	 * Performs: content repository by name.
	 * @param value the value
	 */
	IContentRepository getContentRepositoryByName(String value);

	/**
	 * Returns the dictionary.
	 * @param value the value
	 * @return the dictionary
	 */
	IDictionary getDictionary(String value);

	/**
	 * Performs: stamp definitions.
	 */
	IStampDefinition[] getStampDefinitions();
}
