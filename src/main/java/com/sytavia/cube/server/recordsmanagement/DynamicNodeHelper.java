/*
 * Fills a DynamicNodeProperties object with search settings for the tab identified by an id. It
 * does this only when the session's search tab cache holds a DocumentListSessionObject under that
 * id; otherwise the object is left untouched. Settings come from the SearchComponent mask with the
 * same id. If that mask is absent, they come from the stored favorite's result list settings,
 * which also supply the name. Any value still unset is then filled from the list's query
 * parameter. A blank name gets a localized default.
 */
package com.sytavia.cube.server.recordsmanagement;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;

import java.sql.SQLException;
import java.util.Date;

public class DynamicNodeHelper {

	private DynamicNodeHelper() {
	}

	/**
	 * The same id serves three lookups here: the tab cache, the mask and the favorite. Values
	 * already present on rmDynamicNode survive wherever no source overwrites them.
	 */
	public static void setDynamicNodeDataToTransferObject(String id, WebSession webSession, DynamicNodeProperties rmDynamicNode) throws EvitaWebException, SQLException {
		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(id);

		DocumentListSessionObject documentListSessionObject = null;
		// instanceof is also false for null, so a missing cache entry makes the whole method do
		// nothing.
		if (tabCacheObject instanceof DocumentListSessionObject) {
			documentListSessionObject = (DocumentListSessionObject) tabCacheObject;
		}

		if (documentListSessionObject != null) {
			Component component = webSession.getMaskById(id);

			// The mask takes precedence over the favorite. The name is never taken from the mask,
			// so only the incoming name or the localized default can apply on this path.
			if (component instanceof SearchComponent) {
				SearchComponent searchComponent = (SearchComponent) component;

				rmDynamicNode.setHitLimit(searchComponent.getHitLimit());
				rmDynamicNode.setMaxDuration(searchComponent.getMaxSec());
				rmDynamicNode.setFrom(searchComponent.getDateFrom());
				rmDynamicNode.setTo(searchComponent.getDateTo());
				rmDynamicNode.setStartDateOpen(searchComponent.isStartRangeOpen());
				rmDynamicNode.setEndDateOpen(searchComponent.isEndRangeOpen());
			} else {
				Favorite favorite = FavoriteHelper.fetchFavorite(webSession, id);

				// With no favorite, or with no result list settings, the node keeps its incoming
				// values and relies on the query parameter fallback below.
				if (favorite != null && favorite.getResultListSettings() != null) {
					rmDynamicNode.setHitLimit(favorite.getResultListSettings().getHitLimit());
					rmDynamicNode.setMaxDuration(favorite.getResultListSettings().getMaxSec());
					rmDynamicNode.setFrom(favorite.getResultListSettings().getDateFrom());
					rmDynamicNode.setTo(favorite.getResultListSettings().getDateTo());
					rmDynamicNode.setStartDateOpen(favorite.getResultListSettings().isStartRangeOpen());
					rmDynamicNode.setEndDateOpen(favorite.getResultListSettings().isEndRangeOpen());
					rmDynamicNode.setName(favorite.getName());
				}
			}

			IQueryParameter queryParameter = documentListSessionObject.getQueryParameter();
			if (queryParameter != null) {
				// Values of zero or less count as unset. Example: a mask hit limit of 0 with a
				// query hit limit of 500 yields 500.
				if (rmDynamicNode.getHitLimit() <= 0) {
					rmDynamicNode.setHitLimit(queryParameter.getHitLimit());
				}

				if (rmDynamicNode.getMaxDuration() <= 0) {
					rmDynamicNode.setMaxDuration(queryParameter.getTimeLimit());
				}

				// A null start in the query stores the current time with the open flag set. An
				// explicit start clears the open flag, which overrides any flag copied earlier.
				if (rmDynamicNode.getFrom() == null) {
					if (queryParameter.getSearchStart() == null) {
						rmDynamicNode.setStartDateOpen(true);
						rmDynamicNode.setFrom(new Date());
					} else {
						rmDynamicNode.setStartDateOpen(false);
						rmDynamicNode.setFrom(queryParameter.getSearchStart());
					}
				}

				// The end date follows the same rule as the start: null means open with the
				// current time, otherwise the query's end is used with the flag cleared.
				if (rmDynamicNode.getTo() == null) {
					if (queryParameter.getSearchEnd() == null) {
						rmDynamicNode.setEndDateOpen(true);
						rmDynamicNode.setTo(new Date());
					} else {
						rmDynamicNode.setEndDateOpen(false);
						rmDynamicNode.setTo(queryParameter.getSearchEnd());
					}
				}
			}

			// Whitespace-only names count as blank and are replaced.
			if (rmDynamicNode.getName() == null || rmDynamicNode.getName().trim().isEmpty()) {
				rmDynamicNode.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_DOCSEARCHRESULT"));
			}
		}
	}

}
