/*
 * Declares the synchronous GWT RPC contract for Sedna-related server calls: proposals, search and
 * breadcrumb navigation, security object updates, information object linking, audit trail search
 * and namespace listing. Client code calls these through SednaConnectorServiceAsync, whose methods
 * must match these by name and parameters, with an AsyncCallback added. Every method declares
 * RPCException, the checked error sent back to the client in place of a result. Parameter and
 * return types cross the wire, so they must be GWT-serializable.
 */
package com.sytavia.cube.client.sedna;

import com.google.gwt.user.client.rpc.RemoteService;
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
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.List;

public interface SednaConnectorService extends RemoteService 
{
	// Function to check proposals from sedna
	public ProposalList getProposals(String consumerSession, String maskID, SearchParameters searchParameters) throws RPCException;
	
	/**
	 * Extending RemoteService marks this interface for GWT's RPC proxy generation, so a change to
	 * any signature here must be repeated in the async interface.
	 */
	public SearchView search(BreadCrumbParameters breadCrumbParameters, String consumerSession, String tabSessionName, String databaseId) throws RPCException;
	
	public BreadObject getNextBreadCrumb(String consumerSession, String userId, BreadCrumbParameters breadCrumbParameters) throws RPCException;
	
	public SuggestionList getBreadCrumbSuggestions(String consumerSession, String tabSessionName, BreadCrumbParameters breadCrumbParameters) throws RPCException;
	
	public BreadObject[] getBreadCrumbInitStateForDocId(String docId, String webSessionID, String databaseId, String tabSessionName) throws RPCException;
	
	public void updateSecurityObject(SecurityObject securityObject, String consumerSession, String informationObjectId, int errorBehavior) throws RPCException;
	
	public void refreshSecurityObjectInCache(SecurityObject securityObject, String consumerSession, String userId) throws RPCException;
	
	public void linkInformationObjects(CrossVector<String> cv, String documentID, String webSessionID, String dbid) throws RPCException;
	
	public void searchAuditTrail(String consumerSession, String tabSessionName, AuditTrailPreferences auditTrailPreferences) throws RPCException;
	
	/**
	 * Second getProposals overload, told apart from the first by its five-parameter list; it takes
	 * quick-search definitions and a SettingsView instead of a mask ID and SearchParameters.
	 */
	public ProposalList getProposals(String searchText, String webSessionID, QuickSearchClientDefinition quickSearchClientDefinition,QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition, SettingsView settingsView) throws RPCException;
	
	/**
	 * Returns a List, so GWT must serialize both the list and each NamespaceObject it holds.
	 */
	public List<NamespaceObject> getNamespaces(String consumerSession)  throws RPCException;
	
}
