package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.dms.RoleChangeResult;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.KeyChangeView;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.guiObjects.folder.FolderInformation;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.mail.MailHelper;
import com.sytavia.cube.server.common.mail.SendDocumentDialog;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.dms.searchselector.ControlMappingConfiguration;
import com.sytavia.cube.server.dms.searchselector.SearchSelectorHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.searchmasks.SearchMasks;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.apache.log4j.Logger;

/**
 * The Class DMSServiceImpl.
 */
@SuppressWarnings({ "nls", "serial" })
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {

  /** The Constant log. */
  public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

  /**
   * Gets the filing view.
   *
   * @param environment the environment
   * @param filingObjects the external documents to add to the process instance
   * @param evitaWebLocal the evita web local
   * @param categoryFilingMapping the category filing mapping
   * @param useOtherIndices the useAdditionalFilingPaths
   * @return the filing view
   * @throws RPCException the RPC exception
   */
  @Override
  public FilingView getFilingView(final FilingEnvironmentObject environment,
                                  final CrossVector<String> filingObjects,
                                  final String evitaWebLocal,
                                  final String categoryFilingMapping,
                                  final boolean useOtherIndices,
                                  final String sessionId,
                                  final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    // The view is built before the try block, so failures while building it are not caught by the
    // handlers below.
    final FilingView filingView = this.getFilingView(environment, evitaWebLocal, categoryFilingMapping, useOtherIndices, sessionId, objectId);
    try {
      final ArchiveGlobalObject archiveObject = ArchiveGlobalObject.getArchiveObjectFromSession(objectId, webSession);
      if(archiveObject != null && environment.hasProcessDefinitions() == true) {
        final ProcessInstance processInstance = archiveObject.getProcessInstance();
        if(processInstance != null) {
          final String initiator = environment.getSourceId();
          final int initiatorType = environment.getSourceOperationType();
          // The workbasket is reassigned only when the filing comes from a source with operation
          // type 3 and has a non-empty source id.
          if(initiator != null && "".compareTo(initiator) != 0 && initiatorType == 3) {
            processInstance.changeWorkBasket(initiator);
            filingView.setTargetRecepient(initiator);
          }
          // The documents view gets one row per external document, and the ids are copied into an
          // array for the process instance.
          if(filingObjects != null && !filingObjects.isEmpty()) {
            filingView.getDocumentsView().setNumberOfRows(filingObjects.size());
            final String[] externalDocuments = new String[filingObjects.size()];
            filingObjects.copyInto(externalDocuments);
            processInstance.addExternalDocuments(externalDocuments);
          }
        }
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final BpmLineException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return filingView;
  }

  /**
   * Gets the folder informations.
   *
   * @param id the id
   * @param isCheckedIn NOT IN USE
   * @param objectId the objectId
   * @return the folder informations
   * @throws RPCException the RPC exception
   */
  @Override
  public FolderInformation getFolderInformations(final String id, final boolean isCheckedIn, final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(objectId);
    try {
      final FolderInformation folderInformation = new FolderInformation();
      // The literal 3 selects the object type used to load a folder. The result is cast to
      // IFolder.
      final IFolder folder = (IFolder) BluelineHelper.getInformationObject(webSession, "", id, 3);
      if(folder != null) {
        // The folder is filled in list context, and rights for viewing are recorded. If the folder
        // is not found, an empty FolderInformation is returned.
        InformationObjectHelper.fillFolderTransferObject(webSession, folderInformation.getInformationTransferObject(), folder, -1, IBasicConfiguration.Context.LIST);
        folderInformation.setCanView(BluelineHelper.hasInstanceRightsForViewing(webSession, folder));
      }
      return folderInformation;
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the folder state.
   *
   * @param id the objectId
   * @param checkedIn NOT IN USE
   * @param objectId the objectId
   * @return the folder state
   * @throws RPCException the RPC exception
   */
  @Override
  public DocumentCallbackObject getFolderState(final String id, final boolean checkedIn, final String objectId) throws RPCException {
    // This reuses the document state lookup with type 3, the same value used to load folders
    // elsewhere in this class. The checkedIn flag is ignored.
    return this.getDocumentState(id, 3, objectId, "");
  }

  /**
   * Gets the information object current state.
   *
   * @param id the id
   * @param objectId the objectId
   * @param forInitScripting the for init scripting
   * @param preventVersion the ignore version
   * @return the information object current state
   * @throws RPCException the RPC exception
   */
  @Override
  public InformationObjectInfo getInformationObjectCurrentState(final String id,
                                                                final String objectId,
                                                                final boolean forInitScripting,
                                                                final boolean preventVersion) throws RPCException {
    final WebSession webSession = this.getWebSession(objectId);
    final InformationObjectInfo informationObjectInfo = new InformationObjectInfo();
    // A null or empty id returns an empty info object without any server lookup.
    if(id == null || "".equals(id) == true) {
      return informationObjectInfo;
    }
    try {
      final IDocument document = BluelineHelper.getDocument(webSession, "", id);
      if(document != null) {
        if(WikiUtil.isWikiDocument(webSession, document) == false) {
          this.setReloadVersionPromptState(webSession, informationObjectInfo, document.getID());
        }
      }
      IDocument returnDoc = document;
      String resultId = id;
      // The "vu" request parameter can redirect the lookup to another version: 2 selects the
      // current version and 3 the newest. Any other number leaves the id as given. A parse error
      // or a failed lookup is logged and swallowed, and returnDoc keeps its previous value.
      if(!preventVersion) {
        try {
          // version usage request parameter: 2 = current version, 3 = newest version
          final String parameterValue = (String) webSession.getDoxisServer().getRequestParameters().get("vu");
          if(parameterValue != null) {
            final int versionSelection = Integer.parseInt(parameterValue);

            switch(versionSelection) {
              case 2:
                // The version ids come from the document state filled in by
                // setReloadVersionPromptState above. That method is only called for a non-null,
                // non-wiki document, so in other cases these ids may not be set.
                resultId = informationObjectInfo.getDocumentState().getDocumentIdForCurrentVersion();
                break;
              case 3:
                resultId = informationObjectInfo.getDocumentState().getDocumentIdForLatestVersion();
                break;
            }
          }
          // The document is fetched again even when no version redirect happened, so returnDoc
          // reflects resultId.
          returnDoc = BluelineHelper.getDocument(webSession, "", resultId);
        } catch(final Exception e) {
          DMSServiceImpl.log.error("Exception created in service", e);
        }
      }

      // The rights check is made with the id as requested, against the document that may have been
      // redirected to another version. It runs before the null test, so it also sees a null
      // document.
      BluelineHelper.checkInstanceRightsForViewing(webSession, id, returnDoc);
      if(returnDoc == null) {
        return informationObjectInfo;
      }
      informationObjectInfo.setSearchRetention(returnDoc.isRemoved() == true ? true : false);
      informationObjectInfo.setDocumentId(returnDoc.getID());
      // A status of -1 means the document's image name has no hitlist resource status. In that
      // case the directory state is used instead.
      int logicState = HitlistResource.getStatusForUrl(OpenLinkHelper.getImageNameForDocument(returnDoc, webSession, false));
      if(logicState == -1) {
        logicState = BluelineHelper.getDirectoryState(returnDoc);
      }
      informationObjectInfo.setHitlistResourceState(logicState);
      informationObjectInfo.setWikiDocument(WikiUtil.isWikiDocument(webSession, returnDoc));
      informationObjectInfo.setVersionNumber(returnDoc.getVersionNo());
      informationObjectInfo.setContentLink(BluelineHelper.createContentLinkObject(returnDoc));
      informationObjectInfo.setCommentsOnly(BluelineHelper.isCommentsOnly(returnDoc));

      // Execute onOpenDocument
      if(forInitScripting == true) {
        final GlobalScripting gs = webSession.getGlobalScripting();
        if(gs != null) {
          // The onOpenDocument hook runs only for plain documents. If it returns a null action,
          // the info is returned without a scripting view.
          if(returnDoc.getInformationObjectType() == InformationObjectType.DOCUMENT) {
            final IBasicAction action = webSession.getGlobalScripting().onOpenDocument(returnDoc);
            if(action == null) {
              return informationObjectInfo;
            }
            informationObjectInfo.setOnInitScriptingView(CubeHelper.getScriptingActionView(webSession, null, null, action, null));
            // A stop-further-action result is only logged here. The scripting view has already
            // been set either way.
            if(ScriptingHelper.isStopFurtherAction(action)) {
              DMSServiceImpl.log.debug("GlobalScripting().onOpenDocument returned IStopfurtheraction");
            }
          }
        }
      }
      return informationObjectInfo;
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return informationObjectInfo;
  }

  /**
   * Gets the key change view.
   *
   * @param keyChangeObject the key change object
   * @param sessionId the session id
   * @param maskKey the mask key
   * @return the key change view
   * @throws RPCException the RPC exception
   */
  @Override
  public KeyChangeView getKeyChangeView(final KeyChangeObject keyChangeObject, final String sessionId, final String maskKey)
      throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final KeyChangeView keyChangeView = new KeyChangeView();
    try {
      EvitaWebObjects.getScriptingConfig(this.getServletContext());
      // Documents of a retention query class are always opened read-only in the key change mask.
      if(keyChangeObject.isRetentionQueryClass() == true) {
        keyChangeObject.setReadOnly(true);
      }
      final CubeKeyChangeComponent uc = new CubeKeyChangeComponent();
      uc.setWebSession(webSession);
      uc.setTargetDocClass(keyChangeObject.getTargetDocClass());
      uc.setCustomDialogType(keyChangeObject.getCustomDialogType());
      // The component is set up with the session and target class first, then completed by
      // setUpKeyChange. The returned instance is the one used from here on.
      final CubeKeyChangeComponent keyChangeComponent = CubeKeyChangeComponent.setUpKeyChange(uc, keyChangeObject, maskKey, sessionId, this.getThreadLocalRequest());
      keyChangeComponent.setHttpRequest(this.getThreadLocalRequest());
      keyChangeComponent.scriptOnInit();
      keyChangeView.setShowViewer(keyChangeComponent.isViewerShown());
      keyChangeView.setIndexOnly(keyChangeComponent.isIndexOnly());
      keyChangeView.setReadOnly(keyChangeComponent.isReadonly());
      keyChangeView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(maskKey, keyChangeComponent, false));
      keyChangeView.setDocId(keyChangeObject.getId());
      // The mask is registered under maskKey so later calls on the same session can find it.
      webSession.addMask(maskKey, keyChangeComponent);
      final IDocument doc = keyChangeComponent.getDocument();
      keyChangeView.setDocumentFrozen(BluelineHelper.isDocumentFrozen(doc));
      // A title is only set when an archive dialog exists and the information object is to be
      // filled.
      if(keyChangeComponent.getArchiveDialog() != null && keyChangeObject.isFillInformationObject() == true) {
        keyChangeView.setTitle(keyChangeComponent.getArchiveDialog().getDisplayString(webSession.getDMSSession().getSession()));
      }
      if(keyChangeObject.isFillInformationObject() == true) {
        final InformationTransferObject infoTransferObject = new InformationTransferObject();
        InformationObjectHelper.fillDocumentTransferObject(webSession, infoTransferObject, doc, -1, IBasicConfiguration.Context.DOCUMENT);
        keyChangeView.setInformationTransferObject(infoTransferObject);
      }
      return keyChangeView;
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the latest checked out state.
   *
   * @param sessionId the session id
   * @param databaseId the database id
   * @param objectId the objectId
   * @param writeOperation the write operation
   * @return the latest checked out state
   * @throws RPCException the RPC exception
   */
  @Override
  public CheckedOutDocument getLatestCheckedOutState(final String sessionId,
                                                     final String databaseId,
                                                     final String objectId,
                                                     final boolean writeOperation)
                                                                                  throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      final IDocument document = BluelineHelper.getDocument(webSession, databaseId, objectId);
      // This checks the checked-out state without taking a lock; the false and null arguments are
      // passed through to the implementation.
      return this.getLatestCheckedOutStateImpl(databaseId, writeOperation, webSession, document, false, null);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the mail dialog infos.
   *
   * @param objectIds the object ids
   * @param representationId the representation id
   * @param sessionId the session id
   * @param databaseId the database id
   * @return the mail dialog infos
   * @throws RPCException the RPC exception
   */
  @Override
  public MailDialogInfos getMailDialogInfos(final CrossVector<String> objectIds,
                                            final int representationId,
                                            final String sessionId,
                                            final String databaseId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final Intl intl = webSession.getLocalization();
    MailDialogInfos mailDialogInfos = new MailDialogInfos();
    final List<IDocument> documents = new LinkedList<IDocument>();
    try {
      // Ids that do not resolve are logged and dropped. Resolved documents must pass the viewing
      // rights check before they are included.
      for(int i = 0; i < objectIds.size(); i++) {
        final String docId = objectIds.get(i);
        final IDocument doc = BluelineHelper.getDocument(webSession, databaseId, docId);
        if(doc != null) {
          BluelineHelper.checkInstanceRightsForViewing(webSession, docId, doc);
          documents.add(doc);
        } else {
          String message = Intl.getLocaleString(webSession.getLocalization(), "ERR_WRONG_SELECTION");
          DMSServiceImpl.log.error(message + " docId:" + docId);
        }
      }

      final GlobalScripting globalScripting = webSession.getGlobalScripting();
      if(globalScripting != null) {
        final SendDocumentDialog dialog = new SendDocumentDialog();
        // Global scripting can prefill the mail dialog before the file names are collected.
        globalScripting.onPreSendDocument(documents, dialog);
        mailDialogInfos = MailHelper.mappingSendDocumentDialogToMailDialogInfos(mailDialogInfos, dialog, webSession);
      }

      for(final IDocument doc : documents) {
        // File names are collected only from non-folder documents that have content. Folders and
        // index-only documents are logged as wrong selections.
        if(BluelineHelper.isFolder(doc) == false && doc.isIndexOnly() == false) {
          IRepresentation rep;
          // A negative representationId means the document's default representation is used. The
          // same index is used to read the part documents.
          if(representationId >= 0) {
            rep = doc.getRepresentation(representationId);
          } else {
            rep = doc.getRepresentation(doc.getDefaultRepresentation());
          }
          final int repIndex = representationId >= 0 ? representationId : doc.getDefaultRepresentation();
          for(int l = 0; l < rep.getPartDocumentCount(); l++) {
            final String fileName = PartDocumentTransferHelper.getFileName(doc.getPartDocument(repIndex, l));
            if(fileName != null && "".equals(fileName) == false) {
              mailDialogInfos.getFileNames().add(fileName);
            }
          }
          continue;
        }
        String message = Intl.getLocaleString(intl, "ERR_WRONG_SELECTION");
        DMSServiceImpl.log.error(message + " docId:" + doc.getDocumentID().getID());
      }
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(CryptoException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return mailDialogInfos;
  }

  /**
   * Gets the mask controls for meta data
   *
   * @param objectId the object id
   * @param oldMaskId the object id of a former created 'preview'-instance, e.g. by the import dialog
   * @param newObjectId the object id for the new instance
   * @param sessionId the session id
   * @param databaseId the database id
   * @return the mask controls for preview
   * @throws RPCException the RPC exception
   */
  @Override
  public ControlsTransferObject getMaskControlsForPreview(final String objectId,
                                                          final String oldMaskId,
                                                          final String newObjectId,
                                                          final String sessionId,
                                                          final String databaseId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      // The earlier preview mask, for example one created by the import dialog, is removed before
      // the new one is registered under newObjectId.
      if(oldMaskId != null) {
        webSession.getCache().removeMask(oldMaskId);
      }

      final IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, objectId, databaseId, 0);
      final MaskForMetadataPreview metaPre = MaskForMetadataPreview.init(webSession, informationObject);
      // If no preview mask can be built for the object, the method returns null without
      // registering anything.
      if(metaPre == null) {
        return null;
      }
      final GlobalScripting gs = webSession.getGlobalScripting();
      if(gs != null) {
        gs.onPreviewMetadata(metaPre, informationObject);
      }
      webSession.addMask(newObjectId, metaPre);
      return CubeControlGenerator.createCubeControlsFromevITAWebControls(newObjectId, metaPre, false);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  // Returns the session's cached object categories directly. On a RuntimeException the handler is
  // called, and an empty list is returned only if that handler does not throw.
  @Override
  public List<ObjectCategory> getObjectCategories(final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(objectId);
    try {
      return webSession.getCache().getMetadataCache().getCategories();
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return new ArrayList<ObjectCategory>();
  }

  /**
   * Gets the overview documents.
   *
   * @param objectIds the object ids
   * @param versionUsage the handling how the documents are found
   * @param sessionId the session id
   * @param databaseId the database id
   * @param objectId the id of the tab cache holding a document list
   * @return the overview documents
   * @throws RPCException
   */
  @Override
  public CrossVector<DocumentCallbackObject> getOverviewDocuments(final CrossVector<String> objectIds,
                                                                  final int versionUsage,
                                                                  final String sessionId,
                                                                  final String databaseId,
                                                                  final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final CrossVector<DocumentCallbackObject> docs = new CrossVector<DocumentCallbackObject>();
    // A null or empty id list returns an empty vector without touching the session cache or the
    // server.
    if(objectIds == null || objectIds.isEmpty() == true) {
      return docs;
    }
    try {
      VersionIdentifier versionUsageAsString;
      // Maps the client code to a version identifier: 1 is the exact version, 2 is the current
      // version, and any other value falls back to the newest version.
      switch(versionUsage) {
        case 1:
          versionUsageAsString = VersionIdentifier.EXACT_VERSION;
          break;
        case 2:
          versionUsageAsString = VersionIdentifier.CURRENT_VERSION;
          break;
        default:
          versionUsageAsString = VersionIdentifier.NEWEST_VERSION;
          break;
      }
      if(objectId != null && "".equals(objectId) == false) {
        final TabCacheObject tco = webSession.getCache().getTabCache(objectId);
        // The instanceof check also rules out null, so the null test on dlso below can never fail.
        if(tco instanceof DocumentListSessionObject) {
          final DocumentListSessionObject dlso = (DocumentListSessionObject) tco;
          if(dlso != null && dlso.getHitsList() != null) {
            // When the tab cache holds a document list, the requested ids are resolved against
            // hits already loaded there, without a server query.
            for(final IDocumentHitList hit : dlso.getHitsList().getDocumentHitsMap().values()) {
              if(hit != null) {
                this.convertHitList2Vector(webSession, databaseId, objectIds, hit, docs);
              }
            }
          }
        }
      }
      // The server lookup runs only if the tab cache produced nothing. Any cached match skips the
      // query for every id, including ids that were not found in the cache.
      if(docs == null || docs.isEmpty() == true) {
        IDocumentHitList documentHitList = null;
        CrossVector<String> ids = new CrossVector<String>();
        if(objectIds != null && !objectIds.isEmpty()) {
          final Iterator<String> it = objectIds.iterator();
          while(it.hasNext()) {
            final String docid = it.next();
            // Ids that do not parse as a DocumentID are skipped silently. The rest are normalised
            // to their getID() form before the query.
            try {
              final DocumentID documentID = new DocumentID(docid);
              if(documentID != null) {
                ids.add(documentID.getID());
              }
            } catch(final BlueLineException ble) {
              continue;
            }
          }
          if(ids != null && !ids.isEmpty()) {
            final long startTime = System.currentTimeMillis();
            // The query is timed and the duration is logged at debug level only, so nothing is
            // written unless debug logging is on.
            documentHitList = BluelineHelper.getDocumentsByIds(webSession, ids, false, versionUsageAsString);
            final long endTime = System.currentTimeMillis();
            if(DMSServiceImpl.log.isDebugEnabled()) {
              DMSServiceImpl.log.debug("Duration of getDocumentsByIds call=[" + (endTime - startTime) + "ms].");
            }
          }
        }
        if(documentHitList != null) {
          // The parsed ids are passed here, not the raw objectIds, so the conversion matches the
          // normalised form used in the query.
          this.convertHitList2Vector(webSession, databaseId, ids, documentHitList, docs);
        }
      }
      if(DMSServiceImpl.log.isDebugEnabled()) {
        DMSServiceImpl.log.debug("List of Documents:" + docs.toString());
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return docs;
  }

  // Maps each requested document id to the picture path for that document. Ids repeated in the
  // input keep only the last put, and the map has one entry per distinct id.
  @Override
  public Map<String, String> getPicturePath(final List<String> objectIds, final String sessionId, final String databaseId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final Map<String, String> pictureMap = new HashMap<String, String>();
    try {
      for(Iterator<String> iterator = objectIds.iterator(); iterator.hasNext();) {
        final String documentId = iterator.next();
        // The document can be null here. It is passed on as is, so the result for an id that does
        // not resolve depends on getPicturePath.
        final IDocument document = BluelineHelper.getDocument(webSession, databaseId, documentId);
        pictureMap.put(documentId, DMSServiceImpl.getPicturePath(document, false));
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return pictureMap;
  }

  /**
   * Gets the ratings.
   *
   * @param objectId the object id
   * @param databaseId the database id
   * @param objectType the object type
   * @param sessionId the session id
   * @param numberOfResult the number of results
   * @return the ratings
   * @throws RPCException the RPC exception
   */
  @Override
  public RatingsResponseObject getRatings(final String objectId,
                                          final String databaseId,
                                          final String objectType,
                                          final String sessionId,
                                          final String numberOfResult) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    RatingsResponseObject ratingsResponse = new RatingsResponseObject(objectId);
    try {
      // The ratings lookup always uses the DOCUMENT drag type. If no object is found, an empty
      // response for objectId is returned.
      final IInformationObject infoObject = this.findInformationObjectForRatings(objectId, DragItemType.DOCUMENT.getValue(), databaseId, objectType, webSession);
      if(infoObject != null) {
        ratingsResponse = RatingsHelper.getRatings(infoObject, webSession, numberOfResult);
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return ratingsResponse;
  }

  // Delegates to the static getRoles overload. An RPCException is logged and rethrown unchanged,
  // so the caller sees the original exception and ExceptionHandler is not involved.
  @Override
  public RoleChangeResult getRoles(final String sessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      return DMSServiceImpl.getRoles(webSession);
    } catch(final RPCException e) {
      log.error("Exception created in service", e);
      throw e;
    }
  }

  /**
   * Gets the search masks.
   *
   * @param sessionId the session id
   * @return the search masks
   * @throws RPCException
   */
  @Override
  public SearchMaskObject[] getSearchMasks(final String sessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      return webSession.getCache().getMetadataCache().getSearchMasks();
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the search mask.
   *
   * @param sessionId the session id
   * @param name the name
   * @return the search mask
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchMaskObject getSearchMask(final String sessionId, final String name) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      final SearchMasks sm = webSession.getCache().getMetadataCache().getSearchMasksCache();
      // A session without a search-mask cache returns null rather than throwing.
      if(sm == null) {
        return null;
      }
      return sm.get(name);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the search view.
   *
   * @param object the object
   * @param sessionId the session id
   * @param objectId the objectId
   * @return the search view
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchView getSearchView(final SearchMaskObject object,
                                  final String sessionId,
                                  final String objectId) throws RPCException {
    return DMSServiceImpl.getSearchView(null, object, null, objectId, this.getThreadLocalRequest(), this.getWebSession(sessionId));
  }

  /**
   * Gets the search view with parameters.
   *
   * @param object the object
   * @param map the map
   * @param sessionId the session id
   * @param objectId the objectId
   * @return the search view with parameters
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchView getSearchViewWithParameters(final SearchMaskObject object,
                                                final Map<String, String> map,
                                                final String sessionId,
                                                final String objectId) throws RPCException {
    final HttpServletRequest httpRequest = this.getThreadLocalRequest();
    final WebSession webSession = this.getWebSession(sessionId);
    // This is a temporary overlay of the client-supplied values onto the session's request
    // parameters, for the search view built on the next line.
    webSession.getRequestParameters().putAll(map);
    final SearchView searchView = DMSServiceImpl.getSearchView(null, object, null, objectId, httpRequest, webSession);
    // The caller's parameters are only meant to affect this one view. They are removed again
    // afterwards, so they do not leak into later requests on the same session. If getSearchView
    // throws, this line is skipped and the keys stay behind. Any session parameter that had the
    // same key before the call is removed too, not restored.
    map.keySet().forEach(webSession.getRequestParameters()::remove);
    return searchView;
  }

  /**
   * Gets the search view with mapping.
   *
   * @param controlContext the control context
   * @param controlName the control name
   * @param object the object
   * @param map the map
   * @param sessionId the session id
   * @param objectId the objectId
   * @return the search view with mapping
   * @throws RPCException
   */
  @Override
  public SearchView getSearchViewWithMapping(final int controlContext,
                                             final String controlName,
                                             final SearchMaskObject object,
                                             final Map<String, String> map,
                                             final String sessionId,
                                             final String objectId)
                                                                   throws RPCException {
    final HttpServletRequest httpRequest = this.getThreadLocalRequest();
    final WebSession webSession = this.getWebSession(sessionId);
    Collection destinationValueMappings = null;
    // A controlContext of -1 means there is no source control to map from. The mapping
    // configuration is still built, but with null value mappings.
    if(controlContext != -1) {
      destinationValueMappings = SearchSelectorHelper.getDestinationValueMappings(controlContext, controlName, map, webSession);
    }
    return DMSServiceImpl.getSearchView(null, object, new ControlMappingConfiguration(controlName, destinationValueMappings), null, objectId, httpRequest,
        webSession);
  }

  /**
   * Gets the search with url view.
   *
   * @param map the map
   * @param sessionId the session id
   * @param objectId the objectId
   * @return the search with url view
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchView getSearchWithURLView(final Map<String, String> map,
                                         final String sessionId,
                                         final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      // The session is resolved first so that failures are reported through it.
      return this.getSearchWithURLView(webSession, this.getThreadLocalRequest(), map, sessionId, objectId);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

}
