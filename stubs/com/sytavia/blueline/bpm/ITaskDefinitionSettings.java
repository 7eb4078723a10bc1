// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ClientType;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import java.util.Collection;
import java.util.List;

/**
 * TaskDefinitionSettings of the document server.
 */
public interface ITaskDefinitionSettings
{
	/**
	 * Returns the archive dialog type.
	 * @param clientType the client type
	 * @return the archive dialog type
	 */
	String getArchiveDialogType(ClientType clientType);

	/**
	 * Returns the archive dialog usage.
	 * @param clientType the client type
	 * @return the archive dialog usage
	 */
	TaskDefinitionMetaDataUsage getArchiveDialogUsage(ClientType clientType);

	/**
	 * Returns the archive classi ds.
	 * @return the archive classi ds
	 */
	Collection<? extends String> getArchiveClassIDs();

	/**
	 * Returns the archive class meta data selection.
	 * @return the archive class meta data selection
	 */
	TaskDefinitionMetaDataSelection getArchiveClassMetaDataSelection();

	/**
	 * Returns the document template meta data selection.
	 * @return the document template meta data selection
	 */
	TaskDefinitionMetaDataSelection getDocumentTemplateMetaDataSelection();

	/**
	 * Returns the document templates.
	 * @return the document templates
	 */
	List<IDocumentTemplate> getDocumentTemplates();

	/**
	 * Returns the filing environmenti ds.
	 * @return the filing environmenti ds
	 */
	List<String> getFilingEnvironmentIDs();

	/**
	 * Tells whether filing environment meta data selection.
	 * @return the filing environment meta data selection
	 */
	TaskDefinitionMetaDataSelection getFilingEnvironmentMetaDataSelection();

	/**
	 * Returns the process display type.
	 * @param clientType the client type
	 * @return the process display type
	 */
	String getProcessDisplayType(ClientType clientType);

	/**
	 * Returns the process display usage.
	 * @param clientType the client type
	 * @return the process display usage
	 */
	TaskDefinitionMetaDataUsage getProcessDisplayUsage(ClientType clientType);
}
