package com.sytavia.cube.server.common;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesView;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.IFolderDefinitions;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveFolderClass;
import java.util.Date;
import org.apache.log4j.Logger;

public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService {

  private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);

  @Override
  public InformationObjectPropertiesView getInformationObjectProperties(String sessionId, String informationObjectId,
          String folderId, int objectType) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final ISession sedna = webSession.getDMSSession().getSession();
    final IDocumentServer ds = webSession.getDMSSession().getDocumentServer();

    final Intl localization = webSession.getLocalization();

    final InformationObjectPropertiesView propertyView = new InformationObjectPropertiesView();
    propertyView.setInformationObjectId(informationObjectId);
    propertyView.setInformationObjectType(objectType);
    final PropertyItemValues values = new PropertyItemValues();
    propertyView.setValues(values);
    try {
      // Resolves the object by id, folder and type; for a task it may come back null, in which
      // case the task branch below falls back to the session's local task map.
      IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, folderId,
              informationObjectId, objectType);
      final boolean isAFolder = GuiObjectHelper.isFolder(objectType);
      final boolean isATask = GuiObjectHelper.isTask(objectType);

      IDocument document = null;
      if (informationObject instanceof IDocument) {
        document = (IDocument) informationObject;
      }

      String recordDefinition = "";
      String recordDefinitionId = "";
      if (isAFolder) {
        // Retrieve the name of the underlying Record Definition.
        if (informationObject instanceof Record) {
          // Only a Record has a class id that maps to an archive folder class; other folder types
          // keep an empty record definition.
          final IArchiveFolderClass archiveFolderClass = ds.getArchiveFolderClass(
                  ((Record) informationObject).getClassID(),
                  sedna);
          if (null != archiveFolderClass) {
            // The raw compound structure definition id is the fallback display name when no folder
            // definition with that id is found; in that case recordDefinitionId stays empty.
            final String compoundStructureDefinitionId = ((ArchiveFolderClass) archiveFolderClass).getSednaObject()
                    .getCompoundStructureDefinitionId();

            recordDefinition = compoundStructureDefinitionId;

            // fetch the available folder definitions to resolve the id
            final IFolderDefinitions folderDefinitions = webSession.getRmSession().getFolderConnection()
                    .getFolderDefinitions();
            // Linear search through all folder definitions; the first one whose id matches wins.
            for (int i = 0; i < folderDefinitions.getCount(); i++) {
              final IFolderDefinition folderDefinition = folderDefinitions.getItem(i);
              if (folderDefinition.getID().equals(compoundStructureDefinitionId)) {
                recordDefinition = folderDefinition.getName();
                recordDefinitionId = folderDefinition.getID();
                break;
              }
            }
          }
        }

        // The compound structure definition id may be null, and the client expects a string, so it
        // is mapped to empty.
        if (recordDefinition == null) {
          recordDefinition = "";
        }
        values.addValue(PropertyItemValueId.RECORD_DEFINITION, recordDefinition, recordDefinition);
        values.addValue(PropertyItemValueId.RECORD_DEFINITION_ID, recordDefinitionId, recordDefinitionId);
      }

      // general properties
      {
        values.addValue(PropertyItemValueId.ID, informationObjectId, informationObjectId);

        if (isATask) {
          // A task held only in the workflow session's local task map is not found by the generic
          // lookup, so it is taken from that map instead. Only done for tasks, and only when the
          // lookup gave null.
          if ((informationObject == null)
                  && webSession.getWorkflowSessionCSB().getLocalTasks().containsKey(informationObjectId)) {
            informationObject = (IInformationObject) webSession.getWorkflowSessionCSB().getLocalTasks()
                    .get(informationObjectId);
          }

          if (informationObject instanceof ITask) {
            final ITask task = (ITask) informationObject;

            final String taskStatus = LocalizationHelper.getLocalizedTaskStatus(webSession, task);
            values.addValue(PropertyItemValueId.TASK_STATUS, taskStatus, taskStatus);

            final String taskWorkflowType = LocalizationHelper.getLocalizedWorkflowType(webSession, task);
            values.addValue(PropertyItemValueId.TASK_WORKFLOW_TYPE, taskWorkflowType, taskWorkflowType);

            final String instanceId = task.getProcessInstanceID();
            values.addValue(PropertyItemValueId.PROCESS_INSTANCE_ID, instanceId, instanceId);

            // Owner and database fields stay empty strings when the process instance has no owner
            // or no BPM database, so the client always receives every key.
            final IProcessInstance processInstance = task.getProcessInstance();
            if (processInstance != null) {
              String fullName = "";
              String databaseName = "";
              String databaseId = "";
              String databaseDisplayName = "";
              String ownerId = "";
              if (processInstance.getOwner() != null) {
                fullName = processInstance.getOwner().getFullName();
              }
              ownerId = processInstance.getOwnerID();
              if (processInstance.getBpmDatabase() != null) {
                databaseName = processInstance.getBpmDatabase().getDisplayName();
                databaseId = processInstance.getBpmDatabase().getDatabaseID();
                databaseDisplayName = processInstance.getBpmDatabase().getDatabaseName();
              }
              // Passes the session so the date is formatted for the user's locale settings.
              final String creationDate = DateHelper.getDateAsString(webSession, processInstance.getCreationDate(), true);
              final String modificationDate = DateHelper.getDateAsString(webSession,
                      processInstance.getLogicalModificationDate(), true);

              values.addValue(PropertyItemValueId.OWNER_ID, ownerId, ownerId);
              values.addValue(PropertyItemValueId.OWNER_FULLNAME, fullName, fullName);

              values.addValue(PropertyItemValueId.DATABASE_ID, databaseId, databaseId);
              values.addValue(PropertyItemValueId.DATABASE_NAME, databaseName, databaseName);
              values.addValue(PropertyItemValueId.DATABASE_SHORT_NAME, databaseDisplayName, databaseDisplayName);

              values.addValue(PropertyItemValueId.PROCESS_INSTANCE_CREATION_DATE, creationDate, creationDate);
              values.addValue(PropertyItemValueId.PROCESS_INSTANCE_MODIFICATION_DATE, modificationDate, modificationDate);
            }
          }
        } else {
          // Called with document, which is null for folders, so the helpers must cope with a
          // missing document for non-task objects.
          final String databaseId = BluelineHelper.getDataBaseId(webSession, document);
          final String databaseShortName = BluelineHelper.getDataBaseName(webSession, databaseId);
          final String databaseName = BluelineHelper.getDataBaseDisplayName(webSession, databaseId);

          values.addValue(PropertyItemValueId.DATABASE_ID, databaseId, databaseId);
          values.addValue(PropertyItemValueId.DATABASE_NAME, databaseName, databaseName);
          values.addValue(PropertyItemValueId.DATABASE_SHORT_NAME, databaseShortName, databaseShortName);
        }
      }

      // internal descriptor
      {
        // Every internal descriptor defined on the server is walked; the name decides which
        // property id, if any, the value fills. Unknown names are ignored.
        final IDescriptor[] internalDescriptors = ds.getInternalDescriptors(webSession.getDMSSession().getSession());

        // With no internal descriptors, only the record definition, id and database properties are
        // returned.
        if (internalDescriptors != null) {
          for (final IDescriptor descriptor : internalDescriptors) {
            /*
             * decide which property should be represented
             */
            final String name = descriptor.getName();
            IValueDescriptor valueDescriptor = null;
            try {
              // Not every object carries every internal descriptor; a runtime failure here is
              // logged at debug level only and the property is then reported as an empty string
              // instead of failing the whole view.
              valueDescriptor = informationObject.getDescriptor(descriptor);
            } catch (final RuntimeException re) {
              LOG.debug("Error fetching value for[" + name + "]", re);
            }
            IValue[] values1 = null;
            if (valueDescriptor != null) {
              values1 = valueDescriptor.getValues();
            }
            String value = "";
            Date dateValue = null;
            // Multi-valued descriptors are joined with ";" and no trailing separator, e.g. three
            // values a, b, c give "a;b;c". Dates are formatted for the session and booleans become
            // the localized yes/no text.
            if ((values1 != null) && (values1.length > 0)) {
              final int length = values1.length;
              for (int i = 0; i < length; i++) {
                final IValue iValue = values1[i];
                value = iValue.getStringRepresentation();

                if (iValue instanceof IDateValue) {
                  if (iValue != null) {
                    final IDateValue iDateValue = (IDateValue) iValue;
                    dateValue = iDateValue.getValue();
                  }
                  // dateValue keeps its last set value across elements of the same descriptor, so
                  // it must be assigned before formatting; it is reset to null for each new
                  // descriptor.
                  value = DateHelper.getDateAsString(webSession, dateValue, true);
                } else if (iValue instanceof IBooleanValue) {
                  final IBooleanValue booleanValue = (IBooleanValue) iValue;
                  if (booleanValue.getValue()) {
                    value = localization.getLocaleString("TXT_YES");
                  } else {
                    value = localization.getLocaleString("TXT_NO");
                  }
                }
                if (i != (length - 1)) {
                  value += ";";
                }
              }
            }
            // Fulltext is reported only for non-folder objects that really are documents, and its
            // text comes from the document rather than the raw descriptor value. It is added in
            // addition to, not instead of, the general mapping below.
            if ((!isAFolder) && (document != null) && name.equals("Fulltext")) {
              value = LocalizationHelper.getLocalizedFulltextContentString(webSession, document);
              values.addValue(PropertyItemValueId.FULLTEXT, value, value);
            }
            // general
            if (name.equals("ClassID")) {
              values.addValue(PropertyItemValueId.CLASS_ID, value, value);
            } else if (name.equals("ClassDisplayString")) {
              values.addValue(PropertyItemValueId.CLASS_NAME, value, value);
            } else if ((!isATask) && name.equals("OwnerID")) {
              values.addValue(PropertyItemValueId.OWNER_ID, value, value);
            } else if ((!isATask) && name.equals("OwnerFullName")) {
              values.addValue(PropertyItemValueId.OWNER_FULLNAME, value, value);
            } else if (name.equals("DocumentDisplayName")) {
              // Display name and type are computed from the object itself, so the joined
              // descriptor value is discarded for these two names.
              value = DisplayNameHelper.getDisplayName(webSession, informationObject);
              values.addValue(PropertyItemValueId.NAME,
                      value, value);
            } else if (name.equals("DocumentDisplayType")) {
              value = DisplayNameHelper.getDisplayType(webSession, informationObject);
              values.addValue(PropertyItemValueId.DESCRIPTION, value, value);
            } else if (name.equals("RetentionRule")) {
              values.addValue(PropertyItemValueId.RETENTION_RULE_NAME, value, value);
            } else if (name.equals("RetentionRuleID")) {
              values.addValue(PropertyItemValueId.RETENTION_RULE_ID, value, value);
            } else if (name.equals("RetentionBaseDate")) {
              values.addValue(PropertyItemValueId.RETENTION_RULE_DATE, value, value);
            } else if (name.equals("RetentionMinExpireDate")) {
              values.addValue(PropertyItemValueId.RETENTION_MIN, value, value);
            } else if (name.equals("RetentionMaxExpireDate")) {
              values.addValue(PropertyItemValueId.RETENTION_MAX, value, value);
            } else if (name.equals("RetentionExpired")) {
              values.addValue(PropertyItemValueId.RETENTION_EXPIRED, value, value);
            } else if (name.equals("RetentionHold")) {
              value = LocalizationHelper.getLocalizedRetentionHoldString(webSession, document);
              values.addValue(PropertyItemValueId.RETENTION_DELETION_HOLD, value, value);
            } else if (name.equals("DeletionDate")) {
              values.addValue(PropertyItemValueId.RM_DELETION_DATE, value, value);
            } else if (name.equals("DeletedByUserFullName")) {
              values.addValue(PropertyItemValueId.RM_DELETED_BY_NAME, value, value);
            } else if (name.equals("DeletedByUserID")) {
              values.addValue(PropertyItemValueId.RM_DELETED_BY_ID, value, value);
            } else if ((!isATask) && name.equals("ClassificationScheme")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_NAME, value, value);
            } else if ((!isATask) && name.equals("ClassificationSchemeID")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_ID, value, value);
            } else if ((!isATask) && name.equals("ClassificationSchemeNodeID")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_ELEMENT_ID, value, value);
            } else if ((!isATask) && name.equals("ClassificationSchemeNode")) {
              values.addValue(PropertyItemValueId.RECORD_PLAN_ELEMENT_NAME, value, value);
            } else if (!isATask) {
              // Folders expose only the three date fields; version, release and VUUID data apply
              // only to documents.
              if (isAFolder) {
                if (name.equals("CreationDate")) {
                  values.addValue(PropertyItemValueId.CREATION_DATE, value, value);
                } else if (name.equals("DocumentDate")) {
                  values.addValue(PropertyItemValueId.INSTANCE_DATE, value, value);
                } else if (name.equals("ModificationDate")) {
                  values.addValue(PropertyItemValueId.MODIFICATION_DATE, value, value);
                }
              } else {
                if (name.equals("CreationDate")) {
                  values.addValue(PropertyItemValueId.CREATION_DATE, value, value);
                } else if (name.equals("DocumentVersion")) {
                  values.addValue(PropertyItemValueId.VERSION, value, value);
                } else if (name.equals("DocumentVersionCreatorFullName")) {
                  values.addValue(PropertyItemValueId.VERSION_OWNER_FULLNAME, value, value);
                } else if (name.equals("DocumentVersionCreatorID")) {
                  values.addValue(PropertyItemValueId.VERSION_OWNER_ID, value, value);
                } else if (name.equals("DocumentDate")) {
                  values.addValue(PropertyItemValueId.INSTANCE_DATE, value, value);
                } else if (name.equals("ModificationDate")) {
                  values.addValue(PropertyItemValueId.MODIFICATION_DATE, value, value);
                } else if (name.equals("LastVersionNumber")) {
                  values.addValue(PropertyItemValueId.LATEST_VERSION_NUMBER, value, value);
                } else if (name.equals("LastVersion")) {
                  values.addValue(PropertyItemValueId.LATEST_VERSION, value, value);
                } else if (name.equals("CurrentVersion")) {
                  values.addValue(PropertyItemValueId.CURRENT_VERSION, value, value);
                } else if (name.equals("VersionComment")) {
                  values.addValue(PropertyItemValueId.VERSION_COMMENT, value, value);
                } else if (name.equals("ReleaseStatus")) {
                  value = LocalizationHelper.getLocalizedReleaseStateString(webSession, document);
                  values.addValue(PropertyItemValueId.RELEASE_STATUS, value, value);
                } else if (name.equals("VUUID")) {
                  values.addValue(PropertyItemValueId.VUUID, value, value);
                }
              }

              {
                // checkout states
                // ---------------------------------------------------
                boolean doubletCheckoutIsItem = false;
                // Only documents can be checked out; for folders document stays null and the state
                // is always reported as "no".
                if (document != null) {
                  doubletCheckoutIsItem = BluelineHelper.isCheckedOut(document, sedna);
                }

                // The checkout flag does not depend on the descriptor, yet it is added again for
                // each non-task descriptor in the loop. Any change to how addValue handles a
                // repeated id changes the result.
                String checkoutState = localization.getLocaleString("TXT_NO");

                if (doubletCheckoutIsItem) {
                  checkoutState = localization.getLocaleString("TXT_YES");
                }
                values.addValue(PropertyItemValueId.CHECKOUT, checkoutState, checkoutState);

                if (name.equals("CheckOutUserFullName")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_NAME, value, value);
                } else if (name.equals("CheckOutUserID")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_USER_ID, value, value);
                } else if (name.equals("CheckOutRole")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_ROLE, value, value);
                } else if (name.equals("CheckOutRoleID")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_ROLE_ID, value, value);
                } else if (name.equals("CheckOutDate")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_AT, value, value);
                } else if (name.equals("CheckOutPath")) {
                  values.addValue(PropertyItemValueId.CHECKOUT_PATH, value, value);
                } else if (name.equals("Mutability")) {
                  // Like release status and retention hold, mutability is localized from the
                  // document itself; for folders document is null and the helper receives null.
                  value = LocalizationHelper.getLocalizedMutabilityString(webSession, document);
                  values.addValue(PropertyItemValueId.MUTABILITY, value, value);
                }
              }
            } else if (isATask) {
              // tasks
              // ---------------------------------------------------
              if (name.equals("CreationDate")) {
                values.addValue(PropertyItemValueId.CREATION_DATE, value, value);
              } else if (name.equals("DocumentDate")) {
                values.addValue(PropertyItemValueId.INSTANCE_DATE, value, value);
              } else if (name.equals("ModificationDate")) {
                values.addValue(PropertyItemValueId.MODIFICATION_DATE, value, value);
              } else if (name.equals("TaskSubject")) {
                values.addValue(PropertyItemValueId.TASK_SUBJECT, value, value);
              } else if (name.equals("TaskUserInfo")) {
                values.addValue(PropertyItemValueId.TASK_USER_INFO, value, value);
              } else if (name.equals("TaskServerInfo")) {
                values.addValue(PropertyItemValueId.TASK_SERVER_INFO, value, value);
              } else if (name.equals("InstanceVersionNumericID")) {
                values.addValue(PropertyItemValueId.INSTANCE_VERSION_NUMBER, value, value);
              } else if (name.equals("TaskCurrentWorkbasketFullName")) {
                values.addValue(PropertyItemValueId.TASK_CURRENT_WORKBASKET_FULL_NAME, value, value);
              } else if (name.equals("TaskCurrentWorkbasketID")) {
                values.addValue(PropertyItemValueId.TASK_CURRENT_WORKBASKET_ID, value, value);
              } else if (name.equals("TaskStatusValue")) {
                values.addValue(PropertyItemValueId.TASK_STATUS_VALUE, value, value);
              } else if (name.equals("TaskWorkflowTypeValue")) {
                values.addValue(PropertyItemValueId.TASK_WORKFLOW_TYPE_VALUE, value, value);
              } else if (name.equals("ProcessInstanceSubject")) {
                values.addValue(PropertyItemValueId.PROCESS_INSTANCE_SUBJECT, value, value);
              } else if (name.equals("InstanceNumericID")) {
                values.addValue(PropertyItemValueId.INSTANCE_NUMBER, value, value);
              } else if (name.equals("ProcessInstanceDocumentCount")) {
                values.addValue(PropertyItemValueId.PROCESS_INSTANCE_DOCUMENT_COUNT, value, value);
              }
            } else if (isAFolder) {
              // records only
              // ---------------------------------------------------
              if (name.equals("Mutability")) {
                value = LocalizationHelper.getLocalizedMutabilityString(webSession, document);
                values.addValue(PropertyItemValueId.MUTABILITY, value, value);
              }
            }
          }
        }
      }

    } catch (final RuntimeException ex) {
      LOG.error("Exception created in service", ex);

      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return propertyView;
  }

  @Override
  public InformationTransferObject getInformationTransferObjectForTreeItem(String sessionId,
          String informationObjectReferenceString, String containerReferenceString,
          ICubeRibbonElement.CubeMenuElementLocation location)
          throws RPCException {
    // The session is resolved outside the try, so a failure to find it is not turned into an
    // RPCException by this method.
    final WebSession webSession = this.getWebSession(sessionId);
    try {

      final InformationTransferObject ito = InformationObjectHelper.getTreeNodeTransferObject(webSession,
              informationObjectReferenceString, containerReferenceString, location);
      return ito;

    } catch (final RuntimeException | EvitaWebException ex) {
      LOG.error("Failure in getInformationTransferObjectForTreeItem(objectReferenceString: "
              + informationObjectReferenceString + ";objectReferenceString: " + informationObjectReferenceString
              + ";cubeMenuElementLocation: " + location
              + ")",
              ex);
      // The RPCException is thrown here, so the null return only satisfies the compiler.
      ExceptionHandler.throwRPCException(webSession, ex);
      return null;
    }

  }

}
