/*
 * Runs a configured quick search for a folder node on a first call and stores the hits for
 * display; other calls show the stored result again. The caller sets the quick search name, the
 * shortcut definition name and the first-time flag before initialize runs. On a first call the
 * node id from the request is resolved, both definitions are checked for right 4, the folder's
 * result dialog is applied to a search component, and queryParameter is run against the document
 * server. The hits and the hidden fields are stored even when a check along the way fails.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.common.ResultDlgWrapperObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.foldermanager.INode;

public class CubeFolderQuickSearchListComponent extends CubeResultComponent {

	private String quickSearchDefinition = null;
	private String quickSearchShortcutDefinition = null;

	/**
	 * Chooses between running the query and redisplaying in initialize; set through
	 * setFirstTimeInit.
	 */
	boolean firstTimeInit;

	/**
	 * Without request data, without a folder for openerTabSession, or with firstTimeInit false,
	 * this sets reshow and defers to the base class. The method returns false on every path that
	 * completes.
	 */
	@Override
	public boolean initialize() throws EvitaWebException {
		documentServer = webSession.getDMSSession().getDocumentServer();
		isession = webSession.getDMSSession().getSession();

		getConfiguration().setContextMenuVisibility(true);
		getConfiguration().setShowNumbers(true);

		CubeFolder folder = getWebSession().getFolder(openerTabSession);

		if (requestData != null && folder != null && firstTimeInit) {

			String nodeID = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("node"));
			if( "".equals(nodeID) == false ) {
				INode foundNode = CubeFolder.findNode(folder.getNodes(), nodeID);
				if (foundNode != null) {

						IDocumentServer server = this.webSession.getDMSSession().getDocumentServer();
						IMetaDataConnector metadataConnector = server.getMetaDataConnector(isession);
						ISecurityManager securityManager = server.getSecurityManager();
						// get quick search definition and check if it is accessible

						IQuickSearchDefinition quickSearchDefinition = metadataConnector
								.getQuickSearchDefinition(this.quickSearchDefinition);
						// The quick search definition must grant right 4 for this session before
						// the shortcut is looked at.
						if (securityManager.hasRight(isession, quickSearchDefinition, 4L)) {

							// check for correct shortcut definition and shortcut rights
							IQuickSearchShortcutDefinition shortcutDefinition = metadataConnector
									.getQuickSearchShortcutDefinition(this.quickSearchShortcutDefinition);
							if (shortcutDefinition != null) {
								if (securityManager.hasRight(isession, shortcutDefinition, 4L)) {

									// Without a descriptor the result dialog and search component
									// are not set up, but the query below still runs when
									// queryParameter is set.
									if (shortcutDefinition.getDescriptor() != null) {
										isAssa = query.isAssa();
										isVerity = query.isVerity();

										String nodeQueryId = folder.getFolderHelper().getResultDlgId(nodeID);
										ResultDlgWrapperObject resultDlgWrapperObject = ResultDlgWrapper
												.getResultDlgWrapperObject(this.webSession, nodeQueryId, tabSession);
										setResultDlgWrapper(resultDlgWrapperObject);

										// The search component is created once, registered with
										// the session under tabSession, and reused by later calls.
										if (searchComponent == null) {
											searchComponent = new SearchComponent(this.getWebSession());
											searchComponent.setTabSession(tabSession);
											this.webSession.addMask(tabSession, searchComponent);
										}

										// apply the folder's result dialog to the search component
										searchComponent.overwriteResultDlgFromFolder(getResultDlgFromWrapper());

									}
									if (queryParameter != null) {
										if (this.searchRetention) {
											queryParameter.setRetentionState(2);
										} else {
											queryParameter.setRetentionState(1);
										}
										// The select mode is derived from the result dialog held
										// by the wrapper.
										queryParameter.setSelectMode(
												getQuerySelectModeBasedOnResultDlg(this.getResultDlgFromWrapper()));
										// Only Sedna sessions restrict the search to current
										// versions, and only when searchAllVersions is false.
										if (this.webSession.getDMSSession().isSedna()) {
											queryParameter.setCurrentVersionOnly(!searchAllVersions);
										}

										IDocumentHitList documentHitList = documentServer.query(queryParameter,
												isession);
										// A new hit map replaces the earlier one and holds this
										// single batch together with the server's total hit count.
										hitsList = new HitsMap();
										hitsList.setQueryParameter(queryParameter);
										hitsList.addBatch(documentHitList);
										hitsList.setTotalHits(documentHitList.getTotalHitCount());
									}
								}
							}
						}

				}
			}
			// Reached even when no node was found or a rights check failed, in which case whatever
			// hitsList held before is stored.
			setHitsInSession(this.getTabSessionName());
			// to get this things back to the client, we have to add them as extra form
			// fields
			addExtraHidden();
		} else {
			// this is not the first call, so we do just show the list of found documents
			// again
			reshow = true;
			super.initialize();
		}

		return false;
	}

	public void setFirstTimeInit(boolean firstTimeInit) {
		this.firstTimeInit = firstTimeInit;
	}

	/**
	 * Both definition names are looked up in initialize, so they must be set before it runs.
	 */
	public void setQuickSearchDefinition(String quickSearchDefinition) {
		this.quickSearchDefinition = quickSearchDefinition;
	}

	public void setQuickShortcutDefinition(String quickSearchShortcutDefinition) {
		this.quickSearchShortcutDefinition = quickSearchShortcutDefinition;
	}

}
