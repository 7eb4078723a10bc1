package com.sytavia.cube.client.cache;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.objects.DoxisOrga;

import java.util.HashMap;
import java.util.Map;

/**
 * This Class caches the Doxis Organization and {@link OrganizationalElement}s.
 *
 */
public class DoxisOrgaCache {

	/**
	 * Doxis Organization.
	 */
	private DoxisOrga doxisOrganization 		= 	null;

	
	private Map<String, String> userEmailDecrypted = new HashMap<String,String>();

	/**
	 * This method returns the Doxis Organization cached{@link DoxisOrga}.
	 *
	 * @return {@link DoxisOrga}
	 */
	public DoxisOrga getDoxisOrganization(AsyncCallback<DoxisOrga> executeAfterFetchingOrga) {
		// The first call fetches the organization asynchronously and returns null; the callback
		// runs once the fetch succeeds.
		if (doxisOrganization == null) {
			CommonService.Instance.getInstance().getDoxisOrganizationElements(MainEntryPoint.get().getCache().getSubSessionName(),new AsyncCallback<DoxisOrga>() {
				
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(DoxisOrga result) {
					// A null result is not cached and the callback is not called, so the next call
					// fetches again.
					if(result != null){
						doxisOrganization = result;
						if(executeAfterFetchingOrga != null){
							executeAfterFetchingOrga.onSuccess(result);
						}
					}
				}
			});
		} else if (executeAfterFetchingOrga != null) {
			// Once cached, the callback runs at once with the cached organization.
			executeAfterFetchingOrga.onSuccess(doxisOrganization);
		}

		return doxisOrganization;
	}

 
	/**
	 * This method adds user into doxisOrganization cache.
	 *
	 * @param organizationalElement {@link OrganizationalElement}
	 */
	public void addNewUserInCache(OrganizationalElement organizationalElement){
		// Before the organization is loaded, an added user is dropped instead of cached.
		if(doxisOrganization!=null){
			doxisOrganization.getUsers().put(organizationalElement.getId(), organizationalElement);
		}
	}

	/**
	 * This method clears Doxis Organization Cache.
	 */
	public void clear(){
		// The email map is kept when the organization is cleared.
		doxisOrganization = null;
	}

	public Map<String, String> getUserEmailDecrypted() {
		return userEmailDecrypted;
	}

}
