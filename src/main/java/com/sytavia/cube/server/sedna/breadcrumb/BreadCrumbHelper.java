package com.sytavia.cube.server.sedna.breadcrumb;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IDescriptorBreadcrumbDefinition;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.Map;

/**
 * Static lookups for breadcrumb definitions; webSession is dereferenced without a null check.
 */
public class BreadCrumbHelper {

	/**
	 * Get the database breadcrumb definition for a document.
	 * 
	 * @param webSession
	 * 			  Current user session.
	 * @param document
	 * 			  Document which database breadcrumb definition is desired.
	 * @return Database breadcrumb definition for a document or <code>null</code>
	 * 			The value is <code>null</code> if the document is <code>null</code>,
	 * 			if the document doesn't belong to any document class,
	 * 			if there is no definition for the given document class,
	 *  		or if there is no database with the corresponding ID.
	 */
	public static IDatabaseBreadcrumbDefinition[] getDataBaseBreadCrumbDefinition(final WebSession webSession, final IDocument document) {
		if (document != null && document.getArchiveClass() != null) {

			final IArchiveClass archiveClass = document.getArchiveClass();
			// The document's database ID is what a database breadcrumb definition must list to be
			// returned.
			final String dataBaseId = BluelineHelper.getDataBaseId(webSession, document);
			final String breadcrumbDefinitionId = archiveClass.getBreadcrumbDefinitionId();

			final IBreadcrumbDefinition breadcrumbDefinition = webSession.getDoxisServer().getDocumentServer()
					.getBreadcrumbDefinition(webSession.getDMSSession().getSession(), breadcrumbDefinitionId);

			if (breadcrumbDefinition == null) {
				return null;
			}
			
			final IDatabaseBreadcrumbDefinition[] databaseBreadcrumbDefinitions = breadcrumbDefinition.getDatabaseBreadcrumbDefinitions();

			// With no database definitions the method returns null rather than an empty array.
			if (databaseBreadcrumbDefinitions != null) {
				
				// Find database breadcrumb definition of the database with ID "dataBaseId".
				final CrossVector<IDatabaseBreadcrumbDefinition> dataBaseBreadCrumb = new CrossVector<>();
				
				for (int i = 0; i < databaseBreadcrumbDefinitions.length; i++) {
					final IDatabaseBreadcrumbDefinition databaseBreadcrumbDef = databaseBreadcrumbDefinitions[i];
					final String[] databaseIDs = databaseBreadcrumbDef.getDatabaseIDs();
					// A definition with a null ID array is skipped; a null entry inside the array
					// would throw.
					if (databaseIDs != null) {
						for (int j = 0; j < databaseIDs.length; j++) {
							final String databaseID = databaseIDs[j];
							if (databaseID.equals(dataBaseId)) {
								dataBaseBreadCrumb.add(databaseBreadcrumbDef);
								// Stops after the first matching ID so a definition listing the
								// database twice is added only once.
								break;
							}
						}
					}
				}
				
				// Return database breadcrumb definition of the database with ID "dataBaseId".
				return dataBaseBreadCrumb.toArray(new IDatabaseBreadcrumbDefinition[dataBaseBreadCrumb.size()]);
			}
		}

		return null;
	}

	/**
	 * Get the descriptor breadcrumb definition for the desired descriptor.
	 * 
	 * @param webSession
	 * 			  Current user session.
	 * @param dataBaseBreadCrumbDefinition
	 * 			  Database breadcrumb definition to which the descriptor breadcrumb definition belongs.
	 * @param descriptorId
	 * 			  ID of the descriptor which descriptor breadcrumb definition is desired.
	 * @return Descriptor breadcrumb definition for the desired descriptor or <code>null</code>.
	 * 		   The value is <code>null</code> if database breadcrumb definition <code>null</code>
	 * 		   or if the descriptor breadcrumb definition doesn't exists.
	 */
	public static IDescriptorBreadcrumbDefinition getDescriptorBreadcrumbDefinition(final WebSession webSession, final IDatabaseBreadcrumbDefinition dataBaseBreadCrumbDefinition,
																						final String descriptorId) {
		IDescriptorBreadcrumbDefinition descriptorDef = null;
		if ((descriptorId != null) && (dataBaseBreadCrumbDefinition != null)) {
			
			final IDescriptorBreadcrumbDefinition[] descriptorBreadcrumbDefs = dataBaseBreadCrumbDefinition.getDescriptorBreadcrumbDefinitions();
			
			if (descriptorBreadcrumbDefs != null) {
				for (int i = 0; i < descriptorBreadcrumbDefs.length; i++) {
					final IDescriptorBreadcrumbDefinition descriptorBreadcrumbDef = descriptorBreadcrumbDefs[i];
					// The first descriptor definition with an equal ID wins; comparison is
					// case-sensitive and a null descriptor ID would throw.
					if (descriptorBreadcrumbDef.getDescriptorID().equals(descriptorId)) {
						descriptorDef = descriptorBreadcrumbDef;
						break;
					}
				}
			}
		}

		return descriptorDef;
	}

	/**
	 * Get the mapping between the column index field and the display value field
	 * from string matrix for a descriptor breadcrumb definition.
	 * 
	 * @param webSession
	 * 			  Current user session.
	 * @param descriptorBreadcrumbDef
	 * 			  Descriptor breadcrumb definition to which the string matrix belongs.
	 * @return The mapping between the column index field and the display value field
	 * 		   from string matrix for a descriptor breadcrumb definition or <code>null</code>.
	 * 		   The value is <code>null</code> if descriptor breadcrumb definition is <code>null</code>,
	 * 		   or there is no string matrix assigned to the descriptor breadcrumb definition.
	 */
	public static Map<String, String> getStringMatrixForDescriptorBreadcrumbDefinition(final WebSession webSession,
																						final IDescriptorBreadcrumbDefinition descriptorBreadcrumbDef) {
		Map<String, String> descriptorResultMap = null;
		
		if (descriptorBreadcrumbDef != null) {
			
			final String assignedStringMatrixId = descriptorBreadcrumbDef.getAssignedStringMatrixID();
			
			// A null or empty string matrix ID means no display mapping, so null is returned.
			if (assignedStringMatrixId != null && !"".equals(assignedStringMatrixId)) {
				final int displayColumnForResults = descriptorBreadcrumbDef.getAssignedStringMatrixDisplayColumn();
				final int indexColumnForResults = descriptorBreadcrumbDef.getAssignedStringMatrixIndexColumn();

				// Display and index columns are passed to the session cache, which builds the
				// mapping from them.
				descriptorResultMap = webSession.getCache().getResultDescriptorGlobalValueListMappingMap(
						assignedStringMatrixId, displayColumnForResults, indexColumnForResults,
						webSession);
			}
		}
		
		return descriptorResultMap;
	}
}
