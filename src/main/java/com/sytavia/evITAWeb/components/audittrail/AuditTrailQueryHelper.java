package com.sytavia.evITAWeb.components.audittrail;

import com.sytavia.blueline.IContentRepository;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.audittrail.IAuditTargetReference;
import com.sytavia.blueline.audittrail.IAuditTrailFactory;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.bluelineimpl.bpm.Task;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.model.CompoundEntityVersion;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 *
 * Implements some convenience methods to support the retrieval
 * of audit trail entries. 
 *
 */
public class AuditTrailQueryHelper {
    /**
     * Marked as private, since only static methods are inside this helper class.
     * 
     */
    private AuditTrailQueryHelper() {

    }

    /**
     * Sets the audit trail target reference for a information object.</p>
     * Furthermore this method collects the content repository linked to the
     * target 
     * reference.</p>
     *
     * @param webSession The web session </param>
     * @param informationObject The information object the audit trail entries
     * are to retrieve for </param>
     * @param targetReferences The found targets references are collected by
     * this set </param>
     * @param contentRepositories The content repositories mentioned at the found
     * target references are collected using this list </param>
     * @param auditTrailFactory Only used to create the target reference.</p>
     * For more details see {@link IAuditTrailFactory}
     * 
     */
    public static void setTargetReferenceForInformationObject(WebSession webSession,
																IInformationObject informationObject,
																Set<IAuditTargetReference> targetReferences,
																List<IContentRepository> contentRepositories,
																IAuditTrailFactory auditTrailFactory)
    {
        // The permission check runs before the null test, so it is evaluated even for a null
        // information object.
        boolean hasAuditTrailReadPermission = AuditTrailHelper
                .hasAuditTrailPermissionsOnDatabase(webSession,
                                                    informationObject);

        if (informationObject != null && hasAuditTrailReadPermission) {
            // Objects that are not Document, Record or ITask leave both targets empty, and
            // references are still created with those empty keys.
            String targetObjectExactVersion = "";
            String targetObjectAllVersions = "";

            /*
             * The target key for information object of the type Document is
             * different from the Records and the keys differ from the regarded
             * versions. If the information object is a Document, you have to 
             * add versioning to exact version target. You have no need for that
             * for all version targets. If the information object is a Record,
             * the situation is a little bit different: The exact version of the
             * record contains the VUUID. The VUUID is needed for the all 
             * version target. The target as DocumentID is needed for the exact
             * version target because the DocumentID of the record itself
             * contains versioning.
             */
			if (informationObject instanceof Document) {
				Document sednaDocument = (Document) informationObject;

				targetObjectExactVersion = sednaDocument.getSednaObject().getSednaId();
				targetObjectAllVersions = sednaDocument.getSednaObject().getVUUID();
			} else if (informationObject instanceof Record) {
				Record sednaRecord = (Record) informationObject;

				targetObjectExactVersion = ((DocumentID) informationObject
						.getDocumentID()).getDocumentId();
				CompoundEntityVersion firstVersion = sednaRecord
						.getSednaCompoundEntity().getFirstVersion();

				targetObjectAllVersions = firstVersion.getVUUID();
			} else if (informationObject instanceof ITask) {
				Task task = (Task) informationObject;
				targetObjectExactVersion = task.getSednaObject().getSednaId();
				// For tasks the all-versions target is the exact id plus the "_*" suffix, for
				// example "abc" becomes "abc_*".
				targetObjectAllVersions = targetObjectExactVersion + "_*";
			}

            String dataBaseInternalId = BluelineHelper
                    .getDataBaseInternalId(webSession, informationObject);

            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            ISession blSession = webSession.getDMSSession().getSession();
            IContentRepository contentRepository = documentServer
                    .getMetaDataConnector(blSession)
                    .getContentRepository(dataBaseInternalId);
            // A repository is added for every call, so the list may hold the same repository more
            // than once; the caller gets one entry per call.
            contentRepositories.add(contentRepository);

            IAuditTargetReference exactTargetRef = auditTrailFactory
                    .createTargetReference(dataBaseInternalId,
                                           targetObjectExactVersion, null,
                                           null);
            IAuditTargetReference allVersionsTargetRef = auditTrailFactory
                    .createTargetReference(dataBaseInternalId,
                                           targetObjectAllVersions, null, null);

            targetReferences.add(exactTargetRef);
            // Only the all-versions reference is null-checked; the exact reference is added as
            // returned.
            if (allVersionsTargetRef != null)
                targetReferences.add(allVersionsTargetRef);
        }
    }

    /**
     * Collects readable process instances whose main information object is the given object, found
     * through relationships that reference it.
     */
    private static List<IProcessInstance>
            findProcessInstancesWithSourceAsMainDocument(WebSession webSession,
                                                     IInformationObject informationObject)
                    throws EvitaWebException
    {
        List<IProcessInstance> collectedProcessInstances = 
                                                new ArrayList<IProcessInstance>();
        IDatabase[] databasesForSourceInformationObject = getDatabasesForSourceInformationObject(webSession,
                informationObject);
        
        ISession blSession = webSession.getDMSSession().getSession();
        IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        // The database array may be null when no BPM database passes the rights check, and it is
        // passed on that way.
        ILink[] referencingRelationships = documentServer
                .getReferencingRelationships(blSession,
                                             informationObject.getID(),
                                             true,
                                             databasesForSourceInformationObject);

        if (referencingRelationships == null
                || referencingRelationships.length == 0) {
            return collectedProcessInstances;
        }
        
        List<String> sourceDocumentIds = new ArrayList<String>();
        for (int i = 0; i < referencingRelationships.length; i++) {
            sourceDocumentIds.add(referencingRelationships[i].getSourceDocumentId());
        }

        IInformationObject[] informationObjects = null;
        if (!sourceDocumentIds.isEmpty()) {
            // Source objects are only loaded when the server implements the internal interface;
            // otherwise the result is always empty.
            if (documentServer instanceof IInternalDocumentServer) {
                IInternalDocumentServer internalDocumentServer = 
                                                                (IInternalDocumentServer) documentServer;
                informationObjects =
                        internalDocumentServer.getInformationObjectsByIDs(blSession,
                                sourceDocumentIds,
                                VersionIdentifier.EXACT_VERSION,
                                1,
                                true).getInformationObjects();
            }
        }

        if (informationObjects != null) {
            //There are maybe more then one process instances, referencing
            //the information object, so iterate over all of them!
            for (int i = 0; i < informationObjects.length; i++) {
                IInformationObject foundInformationObject =
                                                            informationObjects[i];

                if (foundInformationObject instanceof IProcessInstance) {
                    IProcessInstance processInstance =
                            (IProcessInstance) foundInformationObject;
                    if (processInstance.hasPermission(ProcessPermission.READ)) {
                        if (processInstance.getMainInformationObjectID() != null
                                && !processInstance.getMainInformationObjectID()
                                .isEmpty()) {
                            IDocumentID mainInformationObjectID =
                                    new DocumentID(processInstance.getMainInformationObjectID());
                            // Matching uses unique keys, so two ids of the same object with
                            // different wrappers still compare equal.
                            if (informationObject
                                    .getDocumentID()
                                    .getUniqueKey()
                                    .equals(mainInformationObjectID.getUniqueKey())) {
                                collectedProcessInstances.add(processInstance);
                            }
                        }
                    }
                }
            }
        }

        return collectedProcessInstances;
    }

    /**
     * Returns BPM databases where the session holds all four listed rights, or null rather than an
     * empty array when none qualify.
     */
    private static IDatabase[] getDatabasesForSourceInformationObject(WebSession webSession,
                                                                      IInformationObject sourceInformationObject)
            throws EvitaWebException
    {
        ISession blSession = webSession.getDMSSession().getSession();

        IDatabase[] result = null;
        List<IDatabase> databases = null;
        List<IDatabase> filteredDatabases = new ArrayList<IDatabase>();

        ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();

        if(webSession.getGlobalScripting()!= null){
            databases = webSession.getGlobalScripting()
                    .getDatabasesForReferencingRelationships(sourceInformationObject);
        }
        
        // Global scripting may supply the database list; only when it gives null are all BPM
        // databases of the session used.
        if (databases == null) {
            databases = new ArrayList<IDatabase>();
            Set<IBpmDatabase> bpmDatabases = blSession.getBpmDatabases();
            
            if(bpmDatabases != null){
                databases.addAll(bpmDatabases);
            }
        }

        for (IDatabase database : databases) {
            // Databases from scripting that are not BPM databases are dropped here.
            if (database instanceof IBpmDatabase) {
                if (securityManager.hasRight(blSession, database, 512L)
                        && securityManager.hasRight(blSession, database, 256L)
                        && securityManager.hasRight(blSession, database, 4L)
                        && securityManager.hasRight(blSession, database, 1L)) {
                    filteredDatabases.add(database);
                }
            }
        }

        if (!filteredDatabases.isEmpty()) {
            IDatabase[] databaseArray = new IDatabase[filteredDatabases.size()];
            filteredDatabases.toArray(databaseArray);
            result = databaseArray;
        }

        return result;
    }

    
    /**
     * Sets the audit trail target reference for the process instance that has
     * the source document as main document  
     * @param webSession
     * @param informationObject the main document
     * @param targetReferences
     * @param contentRepositories
     * @param auditTrailFactory
     * @throws EvitaWebException
     */
    public static void setTargetReferenceForMainInformationObjectInProcessInstances(WebSession webSession,
            IInformationObject informationObject,
            Set<IAuditTargetReference> targetReferences,
            List<IContentRepository> contentRepositories,
            IAuditTrailFactory auditTrailFactory)
                    throws EvitaWebException {

        List<IProcessInstance> processInstancesWithMainDocument = 
                findProcessInstancesWithSourceAsMainDocument(webSession, informationObject);

        if (!processInstancesWithMainDocument.isEmpty()) {
            for (IProcessInstance processInstance : processInstancesWithMainDocument
                    ) {

                String exactVersionTarget = null;
                String allVersionTarget = null;
                
                String dataBaseInternalId = BluelineHelper
                        .getDataBaseInternalId(webSession, processInstance);

                IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
                ISession blSession = webSession.getDMSSession().getSession();
                IContentRepository contentRepository = documentServer
                        .getMetaDataConnector(blSession)
                        .getContentRepository(dataBaseInternalId);
                contentRepositories.add(contentRepository);

                IDocumentID documentID = processInstance.getDocumentID();
                exactVersionTarget = documentID.getUniqueKey();
                // Process instances use the unique key as exact target and the key plus "_*" as
                // the all-versions target.
                allVersionTarget = exactVersionTarget + "_*";

                IAuditTargetReference exactVersionTargetRef = auditTrailFactory
                        .createTargetReference(dataBaseInternalId,
                                               exactVersionTarget,
                                               null, null);
                IAuditTargetReference allVersionsTargetRef = auditTrailFactory
                        .createTargetReference(dataBaseInternalId,
                                               allVersionTarget, null, null);

                // Unlike the single-object method, both references are added here without a null
                // check.
                targetReferences.add(exactVersionTargetRef);
                targetReferences.add(allVersionsTargetRef);
            }
        }
    }
}
