package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.document.DocumentHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.dms.retentionmanagement.CubeRetentionManagementHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.foldermanager.IFolder;
import java.sql.SQLException;
import java.util.HashMap;
import org.apache.log4j.Logger;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
	public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

	@Override
	public ScriptingActionView publishWorkingVersions(CrossVector<String> ids, String cubeSessionID, String tabSessionID, boolean callScripting) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSessionID);

		ScriptingActionView result = null;

		try {
			// publish Working Version
			ISession session = webSession.getDMSSession().getSession();
			IDocumentServer documentServer = webSession.getDoxisServer().getDocumentServer();
			ISerClassFactory classFactory = BluelineHelper.getClassFactory(documentServer);

			// Documents are published one at a time and each is archived before the next is read,
			// so a failure or a scripting stop part way leaves the earlier ids published and the
			// later ones untouched.
			for (int i = 0; i < ids.size(); i++) {
				String docId = ids.get(i);

				// An unknown id stops the batch with an error; documents before it in the list
				// have already been published.
				IDocument document = documentServer.getDocument4ID(docId, session);
				if (document == null) {
					throw new EvitaWebException("Can't find document for id:" + docId);
				}
				// execute scripting
				if (callScripting) {
					GlobalScripting scripting = webSession.getGlobalScripting();
					if (scripting != null) {
						IBasicAction action = scripting.onPublishVersion(document);
						if (action != null) {
							// Only the view of the last non-null scripting action is kept, since
							// each document overwrites the previous result.
							result = CubeHelper.getScriptingActionView(webSession, tabSessionID, scripting, action, null);
							// A scripting action that asks to stop further action ends the whole
							// batch here, before this document is checked out; the action view is
							// returned to the client.
							if (ScriptingHelper.isStopFurtherAction(action)) {
								return result;
							}
						}
					}
				}

				// The document is checked out before a new version is built from it; every
				// BlueLineException after this point revokes the checkout so the original is not
				// left locked.
				documentServer.checkoutDocument(session, document, ""); // checkout
																		// document
				try {
					IDocument newDocVersion = documentServer.getNewDocumentVersion(document, session); // create
																										// new
																										// document
																										// version

					this.copyDescriptors(document, classFactory, newDocVersion);

					IRepresentation[] representations = document.getRepresentationList();
					for (int nCurRepresentation = 0; nCurRepresentation < representations.length; nCurRepresentation++) {
						IRepresentation rep = representations[nCurRepresentation];
						IRepresentation newRepresentation = newDocVersion.addRepresentation(rep.getType(), rep.getDescription()); // create
																																	// a
																																	// new
																																	// representation

						for (int nCurPart = 0; nCurPart < rep.getPartDocumentCount(); nCurPart++) {
							IDocumentPart partDoc = rep.getPartDocument(nCurPart);
							String fileName = PartDocumentTransferHelper.getFileName(partDoc);
							// A fresh import filter is taken for every part, and its first part is
							// read from the old part's raw stream, so each new part holds a copy
							// of the old content.
							IDocumentImportFilter fileImportFilter = documentServer.getDocumentImportFilter(2);
							fileImportFilter.init(partDoc.getRawDataAsStream(), fileName);
							IDocumentPart newPartDoc = fileImportFilter.getNextDocumentPart(); // create
																								// new
																								// part
																								// document
							newRepresentation.addPartDocument(newPartDoc);
							// Overlays are copied after the new part is added to the new
							// representation.
							BluelineHelper.copyOverlays(documentServer, partDoc, newPartDoc);
						}
					}
					// retention base date
					if (document.getRetentionBaseDate() != null) {
						newDocVersion.setRetentionBaseDate(document.getRetentionBaseDate());
					}

					// The new version is archived before the old document is checked in; if
					// archiving throws, the catch below revokes the checkout instead.
					documentServer.archiveDocument(newDocVersion, session); // archive
																			// document
					documentServer.checkinDocument(session, document); // checkin
																		// old
																		// document
				} catch (BlueLineException e) {
					// Undo the checkout taken above, then rethrow so the outer handler reports the
					// failure as an RPCException; documents handled in earlier iterations stay
					// published.
					documentServer.revokeCheckoutDocument(session, document);
					log.error("Failure in PublishWorkingVersion. Perform revokeCheckoutDocument", e);
					throw e;
				}
			}

		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return result;
	}

	@Override
	public void refreshResultList(String cubeSessionID, String tabSessionName, int type) throws RPCException {

		WebSession webSession = this.getWebSession(cubeSessionID);
		try {
			CubeResultComponent resultComponent = new CubeResultComponent();

			DocumentListSessionObject observer = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabSessionName);
			if (observer != null) {
				// Resets the tab's start time before the search runs again.
				observer.setStartTime(System.currentTimeMillis());
			}
			// The type code picks the source of the result list: 2 a saved favorite, 3 breadcrumb
			// parameters, 1, 4 and 5 the tab's search mask, 8 quick search, 9 the collaboration
			// projects favorite; any other value refreshes with no source set.
			if (type == 2) {
				resultComponent.setFavorite(webSession.getFavorite(tabSessionName));
			} else if (type == 3) {
				resultComponent.setBreadCrumbParameters(webSession.getBreadCrumbParameters(tabSessionName));
			} else if (type == 1 || type == 4 || type == 5) {
				// For types 1, 4 and 5 the tab is assumed to hold a search mask; a missing mask
				// gives a NullPointerException that is reported as an RPCException.
				SearchComponent searchComponent = (SearchComponent) webSession.getMaskById(tabSessionName);
				resultComponent.setSearchComponent(searchComponent);
				resultComponent.setHitLimit(searchComponent.getHitLimit());
			} else if (type == 8) {
				QuickSearchResultComponent qsResultComponent = new QuickSearchResultComponent();
				qsResultComponent.setRefresh(true);
				// Quick search swaps in its own component, so the settings below are applied to it
				// rather than to the plain one made above.
				resultComponent = qsResultComponent;
			} else if (type == 9) {
				resultComponent.setFavorite(webSession.getCache().getCollaborationMyProjects());
			}

			resultComponent.setTabSessionName(tabSessionName);
			resultComponent.setWebSession(webSession);
			resultComponent.setHttpRequest(getThreadLocalRequest());
			resultComponent.initialize();

			updateMruEntry(webSession, tabSessionName, resultComponent);
		} catch (RuntimeException | EvitaWebException | SQLException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

	}

	private void updateMruEntry(WebSession webSession, String tabSessionName, CubeResultComponent resultComponent) throws EvitaWebException, SQLException {
		// Only results backed by a search mask are written to the most-recently-used list, and
		// only when a stored layout exists for this user, mask and result dialog.
		if (resultComponent.getSearchComponent() != null) {
			String userId = webSession.getUserPreferences().getUserId();
			PreferencesDBManager dbManager = webSession.getEvitaWebSession().getPreferencesDBManager();
			LayoutObject layoutObject = null;
			if (dbManager != null && dbManager.getSqlHelper() != null) {
				// With no result dialog an empty dialog id is used for the layout lookup.
				String resultDlgId = resultComponent.getResultDlg() != null ? resultComponent.getResultDlg().getID() : "";
				layoutObject = dbManager.getSqlHelper().selectLayout(userId, resultComponent.getSearchComponent().getId(), 1, resultDlgId, false);
			}
			if (layoutObject != null) {
				FavoriteHelper.addResultList2MRUList(webSession, tabSessionName, layoutObject);
			}
		}
	}

	@Override
	public void removeCheckInComponentFromSession(String checkInCompId, String cubeSession) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSession);
		webSession.getCache().removeCheckInComponent(checkInCompId);
		log.debug("checkInComponent removed from Session");
	}

	@Override
	public void resetFiling(String cubeSession, String tabSessionId) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSession);
		try {
			// Remove ArchiveGlobalObject
			String sessionId = cubeSession;
			ArchiveGlobalObject.removeArchiveObjectFromSession(sessionId, tabSessionId, this.getThreadLocalRequest());

			// Remove Session from Tab Cache
			webSession.removeTabFromCache(tabSessionId);
		} catch (RuntimeException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
	}

	@Override
	public RetentionManagementView restoreDocument(CrossVector<String> ids, boolean overwrite, String cubeSessionID, String tabSessionName) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSessionID);

		try {
			// retention management
			HashMap<String, String> documentErrorMsgs = new HashMap<String, String>();
			for (int i = 0; i < ids.size(); i++) {
				String docId = ids.get(i);
				// Sedna sessions always pass false to the restore helper whatever the overwrite
				// flag, while other sessions pass the inverse of the flag.
				if (webSession.getDMSSession().isSedna()) {
					CubeRetentionManagementHelper.restoreDocument(webSession, tabSessionName, docId, false, documentErrorMsgs); // force
																																// restore
																																// for
																																// Sedna
				} else {
					CubeRetentionManagementHelper.restoreDocument(webSession, tabSessionName, docId, !overwrite, documentErrorMsgs); // keep
																																		// label,
																																		// if
																																		// no
																																		// overwrite
																																		// is
																																		// selected
				}
			}

			// Failures for single documents are gathered per id instead of stopping the loop, and
			// all are returned in one view.
			if (!documentErrorMsgs.isEmpty()) {
				return this.createRetentionManagementView(webSession, documentErrorMsgs);
			} else {
				return new RetentionManagementView();
			}
		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return new RetentionManagementView();
	}

	/**
	 * 
	 * @param documentId
	 *            id of the document
	 * @param cubeSession
	 *            id of the cube session
	 * @param tabSessionName
	 *            name of the tab session
	 */
	@Override
	public String revokeCheckout(String documentId, String cubeSession, String tabSessionName) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSession);
		String resultDocId = "";
		try {
			ISession session = webSession.getDMSSession().getSession();
			IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();

			IDocument document = BluelineHelper.getDocument(webSession, tabSessionName, documentId);
			if (document == null)
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));

			// Checks rights
			IArchiveClass aC = document.getArchiveClass();
			// Both the document right and the archive class right must be present; a document with
			// no archive class skips the check entirely.
			if (null != aC && (!document.hasRight(session, 1024L) || !documentServer.getSecurityManager().hasRight(session, aC, 1024L))) {
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
			}

			// Revoke checkout
			documentServer.revokeCheckoutDocument(session, document);
			// The unique key of the document is returned; if an exception is reported instead, the
			// empty string is never returned to the client since the handler throws.
			resultDocId = document.getDocumentID().getUniqueKey();

		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return resultDocId;
	}

	@Override
	public void rollbackDocument(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException {
		WebSession webSession = this.getWebSession(subSession);

		try {
			IDocument document;

			// find it in the upload file cache
			document = webSession.getCache().getUploadedFilesCache().getIDocument(maskTabSession);

			// try to find it in search result
			if (document == null) {
				// find it in the segregated checkout overview tab
				DocumentsOverviewTabCacheObject overviewCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSession, webSession);
				// The overview tab takes priority; only when it has no cache object are the viewer
				// tab and then the mask tab looked up.
				if (overviewCacheObject == null) {
					// find it in the document viewer tab
					DocumentViewerTabCacheObject viewerCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(documentViewerTabSession, webSession);
					if (viewerCacheObject != null) {
						document = viewerCacheObject.getDocument();
					}
					if (document == null) {
						document = BluelineHelper.getDocument(webSession, maskTabSession, documentId);
					}
				} else {
					document = overviewCacheObject.getDocument(documentId);

				}
			}

			if (document != null) {
				// refresh document
				DocumentHelper.refreshDocumentAndMask(document, null, webSession);
			} else {
				log.error("Can not find the right document instance for docId('" + documentId + "'), maskTabSession('" + maskTabSession + "'), tabSession('" + tabSession
						+ "'), subSession('" + subSession + "')");
			}

		} catch (RuntimeException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

	}

	@Override
	public void rollbackInformationObject(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException {
		WebSession webSession = this.getWebSession(subSession);

		try {
			IInformationObject iObject = this.findInformationObject(documentId, maskTabSession, documentViewerTabSession, tabSession, webSession);
			if (iObject != null) {
				// Tasks and documents are reloaded, while folders are rolled back; other object
				// types are left unchanged.
				if (iObject instanceof ITask) {
					iObject.refresh();
				} else if (iObject instanceof IFolder) {
					((IFolder) iObject).rollback();
				} else if (iObject instanceof IDocument) {
					iObject.refresh();
				}
			} else {
				log.error("Can not find the right document instance for docId('" + documentId + "'), " + " maskTabSession('" + maskTabSession + "'), " + " tabSession('" + tabSession
						+ "'), " + " subSession('" + subSession + "')");
			}
		} catch (RuntimeException ex) {
			if (ExceptionHandler.isStaleObjectException(ex)) {
				log.error("Exception created in service", ex);
				// Stale object errors get a fixed code 10 with a localized message so the client
				// can tell a concurrent change from other failures.
				throw new RPCException(10,
						(webSession.getLocalization().getLocaleString("ERR_STALE_OBJECT_EXCEPTION_MESSAGE")));
			} else {
				log.error("Exception created in service", ex);
				ExceptionHandler.throwRPCException(webSession, ex);
			}
		}
	}

	@Override
	public SaveReturnObject saveInformationObject(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException {
		WebSession webSession = this.getWebSession(subSession);

		try {
			SaveReturnObject result = new SaveReturnObject();
			IInformationObject iObject = this.findInformationObject(documentId, maskTabSession, documentViewerTabSession, tabSession, webSession);
			if (iObject == null) {
				log.error("Can not find the right document instance for docId('" + documentId + "'), " + " maskTabSession('" + maskTabSession + "'), " + " tabSession('" + tabSession
						+ "'), " + " subSession('" + subSession + "')");
			} else {
				if (iObject instanceof ITask) {
					((ITask) iObject).commit();
				} else if (iObject instanceof IFolder) {
					((IFolder) iObject).commit();
				} else if (iObject instanceof IDocument) {
					IDocument iDocument = (IDocument) iObject;
					DocumentViewerTabCacheObject viewerCacheObject = null;

					if (documentViewerTabSession != null && !(documentViewerTabSession.isEmpty())) {
						viewerCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(documentViewerTabSession, webSession);
					}

					// execute scripting
					if (viewerCacheObject != null && viewerCacheObject.getDocumentScripting() != null) {
						IBasicAction action = viewerCacheObject.getDocumentScripting().onCommit(null);
						if (action != null) {
							result.setScriptingActionView(CubeHelper
									.getScriptingActionView(webSession, documentViewerTabSession, viewerCacheObject.getDocumentScripting(), action, null));
						}
						// The stop check runs even when the action is null; the commit goes ahead
						// in that case.
						if (ScriptingHelper.isStopFurtherAction(action)) {
							return result;
						}
					}
					iDocument.commit();
					// The dirty flag is read after the commit so the client sees whether unsaved
					// changes remain.
					result.setDirty(iDocument.isDirty());
					// execute scripting
					if (viewerCacheObject != null && viewerCacheObject.getDocumentScripting() != null) {
						// Post commit scripting may replace the action view set before the commit.
						IBasicAction action = viewerCacheObject.getDocumentScripting().onCommitted();
						if (action != null) {
							result.setScriptingActionView(CubeHelper
									.getScriptingActionView(webSession, documentViewerTabSession, viewerCacheObject.getDocumentScripting(), action, null));
						}
						if (ScriptingHelper.isStopFurtherAction(action)) {
							return result;
						}
					}
					return result;
				}
			}
			// Null is returned when no object is found, and for tasks and folders after their
			// commit.
			return null;
		} catch (RuntimeException | EvitaWebException ex) {
			if (ExceptionHandler.isStaleObjectException(ex)) {
				log.error("Exception created in service", ex);
				throw new RPCException(10,
						(webSession.getLocalization().getLocaleString("ERR_STALE_OBJECT_EXCEPTION_MESSAGE")));
			} else {
				log.error("Exception created in service", ex);
				ExceptionHandler.throwRPCException(webSession, ex);
			}
		}

		return null;
	}

	@Override
	public SearchView search(ClientFavorite clientFavorite, String cubeSession, String tabSessionName) throws RPCException {

		WebSession webSession = this.getWebSession(cubeSession);
		try {
			Favorite favorite;
			if (clientFavorite instanceof MyProjectsTransferObject) {
				favorite = MyProjectsHelper.mapClientToServerObject(webSession, (MyProjectsTransferObject) clientFavorite);
			} else {
				// Any favorite already stored for this tab is replaced by the one sent by the
				// client; project favorites are mapped without being stored in the tab.
				if (webSession.getFavorite(tabSessionName) != null) {
					webSession.deleteFavorite(tabSessionName);
				}
				favorite = FavoriteHelper.makeServerFavorite(webSession, clientFavorite);
				webSession.addFavorite(tabSessionName, favorite);
				// Only most-recently-used favorites are also written to the database.
				if (favorite.isMRUListEntry()) {
					FavoriteHelper.updateFavoriteInDB(webSession, favorite, true);
				}
			}

			DocumentListSessionObject observer = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabSessionName);
			if (observer != null) {
				observer.setStartTime(System.currentTimeMillis());
			}
			CubeResultComponent resultComponent = this.search(favorite, webSession, tabSessionName);
			SearchView result = new SearchView();

			result.setBreadCrumbActive(resultComponent.isShowBreadCrumb());

			String[] dbIds = favorite.getResultListSettings().getDatabaseIds();
			result.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(webSession, dbIds));
			result.setResultType(BluelineHelper.getResultType(webSession, resultComponent.getResultDlg(), dbIds));

			result.setResultDialogInfo(DMSServiceImpl.createResultDialogInfo(resultComponent.getResultDlg()));
			return result;
		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public long getTotalHitCount(ClientFavorite clientFavorite, String cubeSessionId, String tabSessionName) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSessionId);
		try {
			// The favorite is built for the count only and not stored in the session; every
			// exception, checked or not, is wrapped in an RPCException.
			Favorite favorite = FavoriteHelper.makeServerFavorite(webSession, clientFavorite);
			CubeResultComponent resultComponent = this.search(favorite, webSession, tabSessionName);

			return resultComponent.getHitsList().getTotalHits();

		} catch (Exception ex) {
			log.error("Exception created in service", ex);
			throw new RPCException(ex);
		}
	}

	private CubeResultComponent search(Favorite favorite, WebSession webSession, String tabSessionName) throws EvitaWebException {
		CubeResultComponent resultComponent = new CubeResultComponent();

		resultComponent.setTabSessionName(tabSessionName);
		resultComponent.setSearchComponent(null);
		resultComponent.setWebSession(webSession);
		resultComponent.setFavorite(favorite);
		// Favorite type value 5 marks a retention search.
		resultComponent.setSearchRetention(5 == favorite.getType().getValue());
		// Sedna servers at version 3.1 or higher limit the search to root tasks.
		resultComponent.setSearchRootTaskOnly(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher());

		resultComponent.setHttpRequest(this.getThreadLocalRequest());
		resultComponent.initialize();

		return resultComponent;
	}
}
