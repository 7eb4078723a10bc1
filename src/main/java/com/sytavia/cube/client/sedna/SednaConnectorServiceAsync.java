/*
 * Client-side counterpart of SednaConnectorService for GWT RPC. Each method mirrors a synchronous
 * one with the same name and leading parameters, returns nothing, and takes an AsyncCallback typed
 * to the server method's result instead. Calls return at once, and the result or an RPCException
 * arrives later in the callback's onSuccess or onFailure.
 */
package com.sytavia.cube.client.sedna;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.controls.proposals.ProposalList;
import com.sytavia.cube.client.controls.proposals.SearchParameters;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cube.client.dms.breadcrumb.BreadObject;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientShortCutDefinition;
import com.sytavia.cube.client.namespace.NamespaceObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.List;

public interface SednaConnectorServiceAsync 
{

	/**
	 * The callback type must equal the synchronous return type exactly, here ProposalList, or the
	 * GWT pairing breaks.
	 */
	void getProposals(String consumerSession, String maskID, SearchParameters searchParameters,
			AsyncCallback<ProposalList> callback);

	void getBreadCrumbInitStateForDocId(String docId, String webSessionID,
			String databaseId, String tabSessionName,
			AsyncCallback<BreadObject[]> callback);

	void getBreadCrumbSuggestions(String consumerSession, String tabSessionName,
			BreadCrumbParameters breadCrumbParameters,
			AsyncCallback<SuggestionList> callback);

	void search(BreadCrumbParameters breadCrumbParameters,
			String consumerSession, String tabSessionName, String databaseId, AsyncCallback<SearchView> callback);

	void getNextBreadCrumb(String consumerSession, String userId,
			BreadCrumbParameters breadCrumbParameters,
			AsyncCallback<BreadObject> callback);
	
	/**
	 * Void callbacks stand for void server methods; onSuccess then receives null and only signals
	 * completion.
	 */
	void updateSecurityObject(SecurityObject securityObject, String consumerSession, String informationObjectId, int errorBehavior, AsyncCallback<Void> callback);
	
	void refreshSecurityObjectInCache(SecurityObject securityObject, String consumerSession, String userId, AsyncCallback<Void> callback);
	
	void linkInformationObjects(CrossVector<String> cv, String documentID, String webSessionID, String dbid, AsyncCallback<Void> callback);
	
	void searchAuditTrail(String consumerSession, String tabSessionName, AuditTrailPreferences auditTrailPreferences,
			AsyncCallback<Void> callback);
	
	/**
	 * Overload of getProposals that matches the five-parameter synchronous version; its parameter
	 * list keeps it distinct from the three-parameter one.
	 */
	void getProposals(String searchText, String webSessionID, QuickSearchClientDefinition quickSearchClientDefinition, QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition, SettingsView settingsView,
			AsyncCallback<ProposalList> callback);
	
	/**
	 * The generic callback type must carry the full List<NamespaceObject> to match the server
	 * method.
	 */
	void getNamespaces(String consumerSession, AsyncCallback<List<NamespaceObject>> callback);

}
