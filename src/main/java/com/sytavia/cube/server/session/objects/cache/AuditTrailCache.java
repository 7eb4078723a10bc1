/*
 * Per-session cache of audit trail categories and operation types, filled lazily from the audit
 * trail service on first use. Each public method calls init first and then reads the two maps.
 * Categories are keyed by their number as text, and operation types by an id built from a fixed
 * prefix plus the operation type number. The listing methods build new maps on each call, with
 * names localized for the session.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.client.audittrail.AuditTrailCategory;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.audittrailservice.AuditTrailService;
import com.sytavia.sedna.client.audittrailservice.AuditTrailServiceException;
import com.sytavia.sedna.client.model.ActivationMode;
import com.sytavia.sedna.client.model.AuditCategory;
import com.sytavia.sedna.client.model.OperationType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AuditTrailCache {
	/**
	 * Set once loading has been tried on a Sedna session, even if it failed or found no service.
	 * While it is false, init runs again.
	 */
	private boolean bInited;
	private Set<AuditCategory> categories;
	private Map<String, AuditCategory> categoryMap = new HashMap<>();
	private Logger log = Logger.getLogger(getClass());
	
	private HashMap<String, OperationType> operationTypes = new HashMap<>();
	private AuditTrailService service;
	private WebSession webSession;

	public AuditTrailCache(WebSession webSession) {
		this.webSession = webSession;
	}

	public Map<Integer, AuditTrailCategory> getAllCategoriesWithLocalization() {
		init();
		
		Map<Integer, AuditTrailCategory> allLocalized = new HashMap<Integer, AuditTrailCategory>();
		
		for (AuditCategory cat : categoryMap.values())
		{
			AuditTrailCategory newCat = new AuditTrailCategory();
			
			int categoryNr = cat.getCategoryNr();
			String nfo = cat.getDescription();
			newCat.setCategoryNr(categoryNr);
			ActivationMode activationMode = cat.getActivationMode();
			// True for these four activation modes; any other mode, including null, gives false.
			boolean isDatabaseSelection = ActivationMode.CONTENT_REPOSITORY.equals(activationMode) ||
					ActivationMode.DMS_WFL_REPOSITORY.equals(activationMode) ||
					ActivationMode.WFL_REPOSITORY.equals(activationMode) ||
					ActivationMode.NO_DEACTIVATION.equals(activationMode);
			newCat.setDatabaseSelection(isDatabaseSelection);
			newCat.setDescription(nfo);
			
			String localizedName = LocalizationHelper.getLocalizedAuditRecordCategory(webSession, String.valueOf(categoryNr));
			newCat.setLocalizedName(localizedName);
			
			allLocalized.put(categoryNr, newCat);
		}
		
		return SortingHelper.sortAuditTrailCategoryByName(webSession, allLocalized);
	}
	
	public Map<Integer, String> getAllOperationTypes() {
		init();
		
		Map<Integer, String> allLocalized = new HashMap<Integer, String>();
		
		for (OperationType cat : operationTypes.values())
		{
			// The returned map is keyed by the bare number, unlike operationTypes, which uses the
			// composed id.
			int categoryNr = cat.getOperationTypeNr();

			String localizedName = LocalizationHelper.getLocalizedAuditRecordOperation(webSession, categoryNr);
			allLocalized.put(categoryNr, localizedName);
		}

		return allLocalized;
	}
	
	public AuditCategory getCategory(int categoryNr) {
		init();
		// Keys were stored as the number plus an empty string, so String.valueOf gives the same
		// text: 7 becomes "7". Unknown numbers give null.
		return categoryMap.get(String.valueOf(categoryNr));
	}
	
	/**
	 * Expects the full composed operation id built in init, not the operation type number alone.
	 */
	public OperationType getOperation(String operationNr) {
		init();
		return operationTypes.get(operationNr);
	}
	
	private void init() {
		if (bInited) return;
		
		// Outside a Sedna session nothing is loaded and bInited stays false, so both maps stay
		// empty and this check repeats on every call.
		if (webSession.getDMSSession().isSedna())
		{
			try {
				SEDNASession session = webSession.getDMSSession().getSednaSession();
				if (session != null)
					service = session.getAuditTrailService();
				
				// This return is inside the try, so the finally block still marks the cache as
				// initialized and later calls do not retry.
				if (service == null)
					return;
				
				categories = service.findAllAuditCategories();
				
				final boolean debug = false;
				
				if (categories != null)
				{
					for (AuditCategory category : categories)
					{
						if (category != null)
						{
							categoryMap.put(category.getCategoryNr() +"", category);
							
							final String catNr = category.getCategoryNr() +"";
							
							if (debug)
								log.info("Audit category: "+ category.getCategoryNr() + ":" + category.getDescription());
							
							// The category type id is the fixed prefix with the category number
							// appended as text. For example, category 12 gives the prefix followed
							// by 12.
							final String oprationCatTypeId = "00000014-0016-9000-0000-00000000"+catNr;
							
							if (debug)
								log.info("operation cat type id" + oprationCatTypeId);
							
							Set<OperationType> types = service.findAllOperationTypes(oprationCatTypeId);
							
							for (OperationType operationType : types)
							{
								if (operationType != null)
								{
									// Operations use the same scheme with a shorter prefix. An
									// operation found under several categories keeps the last one
									// put.
									final String operationId = "00000014-0015-9000-0000-0000"+operationType.getOperationTypeNr();
									operationTypes.put(operationId, operationType);
									
									if (debug)
										log.info("Operation: "+ operationType.getSubNr() + ":" + operationType.getDescription());
								}
							}
						}
					}
				}
			}
			catch (RPCException | AuditTrailServiceException ex) {
				// Failures are only logged, and anything loaded before the exception stays in the
				// maps.
				log.error("", ex);
			}
			finally {
				bInited = true;
			}
		}
	}
}
